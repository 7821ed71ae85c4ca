/*
 * Registers remitters for a money-transfer flow. A ten-digit mobile number triggers a remitter
 * lookup: a known remitter goes straight to the beneficiary list, while a new one gets the name
 * and Aadhaar form. For a new remitter, the chosen biometric device is queried through an RD
 * service INFO intent. A CAPTURE intent, or a face capture intent, then returns PID data, which
 * remitterEkyc submits; its response supplies KycRequestID and OtpRequestID, which
 * verifyOTPCustomer later sends with the typed OTP. Each network call goes through MyAsyncTask:
 * PreProcess shows the loading dialog and reads fields, DoOnBackground calls WebServices, and
 * PostProcess parses the JSON status on the way back. Results from the contact picker, device info
 * and captures all come back through onActivityResult, keyed by request code.
 */
package com.cytezo.paybingo.Retailer.DMT.Fino;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.databinding.ActivityFinoCheckRemitterNoBinding;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class FinoCheckRemitterNoActivity extends MyBaseActivity {

    private String TAG = "FinoCheckRemitterNoActivity ";
    /**
     * Request code for the contact picker, matched in onActivityResult; it is kept distinct from
     * the INFO, CAPTURE and face codes that share that method.
     */
    private final int PICK_CONTACT = 101;
    /**
     * Request code for the READ_CONTACTS prompt, matched in onRequestPermissionsResult.
     */
    private final int PERMISSIONS_REQUEST_READCONTACT = 100;

    private ActivityFinoCheckRemitterNoBinding binding;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    /**
     * Sent as the source argument on every WebServices call in this class.
     */
    private String source = "Android";
    /**
     * Request code for the RD service INFO step; onActivityResult compares it against PICK_CONTACT
     * (101), CAPTURE_REQUEST (1) and FACE_CAPTURE_REQUEST (1001), so all four must stay different.
     */
    private final int INFO_REQUEST = 0;
    private final int CAPTURE_REQUEST = 1;
    /**
     * Intent extra keys read from or written to RD service intents: device info and RD service
     * info come back from INFO, PID_OPTIONS goes out with CAPTURE, and PID_DATA comes back from
     * it.
     */
    private final String DeviceINFO_KEY = "DEVICE_INFO";
    private final String RD_SERVICE_INFO = "RDService";
    private final String PID_DATA = "PID_DATA";
    private final String PID_OPTIONS = "PID_OPTIONS";
    /**
     * Text of the checked device radio button, set on Aadhaar submit; getDeviceInfo,
     * captureRequest and remitterEkyc branch on or send it by substring, such as "Face", "PB510"
     * or "MIS100V2".
     */
    private String SelectedDeviceName = "";
    /**
     * Set together by a successful remitterEkyc; OtpRequestID is replaced by resendOTPCustomer, so
     * verifyOTPCustomer always sends the latest OTP request ID with the KYC ID.
     */
    private String OtpRequestID, KycRequestID;
    /**
     * Becomes true after the first eKYC response with status "1"; from then on remitterEkyc
     * answers locally instead of calling the service again.
     */
    private boolean isRemitterEkycDone = false;
    /**
     * Request code for the face capture intent, whose result is read from the "response" extra
     * rather than PID_DATA.
     */
    private int FACE_CAPTURE_REQUEST = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding is only assigned in getViewBinding, so every binding use below depends on that
        // having run during super.onCreate.
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(FinoCheckRemitterNoActivity.this, R.style.ThemeDialogCustom);
        appManager = new AppManager(FinoCheckRemitterNoActivity.this);

        // Hide face capture button
        binding.devicesInclude.deviceTypeFace.setVisibility(View.GONE);

        binding.remitterMobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on each text change that leaves exactly ten characters after trimming, so
                // typing the tenth digit starts one lookup, and any later edit that still leaves
                // ten characters starts another.
                if (binding.remitterMobileNo.getText().toString().trim().length() == 10) {
                    if (appManager.isNetworkAvailable()) {
                        hideSoftKeyBoard();
                        checkRemitterNumber();
                    } else {
                        showSnackBar(getString(R.string.noInternet),binding.mainLayout);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.remitterName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The name field only warns about connectivity; the name itself is read later, by
                // the submit and eKYC calls.
                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getString(R.string.noInternet),binding.mainLayout);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Asks for READ_CONTACTS only when it is missing; a grant comes back through
        // onRequestPermissionsResult, which then opens the picker.
        binding.contactPickerLayout.setOnClickListener(view -> {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(
                        new String[]{Manifest.permission.READ_CONTACTS},
                        PERMISSIONS_REQUEST_READCONTACT);
                // If any permission above not allowed by user, this condition will execute every time, else your else part will work
            } else {
                open_pickcontact_list();
            }
        });
        binding.aadhaarCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only an input of exactly twelve characters is checksum-checked; any other length
                // hides a visible message and resets the right-hand check or cross icon.
                if (binding.aadhaarCard.getText().toString().length() == 12) {
                    hideSoftKeyBoard();
                    checkAahaarValidOrNot();
                } else if (binding.aadhaarMsg.getVisibility() == View.VISIBLE) {
                    binding.aadhaarMsg.setVisibility(View.GONE);
                    binding.aadhaarCard.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_moneytransfer), null, null, null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.submitRemitterAadhaar.setOnClickListener(view -> {
            // "0,0" is taken to mean no location fix, and blocks submission before any other
            // check.
            if (appManager.getLatitudeAndLongitude().equals("0,0")) {
                showSnackBar("GPS location not found!",binding.mainLayout);
            } else if (binding.remitterName.getText().toString().isEmpty()) {
                showSnackBar("Please enter remitter name.",binding.mainLayout);
            } else if (binding.aadhaarCard.getText().toString().length() != 12) {
                showSnackBar("Please enter valid aadhaar number.",binding.mainLayout);
            } else if (!appManager.isNetworkAvailable()) {
                showSnackBar(getResources().getString(R.string.noInternet),binding.mainLayout);
            } else {


                // The three radio groups act as one choice, because radio_onClick and
                // setSavedDevice clear the other two groups, so at most one group has a checked id
                // here.
                int selectedId = binding.devicesInclude.deviceTypeRadioGroup1.getCheckedRadioButtonId(); // get selected radio button from radio group
                if (selectedId == -1) {
                    selectedId = binding.devicesInclude.deviceTypeRadioGroup2.getCheckedRadioButtonId(); // get selected radio button from radio group
                }
                if (selectedId == -1) {
                    selectedId = binding.devicesInclude.deviceTypeRadioGroup3.getCheckedRadioButtonId(); // get selected radio button from radio group
                }

                if (selectedId == -1) {
                    showSnackBar("Please choose device",binding.mainLayout);
                } else {
                    RadioButton radioButton = findViewById(selectedId); // get the reference of RadioButton selected
                    SelectedDeviceName = radioButton.getText().toString(); // get the text of the RadioButton
                    // Saving the device name lets setSavedDevice preselect the same button on the
                    // next launch.
                    appManager.setAepsDevice(SelectedDeviceName);
                    // Starts the biometric chain: INFO result, then captureRequest, then the
                    // CAPTURE result, then remitterEkyc (or face capture, then remitterEkyc).
                    getDeviceInfo();
                    hideSoftKeyBoard();
                }

            }
        });
        binding.submitOtp.setOnClickListener(view -> {
            // OTP submission needs the KYC and OTP request IDs stored by a successful
            // remitterEkyc; this check only guards against an empty OTP field.
            if (binding.otp.getText().toString().equals("")) {
                showSnackBar("Enter OTP",binding.mainLayout);
            } else if (!appManager.isNetworkAvailable()) {
                showSnackBar(getResources().getString(R.string.noInternet),binding.mainLayout);
            } else {
                verifyOTPCustomer();
            }
        });
        // Resending replaces OtpRequestID but keeps KycRequestID.
        binding.resendOtp.setOnClickListener(view -> {
            if (!appManager.isNetworkAvailable()) {
                showSnackBar(getResources().getString(R.string.noInternet),binding.mainLayout);
            } else {
                resendOTPCustomer();
            }
        });
        // After a 500 ms delay, setting the number runs the mobile-number watcher, which starts
        // the remitter lookup when the number has ten characters.
        if (getIntent().getStringExtra("AutoFillNumber") != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.remitterMobileNo.setText(getIntent().getStringExtra("AutoFillNumber"));
                }
            }, 500);
        }

        // Restores the saved device 800 ms after creation, after the radio groups in the included
        // layout exist.
        new Handler().postDelayed(() -> {
            setSavedDevice();
        }, 800);
    }

    @Override
    protected ViewBinding getViewBinding() {
        // Creates the binding used by every other method; the returned root is what the base
        // activity shows.
        binding = ActivityFinoCheckRemitterNoBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READCONTACT) {
            // Only READ_CONTACTS is requested under this code, so the first grant result decides
            // whether the picker opens.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                open_pickcontact_list();
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot pick the number", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows a green "seems valid" or red "invalid" message using the Verhoeff checksum; it only
     * gives feedback, since submit checks length but not this result.
     */
    private void checkAahaarValidOrNot() {
        String number = binding.aadhaarCard.getText().toString();
        binding.aadhaarMsg.setVisibility(View.VISIBLE);
        if (Aadhaar_Verhoeff.ValidateVerhoeff(number)) {
            binding.aadhaarMsg.setTextColor(getResources().getColor(R.color.green_text));
            binding.aadhaarMsg.setText("Aadhaar seems valid!");
            binding.aadhaarCard.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_moneytransfer), null, getResources().getDrawable(R.drawable.ic_check_box_24), null);
        } else {
            binding.aadhaarMsg.setTextColor(getResources().getColor(R.color.red));
            binding.aadhaarMsg.setText("Invalid aadhaar");
            binding.aadhaarCard.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_moneytransfer), null, getResources().getDrawable(R.drawable.ic_close_box_24), null);
        }
    }

    private void open_pickcontact_list() {
        // Picking from the phone-number content URI returns a phone row, which is why
        // onActivityResult can read the NUMBER column from the cursor.
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(i, PICK_CONTACT);
    }


    /**
     * Looks up the typed mobile number. geoLoc is fixed when the listener is built, while the
     * number is read in PreProcess on the UI thread before the background call.
     */
    private void checkRemitterNumber() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            String mobileString;
            String geoLoc = appManager.getLatitudeAndLongitude();

            @Override
            public void PreProcess() {
                loadingDialog.show();
                mobileString = binding.remitterMobileNo.getText().toString();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(FinoCheckRemitterNoActivity.this.getApplicationContext()).Fino_CheckRemitter(
                            appManager.getUserKey(), appManager.getTPin(), source
                            , mobileString, geoLoc);
                } catch (Exception e) {
                    // The exception text is returned as the result; PostProcess then fails to
                    // parse it as JSON and shows the generic error dialog.
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from CheckRemitterNumber : " + result);
                try {

                    JSONObject reader = new JSONObject(result);
                    String status = reader.getString("status");
                    // Status "1" with RemitterStatus "1" means a known remitter and moves on with
                    // the name and Limit1; "0" swaps the mobile form for the Aadhaar form; any
                    // other value only updates the displayed number.
                    if (status.equals("1")) {

                        String RemitterStatus = reader.getString("RemitterStatus");
                        binding.remitterMobileDisplay.setText("(+91) " + binding.remitterMobileNo.getText().toString().trim());
                        if (RemitterStatus.equals("1")) {
                            String RemitterName = reader.getString("RemitterName");
                            String Limit = reader.getString("Limit1");
                            String Mobile = binding.remitterMobileNo.getText().toString().trim();
                            openBeneficiaryListActivity(Limit, RemitterName, Mobile);
                        } else if (RemitterStatus.equals("0")) {
                            binding.remitterMobileLayout.setVisibility(View.GONE);
                            binding.remitterAadhaarLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any non-"1" status is expected to carry a description, which is shown as
                        // the error; without one, the catch below shows the generic message.
                        String description = reader.getString("description");
                        showErrorDialog("Error", description);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "PostProcess: " + e.toString());
                    showErrorDialog("Error", "Unable to check remitter. Please try again later.");
                }
            }
        }).execute();
    }

    /**
     * Compares every button in all three groups with the saved device text; a match clears the
     * other two groups and checks that button. If nothing matches, no button is checked, and
     * submit asks the user to choose a device.
     */
    private void setSavedDevice() {
        for (int i = 0; i < binding.devicesInclude.deviceTypeRadioGroup1.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) binding.devicesInclude.deviceTypeRadioGroup1.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                binding.devicesInclude.deviceTypeRadioGroup2.clearCheck();
                binding.devicesInclude.deviceTypeRadioGroup3.clearCheck();
                radioButton.setChecked(true);
            }
        }
        for (int i = 0; i < binding.devicesInclude.deviceTypeRadioGroup2.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) binding.devicesInclude.deviceTypeRadioGroup2.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                binding.devicesInclude.deviceTypeRadioGroup1.clearCheck();
                binding.devicesInclude.deviceTypeRadioGroup3.clearCheck();
                radioButton.setChecked(true);
            }
        }
        for (int i = 0; i < binding.devicesInclude.deviceTypeRadioGroup3.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) binding.devicesInclude.deviceTypeRadioGroup3.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                binding.devicesInclude.deviceTypeRadioGroup1.clearCheck();
                binding.devicesInclude.deviceTypeRadioGroup2.clearCheck();
                radioButton.setChecked(true);
            }
        }
    }

    /**
     * Uses the clicked button's parent group to decide which two other groups to clear, so only
     * one selection remains across the three groups.
     */
    public void radio_onClick(View view) {
        RadioGroup radioGroup = (RadioGroup) view.getParent();
        if (radioGroup.getId() == binding.devicesInclude.deviceTypeRadioGroup1.getId()) {
            binding.devicesInclude.deviceTypeRadioGroup2.clearCheck();
            binding.devicesInclude.deviceTypeRadioGroup3.clearCheck();
        }
        if (radioGroup.getId() == binding.devicesInclude.deviceTypeRadioGroup2.getId()) {
            binding.devicesInclude.deviceTypeRadioGroup1.clearCheck();
            binding.devicesInclude.deviceTypeRadioGroup3.clearCheck();
        }
        if (radioGroup.getId() == binding.devicesInclude.deviceTypeRadioGroup3.getId()) {
            binding.devicesInclude.deviceTypeRadioGroup1.clearCheck();
            binding.devicesInclude.deviceTypeRadioGroup2.clearCheck();
        }
    }

    /**
     * Asks the service for a new OTP for the typed mobile number and name; on status "1" the
     * returned OtpRequestID overwrites the one from eKYC.
     */
    private void resendOTPCustomer() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            String mobileString, senderName;
            String geoLoc = appManager.getLatitudeAndLongitude();

            @Override
            public void PreProcess() {
                loadingDialog.show();
                mobileString = binding.remitterMobileNo.getText().toString();
                senderName = binding.remitterName.getText().toString();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(FinoCheckRemitterNoActivity.this.getApplicationContext()).
                            Fino_resendOTPForRemitterRegister(
                                    appManager.getUserKey(), appManager.getTPin(), source
                                    , binding.remitterMobileNo.getText().toString()
                                    , senderName, geoLoc);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from resendOTPCustomer : " + result);
                try {

                    JSONObject reader = new JSONObject(result);
                    String status = reader.getString("status");
                    // The new ID must be stored, because verifyOTPCustomer reads OtpRequestID when
                    // it runs.
                    if (status.equals("1")) {
                        OtpRequestID = reader.getString("OtpRequestID");
                        showSnackBar("Resend OTP sent successfully!",binding.mainLayout);
                    } else {
                        String description = reader.getString("description");
                        showErrorDialog("Error", description);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "PostProcess: " + e.toString());
                    showErrorDialog("Error", "Unable to send otp again!. Please try again later.");
                }
            }
        }).execute();
    }

    /**
     * Registers the remitter by sending the typed OTP with KycRequestID and OtpRequestID from the
     * eKYC step; both are null until remitterEkyc has succeeded.
     */
    private void verifyOTPCustomer() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            String mobileString, otpString;
            String geoLoc = appManager.getLatitudeAndLongitude();

            @Override
            public void PreProcess() {
                loadingDialog.show();
                mobileString = binding.remitterMobileNo.getText().toString();
                otpString = binding.otp.getText().toString();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(FinoCheckRemitterNoActivity.this.getApplicationContext()).
                            Fino_RegisterRemitter(
                                    appManager.getUserKey(), appManager.getTPin(), source
                                    , mobileString, KycRequestID, OtpRequestID, otpString, geoLoc);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from verifyOTPCustomer : " + result);
                try {

                    JSONObject reader = new JSONObject(result);
                    String status = reader.getString("status");
                    if (status.equals("1")) {
                        // On success, the dialog's button reruns the lookup, which should now find
                        // the remitter and open the beneficiary list, and switches the screen back
                        // from the OTP form to the mobile form.
                        showErrorDialogWithClick("Success", reader.getString("description"), new dialogClickListner() {
                            @Override
                            public void OnClick(View button, BingoAlertDialog dialog) {
                                checkRemitterNumber();
                                binding.remitterMobileLayout.setVisibility(View.VISIBLE);
                                binding.otpLayout.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        String description = reader.getString("description");
                        showErrorDialog("Error", description);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "PostProcess: " + e.toString());
                    showErrorDialog("Error", "Unable to verify OTP. Please try again later.");
                }
            }
        }).execute();
    }

    /**
     * Passes the mobile number, the limit from Limit1 and the remitter name to the beneficiary
     * list, then finishes so back navigation does not return to this lookup screen.
     */
    private void openBeneficiaryListActivity(String Limit, String Name, String mobile) {

        Intent intent = new Intent(FinoCheckRemitterNoActivity.this, FinoBeneficiaryListActivity.class);
        intent.putExtra("Mobile", binding.remitterMobileNo.getText().toString());
        intent.putExtra("Limit", Limit);
        intent.putExtra("Name", Name);
        startActivity(intent);
        finish();
    }


    /**
     * Builds a one-item tutorial sequence that highlights nav_old_benef, keyed by "SHOW01", with
     * 500 ms between items.
     */
    private void showCase() {

        ShowcaseConfig config = new ShowcaseConfig();
        // Sets a half-second delay between showcase items in the sequence.
        config.setDelay(500); // half second between each showcase view

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "SHOW01");
        sequence.setConfig(config);

        sequence.addSequenceItem(findViewById(R.id.nav_old_benef),
            "Check your old beneficiary limit by tab on this icon", "GOT IT");

        sequence.start();

    }

    /**
     * Normalises a contact's number to bare digits. For example, "+91 98765-43210" loses "+91",
     * then spaces and hyphens, and becomes "9876543210"; "098765 43210" loses its leading zero
     * first, then the space.
     */
    private String getOnlyMobileNumber(String number) {
        String temp = number.replace("+91", "");
        // A single leading zero is dropped before separators are removed, so only a zero at the
        // very start of the string is caught.
        if (temp.startsWith("0")) {
            temp = temp.substring(1);
        }
        temp = temp.replace(" ", "");
        temp = temp.replace("-", "");
        temp = temp.replace("(", "");
        temp = temp.replace(")", "");
        return temp.trim();
    }

    /**
     * Face devices skip the INFO step and go straight to capture; names containing MIS100V2 query
     * the iris RD service, and every other name queries the fingerprint one. If no app handles the
     * action, startActivityForResult throws and the snackbar is shown.
     */
    public void getDeviceInfo() {
        try {
            Intent intent = new Intent();
            // "Face" is tested first, so a name containing both "Face" and "MIS100V2" takes the
            // face path.
            if (SelectedDeviceName.contains("Face")) {
                initiateFaceCapture();
                return;
            } else if (SelectedDeviceName.contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.INFO");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            }
            startActivityForResult(intent, INFO_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to get device info.",binding.mainLayout);
        }
    }
    /**
     * Builds the capture request from AadhaarFaceRD.getPIDOptions and sends it in the "request"
     * extra; onActivityResult reads the PID block from the "response" extra under
     * FACE_CAPTURE_REQUEST.
     */
    private void initiateFaceCapture() {
        try {
            // Create an intent to open the AadhaarFaceRD activity
            Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");

            // Pass the PIDOptions request data from AadhaarFaceRD
            AadhaarFaceRD faceRD = new AadhaarFaceRD();
            // A failure anywhere here, including no app for the face capture action, is caught and
            // shown as a toast.
            String requestData = faceRD.getPIDOptions();
            intent.putExtra("request", requestData);

            // Start the activity and wait for the response
            startActivityForResult(intent, FACE_CAPTURE_REQUEST);
        } catch (Exception e) {
            // Handle if AadhaarFaceRD is not installed
            Toast.makeText(this, "AadhaarFaceRD app is not installed.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Called only after parseXml reports the device ready, and builds the PidOptions XML for the
     * chosen device. The default asks for one fingerprint (fCount 1), PB510 uses the same options
     * without the XML declaration, and MIS100V2 asks for one iris (iCount 1) with no finger
     * options.
     */
    public void captureRequest() {
        try {
            String strPidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\">" +
                " <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\"" +
                " timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"18f4CEiXeXcfGXvgWA/blxD+w2pw7hfQPY45JMytkPw=\" />" +
                "<CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            // The PB510 check runs before the MIS100V2 check, so a name containing both ends up
            // with the iris options and the iris action.
            if (SelectedDeviceName.contains("PB510")) {
                strPidOptions = "<PidOptions ver=\"1.0\">" +
                    " <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\"" +
                    " timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\"" +
                    " wadh=\"18f4CEiXeXcfGXvgWA/blxD+w2pw7hfQPY45JMytkPw=\"" +
                    "/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }
            if (SelectedDeviceName.contains("MIS100V2")) {
                strPidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\">" +
                    " <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\"" +
                    " timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"18f4CEiXeXcfGXvgWA/blxD+w2pw7hfQPY45JMytkPw=\" />" +
                    "<CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }

            Intent intent = new Intent();
            // The action must match the options: iris options go to the iris CAPTURE action, and
            // every other device goes to the fingerprint CAPTURE action.
            if (SelectedDeviceName.contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            }
            // The RD service reads the options from this extra and returns the captured block
            // under PID_DATA with CAPTURE_REQUEST.
            intent.putExtra(PID_OPTIONS, strPidOptions);
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to capture request.",binding.mainLayout);
        }
    }

    /**
     * Routes each returned result by request code. The whole body sits in one try, so a null
     * intent from a cancelled picker or capture, or a missing cursor column, ends handling
     * silently.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            if (requestCode == PICK_CONTACT) {
                // A cancelled pick returns before the intent's data is touched.
                if (resultCode != RESULT_OK)
                    return;

                // The picked URI points to a phone row, so the cursor carries both the contact
                // columns and the NUMBER column read below.
                Cursor cursor = this.managedQuery(intent.getData(), null, null, null, null);

                if (cursor.moveToFirst()) {
                    String contactId =
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                ContactsContract.Contacts._ID));

                    String hasNumber =
                        cursor.getString(
                            cursor.getColumnIndex(
                                ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    String num = "";
                    // Contacts without a phone number are ignored without any message.
                    if (hasNumber.equalsIgnoreCase("1")) {
                        String numberColumn = ContactsContract.CommonDataKinds.Phone.NUMBER;


                        num = cursor.getString(cursor.getColumnIndex(numberColumn));
                        contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                        num = getOnlyMobileNumber(num);
                        // Only a normalised ten-digit number starting with 6, 7, 8 or 9 is
                        // accepted; for example, "+91 98765 43210" becomes "9876543210" and
                        // passes.
                        if (num.length() != 10) {
                            Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                        } else {
                            if (num.startsWith("6") || num.startsWith("7") || num.startsWith("8") || num.startsWith("9")) {
                                // setText runs the mobile-number watcher, which starts the lookup.
                                binding.remitterMobileNo.setText(num);
                                // Moves the cursor to the end of the inserted number.
                                binding.remitterMobileNo.setSelection(num.length());
                            } else {
                                Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            } else if (requestCode == INFO_REQUEST) {

                // the RD service returns device info, RD service info and,
                // on failure, a device code (DNC / DNR)

                String strDeviceInfo = null, strRDServiceInfo = null, strDeviceCode = null;

                // "Device not connected" is checked before "device not registered", and only when
                // neither code is present is the device info parsed.
                strDeviceCode = intent.getStringExtra("DNC");
                if (strDeviceCode != null) {
                    Toast.makeText(this, "Device not connected", Toast.LENGTH_SHORT).show();
                } else {
                    strDeviceCode = intent.getStringExtra("DNR");
                    if (strDeviceCode != null) {
                        Toast.makeText(this, "Device not registered", Toast.LENGTH_SHORT).show();
                    } else {
                        strDeviceInfo = intent.getStringExtra(DeviceINFO_KEY);
                        strRDServiceInfo = intent.getStringExtra(RD_SERVICE_INFO);
                        // Capture starts only when the device info carries a non-empty mc
                        // attribute; otherwise the user sees "Device not ready" and must submit
                        // again.
                        if (parseXml(strDeviceInfo)) {
                            Toast.makeText(this, "Device ready", Toast.LENGTH_SHORT).show();
                            String MSRInfo = "strDeviceInfo " + strDeviceInfo + " -- ";
                            String RDSInfo = "strRDServiceInfo " + strRDServiceInfo;
                            captureRequest();
                        } else {
                            Toast.makeText(this, "Device not ready", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else if (requestCode == CAPTURE_REQUEST) {
                // The captured PID block goes to eKYC whatever the result code; a null intent
                // throws here and is swallowed by the outer catch.
                remitterEkyc(intent.getStringExtra(PID_DATA));
            } else if (requestCode == FACE_CAPTURE_REQUEST) {
                // Face capture is checked for RESULT_OK and a non-null "response" before eKYC
                // runs, so a cancelled or empty capture never reaches the service.
                if (resultCode == RESULT_OK) {
                    // Handle the result of Face Capture from AadhaarFaceRD
                    String pidData = intent.getStringExtra("response");
                    if (pidData != null) {
                        Toast.makeText(this, "Face capture successful!", Toast.LENGTH_SHORT).show();
                        remitterEkyc(pidData);
                    } else {
                        Log.e("FaceAuth", "PID Data is null");
                        Toast.makeText(this, "Face capture failed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e("FaceAuth", "Face capture was cancelled or failed");
                    Toast.makeText(this, "Face capture was not successful.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // missing or unreadable result data is ignored
        }
    }

    /**
     * Walks the XML until the first DeviceInfo start tag and returns from there: true if its mc
     * attribute is present and non-empty, false otherwise. For example, `<DeviceInfo mc="abc"/>`
     * gives true and `<DeviceInfo mc=""/>` gives false; input with no DeviceInfo, null input (read
     * as empty) or malformed XML gives false.
     */
    public boolean parseXml(String xml) {

        boolean isReady = false;

        try {

            //Create instance of XmlPullParserFactory
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // Turns on namespace processing before the parser is created; the tag name matched
            // below is the element's local name, compared without regard to case.
            factory.setNamespaceAware(true);

            //get the parser
            XmlPullParser parser = factory.newPullParser();

            //set the input
            parser.setInput(new StringReader(xml == null ? "" : xml));

            //get event type
            int eventType = parser.getEventType();

            //process tag while not reaching the end of document
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // set Flag.
                    if (parser.getName().equalsIgnoreCase("DeviceInfo")) {

                        String mc = parser.getAttributeValue(null, "mc");
                        if (mc != null && !mc.equalsIgnoreCase("")) {
                            isReady = true;
                        }
                        // Only the first DeviceInfo element is checked; any later one is never
                        // read.
                        return isReady;
                    }
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return isReady;
    }

    /**
     * Sends the PID data with the typed mobile number, name, Aadhaar number, location and device
     * name. A successful response must carry both request IDs for the OTP step to proceed.
     */
    private void remitterEkyc(String pidData) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            String CapturedFingerprintXML;
            String mobileString, otpString;
            String geoLoc = appManager.getLatitudeAndLongitude();

            @Override
            public void PreProcess() {
                loadingDialog.show();
                mobileString = binding.remitterMobileNo.getText().toString();
                otpString = binding.otp.getText().toString();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // Once an earlier call has succeeded, this returns a local status "1" with no
                    // request IDs, so PostProcess takes the missing-IDs branch and shows that
                    // error instead of calling the service again.
                    if (isRemitterEkycDone) {
                        JSONObject reasonObject = new JSONObject();
                        reasonObject.put("status", "1");
                        reasonObject.put("description", "Transaction already in progress. Please re-check after some time.");
                        return reasonObject.toString();
                    } else {
                        return new WebServices(FinoCheckRemitterNoActivity.this.getApplicationContext()).
                            Fino_DoRemitterEkyc(
                                appManager.getUserKey(), appManager.getTPin(),
                                source, binding.remitterMobileNo.getText().toString(), binding.remitterName.getText().toString(),
                                binding.aadhaarCard.getText().toString(), pidData, geoLoc, SelectedDeviceName);
                    }
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from remitterEkyc : " + result);
                try {
                    JSONObject reader = new JSONObject(result);
                    String status = reader.getString("status");
                    if (status.equals("1")) {
                        // The flag is set before the IDs are checked, so a status "1" response
                        // without IDs still blocks any further eKYC call from this screen.
                        isRemitterEkycDone = true;
                        String kycId = reader.optString("KycRequestID");
                        String otpId = reader.optString("OtpRequestID");

                        // Both IDs are required because verifyOTPCustomer sends them to complete
                        // registration; with either one empty, the screen stays on the Aadhaar
                        // form.
                        if (kycId.isEmpty() || otpId.isEmpty()) {
                            showErrorDialog("Error", "Missing required IDs for further processing.");
                            return;
                        }

                        Toast.makeText(getApplicationContext(), reader.getString("description"), Toast.LENGTH_LONG).show();

                        // Swaps the Aadhaar form for the OTP form only after both IDs are known,
                        // then stores them for verifyOTPCustomer and resendOTPCustomer.
                        binding.remitterAadhaarLayout.setVisibility(View.GONE);
                        binding.otpLayout.setVisibility(View.VISIBLE);
                        KycRequestID = kycId;
                        OtpRequestID = otpId;
                    } else {
                        String description = reader.getString("description");
                        showErrorDialog("Error", description);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "PostProcess: " + e.toString());
                    showErrorDialog("Error", "Unable to verify biometric. Please try again later.");
                }
            }
        }).execute();
    }

}
