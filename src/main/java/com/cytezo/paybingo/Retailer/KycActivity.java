/*
 * Runs the retailer KYC screen: it loads saved KYC details from the server, lets the user edit and
 * resubmit them, and uploads photos of the Aadhaar front, Aadhaar back and PAN card. Shortly after
 * creation getKyc fetches the record, and getDataFromJSON fills the form and locks it through
 * disable(). The submit button's label is the mode switch: "Edit" means read-only, so a tap calls
 * enable(); otherwise isValid gates inserKyc. Tapping an image sets TYPE, then the permission
 * check, picker dialog, camera or gallery, onActivityResult, InsertImageOnLive and finally
 * onProfilePicUploaded run in turn, all sharing TYPE and file.
 */
package com.cytezo.paybingo.Retailer;

import android.Manifest;
import androidx.fragment.app.FragmentTransaction;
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
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class KycActivity extends MyAppCompatActivity implements OnUploadingComplete {
    private String TAG = "KycActivity ";
    private SearchableSpinner state;
    private EditText pinCode, district, address, aadhaar, panCard;
    /**
     * Becomes true only once getDataFromJSON has filled the form from a server record; it picks
     * the update wording and lets isValid skip the image upload checks.
     */
    private Boolean isUpdate = false;
    private EditText name;
    private Button submit;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private WebServices webServices;
    private ImageView frontAadhaar, backAadhaar, panAadhaar;
    private RelativeLayout frontAadhaar_loading, backAadhaar_loading, panAadhaar_loading;
    /**
     * Request codes that tie permission and activity results back to the action that started them;
     * each must stay distinct.
     */
    private Integer PERMISSIONS_REQUEST_WRITE = 100, REQUEST_FOR_CAMERA = 101, REQUEST_FOR_SELECT = 102;
    private Picasso picasso;
    /**
     * Camera output file; it is kept across recreation so onActivityResult can still read the
     * captured photo.
     */
    private File file;
    /**
     * Which document image is in progress ("AadharFront", "AadharBack" or "Pan"); it names the
     * temp file, the upload and the callback branch, and holds "SAMPLE" until an image is tapped.
     */
    private String TYPE = "SAMPLE";
    /**
     * Set by onProfilePicUploaded and checked by isValid before a first-time submission.
     */
    private boolean isFrontAadhaarUploaded = false, isBackAadhaarUploaded = false, isFrontPanUploaded = false;
    /**
     * Last raw JSON fetched by getKyc; "NODATA" marks that nothing was loaded, so Cancel then only
     * relocks the form.
     */
    private String KYCDATA = "NODATA";
    private Button cancel;
    private LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        // Restores TYPE and the camera file path written in onSaveInstanceState, so a camera
        // result that arrives after the activity was recreated still knows its target.
        if (savedInstanceState != null) {
            TYPE = savedInstanceState.getString("TYPE", TYPE);
            String filePath = savedInstanceState.getString("filePath");
            if (filePath != null) {
                file = new File(filePath);
            }
        }


        mainLayout = findViewById(R.id.mainLayout);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        webServices = new WebServices(this);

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

        picasso = Picasso.with(this);


        // The button text holds the form mode: "Edit" unlocks the fields, while "Update" or the
        // initial label validates and submits.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyBoard();
                if (submit.getText().equals("Edit")) {
                    enable();
                } else {
                    if (isValid()) {
                        inserKyc();
                    }
                }
            }
        });

        // Discards edits by refilling the form from the last fetched JSON, then relocks it.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDataFromJSON(KYCDATA);
                disable();
            }
        });

        // Fetches the KYC record 800 ms after creation on the main thread's handler; the fetch
        // itself runs in getKyc's AsyncTask.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getKyc();
            }
        }, 800);


        // Loads the three stored images from the upload URL built as user id plus "_AadharFront",
        // "_AadharBack" or "_Pan" plus ".jpg?" and the getCurrentMilli value. Picasso's NO_CACHE
        // policies make each load skip the memory and network caches, and bingo_logo covers both
        // loading and failure.
        if (!appManager.getUserID().equals("")) {
            String currentMilli = appManager.getCurrentMilli();
            picasso.invalidate(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharFront.jpg?" + currentMilli);
            picasso.load(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharFront.jpg?" + currentMilli).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(frontAadhaar);
            picasso.invalidate(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharBack.jpg?" + currentMilli);
            picasso.load(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharBack.jpg?" + currentMilli).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(backAadhaar);
            picasso.invalidate(webServices.uploadedKycImageUrl + appManager.getUserID() + "_Pan.jpg?" + currentMilli);
            picasso.load(webServices.uploadedKycImageUrl + appManager.getUserID() + "_Pan.jpg?" + currentMilli).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(panAadhaar);
        } else {
            Log.e(TAG, "UserID empty ");
        }
        // Image taps are ignored while the form is read-only; otherwise the tapped slot becomes
        // TYPE before the picker opens.
        frontAadhaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "AadharFront";
                    openUserImageDialog();
                }
            }
        });
        backAadhaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "AadharBack";
                    openUserImageDialog();
                }
            }
        });
        panAadhaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "Pan";
                    openUserImageDialog();
                }
            }
        });
    }

    /**
     * Checks fields in a fixed order and shows the first failure only. Lengths must match exactly:
     * a 6-digit pin code, a 10-character PAN and a 12-digit Aadhaar, so "56001" fails. Name,
     * district and address need at least 3 characters.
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
        } else if (!appManager.isNetworkAvailable()) {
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
            } else
                return true;
        } else
            return true;
    }

    /**
     * Sends the form to the server in an AsyncTask and reports the outcome in a BingoAlertDialog
     * or a snackbar.
     */
    private void inserKyc() {
        try {
            new AsyncTask<String, Integer, String>() {
                String result = "", Name = "", Address = "", State = "", District = "", PinCode = "", Aadhaar = "", PanCard = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                    // Field values are read here on the UI thread, because doInBackground must not
                    // touch the views.
                    Name = name.getText().toString();
                    Address = address.getText().toString();
                    State = state.getSelectedItem().toString();
                    District = district.getText().toString();
                    PinCode = pinCode.getText().toString();
                    Aadhaar = aadhaar.getText().toString();
                    PanCard = panCard.getText().toString();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        // The reply or any exception text is kept in the result field;
                        // doInBackground returns null, so onPostExecute reads the field and
                        // ignores its parameter.
                        result = new WebServices(getApplicationContext()).InsertKyc(appManager.getUserKey(), appManager.getTPin(), Name, Address, State, District, PinCode, Aadhaar, PanCard, appManager.getUserID());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from inserKyc : " + result);
                    // Known error replies get a snackbar; any other reply is shown in the dialog.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to add new retailer!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        // Only the reply "1" counts as success: it locks the form and swaps in a
                        // friendly message. Any other reply is shown word for word under a FAILURE
                        // title.
                        String typeText = "failure";
                        if (result.equals("1")) {
                            typeText = "success";
                            disable();
                            // isUpdate decides whether the success message says updated or
                            // inserted.
                            if (isUpdate)
                                result = "Your KYC updated successfully!";
                            else
                                result = "Your KYC inserted successfully!";

                        }
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                        bingoAlertDialog.setTitle(typeText.toUpperCase());
                        bingoAlertDialog.setMessage(result);
                        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bingoAlertDialog.dismiss();
                            }
                        });
                        bingoAlertDialog.setCancelable(false);
                        bingoAlertDialog.show(ft, TAG);
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from CreateRetailer : " + e.toString());
        }
    }

    /**
     * Fetches the KYC record in the background and hands a successful reply to getDataFromJSON.
     */
    private void getKyc() {
        try {
            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        result = new WebServices(getApplicationContext()).KycDetailsGet(appManager.getUserKey(), appManager.getTPin());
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
                        // A data reply starts with the marker "100"; stripping three characters
                        // turns "100[{...}]" into "[{...}]", which is stored in KYCDATA and
                        // parsed. Replies without the marker leave the form unchanged.
                        if (result.startsWith("100")) {
                            result = result.substring(3);
                            KYCDATA = result;
                            getDataFromJSON(result);
                        }
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from CreateRetailer : " + e.toString());
        }
    }

    /**
     * Fills the form from the first object of a JSON array; empty input or "NODATA" is skipped. A
     * missing key or bad JSON stops filling partway and is swallowed, leaving isUpdate and the
     * lock state unchanged.
     */
    private void getDataFromJSON(String result) {
        try {
            if (!result.equals("NODATA") && !result.equals("")) {
                JSONArray jsonArray = new JSONArray(result);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                name.setText(jsonObject.getString("Name"));
                String[] states = getResources().getStringArray(R.array.state_name_list);
                // Finds the spinner index whose entry equals the stored state; if nothing matches,
                // index 0 is selected, and with repeated entries the last match wins.
                int y = 0;
                for (int i = 0; i < states.length; i++) {
                    if (states[i].equals(jsonObject.getString("State"))) {
                        y = i;
                    }
                }
                state.setSelection(y);
                district.setText(jsonObject.getString("District"));
                pinCode.setText(jsonObject.getString("PinCode"));
                address.setText(jsonObject.getString("Address"));
                aadhaar.setText(jsonObject.getString("AadhaarNumber"));
                panCard.setText(jsonObject.getString("PanCard"));
                // Marks the record as existing, so later submissions are treated as updates and
                // skip the image checks.
                isUpdate = true;
                disable();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Locks every field and hides Cancel; setting the label to "Edit" is what the click handlers
     * test for read-only mode.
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
     * Unlocks every field, shows Cancel and relabels the button "Update", so the next tap
     * validates and submits.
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
     * Offers camera or gallery for the current TYPE. On Android M and later, without storage-write
     * permission, it requests it and returns; onRequestPermissionsResult calls back here once it
     * is granted.
     */
    private void openUserImageDialog() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check Permissions Now
            int hasWriteExternalStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }


        // List positions matter: 0 opens the camera and 1 opens the gallery in the click listener
        // below.
        String[] items = new String[]{"Take Photo", "Choose from Library"};
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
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
                bingoAlertDialog.dismiss();
            }
        });
        bingoAlertDialog.setItemsImage(new int[]{R.drawable.ic_distributor, R.drawable.ic_calender});
        bingoAlertDialog.show(ft, TAG);

    }

    /**
     * Starts the camera with an output file, so the photo is written there rather than returned as
     * a thumbnail. If no file could be created, nothing is launched.
     */
    private void newTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            file = null;
            try {
                // An IOException leaves file null, so the camera is silently not started.
                file = CreateDirectoryForImage(TYPE);
            } catch (IOException ex) {

            }
            if (file != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, GetUri(file));
                startActivityForResult(takePictureIntent, REQUEST_FOR_CAMERA);
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a uniquely named .jpg in the app-specific Pictures directory, prefixed with TYPE;
     * "Pan" just meets File.createTempFile's three-character prefix minimum.
     */
    private File CreateDirectoryForImage(String imageName) throws IOException {
        File image = File.createTempFile(imageName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        return image;
    }

    /**
     * Builds the URI handed to the camera: on Android M and later a FileProvider content URI under
     * the app's provider authority, otherwise a plain file URI.
     */
    private Uri GetUri(File file) {
        Uri path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            path = FileProvider.getUriForFile(this, "com.cytezo.paybingo.provider", file);
            Log.e(TAG, "GetUri: > M");
        } else {
            path = Uri.fromFile(file);
            Log.e(TAG, "GetUri: < M");
        }
        return path;
    }

    /**
     * Opens an image picker through a chooser; if launching throws, the user gets a toast instead.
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
     * Routes camera and gallery results to the upload; cancelled results and unknown request codes
     * do nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A camera result carries no data, so the photo is read from the file chosen in
        // newTakePictureIntent.
        if (requestCode == REQUEST_FOR_CAMERA && resultCode == RESULT_OK) {

            Log.e(TAG, "onActivityResult: On Captured image path :- " + file.getAbsolutePath());

            InsertImageOnLive(file, appManager.getUserID(), null);
        }

        // A gallery result supplies a content URI; its non-null value is what makes
        // InsertImageOnLive take the URI upload path.
        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESULT_OK) {
            if (data != null) {
                Uri contentURI = data.getData();
                InsertImageOnLive(file, appManager.getUserID(), contentURI);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads one image under the name user id plus "_" plus TYPE, e.g. "42_AadharBack", and
     * passes in the loading overlay for that slot. A null uri means read the camera file;
     * otherwise the picked URI is sent.
     */
    private void InsertImageOnLive(File file, String UserName, Uri uri) {
        try {
            HttpUploader httpUploader = new HttpUploader(webServices.uploadKycImageUrl, UserName + "_" + TYPE, "Created By Server", this);

            // Any TYPE other than the two Aadhaar sides falls through to the PAN slot.
            if (TYPE.equals("AadharFront")) {
                if (uri == null) {
                    String imagePath = file.getAbsolutePath();
                    InputStream fStream = new FileInputStream(imagePath);
                    httpUploader.Send_Now_Kyc(fStream, frontAadhaar_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(frontAadhaar_loading, this, TYPE, this, uri);
                }
            } else if (TYPE.equals("AadharBack")) {
                if (uri == null) {
                    String imagePath = file.getAbsolutePath();
                    InputStream fStream = new FileInputStream(imagePath);
                    httpUploader.Send_Now_Kyc(fStream, backAadhaar_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(backAadhaar_loading, this, TYPE, this, uri);
                }
            } else {
                if (uri == null) {
                    String imagePath = file.getAbsolutePath();
                    InputStream fStream = new FileInputStream(imagePath);
                    httpUploader.Send_Now_Kyc(fStream, panAadhaar_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(panAadhaar_loading, this, TYPE, this, uri);
                }


            }
        } catch (Exception e) {
            Toast.makeText(this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : " + e.toString());
        }
    }

    /**
     * Upload callback: type says which slot finished. On success it reloads that image past the
     * caches and sets the flag isValid checks; on failure it only shows a toast.
     */
    @Override
    public void onProfilePicUploaded(Boolean isUploaded, String type) {
        if (isUploaded) {
            String currentMilli = appManager.getCurrentMilli();
            if (type.equals("AadharFront")) {
                picasso.invalidate(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharFront.jpg?" + currentMilli);
                picasso.load(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharFront.jpg?" + currentMilli).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(frontAadhaar);
                isFrontAadhaarUploaded = true;
            } else if (type.equals("AadharBack")) {
                picasso.invalidate(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharBack.jpg?" + currentMilli);
                picasso.load(webServices.uploadedKycImageUrl + appManager.getUserID() + "_AadharBack.jpg?" + currentMilli).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(backAadhaar);
                isBackAadhaarUploaded = true;
            } else {
                picasso.invalidate(webServices.uploadedKycImageUrl + appManager.getUserID() + "_Pan.jpg?" + currentMilli);
                picasso.load(webServices.uploadedKycImageUrl + appManager.getUserID() + "_Pan.jpg?" + currentMilli).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(panAadhaar);
                isFrontPanUploaded = true;
            }
        } else {
            Toast.makeText(this, "Unable to save your image.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reopens the picker once permission is granted; an empty result array, as when the request is
     * interrupted, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_WRITE) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
            } else {
                openUserImageDialog();
            }
        }
    }

    /**
     * Saves TYPE and the camera file path so they survive recreation while the camera app is in
     * front.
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
     * Supplies this screen's layout resource id.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_kyc;
    }
}
