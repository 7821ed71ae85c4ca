/*
 * Shows the motor-insurance web page in a WebView, logging in through query parameters built from
 * AppManager's stored credentials, and bridges the page's file-upload inputs to the device camera
 * and gallery. When the page asks for a file, the WebChromeClient stores the WebView callback in
 * uploadMessage or uploadMessageAboveL and calls checkPermission. checkPermission either requests
 * storage or media permissions, whose result re-enters it, or opens a chooser that offers the
 * gallery plus a camera capture into a temp file. onActivityResult then hands the chosen or
 * captured URI to whichever callback is pending and clears it, so each file request is answered
 * once. cameraFile and capturedPhotoPath carry the camera target from the chooser launch to the
 * result.
 */
package com.cytezo.paybingo.Retailer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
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

import androidx.core.content.ContextCompat;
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

public class MotorInsuranceByUrlActivity extends MyAppCompatActivity {
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    private final String TAG = "MotorInsuranceByUrlActivity ";
    private static final int PERMISSIONS_REQUEST = 200;
    private WebView myWebView;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    public Context context;
    private LinearLayout mainLayout;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Replaced in onCreate by the same page with credentials appended; shouldOverrideUrlLoading
     * also reads its host to limit navigation.
     */
    private String currentUrl = "https://portal.example/Insurance/MotorInsurance.aspx";

    private File cameraFile;
    private String capturedPhotoPath;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_motor_insurance_by_url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myWebView = (WebView) findViewById(R.id.webView);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // Uri.encode escapes characters such as '&' or '=' in the password so they cannot break
        // the query string.
        String Password = Uri.encode(appManager.getUserPssword());
        currentUrl = "https://portal.example/Insurance/MotorInsurance.aspx?UserID=" +appManager.getUserID() + "&Password=" + Password + "&TPIN=" + appManager.getTPin();

        // Without a network the WebView is never set up or loaded; only a snackbar is shown.
        if (appManager.isNetworkAvailable()) {
            WebSettings webSettings = myWebView.getSettings();
            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true stops the WebView from loading the URL itself, so every
                    // navigation goes through AppManager.loadOwnSiteOnly, passed the host of the
                    // starting page.
                    AppManager.loadOwnSiteOnly(view, url, Uri.parse(currentUrl).getHost());
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Dismisses the dialog that loadURL shows, so it stays up from the first load
                    // until a page finishes.
                    loadingDialog.dismiss();
                    Log.i(TAG, "Page Finished ");
                    super.onPageFinished(view, url);
                }
            });

            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            myWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setEnableSmoothTransition(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setJavaScriptEnabled(true);
            myWebView.setWebChromeClient(new mWebChromeClient());
            // Page JavaScript can call the WebAPIInterface methods through a global object named
            // "BingoAndroid"; this needs JavaScript enabled, as set just above.
            myWebView.addJavascriptInterface(new WebAPIInterface(this, myWebView), "BingoAndroid");
            loadURL();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void loadURL() {
        // Posting to a Handler on the main looper runs the load and shows the dialog after the
        // current message, that is after onCreate has returned.
        new Handler().post(() -> {
            myWebView.loadUrl(currentUrl);
            loadingDialog.show();
        });
    }

    private class mWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /**
         * These openFileChooser overloads are not overrides; older WebView versions call them by
         * name for file inputs, and they fill the single-URI callback.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            checkPermission();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            checkPermission();
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            // Returning true means this activity now owns the callback and must call
            // onReceiveValue, with null on cancel or denial, before the page can ask again.
            uploadMessageAboveL = filePathCallback;
            checkPermission();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d(TAG, consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
            return super.onConsoleMessage(consoleMessage);
        }
    }

    private void openImageChooserActivity() {

        // Used as the temp-file prefix. File.createTempFile adds its own random digits, so two
        // captures within the same time unit still get distinct files.
        String timeStamp = new SimpleDateFormat("ddMMyyyyHHmmssSS").format(Calendar.getInstance().getTime());
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Reset first so an IOException while creating the file leaves cameraFile null, and
        // onActivityResult then does not treat the result as a camera capture.
        cameraFile = null;
        try {
            cameraFile = CreateDirectoryForImage(timeStamp);
            Uri fileUri = GetUri(cameraFile);
            takePictureIntent.putExtra("PhotoPath", capturedPhotoPath);
            // The "file:" prefix makes a string that Uri.parse turns into a file URI for the
            // absolute path. That URI, not the FileProvider content URI, is what gets handed back
            // to the page.
            capturedPhotoPath = "file:" + cameraFile.getAbsolutePath();
            // The camera app writes the full image to this content URI. Camera results therefore
            // usually come back with no data Intent, which onActivityResult relies on.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        } catch (IOException ignored) {
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent intentArray[] = new Intent[]{takePictureIntent};

        // The gallery picker is the chooser's main target, and the camera intent is added as an
        // extra initial option in the same dialog.
        Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
    }

    private File CreateDirectoryForImage(String timeStamp) throws IOException {
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(timeStamp, ".jpg", storageDir);
        return imageFile;
    }

    private Uri GetUri(File cameraFile) {
        Uri fileUri;
        // The authority string must match a FileProvider declared in the app manifest, or
        // getUriForFile throws IllegalArgumentException.
        fileUri = FileProvider.getUriForFile(this, "com.cytezo.paybingo.provider", cameraFile);
        Log.e(TAG, "GetUri: > M");
        return fileUri;
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Without a pending WebView callback there is no one to deliver the file to, so the
            // result is ignored.
            if (null == this.uploadMessage && null == uploadMessageAboveL) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            if (resultCode == Activity.RESULT_OK) {
                // A null data Intent with a camera target set is taken as a camera capture. A
                // gallery pick returns a data Intent and falls through to the code below, even
                // though cameraFile was also set when the chooser opened.
                if (cameraFile != null && data == null) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(cameraFile.getPath());
                        // Re-encodes the captured photo as JPEG at quality 70 over the same file.
                        // Any failure, including a null bitmap, is only logged, and the
                        // uncompressed file is still delivered.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(cameraFile));
                    } catch (Throwable e) {
                        Log.e("ERROR", "Error compressing file." + e.toString());
                        e.printStackTrace();
                    }
                    // The array-based callback is answered first when both are set. Each callback
                    // is cleared after use so a later result cannot answer it twice.
                    if (uploadMessageAboveL != null) {
                        Uri[] dataUris = {Uri.parse(capturedPhotoPath)};
                        uploadMessageAboveL.onReceiveValue(dataUris);
                        uploadMessageAboveL = null;
                    } else if (uploadMessage != null) {
                        Uri uriImage = Uri.parse(capturedPhotoPath);
                        uploadMessage.onReceiveValue(uriImage);
                        uploadMessage = null;
                    }
                    return;
                }
            }

            // For the single-URI callback, result stays null on cancel or missing data, and
            // passing null tells the page nothing was chosen.
            Uri result = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @SuppressLint("InlinedApi")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Returns early when no array callback is pending, so that callback is answered at most
        // once.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;

        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clip = data.getClipData();

                // A multi-select result fills one URI per ClipData item, for example three picked
                // images give a three-element array. When getDataString is also non-null it
                // replaces that array with a single URI.
                if (clip != null) {
                    result = new Uri[clip.getItemCount()];
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        ClipData.Item item = clip.getItemAt(i);
                        result[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    result = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // The result is null when the user cancelled or the Intent had no data, which the WebView
        // treats as no file chosen.
        uploadMessageAboveL.onReceiveValue(result);
        uploadMessageAboveL = null;
    }

    private void checkPermission() {
        final ArrayList<String> permissionsList = new ArrayList<>();

        // Below API 33 the legacy read and write storage permissions are requested. From API 33
        // on, READ_MEDIA_IMAGES is requested instead.
        if (Build.VERSION.SDK_INT < 33) {
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= 33) {
            permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES);
        }

        String[] permissions = permissionsList.toArray(new String[permissionsList.size()]);
        boolean needPermissions = false;
        // A single missing permission is enough to request the whole list again. The chooser opens
        // only when every listed permission is already held.
        for (String stringPermission : permissionsList) {
            if (ContextCompat.checkSelfPermission(this, stringPermission) != PackageManager.PERMISSION_GRANTED) {
                needPermissions = true;
                break;
            }
        }
        if (needPermissions) {
            requestPermissions(permissions, PERMISSIONS_REQUEST);
        } else {
            openImageChooserActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST:
                // An interrupted request delivers empty results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermission();
                } else {
                    Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
                    // Both pending callbacks are answered with null and cleared, so the page's
                    // file input ends as cancelled.
                    if (uploadMessageAboveL != null) uploadMessageAboveL.onReceiveValue(null);
                    if (uploadMessage != null) uploadMessage.onReceiveValue(null);
                    uploadMessageAboveL = null;
                    uploadMessage = null;
                }
                break;
        }
    }
}
