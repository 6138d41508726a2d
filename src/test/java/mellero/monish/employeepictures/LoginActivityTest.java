package mellero.monish.employeepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

    @Test
    public void startsAtApiSettingsWithoutLinkThenSignsIn() throws Exception {
        LoginActivity launcher = start(LoginActivity.class, null);
        assertTrue(launcher.isFinishing());
        assertEquals(ApiSettingActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());

        storeLink();
        assertEquals(SettingActivity.class.getName(), signIn().getComponent().getClassName());
        data.addData("IsFirstTime", "Saved");
        assertEquals(MenuActivity.class.getName(), signIn().getComponent().getClassName());
    }
}
