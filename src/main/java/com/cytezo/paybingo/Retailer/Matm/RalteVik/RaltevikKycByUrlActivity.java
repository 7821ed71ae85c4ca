/*
 * Hosts a web KYC page in a WebView and connects the page's file-upload requests to the device
 * camera or image picker. onCreate adds the user ID, the encoded password and the TPIN from
 * AppManager to the page address, plus an aeps flag when the "API" extra is "AEPS". It then
 * configures the WebView and posts the load. When the page asks for a file, mWebChromeClient
 * stores the pending callback in uploadMessage or uploadMessageAboveL and calls checkPermission.
 * checkPermission either opens a chooser offering camera and picker, or requests permissions and
 * retries once they are granted. onActivityResult hands the captured or picked image to whichever
 * callback is pending, then nulls it so it is answered once.
 */
package com.cytezo.paybingo.Retailer.Matm.RalteVik;

import android.Manifest;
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
import android.view.View;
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

public class RaltevikKycByUrlActivity extends MyAppCompatActivity {
    private final String TAG = "RaltevikKycByUrlActivity ";
    private WebView myWebView;
    private AppManager appManager;
    /**
     * Single-Uri callback stored by the openFileChooser overloads; answered and set back to null
     * in onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Temp file the camera app writes into; onActivityResult treats a non-null value with null
     * result data as a camera capture.
     */
    private File cameraFile;
    /**
     * "file:" plus cameraFile's absolute path; parsed into the Uri handed back to the page after a
     * capture.
     */
    private String capturedPhotoPath;
    /**
     * Array callback stored by onShowFileChooser; answered and set back to null in
     * onActivityResult or onActivityResultAboveL.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code that ties the chooser result back to onActivityResult; PERMISSIONS_REQUEST does
     * the same for permission results.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 1;
    private final static int PERMISSIONS_REQUEST = 200;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    public Context context;
    /**
     * Base page address; onCreate appends the query string, and its host is the one navigation is
     * limited to.
     */
    private String currentUrl = "https://portal.example/Retailer/RalteVikKycAndroid.aspx";
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_raltevik_kyc_by_url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myWebView = (WebView) findViewById(R.id.webView);
        mainLayout=findViewById(R.id.mainLayout);

        appManager=new AppManager(this);
        loadingDialog= new LoadingDialog(this,R.style.ThemeDialogCustom);

        // Uri.encode escapes reserved characters, so a password containing '&' or '=' cannot split
        // the query into extra parameters.
        String pass=Uri.encode(appManager.getUserPssword());
        currentUrl=currentUrl+"?UserID="+appManager.getUserID()+"&Password="+pass+"&TPIN="+appManager.getTPin();

        // The null check comes first so equals is never called on a missing extra.
        if(getIntent().getStringExtra("API")!=null&&getIntent().getStringExtra("API").equals("AEPS")){
            currentUrl=currentUrl+"&q=aeps";
        }

        // log only the page address, not the credentials in the query
        Log.e(TAG, "onCreate: "+ currentUrl.substring(0, currentUrl.indexOf('?')));

        // Without a network the WebView is neither configured nor loaded; only the snackbar is
        // shown.
        if(appManager.isNetworkAvailable()){

            // configure the WebView
            WebSettings webSettings = myWebView.getSettings();
            myWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Each navigation goes to AppManager.loadOwnSiteOnly with the host of the KYC
                    // page; returning true stops the WebView loading the URL itself, so that
                    // helper alone decides what opens.
                    AppManager.loadOwnSiteOnly(view, url, Uri.parse(currentUrl).getHost());
                    return true;
                }
                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // hide the loading dialog once the page has loaded
                    loadingDialog.dismiss();
                    Log.i(TAG, "Page Finished ");
                    super.onPageFinished(view,  url);
                }

            });
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

                webSettings.setUseWideViewPort(true);
                webSettings.setEnableSmoothTransition(true);
                // File and content access let the page read local and content Uris such as the
                // ones returned from the image chooser.
                webSettings.setAllowFileAccess(true);
                webSettings.setAllowContentAccess(true);
                // JavaScript must be on for the page's scripts to run and to reach the interface
                // registered below.
                webSettings.setJavaScriptEnabled(true);
            myWebView.setWebChromeClient(new mWebChromeClient());
            // Page scripts reach WebAPIInterface as the global object named "BingoAndroid".
            myWebView.addJavascriptInterface(new WebAPIInterface(this,myWebView),"BingoAndroid");
            loadURL();
        }
        else {
            showSnackBar(getString(R.string.noInternet),mainLayout);
        }
    }
    /**
     * Posting runs the load and shows the loading dialog after onCreate returns; onPageFinished
     * later dismisses the dialog.
     */
    private void loadURL(){
        new Handler().post(()->{
            myWebView.loadUrl(currentUrl);
            loadingDialog.show();
        });
    }
    @SuppressWarnings("all")
    private void openImageChooserActivity() {
        // Timestamp used as the temp file prefix; createTempFile adds random characters, so two
        // captures in the same instant still get distinct files.
        String mFileTimeStamp = new SimpleDateFormat("ddMMyyyyHHmmssSS")
                .format(Calendar.getInstance().getTime());
        final Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // Reset first so that a failed file creation leaves null and a stale file from an earlier
        // capture is not reused.
        cameraFile = null;
        try {
            cameraFile = CreateDirectoryForImage(mFileTimeStamp);
            // A FileProvider content Uri lets the camera app write into this app's file without a
            // raw file Uri being exposed.
            Uri imageUri = GetUri(cameraFile);
            takePictureIntent.putExtra("PhotoPath", capturedPhotoPath);
            capturedPhotoPath = "file:" + cameraFile.getAbsolutePath();
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } catch (IOException ex) {
            // Error occurred while creating the File
        }

        // The picker offers only openable image content; the camera intent is added to the same
        // chooser as an extra initial choice.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray = { takePictureIntent };

        Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
    }

    private File CreateDirectoryForImage(String timeStamp) throws IOException {
        // Created in the app-specific external Pictures directory with a ".jpg" suffix.
        File image_file = File.createTempFile(timeStamp, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        return image_file;
    }

    private Uri GetUri(File cameraFile) {
        // The authority string has to match a FileProvider declared for this app, or getUriForFile
        // throws IllegalArgumentException.
        Uri image_fileuri = FileProvider.getUriForFile(this, "com.cytezo.paybingo.provider", cameraFile);
        Log.e(TAG, "GetUri: > M");
        return image_fileuri;
    }
    //Handling callback: hands the captured or picked image to the pending WebView file callback
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // No pending callback means there is nobody to answer, so the result is ignored.
            if(uploadMessage == null && uploadMessageAboveL == null) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            if (resultCode == RESULT_OK) {
                // A camera app given EXTRA_OUTPUT writes to the file and usually returns no data,
                // while the picker returns its Uri in data; this test tells the two apart.
                if( cameraFile!= null && data == null ){
                    // Recompress the captured photo as JPEG at quality 70
                    try {
                        // If decoding fails, photo is null and compress throws; the catch absorbs
                        // it and the uncompressed file is still sent.
                        Bitmap photo = BitmapFactory.decodeFile(cameraFile.getPath());
                        photo.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(cameraFile));
                    } catch (Throwable e) {
                        Log.e("ERROR", "Error compressing file." + e.toString());
                        e.printStackTrace();
                    }

                    // The array callback is checked before the single-Uri one; only one of them is
                    // normally set per request.
                    if (uploadMessageAboveL != null) {
                        Uri[] resultsa = new Uri[]{Uri.parse(capturedPhotoPath)};
                        uploadMessageAboveL.onReceiveValue(resultsa);
                        uploadMessageAboveL = null;
                        return;
                    } else if (uploadMessage != null) {
                        Uri result = Uri.parse(capturedPhotoPath);
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    }
                    return;
                }
            }
            // A cancel or empty result still answers the pending callback, with null, so the
            // page's request is released.
            Uri result = data == null || resultCode != RESULT_OK
                ? null : data.getData();
            if(uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if(uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }
    /**
     * Builds the result array: each ClipData item is collected first, but a non-null data string
     * replaces that array. Picking three images with ClipData and no data string gives three Uris;
     * a single pick with a data string gives one; a cancel gives null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if( requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null )
            return;

        Uri[] results = null;

        if(resultCode == RESULT_OK) {
            if(intent != null) {
                String dataString = intent.getDataString();
                android.content.ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for(int i = 0; i < clipData.getItemCount(); i++) {
                        android.content.ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) results = new Uri[] {Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }
    /**
     * Each file-request entry point stores its callback and calls checkPermission, which opens the
     * chooser once permissions allow; returning true from onShowFileChooser keeps the callback
     * with this activity.
     */
    private class mWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
        // file upload callback (hidden method)
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            checkPermission();
        }
        // file upload callback (hidden method)
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            checkPermission();
        }

        @Override
        @SuppressWarnings("all")
        public boolean onShowFileChooser(
                WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            checkPermission();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            // Forwards page console output to logcat together with its source line and script.
            Log.d(TAG, cm.message() + " -- From line "
                    + cm.lineNumber() + " of "
                    + cm.sourceId());
            return super.onConsoleMessage(cm);
        }
    }
    /**
     * Camera is always requested; below Android 13 storage read and write are added, from 13 on
     * READ_MEDIA_IMAGES instead. The chooser opens only when all of them are granted; otherwise
     * one request covers the whole set.
     */
    private void checkPermission() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        }

        String[] perm =
                permissions.toArray(new String[permissions.size()]);
        boolean checked = true;
        for (String permission : permissions
        ) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                checked = false;
                break;
            }
        }
        if (checked) {
            openImageChooserActivity();
        }
        else {
            // The outcome arrives in onRequestPermissionsResult under PERMISSIONS_REQUEST.
            requestPermissions(perm, PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST) {

            // On success checkPermission runs again, re-checks every permission and this time
            // opens the chooser.
            if (allGranted(grantResults)) {
                //user granted the permission
                checkPermission();
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();

            }
        }
    }

}
