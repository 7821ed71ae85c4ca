/*
 * Shows a retailer's KYC form (name, state, district, PIN, address, PAN and Aadhaar numbers) plus
 * three document images, and keeps them in sync with the server. On creation it loads the current
 * images by URL and, after a short delay, fetches the saved details; a saved record fills the form
 * and locks it. The submit button's label is the form's mode: "Edit" means read-only, and pressing
 * it unlocks the fields for an update. Tapping an image asks for permissions, offers camera or
 * gallery, then uploads the picture for the slot named in TYPE. The upload callback refreshes that
 * image and sets a flag that validation checks for first-time submissions.
 */
package com.cytezo.paybingo.Retailer;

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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.cytezo.paybingo.HttpUploader;
import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.OnUploadingComplete;
import com.cytezo.paybingo.WebServices;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PBKycActivity extends MyAppCompatActivity implements OnUploadingComplete {
    private String TAG = "PBKycActivity ";
    private EditText name, address,district,panCard,aadhaar,pinCode;
    private SearchableSpinner state;
    private AppManager appManager;
    /**
     * Becomes true once getDataFromJSON has filled the form from a server record; while true,
     * isValid skips the image-upload checks and a successful save reports an update rather than an
     * insert.
     */
    private Boolean isUpdate = false;
    private ImageView frontAadhaar, backAadhaar, panAadhaar;
    private Picasso picasso;
    private WebServices webServices;
    private Button submit, cancel;
    private LinearLayout mainLayout;
    private LoadingDialog loadingDialog;
    private File file;
    private RelativeLayout frontAadhaar_loading, backAadhaar_loading, panAadhaar_loading;
    /**
     * Request codes: 100 tags the permission request, 101 the camera capture and 102 the gallery
     * pick, so the result callbacks can tell them apart.
     */
    private Integer PERMISSIONS_REQUEST_WRITE = 100, REQUEST_FOR_CAMERA = 101, REQUEST_FOR_SELECT = 102;
    /**
     * Names the image slot in progress: "AadharFront", "AadharBack" or "Pan" once an image is
     * tapped. It is the temp file prefix, the dialog title, part of the upload name and the key
     * for which image view gets refreshed.
     */
    private String TYPE = "SAMPLE";
    /**
     * Set only by onProfilePicUploaded after a successful upload in this session; isValid needs
     * all three when no KYC record was loaded.
     */
    private boolean isFrontAadhaarUploaded = false, isBackAadhaarUploaded = false, isFrontPanUploaded = false;
    /**
     * Holds the last JSON array fetched by getKyc so Cancel can restore the form; the sentinel
     * "NODATA" makes getDataFromJSON do nothing.
     */
    private String KYCDATA = "NODATA";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_pb_kyc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        // TYPE and the capture file are restored so that a recreated activity (for example while
        // the camera app was in front) still knows which slot the returned photo belongs to and
        // where it was written.
        if (savedInstanceState != null) {
            TYPE = savedInstanceState.getString("TYPE", TYPE);
            String filePath = savedInstanceState.getString("filePath");
            if (filePath != null) {
                file = new File(filePath);
            }
        }
        mainLayout = findViewById(R.id.mainLayout);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        webServices = new WebServices(PBKycActivity.this);

        frontAadhaar = findViewById(R.id.frontAadhaar);
        frontAadhaar_loading = findViewById(R.id.frontAadhaar_loading);
        backAadhaar = findViewById(R.id.backAadhaar);
        backAadhaar_loading = findViewById(R.id.backAadhaar_loading);
        panAadhaar = findViewById(R.id.panAadhaar);
        panAadhaar_loading = findViewById(R.id.panAadhaar_loading);
        name = findViewById(R.id.name);
        address = findViewById(R.id.address);
        state = findViewById(R.id.state);
        district = findViewById(R.id.district);
        panCard = findViewById(R.id.panCard);
        aadhaar = findViewById(R.id.aadharCard);
        pinCode = findViewById(R.id.pinCode);

        submit = findViewById(R.id.createButton);
        cancel = findViewById(R.id.cancel);


        picasso = Picasso.with(PBKycActivity.this);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                // The button label decides the action: "Edit" only unlocks the fields, any other
                // label ("Update" or the initial one) validates and sends.
                if (((Button) v).getText().equals("Edit")) {
                    enable();
                } else {
                    if (isValid())
                        inserKyc();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reloads the last fetched record over any edits and relocks the form; with
                // KYCDATA still "NODATA" the fields keep their edits but are locked anyway.
                getDataFromJSON(KYCDATA);
                disable();
            }
        });
        Handler handler = new Handler();
        // The KYC fetch runs on the main thread's handler 800 ms after onCreate rather than
        // immediately; getKyc itself shows the loading dialog and moves the network call off the
        // main thread.
        handler.postDelayed(new Runnable() {
            public void run() {
                getKyc();
            }
        }, 800);
        if (!appManager.getUserID().equals("")) {
            // The current time is appended as a query string, so each load uses a new URL.
            // Together with invalidate and the NO_CACHE policies, this makes Picasso fetch the
            // file again rather than show a stale copy. The logo is shown while loading and when
            // the image doesn't exist.
            String timestamp = appManager.getCurrentMilli();
            picasso.invalidate(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharFront.jpg?" + timestamp);
            picasso.load(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharFront.jpg?" + timestamp).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(frontAadhaar);

            picasso.invalidate(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharBack.jpg?" + timestamp);
            picasso.load(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharBack.jpg?" + timestamp).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(backAadhaar);


            picasso.invalidate(webServices.uploadedKycImageUrl + appManager.getUserID() + "_Pan.jpg?" + timestamp);
            picasso.load(webServices.uploadedKycImageUrl + appManager.getUserID() + "_Pan.jpg?" + timestamp).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(panAadhaar);

        } else Log.e(TAG, "UserID empty ");


        frontAadhaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Images can be replaced only while the form is editable; in "Edit" (locked) mode
                // taps are ignored.
                if (!submit.getText().equals("Edit")) {
                    TYPE = "AadharFront";
                    openUserImageDialog();
                }
            }
        });
        backAadhaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "AadharBack";
                    openUserImageDialog();
                }
            }
        });
        panAadhaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "Pan";
                    openUserImageDialog();
                }
            }
        });
    }


    /**
     * Checks run in a fixed order and stop at the first failure, which is the only message shown.
     * For example, a PIN of "56001" has 5 characters and fails the exact-6 check even if
     * everything else is valid. The lengths are exact for PIN (6), PAN (10) and Aadhaar (12) and
     * at least 3 for name, district and address; only length is checked, not content.
     */
    private boolean isValid() {
        if (name.getText().toString().length() < 3) {
            showSnackBar("Please enter valid name.", mainLayout);
            return false;
        } else if (state.getSelectedItem().toString().equals("Select State")) {
            showSnackBar("Please choose your state.", mainLayout);
            return false;
        } else if (district.getText().toString().length() < 3) {
            showSnackBar("Please enter valid district.", mainLayout);
            return false;
        } else if (pinCode.getText().toString().length() != 6) {
            showSnackBar("Please enter valid Pin Code.", mainLayout);
            return false;
        } else if (address.getText().toString().length() < 3) {
            showSnackBar("Please enter valid address.", mainLayout);
            return false;
        } else if (panCard.getText().toString().length() != 10) {
            showSnackBar("Please enter valid PAN Card.", mainLayout);
            return false;
        } else if (aadhaar.getText().toString().length() != 12) {
            showSnackBar("Please enter valid Aadhaar number.", mainLayout);
            return false;
        } else {
            // The network check comes after the field checks, so offline users still see field
            // errors first.
            if (!appManager.isNetworkAvailable()) {
                showSnackBar(getString(R.string.noInternet), mainLayout);
                return false;
            } else if (!isUpdate) {

                if (!isFrontAadhaarUploaded) {
                    showSnackBar("Please upload front side of Aadhaar card.", mainLayout);
                    return false;

                } else if (!isBackAadhaarUploaded) {
                    showSnackBar("Please upload back side of Aadhaar card.", mainLayout);
                    return false;
                } else if (!isFrontPanUploaded) {
                    showSnackBar("Please upload PAN card.", mainLayout);
                    return false;
                }

            }
        }
        return true;
    }


    /**
     * ******************************************************************************************
     * <h1>Insert Kyc</h1>
     * <h3>Send the KYC details to the web service.</h3>
     */

    private void inserKyc() {


        try {
            // Field values are read in onPreExecute because it runs on the UI thread, where views
            // may be touched; doInBackground only uses these copied strings.
            AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {
                String result = "";
                String Name = "", Address = "", State = "", District = "", PinCode = "", Aadhaar = "", PanCard = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();

                    Name = name.getText().toString();
                    Address = address.getText().toString();
                    State = state.getSelectedItem().toString();
                    District = district.getText().toString();
                    PinCode = pinCode.getText().toString();
                    Aadhaar = aadhaar.getText().toString();
                    PanCard = panCard.getText().toString();

                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        // Any exception is stored as its toString text, e.g. "java.io.IOException:
                        // ...". This usually matches none of the known prefixes, so it ends up in
                        // the failure dialog as its message.
                        result = new WebServices(getApplicationContext()).InsertKyc(appManager.getUserKey(), appManager.getTPin(), Name, Address, State, District, PinCode, Aadhaar, PanCard, appManager.getUserID());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    // The reply travels through the task's result field, not the return value, so
                    // onPostExecute reads result and ignores s.
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();

                    Log.e(TAG, "Result from " + "inserKyc" + " : " + result);
                    // Server replies are matched in order: "Error…", "Invalid TPin", "Invalid
                    // Input" and "COMMERROR…" each get a snackbar. Anything else is shown in a
                    // dialog, titled SUCCESS only for the exact reply "1".
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to add new retailer!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        String title = "failure";

                        // On "1" the form is locked again and the raw reply is replaced by a
                        // message chosen from isUpdate; any other reply text is shown unchanged
                        // under FAILURE.
                        if (result.equals("1")) {
                            disable();
                            if (isUpdate)
                                result = "Your KYC updated successfully!";
                            else
                                result = "Your KYC inserted successfully!";
                            title = "success";
                        }
                        final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                        bingoAlertDialog.setTitle(title.toUpperCase());
                        bingoAlertDialog.setMessage(result);
                        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bingoAlertDialog.dismiss();
                            }
                        });
                        bingoAlertDialog.setCancelable(false);
                        bingoAlertDialog.show(getSupportFragmentManager(), null);

                    }
                    super.onPostExecute(s);
                }
            };
            asyncTask.execute();
        } catch (Exception ex) {
            Log.e(TAG, "error from CreateRetailer : " + ex.toString());
        }
    }

    private void getKyc() {
        try {
            final AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {
                String result = "";


                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();

                }

                @Override
                protected String doInBackground(String... strings) {
                    try {

                        // Same pattern as inserKyc: the background step stores the reply or
                        // exception text in result, and onPostExecute interprets it on the UI
                        // thread.
                        result = new WebServices(getApplicationContext()).KycDetailsGet(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {

                    loadingDialog.dismiss();

                    Log.e(TAG, "Result from " + "getKyc" + " : " + result);
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to add new retailer!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        // A reply with data starts with the code "100" followed by the JSON array,
                        // e.g. "100[{...}]" becomes "[{...}]". That array is kept in KYCDATA for
                        // Cancel and used to fill the form. Replies without the prefix leave the
                        // form empty and editable.
                        if (result.startsWith("100")) {
                            result = result.substring(3);
                            KYCDATA = result;
                            getDataFromJSON(result);
                        }
                    }
                    super.onPostExecute(s);
                }
            };
            asyncTask.execute();
        } catch (Exception ex) {
            Log.e(TAG, "error from CreateRetailer : " + ex.toString());
        }
    }

    /**
     * Fills the form from the first object of a JSON array. A missing key or bad JSON stops
     * filling at that point with no message. Fields already set keep their new values, and
     * isUpdate and the lock are left as they were.
     */
    private void getDataFromJSON(String jsonString) {
        try {
            if (!jsonString.equals("NODATA") && !jsonString.equals("")) {
                JSONArray jsonArray = new JSONArray(jsonString);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                name.setText(jsonObject.getString("Name"));
                String[] stateList = getResources().getStringArray(R.array.state_name_list);
                // The loop keeps the last state name that matches, and falls back to position 0
                // (the first entry) when the saved state is not in the resource list.
                int index = 0;
                for (int i = 0; i < stateList.length; i++) {
                    if (stateList[i].equals(jsonObject.getString("State"))) {
                        index = i;
                    }
                }
                state.setSelection(index);
                district.setText(jsonObject.getString("District"));
                pinCode.setText(jsonObject.getString("PinCode"));
                address.setText(jsonObject.getString("Address"));
                aadhaar.setText(jsonObject.getString("AadhaarNumber"));
                panCard.setText(jsonObject.getString("PanCard"));
                // A loaded record switches the screen to update mode and locks it, so the button
                // reads "Edit".
                isUpdate = true;
                disable();

            }
        } catch (Exception e) {

        }
    }

    /**
     * Locks every text field and the state spinner, hides Cancel and sets the label that
     * onCreate's click handlers read as read-only mode.
     */
    private void disable() {
        name.setEnabled(false);
        address.setEnabled(false);
        state.setEnabled(false);
        district.setEnabled(false);
        pinCode.setEnabled(false);
        aadhaar.setEnabled(false);
        panCard.setEnabled(false);
        cancel.setVisibility(View.GONE);
        submit.setText("Edit");
    }

    /**
     * The reverse of disable; the "Update" label makes the next submit press validate and send.
     */
    private void enable() {
        name.setEnabled(true);
        address.setEnabled(true);
        state.setEnabled(true);
        district.setEnabled(true);
        pinCode.setEnabled(true);
        aadhaar.setEnabled(true);
        panCard.setEnabled(true);
        cancel.setVisibility(View.VISIBLE);
        submit.setText("Update");
    }


    /**
     * Every permission in the list must already be granted before the chooser opens. At the first
     * missing one, the whole list is requested at once and the method returns;
     * onRequestPermissionsResult calls it again once all are granted.
     */
    private void openUserImageDialog() {
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);

        // Below API 33 the legacy storage permissions are requested. From API 33 (TIRAMISU) on,
        // READ_MEDIA_IMAGES is requested instead, so the else-if condition always holds when it is
        // reached.
        if (Build.VERSION.SDK_INT < 33) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
        }


        String[] permissionStrings = new String[permissionList.size()];
        permissionStrings = permissionList.toArray(permissionStrings);
        for (String permission : permissionList) {
            if ((checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(permissionStrings, PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }

        String[] itemList = new String[]{"Take Photo", "Choose from Library"};
        int[] intList = new int[]{R.drawable.ic_distributor, R.drawable.ic_calender};

        final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(TYPE);
        bingoAlertDialog.setItems(itemList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is "Take Photo" and 1 is "Choose from Library", matching the order of
                // itemList and the icons in intList.
                if (position == 0) {
                    newTakePictureIntent();
                }
                if (position == 1) {
                    OpenGallery();
                }
                bingoAlertDialog.dismiss();
            }
        });
        bingoAlertDialog.setItemsImage(intList);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }


    /**
     * It will make an intent for taking the picture from the camera
     */
    private void newTakePictureIntent() {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // Resetting file first ensures a failed temp-file creation leaves no earlier capture
            // path behind. In that case the camera is simply not started and nothing is shown to
            // the user.
            file = null;
            try {
                file = CreateDirectoryForImage(TYPE);
            } catch (IOException exception) {
                //do nothing
            }
            if (file != null) {
                // With EXTRA_OUTPUT the camera app writes the full image into this file through a
                // content Uri. The result Intent's data is therefore not used for camera captures;
                // onActivityResult reads the file instead.
                takePicture.putExtra(MediaStore.EXTRA_OUTPUT, GetUri(file));
                startActivityForResult(takePicture, REQUEST_FOR_CAMERA);
            }
        } catch (Exception ex) {
            // Reached, for example, when no app can handle ACTION_IMAGE_CAPTURE or the
            // FileProvider rejects the file; the user gets a short toast.
            Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Create a temporary .jpg file in the app's external pictures folder
     *
     * @param imageName prefix of the file name
     */
    private File CreateDirectoryForImage(String imageName) throws IOException {
        //its maintain perfect storage and deleting by itself when app is deleted.
        return File.createTempFile(imageName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    /**
     * Get a content Uri of the given file through the app's FileProvider
     */
    private Uri GetUri(File myfile) {
        // FileProvider throws IllegalArgumentException when no provider with this authority is
        // configured for the file's directory. newTakePictureIntent catches that and shows the
        // "Camera Not Supported" toast.
        Uri mUri = FileProvider.getUriForFile(this, "com.cytezo.paybingo.provider", myfile);
        Log.e(TAG, "GetUri: > M");
        return mUri;
    }

    /**
     * To open the gallery and select an image.
     */
    private void OpenGallery() {
        try {
            // The chooser wraps the pick intent; the selected image comes back as a content Uri in
            // the result's data, handled under REQUEST_FOR_SELECT.
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setType("image/*");
            photoPickerIntent = Intent.createChooser(photoPickerIntent, "Select Image");
            startActivityForResult(photoPickerIntent, REQUEST_FOR_SELECT);
        } catch (Exception ex) {
            Log.e(TAG, "OpenGallery: " + ex.toString());
            Toast.makeText(this, "Whoops - your device doesn't support gallery!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FOR_CAMERA && resultCode == RESULT_OK) {
            // The camera branch relies on file from newTakePictureIntent, or on the path restored
            // in onCreate if the activity was recreated meanwhile.
            Log.e(TAG, "onActivityResult: On Captured image path :- " + file.getAbsolutePath());
            InsertImageOnLive(file, appManager.getUserID(), null);
        }
        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESULT_OK && null != data) {
            Uri uri = data.getData();
            // A gallery pick passes the Uri, which makes InsertImageOnLive take its Uri route; the
            // file argument is then not read.
            InsertImageOnLive(file, appManager.getUserID(), uri);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void InsertImageOnLive(File imageFile, String userID, Uri uri) {
        try {

            // The upload is named userID_TYPE, e.g. "42_AadharFront" for user 42. This is the same
            // stem that onCreate and onProfilePicUploaded turn into "42_AadharFront.jpg" when
            // loading images. The activity is passed in as the OnUploadingComplete listener, so
            // the result comes back through onProfilePicUploaded.
            HttpUploader httpUploader = new HttpUploader(webServices.uploadKycImageUrl, userID + "_" + TYPE, "Created By Server", PBKycActivity.this);
            // TYPE picks which loading overlay the uploader controls; any value other than the two
            // Aadhaar sides goes to the PAN slot.
            if (TYPE.equals("AadharFront")) {
                if (uri == null) {
                    // A camera capture is streamed from the file written by the camera app; a
                    // missing file throws FileNotFoundException, which the catch below turns into
                    // the "Unable to upload" toast.
                    String imagePath = imageFile.getAbsolutePath();
                    FileInputStream inputStream = new FileInputStream(imagePath);
                    httpUploader.Send_Now_Kyc(inputStream, frontAadhaar_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(frontAadhaar_loading, this, TYPE, this, uri);
                }
            } else if (TYPE.equals("AadharBack")) {
                if (uri == null) {
                    String imagePath = imageFile.getAbsolutePath();
                    FileInputStream inputStream = new FileInputStream(imagePath);
                    httpUploader.Send_Now_Kyc(inputStream, backAadhaar_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(backAadhaar_loading, this, TYPE, this, uri);
                }
            } else {
                if (uri == null) {
                    String imagePath = imageFile.getAbsolutePath();
                    FileInputStream inputStream = new FileInputStream(imagePath);
                    httpUploader.Send_Now_Kyc(inputStream, panAadhaar_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(panAadhaar_loading, this, TYPE, this, uri);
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

            String timestamp = appManager.getCurrentMilli();
            if (type.equals("AadharFront")) {
                picasso.invalidate(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharFront.jpg?" + timestamp);
                picasso.load(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharFront.jpg?" + timestamp).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(frontAadhaar);
                isFrontAadhaarUploaded = true;
            } else if (type.equals("AadharBack")) {
                picasso.invalidate(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharBack.jpg?" + timestamp);
                picasso.load(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharBack.jpg?" + timestamp).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(backAadhaar);
                isBackAadhaarUploaded = true;
            } else {
                picasso.invalidate(webServices.uploadedKycImageUrl + appManager.getUserID() + "_Pan.jpg?" + timestamp);
                picasso.load(webServices.uploadedKycImageUrl + appManager.getUserID() + "_Pan.jpg?" + timestamp).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(panAadhaar);
                isFrontPanUploaded = true;
            }

        } else {
            Toast.makeText(this, "Unable to save your image.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TYPE", TYPE);
        if (file != null) {
            outState.putString("filePath", file.getAbsolutePath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made by openUserImageDialog is handled; on success the same flow
        // restarts with TYPE unchanged.
        if (requestCode == PERMISSIONS_REQUEST_WRITE) {
            // The dialog reopens only when every requested permission was granted.
            if (allGranted(grantResults)) {
                openUserImageDialog();
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image",
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

}
