/*
 * Has no layout: on creation it stores a language code and goes straight to MainActivity. The code
 * is "ru" when the first character of adsremovingunavailable is "A" and "en" otherwise. It is
 * written under "lang" in the "dannye" preferences that DisclamerPage reads, and finish() keeps
 * this page off the back stack.
 */
package ru.norrivan.concrete;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import ru.norrivan.concrete10.R;

public class ChLangPage extends AppCompatActivity {
	AppUtils appUtils;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// ANDROID_ID and the tag "chlangpage" are passed to AppUtils.sendLog.
		String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);  
				appUtils = new AppUtils();
				
				appUtils.sendLog(android_id,"chlangpage");
				
		String adsremoving =this.getResources().getString(R.string.adsremovingunavailable);
		String firstLetter=adsremoving.substring(0,1);
		SharedPreferences.Editor editor = getSharedPreferences("dannye",Context.MODE_PRIVATE).edit();
		if(firstLetter.equals("A")){
			editor.putString("lang", "ru");}
		else{editor.putString("lang", "en");
		}
		editor.apply();
		Intent nextIntent = new Intent("com.example.concrete." + "MainActivity");
		startActivity(nextIntent);
		finish();
	}
}
