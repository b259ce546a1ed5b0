/*
 * Robolectric tests of help and article navigation. Each test clicks a link or button, uses
 * AppHost.next to reach the page that click started, and compares titles and texts with the
 * sprzag, sprtext and infozag arrays. Spravka pages must show the entry for their question and
 * return to the calling page with its inputs intact. EncyclPage articles opened with spravkaid 101
 * to 122 match infozag entries 0 to 21, so the first article hides its back button and the last
 * hides its next button.
 */
package ru.norrivan.concrete;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.norrivan.concrete10.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void questionOpensItsHelpAndBackKeepsTheInputs() {
        MainActivity main = CalculatorTest.main();
        ((Spinner) main.findViewById(R.id.markabetona)).setSelection(7);
        // vopr3 must open entry 2 of both sprzag and sprtext. vopr27 on CementPage below opens
        // sprzag entry 12.
        main.findViewById(R.id.vopr3).performClick();
        Activity help = AppHost.next(main);
        assertTrue(help instanceof Spravka);
        assertEquals(help.getResources().getStringArray(R.array.sprzag)[2], text(help, R.id.szag));
        assertEquals(help.getResources().getStringArray(R.array.sprtext)[2], text(help, R.id.maintext));
        help.findViewById(R.id.nazadbutton).performClick();
        Activity back = AppHost.next(help);
        assertEquals(7, ((Spinner) back.findViewById(R.id.markabetona)).getSelectedItemPosition());

        CementPage cement = Robolectric.buildActivity(CementPage.class).setup().get();
        cement.findViewById(R.id.vopr27).performClick();
        help = AppHost.next(cement);
        assertEquals(help.getResources().getStringArray(R.array.sprzag)[12], text(help, R.id.szag));
        help.findViewById(R.id.nazadbutton).performClick();
        assertTrue(AppHost.next(help) instanceof CementPage);
    }

    private static Activity article(String id) {
        // Every article opened here carries activityname "sandpage", which is where raschbutton
        // leads in the encyclopedia test.
        Intent intent = new Intent().putExtra("spravkaid", id).putExtra("activityname", "sandpage");
        return Robolectric.buildActivity(EncyclPage.class, intent).setup().get();
    }

    @Test
    public void encyclopediaPagesBetweenArticlesAndStopsAtTheEnds() {
        Activity first = article("101");
        String[] titles = first.getResources().getStringArray(R.array.infozag);
        assertEquals(View.GONE, first.findViewById(R.id.nazadbutton).getVisibility());
        // Paging from 101 gives infozag entry 1, and back from there gives entry 0. This traces
        // the spravkaid minus 101 index.
        first.findViewById(R.id.daleebutton).performClick();
        Activity second = AppHost.next(first);
        assertEquals(titles[1], text(second, R.id.szag));
        assertEquals(View.VISIBLE, second.findViewById(R.id.nazadbutton).getVisibility());
        second.findViewById(R.id.nazadbutton).performClick();
        assertEquals(titles[0], text(AppHost.next(second), R.id.szag));

        Activity last = article("122");
        assertEquals(titles[21], text(last, R.id.szag));
        assertEquals(View.GONE, last.findViewById(R.id.daleebutton).getVisibility());
        last.findViewById(R.id.oglbutton).performClick();
        assertTrue(AppHost.next(last) instanceof InfoPage);
        Activity middle = article("110");
        // Opened with activityname "sandpage", raschbutton leads to SandPage. After coming through
        // InfoPage from MainActivity, the same button leads to MainActivity, as checked in
        // mainLinkReachesTheArticlesAndBack.
        middle.findViewById(R.id.raschbutton).performClick();
        assertTrue(AppHost.next(middle) instanceof SandPage);
    }

    @Test
    public void mainLinkReachesTheArticlesAndBack() {
        MainActivity main = CalculatorTest.main();
        main.findViewById(R.id.spravkalink).performClick();
        Activity index = AppHost.next(main);
        assertTrue(index instanceof InfoPage);
        // info27 opens the last article, infozag entry 21.
        index.findViewById(R.id.info27).performClick();
        Activity last = AppHost.next(index);
        assertEquals(last.getResources().getStringArray(R.array.infozag)[21], text(last, R.id.szag));
        last.findViewById(R.id.raschbutton).performClick();
        assertTrue(AppHost.next(last) instanceof MainActivity);
    }
}
