package mellero.monish.employeepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Filter;

import companyapi.CompanyApiServer;

import java.util.List;
import java.util.function.BooleanSupplier;

import mellero.monish.employeepictures.Model.DataHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Starts the stand-in API on 127.0.0.1 for each test, and joins the app's screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    CompanyApiServer server;
    DataHandler data;

    @Before
    public void startServer() throws Exception {
        server = new CompanyApiServer(0);
        data = new DataHandler(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores the link as Api Settings' Save does, pointing at the stand-in. */
    void storeLink() {
        data.addData("websrevicelink", "http://127.0.0.1:" + server.getPort() + "/EmployeeApi");
    }

    /** Takes the device offline, as ConnectionDetector sees it. */
    static void disconnect() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until done holds or 10 s pass. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs only the step of filter that a device runs on a worker thread, and returns the list it
     * hands on to be shown. Robolectric runs the whole filter at once, so this is how a test sees
     * what that step leaves behind.
     */
    static List<?> performFiltering(Filter filter, String text) {
        Object results = ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, text));
        return ReflectionHelpers.getField(results, "values");
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Checks that from started the given screen next, and creates it from that intent. */
    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** The launcher with the stored link, filled in and Login pressed. */
    static LoginActivity login(String userCode, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.edt_UserCode)).setText(userCode);
        ((EditText) login.findViewById(R.id.edt_Password)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Signs in as a user of the data file and opens the screen the app goes to next. */
    static <T extends Activity> T signIn(Class<T> next) throws InterruptedException {
        LoginActivity login = login("admin", "admin123");
        await(login::isFinishing);
        return startNext(login, next);
    }
}
