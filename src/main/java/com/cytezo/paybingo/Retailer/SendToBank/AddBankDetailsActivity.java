/*
 * Lets a retailer add a bank account, or correct a saved one, attach a photo document for it, and
 * submit it with or without a paid verification, while listing the accounts already saved.
 * onCreate wires the form and queues GetAllBanks. On success that stores the bank list JSON and
 * calls getSavedBankDetails, which renders one row per saved account into bankListLayout. Tapping
 * the image sets TYPE to the account number, gets permissions, captures or picks a photo and
 * uploads it; onProfilePicUploaded or fetchOldImage then sets isAccountDetailsUploaded. The submit
 * buttons require that flag, and BankName, BankSrNo, TYPE and file are shared across these steps.
 */
package com.cytezo.paybingo.Retailer.SendToBank;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.cytezo.paybingo.HttpUploader;
import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.CytezoMoney.DMTBankListActivity;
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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnUploadingComplete so the HttpUploader started in InsertImageOnLive can report back
 * through onProfilePicUploaded.
 */
public class AddBankDetailsActivity extends MyAppCompatActivity implements OnUploadingComplete {

    private final String TAG = "AddBankDetailsActivity ";
    /**
     * Used by newTakePictureIntent and matched in onRequestPermissionsResult; it only has to
     * differ from the other request codes in this class.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 99;

    private LinearLayout mainLayout, bankListLayout;
    private TextView aepsBank, msg;

    private LoadingDialog loadingDialog;
    private WebServices webServices;
    private ImageView accountDetails_iv;
    private RelativeLayout accountDetails_loading;
    private Picasso picasso;

    /**
     * BankJSON stays empty until GetAllBanks succeeds. An empty BankName means no bank is chosen
     * and validation rejects the form. BankSrNo is "0" for a new account and holds a saved
     * record's Srno while that record is being corrected. TYPE holds the account number captured
     * when the image is tapped.
     */
    private String BankJSON = "", BankName = "", BankSrNo = "0", TYPE = "UNKNOWN";
    private LayoutInflater layoutInflater;

    private ScrollView scrollView;
    private EditText holderName, account, confirmAccountNumber, ifsc;
    private Spinner accountType;
    private Button addWithoutVerify, addWithVerify, cancel;

    private AppManager appManager;

    /**
     * Target of the camera capture; its path is saved in onSaveInstanceState so the result can
     * still find it if the activity is recreated while the camera is open.
     */
    private File file;
    /**
     * Gate for submitting. The upload callback or a successful load of an existing image sets it.
     * Any edit of the account field, fetchOldImage and resetForm clear it, so it always refers to
     * the current account number.
     */
    private boolean isAccountDetailsUploaded = false;
    /**
     * Creates an empty, uniquely named .jpg in the app-specific pictures folder; createTempFile
     * adds random digits after the prefix and rejects a prefix shorter than three characters with
     * IllegalArgumentException.
     */
    private File CreateDirectoryForImage(String Name_Of_User) throws IOException {
        String fileName = Name_Of_User;
        File storageDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(fileName, ".jpg", storageDirectory);
    }

    /**
     * FileProvider maps the file to a content Uri under the given authority, so the camera app can
     * write to a private file it could not open by path.
     */
    private Uri GetUri(File f) {
        Uri uri_For_File = FileProvider.getUriForFile(AddBankDetailsActivity.this, "com.cytezo.paybingo.provider", f);
        Log.e(TAG, "GetUri: > M");
        return uri_For_File;
    }

    /**
     * Boxed request codes; comparisons with the int codes Android passes back unbox them, so they
     * match by value.
     */
    private Integer
            PERMISSIONS_REQUEST_WRITE = 100,
            REQUEST_FOR_CAMERA = 101,
            REQUEST_FOR_SELECT = 102;


    /**
     * Checks every permission the image flow needs before offering the choice; the list depends on
     * the SDK level because Android 13 (TIRAMISU) replaced the storage permissions with
     * READ_MEDIA_IMAGES.
     */
    private void openUserImageDialog() {
        ArrayList<String> permisionList = new ArrayList<>();
        permisionList.add(Manifest.permission.CAMERA);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permisionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permisionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permisionList.add(Manifest.permission.READ_MEDIA_IMAGES);
        }

        String[] permissions = new String[permisionList.size()];
        permissions = permisionList.toArray(permissions);
        // The first missing permission triggers one request for the whole set and stops;
        // onRequestPermissionsResult re-enters this method only when every result is granted.
        for (String permission : permisionList) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }

        // Options and icons are parallel arrays, so the click index picks both the label and the
        // action: 0 captures with the camera, 1 opens the gallery.
        String[] options = {"Take Photo", "Choose from Library"};
        int[] icons = {R.drawable.ic_distributor, R.drawable.ic_calender};
        BingoAlertDialog d = new BingoAlertDialog();
        // The dialog title is the account number that was copied into TYPE just before this method
        // ran.
        d.setTitle(TYPE);
        d.setItems(options, (parent, view1, i, l) -> {
            if (i == 0)
                newTakePictureIntent();
            if (i == 1)
                OpenGallery();
            d.dismiss();
        });

        d.setItemsImage(icons);
        d.show(getSupportFragmentManager(), null);
    }

    /**
     * Rechecks the camera permission on its own because this can also be reached from the camera
     * permission result handler.
     */
    private void newTakePictureIntent() {
        String[] permission = {Manifest.permission.CAMERA};
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permission, PERMISSIONS_REQUEST_CAMERA);
            return;
        } else {
            // With EXTRA_OUTPUT the camera app writes the full image into the given Uri, which is
            // why the camera branch of onActivityResult reads the file field instead of the
            // returned Intent.
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                // The file is reset before each capture, so a failed createTempFile can never send
                // an older file. Nothing is launched in that case and a message is shown.
                file = null;
                try {
                    file = CreateDirectoryForImage(TYPE);
                } catch (IOException ex) {
                    Log.e(TAG, "newTakePictureIntent: " + ex.toString());
                    Toast.makeText(getApplicationContext(), "Unable to create image file", Toast.LENGTH_SHORT).show();
                }

                if (file != null) {
                    Uri pic_uri_for_file = GetUri(file);
                    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pic_uri_for_file);
                    startActivityForResult(imageCaptureIntent, REQUEST_FOR_CAMERA);
                }
            } catch (Exception ee) {
                Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Both branches upload under the current TYPE. The camera branch reads the captured file. The
     * gallery branch hands over the picked Uri, and InsertImageOnLive then ignores the file
     * argument.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // No data check here because the image arrives through the EXTRA_OUTPUT file, not through
        // the result Intent.
        if (requestCode == REQUEST_FOR_CAMERA && resultCode == RESULT_OK) {
            Log.e(TAG, "onActivityResult: On Captured image path :- " + file.getAbsolutePath());
            InsertImageOnLive(file, appManager.getUserID(), null);
        }
        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            InsertImageOnLive(file, appManager.getUserID(), selectedImage);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens a chooser over the images in shared storage; a failure to start it is logged and shown
     * as a toast instead of crashing.
     */
    private void OpenGallery() {
        try {
            Intent pictureActionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pictureActionIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(pictureActionIntent,"Select Image"), REQUEST_FOR_SELECT);

        } catch (Exception ex) {
            Log.e(TAG, "OpenGallery: " + ex.toString());
            Toast.makeText(AddBankDetailsActivity.this, "Whoops - your device doesn't support gallery!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The server name is user id, underscore, TYPE and ".jpg", for example user "U1" and account
     * "1234567890" give "U1_1234567890.jpg". Nothing is sent when the trimmed account field no
     * longer equals TYPE, so a photo taken for one number is not filed under another.
     */
    private void InsertImageOnLive(File file, String Cust_Id, final Uri select_img_uri) {
        try {
            HttpUploader u = new HttpUploader(webServices.uploadSendToBankImageUrl, Cust_Id + "_" + TYPE + ".jpg", "Created By Server", AddBankDetailsActivity.this);
            if (TYPE.equals(account.getText().toString().trim()))
            {
                // A null Uri means a camera capture, sent as a stream read from the file path;
                // otherwise the picked Uri is handed to the uploader. Both calls pass the loading
                // view and this activity as the listener.
                if (select_img_uri == null) {
                    String path = file.getAbsolutePath();
                    FileInputStream Stream = new FileInputStream(path);
                    u.Send_Now_Kyc(Stream, accountDetails_loading, AddBankDetailsActivity.this, TYPE);
                } else
                    u.Send_Now_Matm_Kyc(accountDetails_loading, AddBankDetailsActivity.this, TYPE, AddBankDetailsActivity.this, select_img_uri);
            }


        } catch (Exception ex) {
            Toast.makeText(AddBankDetailsActivity.this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : " + ex.toString());
        }
    }

    /**
     * Rebuilds the same URL the upload used and adds the current time as a query string. Together
     * with invalidate and both NO_CACHE policies, this forces Picasso to fetch the new image
     * instead of a cached copy.
     */
    @Override
    public void onProfilePicUploaded(Boolean uploaded, String NameOf) {
        if (uploaded) {
            String time = appManager.getCurrentMilli();
            picasso.invalidate(webServices.uploadedSendToBankImageUrl + appManager.getUserID() + "_" + NameOf + ".jpg?" + time);
            picasso.load(webServices.uploadedSendToBankImageUrl + appManager.getUserID() + "_" + NameOf + ".jpg?" + time)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE).
                    placeholder(R.drawable.bingo_logo).into(accountDetails_iv);
            // The flag is set only if the uploaded name still matches the trimmed account field,
            // so a late callback for an earlier number does not unlock submission.
            if (NameOf.equals(account.getText().toString().trim()))
                isAccountDetailsUploaded = true;
        } else
            Toast.makeText(AddBankDetailsActivity.this, "Unable to save your image.", Toast.LENGTH_SHORT).show();
    }

    /**
     * For the WRITE code every result must be granted. openUserImageDialog then
     * re-checks every permission itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both branches can run for one callback only if the codes were equal; 100 and 99 keep
        // them apart.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_WRITE) {
            if (allGranted(grantResults)) {
                openUserImageDialog();
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
            }
        }
        // On a grant the capture is started again. On a denial the same request is made again, so
        // this handler runs once more for each answer.
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            // Permissions and results are parallel arrays read by the same index; if the request
            // is interrupted both arrays are empty and the loop does nothing.
            for (int i = 0; i < permissions.length; i++) {
                String perm = permissions[i];
                int res = grantResults[i];
                if (perm.equals(Manifest.permission.CAMERA)) {
                    if (res == PackageManager.PERMISSION_GRANTED) {
                        // Camera ki permission mil gayi, toh ab Camera Capture Intent fire karein
                        newTakePictureIntent();
                    } else {
                        String[] permission = {Manifest.permission.CAMERA};
                        requestPermissions(permission, PERMISSIONS_REQUEST_CAMERA);
                    }
                }
            }
        }

    }

    /**
     * TYPE and the capture path survive recreation. onCreate reads them back before any pending
     * result arrives, so the upload keeps the right name and file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TYPE", TYPE);
        if (file != null) {
            outState.putString("filePath", file.getAbsolutePath());
        }
    }

    /**
     * The view ids looked up in onCreate all belong to this layout.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_bank_details;
    }

    /**
     * Registered while the field is initialised, because activity result launchers must be
     * registered before the activity is started. The first log line runs before the assignment, so
     * it prints the previous bank name.
     */
    private final ActivityResultLauncher<Intent> bankIntentActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
                Log.e(TAG, "onReceive: " + BankName);
                BankName = data.getStringExtra("BankName");
                // Picking a bank also looks up its IFSC, so the IFSC field is refilled or cleared
                // for each choice.
                getIfsc(data.getStringExtra("BankCode"));
                aepsBank.setText(BankName);
                Log.i(TAG, " broadcast BankName : " + BankName);
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values written by onSaveInstanceState; getString falls back to the current
        // TYPE when the key is absent.
        if (savedInstanceState != null) {
            TYPE = savedInstanceState.getString("TYPE", TYPE);
            String filePath = savedInstanceState.getString("filePath");
            if (filePath != null) {
                file = new File(filePath);
            }
        }
        mainLayout = findViewById(R.id.mainLayout);
        aepsBank = findViewById(R.id.aepsBank);
        bankListLayout = findViewById(R.id.bankListLayout);
        msg = findViewById(R.id.msg);

        layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // This second assignment replaces the first one, so the saved-account rows are inflated
        // with the activity's own inflater.
        layoutInflater = LayoutInflater.from(AddBankDetailsActivity.this);
        loadingDialog = new LoadingDialog(AddBankDetailsActivity.this, R.style.ThemeDialogCustom);
        picasso = Picasso.with(AddBankDetailsActivity.this);
        webServices = new WebServices(AddBankDetailsActivity.this);
        accountDetails_iv = findViewById(R.id.accountDetails_iv);
        accountDetails_loading = findViewById(R.id.accountDetails_loading);
        scrollView = findViewById(R.id.scrollView);

        holderName = findViewById(R.id.holderName);
        account = findViewById(R.id.accountNumber);
        confirmAccountNumber = findViewById(R.id.confirmAccountNumber);
        ifsc = findViewById(R.id.ifsc);
        accountType = findViewById(R.id.accountType);
        addWithoutVerify = findViewById(R.id.addWithoutVerify);
        addWithVerify = findViewById(R.id.addWithVerify);
        cancel = findViewById(R.id.cancel);
        // Cancel appears only in correction mode, which the edit action on a saved row turns on
        // and resetForm turns off.
        cancel.setVisibility(View.GONE);

        appManager = new AppManager(AddBankDetailsActivity.this);

        // A full validation, including the document check, comes before the request; "0" is passed
        // as the last argument of the bank update.
        addWithoutVerify.setOnClickListener(v -> {
            if (validation(true)) {
                updateBank("0");
            }
        });

        // Asks for confirmation of the stated charge first, and only the positive button sends the
        // update with "1".
        addWithVerify.setOnClickListener(v -> {
            if (validation(true)) {
                BingoAlertDialog d = new BingoAlertDialog();
                d.setTitle("Are you agree?");
                d.setMessage("A charge of Rs. 3/- will be deducted from your account.");
                d.setPositive("Yes, Add it!", v1 -> {
                    d.dismiss();
                    updateBank("1");
                });
                d.setNegative("Cancel", v2 -> {
                    d.dismiss();
                });
                d.show(getSupportFragmentManager(), null);
            }
        });

        cancel.setOnClickListener(v -> {
            resetForm();
        });

        aepsBank.setOnClickListener(v -> {
            // Hands the bank list JSON to the picker; it is still empty if GetAllBanks has not
            // succeeded yet.
            bankIntentActivityResultLauncher.launch(new Intent(AddBankDetailsActivity.this, DMTBankListActivity.class).putExtra("BankJSON", BankJSON));
        });

        accountDetails_iv.setOnClickListener(v -> {
            // validation(false) skips the document check, since this click is how the document
            // gets uploaded. The raw account text becomes TYPE, the name under which the image is
            // stored and later found.
            if (validation(false)) {
                TYPE = account.getText().toString();
                openUserImageDialog();
            }
        });

        // When the field loses focus, the server image for the typed number is loaded, which also
        // marks the document as present if one exists.
        account.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                fetchOldImage(account.getText().toString());
            }
        });

        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including setText from the edit action, invalidates the document so
                // it must match the new number.
                isAccountDetailsUploaded = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Posting to the main looper starts the bank download after onCreate has returned, not in
        // the middle of it.
        new Handler().post(() -> {
            new GetAllBanks().execute();
        });

    }

    /**
     * Fetches the IFSC for a bank code and always clears the field first. A result with the
     * "_SEP_" prefix supplies the code, for example "_SEP_ABCD0123456" fills "ABCD0123456"; every
     * other result leaves the field empty.
     */
    private void getIfsc(String BankCode) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {

            }
            @Override
            public String DoOnBackground() {
                String result = "";
                try {
                    // The request runs off the main thread with the application context, and any
                    // exception becomes a result starting with "Error".
                    result = new WebServices(getApplicationContext()).CyteZoMoneyGetBANK(appManager.getUserKey(), appManager.getTPin(), BankCode);
                } catch (Exception ex) {
                    result = "Error " + ex.toString();
                }
                return result;
            }
            @Override
            public void PostProcess(String result) {
                ifsc.setText("");
                Log.e(TAG, "Result from getIfsc() : " + result);
                if (result.startsWith("Error")) return;
                if (result.equals("Invalid TPin")) {
                    Toast.makeText(getApplicationContext(), "Invalid TPin", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result.startsWith("COMMERROR")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result.startsWith("_SEP_")) {
                    String response = result.replace("_SEP_", "");
                    ifsc.setText(response);
                    // The message view is shown only when a non-blank IFSC was returned.
                    if (response.trim().equals("")) msg.setVisibility(View.GONE);
                    else msg.setVisibility(View.VISIBLE);
                }
            }
        }).execute();
    }


    /**
     * Checks run in a fixed order; the first failure shows its snackbar and returns false. A
     * two-letter name such as "Al" fails the length-three rule, and the IFSC check tests only for
     * exactly 11 characters.
     */
    private boolean validation(boolean checkDoc) {
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }
        if (holderName.getText().toString().length() < 3) {
            showSnackBar("Please enter valid holder name", mainLayout);
            return false;
        }
        if (BankName.equals("")) {
            showSnackBar("Please choose bank", mainLayout);
            return false;
        }
        if (account.getText().toString().equals("")) {
            showSnackBar("Please enter account number", mainLayout);
            return false;
        }
        // The two numbers must match exactly, untrimmed, so a trailing space in only one of them
        // fails.
        if (!confirmAccountNumber.getText().toString().equals(account.getText().toString())) {
            showSnackBar("Confirm account number doesn't match", mainLayout);
            return false;
        }
        if (ifsc.getText().toString().length() != 11) {
            showSnackBar("Please enter valid IFSC code", mainLayout);
            return false;
        }
        // Position 0 of the account type spinner counts as no choice.
        if (accountType.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose your account type", mainLayout);
            return false;
        }

        // Only the submit paths pass true; the image click passes false.
        if (checkDoc && !isAccountDetailsUploaded) {
            showSnackBar("Please upload required documents.", mainLayout);
            return false;
        }
        return true;
    }

    /**
     * Clears the flag at once and sets it again only if Picasso loads the server image. A failed
     * load shows the fallback logo and leaves the flag false. With no user id nothing is loaded
     * and the flag stays false.
     */
    private void fetchOldImage(String accountNumber) {
        isAccountDetailsUploaded = false;
        if (!appManager.getUserID().equals("")) {
            String time = appManager.getCurrentMilli();
            picasso.invalidate(webServices.uploadedSendToBankImageUrl + appManager.getUserID() + "_" + accountNumber + ".jpg?" + time);
            picasso.load(webServices.uploadedSendToBankImageUrl + appManager.getUserID() + "_" + accountNumber + ".jpg?" + time)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(accountDetails_iv, new Callback() {
                        // Picasso calls this later on the main thread, so the flag can turn true
                        // some time after this method returns.
                        @Override
                        public void onSuccess() {
                            isAccountDetailsUploaded = true;
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }
    }

    /**
     * Keeps its result in a field instead of returning it; doInBackground returns null, and
     * onPostExecute reads the field.
     */
    private class GetAllBanks extends AsyncTask<String, Integer, String> {
        String result = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            try {
                result = new WebServices(getApplicationContext()).CyteZoMoneyGetAllBanks(appManager.getUserKey(), appManager.getTPin());
            } catch (Exception ex) {
                result = "Error " + ex.toString();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String param) {
            loadingDialog.dismiss();
            Log.e(TAG, "Result from GetAllBanks : " + result);
            // The first three characters are stripped and the rest is kept as JSON, for example
            // "100[...]" becomes "[...]". Only then are the saved accounts loaded, so the list
            // waits for the bank list to succeed.
            if (result.startsWith("100")) {
                result = result.substring(3);
                BankJSON = result;
                getSavedBankDetails();
            }
            super.onPostExecute(param);
        }
    }
    /**
     * PreProcess copies the form values on the main thread, because views must not be read from
     * the background thread. BankName and BankSrNo are read directly from the fields while the
     * request runs.
     */
    private void updateBank(String type) {
        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                String acc, ifs, accType, holder;
                @Override
                public void PreProcess() {
                    acc = account.getText().toString();
                    ifs = ifsc.getText().toString();
                    accType = accountType.getSelectedItem().toString();
                    holder = holderName.getText().toString();
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    String result = "";
                    try {
                        result = new WebServices(AddBankDetailsActivity.this).UpdateBankDetails2(appManager.getUserKey(),
                                appManager.getTPin(), acc, BankName, ifs, accType, holder, BankSrNo, type);
                    } catch (Exception ex) {
                        // The exception text does not start with "Error", so it reaches the final
                        // branch and is shown in the snackbar.
                        result = ex.toString();
                    }
                    return result;
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from updateBank : " + result);
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                        return;
                    }
                    if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    }
                    if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    }
                    if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        return;
                    }
                    // "2" reports an addition and "1" an update. Both refresh the list and show a
                    // dialog that cannot be cancelled, so only its OK button, which finishes the
                    // activity, closes it.
                    if (result.equals("2")) {
                        getSavedBankDetails();
                        BingoAlertDialog suss = new BingoAlertDialog();
                        suss.setTitle("Success");
                        suss.setMessage("Your bank details added successfully.");
                        suss.setPositive("OK", view -> {
                            finish();
                        });
                        suss.setCancelable(false);
                        suss.show(getSupportFragmentManager(), null);
                        return;
                    }
                    if (result.equals("1")) {
                        getSavedBankDetails();
                        BingoAlertDialog suss = new BingoAlertDialog();
                        suss.setTitle("Success");
                        suss.setMessage("Your bank details updated successfully.");
                        suss.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        suss.setCancelable(false);
                        suss.show(getSupportFragmentManager(), null);
                    } else showSnackBar(result, mainLayout);
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from updateBank : " + e);
        }
    }
    /**
     * Verifies one saved record by its Srno with the same result handling as updateBank; only "1"
     * counts as success.
     */
    private void verifyBank(String srNo) {
        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    String result = "";
                    try {
                        result = new WebServices(AddBankDetailsActivity.this).VerifyBankDetails(appManager.getUserKey(),
                                appManager.getTPin(), srNo);
                    } catch (Exception ex) {
                        result = ex.toString();
                    }
                    return result;
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from verifyBank : " + result);
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                        return;
                    }
                    if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    }
                    if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    }
                    if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        return;
                    }
                    if (result.equals("1")) {
                        getSavedBankDetails();
                        BingoAlertDialog suss = new BingoAlertDialog();
                        suss.setTitle("Success");
                        suss.setMessage("Bank verified Successfully.");
                        suss.setPositive("OK", view -> {
                            finish();
                        });
                        suss.setCancelable(false);
                        suss.show(getSupportFragmentManager(), null);
                    } else showSnackBar(result, mainLayout);
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from updateBank : " + e);
        }
    }
    /**
     * Reloads the saved accounts without telling the user about any failure; only a result with
     * the "100" prefix is parsed, after its first three characters are stripped.
     */
    private void getSavedBankDetails() {
        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    String result = "";
                    try {
                        result = new WebServices(AddBankDetailsActivity.this).showBankDetails1(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception ex) {
                        result = ex.toString();
                    }
                    return result;
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getBankDetails : " + result);
                    if (result.startsWith("Error")) {
                        return;
                    }
                    if (result.equals("Invalid TPin")) {
                        return;
                    }
                    if (result.startsWith("COMMERROR")) {
                        return;
                    }
                    if (result.equals("Invalid Input")) {
                        return;
                    }
                    if(result.startsWith("100")){
                        String JSON = result.substring(3);
                        getSavedDataFromJSON(JSON);
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from getBankDetails : " + e);
        }
    }

    /**
     * Removes all existing rows, then inflates one per array element. A missing key throws
     * JSONException, which is caught at the end and keeps the rows already added.
     */
    private void getSavedDataFromJSON(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            bankListLayout.removeAllViews();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // Inflating with a null parent ignores the row root's layout params; the
                // suppression silences the lint warning for that.
                @SuppressLint("InflateParams") View addmemberLayout = layoutInflater.inflate(R.layout.aeps_settlement_bank, null);
                String srNo = object.getString("Srno");
                String holderName = object.getString("AccountHolderName");
                String accountNumber = object.getString("AccountNumber");
                String IFSCCode = object.getString("IFSCCode");
                String accountType = object.getString("AccountType");
                String bank = object.getString("BankName");
                String isActive = object.getString("IsActive");
                String status = object.getString("Status");
                String remarks = object.getString("Remarks");
                String isVerified = object.getString("IsVerified");

                TextView saveMyTime = addmemberLayout.findViewById(R.id.savedTime);
                TextView savedHolderName = addmemberLayout.findViewById(R.id.savedHolderName);
                TextView savedAccountNumber = addmemberLayout.findViewById(R.id.savedAccountNumber);
                TextView savedIfsc = addmemberLayout.findViewById(R.id.savedIfsc);
                TextView savedType = addmemberLayout.findViewById(R.id.savedType);
                TextView savedBankName = addmemberLayout.findViewById(R.id.savedBankName);
                TextView savedBankStatus = addmemberLayout.findViewById(R.id.savedBankStatus);
                TextView remark = addmemberLayout.findViewById(R.id.remarks);
                TextView edit = addmemberLayout.findViewById(R.id.edit);
                TextView verify = addmemberLayout.findViewById(R.id.verify);
                LinearLayout remarkLayout = addmemberLayout.findViewById(R.id.remarksLayout);
                TextView bankStatus = addmemberLayout.findViewById(R.id.status);

                saveMyTime.setText(object.getString("AddedOn"));
                savedHolderName.setText(holderName);
                savedAccountNumber.setText(accountNumber);
                savedIfsc.setText(IFSCCode);
                savedType.setText(accountType);
                savedBankName.setText(bank);

                // Only "1" counts as active and is shown in green; any other value is shown as
                // inactive in red.
                if (isActive.equals("1")) {
                    savedBankStatus.setText("Active");
                    savedBankStatus.setTextColor(getResources().getColor(R.color.green));
                } else {
                    savedBankStatus.setText("Inactive");
                    savedBankStatus.setTextColor(getResources().getColor(R.color.red));
                }
                // Clearing all four compound drawables removes the verified tick, which matters
                // only if this TextView were ever reused.
                if(isVerified.equals("1"))
                    savedHolderName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_verified, 0);
                else savedHolderName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                bankStatus.setText(status);
                remarkLayout.setVisibility(View.GONE);
                verify.setVisibility(View.GONE);
                // Offers paid verification only for unverified records not under correction. Each
                // lambda captures its own row's srNo, so every button verifies its own record.
                if(!status.equals("CORRECTION") && isVerified.equals("0")){
                    verify.setVisibility(View.VISIBLE);
                    verify.setOnClickListener(v -> {
                        BingoAlertDialog d = new BingoAlertDialog();
                        d.setTitle("Are you agree?");
                        d.setMessage("A charge of Rs. 3/- will be deducted from your account.");
                        d.setPositive("Yes, Add it!", v1 -> {
                            d.dismiss();
                            verifyBank(srNo);
                        });
                        d.setNegative("Cancel", v2 -> {
                            d.dismiss();
                        });
                        d.show(getSupportFragmentManager(), null);
                    });
                }
                // APPROVED is green and PENDING yellow. Only CORRECTION shows the remarks and
                // gives the edit action a listener, so other statuses have no edit handler.
                if (status.equals("APPROVED")) {
                    bankStatus.setTextColor(getResources().getColor(R.color.green));
                } else if (status.equals("PENDING")) {
                    bankStatus.setTextColor(getResources().getColor(R.color.yellow));
                } else if (status.equals("CORRECTION")) {
                    remarkLayout.setVisibility(View.VISIBLE);
                    bankStatus.setTextColor(getResources().getColor(R.color.red));
                    // Remarks are parsed as HTML after the bold label, so markup inside them is
                    // rendered.
                    remark.setText(Html.fromHtml("<b>Remarks: </b>" + remarks));
                    edit.setOnClickListener(v -> {
                        // BankSrNo now points the next updateBank at this record instead of
                        // creating a new one.
                        BankSrNo = srNo;
                        // Setting the account text fires the watcher and clears the flag;
                        // fetchOldImage at the end of this action can restore it, so it must stay
                        // last.
                        account.setText(accountNumber);
                        confirmAccountNumber.setText(accountNumber);
                        ifsc.setText(IFSCCode);

                        // The local accountType string hides the spinner field, hence
                        // this.accountType. "SAVINGS" selects position 1 and any other type
                        // position 2.
                        if (accountType.equals("SAVINGS")) this.accountType.setSelection(1);
                        else this.accountType.setSelection(2);

                        this.holderName.setText(holderName);
                        BankName = bank;
                        aepsBank.setText(bank);

                        // Changing "Add" to "Update" does nothing on a second edit, because the
                        // label no longer contains "Add".
                        addWithVerify.setText(addWithVerify.getText().toString().replace("Add", "Update"));
                        addWithoutVerify.setText(addWithoutVerify.getText().toString().replace("Add", "Update"));
                        cancel.setVisibility(View.VISIBLE);
                        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));

                        fetchOldImage(accountNumber);
                    });

                }
                bankListLayout.addView(addmemberLayout);
            }
        } catch (Exception ex) {
            Log.e(TAG, " Error while GetDataFromJSON : " + ex);
        }
    }

    /**
     * Ends correction mode: a new record again ("0"), empty fields, the bank prompt, "Add" labels
     * and the fallback image. Clearing the account text also fires the watcher.
     */
    private void resetForm() {
        BankSrNo = "0";
        account.getText().clear();
        confirmAccountNumber.getText().clear();
        ifsc.getText().clear();
        accountType.setSelection(0);
        holderName.getText().clear();
        BankName = "";
        aepsBank.setText(getString(R.string.choose_bank));
        cancel.setVisibility(View.GONE);
        addWithVerify.setText(addWithVerify.getText().toString().replace("Update", "Add"));
        addWithoutVerify.setText(addWithoutVerify.getText().toString().replace("Update", "Add"));
        accountDetails_iv.setImageDrawable(getDrawable(R.drawable.bingo_logo));
        // Set last because the watcher and the image reset above do not set it themselves.
        isAccountDetailsUploaded = false;
    }


    /**
     * Only delegates to the superclass; nothing is refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only delegates to the superclass; running tasks and dialogs are not cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
