/*
 * Shows a utility bill payment for confirmation, collects the user's consent by TPIN or biometric
 * prompt, and submits the payment in the background. onCreate copies the bill details from the
 * launching intent, and setActivityValues parses the Response extra into the on-screen charges.
 * setActivityValues also decides whether three KYC document images are required. Tapping a
 * document image sets TYPE and opens a camera-or-gallery picker. The picked image goes through
 * onActivityResult and InsertImageOnLive to an HttpUploader, whose completion callback sets the
 * upload flags that payBill checks before paying. Confirm either compares the TPIN locally or
 * opens the biometric prompt, whose success callback calls payBill.
 */
package com.cytezo.paybingo.Retailer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.cytezo.paybingo.HttpUploader;
import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OnUploadingComplete;
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;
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
 * Implements BiometricCallback so the fingerprint prompt reports its outcome to the methods at the
 * end of the class. Implements OnUploadingComplete so each document upload reports back through
 * onProfilePicUploaded.
 */
public class ConfirmUtilityNewActivity extends MyAppCompatActivity implements BiometricCallback, OnUploadingComplete {
    private String TAG = "ConfirmUtilityNewActivity ";

    /**
     * Payment inputs copied from the intent extras. FetchID stays empty unless the JSON bill
     * response carries one, and Amount is overwritten by BillAmount when Response is JSON.
     */
    private String CaNumber = "", Amount = "", Operator = "", ProdKey = "", BillingUnits = "", FetchID = "", Response;
    /**
     * Sent in place of BillingUnits as the account argument when ProdKey is 7072 and the TPIN path
     * is used.
     */
    private String SubDivisionCode = "";
    private TextView operator_label, caNumber, amount, operator;
    private TextView address, custName, gst, deduction, serviceCharge, dueDate, billDate;
    private LinearLayout bbpsLayout, addressLayout, billLayout;
    private Button confirm, cancel;
    private LinearLayout otherLayout;
    private RelativeLayout tpinLayout;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private OtpListner otpListner;
    private TextView tPinHint;
    private EditText tPin1, tPin2, tPin3, tPin4;
    private ArrayList<EditText> editViewArray;
    private LinearLayout mainLayout;
    private WebServices webServices;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_utility_new;
    }

    private LinearLayout kycDocLayout;

    private ImageView aadhaarPhoto_iv, aadhaarPhoto1_iv, panCard_iv;
    private RelativeLayout aadhaarPhoto_loading, aadhaarPhoto1_loading, panCard_loading;
    private TextView noteForBbps;
    private Picasso picasso;

    /**
     * Names the document the next image belongs to. The tapped image view sets it, and it is then
     * read for the picker title, the temp file prefix, the server file name and the choice of
     * loading view, so it must stay unchanged between picking and uploading.
     */
    private String TYPE = "SAMPLE";
    /**
     * Kept as a field because the camera writes into it and onActivityResult only learns
     * afterwards that the capture finished.
     */
    private File file;
    /**
     * Set to true only by onProfilePicUploaded after a successful upload; payBill needs all three
     * when isCheckForBBPSkyc is true.
     */
    private boolean isAadhaarPhotoUploaded = false, isPanCardUploaded = false, isAadhaarPhotoUploaded1 = false;
    /**
     * Request codes that tell apart the grouped image-permission request, the camera capture
     * result and the gallery pick result.
     */
    private Integer PERMISSIONS_REQUEST_WRITE = 100, REQUEST_FOR_CAMERA = 101, REQUEST_FOR_SELECT = 102;
    private static final int PERMISSIONS_REQUEST_CAMERA = 99;

    /**
     * Shared prefix of all three uploaded file names, also sent with the payment so the documents
     * and the transaction carry the same id; onCreate replaces it with AppManager's current milli
     * value.
     */
    private String imageID = "SAMPLE";

    /**
     * Turned on by setActivityValues when the amount crosses the KYC threshold; payBill then
     * refuses to pay until every document flag is true.
     */
    private boolean isCheckForBBPSkyc = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        caNumber = findViewById(R.id.caNumber);
        operator_label = findViewById(R.id.operator_label);
        amount = findViewById(R.id.amount);
        operator = findViewById(R.id.operator);
        bbpsLayout = findViewById(R.id.bbpsLayout);
        addressLayout = findViewById(R.id.addressLayout);
        billLayout = findViewById(R.id.billDateLayout);

        custName = findViewById(R.id.custName);
        address = findViewById(R.id.address);
        dueDate = findViewById(R.id.dueDate);
        billDate = findViewById(R.id.billDate);

        otherLayout = findViewById(R.id.otherLayout);
        serviceCharge = findViewById(R.id.serviceCharge);
        gst = findViewById(R.id.gst);
        deduction = findViewById(R.id.deduction);
        kycDocLayout = findViewById(R.id.kycDocLayout);
        mainLayout = findViewById(R.id.mainLayout);

        tpinLayout = findViewById(R.id.relativeLayout6);
        tPin1 = findViewById(R.id.tPin1);
        tPin2 = findViewById(R.id.tPin2);
        tPin3 = findViewById(R.id.tPin3);
        tPin4 = findViewById(R.id.tPin4);
        tPinHint = findViewById(R.id.tPinHint);
        noteForBbps = findViewById(R.id.noteForBbps);

        aadhaarPhoto_iv = findViewById(R.id.aadhaarPhoto_iv);
        aadhaarPhoto_loading = findViewById(R.id.aadhaarPhoto_loading);

        panCard_iv = findViewById(R.id.panCard_iv);
        panCard_loading = findViewById(R.id.panCard_loading);

        aadhaarPhoto1_iv = findViewById(R.id.aadhaarPhoto1_iv);
        aadhaarPhoto1_loading = findViewById(R.id.aadhaarPhoto1_loading);

        cancel = findViewById(R.id.cancel_btn);
        confirm = findViewById(R.id.confirm_btn);

        picasso = Picasso.with(this);
        webServices = new WebServices(this);

        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);

        // OtpListner is built over the four TPIN boxes and the hint view; its getText is what the
        // confirm handler compares with the stored TPIN.
        otpListner = new OtpListner(this, tPinHint, editViewArray);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        // Only the CaNumber extra is tested; the other extras are taken as given, so a caller must
        // pass them together.
        if (getIntent().getStringExtra("CaNumber") != null) {
            CaNumber = getIntent().getStringExtra("CaNumber");
            Amount = getIntent().getStringExtra("Amount");
            Operator = getIntent().getStringExtra("Operator");
            ProdKey = getIntent().getStringExtra("ProdKey");
            BillingUnits = getIntent().getStringExtra("BillingUnits");
            SubDivisionCode = getIntent().getStringExtra("SubDivisionCode");
            Response = getIntent().getStringExtra("Response");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }
        // Must run after the extras are copied, since it parses Response and may rewrite Amount
        // and FetchID before any payment.
        setActivityValues();

        // Taken once per screen, so every upload made here and the later payment use the same id.
        imageID = appManager.getCurrentMilli();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: network first, then either the TPIN path or the
                // biometric path; both paths reach the server only through payBill.
                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }

                if (!isBiometricEnabled()) {

                    if (otpListner.getText().toString().equals("")) {
                        showSnackBar(getString(R.string.enter_tpin), mainLayout);
                        return;
                    }
                    // The TPIN is compared locally with the value AppManager stores, so a wrong
                    // TPIN never leaves the device.
                    if (otpListner.getText().toString().equals(appManager.getTPin())) {
                        // For product key 7072 the sub-division code is sent as the account value
                        // instead of the billing units.
                        if (ProdKey.equals("7072")) {
                            BillingUnits = SubDivisionCode;
                        }
                        payBill(CaNumber, ProdKey, BillingUnits, FetchID, Amount);
                    } else {
                        showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                        return;
                    }
                } else {
                    // Payment continues asynchronously in onAuthenticationSuccessful once the
                    // fingerprint is accepted.
                    openBiometricDialog();
                }

            }
        });

        // Each document image sets TYPE before opening the picker, so the upload is named and
        // routed for that document.
        aadhaarPhoto_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TYPE = "AadhaarFront";
                openUserImageDialog();
            }
        });

        aadhaarPhoto1_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TYPE = "AadhaarBack";
                openUserImageDialog();
            }
        });

        panCard_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TYPE = "PanCard";
                openUserImageDialog();
            }
        });

        // With biometrics enabled the confirm handler never reads the TPIN boxes, so they are
        // hidden.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for the permissions the image sources need, then shows a two-item picker. If any
     * permission is missing, the whole set is requested under PERMISSIONS_REQUEST_WRITE and the
     * method returns; onRequestPermissionsResult calls it again when everything is granted.
     */
    private void openUserImageDialog() {
        ArrayList<String> perList = new ArrayList<>();
        perList.add(Manifest.permission.CAMERA);
        // Below Android 13 (TIRAMISU) the legacy storage read/write permissions are needed; from
        // 13 on, READ_MEDIA_IMAGES replaces them. The else-if condition is always true whenever it
        // is reached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            perList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            perList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perList.add(Manifest.permission.READ_MEDIA_IMAGES);
        }

        String[] perArray = perList.toArray(new String[perList.size()]);

        // One missing permission is enough to request the full array, so the user sees every
        // outstanding prompt at once.
        for (String permission : perList) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(perArray, PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }

        // Picker positions line up with the icons by index: 0 starts the camera and 1 opens the
        // gallery.
        String[] options = {"Take Photo", "Choose from Library"};
        int[] images = {R.drawable.ic_distributor, R.drawable.ic_calender};

        final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(TYPE);
        bingoAlertDialog.setItems(options, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    newTakePictureIntent();
                }
                if (position == 1) {
                    OpenGallery();
                }

                bingoAlertDialog.dismiss();
            }
        });
        bingoAlertDialog.setItemsImage(images);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    //--------------------- CAMERA
    private void newTakePictureIntent() {
        String[] perArray = new String[]{Manifest.permission.CAMERA};

        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(perArray, PERMISSIONS_REQUEST_CAMERA);
            return;
        }

        Intent pictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // Cleared first, so a failed file creation leaves it null and the camera is not
            // launched with a stale file.
            file = null;
            try {
                file = CreateDirectoryForImage(TYPE);
            } catch (IOException ex) {

            }
            if (file != null) {
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        GetUri(file));
                startActivityForResult(pictureIntent, REQUEST_FOR_CAMERA);
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A camera result is uploaded from the file the camera wrote; a gallery result passes the
        // returned content URI, which InsertImageOnLive uses instead of the file.
        if (requestCode == REQUEST_FOR_CAMERA && resultCode == RESULT_OK) {
            Log.e(TAG, "onActivityResult: On Captured image path :- " + file.getAbsolutePath());
            InsertImageOnLive(file, imageID, null);
        }
        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                InsertImageOnLive(file, imageID, uri);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates an empty, uniquely named JPG in the app-specific external Pictures directory, for
     * example the type PanCard gives PanCard followed by random digits and .jpg. createTempFile
     * needs a prefix of at least three characters, and all three document types meet that.
     */
    private File CreateDirectoryForImage(String type) throws IOException {
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(type, ".jpg",
                storageDir);

        return image;
    }

    private Uri GetUri(File dir) {
        // The authority string has to match a FileProvider declared in the app manifest, or
        // getUriForFile throws and the camera is not started.
        Uri result = FileProvider.getUriForFile(this, "com.cytezo.paybingo.provider", dir);
        Log.e(TAG, "GetUri: > M");
        return result;
    }

    //------------------------------ GALLERY
    private void OpenGallery() {
        try {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"), REQUEST_FOR_SELECT);
        } catch (Exception e) {
            Log.e(TAG, "OpenGallery: " + e.toString());
            Toast.makeText(this, "Whoops - your device doesn't support gallery!", Toast.LENGTH_SHORT).show();
        }
    }

    //--------------------------- UPLOADING

    private void InsertImageOnLive(File file, String imageID, Uri uri) {
        try {
            // The server file name is imageID, an underscore, TYPE and .jpg, so an id of 123 with
            // PanCard gives 123_PanCard.jpg. onProfilePicUploaded later rebuilds the same name to
            // show the preview.
            HttpUploader http = new HttpUploader(webServices.uploadBbpsImageUrl, imageID + "_" + TYPE + ".jpg", "Created By Server", this);
            // TYPE picks the loading view for the upload. With a null URI the captured file is
            // streamed through Send_Now_Kyc; otherwise the gallery URI goes to Send_Now_Matm_Kyc.
            // A TYPE outside the three names uploads nothing.
            if (TYPE.equals("AadhaarFront")) {
                if (uri == null) {
                    FileInputStream fis = new FileInputStream(file.getAbsolutePath());
                    http.Send_Now_Kyc(fis, aadhaarPhoto_loading, this, TYPE);
                } else {
                    http.Send_Now_Matm_Kyc(aadhaarPhoto_loading, this, TYPE, this, uri);
                }
            } else if (TYPE.equals("AadhaarBack")) {
                if (uri == null) {
                    FileInputStream fis = new FileInputStream(file.getAbsolutePath());
                    http.Send_Now_Kyc(fis, aadhaarPhoto1_loading, this, TYPE);
                } else {
                    http.Send_Now_Matm_Kyc(aadhaarPhoto1_loading, this, TYPE, this, uri);
                }
            } else if (TYPE.equals("PanCard")) {
                if (uri == null) {
                    FileInputStream fis = new FileInputStream(file.getAbsolutePath());
                    http.Send_Now_Kyc(fis, panCard_loading, this, TYPE);
                } else {
                    http.Send_Now_Matm_Kyc(panCard_loading, this, TYPE, this, uri);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : " + ex.toString());
        }
    }

    @Override
    public void onProfilePicUploaded(Boolean isUploaded, String type) {
        if (isUploaded) {
            String randomToken = appManager.getCurrentMilli();
            if (type.equals("AadhaarFront")) {
                picasso.invalidate(webServices.uploadedBbpsImageUrl + imageID + "_AadhaarFront.jpg?" + randomToken);
                picasso.load(webServices.uploadedBbpsImageUrl + imageID + "_AadhaarFront.jpg?" + randomToken)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(aadhaarPhoto_iv);
                isAadhaarPhotoUploaded = true;
            } else if (type.equals("AadhaarBack")) {
                picasso.invalidate(webServices.uploadedBbpsImageUrl + imageID + "_AadhaarBack.jpg?" + randomToken);
                picasso.load(webServices.uploadedBbpsImageUrl + imageID + "_AadhaarBack.jpg?" + randomToken)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(aadhaarPhoto1_iv);
                isAadhaarPhotoUploaded1 = true;
            } else if (type.equals("PanCard")) {
                picasso.invalidate(webServices.uploadedBbpsImageUrl + imageID + "_PanCard.jpg?" + randomToken);
                picasso.load(webServices.uploadedBbpsImageUrl + imageID + "_PanCard.jpg?" + randomToken)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(panCard_iv);
                isPanCardUploaded = true;
            }
        } else {
            Toast.makeText(this, "Unable to save your image.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The grouped picker request reopens the picker only when allGranted accepts every result;
        // otherwise it explains with a toast and stops.
        if (requestCode == PERMISSIONS_REQUEST_WRITE) {
            if (allGranted(grantResults)) {
                openUserImageDialog();
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
            }
        }
        // The camera-only request relaunches the capture when granted and asks again when denied.
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];

                if (permission.equals(Manifest.permission.CAMERA)) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        newTakePictureIntent();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
                    }
                }
            }
        }
    }

    /**
     * Builds and shows the fingerprint prompt; every outcome returns through the BiometricCallback
     * methods below, and only success leads to payBill.
     */
    private void openBiometricDialog() {
        final BiometricManager mBiometricManager = new BiometricManager.BiometricBuilder(ConfirmUtilityNewActivity.this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build();
        mBiometricManager.authenticate(this);
    }

    /**
     * Fills the screen from Response, which comes in one of two formats: charges joined by _SEP_,
     * or a JSON array of bill details. The operator icon is sized to 1.7 times the label's line
     * height; for example, a 20 px line gives round(34.0) = 34 px square.
     */
    private void setActivityValues() {
        // The KYC section starts hidden and is shown only when the amount crosses the threshold in
        // one of the branches below.
        kycDocLayout.setVisibility(View.GONE);
        OperatorImageSwitcher operatorImageSwitcher = new OperatorImageSwitcher(getApplicationContext());
        Drawable drawable = operatorImageSwitcher.GetOperatorImage(Operator);
        int imgSize = (int) Math.round(operator_label.getLineHeight() * 1.7);
        drawable.setBounds(0, 0, imgSize, imgSize);
        operator_label.setCompoundDrawables(drawable, null, null, null);

        caNumber.setText(CaNumber);
        operator.setText(Operator);

        // In the _SEP_ format the customer details are hidden and exactly three parts are
        // expected: service charge, GST and deduction. For example, 5_SEP_0.9_SEP_5.9 fills all
        // three. Any other part count leaves those fields and the amount label unset.
        if (Response.contains("_SEP_")) {
            bbpsLayout.setVisibility(View.GONE);
            String[] data = Response.split("_SEP_");
            if (data.length == 3) {

                serviceCharge.setText(getString(R.string.Rs) + " " + data[0]);
                gst.setText(getString(R.string.Rs) + " " + data[1]);
                deduction.setText(getString(R.string.Rs) + " " + data[2]);
                amount.setText(getString(R.string.Rs) + " " + Amount);
            }

            noteForBbps.setVisibility(View.GONE);
            // In this format KYC applies only to product keys 7111, 7110 and 7112, and only above
            // 49999. For example, Amount 50000 or 49999.5 requires the documents, and 49999 does
            // not.
            if (ProdKey.equals("7111") ||
                    ProdKey.equals("7110") ||
                    ProdKey.equals("7112")) {
                if (Float.parseFloat(Amount) > 49999) {
                    noteForBbps.setVisibility(View.VISIBLE);
                    kycDocLayout.setVisibility(View.VISIBLE);
                    isCheckForBBPSkyc = true;
                }
            }
            // Returns early so the JSON parsing below is not attempted on the _SEP_ text.
            return;
        }
        try {
            // Only the first array element is read. CustomerName, DueDate, BillAmount,
            // ServiceCharges, GST and Deduction are required, since getString throws when a key is
            // missing. Address, BillDate and FetchID are optional and hide their rows or default
            // to empty.
            JSONArray array = new JSONArray(Response);
            JSONObject jsonObject = array.getJSONObject(0);

            custName.setText(jsonObject.getString("CustomerName"));

            if (jsonObject.has("Address"))
                address.setText(jsonObject.getString("Address"));
            else
                addressLayout.setVisibility(View.GONE);

            dueDate.setText(jsonObject.getString("DueDate"));
            if (jsonObject.has("BillDate"))
                billDate.setText(jsonObject.getString("BillDate"));
            else
                billLayout.setVisibility(View.GONE);

            // From here the bill's own amount, not the intent extra, is what payBill sends and
            // what the threshold check uses.
            Amount = jsonObject.getString("BillAmount");
            serviceCharge.setText(getString(R.string.Rs) + " " + jsonObject.getString("ServiceCharges"));
            gst.setText(getString(R.string.Rs) + " " + jsonObject.getString("GST"));
            deduction.setText(getString(R.string.Rs) + " " + jsonObject.getString("Deduction"));

            if (jsonObject.has("FetchID"))
                FetchID = jsonObject.getString("FetchID");
            else
                FetchID = "";

            amount.setText(getString(R.string.Rs) + " " + Amount);
            // In this format the threshold is 50000 for every product key. For example, 49999.5
            // hides the note, and 50000 shows the KYC section and requires the documents. A
            // non-numeric amount throws and ends in the catch below.
            if (Float.parseFloat(Amount) < 50000) {
                noteForBbps.setVisibility(View.GONE);
            } else {
                kycDocLayout.setVisibility(View.VISIBLE);
                isCheckForBBPSkyc = true;
            }

        } catch (Exception e) {
            Toast.makeText(this, "Something wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "setActivityValues: " + e.toString());
            finish();
        }
    }

    /**
     * Returns true for the six listed product keys and false for any other key.
     */
    private boolean hideShowViews(String prodKey) {
        switch (prodKey) {
            case "7034":
            case "7035":
            case "7036":
            case "7046":
            case "7052":
            case "7059":
                return true;
            default:
                return false;
        }
    }

    /**
     * Checks the KYC documents, then calls PayUtiliyBBPS2 off the main thread and shows the
     * outcome. The account parameter carries BillingUnits, or the sub-division code for 7072. The
     * response is kept in the task's result field rather than returned, and onPostExecute reads it
     * from there.
     */
    private void payBill(final String caNumber, final String prodKey, final String account, final String FetchID, final String amount) {

        // The documents are checked in the order Aadhaar front, Aadhaar back, PAN card, and only
        // the first missing one is reported.
        if (isCheckForBBPSkyc) {
            if (!isAadhaarPhotoUploaded) {
                this.showSnackBar("Please upload aadhaar front side", mainLayout);
                return;
            } else if (!isAadhaarPhotoUploaded1) {
                this.showSnackBar("Please upload aadhaar back side", mainLayout);
                return;
            } else if (!isPanCardUploaded) {
                this.showSnackBar("Please upload pan card", mainLayout);
                return;
            }
        }

        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The loading dialog covers the whole request and is dismissed first thing in
                // onPostExecute, whatever the outcome.
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... voids) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    // Sends the stored TPIN and the shared imageID along with the bill fields; the
                    // imageID is sent even when no KYC images were required.
                    result = webServices.PayUtiliyBBPS2(appManager.getUserKey(), appManager.getTPin(), caNumber, prodKey, account, amount, FetchID, imageID);
                } catch (Exception ex) {
                    // The exception text becomes the result so onPostExecute can classify it; for
                    // example, text containing SocketTimeoutException lands in the timeout branch.
                    result = ex.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from payBill : " + result);
                // The order of the checks matters. Timeouts and results starting with Error leave
                // the transaction state unknown, so they show a non-cancelable dialog that closes
                // the screen and points to the log. Invalid TPin, Invalid Input and COMMERROR show
                // a snackbar and keep the screen open for a retry.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    final BingoStatusDialog bingoAlertDialog = new BingoStatusDialog();
                    bingoAlertDialog.setTitle("Information");
                    bingoAlertDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    bingoAlertDialog.setCancelable(false);
                    bingoAlertDialog.show(getSupportFragmentManager(), null);
                    return;
                } else if (result.startsWith("Error")) {
                    final BingoStatusDialog bingoAlertDialog = new BingoStatusDialog();
                    bingoAlertDialog.setTitle("Information");
                    bingoAlertDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    bingoAlertDialog.setCancelable(false);
                    bingoAlertDialog.show(getSupportFragmentManager(), null);
                    return;
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                    return;
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                    return;
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    return;
                }
                String alertType;

                // Success is a result containing successfully executed or starting with 100, whose
                // first three characters are then stripped, so 100Bill paid becomes Bill paid.
                // Only success sends the balance-refresh broadcast; anything else is shown as the
                // failure message.
                if (result.contains("successfully executed") || result.startsWith("100")) {
                    alertType = "success";
                    if (result.startsWith("100"))
                        result = result.substring(3);
                    broadcastMainActivity();
                } else
                    alertType = "failure";

                // Both success and failure end in a non-cancelable dialog whose OK closes the
                // screen, so the same bill cannot be confirmed twice from here.
                final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                bingoAlertDialog.setTitle(alertType.toUpperCase());
                bingoAlertDialog.setMessage(result);
                bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                bingoAlertDialog.setCancelable(false);
                bingoAlertDialog.show(getSupportFragmentManager(), null);

                super.onPostExecute(s);
            }
        }.execute();
    }

    private void broadcastMainActivity() {
        // The action string is read from BroadCastAction on a RetailerMainActivity instance; any
        // receiver registered for that action gets the refreshBalance flag.
        Intent mainIntent = new Intent(new RetailerMainActivity().BroadCastAction);
        mainIntent.putExtra("flag", "refreshBalance");
        sendBroadcast(mainIntent);
    }

    //--------------------------------------------------------FingerPrint
    @Override
    public void onSdkVersionNotSupported() {
        Log.e(TAG, "onSdkVersionNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");
        // Shown when the device supports biometrics but none is set up, telling the user where to
        // enroll a fingerprint.
        showErrorDialog("Fingerprint not available.", "Please enable biometrics lock and add at least one finger. To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: ");
        showErrorDialog("Permission not granted.", "Please give the permission of Biometric/Fingerprint for this app on App settings");
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: " + error);
        showErrorDialog("Error.", error);
    }

    @Override
    public void onAuthenticationFailed() {
        // A rejected fingerprint only shows a retry message; the prompt may be shown again by
        // pressing confirm.
        Log.e(TAG, "onAuthenticationFailed: ");
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        // Cancelling the prompt is only logged; no payment is sent and the screen stays open.
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // Pays with the current field values, the same call the TPIN path makes after its check.
        payBill(CaNumber, ProdKey, BillingUnits, FetchID, Amount);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errorString) {
        // Errors reported by the prompt are only logged here; the user can press confirm again to
        // retry.
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errorString);
    }
}
