/*
 * Runs the remove-ads purchase. onCreate fetches a key from the site through GetKeyTask, and only
 * a reply that passes the marker checks creates billingHelper and starts its setup. A click on the
 * buy button is handed to billingHelper. Every path where the purchase cannot go ahead (no helper,
 * a busy helper, or result.c() true) shows adsremovingunavailable instead. A finished purchase
 * writes three flags into the "dannye" preferences and shows adsremoved, and onDestroy disposes
 * the helper and clears the reference.
 */
package ru.norrivan.concrete;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;

import java.util.concurrent.TimeUnit;

import ru.norrivan.concrete10.R;

/**
 * Remove-ads page. It offers the purchase of "concrete.withoutads001" through the billing helper,
 * set up with the key from the site as MainActivity does. When the purchase cannot be made it
 * shows adsremovingunavailable. Back returns to the page named in "activityname".
 */
public class AdsPage extends AppCompatActivity implements View.OnClickListener {
    Button buyButton, backButton;
    TextView maintext;
    /**
     * Stays null until onCreate gets a usable key, and goes back to null when setup reports
     * result.c() or the page is destroyed. onClick treats null as "purchase unavailable".
     */
    IabHelper billingHelper;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buybutton:
                // A null helper means no key arrived in time or setup failed, so no purchase flow
                // is started.
                if (billingHelper == null) {
                    maintext.setText(R.string.adsremovingunavailable);
                    break;
                }
                try {
                    // Request code 10001 is passed with the flow, and the listener runs when the
                    // flow ends. If another asynchronous operation of the helper is still running,
                    // IabAsyncInProgressException is thrown and handled below with the same
                    // message.
                    billingHelper.launchPurchaseFlow(this, "concrete.withoutads001", 10001,
                            new IabHelper.OnIabPurchaseFinishedListener() {
                                @Override
                                public void onIabPurchaseFinished(IabResult result) {
                                    // When result.c() is true nothing is written, so the stored
                                    // flags keep their previous values.
                                    if (result.c()) {
                                        maintext.setText(R.string.adsremovingunavailable);
                                        return;
                                    }
                                    // the same flags that MainActivity writes for an owned item
                                    SharedPreferences.Editor editor = getSharedPreferences("dannye", MODE_PRIVATE).edit();
                                    editor.putString("markcem", "400");
                                    editor.putString("markconcrete", "250");
                                    editor.putString("ifban", "0");
                                    editor.apply();
                                    maintext.setText(R.string.adsremoved);
                                }
                            }, "");
                } catch (IabHelper.IabAsyncInProgressException e) {
                    maintext.setText(R.string.adsremovingunavailable);
                }
                break;
            case R.id.nazadbutton:
                // The action is built from the activityname extra. For example, "MainActivity"
                // gives "ru.norrivan.concrete.MainActivity". finish() removes this page so it is
                // not left under the one started.
                startActivity(new Intent("ru.norrivan.concrete." + getIntent().getStringExtra("activityname")));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_page);

        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The log is sent on its own thread, so page setup does not wait for the site.
        new AppUtils().sendLog(android_id, "adspage");

        maintext = (TextView) findViewById(R.id.maintext);
        buyButton = (Button) findViewById(R.id.buybutton);
        buyButton.setOnClickListener(this);
        backButton = (Button) findViewById(R.id.nazadbutton);
        backButton.setOnClickListener(this);

        GetKeyTask getkeytask = new GetKeyTask();
        getkeytask.execute("appkey=APP_KEY_PLACEHOLDER");
        try {
            // Blocks this thread for at most one second. A timeout or failure of the task throws,
            // is caught below, and leaves billingHelper null. A null reply, meaning the site was
            // unreachable, also skips setup.
            String buf = getkeytask.get(1L, TimeUnit.SECONDS);
            // The marker must occur after index 0, and "|nah" must be absent or at index 0. The
            // key handed to IabHelper is everything after the first "|".
            if (buf != null && buf.indexOf("Kn48Vz|") > 0 && buf.indexOf("|nah") <= 0) {
                billingHelper = new IabHelper(this, buf.substring(buf.indexOf("|") + 1));
                billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                    @Override
                    public void onIabSetupFinished(IabResult result) {
                        // Setup finishes asynchronously, so for a short time after onCreate the
                        // helper is non-null before this result arrives.
                        if (result.c()) billingHelper = null;
                    }
                });
            }
        } catch (Exception e) {
            // no key from the site: the purchase is unavailable
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingHelper != null) {
            try {
                // dispose throws IabAsyncInProgressException while an operation is running. The
                // exception is ignored and the reference is cleared regardless.
                billingHelper.dispose();
            } catch (IabHelper.IabAsyncInProgressException e) {
            }
            billingHelper = null;
        }
    }
}
