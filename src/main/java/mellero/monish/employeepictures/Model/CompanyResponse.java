/*
 * Wraps a message with a list of CompanyList entries. The list is null until it is set, so readers
 * must check it before iterating. Both fields are public and can also be read directly.
 */
package mellero.monish.employeepictures.Model;

import java.util.ArrayList;

public class CompanyResponse {

    public String Message;
    public ArrayList<CompanyList> cCompanyArryList = null;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<CompanyList> getcCompanyArryList() {
        return cCompanyArryList;
    }

    public void setcCompanyArryList(ArrayList<CompanyList> cCompanyArryList) {
        this.cCompanyArryList = cCompanyArryList;
    }
}
