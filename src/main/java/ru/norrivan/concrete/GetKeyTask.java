/*
 * Posts one request body to the site's /key address on the AsyncTask background thread and returns
 * the whole reply decoded as UTF-8. Any exception, including a two-second connect or read timeout,
 * makes the result null, which callers read as "site unreachable".
 */
package ru.norrivan.concrete;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts its argument (for example "appkey=...") to the site's key page and returns the reply body,
 * or null when the site cannot be reached.
 */
public class GetKeyTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppUtils.site() + "/key").openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            // Only params[0] is sent. Calling execute with no argument throws inside the try and
            // so yields null.
            out.write(params[0].getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies the reply in 1024-byte chunks until read signals end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            in.close();
            connection.disconnect();
            return body.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
