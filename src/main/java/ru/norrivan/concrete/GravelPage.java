/*
 * Runs one input screen of a multi-step calculator: a type spinner, a fraction spinner, a cost
 * field and five seek bars, whose raw progress values are shown as scaled figures in labels.
 * onCreate restores each input from the "dannye" preferences, checks every stored string against a
 * pattern, and falls back to a default when the check fails. It then wires the seek bars to
 * updateLabels and the buttons to onClick. Every navigation path (forward, back, a help question
 * or one of the getspravka links) first calls saveSettings, which writes the current inputs under
 * the same keys onCreate reads back, and then finishes this screen.
 */
package ru.norrivan.concrete;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import ru.norrivan.concrete10.R;

public class GravelPage extends AppCompatActivity implements View.OnClickListener{
    Button nextButton, backButton, resetButton, questionButton1, questionButton2, questionButton3, questionButton4, questionButton5, questionButton6, questionButton7, questionButton8;
    Spinner gravelTypeSpinner;
    Spinner fractionSpinner;
    TextView voidLabel, moistureLabel, clayLabel, nasPltLabel, strengthLabel;
    /**
     * Each seek bar has min, default and max constants. onCreate applies the max with setMax, the
     * defaults are used when no valid saved value exists, and resetToDefaults applies the defaults
     * directly.
     */
    final int voidMin = 0, voidDefault = 10, voidMax = 35;
    /**
     * The progress fields hold the last raw progress read from the matching seek bar. updateLabels
     * and saveSettings both refresh them from the widgets before using them.
     */
    int voidProgress;
    final int moistureMin = 0, moistureDefault = 2, moistureMax = 10;
    int moistureProgress;
    final int clayMin = 0, clayDefault = 1, clayMax = 5;
    int clayProgress;
    final int nasPltMin = 0, nasPltDefault = 15, nasPltMax = 50;
    int nasPltProgress;
    final int firmMin = 0, firmDefault = 8, firmMax = 12;
    int firmProgress;
    SeekBar voidSeekBar, moistureSeekBar, claySeekBar, nasPltSeekBar, firmSeekBar;

    /**
     * One listener is shared by all five bars. Any change, whether from the user or from a
     * setProgress call, redraws every label.
     */
    private SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    		updateLabels();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    public GravelPage() {
    	
    }
    
    /**
     * Reads all five bars, pushes any value outside its bounds back into range, and writes each
     * label as a localized caption plus a derived figure. It needs the bar and label fields that
     * onCreate assigns, so it must not run before they are set.
     */
    private void updateLabels(){
        voidProgress = voidSeekBar.getProgress();
        moistureProgress = moistureSeekBar.getProgress();
        clayProgress = claySeekBar.getProgress();
        nasPltProgress = nasPltSeekBar.getProgress();
        firmProgress = firmSeekBar.getProgress();

        String gravelVoid = getResources().getString(R.string.textgravelpust);
        String gravelMoisture = getResources().getString(R.string.textgravelvlaga);
        String gravelClay = getResources().getString(R.string.textgravelglina);
        String gravelNasPlt = getResources().getString(R.string.textgravelnasplt);
        String gravelStrength = getResources().getString(R.string.textgravelfirm);
        String densityUnit = getResources().getString(R.string.textkgm);
    	
        // Clamping calls setProgress, which fires progressListener and re-enters this method with
        // the corrected value.
        if (voidProgress < voidMin) {
        	voidSeekBar.setProgress(voidMin);
        }
        if (voidProgress > voidMax) {
        	voidSeekBar.setProgress(voidMax);
        }

        // The label shows progress plus 30 percent. The default 10 shows 40%, and the range 0..35
        // shows 30%..65%.
        voidLabel.setText(gravelVoid +" ("+String.valueOf(voidProgress + 30) + "%)");
        
        if (moistureProgress < moistureMin) {
        	moistureSeekBar.setProgress(moistureMin);
        }
        if (moistureProgress > moistureMax) {
        	moistureSeekBar.setProgress(moistureMax);
        }

        // Moisture and clay are shown as the raw progress, in percent.
        moistureLabel.setText(gravelMoisture +" ("+String.valueOf(moistureProgress) + "%)");
        
        if (clayProgress < clayMin) {
        	claySeekBar.setProgress(clayMin);
        }
        if (clayProgress > clayMax) {
        	claySeekBar.setProgress(clayMax);
        }
        
        clayLabel.setText(gravelClay +" ("+String.valueOf(clayProgress) + "%)");

        if (nasPltProgress < nasPltMin) {
            nasPltSeekBar.setProgress(nasPltMin);
        }
        if (nasPltProgress > nasPltMax) {
            nasPltSeekBar.setProgress(nasPltMax);
        }

        // The figure is progress times 10 plus 1300, in the unit string. The default 15 shows
        // 1450, and the range 0..50 spans 1300..1800.
        nasPltLabel.setText(gravelNasPlt +" ("+String.valueOf(nasPltProgress * 10 + 1300) + " "+ densityUnit +")");

        if (firmProgress < firmMin) {
            firmSeekBar.setProgress(firmMin);
        }
        if (firmProgress > firmMax) {
            firmSeekBar.setProgress(firmMax);
        }

        // The grade is "M" followed by progress times 100 plus 200. The default 8 gives M1000, and
        // the range 0..12 spans M200..M1400.
        strengthLabel.setText(gravelStrength +" (M"+String.valueOf(firmProgress * 100 + 200)+")");
    	
    }
    
    /**
     * Handles three link views. Each one saves the form, opens its page with "activityname" set to
     * "gravelpage" so that page can return here, and finishes this screen.
     */
    public void getspravka(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.aboutlink:


                saveSettings();

                intent = new Intent(this, DisclamerPage.class);
                intent.putExtra("activityname", "gravelpage");
                startActivity(intent);
                finish();

                break;
            case R.id.spravkalink:


                saveSettings();
                intent = new Intent(this, InfoPage.class);
                intent.putExtra("activityname", "gravelpage");
                startActivity(intent);
                finish();

                break;
            case R.id.changelanguage:
            	saveSettings();

                intent = new Intent(this, ChLangPage.class);
                intent.putExtra("activityname", "gravelpage");
                startActivity(intent);
                finish();
            default:
        }
    }



	 /**
	  * Re-finds every widget by id, reassigns the fields, and reads each current value. It then
	  * stores eight strings under the keys that onCreate validates later. apply() updates the
	  * in-memory preferences at once and writes them to disk in the background.
	  */
	 public void saveSettings() {
	    	
	    	//Считывание данных из элементов формы
       	gravelTypeSpinner = (Spinner) findViewById(R.id.tipgravel);
        String gravelType = gravelTypeSpinner.getSelectedItem().toString();
             	
        fractionSpinner = (Spinner) findViewById(R.id.frakciya);
       	String frakciya = fractionSpinner.getSelectedItem().toString();
       	// Turns the fraction text into a short code. Dashes are removed, the first three
       	// characters are kept, and four known codes are mapped to "1".."4". For example, an item
       	// beginning "5-10" becomes "510" and then "1". Any other text is stored as its three
       	// characters. Fewer than three characters left after removing dashes makes substring
       	// throw.
       	frakciya = frakciya.replace("-", "");
       	frakciya = frakciya.substring(0, 3);
       	if (frakciya.matches("510")) {
       	frakciya = "1";
       	}
       	if (frakciya.matches("520")) {
       	frakciya = "2";
       	}
       	if (frakciya.matches("204")) {
       	frakciya = "3";
       	}
       	if (frakciya.matches("407")) {
       	frakciya = "4";
       	}
       	
       	EditText costgravel = (EditText) findViewById(R.id.costgravel);
       	// The cost is stored exactly as typed. Its format is only checked when onCreate reads it
       	// back.
       	String cost = costgravel.getText().toString();
       	
       	voidSeekBar = (SeekBar) findViewById(R.id.gravelpust);
       	voidProgress = voidSeekBar.getProgress();
       	
       	moistureSeekBar = (SeekBar) findViewById(R.id.gravelvlaga);
       	moistureProgress = moistureSeekBar.getProgress();
       	
       	claySeekBar = (SeekBar) findViewById(R.id.gravelglina);
       	clayProgress = claySeekBar.getProgress();

        nasPltSeekBar = (SeekBar) findViewById(R.id.gravelnasplt);
        nasPltProgress = nasPltSeekBar.getProgress();

        firmSeekBar = (SeekBar) findViewById(R.id.gravelfirm);
        firmProgress = firmSeekBar.getProgress();

       	//Сохранение данных на устройстве
       		    SharedPreferences sPref = getSharedPreferences("dannye", MODE_PRIVATE);
       		    SharedPreferences.Editor ed = sPref.edit();
       		    ed.putString("tipgravel", gravelType); 
                ed.putString("frakciya", frakciya); 
                // Raw progress values are stored as decimal strings, which is the form the
                // onCreate patterns expect.
                ed.putString("GravelPustProgress", String.valueOf(voidProgress));
                ed.putString("GravelVlagaProgress", String.valueOf(moistureProgress));
                ed.putString("GravelGlinaProgress", String.valueOf(clayProgress));
                ed.putString("GravelNasPltProgress", String.valueOf(nasPltProgress));
                ed.putString("GravelFirmProgress", String.valueOf(firmProgress));
       		    ed.putString("costgravel", cost);

       		    ed.apply();
	 }
    
    /**
     * Each setProgress call fires progressListener, so the labels refresh as the bars move. The
     * cost field takes its resource default, and saveSettings then persists all the defaults at
     * once. The spinner and bar fields must already be assigned by onCreate.
     */
    public void resetToDefaults()
    {
        gravelTypeSpinner.setSelection(0);
        fractionSpinner.setSelection(1);
        voidSeekBar.setProgress(voidDefault);
        moistureSeekBar.setProgress(moistureDefault);
        claySeekBar.setProgress(clayDefault);
        nasPltSeekBar.setProgress(nasPltDefault);
        firmSeekBar.setProgress(firmDefault);
        EditText costgravel = (EditText) findViewById(R.id.costgravel);
        costgravel.setText(getResources().getString(R.string.costgravel));
    	
    	saveSettings();
    }
    
	/**
	 * Reset keeps the user on this screen. Every other case saves the form first, because finish()
	 * discards the widgets and their values.
	 */
	@Override
	public void onClick(View v){
		Intent intent;
        switch (v.getId()) {
            case R.id.umolbutton:
            	resetToDefaults();
            	break;

            case R.id.daleebutton:
            	//сохраняем настройки на форме
            	saveSettings();

            	//передаем активность песка
                startActivity(new Intent("ru.example.concrete.sandpage"));
                finish();
            	break;

            case R.id.nazadbutton:
            	saveSettings();

                startActivity(new Intent("ru.example.concrete.cementpage"));
                finish();
            	break;
    
            case R.id.vopr31:
            	saveSettings();
                intent = new Intent(this, Spravka.class);
                intent.putExtra("activityname", "gravelpage");
                // Each help button, vopr31..vopr38, opens Spravka with the matching "spravkaid"
                // from "31" to "38", plus "gravelpage" so Spravka can return here.
                intent.putExtra("spravkaid", "31");  
                startActivity(intent);
                finish();
            	break;
            	
            case R.id.vopr32:
            	saveSettings();
                intent = new Intent(this, Spravka.class);
                intent.putExtra("activityname", "gravelpage");
                intent.putExtra("spravkaid", "32");  
                startActivity(intent);
                finish();
            	break;
            	
            case R.id.vopr33:
            	saveSettings();
                intent = new Intent(this, Spravka.class);
                intent.putExtra("activityname", "gravelpage");
                intent.putExtra("spravkaid", "33");  
                startActivity(intent);
                finish();
            	break;
            	
            case R.id.vopr34:
            	saveSettings();
                intent = new Intent(this, Spravka.class);
                intent.putExtra("activityname", "gravelpage");
                intent.putExtra("spravkaid", "34");  
                startActivity(intent);
                finish();
            	break;
            	
            case R.id.vopr35:
            	saveSettings();
                intent = new Intent(this, Spravka.class);
                intent.putExtra("activityname", "gravelpage");
                intent.putExtra("spravkaid", "35");  
                startActivity(intent);
                finish();
            	break;
            	
            case R.id.vopr36:
            	saveSettings();
                intent = new Intent(this, Spravka.class);
                intent.putExtra("activityname", "gravelpage");
                intent.putExtra("spravkaid", "36");  
                startActivity(intent);
                finish();
            	break;
            	
            case R.id.vopr37:
            	saveSettings();
                intent = new Intent(this, Spravka.class);
                intent.putExtra("activityname", "gravelpage");
                intent.putExtra("spravkaid", "37");  
                startActivity(intent);
                finish();
            	break;
            	
            case R.id.vopr38:
            	saveSettings();
                intent = new Intent(this, Spravka.class);
                intent.putExtra("activityname", "gravelpage");
                intent.putExtra("spravkaid", "38");  
                startActivity(intent);
                finish();
            	break;
    	
        }
	}

 
	/**
	 * Order matters here. The fields get their defaults first, then each saved value that passes
	 * its pattern replaces its default, and only then do the bars get their max and progress. Each
	 * listener is attached after the initial setProgress, so no update fires before the label
	 * views are found. updateLabels runs once both the bars and the labels are assigned.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.gravel_page);
    	Byte errorcount = 0;

    	String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
    			Settings.Secure.ANDROID_ID);

        // Logs this device's ANDROID_ID with the screen name.
        new AppUtils().sendLog(android_id,"gravelpage");

    	String adsremoving =getResources().getString(R.string.adsremovingunavailable);
    	// When the resource string begins with "A", the view with id spravkalink is hidden.
    	// INVISIBLE keeps its place in the layout.
    	if (adsremoving.substring(0, 1).equals("A")) {
        	TextView aboutlink = (TextView) findViewById(R.id.spravkalink);
        	aboutlink.setVisibility(View.INVISIBLE);
    	}

    	//считываем элементы на форме в переменные 
        gravelTypeSpinner = (Spinner) findViewById(R.id.tipgravel);
        ArrayAdapter gravelTypeAdapter = (ArrayAdapter)gravelTypeSpinner.getAdapter();
        fractionSpinner = (Spinner) findViewById(R.id.frakciya);
        SharedPreferences sPref = getSharedPreferences("dannye", MODE_PRIVATE);
        EditText costgravel = (EditText) findViewById(R.id.costgravel);
	    
        //Объявление строковых переменных для возможных ответов
        String r1s = getResources().getString(R.string.grtype1);
        String r2s = getResources().getString(R.string.grtype2);
        String r3s = getResources().getString(R.string.grtype3);
        String fr1 = getResources().getString(R.string.frakciya1);
        String fr2 = getResources().getString(R.string.frakciya2);
        String fr3 = getResources().getString(R.string.frakciya3);
        String fr4 = getResources().getString(R.string.frakciya4);
        Byte defaultFractionPosition = 2;
	    
        String st1;
        String st3;
        Byte fractionPosition;

	    //считывание настроек требует инициализации строковых переменных для хранения считанных настроек и других значений, например, введённое пользователем
        String anotherparameter;
        //значение по умолчанию
        String costgravels = getResources().getString(R.string.costgravel);
        
        final String tipgravel = "tipgravel";
        final String frakciya = "frakciya";
        final String GravelPustProgress = "GravelPustProgress";
        final String GravelVlagaProgress = "GravelVlagaProgress";
        final String GravelGlinaProgress = "GravelGlinaProgress";
        final String GravelNasPltProgress = "GravelNasPltProgress";
        final String GravelFirmProgress = "GravelFirmProgress";
        final String costgravelName = "costgravel";
        
        // The fields start from their defaults. Each saved value below replaces its default only
        // if it passes that value's pattern.
        voidProgress = voidDefault;
    	moistureProgress = moistureDefault;
    	clayProgress = clayDefault;
        nasPltProgress = nasPltDefault;
        firmProgress = firmDefault;
        

        //считывание настроек
        if (sPref.contains(costgravelName)) {
        	costgravels = sPref.getString(costgravelName,  costgravels);
            // The cost must be one to five digits with no leading zero, that is 1..99999.
            // Otherwise the resource default is used and errorcount is incremented.
            if (!costgravels.matches("[1-9][0-9]{0,4}")) {
            	costgravels = getResources().getString(R.string.costgravel);
            	errorcount++;
            }
        }

        costgravel.setText(costgravels);
        
        if (sPref.contains(tipgravel)) {
        	st1 = sPref.getString(tipgravel, r1s);
        	// The three type strings are joined into a regex alternation, so the saved value must
        	// equal one of them in full. If it does not, the first type is used.
        	if(!st1.matches(r1s + "|" + r2s + "|" + r3s)){
        		errorcount++;
        		st1 = r1s; 
            }
            gravelTypeSpinner.setSelection(gravelTypeAdapter.getPosition(st1));
	    }
        
        if (sPref.contains(frakciya)) {//считываем значение на будущее
        	st3 = sPref.getString(frakciya, fr2);
            // Each later test overrides the earlier ones, so the last matching string wins, and no
            // match leaves position 2. The resource strings are used as regex patterns, not
            // compared literally.
            fractionPosition = st3.matches(fr1) ? (byte) 0 : defaultFractionPosition;
            fractionPosition = st3.matches(fr2) ? (byte) 1 : fractionPosition;
            fractionPosition = st3.matches(fr3) ? (byte) 2 : fractionPosition;
            fractionPosition = st3.matches(fr4) ? (byte) 3 : fractionPosition;
            fractionSpinner.setSelection(fractionPosition);
        }
        
        if (sPref.contains(GravelPustProgress)) {//считываем значение на будущее
        	anotherparameter = sPref.getString(GravelPustProgress, String.valueOf(voidDefault));
            // With the constants, this pattern becomes "([0-9])|([1-2][0-9])|(3[0-5])", which
            // accepts 0..35. The tens range starts at voidDefault/10.
            if (!anotherparameter.matches("(["+String.valueOf(voidMin)+"-9])|(["+String.valueOf(voidDefault/10)+"-"+String.valueOf(voidMax/10-1)+"][0-9])|("+String.valueOf(voidMax/10)+"["+String.valueOf(voidMin)+"-"+String.valueOf(voidMax%10)+"])")) {
            	voidProgress = voidDefault;
            	errorcount++;
            }
            else {
        	voidProgress = Integer.parseInt(anotherparameter);
            }
        }

        if (sPref.contains(GravelVlagaProgress)) {//считываем значение на будущее
        	anotherparameter = sPref.getString(GravelVlagaProgress, String.valueOf(moistureDefault));
            // With the constants, this pattern becomes "([0-9])|(10)", which accepts 0..10.
            if (!anotherparameter.matches("(["+String.valueOf(moistureMin)+"-9])|("+String.valueOf(moistureMax/10)+String.valueOf(moistureMin)+")")) {
            	moistureProgress = moistureDefault;
            	errorcount++;
            }
            else {
        	moistureProgress = Integer.parseInt(anotherparameter);
            }
        }


        if (sPref.contains(GravelGlinaProgress)) {//считываем значение на будущее
        	anotherparameter = sPref.getString(GravelGlinaProgress, String.valueOf(clayDefault));
            // With the constants, this pattern becomes "[0-5]", a single digit from 0 to 5.
            if (!anotherparameter.matches("["+String.valueOf(clayMin)+"-"+String.valueOf(clayMax)+"]")) {
            	clayProgress = clayDefault;
            	errorcount++;
            }
            else {
        	clayProgress = Integer.parseInt(anotherparameter);
            }
        }

        if (sPref.contains(GravelNasPltProgress)) {//считываем значение на будущее
        	anotherparameter = sPref.getString(GravelNasPltProgress, String.valueOf(nasPltDefault));
            // Evaluates to "([0-9])|([1-4][0-9])|(5[0-0])", which accepts 0 to 50. The tens range
            // again starts at nasPltDefault/10.
            if (!anotherparameter.matches("(["+String.valueOf(nasPltMin)+"-9])|(["+String.valueOf(nasPltDefault/10)+"-"+String.valueOf(nasPltMax/10-1)+"][0-9])|("+String.valueOf(nasPltMax/10)+"["+String.valueOf(nasPltMin)+"-"+String.valueOf(nasPltMax%10)+"])")) {
            	nasPltProgress = nasPltDefault;
                errorcount++;
            }
            else {
            nasPltProgress = Integer.parseInt(anotherparameter);
            }
        }

        if (sPref.contains(GravelFirmProgress)) {//считываем значение на будущее
            anotherparameter = sPref.getString(GravelFirmProgress, String.valueOf(firmDefault));
            // With the constants, this pattern becomes "([0-9])|(1[0-2])", which accepts 0..12.
            // The leading "1" is literal, so it only fits while firmMax stays between 10 and 19.
            if (!anotherparameter.matches("(["+String.valueOf(firmMin)+"-9])|(1["+String.valueOf(firmMin)+"-"+String.valueOf(firmMax%10)+"])")) {
                firmProgress = firmDefault;
                errorcount++;
            }
            else {
                firmProgress = Integer.parseInt(anotherparameter);
            }
        }

    	
        voidSeekBar = (SeekBar)findViewById(R.id.gravelpust);
        // Each bar gets its max before its restored progress is set. The listener is attached
        // last, after the initial value is in place.
        voidSeekBar.setMax(voidMax);
        voidSeekBar.setProgress(voidProgress);
        voidSeekBar.setOnSeekBarChangeListener(progressListener);
        
        moistureSeekBar = (SeekBar)findViewById(R.id.gravelvlaga);
        moistureSeekBar.setMax(moistureMax);
        moistureSeekBar.setProgress(moistureProgress);
        moistureSeekBar.setOnSeekBarChangeListener(progressListener);

        claySeekBar = (SeekBar)findViewById(R.id.gravelglina);
        claySeekBar.setMax(clayMax);
        claySeekBar.setProgress(clayProgress);
        claySeekBar.setOnSeekBarChangeListener(progressListener);

        nasPltSeekBar = (SeekBar)findViewById(R.id.gravelnasplt);
        nasPltSeekBar.setMax(nasPltMax);
        nasPltSeekBar.setProgress(nasPltProgress);
        nasPltSeekBar.setOnSeekBarChangeListener(progressListener);

        firmSeekBar = (SeekBar)findViewById(R.id.gravelfirm);
        firmSeekBar.setMax(firmMax);
        firmSeekBar.setProgress(firmProgress);
        firmSeekBar.setOnSeekBarChangeListener(progressListener);
        
     // store a reference to the views
        voidLabel = (TextView)findViewById(R.id.textView33);
        moistureLabel = (TextView)findViewById(R.id.textView34);
        clayLabel = (TextView)findViewById(R.id.textView35);
        nasPltLabel = (TextView)findViewById(R.id.textView36);
        strengthLabel = (TextView)findViewById(R.id.textView37);
        
        // First render of all the labels, now that both the bars and the labels are assigned.
        updateLabels();
        
        backButton = (Button)findViewById(R.id.nazadbutton);
    	backButton.setOnClickListener(this);

        nextButton = (Button)findViewById(R.id.daleebutton);
    	nextButton.setOnClickListener(this);

        resetButton = (Button)findViewById(R.id.umolbutton);
    	resetButton.setOnClickListener(this);

        //SpravkaButtons part
        questionButton1 = (Button)findViewById(R.id.vopr31);
        questionButton2 = (Button)findViewById(R.id.vopr32);
        questionButton3 = (Button)findViewById(R.id.vopr33);
        questionButton4 = (Button)findViewById(R.id.vopr34);
        questionButton5 = (Button)findViewById(R.id.vopr35);
        questionButton6 = (Button)findViewById(R.id.vopr36);
        questionButton7 = (Button)findViewById(R.id.vopr37);
        questionButton8 = (Button)findViewById(R.id.vopr38);
    	questionButton1.setOnClickListener(this);
    	questionButton2.setOnClickListener(this);
    	questionButton3.setOnClickListener(this);
    	questionButton4.setOnClickListener(this);
    	questionButton5.setOnClickListener(this);
    	questionButton6.setOnClickListener(this);
    	questionButton7.setOnClickListener(this);
    	questionButton8.setOnClickListener(this);
    }

}
