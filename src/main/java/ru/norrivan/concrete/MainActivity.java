/*
 * Collects six spinner choices and a seek-bar value. onCreate restores them from the "dannye"
 * preferences, and savePreferences writes them back before every navigation away, because each
 * navigation finishes the activity. onCreate also relaunches the app to apply a remembered
 * language and validates three stored flags. It then fetches a key through GetKeyTask; when the
 * reply passes its checks, it sets up billing, and the inventory result rewrites those flags. The
 * pages opened from here receive "activityname" = "MainActivity" so they can return through an
 * implicit action. onDestroy disposes the billing helper only if the setup callback set adsLoaded.
 */
package ru.norrivan.concrete;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.norrivan.concrete10.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    SeekBar zapasSeekBar;
    TextView progressLabel;
    /**
     * Reassigned by findViewById in both onCreate and savePreferences, so savePreferences looks
     * the views up itself each time it runs.
     */
    Spinner brandSpinner, densitySpinner, fillerSpinner, frostSpinner, waterSpinner, smoothnessSpinner;
    Button cementButton;
    Button question1Button, question2Button, question3Button, question4Button, question5Button, question6Button, question7Button;
    /**
     * Set to true only inside the billing setup callback, when result.b() returns true. onDestroy
     * checks it before disposing billingHelper.
     */
    Boolean adsLoaded = false;
    /**
     * Created only when the key reply passes the checks in onCreate; otherwise it stays null.
     */
    IabHelper billingHelper;

    /**
     * Raw seek-bar value. The label shows it plus 7, so 0..34 displays as 7%..41%.
     */
    int zapasProgress;
    final int zapasMin = 0;
    /**
     * Also used as the seek bar's max in onCreate and as the fallback when no valid saved value
     * exists.
     */
    final int zapasMax = 34;

    /**
     * Refreshes the label on every change, whether made by the user or by code. The touch-tracking
     * callbacks do nothing.
     */
    private SeekBar.OnSeekBarChangeListener zapasListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            updateZapasLabel();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Reads the bar, clamps it to zapasMin..zapasMax, and refreshes the label. It needs
     * progressLabel to be assigned first.
     */
    private void updateZapasLabel() {
        // If the value is out of range, setProgress below changes the bar, which fires
        // zapasListener and re-runs this method with the corrected value.
        zapasProgress = zapasSeekBar.getProgress();
        String textZapas = getResources().getString(R.string.textzapas);

        if (zapasProgress < zapasMin) zapasSeekBar.setProgress(zapasMin);
        if (zapasProgress > zapasMax) zapasSeekBar.setProgress(zapasMax);

        // For example, progress 10 is shown as the textzapas string followed by " (17%)".
        progressLabel.setText(textZapas + " ("+String.valueOf(zapasProgress + 7) + "%)");
    }

    /**
     * Handles the four text links. Each branch saves the current choices first, because finish()
     * discards this activity and onCreate can restore only what is in preferences.
     */
    public void getspravka(View myView) {

        switch(myView.getId()) {
            case R.id.aboutlink:
                savePreferences();
                Intent intentdd = new Intent(this, DisclamerPage.class);
                intentdd.putExtra("activityname", "MainActivity");
                startActivity(intentdd);
                finish();
                break;
            case R.id.removeadslink:
                savePreferences();
                Intent intentc = new Intent(this, AdsPage.class);
                intentc.putExtra("activityname", "MainActivity");
                startActivity(intentc);
                finish();
                break;
            case R.id.changelanguage:
                savePreferences();
                Intent intentb = new Intent(this, ChLangPage.class);
                intentb.putExtra("activityname", "MainActivity");
                startActivity(intentb);
                finish();
                break;
            case R.id.spravkalink:
                savePreferences();
                Intent intenta = new Intent(this, InfoPage.class);
                intenta.putExtra("activityname", "MainActivity");
                startActivity(intenta);
                finish();
                break;

        }
    }

    // сохраним настройки
    public void savePreferences() {

        String markabetonstr = "";
        String gutostastr = "";
        String napolnstr = "";
        String morozstr = "";
        String vodastr = "";
        String gladkoststr = "";

        brandSpinner = (Spinner) findViewById(R.id.markabetona);
        // Keeps characters 1..4 of the label, removes "(" and trims spaces. For example, a label
        // "X(25 rest" gives "(25 ", which becomes "25". A label shorter than five characters makes
        // substring throw.
        markabetonstr = brandSpinner.getSelectedItem().toString().substring(1, 5).replace("(", "").trim();
        densitySpinner = (Spinner) findViewById(R.id.gustota);
        // Only the second character of the density label is kept, so the label must have at least
        // two characters.
        gutostastr = densitySpinner.getSelectedItem().toString().substring(1, 2);
        fillerSpinner = (Spinner) findViewById(R.id.napolniteli);
        // The first letter of the filler label, Cyrillic or Latin, becomes "1", "2" or "3". Any
        // other first letter is stored as it stands.
        napolnstr = fillerSpinner.getSelectedItem().toString().substring(0, 1);
        if (napolnstr.matches("Щ") || napolnstr.matches("G")) napolnstr = "1";
        if (napolnstr.matches("Т") || napolnstr.matches("J")) napolnstr = "2";
        if (napolnstr.matches("П") || napolnstr.matches("S")) napolnstr = "3";

        frostSpinner = (Spinner) findViewById(R.id.moroz);
        // Frost, water and smoothness are stored as full label text, and onCreate matches them
        // back against the same string resources.
        morozstr = frostSpinner.getSelectedItem().toString();
        waterSpinner = (Spinner) findViewById(R.id.voda);
        vodastr = waterSpinner.getSelectedItem().toString();
        smoothnessSpinner = (Spinner) findViewById(R.id.gladkost);
        gladkoststr = smoothnessSpinner.getSelectedItem().toString();

        zapasSeekBar = (SeekBar) findViewById(R.id.zapas);
        // Stored as the raw 0..34 value, not the displayed percentage.
        zapasProgress = zapasSeekBar.getProgress();

        SharedPreferences settings = getSharedPreferences("dannye", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("markabetona", markabetonstr);
        editor.putString("gustota", gutostastr);
        editor.putString("napolniteli", napolnstr);
        editor.putString("moroz", morozstr);
        editor.putString("voda", vodastr);
        editor.putString("gladkost", gladkoststr);
        editor.putString("ZapasProgress", String.valueOf(zapasProgress));
        editor.apply();
    }

    @Override
    public void onClick(View view) {

        // The question buttons vopr1..vopr7 open Spravka with ids "11" through "17". button1 opens
        // the activity registered for the action "ru.exampledev.concrete.cementpage". Every branch
        // saves preferences before finishing.
        switch (view.getId()) {
            case R.id.vopr1:
                savePreferences();
                Intent intent1 = new Intent(this, Spravka.class);
                intent1.putExtra("activityname", "MainActivity");
                intent1.putExtra("spravkaid", "11");
                startActivity(intent1);
                finish();
                break;
            case R.id.vopr2:
                savePreferences();
                Intent intent2 = new Intent(this, Spravka.class);
                intent2.putExtra("activityname", "MainActivity");
                intent2.putExtra("spravkaid", "12");
                startActivity(intent2);
                finish();
                break;
            case R.id.vopr3:
                savePreferences();
                Intent intent3 = new Intent(this, Spravka.class);
                intent3.putExtra("activityname", "MainActivity");
                intent3.putExtra("spravkaid", "13");
                startActivity(intent3);
                finish();
                break;
            case R.id.vopr4:
                savePreferences();
                Intent intent4 = new Intent(this, Spravka.class);
                intent4.putExtra("activityname", "MainActivity");
                intent4.putExtra("spravkaid", "14");
                startActivity(intent4);
                finish();
                break;
            case R.id.vopr5:
                savePreferences();
                Intent intent5 = new Intent(this, Spravka.class);
                intent5.putExtra("activityname", "MainActivity");
                intent5.putExtra("spravkaid", "15");
                startActivity(intent5);
                finish();
                break;
            case R.id.vopr6:
                savePreferences();
                Intent intent6 = new Intent(this, Spravka.class);
                intent6.putExtra("activityname", "MainActivity");
                intent6.putExtra("spravkaid", "16");
                startActivity(intent6);
                finish();
                break;
            case R.id.vopr7:
                savePreferences();
                Intent intent7 = new Intent(this, Spravka.class);
                intent7.putExtra("activityname", "MainActivity");
                intent7.putExtra("spravkaid", "17");
                startActivity(intent7);
                finish();
                break;
            case R.id.button1:
                savePreferences();
                startActivity(new Intent("ru.exampledev.concrete.cementpage"));
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the first layout inflation uses it.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AppUtils appUtils = new AppUtils();

        String rememberedLanguage = "";
        // This one preferences file holds both the user's choices and the flags read below.
        SharedPreferences settings = getSharedPreferences("dannye", MODE_PRIVATE);
        if (settings.contains("lang")) {
            rememberedLanguage = settings.getString("lang", "");
            // Only "en" and "ru" are honoured; any other stored value counts as no choice and
            // skips the locale check.
            if (!rememberedLanguage.equals("en") && !rememberedLanguage.equals("ru")) {
                rememberedLanguage = "";
            }
        }
        if (!rememberedLanguage.equals("")) {

            Configuration configuration = getResources().getConfiguration();
            String systemlang = "";

            // Android N and later expose a locale list; its first entry is the primary locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                systemlang = configuration.getLocales().get(0).toString();
            } else {
                systemlang = configuration.locale.toString();
            }

            // Relaunches unless the system locale already starts with the remembered code. For
            // example, system "en_US" with remembered "ru" relaunches, but "ru_RU" with "ru" does
            // not. finish() does not stop this method, so the rest of onCreate still runs on this
            // instance.
            if (!(systemlang.matches("ru.*") && rememberedLanguage.equals("ru")) && !(systemlang.matches("en.*") && rememberedLanguage.equals("en"))) {
                appUtils.setLocale(this, rememberedLanguage);
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                // With CLEAR_TOP, if the launched activity is already in the task, the activities
                // above it are closed.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        }

        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        appUtils.sendLog(android_id, "MainActivity");

        // These defaults apply when a key is missing. A stored value is also checked against its
        // two allowed values and reset to the default if it fails.
        String ifban = "1";
        String markcem = "500";
        String markconcrete = "300";

        //Читаем настройки приложения из памяти
        if (settings.contains("markcem")) {
            markcem = settings.getString("markcem", "500");
            // matches() tests the whole string, so for example "5000" fails and becomes "500".
            if (!markcem.matches("400|500")) { markcem = "500"; }
        }
        if (settings.contains("markconcrete")) {
            markconcrete = settings.getString("markconcrete", "300");
            if (!markconcrete.matches("250|300")) { markconcrete = "300"; }
        }
        if (settings.contains("ifban")) {
            ifban = settings.getString("ifban", "1");
            if (!ifban.matches("0|1")) { ifban = "1"; }
        }
        // Written back unconditionally, so after this point all three keys exist and hold allowed
        // values.
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("markcem", markcem);
        editor.putString("markconcrete", markconcrete);
        editor.putString("ifban", ifban);
        editor.apply();

        GetKeyTask getkeytask = new GetKeyTask();
        getkeytask.execute("appkey=APP_KEY_PLACEHOLDER");
        try {
            // Waits at most one second for the task's result. A timeout, an interruption or a
            // failed task falls into the empty catch blocks below, so billing is not set up and
            // the flags just saved stay in place.
            String buf = getkeytask.get(1L, TimeUnit.SECONDS);
            if (buf != null) {
                // The reply must contain the marker at an index above 0 and must not contain
                // "|nah" after index 0. key1 is everything after the first "|". For a reply "A" +
                // marker + "K" with no earlier "|", the marker's own trailing "|" comes first, so
                // key1 is "K".
                if ((buf.indexOf("Kn48Vz|") > 0) && (buf.indexOf("|nah") <= 0)) {
                    String key1 = buf.substring(buf.indexOf("|") + 1);

                    billingHelper = new IabHelper(this, key1);
                    billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                        @Override
                        public void onIabSetupFinished(IabResult result) {
                            // adsLoaded is set and the inventory queried only when result.b() is
                            // true; otherwise the callback does nothing further.
                            if (result.b()) {
                                adsLoaded = true;

                                IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
                                    public void onQueryInventoryFinished(IabResult result, Inventory x) {

                                        String SKU_ADS = "concrete.withoutads001";

                                        // Runs only when result.c() is false. It rewrites the
                                        // three flags validated in onCreate, overriding the values
                                        // saved there.
                                        if (!result.c()) {
                                            Boolean withoutads = x.b(SKU_ADS);
                                            //Читаем настройки приложения из памяти
                                            SharedPreferences settings = getSharedPreferences("dannye", MODE_PRIVATE);
                                            SharedPreferences.Editor editor = settings.edit();
                                            // When x.b(SKU_ADS) is true, the flags become 400, 250
                                            // and 0, and removeadslink is removed from the layout.
                                            // Otherwise they are set back to 500, 300 and 1.
                                            if (withoutads) {
                                                // отсутствие рекламы
                                                editor.putString("markcem", "400");
                                                editor.putString("markconcrete", "250");
                                                editor.putString("ifban", "0");
                                                editor.apply();
                                                TextView tvremoveadslink = (TextView) findViewById(R.id.removeadslink);
                                                tvremoveadslink.setVisibility(View.GONE);
                                            } else {
                                                // наличие рекламы
                                                editor.putString("markcem", "500");
                                                editor.putString("markconcrete", "300");
                                                editor.putString("ifban", "1");
                                                editor.apply();
                                            }
                                        }
                                    }
                                };

                                String SKU_ADS = "concrete.withoutads001";
                                ArrayList<String> skuList = new ArrayList<String>();
                                skuList.add(SKU_ADS);

                                try {
                                    // The same single-SKU list is passed in both list positions.
                                    // If another async operation is already running, the exception
                                    // is ignored and no inventory callback arrives.
                                    billingHelper.queryInventoryAsync(true, skuList, skuList, mGotInventoryListener);
                                } catch (IabHelper.IabAsyncInProgressException e) {

                                }
                            }
                        }
                    });
                }
            }
        }
        catch (InterruptedException e) {
        } catch (ExecutionException e) {
        } catch (TimeoutException e) {
            // нет ответа от сайта - испольняю последние сохранения
        }

        // If this localized string starts with "A", spravkalink is made INVISIBLE. Unlike the GONE
        // used for removeadslink, INVISIBLE keeps the link's layout space.
        String stroka = getResources().getString(R.string.adsremovingunavailable);
        String perv = stroka.substring(0, 1);
        if (perv.equals("A")) {
            TextView tvabout = (TextView) findViewById(R.id.spravkalink);
            tvabout.setVisibility(View.INVISIBLE);
        }

        brandSpinner = (Spinner) findViewById(R.id.markabetona);
        // The frost, water and smoothness adapters below turn a saved label back into a position
        // through getPosition.
        ArrayAdapter<CharSequence> markabetonadapter = (ArrayAdapter<CharSequence>) brandSpinner.getAdapter();
        densitySpinner = (Spinner) findViewById(R.id.gustota);
        ArrayAdapter<CharSequence> gustotaadapter = (ArrayAdapter<CharSequence>) densitySpinner.getAdapter();
        fillerSpinner = (Spinner) findViewById(R.id.napolniteli);
        ArrayAdapter<CharSequence> napolnadapter = (ArrayAdapter<CharSequence>) fillerSpinner.getAdapter();

        frostSpinner = (Spinner) findViewById(R.id.moroz);
        ArrayAdapter<CharSequence> morozadapter = (ArrayAdapter<CharSequence>) frostSpinner.getAdapter();
        waterSpinner = (Spinner) findViewById(R.id.voda);
        ArrayAdapter<CharSequence> vodaadapter = (ArrayAdapter<CharSequence>) waterSpinner.getAdapter();
        smoothnessSpinner = (Spinner) findViewById(R.id.gladkost);
        ArrayAdapter<CharSequence> gladkostadapter = (ArrayAdapter<CharSequence>) smoothnessSpinner.getAdapter();

        cementButton = (Button) findViewById(R.id.button1);

        question1Button = (Button) findViewById(R.id.vopr1);
        question2Button = (Button) findViewById(R.id.vopr2);
        question3Button = (Button) findViewById(R.id.vopr3);
        question4Button = (Button) findViewById(R.id.vopr4);
        question5Button = (Button) findViewById(R.id.vopr5);
        question6Button = (Button) findViewById(R.id.vopr6);
        question7Button = (Button) findViewById(R.id.vopr7);

        // All eight buttons share this activity's onClick.
        cementButton.setOnClickListener(this);
        question1Button.setOnClickListener(this);
        question2Button.setOnClickListener(this);
        question3Button.setOnClickListener(this);
        question4Button.setOnClickListener(this);
        question5Button.setOnClickListener(this);
        question6Button.setOnClickListener(this);
        question7Button.setOnClickListener(this);

        int ifdisclamer = 0;

        // Any stored value other than 1 counts as not accepted. In that case DisclamerPage opens
        // and this instance is finished, though the rest of onCreate still runs.
        if (settings.contains("ifdisclamer")) {
            ifdisclamer = Integer.parseInt(settings.getString("ifdisclamer", "0"));
            if (ifdisclamer != 1) {
                ifdisclamer = 0;
            }
        }
        if (ifdisclamer == 0) {
            Intent intentd = new Intent(this, DisclamerPage.class);
            intentd.putExtra("activityname", "MainActivity");
            startActivity(intentd);
            finish();
        }
        // Label strings for the current language, used to match saved values back to spinner
        // entries.
        String b7 = getResources().getString(R.string.b7);
        String b10 = getResources().getString(R.string.b10);
        String b12 = getResources().getString(R.string.b12);
        String b15 = getResources().getString(R.string.b15);
        String b20 = getResources().getString(R.string.b20);
        String b22 = getResources().getString(R.string.b22);
        String b25 = getResources().getString(R.string.b25);
        String b27 = getResources().getString(R.string.b27);
        String b30 = getResources().getString(R.string.b30);

        String p1 = getResources().getString(R.string.p1);
        String p2 = getResources().getString(R.string.p2);
        String p3 = getResources().getString(R.string.p3);
        String p4 = getResources().getString(R.string.p4);
        String p5 = getResources().getString(R.string.p5);

        String nap1 = getResources().getString(R.string.nap1);
        String nap2 = getResources().getString(R.string.nap2);
        String nap3 = getResources().getString(R.string.nap3);

        String f0 = getResources().getString(R.string.f0);
        String f50 = getResources().getString(R.string.f50);
        String f75 = getResources().getString(R.string.f75);
        String f100 = getResources().getString(R.string.f100);
        String f150 = getResources().getString(R.string.f150);
        String f200 = getResources().getString(R.string.f200);
        String f300 = getResources().getString(R.string.f300);
        String f400 = getResources().getString(R.string.f400);
        String f500 = getResources().getString(R.string.f500);
        String f600 = getResources().getString(R.string.f600);
        String f800 = getResources().getString(R.string.f800);
        String f1000 = getResources().getString(R.string.f1000);

        String w0 = getResources().getString(R.string.w0);
        String w2 = getResources().getString(R.string.w2);
        String w4 = getResources().getString(R.string.w4);
        String w6 = getResources().getString(R.string.w6);
        String w8 = getResources().getString(R.string.w8);
        String w10 = getResources().getString(R.string.w10);
        String w12 = getResources().getString(R.string.w12);
        String w14 = getResources().getString(R.string.w14);
        String w16 = getResources().getString(R.string.w16);
        String w18 = getResources().getString(R.string.w18);
        String w20 = getResources().getString(R.string.w20);

        String gladkost0 = getResources().getString(R.string.gladkost0);
        String gladkost1 = getResources().getString(R.string.gladkost1);

        // err counts saved values that fail validation. bm, pl and fr are the fallback positions
        // for brand (1), density (2) and filler (0).
        Byte err = 0;
        Byte bm = 1;
        Byte pl = 2;
        Byte fr = 0;

        // The default bar value is 34, shown as 41%, unless a valid saved value replaces it.
        zapasProgress = zapasMax;

        if (settings.contains("markabetona")) {
            Byte brandPosition = bm;

            String brand = settings.getString("markabetona", b20);
            // Each label resource is used as a regex that the stored value must fully match. Every
            // test runs, so the last match wins; no match leaves the fallback position.
            if (brand.matches(b7)) brandPosition = 0;
            if (brand.matches(b10)) brandPosition = 1;
            if (brand.matches(b12)) brandPosition = 2;
            if (brand.matches(b15)) brandPosition = 3;
            if (brand.matches(b20)) brandPosition = 4;
            if (brand.matches(b22)) brandPosition = 5;
            if (brand.matches(b25)) brandPosition = 6;
            if (brand.matches(b27)) brandPosition = 7;
            if (brand.matches(b30)) brandPosition = 8;

            brandSpinner.setSelection(brandPosition);
        }

        if (settings.contains("gustota")) {
            Byte densityPosition = pl;

            String gustota = settings.getString("gustota", p3);
            if (gustota.matches(p1)) densityPosition = 0;
            if (gustota.matches(p2)) densityPosition = 1;
            if (gustota.matches(p3)) densityPosition = 2;
            if (gustota.matches(p4)) densityPosition = 3;
            if (gustota.matches(p5)) densityPosition = 4;

            densitySpinner.setSelection(densityPosition);
        }

        if (settings.contains("napolniteli")) {
            Byte fillerPosition = fr;

            String nap = settings.getString("napolniteli", nap1);
            if (nap.matches(nap1)) fillerPosition = 0;
            if (nap.matches(nap2)) fillerPosition = 1;
            if (nap.matches(nap3)) fillerPosition = 2;

            fillerSpinner.setSelection(fillerPosition);
        }

        if (settings.contains("moroz")) {
            String zimnies = "";

            String zimnie = settings.getString("moroz", f0);
            // The labels are joined with "|" into one alternation. A value matching none of them
            // falls back to f0 and increments err.
            if (zimnie.matches(f0 + "|" + f50 + "|" + f75 + "|" + f100 + "|" + f150 + "|" + f200 + "|" + f300 + "|" + f400 + "|" + f500 + "|" + f600 + "|" + f800 + "|" + f1000)) {
                zimnies = zimnie;
            } else {
                err = (byte) (err + 1);
                zimnies = f0;
            }
            // getPosition looks up the label's index in this spinner's adapter.
            frostSpinner.setSelection(morozadapter.getPosition(zimnies));
        }

        if (settings.contains("voda")) {
            String vodas = "";

            String voda = settings.getString("voda", w4);
            if (voda.matches(w0 + "|" + w2 + "|" + w4 + "|" + w6 + "|" + w8 + "|" + w10 + "|" + w12 + "|" + w14 + "|" + w16 + "|" + w18 + "|" + w20)) {
                vodas = voda;
            } else {
                err = (byte) (err + 1);
                vodas = w4;
            }
            waterSpinner.setSelection(vodaadapter.getPosition(vodas));
        }

        if (settings.contains("gladkost")) {
            String gladkosti = "";

            String gladkost = settings.getString("gladkost", gladkost0);
            if (gladkost.matches(gladkost0 + "|" + gladkost1)) {
                gladkosti = gladkost;
            } else {
                err = (byte) (err + 1);
                gladkosti = gladkost0;
            }
            smoothnessSpinner.setSelection(gladkostadapter.getPosition(gladkosti));
        }

        if (settings.contains("ZapasProgress")) {
            String zapasprogressstr = settings.getString("ZapasProgress", String.valueOf(zapasMax));

            // Accepts exactly 0..34: a single digit, 10..29 or 30..34. For example, "35" or "07"
            // fails and falls back to 34.
            if (zapasprogressstr.matches("([0-9])|([1-2][0-9])|(3[0-4])")) {
                zapasProgress = Integer.parseInt(zapasprogressstr);
            } else {
                zapasProgress = zapasMax;
                err = (byte) (err + 1);
            }
        }

        zapasSeekBar = (SeekBar)findViewById(R.id.zapas);
        // The listener is attached after the restored progress is set, so the explicit
        // updateZapasLabel call below draws the first label. progressLabel must be assigned before
        // that call.
        zapasSeekBar.setMax(zapasMax);
        zapasSeekBar.setProgress(zapasProgress);
        zapasSeekBar.setOnSeekBarChangeListener(zapasListener);
        progressLabel = (TextView)findViewById(R.id.textView17);
        updateZapasLabel();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the helper only when adsLoaded was set in the setup callback. An
        // async-in-progress exception is ignored, and the field is cleared either way.
        if (adsLoaded) {
            if (billingHelper != null) {
                try {
                    billingHelper.dispose();
                } catch (IabHelper.IabAsyncInProgressException e) {

                }
                billingHelper = null;
            }
        }
    }
}
