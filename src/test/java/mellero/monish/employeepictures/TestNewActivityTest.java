/*
 * Tests the Employee Pictures screen, reached from the menu after a saved sign-in. The department
 * search loads its suggestions from the server and filters them as text is typed. Choosing a
 * department hides the search area, shows the employee area and fills the list from the server. A
 * department passed in the intent extras is shown and loaded without typing. Back asks for
 * confirmation and closes only on the positive button. Offline, or with a department id that is
 * not a number, no request is made and no list appears.
 */
package mellero.monish.employeepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import mellero.monish.employeepictures.Model.GetDepartMent;
import mellero.monish.employeepictures.Presenter.DeptAutoAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TestNewActivityTest extends AppTest {

    /** Signs in with saved settings and opens Employee Pictures from the menu. */
    TestNewActivity openEmployeePictures() throws InterruptedException {
        // IsFirstTime is set to "Saved" first, so sign-in leads to the menu instead of Settings.
        storeLink();
        data.addData("IsFirstTime", "Saved");
        MenuActivity menu = signIn(MenuActivity.class);
        menu.findViewById(R.id.btnEmployeePictures).performClick();
        return startNext(menu, TestNewActivity.class);
    }

    /**
     * Returns null until the screen has set an adapter; the tests wait on that as the sign that
     * the employees arrived.
     */
    static ListAdapter employees(TestNewActivity screen) {
        return ((ListView) screen.findViewById(R.id.lvEmpDetails)).getAdapter();
    }

    static String rowText(TestNewActivity screen, int position, int id) {
        // Asks the adapter for a new row with no recycled view, so the text read is exactly what
        // getView binds for that position.
        View row = employees(screen).getView(position, null, (ListView) screen.findViewById(R.id.lvEmpDetails));
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void picksDepartmentFromSuggestionsAndShowsItsEmployees() throws Exception {
        TestNewActivity screen = openEmployeePictures();
        AutoCompleteTextView search = screen.findViewById(R.id.auto_search);
        // All three departments must arrive before filtering starts.
        await(() -> search.getAdapter() != null && search.getAdapter().getCount() == 3);
        Filter filter = ((DeptAutoAdapter) search.getAdapter()).getFilter();
        // Typed fast, the pass for "ad" ends before the results of the pass for "a" are shown.
        List<?> typedA = performFiltering(filter, "a");
        performFiltering(filter, "ad");
        // The list returned for "a" still holds its own 2 matches after the later pass, so one
        // pass does not change the results of another.
        assertEquals(2, typedA.size());
        filter.filter("ad");
        // The full filter for "ad" must leave a single department.
        await(() -> search.getAdapter().getCount() == 1);
        assertEquals("Administration", ((GetDepartMent) search.getAdapter().getItem(0)).getDeptName());

        // Picks the first suggestion by calling the click listener directly.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals(View.GONE, screen.findViewById(R.id.lyt_autosearchdept).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lyt_Empsearchdept).getVisibility());
        // The list adapter appears only after the employees of the chosen department have been
        // fetched.
        await(() -> employees(screen) != null);
        assertEquals(1, employees(screen).getCount());
        assertEquals("Sunil Patil", rowText(screen, 0, R.id.title));
        assertEquals("Office Manager", rowText(screen, 0, R.id.artist));
        assertEquals("Administration", rowText(screen, 0, R.id.reportto));
        assertEquals("E003", rowText(screen, 0, R.id.duration));
    }

    @Test
    public void departmentFromExtrasLoadsAtOnce() throws Exception {
        TestNewActivity pictures = openEmployeePictures();
        // The extras carry the department name and, as a string, its id.
        Intent intent = new Intent(pictures, TestNewActivity.class)
                .putExtra("lStrDeptName", "Production").putExtra("IntDeptId", "3");
        TestNewActivity screen = start(TestNewActivity.class, intent);
        assertEquals("Production", ((TextView) screen.findViewById(R.id.auto_search)).getText().toString());
        await(() -> employees(screen) != null);
        // That department has three employees; row 1 checks a position past the first.
        assertEquals(3, employees(screen).getCount());
        assertEquals("Rahul Verma", rowText(screen, 1, R.id.title));
    }

    @Test
    public void backAsksToConfirm() throws Exception {
        TestNewActivity screen = openEmployeePictures();
        screen.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to leave the application?", shadowOf(confirm).getMessage().toString());
        // The negative button only dismisses the dialog and keeps the screen open.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> !confirm.isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        // The positive button must finish the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen::isFinishing);
    }

    @Test
    public void withoutConnectionOrWithBadDepartmentIdFetchesNothing() throws Exception {
        storeLink();
        disconnect();
        TestNewActivity screen = start(TestNewActivity.class, null);
        assertEquals(screen.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // An id that cannot be read as a number must stop the fetch before any dialog is shown.
        Intent intent = new Intent(screen, TestNewActivity.class).putExtra("IntDeptId", "three");
        screen = start(TestNewActivity.class, intent);
        assertNull(ShadowDialog.getLatestDialog());
        // No list adapter was set, so no employees were requested.
        assertNull(employees(screen));
    }
}
