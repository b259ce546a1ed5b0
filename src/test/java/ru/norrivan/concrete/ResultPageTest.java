/*
 * Drives the result page under Robolectric, either by clicking from the main page through every
 * page with a chosen filler, or by building ResultPage straight from an intent action once an
 * earlier run has filled the shared preferences. The tests check that each filler's mix adds up to
 * 1000 within 1, that cement, water and waterCement move with the markabetona, markacementa,
 * plastifikator and moroz preferences, that SandVlagaProgress lowers the added water, and that
 * impossible inputs start OshibkaPage.
 */
package ru.norrivan.concrete;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.norrivan.concrete10.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.norrivan.concrete.CalculatorTest.prefs;

@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {

    /**
     * Clicks from the main page with the filler at that position through every next button.
     */
    private static ResultPage throughPages(int filler) {
        MainActivity main = CalculatorTest.main();
        ((Spinner) main.findViewById(R.id.napolniteli)).setSelection(filler);
        main.findViewById(R.id.button1).performClick();
        Activity page = AppHost.next(main);
        // Stops at the first ResultPage, so every page before it must offer a daleebutton.
        while (!(page instanceof ResultPage)) {
            page.findViewById(R.id.daleebutton).performClick();
            page = AppHost.next(page);
        }
        return (ResultPage) page;
    }

    private static ResultPage result(String action) {
        // setup() runs create, start and resume; the action alone picks which result variant is
        // computed.
        return Robolectric.buildActivity(ResultPage.class, new Intent(action)).setup().get();
    }

    @Test
    public void eachFillerGivesOneCubicMetreWithItsCost() {
        String[] shown = {"resgravel", "ressand", "respgs"};
        for (int filler = 0; filler < 3; filler++) {
            ResultPage page = throughPages(filler);
            // Each component's mass is divided by its density and water is added as is. Filler 0
            // counts cement, water, sand and gravel; filler 1 drops gravel; filler 2 counts
            // cement, water and pgs only.
            double volume = page.cement / ResultPage.cementDensity + page.water + (filler < 2 ? page.sand / page.sandDensity : 0)
                    + (filler == 0 ? page.gravel / page.gravelDensity : 0) + (filler == 2 ? page.pgs / page.pgsDensity : 0);
            assertEquals(1000, volume, 1);
            // XOR: sand is positive exactly when the filler is not pgs (index 2).
            assertTrue(page.sand > 0 ^ filler == 2);
            assertTrue(page.gravel > 0 == (filler == 0));
            String text = ((TextView) page.findViewById(R.id.maintext)).getText().toString();
            // The resource is found by name at run time because the names come from the array.
            String label = page.getString(page.getResources().getIdentifier(shown[filler], "string", page.getPackageName()));
            // Only the text before the first colon is compared, so the figures after it don't
            // matter.
            assertTrue(text, text.contains(label.substring(0, label.indexOf(':'))));
            assertTrue(text, text.contains(page.getString(R.string.restotal, 0.0).split(":")[0]));
        }
    }

    @Test
    public void figuresFollowTheInputs() {
        // The direct builds below read what this gravel run left in the preferences, with single
        // keys overridden.
        throughPages(0);
        String action = "ru.norrivan.concrete.resultpage";
        prefs().edit().putString("markabetona", "20").commit();
        ResultPage base = result(action);

        prefs().edit().putString("markabetona", "30").commit();
        assertTrue(result(action).cement > base.cement);
        prefs().edit().putString("markabetona", "15").commit();
        assertTrue(result(action).cement < base.cement);
        // Edits accumulate, so markabetona is reset to 20 here and markacementa and plastifikator
        // are reset in the next steps.
        prefs().edit().putString("markabetona", "20").putString("markacementa", "M500").commit();
        ResultPage brand = result(action);
        assertTrue(brand.cement < base.cement && brand.water == base.water);
        prefs().edit().putString("markacementa", base.getString(R.string.mcm400)).putString("plastifikator", "3").commit();
        assertTrue(result(action).water < base.water);
        prefs().edit().putString("plastifikator", "0").putString("moroz", "F300").commit();
        assertEquals(0.4, result(action).waterCement, 0.001);
    }

    @Test
    public void wetAggregatesTakeWaterFromTheDose() {
        throughPages(1);
        String action = "ru.norrivan.concrete.resultsandpage";
        String dry = ((TextView) result(action).findViewById(R.id.maintext)).getText().toString();
        prefs().edit().putString("SandVlagaProgress", "9").commit();
        String wet = ((TextView) result(action).findViewById(R.id.maintext)).getText().toString();
        assertTrue(addedWater(wet) < addedWater(dry));
    }

    private static int addedWater(String text) {
        // Takes the third line and keeps only its digits, so "12.5" becomes 125; a line with no
        // digits throws NumberFormatException.
        return Integer.parseInt(text.split("\n")[2].replaceAll("[^0-9]", ""));
    }

    @Test
    public void impossibleInputsOpenTheErrorPage() {
        throughPages(0);
        prefs().edit().putString("markabetona", "30").putString("markacementa", "M300")
                .putString("SrokPokupkiProgress", "6").commit();
        Activity page = result("ru.norrivan.concrete.resultpage");
        // peekNextStartedActivity leaves the intent queued, so AppHost.next below can still open
        // it.
        Intent error = shadowOf(page).peekNextStartedActivity();
        assertNotNull(error);
        assertEquals("1", error.getStringExtra("oshibkaid"));
        Activity shown = AppHost.next(page);
        assertTrue(shown instanceof OshibkaPage);
        assertEquals(shown.getString(R.string.oshtext1), ((TextView) shown.findViewById(R.id.maintext)).getText().toString());
        shown.findViewById(R.id.nazadbutton).performClick();
        assertTrue(AppHost.next(shown) instanceof SandPage);

        // The error cause above is undone first, so here only the high moisture values must still
        // lead to the error page.
        prefs().edit().putString("markacementa", "M400").putString("SrokPokupkiProgress", "0")
                .putString("SandVlagaProgress", "20").putString("GravelVlagaProgress", "15").commit();
        assertTrue(AppHost.next(result("ru.norrivan.concrete.resultpage")) instanceof OshibkaPage);
    }
}
