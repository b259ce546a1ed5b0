package ru.norrivan.concrete;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ru.norrivan.concrete10.R;

/**
 * Result page for the three filler variants (actions resultpage, resultsandpage and
 * resultpgspage). It designs the mix for one cubic metre by the absolute volume method from the
 * inputs that the pages stored in "dannye". Inputs that give no possible mix open OshibkaPage.
 */
public class ResultPage extends AppCompatActivity implements View.OnClickListener {
    Button backButton;
    String backPage;
    /**
     * Dry masses in kg, water in l and grain densities in kg/l of one cubic metre, as computed.
     */
    double cement, water, sand, gravel, pgs, waterCement;
    double sandDensity, gravelDensity, pgsDensity;

    static final double cementDensity = 3.1;
    static final double minCement = 200;
    /**
     * Water demand in l/m³ with crushed stone: rows are workability P1..P5, columns the largest
     * grain 10, 20, 40 and 70 mm.
     */
    static final int[][] waterDemandTable = {
            {195, 180, 165, 155}, {205, 190, 175, 160}, {215, 200, 185, 175},
            {225, 210, 195, 185}, {235, 220, 205, 195}};

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nazadbutton:
                startActivity(new Intent("ru.norrivan.concrete." + backPage));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_page);

        String action = getIntent().getAction();
        String variant = action == null ? "resultpage" : action.substring(action.lastIndexOf('.') + 1);
        backPage = variant.equals("resultpgspage") ? "pgspage" : "sandpage";

        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        new AppUtils().sendLog(android_id, variant);

        backButton = (Button) findViewById(R.id.nazadbutton);
        backButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.szag)).setText(R.string.resultzag);

        String text;
        try {
            text = calculate(getSharedPreferences("dannye", MODE_PRIVATE), variant);
        } catch (RuntimeException e) {
            // a stored value that is no number or out of its table
            text = null;
        }
        if (text == null) {
            Intent intent = new Intent(this, OshibkaPage.class);
            intent.putExtra("oshibkaid", "1");
            intent.putExtra("activityname", backPage);
            startActivity(intent);
            finish();
            return;
        }
        ((TextView) findViewById(R.id.maintext)).setText(text);
    }

    private static double number(SharedPreferences sp, String key, String fallback) {
        return Double.parseDouble(sp.getString(key, fallback));
    }

    /**
     * Returns the text of the result, or null when the inputs give no possible mix.
     */
    String calculate(SharedPreferences sp, String variant) {
        Resources res = getResources();
        boolean sandOnly = variant.equals("resultsandpage");
        boolean withPgs = variant.equals("resultpgspage");
        boolean withGravel = !sandOnly && !withPgs;
        String gravelType = sp.getString("tipgravel", res.getString(R.string.grtype1));
        boolean naturalGravel = withPgs || (withGravel && gravelType.equals(res.getString(R.string.grtype3)));

        // Required mean strength in MPa: the class plus the reserve, which the bar shows as +7 %.
        double strength = number(sp, "markabetona", "20") * (1 + (number(sp, "ZapasProgress", "34") + 7) / 100);
        // Cement activity in MPa from the brand, less 5 % for each month of storage.
        double activity = Double.parseDouble(sp.getString("markacementa", "M400").substring(1)) / 10
                * (1 - 0.05 * number(sp, "SrokPokupkiProgress", "0"));

        // Aggregate quality factor of the strength formula.
        double quality = withGravel && gravelType.equals(res.getString(R.string.grtype1)) ? 0.65 : 0.60;
        if (naturalGravel || (!withPgs && number(sp, "SandGlinaProgress", "2") > 3)) quality = 0.55;
        if (withGravel && (number(sp, "GravelGlinaProgress", "1") > 1
                || (number(sp, "GravelFirmProgress", "8") * 100 + 200) < 1.5 * strength * 10.2)) quality = 0.55;

        double wc = 1 / (strength / (quality * activity) + 0.5);
        // Frost and water-tightness classes cap W/C.
        int frost = Integer.parseInt(sp.getString("moroz", "F0").substring(1));
        int tightness = Integer.parseInt(sp.getString("voda", "W0").substring(1));
        wc = Math.min(wc, frost >= 300 ? 0.4 : frost >= 200 ? 0.45 : frost >= 150 ? 0.5 : frost >= 100 ? 0.55 : frost >= 50 ? 0.6 : 1);
        wc = Math.min(wc, tightness >= 10 ? 0.4 : tightness >= 8 ? 0.45 : tightness >= 6 ? 0.5 : tightness >= 4 ? 0.55 : tightness >= 2 ? 0.6 : 1);
        if (wc < 0.3) return null;

        // Water demand by workability and largest grain (sand alone as the smallest column).
        int workability = Integer.parseInt(sp.getString("gustota", "3")) - 1;
        int column = withGravel ? Integer.parseInt(sp.getString("frakciya", "2")) - 1 : withPgs ? 1 : 0;
        water = waterDemandTable[workability][column] + (sandOnly ? 15 : 0) - (naturalGravel ? 10 : 0);
        if (!withPgs) {
            double fineness = number(sp, "MKProgress", "2") / 2 + 1;
            if (fineness < 2) water += (2 - fineness) * 10;
            if (sp.getString("sandgladkost", "").equals(res.getString(R.string.sandgladkost1))) water += 10;
        }
        water += 4 * (number(sp, "NGCTProgress", "6") + 22 - 28);
        double temperature = number(sp, "TempProgress", "15") + 5;
        if (temperature > 20) water += temperature - 20;
        water *= 1 - 0.05 * number(sp, "plastifikator", "0");

        cement = Math.max(water / wc, minCement);
        waterCement = water / cement;

        // Litres left for the aggregates; coarse grains first, sand fills the rest.
        double volume = 1000 - cement / cementDensity - water;
        double sandBulk = (number(sp, "SandNasPltProgress", "15") * 10 + 1300) / 1000;
        double gravelBulk = (number(sp, "GravelNasPltProgress", "15") * 10 + 1300) / 1000;
        double pgsBulk = (number(sp, "PGSNasPltProgress", "35") * 10 + 1300) / 1000;
        sand = gravel = pgs = 0;
        if (withPgs) {
            pgsDensity = pgsBulk / (1 - (number(sp, "PGSPustProgress", "20") + 15) / 100);
            pgs = volume * pgsDensity;
        } else {
            sandDensity = sandBulk / (1 - (number(sp, "SandPustProgress", "10") + 35) / 100);
            if (withGravel) {
                double voids = (number(sp, "GravelPustProgress", "10") + 30) / 100;
                gravelDensity = gravelBulk / (1 - voids);
                // Mortar excess grows with workability and for a smooth surface.
                boolean smooth = sp.getString("gladkost", "").equals(res.getString(R.string.gladkost1));
                double alpha = 1.3 + 0.05 * workability + (smooth ? 0.1 : 0);
                gravel = 1000 / (alpha * voids / gravelBulk + 1 / gravelDensity);
                volume -= gravel / gravelDensity;
            }
            sand = volume * sandDensity;
        }
        if (volume <= 0) return null;

        // Moist aggregates are weighed wet and their water comes off the water dose.
        double sandWater = sand * number(sp, "SandVlagaProgress", "5") / 100;
        double gravelWater = gravel * number(sp, "GravelVlagaProgress", "2") / 100;
        double pgsWater = pgs * number(sp, "PGSVlagaProgress", "4") / 100;
        double waterAdded = water - sandWater - gravelWater - pgsWater;
        if (waterAdded < 0) return null;

        double cementCost = cement * number(sp, "costcem", res.getString(R.string.costcem)) / 1000;
        double sandCost = sand * number(sp, "costsand", res.getString(R.string.costsand)) / 1000;
        double gravelCost = gravel * number(sp, "costgravel", res.getString(R.string.costgravel)) / 1000;
        double pgsCost = pgs * number(sp, "costpgs", res.getString(R.string.costpgs)) / 1000;
        double cementBulk = (number(sp, "NasPltProgress", "25") * 10 + 850) / 1000;

        StringBuilder text = new StringBuilder(res.getString(R.string.reswc, waterCement));
        text.append('\n').append(res.getString(R.string.rescement, cement, cement / cementBulk, cementCost));
        text.append('\n').append(res.getString(R.string.reswater, waterAdded));
        if (withPgs) {
            double share = (number(sp, "GravelDolyaProgress", "40") + 5) / 100;
            text.append('\n').append(res.getString(R.string.respgs, pgs + pgsWater, pgs * share,
                    pgs * (1 - share), pgs / pgsBulk, pgsCost));
        } else {
            text.append('\n').append(res.getString(R.string.ressand, sand + sandWater, sand / sandBulk, sandCost));
        }
        if (withGravel) {
            text.append('\n').append(res.getString(R.string.resgravel, gravel + gravelWater, gravel / gravelBulk, gravelCost));
        }
        text.append('\n').append(res.getString(R.string.restotal, cementCost + sandCost + gravelCost + pgsCost));
        return text.toString();
    }
}
