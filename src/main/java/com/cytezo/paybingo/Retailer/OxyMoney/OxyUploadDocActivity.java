/*
 * Lets the user attach a PAN image, an Aadhaar image or both for the remitter named in the intent
 * extras, then submits them as KYC. The "Type" extra ("Both", "Pan" or "Aadhaar") decides which
 * sections show and which checks and service calls apply. Tapping a preview sets IMAGE_TYPE and
 * opens a camera/gallery chooser once permissions are held. The camera or gallery result goes
 * through InsertImageOnLive to HttpUploader, and its onProfilePicUploaded callback reloads the
 * preview and marks that document uploaded. Submit checks those flags and the PAN field, then
 * sends the KYC request on a background task and parses the JSON reply; IMAGE_TYPE and the camera
 * file carry state between these steps and survive recreation.
 */
package com.cytezo.paybingo.Retailer.OxyMoney;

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
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.OnUploadingComplete;
import com.cytezo.paybingo.WebServices;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements OnUploadingComplete so that HttpUploader, which receives this activity as a listener,
 * can report each finished image upload back to onProfilePicUploaded.
 */
public class OxyUploadDocActivity extends MyAppCompatActivity implements OnUploadingComplete {
    private ImageView panNumber_iv, aadhaar_iv;
    private RelativeLayout panNumber_loading, aadhaar_loading;
    private String TAG = "OxyUploadDocActivity ";
    /**
     * Remitter mobile from the extras; it is sent in every service call and forms the uploaded
     * file name that the preview URL is rebuilt from.
     */
    private String RemitterMob = "";
    /**
     * Holds "Both", "Pan" or "Aadhaar"; onCreate, isValid and inserKyc each branch on this exact
     * spelling, and any other value skips all document checks.
     */
    private String Type = "";
    private String SenderID = "";
    /**
     * Target file for the camera capture, created just before the camera launches and read back in
     * onActivityResult.
     */
    private File file;
    /**
     * Request code 100 is used for the full camera-plus-storage permission set, 101 for the camera
     * capture and 102 for the gallery pick; 99 below is for the camera-only permission request.
     */
    private Integer PERMISSIONS_REQUEST_WRITE = 100;
    private Integer REQUEST_FOR_CAMERA = 101;
    private Integer REQUEST_FOR_SELECT = 102;
    /**
     * Set to "PAN" or "AADHAAR1" by the preview taps; it titles the chooser, prefixes the temp
     * file and picks the upload branch, so the starting value matches no branch in
     * InsertImageOnLive.
     */
    private String IMAGE_TYPE = "SAMPLE";
    private Button submit, cancel;
    private TextView remitterName, remitterMobile, remitterAadhaar, deleteRemitter, panOptional,
            remarks;
    private LoadingDialog loadingDialog;
    private EditText remitter_pan;
    private WebServices webServices;
    private static final int PERMISSIONS_REQUEST_CAMERA = 99;
    private Picasso picasso;
    private AppManager appManager;
    private LinearLayout remitterDetailsLayout, warningLayout, aadhaarLayout,
            panOptionalLayout, mainLayout;
    /**
     * Set only by a successful upload callback and read by isValid, so submit stays blocked until
     * the required image has reached the server in this session.
     */
    private boolean isPanUploaded = false, isAadhaarUploaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);

        // The camera app may run while this activity is destroyed, so the image type and capture
        // path are restored here before onActivityResult needs them.
        if (savedInstanceState != null) {
            IMAGE_TYPE = savedInstanceState.getString("IMAGE_TYPE", IMAGE_TYPE);
            String filePath = savedInstanceState.getString("file");
            if (filePath != null) {
                file = new File(filePath);
            }
        }

        mainLayout = findViewById(R.id.mainLayout);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        webServices = new WebServices(this);
        panNumber_iv = findViewById(R.id.panCard_iv);
        panNumber_loading = findViewById(R.id.panCard_loading);
        aadhaar_iv = findViewById(R.id.aadhaar_iv);
        aadhaar_loading = findViewById(R.id.aadhaar_loading);
        submit = findViewById(R.id.createButton);
        cancel = findViewById(R.id.cancel);
        warningLayout = findViewById(R.id.warningLayout);
        remarks = findViewById(R.id.remarks);
        remitterDetailsLayout = findViewById(R.id.remitterDetailsLayout);
        remitterName = findViewById(R.id.remitterName);
        remitterMobile = findViewById(R.id.remitterMobile);
        remitterAadhaar = findViewById(R.id.remitterAadhaar);
        deleteRemitter = findViewById(R.id.deleteRemitter);
        remitter_pan = findViewById(R.id.remitter_pan);
        panOptional = findViewById(R.id.panOptional);
        panOptionalLayout = findViewById(R.id.panOptionalLayout);
        aadhaarLayout = findViewById(R.id.aadhaarLayout);

        picasso = Picasso.with(this);

        // Only the trimmed PAN text is passed on; the uploaded images are already on the server
        // and are not resent by this request.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                if (isValid()) {
                    inserKyc(remitter_pan.getText().toString().trim());
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // IMAGE_TYPE must be set before the dialog opens because the later camera or gallery
        // result has no other way to know which document it belongs to.
        panNumber_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMAGE_TYPE = "PAN";
                openUserImageDialog();
            }
        });
        aadhaar_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMAGE_TYPE = "AADHAAR1";
                openUserImageDialog();
            }
        });
        deleteRemitter.setOnClickListener(v -> {
            deleteRemit();
        });

        // Without extras there is no remitter to work on, so the screen closes at once.
        if (getIntent().getExtras() != null) {
            RemitterMob = getIntent().getStringExtra("RemitterMob");
            Type = getIntent().getStringExtra("Type");
            // The cancel button shows only for the single-document modes; in "Both" mode it stays
            // in its layout default state.
            if (!Type.equals("Both")) {
                cancel.setVisibility(View.VISIBLE);
            }
            // "Both" mode keeps both sections; a non-null Remarks extra marks a resubmission, so
            // the remarks, remitter details and the earlier PAN are shown and prefilled.
            if (Type.equals("Both")) {
                panOptional.setVisibility(View.VISIBLE);
                remitter_pan.setHint(remitter_pan.getHint().toString());
                SenderID = getIntent().getStringExtra("SenderID");
                if (getIntent().getStringExtra("Remarks") != null) {
                    String RemitterName = getIntent().getStringExtra("RemitterName");
                    String RemitterAadhaar = getIntent().getStringExtra("RemitterAadhaar");
                    String Remarks = getIntent().getStringExtra("Remarks");
                    String PAN = getIntent().getStringExtra("PAN");

                    warningLayout.setVisibility(View.VISIBLE);
                    remarks.setText("Remarks: " + Remarks);
                    remitterDetailsLayout.setVisibility(View.VISIBLE);
                    remitterName.setText(RemitterName);
                    remitterAadhaar.setText(RemitterAadhaar);
                    remitterMobile.setText(RemitterMob);
                    remitter_pan.setText(PAN);

                }
            }
            // PAN-only mode hides the Aadhaar section and shows the warning only when Remarks is
            // non-empty.
            if (Type.equals("Pan")) {
                aadhaarLayout.setVisibility(View.GONE);
                String Remarks = getIntent().getStringExtra("Remarks");
                if (!Remarks.equals("")) {
                    warningLayout.setVisibility(View.VISIBLE);
                    remarks.setText("Remarks: " + Remarks);
                }
            }
            // Aadhaar-only mode hides the PAN section; like "Both" it reads SenderID, which
            // deleteRemit sends, and prefills details when Remarks is present.
            if (Type.equals("Aadhaar")) {
                panOptionalLayout.setVisibility(View.GONE);
                SenderID = getIntent().getStringExtra("SenderID");
                if (getIntent().getStringExtra("Remarks") != null) {
                    String RemitterName = getIntent().getStringExtra("RemitterName");
                    String RemitterAadhaar = getIntent().getStringExtra("RemitterAadhaar");
                    String Remarks = getIntent().getStringExtra("Remarks");

                    warningLayout.setVisibility(View.VISIBLE);
                    remarks.setText("Remarks: " + Remarks);
                    remitterDetailsLayout.setVisibility(View.VISIBLE);
                    remitterName.setText(RemitterName);
                    remitterAadhaar.setText(RemitterAadhaar);
                    remitterMobile.setText(RemitterMob);
                }
            }
        } else {
            finish();
            Log.e(TAG, "onCreate: Extras not found");
        }
    }

    /**
     * Saves the values that onCreate restores, so a capture that finishes after recreation still
     * finds its file and document type.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("IMAGE_TYPE", IMAGE_TYPE);
        if (file != null) {
            outState.putString("file", file.getAbsolutePath());
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing one snackbar. Example:
     * "Both" with Aadhaar uploaded and PAN "ABCDE1234" fails on length (9, not 10) before the PAN
     * image check. Only the PAN length is tested, not its format.
     */
    private boolean isValid() {
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }
        if (Type.equals("Both")) {
            if (!isAadhaarUploaded) {
                showSnackBar("Please upload self-attested Aadhaar number.", mainLayout);
                return false;
            }
            if (remitter_pan.getText().toString().trim().length() != 10) {
                showSnackBar("Invalid Remitter's PAN", mainLayout);
                return false;
            }
            if (!isPanUploaded) {
                showSnackBar("Please upload self-attested PAN number.", mainLayout);
                return false;
            }
        } else if (Type.equals("Aadhaar")) {
            if (!isAadhaarUploaded) {
                showSnackBar("Please upload self-attested Aadhaar number.", mainLayout);
                return false;
            }
        } else if (Type.equals("Pan")) {
            if (remitter_pan.getText().toString().trim().length() != 10) {
                showSnackBar("Invalid Remitter's PAN", mainLayout);
                return false;
            }
            if (!isPanUploaded) {
                showSnackBar("Please upload self-attested PAN number.", mainLayout);
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes the remitter on a background task and closes the screen when the service returns
     * "1"; any other reply is shown as a snackbar, with known error strings mapped to fixed
     * messages.
     */
    private void deleteRemit() {
        try {
            new AsyncTask<String, Integer, String>() {
                String result = "";

                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                // The reply, or the exception text, is kept in the task's own result field and
                // null is returned, so onPostExecute reads that field rather than its parameter.
                protected String doInBackground(String... params) {
                    try {
                        WebServices ws = new WebServices(getApplicationContext());
                        result = ws.oxy_DeleteRemitter(appManager.getUserKey(), appManager.getTPin(), RemitterMob, SenderID);
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                protected void onPostExecute(String Result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from deleteRemit : " + result);
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to add new retailer!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.equals("1")) {
                        finish();
                    } else {
                        showSnackBar(result, mainLayout);
                    }
                    super.onPostExecute(Result);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from CreateRetailer : " + e.toString());
        }
    }

    /**
     * Submits KYC on a background task: "Both" sends the PAN with the document call, "Aadhaar"
     * sends an empty PAN to the same call, and "Pan" uses the separate PAN call. For any other
     * Type the result stays "", which fails JSON parsing and shows the generic message.
     */
    private void inserKyc(String Pan) {
        try {
            new AsyncTask<String, Integer, String>() {
                String result = "";

                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                protected String doInBackground(String... params) {
                    try {
                        WebServices ws = new WebServices(getApplicationContext());
                        if (Type.equals("Both")) {
                            result = ws.oxy_uploadRemitterDoc(appManager.getUserKey(), appManager.getTPin(), RemitterMob, Pan);
                        } else if (Type.equals("Aadhaar")) {
                            result = ws.oxy_uploadRemitterDoc(appManager.getUserKey(), appManager.getTPin(), RemitterMob, "");
                        } else if (Type.equals("Pan")) {
                            result = ws.oxy_uploadPanDoc(appManager.getUserKey(), appManager.getTPin(), RemitterMob, Pan);
                        }

                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                protected void onPostExecute(String Result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from inserKyc : " + result);
                    // Known error prefixes and exact strings are matched before JSON parsing; any
                    // other reply is treated as the JSON document response.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to add new retailer!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        extractDataFromUploadedDoc(result);
                    }
                    super.onPostExecute(Result);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from CreateRetailer : " + e.toString());
        }
    }

    /**
     * Status "0" means rejected, and the description is shown in a snackbar. Any other status
     * shows a dialog whose OK button finishes the activity. A reply that is not valid JSON, or
     * that lacks these keys, shows a generic message.
     */
    private void extractDataFromUploadedDoc(String Response) {
        try {
            JSONObject jsonObject = new JSONObject(Response);
            String status = jsonObject.getString("status");
            if (status.equals("0")) {
                String Description = jsonObject.getString("description");
                showSnackBar(Description, mainLayout);
            } else {
                String Description = jsonObject.getString("description");
                showDailog("SUCCES", Description);
                // Only PAN-only mode broadcasts the PAN update; the dialog shown above finishes
                // the activity when OK is tapped.
                if (Type.equals("Pan")) {
                    setPanUploaded();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "extractDataFromUploadedDoc: " + e.toString());
            showSnackBar("Unable to submit documents. Please try again.", mainLayout);
        }
    }

    /**
     * The title is upper-cased, so "SUCCES" shows as is. The dialog is not cancelable, so the OK
     * button is the only way out, and it also finishes the activity.
     */
    private void showDailog(String Title, String Message) {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(Title.toUpperCase());
        bingoAlertDialog.setMessage(Message);
        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bingoAlertDialog.dismiss();
                finish();
            }
        });
        bingoAlertDialog.setCancelable(false);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Builds the permission set by SDK level: below 33 it asks for camera plus external write and
     * read, from 33 up it asks for camera plus READ_MEDIA_IMAGES. The chooser appears only when
     * every permission in the set is already granted.
     */
    private void openUserImageDialog() {
        ArrayList<String> permissionArrayList = new ArrayList<>();
        permissionArrayList.add(Manifest.permission.CAMERA);
        if (android.os.Build.VERSION.SDK_INT < 33)
        {
            permissionArrayList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionArrayList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= 33)
        {
            permissionArrayList.add((Manifest.permission.READ_MEDIA_IMAGES));
        }
        String[] permissionArray = new String[permissionArrayList.size()];
        permissionArray = permissionArrayList.toArray(permissionArray);

        // If any one permission is missing, the whole set is requested. The result handler reopens
        // this dialog once every permission in the set is granted.
        for (String permission : permissionArrayList) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                //Permission Denied
                requestPermissions(permissionArray, PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }

        // Items and icons are parallel arrays; index 0 opens the camera and index 1 the gallery,
        // matching the checks in the click listener.
        String[] items = new String[]{"Take Photo", "Choose from Library"};
        int[] icons = new int[]{R.drawable.ic_distributor, R.drawable.ic_calender};

        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(IMAGE_TYPE);
        bingoAlertDialog.setItems(items, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    newTakePictureIntent();
                }
                if (i == 1) {
                    OpenGallery();
                }
                bingoAlertDialog.dismiss();
            }
        });
        bingoAlertDialog.setItemsImage(icons);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Checks camera permission again on its own request code 99, so a revoked camera grant is
     * asked for before capture is tried.
     */
    private void newTakePictureIntent() {
        String[] permissionArray = new String[]{Manifest.permission.CAMERA};

        if (
                checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //Permission Denied
            requestPermissions(permissionArray, PERMISSIONS_REQUEST_CAMERA);
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // Reset so that a failed create leaves null and the camera is not launched. That
            // failure shows a message.
            file = null;
            try {
                file = CreateDirectoryForImage(IMAGE_TYPE);
            } catch (IOException ex) {
                Toast.makeText(getApplicationContext(), "Unable to create image file", Toast.LENGTH_SHORT).show();
            }
            if (file != null) {
                // The FileProvider URI tells the camera app to write the full image into file,
                // which onActivityResult then uploads from disk.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, GetUri(file));
                startActivityForResult(takePictureIntent, REQUEST_FOR_CAMERA);
            }
        } catch (Exception e) {
            // The outer catch covers a failed launch, for example when no activity handles
            // ACTION_IMAGE_CAPTURE.
            Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * createTempFile needs a prefix of at least three characters, so "PAN" (exactly three) and
     * "AADHAAR1" both work. It adds a unique part and ".jpg" inside the app's external Pictures
     * directory.
     */
    private File CreateDirectoryForImage(String ImageName) throws IOException {
        File imge = File.createTempFile(ImageName, ".jpg", this.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        return imge;
    }

    /**
     * The authority string must match a FileProvider declared for the app, or getUriForFile throws
     * IllegalArgumentException, which the caller's outer catch turns into the "Camera Not
     * Supported" toast.
     */
    private Uri GetUri(File file) {
        Uri photoURI = FileProvider.getUriForFile(OxyUploadDocActivity.this, "com.cytezo.paybingo.provider", file);
        Log.e(TAG, "GetUri: > M");
        return photoURI;
    }

    /**
     * Opens a picker for images from external media, wrapped in a chooser; the chosen content URI
     * returns under REQUEST_FOR_SELECT.
     */
    private void OpenGallery() {
        try {
            Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");
            final Intent pickIntent = Intent.createChooser(i, "Select Image");
            startActivityForResult(pickIntent, REQUEST_FOR_SELECT);
        } catch (Exception e) {
            Log.e(TAG, "OpenGallery: " + e.toString());
            Toast.makeText(this, "Whoops - your device doesn't support gallery!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results match neither branch and are ignored. A camera result passes
        // a null URI, so the upload reads the captured file.
        if (requestCode == REQUEST_FOR_CAMERA && resultCode == RESULT_OK) {
            Log.e(TAG, "onActivityResult: On Captured image path :- " + file.getAbsolutePath());
            InsertImageOnLive(file, RemitterMob, null);
        }

        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESULT_OK && data != null) {
            //data.getData returns the content URI for the selected Image
            Uri selectedImageUri = data.getData();
            // Passing the content URI makes InsertImageOnLive take the URI branch, so the file
            // argument is not read for gallery picks.
            InsertImageOnLive(file, RemitterMob, selectedImageUri);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads under the server name Mobnum_IMAGE_TYPE.jpg, e.g. "9876543210_PAN.jpg" for mobile
     * 9876543210 and a PAN image, the same name onProfilePicUploaded rebuilds for the preview. A
     * null uri streams the camera file; otherwise HttpUploader gets the URI. Each branch passes
     * the loading view of its own section, and an unknown IMAGE_TYPE uploads nothing.
     */
    private void InsertImageOnLive(File file, String Mobnum, Uri uri) {
        try {
            if (IMAGE_TYPE.equals("PAN")) {
                HttpUploader uploader = new HttpUploader(webServices.uploadOxyImageUrl, Mobnum + "_" + IMAGE_TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    InputStream in = new FileInputStream(file.getAbsolutePath());
                    uploader.Send_Now_Kyc(in, panNumber_loading, this, IMAGE_TYPE);
                } else {
                    uploader.Send_Now_Matm_Kyc(panNumber_loading, this, IMAGE_TYPE, this, uri);
                }
            } else if (IMAGE_TYPE.equals("AADHAAR1")) {
                HttpUploader uploader = new HttpUploader(webServices.uploadOxyImageUrl, Mobnum + "_" + IMAGE_TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    InputStream in = new FileInputStream(file.getAbsolutePath());
                    uploader.Send_Now_Kyc(in, aadhaar_loading, this, IMAGE_TYPE);
                } else {
                    uploader.Send_Now_Matm_Kyc(aadhaar_loading, this, IMAGE_TYPE, this, uri);
                }
            }
        } catch (Exception e) {
            // A missing capture file makes FileInputStream throw FileNotFoundException, which
            // lands here as a toast.
            Toast.makeText(this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : " + e.toString());
        }
    }

    /**
     * Called by HttpUploader with the image type it was given. The current milliseconds are
     * appended as a query string so each reload uses a new URL, and with invalidate plus the
     * no-cache policies the preview shows the newly uploaded image. Success also sets the flag
     * isValid checks; failure leaves both flags unchanged.
     */
    @Override
    public void onProfilePicUploaded(Boolean isUploaded, String ImageType) {
        if (isUploaded) {
            String milli = appManager.getCurrentMilli();
            if (ImageType.equals("PAN")) {
                picasso.invalidate(webServices.uploadedOxyImageUrl + RemitterMob + "_PAN.jpg?" + milli);
                picasso.load(webServices.uploadedOxyImageUrl + RemitterMob + "_PAN.jpg?" + milli)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(panNumber_iv);
                isPanUploaded = true;
            } else if (ImageType.equals("AADHAAR1")) {
                picasso.invalidate(webServices.uploadedOxyImageUrl + RemitterMob + "_AADHAAR1.jpg?" + milli);
                picasso.load(webServices.uploadedOxyImageUrl + RemitterMob + "_AADHAAR1.jpg?" + milli)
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

        // A grant of the full set reopens the chooser, so the user does not have to tap the
        // preview again.
        if (requestCode == PERMISSIONS_REQUEST_WRITE) {
            if (allGranted(grantResults))
            {
                openUserImageDialog();
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
            }
        }
        // Walks the returned pairs and reacts only to CAMERA: a grant starts the capture again,
        // and a denial asks again with the same request code.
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
     * Sends a broadcast on the action string read from OxyBeneficiaryListActivity, with flag
     * "checkpan"; only PAN-only submissions reach this call.
     */
    private void setPanUploaded() {
        Intent intent = new Intent(new OxyBeneficiaryListActivity().BroadCastAction);
        intent.putExtra("flag", "checkpan");
        sendBroadcast(intent);
    }

    /**
     * Supplies the layout that MyAppCompatActivity uses for this screen.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_oxy_upload_doc;
    }


}
