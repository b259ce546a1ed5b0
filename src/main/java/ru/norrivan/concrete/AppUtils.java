package ru.norrivan.concrete;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Language switch and the visit log. The site's address is the system property "concrete.site",
 * by default the replacement server on this machine.
 */
public class AppUtils {

    static String site() {
        return System.getProperty("concrete.site", "http://localhost:8095");
    }

    /**
     * Switches the application's resources to the language, so pages created afterwards and texts
     * read again show it.
     */
    public void setLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        for (Resources res : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    /**
     * Sends the page visit to the site on a background thread. An unreachable site is ignored.
     */
    public void sendLog(final String androidId, final String page) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(site() + "/log?id="
                            + URLEncoder.encode(String.valueOf(androidId), "UTF-8") + "&page="
                            + URLEncoder.encode(page, "UTF-8")).openConnection();
                    connection.setConnectTimeout(2000);
                    connection.setReadTimeout(2000);
                    InputStream in = connection.getInputStream();
                    in.close();
                    connection.disconnect();
                } catch (Exception e) {
                    // нет связи с сайтом - страница работает без журнала
                }
            }
        }).start();
    }
}
