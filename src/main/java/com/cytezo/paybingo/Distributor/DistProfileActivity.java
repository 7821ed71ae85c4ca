/*
 * Shows the signed-in user's profile and lets the user replace the profile picture. On create it
 * loads the remote picture with caching turned off. It then fills the labels from the profile JSON
 * kept by Sql, or from AppManager's name and ID when nothing is stored, and refreshes that JSON
 * from the server in the background when the network is up. Tapping the picture checks permissions
 * and offers camera or gallery. The chosen image goes through a square crop, and HttpUploader
 * uploads the result; the onProfilePicUploaded callback then reloads the picture and sends a
 * refresh broadcast. The camera output File is shared between launching the camera and handling
 * its result, and it survives recreation through the saved instance state.
 */
package com.cytezo.paybingo.Distributor;

import android.Manifest;
import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cytezo.paybingo.HttpUploader;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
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

public class DistProfileActivity extends MyAppCompatActivity implements OnUploadingComplete{

    private String TAG = "DistProfileActivity ";

    private ImageView userImage;
    private RelativeLayout profileLoading;
    /**
     * Labels filled by fetchDataFromJson, except userName and userID, which setOfflineProfile also
     * fills from AppManager when no profile is stored.
     */
    private TextView userName,userID,role,mobile,company,dob,aadhaar,voterID,distributor,since,stamp,pan;

    private AppManager appManager;
    private Picasso picasso;
    private WebServices webServices;
    private Sql sql;
    /**
     * Replaced with a new object once the first array element has been read, and reused by the
     * display step in fetchDataFromJson; if parsing fails before that point, the previous value
     * (null at first) stays.
     */
    private UserProfile userProfile;

     /**
      * PERMISSIONS_REQUEST_WRITE tags the request for the whole permission set of the picture
      * dialog, not only write access; these boxed Integers unbox when compared with the int
      * request code.
      */
     private Integer PERMISSIONS_REQUEST_WRITE = 100,REQUEST_FOR_CAMERA = 101, REQUEST_FOR_SELECT = 102;
    /**
     * Camera output file: created in newTakePictureIntent, read in onActivityResult and
     * openCropIntentImage, and stored by onSaveInstanceState.
     */
    private File file;
    /**
     * A separate code lets onRequestPermissionsResult tell the camera-only request in
     * newTakePictureIntent apart from the dialog's request.
     */
    private static  final int PERMISSIONS_REQUEST_CAMERA = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity can be recreated while the camera app is in front; restoring the path here
        // keeps file non-null when the capture result arrives.
        if (savedInstanceState != null && savedInstanceState.getString("capture_file") != null) {
            file = new File(savedInstanceState.getString("capture_file"));
        }

        userImage = (ImageView) findViewById(R.id.userImage);
        profileLoading = (RelativeLayout) findViewById(R.id.profile_loading);

        userName = (TextView) findViewById(R.id.profile_userName);
        userID = (TextView) findViewById(R.id.profile_userID);
        role = (TextView) findViewById(R.id.profile_role);
        mobile = (TextView) findViewById(R.id.profile_mobile);
        company = (TextView) findViewById(R.id.profile_company);
        dob = (TextView) findViewById(R.id.profile_dob);

        pan = (TextView) findViewById(R.id.profile_pan);
        aadhaar = (TextView) findViewById(R.id.profile_aadhaar);
        voterID = (TextView) findViewById(R.id.profile_voter_id);
        distributor = (TextView) findViewById(R.id.profile_super_distributor);

        since = (TextView) findViewById(R.id.profile_memberSince);
        stamp = (TextView) findViewById(R.id.profile_stamp);

        picasso = Picasso.with(getApplicationContext());
        appManager = new AppManager(this);
        webServices = new WebServices(this);
        sql = new Sql(this);

        // An empty user ID means there is no picture to fetch, so only the placeholder from the
        // layout stays.
        if (!appManager.getUserID().equals("")) {
            // The value from getCurrentMilli goes into the query string so each load asks for a
            // different URL; invalidate plus the NO_CACHE policies make Picasso skip both its
            // memory cache and the HTTP cache.
            String img_param = appManager.getCurrentMilli();
            picasso.invalidate(webServices.uploadedImageUrl+""+appManager.getUserID()+".png?"+img_param);

            picasso.load(webServices.uploadedImageUrl+""+appManager.getUserID()+".png?"+img_param)
                    .transform(new CircleTransform())
                    .error(R.drawable.profile)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.profile)
                    .into(userImage);

        }else{
            Log.e(TAG,"UserID empty ");
        }
        // Each tap starts the permission check and the camera/gallery chooser again.
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserImageDialog();
            }
        });
        setOfflineProfile();
    }
    private void setOfflineProfile(){
        // An empty string means no profile has been stored yet, so only the name and ID from
        // AppManager can be shown.
        String profileData = sql.getUserProfile();
        if (!profileData.equals("")){
            fetchDataFromJson(profileData);
        }else{
            userName.setText( appManager.getName());
            userID.setText(appManager.getUserID());
        }
        // The stored copy is shown first so the screen is filled offline; a successful online
        // fetch then overwrites both the store and the labels.
        if (appManager.isNetworkAvailable()){
            getOnlineProfile();
        }
    }

    private void getOnlineProfile() {
        // The request runs off the main thread; doInBackground leaves its answer in the field
        // result and returns null, and onPostExecute reads that field on the main thread.
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected String doInBackground(String... values) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    Log.i(TAG,"Requesting user profile");
                    result = webServices.GetUserProfile(appManager.getUserKey(),appManager.getTPin().trim());
                } catch (Exception e) {
                    // The exception text becomes the result and goes through the same checks in
                    // onPostExecute.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.e(TAG,"UserProfile result : "+result);

                // Four server replies are rejected: a prefix "Error", exactly "Invalid Input",
                // exactly "Invalid TPin", and a prefix "COMERROR". A rejected reply changes
                // neither the store nor the labels, so the cached profile stays on screen.
                if (result.startsWith("Error")){
                    return;
                }
                if (result.equals("Invalid Input")){
                    return;
                }
                if (result.equals("Invalid TPin")){
                    return;
                }
                if (result.startsWith("COMERROR")){
                    return;
                }
                // Any other reply is treated as profile JSON: it is stored with a timestamp for
                // the next offline start, then displayed.
                sql.InsertInUserProfile(result,appManager.getCurrentMilli());
                fetchDataFromJson(result);
                super.onPostExecute(s);
            }
        }.execute();
    }
    /**
     * Plain holder for one profile record; every field is filled from the JSON keys in
     * fetchDataFromJson and read back only for display.
     */
    private class UserProfile {
        String UserID;
        String UserRole;
        String FirstName;
        String LastName;
        String DateOfBirth;
        String UserCnF;
        String PAN;
        String Aadhar;
        String VoterId;
        String UserCode;
        String UserMob;
        String CompanyName;
        String AddedOn;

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

        public void setAadhar(String aadhar) {
            Aadhar = aadhar;
        }

        public void setPAN(String PAN) {
            this.PAN = PAN;
        }

        public void setVoterId(String voterId) {
            VoterId = voterId;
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

        public String getAadhar() {
            return Aadhar;
        }

        public String getPAN() {
            return PAN;
        }

        public String getVoterId() {
            return VoterId;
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

    private void fetchDataFromJson(String data){
        try {
            // Expects a JSON array whose first element is an object holding all thirteen keys
            // below. getString throws when a key is missing, and the remaining setters are then
            // skipped and their fields stay null.
            JSONArray array = new JSONArray(data);
            JSONObject jsonObject = array.getJSONObject(0);

            userProfile = new UserProfile();
            userProfile.setUserID(jsonObject.getString("UserID"));
            userProfile.setUserRole(jsonObject.getString("UserRole"));
            userProfile.setFirstName(jsonObject.getString("FirstName"));
            userProfile.setLastName(jsonObject.getString("LastName"));
            userProfile.setDateOfBirth(jsonObject.getString("DateOfBirth"));
            // The key CNFName feeds UserCnF, which the distributor label shows.
            userProfile.setUserCnF(jsonObject.getString("CNFName"));
            userProfile.setPAN(jsonObject.getString("PANCardNumber"));
            userProfile.setAadhar(jsonObject.getString("AadharCardNumber"));
            userProfile.setVoterId(jsonObject.getString("UserVoterID"));
            userProfile.setUserCode(jsonObject.getString("UserCode"));
            userProfile.setUserMob(jsonObject.getString("UserMob"));
            userProfile.setCompanyName(jsonObject.getString("CompanyName"));
            userProfile.setAddedOn(jsonObject.getString("AddedOn"));
        }catch (Exception e){
            Log.e(TAG,"Error while convert json : "+e.toString());
        }

        try {
            // For example, FirstName "A" and LastName "B" show as "A B". If a field left null
            // above is reached, later setText calls are skipped, and the exception is logged by
            // the catch below.
            userName.setText(userProfile.getFirstName()+" "+ userProfile.getLastName());
            role.setText( userProfile.getUserRole());
            userID.setText(userProfile.getUserID());
            mobile.setText(userProfile.getUserMob());
            company.setText(userProfile.getCompanyName());
            dob.setText(getOnlyDateFromText( userProfile.getDateOfBirth()));

            // Empty values for the distributor, PAN, Aadhaar and voter ID are shown as "--"
            // instead of a blank label.
            if (userProfile.getUserCnF().equals("")){
                distributor.setText("--");
            }else{
                distributor.setText(userProfile.getUserCnF());
            }
            if (userProfile.getPAN().equals("")){
                pan.setText("--");
            }else{
                pan.setText( userProfile.getPAN());
            }
            if (userProfile.getAadhar().equals("")){
                aadhaar.setText("--");
            }else{
                aadhaar.setText(userProfile.getAadhar());
            }
            if (userProfile.getVoterId().equals("")){
                voterID.setText("--");
            }else{
                voterID.setText( userProfile.getVoterId());
            }
            since.setText(getOnlyDateFromText(userProfile.getAddedOn()));

            stamp.setText(userProfile.getUserCode());

        }catch (Exception e){
            Log.e(TAG,"Error when showing data "+e.toString());
        }
    }

    /**
     * Keeps only the text before the first space, so "X Y" becomes "X", and text without a space
     * comes back unchanged; a null argument throws, which the caller's catch absorbs.
     */
    private String getOnlyDateFromText(String dataTime){
        if (dataTime.contains(" ")){
            String onlyDate = dataTime.split(" ")[0];
            return onlyDate;
        }
        return dataTime;
    }

    private void newTakePictureIntent(){
        String []permissions = new String[]{Manifest.permission.CAMERA};
        // Without camera permission this asks for it and stops; onRequestPermissionsResult calls
        // this method again once it is granted.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions,PERMISSIONS_REQUEST_CAMERA );
            return;
        }

        Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // Cleared first so a path from an earlier capture is never reused; if creating the
            // file fails, the IOException is swallowed and no camera is launched.
            file = null;
            try {
                file = createImageFile();
            } catch (IOException ex) {
            }
            if (file != null) {
                // With EXTRA_OUTPUT the camera app writes the full image into file, so the result
                // intent may carry no image and onActivityResult relies on file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, GetUri(file));

                startActivityForResult(intent, REQUEST_FOR_CAMERA);
            }
        }catch (Exception e){
            // Covers failures such as no app able to handle the capture intent, or a file the
            // content provider cannot map.
            Toast.makeText(getApplicationContext(),"Camera Not Supported",Toast.LENGTH_SHORT).show();
        }
    }

    private File createImageFile() throws IOException {
        // The name prefix is "JPEG_" plus a yyyyMMdd_HHmmss stamp and "_". createTempFile then
        // appends its own unique part and ".jpg", so two captures in the same second still get
        // different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        return CreateDirectoryForImage(imageFileName);
    }
    private File CreateDirectoryForImage(String imageFileName) throws IOException {
        // The app-specific pictures directory needs no storage permission; if getExternalFilesDir
        // returns null, createTempFile falls back to the default temp directory.
        File image = File.createTempFile(imageFileName, ".jpg",getExternalFilesDir(Environment.DIRECTORY_PICTURES));

        return image;
    }
    private Uri GetUri(File destination){

        // Turns the file into a content URI that other apps may write to; the authority must match
        // a provider declared for the app, and getUriForFile throws IllegalArgumentException for
        // files outside its configured paths.
        Uri photoURI  = FileProvider.getUriForFile(this, "com.cytezo.paybingo.provider",destination);
        Log.e(TAG,"GetUri: > M");
        return photoURI;
    }

    private void OpenGallery(){
        try{
            // Asks for a single image from the shared image store, wrapped in a chooser; the
            // picked URI comes back under REQUEST_FOR_SELECT.
            Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "Select Image"),REQUEST_FOR_SELECT);
        }catch(Exception e){
            Log.e(TAG,"OpenGallery: "+e.toString());
            Toast.makeText(this,"Whoops - your device doesn't support gallery!",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a camera result the intent data is not used; the image is already in file, so null
        // tells openCropIntentImage to use that file.
        if(requestCode == REQUEST_FOR_CAMERA && resultCode == Activity.RESULT_OK){

            Log.e(TAG,"onActivityResult: On Captured image path :- "+file.getAbsolutePath());
            openCropIntentImage(null);

        }
        // A gallery result carries the picked image as a content URI in the intent data.
        if(requestCode == REQUEST_FOR_SELECT && resultCode == Activity.RESULT_OK ){
            if (data != null){
                Uri selectedImage = data.getData();
                openCropIntentImage(selectedImage);
            }
        }
        // This request code comes from the crop library. Only RESULT_OK uploads, using the user ID
        // as the image name; on a crop error or a cancel the screen is left as it was.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                InsertImageOnLive(result.getUri(),appManager.getUserID());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
        // Passing the result on to the superclass keeps fragment results delivered.
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void openUserImageDialog(){

        ArrayList<String >perm= new ArrayList<String>();
        perm.add(Manifest.permission.CAMERA);
        // Below API 33 the set is camera plus external storage write and read; from 33 on it is
        // camera plus READ_MEDIA_IMAGES.
        if (Build.VERSION.SDK_INT < 33) {
            perm.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            perm.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }else
        if (Build.VERSION.SDK_INT >= 33) {
            perm.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        String []permissions = perm.toArray(new String[perm.size()]);
        for (String permission : perm){
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // If any permission is missing, the whole set is requested at once and the dialog
                // waits; onRequestPermissionsResult reopens it.
                requestPermissions(permissions, PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }
        // Parallel arrays: index 0 is the camera and index 1 the gallery, matching the checks in
        // onItemClick.
        final String []items = new String[]{"Take Photo","Choose from Library"};
        int []drawable = new int[]{R.drawable.ic_distributor,R.drawable.ic_calender};
        final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle("Profile");
        bingoAlertDialog.setItems(items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i==0){
                    newTakePictureIntent();
                }
                if (i==1){
                    OpenGallery();
                }
                // The dialog closes after either choice, while the camera or gallery activity
                // starts.
                bingoAlertDialog.dismiss();
            }
        });
        bingoAlertDialog.setItemsImage(drawable);
        bingoAlertDialog.show(getSupportFragmentManager(),null);
    }
    private void openCropIntentImage(Uri imageUri){
        try {
            // A null uri means the image came from the camera capture file
            if (imageUri == null) {
                imageUri = GetUri(file);
            }
            // The crop is fixed at a 1:1 ratio with quality 100; start(this) launches the crop
            // screen, whose result comes back with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity(imageUri)
                    .setAspectRatio(1, 1)
                    .setOutputCompressQuality(100)
                    .start(this);
        }catch (Exception e){
            Log.e(TAG,"CropImage: "+e.toString());
            Toast.makeText(this,"Whoops - your device doesn't support the crop action!",Toast.LENGTH_SHORT).show();
        }
    }
    private void InsertImageOnLive(Uri imageUri,String imageName){

        try {
            // The crop output URI's path is opened as a local file; if it cannot be opened, the
            // catch shows "Unable to upload".
            String imagePath = imageUri.getPath();
            FileInputStream imageStream = new FileInputStream(imagePath);

            // This activity is passed as the listener, so the upload outcome arrives in
            // onProfilePicUploaded; profileLoading is handed over for the upload's progress
            // display.
            HttpUploader uploager=new HttpUploader(webServices.uploadImageUrl,imageName,"Created By Server",this);
            uploager.Send_Now(imageStream,profileLoading,this);
        } catch (Exception e) {
            Toast.makeText(this,"Unable to upload",Toast.LENGTH_SHORT).show();
            Log.e(TAG," while upload : "+e.toString());
        }
    }
    @Override
    public void onProfilePicUploaded(Boolean result, String reason) {
        if (result){
            // A fresh query value forces a new download, so the just-uploaded picture replaces the
            // one on screen.
            String img_param = appManager.getCurrentMilli();
            picasso.invalidate(webServices.uploadedImageUrl+""+appManager.getUserID()+".png");

            picasso.load(webServices.uploadedImageUrl+""+appManager.getUserID()+".png?"+img_param)
                    .transform(new CircleTransform())
                    .error(R.drawable.profile)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.profile)
                    .into(userImage);
            // Tells listeners on DistMainActivity's action (the distributor home) to reload the picture; the "flag"
            // extra identifies this update.
            broadcastMainActivity();
        }else{
            Toast.makeText(this,"Unable to save your profile pic.",Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==PERMISSIONS_REQUEST_WRITE){

            // Only the first result decides, which is the camera permission because it is added
            // first; if others are still missing, openUserImageDialog simply asks again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openUserImageDialog();
            }else{
                Toast.makeText(getApplicationContext(),"Until you grant the permission, we cannot take the image",Toast.LENGTH_SHORT).show();
            }
        }if(requestCode==PERMISSIONS_REQUEST_CAMERA){
            // Permission names and results are paired by index, and only the camera entry is acted
            // on.
            for(int i=0;i<permissions.length;i++){
                String permission=permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(Manifest.permission.CAMERA)){
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        newTakePictureIntent();
                    }else{
                        // A denied camera permission is reported to the user and not asked for again here.
                        Toast.makeText(getApplicationContext(),"Until you grant the permission, we cannot take the image",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
    private void broadcastMainActivity(){

        // The action string is read from BroadCastAction on a new DistMainActivity object that is
        // used only for that field; any receiver registered for that action gets the intent.
        Intent intent = new Intent(new DistMainActivity().BroadCastAction);
        intent.putExtra("flag","refreshUserImage");
        sendBroadcast(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A path is saved only after a capture file has been created, which is the case onCreate
        // restores.
        if (file != null) {
            outState.putString("capture_file", file.getAbsolutePath());
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dist_profile;
    }
}
