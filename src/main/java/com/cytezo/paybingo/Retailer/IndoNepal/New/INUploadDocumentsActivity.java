/*
 * Lets a retailer upload an identity document for an existing Indo-Nepal remitter, or shows that
 * remitter's status instead. onCreate reads the remitter JSON from the intent, fills a bottom
 * sheet with the details, and chooses between the upload form and the status panel. Tapping a
 * document image sets TYPE, checks storage or media permissions, and opens the system document
 * picker. The picked file is checked for extension and size, read into a Base64 string, and
 * previewed in the matching slot. Submit checks the network and the front document, then
 * uploadImages sends the front file in a background task and finishes the screen after a success
 * dialog.
 */
package com.cytezo.paybingo.Retailer.IndoNepal.New;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class INUploadDocumentsActivity extends MyAppCompatActivity {
    private String TAG = "INUploadDocumentsActivity ";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private Picasso picasso;
    private LinearLayout mainLayout, bottomSheet;
    /**
     * remitterMobile comes from the intent extra and is shown in the sheet; customerId comes from
     * the remitter JSON and is sent with the upload.
     */
    private String remitterMobile = "", customerId = "";
    private TextView bottom_mobile, bottom_name, bottom_idType, bottom_gender, bottom_state, bottom_dob, bottom_idNumber, bottom_nationality, bottom_comment;
    private LinearLayout bottom_comment_layout;
    private ImageView frontAadhaar, backAadhaar;
    private TextView doc1Heading, doc2Heading;
    private TextView indoNepalStatus;
    private Button submit;
    private BottomSheetBehavior bottomSheetBehavior;
    private View gray_bg;

    /**
     * Request codes that onRequestPermissionsResult and onActivityResult match against to
     * recognise their own callbacks.
     */
    private Integer PERMISSIONS_REQUEST_WRITE = 100;
    private Integer REQUEST_FOR_SELECT = 102;
    /**
     * Names the slot the next picked file fills. The image click listeners set it to "Front
     * Document" or "Back Document", and any value other than "Front Document" fills the back slot
     * in setImageForUI and ConvertToString. It also appears in the picker's chooser title.
     */
    private String TYPE = "SAMPLE";
    /**
     * Set to true only after a file's bytes were read and encoded; isValid looks at the front flag
     * alone.
     */
    private boolean isFrontAadhaarUploaded = false, isBackAadhaarUploaded = false;
    /**
     * Base64 content and display name for the front (1) and back (2) slots; only the front pair is
     * sent by uploadImages.
     */
    private String File1String = "", File2String = "", File1Name = "", File2Name = "";
    private LinearLayout uploadDoc_layout, status_layout;
    private TextView upload_mg_1, upload_mg_2, upload_mg_3, upload_mg_4;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_i_n_upload_documents;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        picasso = Picasso.with(this);

        mainLayout = findViewById(R.id.mainLayout);
        bottomSheet = findViewById(R.id.bottomSheet);
        gray_bg = findViewById(R.id.gray_bg);
        bottom_mobile = findViewById(R.id.bottom_mobile);
        bottom_name = findViewById(R.id.bottom_name);
        bottom_gender = findViewById(R.id.bottom_gender);
        bottom_idType = findViewById(R.id.bottom_idType);
        bottom_state = findViewById(R.id.bottom_state);
        bottom_dob = findViewById(R.id.bottom_dob);
        bottom_idNumber = findViewById(R.id.bottom_idNumber);
        bottom_nationality = findViewById(R.id.bottom_nationality);
        bottom_comment = findViewById(R.id.bottom_comment);
        bottom_comment_layout = findViewById(R.id.bottom_comment_layout);
        frontAadhaar = findViewById(R.id.frontAadhaar);
        backAadhaar = findViewById(R.id.backAadhaar);
        doc1Heading = findViewById(R.id.doc1Heading);
        doc2Heading = findViewById(R.id.doc2Heading);
        submit = findViewById(R.id.createButton);
        uploadDoc_layout = findViewById(R.id.uploadDoc_layout);
        status_layout = findViewById(R.id.status_layout);
        indoNepalStatus = findViewById(R.id.indoNepalStatus);
        upload_mg_1 = findViewById(R.id.upload_mg_1);
        upload_mg_1.setText(Html.fromHtml("<b>1.</b> If the sender id is Aadhaar then it should be masked Aadhaar."));
        upload_mg_2 = findViewById(R.id.upload_mg_2);
        upload_mg_2.setText(Html.fromHtml("<b>2.</b> KYC should be Customer Self-attested."));
        upload_mg_3 = findViewById(R.id.upload_mg_3);
        upload_mg_3.setText(Html.fromHtml("<b>3.</b> Firm name, Retailer id and Sign will be done by Retailer on KYC."));
        upload_mg_4 = findViewById(R.id.upload_mg_4);
        upload_mg_4.setText(Html.fromHtml("<b>4.</b> Original Seen & Verified Stamp if don't have a stamp then please write <b>\"Original Seen & Verified\"</b> with Pen."));

        // Only remitterMobile is required. remitterJSON is passed on unchecked, and any parsing
        // failure in getRemitterDetailsFromJSON is caught there, leaving the sheet partly or
        // wholly empty.
        if (getIntent().getStringExtra("remitterMobile") != null) {
            remitterMobile = getIntent().getStringExtra("remitterMobile");
            getRemitterDetailsFromJSON(getIntent().getStringExtra("remitterJSON"));
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                if (isValid()) {
                    uploadImages();
                }
            }
        });

        frontAadhaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on either slot are ignored while the submit button's text reads "Edit".
                if (!submit.getText().equals("Edit")) {
                    TYPE = "Front Document";
                    openUserImageDialog();
                }
            }
        });

        backAadhaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "Back Document";
                    openUserImageDialog();
                }
            }
        });

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The grey overlay follows the sheet. In onSlide, slideOffset is 0 when collapsed and 1
        // when expanded, so halfway open gives alpha 0.5. The overlay is hidden again once the
        // sheet settles collapsed.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    gray_bg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                gray_bg.setVisibility(View.VISIBLE);
                gray_bg.setAlpha(slideOffset);
            }
        });

        // Tapping the overlay, which is visible only while the sheet is open or moving, toggles
        // the sheet and so normally closes it.
        gray_bg.setOnClickListener(view -> changeBottomSheetBehaviour());

        // One second after creation the sheet is toggled; from any state other than expanded this
        // opens it, so the remitter details show first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                changeBottomSheetBehaviour();
            }
        }, 1000);
    }

    /**
     * Expanded goes to collapsed; any other state, including dragging or settling, goes to
     * expanded.
     */
    private void changeBottomSheetBehaviour() {
        int state;
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            state = BottomSheetBehavior.STATE_COLLAPSED;
        } else {
            state = BottomSheetBehavior.STATE_EXPANDED;
        }
        bottomSheetBehavior.setState(state);
    }

    /**
     * Expects a JSON array whose first object describes the remitter. The ID type and number come
     * from the first entry of that object's customerID array. A missing key or bad JSON stops the
     * method at that point, and fields already set keep their values.
     */
    private void getRemitterDetailsFromJSON(String result) {
        try {
            JSONArray array = new JSONArray(result);
            JSONObject object = array.getJSONObject(0);
            customerId = object.getString("customerId");
            bottom_name.setText(object.getString("customerName"));
            bottom_mobile.setText(remitterMobile);
            bottom_gender.setText(object.getString("customerGender"));
            bottom_idType.setText(object.getJSONArray("customerID").getJSONObject(0).getString("IDType"));
            bottom_idNumber.setText(object.getJSONArray("customerID").getJSONObject(0).getString("IDNumber"));
            bottom_state.setText(object.getString("customerStateCode"));
            bottom_nationality.setText(object.getString("customerNationality"));
            bottom_dob.setText(object.getString("customerDOB"));
            // The reviewer's comment row is shown only when approveStatus is exactly "Commented".
            if (object.getString("approveStatus").equals("Commented")) {
                bottom_comment_layout.setVisibility(View.VISIBLE);
                bottom_comment.setText(object.getString("approveComment"));
            }

            // The upload form stays only when customerStatus is DocumentRequired or Unverified and
            // approveStatus is not "Under Review". For example, Unverified with Under Review, or
            // any other customerStatus such as Verified, hides the form, shows the status panel,
            // and retitles the screen.
            if (object.getString("customerStatus").equals("DocumentRequired") || object.getString("customerStatus").equals("Unverified")) {
                if (object.getString("approveStatus").equals("Under Review")) {
                    uploadDoc_layout.setVisibility(View.GONE);
                    status_layout.setVisibility(View.VISIBLE);
                    indoNepalStatus.setText(object.getString("customerStatus"));
                    getSupportActionBar().setTitle("Indo-Nepal Status");
                } else {
                    // The heading repeats the ID type already placed in the sheet, in bold, so the
                    // user knows which document to upload.
                    doc1Heading.setText(Html.fromHtml("Upload <b>" + bottom_idType.getText().toString() + "</b>"));
                }
            } else {
                uploadDoc_layout.setVisibility(View.GONE);
                status_layout.setVisibility(View.VISIBLE);
                indoNepalStatus.setText(object.getString("customerStatus"));
                getSupportActionBar().setTitle("Indo-Nepal Status");
            }

        } catch (Exception e) {

        }
    }

    /**
     * The network is checked first and then only the front document; leaving the back slot empty
     * does not block submission.
     */
    private boolean isValid() {
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }

        if (!isFrontAadhaarUploaded) {
            showSnackBar("Please upload " + bottom_idType.getText().toString(), mainLayout);
            return false;
        }
        return true;
    }

    private void openUserImageDialog() {
        ArrayList<String> permissionList = new ArrayList<>();
        // Below Android 13 (TIRAMISU) the picker needs the external storage write and read
        // permissions; from 13 on it needs only READ_MEDIA_IMAGES.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
        }

        String[] permissions = permissionList.toArray(new String[permissionList.size()]);
        // If any permission is missing, the whole list is requested at once and the method
        // returns. onRequestPermissionsResult re-enters here after a full grant, so the picker
        // opens only once every check passes.
        for (String string : permissionList) {
            if (checkSelfPermission(string) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }
        OpenDocumentFolder();
    }

    private void OpenDocumentFolder() {
        try {
            Intent documentPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            documentPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            documentPickerIntent.setType("*/*");
            startActivityForResult(Intent.createChooser(documentPickerIntent, "Select documents for " + TYPE), REQUEST_FOR_SELECT);
        } catch (Exception e) {
            Log.e(TAG, "OpenGallery: " + e.toString());
            // Reached when starting the picker throws, for example when no app can handle the
            // intent.
            Toast.makeText(INUploadDocumentsActivity.this, "Whoops - your device doesn't support gallery!", Toast.LENGTH_SHORT).show();
        }
    }

    private void uploadImages() {
        try {
            // The response is kept in the task's result field rather than returned from
            // doInBackground, which returns null; onPostExecute reads that field. It starts as
            // "Error", so an empty run still fails JSON parsing.
            new AsyncTask<String, Integer, String>() {
                String result = "Error";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        WebServices webServices = new WebServices(getApplicationContext());
                        // Runs off the main thread. It sends the user key and TPin from
                        // AppManager, the remitter's customerId, the fixed label "ID Card Front",
                        // the ID type shown in the sheet, and the front file's name and Base64
                        // content.
                        result = webServices.UploadRemitterDocuments(appManager.getUserKey(), appManager.getTPin(), customerId, "ID Card Front", bottom_idType.getText().toString(), File1Name, File1String);
                    } catch (Exception e) {
                        // An exception becomes its toString text, which then fails JSON parsing in
                        // onPostExecute and ends as the generic try-again message.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();

                    Log.e(TAG, "Result from uploadImages1 : " + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        // A "SUCCESS" status opens the confirm dialog and returns early, so no
                        // snackbar appears. Any other status shows its Description, and a parse
                        // failure shows the fixed message.
                        if (object.getString("Status").equals("SUCCESS")) {
                            showConfirmDialog("SUCCESS", object.getString("Description"));
                            return;
                        } else {
                            result = object.getString("Description");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "extractDataFromJSON: " + e.toString());
                        result = "Unable to complete your txn, Please try again later.";
                    }
                    showSnackBar(result, mainLayout);
                    super.onPostExecute(s);
                }
            }.execute();

        } catch (Exception e) {
            Log.e(TAG, "error from CreateRetailer : " + e.toString());
        }
    }

    /**
     * The dialog cannot be cancelled, so only OK closes it, and OK also finishes the activity.
     */
    private void showConfirmDialog(String title, String msg) {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(title.toUpperCase());
        bingoAlertDialog.setMessage(msg);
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
        // Ignores other request codes, a cancelled picker, and results without data.
        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            setImageForUI(imageUri);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setImageForUI(Uri imgUri) {
        // Reads the display name and byte size from the first row of the provider's metadata for
        // the picked URI.
        Cursor returnCursor = getContentResolver().query(imgUri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        // The size is held as a double so the division below keeps its fraction.
        double fileSize = (returnCursor.getLong(sizeIndex));
        String fileName = returnCursor.getString(nameIndex);
        returnCursor.close();
        // The extension is the text after the last dot, so "Scan.Front.JPG" gives "JPG" and
        // matches case-insensitively. With no dot, lastIndexOf returns -1, so the whole name is
        // treated as the extension.
        String ext = fileName.substring(fileName.lastIndexOf(".") + 1);

        // Converts bytes to megabytes. For example, 3,145,728 / 1,048,576 = 3.0 is refused, while
        // exactly 2,097,152 gives 2.0 and passes, since only values above 2 are rejected.
        fileSize /= (1024 * 1024);
        Log.e(TAG, "setImageForUI: " + ext + " with size " + fileSize + " which is " + fileName);

        if (!ext.toLowerCase().equals("pdf") && !ext.toLowerCase().equals("png") && !ext.toLowerCase().equals("jpg") && !ext.toLowerCase().equals("jpeg")) {
            showSnackBar("Upload only images or pdf file", mainLayout);
        } else if (fileSize > 2) {
            showSnackBar("Maximum file size will be 2MB only", mainLayout);
        } else {
            // Encoding runs before the name and preview are set. The name is stored even if
            // reading fails, but the uploaded flag changes only when reading succeeds.
            ConvertToString(imgUri);
            if (TYPE.equals("Front Document")) {
                File1Name = fileName;
                if (ext.toLowerCase().equals("pdf")) {
                    // A PDF is not a bitmap Picasso can decode, so a fixed icon stands in. Images
                    // load from the URI with memory and network caches bypassed, so choosing a new
                    // file for the same slot is shown.
                    picasso.load(R.drawable.ic_pdf).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).
                            into(frontAadhaar);
                } else {
                    picasso.load(imgUri).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).
                            into(frontAadhaar);
                }
            } else {
                File2Name = fileName;
                if (ext.toLowerCase().equals("pdf")) {
                    picasso.load(R.drawable.ic_pdf).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).
                            into(backAadhaar);
                } else {
                    picasso.load(imgUri).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).
                            into(backAadhaar);
                }
            }
        }
    }

    public void ConvertToString(Uri imgUri) {
        Log.d("data", "onActivityResult: uri " + imgUri.toString());
        // Reads the whole picked file through the content resolver; try-with-resources closes the
        // stream even when reading throws.
        try (InputStream iStream = getContentResolver().openInputStream(imgUri)) {
            byte[] inputData;
            inputData = getBytes(iStream);
            Log.d("data", "onActivityResult: bytes size=" + inputData.length);

            // Base64.DEFAULT wraps its output with line breaks; this wrapped string is exactly
            // what uploadImages sends.
            String imgString = Base64.encodeToString(inputData, Base64.DEFAULT);
            if (TYPE.equals("Front Document")) {
                File1String = imgString;
                isFrontAadhaarUploaded = true;
            } else {
                File2String = imgString;
                isBackAadhaarUploaded = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("error", "onActivityResult: " + e.toString());
        }
    }

    /**
     * Copies the stream in 1,024-byte chunks until read returns -1; for example, a 2,500-byte file
     * arrives as 1,024 + 1,024 + 452. The stream is left open for the caller to close.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the picker's permission request is handled. After a full grant, openUserImageDialog
        // runs again, finds everything granted, and opens the picker.
        if (requestCode == PERMISSIONS_REQUEST_WRITE) {
            if (allGranted(grantResults)) {
                openUserImageDialog();
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded sheet; only a press with the sheet not expanded leaves
        // the screen.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        else
            super.onBackPressed();
    }
}
