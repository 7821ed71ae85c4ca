/*
 * Shows the signed-in retailer's profile and lets them replace their profile picture. On create it
 * binds the text views and loads the remote picture through Picasso with caching disabled. It then
 * fills the fields from a locally stored profile JSON, or from AppManager's name and ID when none
 * is stored, and, if the network is up, fetches a fresh profile in the background, stores it
 * through Sql and repaints. Tapping the picture checks permissions, then offers camera capture or
 * gallery pick; either image goes to a square crop, and the cropped file is uploaded by
 * HttpUploader, which reports back through onProfilePicUploaded. The camera file path lives in the
 * file field and is carried across activity recreation in the saved-instance bundle.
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
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.cytezo.paybingo.HttpUploader;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.OnUploadingComplete;
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.picasso.CircleTransform;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnUploadingComplete because each upload passes this activity to HttpUploader as the
 * listener that receives onProfilePicUploaded.
 */
public class RetailerProfileActivity extends MyAppCompatActivity implements OnUploadingComplete {


    private String TAG = "RetailerProfileActivity ";
    private ImageView userImage;
    /**
     * Each branch in onActivityResult and onRequestPermissionsResult is picked by its request code
     * alone, so these values must stay distinct from each other and from
     * PERMISSIONS_REQUEST_CAMERA.
     */
    private Integer PERMISSIONS_REQUEST_WRITE = 100, REQUEST_FOR_CAMERA = 101, REQUEST_FOR_SELECT =102;
    private static final int PERMISSIONS_REQUEST_CAMERA = 99;
    private RelativeLayout profileLoading;
    /**
     * Target file the camera writes into; set by newTakePictureIntent, read back in
     * onActivityResult and openCropIntentImage, and saved in onSaveInstanceState so the path
     * survives if the activity is recreated while the camera app is in front.
     */
    private File file;
    private AppManager appManager;
    private WebServices webServices;
    private Picasso picasso;
    private Sql sql;
    private TextView userName,userID,role,mobile,company,dob,cnf,distributor,since,stamp;
    /**
     * Last parsed profile; replaced on every fetchDataFromJson call and null until the first
     * parse.
     */
    private UserProfile userProfile;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_retailer_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userImage = (ImageView) findViewById(R.id.userImage);
        profileLoading = (RelativeLayout) findViewById(R.id.profile_loading);
        userName = (TextView) findViewById(R.id.profile_userName);
        userID = (TextView) findViewById(R.id.profile_userID);
        role = (TextView) findViewById(R.id.profile_role);
        mobile = (TextView) findViewById(R.id.profile_mobile);
        company = (TextView) findViewById(R.id.profile_company);
        dob = (TextView) findViewById(R.id.profile_dob);
        cnf = (TextView) findViewById(R.id.profile_cnf);
        distributor = (TextView) findViewById(R.id.profile_distributor);
        since = (TextView) findViewById(R.id.profile_memberSince);
        stamp = (TextView) findViewById(R.id.profile_stamp);

        picasso = Picasso.with(this);
        appManager = new AppManager(this);
        webServices = new WebServices(this);
        sql = new Sql(this);

        // Restores the camera target saved by onSaveInstanceState under the same key, so a capture
        // result that arrives after recreation still finds its file.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFilePath") != null) {
            file = new File(savedInstanceState.getString("cameraFilePath"));
        }

        // The picture URL is the upload base URL, the user ID and ".png", so with no user ID there
        // is nothing to load and the placeholder stays.
        if (!appManager.getUserID().equals("")) {
            // The time suffix keeps the image URL from being served out of a cache
            String cTime = appManager.getCurrentMilli();
            picasso.invalidate(webServices.uploadedImageUrl + appManager.getUserID() + ".png?" + cTime);
            picasso.load(webServices.uploadedImageUrl + appManager.getUserID() + ".png?" + cTime)
                    .transform(new CircleTransform())
                    .error(R.drawable.profile)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.profile)
                    .into(userImage);
        }else {
            Log.e(TAG,"UserID empty ");
        }

        // The click only starts the permission check; the chooser appears from openUserImageDialog
        // once permissions are in place.
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserImageDialog();
            }
        });

        // Cached data is shown first so the screen fills at once; setOfflineProfile then starts
        // the network refresh itself.
        setOfflineProfile();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only when a capture file exists, which matches the null check on
        // restore in onCreate.
        if (file != null) {
            outState.putString("cameraFilePath", file.getAbsolutePath());
        }
    }

    /**
     * An empty string from sql.getUserProfile means nothing is stored, so only name and ID are
     * filled and the other views keep their layout text. The online refresh runs only when
     * AppManager reports a network; otherwise the cached view stays as is.
     */
    private void setOfflineProfile() {
        String json =sql.getUserProfile();
        if(!json.equals("")){
            fetchDataFromJson(json);
        }else{
            userName.setText(appManager.getName());
            userID.setText(appManager.getUserID());
        }

        if(appManager.isNetworkAvailable()){
            getOnlineProfile();
        }
    }

    /**
     * Expects a JSON array whose first element holds the profile keys; getString throws on any
     * missing key, which the first catch logs. Setters that ran before the failing key stay
     * applied. If parsing fails before the new UserProfile is created, the second block shows the
     * previous profile, or throws on null during the first call, and that is caught and logged
     * too.
     */
    private void fetchDataFromJson(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            JSONObject jsonObject = jsonArray.getJSONObject(0);

            userProfile =new UserProfile();
            userProfile.setUserID(jsonObject.getString("UserID"));
            userProfile.setUserRole(jsonObject.getString("UserRole"));
            userProfile.setFirstName(jsonObject.getString("FirstName"));
            userProfile.setLastName(jsonObject.getString("LastName"));
            userProfile.setDateOfBirth(jsonObject.getString("DateOfBirth"));
            userProfile.setUserCnF(jsonObject.getString("CNFName"));
            userProfile.setUserDistributor(jsonObject.getString("DistributorName"));
            userProfile.setUserCode(jsonObject.getString("UserCode"));
            userProfile.setUserMob(jsonObject.getString("UserMob"));
            userProfile.setCompanyName(jsonObject.getString("CompanyName"));
            userProfile.setAddedOn(jsonObject.getString("AddedOn"));

        }catch (Exception ex){
            Log.e(TAG, "Error while convert json : "+ex.toString());
        }

        try {
            userName.setText(userProfile.getFirstName() + " " + userProfile.getLastName());
            role.setText(userProfile.getUserRole());
            userID.setText(userProfile.getUserID());
            mobile.setText(userProfile.getUserMob());
            company.setText(userProfile.getCompanyName());
            dob.setText(getOnlyDateFromText(userProfile.getDateOfBirth()));
            cnf.setText(userProfile.getUserCnF());
            distributor.setText(userProfile.getUserDistributor());
            since.setText(getOnlyDateFromText(userProfile.getAddedOn()));
            stamp.setText(userProfile.getUserCode());

            // The role check is an exact, case-sensitive match. The casts require each of these
            // TextViews to sit directly inside a LinearLayout; any other parent throws and lands
            // in the catch below.
            if(userProfile.getUserRole().equals("Independent")){
                ((LinearLayout)cnf.getParent()).setVisibility(View.GONE);
                ((LinearLayout)distributor.getParent()).setVisibility(View.GONE);
            }
        }catch (Exception ex){
            Log.e(TAG, "Error when showing data "+ex.toString());
        }
    }

    /**
     * Keeps the text before the first space, so "X Y" yields "X"; text without a space comes back
     * unchanged. Null input throws, and the catch blocks in fetchDataFromJson absorb it.
     */
    private String getOnlyDateFromText(String text)
    {
        if (text.contains(" ")) {
            return text.split(" ")[0];
        }
        return text;
    }

    /**
     * The response is kept in the task's result field, not returned from doInBackground, and
     * onPostExecute reads that field on the main thread. Four forms are dropped silently: text
     * starting with "Error", exactly "Invalid Input", exactly "Invalid TPin", and text starting
     * with "COMERROR". Any other response is stored and shown.
     */
    private void getOnlineProfile() {

        new AsyncTask<String, Integer, String>() {
            String result;
            @Override
            protected String doInBackground(String... strings) {
                try
                {
                    WebServices service = new WebServices(getApplicationContext());
                    Log.i(TAG,"Requesting user profile");
                    result = service.GetUserProfile(appManager.getUserKey(), appManager.getTPin().trim());

                }
                catch (Exception ex)
                {
                    // Turning the exception into an "Error" string makes onPostExecute take its
                    // first early return instead of parsing it.
                    result="Error " + ex.toString();

                }
                return null;
            }

            @Override
            protected void onPostExecute(String output)
            {
                Log.e(TAG, "UserProfile result : " + result);

                if (result.startsWith("Error"))
                {
                    return;
                }

                if (result.equals("Invalid Input"))
                {
                    return;
                }

                if (result.equals("Invalid TPin"))
                {
                    return;
                }

                if (result.startsWith("COMERROR"))
                {
                    return;
                }

                // The response is stored before parsing, so the next setOfflineProfile reads it
                // even if fetchDataFromJson fails on it here.
                sql.InsertInUserProfile(result,appManager.getCurrentMilli());

                fetchDataFromJson(result);

                super.onPostExecute(output);

            }
        }.execute();
    }

    private void openUserImageDialog() {
        // Below API 33 the set is camera plus write and read external storage (three permissions).
        // From API 33 it is camera plus READ_MEDIA_IMAGES (two).
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < 33) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else  if(Build.VERSION.SDK_INT >= 33){
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        }

        String[] permissionsRequired = permissions.toArray(new String[permissions.size()]);
        // If any one permission is missing, the whole set is requested and the dialog is not
        // shown. It reopens from onRequestPermissionsResult once every result is granted.
        for (String Permission : permissions) {
            if (checkSelfPermission(Permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissionsRequired, PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }
        // Labels and icons pair by index: position 0 takes a photo, position 1 opens the gallery,
        // and the dialog is dismissed after either.
        String[] items = {"Take Photo", "Choose from Library"};
        int[] itemIcons = {R.drawable.ic_distributor,R.drawable.ic_calender};
        BingoAlertDialog userImageDialog = new BingoAlertDialog();
        userImageDialog.setTitle("Profile");
        userImageDialog.setItems(items, (parent, view, position, id) -> {
            if (position == 0) {
                newTakePictureIntent();
            }
            if (position == 1) {
                OpenGallery();
            }

            userImageDialog.dismiss();
        });
        userImageDialog.setItemsImage(itemIcons);
        userImageDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Checks the camera permission again; if it is missing, the request result reenters this
     * method once it is granted. Otherwise the capture intent gets a FileProvider URI for a fresh
     * temp file as EXTRA_OUTPUT, so the camera writes the full image there. If the file cannot be
     * created, no camera starts and no message is shown; other failures, such as no app handling
     * the intent, show the toast.
     */
    private void newTakePictureIntent() {
        String[] permissionArrays = new String[]{android.Manifest.permission.CAMERA};
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissionArrays, PERMISSIONS_REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            try {
                // Cleared first so a path from an earlier capture is not reused when creating the
                // new file fails.
                file = null;
                try {
                    file = createImageFile();
                } catch (IOException ex) {
                }

                if (file != null) {
                    Uri photoURI = GetUri(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(intent, REQUEST_FOR_CAMERA);
                }

            } catch (Exception ex) {
                Log.e(TAG, "newTakePictureIntent: " + ex.toString());
                Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * The name prefix is "JPEG_", the time as yyyyMMdd_HHmmss, and "_". createTempFile adds a
     * unique part before ".jpg", so two captures in the same second still get separate files in
     * the app's external Pictures directory.
     */
    private File createImageFile() throws IOException {
        String imageFileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName_ = "JPEG_" + imageFileName + "_";
        File image = CreateDirectoryForImage(imageFileName_);
        return image;
    }

    private File CreateDirectoryForImage(String imageFileName) throws IOException {
        File image = File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        return image;
    }

    /**
     * The authority string must match a FileProvider declared for the app. getUriForFile throws
     * IllegalArgumentException for a file outside that provider's configured paths.
     */
    private Uri GetUri(File file) {
        Uri photoURI = FileProvider.getUriForFile(RetailerProfileActivity.this,
                "com.cytezo.paybingo.provider",
                file);
        Log.e(TAG, "GetUri: > M");

        return photoURI;
    }

    /**
     * Wrapped in a chooser; a failure to start it is caught and reported with a toast instead of
     * ending the activity.
     */
    private void OpenGallery() {
        try
        {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Image"), REQUEST_FOR_SELECT);
        }
        catch (Exception ex)
        {
            Log.e(TAG, "OpenGallery: " + ex.toString());
            Toast.makeText(this,"Whoops - your device doesn't support gallery!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Three independent checks: a camera result crops the captured file, a gallery result crops
     * the picked URI, and a crop result uploads the cropped image. A cancelled camera or gallery
     * and a cancelled crop fall through with no action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        if(requestCode == REQUEST_FOR_CAMERA && resultCode == RESULT_OK) {

            // Relies on file being set, either by newTakePictureIntent or restored from the saved
            // bundle in onCreate.
            Log.e(TAG, "onActivityResult: On Captured image path :- " +file.getAbsolutePath());
            openCropIntentImage(null);

        }

        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESULT_OK) {
            if (null != data) {
                openCropIntentImage(data.getData());
            }
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // The crop result is read before the result code is checked; only RESULT_OK uploads,
            // and only the error code shows a toast.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                InsertImageOnLive(resultUri, appManager.getUserID());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Log.e(TAG, "onActivityResult: crop failed " + error);
                Toast.makeText(this, "Unable to crop the image", Toast.LENGTH_SHORT).show();
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null URI means the image came from the camera, so it is rebuilt from file through GetUri.
     * The crop is fixed at 1:1 with compress quality 100, and its result comes back to
     * onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void openCropIntentImage(Uri mImageUri)
    {

        try
        {

            if(mImageUri == null) mImageUri = GetUri(file);
            CropImage.activity(mImageUri)
                    .setAspectRatio(1,1)
                    .setOutputCompressQuality(100)
                    .start(this);

        }
        catch (Exception ex)
        {
            Log.e(TAG, "CropImage: " + ex.toString());
            Toast.makeText(this, "Whoops - your device doesn't support the crop action!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the file and passes the stream, the upload URL, the user ID, the fixed text in date
     * and the loading overlay to HttpUploader.Send_Now. This activity is the listener, so the
     * outcome arrives in onProfilePicUploaded; a failure to open the file shows a toast instead.
     */
    private void InsertImageOnLive(File file, String ID)
    {

        try
        {

            String path = file.getAbsolutePath();
            FileInputStream fis = new FileInputStream(path);
            String date = "Created By Server";
            new HttpUploader(webServices.uploadImageUrl, ID, date,this).Send_Now(fis,  profileLoading,this);

        }
        catch (Exception ex)
        {
            Toast.makeText(this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : " + ex.toString());
        }

    }

    /**
     * Opens the URI's path directly as a filesystem path, so this only works for a URI whose path
     * names a readable file.
     */
    private void InsertImageOnLive(Uri file, String ID)
    {

        try
        {
            String path = file.getPath();
            FileInputStream fis = new FileInputStream(path);
            String date = "Created By Server";
            new HttpUploader(webServices.uploadImageUrl, ID, date,this).Send_Now(fis,profileLoading,this);

        }
        catch (Exception ex)
        {
            Toast.makeText(this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : " + ex.toString());
        }
    }

    /**
     * On success the picture is fetched again with a new time suffix and no caching, and a
     * broadcast tells the main screen to refresh its copy. On failure only a toast is shown, and
     * the result text is not used.
     */
    @Override
    public void onProfilePicUploaded(Boolean isSuccess,String result) {
        if(isSuccess){
            String cTime = appManager.getCurrentMilli();
            picasso.invalidate(webServices.uploadedImageUrl + appManager.getUserID() + ".png");
            picasso.load(webServices.uploadedImageUrl + appManager.getUserID() + ".png?" + cTime)
                    .transform(new CircleTransform())
                    .error(R.drawable.profile)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.profile)
                    .into(userImage);
            broadcastMainActivity();
        }else{
            Toast.makeText(this, "Unable to save your profile pic.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSIONS_REQUEST_WRITE) {
            // The dialog reopens only when every requested permission was granted.
            if (allGranted(grantResults)) {
                openUserImageDialog();
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
            }
        }

        // Each returned permission is checked by name. A grant retries the capture, and a denial
        // issues the same camera request again at once. If the returned array is empty, nothing
        // happens.
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            for (int i = 0, len = permissions.length; i < len; i++) {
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
     * The action string comes from the BroadCastAction field of a new RetailerMainActivity
     * instance. The extra flag "refreshUserImage" goes to every receiver registered for that
     * action.
     */
    private void broadcastMainActivity() {
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshUserImage");
        sendBroadcast(intent);
    }

    /**
     * Plain holder for the parsed profile strings; any field not reached during parsing stays
     * null. Each field is named after its JSON key except UserCnF and UserDistributor, which are
     * filled from CNFName and DistributorName.
     */
    private class UserProfile {
        String UserID, UserRole, FirstName,LastName,DateOfBirth,UserCnF,UserDistributor,UserCode,UserMob,CompanyName,AddedOn;

        public void setAddedOn(String addedOn) {
            AddedOn = addedOn;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public void setDateOfBirth(String dateOfBirth) {
            DateOfBirth = dateOfBirth;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        public void setLastName(String lastName) {
            LastName = lastName;
        }

        public void setUserCnF(String userCnF) {
            UserCnF = userCnF;
        }

        public void setUserCode(String userCode) {
            UserCode = userCode;
        }

        public void setUserDistributor(String userDistributor) {
            UserDistributor = userDistributor;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public void setUserMob(String userMob) {
            UserMob = userMob;
        }

        public void setUserRole(String userRole) {
            UserRole = userRole;
        }

        public String getAddedOn() {
            return AddedOn;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getDateOfBirth() {
            return DateOfBirth;
        }

        public String getFirstName() {
            return FirstName;
        }

        public String getLastName() {
            return LastName;
        }

        public String getUserCnF() {
            return UserCnF;
        }

        public String getUserCode() {
            return UserCode;
        }

        public String getUserDistributor() {
            return UserDistributor;
        }

        public String getUserID() {
            return UserID;
        }

        public String getUserMob() {
            return UserMob;
        }

        public String getUserRole() {
            return UserRole;
        }
    }
}
