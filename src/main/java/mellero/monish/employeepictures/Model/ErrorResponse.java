/*
 * Holds the message string of an error reply, read through getMessage.
 */
package mellero.monish.employeepictures.Model;

public class ErrorResponse {
    private String Message;

    public String getMessage() {
        return this.Message;
    }

    public void setMessage(String message)
    {
        this.Message = message;
    }
}
