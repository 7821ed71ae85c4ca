/*
 * Runs a retailer's KYC screen. When it first resumes, it asks the server for the retailer's KYC
 * state. Depending on the reply, it fills an editable form, shows a pending, approved or hold
 * panel, or offers a button that opens a KYC link in a browser. Each of four document images
 * (shop, two Aadhaar sides, PAN) is chosen by tapping its image view, which sets the shared TYPE
 * field. A camera or gallery result then comes back through onActivityResult, is sent with
 * HttpUploader, and the upload callback reloads the image and sets that document's uploaded flag.
 * Submit runs local checks, whose strictness comes from flags set by the status reply, then posts
 * the form and opens the link the server returns.
 */
package com.cytezo.paybingo.Retailer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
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

import androidx.core.content.FileProvider;

import com.cytezo.paybingo.HttpUploader;
import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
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
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class VideoKycActivity extends MyAppCompatActivity implements OnUploadingComplete {

    /**
     * Request code for the camera-only permission request, handled in onRequestPermissionsResult
     * apart from the storage/media request that uses PERMISSIONS_REQUEST_WRITE.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 99;
    private String TAG = "VideoKycActivity ";
    private AppManager appManager;
    private WebServices webServices;
    private Picasso picasso;
    private LinearLayout mainLayout, imagesLayout;
    private LinearLayout warningLayout, kycFormLayout, pendingLayout, approvedLayout;
    private TextView warningRemarks;
    private LinearLayout kycInputsLayout;
    private LinearLayout holdLayout;
    private TextView careMsg, holdRemarks, importantNote;
    private Button completeKYCBtn;
    private EditText firstName, lastName, companyName, mobileNumber,
            alterMobile, emailID, dob, aadhaarPinCode, aadhaarAddress;
    private ImageView shopPhoto_iv, aadhaarPhoto_iv, panCard_iv, aadhaarPhoto1_iv;
    private RelativeLayout shopPhoto_loading, aadhaarPhoto_loading, panCard_loading, aadhaarPhoto1_loading;
    private Button submit;
    private Boolean isUpdate = false;
    /**
     * The request codes differ from each other and from the camera permission code, so
     * onActivityResult and onRequestPermissionsResult can tell each flow apart by code alone.
     */
    private Integer PERMISSIONS_REQUEST_WRITE = 100;
    private Integer REQUEST_FOR_CAMERA = 101;
    private Integer REQUEST_FOR_SELECT = 102;
    /**
     * Names the document being captured. It is set by each image click and read as the chooser
     * title, the temp file prefix, the upload name suffix and the branch key in InsertImageOnLive.
     * The default "SAMPLE" matches none of the four branches there, so an upload under it sends
     * nothing.
     */
    private String TYPE = "SAMPLE";
    /**
     * The file the camera app writes into. It is held in a field, and saved in instance state,
     * because the capture result arrives in a later callback, possibly after the activity was
     * recreated.
     */
    private File file;
    /**
     * Each flag becomes true when Picasso loads that document's existing server image at startup,
     * or when its upload succeeds. isValidInputs reads the flags only when isPhotoRequired is set.
     */
    private boolean isShopPhotoUploaded = false;
    private boolean isAadhaarPhotoUploaded = false;
    private boolean isPanCardUploaded = false;
    private boolean isAadhaarPhotoUploaded1 = false;
    /**
     * False until setDataFromJSON sees a new retailer, an unfilled AEPS record or a CORRECTION1
     * description. While false, the image section may be hidden and photos are not checked.
     */
    private boolean isPhotoRequired = false;
    /**
     * Cleared only for CORRECTION1, where the text inputs are hidden, so that submitting checks
     * photos and network alone.
     */
    private boolean checkAllInputs = true;
    /**
     * Gates the status query in onPostResume. It starts true, is cleared once the query is posted,
     * and is set again after the KYC link is opened, so returning from the browser refreshes the
     * status.
     */
    private boolean checkKycStatus = true;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_video_kyc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        // Restore the document type and capture path when the activity is recreated, for example
        // after the camera app pushed it out of memory. Without this, onActivityResult would see
        // the default TYPE and a null file.
        if (savedInstanceState != null) {
            TYPE = savedInstanceState.getString("TYPE", TYPE);
            String filePath = savedInstanceState.getString("filePath");
            if (filePath != null) {
                file = new File(filePath);
            }
        }
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        mainLayout = findViewById(R.id.mainLayout);
        imagesLayout = findViewById(R.id.imagesLayout);
        webServices = new WebServices(this);
        picasso = Picasso.with(this);
        warningLayout = findViewById(R.id.warningLayout);
        kycFormLayout = findViewById(R.id.kycFormLayout);
        pendingLayout = findViewById(R.id.pendingLayout);
        approvedLayout = findViewById(R.id.approvedLayout);
        warningRemarks = findViewById(R.id.warningRemarks);
        kycInputsLayout = findViewById(R.id.kycInputsLayout);
        holdLayout = findViewById(R.id.holdLayout);
        careMsg = findViewById(R.id.careMsg);
        holdRemarks = findViewById(R.id.holdRemarks);
        importantNote = findViewById(R.id.importantNote);
        completeKYCBtn = findViewById(R.id.completeKYCBtn);
        firstName = findViewById(R.id.firstName);
        lastName = findViewById(R.id.lastName);
        companyName = findViewById(R.id.companyName);
        mobileNumber = findViewById(R.id.mobile);
        alterMobile = findViewById(R.id.alterMobile);
        emailID = findViewById(R.id.email);
        dob = findViewById(R.id.dateOfBirth);
        aadhaarAddress = findViewById(R.id.aadhaarAddress);
        aadhaarPinCode = findViewById(R.id.aadhaarPinCode);
        shopPhoto_iv = findViewById(R.id.shopPhoto_iv);
        shopPhoto_loading = findViewById(R.id.shopPhoto_loading);
        aadhaarPhoto_iv = findViewById(R.id.aadhaarPhoto_iv);
        aadhaarPhoto_loading = findViewById(R.id.aadhaarPhoto_loading);
        panCard_iv = findViewById(R.id.panCard_iv);
        panCard_loading = findViewById(R.id.panCard_loading);
        aadhaarPhoto1_iv = findViewById(R.id.aadhaarPhoto1_iv);
        aadhaarPhoto1_loading = findViewById(R.id.aadhaarPhoto1_loading);
        submit = findViewById(R.id.submit);

        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs on every edit, so the keyboard hides as soon as the tenth digit
                // is typed. It hides again on any later edit that leaves exactly ten characters.
                if (mobileNumber.getText().toString().length() == 10) {
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        alterMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (alterMobile.getText().toString().length() == 10) {
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dob.setOnClickListener(v -> openDatePicker());

        // Each image view records its document type before opening the chooser, because the dialog
        // title, the temp file name and the later upload branch all read TYPE, not the view.
        shopPhoto_iv.setOnClickListener(v -> {
            TYPE = "Establishment";
            openUserImageDialog();
        });

        aadhaarPhoto_iv.setOnClickListener(v -> {
            TYPE = "ProprietorAadhar";
            openUserImageDialog();
        });

        aadhaarPhoto1_iv.setOnClickListener(v -> {
            TYPE = "ProprietorAadhar1";
            openUserImageDialog();
        });

        panCard_iv.setOnClickListener(v -> {
            TYPE = "ProprietorPan";
            openUserImageDialog();
        });

        // Preloading runs only when a user ID is known. Each URL is base + userID + "_<type>.jpg?"
        // + current millis. The changing query, invalidate and the NO_CACHE policies force a fresh
        // fetch rather than a cached copy. A successful load marks the document as already
        // uploaded, so the retailer need not send it again. On error the logo stays and the flag
        // stays false.
        if (!appManager.getUserID().equals("")) {
            String milli = appManager.getCurrentMilli();
            String establishmentUrl = webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_Establishment.jpg?" + milli;
            picasso.invalidate(establishmentUrl);
            picasso.load(establishmentUrl)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(shopPhoto_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isShopPhotoUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });

            String aadhaarUrl = webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorAadhar.jpg?" + milli;
            picasso.invalidate(aadhaarUrl);
            picasso.load(aadhaarUrl)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(aadhaarPhoto_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isAadhaarPhotoUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });

            String aadhaarUrl1 = webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorAadhar1.jpg?" + milli;
            picasso.invalidate(aadhaarUrl1);
            picasso.load(aadhaarUrl1)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(aadhaarPhoto1_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isAadhaarPhotoUploaded1 = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });

            String panCardUrl = webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorPan.jpg?" + milli;
            picasso.invalidate(panCardUrl);
            picasso.load(panCardUrl)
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
        } else {
            Log.e(TAG, "UserID empty ");
        }

        // Submission goes ahead only when every enabled check in isValidInputs passes. That method
        // shows its own message for the first failing check.
        submit.setOnClickListener(v -> {
            if (isValidInputs())
                insertForVideoKyc();
        });
    }

    /**
     * Posting through a Handler defers the status query until the current resume pass has
     * finished. The flag is cleared at once, so later resumes (returning from the camera, the
     * gallery or a dialog) do not repeat the query unless insertForVideoKyc sets it again.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (checkKycStatus) {
            new Handler().post(this::getKycStatus);
            checkKycStatus = false;
        }
    }

    /**
     * Opens a date picker, pre-selected from the dob text. That text is expected in the form
     * makeDate writes, three slash-separated numbers in day/month/year order. For example,
     * "05/03/1990" gives dd 5, mm 2 (the picker's zero-based month) and yy 1990.
     */
    private void openDatePicker() {

        Calendar today = Calendar.getInstance();

        int dd = today.get(Calendar.DAY_OF_MONTH);
        int mm = today.get(Calendar.MONTH);
        int yy = today.get(Calendar.YEAR);

        String DOBs = dob.getText().toString();

        if (!DOBs.equals("")) {
            String[] bits = DOBs.split("/");
            dd = Integer.parseInt(bits[0]);
            mm = Integer.parseInt(bits[1]) - 1;
            yy = Integer.parseInt(bits[2]);
        }

        // Start at the entered DOB, or today if none
        DatePickerDialog dialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        dob.setText(makeDate(dayOfMonth, monthOfYear, year));
                    }
                }, yy, mm, dd);

        // Capping at today keeps a future date of birth from being picked.
        dialog.setMaxDate(today);
        dialog.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Builds the permission list by API level: camera plus storage read/write below API 33, camera
     * plus READ_MEDIA_IMAGES from 33 on. If any one is missing, the whole list is requested and
     * the method returns. onRequestPermissionsResult calls it again once all are granted. With
     * everything granted, it shows a two-item chooser titled with TYPE.
     */
    private void openUserImageDialog() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        String[] items = permissions.toArray(new String[permissions.size()]);
        for (String permission : permissions) {
            int permissionCheck = this.checkSelfPermission(permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(items, PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }

        // Item order is significant: position 0 takes a photo and position 1 opens the gallery,
        // matching the checks in the click listener below.
        String[] profilePhoto = {
                "Take Photo",
                "Choose from Library"};

        // Icons are matched to items by index, so this array must stay parallel to profilePhoto.
        int[] itemImages = {
                R.drawable.ic_distributor,
                R.drawable.ic_calender};

        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(TYPE);

        bingoAlertDialog.setItems(profilePhoto, new AdapterView.OnItemClickListener() {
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

        bingoAlertDialog.setItemsImage(itemImages);

        bingoAlertDialog.show(getSupportFragmentManager(), null);

    }

    /**
     * Checks camera permission again, because this method is also reached from the camera
     * permission result. It creates a temp file and passes its FileProvider Uri as EXTRA_OUTPUT,
     * so the camera app writes the full image there. The result returns under REQUEST_FOR_CAMERA.
     */
    private void newTakePictureIntent() {
        String[] items = new String[1];
        items[0] = Manifest.permission.CAMERA;
        int permissionCheck = this.checkSelfPermission(Manifest.permission.CAMERA);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            this.requestPermissions(items, PERMISSIONS_REQUEST_CAMERA);
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Resetting to null means a failed file creation leaves no earlier file behind, and the
        // capture intent is not launched.
        file = null;
        try {
            try {
                this.file = CreateDirectoryForImage(TYPE);
            } catch (IOException ex) {
                Log.e(TAG, "newTakePictureIntent: " + ex.toString());
                Toast.makeText(getApplicationContext(), "Unable to create image file", Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (file != null) {

                Uri photoURI = this.GetUri(file);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_FOR_CAMERA);
            }
        } catch (Exception e) {
            // Any other failure here, such as no app able to handle the capture intent, is
            // reported as the camera not being supported.
            Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // After a camera capture the image is in the stored file, so passing a null Uri selects
        // the file-stream upload path.
        if (requestCode == REQUEST_FOR_CAMERA && resultCode == RESULT_OK) {

            Log.e(TAG, "onActivityResult: On Captured image path :- " + file.getAbsolutePath());
            InsertImageOnLive(file, appManager.getUserID(), null);
        }
        // For a gallery pick the chosen content Uri is passed on. A non-null Uri makes
        // InsertImageOnLive send from the Uri, and that path does not read the file argument.
        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESULT_OK) {
            if (data != null) {
                Uri filePath = data.getData();
                InsertImageOnLive(file, appManager.getUserID(), filePath);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates a uniquely named empty file in the app's external Pictures directory. Its name is
     * the type as prefix, a generated middle part and ".jpg". File.createTempFile rejects prefixes
     * shorter than three characters, which none of the four type names are.
     */
    private File CreateDirectoryForImage(String TYPE) throws IOException {
        String prefix = TYPE;
        String suffix = ".jpg";
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(prefix, suffix, dir);
        return image;
    }

    private Uri GetUri(File image) {
        Uri imageUri;
        // The authority string has to match the FileProvider authority the app declares, or
        // getUriForFile throws IllegalArgumentException.
        imageUri = FileProvider.getUriForFile(this, "com.cytezo.paybingo.provider", image);
        Log.e(TAG, "GetUri: > M");
        return imageUri;
    }

    /**
     * Starts an image pick from the shared image collection, wrapped in a chooser. The pick
     * returns under REQUEST_FOR_SELECT. If starting fails, the user gets a toast instead.
     */
    private void OpenGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_FOR_SELECT);
        } catch (Exception e) {
            Log.e(TAG, "OpenGallery: " + e.toString());
            Toast.makeText(this, "Whoops - your device doesn't support gallery!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The upload name is userID + "_" + TYPE, the same stem the preload and reload URLs use before
     * ".jpg". TYPE picks which loading overlay the uploader gets. The camera path opens a stream
     * on the captured file, and the gallery path hands over the Uri. This activity, which
     * implements OnUploadingComplete, is passed to the uploader.
     */
    private void InsertImageOnLive(File file, String RetailerRid, Uri filePath) {
        try {
            FileInputStream fin;
            // TYPE is read from the field when the upload starts, not when the capture began, so
            // it depends on the value restored in onCreate after recreation.
            HttpUploader httpUploader = new HttpUploader(webServices.uploadMerchantImageUrl, RetailerRid + "_" + TYPE, "Created By Server", this);
            if (TYPE.equals("Establishment")) {
                if (filePath == null) {
                    String path = file.getAbsolutePath();
                    fin = new FileInputStream(path);
                    httpUploader.Send_Now_Kyc(fin, shopPhoto_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(shopPhoto_loading, this, TYPE, this, filePath);
                }
            } else if (TYPE.equals("ProprietorAadhar")) {
                if (filePath == null) {
                    String path = file.getAbsolutePath();
                    fin = new FileInputStream(path);
                    httpUploader.Send_Now_Kyc(fin, aadhaarPhoto_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(aadhaarPhoto_loading, this, TYPE, this, filePath);
                }
            } else if (TYPE.equals("ProprietorAadhar1")) {
                if (filePath == null) {
                    String path = file.getAbsolutePath();
                    fin = new FileInputStream(path);
                    httpUploader.Send_Now_Kyc(fin, aadhaarPhoto1_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(aadhaarPhoto1_loading, this, TYPE, this, filePath);
                }
            } else if (TYPE.equals("ProprietorPan")) {
                if (filePath == null) {
                    String path = file.getAbsolutePath();
                    fin = new FileInputStream(path);
                    httpUploader.Send_Now_Kyc(fin, panCard_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(panCard_loading, this, TYPE, this, filePath);
                }
            }
        } catch (Exception e) {
            // Reached, for example, when the captured file cannot be opened. The matching flag
            // stays false, so validation still asks for this document.
            Toast.makeText(this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : " + e.toString());
        }

    }

    /**
     * Branches on the type argument, not the field. On success it reloads the server copy with a
     * fresh millis query and no caching, so the new image replaces the old one on screen. It then
     * sets that document's flag. On failure only a toast is shown and all flags keep their values.
     */
    @Override
    public void onProfilePicUploaded(Boolean success, String type) {
        if (success) {
            String milli = appManager.getCurrentMilli();
            if (type.equals("Establishment")) {
                picasso.invalidate(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_Establishment.jpg?" + milli);
                picasso.load(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_Establishment.jpg?" + milli)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(shopPhoto_iv);
                isShopPhotoUploaded = true;
            } else if (type.equals("ProprietorAadhar")) {
                picasso.invalidate(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorAadhar.jpg?" + milli);
                picasso.load(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorAadhar.jpg?" + milli)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(aadhaarPhoto_iv);
                isAadhaarPhotoUploaded = true;
            } else if (type.equals("ProprietorAadhar1")) {
                picasso.invalidate(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorAadhar1.jpg?" + milli);
                picasso.load(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorAadhar1.jpg?" + milli)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(aadhaarPhoto1_iv);
                isAadhaarPhotoUploaded1 = true;
            } else if (type.equals("ProprietorPan")) {
                picasso.invalidate(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorPan.jpg?" + milli);
                picasso.load(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorPan.jpg?" + milli)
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

    /**
     * Keeps the pending document type and capture path across recreation. onCreate reads them back
     * under the same keys.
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
     * Handles two request codes. For the storage/media list, the chooser reopens only when every
     * result is granted. For the camera code, a grant launches the capture and a denial asks
     * again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantRecults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantRecults);
        if (requestCode == PERMISSIONS_REQUEST_WRITE) {
            // Every result must be granted before the dialog is reopened.
            if (allGranted(grantRecults)) {
                openUserImageDialog();
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            // The returned permission and result arrays are index-aligned. Only the CAMERA entry
            // is acted on.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantRecults[i];
                if (permission.equals(Manifest.permission.CAMERA)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        newTakePictureIntent();
                    } else {
                        // A denial immediately requests the camera permission again, so the
                        // capture cannot go ahead until it is granted.
                        this.requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
                    }
                }
            }

        }
    }

    /**
     * The picker gives a zero-based month, hence the +1. For example, (5, 2, 1990) gives
     * "05/03/1990", which is ten characters. That fits the dob length check in isValidInputs and
     * the split in openDatePicker.
     */
    private String makeDate(int dd, int mm, int yy) {
        return String.format("%02d", dd) + "/" + String.format("%02d", (mm + 1)) + "/" + String.format("%02d", yy);
    }

    /**
     * Runs the checks in a fixed order, stops at the first failure and shows its message. Text
     * checks run only when checkAllInputs is set, photo checks only when isPhotoRequired is set,
     * and the network check runs last in every case. The text checks look only at lengths.
     */
    private boolean isValidInputs() {
        hideSoftKeyBoard();

        if (checkAllInputs) {

            if (firstName.getText().toString().length() < 2) {
                showSnackBar("Please enter your first name.", mainLayout);
                return false;
            }

            if (lastName.getText().toString().length() < 2) {
                showSnackBar("Please enter your last name.", mainLayout);
                return false;
            }

            if (companyName.getText().toString().length() < 5) {
                showSnackBar("Please enter your company name.", mainLayout);
                return false;
            }

            // The mobile number must be exactly ten characters, the same length at which its
            // watcher hides the keyboard.
            if (mobileNumber.getText().toString().length() != 10) {
                showSnackBar("Please enter valid mobile number.", mainLayout);
                return false;
            }

            if (emailID.getText().toString().length() < 5) {
                showSnackBar("Please enter email address.", mainLayout);
                return false;
            }

            // Exactly ten characters, the length makeDate produces for a four-digit year.
            if (dob.getText().toString().length() != 10) {
                showSnackBar("Please choose your DOB.", mainLayout);
                return false;
            }

            // The pin code must be exactly six characters.
            if (aadhaarPinCode.getText().toString().length() != 6) {
                showSnackBar("Please enter valid PinCode.", mainLayout);
                return false;
            }

            if (aadhaarAddress.getText().toString().length() < 5) {
                showSnackBar("Please enter shop address.", mainLayout);
                return false;
            }

        }

        // Each uploaded flag comes either from the startup preload of an existing server image or
        // from a successful upload in this session.
        if (isPhotoRequired) {

            if (!isShopPhotoUploaded) {
                showSnackBar("Please upload Photo of the establishment/Shop.", mainLayout);
                return false;
            }

            if (!isAadhaarPhotoUploaded) {
                showSnackBar("Please upload Proprietor Aadhar card (Front).", mainLayout);
                return false;
            }

            if (!isAadhaarPhotoUploaded1) {
                showSnackBar("Please upload Proprietor Aadhar card (Back).", mainLayout);
                return false;
            }

            if (!isPanCardUploaded) {
                showSnackBar("Please upload Shop/Proprietor PAN card.", mainLayout);
                return false;
            }

        }

        // Checked last, so a form that is otherwise invalid reports its field problem before any
        // connection problem.
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            return false;
        }

        return true;
    }

    /**
     * Queries the KYC status with the user key, TPin and user ID. An exception in DoOnBackground
     * becomes an "Error:" string, so PostProcess handles it through the same prefix checks as a
     * server reply.
     */
    private void getKycStatus() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {

                    WebServices webServices = new WebServices(getApplicationContext());

                    return webServices.checkVideoKycStatus1(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID());

                } catch (Exception e) {
                    return "Error:" + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getKycStatus : " + result);

                // Results are matched in order: an "Error" prefix, the exact "Invalid TPin" and
                // "Invalid Input" texts, a "COMMERROR" prefix, then a "No" prefix, which leaves
                // the screen as it is. Anything else is parsed as JSON.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to get your details!", mainLayout);

                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);

                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);

                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.startsWith("No")) {

                } else {
                    setDataFromJSON(result);
                }

            }
        }).execute();
    }

    /**
     * A status of "0" shows the description and closes the screen. Otherwise the "KYC" value
     * decides: "-1" prefills the form, "1" reports submission and closes, and "0" lets the
     * description pick a panel. A missing key or a reply that is not JSON throws, and is caught
     * below with a closing error dialog.
     */
    private void setDataFromJSON(String result) {
        try {

            JSONObject object = new JSONObject(result);
            String status = object.getString("status");
            if (status.equals("0")) {
                showErrorDialogWithClick("Error", object.getString("description"), (view, dialog) -> {
                    dialog.dismiss();
                    finish();
                });
            } else {
                if (object.getString("KYC").equals("-1")) {
                    firstName.setText(object.getString("firstname"));
                    lastName.setText(object.getString("lastname"));
                    mobileNumber.setText(object.getString("mobileNumber"));
                    emailID.setText(object.getString("email"));
                    companyName.setText(object.getString("shopName"));
                    dob.setText(object.getString("dob"));
                    alterMobile.setText(object.getString("alternativeMobile"));
                    aadhaarPinCode.setText(object.getString("pinCode"));
                    aadhaarAddress.setText(object.getString("address"));

                    String isAEPS = object.getString("isAepsFilled");
                    // Photos are required for a new retailer (isNewRetailer "1") or when
                    // isAepsFilled is "0". Otherwise isPhotoRequired keeps its earlier value and
                    // the image section is hidden.
                    if (object.getString("isNewRetailer").equals("1")) {
                        isPhotoRequired = true;
                    } else if (isAEPS.equals("0")) {
                        isPhotoRequired = true;
                    }

                    // Empty remarks show only the care message. Non-empty remarks show the warning
                    // panel with the remarks, plus the important note.
                    if (object.getString("remarks").equals("")) {
                        careMsg.setVisibility(View.VISIBLE);
                    } else {
                        warningLayout.setVisibility(View.VISIBLE);
                        warningRemarks.setText(object.getString("remarks"));
                        importantNote.setVisibility(View.VISIBLE);
                    }

                    if (!isPhotoRequired) {
                        imagesLayout.setVisibility(View.GONE);
                    }

                } else if (object.getString("KYC").equals("1")) {
                    showErrorDialogWithClick("Congratulations!",
                            "Your Video KYC has been submitted successfully and in progress for approval."
                            , (view, dialog) -> {
                                dialog.dismiss();
                                finish();
                            });
                } else if (object.getString("KYC").equals("0")) {

                    // PENDING, APPROVED and HOLD each replace the form with their own panel. HOLD
                    // also shows the server's remarks.
                    if (object.getString("description").equals("PENDING")) {
                        kycFormLayout.setVisibility(View.GONE);
                        pendingLayout.setVisibility(View.VISIBLE);
                    } else if (object.getString("description").equals("APPROVED")) {
                        kycFormLayout.setVisibility(View.GONE);
                        approvedLayout.setVisibility(View.VISIBLE);
                    } else if (object.getString("description").equals("HOLD")) {
                        kycFormLayout.setVisibility(View.GONE);
                        holdLayout.setVisibility(View.VISIBLE);
                        holdRemarks.setText(object.getString("remarks"));
                    } else if (object.getString("description").equals("CORRECTION1")) {
                        warningLayout.setVisibility(View.VISIBLE);
                        warningRemarks.setText(object.getString("remarks"));
                        kycInputsLayout.setVisibility(View.GONE);
                        isPhotoRequired = true;
                        checkAllInputs = false;
                    } else if (object.getString("description").equals("CORRECTION2") || object.getString("description").equals("CORRECTION3")) {
                        warningLayout.setVisibility(View.VISIBLE);
                        warningRemarks.setText(object.getString("remarks"));
                        kycInputsLayout.setVisibility(View.GONE);
                        imagesLayout.setVisibility(View.GONE);
                        submit.setVisibility(View.GONE);
                        completeKYCBtn.setVisibility(View.VISIBLE);
                        completeKYCBtn.setOnClickListener(v -> {
                            try {
                                String KYCLINK = object.getString("LINK");
                                openBrowser(KYCLINK);
                                finish();
                            } catch (Exception e) {
                                showErrorDialog("Error", "Chrome browser not found!");
                            }
                        });
                    }

                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setDataFromJSON: " + e.toString());
            showErrorDialogWithClick("Error", "Unable to read status from server", (view, dialog) -> {
                dialog.dismiss();
                finish();
            });
        }
    }

    /**
     * Field texts are copied in PreProcess, so DoOnBackground works from fixed strings rather than
     * reading the views. Exceptions become an "Error:" string that PostProcess handles like any
     * other reply.
     */
    private void insertForVideoKyc() {
        new MyAsyncTask(new MyAsyncTaskListner() {

            String FIRSTNAME, LASTNAME, COMPANYNAME, DOB, MOBILENO, ALTERNATEMOBILE, PINCODE, ADDRESS, EMAILID;

            @Override
            public void PreProcess() {
                loadingDialog.show();
                FIRSTNAME = firstName.getText().toString();
                LASTNAME = lastName.getText().toString();
                COMPANYNAME = companyName.getText().toString();
                MOBILENO = mobileNumber.getText().toString();
                ALTERNATEMOBILE = alterMobile.getText().toString();
                EMAILID = emailID.getText().toString();
                DOB = dob.getText().toString();
                PINCODE = aadhaarPinCode.getText().toString();
                ADDRESS = aadhaarAddress.getText().toString();
            }

            @Override
            public String DoOnBackground() {
                try {

                    WebServices webServices = new WebServices(getApplicationContext());

                    return webServices.InsertVideoKyc1(appManager.getUserKey(), appManager.getTPin(), FIRSTNAME, LASTNAME,
                            DOB, MOBILENO, ALTERNATEMOBILE, EMAILID, COMPANYNAME, PINCODE, ADDRESS, appManager.getUserID());

                } catch (Exception e) {
                    return "Error:" + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from insertForVideoKyc : " + result);

                if (result.startsWith("Error")) {
                    showSnackBar("Unable to insert your details! Please try again later.", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.startsWith("100")) {
                    String KYCLINK = result.substring(3);
                    try {
                        openBrowser(KYCLINK);
                        checkKycStatus = true;
                    } catch (Exception e) {
                        showErrorDialog("Error", "Chrome browser not found!");
                    }
                } else if (result.startsWith("101")) {
                    kycFormLayout.setVisibility(View.GONE);
                    pendingLayout.setVisibility(View.VISIBLE);
                } else {
                    // Any reply matching none of the known forms is shown to the user as it
                    // stands.
                    showErrorDialog("Error", result);
                }

            }
        }).execute();
    }

    /**
     * Opens the URL with ACTION_VIEW restricted by setPackage to one browser package. If that
     * package is missing, startActivity throws ActivityNotFoundException, which both callers
     * catch. FLAG_ACTIVITY_NEW_TASK starts the browser in its own task.
     */
    private void openBrowser(String url) {
        Intent in = new Intent(Intent.ACTION_VIEW);
        in.setData(Uri.parse(url));
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.setPackage("com.android.chrome");
        startActivity(in);
    }
}
