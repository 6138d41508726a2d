/*
 * Holds one entry from the list that ApiService.getAccounting returns for a site: a numeric key, a
 * start date, an end date and a period label. The dates stay raw strings, so any parsing or
 * comparison is up to the caller.
 */
package mellero.monish.employeepictures.Model;

public class AccountingResponse {

    private Integer PKId;
    private String StartDate;
    private String EndDate;
    private String FinPeriod;

    public Integer getPKId() {
        return PKId;
    }

    public void setPKId(Integer pKId) {
        this.PKId = pKId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public String getFinPeriod() {
        return FinPeriod;
    }

    public void setFinPeriod(String finPeriod) {
        this.FinPeriod = finPeriod;
    }

}
