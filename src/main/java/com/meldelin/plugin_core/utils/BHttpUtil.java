/*
 * Blocking HTTP helper over HttpURLConnection. post form-encodes a map and returns the response
 * body, and download streams a GET response into a file and reports through a callback. request is
 * the shared core that HttpUtil also calls for plain GETs. Every connection comes from open with
 * 5-second connect and read timeouts, and any status other than 200 counts as failure. The calls
 * block the calling thread, so Android's rule against network work on the main thread applies to
 * them.
 */
package com.meldelin.plugin_core.utils;

import android.content.Context;

import com.meldelin.core.interfaces.UnionCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class BHttpUtil {

    private static BHttpUtil instance;

    public static BHttpUtil getInstance() {
        if (instance == null) {
            instance = new BHttpUtil();
        }
        return instance;
    }

    /**
     * The context is ignored, and the same shared instance is returned.
     */
    public static BHttpUtil getInstance(Context context) {
        return getInstance();
    }

    /**
     * POSTs params form-encoded and returns the response body.
     */
    public String post(String url, Map<String, String> params, Context context) throws IOException {
        StringBuilder body = new StringBuilder();
        // A null map gives an empty body, not null, so request still sets the form Content-Type
        // and writes zero bytes.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Example: {a=1, b=x y} becomes a=1&b=x+y, joined in the map's iteration order.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return request("POST", url, body.toString());
    }

    /**
     * Saves the body at url to path, then answers the callback.
     */
    public void download(String url, String path, UnionCallBack callBack) {
        try {
            HttpURLConnection connection = open("GET", url);
            // A non-200 status answers onFailure with "http <code>" and creates no file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                callBack.onFailure("http " + connection.getResponseCode());
                return;
            }
            FileUtils.copyFile(connection.getInputStream(), path);
            callBack.onSuccess(path);
        } catch (IOException e) {
            callBack.onFailure(e.toString());
        }
    }

    String request(String method, String url, String body) throws IOException {
        HttpURLConnection connection = open(method, url);
        // A null body sends no request body at all, as for HttpUtil's GETs, while an empty string
        // still opens the output stream.
        if (body != null) {
            connection.setDoOutput(true);
            connection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body.getBytes("UTF-8"));
            }
        }
        // Any status other than 200, including other 2xx codes, throws IOException("http <code>")
        // instead of returning the body.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("http " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        }
    }

    private HttpURLConnection open(String method, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        return connection;
    }
}
