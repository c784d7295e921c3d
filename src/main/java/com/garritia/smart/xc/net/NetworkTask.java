/*
 * Wraps one Callable in a fire-and-forget background run with three optional callbacks, all posted
 * through a Handler on the main looper so listeners may touch views. Callers build it with a
 * context and the work, chain the setters, then call execute. The posted runnables read the
 * listener fields when they run, so a listener set after execute still applies if it is set before
 * the result is posted. download blocks the calling thread on network I/O, so it belongs inside
 * the work.
 */
package com.garritia.smart.xc.net;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

// Runs work off the main thread and hands its result or exception to the listeners on the main
// thread; with an OnNetworkUnavailableListener set, it does not start without a connection.
public class NetworkTask {

    public interface OnCompleteListener {
        void onComplete(Object obj);
    }

    public interface OnExceptionListener {
        void onException(Exception exc);
    }

    public interface OnNetworkUnavailableListener {
        void onNetworkException(NetworkErrorException ex);
    }

    public final Context context;
    public final Callable<?> work;
    public OnCompleteListener onCompleteListener;
    public OnExceptionListener onExceptionListener;
    public OnNetworkUnavailableListener onNetworkUnavailableListener;
    /**
     * Bound to the main looper, so every listener call runs on the UI thread, whichever thread
     * posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NetworkTask(Context context, Callable<?> work) {
        this.context = context;
        this.work = work;
    }

    public NetworkTask setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
        return this;
    }

    public NetworkTask setOnExceptionListener(OnExceptionListener listener) {
        onExceptionListener = listener;
        return this;
    }

    public NetworkTask setOnNetworkUnavailableListener(OnNetworkUnavailableListener listener) {
        onNetworkUnavailableListener = listener;
        return this;
    }

    public void execute() {
        // The connectivity check runs only when a listener waits for its failure; without that
        // listener the work starts even offline, and any failure reaches onExceptionListener.
        if (onNetworkUnavailableListener != null && !isNetworkAvailable()) {
            handler.post(() -> onNetworkUnavailableListener.onNetworkException(new NetworkErrorException("No network connection")));
            return;
        }
        Thread thread = new Thread(() -> {
            try {
                // Any Exception thrown by work, checked or not, lands in the catch; an Error is
                // not caught and ends the thread.
                Object result = work.call();
                handler.post(() -> {
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete(result);
                    }
                });
            } catch (Exception e) {
                handler.post(() -> {
                    if (onExceptionListener != null) {
                        onExceptionListener.onException(e);
                    }
                });
            }
        }, "NetworkTask");
        // A daemon thread does not keep the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
    }

    public boolean isNetworkAvailable() {
        // With no service, or with no active network, getActiveNetworkInfo yields null, and both
        // cases read as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // The text at url (UTF-8); an answer other than 200 throws.
    public static String download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 s to connect and 30 s between reads; a timeout raises an IOException subclass out of
        // download.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            // getResponseCode sends the request; any status but 200 throws with the code and URL
            // in the message, including other 2xx codes such as 204.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on success and on every throw, releasing the connection.
            connection.disconnect();
        }
    }
}
