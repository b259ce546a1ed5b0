/*
 * Runs each test against SiteServer on a free local port, passing its address to the app in the
 * concrete.site system property. The tests check that help pages log their visits, that GetKeyTask
 * returns the site's key reply, that replies without a key leave the saved flags alone, and that
 * an unpaid app shows the banner and cannot remove ads.
 */
package ru.norrivan.concrete;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import ru.norrivan.concrete10.R;
import site.SiteServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.norrivan.concrete.CalculatorTest.prefs;

@RunWith(RobolectricTestRunner.class)
public class SiteAndAdsTest {
    /**
     * Replaced inside repliesWithoutAKeyKeepTheSavedFlags, so stopSite stops whichever server is
     * current.
     */
    HttpServer server;
    Path log;

    /**
     * Starts the replacement site with the given key file and points the app at it.
     */
    void startSite(String keyFile) throws Exception {
        log = Files.createTempFile("visits", ".log");
        // Port 0 lets the system pick a free port, and getPort() reads back the one chosen.
        server = SiteServer.start(0, Paths.get(keyFile), log);
        System.setProperty("concrete.site", "http://localhost:" + server.getAddress().getPort());
    }

    @Before
    public void siteWithKeys() throws Exception {
        startSite("stubs/server/keys.properties");
    }

    @After
    public void stopSite() {
        server.stop(0);
        // Cleared so that no later test reaches a port that is already closed.
        System.clearProperty("concrete.site");
    }

    @Test
    public void pagesLogTheirVisitsAndTheKeyComesFromTheSite() throws Exception {
        Robolectric.buildActivity(Spravka.class, new Intent().putExtra("spravkaid", "43")
                .putExtra("activityname", "sandpage")).setup();
        String visits = "";
        // The visit reaches the log from the server's thread, so the log is polled up to 50 times
        // at 100 ms, about 5 seconds.
        for (int i = 0; i < 50 && !visits.contains("spravkapage43"); i++) {
            Thread.sleep(100);
            visits = new String(Files.readAllBytes(log), StandardCharsets.UTF_8);
        }
        assertTrue(visits, visits.contains("spravkapage43"));

        GetKeyTask task = new GetKeyTask();
        task.execute("appkey=APP_KEY_PLACEHOLDER");
        assertEquals("key:Kn48Vz|stand-in-billing-key", task.get(5, TimeUnit.SECONDS));
        task = new GetKeyTask();
        task.execute("appkey=other");
        // An app key missing from the key file gives the server's "key|nah" reply.
        assertEquals("key|nah", task.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void repliesWithoutAKeyKeepTheSavedFlags() throws Exception {
        for (String reply : new String[]{"nokey", "key|nah"}) {
            server.stop(0);
            // Each pass swaps in a server that answers /key with only the fixed reply, on a new
            // port.
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/key", exchange -> {
                exchange.sendResponseHeaders(200, reply.length());
                exchange.getResponseBody().write(reply.getBytes(StandardCharsets.UTF_8));
                exchange.close();
            });
            server.start();
            System.setProperty("concrete.site", "http://localhost:" + server.getAddress().getPort());
            prefs().edit().putString("markcem", "400").putString("markconcrete", "250").putString("ifban", "0").commit();
            CalculatorTest.main();
            // The reply is the message, so a failure names the case that changed the flags.
            assertEquals(reply, "400 250 0", prefs().getString("markcem", "") + " "
                    + prefs().getString("markconcrete", "") + " " + prefs().getString("ifban", ""));
        }
    }

    @Test
    public void unpaidAppShowsTheBannerAndCannotRemoveAds() {
        MainActivity main = CalculatorTest.main();
        assertEquals("500 300 1", prefs().getString("markcem", "") + " "
                + prefs().getString("markconcrete", "") + " " + prefs().getString("ifban", ""));

        Activity help = Robolectric.buildActivity(Spravka.class, new Intent().putExtra("spravkaid", "11")
                .putExtra("activityname", "MainActivity")).setup().get();
        // Runs the runnable that AdView.loadAd posted, so the ad listener has fired before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, help.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(R.id.removeadslink).getVisibility());
        Activity article = Robolectric.buildActivity(EncyclPage.class, new Intent().putExtra("spravkaid", "101")
                .putExtra("activityname", "MainActivity")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, article.findViewById(R.id.removeadslink).getVisibility());

        help.findViewById(R.id.removeadslink).performClick();
        Activity ads = AppHost.next(help);
        assertTrue(ads instanceof AdsPage);
        // The purchase flow reports failure at once, so the page shows adsremovingunavailable and
        // ifban stays "1".
        ads.findViewById(R.id.buybutton).performClick();
        assertEquals(ads.getString(R.string.adsremovingunavailable), ((TextView) ads.findViewById(R.id.maintext)).getText().toString());
        assertEquals("1", prefs().getString("ifban", ""));
        ads.findViewById(R.id.nazadbutton).performClick();
        assertTrue(AppHost.next(ads) instanceof MainActivity);
    }
}
