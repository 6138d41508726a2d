/*
 * Carries the single message string that ApiService.postCompanyResponse gets back.
 */
package mellero.monish.employeepictures.Model;

public class ConnectionStringResponse {
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
