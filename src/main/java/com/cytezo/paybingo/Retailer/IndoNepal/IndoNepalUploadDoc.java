/*
 * Lets a user pick the front and back of an identity document with the system document picker.
 * Each pick is checked for extension and size, previewed, and held as a Base64 string. Both files
 * are then uploaded one after the other, and the server is asked to mark the transaction's images
 * as uploaded. onCreate reads the sender ID type, pin and mobile from the launching intent, and
 * tapping a preview sets TYPE, which decides which slot the next picked file fills. After
 * permissions are checked, the picker's result flows through onActivityResult to setImageForUI and
 * ConvertToString, which fill the strings and flags that isValid checks before doTxn runs its
 * three chained requests.
 */
package com.cytezo.paybingo.Retailer.IndoNepal;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.SearchByDateActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IndoNepalUploadDoc extends MyAppCompatActivity {

    private String TAG = "IndoNepalUploadDoc ";
    private ImageView frontAadhaar,backAadhaar;
    private TextView doc1Heading,doc2Heading;
    private Button submit;
    private Picasso picasso;
    /**
     * PERMISSIONS_REQUEST_WRITE is matched in onRequestPermissionsResult and REQUEST_FOR_SELECT in
     * onActivityResult, so each must stay equal to the code passed when its request is started.
     */
    private Integer
            PERMISSIONS_REQUEST_WRITE = 100,
            REQUEST_FOR_SELECT = 102;
    /**
     * Set to "Front Document" or "Back Document" by the preview taps; setImageForUI and
     * ConvertToString compare only against "Front Document", so any other value, including this
     * initial one, fills the back slot.
     */
    private String TYPE = "SAMPLE";
    /**
     * Set true only when ConvertToString has read and encoded a file for that side, and reset to
     * false if reading fails; isValid needs both true before submitting.
     */
    private boolean isFrontAadhaarUploaded = false,isBackAadhaarUploaded = false;
    /**
     * The String fields hold the whole file content Base64-encoded; the Name fields hold the
     * picker's display name, which is sent alongside each upload.
     */
    private String File1String = "",File2String = "",File1Name="",File2Name="";
    private AppManager appManager;
    private LinearLayout mainLayout;
    private LoadingDialog loadingDialog;
    /**
     * Replaced by the "SenderIDType" extra; it appears in the headings and snackbar prompts and is
     * passed with each upload call.
     */
    private String SenderIDType = "documents";
    /**
     * Stays "NO" unless an "Intent" extra is given; only the value "SearchByDate" triggers the
     * broadcast after a successful update.
     */
    private String PinNo, MobileNumber,intentCommingFrom="NO";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_indo_nepal_upload_doc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        picasso = Picasso.with(this);

        frontAadhaar = (ImageView) findViewById(R.id.frontAadhaar);
        backAadhaar = (ImageView) findViewById(R.id.backAadhaar);
        doc1Heading = (TextView) findViewById(R.id.doc1Heading);
        doc2Heading = (TextView) findViewById(R.id.doc2Heading);
        submit = (Button) findViewById(R.id.createButton);

        // PinNo and MobileNumber are read only when the SenderIDType extra exists, and may still
        // be null if their own extras are absent. finish() only schedules the close, so the setup
        // below still runs, using the default SenderIDType.
        if (getIntent().getStringExtra("SenderIDType") != null) {
            SenderIDType = getIntent().getStringExtra("SenderIDType");
            PinNo = getIntent().getStringExtra("PinNo");
            MobileNumber = getIntent().getStringExtra("Mobile");
            if (getIntent().getStringExtra("Intent") != null) {
                intentCommingFrom = getIntent().getStringExtra("Intent");
            }
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        // Html.fromHtml is used so the ID type appears in bold inside the heading.
        doc1Heading.setText(Html.fromHtml("Upload Front side of <b>"+SenderIDType + "</b>"));
        doc2Heading.setText(Html.fromHtml("Upload Back side of <b>"+ SenderIDType + "</b>"));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyBoard();
                if (isValid()) {
                    doTxn();
                }
            }
        });

        frontAadhaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking is skipped while the submit button's text reads "Edit"; otherwise TYPE
                // is set first so the picked file lands in the right slot.
                if (!submit.getText().equals("Edit")) {
                    TYPE = "Front Document";
                    openUserImageDialog();
                }
            }
        });

        backAadhaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "Back Document";
                    openUserImageDialog();
                }
            }
        });
    }

    /**
     * Checks run in order, network first, then front, then back, and stop at the first failure;
     * with no network the missing-document prompts are not shown.
     */
    private boolean isValid() {
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        } else if (!isFrontAadhaarUploaded) {
            showSnackBar("Please upload front side of " + SenderIDType , mainLayout);
            return false;
        } else if (!isBackAadhaarUploaded) {
            showSnackBar("Please upload back side of " + SenderIDType, mainLayout);
            return false;
        }
        return true;
    }


    /**
     * Builds the permission list by API level: below 33 both storage permissions, from 33
     * READ_MEDIA_IMAGES. If any one is not granted, the whole list is requested and the method
     * returns; onRequestPermissionsResult calls it again, and the picker opens only once every
     * check passes.
     */
    private void openUserImageDialog() {
        ArrayList<String> permissionsArrayList = new ArrayList<>();
        if (Build.VERSION.SDK_INT < 33) {
            permissionsArrayList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionsArrayList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            if (Build.VERSION.SDK_INT >= 33) {
                permissionsArrayList.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        }
        String[] permissionsString = permissionsArrayList.toArray(new String[permissionsArrayList.size()]);
        for (String permissionToCheck : permissionsArrayList) {
            if (checkSelfPermission(permissionToCheck) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissionsString, PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }
        OpenDocumentFolder();
    }


    private Uri GetUri(File f) {
        // FileProvider.getUriForFile throws IllegalArgumentException when the authority string
        // matches no provider declared for the app or the file lies outside its configured paths.
        Uri photoURI = FileProvider.getUriForFile(this, "com.cytezo.paybingo.provider", f);
        Log.e(TAG, "GetUri: > M");
        return photoURI;
    }

    private void OpenDocumentFolder() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "Select documents for " + TYPE), REQUEST_FOR_SELECT);

        } catch (Exception e) {
            // Covers failures to start the chooser, such as no activity able to handle the intent;
            // the user just gets a toast and no slot changes.
            Log.e(TAG, "OpenGallery: " + e.toString());
            Toast.makeText(this, "Whoops - your device doesn't support gallery!", Toast.LENGTH_SHORT).show();
        }
    }

    // Uploads the front document, then the back document, then marks the transaction as updated
    private void doTxn() {
        try {

            // Each stage stores its response in its own result field and returns null from
            // doInBackground, so onPostExecute reads that field on the UI thread and ignores s.
            // Every stage shows the loading dialog in onPreExecute and dismisses it in
            // onPostExecute.
            new AsyncTask<String, Integer, String>() {
                String result = "Error";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        // Sends the front file's name and Base64 content. An exception becomes the
                        // result text, which then fails JSON parsing below and produces the
                        // generic error message.
                        result = new WebServices(getApplicationContext()).
                                IndoNepalUploadCustomerDocument(appManager.getUserKey(), appManager.getTPin(), MobileNumber, PinNo, File1Name, SenderIDType, File1String);

                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from inserKyc : " + result);
                    try {
                        // The response must be JSON with "Status" and "Description"; "SUCCESS"
                        // starts the back upload, another status shows Description, and missing
                        // keys or non-JSON fall into the catch.
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("Status").equals("SUCCESS")) {

                            new AsyncTask<String, Integer, String>() {
                                // This result field shadows the outer stage's field of the same
                                // name, so each stage keeps its own response.
                                String result = "Error";

                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                    loadingDialog.show();
                                }

                                @Override
                                protected String doInBackground(String... params) {
                                    try {
                                        // Same call as the first stage, but with the back file's
                                        // name and content.
                                        result = new WebServices(getApplicationContext()).
                                                IndoNepalUploadCustomerDocument(appManager.getUserKey(), appManager.getTPin(),MobileNumber,  PinNo, File2Name, SenderIDType, File2String);

                                    } catch (Exception e) {
                                        result = e.toString();
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(String s) {
                                    loadingDialog.dismiss();
                                    Log.e(TAG, "Result from inserKyc : " + result);
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.getString("Status").equals("SUCCESS")) {

                                            // The update request is sent only after both uploads
                                            // have reported SUCCESS.
                                            new AsyncTask<String, Integer, String>() {
                                                String result = "Error";

                                                @Override
                                                protected void onPreExecute() {
                                                    super.onPreExecute();
                                                    loadingDialog.show();
                                                }

                                                @Override
                                                protected String doInBackground(String... params) {
                                                    try {
                                                        // This call's response is compared as a plain
                                                        // string, not parsed as JSON; only the exact value
                                                        // "1" counts as success.
                                                        result = new WebServices(getApplicationContext()).
                                                                IndoNepalUpdateTxnForImageUpload(appManager.getUserKey(), appManager.getTPin(), PinNo);

                                                    } catch (Exception e) {
                                                        result = e.toString();
                                                    }
                                                    return null;
                                                }

                                                @Override
                                                protected void onPostExecute(String s) {
                                                    loadingDialog.dismiss();
                                                    // The broadcast goes out only on success when the
                                                    // screen was opened from the search-by-date flow.
                                                    if (result.equals("1")){
                                                        if (intentCommingFrom.equals("SearchByDate")){
                                                            broadcastToHideButton();
                                                        }
                                                    }
                                                    Log.e(TAG, "Result from extractDataFromJSON : " + result);
                                                    try {
                                                        // This jsonObject is the second upload's response
                                                        // parsed above, not the update call's result, so the
                                                        // dialog shows that upload's Description once
                                                        // the update has returned "1".
                                                        if (result.equals("1")) {
                                                            showConfirmDialog("SUCCESS",jsonObject.getString("Description"));
                                                        } else {
                                                            showSnackBar("Unable to complete your txn, Please try again later.", mainLayout);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }


                                                    super.onPostExecute(s);
                                                }
                                            }.execute();
                                            // Returning here skips the failure snackbar below; the
                                            // third stage reports its own outcome.
                                            return;

                                        } else {
                                            // A non-SUCCESS status shows the server's Description
                                            // for the back upload.
                                            result = jsonObject.getString("Description");
                                        }
                                    } catch (Exception ex) {
                                        Log.e(TAG, "extractDataFromJSON: " + ex.toString());
                                        result = "Unable to complete your txn, Please try again later.";
                                    }


                                    // Reached when the back upload fails after the front one
                                    // succeeded; both flags stay true, so pressing submit again
                                    // re-sends both files.
                                    showSnackBar(result, mainLayout);
                                    super.onPostExecute(s);
                                }
                            }.execute();
                            return;

                        } else {
                            result = jsonObject.getString("Description");
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "extractDataFromJSON: " + ex.toString());
                        result = "Unable to complete your txn, Please try again later.";
                    }


                    // Reached only when the first upload fails; a successful one returns above
                    // once the second upload has started.
                    showSnackBar(result, mainLayout);
                    super.onPostExecute(s);
                }
            }.execute();

        } catch (Exception e) {
            // Only errors thrown while creating or starting the first task land here; failures
            // inside the tasks are handled in their own catch blocks.
            Log.e(TAG, "error from CreateRetailer : " + e.toString());
        }
    }

    /**
     * The dialog is not cancelable, so only OK closes it, and OK also finishes this activity.
     */
    private void showConfirmDialog(String titleString, String message) {
        final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(titleString.toUpperCase());
        bingoAlertDialog.setMessage(message);
        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bingoAlertDialog.dismiss();
                finish();
            }
        });

        bingoAlertDialog.setCancelable(false);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a picker result with RESULT_OK is handled; a cancelled pick leaves the earlier
        // file, preview and flags unchanged.
        if (requestCode == REQUEST_FOR_SELECT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                setImageForUI(uri);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setImageForUI(Uri uri) {
        // Display name and size come from the provider's first row; the cursor is closed before
        // any further work.
        Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        // Held as a double so the MB division keeps fractions: 1,572,864 bytes gives 1.5 and is
        // accepted, 3,145,728 gives 3.0 and is rejected, and exactly 2,097,152 gives 2.0 and
        // passes because the check is "> 2".
        double fileSizeInBytes = returnCursor.getLong(sizeIndex);
        String file = returnCursor.getString(nameIndex);
        returnCursor.close();
        String fullfile = file;
        // Keeps everything after the last dot, so "scan.front.jpg" gives "jpg".
        file = file.substring(file.lastIndexOf(".") + 1);
        double fileSizeInMB = fileSizeInBytes / (1024 * 1024);
        Log.e(TAG, "setImageForUI: " + file + " with size " + fileSizeInMB + " which is " + fullfile);

        // The comparison is case-insensitive, so "PHOTO.JPG" passes. A name with no dot keeps the
        // whole name as its extension (lastIndexOf gives -1, plus 1 is 0), so "scan" is rejected.
        if (file.toLowerCase().equals("pdf") || file.toLowerCase().equals("png") || file.toLowerCase().equals("jpg") || file.toLowerCase().equals("jpeg")) {
            // Document can be uploaded
            if (fileSizeInMB > 2) {
                // size exeed than 2MB
                showSnackBar("Maximum file size will be 2MB only", mainLayout);
            } else {
                // ConvertToString also branches on TYPE. If reading fails it clears that side's
                // flag, yet the name and preview below are still updated, so isValid still blocks
                // submission for that side.
                ConvertToString(uri);
                if (TYPE.equals("Front Document")) {
                    // The full display name, extension included, is what gets sent as the file
                    // name.
                    File1Name = fullfile;
                    if (file.toLowerCase().equals("pdf")) {
                        // PDFs get a fixed icon rather than a rendered page. Caching is turned off
                        // in both branches so picking a new file for the same side always redraws
                        // the preview.
                        picasso.load(R.drawable.ic_pdf)
                                .error(R.drawable.bingo_logo)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .placeholder(R.drawable.bingo_logo)
                                .into(frontAadhaar);
                    } else {
                        picasso.load(uri)
                                .error(R.drawable.bingo_logo)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .placeholder(R.drawable.bingo_logo)
                                .into(frontAadhaar);
                    }
                } else {
                    // This branch serves every TYPE other than "Front Document".
                    File2Name = fullfile;
                    if (file.toLowerCase().equals("pdf")) {
                        picasso.load(R.drawable.ic_pdf)
                                .error(R.drawable.bingo_logo)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .placeholder(R.drawable.bingo_logo)
                                .into(backAadhaar);
                    } else {
                        picasso.load(uri)
                                .error(R.drawable.bingo_logo)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .placeholder(R.drawable.bingo_logo)
                                .into(backAadhaar);
                    }
                }
            }
        } else {
            // Unable to upload
            showSnackBar("Upload only images or pdf file", mainLayout);
        }
    }


    /**
     * Despite the name, the result is a file extension: for content URIs the resolver's MIME type
     * is mapped to an extension (for example "image/jpeg" becomes "jpg"), and for other schemes
     * the extension is taken from the path.
     */
    public static String getMimeType(final Context context, final Uri uri) {
        final String mimeType;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            final ContentResolver cr = context.getContentResolver();
            mimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));
        } else {
            mimeType = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
        return mimeType;
    }


    /**
     * Reads the whole file into memory and encodes it with Base64.DEFAULT, which adds line breaks.
     * A 2,097,152-byte file becomes 2,796,204 Base64 characters plus those breaks.
     */
    public void ConvertToString(Uri uri) {
        Log.d("data", "onActivityResult: uri " + uri.toString());
        try {
            InputStream iStream = getContentResolver().openInputStream(uri);
            byte[] bytes = getBytes(iStream);
            iStream.close();
            Log.d("data", "onActivityResult: bytes size=" + bytes.length);
            String file = Base64.encodeToString(bytes, Base64.DEFAULT);
            if (TYPE.equals("Front Document")) {
                File1String = file;
                isFrontAadhaarUploaded = true;
            } else {
                File2String = file;
                isBackAadhaarUploaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("error", "onActivityResult: " + e.toString());
            // On failure that side is emptied and marked not uploaded, so isValid prompts for it
            // again.
            if (TYPE.equals("Front Document")) {
                File1String = "";
                isFrontAadhaarUploaded = false;
            } else {
                File2String = "";
                isBackAadhaarUploaded = false;
            }
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1; writing only len bytes keeps
     * stale bytes out of the last partial chunk, so 2,500 bytes arrive as 1024, 1024 and 452. The
     * caller closes the stream.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the request started in openUserImageDialog is handled here.
        if (requestCode == PERMISSIONS_REQUEST_WRITE) {
            // Every permission in openUserImageDialog's list must be granted before it is reopened.
            if (allGranted(grantResults)) {
                // Calling the dialog method again re-checks every permission, so the picker opens
                // only when all are now granted.
                openUserImageDialog();
            } else {
                // Permission is denied by the user
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void broadcastToHideButton() {
        // The action string comes from BroadCastAction on a newly constructed
        // SearchByDateActivity; receivers registered for that action get the "flag" extra
        // "hideUploadButton".
        Intent intent = new Intent(new SearchByDateActivity().BroadCastAction);
        intent.putExtra("flag", "hideUploadButton");
        sendBroadcast(intent);
    }

}
