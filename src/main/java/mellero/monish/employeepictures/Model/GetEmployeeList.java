/*
 * Holds one employee from ApiService.GetEmployeeList as six strings that EmployeeAdapter binds to
 * a list row.
 */
package mellero.monish.employeepictures.Model;

public class GetEmployeeList {

    /**
     * EmployeeAdapter compares this with "F", ignoring case, to choose the fallback picture; any
     * other value, null included, gets the other picture.
     */
    private String EmpGender;
    private String EmpCode;
    private String EmpDesg;
    private String EmpDept;
    /**
     * EmployeeAdapter's search matches typed text anywhere inside this name, ignoring case.
     */
    private String EmpName;
    /**
     * Base64-encoded image data; when it is null or empty, EmployeeAdapter uses a fallback picture
     * chosen by EmpGender.
     */
    private String EmpImg;

    public String getEmpGender() {
        return EmpGender;
    }

    public void setEmpGender(String empGender) {
        this.EmpGender = empGender;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        this.EmpCode = empCode;
    }

    public String getEmpDept() {
        return EmpDept;
    }

    public void setEmpDept(String empDept) {
        this.EmpDept = empDept;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        this.EmpName = empName;
    }

    public String getEmpDesg() {
        return EmpDesg;
    }

    public void setEmpDesg(String empDesg) {
        this.EmpDesg = empDesg;
    }

    public String getEmpImg() {
        return EmpImg;
    }

    public void setEmpImg(String empImg) {
        this.EmpImg = empImg;
    }



}
