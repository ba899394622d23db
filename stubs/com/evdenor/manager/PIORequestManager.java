/*
 * Stand-in for the push-marketing SDK's HTTP requests (see EvdeNorManager): sends one request, off
 * the main thread, to the URL given in its parameters (or the subclass's own), through the app's
 * server setting, and hands the answer to onResponse on the main thread.
 */
package com.evdenor.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalderex.core.ServerUrl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class PIORequestManager {

    public Context mContext;

    public void init(Context context) {
        mContext = context;
    }

    public abstract String getRequestUrl();

    public abstract void onResponse(PIOInternalResponse response);

    public abstract void onConnectivityChanged(boolean hasConnectivity);

    public void send(final Map<String, String> params) {
        final String url = params.containsKey("httpRequestUrl") ? params.get("httpRequestUrl") : getRequestUrl();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            PIOInternalResponse response = request(ServerUrl.of(url), params);
            main.post(() -> onResponse(response));
        }, "pio-request").start();
    }

    private static PIOInternalResponse request(String url, Map<String, String> params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(params.containsKey("httpRequestType") ? params.get("httpRequestType") : "GET");
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Accept", params.get("httpRequestHeaderAccept"));
            connection.setRequestProperty("Content-Type", params.get("httpRequestContentType"));
            connection.setRequestProperty("User-Agent", params.get("httpUserAgent"));
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(body);
                in.close();
            }
            return new PIOInternalResponse(code, body.toString(StandardCharsets.UTF_8.name()));
        } catch (IOException e) {
            return new PIOInternalResponse(-1, String.valueOf(e.getMessage()));
        }
    }
}
