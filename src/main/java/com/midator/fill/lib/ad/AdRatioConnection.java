/*
 * Fetches a URL with an HTTP GET and returns the body decoded as UTF-8, folding every I/O failure
 * and every answer other than 200 into a single null result.
 */
package com.midator.fill.lib.ad;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the ad ratio JSON.
 */
public class AdRatioConnection {
    private static final int TIMEOUT_MILLIS = 10000;

    /**
     * @return the body of an HTTP GET of url, or null when the request fails or is not answered
     * with 200
     */
    public static String load(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // getResponseCode sends the request, so a refused connection or a timeout lands in the
            // catch; a 404 returns null without reading a body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            return null;
        } finally {
            // connection stays null when new URL throws MalformedURLException, an IOException
            // already caught above.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
