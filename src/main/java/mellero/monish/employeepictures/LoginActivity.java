/*
 * Decides whether the app can sign in, then signs the user in. onCreate reads the stored
 * web-service link and, when it is blank, hands over to ApiSettingActivity and closes. Otherwise
 * it copies the link into Constants.BASE_URL, which RestAdapter reads each time it builds an
 * adapter, so that copy must happen before Login runs. The Login button checks both fields and the
 * connection before Login posts the code, password and device id through ApiService. On success
 * the stored IsFirstTime value picks the next screen. On failure the server's message, when there
 * is one, is shown and the screen stays open.
 */
package mellero.monish.employeepictures;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import mellero.monish.employeepictures.Model.ApiService;
import mellero.monish.employeepictures.Model.ConnectionDetector;
import mellero.monish.employeepictures.Model.Constants;
import mellero.monish.employeepictures.Model.DataHandler;
import mellero.monish.employeepictures.Model.ErrorResponse;
import mellero.monish.employeepictures.Model.LoginResponse;
import mellero.monish.employeepictures.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Launcher. Signs the user in against the stored API link, then opens Settings, or the menu once
 * the settings have been saved.
 */
public class LoginActivity extends AppCompatActivity {
    EditText edt_UserCode, edt_Password;
    Button btnLogin;
    TextView txtHeading;
    Typeface FontMedium, FontSemiBold;
    /**
     * Built before the link check in onCreate, because that check reads through it; the success
     * callback reads IsFirstTime through it later.
     */
    private DataHandler mDataHolder;
    private ConnectionDetector connectionDetector;
    /**
     * Created anew on each Login call and dismissed in both callbacks.
     */
    private ProgressDialog dialog;
    /**
     * Holds the last error message from the server, kept only after a failure that carried one.
     */
    String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataHolder = new DataHandler(getApplicationContext());
        String lStrWebServiceLink = mDataHolder.getData("websrevicelink");
        // Without a link there is no server to sign in to. Api Settings asks for it, and its Save
        // opens this screen again.
        if (lStrWebServiceLink.equals("")) {
            startActivity(new Intent(LoginActivity.this, ApiSettingActivity.class));
            finish();
            return;
        }
        // Every adapter built from here on targets this link, including the one the login request
        // uses.
        Constants.BASE_URL = lStrWebServiceLink;

        FontMedium = Typeface.createFromAsset(getAssets(), Constants.Dosis_Medium);
        FontSemiBold = Typeface.createFromAsset(getAssets(), Constants.Dosis_SemiBold);
        setContentView(R.layout.activity_login);
        connectionDetector = new ConnectionDetector(getApplicationContext());
        txtHeading = findViewById(R.id.txtHeading);
        edt_UserCode = findViewById(R.id.edt_UserCode);
        edt_Password = findViewById(R.id.edt_Password);
        btnLogin = findViewById(R.id.btnLogin);
        txtHeading.setTypeface(FontSemiBold);
        edt_UserCode.setTypeface(FontMedium);
        edt_Password.setTypeface(FontMedium);
        btnLogin.setTypeface(FontSemiBold);

        // The checks run in order and stop at the first that fails. An empty code marks only that
        // field, and no request is made and no progress dialog appears until both fields are
        // filled and a network is up.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the user code is trimmed; the password is sent exactly as typed, spaces
                // included.
                String lStrUserCode = edt_UserCode.getText().toString().trim();
                String lStrPassword = edt_Password.getText().toString();
                if (lStrUserCode.equals("")) {
                    edt_UserCode.setError("Enter User Code");
                } else if (lStrPassword.equals("")) {
                    edt_Password.setError("Enter Password");
                } else if (connectionDetector.isConnectingToInternet()) {
                    Login(lStrUserCode, lStrPassword);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows a non-cancellable progress dialog, then posts the credentials asynchronously. Retrofit
     * delivers the answer on the main thread, and each callback dismisses the dialog, so the
     * screen stays blocked until the server replies or the request fails.
     */
    public void Login(String lStrUserCode, String lStrPassword) {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Signing In...");
        dialog.show();
        // ANDROID_ID identifies this device to the server alongside the credentials.
        String lStrDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        RestAdapter.getRestAdapter().create(ApiService.class).postUserDetail(lStrUserCode, lStrPassword, lStrDeviceId, new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                dialog.dismiss();
                // SettingActivity's save writes "Saved" and sign-out blanks it.
                Intent intent = new Intent(LoginActivity.this, SettingActivity.class);
                // getData returns "" for a key that was never set, so a fresh install also keeps
                // SettingActivity as the target.
                if (mDataHolder.getData("IsFirstTime").equals("Saved")) {
                    intent = new Intent(LoginActivity.this, MenuActivity.class);
                }
                startActivity(intent);
                // Finishing takes the login screen off the back stack, so back from the next
                // screen does not return here.
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                // getBodyAs parses the error body as ErrorResponse. When it yields null, or a null
                // message, no toast appears and only the dialog closes.
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null && errorResponse.getMessage() != null) {
                    message = errorResponse.getMessage();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
    }
}
