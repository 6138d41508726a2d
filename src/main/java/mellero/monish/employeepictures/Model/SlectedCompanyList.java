/*
 * Holds one site of a company, as returned by ApiService.getSitesd for a company code, with a site
 * code and display name.
 */
package mellero.monish.employeepictures.Model;

public class SlectedCompanyList {

    private String SiteCode;
    private String SiteName;

    public String getSiteCode() {
        return SiteCode;
    }

    public void setSiteCode(String siteCode) {
        this.SiteCode = siteCode;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String siteName) {
        this.SiteName = siteName;
    }

}
