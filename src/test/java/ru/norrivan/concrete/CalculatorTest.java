/*
 * Robolectric tests of the main input pages and their navigation, all sharing the "dannye"
 * preferences through prefs(). main() presets ifdisclamer to "1" so MainActivity stays on screen.
 * The disclaimer test builds MainActivity without that preset and expects DisclamerPage first.
 * After a click, AppHost.next follows the activity that click started. englishAgain restores
 * Locale.US after every test, because AppUtils.setLocale changes the process-wide default locale.
 */
package ru.norrivan.concrete;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import ru.norrivan.concrete10.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("dannye", 0);
    }

    static MainActivity main() {
        // commit writes synchronously, so the flag is stored before the activity is built and
        // reads it.
        prefs().edit().putString("ifdisclamer", "1").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void englishAgain() {
        Locale.setDefault(Locale.US);
    }

    @Test
    public void mainPageSavesAndRestoresItsInputs() {
        MainActivity page = main();
        int[] ids = {R.id.markabetona, R.id.gustota, R.id.napolniteli, R.id.moroz, R.id.voda, R.id.gladkost};
        // Each position must exist in its spinner's entries. Otherwise the restored position
        // cannot match.
        int[] positions = {6, 3, 1, 5, 4, 1};
        for (int i = 0; i < ids.length; i++) ((Spinner) page.findViewById(ids[i])).setSelection(positions[i]);
        ((SeekBar) page.findViewById(R.id.zapas)).setProgress(13);
        // The values are saved before a second MainActivity is built, and that activity must show
        // them again.
        page.savePreferences();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < ids.length; i++) {
            assertEquals(positions[i], ((Spinner) again.findViewById(ids[i])).getSelectedItemPosition());
        }
        assertEquals(13, ((SeekBar) again.findViewById(R.id.zapas)).getProgress());
        // The label shows the bar value plus 7. For example, progress 13 ends in "(20%)", the same
        // +7 that ResultPage adds to ZapasProgress.
        assertTrue(((TextView) again.findViewById(R.id.textView17)).getText().toString().endsWith("(20%)"));
    }

    @Test
    public void nextButtonReachesTheCementPage() {
        MainActivity page = main();
        page.findViewById(R.id.button1).performClick();
        assertTrue(AppHost.next(page) instanceof CementPage);
    }

    @Test
    public void disclaimerComesFirstUntilAccepted() {
        // No ifdisclamer is stored here, so the first page shown must be DisclamerPage, not
        // MainActivity.
        Activity shown = AppHost.next(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertTrue(shown instanceof DisclamerPage);
        shown.findViewById(R.id.disclamerbut).performClick();
        Activity main = AppHost.next(shown);
        assertTrue(main instanceof MainActivity && !main.isFinishing());
        assertEquals("1", prefs().getString("ifdisclamer", ""));
    }

    @Test
    public void languageSwitchShowsTheMainPageInRussianAndBack() {
        MainActivity page = main();
        String english = ((TextView) page.findViewById(R.id.button1)).getText().toString();
        page.findViewById(R.id.changelanguage).performClick();
        Activity russian = AppHost.next(page);
        assertTrue(russian instanceof MainActivity && !russian.isFinishing());
        assertEquals("ru", prefs().getString("lang", ""));
        String text = ((TextView) russian.findViewById(R.id.button1)).getText().toString();
        // Passes if any Cyrillic letter appears, and prints the text as the failure message.
        assertTrue(text, text.matches(".*[а-яА-Я].*"));

        russian.findViewById(R.id.changelanguage).performClick();
        Activity back = AppHost.next(russian);
        assertEquals("en", prefs().getString("lang", ""));
        assertEquals(english, ((TextView) back.findViewById(R.id.button1)).getText().toString());
    }

    @Test
    public void sandPageKeepsItsInputsAndResetsToDefaults() {
        prefs().edit().putString("napolniteli", "2").commit();
        SandPage page = Robolectric.buildActivity(SandPage.class).setup().get();
        // Moves the bar three steps from where it started, so a restored value can be told apart
        // from the starting one.
        int moist = ((SeekBar) page.findViewById(R.id.sandvlaga)).getProgress() + 3;
        ((SeekBar) page.findViewById(R.id.sandvlaga)).setProgress(moist);
        page.findViewById(R.id.nazadbutton).performClick();
        assertTrue(AppHost.next(page) instanceof CementPage);

        SandPage again = Robolectric.buildActivity(SandPage.class).setup().get();
        assertEquals(moist, ((SeekBar) again.findViewById(R.id.sandvlaga)).getProgress());
        // The reset must both move the bar and store the default under SandVlagaProgress.
        again.findViewById(R.id.umolbutton).performClick();
        assertEquals(again.defaultVlaga, ((SeekBar) again.findViewById(R.id.sandvlaga)).getProgress());
        assertEquals(String.valueOf(again.defaultVlaga), prefs().getString("SandVlagaProgress", ""));
    }
}
