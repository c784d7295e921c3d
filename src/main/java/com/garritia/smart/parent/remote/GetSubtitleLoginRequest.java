/*
 * Sends one JSON POST on a new thread and hands the parsed JSON reply and the HTTP status to a
 * listener on the main thread. The listener has to be set before the reply arrives. Each
 * getResponse call starts its own thread and connection.
 */
package com.garritia.smart.parent.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

// POSTs the user JSON with the Api-Key header; the listener gets the answer, null when refused or failed.
public class GetSubtitleLoginRequest {
    /**
     * Milliseconds, applied to both the connect wait and the read wait.
     */
    public int timeout;
    public OnGetLinkModelListener listener;

    public GetSubtitleLoginRequest(Context context, int timeout) {
        this.timeout = timeout;
    }

    public void setOnGetLinkModelListener(OnGetLinkModelListener listener) {
        this.listener = listener;
    }

    public void getResponse(String userJson, String url, String apiKey) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject object = null;
            // Stays 0 when no status line was read, e.g. when the host could not be reached, so
            // the listener can tell that case apart from a server refusal.
            int code = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Api-Key", apiKey);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(userJson.getBytes(StandardCharsets.UTF_8));
                }
                code = connection.getResponseCode();
                // For a 4xx or 5xx status getInputStream throws, so object stays null while type
                // still carries that status; the \A delimiter reads the whole body as one token.
                try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                    object = new JSONObject(in.useDelimiter("\\A").next());
                }
                connection.disconnect();
            } catch (Exception e) {
            }
            JSONObject result = object;
            int type = code;
            handler.post(() -> {
                if (listener != null) listener.onGetLinkModel(result, type);
            });
        }).start();
    }

    public interface OnGetLinkModelListener {
        void onGetLinkModel(JSONObject object, int type);
    }
}
