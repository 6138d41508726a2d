package mellero.monish.employeepictures;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import mellero.monish.employeepictures.Model.ConnectionDetector;
import mellero.monish.employeepictures.Model.Constants;
import mellero.monish.employeepictures.Model.DataHandler;

public class ApiSettingActivity extends AppCompatActivity {

    Boolean mBlIsLoginSuccessful = false;
    String lStrHandlerName, lStrIpAdress, lStrAPIName, lStrWebServiceLink;
    /**
     * Scheme prefix put in front of the typed address on save; the user enters only host and path
     * parts.
     */
    String lStrHTTP = "http://";
    EditText edt_ipaddress;
    EditText edt_Handler;
    EditText edt_api_name;
    TextView ipaddress;
    TextView txt_ipaddress;
    TextView apiname;
    TextView txt_api_name;
    TextView handlername;
    TextView txt_Handler;
    TextView txt_version;
    TextView txt_versionname;
    TextView txt_version_code;
    TextView txt_vcode;
    TextView txt_apilink;
    TextView txt_currnetApilink;
    ImageView Img_ipaddress;
    ImageView Img_api_name;
    ImageView Img_Handler;
    Typeface FontMedium;
    Button btnSave;
    Button btnCancel;
    TextView txtHeading;
    ImageView img_Overflow;
    ImageView img_Home;
    ImageView img_action_overflow;
    private View popupView;
    /**
     * Assigned only inside the overflow click handler, so the click methods at the bottom expect
     * the popup to have been opened first.
     */
    private PopupWindow pw;
    private ConnectionDetector connectionDetector;
    private DataHandler mDataHolder;
    Typeface FontSemiBold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Typefaces are loaded from asset files named in Constants and reused for every label,
        // edit field and button below.
        FontMedium = Typeface.createFromAsset(getAssets(), Constants.Dosis_Medium);
        FontSemiBold = Typeface.createFromAsset(getAssets(), Constants.Dosis_SemiBold);
        setContentView(R.layout.activity_api_setting);

        mDataHolder = new DataHandler(getApplicationContext());
        btnSave = findViewById(R.id.btnSave);
        btnCancel = findViewById(R.id.btnCancel);
        img_Overflow = findViewById(R.id.img_Overflow);
        img_Home = findViewById(R.id.img_Home);
        Img_Handler = findViewById(R.id.Img_Handler);
        Img_api_name = findViewById(R.id.Img_api_name);
        Img_ipaddress = findViewById(R.id.Img_ipaddress);
        ipaddress = findViewById(R.id.ipaddress);
        txt_ipaddress = findViewById(R.id.txt_ipaddress);
        apiname = findViewById(R.id.apiname);
        txt_api_name = findViewById(R.id.txt_api_name);
        handlername = findViewById(R.id.handlername);
        txt_Handler = findViewById(R.id.txt_Handler);
        txt_version = findViewById(R.id.txt_version);
        txtHeading = findViewById(R.id.txtHeading);
        txt_versionname = findViewById(R.id.txt_versionname);
        txt_version_code = findViewById(R.id.txt_version_code);
        txt_vcode = findViewById(R.id.txt_vcode);
        txt_currnetApilink = findViewById(R.id.txt_currnetApilink);
        txt_apilink = findViewById(R.id.txt_apilink);
        edt_ipaddress = findViewById(R.id.edt_ipaddress);
        edt_Handler = findViewById(R.id.edt_Handler);
        edt_api_name = findViewById(R.id.edt_api_name);
        ipaddress.setTypeface(FontMedium);
        txt_ipaddress.setTypeface(FontMedium);
        apiname.setTypeface(FontMedium);
        txt_api_name.setTypeface(FontMedium);
        handlername.setTypeface(FontMedium);
        txt_Handler.setTypeface(FontMedium);
        txt_version.setTypeface(FontMedium);
        txt_versionname.setTypeface(FontMedium);
        txt_version_code.setTypeface(FontMedium);
        txt_vcode.setTypeface(FontMedium);
        txt_apilink.setTypeface(FontMedium);
        txt_currnetApilink.setTypeface(FontMedium);
        edt_ipaddress.setTypeface(FontMedium);
        edt_Handler.setTypeface(FontMedium);
        edt_api_name.setTypeface(FontMedium);
        btnSave.setTypeface(FontSemiBold);
        btnCancel.setTypeface(FontSemiBold);
        txtHeading.setTypeface(FontMedium);
        // These key strings must match the ones written in the save handler exactly, or the screen
        // would show empty or stale values.
        lStrWebServiceLink = mDataHolder.getData("websrevicelink");
        lStrIpAdress = mDataHolder.getData("IpAddress");
        lStrAPIName = mDataHolder.getData("ApiName");

        txtHeading.setText("Api Settings");

        // Label and edit field are filled with the same stored value, so when an edit image
        // reveals the field it already holds the current setting.
        txt_currnetApilink.setText(lStrWebServiceLink);
        txt_ipaddress.setText(lStrIpAdress);
        edt_ipaddress.setText(lStrIpAdress);

        txt_api_name.setText(lStrAPIName);
        edt_api_name.setText(lStrAPIName);
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            txt_versionname.setText(pInfo.versionName);
            // Concatenating with an empty string turns the int into text; passing the int alone to
            // setText would be read as a string resource id.
            txt_version_code.setText(pInfo.versionCode + "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Img_ipaddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // One-way swap: nothing here switches back, so the field stays editable until the
                // screen is recreated.
                edt_ipaddress.setVisibility(View.VISIBLE);
                txt_ipaddress.setVisibility(View.GONE);
                Img_ipaddress.setVisibility(View.GONE);

            }
        });

        Img_api_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                edt_api_name.setVisibility(View.VISIBLE);
                txt_api_name.setVisibility(View.GONE);
                Img_api_name.setVisibility(View.GONE);

            }
        });

        Img_Handler.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                edt_Handler.setVisibility(View.VISIBLE);
                txt_Handler.setVisibility(View.GONE);
                Img_Handler.setVisibility(View.GONE);
            }
        });

        img_Home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the menu and finishes this screen so it is not left on the back stack.
                Intent a = new Intent(ApiSettingActivity.this, MenuActivity.class);
                startActivity(a);
                finish();


            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String lstripaddress, lstrapiname;
                lstripaddress = edt_ipaddress.getText().toString().trim();
                lstrapiname = edt_api_name.getText().toString().trim();
                String wslink = lStrHTTP + lstripaddress + "/" + lstrapiname;
                // Updating the static field makes the new link take effect for the running
                // process; the stored copy keeps it for later launches.
                Constants.BASE_URL = wslink;

                mDataHolder.addData("websrevicelink", wslink);
                mDataHolder.addData("IpAddress", lstripaddress);
                mDataHolder.addData("ApiName", lstrapiname);
                // The first-time flag is reset to an empty string, the same value the logout
                // handler writes.
                mDataHolder.addData("IsFirstTime", "");
                Toast.makeText(getApplicationContext(), "Settings Save SucessFully " + wslink, Toast.LENGTH_SHORT).show();
                Intent i = new Intent(ApiSettingActivity.this, LoginActivity.class);
                // With CLEAR_TOP, an existing LoginActivity in the task has the activities above
                // it removed instead of a second copy being stacked; finish then drops this screen
                // too.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Returns to the previous screen without writing anything; edits are discarded.
                finish();
            }
        });
        img_Overflow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                LayoutInflater layoutInflater
                        = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, so the menu layout's root sizing comes from the
                // WRAP_CONTENT width and height set on the popup below.
                popupView = layoutInflater.inflate(R.layout.menu_layout, null, false);

                pw = new PopupWindow(getApplicationContext());
                pw.setTouchable(true);
                pw.setFocusable(true);
                pw.setOutsideTouchable(true);
                // Touches outside the popup arrive as ACTION_OUTSIDE and dismiss it; returning
                // false lets every other touch reach the menu items.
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
                pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                pw.setOutsideTouchable(false);
                pw.setContentView(popupView);
                // Anchored under the overflow image with no offset; a new PopupWindow and view are
                // built on every click.
                pw.showAsDropDown(view, 0, 0);
            }
        });

    }

    /**
     * Logout: dismisses the popup, blanks the first-time flag and the stored codes and account
     * period, then returns to LoginActivity with CLEAR_TOP and closes this screen.
     */
    public void clickOne(View v) {
        pw.dismiss();
        mDataHolder.addData("IsFirstTime", "");
        mDataHolder.addData("COCOde", "");
        mDataHolder.addData("SiteCOde", "");
        mDataHolder.addData("AccountPeriod", "");
        Intent i = new Intent(ApiSettingActivity.this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        Toast.makeText(ApiSettingActivity.this, "SucessFully Logout", Toast.LENGTH_LONG).show();

    }

    /**
     * Reopens this same screen, which reloads the labels from storage; finish removes the current
     * instance so only one stays.
     */
    public void clickfive(View v) {
        Intent i = new Intent(ApiSettingActivity.this, ApiSettingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        pw.dismiss();
    }

    /**
     * Opens SettingActivity with CLEAR_TOP and closes this screen, then dismisses the popup.
     */
    public void clickSix(View v) {
        Intent i = new Intent(ApiSettingActivity.this, SettingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        pw.dismiss();
    }
}
