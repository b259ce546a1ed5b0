/*
 * Collects four slider settings for gravel, pust, moisture and nasPlt, plus a typed cost, and
 * stores them as strings in the "dannye" shared preferences. onCreate reads those values back,
 * checks each against a pattern that matches its slider range, and falls back to the defaults on a
 * mismatch. It then wires the sliders and buttons, and one shared listener redraws every label
 * whenever any slider moves. Every way of leaving the screen calls saveSettings before starting
 * the next activity and finishing this one, so the stored values always reflect what was last on
 * screen.
 */
package ru.norrivan.concrete;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import ru.norrivan.concrete10.R;

public class PGSPage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each setting has a min, default and max in raw slider units; the max values are also passed
     * to setMax in onCreate and are repeated in the validation patterns there.
     */
    final int minGravel = 0;
    final int defaultGravel = 40;
    final int maxGravel = 60;

    final int minPust = 0;
    final int defaultPust = 20;
    final int maxPust = 40;

    final int minMoisture = 0;
    final int defaultMoisture = 4;
    final int maxMoisture = 15;

    final int minNasPlt = 0;
    final int defaultNasPlt = 35;
    final int maxNasPlt = 70;

    Button nazadButton;
    Button daleeButton;
    Button umolButton;
    SeekBar gravelSeek, pustSeek, moistureSeek, nasPltSeek;
    TextView gravelLabel, pustLabel, moistureLabel, nasPltLabel;
    Button vopr51Button, vopr52Button, vopr53Button, vopr54Button, vopr55Button;
    /**
     * Hold the last slider positions read, in raw units; the labels add offsets to these values
     * rather than showing them directly.
     */
    int gravelProgress, pustProgress, moistureProgress, nasPltProgress;

    /**
     * One listener is shared by all four sliders, so any change redraws all four labels instead of
     * only the slider that moved.
     */
    private SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progressChanged, boolean fromUser) {
            updateLabels();
        }

        public void onStartTrackingTouch(SeekBar seek) { }
        public void onStopTrackingTouch(SeekBar seek) { }
    };

    /**
     * Reads every slider, clamps each into its min/max, and writes a label that turns the raw
     * position into a display value. It needs the seek bars and labels from onCreate to be
     * assigned before it runs.
     */
    private void updateLabels() {
        gravelProgress = gravelSeek.getProgress();
        pustProgress = pustSeek.getProgress();
        moistureProgress = moistureSeek.getProgress();
        nasPltProgress = nasPltSeek.getProgress();
        String textGravel = getResources().getString(R.string.textgraveldolya);
        String textPust = getResources().getString(R.string.textpgspust);
        String textMoisture = getResources().getString(R.string.textpgsvlaga);
        String textNasPlt = getResources().getString(R.string.textpgsnasplt);
        String kgm = getResources().getString(R.string.textkgm);
        // The slider's max is already set to maxGravel, so this clamp only acts if the range and
        // the constants ever differ.
        if (gravelProgress < minGravel) {
            gravelSeek.setProgress(minGravel);
        }
        if (gravelProgress > maxGravel) {
            gravelSeek.setProgress(maxGravel);
        }
        // Shown value is the position plus 5, so 0..60 reads as 5%..65%, and the default 40 reads
        // as 45%.
        gravelLabel.setText(textGravel + " (" + String.valueOf(gravelProgress + 5) + "%)");
        if (pustProgress < minPust) {
            pustSeek.setProgress(minPust);
        }
        if (pustProgress > maxPust) {
            pustSeek.setProgress(maxPust);
        }
        // Position plus 15, so 0..40 reads as 15%..55%, and the default 20 reads as 35%.
        pustLabel.setText(textPust + " (" + String.valueOf(pustProgress + 15) + "%)");
        if (moistureProgress < minMoisture) {
            moistureSeek.setProgress(minMoisture);
        }
        if (moistureProgress > maxMoisture) {
            moistureSeek.setProgress(maxMoisture);
        }
        // Moisture is shown unchanged: 0..15%.
        moistureLabel.setText(textMoisture + " (" + String.valueOf(moistureProgress) + "%)");
        if (nasPltProgress < minNasPlt) {
            nasPltSeek.setProgress(minNasPlt);
        }
        if (nasPltProgress > maxNasPlt) {
            nasPltSeek.setProgress(maxNasPlt);
        }
        // Each step is 10 units from a base of 1300, so 0..70 gives 1300..2000, and the default 35
        // gives 1300 + 350 = 1650.
        nasPltLabel.setText(textNasPlt + " (" + String.valueOf(1300 + nasPltProgress * 10) + " " + kgm + ")");
    }

    /**
     * Switches on the clicked view's id. Each branch saves first, then passes "activityname" =
     * "pgspage" so the opened screen can identify the screen it came from, and finishes this one.
     */
    public void getspravka(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.changelanguage:
                saveSettings();
                intent = new Intent(this, ChLangPage.class);
                intent.putExtra("activityname", "pgspage");
                startActivity(intent);
                finish();
                break;
            case R.id.aboutlink:
                saveSettings();
                intent = new Intent(this, DisclamerPage.class);
                intent.putExtra("activityname", "pgspage");
                startActivity(intent);
                finish();
                break;
            case R.id.spravkalink:
                saveSettings();
                intent = new Intent(this, InfoPage.class);
                intent.putExtra("activityname", "pgspage");
                startActivity(intent);
                finish();
                break;
        }
    }


    /**
     * Looks the sliders up again rather than trusting the fields, then writes all five values as
     * strings. The cost is stored as typed, with no check; onCreate checks it on the next load.
     * apply() commits in the background, so the write does not block the click that triggered it.
     */
    public void saveSettings() {
        String costpgs;
        EditText costpgsEdit = (EditText) findViewById(R.id.costpgs);
        costpgs = costpgsEdit.getText().toString();
        gravelSeek = (SeekBar) findViewById(R.id.graveldolya);
        gravelProgress = gravelSeek.getProgress();
        pustSeek = (SeekBar) findViewById(R.id.pgspust);
        pustProgress = pustSeek.getProgress();
        moistureSeek = (SeekBar) findViewById(R.id.pgsvlaga);
        moistureProgress = moistureSeek.getProgress();
        nasPltSeek = (SeekBar) findViewById(R.id.pgsnasplt);
        nasPltProgress = nasPltSeek.getProgress();
        SharedPreferences.Editor ed = getSharedPreferences("dannye", MODE_PRIVATE).edit();
        ed.putString("GravelDolyaProgress", String.valueOf(gravelProgress));
        ed.putString("PGSPustProgress", String.valueOf(pustProgress));
        ed.putString("PGSVlagaProgress", String.valueOf(moistureProgress));
        ed.putString("PGSNasPltProgress", String.valueOf(nasPltProgress));
        ed.putString("costpgs", costpgs);
        ed.apply();
    }


    /**
     * Moving the sliders fires the shared listener, so the labels update without an explicit call.
     * saveSettings runs last so the stored values match the reset screen.
     */
    public void resetDefaults() {
        gravelSeek.setProgress(defaultGravel);
        pustSeek.setProgress(defaultPust);
        moistureSeek.setProgress(defaultMoisture);
        nasPltSeek.setProgress(defaultNasPlt);
        EditText costpgsEdit = (EditText) findViewById(R.id.costpgs);
        costpgsEdit.setText(getResources().getString(R.string.costpgs));
        saveSettings();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.nazadbutton:
                saveSettings();
                // Back and forward navigation use implicit intent actions rather than class
                // references, so the targets are resolved by their manifest filters.
                intent = new Intent("org.example.concrete.cementpage");
                startActivity(intent);
                finish();
                break;
            case R.id.umolbutton:
                // This is the only button that stays on this screen; it restores the defaults and
                // saves them.
                resetDefaults();
                break;
            case R.id.daleebutton:
                saveSettings();
                intent = new Intent("org.example.concrete.resultpgspage");
                startActivity(intent);
                finish();
                break;
            // The five help buttons differ only in the "spravkaid" extra, which tells Spravka
            // which entry to show.
            case R.id.vopr51:
                saveSettings();
                intent = new Intent(this, Spravka.class);
                intent.putExtra("activityname", "pgspage");
                intent.putExtra("spravkaid", "51");
                startActivity(intent);
                finish();
                break;
            case R.id.vopr52:
                saveSettings();
                intent = new Intent(this, Spravka.class);
                intent.putExtra("activityname", "pgspage");
                intent.putExtra("spravkaid", "52");
                startActivity(intent);
                finish();
                break;
            case R.id.vopr53:
                saveSettings();
                intent = new Intent(this, Spravka.class);
                intent.putExtra("activityname", "pgspage");
                intent.putExtra("spravkaid", "53");
                startActivity(intent);
                finish();
                break;
            case R.id.vopr54:
                saveSettings();
                intent = new Intent(this, Spravka.class);
                intent.putExtra("activityname", "pgspage");
                intent.putExtra("spravkaid", "54");
                startActivity(intent);
                finish();
                break;
            case R.id.vopr55:
                saveSettings();
                intent = new Intent(this, Spravka.class);
                intent.putExtra("activityname", "pgspage");
                intent.putExtra("spravkaid", "55");
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pgs_page);
        AppUtils mAppUtils = new AppUtils();
        // The device's ANDROID_ID is sent with the page name through AppUtils.sendLog.
        String android_id = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        mAppUtils.sendLog(android_id, "pgspage");
        String spravkaRemovingAds = getResources().getString(R.string.adsremovingunavailable);
        // The help link is hidden when the localized ads-removal string starts with "A".
        String firstLetter = spravkaRemovingAds.substring(0, 1);
        if (firstLetter.equals("A")) {
            TextView spravkalink = (TextView) findViewById(R.id.spravkalink);
            spravkalink.setVisibility(View.INVISIBLE);
        }
        SharedPreferences mSettings = getSharedPreferences("dannye", MODE_PRIVATE);
        EditText costpgsEdit = (EditText) findViewById(R.id.costpgs);
        String costpgs = getResources().getString(R.string.costpgs);
        // Start from the defaults, so a key that was never saved leaves its default in place.
        gravelProgress = defaultGravel;
        pustProgress = defaultPust;
        moistureProgress = defaultMoisture;
        nasPltProgress = defaultNasPlt;
        // counts stored values that failed validation and were replaced by defaults
        Byte errorcount = 0;
        if (mSettings.contains("costpgs")) {
            costpgs = mSettings.getString("costpgs", costpgs);
            // Accepts 1 to 5 digits with no leading zero, i.e. 1..99999. Anything else, including
            // an empty string, falls back to the resource default.
            if (!costpgs.matches("[1-9][0-9]{0,4}")) {
                costpgs = getResources().getString(R.string.costpgs);
                errorcount++;
            }
        }
        costpgsEdit.setText(costpgs);
        if (mSettings.contains("GravelDolyaProgress")) {
            String gravelDolyaProgressStr = mSettings.getString("GravelDolyaProgress", String.valueOf(defaultGravel));
            // Matches exactly 0..60: a single digit, 10..59, or 60. A value outside the slider
            // range or one that is not a number is rejected before parseInt, so parseInt cannot
            // throw here.
            if (!gravelDolyaProgressStr.matches("([0-9])|([1-5][0-9])|(60)")) {
                gravelProgress = defaultGravel;
                errorcount++;
            } else {
                gravelProgress = Integer.parseInt(gravelDolyaProgressStr);
            }
        }
        if (mSettings.contains("PGSPustProgress")) {
            String pustProgressStr = mSettings.getString("PGSPustProgress", String.valueOf(defaultPust));
            // Matches 0..40, which is the range of maxPust.
            if (!pustProgressStr.matches("([0-9])|([1-3][0-9])|(40)")) {
                pustProgress = defaultPust;
                errorcount++;
            } else {
                pustProgress = Integer.parseInt(pustProgressStr);
            }
        }
        if (mSettings.contains("PGSVlagaProgress")) {
            String vlagaProgressStr = mSettings.getString("PGSVlagaProgress", String.valueOf(defaultMoisture));
            // Matches 0..15, which is the range of maxMoisture.
            if (!vlagaProgressStr.matches("([0-9])|(1[0-5])")) {
                moistureProgress = defaultMoisture;
                errorcount++;
            } else {
                moistureProgress = Integer.parseInt(vlagaProgressStr);
            }
        }
        if (mSettings.contains("PGSNasPltProgress")) {
            String pgsNasPltProgressStr = mSettings.getString("PGSNasPltProgress", String.valueOf(defaultNasPlt));
            // Matches 0..70, which is the range of maxNasPlt.
            if (!pgsNasPltProgressStr.matches("([0-9])|([1-6][0-9])|(70)")) {
                nasPltProgress = defaultNasPlt;
                errorcount++;
            } else {
                nasPltProgress = Integer.parseInt(pgsNasPltProgressStr);
            }
        }
        gravelSeek = (SeekBar) findViewById(R.id.graveldolya);
        // setMax runs before setProgress so the restored value is placed within this bar's own
        // range.
        gravelSeek.setMax(maxGravel);
        gravelSeek.setProgress(gravelProgress);
        // The listener is attached after setProgress on purpose: attached earlier, it would call
        // updateLabels while the label fields are still null.
        gravelSeek.setOnSeekBarChangeListener(progressListener);
        pustSeek = (SeekBar) findViewById(R.id.pgspust);
        pustSeek.setMax(maxPust);
        pustSeek.setProgress(pustProgress);
        pustSeek.setOnSeekBarChangeListener(progressListener);
        moistureSeek = (SeekBar) findViewById(R.id.pgsvlaga);
        moistureSeek.setMax(maxMoisture);
        moistureSeek.setProgress(moistureProgress);
        moistureSeek.setOnSeekBarChangeListener(progressListener);
        nasPltSeek= (SeekBar) findViewById(R.id.pgsnasplt);
        nasPltSeek.setMax(maxNasPlt);
        nasPltSeek.setProgress(nasPltProgress);
        nasPltSeek.setOnSeekBarChangeListener(progressListener);
        gravelLabel = (TextView) findViewById(R.id.textView51);
        pustLabel = (TextView) findViewById(R.id.textView52);
        moistureLabel = (TextView) findViewById(R.id.textView53);
        nasPltLabel = (TextView) findViewById(R.id.textView54);
        // Called explicitly because the setProgress calls above ran before the listener existed,
        // so no label has been drawn yet.
        updateLabels();
        nazadButton = (Button) findViewById(R.id.nazadbutton);
        nazadButton.setOnClickListener(this);
        daleeButton = (Button) findViewById(R.id.daleebutton);
        daleeButton.setOnClickListener(this);
        umolButton = (Button) findViewById(R.id.umolbutton);
        umolButton.setOnClickListener(this);
        // The five help buttons share this activity's onClick and are told apart by view id.
        vopr51Button = (Button) findViewById(R.id.vopr51);
        vopr52Button = (Button) findViewById(R.id.vopr52);
        vopr53Button = (Button) findViewById(R.id.vopr53);
        vopr54Button = (Button) findViewById(R.id.vopr54);
        vopr55Button = (Button) findViewById(R.id.vopr55);
        vopr51Button.setOnClickListener(this);
        vopr52Button.setOnClickListener(this);
        vopr53Button.setOnClickListener(this);
        vopr54Button.setOnClickListener(this);
        vopr55Button.setOnClickListener(this);
    }
}
