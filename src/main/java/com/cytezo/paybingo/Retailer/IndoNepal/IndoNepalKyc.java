/*
 * Collects a retailer's Indo-Nepal KYC documents (an on-boarding PDF, a PAN image and an Aadhaar
 * image), uploads each to the server and submits the KYC request. onCreate first checks which
 * documents the server already holds: a HEAD request for the PDF and Picasso loads for the images.
 * It then fetches the KYC status, which can show the form, show a status message or move on to
 * INCheckRemitterActivity. Tapping a document stores its kind in TYPE and goes through
 * permissions, then a camera, gallery or PDF picker. The result goes to onActivityResult, then
 * InsertImageOnLive and HttpUploader, and finally the onProfilePicUploaded callback, which sets
 * the per-document flags that isValid reads before inserKyc submits.
 */
package com.cytezo.paybingo.Retailer.IndoNepal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cytezo.paybingo.HttpUploader;
import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.IndoNepal.New.INCheckRemitterActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.OnUploadingComplete;
import com.cytezo.paybingo.WebServices;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the upload listener for HttpUploader, which is handed this activity and reports back
 * through onProfilePicUploaded.
 */
public class IndoNepalKyc extends MyAppCompatActivity implements OnUploadingComplete {

    private String TAG = "IndoNepalKyc ";

    private WebServices webServices;
    private LoadingDialog loadingDialog;

    private Button submit, cancel;
    private LinearLayout mainLayout, kycForm, kycStatusLayout, warningLayout;

    private ImageView panNumber_iv, aadhaar_iv, onBoarding_iv;
    private RelativeLayout panNumber_loading, aadhaar_loading, onBoarding_loading;
    private AppManager appManager;
    private Picasso picasso;

    /**
     * Set to true only when the fetched status is CORRECTION. isValid then skips the document
     * checks, and the success dialog says "updated" instead of "inserted".
     */
    private Boolean isUpdate = false;

    /**
     * PERMISSIONS_REQUEST_WRITE is the code for the whole permission set requested by
     * openUserImageDialog, camera included, not only the write permission.
     */
    private Integer PERMISSIONS_REQUEST_WRITE = 100, REQUEST_FOR_CAMERA = 101, REQUEST_FOR_SELECT = 102;
    /**
     * Target file for a camera capture, created in newTakePictureIntent and read again in
     * onActivityResult; it is kept in the saved state so a recreated activity can still find it.
     */
    private File file;
    /**
     * Names the document the current pick or capture belongs to: "onBoarding", "pancard" or
     * "aadhaar". It becomes part of the uploaded file name and the picker title. The initial
     * "SAMPLE" matches no branch in InsertImageOnLive, so nothing is uploaded until a document
     * view has been tapped.
     */
    private String TYPE = "SAMPLE";

    /**
     * Each flag turns true either when the server already has that document (preview loaded or
     * HEAD returned 200) or when an upload callback reports success. None is reset to false in
     * this class.
     */
    private boolean isPanUploaded = false, isAadhaarUploaded = false, isOnBoardingUploaded = false;
    private TextView downloadOnBoard, downloadSampleForm, status;
    /**
     * Shows the reviewer's remarks when the status is CORRECTION.
     */
    private TextView remraks;
    /**
     * Request code for the PDF document picker used for the on-boarding form.
     */
    private static final int PICK_PDF_FILE = 104;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_indo_nepal_kyc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A camera or picker result can reach a recreated screen, so the document type and the
        // capture file come back from the saved state.
        if (savedInstanceState != null) {
            TYPE = savedInstanceState.getString("TYPE");
            file = (File) savedInstanceState.getSerializable("file");
        }

        appManager = new AppManager(this);

        mainLayout = findViewById(R.id.mainLayout);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        webServices = new WebServices(this);

        panNumber_iv = findViewById(R.id.panCard_iv);
        panNumber_loading = findViewById(R.id.panCard_loading);

        aadhaar_iv = findViewById(R.id.aadhaar_iv);
        aadhaar_loading = findViewById(R.id.aadhaar_loading);

        onBoarding_iv = findViewById(R.id.onBoarding_iv);
        onBoarding_loading = findViewById(R.id.onBoarding_loading);
        downloadOnBoard = findViewById(R.id.downloadOnboard);
        downloadSampleForm = findViewById(R.id.downloadSampleForm);
        status = findViewById(R.id.status);

        submit = findViewById(R.id.createButton);
        cancel = findViewById(R.id.cancel);

        kycStatusLayout = findViewById(R.id.kycStatusLayout);
        warningLayout = findViewById(R.id.warningLayout);
        remraks = findViewById(R.id.remraks);
        kycForm = findViewById(R.id.kycForm);

        // One shared Picasso instance serves the initial previews and the refreshes after upload.
        picasso = Picasso.with(this);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                // The button label doubles as the form's mode. "Edit" means the form is locked by
                // disable(), so a click only unlocks it through enable(). Any other label, such as
                // "Update", means the click validates and submits.
                if (submit.getText().equals("Edit")) {
                    enable();
                } else {
                    if (isValid()) {
                        inserKyc();
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only relocks the form; documents already uploaded stay on the server and
                // their flags stay set.
                disable();
            }
        });

        // The KYC status is fetched 800 ms after onCreate, once the document previews below have
        // been queued, unless the screen is finishing by then. Its result can replace the form or
        // leave the screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) getKyc();
            }
        }, 800);

        // Previews need the user ID because every document URL is the upload base URL plus
        // "<userID>_<kind>.<ext>".
        if (!appManager.getUserID().equals("")) {
            // The same value from getCurrentMilli is appended as a query string to all three URLs.
            // This makes each URL differ from earlier loads, and together with the NO_CACHE
            // policies Picasso goes back to the server.
            String random = appManager.getCurrentMilli();
            // The PDF cannot be previewed, so its presence is checked with a HEAD request; see
            // CheckFileExitsTask.
            new CheckFileExitsTask("onBoarding", webServices.uploadedIndoNepalKycImageUrl + appManager.getUserID() + "_onBoarding.pdf?" + random).execute();
            picasso.invalidate(webServices.uploadedIndoNepalKycImageUrl + appManager.getUserID() + "_pancard.jpg?" + random);
            // A successful load means the PAN image is already on the server, so it counts as
            // uploaded. On error the logo stays in place and the flag stays false.
            picasso.load(webServices.uploadedIndoNepalKycImageUrl + appManager.getUserID() + "_pancard.jpg?" + random)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(panNumber_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isPanUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });

            picasso.invalidate(webServices.uploadedIndoNepalKycImageUrl + appManager.getUserID() + "_aadhaar.jpg?" + random);
            // Same check for the Aadhaar image: a successful load marks it as uploaded.
            picasso.load(webServices.uploadedIndoNepalKycImageUrl + appManager.getUserID() + "_aadhaar.jpg?" + random)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(aadhaar_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isAadhaarUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });

        } else {
            Log.e(TAG, "UserID empty ");
        }

        downloadSampleForm.setText(Html.fromHtml("Click <b>here</b> to download Sample form"));
        downloadSampleForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the sample form in whatever app handles ACTION_VIEW for that URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal2.example/IndoNepalKycUploades/Agent-On-boarding-Form-Sample.pdf")));
            }
        });

        downloadOnBoard.setText(Html.fromHtml("Click <b>here</b> to download Agent On-boarding Form"));
        downloadOnBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal2.example/IndoNepalKycUploades/Agent-On-boarding-Form.pdf")));
            }
        });

        // While the label reads "Edit" the form is locked, so taps on document views are ignored.
        onBoarding_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!submit.getText().equals("Edit")) {
                    // TYPE must be set before the picker opens, because onActivityResult and
                    // InsertImageOnLive only read TYPE to decide where the result goes.
                    TYPE = "onBoarding";
                    OpenPdf();
                }
            }
        });

        panNumber_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!submit.getText().equals("Edit")) {
                    // The PAN and Aadhaar images both go through openUserImageDialog, which checks
                    // permissions first and then offers camera or gallery.
                    TYPE = "pancard";
                    openUserImageDialog();
                }
            }
        });

        aadhaar_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "aadhaar";
                    openUserImageDialog();
                }
            }
        });


    }

    /**
     * Stops at the first failing rule and shows its message. The order is network, then (only for
     * a new submission) on-boarding form, PAN and Aadhaar. In update mode, once the network is
     * available, the result is always true.
     */
    private boolean isValid() {

        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }

        if (!isUpdate) {

            if (!isOnBoardingUploaded) {
                showSnackBar("Please upload Agent On-boarding Form.", mainLayout);
                return false;
            }

            if (!isPanUploaded) {
                showSnackBar("Please upload self-attested PAN number.", mainLayout);
                return false;
            }

            if (!isAadhaarUploaded) {
                showSnackBar("Please upload self-attested Aadhaar number.", mainLayout);
                return false;
            }
        }
        return true;
    }


    //Insert Kyc
    private void inserKyc() {
        try {

            // The server reply is kept in the task's own result field instead of being passed
            // through doInBackground's return value, which is always null. onPostExecute reads
            // that field on the main thread.
            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        // Submits the KYC for this user with the stored user key, TPIN and user
                        // ID; the documents themselves were uploaded earlier.
                        result = new WebServices(getApplicationContext()).InsertIndoNepalKyc(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID());
                    } catch (Exception e) {
                        // An exception becomes its text, for example "java.io.IOException: ...".
                        // That text matches none of the prefixes below and is not "1", so it is
                        // shown in a FAILURE dialog.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from inserKyc : " + result);
                    // Replies are checked in this order: "Error" prefix, exact "Invalid TPin",
                    // exact "Invalid Input", "COMMERROR" prefix. Of the rest, only "1" counts as
                    // success; anything else is shown word for word as the failure message.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to add new retailer!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        String outcome = "failure";
                        if (result.equals("1")) {
                            // On success the form is locked, and the warning and form are hidden
                            // in favour of the status layout reading "Under Process".
                            disable();
                            outcome = "success";

                            if (isUpdate) {
                                result = "Your Indo-Nepal KYC updated successfully!";
                            } else {
                                result = "Your Indo-Nepal KYC inserted successfully!";
                            }

                            String aprrovedStatus = "Your KYC application status: <b> Under Process </b>";
                            warningLayout.setVisibility(View.GONE);
                            kycForm.setVisibility(View.GONE);
                            kycStatusLayout.setVisibility(View.VISIBLE);
                            status.setText(Html.fromHtml(aprrovedStatus));
                        }
                        final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                        // The title becomes "SUCCESS" or "FAILURE". The message is either the
                        // success text chosen above or the raw server reply.
                        bingoAlertDialog.setTitle(outcome.toUpperCase());
                        bingoAlertDialog.setMessage(result);
                        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bingoAlertDialog.dismiss();
                            }
                        });
                        // The dialog cannot be cancelled, so only the OK button closes it.
                        bingoAlertDialog.setCancelable(false);
                        bingoAlertDialog.show(getSupportFragmentManager(), null);
                    }
                    super.onPostExecute(s);
                }

            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from CreateRetailer : " + e.toString());
        }
    }

    //Get Kyc
    private void getKyc() {
        try {
            // Same pattern as inserKyc: the reply goes into the result field and onPostExecute
            // handles it.
            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        // Asks for the current KYC record with the stored user key and TPIN.
                        result = new WebServices(getApplicationContext()).GetIndoNepalKycNew(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getKyc : " + result);
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to add new retailer!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        // "NOKYC" means nothing has been submitted yet, so the empty form is shown
                        // instead of the status layout.
                        if (result.equals("NOKYC")) {
                            kycStatusLayout.setVisibility(View.GONE);
                            kycForm.setVisibility(View.VISIBLE);
                        }
                        // A "100" prefix marks a successful reply followed by a JSON array. For
                        // example "100[{\"Status\":\"PENDING\"}]" becomes
                        // "[{\"Status\":\"PENDING\"}]" after substring(3). Any reply without that
                        // prefix is shown in a snackbar.
                        if (result.startsWith("100")) {
                            result = result.substring(3);
                            getDataFromJSON(result);
                        } else {
                            showSnackBar(result, mainLayout);
                        }
                    }
                    super.onPostExecute(s);
                }

            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from CreateRetailer : " + e.toString());
        }
    }

    private void getDataFromJSON(String dataFromJSON) {
        // Any parse error or missing key is caught and ignored, so the screen stays as it was.
        try {
            // An empty string or "NOKYC" leaves the screen unchanged.
            if (!dataFromJSON.equals("NOKYC") && !dataFromJSON.equals("")) {
                JSONArray jsonArray = new JSONArray(dataFromJSON);
                // Only the first record in the array is read.
                JSONObject jsonObject = jsonArray.getJSONObject(0);


                // CORRECTION reopens the form with the warning and remarks, switches to update
                // mode and locks the form, so the user must tap Edit before replacing any
                // document.
                if (jsonObject.getString("Status").equals("CORRECTION")) {
                    kycStatusLayout.setVisibility(View.GONE);
                    kycForm.setVisibility(View.VISIBLE);
                    warningLayout.setVisibility(View.VISIBLE);

                    remraks.setText(Html.fromHtml("<b>Remarks:</b> " + jsonObject.getString("Remarks")));

                    isUpdate = true;
                    disable();
                }

                // APPROVED leaves this screen for INCheckRemitterActivity and finishes it, so Back
                // does not return here.
                if (jsonObject.getString("Status").equals("APPROVED")) {
                    startActivity(new Intent(IndoNepalKyc.this, INCheckRemitterActivity.class));
                    finish();
                }

                // PENDING only sets the status text; layout visibility is left as it was.
                if (jsonObject.getString("Status").equals("PENDING")) {
                    status.setText(Html.fromHtml("Your KYC application status: <b> Under Process </b>"));
                }

                // DEACTIVATE replaces the status text with the notice that the service is
                // deactivated until the documents arrive.
                if (jsonObject.getString("Status").equals("DEACTIVATE")) {
                    status.setText(Html.fromHtml("Your KYC application status:<br/><br/>This is to inform you that Your indo Nepal service has been deactivated because hard copy of Indo-Nepal KYC documents has not received yet at SampleCo Head Office. Please courier documents to the below mentioned address and service will be activated.<br/><br/>Head Office Address :- Shop No: 1, Example Complex, Example Street, Example City 000000\n"));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Locks the form: Cancel is hidden and the "Edit" label makes the document click handlers
     * ignore taps.
     */
    private void disable() {
        cancel.setVisibility(View.GONE);
        submit.setText("Edit");
    }

    /**
     * Unlocks the form. The "Update" label routes the next submit click through isValid and
     * inserKyc.
     */
    private void enable() {
        cancel.setVisibility(View.VISIBLE);
        submit.setText("Update");
    }

    /**
     * The permission set depends on the API level. Below 33 (TIRAMISU) it is camera plus external
     * storage write and read; from 33 it is camera plus READ_MEDIA_IMAGES. If any one is missing,
     * the whole set is requested and the method returns. onRequestPermissionsResult calls it again
     * once all are granted.
     */
    private void openUserImageDialog() {
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
        }

        String[] array = permissionList.toArray(new String[permissionList.size()]);
        for (String permission : permissionList) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(array, PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }
        // The two options line up with the icons below by index: position 0 starts the camera and
        // position 1 opens the gallery.
        final String[] items = new String[]{"Take Photo", "Choose from Library"};
        int[] item_images = new int[]{R.drawable.ic_distributor, R.drawable.ic_calender};
        final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(TYPE);
        bingoAlertDialog.setItems(items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    newTakePictureIntent();
                }
                if (position == 1) {
                    OpenGallery();
                }
                // The dialog closes after either option has started its activity.
                bingoAlertDialog.dismiss();
            }
        });
        bingoAlertDialog.setItemsImage(item_images);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    private static final int PERMISSIONS_REQUEST_CAMERA = 99;

    /**
     * Checks the camera permission on its own with code 99. When it is granted,
     * onRequestPermissionsResult calls this method again.
     */
    private void newTakePictureIntent() {
        String[] permissionList = new String[]{Manifest.permission.CAMERA};
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissionList, PERMISSIONS_REQUEST_CAMERA);
            return;
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                // The old file is dropped before a new one is made. If creating it throws, file
                // stays null, no camera is launched and the user gets no message.
                file = null;
                try {
                    file = CreateDirectoryForImage(TYPE);
                } catch (IOException e) {
                }
                if (file != null) {
                    Uri fileUri = GetUri(file);
                    // With EXTRA_OUTPUT the camera writes the full image into file and returns no
                    // image data, which is why onActivityResult reads file instead of the intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(intent, REQUEST_FOR_CAMERA);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates an empty, uniquely named file in the app's external Pictures directory. Its name is
     * the prefix, random digits and ".jpg", for example "pancard123456.jpg". createTempFile needs
     * a prefix of at least three characters.
     */
    private File CreateDirectoryForImage(String profileImage) throws IOException {
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(profileImage, ".jpg", storageDir);
        return image;
    }

    private Uri GetUri(File file) {
        // The authority must equal the one the app's FileProvider is registered under, otherwise
        // getUriForFile throws IllegalArgumentException. The camera app can write to the returned
        // content URI.
        Uri uri = FileProvider.getUriForFile(this, "com.cytezo.paybingo.provider", file);
        Log.e(TAG, "GetUri: > M");
        return uri;
    }

    private void OpenGallery() {
        try {
            // Picks one image from the shared media store through a chooser. If no activity can
            // handle it, the exception is caught and a toast is shown.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_FOR_SELECT);
        } catch (Exception e) {
            Log.e(TAG, "OpenGallery: " + e.toString());

            Toast.makeText(this, "Whoops - your device doesn't support gallery!", Toast.LENGTH_SHORT).show();
        }
    }

    private void OpenPdf() {
        try {
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE and the PDF MIME type limits the choice
            // to PDFs the app can open as a stream.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            startActivityForResult(intent, PICK_PDF_FILE);
        } catch (Exception e) {
            Log.e(TAG, "OpenGallery: " + e.toString());
            Toast.makeText(this, "Whoops - your device doesn't support pdf picker!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result: the image is already in file, so a null URI is passed and
        // InsertImageOnLive streams the file.
        if (requestCode == REQUEST_FOR_CAMERA && resultCode == Activity.RESULT_OK) {
            Log.e(TAG, "onActivityResult: On Captured image path :- " + file.getAbsolutePath());
            InsertImageOnLive(file, appManager.getUserID(), null);
        }

        // Gallery result: the picked content URI is passed, and InsertImageOnLive uploads from the
        // URI instead of from file.
        if (requestCode == REQUEST_FOR_SELECT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri contentURI = data.getData();
                InsertImageOnLive(file, appManager.getUserID(), contentURI);
            }
        }

        // PDF result: the on-boarding branch of InsertImageOnLive always uploads from the URI.
        if (requestCode == PICK_PDF_FILE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri contentURI = data.getData();
                InsertImageOnLive(file, appManager.getUserID(), contentURI);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored at the top of onCreate so a result that reaches a recreated activity still
        // knows its document kind and capture file.
        outState.putString("TYPE", TYPE);
        outState.putSerializable("file", file);
    }

    /**
     * TYPE picks the server file name, the loading view and the send method. For user "R123" and
     * TYPE "pancard" the name is "R123_pancard.jpg". A null contentUri means a camera capture sent
     * from the file; otherwise the URI is sent.
     */
    private void InsertImageOnLive(File file, String userID, Uri contentUri) {
        try {
            if (TYPE.equals("onBoarding")) {
                // The on-boarding form is always a PDF from the document picker, so only the URI
                // path exists for it.
                HttpUploader http = new HttpUploader(webServices.uploadIndoNepalKycImageUrl, userID + "_" + TYPE + ".pdf", "Created By Server", IndoNepalKyc.this);
                http.Send_Now_Matm_Kyc(onBoarding_loading, this, TYPE, this, contentUri);
            } else if (TYPE.equals("pancard")) {
                HttpUploader http = new HttpUploader(webServices.uploadIndoNepalKycImageUrl, userID + "_" + TYPE + ".jpg", "Created By Server", IndoNepalKyc.this);
                if (contentUri == null) {
                    String filePath = file.getAbsolutePath();
                    // If the capture file is missing, FileInputStream throws FileNotFoundException
                    // and the catch below shows "Unable to upload".
                    FileInputStream myInputStream = new FileInputStream(filePath);
                    http.Send_Now_Kyc(myInputStream, panNumber_loading, this, TYPE);
                } else {
                    http.Send_Now_Matm_Kyc(panNumber_loading, this, TYPE, this, contentUri);
                }
            } else if (TYPE.equals("aadhaar")) {
                HttpUploader http = new HttpUploader(webServices.uploadIndoNepalKycImageUrl, userID + "_" + TYPE + ".jpg", "Created By Server", IndoNepalKyc.this);
                if (contentUri == null) {
                    String filePath = file.getAbsolutePath();
                    FileInputStream myInputStream = new FileInputStream(filePath);
                    http.Send_Now_Kyc(myInputStream, aadhaar_loading, this, TYPE);
                } else {
                    http.Send_Now_Matm_Kyc(aadhaar_loading, this, TYPE, this, contentUri);
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : " + e.toString());
        }
    }

    /**
     * Called once an upload finishes. On success the matching preview is refreshed and its flag
     * set, so isValid will accept it. On failure only a toast is shown and the flags keep their
     * values.
     */
    @Override
    public void onProfilePicUploaded(Boolean status, String type) {
        if (status == true) {
            String random = appManager.getCurrentMilli();
            if (type.equals("onBoarding")) {
                // A PDF cannot be shown as an image, so a generic PDF icon marks the form as
                // uploaded.
                picasso.load(R.drawable.ic_pdf).error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(onBoarding_iv);
                isOnBoardingUploaded = true;
            } else if (type.equals("pancard")) {
                // A fresh query suffix makes the URL new, so the preview shows the image just
                // uploaded and not an earlier one.
                picasso.invalidate(webServices.uploadedIndoNepalKycImageUrl + appManager.getUserID() + "_pancard.jpg?" + random);
                picasso.load(webServices.uploadedIndoNepalKycImageUrl + appManager.getUserID() + "_pancard.jpg?" + random)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(panNumber_iv);
                isPanUploaded = true;
            } else if (type.equals("aadhaar")) {
                picasso.invalidate(webServices.uploadedIndoNepalKycImageUrl + appManager.getUserID() + "_aadhaar.jpg?" + random);
                picasso.load(webServices.uploadedIndoNepalKycImageUrl + appManager.getUserID() + "_aadhaar.jpg?" + random)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(aadhaar_iv);
                isAadhaarUploaded = true;
            }
        } else {
            Toast.makeText(this, "Unable to upload your documents.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reached after openUserImageDialog asked for its permission set.
        if (requestCode == PERMISSIONS_REQUEST_WRITE) {
            // Every permission in openUserImageDialog's list must be granted before it is reopened.
            if (allGranted(grantResults)) {
                // Resumes the action that asked for permissions; for the on-boarding form that is
                // the PDF picker.
                if (TYPE.equals("onBoarding")) {
                    OpenPdf();
                } else {
                    openUserImageDialog();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
            }
        }
        // Reached after newTakePictureIntent asked for the camera permission. If it is granted the
        // capture is retried; if denied the permission is requested again.
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals(Manifest.permission.CAMERA)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        newTakePictureIntent();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
                    }
                }
            }
        }
    }

    // Checks with a HEAD request whether the on-boarding form is already on the server
    private class CheckFileExitsTask extends AsyncTask<String, Void, String> {
        /**
         * URL is the address to probe, result holds whether it answered 200, and type names the
         * document being checked.
         */
        String URL;
        boolean result;
        String type;

        public CheckFileExitsTask(String type, String url) {
            this.type = type;
            URL = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // setFollowRedirects is static, so it turns off redirect following for every
                // HttpURLConnection the process creates afterwards. A redirect here therefore
                // counts as "not present".
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con = (HttpURLConnection) new URL(URL).openConnection();
                con.setRequestMethod("HEAD");
                // Only HTTP 200 counts as present. Any other code, or an exception such as a
                // network failure, leaves result false.
                result = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only the "onBoarding" type is acted on: it shows the PDF icon and marks the form as
            // already uploaded, as a successful upload would.
            if (result == true) {
                if (type.equals("onBoarding")) {
                    picasso.load(R.drawable.ic_pdf).error(R.drawable.bingo_logo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .placeholder(R.drawable.bingo_logo)
                            .into(onBoarding_iv);
                    isOnBoardingUploaded = true;
                }
            }
        }
    }
}
