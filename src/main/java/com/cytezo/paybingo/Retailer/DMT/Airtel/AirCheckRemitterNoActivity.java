/*
 * Drives a remitter onboarding screen for money transfer, one stage at a time. A 10-digit mobile
 * number is checked with the server first: a known remitter goes straight to the beneficiary list,
 * and one needing verification moves through Aadhaar entry, OTP and a biometric capture. Each
 * stage shows its layout and hides the previous one. Every server call runs through MyAsyncTask,
 * which shows the loading dialog, calls WebServices in the background and treats a JSON "status"
 * of "1" as success. The otpToken field is set by the Aadhaar and resend steps, replaced by OTP
 * verification and sent with eKYC, so those calls must run in that order. Biometric capture goes
 * to an external RD service app, and onActivityResult routes each reply by request code through
 * the device check, capture and eKYC upload.
 */
package com.cytezo.paybingo.Retailer.DMT.Airtel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyBaseActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AadhaarFaceRD;
import com.cytezo.paybingo.Util.Aadhaar_Verhoeff;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.databinding.ActivityAirCheckRemitterNoBinding;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Extends MyBaseActivity, which supplies the showSnackBar, showErrorDialog and hideSoftKeyBoard
 * calls used throughout and declares the getViewBinding hook overridden below.
 */
public class AirCheckRemitterNoActivity extends MyBaseActivity {

    private String TAG =  "AirCheckRemitterNoActivity ";

    private ActivityAirCheckRemitterNoBinding binding;

    private LoadingDialog loadingDialog;
    private AppManager appManager;

    /**
     * Starts empty and is overwritten by every successful OTP-generation, resend and verification
     * reply. A verify or eKYC call made before any of those succeeds sends an empty string.
     */
    private String otpToken = "";

    /**
     * The request codes 101, 100, 0, 1 and 1001 are all distinct, so onRequestPermissionsResult
     * and each branch of onActivityResult handle only their own reply.
     */
    private final int PICK_CONTACT = 101;
    private final int PERMISSIONS_REQUEST_READCONTACT = 100;

    // the 2 intent receiver request codes
    private final int INFO_REQUEST = 0;
    private final int CAPTURE_REQUEST = 1;

    /**
     * Intent extra keys for the RD service apps: DEVICE_INFO and RDService come back from the INFO
     * action, PID_OPTIONS goes out with the capture request, and PID_DATA carries the captured
     * block back.
     */
    private final String DeviceINFO_KEY = "DEVICE_INFO";
    private final String RD_SERVICE_INFO = "RDService";
    private final String PID_DATA = "PID_DATA";
    private final String PID_OPTIONS = "PID_OPTIONS";

    /**
     * Holds the text of the checked device radio button, set by the biometric submit button.
     * getDeviceInfo, captureRequest and remitterEkyc branch on substrings of it such as "Face",
     * "MIS100V2" and "PB510", and eKYC sends it to the server.
     */
    private String SelectedDeviceName = "";
    /**
     * Becomes true only after an eKYC reply with status "1". From then on remitterEkyc answers
     * locally instead of calling the server.
     */
    private boolean isRemitterEkycDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);


        binding.remitterMobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including text set in code from the auto-fill extra or a
                // picked contact. The check fires each time the trimmed text is exactly 10
                // characters long; 9 or 11 characters do nothing.
                if (binding.remitterMobileNo.getText().toString().trim().length() == 10) {
                    if (appManager.isNetworkAvailable()) {
                        hideSoftKeyBoard();
                        checkRemitterNumber();
                    } else
                        showSnackBar(getString(R.string.noInternet), binding.mainLayout);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // When READ_CONTACTS is not yet granted, this requests it and returns. The picker then
        // opens from onRequestPermissionsResult, so one tap opens it either now or right after the
        // grant.
        binding.contactPickerLayout.setOnClickListener(v -> {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                        PERMISSIONS_REQUEST_READCONTACT);
                return;
            }
            open_pickcontact_list();
        });



        binding.aadhaarCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is not trimmed here, unlike the mobile watcher. At exactly 12
                // characters the Verhoeff checksum runs; any other length hides a visible message
                // and drops the right-hand status icon.
                if (binding.aadhaarCard.getText().toString().length() == 12){
                    hideSoftKeyBoard();
                    checkAahaarValidOrNot();
                }else if(binding.aadhaarMsg.getVisibility() == View.VISIBLE){
                    binding.aadhaarMsg.setVisibility(View.GONE);
                    // Passing only the left drawable clears the right-hand tick or cross, because
                    // this call replaces all four drawables at once.
                    binding.aadhaarCard.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.drawable.ic_moneytransfer) , null, null, null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.submitRemitterAadhaar.setOnClickListener(v -> {
            // The checks run in order. A location string of "0,0" from AppManager counts as no GPS
            // fix, then the length must be 12, then the network must be up. A failed Verhoeff
            // check shows a message but does not block submission; only the length does.
            if(appManager.getLatitudeAndLongitude().equals("0,0")){
                showSnackBar("GPS location not found!", binding.mainLayout);
                return;
            }

            if(binding.aadhaarCard.getText().toString().length() != 12) {
                showSnackBar("Please enter valid aadhaar number.", binding.mainLayout);
                return;
            }

            if(!appManager.isNetworkAvailable()){
                showSnackBar(getResources().getString(R.string.noInternet), binding.mainLayout);
                return;
            }
            generateOTPCustomer();
            hideSoftKeyBoard();
        });



        binding.submitOtp.setOnClickListener(v -> {
            // Only empty input is rejected here; any non-empty text is sent as typed for the
            // server to judge.
            if(binding.otp.getText().toString().equals("")){
                showSnackBar("Enter OTP", binding.mainLayout);
                return;
            }
            if(!appManager.isNetworkAvailable()){
                showSnackBar(getResources().getString(R.string.noInternet), binding.mainLayout);
                return;
            }
            verifyOTPCustomer();
        });


        // Asks for a fresh OTP for the same mobile number. A successful reply replaces otpToken,
        // so verification always sends the token of the newest OTP.
        binding.resendOtp.setOnClickListener(v -> {
            if(!appManager.isNetworkAvailable()){
                showSnackBar(getResources().getString(R.string.noInternet), binding.mainLayout);
                return;
            }
            resendOTPCustomer();
        });



        binding.submitBio.setOnClickListener(v -> {
            // The device choices are spread over three radio groups that act as one set. The
            // checked id is taken from group 1, else group 2, else group 3; -1 from all three
            // means nothing is chosen.
            int selectedId = binding.devicesInclude.deviceTypeRadioGroup1.getCheckedRadioButtonId();

            if(selectedId==-1){
                selectedId = binding.devicesInclude.deviceTypeRadioGroup2.getCheckedRadioButtonId();
            }

            if(selectedId==-1){
                selectedId = binding.devicesInclude.deviceTypeRadioGroup3.getCheckedRadioButtonId();
            }

            if(selectedId==-1){
                showSnackBar("Please choose device", binding.mainLayout);
            }else{
                RadioButton rb = (RadioButton) findViewById(selectedId);
                SelectedDeviceName = rb.getText().toString();

                // Saving the choice through AppManager lets setSavedDevice preselect the same
                // device the next time this screen opens.
                appManager.setAepsDevice(SelectedDeviceName);


                getDeviceInfo();
            }
        });



        // When the starting intent carries AutoFillNumber, the number is filled in after 500 ms.
        // Setting the text runs the mobile watcher, so a 10-character value starts the remitter
        // check without any user input.
        if (getIntent().getStringExtra("AutoFillNumber") != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.remitterMobileNo.setText(getIntent().getStringExtra("AutoFillNumber"));
                }
            }, 500);
        }

        // Restores the saved device selection 800 ms after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setSavedDevice();
            }
        }, 800);
    }


    @Override
    protected ViewBinding getViewBinding() {
        // Assigns the field as well as returning it, so every other method reads the same inflated
        // binding that this method hands back.
        return binding = ActivityAirCheckRemitterNoBinding.inflate(getLayoutInflater());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Make sure it's our original READ_CONTACTS request
        if (requestCode == PERMISSIONS_REQUEST_READCONTACT) {
            // Only one permission is requested, so success needs exactly one result and it must be
            // granted. An empty result array falls through to the denial toast.
            if (grantResults.length == 1 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                open_pickcontact_list();
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot pick the number", Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Always makes the message line visible, then sets its colour, its text and the right-hand
     * icon from the Verhoeff result. The left icon is passed again each time because the drawable
     * call replaces all four positions.
     */
    private void checkAahaarValidOrNot(){
        String aadhaarString = binding.aadhaarCard.getText().toString();

        binding.aadhaarMsg.setVisibility(View.VISIBLE);

        if(Aadhaar_Verhoeff.ValidateVerhoeff(aadhaarString)){
            //valid Aadhaar
            binding.aadhaarMsg.setTextColor(getResources().getColor(R.color.green_text));
            binding.aadhaarMsg.setText("Aadhaar seems valid!");
            binding.aadhaarCard.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.ic_moneytransfer) , null, getResources().getDrawable(R.drawable.ic_check_box_24), null);
        }else{
            //Invalid Aadhaar --
            binding.aadhaarMsg.setTextColor(getResources().getColor(R.color.red));
            binding.aadhaarMsg.setText("Invalid aadhaar");
            binding.aadhaarCard.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.ic_moneytransfer) , null, getResources().getDrawable(R.drawable.ic_close_box_24), null);
        }
    }


    private void open_pickcontact_list() {
        // Picking from the phone-data URI means the returned row is a phone entry, which is why
        // onActivityResult can read Phone.NUMBER from it.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT);
    }


    // validate remitter mobile number
    private void checkRemitterNumber() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            String mobileString;
            @Override
            public void PreProcess() {
                loadingDialog.show();
                // View text is read in PreProcess on the UI thread, so the background step works
                // only on this copied string.
                mobileString = binding.remitterMobileNo.getText().toString();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return  webServices.Airtel_checkRemitter(appManager.getUserKey(), appManager.getTPin(), mobileString);
                } catch (Exception ex) {
                    // The exception text is not JSON, so PostProcess fails to parse it, lands in
                    // its catch and shows the generic error dialog.
                    return ex.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from CheckRemitterNumber : " + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // A missing "status", "TYPE", "LIMIT", "NAME" or "description" key makes
                    // getString throw, which also ends in the generic error dialog.
                    if (jsonObject.getString("status").equals("1")) {

                        // Any TYPE other than "1" is treated as a remitter who is ready to
                        // transact. That reply must carry LIMIT and NAME, which are passed on to
                        // the beneficiary list.
                        if(jsonObject.getString("TYPE").equals("1")){ // TYPE 1 -> continue with aadhaar verification

                            // The confirmed number is copied to a display line before the mobile
                            // input layout is hidden, so it stays visible during the Aadhaar, OTP
                            // and biometric stages.
                            binding.remitterMobileDisplay.setText("(+91) " + binding.remitterMobileNo.getText().toString().trim());
                            binding.remitterMobileLayout.setVisibility(View.GONE);
                            binding.remitterAadhaarLayout.setVisibility(View.VISIBLE);

                        }else{
                            openBeneficiaryListActivity(jsonObject.getString("LIMIT"), jsonObject.getString("NAME"));
                        }
                    }else{
                        showErrorDialog("Error", jsonObject.getString("description"));
                    }
                }catch (Exception ex){
                    Log.e(TAG, "PostProcess: " + ex.toString() );
                    showErrorDialog("Error", "Unable to check remitter. Please try again later." );
                }
            }
        }).execute();
    }


    /**
     * Sends the mobile and Aadhaar numbers. On success the reply's token is kept for verification
     * and the OTP layout replaces the Aadhaar layout. On failure the Aadhaar layout stays, so the
     * number can be corrected and submitted again.
     */
    private void generateOTPCustomer() {
        new MyAsyncTask(new MyAsyncTaskListner() {

            String mobileString, aadhaarString;
            @Override
            public void PreProcess() {
                loadingDialog.show();
                mobileString = binding.remitterMobileNo.getText().toString();
                aadhaarString = binding.aadhaarCard.getText().toString();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());

                    return  webServices.Airtel_validateAadhaar(appManager.getUserKey(), appManager.getTPin(), mobileString,
                            aadhaarString);

                } catch (Exception ex) {
                    return ex.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from generateOTPCustomer : " + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.getString("status").equals("1")) {
                        otpToken = jsonObject.getString("token");
                        binding.remitterAadhaarLayout.setVisibility(View.GONE);
                        binding.otpLayout.setVisibility(View.VISIBLE);

                    }else{
                        showErrorDialog("Error", jsonObject.getString("description"));
                    }
                }catch (Exception ex){
                    Log.e(TAG, "PostProcess: " + ex.toString() );
                    showErrorDialog("Error", "Unable to validate aadhaar. Please try again later." );
                }
            }
        }).execute();
    }


    /**
     * Walks all three groups and checks any button whose text equals the saved device name. The
     * other two groups are cleared first, so only one button stays checked across them. If the
     * same text appears in more than one group, the last group scanned wins; with no match,
     * nothing is checked.
     */
    private void setSavedDevice() {

        for (int i = 0; i < binding.devicesInclude.deviceTypeRadioGroup1.getChildCount(); i++) {
            // Every child of these groups must be a RadioButton, or this cast throws.
            RadioButton rb = (RadioButton) binding.devicesInclude.deviceTypeRadioGroup1.getChildAt(i);

            if (rb.getText().equals(appManager.getAepsDevice())) {
                binding.devicesInclude.deviceTypeRadioGroup2.clearCheck();
                binding.devicesInclude.deviceTypeRadioGroup3.clearCheck();
                rb.setChecked(true);
            }
        }

        for (int i = 0; i < binding.devicesInclude.deviceTypeRadioGroup2.getChildCount(); i++) {
            RadioButton rb = (RadioButton) binding.devicesInclude.deviceTypeRadioGroup2.getChildAt(i);

            if (rb.getText().equals(appManager.getAepsDevice())) {
                binding.devicesInclude.deviceTypeRadioGroup1.clearCheck();
                binding.devicesInclude.deviceTypeRadioGroup3.clearCheck();
                rb.setChecked(true);
            }
        }

        for (int i = 0; i < binding.devicesInclude.deviceTypeRadioGroup3.getChildCount(); i++) {
            RadioButton rb = (RadioButton) binding.devicesInclude.deviceTypeRadioGroup3.getChildAt(i);

            if (rb.getText().equals(appManager.getAepsDevice())) {
                binding.devicesInclude.deviceTypeRadioGroup1.clearCheck();
                binding.devicesInclude.deviceTypeRadioGroup2.clearCheck();
                rb.setChecked(true);
            }
        }
    }


    /**
     * Takes the clicked button and keeps a single selection across the three groups by clearing
     * the two groups that are not its parent. The view's parent must be a RadioGroup, or the cast
     * throws.
     */
    public void radio_onClick(View v) {
        RadioGroup rGroup = (RadioGroup) v.getParent();
        int id = rGroup.getId();
        if (id == binding.devicesInclude.deviceTypeRadioGroup1.getId()) {
            binding.devicesInclude.deviceTypeRadioGroup2.clearCheck();
            binding.devicesInclude.deviceTypeRadioGroup3.clearCheck();
        }
        if (id == binding.devicesInclude.deviceTypeRadioGroup2.getId()) {
            binding.devicesInclude.deviceTypeRadioGroup1.clearCheck();
            binding.devicesInclude.deviceTypeRadioGroup3.clearCheck();
        }
        if (id == binding.devicesInclude.deviceTypeRadioGroup3.getId()) {
            binding.devicesInclude.deviceTypeRadioGroup1.clearCheck();
            binding.devicesInclude.deviceTypeRadioGroup2.clearCheck();
        }
    }


    private void resendOTPCustomer() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            String mobileString;

            @Override
            public void PreProcess() {
                loadingDialog.show();
                mobileString = binding.remitterMobileNo.getText().toString();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return  webServices.Airtel_sendOtp(appManager.getUserKey(), appManager.getTPin(), mobileString);
                } catch (Exception ex) {
                    return ex.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from resendOTPCustomer : " + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.getString("status").equals("1")) {
                        // Only the token changes here; the OTP layout stays on screen for the new
                        // code to be entered.
                        otpToken = jsonObject.getString("token");
                        showSnackBar("Resend OTP sent successfully!", binding.mainLayout);
                    }else{
                        showErrorDialog("Error", jsonObject.getString("description"));
                    }
                }catch (Exception ex){
                    Log.e(TAG, "PostProcess: " + ex.toString() );
                    showErrorDialog("Error", "Unable to send otp again!. Please try again later." );
                }
            }
        }).execute();
    }


    /**
     * Sends the typed OTP together with the token from the last OTP request. On success otpToken
     * is replaced by the reply's token, which the eKYC step then sends, and the biometric layout
     * is shown.
     */
    private void verifyOTPCustomer() {
        new MyAsyncTask(new MyAsyncTaskListner() {

            String mobileString;
            String otpString;
            @Override
            public void PreProcess() {
                loadingDialog.show();
                mobileString = binding.remitterMobileNo.getText().toString();
                otpString = binding.otp.getText().toString();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.Airtel_verifyOtp(appManager.getUserKey(), appManager.getTPin(), mobileString, otpString, otpToken);
                } catch (Exception ex) {
                    return ex.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from verifyOTPCustomer : " + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.getString("status").equals("1")) {
                        otpToken = jsonObject.getString("token");
                        binding.otpLayout.setVisibility(View.GONE);
                        binding.bioLayout.setVisibility(View.VISIBLE);

                    }else{
                        showErrorDialog("Error", jsonObject.getString("description"));
                    }
                }catch (Exception ex){
                    Log.e(TAG, "PostProcess: " + ex.toString() );
                    showErrorDialog("Error", "Unable to verify OTP. Please try again later." );
                }
            }
        }).execute();
    }


    /**
     * The mobile number is passed exactly as typed, along with the limit and the name from the
     * check reply.
     */
    private void openBeneficiaryListActivity(String limit, String remitterName) {
        Intent intent = new Intent(this, AirBeneficiaryListActivity.class);
        intent.putExtra("Mobile", binding.remitterMobileNo.getText().toString());
        intent.putExtra("Limit", limit);
        intent.putExtra("Name", remitterName);
        startActivity(intent);
        // Finishing this activity means Back from the beneficiary list does not return to this
        // onboarding screen.
        finish();
    }


    private void showCase() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "SHOW01");
        sequence.setConfig(config);

        sequence.addSequenceItem(
                findViewById(R.id.nav_old_benef),
                "Check your old beneficiary limit by tab on this icon", "GOT IT");

        sequence.start();
    }


    /**
     * Normalises a contact number to bare digits. For example "+91 98765-43210" loses "+91",
     * giving " 98765-43210"; it has no leading zero, and removing the space and dash leaves
     * "9876543210".
     */
    private String getOnlyMobileNumber(String mobileString){
        mobileString = mobileString.replace("+91","");

        // The leading-zero strip only looks at the first character after "+91" is removed. So
        // "(0)9876543210" keeps its zero and becomes the 11-digit "09876543210", which the
        // caller's length check rejects.
        if(mobileString.startsWith("0")){
            mobileString = mobileString.substring(1);
        }

        mobileString = mobileString.replace(" ","");
        mobileString = mobileString.replace("-","");
        mobileString = mobileString.replace("(","");
        mobileString = mobileString.replace(")","");
        mobileString = mobileString.trim();

        return mobileString;
    }




    // device data

    private  int FACE_CAPTURE_REQUEST = 1001;


    /**
     * Face devices skip the info query and go straight to capture. MIS100V2 queries the iris RD
     * service and any other name queries the fingerprint one. The reply comes back under
     * INFO_REQUEST, and capture starts only if the device reports ready. If no app handles the
     * action, startActivityForResult throws and the catch shows a snackbar.
     */
    public void getDeviceInfo() {

        try {
            Intent rdIntent = new Intent();
            if(SelectedDeviceName.contains("Face")){
                initiateFaceCapture();
                return;
            }else if (SelectedDeviceName.contains("MIS100V2")) {
                rdIntent.setAction("in.gov.uidai.rdservice.iris.INFO");
            }else{
                rdIntent.setAction("in.gov.uidai.rdservice.fp.INFO");
            }

            startActivityForResult(rdIntent, INFO_REQUEST);
        }catch(Exception e){
            showSnackBar("Unable to get device info.", binding.mainLayout);
        }
    }


    /**
     * Sends the PID options built by AadhaarFaceRD in the "request" extra. The face app replies
     * under FACE_CAPTURE_REQUEST with the PID block in "response". Any exception here, including
     * no app handling the action, produces the not-installed toast.
     */
    private void initiateFaceCapture() {
        try {
            Intent rdIntent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
            AadhaarFaceRD aadhaarFaceRD = new AadhaarFaceRD();
            rdIntent.putExtra("request", aadhaarFaceRD.getPIDOptions());
            startActivityForResult(rdIntent, FACE_CAPTURE_REQUEST);
        } catch (Exception e) {
            Toast.makeText(AirCheckRemitterNoActivity.this, "AadhaarFaceRD app is not installed.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Chooses PID options by device name: a default fingerprint set, the same options without the
     * XML declaration for PB510, and an iris set for MIS100V2. The iris check runs last, so a name
     * containing both substrings gets the iris options, which matches the iris action chosen
     * below.
     */
    public void captureRequest() {
        try {

            //this works for others
            String pidOption = "<?xml version=\"1.0\"?> " +
                    "<PidOptions ver=\"1.0\"> " +
                    "<Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" " +
                    "timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" " +
                    "wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";

            if(SelectedDeviceName.contains("PB510")) {
                //This is for PB510
                pidOption = "<PidOptions ver=\"1.0\"> " +
                        "<Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" " +
                        "timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" " +
                        "wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\"/>" +
                        "<CustOpts><Param name=\"mantrakey\" value=\"\" />" +
                        "</CustOpts> </PidOptions>";
            }

            if (SelectedDeviceName.contains("MIS100V2")) {
                //this is for mantra mis100v2 device
                pidOption = "<?xml version=\"1.0\"?> " +
                        "<PidOptions ver=\"1.0\"> " +
                        "<Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" " +
                        "timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" " +
                        "wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }



            Intent rdIntent = new Intent();

            if(SelectedDeviceName.contains("MIS100V2")) {
                //this is for mantra mis100v2 device
                rdIntent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            }else{
                rdIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            }

            // The options travel in the PID_OPTIONS extra, and the RD service's reply returns
            // under CAPTURE_REQUEST.
            rdIntent.putExtra(PID_OPTIONS, pidOption);
            startActivityForResult(rdIntent, CAPTURE_REQUEST);
        }catch(Exception e){
            showSnackBar("Unable to capture request.", binding.mainLayout);
        }
    }


    //******************** Callbacks here **************************************//

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // This outer catch silently drops any exception from the branches below, such as
        // getStringExtra being called on a null data intent.
        try {

            // Non-OK results, such as a cancelled picker, return before the cursor is touched.
            if (requestCode == PICK_CONTACT) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                try {
                    Uri contact = data.getData();
                    // Reads the first row of the picked URI. The _ID and display-name lookups use
                    // getColumnIndexOrThrow, so a missing column throws into the inner catch and
                    // the pick is dropped.
                    Cursor cursor = managedQuery(contact, null, null, null, null);

                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        // HAS_PHONE_NUMBER comes back as a string, so it is compared with "1"; any
                        // other value ends the handling with no message.
                        if (hasPhone.equalsIgnoreCase("1")) {

                            String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

                            number = getOnlyMobileNumber(number);

                            // After cleanup the number must be exactly 10 digits and start with 6,
                            // 7, 8 or 9; anything else gets the same invalid-number toast and is
                            // not filled in.
                            if (number.length() != 10) {
                                Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (!number.startsWith("6") && !number.startsWith("7") &&  !number.startsWith("8") && !number.startsWith("9")) {
                                Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // setText runs the mobile-number watcher, which starts the check.
                            binding.remitterMobileNo.setText(number);
                            // Moves the cursor to the end of the filled-in number.
                            binding.remitterMobileNo.setSelection(number.length());

                        } else {

                            return;
                        }
                    }

                } catch (Exception ignored) {

                }

            }

            // The DNC extra means the device is not connected and DNR means it is not registered;
            // they are checked in that order. Only when neither is present is the DEVICE_INFO XML
            // parsed, and a ready device moves straight on to the capture request.
            if (requestCode == INFO_REQUEST) {
                String cause = data.getStringExtra("DNC");
                String errinfo = data.getStringExtra("DNR");
                String info = data.getStringExtra(DeviceINFO_KEY);
                String RDServiceinfo = data.getStringExtra(RD_SERVICE_INFO);

                if (cause != null) {
                    Toast.makeText(AirCheckRemitterNoActivity.this, "Device not connected", Toast.LENGTH_SHORT).show();

                } else if (errinfo != null) {
                    Toast.makeText(AirCheckRemitterNoActivity.this, "Device not registered", Toast.LENGTH_SHORT).show();

                } else if (parseXml(info)) {

                    Toast.makeText(AirCheckRemitterNoActivity.this, "Device ready", Toast.LENGTH_SHORT).show();

                    String strDeviceInfo = "strDeviceInfo " + info + " -- ";
                    String strRDServiceInfo = "strRDServiceInfo " + RDServiceinfo;

                    captureRequest();

                } else {

                    Toast.makeText(AirCheckRemitterNoActivity.this, "Device not ready", Toast.LENGTH_SHORT).show();

                }

            } else if (requestCode == CAPTURE_REQUEST) {

                // Passes the PID_DATA extra to the eKYC upload. A null value makes remitterEkyc
                // throw before any request starts, and the outer catch swallows it.
                remitterEkyc(data.getStringExtra(PID_DATA));

            }else if (requestCode == FACE_CAPTURE_REQUEST) {
                // Only an OK result with a non-null "response" extra reaches eKYC; the other
                // outcomes log under a separate tag and show a toast.
                if (resultCode == RESULT_OK) {
                    String pidData = data.getStringExtra("response");
                    if (pidData != null) {
                        Toast.makeText(AirCheckRemitterNoActivity.this, "Face capture successful!", Toast.LENGTH_SHORT).show();
                        remitterEkyc(pidData);
                    } else {
                        Log.e("FaceAuth", "PID Data is null");
                        Toast.makeText(AirCheckRemitterNoActivity.this, "Face capture failed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e("FaceAuth", "Face capture was cancelled or failed");
                    Toast.makeText(AirCheckRemitterNoActivity.this, "Face capture was not successful.", Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){

        }
    }



    /**
     * Reports whether the device-info XML describes a ready device. It scans to the first
     * DeviceInfo start tag, matched case-insensitively, and returns true only when that tag's mc
     * attribute is present and non-empty. Null input is parsed as an empty string. Empty or
     * malformed XML, or XML with no DeviceInfo tag, returns false after any parser exception is
     * printed.
     */
    public boolean parseXml(String Device_Response)

    {
        boolean RDReady = false;

        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput( new StringReader ( Device_Response == null ? "" : Device_Response ) );
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {

                if(eventType == XmlPullParser.START_TAG) {

                    if (xpp.getName().equalsIgnoreCase("DeviceInfo")) {

                        String mc = xpp.getAttributeValue(null, "mc");

                        if (mc != null && !mc.equalsIgnoreCase("")) {
                            RDReady = true;
                        }

                        // Stops at the first DeviceInfo tag even when its mc attribute is empty,
                        // so a later DeviceInfo tag is never examined.
                        break;
                    }
                }


                // Advances the parser one event; the loop ends at END_DOCUMENT or at the break
                // above.
                eventType = xpp.next(); //move to next element
            }

        }
        catch (XmlPullParserException e)

        {

            e.printStackTrace();

        }

        catch (IOException e)

        {

            e.printStackTrace();

        }



        return RDReady;

    }

    /**
     * Sends the captured PID block for the remitter eKYC step, together with the token left by OTP
     * verification. The PID string is Base64-encoded with Base64.DEFAULT, which puts line breaks
     * into the output.
     */
    private void remitterEkyc(String pidData) {

        // The encoded PID block and the transaction code are both computed on the UI thread before
        // the task starts, so they stay fixed for this request. A null pidData throws here, before
        // the loading dialog appears.
        String deviceHeader = Base64.encodeToString(pidData.getBytes(), Base64.DEFAULT);


        String transCode = getTransCode();

        new MyAsyncTask(new MyAsyncTaskListner() {
            String mobileString;
            String otpString;
            @Override
            public void PreProcess() {
                loadingDialog.show();
                mobileString = binding.remitterMobileNo.getText().toString();
                otpString = binding.otp.getText().toString();
            }

            @Override
            public String DoOnBackground() {
                try {

                    // When an earlier eKYC has already succeeded, no request is made. A local
                    // reply with status "1" and a fixed message is returned instead, so
                    // PostProcess shows that message and runs the remitter check again.
                    if(isRemitterEkycDone){
                        JSONObject jsonObjectTemp = new JSONObject();
                        jsonObjectTemp.put("status", "1");
                        jsonObjectTemp.put("description", "Transaction already in progress. Please re-check after some times.");
                        return jsonObjectTemp.toString();
                    }else {
                        WebServices webServices = new WebServices(getApplicationContext());
                        // Sends the eKYC request with the device name chosen for the capture and
                        // the token left by OTP verification.
                        return webServices.Airtel_remitterEkyc(appManager.getUserKey(), appManager.getTPin(), mobileString, transCode,
                                deviceHeader, SelectedDeviceName, otpToken);
                    }
                } catch (Exception ex) {
                    return ex.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from remitterEkyc : " + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.getString("status").equals("1")) {
                        // Sets the flag, shows the server's message and re-runs the remitter check
                        // while the mobile layout is shown. That check's reply decides the next
                        // step: a TYPE "1" reply shows the Aadhaar layout again, and any other
                        // TYPE opens the beneficiary list.
                        isRemitterEkycDone = true;
                        Toast.makeText(getApplicationContext(), jsonObject.getString("description"), Toast.LENGTH_LONG).show();
                        checkRemitterNumber();
                        binding.bioLayout.setVisibility(View.GONE);
                        binding.remitterMobileLayout.setVisibility(View.VISIBLE);

                    }else{
                        showErrorDialog("Error", jsonObject.getString("description"));
                    }
                }catch (Exception ex){
                    Log.e(TAG, "PostProcess: " + ex.toString() );
                    showErrorDialog("Error", "Unable to verify biometric. Please try again later." );
                }
            }
        }).execute();
    }


    /**
     * Builds a 17-digit day-month-year-hour-minute-second-millisecond stamp at UTC+5:30. The
     * calendar is taken in UTC and moved forward 5 hours 30 minutes, then formatted in UTC, so the
     * device's own time zone never applies. For example, 20:45:10.250 UTC becomes 02:15:10.250,
     * giving a time part of "021510250" on the following day, because adding the offset rolls the
     * day over.
     */
    private String getTransCode() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.add(Calendar.HOUR_OF_DAY, 5);
        calendar.add(Calendar.MINUTE, 30);

        // The formatter's zone must match the calendar's UTC zone. In the device's zone, the
        // formatter would shift the already-offset time a second time.
        SimpleDateFormat sHour = new SimpleDateFormat("ddMMyyyyHHmmssSSS");
        sHour.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timeStamp = sHour.format(calendar.getTime());
        return timeStamp;
    }

}
