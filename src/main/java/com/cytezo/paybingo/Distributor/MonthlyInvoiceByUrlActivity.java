/*
 * Shows a portal page in a WebView, opened with query parameters carrying the stored user id,
 * password and TPIN. It also answers the page's file-upload requests with a camera-or-gallery
 * picker. Navigation stays in the WebView only for https links on the portal's own host; other
 * links and new-window requests go to an external browser chooser. When the page asks for a file,
 * the chrome client stores the page's callback in uploadMessage or uploadMessageAboveL and calls
 * checkPermission, which asks for any missing permission and otherwise opens the chooser.
 * onActivityResult hands the picked or captured image back through whichever callback is pending
 * and clears it.
 */
package com.cytezo.paybingo.Distributor;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.WebAPIInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MonthlyInvoiceByUrlActivity extends MyAppCompatActivity {
    private WebView myWebView;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private final String TAG = "MatmPurchaseByUrlActivity ";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_motor_insurance_by_url;
    }

    /**
     * Chrome client that routes the page's file-input and popup requests back into the activity.
     */
    private class mWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        // Not part of the public WebChromeClient API, so no @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // Only the single-Uri callback is stored here; the same permission and chooser path
            // then serves it.
            uploadMessage = uploadMsg;
            checkPermission();
        }

        /**
         * acceptType and capture are ignored, so the chooser offers images whatever the page asked
         * for.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            checkPermission();
        }

        /**
         * Returning true tells WebView the app will answer filePathCallback. That callback must
         * then be called once, with null to cancel, which onActivityResult and
         * onRequestPermissionsResult do.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            checkPermission();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage cmsg) {
            Log.d(TAG, cmsg.message() + " -- From line "
                    + cmsg.lineNumber() + " of "
                    + cmsg.sourceId());
            // call super method to get default logging
            return super.onConsoleMessage(cmsg);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Takes the URL from the element last hit, such as a tapped link. If there is none,
            // returning false declines the new window.
            String url = view.getHitTestResult().getExtra();
            if (url == null) {
                return false;
            }
            // Open the link in an external browser
            Intent defaultChrome = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(Intent.createChooser(defaultChrome, "Choose browser"));
            return true;
        }
    }

    /**
     * Pending page callbacks, each set to null once its value is delivered, so the same callback
     * is not invoked twice.
     */
    ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code shared by startActivityForResult and both result handlers.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 1;

    /**
     * File the camera app writes into; onActivityResult re-encodes it when a capture comes back.
     */
    private File cameraFile;
    public Context context;

    /**
     * Starting address. onCreate appends the credential query to it, and isPortalUrl takes its
     * host as the only host loaded in-app.
     */
    private String currentUrl = "https://portal.example/Distributor/DMTMarginAndroid.aspx";
    /**
     * Path of cameraFile with a "file:" prefix, which is delivered to the page after a capture.
     */
    private String capturedPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myWebView = findViewById(R.id.webView);
        mainLayout = findViewById(R.id.mainLayout);
        final WebSettings settings = myWebView.getSettings();
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(MonthlyInvoiceByUrlActivity.this, R.style.ThemeDialogCustom);

        // Only the password is URI-encoded; the user id and TPIN go into the query exactly as
        // stored.
        String password = Uri.encode(appManager.getUserPssword());
        currentUrl += "?UserID=" + appManager.getUserID() + "&Password=" + password + "&TPIN=" + appManager.getTPin();

        // Without network nothing is configured or loaded, and the WebView stays blank behind the
        // snackbar.
        if (appManager.isNetworkAvailable()) {
            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A link with the portal's host and https stays here. The same host over http,
                    // or any other host, opens the browser chooser instead.
                    Uri target = Uri.parse(url);
                    if (isPortalUrl(target)) {
                        view.loadUrl(url);
                    } else {
                        // Open links outside the portal in an external browser
                        Intent external = new Intent(Intent.ACTION_VIEW, target);
                        view.getContext().startActivity(Intent.createChooser(external, "Choose browser"));
                    }
                    // Returning true in both branches means WebView never loads the URL on its
                    // own; the in-portal branch loads it explicitly.
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Closes the dialog that loadURL opened.
                    loadingDialog.dismiss();
                    Log.i(TAG, "Page Finished ");
                    super.onPageFinished(view, url);
                }
            });

            settings.setLoadsImagesAutomatically(true);
            // set priority of render to high
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            myWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            settings.setDomStorageEnabled(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);
            settings.setEnableSmoothTransition(true);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // Multiple-window support is what routes the page's new-window requests to
            // onCreateWindow above.
            settings.setSupportMultipleWindows(true);
            settings.setJavaScriptEnabled(true);
            myWebView.setWebChromeClient(new mWebChromeClient());
            WebAPIInterface webAPIInterface = new WebAPIInterface(this, myWebView);
            // Page scripts reach WebAPIInterface through the global name BingoAndroid.
            myWebView.addJavascriptInterface(webAPIInterface, "BingoAndroid");
            loadURL();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    /**
     * Compares scheme and host only. The target must be https and its host must equal currentUrl's
     * host, ignoring case; port and path are not checked. A null target or a missing portal host
     * gives false.
     */
    private boolean isPortalUrl(Uri target) {
        String portalHost = Uri.parse(currentUrl).getHost();
        return target != null
                && "https".equalsIgnoreCase(target.getScheme())
                && portalHost != null
                && portalHost.equalsIgnoreCase(target.getHost());
    }

    /**
     * Posting to the UI thread's queue runs the load after onCreate returns. The dialog shown here
     * is dismissed in onPageFinished.
     */
    private void loadURL() {
        new Handler().post(() -> {
            myWebView.loadUrl(currentUrl);
            loadingDialog.show();

        });

    }

    private void openImageChooserActivity() {
        // The millisecond timestamp only prefixes the temp file name. createTempFile adds its own
        // random part, so equal stamps still give distinct files.
        String date = new SimpleDateFormat("ddMMyyyyHHmmssSS").format(Calendar.getInstance().getTime());
        Intent takePictureIntent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = null;
        try {
            cameraFile = CreateDirectoryForImage(date);
            Uri uri = GetUri(cameraFile);
            takePictureIntent1.putExtra("PhotoPath", capturedPhotoPath);
            capturedPhotoPath = "file:" + cameraFile.getAbsolutePath();
            takePictureIntent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } catch (IOException ex) {
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        if (cameraFile != null) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePictureIntent1});
        }
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);

    }

    /**
     * createTempFile needs a prefix of at least three characters, and the timestamp is always
     * longer. Files land in the app's own external Pictures directory.
     */
    private File CreateDirectoryForImage(String timeStamp) throws IOException {
        String imageFileName = timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }

    /**
     * The authority string must equal the one the FileProvider was registered with, or
     * getUriForFile throws IllegalArgumentException.
     */
    private Uri GetUri(File imageFile) {
        Uri imageUri = FileProvider.getUriForFile(this, "com.cytezo.paybingo.provider", imageFile);
        Log.e(TAG, "GetUri: > M");
        return imageUri;
    }

    /**
     * Routes the picker result back to the page. A camera capture returns RESULT_OK with a null
     * intent because the image went to EXTRA_OUTPUT. That case is recognised by cameraFile being
     * set with no intent, and the photo is re-encoded in place as JPEG at quality 70 before its
     * "file:" URI is delivered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback the result did not come from a page request, so nothing is
            // delivered.
            if (null == this.uploadMessage && null == uploadMessageAboveL) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }

            if (resultCode == RESULT_OK) {
                if (null != cameraFile && intent == null) {
                    try {
                        Bitmap bm = BitmapFactory.decodeFile(cameraFile.getPath());
                        FileOutputStream outStream = null;
                        outStream = new FileOutputStream(cameraFile);
                        bm.compress(Bitmap.CompressFormat.JPEG, 70,
                                outStream);
                        outStream.close();
                    } catch (Throwable t) {
                        Log.e("ERROR", "Error compressing file."
                                + t.toString());
                        t.printStackTrace();
                    }

                    // The array callback is tried first. After a capture it receives a one-element
                    // array holding the "file:" URI.
                    if (uploadMessageAboveL != null) {
                        Uri[] results = new Uri[]{Uri.parse(capturedPhotoPath)};
                        uploadMessageAboveL.onReceiveValue(results);
                        uploadMessageAboveL = null;
                        return;
                    } else if (uploadMessage != null) {
                        Uri result = Uri.parse(capturedPhotoPath);
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                        return;
                    }
                }
            }

            // Gallery picks and cancellations end here. result is the picked URI, or null when
            // cancelled, and the single-Uri callback is answered with it.
            Uri result = intent != null && resultCode == RESULT_OK ? intent.getData() : null;
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }

    }

    /**
     * Builds the array for the multi-Uri callback. ClipData items fill it first, then a non-null
     * data string sets it to that single URI. A cancel or a missing intent leaves results null,
     * which WebView treats as no file chosen.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE
                || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private static final int PERMISSIONS_REQUEST = 200;

    /**
     * Picks permissions by API level: write and read external storage below 33 (TIRAMISU), and
     * READ_MEDIA_IMAGES from 33 on. If any is missing it requests the whole set and returns, so
     * the chooser opens only when all are held.
     */
    private void checkPermission() {
        ArrayList<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(android.Manifest.permission.READ_MEDIA_IMAGES);
        }
        String[] requestPermissions = permissions
                .toArray(new String[permissions.size()]);
        for (String perm : permissions) {
            if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(requestPermissions, PERMISSIONS_REQUEST);
                return;
            }
        }
        openImageChooserActivity();
    }

    /**
     * On a grant, checkPermission runs again and opens the chooser only if every permission is now
     * held; otherwise it asks again. A denial answers any pending callback with null, releasing
     * the page's file input.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermission();
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT)
                        .show();
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        }
    }
}
