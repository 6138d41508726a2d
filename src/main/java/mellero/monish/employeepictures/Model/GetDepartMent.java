/*
 * Holds one department from ApiService.getdeptResponse; DeptAutoAdapter displays DeptName and
 * filters suggestions by its prefix.
 */
package mellero.monish.employeepictures.Model;

public class GetDepartMent {

    private Integer DeptId;
    private String DeptName;

    public Integer getDeptId() {
        return DeptId;
    }

    public void setDeptId(Integer deptId) {
        this.DeptId = deptId;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        this.DeptName = deptName;
    }

}
