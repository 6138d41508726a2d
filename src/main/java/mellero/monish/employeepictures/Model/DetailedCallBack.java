/*
 * Groups a message, an image string and a remark. The fields are public, so code can bypass the
 * getters and setters and use them directly.
 */
package mellero.monish.employeepictures.Model;

public class DetailedCallBack {
    public String Message;
    public String Image;
    public String Remark;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
