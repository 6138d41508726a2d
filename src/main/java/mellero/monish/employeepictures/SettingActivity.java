/*
 * Lets the user pick a company, a site and an accounting period through three chained spinners,
 * then sends the choice to the server and saves it locally. onCreate fetches companies when
 * online. Each company selection stores its code in lStrCOCOde and fetches that company's sites;
 * each site selection stores lStrSelecSiteCode and fetches that site's periods; each period
 * selection stores IntAccPKId. Save posts those three shared fields, and an empty response body
 * persists them through DataHandler and opens the menu. Every request shows its own blocking
 * ProgressDialog in the shared dialog field, and the overflow icon opens a popup that the click
 * methods dismiss before leaving.
 */
package mellero.monish.employeepictures;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.employeepictures.Model.AccountingResponse;
import mellero.monish.employeepictures.Model.ApiService;
import mellero.monish.employeepictures.Model.CompanyList;
import mellero.monish.employeepictures.Model.ConnectionDetector;
import mellero.monish.employeepictures.Model.ConnectionStringResponse;
import mellero.monish.employeepictures.Model.Constants;
import mellero.monish.employeepictures.Model.DataHandler;
import mellero.monish.employeepictures.Model.ErrorResponse;
import mellero.monish.employeepictures.Model.SlectedCompanyList;
import mellero.monish.employeepictures.Presenter.MySiteCodeAdapter;
import mellero.monish.employeepictures.Presenter.MySpinnerCompnayAdapter;
import mellero.monish.employeepictures.Presenter.SpnAccountingAdapter;
import mellero.monish.employeepictures.util.RestAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingActivity extends AppCompatActivity {
    View popupView;
    Typeface FontMedium,FontSemiBold;
    TextView txtHeading;
    ImageView img_Home,img_Overflow;
    MySiteCodeAdapter mySpnSiteCodeAdpater;
    MySpinnerCompnayAdapter mySpnAdpter;
    SpnAccountingAdapter mySpnAccountingPeriod;
    /**
     * Built anew on each overflow tap and null until the first one, so clickOne, clickfive and
     * clickSix can only work after the popup has been opened.
     */
    private PopupWindow pw;
    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;
    /**
     * Shared by all four requests: each call replaces it with a fresh dialog, and the callbacks
     * dismiss whatever dialog the field holds when they run.
     */
    private ProgressDialog dialog;
    String message;
    String lStrSiteCode="";
    int IntPkid=104;
    String IsSaveDefault="";
    /**
     * Company code from the company spinner; GetSites and SendCompanyDeatils both read it, and it
     * is empty until a company is selected.
     */
    String lStrCOCOde="";
    String lStrCoCode="";
    String Status;
    /**
     * Id of the selected accounting period; it stays 0 until a period is selected, and Save sends
     * that 0 in that case.
     */
    int IntAccPKId=0;

    /**
     * Site code from the site spinner, read by GetAccountingPeriod and SendCompanyDeatils; it is
     * empty until a site is chosen.
     */
    String lStrSelecSiteCode="";

    /**
     * Assigned by ButterKnife.bind in onCreate through SettingActivity_ViewBinding, which writes
     * these fields directly, so they must not be private.
     */
    @BindView(R.id.txt_Header) TextView txtHeader;
    @BindView(R.id.txt_Company) TextView txtCompany;
    @BindView(R.id.Spn_Company) Spinner SpnCompany;
    @BindView(R.id.SiteCode)    TextView SiteCode;
    @BindView(R.id.SPn_SiteCode) Spinner SPnSiteCode;
    @BindView(R.id.txt_Accounting) TextView txtAccounting;
    @BindView(R.id.SPn_Accounting) Spinner SPnAccounting;
    @BindView(R.id.btnSave) Button btnSave;
    @BindView(R.id.btnCancel) Button btnCancel;
    /**
     * Hold the last list each request returned; the listeners read selections through the spinner
     * adapters instead.
     */
    private List<CompanyList> companyLists;
    private List<SlectedCompanyList> siteCodelist;
    private List<AccountingResponse> accountlist;
    ArrayAdapter<String> CompanyAdapter;
    ArrayAdapter<String> SiteCodeAdapter;
    ArrayAdapter<String> AccountingPeriodAdapter;
    List<String> CompanyArray;
    List<String> SiteCodeArray;
    List<String> AccountinPeriodArray;
    JSONObject jsonObject;
    JSONArray jsonCompanyArray,newjsonCompanyArray,jsonSiteCodeArray,jsonAccountinPeriodArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fonts come from assets before the layout exists and are applied to the views only after
        // binding below.
        FontMedium=Typeface.createFromAsset(getAssets(),Constants.Dosis_Medium);
        FontSemiBold=Typeface.createFromAsset(getAssets(),Constants.Dosis_SemiBold);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        txtHeading=findViewById(R.id.txtHeading);
        img_Home=findViewById(R.id.img_Home);
        img_Overflow=findViewById(R.id.img_Overflow);
        txtHeading.setTypeface(FontSemiBold);
        txtHeading.setText("Settings");
        CompanyArray =new ArrayList<String>();
        SiteCodeArray=new ArrayList<String>();
        AccountinPeriodArray=new ArrayList<String>();
        txtHeader.setTypeface(FontSemiBold);
        btnSave.setTypeface(FontSemiBold);
        btnCancel.setTypeface(FontSemiBold);
        txtCompany.setTypeface(FontMedium);
        SiteCode.setTypeface(FontMedium);
        txtAccounting.setTypeface(FontMedium);
        // Offline, no request is made, so all three spinners stay empty and Save would send empty
        // codes and period 0.
        if(connectionDetector.isConnectingToInternet()){
            GetCompany();
        }else {
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
        }
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again at tap time, and whatever codes are held at that
                // moment are sent, even before a site or period has been chosen.
                if(connectionDetector.isConnectingToInternet()){
                    SendCompanyDeatils();//Submit Code Details Api calling.
                }else {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
                }

            }
        });
            img_Home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getApplicationContext(),MenuActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        img_Overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                popupView = inflater.inflate(R.layout.menu_layout, null, false);
                // A new PopupWindow replaces pw on each tap; its content is the menu_layout
                // inflated just above.
                pw = new PopupWindow(getApplicationContext());
                pw.setTouchable(true);
                pw.setFocusable(true);
                pw.setOutsideTouchable(true);
                pw.setTouchInterceptor(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Touches reported as outside the popup close it and are consumed; every
                        // other touch goes on to the popup.
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            pw.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                pw.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                pw.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                // This later call overrides the true set above, and it is this value that holds
                // when the popup is shown.
                pw.setOutsideTouchable(false);
                pw.setContentView(popupView);
                // Anchored directly under the tapped overflow icon with no offset.
                pw.showAsDropDown(view, 0, 0);
            }

        });
        // Selecting a company loads its sites; selecting a site loads its accounting periods.
        SpnCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                Log.i("Test","onItemSelected i : "+i);
                // The adapter holds CompanyList items from GetCompany, so the cast matches. A null
                // or empty code skips the site request and leaves the previous site list in place.
                CompanyList companyList=(CompanyList)SpnCompany.getItemAtPosition(i);
                String LstrCoName=companyList.getCoName();
                lStrCOCOde=companyList.getCoCode();
                if(lStrCOCOde!=null&&!lStrCOCOde.equals("")){
                    GetSites();
                }
                // Shows the name and code joined with nothing between them; for example, name
                // North and code C1 display as NorthC1.
                Toast.makeText(getApplicationContext(),LstrCoName+lStrCOCOde,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("Test","onItemSelected  : "+parent);
            }
        });
        SPnSiteCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                Log.i("Test","onItemSelected i : "+i);
                // Items come from MySiteCodeAdapter built in GetSites. An empty site code fetches
                // nothing, so the accounting spinner keeps its old periods.
                SlectedCompanyList companyList=(SlectedCompanyList)SPnSiteCode.getItemAtPosition(i);
                lStrSelecSiteCode=companyList.getSiteCode();
                if(lStrSelecSiteCode!=null&&!lStrSelecSiteCode.equals("")){
                    GetAccountingPeriod();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("Test","onItemSelected  : "+parent);
            }
        });
        SPnAccounting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                Log.i("Test","onItemSelected i : "+i);
                AccountingResponse accountingResponse=(AccountingResponse)SPnAccounting.getItemAtPosition(i);
                // Only records the id; nothing is fetched here, and SendCompanyDeatils sends this
                // value later.
                IntAccPKId=accountingResponse.getPKId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("Test","onItemSelected  : "+parent);
            }
        });
    }
    /**
     * Logs out by clearing the four keys that a successful save writes, including the Saved
     * first-time flag, then returns to login with CLEAR_TOP and closes this screen.
     */
    public void clickOne(View v){
        pw.dismiss();
        datHandler.addData("IsFirstTime","");
        datHandler.addData("COCOde","");
        datHandler.addData("SiteCOde","");
        datHandler.addData("AccountPeriod","");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        Toast.makeText(this, "SucessFully Logout", Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the API settings screen and closes this one after dismissing the popup.
     */
    public void clickfive(View view){
        pw.dismiss();
        Intent intent=new Intent(this,ApiSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Restarts this same screen, which runs onCreate again and so reloads the company list from
     * the start.
     */
    public void clickSix(View view){
        pw.dismiss();
        Intent intent=new Intent(this,SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Shows a non-cancelable dialog, then asks for the company list asynchronously. Retrofit's
     * callbacks arrive on the main thread, so the spinner adapter can be set directly inside them.
     */
    public void GetCompany(){
        this.dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        this.dialog.setIndeterminate(true);
        this.dialog.setCancelable(false);
        this.dialog.setMessage("Loading...");
        this.dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).getCompanyResponse(new Callback<List<CompanyList>>() {
            @Override
            public void success(List<CompanyList> companyLists, Response response) {
                SettingActivity.this.companyLists=companyLists;
                mySpnAdpter = new MySpinnerCompnayAdapter(SettingActivity.this, android.R.layout.simple_list_item_1, companyLists);
                // Setting the adapter starts the cascade: when the list has items, the spinner
                // reports its first item as selected, which calls GetSites with no user input.
                SpnCompany.setAdapter(mySpnAdpter);
                SettingActivity.this.dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // If the error body yields no ErrorResponse, nothing is shown and only the dismiss
                // at the end of this method runs.
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    SettingActivity.this.dialog.dismiss();
                    if (errorResponse.getMessage() != null) {

                        message = errorResponse.getMessage();
                        Toast.makeText(SettingActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        // Compared, ignoring case, with this exact server text; on a match the
                        // user is sent to login and this screen closes.
                        if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(SettingActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SettingActivity.this.getApplicationContext(), LoginActivity.class);

                            SettingActivity.this.startActivity(intent);
                            SettingActivity.this.finish();
                        }

                    }
                }
                // Reached on every failure path, so the dialog closes even when no message could
                // be parsed.
                dialog.dismiss();
            }
        });
    }
    /**
     * Follows the same pattern as GetCompany, keyed by lStrCOCOde. It replaces only the site
     * adapter; the accounting spinner changes once the new first site triggers
     * GetAccountingPeriod.
     */
    public void GetSites(){
        this.dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        this.dialog.setIndeterminate(true);
        this.dialog.setCancelable(false);
        this.dialog.setMessage("Get Sites...");
        this.dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).getSitesd(lStrCOCOde,new Callback<List<SlectedCompanyList>>() {
            @Override
            public void success(List<SlectedCompanyList> slectedCompanyLists, Response response) {
                SettingActivity.this.siteCodelist=slectedCompanyLists;
                mySpnSiteCodeAdpater = new MySiteCodeAdapter(SettingActivity.this, android.R.layout.simple_spinner_item, slectedCompanyLists);
                // Makes the site listener fire for the first site, which then loads that site's
                // periods.
                SPnSiteCode.setAdapter(mySpnSiteCodeAdpater);
                SettingActivity.this.dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    SettingActivity.this.dialog.dismiss();
                    if (errorResponse.getMessage() != null) {

                        message = errorResponse.getMessage();
                        Toast.makeText(SettingActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(SettingActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SettingActivity.this.getApplicationContext(), LoginActivity.class);

                            SettingActivity.this.startActivity(intent);
                            SettingActivity.this.finish();
                        }

                    }
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * Keyed by lStrSelecSiteCode; once the new adapter is set, the first period's id reaches
     * IntAccPKId through the accounting listener.
     */
    public void GetAccountingPeriod(){
        this.dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        this.dialog.setIndeterminate(true);
        this.dialog.setCancelable(false);
        this.dialog.setMessage("Get Accounting Period...");
        this.dialog.show();
        // Uses the site code held when the call starts, so a later site change starts a separate
        // request.
        RestAdapter.getRestAdapter().create(ApiService.class).getAccounting(lStrSelecSiteCode,new Callback<List<AccountingResponse>>() {
            @Override
            public void success(List<AccountingResponse> accountingResponses, Response response) {
                SettingActivity.this.accountlist=accountingResponses;
                mySpnAccountingPeriod = new SpnAccountingAdapter(SettingActivity.this, android.R.layout.simple_spinner_item, accountingResponses);
                SPnAccounting.setAdapter(mySpnAccountingPeriod);
                SettingActivity.this.dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    SettingActivity.this.dialog.dismiss();
                    if (errorResponse.getMessage() != null) {

                        message = errorResponse.getMessage();
                        Toast.makeText(SettingActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(SettingActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SettingActivity.this.getApplicationContext(), LoginActivity.class);

                            SettingActivity.this.startActivity(intent);
                            SettingActivity.this.finish();
                        }

                    }
                }
                dialog.dismiss();
            }
        });

    }
    /**
     * Posts the company code, site code and period id held at the moment Save is tapped.
     */
    public void SendCompanyDeatils(){
        this.dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        this.dialog.setIndeterminate(true);
        this.dialog.setCancelable(false);
        this.dialog.setMessage("Sending Data...");
        this.dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).postCompanyResponse(lStrCOCOde,lStrSelecSiteCode,IntAccPKId,new Callback<ConnectionStringResponse>() {
            @Override
            public void success(ConnectionStringResponse connectionStringResponse, Response response) {
                // A non-null body is shown as a message and the screen stays open; only a null
                // body counts as success, which saves the choice and moves on to the menu.
                if(connectionStringResponse!=null){
                    SettingActivity.this.dialog.dismiss();
                    Log.i("Test",connectionStringResponse.toString());
                    if(connectionStringResponse.getMessage()!=null){
                        message=connectionStringResponse.getMessage();
                        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                    }
                }else {
                    SettingActivity.this.dialog.dismiss();
                    // Saved marks setup as done, and clickOne resets these same keys. The period
                    // id is stored as text, so 12 is saved as "12".
                    datHandler.addData("IsFirstTime","Saved");
                    datHandler.addData("COCOde",lStrCOCOde);
                    datHandler.addData("SiteCOde",lStrSelecSiteCode);
                    datHandler.addData("AccountPeriod",IntAccPKId+"");

                    Intent intent=new Intent(getApplicationContext(),MenuActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Error handling matches the three load requests, including the redirect to login
                // for an invalid session.
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    SettingActivity.this.dialog.dismiss();
                    if (errorResponse.getMessage() != null) {

                        message = errorResponse.getMessage();
                        Toast.makeText(SettingActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(SettingActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SettingActivity.this.getApplicationContext(), LoginActivity.class);

                            SettingActivity.this.startActivity(intent);
                            SettingActivity.this.finish();
                        }

                    }
                }
                dialog.dismiss();
            }
        });
    }
}
