package com.cytezo.paybingo;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.cytezo.paybingo.Util.OnUploadingComplete;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Uploads one file to an upload URL of WebServices as a multipart/form-data POST with a single
 * part named "file" carrying fileName. The server stores it under that name and answers 200 with
 * the stored name. The work runs on a background thread; the progress view is shown while it
 * runs and the listener is told the outcome on the main thread.
 */
public class HttpUploader {

    private static final String TAG = "HttpUploader";
    private static final int TIMEOUT = 60000;

    private final String urlString;
    private final String fileName;
    private final String description;
    private final OnUploadingComplete onUploadingComplete;

    public HttpUploader(String urlString, String fileName, String description, OnUploadingComplete onUploadingComplete) {
        this.urlString = urlString;
        this.fileName = fileName;
        this.description = description;
        this.onUploadingComplete = onUploadingComplete;
    }

    /**
     * Uploads the stream (the profile picture). The listener gets the server's reply, or the
     * error, as its second argument.
     */
    public void Send_Now(InputStream fileInputStream, View progressView, Context context) {
        start(progressView, context, onUploadingComplete, null, () -> fileInputStream);
    }

    /**
     * Uploads the stream of a KYC document; the listener gets TYPE back with the outcome.
     */
    public void Send_Now_Kyc(InputStream fileInputStream, View progressView, Context context, String TYPE) {
        start(progressView, context, onUploadingComplete, TYPE, () -> fileInputStream);
    }

    /**
     * Uploads the file or content behind uri (a picked image or PDF); the listener gets TYPE back
     * with the outcome.
     */
    public void Send_Now_Matm_Kyc(View progressView, Context context, String TYPE, OnUploadingComplete listener, Uri uri) {
        start(progressView, context, listener, TYPE, () -> {
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                return new FileInputStream(uri.getPath());
            }
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("Cannot open " + uri);
            return in;
        });
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private void start(View progressView, Context context, OnUploadingComplete listener, String type, Source source) {
        if (progressView != null) progressView.setVisibility(View.VISIBLE);
        Handler mainHandler = new Handler(context.getMainLooper());
        new Thread(() -> {
            boolean uploaded;
            String reply;
            try (InputStream in = source.open()) {
                reply = upload(in);
                uploaded = true;
            } catch (Exception e) {
                Log.e(TAG, "Upload of " + fileName + " failed: " + e);
                reply = "Error: " + e;
                uploaded = false;
            }
            final boolean isUploaded = uploaded;
            final String result = type != null ? type : reply;
            mainHandler.post(() -> {
                if (progressView != null) progressView.setVisibility(View.GONE);
                if (listener != null) listener.onProfilePicUploaded(isUploaded, result);
            });
        }, TAG).start();
    }

    /** Posts the file and returns the server's reply; any status other than 200 throws. */
    private String upload(InputStream in) throws IOException {
        String boundary = "----HttpUploader" + System.currentTimeMillis();
        byte[] head = ("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName.replace("\"", "") + "\"\r\n"
                + "Content-Type: " + contentType(fileName) + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        byte[] data = readAll(in);
        Log.d(TAG, "Uploading " + fileName + " (" + data.length + " bytes, " + description + ") to " + urlString);

        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setFixedLengthStreamingMode(head.length + data.length + tail.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(head);
                out.write(data);
                out.write(tail);
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            return new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8).trim();
        } finally {
            connection.disconnect();
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".pdf")) return "application/pdf";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
