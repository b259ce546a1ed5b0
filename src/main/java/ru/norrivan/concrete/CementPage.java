/*
 * Lets the user set the cement inputs (a cost field, a brand spinner, a plasticizer spinner and
 * four seek bars) and keeps them in the "dannye" SharedPreferences file between visits. onCreate
 * reads each saved string, checks it against a pattern, falls back to the defaults when it fails,
 * and pushes the values into the widgets. updateLabels turns each bar position into the quantity
 * shown beside it. Every way of leaving the page first calls saveState and then finishes this
 * activity, so the next page reads the stored values. resetDefaults puts the widgets back to their
 * defaults and saves them at once.
 */
package ru.norrivan.concrete;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import ru.norrivan.concrete10.R;

public class CementPage extends AppCompatActivity implements OnClickListener{
	
	SeekBar nasPltSeekBar;	
	SeekBar ngctSeekBar;
	SeekBar srokSeekBar;
	SeekBar tempSeekBar;
	TextView nasPltLabel;	
	TextView ngctLabel;
	TextView shelfLifeLabel;
	TextView tempLabel;
	Button question21Button;
	Button question22Button;
	Button question23Button;
	Button question24Button;
	Button question25Button;
	Button question26Button;
	Button question27Button;
	Button nextButton;
	Button backButton;
	Button defaultButton;
	Spinner cementBrandSpinner;
	Spinner plasticizerSpinner;
	/**
	 * These copy the bar positions; updateLabels and saveState refresh them from the bars, and
	 * onCreate uses them only to carry loaded values into setProgress.
	 */
	int nasPltProgress;	
	int ngctProgress;
	int srokProgress;
	int tempProgress;
	/**
	 * Each max goes to SeekBar.setMax. Each default is both the fallback for a missing or invalid
	 * saved value and what resetDefaults restores. The mins are used only by the range checks in
	 * updateLabels.
	 */
	final int nasPltMin =0;
	final int nasPltDefault =25;
	final int nasPltMax =95;
	final int ngctMin=0;
	final int ngctDefault=6;
	final int ngctMax=12;
	final int srokMin=0;
	final int srokDefault=0;
	final int srokMax=5;
	final int tempMin=0;
	final int tempDefault=15;
	final int tempMax=30;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cement_page);
		
		// The device ANDROID_ID and the page tag "cementpage" are passed to AppUtils.sendLog.
		String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);  
				AppUtils appUtils = new AppUtils();
				
				appUtils.sendLog(android_id,"cementpage");
				
				// When the first character of the adsremovingunavailable string is "A", the
				// spravkalink view is hidden with INVISIBLE, so it still takes up its space in the
				// layout.
				String adsremoving =this.getResources().getString(R.string.adsremovingunavailable);
				String firstLetter=adsremoving.substring(0,1);
				if(firstLetter.equals("A")){
					TextView spravkalink = (TextView) findViewById(R.id.spravkalink);
					spravkalink.setVisibility(View.INVISIBLE);
				}
				
		cementBrandSpinner = (Spinner) findViewById(R.id.markacementa);
		// The brand spinner's own adapter turns a saved brand string into a spinner position
		// further down.
		ArrayAdapter cementBrandAdapter = (ArrayAdapter) cementBrandSpinner.getAdapter();
		plasticizerSpinner = (Spinner) findViewById(R.id.plastifikator);
		SharedPreferences dannyepref = getSharedPreferences("dannye", Context.MODE_PRIVATE);
		final String mcm300 = this.getResources().getString(R.string.mcm300);
		final String mcm400 = this.getResources().getString(R.string.mcm400);
		final String mcm500 = this.getResources().getString(R.string.mcm500);
		final String pl0 =this.getResources().getString(R.string.pl0);
		final String pl1 = this.getResources().getString(R.string.pl1);
		final String pl2 = this.getResources().getString(R.string.pl2);
		final String pl3 = this.getResources().getString(R.string.pl3);
		final String pl4 = this.getResources().getString(R.string.pl4);
		EditText costcem = (EditText) findViewById(R.id.costcem);
		String  costcemdefault = this.getResources().getString(R.string.costcem);
		String spinmcm = mcm400;
		int pos_brand = 0;
		// The defaults stay in effect when a key is absent.
		nasPltProgress = nasPltDefault;	
		ngctProgress = ngctDefault;
		srokProgress = srokDefault;
		tempProgress = tempDefault;
		// counts saved values that failed validation and were replaced by defaults
		Byte failsum = 0;
		
		// A saved cost must be 1 to 9999 with no leading zero. For example "250" is kept, while
		// "0250" or "12000" is replaced by the costcem resource value and counted in failsum.
		if(dannyepref.contains("costcem")){
			String costcemsohr =dannyepref.getString("costcem", costcemdefault);
			if(costcemsohr.matches("[1-9][0-9]{0,3}")){costcemdefault = costcemsohr;}
			else{costcemdefault = this.getResources().getString(R.string.costcem);failsum=(byte) (failsum+1);}
		
		}
		costcem.setText(costcemdefault);
		
		if(dannyepref.contains("markacementa")){
			spinmcm = dannyepref.getString("markacementa", spinmcm);
			// The allowed-brand pattern joins the three resource strings with "|". Any other saved
			// value is counted and replaced by mcm400 before its spinner position is looked up.
			if(!spinmcm.matches(mcm300+"|"+mcm400+"|"+mcm500)){failsum=(byte) (failsum+1);spinmcm=mcm400;}
			pos_brand = cementBrandAdapter.getPosition(spinmcm); 
			cementBrandSpinner.setSelection(pos_brand);
			}
		
		// The saved value is tested against pl0 to pl4 in turn. A later match overrides an earlier
		// one, and no match leaves position 0.
		if(dannyepref.contains("plastifikator")){
		String spinpl = dannyepref.getString("plastifikator",pl0);
		int pos_plast=0;
		if(spinpl.matches(pl0)){pos_plast = 0;}
		if(spinpl.matches(pl1)){pos_plast = 1;}
		if(spinpl.matches(pl2)){pos_plast = 2;}
		if(spinpl.matches(pl3)){pos_plast = 3;}
		if(spinpl.matches(pl4)){pos_plast = 4;}
		plasticizerSpinner.setSelection(pos_plast);
		}
		
		String tek_prog;
		if(dannyepref.contains("NasPltProgress")) {
		tek_prog = dannyepref.getString("NasPltProgress",String.valueOf(nasPltDefault));
		// Accepts 0 to 95 with no leading zero: a single digit, 10 to 89, or 90 to 95. For example
		// "96" or "05" falls back to 25.
		if(!tek_prog.matches("([0-9])|([1-8][0-9])|(9[0-5])")){tek_prog = String.valueOf(nasPltDefault);failsum=(byte) (failsum+1);}
		nasPltProgress = Integer.parseInt(tek_prog);}
		
		if(dannyepref.contains("NGCTProgress")) {
			tek_prog = dannyepref.getString("NGCTProgress",String.valueOf(ngctDefault));
			// Accepts any one- or two-digit string.
			if(!tek_prog.matches("[0-9]{1,2}")){tek_prog = String.valueOf(ngctDefault);failsum=(byte) (failsum+1);}
		ngctProgress = Integer.parseInt(tek_prog);}
		
		if(dannyepref.contains("SrokPokupkiProgress")) {
			tek_prog = dannyepref.getString("SrokPokupkiProgress",String.valueOf(srokDefault));
			// Accepts a single digit from 0 to 5.
			if(!tek_prog.matches("[0-5]")){tek_prog = String.valueOf(srokDefault);failsum=(byte) (failsum+1);}
			
		srokProgress = Integer.parseInt(tek_prog);}
		
		if(dannyepref.contains("TempProgress")) {
			tek_prog = dannyepref.getString("TempProgress",String.valueOf(tempDefault));
			// Accepts 0 to 30: a single digit, 10 to 29, or 30.
			if(!tek_prog.matches("([0-9])|([12][0-9])|(30)")){tek_prog = String.valueOf(tempDefault);failsum=(byte) (failsum+1);}
			
		tempProgress = Integer.parseInt(tek_prog);}

		// Each bar gets its max and progress before its listener is attached. Otherwise
		// setProgress would call updateLabels while the other bars and the labels are still null.
		nasPltSeekBar = (SeekBar) findViewById(R.id.nasplt);
		nasPltSeekBar.setMax(nasPltMax);
		nasPltSeekBar.setProgress(nasPltProgress);
		nasPltSeekBar.setOnSeekBarChangeListener(seekBarListener);		
		
		ngctSeekBar = (SeekBar) findViewById(R.id.ngct);
		ngctSeekBar.setMax(ngctMax);
		ngctSeekBar.setProgress(ngctProgress);
		ngctSeekBar.setOnSeekBarChangeListener(seekBarListener);
		
		srokSeekBar = (SeekBar) findViewById(R.id.srokpokupki);
		srokSeekBar.setMax(srokMax);
		srokSeekBar.setProgress(srokProgress);
		srokSeekBar.setOnSeekBarChangeListener(seekBarListener);		

		
		tempSeekBar = (SeekBar) findViewById(R.id.temp);
		tempSeekBar.setMax(tempMax);
		tempSeekBar.setProgress(tempProgress);
		tempSeekBar.setOnSeekBarChangeListener(seekBarListener);
		
		nasPltLabel =(TextView)findViewById(R.id.textView23);		
		ngctLabel=(TextView)findViewById(R.id.textView24);
		shelfLifeLabel=(TextView)findViewById(R.id.textView22);
		tempLabel=(TextView)findViewById(R.id.textView27);
		// updateLabels reads all four bars and writes all four labels, so it can run only after
		// all eight views have been found.
		updateLabels();
				
		backButton = (Button) findViewById(R.id.nazadbutton);
		backButton.setOnClickListener(this);
		
		nextButton = (Button) findViewById(R.id.daleebutton);
		nextButton.setOnClickListener(this);
		
		defaultButton = (Button) findViewById(R.id.umolbutton);
		defaultButton.setOnClickListener(this);
		
		question21Button = (Button) findViewById(R.id.vopr21);
		question22Button = (Button) findViewById(R.id.vopr22);		
		question23Button = (Button) findViewById(R.id.vopr23);		
		question24Button = (Button) findViewById(R.id.vopr24);
		question25Button = (Button) findViewById(R.id.vopr25);
		question26Button = (Button) findViewById(R.id.vopr26);
		question27Button = (Button) findViewById(R.id.vopr27);
		
		// All seven question buttons, plus the back, next and defaults buttons, go to onClick,
		// which tells them apart by view id.
		question21Button.setOnClickListener(this);
		question22Button.setOnClickListener(this);
		question23Button.setOnClickListener(this);
		question24Button.setOnClickListener(this);
		question25Button.setOnClickListener(this);
		question26Button.setOnClickListener(this);
		question27Button.setOnClickListener(this);	
		
		}

    

	/**
	 * Any change to any bar, whether from the user or from setProgress, rewrites all four labels.
	 */
	private OnSeekBarChangeListener seekBarListener = new OnSeekBarChangeListener() {    	
		@Override
		public void onProgressChanged(SeekBar seekbar, int progress,boolean fromUser) {
            updateLabels();
		}
	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
    	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
    		}	
	};
	
	/**
	 * Fill shows progress*10+850 with the kg unit, so the default 25 gives 1100 and the range
	 * 0..95 gives 850..1800. ngct shows progress+22 percent, so the default 6 gives 28% and the
	 * range runs from 22 to 34%. The purchase term shows the raw position 0..5. Temperature shows
	 * progress+5 with a plus sign and degrees, so the default 15 gives +20°C and the range runs
	 * from +5 to +35.
	 */
	private void updateLabels() {

		nasPltProgress = nasPltSeekBar.getProgress();
		ngctProgress = ngctSeekBar.getProgress();
		srokProgress = srokSeekBar.getProgress();
		tempProgress=tempSeekBar.getProgress();		
		String textnasplt = this.getResources().getString(R.string.textnasplt);
		String textngct = this.getResources().getString(R.string.textngct);
		String textsrokpokupki= this.getResources().getString(R.string.textsrokpokupki);	
		String textkgm = this.getResources().getString(R.string.textkgm);	
		String texttemp = this.getResources().getString(R.string.texttemp); 
		
		
		// An out-of-range position is pushed back to the nearest bound, but the label below uses
		// the value read before that reset.
		if(nasPltProgress<nasPltMin) {nasPltSeekBar.setProgress(nasPltMin);}
		if(nasPltProgress>nasPltMax) {nasPltSeekBar.setProgress(nasPltMax);}
		nasPltLabel.setText(textnasplt + " ("+String.valueOf(nasPltProgress * 10+850) +" "+textkgm+")");
		
		if(ngctProgress<ngctMin) {ngctSeekBar.setProgress(ngctMin);}
		if(ngctProgress>ngctMax) {ngctSeekBar.setProgress(ngctMax);}
		ngctLabel.setText(textngct + " ("+String.valueOf(ngctProgress+22)+"%)" );
		
		
		if(srokProgress<srokMin) {srokSeekBar.setProgress(srokMin);}
		if(srokProgress>srokMax) {srokSeekBar.setProgress(srokMax);}
		shelfLifeLabel.setText(textsrokpokupki + " ("+String.valueOf(srokProgress) +")");
		
		if(tempProgress<tempMin) {tempSeekBar.setProgress(tempMin);}
		if(tempProgress>tempMax) {tempSeekBar.setProgress(tempMax);}
		tempLabel.setText(texttemp + " (+"+String.valueOf(tempProgress+5) +"\u00B0\u0421)");		}
	
	/**
	 * Each branch saves state, opens a page with activityname "cementpage", and finishes this one.
	 * DisclamerPage builds its return action from that extra.
	 */
	public void getspravka(View view) {
		switch (view.getId()) {
		  case R.id.spravkalink:
			saveState();
			Intent intent1 = new Intent(this, InfoPage.class);
			intent1.putExtra("activityname", "cementpage");
		    startActivity(intent1);
		    finish();
		    break;
		  case R.id.aboutlink:
				saveState();
				Intent intent = new Intent(this, DisclamerPage.class);
				intent.putExtra("activityname", "cementpage");
				startActivity(intent);
				finish();
				break;
		  case R.id.changelanguage:
				saveState();
				Intent languageIntent = new Intent(this, ChLangPage.class);
				languageIntent.putExtra("activityname", "cementpage");
				startActivity(languageIntent);
				finish();
				break; 
		  }
		  
		 }
		 
	
	
	public void saveState(){

		cementBrandSpinner = (Spinner) findViewById(R.id.markacementa);
		// The brand is stored as its visible text, which onCreate later matches against mcm300,
		// mcm400 and mcm500.
		String markacementa = cementBrandSpinner.getSelectedItem().toString();
		plasticizerSpinner = (Spinner) findViewById(R.id.plastifikator);
		String plastifikator = plasticizerSpinner.getSelectedItem().toString();
		// the plasticizer is stored as its index, taken from a letter of the selected item's text
		String plastifikator00 = plastifikator.substring(9,10);
		// The selected item text must be at least 11 characters long, or substring throws.
		String plastifikator10 = plastifikator.substring(10,11);
		// Each line below turns the value into a digit 0 to 4 when index 10 holds the listed
		// character or index 9 holds the listed Latin letter. If none matches, the raw character
		// at index 10 is stored.
		plastifikator10=plastifikator10.matches("\u0443")||plastifikator00.matches("i") ? "0": plastifikator10;
		plastifikator10=plastifikator10.matches("\u043b")||plastifikator00.matches("l") ? "1": plastifikator10;
		plastifikator10=plastifikator10.matches("\u0441")||plastifikator00.matches("m") ? "2": plastifikator10;
		plastifikator10=plastifikator10.matches("\u043d")||plastifikator00.matches("n") ? "3": plastifikator10;
		plastifikator10=plastifikator10.matches("\u043f")||plastifikator00.matches("p") ? "4": plastifikator10;
		EditText costcemText = (EditText) findViewById(R.id.costcem);
		String costcem = costcemText.getText().toString();
		nasPltSeekBar = (SeekBar) findViewById(R.id.nasplt);
		nasPltProgress=nasPltSeekBar.getProgress();
		ngctSeekBar = (SeekBar) findViewById(R.id.ngct);
		ngctProgress=ngctSeekBar.getProgress();
		srokSeekBar = (SeekBar) findViewById(R.id.srokpokupki);
		srokProgress=srokSeekBar.getProgress();
		tempSeekBar = (SeekBar) findViewById(R.id.temp);
		tempProgress=tempSeekBar.getProgress();
		
		// Same file that onCreate reads. Every value is written as a string, which is why onCreate
		// checks each one with a pattern before parseInt. apply() updates the in-memory
		// preferences at once, so an activity started right after this sees the new values.
		SharedPreferences cementpagepref = getSharedPreferences("dannye",Context.MODE_PRIVATE);	
		SharedPreferences.Editor editor = cementpagepref.edit();
		editor.putString("NasPltProgress", String.valueOf(nasPltProgress));
		editor.putString("NGCTProgress", String.valueOf(ngctProgress));
		editor.putString("SrokPokupkiProgress", String.valueOf(srokProgress));
		editor.putString("TempProgress", String.valueOf(tempProgress));
		editor.putString("markacementa", markacementa);
		editor.putString("plastifikator", plastifikator10);
		editor.putString("costcem", costcem);
		editor.apply();
	}
	
	/**
	 * Setting each bar fires the listener, so the labels follow. The brand is set to index 1 and
	 * the plasticizer to index 0. The closing saveState stores the defaults immediately.
	 */
	public void resetDefaults(){
		nasPltSeekBar.setProgress(nasPltDefault);
		ngctSeekBar.setProgress(ngctDefault);
		srokSeekBar.setProgress(srokDefault);
		tempSeekBar.setProgress(tempDefault);
		cementBrandSpinner.setSelection(1);
		plasticizerSpinner.setSelection(0);
		EditText costcem = (EditText) findViewById(R.id.costcem);
		costcem.setText(this.getResources().getString(R.string.costcem));
		
		saveState();
	}

	@Override
	public void onClick(View v) {
		// The next page depends on the saved "napolniteli" value: nap1 gives gravelpage, nap2
		// gives sandpage and nap3 gives pgspage. A later match overrides an earlier one, and a
		// missing key or any other value keeps gravelpage.
		SharedPreferences cementpagepref = getSharedPreferences("dannye",Context.MODE_PRIVATE);
		String nap1 = this.getResources().getString(R.string.nap1);
		String nap2 = this.getResources().getString(R.string.nap2);
		String nap3 =  this.getResources().getString(R.string.nap3);
		String activityrazmer = "gravelpage";
		if (cementpagepref.contains("napolniteli")) {
			String napolniteli = cementpagepref.getString("napolniteli", nap1);
			if (napolniteli.matches(nap1)) {activityrazmer = "gravelpage";}
			if (napolniteli.matches(nap2)) {activityrazmer = "sandpage";}
			if (napolniteli.matches(nap3)) {activityrazmer = "pgspage";}
		}
		switch (v.getId()) {
        case R.id.nazadbutton:
			saveState();
			// Target activities are started by an action string made of a fixed prefix plus a page
			// name.
			Intent intent = new Intent("com.example.concrete." + "MainActivity");
			startActivity(intent); 
			finish();
			break;
		// The defaults button is the only case that stays on this page.
		case R.id.umolbutton:
			resetDefaults();
			break;
		case R.id.daleebutton:
			saveState();
			intent = new Intent("com.example.concrete." + activityrazmer);
		    startActivity(intent);
		    finish();
			break; 
		// Each question button saves state, opens Spravka with its own id from "21" to "27" and
		// the return tag "cementpage", and then finishes.
		case R.id.vopr21:
			saveState();
			intent = new Intent(this, Spravka.class);
			intent.putExtra("spravkaid","21");
			intent.putExtra("activityname", "cementpage");
			startActivity(intent); 
			finish();
			break;
		case R.id.vopr22:
			saveState();
			intent = new Intent(this, Spravka.class);
			intent.putExtra("spravkaid","22");
			intent.putExtra("activityname", "cementpage");
			startActivity(intent); 
			finish();
			break;
		case R.id.vopr23:
			saveState();
			intent = new Intent(this, Spravka.class);
			intent.putExtra("spravkaid","23");
			intent.putExtra("activityname", "cementpage");
			startActivity(intent); 
			finish();
			break;
		case R.id.vopr24:
			saveState();
			intent = new Intent(this, Spravka.class);
			intent.putExtra("spravkaid","24");
			intent.putExtra("activityname", "cementpage");
			startActivity(intent);
			finish();
			break;
		case R.id.vopr25:
			saveState();
			intent = new Intent(this, Spravka.class);
			intent.putExtra("spravkaid","25");
			intent.putExtra("activityname", "cementpage");
			startActivity(intent); 
			finish();
			break;
		case R.id.vopr26:
			saveState();
			intent = new Intent(this, Spravka.class);
			intent.putExtra("spravkaid","26");
			intent.putExtra("activityname", "cementpage");
			startActivity(intent); 
			finish();
			break;
		case R.id.vopr27:
			saveState();
			intent = new Intent(this, Spravka.class);
			intent.putExtra("spravkaid","27");
			intent.putExtra("activityname", "cementpage");
			startActivity(intent); 
			finish();
			break;
		default:
			break;}

	}

}
