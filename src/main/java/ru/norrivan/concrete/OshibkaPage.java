/*
 * Shows an error title and text chosen by the "oshibkaid" extra. A back button returns to the
 * caller named in "activityname" through an implicit action. Only id "1" has content; any other id
 * leaves both text views empty.
 */
package ru.norrivan.concrete;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ru.norrivan.concrete10.R;

public class OshibkaPage extends AppCompatActivity implements View.OnClickListener {
    Button backButton;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nazadbutton:
                String activityname = getIntent().getStringExtra("activityname");
                // Uses the same return scheme as the other pages: "ru.exampledev.concrete."
                // followed by the caller's name. This page is finished after the caller is
                // started.
                startActivity(new Intent("ru.exampledev.concrete." + activityname));
                finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oshibkapage);

        AppUtils appUtils = new AppUtils();
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Sends the device's ANDROID_ID with this page's tag through AppUtils.
        appUtils.sendLog(android_id, "oshibkapage");

        backButton = (Button) findViewById(R.id.nazadbutton);
        backButton.setOnClickListener(this);

        String oshibkaid = getIntent().getStringExtra("oshibkaid");
        String maintexttab = "";
        String szag = "";
        String szag1 = getResources().getString(R.string.oshzag1);
        String maintext1 = getResources().getString(R.string.oshtext1);

        // The extra must be present, because equals is called on it directly and a missing extra
        // throws here.
        if (oshibkaid.equals("1")) {
            szag = szag1;
            maintexttab = maintext1;
        }

        TextView szagTextView = (TextView) findViewById(R.id.szag);
        szagTextView.setText(szag);
        TextView maintextTextView = (TextView) findViewById(R.id.maintext);
        maintextTextView.setText(maintexttab);
    }
}
