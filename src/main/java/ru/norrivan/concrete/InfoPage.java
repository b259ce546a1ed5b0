/*
 * Shows a help index whose entries each open EncyclPage with a topic id, and whose back button
 * returns to the screen that opened it. The caller's name arrives in the "activityname" extra.
 * getspravka forwards that name to EncyclPage, and onClick turns it into an implicit action. Both
 * paths finish this activity after starting the next one, so the index does not stay on the back
 * stack.
 */
package ru.norrivan.concrete;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import ru.norrivan.concrete10.R;

public class InfoPage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Registered with this activity's onClick in onCreate. The info entries are not registered in
     * this class.
     */
    Button gotoAppButton;

    /**
     * Maps the tapped entry to a topic id string and opens EncyclPage with it. Several entries
     * share an id: info1 and info2 both give "101", info6 and info7 "105", info11 and info12
     * "109", info20 and info21 "117", and info24 and info25 "120". A view not listed keeps the
     * initial "101".
     */
    public void getspravka(View myView) {
        // Passed on unchanged, so EncyclPage receives the same caller name this page was given.
        String activityname = getIntent().getStringExtra("activityname");
        String spravkaid = "101";

        switch (myView.getId()) {
            case R.id.info1:
                spravkaid = "101";
                break;
            case R.id.info2:
                spravkaid = "101";
                break;
            case R.id.info3:
                spravkaid = "102";
                break;
            case R.id.info4:
                spravkaid = "103";
                break;
            case R.id.info5:
                spravkaid = "104";
                break;
            case R.id.info6:
                spravkaid = "105";
                break;
            case R.id.info7:
                spravkaid = "105";
                break;
            case R.id.info8:
                spravkaid = "106";
                break;
            case R.id.info9:
                spravkaid = "107";
                break;
            case R.id.info10:
                spravkaid = "108";
                break;
            case R.id.info11:
                spravkaid = "109";
                break;
            case R.id.info12:
                spravkaid = "109";
                break;
            case R.id.info13:
                spravkaid = "110";
                break;
            case R.id.info14:
                spravkaid = "111";
                break;
            case R.id.info15:
                spravkaid = "112";
                break;
            case R.id.info16:
                spravkaid = "113";
                break;
            case R.id.info17:
                spravkaid = "114";
                break;
            case R.id.info18:
                spravkaid = "115";
                break;
            case R.id.info19:
                spravkaid = "116";
                break;
            case R.id.info20:
                spravkaid = "117";
                break;
            case R.id.info21:
                spravkaid = "117";
                break;
            case R.id.info22:
                spravkaid = "118";
                break;
            case R.id.info23:
                spravkaid = "119";
                break;
            case R.id.info24:
                spravkaid = "120";
                break;
            case R.id.info25:
                spravkaid = "120";
                break;
            case R.id.info26:
                spravkaid = "121";
                break;
            case R.id.info27:
                spravkaid = "122";
                break;
        }
        Intent intent = new Intent(this, EncyclPage.class);
        intent.putExtra("activityname", activityname);
        intent.putExtra("spravkaid", spravkaid);
        startActivity(intent);
        // Finishing here means pressing back from EncyclPage does not reach this page through the
        // back stack.
        finish();
    }

    @Override
    public void onClick(View view) {
        String activityname = getIntent().getStringExtra("activityname");
        switch (view.getId()) {
            case R.id.gotoappbut:
                // Builds the action from the caller's name; for example, "MainActivity" gives
                // "ru.exampledev.concrete.MainActivity". A missing extra yields an action ending
                // in "null". The intent resolves only if some activity declares that action.
                startActivity(new Intent("ru.exampledev.concrete." + activityname));
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_page);

        AppUtils appUtils = new AppUtils();
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Sends the device's Settings.Secure.ANDROID_ID with this page's tag through AppUtils
        // before the button is wired.
        appUtils.sendLog(android_id, "infopage");
        gotoAppButton = (Button) findViewById(R.id.gotoappbut);
        gotoAppButton.setOnClickListener(this);
    }
}
