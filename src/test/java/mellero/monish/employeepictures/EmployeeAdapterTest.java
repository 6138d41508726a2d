/*
 * Tests the RecyclerView employee adapter on its own, with no screen. Binding fills the name,
 * designation, department and code from the given position, and filtering by name narrows the
 * list. The filter check first runs only the background step, to show that the shown list is left
 * alone until results are published. It then runs the full filter and waits for the result. A
 * second test binds an employee with no picture and no gender, which must bind without failing.
 */
package mellero.monish.employeepictures;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

import java.util.Arrays;
import java.util.Collections;

import mellero.monish.employeepictures.Model.GetEmployeeList;
import mellero.monish.employeepictures.Presenter.EmployeeAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EmployeeAdapterTest extends AppTest {

    /**
     * Builds an employee in the Accounts department with a fixed Base64 picture, so each test sets
     * only the code, name and designation.
     */
    static GetEmployeeList employee(String code, String name, String designation) {
        GetEmployeeList employee = new GetEmployeeList();
        employee.setEmpCode(code);
        employee.setEmpName(name);
        employee.setEmpDesg(designation);
        employee.setEmpDept("Accounts");
        employee.setEmpGender("F");
        employee.setEmpImg("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC");
        return employee;
    }

    @Test
    public void bindsRowAndFiltersByName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EmployeeAdapter adapter = new EmployeeAdapter(Arrays.asList(
                employee("E001", "Meera Joshi", "Accountant"), employee("E002", "Anil Kumar", "Cashier")), context);
        EmployeeAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Binds position 1 so the check proves the holder takes that item and not the first one.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Anil Kumar", holder.txt_empname.getText().toString());
        assertEquals("Cashier", holder.txt_emp_desg.getText().toString());
        assertEquals("Accounts", holder.txt_emp_dept.getText().toString());
        assertEquals("E002", holder.txt_empcode.getText().toString());

        // Upper-case text is matched against mixed-case names, so the filter ignores case. After
        // the background step alone, the count is still 2.
        performFiltering(adapter.getFilter(), "JOSHI");
        assertEquals(2, adapter.getItemCount());
        adapter.getFilter().filter("JOSHI");
        // await keeps running the main looper until the publish step has replaced the list.
        await(() -> adapter.getItemCount() == 1);
        // The only match must now sit at position 0.
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Meera Joshi", holder.txt_empname.getText().toString());
    }

    @Test
    public void bindsRowWithoutPictureOrGender() {
        Context context = RuntimeEnvironment.getApplication();
        GetEmployeeList employee = employee("E005", "Rahul Verma", "Operator");
        // Both fields are null, so the adapter's paths for a missing picture and a missing gender
        // are the ones that run.
        employee.setEmpImg(null);
        employee.setEmpGender(null);
        EmployeeAdapter adapter = new EmployeeAdapter(Collections.singletonList(employee), context);
        // Paused, Glide keeps the web picture's request instead of fetching it.
        Glide.with(context).pauseRequests();
        EmployeeAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Rahul Verma", holder.txt_empname.getText().toString());
    }
}
