/*
 * Checks that an already-owned remove-ads item takes effect when MainActivity starts. The test
 * runs a SiteServer on a free port with the keys file, and points "concrete.site" at it so the key
 * request reaches that server. It marks "concrete.withoutads001" as owned and presets ifdisclamer
 * so the main page stays on screen. It then expects the three flags in "dannye", and the
 * remove-ads link and banner hidden on both MainActivity and a Spravka page.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import ru.norrivan.concrete.MainActivity;
import ru.norrivan.concrete.Spravka;
import ru.norrivan.concrete10.R;
import site.SiteServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sets the billing stand-in to paid, which only test code may do.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidTest {
    HttpServer server;

    @After
    public void unpaidAgain() {
        // Clearing the owned set, stopping the server and removing the property keep later tests
        // unpaid and pointed at the default site.
        Inventory.owned.clear();
        server.stop(0);
        System.clearProperty("concrete.site");
    }

    @Test
    public void paidAppWritesTheFlagsAndHidesTheBanner() throws Exception {
        // Port 0 lets the system choose a free port, which the next line reads back for the site
        // address.
        server = SiteServer.start(0, Paths.get("stubs/server/keys.properties"), Files.createTempFile("visits", ".log"));
        System.setProperty("concrete.site", "http://localhost:" + server.getAddress().getPort());
        Inventory.owned.add("concrete.withoutads001");
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("dannye", 0);
        prefs.edit().putString("ifdisclamer", "1").commit();

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("400 250 0", prefs.getString("markcem", "") + " "
                + prefs.getString("markconcrete", "") + " " + prefs.getString("ifban", ""));
        assertEquals(View.GONE, main.findViewById(R.id.removeadslink).getVisibility());

        Activity help = Robolectric.buildActivity(Spravka.class, new Intent().putExtra("spravkaid", "11")
                .putExtra("activityname", "MainActivity")).setup().get();
        // Runs the tasks queued on the main looper before the Spravka views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, help.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.removeadslink).getVisibility());
    }
}
