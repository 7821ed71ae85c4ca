/*
 * Loads an onboarding page in a WebView and connects the page's file inputs to the Android file
 * pickers and the camera. The page URL carries the user's credentials, the stored location and an
 * optional "API" extra. When a file input fires, onShowFileChooser stores the WebView callback and
 * reads the picker kind from the page. checkPermission then makes sure camera and storage
 * permissions are granted, and onRequestPermissionsResult replays it after the permission dialog.
 * openImageChooserActivity starts the picker or camera intent. onActivityResult stamps a captured
 * photo with the date and time and hands the chosen URIs back to the stored callback, which is
 * cleared after one use.
 */
package com.cytezo.paybingo.Retailer;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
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
import java.util.Date;

public class MerchantOnBoardByUrlActivity extends MyAppCompatActivity {
    private final String TAG = "MerchantOnBoardByUrlActivity ";
    private String currentUrl = "https://portal2.merchantpay.example/Retailer/MerchantOnBoardingAndroid4.aspx";
    public Context context;
    private AppManager appManager;
    private LinearLayout mainLayout;
    private WebView myWebView;
    private LoadingDialog loadingDialog;
    private final static int REQUEST_IMAGE_CAPTURE = 101;
    /**
     * Temporary JPEG that the camera app writes into; onActivityResult uses it being non-null,
     * together with a null result intent, to recognise a camera result.
     */
    private File cameraFile;
    /**
     * "file:" URI string of cameraFile that is handed back to the page after a capture.
     */
    private String capturedPhotoPath;
    /**
     * Single-URI callback from the legacy openFileChooser entry points; the next field holds the
     * array callback from onShowFileChooser, and each is invoked once and then set to null.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    private static final int PERMISSIONS_REQUEST = 200;
    /**
     * Saved by checkPermission so that onRequestPermissionsResult can repeat the same request once
     * the user grants access.
     */
    private boolean openChooserDialog = false;
    private String cameraType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myWebView = findViewById(R.id.webView);
        mainLayout = findViewById(R.id.mainLayout);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        String password = appManager.getUserPssword();

        String encodedPass = Uri.encode(password);

        currentUrl = currentUrl + "?UserID=" + appManager.getUserID() + "&Password=" + encodedPass + "&TPIN=" + appManager.getTPin();

        // The value is appended without encoding, unlike the password.
        String latitude = appManager.getLatitudeAndLongitude();
        String loc = "&geo=" + latitude;
        currentUrl = currentUrl + loc;

        // The optional "API" intent extra becomes the forAEPS parameter; without it the parameter
        // is left out entirely.
        if (getIntent().getStringExtra("API") != null) {
            String param = getIntent().getStringExtra("API");
            currentUrl = currentUrl + "&forAEPS=" + param;
        }
        // The query carries the user's credentials, so it is left out of the log
        Log.e(TAG, "onCreate: " + Uri.parse(currentUrl).buildUpon().clearQuery().build());
        if (appManager.isNetworkAvailable()) {
            WebSettings webSettings = myWebView.getSettings();
            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true keeps the WebView from loading links itself; loadOwnSiteOnly
                    // decides what is loaded, given the host of currentUrl.
                    AppManager.loadOwnSiteOnly(view, url, Uri.parse(currentUrl).getHost());
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    loadingDialog.dismiss();
                    // Passing false requests any missing permissions after each page load without
                    // opening a picker, so the prompt comes before the user picks a file.
                    checkPermission(false, "");
                    Log.i(TAG, "Page Finished ");
                    super.onPageFinished(view, url);
                }

            });
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setEnableSmoothTransition(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDatabaseEnabled(true);
            // Lets media on the page start without a tap.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            // File choosers and permission requests from the page reach the app only through this
            // WebChromeClient.
            myWebView.setWebChromeClient(new mWebChromeClient());
            myWebView.addJavascriptInterface(new WebAPIInterface(this, myWebView), "BingoAndroid");

            loadURL();

        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }

    }

    private void loadURL() {
        Handler handler = new Handler();
        handler.post(() -> {
            myWebView.loadUrl(currentUrl);
            loadingDialog.show();
        });
    }


    private class mWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView mWebview, int progress) {
            super.onProgressChanged(mWebview, progress);

        }

        /**
         * Not an override: older WebView builds find this method by its name. It always asks for
         * the combined "all" chooser.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            checkPermission(true, "all");
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            uploadMessage = uploadMsg;
            checkPermission(true, "all");
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView,
                                         ValueCallback<Uri[]> mUploadMessageAboveL, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true below means this activity now owns the callback and must call
            // onReceiveValue, even with null, before another chooser can open.
            uploadMessageAboveL = mUploadMessageAboveL;
            // The page tells which kind of picker to open through the 'parentUploadType' field
            mWebView.evaluateJavascript("(function() { return document.getElementById('parentUploadType').value; })();", value -> {
                Log.e(TAG, "onReceiveValue: " + value);
                // evaluateJavascript returns the result as JSON, so a string field arrives wrapped
                // in double quotes, for example "\"capture\"", and openImageChooserActivity strips
                // them.
                checkPermission(true, value);
            });

            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage cmsg) {
            Log.d(TAG, cmsg.message() + " -- From line "
                    + cmsg.lineNumber() + " of "
                    + cmsg.sourceId());

            return super.onConsoleMessage(cmsg);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Camera or microphone requests are granted only when the requesting origin has the
            // same host as the page URL built in onCreate; any other origin is denied.
            if (Uri.parse(currentUrl).getHost().equals(request.getOrigin().getHost())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

    }

    private void openImageChooserActivity(String cameraType) {
        // Normalises the JSON value from the page: "\"UploadPDF\"" becomes "uploadpdf". Any value
        // that matches no branch below starts no intent.
        cameraType = cameraType.replace("\"", "");
        cameraType = cameraType.toLowerCase();
        Log.e(TAG, "openImageChooserActivity: " + cameraType);
        // The timestamp only serves as the temporary file's name prefix.
        String timeStamp = new SimpleDateFormat("ddMMyyyyHHmmssSS").format(Calendar.getInstance().getTime());
        // "all" opens a content picker for any MIME type and also lists the camera as an extra
        // entry.
        if (cameraType.equals("all")) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // create the file where the photo should go
            cameraFile = null;
            try {
                cameraFile = CreateDirectoryForImage(timeStamp);

                Uri cameraOutPutFileUri;
                cameraOutPutFileUri = GetUri(cameraFile);
                takePictureIntent.putExtra("PhotoPath", capturedPhotoPath);
                // The "file:" form of the path is what gets returned to the page after the
                // capture.
                capturedPhotoPath = "file:" + cameraFile.getAbsolutePath();

                takePictureIntent
                        .putExtra(MediaStore.EXTRA_OUTPUT,
                                cameraOutPutFileUri);

            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("*/*");

            Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "Choose image or pdf");
            // EXTRA_INITIAL_INTENTS places the camera intent beside the content picker in the same
            // chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePictureIntent});

            startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
        } else if (cameraType.equals("upload")) {
            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
            fileIntent.setType("*/*");
            startActivityForResult(Intent.createChooser(fileIntent, "Choose image or pdf"),
                    FILE_CHOOSER_RESULT_CODE);

        } else if (cameraType.equals("uploadpdf")) {
            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
            fileIntent.setType("application/pdf");
            startActivityForResult(Intent.createChooser(fileIntent, "Choose pdf"),
                    FILE_CHOOSER_RESULT_CODE);

        } else if (cameraType.equals("uploadimg")) {
            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
            fileIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(fileIntent, "Choose image"),
                    FILE_CHOOSER_RESULT_CODE);

        } else if (cameraType.equals("capture")) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // create the file where the photo should go
            cameraFile = null;
            try {
                cameraFile = CreateDirectoryForImage(timeStamp);

                Uri cameraOutPutFileUri;
                cameraOutPutFileUri = GetUri(cameraFile);
                takePictureIntent.putExtra("PhotoPath", capturedPhotoPath);
                capturedPhotoPath = "file:" + cameraFile.getAbsolutePath();

                takePictureIntent
                        .putExtra(MediaStore.EXTRA_OUTPUT,
                                cameraOutPutFileUri);
                startActivityForResult(takePictureIntent,
                        FILE_CHOOSER_RESULT_CODE);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(MerchantOnBoardByUrlActivity.this,
                        "Unable to open camera!", Toast.LENGTH_SHORT).show();
            }
        }


    }

    private File CreateDirectoryForImage(String timeStamp) throws IOException {
        String imageFileName = timeStamp;
        // createTempFile adds a unique part to the prefix, so two captures in the same millisecond
        // still get different files in the app's own Pictures directory.
        File image = File.createTempFile(imageFileName,
                ".jpg",
                getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        return image;
    }

    // Create Uri From file
    private Uri GetUri(File imageFile) {
        Uri photoURI = FileProvider.getUriForFile(this,
                "com.cytezo.paybingo.provider", imageFile);
        Log.e(TAG, "GetUri: > M");
        return photoURI;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {

            // If no callback is waiting, there is nothing to deliver, and the result is ignored.
            if (null == this.uploadMessage && null == uploadMessageAboveL) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }


            // A camera started with EXTRA_OUTPUT writes to the file and usually returns no data
            // intent, which is why a null intent plus a non-null cameraFile counts as a capture.
            if (resultCode == Activity.RESULT_OK && cameraFile != null && intent == null) {

                //compress the image using quality and save it again
                try {
                    // Load the image into a Bitmap
                    Bitmap bitmap = BitmapFactory.decodeFile(cameraFile.getPath());

                    // Add timestamp to the bitmap
                    Bitmap bitmapWithTimestamp = addTimestampToBitmap(bitmap);

                    // Save the bitmap with the timestamp to the file
                    bitmapWithTimestamp.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(cameraFile));
                } catch (Throwable e) {
                    // Catching Throwable also covers running out of memory and a null bitmap from
                    // a failed decode; in those cases the unstamped photo is still returned below.
                    Log.e("ERROR", "Error compressing file." + e.toString());
                    e.printStackTrace();
                }

                if (uploadMessageAboveL != null) {
                    Uri[] uris = new Uri[1];
                    uris[0] = Uri.parse(capturedPhotoPath);
                    uploadMessageAboveL.onReceiveValue(uris);
                    uploadMessageAboveL = null;
                } else if (uploadMessage != null) {
                    Uri result = Uri.parse(capturedPhotoPath);
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            } else {
                // A cancelled picker or a missing intent gives null, which tells the legacy
                // callback that nothing was chosen.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                if (uploadMessageAboveL != null) {
                    // The array callback is handled in onActivityResultAboveL, which can return
                    // several selected files.
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }

    }

    private Bitmap addTimestampToBitmap(Bitmap bitmap) {
        // Create a new mutable bitmap with the same dimensions as the original bitmap
        Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        // Create a canvas to draw on the mutable bitmap
        Canvas canvas = new Canvas(mutableBitmap);

        // Paint for text color and style
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // The size is in pixels, so the text looks smaller on high-resolution photos.
        paint.setTextSize(180);

        // Get the current timestamp
        String timestamp = getCurrentTimeStamp();

        // Calculate the position to draw the timestamp (bottom right corner)
        int textWidth = (int) paint.measureText(timestamp);
        // For a 4000-pixel-wide photo and text 1700 pixels wide, xPos is 4000 - 1700 - 20 = 2280.
        int xPos = mutableBitmap.getWidth() - textWidth - 20;  // 20px padding from right edge
        // yPos is the text baseline, so descenders may reach into the 20-pixel margin.
        int yPos = mutableBitmap.getHeight() - 20;  // 20px padding from bottom edge

        // Draw the text on the canvas at the calculated position
        canvas.drawText(timestamp, xPos, yPos, paint);

        return mutableBitmap;
    }

    private String getCurrentTimeStamp() {
        // Format the current date and time
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The date and time are formatted in the device's default time zone and locale.
        return sdf.format(new Date());
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple selections arrive as ClipData, one URI per item; for example, picking
                // three files gives three URIs.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also has a single data URI, it replaces the ClipData list,
                // leaving one result.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        // A null array, from cancelling or from RESULT_OK without an intent, tells the WebView
        // that no file was chosen.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private void checkPermission(boolean openChooserDialog, String cameraType) {
        // Stored so that onRequestPermissionsResult can replay this call after the user answers.
        this.openChooserDialog = openChooserDialog;
        this.cameraType = cameraType;
        ArrayList<String> perm = new ArrayList<>();
        perm.add(CAMERA);

        // Below API 33 the legacy storage permissions are requested; from 33 on, READ_MEDIA_IMAGES
        // replaces them.
        if (Build.VERSION.SDK_INT < 33) {
            perm.add(WRITE_EXTERNAL_STORAGE);
            perm.add(READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= 33) {
            perm.add(READ_MEDIA_IMAGES);
        }

        String[] PERMISSIONS = perm.toArray(new String[perm.size()]);
        for (String permission : perm) {
            boolean hasPermission = (checkSelfPermission(permission) ==
                    PackageManager.PERMISSION_GRANTED);

            // At the first missing permission, the whole list is requested and the method returns,
            // so the picker opens only once the grant callback has rerun this method.
            if (!hasPermission) {
                requestPermissions(PERMISSIONS,
                        PERMISSIONS_REQUEST);
                return;
            }
        }
        if (openChooserDialog) {
            openImageChooserActivity(cameraType);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST) {
            if (allGranted(grantResults)) {
                // Repeats the saved request; now that every permission is granted, it opens the
                // picker if one was asked for.
                checkPermission(openChooserDialog, cameraType);
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot " + "take the image", Toast.LENGTH_SHORT).show();
                // On denial, both callbacks receive null so the page's file input is not left
                // waiting, and a later chooser can still open.
                if (uploadMessageAboveL != null) uploadMessageAboveL.onReceiveValue(null);
                if (uploadMessage != null) uploadMessage.onReceiveValue(null);
                uploadMessageAboveL = null;
                uploadMessage = null;
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        // Returns the layout that must contain the webView and mainLayout views found in onCreate.
        return R.layout.activity_merchant_on_board_by_url;
    }
}
