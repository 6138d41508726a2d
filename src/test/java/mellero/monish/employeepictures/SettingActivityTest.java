/*
 * Tests the Settings screen's chain of dependent spinners and its Save. After sign-in the company
 * spinner fills, and the site and period spinners follow the selected company, so changing the
 * company must reload both. Save stores the company code, the site code, the period id and the
 * "Saved" flag, then opens the menu. When the server refuses the selection, its message is shown
 * and nothing is stored. Offline, Save only warns, and no request is made and no adapter is set.
 */
package mellero.monish.employeepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.Spinner;
import android.widget.TextView;

import mellero.monish.employeepictures.Model.AccountingResponse;
import mellero.monish.employeepictures.Model.SlectedCompanyList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends AppTest {

    static Spinner spinner(SettingActivity settings, int id) {
        return (Spinner) settings.findViewById(id);
    }

    /** Waits until the site and period spinners hold what the server has for the given codes. */
    static void awaitChoices(SettingActivity settings, String siteCode, int periodId) throws InterruptedException {
        // The period adapter is tested first, so the casts of the selected items run only once it
        // is set. The selected site and period must then match the expected codes.
        await(() -> spinner(settings, R.id.SPn_Accounting).getAdapter() != null
                && ((SlectedCompanyList) spinner(settings, R.id.SPn_SiteCode).getSelectedItem()).getSiteCode().equals(siteCode)
                && ((AccountingResponse) spinner(settings, R.id.SPn_Accounting).getSelectedItem()).getPKId() == periodId);
    }

    @Test
    public void choosesCompanySiteAndPeriodAndSavesThem() throws Exception {
        storeLink();
        SettingActivity settings = signIn(SettingActivity.class);
        // The first company's first site and period are selected by default.
        awaitChoices(settings, "S11", 101);
        // The server offers two companies.
        assertEquals(2, spinner(settings, R.id.Spn_Company).getCount());
        assertEquals("Mellero Foods", ((TextView) spinner(settings, R.id.Spn_Company).getSelectedView()).getText().toString());

        // Selecting the second company must replace both dependent lists.
        spinner(settings, R.id.Spn_Company).setSelection(1);
        awaitChoices(settings, "S21", 201);
        assertEquals("2026", ((TextView) spinner(settings, R.id.SPn_Accounting).getSelectedView()).getText().toString());
        settings.findViewById(R.id.btnSave).performClick();
        await(settings::isFinishing);
        assertEquals("Saved", data.getData("IsFirstTime"));
        assertEquals("C02", data.getData("COCOde"));
        assertEquals("S21", data.getData("SiteCOde"));
        // The period is stored as the text of its numeric id.
        assertEquals("201", data.getData("AccountPeriod"));
        startNext(settings, MenuActivity.class);
    }

    @Test
    public void refusedSelectionShowsServerMessageAndSavesNothing() throws Exception {
        storeLink();
        SettingActivity settings = signIn(SettingActivity.class);
        awaitChoices(settings, "S11", 101);
        // The user picks the second company and saves before its sites arrive, so the first site goes with it.
        Spinner companies = spinner(settings, R.id.Spn_Company);
        // Calling the listener directly, instead of setSelection, fires the company change at once
        // on this thread.
        companies.getOnItemSelectedListener().onItemSelected(companies, null, 1, 1);
        settings.findViewById(R.id.btnSave).performClick();
        await(() -> ShadowToast.showedToast("Site S11 does not belong to company C02"));
        // IsFirstTime is still empty, so the flag was never written.
        assertEquals("", data.getData("IsFirstTime"));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void withoutConnectionShowsNoInternetAndSendsNothing() {
        storeLink();
        disconnect();
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.btnSave).performClick();
        assertEquals(settings.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // No adapter on the company spinner shows that the company list was never requested
        // either.
        assertNull(spinner(settings, R.id.Spn_Company).getAdapter());
    }
}
