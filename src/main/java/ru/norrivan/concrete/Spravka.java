/*
 * Shows one help entry chosen by the numeric "spravkaid" extra, as a title and a text taken from
 * the parallel arrays sprzag and sprtext at a mapped index. The ad banner is hidden when the
 * stored cement and concrete grades are 400 and 250. In every other case ads are initialized, and
 * the remove-ads link appears only after an ad loads. The "activityname" extra names the caller:
 * Back starts it by implicit intent, and each header link forwards it unchanged.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import ru.norrivan.concrete10.R;

public class Spravka extends AppCompatActivity implements View.OnClickListener { //implements View.OnClickListener - используем при связывании с кнопкой
	
	private AdView adView;
	
	Button backButton;
	TextView removeAds;

    //Реализация подсказки
    public void getspravka (View v) {
        //Получаем значение дополнительного параметра (Название активити, из которого вызвалось данное активити)
        String previousact = getIntent().getStringExtra("activityname");
        //Обрабатываем нажатие на кнопку Подсказка
        switch (v.getId()) {
            case R.id.aboutlink:
                Intent intab = new Intent(Spravka.this, DisclamerPage.class);
                intab.putExtra("activityname", previousact);
                startActivity(intab);
                finish();
                break;
            case R.id.changelanguage:
                Intent chlangab = new Intent(Spravka.this, ChLangPage.class);
                chlangab.putExtra("activityname", previousact);
                startActivity(chlangab);
                finish();
                break;
            case R.id.spravkalink:
                Intent intent = new Intent(Spravka.this, InfoPage.class);
                intent.putExtra("activityname", previousact);
                startActivity(intent);
                finish();
                break;
            case R.id.removeadslink:
                Intent intentrm = new Intent(Spravka.this, AdsPage.class);
                intentrm.putExtra("activityname", previousact);
                startActivity(intentrm);
                finish();
                break;

        }
    }
	
	public void onClick (View v) {
		//Обрабатываем нажатие на кнопку "Назад"
		switch (v.getId()) {
			// Returns by the implicit intent "ru.norrivan.concrete." + activityname, e.g.
			// "sandpage" from SandPage. The caller must declare that action, otherwise
			// startActivity throws ActivityNotFoundException.
			case R.id.nazadbutton:
                //Получаем значение дополнительного параметра (Название активити, из которого вызвалось данное активити)
                String previousact = getIntent().getStringExtra("activityname");
				//Закрываем данное окно и переходим на предыдущее
				Intent intent = new Intent("ru.norrivan.concrete." + previousact);
				startActivity(intent);
				finish();
				break;
		}
	}
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// устанавливаем представление
		setContentView(R.layout.spravkapage);

        //Тянем информацию по версии
        SharedPreferences sp = getSharedPreferences("dannye",0);

        // These defaults apply when a key is absent, and stored values outside 400/500 or 250/300
        // are read as them too. So for the banner to be hidden, both keys must hold exactly 400
        // and 250. For example, markcem "400" with markconcrete "300" still shows ads.
        String digitsCM = "500";
        String digitsCB = "300";

        if (sp.contains("markcem")) {
            String tdMC = sp.getString("markcem", digitsCM);
            if (tdMC.matches("400|500")) {digitsCM = tdMC;}
            else {digitsCM = "500";}
        }

        if (sp.contains("markconcrete")) {
            String tdBC = sp.getString("markconcrete", digitsCB);
            if (tdBC.matches("250|300")) {digitsCB = tdBC;}
            else {digitsCB = "300";}
        }


        //Ссылка на отключение рекламы по умолчанию скрыта
        removeAds = (TextView) findViewById(R.id.removeadslink);
        // Stays hidden until onAdLoaded runs, so the link appears only when a banner has loaded,
        // and never when ads are skipped.
        removeAds.setVisibility(View.GONE);

        adView = (AdView) findViewById(R.id.adView);

        if (digitsCM.equals("400") && digitsCB.equals("250")) {
            adView.setVisibility(View.GONE);
        }
        else {
            ////////////////////////////ADS
            //находим рекламный баннер и запускаем его рисование
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");


            //AdMob-баннеры
            AdRequest adRequestp = new AdRequest.Builder().build();

            //Загружаем рекламу в баннер
            adView.loadAd(adRequestp);

            //По событию рекламы показываем ссылку на отключение рекламы
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    removeAds.setVisibility(View.VISIBLE);
                }
            });
        }

        ////////////////////////////ADS

        if (getResources().getString(R.string.adsremovingunavailable).substring(0,1).equals("A")) {
            TextView splink = (TextView) findViewById(R.id.spravkalink);
            splink.setVisibility(View.INVISIBLE);
        }

        //Находим кнопку
        backButton = (Button) findViewById(R.id.nazadbutton);
		backButton.setOnClickListener(this);

		// spravkaid must be a decimal string; a missing or non-numeric extra makes
		// Integer.parseInt throw NumberFormatException. The id is logged as "spravkapage" plus the
		// number, e.g. "spravkapage43".
		String spravkaid = getIntent().getStringExtra("spravkaid");
		//Логируем нужную страницу справки
		int id_of_spravka = Integer.parseInt(spravkaid);
		String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);
		AppUtils appUtils = new AppUtils();
		String spravkapage = "spravkapage" + id_of_spravka; //spravkapage + номер вопроса
		appUtils.sendLog(android_id,spravkapage);

		// Массивы текста к подсказке
		TextView szag = (TextView) findViewById(R.id.szag);
		TextView maintext = (TextView) findViewById(R.id.maintext);

        String[] szar = getResources().getStringArray(R.array.sprzag);
		String[] sstr = getResources().getStringArray(R.array.sprtext);

		// Maps question ids to array indexes: 12..16 to 1..5, 21..27 to 6..12, 31..38 to 13..20,
		// 41..47 to 21..27, 51..55 to 28..32, and 17 to 33. Any other id keeps index 0. Both
		// arrays therefore need at least 34 entries in matching order.
		int counter=0;
		if (id_of_spravka==12) { counter=1; }
		if (id_of_spravka==13) { counter=2; }
		if (id_of_spravka==14) { counter=3; }
		if (id_of_spravka==15) { counter=4; }
		if (id_of_spravka==16) { counter=5; }
		if (id_of_spravka==17) { counter=33; }
		if (id_of_spravka==21) { counter=6; }
		if (id_of_spravka==22) { counter=7; }
		if (id_of_spravka==23) { counter=8; }
		if (id_of_spravka==24) { counter=9; }
		if (id_of_spravka==25) { counter=10; }
		if (id_of_spravka==26) { counter=11; }
		if (id_of_spravka==27) { counter=12; }
		if (id_of_spravka==31) { counter=13; }
		if (id_of_spravka==32) { counter=14; }
		if (id_of_spravka==33) { counter=15; }
		if (id_of_spravka==34) { counter=16; }
		if (id_of_spravka==35) { counter=17; }
		if (id_of_spravka==36) { counter=18; }
		if (id_of_spravka==37) { counter=19; }
		if (id_of_spravka==38) { counter=20; }
		if (id_of_spravka==41) { counter=21; }
		if (id_of_spravka==42) { counter=22; }
		if (id_of_spravka==43) { counter=23; }
		if (id_of_spravka==44) { counter=24; }
		if (id_of_spravka==45) { counter=25; }
		if (id_of_spravka==46) { counter=26; }
		if (id_of_spravka==47) { counter=27; }
		if (id_of_spravka==51) { counter=28; }
		if (id_of_spravka==52) { counter=29; }
		if (id_of_spravka==53) { counter=30; }
		if (id_of_spravka==54) { counter=31; }
		if (id_of_spravka==55) { counter=32; }

		szag.setText(szar[counter]);
		maintext.setText(sstr[counter]);

	}
	
}
