/*
 * Checks the overflow menu and home icon that three screens share. For each screen and each menu
 * entry, it refills the stored keys, opens the screen offline, taps the entry, and checks which
 * screen starts next and that the current one closes. Only the first entry must blank all four
 * keys; the others must leave them as they were. Last, the home icon of each screen must open
 * MenuActivity.
 */
package mellero.monish.employeepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NavigationTest extends AppTest {
    /**
     * The keys the first menu entry must blank and the others must keep.
     */
    static final String[] STORED_KEYS = {"IsFirstTime", "COCOde", "SiteCOde", "AccountPeriod"};

    @Test
    public void overflowMenuAndHomeIconOfEachScreen() {
        // Taken offline so that screens which fetch on start send no request during the loop.
        disconnect();
        // Sign Out, Api Settings and Settings, in the menu's order.
        Class<?>[] menuTargets = {LoginActivity.class, ApiSettingActivity.class, SettingActivity.class};
        for (Class<? extends Activity> screen : Arrays.asList(ApiSettingActivity.class, SettingActivity.class, TestNewActivity.class)) {
            for (int item = 0; item < menuTargets.length; item++) {
                // Refilled on every pass, so a key blanked by an earlier pass cannot hide whether
                // this entry clears it.
                for (String key : STORED_KEYS) {
                    data.addData(key, "kept");
                }
                Activity activity = start(screen, null);
                activity.findViewById(R.id.img_Overflow).performClick();
                ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
                // The menu entries are the popup content's children, in the order they are shown.
                menu.getChildAt(item).performClick();
                assertEquals(menuTargets[item].getName(), nextStarted(activity).getComponent().getClassName());
                assertTrue(activity.isFinishing());
                for (String key : STORED_KEYS) {
                    // The screen and the index go into the message, so a failure names the exact
                    // case.
                    assertEquals(screen + " item " + item, item == 0 ? "" : "kept", data.getData(key));
                }
            }
            Activity activity = start(screen, null);
            activity.findViewById(R.id.img_Home).performClick();
            startNext(activity, MenuActivity.class);
        }
    }
}
