/*
 * Collects a retailer's KYC form (personal details, an Aadhaar address and a shop address)
 * together with five document images, and submits them to the server. On start it shows any images
 * already on the server for the stored user ID, then fetches saved details 500 ms later to prefill
 * the form. Tapping an image slot sets TYPE, checks runtime permissions and offers camera or
 * gallery. The chosen image is uploaded through HttpUploader, and onProfilePicUploaded reloads
 * that slot. TYPE, the capture file and the five uploaded flags are the state shared across these
 * steps, and submit is only sent once validation sees all five flags set.
 */
package com.cytezo.paybingo.Retailer.Aeps;

import android.Manifest;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnUploadingComplete so that HttpUploader can report each finished upload back through
 * onProfilePicUploaded, using the TYPE string it was given as the id.
 */
public class AepsKycActivity extends MyAppCompatActivity implements OnUploadingComplete {
    private String TAG = "AepsKycActivity ";
    private LoadingDialog loadingDialog;
    private WebServices webServices;
    private AppManager appManager;
    private Picasso picasso;
    private LinearLayout mainLayout;
    private Boolean isUpdate = false;
    private EditText firstName, middleName, lastName, companyName, mobileNumber, alterMobile, emailID, dob,
            pan, aadhaarDistrict, aadhaarAddress, aadhaarCity, aadhaarPinCode, shopDistrict, shopAddress, shopCity,
            shopPinCode;
    private Spinner aadhaarState, shopState;
    private Button submit, cancel;
    private TextView warningRemarks;
    private LinearLayout warningLayout;
    private CheckBox copyDetailsCheckBox;

    private ImageView shopPhoto_iv, propPhoto_iv, aadhaarPhoto_iv, panCard_iv, aadhaarPhoto1_iv;
    private RelativeLayout aadhaarPhoto1_loading, shopPhoto_loading, propPhoto_loading, aadhaarPhoto_loading,
            panCard_loading;
    /**
     * Despite its name, this request code covers the whole media permission set asked for in
     * openUserImageDialog, including CAMERA and, on newer APIs, READ_MEDIA_IMAGES.
     */
    private Integer PERMISSIONS_REQUEST_WRITE = 100;
    private Integer REQUEST_FOR_CAMERA = 101;
    private Integer REQUEST_FOR_SELECT = 102;
    /**
     * Holds the slot the next camera or gallery result belongs to. It forms the upload name as
     * userID_TYPE, which is the same name the server image URL is built from. Click handlers must
     * set it before the dialog opens, because the result arrives later through onActivityResult.
     */
    private String TYPE = "SAMPLE"; // SAMPLE,Establishment,Proprietor,ProprietorAadhar,ProprietorPan,ProprietorAadhar1
    /**
     * Each flag turns true when the server copy of that slot loads in onCreate or an upload
     * reports success. isValidInputs refuses to submit until all five are true, and nothing ever
     * sets them back to false.
     */
    private boolean isShopPhotoUploaded = false, isProprietorPhotoUploaded = false, isAadhaarPhotoUploaded = false,
            isPanCardUploaded = false, isAadhaarPhotoUploaded1 = false;
    /**
     * Written before the camera starts and saved in onSaveInstanceState, so the capture path
     * survives the activity being destroyed while the camera app is in front.
     */
    private File file; // temp file for the captured image
    /**
     * Separate from PERMISSIONS_REQUEST_WRITE so onRequestPermissionsResult can tell the
     * camera-only request from newTakePictureIntent apart from the full media set.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 99;
    /**
     * Filled from the REMARKS intent extra when one is passed; otherwise it stays empty and the
     * warning layout stays hidden.
     */
    private String REMARKS = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A camera or gallery result can reach a recreated screen, so the image type and the
        // capture file come back from the saved state.
        if (savedInstanceState != null) {
            TYPE = savedInstanceState.getString("TYPE");
            file = (File) savedInstanceState.getSerializable("file");
        }
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        mainLayout = findViewById(R.id.mainLayout);
        webServices = new WebServices(this);
        picasso = Picasso.with(this);
        warningLayout = findViewById(R.id.warningLayout);
        firstName = findViewById(R.id.firstName);
        middleName = findViewById(R.id.middleName);
        lastName = findViewById(R.id.lastName);
        companyName = findViewById(R.id.companyName);
        mobileNumber = findViewById(R.id.mobile);
        alterMobile = findViewById(R.id.alterMobile);
        emailID = findViewById(R.id.email);
        dob = findViewById(R.id.dateOfBirth);
        pan = findViewById(R.id.panCard);
        aadhaarDistrict = findViewById(R.id.aadhaarDistrict);
        aadhaarAddress = findViewById(R.id.aadhaarAddress);
        aadhaarCity = findViewById(R.id.aadhaarCity);
        aadhaarPinCode = findViewById(R.id.aadhaarPinCode);
        shopDistrict = findViewById(R.id.shopDistrict);
        shopAddress = findViewById(R.id.shopAddress);
        shopCity = findViewById(R.id.shopCity);
        shopPinCode = findViewById(R.id.shopPinCode);
        aadhaarState = findViewById(R.id.adhaarState);
        shopState = findViewById(R.id.shopState);
        copyDetailsCheckBox = findViewById(R.id.copyDetailsCheckBox);

        warningRemarks = findViewById(R.id.warningRemarks);

        // files images
        shopPhoto_iv = findViewById(R.id.shopPhoto_iv);
        shopPhoto_loading = findViewById(R.id.shopPhoto_loading);
        propPhoto_iv = findViewById(R.id.propPhoto_iv);
        propPhoto_loading = findViewById(R.id.propPhoto_loading);
        aadhaarPhoto_iv = findViewById(R.id.aadhaarPhoto_iv);
        aadhaarPhoto_loading = findViewById(R.id.aadhaarPhoto_loading);
        panCard_iv = findViewById(R.id.panCard_iv);
        panCard_loading = findViewById(R.id.panCard_loading);
        aadhaarPhoto1_iv = findViewById(R.id.aadhaarPhoto1_iv);
        aadhaarPhoto1_loading = findViewById(R.id.aadhaarPhoto1_loading);

        submit = findViewById(R.id.submit);
        cancel = findViewById(R.id.cancel);

        // show remarks ( if has any )
        if (getIntent().getStringExtra("REMARKS") != null) {
            warningLayout.setVisibility(View.VISIBLE);
            REMARKS = getIntent().getStringExtra("REMARKS");
            // The remark is wrapped in HTML so that Html.fromHtml can render the "Remarks:" label
            // in bold ahead of the text.
            String remarks = "<p><b>Remarks: </b>" + REMARKS + "</p>";
            warningRemarks.setText(Html.fromHtml(remarks, Html.FROM_HTML_MODE_COMPACT));
        }

        // Hides the keyboard as soon as the field reaches exactly 10 characters, the same length
        // isValidInputs requires for the mobile number. The other two watcher callbacks do
        // nothing.
        mobileNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mobileNumber.getText().toString().length() == 10) {
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rule as the main mobile field: the keyboard closes at 10 characters. The alternate
        // number is never length-checked on submit, though.
        alterMobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (alterMobile.getText().toString().length() == 10) {
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // open date picker to select dob
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });

        // Each of the five image slots sets TYPE to its own name before opening the dialog.
        // openUserImageDialog, InsertImageOnLive and onProfilePicUploaded all branch on that
        // value.
        shopPhoto_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TYPE = "Establishment";
                openUserImageDialog();
            }
        });
        propPhoto_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TYPE = "Proprietor";
                openUserImageDialog();
            }
        });
        aadhaarPhoto_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TYPE = "ProprietorAadhar";
                openUserImageDialog();
            }
        });
        aadhaarPhoto1_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TYPE = "ProprietorAadhar1";
                openUserImageDialog();
            }
        });
        panCard_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TYPE = "ProprietorPan";
                openUserImageDialog();
            }
        });

        // With a user ID present, each slot tries to load userID_TYPE.jpg from the uploaded-image
        // URL. A successful load shows that the document is already on the server. With an empty
        // ID, no image is loaded and every flag stays false.
        if (!appManager.getUserID().equals("")) {
            // One timestamp serves all five URLs. Appending it as a query string makes each URL
            // new, and together with invalidate and the NO_CACHE memory and network policies this
            // forces a fresh download instead of a cached copy of an older image.
            String timeStamp = appManager.getCurrentMilli();
            picasso.invalidate(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_Establishment.jpg?" + timeStamp);
            picasso.load(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_Establishment.jpg?" + timeStamp).
                    error(R.drawable.bingo_logo).
                    memoryPolicy(MemoryPolicy.NO_CACHE).
                    networkPolicy(NetworkPolicy.NO_CACHE).
                    placeholder(R.drawable.bingo_logo).
                    into(shopPhoto_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            // A load that succeeds counts as already uploaded, so the user need
                            // not upload this document again. On error the bingo_logo drawable is
                            // shown and the flag stays false.
                            isShopPhotoUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });

            picasso.invalidate(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_Proprietor.jpg?" + timeStamp);
            picasso.load(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_Proprietor.jpg?" + timeStamp).
                    error(R.drawable.bingo_logo).
                    memoryPolicy(MemoryPolicy.NO_CACHE).
                    networkPolicy(NetworkPolicy.NO_CACHE).
                    placeholder(R.drawable.bingo_logo).
                    into(propPhoto_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isProprietorPhotoUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });

            picasso.invalidate(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorAadhar.jpg?" + timeStamp);
            picasso.load(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorAadhar.jpg?" + timeStamp).
                    error(R.drawable.bingo_logo).
                    memoryPolicy(MemoryPolicy.NO_CACHE).
                    networkPolicy(NetworkPolicy.NO_CACHE).
                    placeholder(R.drawable.bingo_logo).
                    into(aadhaarPhoto_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isAadhaarPhotoUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });

            picasso.invalidate(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorAadhar1.jpg?" + timeStamp);
            picasso.load(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorAadhar1.jpg?" + timeStamp).
                    error(R.drawable.bingo_logo).
                    memoryPolicy(MemoryPolicy.NO_CACHE).
                    networkPolicy(NetworkPolicy.NO_CACHE).
                    placeholder(R.drawable.bingo_logo).
                    into(aadhaarPhoto1_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isAadhaarPhotoUploaded1 = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });

            picasso.invalidate(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorPan.jpg?" + timeStamp);
            picasso.load(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorPan.jpg?" + timeStamp).
                    error(R.drawable.bingo_logo).
                    memoryPolicy(MemoryPolicy.NO_CACHE).
                    networkPolicy(NetworkPolicy.NO_CACHE).
                    placeholder(R.drawable.bingo_logo).
                    into(panCard_iv, new Callback() {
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
        // Submission happens only when every check in isValidInputs passes. Otherwise that method
        // has already shown a snackbar for the first failing field.
        submit.setOnClickListener(v -> {
            if (isValidInputs()) {
                insertForAepsKyc();
            }
        });

        // The stored KYC details are fetched 500 ms after onCreate, unless the screen is finishing by then.
        new Handler().postDelayed(() -> {
            if (!isFinishing()) getAEPSKyc();
        }, 500);

        // Copying happens only when the box becomes checked. Unchecking it leaves the copied shop
        // fields as they are. Edits made to the Aadhaar fields after checking are not mirrored.
        copyDetailsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    copyAadhaarDetailsToShop();
                }
            }
        });

    }

    /**
     * Copies the state by spinner position, so it relies on both spinners listing the states in
     * the same order. The text fields are copied as they read at this moment.
     */
    private void copyAadhaarDetailsToShop() {
        shopState.setSelection(aadhaarState.getSelectedItemPosition());
        shopDistrict.setText(aadhaarDistrict.getText());
        shopCity.setText(aadhaarCity.getText());
        shopPinCode.setText(aadhaarPinCode.getText());
        shopAddress.setText(aadhaarAddress.getText());
    }

    /**
     * Opens the picker on today's date, or on the date already in the field. That text is only
     * ever written as dd/MM/yyyy, by makeDate or setDataFromJSON. For example "05/08/1990" splits
     * into day 5, month index 7 (8 minus 1, since the picker counts months from 0) and year 1990.
     */
    private void openDatePicker() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        String dobTxt = dob.getText().toString();
        if (!dobTxt.equals("")) {
            String arrDob[] = dobTxt.split("/");
            mDay = Integer.parseInt(arrDob[0]);
            mMonth = Integer.parseInt(arrDob[1]) - 1;
            mYear = Integer.parseInt(arrDob[2]);
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                dob.setText(makeDate(dayOfMonth, monthOfYear, year));
            }
        }, mYear, mMonth, mDay);
        // c still holds the current date, so days after today cannot be picked as a date of birth.
        datePickerDialog.setMaxDate(c);
        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Builds the permissions needed to capture or pick an image. Below API 33 (TIRAMISU) that is
     * camera plus external storage read and write; from 33 on it is camera plus READ_MEDIA_IMAGES.
     * Only when all are granted does it show the Take Photo / Choose from Library dialog.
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

        // requestPermissions takes a String array, so the list is copied into one of exactly its
        // size.
        String[] permissionArray = new String[permissions.size()];//Convert to String array, as runtime permission required array of string.
        permissionArray = permissions.toArray(permissionArray);  //Converting ArrayList to Simple String array

        // A single missing permission is enough to request the whole set again and stop.
        // onRequestPermissionsResult calls this method once more after a grant, and that call
        // re-checks everything.
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                requestPermissions(
                        permissionArray,
                        PERMISSIONS_REQUEST_WRITE
                );
                return;
            }
        }

        // Position 0 starts the camera and position 1 the gallery, matching the which values in
        // the click handler below. The images array supplies one icon per item, in the same order.
        String[] items = new String[]{"Take Photo", "Choose from Library"};
        int[] images = new int[]{R.drawable.ic_distributor, R.drawable.ic_calender};
        final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        // The dialog title is the raw TYPE value, for example "ProprietorAadhar1".
        bingoAlertDialog.setTitle(TYPE);
        bingoAlertDialog.setItems(items, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int which, long arg3) {
                if (which == 0)
                    newTakePictureIntent();
                if (which == 1)
                    OpenGallery();
                bingoAlertDialog.dismiss();
            }
        });

        bingoAlertDialog.setItemsImage(images);
        bingoAlertDialog.show(getSupportFragmentManager(), null);

    }

    /**
     * Re-checks CAMERA on its own, because the camera result handler calls this method directly.
     * The camera app is given a content URI for a fresh temp file through EXTRA_OUTPUT, so the
     * full image lands in that file. The result intent therefore carries nothing onActivityResult
     * needs. If the temp file cannot be created, no camera is launched and nothing is shown to the
     * user.
     */
    private void newTakePictureIntent() {
        final String permissions[] = new String[]{Manifest.permission.CAMERA};
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, PERMISSIONS_REQUEST_CAMERA);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            try {
                // Cleared first so that a failed createTempFile cannot leave the path of an
                // earlier capture in place to be uploaded.
                file = null;
                try {
                    file = CreateDirectoryForImage(TYPE); // make new file
                } catch (IOException ex) {
                    // Error occurred while creating the File
                }
                if (file != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, GetUri(file));
                    startActivityForResult(takePictureIntent, REQUEST_FOR_CAMERA);
                }
            } catch (Exception er) {
                Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Receives the image from the camera or the gallery and uploads it
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera wrote into file, which onCreate restores from saved state if the activity was
        // recreated. Upload is given no URI, so InsertImageOnLive streams from the file path.
        if (requestCode == REQUEST_FOR_CAMERA && resultCode == RESULT_OK) {
            Log.e(TAG, "onActivityResult: On Captured image path :- " + file.getAbsolutePath());
            // upload the captured image
            InsertImageOnLive(file, appManager.getUserID(), null);
        }

        // A gallery pick returns its image as data.getData(). Passing that non-null URI makes
        // InsertImageOnLive take the URI upload path instead of reading file.
        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESULT_OK && data != null) {
            Uri m_url = data.getData();
            InsertImageOnLive(file, appManager.getUserID(), m_url);
        }
        // Passed on so the base class and any fragments still receive their own activity results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TYPE", TYPE);
        outState.putSerializable("file", file);
    }

    /**
     * Create a temp file for the image in the app's pictures folder
     */
    private File CreateDirectoryForImage(String photo) throws IOException {
        // TYPE becomes the temp-file prefix, and each TYPE value meets createTempFile's
        // three-character minimum. Java adds random digits between the prefix and ".jpg", so
        // repeated captures do not overwrite each other. The folder is the app's own external
        // pictures directory.
        return File.createTempFile(photo, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    /**
     * The authority string has to match a FileProvider declared for the app, or getUriForFile
     * throws IllegalArgumentException. The file also has to sit in a path that provider shares.
     */
    private Uri GetUri(File file) {
        Uri uri = FileProvider.getUriForFile(
                this,
                "com.cytezo.paybingo.provider",
                file);
        Log.e(TAG, "GetUri: > M");
        return uri;
    }

    /**
     * Asks for an image from the external media store through a chooser titled "Select Image". The
     * answer comes back to onActivityResult under REQUEST_FOR_SELECT.
     */
    private void OpenGallery() {

        try {
            Intent intent = new
                    Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(
                    intent, "Select Image"), REQUEST_FOR_SELECT);

        } catch (Exception er) {
            Log.e(TAG, "OpenGallery: " + er.toString());

            // Display error message if applicable
            Toast.makeText(
                    this,
                    "Whoops - your device doesn't support gallery!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads the captured file, or the picked image when uri is set, for the current TYPE
     **/
    private void InsertImageOnLive(File file, String id, Uri uri) {
        try {
            HttpUploader httpUploader = new HttpUploader(webServices.uploadMerchantImageUrl, id + "_" + TYPE, "Created By Server", this);
            if (TYPE.equals("Establishment")) {
                if (uri == null) {
                    String path = file.getAbsolutePath();
                    httpUploader.Send_Now_Kyc(new FileInputStream(path), shopPhoto_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(shopPhoto_loading, this, TYPE, this, uri);
                }
            } else if (TYPE.equals("Proprietor")) {
                if (uri == null) {
                    String path = file.getAbsolutePath();
                    httpUploader.Send_Now_Kyc(new FileInputStream(path), propPhoto_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(propPhoto_loading, this, TYPE, this, uri);
                }
            } else if (TYPE.equals("ProprietorAadhar")) {
                if (uri == null) {
                    String path = file.getAbsolutePath();
                    httpUploader.Send_Now_Kyc(new FileInputStream(path), aadhaarPhoto_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(aadhaarPhoto_loading, this, TYPE, this, uri);
                }
            } else if (TYPE.equals("ProprietorAadhar1")) {
                if (uri == null) {
                    String path = file.getAbsolutePath();
                    httpUploader.Send_Now_Kyc(new FileInputStream(path), aadhaarPhoto1_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(aadhaarPhoto1_loading, this, TYPE, this, uri);
                }
            } else if (TYPE.equals("ProprietorPan")) {
                if (uri == null) {
                    String path = file.getAbsolutePath();
                    httpUploader.Send_Now_Kyc(new FileInputStream(path), panCard_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(panCard_loading, this, TYPE, this, uri);
                }
            }

        } catch (Exception e) {
            Toast.makeText(this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : " + e.toString());
        }
    }


    /**
     * id is the TYPE string given to HttpUploader. On success the matching slot reloads from the
     * server with a new cache-busting timestamp, and its uploaded flag is set. The flag is set
     * right away, whether or not the reload itself succeeds. On failure only a toast is shown and
     * every flag keeps its value.
     */
    @Override
    public void onProfilePicUploaded(Boolean flag, String id) {
        if (flag) {
            String timeStamp = appManager.getCurrentMilli();
            if (id.equals("Establishment")) {
                picasso.invalidate(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_Establishment.jpg?" + timeStamp);
                picasso.load(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_Establishment.jpg?" + timeStamp).
                        error(R.drawable.bingo_logo).
                        memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.NO_CACHE).
                        placeholder(R.drawable.bingo_logo).
                        into(shopPhoto_iv);
                isShopPhotoUploaded = true;
            } else if (id.equals("Proprietor")) {
                picasso.invalidate(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_Proprietor.jpg?" + timeStamp);
                picasso.load(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_Proprietor.jpg?" + timeStamp).
                        error(R.drawable.bingo_logo).
                        memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.NO_CACHE).
                        placeholder(R.drawable.bingo_logo).
                        into(propPhoto_iv);
                isProprietorPhotoUploaded = true;
            } else if (id.equals("ProprietorAadhar")) {
                picasso.invalidate(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorAadhar.jpg?" + timeStamp);
                picasso.load(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorAadhar.jpg?" + timeStamp).
                        error(R.drawable.bingo_logo).
                        memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.NO_CACHE).
                        placeholder(R.drawable.bingo_logo).
                        into(aadhaarPhoto_iv);
                isAadhaarPhotoUploaded = true;
            } else if (id.equals("ProprietorAadhar1")) {
                picasso.invalidate(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorAadhar1.jpg?" + timeStamp);
                picasso.load(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorAadhar1.jpg?" + timeStamp).
                        error(R.drawable.bingo_logo).
                        memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.NO_CACHE).
                        placeholder(R.drawable.bingo_logo).
                        into(aadhaarPhoto1_iv);
                isAadhaarPhotoUploaded1 = true;
            } else if (id.equals("ProprietorPan")) {
                picasso.invalidate(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorPan.jpg?" + timeStamp);
                picasso.load(webServices.uploadedMerchantImageUrl + appManager.getUserID() + "_ProprietorPan.jpg?" + timeStamp).
                        error(R.drawable.bingo_logo).
                        memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.NO_CACHE).
                        placeholder(R.drawable.bingo_logo).
                        into(panCard_iv);
                isPanCardUploaded = true;
            }

        } else {
            Toast.makeText(this, "Unable to save your image.", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Must call super first so the base activity also sees permission results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the media set, only the first result is checked. Re-entering openUserImageDialog
        // re-checks every permission, so a partial grant simply triggers another request.
        if (requestCode == PERMISSIONS_REQUEST_WRITE) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openUserImageDialog();
            } else {

                /**
                 * Tell the user why the image cannot be taken
                 */
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
            }
        }

        // Results come in two parallel arrays: grantResults[i] belongs to permissions[i]. A
        // granted CAMERA starts the capture right away; a refused one makes the request again.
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

    /**
     * The picker's month counts from 0, so 1 is added. Day and month are padded to two digits;
     * %02d leaves a four-digit year as it is. For example (5, 7, 1990) gives "05/08/1990". That is
     * 10 characters, the length isValidInputs requires for the date of birth.
     */
    private String makeDate(int dayOfMonth, int monthOfYear, int year) {
        return String.format("%02d", dayOfMonth) + "/"
                + String.format("%02d", (monthOfYear + 1)) + "/"
                + String.format("%02d", year);
    }

    /**
     * Checks the fields in screen order and stops at the first failure, which shows one snackbar.
     * Lengths are measured on the raw text with no trimming, and the content itself is never
     * checked. So for example ten spaces pass the PAN check. The five image flags and network
     * availability come last.
     */
    private boolean isValidInputs() {
        hideSoftKeyBoard();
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
        if (mobileNumber.getText().toString().length() != 10) {
            showSnackBar("Please enter valid mobile number.", mainLayout);
            return false;
        }
        if (emailID.getText().toString().length() < 5) {
            showSnackBar("Please enter email address.", mainLayout);
            return false;
        }

        if (dob.getText().toString().length() != 10) {
            showSnackBar("Please choose your DOB.", mainLayout);
            return false;
        }
        if (pan.getText().toString().length() != 10) {
            showSnackBar("Please enter valid PAN Card.", mainLayout);
            return false;
        }

        // Position 0 counts as no choice made. It is also where getIndex falls back when a server
        // value matches no entry.
        if (aadhaarState.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose state for Aadhaar.", mainLayout);
            return false;
        }
        if (aadhaarDistrict.getText().toString().length() < 3) {
            showSnackBar("Please enter district for Aadhaar.", mainLayout);
            return false;
        }
        if (aadhaarCity.getText().toString().length() < 3) {
            showSnackBar("Please enter city for Aadhaar.", mainLayout);
            return false;
        }
        if (aadhaarPinCode.getText().toString().length() != 6) {
            showSnackBar("Please enter valid PinCode for Aadhaar.", mainLayout);
            return false;
        }
        if (aadhaarAddress.getText().toString().length() < 5) {
            showSnackBar("Please enter address for Aadhaar.", mainLayout);
            return false;
        }

        if (shopState.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose state for Shop.", mainLayout);
            return false;
        }
        if (shopDistrict.getText().toString().length() < 3) {
            showSnackBar("Please enter district for Shop.", mainLayout);
            return false;
        }
        if (shopCity.getText().toString().length() < 3) {
            showSnackBar("Please enter city for Shop.", mainLayout);
            return false;
        }
        if (shopPinCode.getText().toString().length() != 6) {
            showSnackBar("Please enter valid PinCode for Shop.", mainLayout);
            return false;
        }
        if (shopAddress.getText().toString().length() < 5) {
            showSnackBar("Please enter address for Shop.", mainLayout);
            return false;
        }
        if (!isShopPhotoUploaded) {
            showSnackBar("Please upload Photo of the establishment/Shop.", mainLayout);
            return false;
        }
        if (!isProprietorPhotoUploaded) {
            showSnackBar("Please upload Proprietor Photo.", mainLayout);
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
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            return false;
        }
        return true;
    }

    /**
     * Runs the fetch on a background thread between showing and dismissing the loading dialog. The
     * reply is kept in the result field, and doInBackground returns null. Replies are tested in
     * order: "Error", "Invalid TPin", "Invalid Input" and "COMMERROR" each show a message, and
     * anything starting with "No" is ignored silently. A reply starting with "100" carries the
     * record. Anything else, including an exception's toString text, is shown as a snackbar.
     */
    private void getAEPSKyc() {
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
                    result = new WebServices(getApplicationContext()).getAEPSKyc(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception er) {
                    result = er.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getAEPSKyc : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to get your details!", mainLayout);
                    return;
                }
                if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                    return;
                }
                if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                    return;
                }
                if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    return;
                }
                if (result.startsWith("No")) {
                    return;
                }

                // The first three characters are dropped before parsing. For example "100[{...}]"
                // becomes "[{...}]".
                if (result.startsWith("100")) {
                    result = result.substring(3);
                    setDataFromJSON(result);
                } else
                    showSnackBar(result, mainLayout);
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Fills the form from the first object of the JSON array. getString throws on any missing key,
     * and the empty catch then ends the filling at that point, so fields set earlier keep their
     * new values. DOB is handled last, so a bad date never blocks the other fields.
     */
    private void setDataFromJSON(String result) {
        try {
            JSONArray array = new JSONArray(result);
            JSONObject jsonObject = array.getJSONObject(0);
            firstName.setText(jsonObject.getString("FirstName"));
            middleName.setText(jsonObject.getString("MiddleName"));
            lastName.setText(jsonObject.getString("LastName"));
            companyName.setText(jsonObject.getString("CompanyName"));
            mobileNumber.setText(jsonObject.getString("MobileNumber"));
            alterMobile.setText(jsonObject.getString("AlternateMobile"));
            emailID.setText(jsonObject.getString("EmailID"));

            pan.setText(jsonObject.getString("IDCardNumber"));
            aadhaarPinCode.setText(jsonObject.getString("PinCode"));
            aadhaarDistrict.setText(jsonObject.getString("District"));
            // The state name is matched against the spinner items; a name that matches nothing
            // leaves position 0 selected.
            aadhaarState.setSelection(getIndex(aadhaarState, jsonObject.getString("State")));
            aadhaarCity.setText(jsonObject.getString("City"));
            aadhaarAddress.setText(jsonObject.getString("Address"));

            shopPinCode.setText(jsonObject.getString("ShopPinCode"));
            shopDistrict.setText(jsonObject.getString("ShopDistrict"));
            shopState.setSelection(getIndex(aadhaarState, jsonObject.getString("ShopState")));
            shopCity.setText(jsonObject.getString("ShopCity"));
            shopAddress.setText(jsonObject.getString("ShopAddress"));

            String dd = jsonObject.getString("DOB");
            // The date is read as yyyy-MM-dd'T'HH:mm and shown as dd/MM/yyyy. For example
            // "1990-08-05T00:00" becomes "05/08/1990". DateFormat.parse needs only this leading
            // part, so trailing seconds in the string are ignored.
            Date date11 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(dd);
            SimpleDateFormat format11 = new SimpleDateFormat("dd/MM/yyyy");
            String DOB = format11.format(date11);
            dob.setText(DOB);

        } catch (Exception er) {
        }
    }

    /**
     * Returns the first position whose item text equals myString, ignoring case, so "delhi"
     * matches "Delhi". When nothing matches it returns 0.
     */
    private int getIndex(Spinner spinner, String myString) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Reads every field in onPreExecute, because views may only be touched on the UI thread, and
     * then sends them from the background thread. STATEID and SHOPSTATE carry the selected spinner
     * item's text. The reply is handled like getAEPSKyc's, except that an exception text or any
     * reply other than the known codes simply shows as a snackbar.
     */
    private void insertForAepsKyc() {

        new AsyncTask<String, Integer, String>() {
            String result;
            String FIRSTNAME;
            String MIDDLENAME;
            String LASTNAME;
            String COMPANYNAME;
            String MOBILENO;
            String ALTERNATEMOBILE;
            String EMAILID;
            String DOB;
            String IDCARDNUMBER;
            String PINCODE;
            String DISTRICT;
            String STATEID;
            String CITYID;
            String ADDRESS;
            String SHOPPINCODE;
            String SHOPDISTRICT;
            String SHOPSTATE;
            String SHOPCITY;
            String SHOPADDRESS;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                // These values are captured once, so edits made while the request is running are
                // not sent.
                FIRSTNAME = firstName.getText().toString();
                MIDDLENAME = middleName.getText().toString();
                LASTNAME = lastName.getText().toString();
                COMPANYNAME = companyName.getText().toString();
                MOBILENO = mobileNumber.getText().toString();
                ALTERNATEMOBILE = alterMobile.getText().toString();
                EMAILID = emailID.getText().toString();
                DOB = dob.getText().toString();
                IDCARDNUMBER = pan.getText().toString();
                PINCODE = aadhaarPinCode.getText().toString();
                DISTRICT = aadhaarDistrict.getText().toString();
                STATEID = aadhaarState.getSelectedItem().toString();
                CITYID = aadhaarCity.getText().toString();
                ADDRESS = aadhaarAddress.getText().toString();
                SHOPPINCODE = shopPinCode.getText().toString();
                SHOPDISTRICT = shopDistrict.getText().toString();
                SHOPSTATE = shopState.getSelectedItem().toString();
                SHOPCITY = shopCity.getText().toString();
                SHOPADDRESS = shopAddress.getText().toString();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext()).applyForAepsKyc(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID(),
                            FIRSTNAME, MIDDLENAME, LASTNAME, COMPANYNAME, MOBILENO, ALTERNATEMOBILE, EMAILID, DOB, IDCARDNUMBER,
                            PINCODE, DISTRICT, STATEID, CITYID, ADDRESS, SHOPPINCODE, SHOPDISTRICT, SHOPSTATE, SHOPCITY, SHOPADDRESS);
                } catch (Exception er) {
                    result = er.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from insertForAepsKyc : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to insert your details! Please try again later.", mainLayout);
                    return;
                }

                if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                    return;
                }
                if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                    return;
                }
                if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    return;
                }
                // Success does not depend on the text after "100". The user sees a fixed message
                // instead.
                if (result.startsWith("100")) {
                    result = "KYC submitted successfully";
                    final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                    bingoAlertDialog.setTitle("success".toUpperCase());
                    bingoAlertDialog.setMessage(result);
                    bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bingoAlertDialog.dismiss();
                            finish();
                        }
                    });
                    // Not cancelable, so the only way out is OK, which also finishes the activity
                    // and returns to the previous screen.
                    bingoAlertDialog.setCancelable(false);
                    bingoAlertDialog.show(getSupportFragmentManager(), null);
                    super.onPostExecute(s);
                } else
                    showSnackBar(result, mainLayout);
            }
        }.execute();
    }

    /**
     * Names the layout resource in which the view ids looked up in onCreate are expected.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aeps_kyc;
    }
}
