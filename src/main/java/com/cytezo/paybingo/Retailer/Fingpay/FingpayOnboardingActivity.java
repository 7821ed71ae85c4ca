/*
 * Runs a merchant onboarding and e-KYC flow for the service type passed in the launching intent.
 * On start it asks the server for the KYC state. A completed KYC forwards to the next screen and
 * closes this one. A pending KYC loads a list of MCC company types to pick from before onboarding
 * is submitted. After onboarding succeeds, the user sends and verifies an OTP for the device IMEI,
 * then captures a fingerprint or iris through an external capture app, and the returned PID XML is
 * posted for biometric verification. Each network step runs in a MyAsyncTask behind the loading
 * dialog, and a matching readJSON_ method reads the JSON reply and switches the visible layouts.
 */
package com.cytezo.paybingo.Retailer.Fingpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyBaseActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.AadhaarPay.AadhaarPayFingPayActivity;
import com.cytezo.paybingo.Retailer.Aeps.Aeps2FAActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.MyLocationListner;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.databinding.ActivityFingpayOnboardingBinding;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * One activity holds every stage of the flow, and each stage is shown by hiding one layout of the
 * binding and showing the next. The OTP replies store primaryKeyId and encodeFPTxnId in fields,
 * and the later resend, validate and biometric calls send those values back.
 */
public class FingpayOnboardingActivity extends MyBaseActivity {
    private ActivityFingpayOnboardingBinding binding;
    private String TAG = "FingpayOnboardingActivity ";

    private WebServices webServices;
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private MyLocationListner myLocationListner;

    /**
     * Holds the text of the checked device radio button, set in isValidInputs. A name containing
     * MIS100V2 switches to the iris intent actions and iris PID options, and a name containing
     * PB510 changes the PID options.
     */
    private String SelectedDeviceName = "";
    /**
     * Both transaction ids stay empty until a send-OTP reply succeeds. Resend and verify replies
     * overwrite them, and the resend, validate and biometric calls send them.
     */
    private String primaryKeyId = "";
    private String encodeFPTxnId = "";

    /**
     * Request codes that onActivityResult uses to tell a device-info reply from a capture reply.
     * The same callback is also forwarded to the location listener.
     */
    private int INFO_REQUEST = 0;
    private int CAPTURE_REQUEST = 1;
    /**
     * Intent extra keys: DEVICE_INFO and PID_DATA are read from the capture app's replies, and
     * PID_OPTIONS is sent with the capture request.
     */
    private String DeviceINFO_KEY = "DEVICE_INFO";
    private String RD_SERVICE_INFO = "RDService";
    private String PID_DATA = "PID_DATA";
    private String PID_OPTIONS = "PID_OPTIONS";
    private String capturedDeviceInfo = "";
    private String capturedFingerPrintXML = "";
    /**
     * Filled from the launching intent. AADHAARPAY_FINGPAY and CMS_FINGPAY choose the screen
     * opened once KYC is complete, and the first also changes the title.
     */
    private String SERVICE_TYPE = "";
    private String source = "Android";
    /**
     * Stays empty until the spinner reports a selection. The onboarding button refuses to submit
     * while it is null or empty.
     */
    private String selectedMCCCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setViews creates the web service, dialog, app manager and location helpers that every
        // later call relies on, so it has to run before the listeners and the posted work.
        setViews();
        binding.fingPay.setOnClickListener(v -> {
            // Check if a company type is selected
            if (selectedMCCCode == null || selectedMCCCode.isEmpty()) {
                Toast.makeText(this, "Please select an MCC description", Toast.LENGTH_SHORT).show();
            } else {
                Log.d(TAG, "Selected Company Type (MCC Code): " + selectedMCCCode);

                doOnboarding();
            }
        });
        // post queues the runnable on the main looper, so the KYC check and the device restore run
        // only after onCreate has returned.
        Handler handler = new Handler();
        handler.post(() -> {
            checkEkyc();

            setSavedDevice();
        });
    }

    @Override
    protected ViewBinding getViewBinding() {
        // The binding field is assigned here, so the views are available to setViews once the base
        // class has called this.
        binding = ActivityFingpayOnboardingBinding.inflate(getLayoutInflater());
        return binding;
    }

    /**
     * Reads the service type from the intent, builds the helpers, fills the IMEI field and wires
     * the biometric and OTP buttons. Without the SERVICE_TYPE extra it logs the problem and closes
     * the activity.
     */
    private void setViews() {
        if (getIntent().hasExtra("SERVICE_TYPE")) {
            SERVICE_TYPE = getIntent().getStringExtra("SERVICE_TYPE");

            if (SERVICE_TYPE.equals("AADHAARPAY_FINGPAY")) {
                getSupportActionBar().setTitle("AadhaarPay Onboarding");
            }

            webServices = new WebServices(this);
            loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
            appManager = new AppManager(this);
            myLocationListner = new MyLocationListner(this);

            // The IMEI comes from the app manager and the field is disabled, so the send, resend
            // and verify handlers all read this stored value.
            binding.deviceImeiTiEt.setText(appManager.getDeviceIMEI());
            binding.deviceImeiTiEt.setEnabled(false);

            binding.verifyBiometricBtn.setOnClickListener(v -> {
                if (isValidInputs()) {
                    getDeviceInfo();
                }
            });
            binding.sendOtpBtn.setOnClickListener(v -> {
                // A latitude/longitude string of "0,0" means no fix yet, so a location request is
                // started and the OTP is not sent.
                if (appManager.getLatitudeAndLongitude().equals("0,0")) {
                    myLocationListner.getLocation();

                    showSnackBar("GPS location not found!", binding.mainLayout);
                } else {
                    String deviceIMEI = binding.deviceImeiTiEt.getText().toString().trim();
                    // An IMEI shorter than 5 characters is rejected before any network call.
                    if (deviceIMEI.length() < 5) {
                        showSnackBar("Please enter valid Device IMEI.", binding.mainLayout);
                    } else sendOTP(deviceIMEI);
                }
            });
            binding.resendOTpTv.setOnClickListener(v -> {
                String deviceIMEI = binding.deviceImeiTiEt.getText().toString().trim();
                resendOTP(deviceIMEI);
            });
            binding.verifyOTPBtn.setOnClickListener(v -> {
                String deviceIMEI = binding.deviceImeiTiEt.getText().toString().trim();
                String OTP = binding.otpTiEt.getText().toString().trim();
                // An OTP shorter than 4 characters, for example "123", is rejected locally.
                if (OTP.length() < 4) {
                    showSnackBar("Please enter valid OTP.", binding.mainLayout);
                } else verifyOTP(deviceIMEI, OTP);
            });
        } else {
            Log.e(TAG, "setViews: Extra data not found");
            finish();
        }
    }

    /**
     * Checks the GPS fix and network first, then takes the checked device from the three radio
     * groups. The chosen name is kept in the field and also saved in the app manager, so
     * setSavedDevice can preselect it next time.
     */
    private boolean isValidInputs() {
        hideSoftKeyBoard();

        if (appManager.getLatitudeAndLongitude().equals("0,0")) {
            myLocationListner.getLocation();

            showSnackBar("GPS location not found!", binding.mainLayout);
            return false;
        } else if (!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), binding.mainLayout);
            return false;
        }
        // The three RadioGroups act as one choice. Groups are tried in the order 1, 2, 3, and the
        // first checked button found wins. A result of -1 from all three means nothing is
        // selected.
        int selectedId = binding.deviceTypeRadioGroup1.getCheckedRadioButtonId();

        if (selectedId == -1) {
            selectedId = binding.deviceTypeRadioGroup2.getCheckedRadioButtonId();
        }
        if (selectedId == -1) {
            selectedId = binding.deviceTypeRadioGroup3.getCheckedRadioButtonId();
        }
        if (selectedId == -1) {
            showSnackBar("Please choose device", binding.mainLayout);
            return false;
        } else {
            // find the radiobutton by returned id
            RadioButton radioButton = findViewById(selectedId);
            SelectedDeviceName = radioButton.getText().toString();
            appManager.setAepsDevice(SelectedDeviceName);
        }
        return true;
    }

    /**
     * Restores the device saved by isValidInputs. Each button's text is compared with the saved
     * name, and on a match the other two groups are cleared before that button is checked. If
     * nothing matches, all groups keep their current state.
     */
    private void setSavedDevice() {
        for (int i = 0; i < binding.deviceTypeRadioGroup1.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) binding.deviceTypeRadioGroup1.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                binding.deviceTypeRadioGroup2.clearCheck();
                binding.deviceTypeRadioGroup3.clearCheck();
                radioButton.setChecked(true);
            }
        }
        for (int i = 0; i < binding.deviceTypeRadioGroup2.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) binding.deviceTypeRadioGroup2.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                binding.deviceTypeRadioGroup1.clearCheck();
                binding.deviceTypeRadioGroup3.clearCheck();
                radioButton.setChecked(true);
            }
        }
        for (int i = 0; i < binding.deviceTypeRadioGroup3.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) binding.deviceTypeRadioGroup3.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                binding.deviceTypeRadioGroup1.clearCheck();
                binding.deviceTypeRadioGroup2.clearCheck();
                radioButton.setChecked(true);
            }
        }
    }

    /**
     * Handles a click on a device radio button. The id of the button's parent RadioGroup decides
     * which two other groups get cleared, which keeps a single selection across all three groups.
     */
    public void radio_onClick(View view) {
        int id = ((RadioGroup) view.getParent()).getId();
        if (id == binding.deviceTypeRadioGroup1.getId()) {
            binding.deviceTypeRadioGroup2.clearCheck();
            binding.deviceTypeRadioGroup3.clearCheck();
        }
        if (id == binding.deviceTypeRadioGroup2.getId()) {
            binding.deviceTypeRadioGroup1.clearCheck();
            binding.deviceTypeRadioGroup3.clearCheck();
        }
        if (id == binding.deviceTypeRadioGroup3.getId()) {
            binding.deviceTypeRadioGroup1.clearCheck();
            binding.deviceTypeRadioGroup2.clearCheck();
        }
    }

    /**
     * First server call of the flow, posted from onCreate. The reply decides whether this screen
     * forwards, shows the MCC list or ends with an error dialog.
     */
    private void checkEkyc() {

        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                return webServices.Fingpay_checkEKycNew(appManager.getUserKey(), appManager.getTPin(), SERVICE_TYPE);
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "PostProcess: " + result);
                readJSON_checkEkyc(result);
            }
        }).execute();
    }

    /**
     * status "1" with KYC "1" forwards and closes the activity. KYC "0" loads the MCC list and
     * keeps the screen open. Any other KYC value, a non-"1" status or a parse error falls through
     * to a dialog whose button closes the activity.
     */
    private void readJSON_checkEkyc(String jsonString) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String status = jsonObject.getString("status");

            if (status.equals("1")) {
                // getString throws JSONException when a key is missing, so a reply lacking any of
                // these fields ends in the catch block and the Warning dialog.
                String ekyc_status = jsonObject.getString("KYC");
                if (ekyc_status.equals("1")) {
                    String twoFA = jsonObject.getString("2fa");
                    String loginId = jsonObject.getString("merchantLoginId");
                    String loginPin = jsonObject.getString("merchantLoginPin");
                    String superMerchantId = jsonObject.getString("supermerchantId");
                    String deviceIMEI = jsonObject.getString("deviceIMEI");
                    String aadhaar = jsonObject.getString("aadhaar");

                    if (SERVICE_TYPE.equals("AADHAARPAY_FINGPAY")) {
                        // For AadhaarPay, a 2fa value of "0" sends the user to the two-factor
                        // screen with the service type as the API extra. Any other value opens the
                        // AadhaarPay screen directly.
                        if (twoFA.equals("0")) {
                            Intent intent = new Intent(FingpayOnboardingActivity.this, Aeps2FAActivity.class);
                            intent.putExtra("API",SERVICE_TYPE);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(FingpayOnboardingActivity.this, AadhaarPayFingPayActivity.class));
                        }
                    } else if (SERVICE_TYPE.equals("CMS_FINGPAY")) {
                        Intent intent = new Intent(FingpayOnboardingActivity.this, UberCMSActivity.class);
                        intent.putExtra("SUPER_MERCHANT_ID", superMerchantId);
                        startActivity(intent);
                    }
                    // finish runs for both known service types and for any other SERVICE_TYPE
                    // value. With another value the activity closes without starting a screen.
                    finish();
                    return;
                } else if (ekyc_status.equals("0")) {
                    // A pending KYC moves on to the company-type list, and onboarding waits for an
                    // MCC pick.
                    GetCompanyTypeList();
                    return;
                } else {
                    bundle.putString("Status", "Failed");
                    bundle.putString("Message", "Something went from our side. Error Code: KYCTYPE");
                }
            } else {
                bundle.putString("Status", "Failed");
                bundle.putString("Message", jsonObject.getString("description"));
            }
        } catch (Exception e) {
            Log.e(TAG, "readJSON_checkEkyc: " + e.toString());
            bundle.putString("Status", "Warning");
            bundle.putString("Message", "Unable to check E-Kyc status. Please try again after sometimes.");
        }
        // Every path that did not return reaches this dialog, and dismissing it also closes the
        // activity.
        showErrorDialogWithClick(bundle.getString("Status"), bundle.getString("Message"), (view, dialog) -> {
            dialog.dismiss();
            finish();
        });
    }

    /**
     * Splits the stored "lat,long" string, for example "12.97,77.59" into Latitude "12.97" and
     * Longitude "77.59". The web service takes Longitude before Latitude, followed by the source
     * tag and the chosen MCC code.
     */
    private void doOnboarding() {
        String Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
        String Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                return webServices.Fingpay_DoOnBoardingV2(appManager.getUserKey(), appManager.getTPin(), Longitude, Latitude, source, selectedMCCCode);
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "PostProcess: " + result);
                readJSON_onboarding(result);
            }
        }).execute();

    }

    /**
     * On status "1" the company-type layout is swapped for the input layout, and the Aadhaar field
     * is filled from the reply's "Aadhaar" key. Any failure shows a dialog that closes the
     * activity.
     */
    private void readJSON_onboarding(String jsonString) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String status = jsonObject.getString("status");

            if (status.equals("1")) {
                binding.conpanyTypeLayout.setVisibility(View.GONE);
                binding.inputLayout.setVisibility(View.VISIBLE);
                binding.aadhaarTiEt.setText(jsonObject.getString("Aadhaar"));
                return;
            } else {
                bundle.putString("Status", "Failed");
                bundle.putString("Message", jsonObject.getString("description"));
            }
        } catch (Exception e) {
            Log.e(TAG, "readJSON_checkEkyc: " + e.toString());
            bundle.putString("Status", "Warning");
            bundle.putString("Message", "Unable to check E-Kyc status. Please try again after sometimes.");
        }
        showErrorDialogWithClick(bundle.getString("Status"), bundle.getString("Message"), (view, dialog) -> {
            dialog.dismiss();
            finish();
        });
    }

    /**
     * Asks the registered-device service for device info. Names containing MIS100V2 use the iris
     * INFO action and all others use the fingerprint one. The reply arrives in onActivityResult
     * under INFO_REQUEST, and if no app handles the action, the exception is caught and a snackbar
     * is shown.
     */
    public void getDeviceInfo() {
        try {
            Intent intent = new Intent();
            if (SelectedDeviceName.contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.INFO");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            }
            startActivityForResult(intent, INFO_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to get device info.", binding.mainLayout);
        }
    }
    /**
     * Fetches the company types after a pending-KYC reply. The MCC layout is shown and textView11
     * hidden before parsing, so they change even if parsing fails.
     */
    private void GetCompanyTypeList() {
        MyAsyncTask asyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                return webServices.Fingpay_GetCompanyTypeList();
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "GetCompanyTypeListResult: " + result);

                // Show the MCC description dropdown
                binding.conpanyTypeLayout.setVisibility(View.VISIBLE);
                binding.textView11.setVisibility(View.GONE);

                // Parse the result to extract MCC descriptions
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray mccArray = jsonObject.getJSONArray("data");

                    // The list keeps spinner order while the map links each description to its
                    // code. With duplicate descriptions the list shows both, but the map keeps
                    // only the code of the later one.
                    List<String> mccDescriptions = new ArrayList<>();
                    Map<String, String> mccMap = new HashMap<>();

                    // Fill the MCC descriptions and save MCC codes
                    for (int i = 0; i < mccArray.length(); i++) {
                        JSONObject mccObj = mccArray.getJSONObject(i);
                        String mccDescription = mccObj.getString("mccDescription");
                        String mccCode = mccObj.getString("mccCode");

                        mccDescriptions.add(mccDescription);
                        mccMap.put(mccDescription, mccCode);
                    }

                    // Show the MCC descriptions in the spinner
                    showMCCDescriptions(mccDescriptions, mccMap);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        asyncTask.execute();
    }

    /**
     * Binds the descriptions to the spinner, and the selection listener turns the chosen
     * description back into its MCC code through the map.
     */
    private void showMCCDescriptions(List<String> mccDescriptions, Map<String, String> mccMap) {
        Spinner spinner = findViewById(R.id.spinnerMCC);

        // Adapter to display descriptions in the Spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mccDescriptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Handle selection event
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedMCCDescription = adapter.getItem(position);

                // Fetch the corresponding MCC code from the map
                selectedMCCCode = mccMap.get(selectedMCCDescription);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedMCCCode = "";
            }
        });
    }

    /**
     * The callback goes to the location listener first, then is handled by request code. The
     * device-info reply is checked and, if the device is ready, leads straight to a capture
     * request. The capture reply's PID XML leads straight to the biometric verification call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (myLocationListner != null) {
            myLocationListner.onActivityResult(requestCode, resultCode, data);
        }
        try {
            if (requestCode == INFO_REQUEST) {
                String dnc = data.getStringExtra("DNC");
                String dnr = data.getStringExtra("DNR");
                String strDeviceInfo = data.getStringExtra(DeviceINFO_KEY);
                // DNC or DNR extras in the reply mark a device that is not connected or not
                // registered. Either one stops the flow here with a toast.
                if (dnc != null) {
                    Toast.makeText(this, "Device not connected", Toast.LENGTH_SHORT).show();
                    return;
                } else if (dnr != null) {
                    Toast.makeText(this, "Device not registered", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // parseXml gives true only when the reply's DeviceInfo element carries a
                    // non-empty mc attribute. Otherwise "Device not ready" is shown and no capture
                    // starts.
                    if (parseXml(strDeviceInfo))
                        Toast.makeText(this, "Device ready", Toast.LENGTH_SHORT).show();
                    else {
                        Toast.makeText(this, "Device not ready", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                capturedDeviceInfo = strDeviceInfo;
                captureRequest();
            } else if (requestCode == CAPTURE_REQUEST) {
                // The PID XML from the capture app is stored in a field, because verifyBiometric
                // reads it inside its background call.
                capturedFingerPrintXML = data.getStringExtra(PID_DATA);
                verifyBiometric();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Builds the PidOptions XML and starts the capture intent. By default it asks for one
     * fingerprint (fCount 1, iCount 0). The PB510 branch keeps the same options but drops the XML
     * declaration. The MIS100V2 branch asks for one iris instead (fCount 0, iCount 1). The
     * MIS100V2 check runs last, so a name containing both markers gets the iris options.
     */
    public void captureRequest() {
        try {
            String pidOptions = "<?xml version=\"1.0\"?> " + "<PidOptions ver=\"1.0\"> " + "<Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" />" + "<CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> " + "</PidOptions>";
            if (SelectedDeviceName.contains("PB510")) {
                pidOptions = "<PidOptions ver=\"1.0\"> " + "<Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" />" + "<CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> " + "</PidOptions>";
            }
            if (SelectedDeviceName.contains("MIS100V2")) {
                pidOptions = "<?xml version=\"1.0\"?> " + "<PidOptions ver=\"1.0\"> " + "<Opts fCount=\"0\" fType=\"2\" iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" />" + "<CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> " + "</PidOptions>";
            }

            Intent intent = new Intent();
            // The capture action follows the same MIS100V2 rule as getDeviceInfo, so the info and
            // capture requests go to the same kind of service.
            if (SelectedDeviceName.contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            }
            intent.putExtra(PID_OPTIONS, pidOptions);
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to capture request.", binding.mainLayout);
        }
    }

    /**
     * Walks the pull-parser events until the first DeviceInfo start tag, matched
     * case-insensitively, and answers from its mc attribute. If there is no DeviceInfo element, or
     * the parser throws an XML or IO exception, it returns false.
     */
    public boolean parseXml(String xmlContent) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);

            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xmlContent));

            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                //In XML data it representing a DeviceInfo element
                if (eventType == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase("DeviceInfo")) {
                    //In XML data it representing a mc Attribute
                    return !parser.getAttributeValue(null, "mc").equalsIgnoreCase("");
                }
                eventType = parser.next();

            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The IMEI is read on the main thread before the task starts. The background call sends it
     * with the OTP-stage ids, the captured PID XML and the device name.
     */
    private void verifyBiometric() {
        String IMEI = binding.deviceImeiTiEt.getText().toString().trim();
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                return webServices.Fingpay_EKYC_Biometric(appManager.getUserKey(), appManager.getTPin(), IMEI, primaryKeyId, encodeFPTxnId, capturedFingerPrintXML, SelectedDeviceName);
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "PostProcess: " + result);
                readJSON_biometricVerify(result);
            }
        }).execute();

    }

    /**
     * isSuccess starts true and only the non-"1" branch sets it false. On a parse failure it stays
     * true, so dismissing the Warning dialog also closes the activity.
     */
    private void readJSON_biometricVerify(String jsonString) {
        Bundle bundle = new Bundle();
        boolean isSuccess = true;

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String status = jsonObject.getString("status");

            if (status.equals("1")) {
                isSuccess = true;

                bundle.putString("Status", "Success");
                bundle.putString("Message", jsonObject.getString("description"));

            } else {
                isSuccess = false;
                bundle.putString("Status", "Failed");
                bundle.putString("Message", jsonObject.getString("description"));
            }
        } catch (Exception e) {
            bundle.putString("Status", "Warning");
            bundle.putString("Message", "Unable to check Biometric status. Please try again after sometimes.");
        }
        // The lambda can capture only an effectively final local, so the flag is copied first.
        boolean finalIsSuccess = isSuccess;
        // After a failure the dialog only dismisses, so the biometric layout stays visible and the
        // capture can be retried.
        showErrorDialogWithClick(bundle.getString("Status"), bundle.getString("Message"), (view, dialog) -> {
            dialog.dismiss();
            if (finalIsSuccess) finish();
        });
    }

    /**
     * The latitude and longitude are split from the stored string the same way as in doOnboarding,
     * and are sent with the IMEI in the same Longitude-then-Latitude order.
     */
    private void sendOTP(String IMEI) {
        String Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
        String Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                return webServices.Fingpay_EKYC_SendOTP(appManager.getUserKey(), appManager.getTPin(), IMEI, Longitude, Latitude);
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "PostProcess: " + result);
                readJSON_sendOTP(result);
            }
        }).execute();
    }

    /**
     * On success the IMEI layout gives way to the OTP layout and the transaction ids are stored.
     * The layouts switch and the info dialog appears before the ids are read, so a reply missing
     * an id key still changes the screen but then ends in the Warning dialog. Failures keep the
     * user on the current step.
     */
    private void readJSON_sendOTP(String jsonString) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String status = jsonObject.getString("status");

            if (status.equals("1")) {
                binding.deviceImeiLayout.setVisibility(View.GONE);
                binding.otpLayout.setVisibility(View.VISIBLE);

                showErrorDialog("Info", jsonObject.getString("description"));
                primaryKeyId = jsonObject.getString("primaryKeyId");
                encodeFPTxnId = jsonObject.getString("encodeFPTxnId");
                return;
            } else {
                bundle.putString("Status", "Failed");
                bundle.putString("Message", jsonObject.getString("description"));
            }
        } catch (Exception e) {
            bundle.putString("Status", "Warning");
            bundle.putString("Message", "Unable to send OTP. Please try again after sometimes.");
        }
        showErrorDialogWithClick(bundle.getString("Status"), bundle.getString("Message"), (view, dialog) -> dialog.dismiss());
    }

    /**
     * Sends the ids stored by the last successful send or resend, and a successful reply replaces
     * them.
     */
    private void resendOTP(String IMEI) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                return webServices.Fingpay_EKYC_ResendOTP(appManager.getUserKey(), appManager.getTPin(), IMEI, primaryKeyId, encodeFPTxnId);
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "PostProcess: " + result);
                readJSON_resendOTP(result);
            }
        }).execute();
    }

    /**
     * A successful resend only shows a toast and refreshes the ids. The layouts are left as they
     * are.
     */
    private void readJSON_resendOTP(String jsonString) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String status = jsonObject.getString("status");

            if (status.equals("1")) {
                Toast.makeText(this, jsonObject.getString("description"), Toast.LENGTH_LONG).show();

                primaryKeyId = jsonObject.getString("primaryKeyId");
                encodeFPTxnId = jsonObject.getString("encodeFPTxnId");
                return;
            } else {
                bundle.putString("Status", "Failed");
                bundle.putString("Message", jsonObject.getString("description"));
            }
        } catch (Exception e) {
            bundle.putString("Status", "Warning");
            bundle.putString("Message", "Unable to resend OTP. Please try again after sometimes.");
        }
        showErrorDialogWithClick(bundle.getString("Status"), bundle.getString("Message"), (view, dialog) -> dialog.dismiss());
    }

    /**
     * The IMEI and OTP are captured when the button is clicked, and the background call also sends
     * the currently stored transaction ids.
     */
    private void verifyOTP(String IMEI, String OTP) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                return webServices.Fingpay_EKYC_ValidateOTP(appManager.getUserKey(), appManager.getTPin(), IMEI, OTP, primaryKeyId, encodeFPTxnId);
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "PostProcess: " + result);
                readJSON_verifyOTP(result);
            }
        }).execute();

    }

    /**
     * On success the OTP layout gives way to the biometric layout, and the ids from this reply are
     * the ones verifyBiometric sends. On failure the dialog only dismisses, so the OTP can be
     * entered again.
     */
    private void readJSON_verifyOTP(String jsonString) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String status = jsonObject.getString("status");

            if (status.equals("1")) {
                binding.otpLayout.setVisibility(View.GONE);
                binding.biometricLayout.setVisibility(View.VISIBLE);
                showErrorDialog("Info", jsonObject.getString("description"));
                primaryKeyId = jsonObject.getString("primaryKeyId");
                encodeFPTxnId = jsonObject.getString("encodeFPTxnId");
                return;
            } else {
                bundle.putString("Status", "Failed");
                bundle.putString("Message", jsonObject.getString("description"));
            }
        } catch (Exception e) {
            bundle.putString("Status", "Warning");
            bundle.putString("Message", "Unable to verify OTP. Please try again after sometimes.");
        }
        showErrorDialogWithClick(bundle.getString("Status"), bundle.getString("Message"), (view, dialog) -> dialog.dismiss());
    }

}
