/*
 * Shows one page of a paged reference text, picked by the "spravkaid" extra (a decimal string from
 * 101 to 122). The user can step to the neighbouring pages, jump to an info page, or return to the
 * screen named by the "activityname" extra. Each move starts a fresh instance or target screen
 * with the needed extras and finishes the current one, so "activityname" is carried forward on
 * every hop. onCreate also reads two saved grades from the "dannye" preferences to decide whether
 * a banner ad is requested, and it reveals a link to the ads page only after an ad has loaded.
 */
package ru.norrivan.concrete;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import ru.norrivan.concrete10.R;

public class EncyclPage extends AppCompatActivity implements View.OnClickListener {
    private AdView adView;
    Button backButton, infoButton, nextButton, calcButton;
    TextView removeadslink;
    /**
     * These bounds are shared by both methods. onCreate hides the back button at or below
     * firstPageId and the next button at or above lastPageId, and onClick refuses to step past
     * either bound.
     */
    final int firstPageId = 101;
    final int lastPageId = 122;

    public void getspravka(View v) {
        Intent intent;
        Intent intent2 = getIntent();
        // The value is forwarded unchanged, so the ads page can send the user back to the same
        // calculator screen.
        String activityname = intent2.getStringExtra("activityname");
        switch (v.getId()) {
            case R.id.removeadslink:

                intent = new Intent(this, AdsPage.class);
                intent.putExtra("activityname", activityname);
                startActivity(intent);
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Intent intent2 = getIntent();
        String activityname = intent2.getStringExtra("activityname");

        // The id arrives as a string. A missing or non-numeric extra makes parseInt throw
        // NumberFormatException before any button is handled.
        int spravkaid = Integer.parseInt(intent2.getStringExtra("spravkaid"));

        switch (v.getId()) {
            case R.id.nazadbutton:
                if (spravkaid > firstPageId) {
                    intent = new Intent(this, EncyclPage.class);
                    intent.putExtra("activityname", activityname);
                    // For example, page 105 opens page 104. The guard above stops page 101 from
                    // going to 100.
                    intent.putExtra("spravkaid", "" + (spravkaid - 1));
                    startActivity(intent);
                    finish();
                    return;
                }
                return;
            case R.id.daleebutton:
                if (spravkaid < lastPageId) {
                    intent = new Intent(this, EncyclPage.class);
                    intent.putExtra("activityname", activityname);
                    intent.putExtra("spravkaid", "" + (spravkaid + 1));
                    startActivity(intent);
                    finish();
                    return;
                }
                return;
            case R.id.oglbutton:

                intent = new Intent("ru.example.concrete.infopage");
                intent.putExtra("activityname", activityname);//активость откуда
                startActivity(intent);
                finish();
                return;
            case R.id.raschbutton:
                // The target screen is reached through an action built from the caller's name, so
                // "gravelpage" gives "ru.example.concrete.gravelpage".
                startActivity(new Intent("ru.example.concrete." + activityname));
                finish();
                return;
            default:
                return;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.encycl_page);

        String markcem = "500";
        String markconcrete = "300";
        
        String anotherParameter;

        SharedPreferences sPref = getSharedPreferences("dannye", MODE_PRIVATE);
        // Each grade falls back to its default when the key is absent or when the stored text is
        // not one of its two accepted values.
        if (sPref.contains("markcem")) {
        	markcem = sPref.getString("markcem", "500");

            anotherParameter = markcem;
            if (!anotherParameter.matches("400|500")) {
                markcem = "500";
            }
        }

        if (sPref.contains("markconcrete")) {
        	markconcrete = sPref.getString("markconcrete", "300");

            anotherParameter = markconcrete;
            if (!anotherParameter.matches("250|300")) {
                markconcrete = "300";
            }
        }

        removeadslink = (TextView) findViewById(R.id.removeadslink);
        removeadslink.setVisibility(View.GONE);

        adView = (AdView) findViewById(R.id.adView);
        // Only the saved pair 400 and 250 suppresses the banner. Any other combination, including
        // the defaults 500 and 300, initializes the ads SDK and requests a banner.
        if (markcem.equals("400") && markconcrete.equals("250")) {
            adView.setVisibility(View.GONE);
        }
        else {
            MobileAds.initialize(
                    getApplicationContext(),
                    "ca-app-pub-0000000000000000~0000000000");
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The link stays GONE from the step above until a banner actually loads, so it
                    // is never shown beside an empty ad slot.
                    removeadslink.setVisibility(View.VISIBLE);
                }

            });
        }

        nextButton = (Button) findViewById(R.id.daleebutton);
        calcButton = (Button) findViewById(R.id.raschbutton);
        infoButton = (Button) findViewById(R.id.oglbutton);
        backButton = (Button) findViewById(R.id.nazadbutton);

        nextButton.setOnClickListener(this);
        calcButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        Intent intent = getIntent();
        int spravkapage = Integer.parseInt(intent.getStringExtra("spravkaid"));

        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Logs this device's ANDROID_ID together with the page id, for example "encyclpage105".
        new AppUtils().sendLog(android_id,"encyclpage" + spravkapage);

        if (spravkapage <= firstPageId) {
            backButton.setVisibility(View.GONE);
        }
        if (spravkapage >= lastPageId) {
            nextButton.setVisibility(View.GONE);
        }

        TextView szag = (TextView) findViewById(R.id.szag);
        TextView maintext = (TextView) findViewById(R.id.maintext);

        String[] stringArray = getResources().getStringArray(R.array.infozag);
        String[] textArray = getResources().getStringArray(R.array.infotext);
        // Converts the page id to a zero-based index into both string arrays, so 105 gives 4 and
        // anything below 101 gives 0. Both arrays must have an entry at the resulting index, or
        // the lookup throws.
        if (spravkapage >= firstPageId ) {
            spravkapage = spravkapage - firstPageId;
        }
        else {
            spravkapage = 0;
        }

        szag.setText(stringArray[spravkapage]);
        maintext.setText(textArray[spravkapage]);
    }
}
