/*
 * Checks the launcher's routing and its input handling. With no link it hands over to Api
 * Settings. With a link, a good sign-in goes to Settings, or to the menu once IsFirstTime is
 * "Saved". Empty fields are marked and nothing is sent, and a refused password leaves the screen
 * open with the server's message.
 */
package mellero.monish.employeepictures;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    @Test
    public void startsAtApiSettingsWithoutLinkThenSignsIn() throws Exception {
        LoginActivity launcher = start(LoginActivity.class, null);
        // With no link stored, the launcher closes at once in onCreate.
        assertTrue(launcher.isFinishing());
        startNext(launcher, ApiSettingActivity.class);

        storeLink();
        signIn(SettingActivity.class);
        data.addData("IsFirstTime", "Saved");
        signIn(MenuActivity.class);
    }

    @Test
    public void emptyFieldIsMarkedAndNothingIsSent() {
        storeLink();
        LoginActivity login = login("", "admin123");
        assertNotNull(((EditText) login.findViewById(R.id.edt_UserCode)).getError());
        login = login("admin", "");
        assertNotNull(((EditText) login.findViewById(R.id.edt_Password)).getError());
        // No progress dialog means Login was never called for either empty field.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        storeLink();
        LoginActivity login = login("admin", "wrong");
        // The toast text comes from the server's error body.
        await(() -> ShadowToast.showedToast("Invalid User Code or Password"));
        assertFalse(login.isFinishing());
        // No screen was started, so a failure does not navigate anywhere.
        assertNull(nextStarted(login));
    }
}
