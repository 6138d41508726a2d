/*
 * Holds shared strings: a base address in a non-final static that can be reassigned at run time,
 * and two font file names that EmployeeAdapter loads from assets.
 */
package mellero.monish.employeepictures.Model;

public class Constants {
    public static  String BASE_URL ="";

    public static final String Key_Server = "Cookie";
    public static final String Dosis_Medium  = "Dosis-Medium.ttf";
    public static final String Dosis_SemiBold  = "Dosis-SemiBold.ttf";
}
