/*
 * Holds one company from ApiService.getCompanyResponse as a code and a display name, both plain
 * strings.
 */
package mellero.monish.employeepictures.Model;

public class CompanyList {

    private String CoCode;
    private String CoName;

    public String getCoCode() {
        return CoCode;
    }

    public void setCoCode(String coCode) {
        this.CoCode = coCode;
    }

    public String getCoName() {
        return CoName;
    }

    public void setCoName(String coName) {
        this.CoName = coName;
    }
}
