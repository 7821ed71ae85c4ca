/*
 * Runs the screen where a retailer picks a micro ATM ("iServeU") or POS ("iServeUPos") device
 * flow, after an AEPS form status check. On start it probes the server for six KYC documents and
 * sets one uploaded flag per document found. A thumbnail tap stores the document kind in TYPE and
 * opens a camera, gallery or PDF picker. onActivityResult hands the result to InsertImageOnLive,
 * and onProfilePicUploaded refreshes the thumbnail and sets the flag. getMicroAtmDeviceStatus then
 * opens the approved device screen or shows a registration form. A "1" reply to a submission
 * re-runs that status check.
 */
package com.cytezo.paybingo.Retailer.Matm.iServeU;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cytezo.paybingo.HttpUploader;
import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.CytezoMoney.DMTBankListActivity;
import com.cytezo.paybingo.Retailer.Aeps.AepsKycActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.OnUploadingComplete;
import com.cytezo.paybingo.WebServices;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnUploadingComplete because every HttpUploader call below is given this activity as
 * its listener. onProfilePicUploaded is the only place, apart from the startup probes, where a
 * finished upload turns into a set flag and a refreshed thumbnail.
 */
public class ChooseIServeUActivity extends MyAppCompatActivity implements OnUploadingComplete {

    /**
     * Permission request codes. openUserImageDialog and newTakePictureIntent both return right
     * after asking for permission. The picker or camera therefore opens only on a later tap, once
     * everything is granted.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 99, PERMISSIONS_REQUEST_WRITE = 100;
    /**
     * Request codes for the camera, gallery and PDF pickers. onActivityResult matches on them to
     * choose how the returned document reaches InsertImageOnLive.
     */
    private static final int REQUEST_FOR_CAMERA = 101;
    private static final int REQUEST_FOR_SELECT = 102;
    private static final int PICK_PDF_FILE = 104;
    private LinearLayout mircoAtm_layout;
    private LinearLayout qPos_layout;
    private LinearLayout warningLayout;
    private LinearLayout matmDeviceLayout;
    private TextView warningRemarks;
    private LinearLayout mainLayout;
    private EditText deviceSerialNumber;
    private Button matmSubmitDevice;
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private LinearLayout posDeviceLayout;
    /**
     * POS registration inputs. validePosKycForm checks only their lengths, and posDeviceInsert
     * sends their text exactly as typed.
     */
    private EditText posDeviceSerialNumber,posAccount,posBankName,posPinCode,posIfsc,posAadhaar,posDob;
    private Button posSubmitDevice;
    /**
     * Each spinner's position 0 counts as "nothing chosen". validePosKycForm uses that first
     * item's text to finish its "Please ..." message.
     */
    private Spinner account_details,account_type,legality_proof;
    /**
     * Document thumbnails, which are also the tap targets that choose TYPE. Each one shows either
     * the server copy, a PDF icon or the placeholder logo.
     */
    private ImageView legalityProf_iv, panCard_iv,aadhaarCard_iv,outsideShopPhoto_iv, insideShopPhoto_iv,accountDetails_iv;
    /**
     * Loading overlays, one per document. InsertImageOnLive passes the overlay that matches TYPE
     * to the uploader.
     */
    private RelativeLayout legalityProf_loading,aadhaarCard_loading, panCard_loading,outsideShopPhoto_loading, insideShopPhoto_loading,accountDetails_loading;
    /**
     * These flags turn true when the startup probe finds a server copy or when an upload reports
     * success. No code in this class sets them back to false. validePosKycForm needs all six
     * before a POS submission goes ahead.
     */
    private boolean isOutsideShopUploaded=false, isInsideShopUploaded=false, isLegalityProofUploaded=false, isAccountDetailsUploaded = false, isPanCardUploaded = false, isAadhaarCardUploaded=false;
    private Picasso picasso;
    private WebServices webServices;
    private LinearLayout chooseLayout;
    /**
     * Temp file that the camera app writes into. It is kept in a field because onActivityResult
     * needs the path, and the capture result does not carry it. It is null until a capture starts.
     */
    private File file;
    /**
     * Document kind from the last thumbnail tap. It must not change between opening a picker and
     * getting its result, because InsertImageOnLive picks the upload name and loading overlay from
     * it. Example: after a PAN tap, the name suffix is "iServeU_PAN".
     */
    private String TYPE = "";
    /**
     * Bank list from GetAllBanks with its "100" prefix removed. It stays empty until that task
     * succeeds, and it is passed as an extra to the bank picker.
     */
    private String BankJSON = "";
    /**
     * Request code for the bank picker. onActivityResult copies the returned BankName into
     * posBankName.
     */
    private int LAUNCH_BANK_ACTIVITY = 120;

    private String TAG = "ChooseIServeUActivity ";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_choose_iserve_u;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(ChooseIServeUActivity.this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        qPos_layout = (LinearLayout) findViewById(R.id.qPos_layout);
        mircoAtm_layout = (LinearLayout) findViewById(R.id.mircoAtm_layout);
        warningLayout = (LinearLayout) findViewById(R.id.warningLayout);
        matmDeviceLayout = (LinearLayout) findViewById(R.id.matmDeviceLayout);

        deviceSerialNumber = (EditText) findViewById(R.id.deviceSerialNumber);
        matmSubmitDevice = (Button) findViewById(R.id.matmSubmitDevice);
        warningRemarks = (TextView) findViewById(R.id.warningRemarks);

        posDeviceLayout = (LinearLayout) findViewById(R.id.posDeviceLayout);
        posDeviceSerialNumber = (EditText) findViewById(R.id.posDeviceSerialNumber);
        posAccount = (EditText) findViewById(R.id.posAccount);
        posBankName = (EditText) findViewById(R.id.posBankName);
        posPinCode = (EditText) findViewById(R.id.posPinCode);
        posIfsc = (EditText) findViewById(R.id.posIfsc);
        posAadhaar = (EditText) findViewById(R.id.posAadhaar);
        posDob = (EditText) findViewById(R.id.posDob);
        posSubmitDevice = (Button) findViewById(R.id.posSubmitDevice);

        account_details = (Spinner) findViewById(R.id.account_details);
        account_type = (Spinner) findViewById(R.id.account_type);
        legality_proof = (Spinner) findViewById(R.id.legality_proof);
        outsideShopPhoto_iv = (ImageView) findViewById(R.id.outsideShopPhoto_iv);
        outsideShopPhoto_loading = (RelativeLayout) findViewById(R.id.outsideShopPhoto_loading);
        insideShopPhoto_iv = (ImageView) findViewById(R.id.insideShopPhoto_iv);
        insideShopPhoto_loading = (RelativeLayout) findViewById(R.id.insideShopPhoto_loading);
        legalityProf_iv = (ImageView) findViewById(R.id.legalityProf_iv);
        legalityProf_loading = (RelativeLayout) findViewById(R.id.legalityProf_loading);
        accountDetails_iv = (ImageView) findViewById(R.id.accountDetails_iv);
        accountDetails_loading = (RelativeLayout) findViewById(R.id.accountDetails_loading);
        panCard_iv = (ImageView) findViewById(R.id.panCard_iv);
        panCard_loading = (RelativeLayout) findViewById(R.id.panCard_loading);
        aadhaarCard_iv = (ImageView) findViewById(R.id.aadhaarCard_iv);
        aadhaarCard_loading = (RelativeLayout) findViewById(R.id.aadhaarCard_loading);

        picasso = Picasso.with(ChooseIServeUActivity.this);
        webServices = new WebServices(this);
        chooseLayout = (LinearLayout) findViewById(R.id.chooseLayout);

        // The probes run only when a user id is stored, because every server file name starts with
        // it. With an empty id, all six flags stay false until fresh uploads succeed.
        if (!appManager.getUserID().equals("")){
            // One timestamp is shared by the five image URLs as a query string. Each URL is
            // therefore new to the cache, and invalidate and load receive exactly the same string.
            String curMilli = appManager.getCurrentMilli();
            // The legality proof is a PDF, which Picasso cannot decode into an image. A HEAD
            // request checks that it exists instead.
            new CheckFileExitsTask("iServeU_LEGALITYPROOF").execute(); // Check for PDF

            // invalidate drops any in-memory entry for this URL, and the NO_CACHE policies skip
            // both the memory and disk caches, so the thumbnail shows what the server holds now.
            // Only onSuccess sets the flag. A missing file or network error leaves the placeholder
            // logo and the flag false.
            picasso.invalidate(webServices.uploadedMposKycImageUrl+appManager.getUserID() + "_iServeU_PAN.jpg?"+curMilli); // PAN
            picasso.load(webServices.uploadedMposKycImageUrl+appManager.getUserID() + "_iServeU_PAN.jpg?"+curMilli)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(panCard_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isPanCardUploaded = true;
                        }
                        @Override
                        public void onError() {

                        }
                    });
            // Same probe for the Aadhaar image. A successful load counts it as uploaded.
            picasso.invalidate(webServices.uploadedMposKycImageUrl+appManager.getUserID()+"_iServeU_AADHAAR.jpg?"+curMilli); //AADHAAR
            picasso.load(webServices.uploadedMposKycImageUrl+appManager.getUserID()+"_iServeU_AADHAAR.jpg?"+curMilli)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(aadhaarCard_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isAadhaarCardUploaded = true;
                        }
                        @Override
                        public void onError() {

                        }
                    });
            // Same probe for the bank account details image.
            picasso.invalidate(webServices.uploadedMposKycImageUrl+appManager.getUserID()+"_iServeU_ACCOUNTDETAILS.jpg?"+curMilli); //ACCOUNTDETAILS
            picasso.load(webServices.uploadedMposKycImageUrl+appManager.getUserID()+"_iServeU_ACCOUNTDETAILS.jpg?"+curMilli)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(accountDetails_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isAccountDetailsUploaded = true;
                        }
                        @Override
                        public void onError() {

                        }
                    });
            // SHOP1 is the inside-shop photo and SHOP2 the outside one, as shown by the flags each
            // probe sets.
            picasso.invalidate(webServices.uploadedMposKycImageUrl+appManager.getUserID()+"_iServeU_SHOP1.jpg?"+curMilli); //INSIDE SHOP_PHOTO
            picasso.load(webServices.uploadedMposKycImageUrl+appManager.getUserID()+"_iServeU_SHOP1.jpg?"+curMilli)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(insideShopPhoto_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isInsideShopUploaded = true;
                        }
                        @Override
                        public void onError() {

                        }
                    });
            picasso.invalidate(webServices.uploadedMposKycImageUrl+appManager.getUserID()+"_iServeU_SHOP2.jpg?"+curMilli); //OUTSIDE SHOP_PHOTO
            picasso.load(webServices.uploadedMposKycImageUrl+appManager.getUserID()+"_iServeU_SHOP2.jpg?"+curMilli)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(outsideShopPhoto_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isOutsideShopUploaded = true;
                        }
                        @Override
                        public void onError() {

                        }
                    });
        }else {
            Log.e(TAG, "UserID empty ");
        }

        // Every tap sets TYPE before a picker opens. The result comes later in onActivityResult,
        // and InsertImageOnLive reads TYPE then. Tapping another thumbnail before the first result
        // returns would send the file under the newer TYPE.
        legalityProf_iv.setOnClickListener(v -> {
            TYPE = "iServeU_LEGALITYPROOF";
            // Only the legality proof goes through the PDF picker. The other five documents use
            // the camera or gallery dialog.
            OpenPdf();
        });
        panCard_iv.setOnClickListener(v -> {
            TYPE = "iServeU_PAN";
            openUserImageDialog();
        });
        aadhaarCard_iv.setOnClickListener(v -> {
            TYPE = "iServeU_AADHAAR";
            openUserImageDialog();
        });
        accountDetails_iv.setOnClickListener(v -> {
            TYPE = "iServeU_ACCOUNTDETAILS";
            openUserImageDialog();
        });
        insideShopPhoto_iv.setOnClickListener(v -> {
            TYPE = "iServeU_SHOP1";
            openUserImageDialog();
        });
        outsideShopPhoto_iv.setOnClickListener(v -> {
            TYPE = "iServeU_SHOP2";
            openUserImageDialog();
        });

        // Both tiles first run the AEPS form check. The service string passed here travels on to
        // getMicroAtmDeviceStatus, where it decides which form or device activity comes next.
        qPos_layout.setOnClickListener(v -> {
            CheckAepsForm("iServeUPos");
        });
        mircoAtm_layout.setOnClickListener(v -> {
            CheckAepsForm("iServeU");
        });

        // The micro ATM form checks only the network and a serial of at least 5 characters before
        // calling microAtmDeviceInsert.
        matmSubmitDevice.setOnClickListener(v -> {
            if (!appManager.isNetworkAvailable()){
                showSnackBar(getString(R.string.noInternet),mainLayout);
            }else if (deviceSerialNumber.getText().toString().length() < 5){
                showSnackBar("Please enter Device Serial Number",mainLayout);
            }else {
                microAtmDeviceInsert();
            }
        });
        posBankName.setOnClickListener(v -> {
            // The bank list fetched by GetAllBanks goes to the picker in the BankJSON extra. If
            // that fetch has not finished or has failed, the extra holds an empty string or an
            // older list.
            startActivityForResult(new Intent(ChooseIServeUActivity.this, DMTBankListActivity.class).putExtra("BankJSON",BankJSON), LAUNCH_BANK_ACTIVITY);
        });
        posDob.setOnClickListener(v -> {openDatePicker();});
        posSubmitDevice.setOnClickListener(v -> {
            hideSoftKeyBoard();
            // The request is sent only when every field and upload check passes. validePosKycForm
            // has already shown the first failing reason.
            if (validePosKycForm()){posDeviceInsert();}
        });
    }

    /**
     * The checks run in a fixed order and stop at the first failure, showing a single snackbar, so
     * the user fixes one item at a time. The method returns true only when all checks pass.
     * Example: a 6-digit PIN with a 10-character IFSC passes the PIN check and stops at IFSC,
     * which needs exactly 11 characters.
     */
    private boolean validePosKycForm(){
        if (!appManager.isNetworkAvailable()){
            showSnackBar(getString(R.string.noInternet),mainLayout); return false;
        }else if (appManager.getLatitudeAndLongitude().equals("0,0")){
            showSnackBar("GPS location not found!",mainLayout); return false;
        }else if (posDeviceSerialNumber.getText().length() < 5){
            showSnackBar("Please enter valid Device Serial Number",mainLayout); return false;
        }else if (posAccount.getText().toString().length() < 5){
            showSnackBar("Please enter valid Account number",mainLayout); return false;
        }else if (posBankName.getText().length() == 0){
            showSnackBar("Please choose Bank Name",mainLayout); return false;
        }else if (posPinCode.getText().length() != 6){
            showSnackBar("Please enter valid Pin Code",mainLayout); return false;
        }else if (posIfsc.getText().length() != 11){
            showSnackBar("Please enter valid IFSC Code",mainLayout); return false;
        }else if (posAadhaar.getText().length() != 12){
            showSnackBar("Please enter valid Aadhaar Number.",mainLayout); return false;
        }else if (posDob.getText().length() == 0){
            showSnackBar("Please choose DOB ",mainLayout); return false;
        }else if (!isPanCardUploaded){
            showSnackBar("Please upload PAN Card",mainLayout); return false;
        }else if (!isAadhaarCardUploaded){
            showSnackBar("Please upload self attested Aadhaar Card",mainLayout); return false;
        }else if (account_details.getSelectedItemPosition() == 0){
            showSnackBar("Please "+account_details.getSelectedItem().toString(),mainLayout); return false;
        }else if (account_type.getSelectedItemPosition() == 0){
            showSnackBar("Please "+account_type.getSelectedItem().toString(),mainLayout); return false;
        }else if (!isAccountDetailsUploaded ){
            showSnackBar("Please upload Bank Account Details",mainLayout); return false;
        }else if (legality_proof.getSelectedItemPosition() == 0){
            showSnackBar("Please "+legality_proof.getSelectedItem().toString(),mainLayout); return false;
        }else if (!isLegalityProofUploaded) {
            showSnackBar("Please upload Legality proof",mainLayout); return false;
        }else if (!isInsideShopUploaded){
            showSnackBar("Please upload shop inside photo",mainLayout); return false;
        }else if (!isOutsideShopUploaded){
            showSnackBar("Please upload shop outside photo",mainLayout); return false;
        }else {
            return true;
        }
    }
    /**
     * ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE and a PDF MIME type limits the system picker to
     * PDFs that can be opened as streams. The chosen URI returns under PICK_PDF_FILE. If no
     * activity handles the intent, startActivityForResult throws and a toast appears instead.
     */
    private void OpenPdf()
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            startActivityForResult(intent, PICK_PDF_FILE);
        }catch(Exception e1)
        {
            Log.e(TAG, "OpenGallery: "+e1.toString() );
            Toast.makeText(this, "Whoops - your device doesn't support pdf picker!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds the permission list for the API level. Below 33 it asks for storage read and write.
     * From 33 on it asks for READ_MEDIA_IMAGES, because the storage permissions no longer cover
     * media there. If any permission is missing, the whole list is requested and the dialog is not
     * shown.
     */
    private void openUserImageDialog() {
        ArrayList<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            permission.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        String[] permissionStr = permission.toArray(new String[permission.size()]);
        // One missing permission is enough to request them all and stop. The user then has to tap
        // the thumbnail again after granting.
        for (String perm : permission) {
            if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissionStr, PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }

        // Item positions matter: 0 starts a rear-camera capture and 1 opens the gallery. The
        // dialog title shows the raw TYPE string.
        String[] itemList = {"Take Photo", "Choose from Library"};
        int[] icons = {R.drawable.ic_distributor,  R.drawable.ic_calender};

        BingoAlertDialog dialog = new BingoAlertDialog();
        dialog.setTitle(TYPE);
        dialog.setItems(itemList, (v, content, position, id) -> {
            if (position == 0) {
                newTakePictureIntent(false);
            }
            if (position == 1) {
                OpenGallery();
            }
            dialog.dismiss();
        });
        dialog.setItemsImage(icons);
        dialog.show(getSupportFragmentManager(), null);
    }
    /**
     * When front is true, the front camera is requested through an extra with value 1. The only
     * caller here passes false.
     */
    private void newTakePictureIntent(boolean front) {
        // Only the camera permission is needed here, because the photo goes to the app's own
        // external files directory through FileProvider.
        String[] permissionStr = {Manifest.permission.CAMERA};
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissionStr, PERMISSIONS_REQUEST_CAMERA);
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // file is cleared first. If creating the temp file fails, an older capture's file then
            // cannot be picked up, and no capture starts.
            file = null;
            try {
                file = CreateDirectoryForImage(TYPE);
            } catch (IOException ex) {
                // file stays null, so no capture is started
            }
            if (file != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,GetUri(file));
                if (front) {
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                }
                startActivityForResult(takePictureIntent, REQUEST_FOR_CAMERA);
            }
        } catch (Exception e) {
            // Reached when, for example, no app handles ACTION_IMAGE_CAPTURE or getUriForFile
            // rejects the path. Either way, nothing is written to file.
            Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Creates an empty .jpg file rather than a directory. Its name is TYPE, a unique middle part
     * and ".jpg", and it sits in the app's external Pictures directory. createTempFile needs a
     * prefix of at least three characters, and every TYPE set by the thumbnail listeners has one.
     */
    private File CreateDirectoryForImage(String TYpe) throws IOException {
        File file = File.createTempFile(
                TYpe,  /* prefix */
                ".jpg",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)    /* directory */
        );
        return file;
    }
    private Uri GetUri(File file) {
        // The authority must match the provider declared in the app manifest. getUriForFile throws
        // IllegalArgumentException for paths outside the provider's configured roots, and that
        // lands in the outer catch of newTakePictureIntent.
        Uri imageUri = FileProvider.getUriForFile(this, "com.cytezo.paybingo.provider", file);
        Log.e(TAG, "GetUri: > M");
        return imageUri;
    }
    private void OpenGallery()
    {
        try
        {
            // ACTION_PICK on the external image collection, filtered to images. It is wrapped in a
            // chooser so the user chooses the gallery app each time. The result returns under
            // REQUEST_FOR_SELECT.
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"), REQUEST_FOR_SELECT);
        }catch(Exception e1)
        {Log.e(TAG, "OpenGallery: "+e1.toString() );
            Toast.makeText(this, "Whoops - your device doesn't support gallery!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LAUNCH_BANK_ACTIVITY && resultCode == RESULT_OK){
            // DMTBankListActivity returns the chosen name in the "BankName" extra. It fills the
            // field that validePosKycForm requires to be non-empty.
            String BankName =data.getStringExtra("BankName");
            Log.i(TAG, " Bank Nank : " + BankName );
            posBankName.setText(BankName);
        }
        if (requestCode == REQUEST_FOR_CAMERA && resultCode == RESULT_OK){
            // The photo is in the file set up by newTakePictureIntent. The returned intent is not
            // read because EXTRA_OUTPUT was given.
            Log.e(TAG, "onActivityResult: On Captured image path :- "+file.getAbsolutePath() );
            InsertImageOnLive(file,appManager.getUserID(),null);
        }
        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESULT_OK && data != null) {
            Uri imgPath = data.getData();
            InsertImageOnLive(file,appManager.getUserID(),imgPath);
        }

        if (requestCode == PICK_PDF_FILE  && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            InsertImageOnLive(file,appManager.getUserID(),uri);
        }

        // super still runs for every request code, so the base activity and any fragments also see
        // results that this method does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Uploads under the name userID_TYPE, with .pdf for the legality proof and .jpg for the rest.
     * For example, user 42 sending a PAN becomes 42_iServeU_PAN.jpg, the same name onCreate
     * probes. Camera captures are opened as a FileInputStream for Send_Now_Kyc, and picked URIs go
     * to Send_Now_Matm_Kyc. Each branch passes its own loading overlay. A TYPE that matches no
     * branch uploads nothing. Exceptions, such as a missing capture file, end in an "Unable to
     * upload" toast.
     */
    private void InsertImageOnLive(File file, String userID,Uri imgURI) {
        try {
            if (TYPE.equals("iServeU_LEGALITYPROOF")){
                // Only the PDF picker sets this TYPE, so imgURI is always a content URI here.
                new HttpUploader(webServices.uploadMposKycImageUrl, userID + "_" + TYPE + ".pdf", "Created By Server", this)
                        .Send_Now_Matm_Kyc(legalityProf_loading,this, TYPE,this,imgURI);
            }
            else if (TYPE.equals("iServeU_PAN")) {
                HttpUploader uploader = new HttpUploader(webServices.uploadMposKycImageUrl,userID+"_"+TYPE+".jpg","Created By Server",this);
                // A null URI means the camera was used, so the bytes come from the temp file path.
                if (imgURI == null){
                    String filePath = file.getAbsolutePath();
                    InputStream inputStream = new FileInputStream(filePath);
                    uploader.Send_Now_Kyc(inputStream, panCard_loading,this,TYPE);
                }else {
                    uploader.Send_Now_Matm_Kyc( panCard_loading,this, TYPE,this,imgURI);
                }
            }else if (TYPE.equals("iServeU_AADHAAR")) {
                HttpUploader uploader = new HttpUploader(webServices.uploadMposKycImageUrl,userID+"_"+TYPE+".jpg","Created By Server",this);
                if (imgURI == null){
                    String filePath = file.getAbsolutePath();
                    InputStream inputStream = new FileInputStream(filePath);
                    uploader.Send_Now_Kyc(inputStream, aadhaarCard_loading,this,TYPE);
                }else {
                    uploader.Send_Now_Matm_Kyc( aadhaarCard_loading,this, TYPE,this,imgURI);
                }
            }
            else if (TYPE.equals("iServeU_ACCOUNTDETAILS")) {
                HttpUploader uploader = new HttpUploader(webServices.uploadMposKycImageUrl,userID+"_"+TYPE+".jpg","Created By Server",this);
                if (imgURI == null){
                    String filePath = file.getAbsolutePath();
                    InputStream inputStream = new FileInputStream(filePath);
                    uploader.Send_Now_Kyc(inputStream, accountDetails_loading,this,TYPE);
                }else {
                    uploader.Send_Now_Matm_Kyc( accountDetails_loading,this, TYPE,this,imgURI);
                }
            }
            else if (TYPE.equals("iServeU_SHOP1")) {
                HttpUploader uploader = new HttpUploader(webServices.uploadMposKycImageUrl,userID+"_"+TYPE+".jpg","Created By Server",this);
                if (imgURI == null){
                    String filePath = file.getAbsolutePath();
                    InputStream inputStream = new FileInputStream(filePath);
                    uploader.Send_Now_Kyc(inputStream, insideShopPhoto_loading,this,TYPE);
                }else {
                    uploader.Send_Now_Matm_Kyc( insideShopPhoto_loading,this, TYPE,this,imgURI);
                }
            }
            else if (TYPE.equals("iServeU_SHOP2")) {
                HttpUploader uploader = new HttpUploader(webServices.uploadMposKycImageUrl,userID+"_"+TYPE+".jpg","Created By Server",this);
                if (imgURI == null){
                    String filePath = file.getAbsolutePath();
                    InputStream inputStream = new FileInputStream(filePath);
                    uploader.Send_Now_Kyc(inputStream, outsideShopPhoto_loading,this,TYPE);
                }else {
                    uploader.Send_Now_Matm_Kyc( outsideShopPhoto_loading,this, TYPE,this,imgURI);
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : "+e.toString() );
        }
    }
    @Override
    public void onProfilePicUploaded(Boolean flag,String type) {
        if (flag){
            // A new timestamp gives a URL not seen before, so the just-uploaded image replaces the
            // one loaded at startup.
            String curMilli = appManager.getCurrentMilli();
            if(type.equals("iServeU_LEGALITYPROOF")) {
                picasso .load(R.drawable.ic_pdf)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(legalityProf_iv);
                isLegalityProofUploaded = true;
            } else if(type.equals("iServeU_AADHAAR")){
                picasso.invalidate(webServices.uploadedMposKycImageUrl+appManager.getUserID() + "_"+type+".jpg?"+curMilli);
                picasso.load(webServices.uploadedMposKycImageUrl+appManager.getUserID()+"_"+type+".jpg?"+curMilli)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(aadhaarCard_iv);
                isAadhaarCardUploaded = true;
            }else if(type.equals("iServeU_PAN")) {
                picasso.invalidate(webServices.uploadedMposKycImageUrl+appManager.getUserID() + "_"+type+".jpg?"+curMilli);
                picasso.load(webServices.uploadedMposKycImageUrl+appManager.getUserID()+"_"+type+".jpg?"+curMilli)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(panCard_iv);
                isPanCardUploaded = true;
            }else if(type.equals("iServeU_ACCOUNTDETAILS")) {
                picasso.invalidate(webServices.uploadedMposKycImageUrl+appManager.getUserID() + "_"+type+".jpg?"+curMilli);
                picasso.load(webServices.uploadedMposKycImageUrl+appManager.getUserID()+"_"+type+".jpg?"+curMilli)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(accountDetails_iv);
                isAccountDetailsUploaded = true;
            }else if(type.equals("iServeU_SHOP1")) {
                picasso.invalidate(webServices.uploadedMposKycImageUrl+appManager.getUserID() + "_"+type+".jpg?"+curMilli);
                picasso.load(webServices.uploadedMposKycImageUrl+appManager.getUserID()+"_"+type+".jpg?"+curMilli)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(insideShopPhoto_iv);
                isInsideShopUploaded = true;
            }else if(type.equals("iServeU_SHOP2")) {
                picasso.invalidate(webServices.uploadedMposKycImageUrl + appManager.getUserID()+"_"+type+".jpg?"+curMilli);
                picasso.load(webServices.uploadedMposKycImageUrl+appManager.getUserID()+"_"+type+".jpg?"+curMilli)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(outsideShopPhoto_iv);
                isOutsideShopUploaded  = true;
            }
        }else {
            Toast.makeText(this, "Unable to save your document pic.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Asks the server whether a PDF exists without downloading it. doInBackground stores the
     * answer in result, and onPostExecute applies it on the main thread. Only HTTP 200 counts as
     * present. Any exception counts as absent.
     */
    private class CheckFileExitsTask extends AsyncTask<String, Void, String> {
        String URL,typo;
        boolean result;
        public CheckFileExitsTask(String typo) {
            this.typo = typo;
            // Uses the same naming scheme as InsertImageOnLive: base URL, user id, "_", type and
            // ".pdf".
            URL = webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_" + this.typo + ".pdf";
            Log.e(TAG, "CheckFileExitsTask: "+URL);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // setFollowRedirects is static. It turns off redirect following for every
                // HttpURLConnection made afterwards in the process. Here that means a 301 or 302
                // reply is read as "not present".
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con =
                        (HttpURLConnection) new URL(URL).openConnection();
                // HEAD returns only the status line and headers, which is enough to tell whether
                // the file exists.
                con.setRequestMethod("HEAD");
                result = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
            // The return value is not used. The outcome reaches onPostExecute through the result
            // field.
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (result) {
                // The task is only started with the legality proof type, so this is the one branch
                // that can run.
                if (typo.equals("iServeU_LEGALITYPROOF")) {
                    picasso.load(R.drawable.ic_pdf)
                            .error(R.drawable.bingo_logo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .placeholder(R.drawable.bingo_logo)
                            .into(legalityProf_iv);
                    isLegalityProofUploaded = true;
                }
            }
        }
    }
    /**
     * Opens at today's date, or at the date already in the field, read as dd/MM/yyyy. Example:
     * "05/03/1990" opens on day 5, month index 2 (the picker counts months from zero), 1990.
     * setMaxDate with today blocks future dates. Text not in that three-part numeric form throws
     * from the split index or parseInt.
     */
    private void openDatePicker() {
        // Date picker for DOB
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        String DOB = posDob.getText().toString();

        if (!DOB.equals("")) {
            String[] spliDOBFrom = DOB.split("/");
            day = Integer.parseInt(spliDOBFrom[0]);
            month = Integer.parseInt(spliDOBFrom[1]) - 1;
            year = Integer.parseInt(spliDOBFrom[2]);
        }

        DatePickerDialog dialog = DatePickerDialog.newInstance(
                (view, year1, monthOfYear, dayOfMonth) -> {
                    // The listener receives a zero-based month. makeDate adds one back, so the
                    // stored text round-trips through the parsing above.
                    String date = makeDate(dayOfMonth, monthOfYear, year1);
                    posDob.setText(date);
                }, year, month, day);

        dialog.setMaxDate(cal);

        dialog.show(getFragmentManager(), "DatePicker");
    }
    private String makeDate(int dayOfMonth, int month, int year) {
        // Zero-pads day and month and converts the zero-based month. Example: (7, 0, 1985) gives
        // "07/01/1985". %02d does not change a four-digit year.
        return String.format("%02d", dayOfMonth) + "/" + String.format("%02d", (month + 1)) + "/" + String.format("%02d", year);
    }
    /**
     * Registers the micro ATM serial number off the UI thread through MyAsyncTask, with the
     * loading dialog shown. Exceptions come back as their toString text, so PostProcess sorts
     * every reply by text alone. On "1" it hides the forms and re-reads the device status, so the
     * next screen follows the server's stored record. Any unrecognised text is shown in an error
     * dialog.
     */
    private void microAtmDeviceInsert() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).iServeUInsertDevice(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID(), deviceSerialNumber.getText().toString());
                } catch (Exception e) {
                    return e.toString();
                }
            }
            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from microAtmDeviceInsert : " + result);
                // Exception text starts with the class name, for example
                // "java.net.SocketTimeoutException: timed out". Timeouts are therefore matched by
                // substring. Other exception text matches no prefix and ends in the final error
                // dialog.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    showSnackBar("Getting response too late! Please try after sometime.", mainLayout);
                } else if (result.startsWith("Error")) {
                    showSnackBar("Communication Error, Please try again later.", mainLayout);
                }
                else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                }
                else if (result.startsWith("COMMERROR")){
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                }
                else if (result.equals("1")) {
                    // The warning strip from an earlier CORRECTION is hidden too, because the
                    // record is about to be re-read.
                    warningLayout.setVisibility(View.GONE);
                    matmDeviceLayout.setVisibility(View.GONE);
                    chooseLayout.setVisibility(View.VISIBLE);

                    getMicroAtmDeviceStatus("iServeU");
                }
                else {
                    showErrorDialog("Error",result);
                }
            }
        }).execute();
    }
    /**
     * validePosKycForm has already refused "0,0". The location string is split on its comma. For
     * example, "28.61,77.20" gives "28.61" and "77.20". A value without a comma would throw here,
     * before the task starts. Both values are read on the UI thread and captured by the background
     * call.
     */
    private void posDeviceInsert() {
        String Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
        String Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // Spinner choices are sent as their displayed text, not their positions.
                    // getmAtmStatusFromJSON later matches that same text against the string arrays
                    // to restore the selections.
                    return new WebServices(getApplicationContext()).iServeUInsertPosDevice(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID(),
                            posDeviceSerialNumber.getText().toString(),posAccount.getText().toString(),posBankName.getText().toString(),posPinCode.getText().toString(),
                            posIfsc.getText().toString(),posAadhaar.getText().toString(),posDob.getText().toString(),Latitude,Longitude,
                            account_details.getSelectedItem().toString(),account_type.getSelectedItem().toString()
                            ,legality_proof.getSelectedItem().toString());
                } catch (Exception e) {
                    return e.toString();
                }
            }
            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                // The log label repeats the micro ATM name, but this result comes from the POS
                // registration call.
                Log.e(TAG, "Result from microAtmDeviceInsert : " + result);
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    showSnackBar("Getting response too late! Please try after sometime.", mainLayout);
                } else if (result.startsWith("Error")) {
                    showSnackBar("Communication Error, Please try again later.", mainLayout);
                }
                else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                }
                else if (result.startsWith("COMMERROR")){
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                }
                else if (result.equals("1")) {
                    warningLayout.setVisibility(View.GONE);
                    posDeviceLayout.setVisibility(View.GONE);
                    chooseLayout.setVisibility(View.VISIBLE);

                    // A successful POS registration re-checks status under "iServeUPos". A new
                    // record then routes to its CORRECTION or APPROVED handling.
                    getMicroAtmDeviceStatus("iServeUPos");
                }
                else {
                    showErrorDialog("Error",result);
                }
            }
        }).execute();
    }
    /**
     * Fetches this user's device record for SERVICE_TYPE. A "100" prefix marks a JSON body, which
     * is passed on without the prefix. "NODATA" means nothing is registered yet, so the choose
     * screen is replaced by the matching form. The bank list is then fetched whichever form is
     * shown. The other error markers give snackbars, and any other text gives an error dialog.
     */
    private void getMicroAtmDeviceStatus(String SERVICE_TYPE) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }
            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).getIServeUDeviceWithSource(appManager.getUserKey(), appManager.getTPin(),SERVICE_TYPE);
                } catch (Exception e) {
                    return e.toString();
                }
            }
            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getMicroAtmDeviceStatus : " + result);
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    showSnackBar("Getting response too late! Please try after sometime.", mainLayout);
                } else if (result.startsWith("Error")) {
                    showSnackBar("Communication Error, Please try again later.", mainLayout);
                }
                else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                }
                else if (result.startsWith("COMMERROR")){
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                }
                else if(result.startsWith("100")){
                    // substring(3) removes exactly the three-character marker. For example,
                    // "100[...]" becomes "[...]" for the JSON parser.
                    result = result.substring(3);
                    getmAtmStatusFromJSON(result,SERVICE_TYPE);
                }
                 else if(result.equals("NODATA")){
                    chooseLayout.setVisibility(View.GONE);
                    if (SERVICE_TYPE.equals("iServeU")) {
                        matmDeviceLayout.setVisibility(View.VISIBLE);
                    }
                    else if (SERVICE_TYPE.equals("iServeUPos")) {
                        posDeviceLayout.setVisibility(View.VISIBLE);
                    }
                    new GetAllBanks().execute();
                }
                else {
                    showErrorDialog("Error",result);
                }
            }
        }).execute();
    }
    /**
     * Reads the first element of a JSON array. APPROVED opens the device activity for the service.
     * CORRECTION reopens the form, shows the server's Remarks, and for POS also refills every
     * field. Any other status shows Status and Remarks in a dialog whose click closes this
     * activity. A missing key, an empty array or a date that cannot be parsed throws into the
     * catch, which can leave the form partly filled.
     */
    private void getmAtmStatusFromJSON(String JSON_output,String SERVICETYPE) {
        try {
            JSONObject obj = new JSONArray(JSON_output).getJSONObject(0);
            if (obj.getString("Status").equals("APPROVED")){
                if (SERVICETYPE.equals("iServeU")) {
                    startActivity(new Intent(ChooseIServeUActivity.this, IServiceUMatmActivity.class));
                }else if (SERVICETYPE.equals("iServeUPos")) {
                    startActivity(new Intent(ChooseIServeUActivity.this, IServiceUPosActivity.class));
                }
            }
            else if (obj.getString("Status").equals("CORRECTION")){
                // The bank list is refreshed so that the bank picker has data while the user
                // corrects the form.
                new GetAllBanks().execute();
                chooseLayout.setVisibility(View.GONE);
                if (SERVICETYPE.equals("iServeU")) {
                    matmDeviceLayout.setVisibility(View.VISIBLE);
                }else if (SERVICETYPE.equals("iServeUPos")) {
                    posDeviceLayout.setVisibility(View.VISIBLE);
                    // Prefill the form with the previously submitted data

                    posDeviceSerialNumber.setText(obj.getString("DeviceSerialNumber"));
                    posAccount.setText(obj.getString("AccountNumber"));
                    posBankName.setText(obj.getString("BankName"));
                    posPinCode.setText(obj.getString("PinCode"));
                    posIfsc.setText(obj.getString("IfscCode"));
                    posAadhaar.setText(obj.getString("AadhaarNo"));

                    String d = obj.getString("Dob");
                    // The server's date form is rewritten to dd/MM/yyyy, the format openDatePicker
                    // reads and makeDate writes. For example, "1990-03-05T00:00" becomes
                    // "05/03/1990". Both formats use the default time zone, so the calendar day
                    // does not change.
                    Date dob = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(d);
                    SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yyyy");
                    posDob.setText(newFormat.format(dob));

                    // Selections are restored by exact text match against the string arrays. Each
                    // array must list the same items in the same order as its spinner's entries,
                    // or the index points at the wrong item. With no match, the spinner keeps its
                    // current position.
                    String[] rennetix_mpos_kyc_account_details = getResources().getStringArray(R.array.rennetix_mpos_kyc_account_details);
                    for (int i = 0; i < rennetix_mpos_kyc_account_details.length;i++){
                        if (rennetix_mpos_kyc_account_details[i].equals(obj.getString("AccountDetails"))) {
                            account_details.setSelection(i);
                            break;
                        }
                    }

                    String[] rennetix_mpos_kyc_account_type = getResources().getStringArray(R.array.rennetix_mpos_kyc_account_type);
                    for (int i = 0; i < rennetix_mpos_kyc_account_type.length;i++){
                        if (rennetix_mpos_kyc_account_type[i].equals(obj.getString("AccountType"))) {
                            account_type.setSelection(i);
                            break;
                        }
                    }

                    // The legality proof list comes from its own array resource, so it is matched
                    // against that array rather than the two above.
                    String[] rennetix_mpos_kyc_legality_proof = getResources().getStringArray(R.array.iserveu_mpos_kyc_legality_proof);
                    for (int i = 0; i < rennetix_mpos_kyc_legality_proof.length;i++){
                        if (rennetix_mpos_kyc_legality_proof[i].equals(obj.getString("LegalityProof"))) {
                            legality_proof.setSelection(i);
                            break;
                        }
                    }

                }
                // The remarks strip is shown for both service types. It is hidden again when a
                // later registration returns "1".
                warningLayout.setVisibility(View.VISIBLE);
                warningRemarks.setText("Remraks: ".concat(obj.getString("Remarks")));
            }
            else {
                showErrorDialogWithClick(obj.getString("Status"), obj.getString("Remarks"), (v, content) -> finish());
            }
        } catch (Exception ex) {
            showSnackBar("Something went wrong, Please try again later.", mainLayout);
            Log.e(TAG, "getmAtmStatusFromJSON: "+ex.toString() );
        }
    }
    /**
     * Loads the bank list for the POS bank picker. Only a "100"-prefixed reply is stored, minus
     * the prefix, in BankJSON. Exceptions are given an "Error " prefix so they land in the first
     * branch, which shows nothing. The picker then still receives the older or empty BankJSON.
     */
    private class GetAllBanks extends AsyncTask<String, Integer, String> {
        String result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                result = new WebServices(getApplicationContext()).CyteZoMoneyGetAllBanks(appManager.getUserKey(), appManager.getTPin());
            } catch (Exception e) {
                result = "Error " + e.toString();
            }
            // The return value is not used. onPostExecute reads the result field, which
            // doInBackground filled.
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.e(TAG, "Result from GetAllBanks : " + result);
            if (result.startsWith("Error")) {
                // Errors are ignored silently here
            }else if (result.equals("Invalid TPin")) {
                showSnackBar("Invalid TPin", mainLayout);
            } else if (result.startsWith("COMMERROR")){
                showSnackBar(getString(R.string.unable_to_connect), mainLayout);
            } else if (result.equals("Invalid Input")) {
                showSnackBar("Invalid Input", mainLayout);
            }
            else if (result.startsWith("100")){
                result = result.substring(3);
                BankJSON = result;
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Gate that runs before either device flow. "NEW" opens the AEPS KYC form and closes this
     * screen. A "100" reply is parsed as a JSON object for Status and Remarks; otherwise the whole
     * reply is the status. Approved asks the user to confirm through changeAepsStatus. Deducted
     * goes on to the device check for SERVICE_TYPE. Correction reopens the KYC form with the
     * remarks. Anything else is shown in a dialog.
     */
    private void CheckAepsForm(String SERVICE_TYPE){
        new AsyncTask<String, Integer, String>() {
            String resultCheckForAepsForm;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }
            @Override
            protected String doInBackground(String... strings) {
                try {
                    resultCheckForAepsForm = new WebServices(getApplicationContext()).CheckForAeps3(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    resultCheckForAepsForm = e.toString();
                }
                return null;
            }
            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from CheckAepsForm : " + resultCheckForAepsForm);
                if (resultCheckForAepsForm.startsWith("Error")) {
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                }else if (resultCheckForAepsForm.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (resultCheckForAepsForm.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                }else if (resultCheckForAepsForm.startsWith("COMMERROR")){
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                }else if (resultCheckForAepsForm.startsWith("OLD_")
                        // The OLD_ prefix is stripped here; other old statuses fall through to the checks below
                        && ((resultCheckForAepsForm = resultCheckForAepsForm.substring(4)).toLowerCase().equals("correction") || resultCheckForAepsForm.toLowerCase().equals("approved"))){
                    // This point is reached only for OLD_correction or OLD_approved, in any letter
                    // case. For example, "OLD_rejected" is cut to "rejected" above and continues
                    // below, ending in the rejected dialog with empty Remarks.
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("Information");
                    dialog.setMessage("Your AEPS form is too old. Please login in paybingo web portal.");
                    dialog.setPositive("OKAY", v1 -> dialog.dismiss());
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else if(resultCheckForAepsForm.equals("NEW")){
                    startActivity(new Intent(ChooseIServeUActivity.this, AepsKycActivity.class));
                    finish();
                }else {
                    // Status starts as the whole reply. If JSON parsing fails, Status keeps the
                    // text with its "100" prefix, so after the toast it reaches the final
                    // information dialog.
                    String Status = resultCheckForAepsForm;
                    String Remarks ="";

                    if (resultCheckForAepsForm.startsWith("100")) {
                        resultCheckForAepsForm = resultCheckForAepsForm.substring(3);

                        try {
                            JSONObject obj = new JSONObject(resultCheckForAepsForm);
                            Status = obj.getString("Status");
                            Remarks = obj.getString("Remarks");
                        } catch (JSONException js) {
                            Toast.makeText(ChooseIServeUActivity.this, "Unable to read response from server.", Toast.LENGTH_LONG).show();
                        }
                    }

                    // Statuses are lower-cased before comparison, so "APPROVED" and "Approved"
                    // take the same branch.
                    if (Status.toLowerCase().equals("approved")){
                        BingoAlertDialog dialog = new BingoAlertDialog();
                        dialog.setTitle("Form approved successfull");
                        dialog.setMessage("Kindly confirm for aeps service");
                        dialog.setPositive("CONFIRM", v -> {
                            dialog.dismiss();
                            changeAepsStatus();
                        });
                        dialog.show(getSupportFragmentManager(), null);
                    }
                    else if (Status.toLowerCase().equals("deducted")){

                        // Only this status continues to the device record. getMicroAtmDeviceStatus
                        // then decides between the device activity and a registration form.
                        getMicroAtmDeviceStatus(SERVICE_TYPE);
                    }
                    else if (Status.toLowerCase().equals("correction")){
                        startActivity(new Intent(ChooseIServeUActivity.this, AepsKycActivity.class).putExtra("REMARKS",Remarks));
                        finish();
                    }else {
                        // Remarks are shown only for a rejected form. Other unmatched statuses
                        // show the status text alone.
                        String message = "Your AEPS Status: " + Status ;
                        if (Status.toLowerCase().equals("rejected")){
                            message = "Your AEPS Status: " + Status + "\n" + "\n" + "Remarks: " + Remarks;
                        }
                        BingoAlertDialog dialog = new BingoAlertDialog();
                        dialog.setTitle("Information");
                        dialog.setMessage(message);

                        dialog.setPositive("OKAY", v -> dialog.dismiss());
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(), null);
                    }
                }
                super.onPostExecute(s);
            }
        }.execute();
    }
    /**
     * Sends the AEPS confirmation after the user accepts an approved form. After the usual error
     * markers, a reply of "1" becomes a SUCCESS dialog reading "Confirmation Done". Any other
     * reply is shown as is under FAILURE. In both cases, the dialog cannot be cancelled and its OK
     * button closes the activity.
     */
    private void changeAepsStatus(){
        new AsyncTask<String, Integer, String>() {
            String result;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }
            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext()).MatmKycUpdateStatus(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getbalance : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to check status!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                }else if (result.startsWith("COMMERROR")){
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    String status;
                    if (result.equals("1")){
                        status = "success";
                        result = "Confirmation Done";
                    }else {
                        status = "failure";
                    }
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle(status.toUpperCase());
                    dialog.setMessage(result);
                    dialog.setPositive("OK", v -> {
                        dialog.dismiss();
                      finish();
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Back leaves an open registration form and returns to the choose screen instead of closing
     * the activity. Only when neither form is visible does the default back handling run. Both
     * branches clear the micro ATM serial field, and the POS fields keep their text.
     */
    @Override
    public void onBackPressed() {
        if (matmDeviceLayout.getVisibility() == View.VISIBLE){
            chooseLayout.setVisibility(View.VISIBLE);
            matmDeviceLayout.setVisibility(View.GONE);
            deviceSerialNumber.getText().clear();
        }else if (posDeviceLayout.getVisibility() == View.VISIBLE){
            chooseLayout.setVisibility(View.VISIBLE);
            posDeviceLayout.setVisibility(View.GONE);
            deviceSerialNumber.getText().clear();
        } else
        super.onBackPressed();
    }
}
