/*
 * Lets a retailer upload a signed indemnity bond as a PDF and submit it for approval, and shows
 * where an earlier submission stands. After onCreate, checkStatus asks the server for the review
 * state and switches between the form, pending, correction and approved panels; in the correction
 * case fetchUploadedImage sends a HEAD request to see whether a bond file is already stored.
 * Tapping the bond image sets TYPE and opens a PDF picker, onActivityResult hands the chosen Uri
 * to InsertImageOnLive, and the uploader reports back through onProfilePicUploaded. That callback,
 * or a found file, sets isFrontAadhaarUploaded, which isValid requires before inserKyc submits the
 * record.
 */
package com.cytezo.paybingo.Retailer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.HttpUploader;
import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.MyDownloadManager;
import com.cytezo.paybingo.Util.OnUploadingComplete;
import com.cytezo.paybingo.WebServices;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class IndemnityBondActivity extends MyAppCompatActivity implements OnUploadingComplete {

    /**
     * Prefix for every log line written by this activity.
     */
    private final String TAG = "IndemnityBondActivity ";

    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private WebServices webServices;
    private Picasso picasso;
    private ImageView frontAadhaar;
    /**
     * Request code that onRequestPermissionsResult must match before it reopens the PDF picker.
     */
    private Integer PERMISSIONS_REQUEST_WRITE = 100;
    /**
     * Selects which document the upload and permission callbacks act on; it starts as SAMPLE and
     * becomes BOND when the bond image is tapped, and InsertImageOnLive and
     * onRequestPermissionsResult only do work for BOND.
     */
    private String TYPE = "SAMPLE";
    private RelativeLayout frontAadhaar_loading;
    /**
     * Gate read by isValid. It becomes true after a successful upload callback or when the HEAD
     * check finds a stored file, and nothing in this class sets it back to false.
     */
    private boolean isFrontAadhaarUploaded = false;
    /**
     * Request code for the document picker, checked in onActivityResult so other results are
     * ignored.
     */
    private static final int PICK_PDF_FILE = 104;
    private Button submit;
    private LinearLayout mainLayout;
    /**
     * Status panels that checkStatus shows or hides according to the server's KycStatus.
     */
    private LinearLayout formLayout, pendingLayout, approvedLayout, warningLayout;
    private TextView downloadBond,warningRemarks;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_indemnity_bond;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainLayout = findViewById(R.id.mainLayout);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        webServices = new WebServices(this);
        picasso = Picasso.with(this);
        frontAadhaar = findViewById(R.id.frontAadhaar);
        frontAadhaar_loading = findViewById(R.id.frontAadhaar_loading);
        submit = findViewById(R.id.createButton);
        downloadBond = findViewById(R.id.downloadBond);
        formLayout = findViewById(R.id.formLayout);
        pendingLayout = findViewById(R.id.pendingLayout);
        approvedLayout = findViewById(R.id.approvedLayout);
        warningLayout = findViewById(R.id.warningLayout);
        warningRemarks = findViewById(R.id.warningRemarks);

        // TYPE must be set before the picker opens, because the upload path names the file and
        // picks its branch from it.
        frontAadhaar.setOnClickListener(view -> {
            TYPE = "BOND";
            OpenPdf();
        });

        // Downloads the blank bond form so the user can fill it in and upload it back as a PDF.
        downloadBond.setOnClickListener(v -> new MyDownloadManager(this)
                .downloadFile("Indemnity_Bond_App", "https://portal.example/IndemnityBond/INDEMNITY_BOND.pdf", true));

        submit.setOnClickListener(view -> {
            hideSoftKeyBoard();
            if (isValid()) {
                inserKyc();
            }
        });

        // Posting to the main-thread handler runs checkStatus on a later pass of the message loop,
        // after onCreate has returned and every view field above is assigned.
        Handler handler = new Handler();
        handler.post(this::checkStatus);

    }

    /**
     * Checks run in order and stop at the first failure, each one showing its own snackbar:
     * network first, then whether a bond file is uploaded.
     */
    private boolean isValid() {

        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }

        if (!isFrontAadhaarUploaded) {
            showSnackBar("Please upload Indemnity Bond.", mainLayout);
            return false;
        }

        return true;

    }

    /**
     * Builds the same name that InsertImageOnLive uploads under, user id plus "_BOND.pdf", so a
     * user id of 42 is checked as the base URL followed by "42_BOND.pdf". Nothing runs when the
     * user id is empty.
     */
    private void fetchUploadedImage() {
        if (!appManager.getUserID().equals("")) {
            appManager.getCurrentMilli();
            new CheckFileExitsTask("BOND", webServices.uploadedIndemnityBondImageUrl + appManager.getUserID() + "_" + "BOND" +
                    ".pdf").execute();
        }
    }

    /**
     * Fetches the review state and sets the screen to match. Plain-text failure replies are
     * checked before the reply is parsed as JSON. Status "0" and unparsable replies end in a
     * dialog that closes the activity.
     */
    private void checkStatus() {
        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    // An exception is turned into its text so PostProcess still gets a string and
                    // sends it through the same checks.
                    try {
                        return webServices.checkStatusIndemnityBond(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        return e.toString();
                    }
                }

                @Override
                public void PostProcess(String json) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from checkStatus : " + json);
                    if (json.startsWith("Error")) {
                        showSnackBar("Unable to add new retailer!", mainLayout);
                    } else if (json.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (json.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (json.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        String Status, description;
                        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            Status = jsonObject.getString("status");
                            // Status "0" means the server refused the request, and its description
                            // becomes the dialog message.
                            if (Status.equals("0")) {
                                description = jsonObject.getString("description");
                                bingoAlertDialog.setTitle("Error");
                                bingoAlertDialog.setMessage(description);
                            } else {
                                // A KycStatus of "0" leaves the form showing for a first upload.
                                // PENDING and APPROVED replace the form with their panel.
                                // CORRECTION keeps the form, shows the reviewer's remarks and
                                // checks whether the earlier file can be reused.
                                if (!jsonObject.getString("KycStatus").equals("0")) {
                                    if (jsonObject.getString("KycStatus").equals("PENDING")) {
                                        pendingLayout.setVisibility(View.VISIBLE);
                                        formLayout.setVisibility(View.GONE);
                                    } else if (jsonObject.getString("KycStatus").equals("CORRECTION")) {
                                        warningLayout.setVisibility(View.VISIBLE);
                                        warningRemarks.setText("Comment: " + jsonObject.getString("Remarks"));
                                        fetchUploadedImage();
                                    } else if (jsonObject.getString("KycStatus").equals("APPROVED")) {
                                        approvedLayout.setVisibility(View.VISIBLE);
                                        formLayout.setVisibility(View.GONE);
                                    }
                                }
                                // Returning here means the closing dialog below is only built for
                                // status "0" or a parse failure.
                                return;
                            }
                        } catch (Exception ex) {
                            description = "Something went wrong from our side. Please try after sometimes.";
                            bingoAlertDialog.setTitle("Error");
                            bingoAlertDialog.setMessage(description);
                            Log.e(TAG, "PostProcess: " + ex.toString());
                        }

                        // The dialog cannot be cancelled, so OK is the only way out, and it
                        // finishes the activity.
                        bingoAlertDialog.setPositive("OK", view -> {
                            finish();
                            bingoAlertDialog.dismiss();
                        });
                        bingoAlertDialog.setCancelable(false);
                        bingoAlertDialog.show(getSupportFragmentManager(), null);
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from checkStatus : " + e.toString());
        }
    }

    /**
     * Submits the bond record for the current user; the server finds the file through the user id
     * it was named with. A reply of exactly "1" counts as success and OK then closes the activity.
     * Any other reply is shown as the failure message, and OK only dismisses it so the user can
     * retry.
     */
    private void inserKyc() {
        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        // Exceptions come back as their text so the reply checks below handle them
                        // like any other reply.
                        return webServices.insertIndemnityBond(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID());
                    } catch (Exception e) {
                        return e.toString();
                    }
                }

                @Override
                public void PostProcess(String json) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from inserKyc : " + json);
                    if (json.startsWith("Error")) {
                        showSnackBar("Unable to add new retailer!", mainLayout);
                    } else if (json.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (json.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (json.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        String resultTitle, resultMessage;
                        if (json.equals("1")) {
                            resultTitle = "success";
                            resultMessage = "Your Indemnity Bond has been submitted successfully and in progress for approval.";
                        } else {
                            resultTitle = "failure";
                            resultMessage = json;
                        }
                        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                        bingoAlertDialog.setTitle(resultTitle.toUpperCase());
                        bingoAlertDialog.setMessage(resultMessage);
                        bingoAlertDialog.setPositive("OK", view -> {
                            if (resultTitle.equals("success")) {
                                finish();
                            }
                            bingoAlertDialog.dismiss();
                        });
                        bingoAlertDialog.setCancelable(false);
                        bingoAlertDialog.show(getSupportFragmentManager(), null);
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from inserKyc : " + e.toString());
        }
    }

    /**
     * Asks the system document picker for openable PDF files only. If no app can handle the
     * request, startActivityForResult throws, and the catch shows a toast instead.
     */
    private void OpenPdf() {
        try {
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
        // Cancelled picks and other request codes are ignored; data is null-checked before its Uri
        // is read.
        if (requestCode == PICK_PDF_FILE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                InsertImageOnLive(appManager.getUserID(), uri);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads the picked PDF under the name ret_id + "_" + TYPE + ".pdf", for example
     * "42_BOND.pdf", which is the name fetchUploadedImage later probes. The uploader gets the
     * loading overlay and this activity, which implements OnUploadingComplete. Only TYPE BOND
     * uploads anything.
     */
    private void InsertImageOnLive(String ret_id, Uri uri) {
        HttpUploader httpUploader;
        try {
            if (TYPE.equals("BOND")) {
                httpUploader = new HttpUploader(webServices.uploadIndemnityBondImageUrl, ret_id + "_" + TYPE + ".pdf", "Created By Server", this);
                httpUploader.Send_Now_Matm_Kyc(frontAadhaar_loading, this, TYPE, IndemnityBondActivity.this, uri);
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : " + ex.toString());
        }
    }

    @Override
    public void onProfilePicUploaded(Boolean isUploaded, String typeUploaded) {
        if (isUploaded) {
            appManager.getCurrentMilli();
            if (typeUploaded.equals("BOND")) {
                picasso.load(R.drawable.ic_pdf).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo).into(frontAadhaar);
                isFrontAadhaarUploaded = true;
            }
        } else {
            Toast.makeText(this, "Unable to save your document pic.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * If permission is granted while TYPE is BOND, the picker opens again. A denial or empty
     * result shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_WRITE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (TYPE.equals("BOND")) {
                    OpenPdf();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks whether a file exists at the given URL with a HEAD request off the main thread. The
     * outcome is kept in result and applied in onPostExecute on the UI thread.
     */
    private class CheckFileExitsTask extends AsyncTask<String, Void, String> {
        String typo;
        boolean result;
        String URL;

        public CheckFileExitsTask(String typo, String URL) {
            this.typo = typo;
            this.URL = URL;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection con = null;
            try {
                // setFollowRedirects is static, so this setting covers every HttpURLConnection in
                // the process. A redirect therefore counts as not found, because only a 200
                // response sets result to true.
                HttpURLConnection.setFollowRedirects(false);
                con = (HttpURLConnection) new URL(URL).openConnection();
                con.setRequestMethod("HEAD");
                result = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
            // The return value is unused; onPostExecute reads the result field instead.
            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            // A found file counts as uploaded, so a user asked for a correction can submit without
            // picking the file again.
            if (result) {
                if (typo.equals("BOND")) {
                    picasso.load(R.drawable.ic_pdf).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                            .placeholder(R.drawable.bingo_logo).into(frontAadhaar);
                    isFrontAadhaarUploaded = true;

                }
            }
        }
    }
}
