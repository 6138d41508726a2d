/*
 * Serves as both the request body and the reply type of ApiService.postImageUpload, pairing an
 * employee code with image data.
 */
package mellero.monish.employeepictures.Model;

public class UploadImage {

    private String EmpCode;
    private String EmpImg;

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        this.EmpCode = empCode;
    }

    public String getEmpImg() {
        return EmpImg;
    }

    public void setEmpImg(String empImg) {
        this.EmpImg = empImg;
    }
}
