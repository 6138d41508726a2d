/*
 * Shows the employees of one department in a list. On creation it either takes a department name
 * and id from the intent extras and fetches that department's employees at once, or loads all
 * departments into an autocomplete box. Picking a department there stores its id and name, swaps
 * the search layout for the employee layout, and fetches the employees. Both fetches reuse the one
 * dialog field for a non-cancelable progress dialog. On failure they toast the server's error
 * message and send the user to login when the session has expired. An overflow popup leads to
 * sign-out, API settings and settings, and Back asks for confirmation before finishing.
 */
package mellero.monish.employeepictures;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.employeepictures.Model.AccountingResponse;
import mellero.monish.employeepictures.Model.ApiService;
import mellero.monish.employeepictures.Model.CompanyList;
import mellero.monish.employeepictures.Model.ConnectionDetector;
import mellero.monish.employeepictures.Model.Constants;
import mellero.monish.employeepictures.Model.DataHandler;
import mellero.monish.employeepictures.Model.ErrorResponse;
import mellero.monish.employeepictures.Model.GetDepartMent;
import mellero.monish.employeepictures.Model.GetEmployeeList;
import mellero.monish.employeepictures.Model.SlectedCompanyList;
import mellero.monish.employeepictures.Presenter.DeptAutoAdapter;
import mellero.monish.employeepictures.Presenter.EmployeeAdapter;
import mellero.monish.employeepictures.Presenter.ManpowerAdapter;
import mellero.monish.employeepictures.Presenter.MySiteCodeAdapter;
import mellero.monish.employeepictures.Presenter.MySpinnerCompnayAdapter;
import mellero.monish.employeepictures.Presenter.SpnAccountingAdapter;
import mellero.monish.employeepictures.util.RestAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TestNewActivity extends AppCompatActivity {


    AutoCompleteTextView auto_search;
    ListView lst_EmpDetails;
    EditText inputSearch;
    ImageView img_Home, img_Overflow;
    private LinearLayoutManager llm;
    private RecyclerView recyclerView;
    LinearLayout lyt_autosearchdept, lyt_Empsearchdept;
    List<String> CompanyArray;
    List<String> SiteCodeArray;
    List<String> AccountinPeriodArray;
    String lStrSiteCode = "";
    int IntPkid = 104;
    ArrayAdapter<String> CompanyAdapter;
    ArrayAdapter<String> SiteCodeAdapter, AccountingPeriodAdapter;
    String IsSaveDefault = "";
    String lStrCOCOde = "";
    String lStrCoCode = "";
    int IntAccPKId = 0;
    String lStrSelecSiteCode = "";
    String lStrDeptName = "";

    private ConnectionDetector connectionDetector;
    private DataHandler datHandler;
    JSONObject jsonObject;
    JSONArray jsonCompanyArray;
    JSONArray newjsonCompanyArray;
    JSONArray jsonSiteCodeArray;
    JSONArray jsonAccountinPeriodArray;
    /******************Progress Dialog***********/
    private ProgressDialog dialog;
    private List<SlectedCompanyList> siteCodelist;
    private List<CompanyList> companyLists;
    private List<AccountingResponse> accountlist;
    private List<GetDepartMent> deptLists;
    private List<GetEmployeeList> employeeList;
    /**
     * Created only in GetDepartmentList's success callback; the item click handler resolves a
     * clicked position against this adapter.
     */
    DeptAutoAdapter myAuto_Dpet;
    MySpinnerCompnayAdapter mySpnAdpter;
    MySiteCodeAdapter mySpnSiteCodeAdpater;
    SpnAccountingAdapter mySpnAccountingPeriod;
    /**
     * Rebuilt on every successful employee fetch, so each department shown gets a fresh adapter
     * over the new list.
     */
    ManpowerAdapter mLstAdapter;

    private EmployeeAdapter mEmpAdapter;
    ArrayList<GetEmployeeList> mLstEmpDetails = new ArrayList<GetEmployeeList>();

    /**
     * Department id sent to GetEmployeeList; stays 0 until it is set from the extras or from a
     * picked department.
     */
    int IntDeptId = 0;
    Typeface FontMedium, FontSemiBold;

    /********************Overflow Menu*********************/
    private View popupView;
    /**
     * A new instance is made on each overflow click; clickOne, clickfive and clickSix dismiss
     * whichever instance was made last.
     */
    private PopupWindow pw;

    /**
     * Written by GetDepartmentList's failure callback; GetEmpDetailsList keeps its message in a
     * local variable instead.
     */
    String message, Status;

    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fonts come from asset paths held in Constants, and at 138–139 they are applied to the
        // two text inputs.
        FontMedium = Typeface.createFromAsset(getAssets(), Constants.Dosis_Medium);
        FontSemiBold = Typeface.createFromAsset(getAssets(), Constants.Dosis_SemiBold);

        setContentView(R.layout.activity_test_new);
        ButterKnife.bind(TestNewActivity.this);

        // Built on the application context; clickOne later writes empty strings into it to clear
        // saved choices.
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Starts empty so the field is non-null before the first employee fetch replaces it.
        employeeList = new ArrayList<>();
        auto_search = findViewById(R.id.auto_search);
        lst_EmpDetails = findViewById(R.id.lvEmpDetails);
        inputSearch = findViewById(R.id.inputSearch);
        img_Home = findViewById(R.id.img_Home);
        img_Overflow = findViewById(R.id.img_Overflow);
        lyt_autosearchdept = findViewById(R.id.lyt_autosearchdept);
        lyt_Empsearchdept = findViewById(R.id.lyt_Empsearchdept);
        auto_search.setTypeface(FontSemiBold);
        inputSearch.setTypeface(FontSemiBold);
        img_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting MenuActivity keeps this screen off the back stack.
                Intent m = new Intent(TestNewActivity.this.getApplicationContext(), MenuActivity.class);
                startActivity(m);
                finish();
            }
        });

        img_Overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // The menu view is inflated fresh on every click, with no parent, and becomes the
                // content of the new popup.
                popupView = inflater.inflate(R.layout.menu_layout, null, false);
                pw = new PopupWindow(getApplicationContext());
                pw.setTouchable(true);
                pw.setFocusable(true);
                pw.setOutsideTouchable(true);
                // Touches outside the popup close it and are consumed; every other event returns
                // false so the popup handles it normally.
                pw.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            pw.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                pw.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                pw.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                pw.setOutsideTouchable(false);
                pw.setContentView(popupView);
                // Anchored directly below the overflow icon with no offset.
                pw.showAsDropDown(v, 0, 0);
            }
        });

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The name is only shown in the search box; in this branch no department adapter is
            // attached to it.
            if (b.getString("lStrDeptName") != null) {
                lStrDeptName = b.getString("lStrDeptName");
                auto_search.setText(lStrDeptName);
            }
            // The id arrives as a string. For example, "12" parses to 12 and starts the fetch.
            // "abc" throws, is only printed, and IntDeptId keeps 0 with no fetch. Unlike the
            // picker path, this fetch runs without a connectivity check.
            if (b.getString("IntDeptId") != null) {
                try {
                    IntDeptId = Integer.parseInt(b.getString("IntDeptId"));
                    GetEmpDetailsList();
                } catch (NumberFormatException e) {
                    System.out.println("Could not parse " + e);
                }
            }
        } else {
            // Without extras, the user must pick a department from the list GetDepartmentList loads
            // into auto_search.
            if (connectionDetector.isConnectingToInternet()) {
                GetDepartmentList();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }
        // A threshold of 1 makes suggestions appear after a single typed character.
        auto_search.setThreshold(1);
        // Every touch opens the full dropdown; returning false lets the field still take focus and
        // place the cursor.
        auto_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                auto_search.showDropDown();
                return false;
            }
        });
        auto_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the keyboard so the employee list that follows is not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(auto_search.getWindowToken(), 0);
                Log.i("Test", "onItemSelected i : " + position);
                // The position indexes myAuto_Dpet, which exists only after GetDepartmentList has
                // succeeded.
                GetDepartMent department = myAuto_Dpet.getItem(position);
                IntDeptId = department.getDeptId();
                lStrDeptName = department.getDeptName();
                // Switches from the department search layout to the employee layout before the
                // fetch starts.
                lyt_autosearchdept.setVisibility(View.GONE);
                lyt_Empsearchdept.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), lStrDeptName + " " + IntDeptId, Toast.LENGTH_SHORT).show();
                // A department with an empty name is not fetched; only a prompt is shown.
                if (!lStrDeptName.equalsIgnoreCase("")) {
                    if (connectionDetector.isConnectingToInternet()) {
                        GetEmpDetailsList();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Select DepartMent", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*********Over Flow Menu***********************/
    public void clickOne(View view) {   /*******Sign Out ***************************/
        // Clears the four saved keys by writing empty strings, then opens login with CLEAR_TOP so
        // activities above it are removed.
        pw.dismiss();
        datHandler.addData("IsFirstTime", "");
        datHandler.addData("COCOde", "");
        datHandler.addData("SiteCOde", "");
        datHandler.addData("AccountPeriod", "");

        Intent I = new Intent(TestNewActivity.this, LoginActivity.class);
        I.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(I);
        finish();
        // The toast is built on the activity context after finish has been requested.
        Toast.makeText(TestNewActivity.this, "SucessFully Logout", Toast.LENGTH_LONG).show();
    }

    public void clickfive(View view) {
        // Dismisses the popup, opens ApiSettingActivity and finishes this screen.
        pw.dismiss();
        Intent I = new Intent(TestNewActivity.this, ApiSettingActivity.class);
        I.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(I);
        finish();
    }

    public void clickSix(View view) {
        // Dismisses the popup, opens SettingActivity and finishes this screen.
        pw.dismiss();
        Intent I = new Intent(TestNewActivity.this, SettingActivity.class);
        I.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(I);
        finish();
    }

    /*******Loads the department list for the search box *****************/

    public void GetDepartmentList() {

        // Non-cancelable, so the user waits until one of the callbacks dismisses it.
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();

        RestAdapter.getRestAdapter()
                .create(ApiService.class)
                .getdeptResponse(new Callback<List<GetDepartMent>>() {
                    @Override
                    public void success(List<GetDepartMent> getDepartMents, Response response) {
                        deptLists = getDepartMents;
                        // DeptAutoAdapter takes an ArrayList, so the returned List is cast to that
                        // type before the adapter is attached to the search box.
                        myAuto_Dpet = new DeptAutoAdapter(TestNewActivity.this, (ArrayList<GetDepartMent>) deptLists);
                        auto_search.setAdapter(myAuto_Dpet);
                        dialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The error body is parsed as ErrorResponse. When that yields null, only
                        // the dismiss at the end of this callback runs, and no message is shown.
                        ErrorResponse errorDept = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                        if (errorDept != null) {
                            dialog.dismiss();
                            if (errorDept.getMessage() != null) {
                                message = errorDept.getMessage();
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                // Compared case-insensitively against the exact session text. On a
                                // match the message is toasted a second time, login opens and this
                                // screen finishes.
                                if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    Intent I = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(I);
                                    finish();
                                }
                            }
                        }
                        // The final dismiss runs on every failure path, including those where the
                        // body or its message is null.
                        dialog.dismiss();
                    }
                });
    }

    /*******Get Employee Details List *****************/

    public void GetEmpDetailsList() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Fetching Employee Details...");
        dialog.show();
        RestAdapter.getRestAdapter()
                .create(ApiService.class)
                .GetEmployeeList(IntDeptId, new Callback<ArrayList<GetEmployeeList>>() {
                    @Override
                    public void success(ArrayList<GetEmployeeList> getEmployeeLists, Response response) {
                        // Both fields end up referring to the same returned list, and the
                        // ManpowerAdapter is built over it.
                        employeeList = getEmployeeLists;
                        mLstEmpDetails = getEmployeeLists;
                        mLstAdapter = new ManpowerAdapter(TestNewActivity.this, mLstEmpDetails);
                        lst_EmpDetails.setAdapter(mLstAdapter);
                        dialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            dialog.dismiss();
                            if (errorResponse.getMessage() != null) {
                                // This local variable shadows the message field, so the field
                                // keeps whatever GetDepartmentList last stored.
                                String message = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    Intent I = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(I);
                                    finish();
                                }
                            }
                        }
                        dialog.dismiss();
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Back no longer finishes right away; it opens the confirmation dialog instead.
        backButtonHandler();
    }

    public void backButtonHandler() {
        // YES finishes the activity; NO only closes the dialog and leaves the screen as it was.
        AlertDialog.Builder builder = new AlertDialog.Builder(TestNewActivity.this);
        builder.setTitle("Employee Details");
        builder.setMessage("Are you sure you want to leave the application?");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stop the activity
                TestNewActivity.this.finish();
            }

        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling closes the dialog and leaves the activity running.
                dialog.cancel();
            }
        });

        builder.show();
    }
}
