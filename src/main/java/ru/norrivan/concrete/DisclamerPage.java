/*
 * Shows the disclaimer and, when its button is pressed, starts the page named in the incoming
 * "activityname" extra. onCreate applies the saved language when it differs from the current
 * locale and re-reads every text. It switches the header and button text on a repeat visit, then
 * records the visit under "ifdisclamer". The language link opens ChLangPage.
 */
package ru.norrivan.concrete;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import ru.norrivan.concrete10.R;

public class DisclamerPage extends AppCompatActivity implements OnClickListener{
	
	Button disclamerButton;
	AppUtils appUtils;		


	@Override
	public void onClick(View v) {
		// The return action is the prefix plus the caller's extra. For example, "cementpage" from
		// CementPage gives com.example.concrete.cementpage.
		Intent intent=getIntent();
		String from=intent.getStringExtra("activityname");
		switch (v.getId()) {
		case R.id.disclamerbut:
			Intent nextIntent = new Intent("com.example.concrete." + from);
			startActivity(nextIntent);
			finish();
			break;
		}

	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.disclamerpage);
		String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);  
				appUtils = new AppUtils();				
				appUtils.sendLog(android_id,"disclamerpage");
		
		disclamerButton = (Button) findViewById(R.id.disclamerbut);
		disclamerButton.setOnClickListener(this);
		SharedPreferences disclamerpref = getSharedPreferences("dannye",Context.MODE_PRIVATE);  
		// Only "en" or "ru" is kept. A missing or other value becomes "", which skips the locale
		// switch.
		String lang = "";
		if(disclamerpref.contains("lang")){lang = disclamerpref.getString("lang", "");
		if (!(lang.equals("en")) && !(lang.equals("ru"))) {lang = "";}
		}

		 if(!lang.equals("")){
					Configuration config = getResources().getConfiguration();
					String curLang ="";
					// API 24 and later expose a locale list, and its first entry is used; older
					// releases use config.locale. A form with a country, such as "en_US", never
					// equals the stored code, so the texts are also reloaded then.
					if (Build.VERSION.SDK_INT >= 24) {
						curLang = config.getLocales().get(0).toString();
					} else {
						curLang = config.locale.toString();							
					}
				// switch to the saved language and reload the texts if it differs from the current one
				if (!curLang.equals(lang)) {
					 Log.d("mylog", "2\u043f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0430\u0435\u043c\u0441\u044f \u043d\u0430 "+lang);
					
					 // The layout was inflated before setLocale, so each text view and the button
					 // get their strings from the resources again after the switch.
					 appUtils.setLocale(this, lang);
					
					TextView disclamerzag = (TextView) findViewById(R.id.disclamerzag);
					TextView disclamertext1 =(TextView)findViewById(R.id.disclamertext1);
					TextView disclamertext1b =(TextView)findViewById(R.id.disclamertext1b); 
					TextView disclamertext2 =(TextView)findViewById(R.id.disclamertext2);
					TextView disclamertext3 =(TextView)findViewById(R.id.disclamertext3);
					TextView disclamertext4 =(TextView)findViewById(R.id.disclamertext4);
					TextView disclamertext5 =(TextView)findViewById(R.id.disclamertext5);
					TextView disclamertext6 =(TextView)findViewById(R.id.disclamertext6);
					
					disclamerButton.setText(this.getResources().getString(R.string.disclamerbut)); 
					disclamerzag.setText(this.getResources().getString(R.string.disclamerzag));
					disclamertext1.setText(this.getResources().getString(R.string.disclamertext1)); 
					disclamertext1b.setText(this.getResources().getString(R.string.disclamertext1b)); 
					disclamertext2.setText(this.getResources().getString(R.string.disclamertext2)); 
					disclamertext3.setText(this.getResources().getString(R.string.disclamertext3)); 
					disclamertext4.setText(this.getResources().getString(R.string.disclamertext4)); 
					disclamertext5.setText(this.getResources().getString(R.string.disclamertext5)); 
					disclamertext6.setText(this.getResources().getString(R.string.disclamertext6));
					
					
				}
					
				  }	
			  	
		String activityname=getIntent().getStringExtra("activityname");
		if(activityname.equals("mainactivity")){}
		
		// Any stored value other than "0" marks a repeat visit, which gets the raschbut button
		// text and the disclamerzag2 header. The check runs before "1" is written below, so the
		// first visit still shows the original texts.
		if(disclamerpref.contains("ifdisclamer")&& !(disclamerpref.getString("ifdisclamer", "0").equals("0"))){
			disclamerButton.setText(this.getResources().getString(R.string.raschbut));
			TextView disclamertext0 =(TextView)findViewById(R.id.disclamerzag);
			disclamertext0.setText(this.getResources().getString(R.string.disclamerzag2));
		
		}
		SharedPreferences.Editor disclamerpreff = disclamerpref.edit();
		disclamerpreff.putString("ifdisclamer", "1");
		disclamerpreff.apply();
		TextView disclamertext6 =(TextView)findViewById(R.id.disclamertext6);
		// Lets links inside this text view respond to taps.
		disclamertext6.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Opens ChLangPage with activityname "MainActivity" and finishes this page.
	 */
	public void getspravka(View view) {
		
		 switch (view.getId()) {
		  case R.id.changelanguage:
				Intent intent = new Intent(this, ChLangPage.class);
				intent.putExtra("activityname", "MainActivity");
				startActivity(intent);
				finish();
				break;
				
		  }
	}
}
