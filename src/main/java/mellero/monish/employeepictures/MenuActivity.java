/*
 * Home screen with a single button that opens TestNewActivity.
 */
package mellero.monish.employeepictures;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mellero.monish.employeepictures.Model.Constants;

/**
 * Home screen, opened by the home buttons and after the settings are saved.
 */
public class MenuActivity extends AppCompatActivity {
    Button btnEmployeePictures;
    TextView txtHeading;
    Typeface FontSemiBold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font is loaded from assets before the layout is set, and is applied to the heading
        // and the button once findViewById has found them.
        FontSemiBold = Typeface.createFromAsset(getAssets(), Constants.Dosis_SemiBold);
        setContentView(R.layout.activity_menu);
        txtHeading = findViewById(R.id.txtHeading);
        btnEmployeePictures = findViewById(R.id.btnEmployeePictures);
        txtHeading.setTypeface(FontSemiBold);
        btnEmployeePictures.setTypeface(FontSemiBold);
        btnEmployeePictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the pictures screen without finishing, so this menu stays underneath it.
                startActivity(new Intent(MenuActivity.this, TestNewActivity.class));
            }
        });
    }
}
