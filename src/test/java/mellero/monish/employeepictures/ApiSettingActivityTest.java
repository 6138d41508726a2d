/*
 * Drives the Api Settings screen as a user would. It checks that the stored values and the app's
 * version are shown, that tapping each row's edit icon swaps its text for an edit field, and that
 * Save builds and stores the link from the address and API name. It then follows the app to the
 * login screen and signs in at that link, showing that the next request uses the saved link.
 */
package mellero.monish.employeepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

public class ApiSettingActivityTest extends AppTest {

    /**
     * Reads the text shown by any TextView with the given id.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoredSettingsAndSavesNewLinkThatTheNextRequestUses() throws Exception {
        data.addData("IpAddress", "127.0.0.9");
        data.addData("ApiName", "OldApi");
        data.addData("websrevicelink", "http://127.0.0.9/OldApi");
        ApiSettingActivity settings = start(ApiSettingActivity.class, null);
        assertEquals("127.0.0.9", text(settings, R.id.txt_ipaddress));
        assertEquals("OldApi", text(settings, R.id.txt_api_name));
        assertEquals("http://127.0.0.9/OldApi", text(settings, R.id.txt_currnetApilink));
        assertEquals("1.0", text(settings, R.id.txt_versionname));
        assertEquals("1", text(settings, R.id.txt_version_code));

        // Each row lists the edit icon, the text showing the stored value, and the edit field.
        // Clicking the icon must hide the first two and show the third.
        int[][] rows = {{R.id.Img_ipaddress, R.id.txt_ipaddress, R.id.edt_ipaddress},
                {R.id.Img_api_name, R.id.txt_api_name, R.id.edt_api_name},
                {R.id.Img_Handler, R.id.txt_Handler, R.id.edt_Handler}};
        for (int[] row : rows) {
            settings.findViewById(row[0]).performClick();
            assertEquals(View.GONE, settings.findViewById(row[0]).getVisibility());
            assertEquals(View.GONE, settings.findViewById(row[1]).getVisibility());
            assertEquals(View.VISIBLE, settings.findViewById(row[2]).getVisibility());
        }

        ((EditText) settings.findViewById(R.id.edt_ipaddress)).setText("127.0.0.1:" + server.getPort());
        ((EditText) settings.findViewById(R.id.edt_api_name)).setText("EmployeeApi");
        settings.findViewById(R.id.btnSave).performClick();
        // Save adds the scheme in front and joins the address and the API name with a slash.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/EmployeeApi", data.getData("websrevicelink"));
        startNext(settings, LoginActivity.class);
        signIn(SettingActivity.class);
    }

    @Test
    public void cancelClosesTheScreen() {
        ApiSettingActivity settings = start(ApiSettingActivity.class, null);
        settings.findViewById(R.id.btnCancel).performClick();
        // Cancel only closes the screen; no link is checked or stored.
        assertTrue(settings.isFinishing());
    }
}
