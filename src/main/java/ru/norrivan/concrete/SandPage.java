/*
 * Collects the sand parameters for one step of a concrete calculation: a smoothness spinner, five
 * seek bars and a sand price field, all stored as strings in the SharedPreferences file "dannye".
 * onCreate restores each stored value only if it passes a regex for its range, otherwise the
 * default is used. It fills the bars before attaching seekListener, then calls updateLabels once
 * after the labels are found. Every bar move rewrites all five labels with derived display values.
 * Each navigation calls saveState before starting the next page and finishing, and the stored
 * "napolniteli" value decides which pages Back and Next open.
 */
package ru.norrivan.concrete;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import ru.norrivan.concrete10.R;

public class SandPage extends AppCompatActivity implements View.OnClickListener
{
    Spinner gladkostSpinner;
    //Объекты ползунков
    SeekBar pustBar;
    SeekBar vlagaBar;
    SeekBar mkBar;
    SeekBar glinaBar;
    SeekBar nasPltBar;
    Button nazadButton;
    Button daleeButton;
    Button umolButton;
    Button vopr41Button;
    Button vopr42Button;
    Button vopr43Button;
    Button vopr44Button;
    Button vopr45Button;
    Button vopr46Button;
    Button vopr47Button;
    //Текстовые поля, в которых отображается текущее значение ползунка
    TextView pustLabel;
    TextView vlagaLabel;
    TextView mkLabel;
    TextView glinaLabel;
    TextView nasPltLabel;

    //минимальные, максимальные и стандартные значения ползунков
    final int minPust=0;
    /**
     * Defaults and limits are raw progress units, not the displayed values; updateLabels converts
     * them, e.g. defaultPust 10 shows as 45% and defaultNasPlt 15 as 1450.
     */
    final int defaultPust=10;
    final int maxPust=20;
    final int minVlaga=0;
    final int defaultVlaga=5;
    final int maxVlaga=20;
    final int minMk=0;
    final int defaultMk=2;
    final int maxMk=4;
    final int minGlina=0;
    final int defaultGlina=2;
    final int maxGlina=5;
    final int minNasPlt=0;
    final int defaultNasPlt=15;
    final int maxNasPlt=50;

    //Переменные, в которых значение ползунка в целочисленном виде
    int pustProgress;
    int vlagaProgress;
    int mkProgress;
    /**
     * Float copy of mkProgress used only for the mk label; progress 3 shows as 3/2.0+1 = 2.5.
     */
    float mkValue;
    int glinaProgress;
    int nasPltProgress;

    /**
     * Finds every control again with findViewById instead of relying on the fields, reads the
     * spinner text, the price text and the five progress values, and writes them all as strings
     * under the keys onCreate reads back. apply() updates the in-memory preferences at once and
     * writes to disk in the background, so a page started right after this call sees the new
     * values.
     */
    public void saveState () {
        //Считываем данные в переменные, с формы
        gladkostSpinner = (Spinner) findViewById(R.id.sandgladkost);
        String txtsandgladkost = gladkostSpinner.getSelectedItem().toString();
        //Переносим их в sharedPreferences
        //Создаем объект настроечного файла
        SharedPreferences sprefs = getSharedPreferences("dannye",0);
        //Создаем объект для записи данных в файл
        SharedPreferences.Editor editor = sprefs.edit();
        //Записываем текущие данные формы в файл
        editor.putString("sandgladkost",txtsandgladkost);
        // Stored exactly as typed; onCreate later accepts only 1 to 99999 with no leading zero, so
        // an empty or "0" price is replaced by the resource default on the next visit.
        String costsand = ((EditText)findViewById(R.id.costsand)).getText().toString();
        pustBar = (SeekBar) findViewById(R.id.sandpust);
        pustProgress = pustBar.getProgress();
        vlagaBar = (SeekBar) findViewById(R.id.sandvlaga);
        vlagaProgress = vlagaBar.getProgress();
        mkBar = (SeekBar) findViewById(R.id.mk);
        mkProgress = mkBar.getProgress();
        glinaBar = (SeekBar) findViewById(R.id.sandglina);
        glinaProgress = glinaBar.getProgress();
        nasPltBar = (SeekBar) findViewById(R.id.sandnasplt);
        nasPltProgress = nasPltBar.getProgress();
        // Stored as strings so onCreate can check them by regex before parsing, e.g. "20" passes
        // the pust pattern while "21" falls back to defaultPust.
        editor.putString("SandPustProgress", String.valueOf(pustProgress));
        editor.putString("SandVlagaProgress", String.valueOf(vlagaProgress));
        editor.putString("MKProgress", String.valueOf(mkProgress));
        editor.putString("SandGlinaProgress", String.valueOf(glinaProgress));
        editor.putString("SandNasPltProgress", String.valueOf(nasPltProgress));
        editor.putString("costsand",costsand);
        //Сохраняем изменения
        editor.apply();
    }

   /**
    * Header links. Each one saves first, because finish() destroys this page. Each passes
    * "sandpage" as activityname, the same name Spravka appends to "ru.norrivan.concrete." when
    * it returns to its caller.
    */
   public void getspravka (View v) {
        //Обрабатываем нажатие на кнопку Подсказка
        switch (v.getId()) {
            case R.id.aboutlink:
                saveState();
                Intent intab = new Intent(SandPage.this, DisclamerPage.class);
                intab.putExtra("activityname", "sandpage");
                startActivity(intab);
                finish();
                break;
            case R.id.changelanguage:
                saveState();
                Intent chlangab = new Intent(SandPage.this, ChLangPage.class);
                chlangab.putExtra("activityname", "sandpage");
                startActivity(chlangab);
                finish();
                break;
            case R.id.spravkalink:
                saveState();
                Intent intent = new Intent(SandPage.this, InfoPage.class);
                intent.putExtra("activityname", "sandpage");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Puts every control back to its default and then saves. It uses the fields assigned in
     * onCreate, so it must not run before onCreate. The setProgress calls go through seekListener,
     * which refreshes the labels without an explicit updateLabels call.
     */
    public void resetDefaults () {
        //сбрасываем параметры материала на значения первого приближения (по умолчанию)
        gladkostSpinner.setSelection(1);
        pustBar.setProgress(defaultPust);
        vlagaBar.setProgress(defaultVlaga);
        mkBar.setProgress(defaultMk);
        glinaBar.setProgress(defaultGlina);
        nasPltBar.setProgress(defaultNasPlt);

        EditText costsand = (EditText) findViewById(R.id.costsand);
        // Restores the price from the same resource string that onCreate falls back to.
        costsand.setText(getResources().getString(R.string.costsand));
        //Вызываем метод сохранения пользовательских параметров
        saveState();
    }

    /**
     * Handles Back, Defaults, Next and the seven question buttons. The Back and Next targets are
     * worked out on every click from the stored "napolniteli" value, so a value saved by another
     * page takes effect without recreating this one.
     */
    public void onClick (View v) {
        //Создаем объект настроечного файла
        SharedPreferences preferences = getSharedPreferences("dannye",0);

        String napolniteli1 = getResources().getString(R.string.nap1);
        String napolniteli2 = getResources().getString(R.string.nap2);
        String napolniteli3 = getResources().getString(R.string.nap3);

        // Used when "napolniteli" is absent or matches none of the three resource strings.
        String nazad = "gravelpage";
        String dalee = "resultpage";

        //Обрабатываем переданные переходы
        if (preferences.contains("napolniteli")) {
            String tnap = preferences.getString("napolniteli", napolniteli1);
            if (tnap.matches(napolniteli1)) {
                nazad = "gravelpage";
                dalee = "resultpage";
            }
            if (tnap.matches(napolniteli2)) {
                nazad = "cementpage";
                dalee = "resultsandpage";
            }
            if (tnap.matches(napolniteli3)) {
                nazad = "MainActivity";
                dalee = "MainActivity";
            }

        }

        switch (v.getId()) {
            case R.id.nazadbutton:
                //Закрываем данное окно и возвращаемся на предыдущую страницу
                saveState();
                // This is an implicit intent by action name. Some activity must declare
                // "ru.norrivan.concrete.<name>" in its intent filter, otherwise startActivity
                // throws ActivityNotFoundException.
                Intent intent = new Intent("ru.norrivan.concrete." + nazad);
                startActivity(intent);
                finish();
                break;

            case R.id.umolbutton:
                //сбрасываем параметры материала на значения первого приближения (по умолчанию)
                resetDefaults();
                break;

            case R.id.daleebutton:
                //Закрываем данное окно и переходим на следующее. Страница зависит от количества наполнителей
                saveState();
                // Same implicit-intent rule as Back: some activity must declare the action
                // "ru.norrivan.concrete." + dalee, e.g. "ru.norrivan.concrete.resultpage" in the
                // default case.
                Intent intentdalee = new Intent("ru.norrivan.concrete." + dalee);
                startActivity(intentdalee);
                //Закрываем текущее окно
                finish();
                break;
            // Question buttons 41 to 47 open Spravka with spravkaid as a string; Spravka parses it
            // and maps 41..47 to text indexes 21..27, e.g. "43" shows entry 23. The activityname
            // "sandpage" lets Spravka's Back button return here.
            case R.id.vopr41:
                saveState();
                Intent intentvopr41 = new Intent(SandPage.this, Spravka.class);
                intentvopr41.putExtra("activityname", "sandpage");
                intentvopr41.putExtra("spravkaid", "41");
                startActivity(intentvopr41);
                finish();
                break;
            case R.id.vopr42:
                saveState();
                Intent intentvopr42 = new Intent(SandPage.this, Spravka.class);
                intentvopr42.putExtra("activityname", "sandpage");
                intentvopr42.putExtra("spravkaid", "42");
                startActivity(intentvopr42);
                finish();
                break;
            case R.id.vopr43:
                saveState();
                Intent intentvopr43 = new Intent(SandPage.this, Spravka.class);
                intentvopr43.putExtra("activityname", "sandpage");
                intentvopr43.putExtra("spravkaid", "43");
                startActivity(intentvopr43);
                finish();
                break;
            case R.id.vopr44:
                saveState();
                Intent intentvopr44 = new Intent(SandPage.this, Spravka.class);
                intentvopr44.putExtra("activityname", "sandpage");
                intentvopr44.putExtra("spravkaid", "44");
                startActivity(intentvopr44);
                finish();
                break;
            case R.id.vopr45:
                saveState();
                Intent intentvopr45 = new Intent(SandPage.this, Spravka.class);
                intentvopr45.putExtra("activityname", "sandpage");
                intentvopr45.putExtra("spravkaid", "45");
                startActivity(intentvopr45);
                finish();
                break;
            case R.id.vopr46:
                saveState();
                Intent intentvopr46 = new Intent(SandPage.this, Spravka.class);
                intentvopr46.putExtra("activityname", "sandpage");
                intentvopr46.putExtra("spravkaid", "46");
                startActivity(intentvopr46);
                finish();
                break;
            case R.id.vopr47:
                saveState();
                Intent intentvopr47 = new Intent(SandPage.this, Spravka.class);
                intentvopr47.putExtra("activityname", "sandpage");
                intentvopr47.putExtra("spravkaid", "47");
                startActivity(intentvopr47);
                finish();
                break;
        }

    }

    /**
     * One listener shared by all five bars; any change recomputes every label, not just the moved
     * bar's. It is created in the field initializer, so it exists before onCreate attaches it.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() //Обработчик события изменения
    {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            updateLabels ();
        }

        public void onStartTrackingTouch(SeekBar seekBar)
        {

        }

        public void onStopTrackingTouch(SeekBar seekBar)
        {

        }
    };

    /**
     * Reads all five bars into the progress fields, so after a call the fields mirror the bars. It
     * needs the label fields, which onCreate assigns before its first explicit call. For the same
     * reason onCreate sets the initial progress before attaching seekListener, since a callback at
     * that point would reach labels that are still null.
     */
    private void updateLabels() //Обновляем все поля, берем строку из ресурсов, добавляем к ней значение (и единицы измерения).
    {
        pustProgress = pustBar.getProgress();
        vlagaProgress = vlagaBar.getProgress();
        mkProgress = mkBar.getProgress();
        glinaProgress = glinaBar.getProgress();
        nasPltProgress = nasPltBar.getProgress();

        String prompt41 = getResources().getString(R.string.textsandpust);
        String prompt42 = getResources().getString(R.string.textsandvlaga);
        String prompt43 = getResources().getString(R.string.textmk);
        String prompt44 = getResources().getString(R.string.textsandglina);
        String prompt46 = getResources().getString(R.string.textsandnasplt);
        String prompt46a = getResources().getString(R.string.textkgm);

        //Ограничение снизу
        if (pustProgress < minPust)
        {
            // A clamping setProgress fires
            // seekListener again, which re-enters this method with the corrected value.
            pustBar.setProgress(minPust);
        }
        //Ограничение сверху
        if (pustProgress > maxPust) {
            pustBar.setProgress(maxPust);
        }
        //Заносим результат в поле, преобразовывая int в String
        pustLabel.setText(prompt41 + " (" + String.valueOf((pustProgress + 35)) + "%)");

        //Ограничение снизу
        if (vlagaProgress < minVlaga)
        {
            vlagaBar.setProgress(minVlaga);
        }
        //Ограничение сверху
        if (vlagaProgress > maxVlaga) {
            vlagaBar.setProgress(maxVlaga);
        }
        // Moisture is shown as the raw progress, 0..20%.
        vlagaLabel.setText(prompt42+ " (" + String.valueOf(vlagaProgress) + "%)");

        mkValue = mkProgress;
        //Ограничение снизу
        if (mkProgress < minMk)
        {
            mkBar.setProgress(minMk);
        }
        //Ограничение сверху
        if (mkProgress > maxMk) {
            mkBar.setProgress(maxMk);
        }
        // Fineness modulus: progress 0..4 maps to 1.0..3.0 in steps of 0.5, e.g. default 2 gives
        // 2/2.0+1 = 2.0, printed by String.valueOf(float) as "2.0".
        mkLabel.setText(prompt43 + " (" + String.valueOf((mkValue/2.0f)+1) + ")");

        //Ограничение снизу
        if (glinaProgress < minGlina)
        {
            glinaBar.setProgress(minGlina);
        }
        //Ограничение сверху
        if (glinaProgress > maxGlina) {
            glinaBar.setProgress(maxGlina);
        }
        // Clay content is shown as the raw progress, 0..5%.
        glinaLabel.setText(prompt44+ " (" + String.valueOf(glinaProgress) + "%)");

        //Ограничение снизу
        if (nasPltProgress < minNasPlt)
        {
            nasPltBar.setProgress(minNasPlt);
        }
        //Ограничение сверху
        if (nasPltProgress > maxNasPlt) {
            nasPltBar.setProgress(maxNasPlt);
        }
        // Bulk density is progress times 10 plus 1300, so 0..50 maps to 1300..1800 and default 15
        // to 1450; the unit string from textkgm follows it.
        nasPltLabel.setText(prompt46+ " (" + String.valueOf(nasPltProgress * 10 + 1300) + " " + prompt46a + ")");

    }

    /**
     * Builds the page in a fixed order. It reads and checks the stored values into the progress
     * fields, then sets the step title. It sets up each bar with max, then progress, then
     * listener. Finally it finds the labels, calls updateLabels once and wires the buttons.
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sand_page);
        //Логируем запуск страницы
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        AppUtils appUtils = new AppUtils();
        appUtils.sendLog(android_id,"sandpage");

        // Hides the help link when the first character of the adsremovingunavailable resource is
        // "A".
        if (getResources().getString(R.string.adsremovingunavailable).substring(0,1).equals("A")) {
            TextView splink = (TextView) findViewById(R.id.spravkalink);
            splink.setVisibility(View.INVISIBLE);
        }

        //находим спиннер
        gladkostSpinner = (Spinner) findViewById(R.id.sandgladkost);
        // The adapter comes from the spinner defined in the layout and is used only to turn a
        // stored label back into a position.
        ArrayAdapter<String> gladAdapter = (ArrayAdapter<String>) gladkostSpinner.getAdapter();

        //Настроечный файл
        SharedPreferences sp = getSharedPreferences("dannye",0);

        String sandgladkost1 = getResources().getString(R.string.sandgladkost1);
        String sandgladkost2 = getResources().getString(R.string.sandgladkost2);

        EditText costsand = (EditText) findViewById(R.id.costsand);
        String costof41 = getResources().getString(R.string.costsand); //Цена песка по умолчанию

        //для проверки срабатывания проверки входных данных
        Byte corr = 0;

        //Параметры первоначального приближения
        int SandPustDef = defaultPust, SandVlagaDef = defaultVlaga, MKDef = defaultMk, SandGlinaDef = defaultGlina, SandNasPltDef = defaultNasPlt;
        //Инициализация значениями по умолчанию
        pustProgress = SandPustDef;
        vlagaProgress = SandVlagaDef;
        mkProgress = MKDef;
        glinaProgress = SandGlinaDef;
        nasPltProgress = SandNasPltDef;

        // The price must be a whole number from 1 to 99999 without a leading zero; "0", "012",
        // "1.5" or an empty string fall back to the costsand resource, as does a missing key.
        if (sp.contains("costsand")) {
            String tempCost41 = sp.getString("costsand", costof41);
            if (!tempCost41.matches("[1-9][0-9]{0,4}")) {
                tempCost41 = getResources().getString(R.string.costsand);
                corr = (byte) (corr + 1);
            }
            costsand.setText(tempCost41);
        } else {
            costsand.setText(costof41);
        }

        // The stored smoothness must equal one of the two resource labels, joined into one
        // alternation regex; otherwise sandgladkost2 is selected. With no stored key the spinner
        // keeps its layout default.
        if (sp.contains("sandgladkost")) {
            String tempsandgladkost = sp.getString("sandgladkost", sandgladkost2);
            if (!tempsandgladkost.matches(sandgladkost1 + "|" + sandgladkost2)) {
                corr = (byte) (corr + 1);
                tempsandgladkost = sandgladkost2;
            }
            // getPosition looks the label up in the adapter, so the resource strings must match
            // the spinner's entries exactly.
            gladkostSpinner.setSelection(gladAdapter.getPosition(tempsandgladkost));
        }

        // Each bar value is accepted only as a decimal string inside its range, with no leading
        // zeros: pust and vlaga 0..20, mk 0..4, glina 0..5, nasPlt 0..50. For example, "15"
        // restores pust 15, while "25" or "07" gives defaultPust 10. Only strings that match reach
        // Integer.parseInt, so parsing cannot fail here.
        if (sp.contains("SandPustProgress")) {
            String psp = sp.getString("SandPustProgress", String.valueOf(SandPustDef));
            if (!psp.matches("([0-9])|([1][0-9])|(20)")) {pustProgress = SandPustDef; corr = (byte) (corr + 1);}
            else {
                pustProgress = Integer.parseInt(psp);
            }
        }
        if (sp.contains("SandVlagaProgress")) {
            String psp = sp.getString("SandVlagaProgress", String.valueOf(SandVlagaDef));
            if (!psp.matches("([0-9])|([1][0-9])|(20)")) {vlagaProgress = SandVlagaDef; corr = (byte) (corr + 1);}
            else {
                vlagaProgress = Integer.parseInt(psp);
            }
        }
        if (sp.contains("MKProgress")) {
            String psp = sp.getString("MKProgress", String.valueOf(MKDef));
            if (!psp.matches("[0-4]")) {mkProgress = MKDef; corr = (byte) (corr + 1);}
            else {
                mkProgress = Integer.parseInt(psp);
            }
        }
        if (sp.contains("SandGlinaProgress")) {
            String psp = sp.getString("SandGlinaProgress", String.valueOf(SandGlinaDef));
            if (!psp.matches("[0-5]")) {glinaProgress = SandGlinaDef; corr = (byte) (corr + 1);}
            else {
                glinaProgress = Integer.parseInt(psp);
            }
        }
        if (sp.contains("SandNasPltProgress")) {
            String psp = sp.getString("SandNasPltProgress", String.valueOf(SandNasPltDef));
            // The middle alternative [1234][0-9] covers 10..49, so "49" passes and "51" falls back
            // to 15.
            if (!psp.matches("([0-9])|([1234][0-9])|(50)")) {nasPltProgress = SandNasPltDef; corr = (byte) (corr + 1);}
            else {
                nasPltProgress = Integer.parseInt(psp);
            }
        }

        TextView zag = (TextView) findViewById(R.id.zag);
        //Пишем новый заголовок страницы (Начинку строки берем из ресурсов)
        String prompt1 = getResources().getString(R.string.shag);
        String prompt3 = getResources().getString(R.string.textpesok);
        // The step number in the title is 4 by default or for nap1, and 3 for nap2; any other
        // stored value keeps 4.
        String stepNumber = "4";

        String napolniteli1 = getResources().getString(R.string.nap1);
        String napolniteli2 = getResources().getString(R.string.nap2);
        //Обрабатываем переданные переходы
        if (sp.contains("napolniteli")) {
            String tnap = sp.getString("napolniteli", napolniteli1);
            if (tnap.matches(napolniteli1)) {stepNumber = "4";}
            if (tnap.matches(napolniteli2)) {stepNumber = "3";}
        }
        zag.setText(prompt1 + " " + stepNumber + ". " + prompt3);

        //Работа с ползунками
        //Ползунок задание пустотности
        pustBar = (SeekBar) findViewById(R.id.sandpust);
        // Max is set before progress, so a restored value is not cut to the layout's max first.
        // The listener is attached only afterwards, so this setProgress does not call updateLabels
        // while the label fields are unset.
        pustBar.setMax(maxPust);
        pustBar.setProgress(pustProgress);
        pustBar.setOnSeekBarChangeListener(seekListener); //Эту строку надо использовать в любом случае

        //Ползунок влаги
        vlagaBar = (SeekBar) findViewById(R.id.sandvlaga);
        vlagaBar.setMax(maxVlaga);
        vlagaBar.setProgress(vlagaProgress);
        vlagaBar.setOnSeekBarChangeListener(seekListener); //Эту строку надо использовать в любом случае

        //Mk Modul Krupnosti
        mkBar = (SeekBar) findViewById(R.id.mk);
        mkBar.setMax(maxMk);
        mkBar.setProgress(mkProgress);
        mkBar.setOnSeekBarChangeListener(seekListener); //Эту строку надо использовать в любом случае

        //Ползунок глины в песке
        glinaBar = (SeekBar) findViewById(R.id.sandglina);
        glinaBar.setMax(maxGlina);
        glinaBar.setProgress(glinaProgress);
        glinaBar.setOnSeekBarChangeListener(seekListener); //Эту строку надо использовать в любом случае

        //Ползунок насыпной плотности
        nasPltBar = (SeekBar) findViewById(R.id.sandnasplt);
        nasPltBar.setMax(maxNasPlt);
        nasPltBar.setProgress(nasPltProgress);
        nasPltBar.setOnSeekBarChangeListener(seekListener); //Эту строку надо использовать в любом случае

        pustLabel = (TextView) findViewById(R.id.textView41);
        vlagaLabel = (TextView) findViewById(R.id.textView42);
        mkLabel = (TextView) findViewById(R.id.textView43);
        glinaLabel = (TextView) findViewById(R.id.textView44);
        nasPltLabel = (TextView) findViewById(R.id.textView46);

        //Берем начальное значение ползунка. В дальнейшем мы будем менять только итог
        updateLabels();

        // All ten buttons share onClick, which tells them apart by view id.
        nazadButton = (Button) findViewById(R.id.nazadbutton);
        nazadButton.setOnClickListener(this);

        daleeButton = (Button) findViewById(R.id.daleebutton);
        daleeButton.setOnClickListener(this);

        umolButton = (Button) findViewById(R.id.umolbutton);
        umolButton.setOnClickListener(this);

        vopr41Button = (Button) findViewById(R.id.vopr41);
        vopr42Button = (Button) findViewById(R.id.vopr42);
        vopr43Button = (Button) findViewById(R.id.vopr43);
        vopr44Button = (Button) findViewById(R.id.vopr44);
        vopr45Button = (Button) findViewById(R.id.vopr45);
        vopr46Button = (Button) findViewById(R.id.vopr46);
        vopr47Button = (Button) findViewById(R.id.vopr47);

        vopr41Button.setOnClickListener(this);
        vopr42Button.setOnClickListener(this);
        vopr43Button.setOnClickListener(this);
        vopr44Button.setOnClickListener(this);
        vopr45Button.setOnClickListener(this);
        vopr46Button.setOnClickListener(this);
        vopr47Button.setOnClickListener(this);

    }
}
