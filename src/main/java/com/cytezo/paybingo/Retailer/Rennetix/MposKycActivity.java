/*
 * Runs a form where a retailer enters contact, device and account details and attaches eight
 * supporting documents, two as PDFs and six as images. Tapping a slot stores its key in TYPE,
 * opens a camera, gallery or PDF picker, and onActivityResult hands the result to
 * InsertImageOnLive, which uploads it under a name built from the user id and TYPE. The uploader
 * reports back through onProfilePicUploaded, which refreshes that slot's thumbnail and sets its
 * uploaded flag. On start, copies already on the server are probed to preset those flags, and a
 * JSON extra can prefill the form and lock it. Submit validates every field and flag before
 * sending the form in the background.
 */
package com.cytezo.paybingo.Retailer.Rennetix;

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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class MposKycActivity extends MyAppCompatActivity implements OnUploadingComplete {
    private String TAG = "MposKycActivity ";

    private AppManager appManager;
    private LinearLayout mainLayout;
    private LoadingDialog loadingDialog;
    private WebServices webServices;
    private EditText mobile;
    private EditText email;
    private EditText pinCode;
    private EditText address;
    private EditText serialNumber;
    /**
     * Becomes true only when getDataFromJSON reads every key of the incoming record; it picks the
     * "updated" rather than the "inserted" success message after submission.
     */
    private Boolean isUpdate = false;
    private ImageView frontAddressProof_iv;
    private RelativeLayout frontAddressProof_loading;
    private ImageView backAddressProof_iv;
    private RelativeLayout backAddressProof_loading;
    private ImageView accountDetails_iv;
    private RelativeLayout accountDetails_loading;
    private Spinner address_proof_type;
    private Spinner account_details;
    private Spinner account_type;
    private Spinner legality_proof;
    private Spinner firm_proof;
    /**
     * Key of the slot the user last tapped, such as "PAN" or "FIRMPROOF". Click listeners set it
     * before opening a picker, and it is read only after the picker returns: as the temp file
     * prefix, by InsertImageOnLive to choose the slot, and as the dialog title.
     * onSaveInstanceState keeps it so it survives the activity being recreated while the camera is
     * open.
     */
    private String TYPE = "";
    /**
     * Temp JPEG the camera writes into. Uploads read it only when no content Uri comes back, which
     * is the camera path.
     */
    private File file;
    /**
     * The two PERMISSIONS_ codes come back through onRequestPermissionsResult, while
     * REQUEST_FOR_CAMERA, REQUEST_FOR_SELECT and PICK_PDF_FILE come back through onActivityResult.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 99;
    private static final int PERMISSIONS_REQUEST_WRITE = 100;
    private static final int REQUEST_FOR_CAMERA = 101;
    private static final int REQUEST_FOR_SELECT = 102;
    private Button cancel;
    private Button submit;
    private LinearLayout correctionLayout;
    private TextView remarks;
    /**
     * Each slot pairs a thumbnail with a loading overlay; the overlay is passed to the uploader
     * for that slot.
     */
    private ImageView shopPhoto1_iv, panCard_iv, shopPhoto_iv, legalityProf_iv,firmProof_iv;
    private RelativeLayout shopPhoto1_loading, panCard_loading, shopPhoto_loading, legalityProf_loading,firmProof_loading;


    /**
     * One flag per document slot, eight in all. Each is set to true either when an existing server
     * copy loads in onCreate or CheckFileExitsTask, or when onProfilePicUploaded reports a
     * successful upload. The shown code never sets one back to false, and valideKycForm requires
     * all eight.
     */
    private boolean isInnerShopPhotoUploaded = false, isPanUploaded = false, isFrontAddressProofUploaded = false, isBackAddressProofUploaded = false, isAccountDetailsUploaded = false, isLegalityProofUploaded = false, isFirmProofUploaded = false, isOuterShopPhotoUploaded = false;
    /**
     * Raw JSON taken from the "JSON" intent extra. It is kept so Cancel can restore the saved
     * values.
     */
    private String KYCDATA = "";
    private Picasso picasso;
    private static final int PICK_PDF_FILE = 104;
    /**
     * Lets the user pick an openable PDF through the system document picker; the chosen content
     * Uri arrives in onActivityResult under PICK_PDF_FILE. The catch covers a device with no
     * activity for this intent.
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

    /**
     * Shows the Take Photo / Choose from Library dialog, but only once every needed permission is
     * granted. If any permission is missing, the whole set is requested and the method returns
     * without the dialog. onRequestPermissionsResult takes no step for PERMISSIONS_REQUEST_WRITE,
     * so the user taps the slot again after granting.
     */
    private void openUserImageDialog() {
        String[] permissions;
        // Below API 33 the camera and the broad storage permissions are checked.
        if (Build.VERSION.SDK_INT < 33) {
            ArrayList<String> perms = new ArrayList<>();
            perms.add(Manifest.permission.CAMERA);
            perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions = perms.toArray(new String[perms.size()]);
            for (String p : perms) {
                int result = checkSelfPermission(p);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, PERMISSIONS_REQUEST_WRITE);
                    return;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ArrayList<String> perms = new ArrayList<>();
            perms.add(Manifest.permission.CAMERA);
            perms.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissions = perms.toArray(new String[perms.size()]);
            for (String p : perms) {
                int result = checkSelfPermission(p);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, PERMISSIONS_REQUEST_WRITE);
                    return;
                }
            }
        }
        // The item index decides the action: 0 opens the camera and 1 opens the gallery. imageId
        // lines up with items by the same index.
        String[] items = new String[]{"Take Photo", "Choose from Library"};
        int[] imageId = {R.drawable.ic_distributor, R.drawable.ic_calender};
        BingoAlertDialog alert = new BingoAlertDialog();
        alert.setTitle(TYPE);
        alert.setItems(items, (parent, view, i, id) -> {
            if (i == 0) {
                newTakePictureIntent(false);
            }
            if (i == 1) {
                OpenGallery();
            }
            alert.dismiss();
        });
        alert.setItemsImage(imageId);
        alert.show(getSupportFragmentManager(), null);
    }

    /**
     * Acts only on PERMISSIONS_REQUEST_CAMERA. For each entry where CAMERA came back denied, it
     * asks for the camera again; results for any other request code pass through to super only.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals(Manifest.permission.CAMERA) && grantResult != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
                }
            }
        }
    }

    /**
     * Builds a capture intent that writes a full-size image into a new temp file instead of
     * returning a thumbnail. Without camera permission it only requests it and returns, so the
     * user taps again. The result comes back under REQUEST_FOR_CAMERA, and `file` then points at
     * the photo.
     */
    private void newTakePictureIntent(boolean front) {
        String[] permissions = {Manifest.permission.CAMERA};
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, PERMISSIONS_REQUEST_CAMERA);
            return;
        }

        Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            // Cleared first so that a failed file creation cannot leave the previous slot's file
            // in place to be sent.
            file = null;
            try {
                // Create a unique image file
                file = CreateDirectoryForImage(TYPE);

            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (file != null) {
                // The camera app writes to the content Uri from GetUri; a plain file path would
                // not be reachable by another app.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, GetUri(file));
                // Only reached when front is true; the single caller in this class passes false.
                if (front)
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                startActivityForResult(takePictureIntent, REQUEST_FOR_CAMERA);
            }
        } catch (Exception e) {
            Toast toast = Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * File.createTempFile puts random digits between the prefix and the suffix. For example, TYPE
     * "PAN" gives a file like "PAN48213.jpg" in the app's own Pictures folder. The prefix must be
     * at least three characters, and the shortest image slot key, "PAN", is exactly three.
     */
    private File CreateDirectoryForImage(String name) throws IOException {
        return File.createTempFile(
                name,  /* prefix */
                ".jpg",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );
    }

    /**
     * Wraps the file in a content Uri that other apps can write to. The authority must match the
     * FileProvider declared for the app, and getUriForFile throws if the file lies outside the
     * provider's configured paths.
     */
    private Uri GetUri(File file) {
        // content URI for the image file through the FileProvider
        String authority = "com.cytezo.paybingo.provider";
        Uri contentUri = FileProvider.getUriForFile(this, authority, file);
        Log.e(TAG, "GetUri: > M");
        return contentUri;
    }


    /**
     * Opens the image gallery through a chooser; the picked item's content Uri comes back in
     * onActivityResult under REQUEST_FOR_SELECT.
     */
    private void OpenGallery() {
        try {
            //use standard intent to select image from Gallery
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_FOR_SELECT);
        } catch (Exception e) {
            Log.e(TAG, "OpenGallery: " + e.toString());
            Toast.makeText(this, "Whoops - your device doesn't support gallery!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The camera result carries no Uri because the image is already in `file`, so it passes null
     * and InsertImageOnLive streams the file. Gallery and PDF results pass their content Uri, and
     * `file` is then not read. data is not checked on the camera path because a capture with
     * EXTRA_OUTPUT may return no intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FOR_CAMERA && resultCode == RESULT_OK) {
            // After a recreation, `file` here comes from the path restored in onCreate.
            Log.e(TAG, "onActivityResult: On Captured image path :- " + file.getAbsolutePath());
            InsertImageOnLive(file, appManager.getUserID(), null);
        }
        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESULT_OK && null != data) {
            Uri uri = data.getData();
         InsertImageOnLive(file, appManager.getUserID(), uri);
        }
        if (requestCode == PICK_PDF_FILE && resultCode == RESULT_OK && null != data) {
            Uri uri = data.getData();

            InsertImageOnLive(file, appManager.getUserID(), uri);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads the picked document for the slot named in TYPE. The remote name is the user id, an
     * underscore, TYPE and an extension; for example, user "R1001" and TYPE "PAN" give
     * "R1001_PAN.jpg". Each slot therefore always uses the same name. Passing `this` as the
     * listener leads to onProfilePicUploaded, which matches these same TYPE strings. A TYPE that
     * matches no branch uploads nothing. Any exception, such as a missing capture file, shows a
     * toast instead.
     */
    private void InsertImageOnLive(File file, String userId, Uri uri) {
        HttpUploader uploader;
        try {
            // The PDF slots go only through the Uri path. Their ".pdf" names match the URLs that
            // CheckFileExitsTask probes.
            if (TYPE.equals("LEGALITYPROOF")) {
                uploader = new HttpUploader(webServices.uploadMposKycImageUrl,
                        userId + "_" + TYPE + ".pdf", "Created By Server", this);
                uploader.Send_Now_Matm_Kyc(legalityProf_loading, this, TYPE, MposKycActivity.this, uri);
            }else if (TYPE.equals("FIRMPROOF")) {
                uploader = new HttpUploader(webServices.uploadMposKycImageUrl,
                        userId + "_" + TYPE + ".pdf", "Created By Server", this);
                uploader.Send_Now_Matm_Kyc(firmProof_loading, this, TYPE, MposKycActivity.this, uri);
            }else if (TYPE.equals("SHOPIMAGE1")) {
                uploader = new HttpUploader(webServices.uploadMposKycImageUrl,
                        userId + "_" + TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    String photo = file.getAbsolutePath();
                    FileInputStream fin = new FileInputStream(photo);
                    uploader.Send_Now_Kyc(fin, shopPhoto1_loading, this, TYPE);
                }else{
                    uploader.Send_Now_Matm_Kyc(shopPhoto1_loading, this, TYPE, MposKycActivity.this, uri);
                }
            } else if (TYPE.equals("PAN")) {
                uploader = new HttpUploader(webServices.uploadMposKycImageUrl,
                        userId + "_" + TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    String photo = file.getAbsolutePath();
                    FileInputStream fin = new FileInputStream(photo);
                    uploader.Send_Now_Kyc(fin, panCard_loading, this, TYPE);
                }else{
                    uploader.Send_Now_Matm_Kyc(panCard_loading, this, TYPE, MposKycActivity.this, uri);
                }
            } else if (TYPE.equals("ADDRESSPROOF1")) {
                uploader = new HttpUploader(webServices.uploadMposKycImageUrl,
                        userId + "_" + TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    String photo = file.getAbsolutePath();
                    FileInputStream fin = new FileInputStream(photo);
                    uploader.Send_Now_Kyc(fin, frontAddressProof_loading, this, TYPE);
                }else{
                    uploader.Send_Now_Matm_Kyc(frontAddressProof_loading, this, TYPE, MposKycActivity.this, uri);
                }
            } else if (TYPE.equals("ADDRESSPROOF2")) {
                uploader = new HttpUploader(webServices.uploadMposKycImageUrl,
                        userId + "_" + TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    String photo = file.getAbsolutePath();
                    FileInputStream fin = new FileInputStream(photo);
                    uploader.Send_Now_Kyc(fin, backAddressProof_loading, this, TYPE);
                }else{
                    uploader.Send_Now_Matm_Kyc(backAddressProof_loading, this, TYPE, MposKycActivity.this, uri);
                }
            } else if (TYPE.equals("ACCOUNTDETAILS")) {
                uploader = new HttpUploader(webServices.uploadMposKycImageUrl,
                        userId + "_" + TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    String photo = file.getAbsolutePath();
                    FileInputStream fin = new FileInputStream(photo);
                    uploader.Send_Now_Kyc(fin, accountDetails_loading, this, TYPE);
                }else{
                    uploader.Send_Now_Matm_Kyc(accountDetails_loading, this, TYPE, MposKycActivity.this, uri);
                }
            } else if (TYPE.equals("SHOPIMAGE")) {
                uploader = new HttpUploader(webServices.uploadMposKycImageUrl,
                        userId + "_" + TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    String photo = file.getAbsolutePath();
                    FileInputStream fin = new FileInputStream(photo);
                    uploader.Send_Now_Kyc(fin, shopPhoto_loading, this, TYPE);
                }else{
                    uploader.Send_Now_Matm_Kyc(shopPhoto_loading, this, TYPE, MposKycActivity.this, uri);
                }
            }
        } catch (Exception e) {
            Toast.makeText(MposKycActivity.this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : " + e.toString());
        }
    }


    /**
     * Reacts to an upload result for the slot named by profileImageName. On success it sets that
     * slot's flag and refreshes the thumbnail. PDF slots show a fixed PDF icon, while image slots
     * reload the server copy. On failure only a toast appears and the flag keeps its value.
     */
    @Override
    public void onProfilePicUploaded(Boolean status, String profileImageName) {
        if (status) {
            // Added as a query string so each reload uses a new URL, for example
            // "…/R1001_PAN.jpg?12345" and then "…?12399". Together with invalidate and the
            // NO_CACHE policies, this makes the thumbnail show the newly uploaded image and not a
            // cached older one.
            String timeStamp = appManager.getCurrentMilli();
           if (profileImageName.equals("LEGALITYPROOF")) {
                picasso.load(R.drawable.ic_pdf).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(legalityProf_iv);
                isLegalityProofUploaded = true;
            }
            else if (profileImageName.equals("FIRMPROOF")) {
                picasso.load(R.drawable.ic_pdf).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(firmProof_iv);
                isFirmProofUploaded = true;
            }
           else if (profileImageName.equals("SHOPIMAGE1")) {
                picasso.invalidate(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_" + profileImageName + ".jpg?" + timeStamp);
                picasso.load(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_" + profileImageName + ".jpg?" + timeStamp).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(shopPhoto1_iv);
                isInnerShopPhotoUploaded = true;
            } else if (profileImageName.equals("PAN")) {
                picasso.invalidate(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_" + profileImageName + ".jpg?" + timeStamp);
                picasso.load(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_" + profileImageName + ".jpg?" + timeStamp).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(panCard_iv);
                isPanUploaded = true;
            } else if (profileImageName.equals("ADDRESSPROOF1")) {
                picasso.invalidate(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_" + profileImageName + ".jpg?" + timeStamp);
                picasso.load(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_" + profileImageName + ".jpg?" + timeStamp).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(frontAddressProof_iv);
                isFrontAddressProofUploaded = true;
            } else if (profileImageName.equals("ADDRESSPROOF2")) {
                picasso.invalidate(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_" + profileImageName + ".jpg?" + timeStamp);
                picasso.load(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_" + profileImageName + ".jpg?" + timeStamp).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(backAddressProof_iv);
                isBackAddressProofUploaded = true;
            } else if (profileImageName.equals("ACCOUNTDETAILS")) {
                picasso.invalidate(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_" + profileImageName + ".jpg?" + timeStamp);
                picasso.load(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_" + profileImageName + ".jpg?" + timeStamp).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(accountDetails_iv);
                isAccountDetailsUploaded = true;
            } else if (profileImageName.equals("SHOPIMAGE")) {
                picasso.invalidate(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_" + profileImageName + ".jpg?" + timeStamp);
                picasso.load(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_" + profileImageName + ".jpg?" + timeStamp).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(shopPhoto_iv);
                isOuterShopPhotoUploaded = true;
            }
        } else {

            Toast.makeText(this, "Unable to save your document pic.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Restores picker state, looks up the views, probes the server for documents already uploaded,
     * wires each slot to its picker, prefills from JSON and wires the buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TYPE and file must be restored before any result is handled. The system may destroy this
        // activity while the camera app runs, and onActivityResult then relies on both.
        if (savedInstanceState != null) {
            TYPE = savedInstanceState.getString("TYPE", "");
            String path = savedInstanceState.getString("FILE");
            if (path != null)
                file = new File(path);
        }
        appManager = new AppManager(MposKycActivity.this);
        mainLayout = findViewById(R.id.mainLayout);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        webServices = new WebServices(this);
        mobile = findViewById(R.id.mobile);
        email = findViewById(R.id.email);
        pinCode = findViewById(R.id.pinCode);
        address = findViewById(R.id.address);
        serialNumber = findViewById(R.id.serialNumber);
        address_proof_type = findViewById(R.id.address_proof_type);
        account_details = findViewById(R.id.account_details);
        account_type = findViewById(R.id.account_type);
        legality_proof = findViewById(R.id.legality_proof);
        firm_proof = findViewById(R.id.firm_proof);
        correctionLayout = findViewById(R.id.correctionLayout);
        remarks = findViewById(R.id.remarks);

        frontAddressProof_iv = findViewById(R.id.frontAddressProof_iv);
        frontAddressProof_loading = findViewById(R.id.frontAddressProof_loading);

        backAddressProof_iv = findViewById(R.id.backAddressProof_iv);
        backAddressProof_loading = findViewById(R.id.backAddressProof_loading);

        shopPhoto1_iv = findViewById(R.id.shopPhoto1_iv);
        shopPhoto1_loading = findViewById(R.id.shopPhoto1_loading);

        panCard_iv = findViewById(R.id.panCard_iv);
        panCard_loading = findViewById(R.id.panCard_loading);

        shopPhoto_iv = findViewById(R.id.shopPhoto_iv);
        shopPhoto_loading = findViewById(R.id.shopPhoto_loading);

        legalityProf_iv = findViewById(R.id.legalityProf_iv);
        legalityProf_loading = findViewById(R.id.legalityProf_loading);

        accountDetails_iv = findViewById(R.id.accountDetails_iv);
        accountDetails_loading = findViewById(R.id.accountDetails_loading);

        firmProof_iv = findViewById(R.id.firmProof_iv);
        firmProof_loading = findViewById(R.id.firmProof_loading);

        cancel = findViewById(R.id.cancel);
        submit = findViewById(R.id.createButton);

        picasso = Picasso.with(MposKycActivity.this);

        // With an empty user id no probe runs, so all eight flags stay false until each slot is
        // uploaded in this session.
        if (!appManager.getUserID().equals("")) {
            String imageTimeUrl = appManager.getCurrentMilli();
            // PDFs cannot be shown as images, so their presence is checked with a HEAD request and
            // not an image load.
            new CheckFileExitsTask("LEGALITYPROOF").execute();
            new CheckFileExitsTask("FIRMPROOF").execute();
            // For each image slot, the server copy is loaded with a fresh timestamp. onSuccess
            // marks the slot as already uploaded so that an earlier upload counts toward
            // validation. onError leaves the flag false, and the error drawable is shown.
            picasso.invalidate(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_SHOPIMAGE1" + ".jpg?" + imageTimeUrl);
            picasso.load(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_SHOPIMAGE1" + ".jpg?" + imageTimeUrl).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(shopPhoto1_iv, new Callback() {
                @Override
                public void onSuccess() {
                    isInnerShopPhotoUploaded = true;
                }

                @Override
                public void onError() {
                }
            });

            picasso.invalidate(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_PAN" + ".jpg?" + imageTimeUrl);
            picasso.load(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_PAN" + ".jpg?" + imageTimeUrl).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(panCard_iv, new Callback() {
                @Override
                public void onSuccess() {
                    isPanUploaded = true;
                }

                @Override
                public void onError() {
                }
            });

            picasso.invalidate(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_ADDRESSPROOF1" + ".jpg?" + imageTimeUrl);
            picasso.load(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_ADDRESSPROOF1" + ".jpg?" + imageTimeUrl).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(frontAddressProof_iv, new Callback() {
                @Override
                public void onSuccess() {
                    isFrontAddressProofUploaded = true;
                }

                @Override
                public void onError() {
                }
            });

            picasso.invalidate(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_ADDRESSPROOF2" + ".jpg?" + imageTimeUrl);
            picasso.load(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_ADDRESSPROOF2" + ".jpg?" + imageTimeUrl).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(backAddressProof_iv, new Callback() {
                @Override
                public void onSuccess() {
                    isBackAddressProofUploaded = true;
                }

                @Override
                public void onError() {
                }
            });


            picasso.invalidate(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_ACCOUNTDETAILS" + ".jpg?" + imageTimeUrl);
            picasso.load(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_ACCOUNTDETAILS" + ".jpg?" + imageTimeUrl).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(accountDetails_iv, new Callback() {
                @Override
                public void onSuccess() {
                    isAccountDetailsUploaded = true;
                }

                @Override
                public void onError() {
                }
            });

            picasso.invalidate(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_SHOPIMAGE" + ".jpg?" + imageTimeUrl);
            picasso.load(webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_SHOPIMAGE" + ".jpg?" + imageTimeUrl).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(shopPhoto_iv, new Callback() {
                @Override
                public void onSuccess() {
                    isOuterShopPhotoUploaded = true;
                }

                @Override
                public void onError() {
                }
            });
        } else {
            Log.e(TAG, "UserID empty ");
        }

        // Slot taps are ignored while the submit label reads "Edit", which is the locked state set
        // by disable(). TYPE must be set before the picker opens because it is read only after the
        // picker returns.
        shopPhoto_iv.setOnClickListener(view1 -> {
            if (!submit.getText().equals("Edit")) {
                TYPE = "SHOPIMAGE";
                openUserImageDialog();
            }
        });

        shopPhoto1_iv.setOnClickListener(view1 -> {
            if (!submit.getText().equals("Edit")) {
                TYPE = "SHOPIMAGE1";
                openUserImageDialog();
            }
        });
        panCard_iv.setOnClickListener(view1 -> {
            if (!submit.getText().equals("Edit")) {
                TYPE = "PAN";
                openUserImageDialog();
            }
        });

        frontAddressProof_iv.setOnClickListener(view1 -> {
            if (!submit.getText().equals("Edit")) {
                TYPE = "ADDRESSPROOF1";
                openUserImageDialog();
            }
        });

        backAddressProof_iv.setOnClickListener(view1 -> {
            if (!submit.getText().equals("Edit")) {
                TYPE = "ADDRESSPROOF2";
                openUserImageDialog();
            }
        });
        accountDetails_iv.setOnClickListener(view1 -> {
            if (!submit.getText().equals("Edit")) {
                TYPE = "ACCOUNTDETAILS";
                openUserImageDialog();
            }
        });
        shopPhoto_iv.setOnClickListener(view1 -> {
            if (!submit.getText().equals("Edit")) {
                TYPE = "SHOPIMAGE";
                openUserImageDialog();
            }
        });
        // The PDF slots skip the photo dialog and its permission check and go straight to the
        // document picker.
        legalityProf_iv.setOnClickListener(view1 -> {
            if (!submit.getText().equals("Edit")){
                TYPE ="LEGALITYPROOF";
                OpenPdf();
            }
        });
        firmProof_iv.setOnClickListener(view1 -> {
            if (!submit.getText().equals("Edit")){
                TYPE ="FIRMPROOF";
                OpenPdf();
            }
        });

        // A JSON extra means an existing record: the form is filled and locked, and submission
        // becomes an update.
        if (getIntent().getStringExtra("JSON") != null) {
            KYCDATA = getIntent().getStringExtra("JSON");
            getDataFromJSON(KYCDATA);
        }
        // The one button has two jobs, chosen by its label. "Edit" unlocks the form, and any other
        // label validates and sends.
        submit.setOnClickListener(view -> {
            hideSoftKeyBoard();

            if (submit.getText().equals("Edit")) {
                enable();
            } else if (valideKycForm()) {
                insertKycDetails();
            }
        });
        // Reapplies the stored record and locks the form again. If KYCDATA does not parse,
        // getDataFromJSON changes nothing, and disable still runs.
        cancel.setOnClickListener(view -> {
            getDataFromJSON(KYCDATA);
            disable();
        });

    }


    /**
     * Checks whether the PDF for one slot already exists on the server and, if so, shows the PDF
     * icon and sets that slot's flag. The URL is built on the UI thread at construction. `result`
     * is written in doInBackground and read in onPostExecute; AsyncTask runs these in order, so
     * the write is visible to the read.
     */
    private class CheckFileExitsTask extends AsyncTask<String, Void, String> {
        boolean result;
        String URL, typo;

        public CheckFileExitsTask(String typo) {
            this.typo = typo;
            URL = webServices.uploadedMposKycImageUrl + appManager.getUserID() + "_" + this.typo + ".pdf";
            Log.e(TAG, "CheckFileExitsTask: " + URL);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // This is a static setting, so it applies to every HttpURLConnection in the
                // process. Here it means a redirect response counts as the file being absent.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con = (HttpURLConnection) new URL(URL).openConnection();
                con.setRequestMethod("HEAD");
                // Only status 200 counts as present; any other status or any exception leaves the
                // slot unmarked.
                result = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
            // The return value is unused, since the outcome travels through `result`.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (result) {
                if (typo.equals("LEGALITYPROOF")){
                    picasso.load(R.drawable.ic_pdf).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(legalityProf_iv);
                isLegalityProofUploaded = true;
                }
                if (typo.equals("FIRMPROOF")) {
                    picasso.load(R.drawable.ic_pdf).error(R.drawable.bingo_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.bingo_logo).into(firmProof_iv);
                    isFirmProofUploaded = true;
                }
                }
            }
    }

    /**
     * Checks run in a fixed order, and the first failing check shows its message and returns
     * false, so the user sees one problem at a time. Lengths are compared exactly or as minimums:
     * the mobile number must be exactly 10 characters, the email at least 10, the pin code exactly
     * 6, the address at least 5 and the serial number exactly 20.
     */
    private boolean valideKycForm() {

        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        } else if (mobile.getText().toString().length() != 10) {
            showSnackBar("Please enter valid mobile number", mainLayout);
            return false;
        } else if (email.getText().length() < 10) {
            showSnackBar("Please enter valid email address", mainLayout);
            return false;
        } else if (pinCode.getText().length() != 6) {
            showSnackBar("Please enter valid Pin Code", mainLayout);
            return false;
        } else if (address.getText().length() < 5) {
            showSnackBar("Please enter proper address.", mainLayout);
            return false;
        } else if (address.getText().length() < 5) {
            showSnackBar("Please enter valid Device Serial Number.", mainLayout);
            return false;
        } else if (address_proof_type.getSelectedItemPosition() == 0) {
            showSnackBar("Please " + address_proof_type.getSelectedItem().toString(), mainLayout);
            return false;
        } else if (account_details.getSelectedItemPosition() == 0) {
            showSnackBar("Please " + account_details.getSelectedItem().toString(), mainLayout);
            return false;
        } else if (account_type.getSelectedItemPosition() == 0) {
            showSnackBar("Please " + account_type.getSelectedItem().toString(), mainLayout);
            return false;
        } else if (legality_proof.getSelectedItemPosition() == 0) {
            showSnackBar("Please " + legality_proof.getSelectedItem().toString(), mainLayout);
            return false;
        } else if (firm_proof.getSelectedItemPosition() == 0) {
            showSnackBar("Please " + firm_proof.getSelectedItem().toString(), mainLayout);
            return false;
        } else if (serialNumber.getText().length() != 20) {
            showSnackBar("Please enter valid Device Serial Number", mainLayout);
            return false;
        } else if (!isLegalityProofUploaded) {
            showSnackBar("Please upload Business Legality Proof", mainLayout);
            return false;
        } else if (!isInnerShopPhotoUploaded) {
            showSnackBar("Please upload photo Inside of shop", mainLayout);
            return false;
        } else if (!isPanUploaded) {
            showSnackBar("Please upload Front side of PAN Card", mainLayout);
            return false;
        } else if (!isFrontAddressProofUploaded) {
            showSnackBar("Please upload front side of Proprietor Address Proof", mainLayout);
            return false;
        } else if (!isBackAddressProofUploaded) {
            showSnackBar("Please upload back side of Proprietor Address Proof", mainLayout);
            return false;
        } else if (!isAccountDetailsUploaded) {
            showSnackBar("Please upload Settlement Bank Account Details", mainLayout);
            return false;
        } else if (!isFirmProofUploaded) {
            showSnackBar("Please upload Business Address Proof in Name of Firm (Latest Bill)", mainLayout);
            return false;
        } else if (!isOuterShopPhotoUploaded) {
            showSnackBar("Please upload photo Outside of shop", mainLayout);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Locks the text fields and spinners, hides Cancel and sets the label to "Edit". The
     * thumbnails stay enabled, but their listeners test this label, so they stop opening pickers
     * too.
     */
    private void disable() {

        address_proof_type.setEnabled(false);
        account_details.setEnabled(false);
        account_type.setEnabled(false);
        legality_proof.setEnabled(false);
        firm_proof.setEnabled(false);
        mobile.setEnabled(false);
        email.setEnabled(false);
        pinCode.setEnabled(false);
        address.setEnabled(false);
        serialNumber.setEnabled(false);
        cancel.setVisibility(View.GONE);
        submit.setText("Edit");
    }

    /**
     * Unlocks the fields and shows Cancel. The "Update" label sends the next submit tap to
     * validation instead of to enable().
     */
    private void enable() {
        address_proof_type.setEnabled(true);
        account_details.setEnabled(true);
        account_type.setEnabled(true);
        legality_proof.setEnabled(true);
        firm_proof.setEnabled(true);
        mobile.setEnabled(true);
        email.setEnabled(true);
        pinCode.setEnabled(true);
        address.setEnabled(true);
        serialNumber.setEnabled(true);
        cancel.setVisibility(View.VISIBLE);
        submit.setText("Update");
    }

    /**
     * Sends the form through MyAsyncTask. PreProcess shows the loading dialog, DoOnBackground
     * makes the web call and PostProcess maps the reply to a message. The Handler is created on
     * the thread that calls this method, which is the UI thread when it runs from the submit
     * click, so the task is started from there.
     */
    private void insertKycDetails() {
        Handler handler = new Handler();
        handler.post(() -> {
            try {
                MyAsyncTask asyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                    @Override
                    public void PreProcess() {
                        loadingDialog.show();
                    }

                    @Override
                    public String DoOnBackground() {
                        try {
                            WebServices webServices = new WebServices(MposKycActivity.this);
                            // The arguments are positional, so their order must match
                            // applyForMposKycNewest2's parameter list. The spinners send their
                            // selected display text.
                            return webServices.applyForMposKycNewest2(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID(),
                                    mobile.getText().toString(),
                                    email.getText().toString(),
                                    pinCode.getText().toString(),
                                    address.getText().toString(),
                                    address_proof_type.getSelectedItem().toString(),
                                    serialNumber.getText().toString(),
                                    account_details.getSelectedItem().toString(),
                                    account_type.getSelectedItem().toString(),
                                    legality_proof.getSelectedItem().toString(),firm_proof.getSelectedItem().toString());
                        } catch (Exception ex) {
                            // The exception text becomes the result. It starts with the
                            // exception's class name, for example
                            // "java.net.SocketTimeoutException: …", so it matches neither "Error"
                            // nor "COMMERROR" and is shown in the failure dialog.
                            return ex.toString();
                        }
                    }

                    @Override
                    public void PostProcess(String result) {
                        loadingDialog.dismiss();
                        Log.e(TAG, "Result from insertKycDetails : " + result);
                        // Known error replies give a snackbar. Only "100" counts as success, and
                        // any other reply is shown as-is in a FAILURE dialog.
                        if (result.startsWith("Error")) {
                            showSnackBar("Unable to insert kyc details!", mainLayout);
                        } else if (result.equals("Invalid TPin")) {
                            showSnackBar("Invalid TPin!", mainLayout);
                        } else if (result.equals("Invalid Input")) {
                            showSnackBar("Invalid Input!", mainLayout);
                        } else if (result.startsWith("COMMERROR")) {
                            showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        } else {
                            String status;
                            // On success the form is locked, and the server code is replaced by a
                            // readable message that depends on isUpdate.
                            if (result.equals("100")) {
                                disable();
                                if (isUpdate)
                                    result = "Your MPOS KYC updated successfully!";
                                else
                                    result = "Your MPOS KYC inserted successfully!";
                                status = "success";
                            } else {
                                status = "failure";
                            }
                            BingoAlertDialog alert = new BingoAlertDialog();
                            alert.setTitle(status.toUpperCase());
                            alert.setMessage(result);
                            String finalStatus = status;
                            alert.setPositive("OK", view -> {
                                alert.dismiss();
                                if (finalStatus.equals("success"))
                                    finish();
                            });
                            // Not cancelable, so the dialog closes only through OK, which finishes
                            // the activity when the result was a success.
                            alert.setCancelable(false);
                            alert.show(getSupportFragmentManager(), null);
                        }
                    }
                });
                asyncTask.execute();
            } catch (Exception ex) {
                Log.e(TAG, "error from getMposKyc : " + ex.toString());
            }
        });
    }

    /**
     * Fills the form from a saved record. For each spinner, the stored text is searched in its
     * string array resource and that index is selected; with no match, the selection stays as it
     * was. A missing key makes getString throw, which skips every later step: fields already set
     * keep their new values, isUpdate stays false and the form stays unlocked.
     */
    private void getDataFromJSON(String JSON) {
        try {
            JSONObject jsonObject = new JSONObject(JSON);
            String data[] = getResources().getStringArray(R.array.rennetix_mpos_kyc_address_proof_type);
            for (int i = 0; i < data.length; i++) {
                if (data[i].equals(jsonObject.getString("AddressProfType"))) {
                    address_proof_type.setSelection(i);
                    break;
                }
            }
            data = getResources().getStringArray(R.array.rennetix_mpos_kyc_account_details);
            for (int i = 0; i < data.length; i++) {
                if (data[i].equals(jsonObject.getString("AccountDetails"))) {
                    account_details.setSelection(i);
                    break;
                }
            }
            data = getResources().getStringArray(R.array.rennetix_mpos_kyc_account_type);
            for (int i = 0; i < data.length; i++) {
                if (data[i].equals(jsonObject.getString("AccountType"))) {
                    account_type.setSelection(i);
                    break;
                }
            }
            data = getResources().getStringArray(R.array.rennetix_mpos_kyc_legality_proof);
            for (int i = 0; i < data.length; i++) {
                if (data[i].equals(jsonObject.getString("LegalityProof"))) {
                    legality_proof.setSelection(i);
                    break;
                }
            }
            data = getResources().getStringArray(R.array.rennetix_mpos_kyc_firm_proof);
            for (int i = 0; i < data.length; i++) {
                if (data[i].equals(jsonObject.getString("FirmAddressProof"))) {
                    firm_proof.setSelection(i);
                    break;
                }
            }
            mobile.setText(jsonObject.getString("Mobile"));
            email.setText(jsonObject.getString("Email"));
            pinCode.setText(jsonObject.getString("PinCode"));
            address.setText(jsonObject.getString("ShopAddress"));
            serialNumber.setText(jsonObject.getString("DeviceSerialNumber"));
            // Reached only after every key was read, so isUpdate means a full record was loaded.
            isUpdate = true;
            // Shows the server's remarks on the record, under the "Remarks: " prefix.
            correctionLayout.setVisibility(View.VISIBLE);
            remarks.setText("Remarks: " + jsonObject.getString("Remarks"));
            disable();
        } catch (Exception ignored) {
        }
    }

    /**
     * Saves what a camera round trip needs, namely the slot key and the temp file path. onCreate
     * restores them before any result arrives.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TYPE", TYPE);
        if (file != null)
            outState.putString("FILE", file.getAbsolutePath());
    }

    /**
     * Layout resource returned to the base class. The findViewById calls made in onCreate after
     * super.onCreate expect its views to exist.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_mpos_kyc;
    }
}
