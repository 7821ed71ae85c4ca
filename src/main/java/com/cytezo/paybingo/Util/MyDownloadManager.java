package com.cytezo.paybingo.Util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

/**
 * Downloads a file (sample formats, the indemnity bond) with the system DownloadManager into the
 * public Downloads folder, named after the given name and the URL's extension.
 */
public class MyDownloadManager {
    private final String TAG = "MyDownloadManager ";
    private final Context context;

    public MyDownloadManager(Context context) {
        this.context = context;
    }

    /**
     * @param fileName         file name without extension
     * @param url              file to download
     * @param showNotification true shows the download and its completion in the notification bar
     */
    public void downloadFile(String fileName, String url, boolean showNotification) {
        try {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String name = extension == null || extension.isEmpty() ? fileName : fileName + "." + extension;

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(name);
            request.setDescription("Downloading " + name);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeType != null) {
                request.setMimeType(mimeType);
            }
            request.setNotificationVisibility(showNotification
                    ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    : DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
            Toast.makeText(context, "Downloading " + name, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "downloadFile: " + e);
            Toast.makeText(context, "Unable to download file.", Toast.LENGTH_SHORT).show();
        }
    }
}
