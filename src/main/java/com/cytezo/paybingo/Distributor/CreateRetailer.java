/*
 * Builds the form a distributor uses to enroll a new retailer and hands the checked fields to
 * ConfirmCreateRetailerActivity. Typing a 10-character PAN starts a lookup. On success it fills
 * the names, shows the hidden fields and keeps any GSTINs returned for that PAN. Each of four
 * image tiles sets TYPE, asks for permissions, then takes a photo or picks one from the gallery
 * and uploads it; onProfilePicUploaded marks that slot as done. validate() checks the fields, the
 * GSTIN match, the kit count fetched at start-up and all four upload flags before the form is
 * passed on.
 */
package com.cytezo.paybingo.Distributor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.HttpUploader;
import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyBaseActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.OnUploadingComplete;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.databinding.ActivityCreateRetailerBinding;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnUploadingComplete so the uploader can report back through onProfilePicUploaded,
 * whose Extra is compared against the same type strings held in TYPE.
 */
public class CreateRetailer extends MyBaseActivity implements OnUploadingComplete {

    private String TAG = "CreateRetailer ";
    private ActivityCreateRetailerBinding binding;
    private LoadingDialog loadingDialog;
    /**
     * "0" means no date has been picked yet; validate and openDatePicker both test for it.
     * Otherwise it holds the date as dd/MM/yyyy from makeDate.
     */
    private String DobString = "0";
    /**
     * Stays "0" until availableKits gets a reply that parses as an integer, so validate refuses
     * creation while the count is unknown or failed to load.
     */
    private String AvailableKits = "0";
    private WebServices webServices;
    private Picasso picasso;
    /**
     * Request codes: 100 for the combined camera and storage permission request, 101 and 102 for
     * the camera and gallery results, and 99 below for the camera-only permission request.
     */
    private Integer PERMISSIONS_REQUEST_WRITE = 100;
    private Integer REQUEST_FOR_CAMERA = 101;
    private Integer REQUEST_FOR_SELECT = 102;
    private AppManager appManager;
    /**
     * Temp file the camera app writes into; it is saved in onSaveInstanceState so the capture
     * result can still find it after the activity is recreated.
     */
    private File file;
    private static final int PERMISSIONS_REQUEST_CAMERA = 99;
    /**
     * Names the image slot being filled. It serves as the dialog title, the temp file prefix, the
     * upload file suffix and the key that picks the loading view and upload flag.
     */
    private String TYPE = "SAMPLE";
    /**
     * GSTIN objects returned by the PAN lookup; when empty, validate skips the GSTIN match check.
     */
    private JSONArray gstinJSONArray;

    /**
     * Each flag is set only by a successful upload callback and cleared whenever the PAN text
     * changes.
     */
    private boolean isFrontAadhaarUploaded = false;
    private boolean isBackAadhaarUploaded = false;
    private boolean isFrontPanUploaded = false;
    private boolean isFrontShopUploaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        webServices = new WebServices(this);
        picasso = Picasso.with(this);
        gstinJSONArray = new JSONArray();
        // Restores the capture file and slot after recreation, so a camera result delivered to the
        // new instance is uploaded to the right slot.
        if (savedInstanceState != null) {
            String savedPath = savedInstanceState.getString("cameraFilePath");
            if (savedPath != null) {
                file = new File(savedPath);
            }
            // Falls back to the current TYPE ("SAMPLE") when the key is absent.
            TYPE = savedInstanceState.getString("imageType", TYPE);
        }

        // Each tile sets TYPE before the dialog opens, and that value travels through capture,
        // upload and callback to pick the matching flag.
        binding.frontAadhaar.setOnClickListener(view -> {
            TYPE = "AADHAAR1";
            openUserImageDialog();
        });

        binding.backAadhaar.setOnClickListener(view -> {
            TYPE = "AADHAAR2";
            openUserImageDialog();
        });

        binding.panAadhaar.setOnClickListener(view -> {
            TYPE = "PAN";
            openUserImageDialog();
        });

        binding.shopFrontSide.setOnClickListener(view -> {
            TYPE = "SHOPFRONTWITHRETAILER";
            openUserImageDialog();
        });

        binding.dob.setOnClickListener(view -> {
            openDatePicker();
        });
        // The kit count is fetched once here; nothing in this class refreshes it later.
        availableKits();

        // Keyboard is hidden first so the error dialogs from validate are not covered. finish()
        // removes this screen, so Back from the confirmation screen skips it.
        binding.createButton.setOnClickListener(view -> {
            hideSoftKeyBoard();
            if (validate()) {
                Intent intent = new Intent(this, ConfirmCreateRetailerActivity.class);
                intent.putExtra("FirstName", binding.firstName.getText().toString());
                intent.putExtra("LastName", binding.lastName.getText().toString());
                intent.putExtra("CompanyName", binding.companyName.getText().toString());
                intent.putExtra("PanCard", binding.panCard.getText().toString());
                intent.putExtra("Aadhaar", binding.aadharCard.getText().toString());
                intent.putExtra("VoterID", binding.voterId.getText().toString());
                intent.putExtra("EmailId", binding.emailId.getText().toString());
                intent.putExtra("Mobile", binding.mobileNumber.getText().toString());
                // Both the stored DobString and the field text are sent; onDateSet writes the same
                // value to each.
                intent.putExtra("DobString", DobString);
                intent.putExtra("DOB", binding.dob.getText().toString());
                intent.putExtra("GST", binding.gst.getText().toString());
                intent.putExtra("Address", binding.address.getText().toString());
                startActivity(intent);
                finish();
            }
        });
        binding.panCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Uploads and GSTINs belong to the previous PAN, so they are cleared on any edit.
                isFrontAadhaarUploaded = false;
                isBackAadhaarUploaded = false;
                isFrontPanUploaded = false;
                isFrontShopUploaded = false;
                gstinJSONArray = new JSONArray();
                // A complete PAN has 10 characters
                if (binding.panCard.getText().toString().length() == 10) {
                    // The lookup fills the names, shows the hidden fields and may repopulate
                    // gstinJSONArray, which was just emptied above.
                    getPanInfo(binding.panCard.getText().toString());
                } else {
                    // Any length other than 10 hides the extra fields and clears the first name,
                    // but the last name keeps its old text.
                    binding.hideViews.setVisibility(View.GONE);
                    binding.firstName.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected ViewBinding getViewBinding() {
        // Assigns the binding field that every listener in onCreate and the callbacks use.
        binding = ActivityCreateRetailerBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only written when a capture file exists; onCreate treats a missing key as no file.
        if (file != null) {
            outState.putString("cameraFilePath", file.getAbsolutePath());
        }
        outState.putString("imageType", TYPE);
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one dialog for it.
     * Field checks come first, then the network and kit checks, then the four upload flags.
     */
    private Boolean validate() {

        if (!binding.termsAndCondition.isChecked()) {
            showErrorDialog("Error", "Please accept terms and conditions.");
            return false;
        }

        if (binding.firstName.getText().toString().equals("")) {
            showErrorDialog("Error", "Please enter first name");
            return false;
        }

        if (binding.lastName.getText().toString().equals("")) {
            showErrorDialog("Error", "Please enter last name");
            return false;
        }

        if (binding.companyName.getText().toString().equals("")) {
            showErrorDialog("Error", "Please enter company name");
            return false;
        }

        if (binding.mobileNumber.getText().toString().equals("")) {
            showErrorDialog("Error", "Please enter mobile number");
            return false;
        }

        if (DobString.equals("0")) {
            showErrorDialog("Error", "Please choose date of birth");
            return false;
        }
        // GSTIN is optional, but a non-empty entry must be exactly 15 characters after trimming; a
        // 14-character entry fails here.
        String gstNumber = binding.gst.getText().toString().trim();
        if (!gstNumber.equals("")) {
            if (gstNumber.length() != 15) {
                showErrorDialog("Error", "Please enter valid GSTIN");
                return false;
            }
        }

        // When the lookup returned GSTINs, an entry is required and must equal one of their
        // "gstin" values exactly (case-sensitive, after trim). With no returned GSTINs, any
        // 15-character entry passes.
        if (gstinJSONArray.length() > 0) {
            if (binding.gst.getText().toString().trim().length() == 0) {
                showErrorDialog("Error", "GSTIN required with this PAN");
                return false;
            }
            boolean gstNoMatched = false;
            try {
                for (int i = 0; i < gstinJSONArray.length(); i++) {
                    JSONObject jsonObject = gstinJSONArray.getJSONObject(i);
                    String gstin = jsonObject.getString("gstin");
                    if (gstNumber.equals(gstin)) {
                        gstNoMatched = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "validate: " + e.toString());
                showErrorDialog("Error", "Unable to read GSTIN response");
                return false;
            }
            if (!gstNoMatched) {
                showErrorDialog("Error", "GSTIN not matched with this PAN");
                return false;
            }
        }

        if (binding.address.getText().toString().equals("")) {
            showErrorDialog("Error", "Please enter address");
            return false;
        }

        if (!appManager.isNetworkAvailable()) {
            showErrorDialog("Error", getString(R.string.noInternet));
            return false;
        }
        // Only a value that already parsed as an integer is ever stored, so this sees either the
        // initial "0" or that value.
        if (Integer.parseInt(AvailableKits) < 1) {
            showErrorDialog("Error", "You have no any kit available.");
            return false;
        }

        // Image checks run last and only after the PAN is final, since editing the PAN clears all
        // four flags.
        if (!isFrontPanUploaded) {
            showErrorDialog("Error", "Please upload retailer PAN (front side)");
            return false;
        }

        if (!isFrontAadhaarUploaded) {
            showErrorDialog("Error", "Please upload retailer Aadhaar (front side)");
            return false;
        }

        if (!isBackAadhaarUploaded) {
            showErrorDialog("Error", "Please upload retailer Aadhaar (back side)");
            return false;
        }

        if (!isFrontShopUploaded) {
            showErrorDialog("Error", "Please Retailer Shop image with Retailer from Front side");
            return false;
        }

        return true;
    }

    /**
     * DoOnBackground returns the service reply as a string, and PostProcess sorts it by the known
     * error texts before treating it as a count.
     */
    private void availableKits() {

        // Offline, no request is made and AvailableKits stays "0", so validate blocks creation
        // until the screen is reopened.
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), binding.mainLayout);
            return;
        }

        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    binding.kitAvailable.setText("Loading...");
                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices obj = new WebServices(getApplicationContext());
                        return obj.DistributorShowKits(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        // The exception text is returned in place of a reply. It matches none of
                        // the error prefixes, so it fails the integer parse below and shows
                        // unable_to_connect.
                        return e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    Log.e(TAG, "Result from AvailableKits : " + result);

                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", binding.mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", binding.mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", binding.mainLayout);
                    } else if (result.startsWith("COMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), binding.mainLayout);
                    } else {
                        try {
                            // Parsed only as a check: a reply of "5\n" shows as "#5\n" but is
                            // stored trimmed as "5".
                            Integer.parseInt(result.trim());
                            binding.kitAvailable.setText("#" + result);
                            AvailableKits = result.trim();
                        } catch (NumberFormatException e) {
                            showSnackBar(getString(R.string.unable_to_connect), binding.mainLayout);
                        }
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from AvailableKits : " + e.toString());
        }
    }

    /**
     * Expects a JSON reply with "status" "1", name fields, and a "gstin" field that holds JSON
     * text of an object with a boolean "status", a "message" and an optional "gst_array".
     */
    private void getPanInfo(String panNo) {
        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices obj = new WebServices(getApplicationContext());
                        return obj.FetchPanDetailsWithGstin1(appManager.getUserKey(), appManager.getTPin(), panNo);
                    } catch (Exception e) {
                        return e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    // Dismissed before any branching so every outcome closes the dialog.
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getPanInfo : " + result);
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to fetch details!", binding.mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", binding.mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", binding.mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), binding.mainLayout);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("status").equals("1")) {

                                // The "gstin" value is itself JSON text, so it is parsed a second
                                // time.
                                JSONObject object = new JSONObject(jsonObject.getString("gstin"));

                                if (object.getBoolean("status")) {
                                    binding.firstName.setText(jsonObject.getString("firstname"));
                                    binding.lastName.setText(jsonObject.getString("lastname"));
                                    binding.hideViews.setVisibility(View.VISIBLE);
                                    binding.mobileNumber.requestFocus();

                                    // Replaced only when present; otherwise it stays empty from
                                    // the PAN watcher's reset, and no GSTIN match is required.
                                    if (object.has("gst_array")) {
                                        gstinJSONArray = new JSONArray(object.getString("gst_array"));
                                    }
                                } else {
                                    showErrorDialog("Error", object.getString("message"));
                                }
                            } else {
                                showErrorDialog("Error", jsonObject.getString("description"));
                            }

                        } catch (Exception e) {
                            Log.e(TAG, "PostProcess: " + e.toString());
                            showErrorDialog("Error", "Unable to fetch pan details. Please try again later.");
                        }
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from getPanInfo : " + e.toString());
        }
    }

    /**
     * Opens on today, or on the previously chosen date. The maximum date is today, so a future
     * birth date cannot be picked.
     */
    private void openDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // Splits "dd/MM/yyyy": "07/03/1990" gives day 7, month index 2 (Calendar months are
        // zero-based) and year 1990.
        if (!DobString.equals("0")) {
            String[] d = DobString.split("/");
            day = Integer.parseInt(d[0]);
            month = Integer.parseInt(d[1]) - 1;
            year = Integer.parseInt(d[2]);
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                DobString = makeDate(dayOfMonth, monthOfYear, year);
                binding.dob.setText(DobString);
            }
        }, year, month, day);
        // calendar still holds the current moment, since only local copies were overwritten above.
        datePickerDialog.setMaxDate(calendar);
        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }

    /**
     * monthOfYear is zero-based, so 1 is added: (7, 2, 1990) yields "07/03/1990". The year pad
     * only matters below 10.
     */
    private String makeDate(int day, int month, int year) {
        return (String.format("%02d", day) + "/" + String.format("%02d", (month + 1)) + "/" + String.format("%02d", year));
    }

    /**
     * Chooses permissions by API level: read and write storage below 33, READ_MEDIA_IMAGES from
     * 33. If any is missing, the whole set is requested under code 100 and the dialog opens later
     * from onRequestPermissionsResult.
     */
    private void openUserImageDialog() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add("android.permission.CAMERA");
        if (Build.VERSION.SDK_INT < 33) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        } else if (Build.VERSION.SDK_INT >= 33) {
            permissions.add("android.permission.READ_MEDIA_IMAGES");
        }
        String[] permissionStringArray = permissions.toArray(new String[permissions.size()]);
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // Returns at the first missing permission; the result handler calls this method
                // again, which rechecks all of them.
                requestPermissions(permissionStringArray, PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }

        String[] options = {"Take Photo", "Choose from Library"};
        int itemsIcon[] = {
                R.drawable.ic_distributor,
                R.drawable.ic_calender
        };
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(TYPE);
        bingoAlertDialog.setItems(options, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the camera and position 1 the gallery, matching the order of
                // options.
                if (position == 0) {
                    newTakePictureIntent();
                }
                if (position == 1) {
                    OpenGallery();
                }
                bingoAlertDialog.dismiss();
            }
        });
        bingoAlertDialog.setItemsImage(itemsIcon);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Has its own camera check under code 99 because it is also reached from
     * onRequestPermissionsResult. A grant there calls this method again.
     */
    private void newTakePictureIntent() {
        String[] permissionStringArray;
        permissionStringArray = new String[]{"android.permission.CAMERA"};
        if (checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissionStringArray, PERMISSIONS_REQUEST_CAMERA);
            return;
        }

        Intent pictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            // Cleared first so a failed file creation leaves null and no intent is launched with a
            // stale file from an earlier capture.
            file = null;
            try {
                file = CreateDirectoryForImage(TYPE);
            } catch (IOException ex) {
                Log.e(TAG, "newTakePictureIntent: " + ex.toString());
                Toast.makeText(getApplicationContext(), "Unable to create image file", Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (file != null) {
                // The camera app writes the full image to this content URI instead of returning it
                // in the result intent.
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, GetUri(file));
                startActivityForResult(pictureIntent, REQUEST_FOR_CAMERA);
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read, so camera granted with storage denied still reopens
        // the dialog, which then asks for the missing permission again.
        if (requestCode == PERMISSIONS_REQUEST_WRITE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openUserImageDialog();
        } else if (requestCode == PERMISSIONS_REQUEST_WRITE) {
            Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
        }
        // A denial is reported to the user and not asked for again here.
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            // Finds the CAMERA entry in the result arrays, which line up by index.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals("android.permission.CAMERA")) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        newTakePictureIntent();
                    } else {
                        Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    private File CreateDirectoryForImage(String str) throws IOException {
        // The name is TYPE plus a random part with ".jpg", in the app's own pictures folder.
        // createTempFile needs a prefix of at least three characters, and "PAN" is exactly three.
        return File.createTempFile(str, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    private Uri GetUri(File imageFile) {
        // The authority string must match a FileProvider declared for the app, or getUriForFile
        // throws IllegalArgumentException.
        Uri retVal = FileProvider.getUriForFile(this, "com.cytezo.paybingo.provider", imageFile);
        Log.e(TAG, "GetUri: > M");
        return retVal;
    }

    /**
     * The pick result comes back under REQUEST_FOR_SELECT with the chosen image's content Uri in
     * the data intent.
     */
    private void OpenGallery() {
        try {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_FOR_SELECT);
        } catch (Exception e) {
            Log.e(TAG, "OpenGallery: " + e.toString());
            Toast.makeText(this, "Whoops - your device doesn't support gallery!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // For a camera result the image is in file and data can be null, so only resultCode is
        // checked. Cancelled results of either kind do nothing.
        if (requestCode == REQUEST_FOR_CAMERA && resultCode == Activity.RESULT_OK) {
            Log.e(TAG, "onActivityResult: On Captured image path :- " + file.getAbsolutePath());
            // Passing a null Uri tells InsertImageOnLive to read from the captured file.
            InsertImageOnLive(file, binding.panCard.getText().toString().trim().toUpperCase(), null);
        }

        if (requestCode == REQUEST_FOR_SELECT && resultCode == Activity.RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            // Uses the trimmed, upper-cased PAN as the upload name prefix, the same as the camera
            // branch.
            InsertImageOnLive(file, binding.panCard.getText().toString().trim().toUpperCase(), selectedImage);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads under the name PAN + "_" + TYPE + ".jpg"; for example, PAN "abcde1234f" in slot PAN
     * gives "ABCDE1234F_PAN.jpg". A null Uri sends the file as a stream; otherwise the gallery Uri
     * is used. TYPE picks the loading view, and any unlisted TYPE falls to the PAN view.
     */
    private void InsertImageOnLive(File imageFile, String retailerNumber, Uri selectedImage) {
        try {
            HttpUploader uploader = new HttpUploader(webServices.uploadCreateUserImageUrl, retailerNumber + "_" + TYPE + ".jpg", "Created By Server", this);

            if (TYPE.equals("AADHAAR1")) {
                if (selectedImage == null) {
                    String imagePath = imageFile.getAbsolutePath();
                    FileInputStream fis = new FileInputStream(imagePath);
                    uploader.Send_Now_Kyc(fis, binding.frontAadhaarLoading, this, TYPE);
                } else {
                    uploader.Send_Now_Matm_Kyc(binding.frontAadhaarLoading, this, TYPE, this, selectedImage);
                }
            } else if (TYPE.equals("AADHAAR2")) {
                if (selectedImage == null) {
                    String imagePath = imageFile.getAbsolutePath();
                    FileInputStream fis = new FileInputStream(imagePath);
                    uploader.Send_Now_Kyc(fis, binding.backAadhaarLoading, this, TYPE);
                } else {
                    uploader.Send_Now_Matm_Kyc(binding.backAadhaarLoading, this, TYPE, this, selectedImage);
                }
            } else if (TYPE.equals("SHOPFRONTWITHRETAILER")) {
                if (selectedImage == null) {
                    String imagePath = imageFile.getAbsolutePath();
                    FileInputStream fis = new FileInputStream(imagePath);
                    uploader.Send_Now_Kyc(fis, binding.shopFrontSideLoading, this, TYPE);
                } else {
                    uploader.Send_Now_Matm_Kyc(binding.shopFrontSideLoading, this, TYPE, this, selectedImage);
                }
            } else {
                if (selectedImage == null) {
                    String imagePath = imageFile.getAbsolutePath();
                    FileInputStream fis = new FileInputStream(imagePath);
                    uploader.Send_Now_Kyc(fis, binding.panAadhaarLoading, this, TYPE);
                } else {
                    uploader.Send_Now_Matm_Kyc(binding.panAadhaarLoading, this, TYPE, this, selectedImage);
                }
            }

        } catch (Exception e) {
            Toast.makeText(this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : " + e.toString());
        }
    }

    @Override
    public void onProfilePicUploaded(Boolean isUploaded, String Extra) {

        try {
            if (isUploaded) {

                // The millisecond value goes on as a query string so each reload URL is new.
                // Together with the no-cache policies, this shows the newly uploaded image instead
                // of a cached copy.
                String currentTime = appManager.getCurrentMilli();
                if (Extra.equals("AADHAAR1")) {
                    picasso.invalidate(webServices.uploadedCreateUserImageUrl + binding.panCard.getText().toString().trim().toLowerCase() + "_AADHAAR1.jpg?" + currentTime);
                    picasso.load(webServices.uploadedCreateUserImageUrl + binding.panCard.getText().toString().trim().toLowerCase() + "_AADHAAR1.jpg?" + currentTime).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(binding.frontAadhaar);
                    isFrontAadhaarUploaded = true;
                } else if (Extra.equals("AADHAAR2")) {
                    picasso.invalidate(webServices.uploadedCreateUserImageUrl + binding.panCard.getText().toString().trim().toLowerCase() + "_AADHAAR2.jpg?" + currentTime);
                    picasso.load(webServices.uploadedCreateUserImageUrl + binding.panCard.getText().toString().trim().toLowerCase() + "_AADHAAR2.jpg?" + currentTime).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(binding.backAadhaar);
                    isBackAadhaarUploaded = true;
                } else if (Extra.equals("SHOPFRONTWITHRETAILER")) {
                    picasso.invalidate(webServices.uploadedCreateUserImageUrl + binding.panCard.getText().toString().trim().toLowerCase() + "_SHOPFRONTWITHRETAILER.jpg?" + currentTime);
                    picasso.load(webServices.uploadedCreateUserImageUrl + binding.panCard.getText().toString().trim().toLowerCase() + "_SHOPFRONTWITHRETAILER.jpg?" + currentTime).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(binding.shopFrontSide);
                    isFrontShopUploaded = true;
                } else {
                    picasso.invalidate(webServices.uploadedCreateUserImageUrl + binding.panCard.getText().toString().trim().toLowerCase() + "_PAN.jpg?" + currentTime);
                    picasso.load(webServices.uploadedCreateUserImageUrl + binding.panCard.getText().toString().trim().toLowerCase() + "_PAN.jpg?" + currentTime).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(binding.panAadhaar);
                    isFrontPanUploaded = true;
                }

            } else {
                Toast.makeText(this, "Unable to save your image.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(TAG, "onProfilePicUploaded: " + e.toString());
        }
    }
}
