/*
 * Holds the reply of ApiService.postUserDetail: a message plus the user's codes, names and work
 * contact details, all kept as strings.
 */
package mellero.monish.employeepictures.Model;

public class LoginResponse {
    /**
     * Gson fills each field from the reply key with the same name, case included. Keys the reply
     * lacks leave their field null, so callers should check before use.
     */
    private String UserCode;
    /**
     * UserID is kept as a string, so whatever format the server sends is stored unchanged.
     */
    private String UserID;
    private String Message;
    private String FirstName;
    private String LastName;
    private String UserName;
    private String UserWorkEmail;
    /**
     * Work mobile and extension are strings, which keeps leading zeros and symbols that a numeric
     * type would drop.
     */
    private String UserWorkMobile;
    private String UserWorkExtension;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public String getUserCode(){
        return UserCode;
    }

    public void setUserCode(String userCode)
    {
        this.UserCode = userCode;
    }

    public String getUserID(){
        return UserID;
    }

    public void setUserID(String userID)
    {
        this.UserID = userID;
    }

    public String getFirstName(){
        return FirstName;
    }

    public void setFirstName(String firstName)
    {
        this.FirstName = firstName;
    }

    public String getLastName(){
        return LastName;
    }

    public void setLastName(String lastName)
    {
        this.LastName = lastName;
    }

    public String getUserName(){
        return UserName;
    }

    public void setUserName(String userName)
    {
        this.UserName = userName;
    }

    public String getUserWorkEmail(){
        return UserWorkEmail;
    }

    public void setUserWorkEmail(String userWorkEmail)
    {
        this.UserWorkEmail = userWorkEmail;
    }

    public String getUserWorkMobile(){
        return UserWorkMobile;
    }

    public void setUserWorkMobile(String userWorkMobile)
    {
        this.UserWorkMobile = userWorkMobile;
    }

    public String getUserWorkExtension()
    {
        return UserWorkExtension;
    }

    public void setUserWorkExtension(String userWorkExtension)
    {
        this.UserWorkExtension = userWorkExtension;
    }

}
