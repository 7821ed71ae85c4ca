/*
 * Loads a partner web page in a WebView after asking a login endpoint for its address, and
 * connects the page's file uploads to Android's camera and file pickers. onCreate reads the api
 * key and merchant code from the launching intent. A background thread posts them to the endpoint,
 * and loadURL then opens the returned url and records its host. That host, kept in partnerHost,
 * decides which links stay in the WebView and which page origins have their permission requests
 * granted. A file request from the page stores its callback and goes through checkPermission,
 * which opens a chooser or camera intent once permissions are granted; onActivityResult then hands
 * the chosen or captured Uri to the stored callback and clears it.
 */
package in.seltatra.innomaxx;

import android.Manifest;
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import in.seltatra.innomaxx.Util.ConfirmationCallback;
import in.seltatra.innomaxx.Util.InsuranceWebAPIInterface;
import in.seltatra.innomaxx.databinding.ActivitySeltaTraBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class SeltaTraActivity extends AppCompatActivity {
    /**
     * Request code shared by every chooser and camera intent; results with any other code are
     * ignored by onActivityResult and onActivityResultAboveL.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    /**
     * Request code for the single batch request made by checkPermission and matched in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST = 200;

    /**
     * Both come from the launching intent; onCreate only goes on when both extras are present,
     * although a present extra may still hold no string.
     */
    private String apikey, merchant_code;
    private String TAG = "SeltaTraActivity ";

    private ActivitySeltaTraBinding binding;

    /**
     * Endpoint that receives the merchant code and answers with the page url to load.
     */
    private String baseUrl = "https://login.example/APIPartnerLogin.aspx";
    /**
     * Stays null until loadURL first runs.
     */
    private String partnerHost; // host of the partner page loaded by loadURL

    /**
     * Saved by checkPermission so onRequestPermissionsResult can repeat the same request after
     * permissions are granted.
     */
    private boolean openChooserDialog = false;

    /**
     * Upload type saved alongside openChooserDialog, such as "all" or the quoted value returned by
     * the page script.
     */
    private String cameraType = "";

    /**
     * Pending single-result upload callback, set by openFileChooser and cleared once a value is
     * delivered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-result upload callback from onShowFileChooser, delivered once and then set to
     * null.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Holds the camera output path with a "file:" prefix; it is parsed into the Uri returned for a
     * captured photo.
     */
    private String capturedPhotoPath; // Store the path of the captured photo
    /**
     * Output file for the camera. onActivityResult treats a non-null value together with a null
     * result intent as a camera capture.
     */
    private File cameraFile;

    /**
     * Created inside a Runnable posted by showLoading, so it is still null right after showLoading
     * returns.
     */
    private AlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySeltaTraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both extras are required. Without them an error dialog appears, its OK button finishes
        // the activity, no request is made and the WebView is never configured.
        if (getIntent().hasExtra("apikey") && getIntent().hasExtra("merchant_code")) {
            apikey = getIntent().getStringExtra("apikey");
            merchant_code = getIntent().getStringExtra("merchant_code");
            if (getIntent().hasExtra("title"))
                binding.topAppBar.setTitle(getIntent().getStringExtra("title"));
            // initializeComponents starts the link request before configureWebView runs, but the
            // page load is posted to the UI thread and runs only after onCreate returns, so the
            // clients and the script interface are already in place.
            initializeComponents();
            configureWebView();
        } else {
            showMyDialog("Error", "API Key or Merchant Code not found!", true);
        }

    }

    private void initializeComponents() {
        // The toolbar navigation button asks for confirmation and finishes the activity only when
        // Yes is chosen.
        binding.topAppBar.setNavigationOnClickListener(v ->
                showExitConfirmationDialog(this, isConfirmed -> {
                    if (isConfirmed) {
                        finish();
                    }
                })
        );
        buildCurrentUrl();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only after the user confirms; Cancel keeps the page open.
        showExitConfirmationDialog(this, isConfirmed -> {
            if (isConfirmed) {
                super.onBackPressed();
            }
        });
    }

    /**
     * Modal dialog that reports the user's choice through the callback. setCancelable(false) means
     * it closes only through its two buttons, so a non-null callback gets exactly one answer.
     */
    public void showExitConfirmationDialog(Context context, ConfirmationCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle("Confirm Exit")
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onConfirmation(true); // User confirmed
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onConfirmation(false); // User canceled
                    }
                })
                .setCancelable(false)
                .show();
    }


    private void buildCurrentUrl() {
        // Checked first so that no loading dialog or thread starts without a connection; the
        // dialog then closes the activity.
        if (!isNetworkAvailable()) {
            showMyDialog("No Internet Connection", "Please check your internet connection and try again.", true);
            return;
        }
        showLoading();
        // Network work runs off the UI thread, and every UI change from here on goes through
        // runOnUiThread.
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                JSONObject requestBody = new JSONObject();
                // The body has one field, for example {"partner_merchant_code":"M1"} when the
                // merchant code is M1.
                requestBody.put("partner_merchant_code", merchant_code);

                byte[] jsonInputBytes = requestBody.toString().getBytes(StandardCharsets.UTF_8);

                URL url = new URL(baseUrl);
                conn = (HttpURLConnection) url.openConnection();
                if (conn instanceof HttpsURLConnection) {
                }
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json; utf-8");
                // The api key is sent as a request header, not in the body.
                conn.setRequestProperty("apikey", apikey);

                conn.setDoOutput(true);
                // Ten-second limits on connecting and on each read; a timeout throws and ends in
                // the generic error dialog below.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);

                // The body is written before getResponseCode sends the POST, and
                // try-with-resources closes the stream once it is written.
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(jsonInputBytes, 0, jsonInputBytes.length);
                }

                // Get response code
                int responseCode = conn.getResponseCode();

                // Only HTTP 200 is parsed; any other code is shown to the user as an error and the
                // body is not read.
                if (responseCode == 200) {
                    StringBuilder response = new StringBuilder();

                    try (BufferedReader br = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                        String responseLine;
                        while ((responseLine = br.readLine()) != null) {
                            // Each line is trimmed and appended with no separator, so the parsed
                            // text is the body without line breaks or edge whitespace.
                            response.append(responseLine.trim());
                        }
                    }

                    String jsonResponse = response.toString();
                    JSONObject json = new JSONObject(jsonResponse);
                    // Success needs status to read as "1", for example "status":"1" or "status":1.
                    // A missing status falls back to "0" and takes the error branch with the
                    // server's description.
                    if ("1".equals(json.optString("status", "0"))) {

                        // Extract URL from JSON
                        String urlPath = json.optString("url", "");
                        Log.d(TAG, "Link generated successfully: " + urlPath);
                        runOnUiThread(() -> {
                            // Must run on the UI thread because loadURL builds a Handler on the
                            // calling thread's Looper, and this worker thread has none.
                            loadURL(urlPath);
                        });
                    } else {
                        String description = json.optString("description", "Unknown error");
                        Log.d(TAG, "Error: " + description);
                        runOnUiThread(() -> {
                            showMyDialog("Error", description, false);
                        });
                    }
                } else {
                    Log.d(TAG, "HTTP Error: " + responseCode);
                    runOnUiThread(() -> {
                        showMyDialog("Error", "HTTP Error: " + responseCode, false);
                    });
                }
            } catch (Exception e) {
                // JSON errors, timeouts and I/O failures all end here with one generic message.
                e.printStackTrace();
                runOnUiThread(() -> {
                    showMyDialog("Error", "An unexpected error occurred. Please try again.", false);
                });
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                // Runs on success and on failure alike, after the result dialogs have been queued.
                runOnUiThread(this::hideLoading);
            }
        }).start();
    }

    private void showLoading() {
        // The no-argument Handler binds to the calling thread's Looper, so this needs the UI
        // thread; the dialog is built on a later message in the queue, not at once.
        new Handler().post(() -> {
            // Create a new AlertDialog with cancelable set to false
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Loading")  // Set the title
                    .setMessage("Please wait...")  // Set the message
                    .setCancelable(false);  // Prevent cancelation by tapping outside or pressing back

            loadingDialog = builder.create();  // Create the alert dialog

            loadingDialog.show();  // Show the alert
        });
    }

    private void hideLoading() {
        // Check if the loading dialog is initialized and visible, then hide it
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();  // Dismiss the alert
        }
    }

    private void configureWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        // Enables file: and content: URLs inside the WebView.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // JavaScript is needed by the evaluateJavascript call in onShowFileChooser and by the
        // script interface added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Media on the page may start playing without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        binding.webView.setWebViewClient(new mWebViewClient());
        binding.webView.setWebChromeClient(new mWebChromeClient());

        // Page scripts reach an InsuranceWebAPIInterface, built with this activity and the
        // WebView, under the name InsuranceAndroidScriptInterface.
        binding.webView.addJavascriptInterface(new InsuranceWebAPIInterface(this, binding.webView), "InsuranceAndroidScriptInterface");
    }


    private class mWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Pages of other sites open in the browser, without the bridge.
            if (partnerHost.equals(Uri.parse(url).getHost())) {
                // Links to the same host load in place, keeping the page inside this WebView with
                // the script interface.
                view.loadUrl(url);
            } else {
                // Links to any other host go to an external app picker.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "Open with"));
            }
            // Returning true in both cases stops the WebView from also loading the original
            // request itself.
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After every page load the permissions are checked with openChooser false, so missing
            // camera or storage permissions are requested early without opening any chooser.
            checkPermission(false, "");

            Log.i(TAG, "Page Finished ");
            super.onPageFinished(view, url);
        }
    }

    private void loadURL(String url) {
        partnerHost = Uri.parse(url).getHost();
        new Handler().post(() -> {
            // Checked again here because the connection may have dropped while the request was
            // running.
            if (isNetworkAvailable()) {
                binding.webView.loadUrl(url);
            } else {
                showMyDialog("No Internet Connection", "Please check your internet connection and try again.", true);
            }
        });
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * With isGoBack true, OK also finishes the activity; the dialog can still be cancelled with
     * back or an outside tap, and then the activity stays open.
     */
    private void showMyDialog(String title, String message, boolean isGoBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(message).setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
            if (isGoBack) {
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private class mWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
        }


        // Handle file selection with a single-result callback
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // Older single-callback hook; it always asks for the full chooser type "all".
            uploadMessage = uploadMsg;
            checkPermission(true, "all");
        }

        // Handle file selection with a single-result callback
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            checkPermission(true, "all");
        }


        // Handle file selection with a multi-result callback; the page decides the upload type
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stored before the script runs because its answer arrives later; returning true tells
            // the WebView this callback will be called afterwards.
            uploadMessageAboveL = filePathCallback;

            // Reads the value of the page element whose id is parentUploadType. The result arrives
            // JSON-encoded, such as "\"uploadpdf\"", and openImageChooserActivity strips the
            // quotes.
            String script = "(function() { return document.getElementById('parentUploadType').value; })();";

            webView.evaluateJavascript(script, value -> {
                Log.e(TAG, "onReceiveValue: " + value);
                // checkPermission opens the chooser for this type when permissions are already
                // granted, or requests them first.
                checkPermission(true, value);
            });

            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d(TAG, consoleMessage.message() + " -- From line "
                    + consoleMessage.lineNumber() + " of "
                    + consoleMessage.sourceId());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // Only the partner origin has its requested resources, such as camera or microphone,
            // granted in full; every other origin is denied.
            if (partnerHost.equals(request.getOrigin().getHost())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

    }


    private void openImageChooserActivity(String type) {
        // Strips the quotes that come from the JSON-encoded script result, then lowercases, so
        // "\"UploadImg\"" becomes uploadimg.
        type = type.replace("\"", "");
        type = type.toLowerCase();
        Log.e(TAG, "openImageChooserActivity: " + type);

        // Used as the temp file name prefix; createTempFile adds a random part, so names stay
        // distinct.
        String timeStamp = new SimpleDateFormat("ddMMyyyyHHmmssSS").format(Calendar.getInstance().getTime());
        // "all" offers the camera as an extra entry beside a picker for any file type.
        if (type.equals("all")) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            cameraFile = null;
            try {
                // Create the file and store a reference
                cameraFile = CreateDirectoryForImage(timeStamp);

                // Get the URI for the file
                Uri photoURI = GetUri(cameraFile);

                takePictureIntent.putExtra("PhotoPath", capturedPhotoPath);
                capturedPhotoPath = "file:" + cameraFile.getAbsolutePath();

                // Set the output file for the camera intent
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            } catch (IOException ex) {
                // Ignored: the chooser still offers file selection
            }

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("*/*"); // Allow all file types
            Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "Choose image or pdf");
            // EXTRA_INITIAL_INTENTS adds the camera intent to the chooser list next to the content
            // pickers.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePictureIntent});

            startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
        } else if (type.equals("upload")) {
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("*/*"); // Allow all file types
            Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "Choose image or pdf");

            startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
        } else if (type.equals("uploadpdf")) {
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("application/pdf");
            Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "Choose pdf");

            startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
        } else if (type.equals("uploadimg")) {
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");
            Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "Choose image");

            startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
        } else if (type.equals("capture")) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            cameraFile = null;
            try {
                // Create the file and store a reference
                cameraFile = CreateDirectoryForImage(timeStamp);

                // Get the URI for the file
                Uri photoURI = GetUri(cameraFile);

                takePictureIntent.putExtra("PhotoPath", capturedPhotoPath);
                capturedPhotoPath = "file:" + cameraFile.getAbsolutePath();

                // Set the output file for the camera intent
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, FILE_CHOOSER_RESULT_CODE);
            } catch (IOException ex) {
                Toast.makeText(this, "Unable to open camera!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates the empty jpg in the app-specific external Pictures directory, named with the
     * prefix, a random part and .jpg.
     */
    private File CreateDirectoryForImage(String timeStamp) throws IOException {
        // Create an empty file with .jpg extension
        return File.createTempFile(timeStamp, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    private Uri GetUri(File file) {
        Uri photoURI;
        // Use FileProvider to generate a content URI
        photoURI = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", file);
        Log.e(TAG, "GetUri: > M");
        return photoURI;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Results that arrive while no upload callback is pending are ignored.
            if (uploadMessage == null && uploadMessageAboveL == null) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }

            if (resultCode == Activity.RESULT_OK) {
                // A camera capture is recognised by cameraFile being set with no result intent; a
                // pick from the chooser returns an intent and falls through.
                if (cameraFile != null && intent == null) {
                    try {
                        // Compress the captured image
                        Bitmap bitmap = BitmapFactory.decodeFile(cameraFile.getPath());
                        OutputStream stream = new FileOutputStream(cameraFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    } catch (Throwable e) {
                        Log.e("ERROR", "Error compressing file." + e.toString());
                        e.printStackTrace();
                    }
                    if (uploadMessageAboveL != null) {
                        // Return the captured photo's URI
                        Uri[] results = new Uri[]{Uri.parse(capturedPhotoPath)};
                        uploadMessageAboveL.onReceiveValue(results);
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

            // If no file was selected, send null
            Uri result = (intent != null && resultCode == Activity.RESULT_OK) ? intent.getData() : null;

            // Multi-result callback
            if (uploadMessageAboveL != null) {
                // The multi-result path reads the intent itself and does not use result.
                onActivityResultAboveL(requestCode, resultCode, intent);
            }

            // Single-result callback
            else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }


    /**
     * Draws the current time in white 180-pixel text at the bottom right of a mutable ARGB_8888
     * copy, leaving the input unchanged. For a 4000x3000 bitmap and text 1500 wide, x is 2480 and
     * y is 2980.
     */
    private Bitmap addTimestampToBitmap(Bitmap originalBitmap) {
        // Create a mutable bitmap to edit
        Bitmap bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);

        // Set up paint for drawing text
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(180);

        // Get current timestamp
        String timestamp = getCurrentTimeStamp();

        // Calculate text position: Bottom right
        int textWidth = (int) paint.measureText(timestamp);
        int x = bitmap.getWidth() - textWidth - 20; // 20px padding from the right
        int y = bitmap.getHeight() - 20; // 20px padding from the bottom

        // Draw the timestamp
        canvas.drawText(timestamp, x, y, paint);
        return bitmap;
    }

    private String getCurrentTimeStamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date());
    }


    /**
     * Builds the Uri array from the result intent, then calls the multi-result callback once and
     * clears it, passing null when cancelled or when the intent is empty.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;

        Uri[] results = null;


        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();

                // Several picked files arrive as ClipData, one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A data string replaces any ClipData list, so three clip items plus a data string
                // give a one-element array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Saves the request so it can be repeated after the permission dialog; with openChooser false
     * it only requests what is missing.
     */
    private void checkPermission(boolean openChooser, String type) {
        openChooserDialog = openChooser;
        cameraType = type;
        ArrayList<String> arrPermissions = new ArrayList<>();
        arrPermissions.add(Manifest.permission.CAMERA);
        // Below API 33 the storage read and write permissions are requested; from 33 on,
        // READ_MEDIA_IMAGES takes their place.
        if (Build.VERSION.SDK_INT < 33) {
            arrPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            arrPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= 33) {
            arrPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        String[] all_permissions = arrPermissions.toArray(new String[arrPermissions.size()]);

        for (String permission : arrPermissions) {
            // A single missing permission triggers one request for the whole set and stops here;
            // the chooser opens only on the retry after a grant.
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(all_permissions, PERMISSIONS_REQUEST);
                return;
            }
        }
        if (openChooser)
            openImageChooserActivity(type);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST) {
            // An interrupted request delivers empty results
            boolean granted = grantResults.length > 0;
            // Every result must be granted; one denial leaves granted false.
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                // Repeats the check with the saved arguments; it now passes and opens the chooser
                // if one was asked for.
                checkPermission(openChooserDialog, cameraType);
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
                // On denial, both pending callbacks receive null and are cleared, so the page's
                // file input is released.
                if (uploadMessageAboveL != null) uploadMessageAboveL.onReceiveValue(null);
                if (uploadMessage != null) uploadMessage.onReceiveValue(null);
                uploadMessageAboveL = null;
                uploadMessage = null;
            }
            return;
        }
    }
}
