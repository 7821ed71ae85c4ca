/*
 * Runs the remitter identity check as two stages that share the remitter, token and reference
 * fields. The remitter data arrives as intent extras, and a server call then returns a token and a
 * URL, which opens in a browser. When the user comes back, onResume swaps in the biometric device
 * form. Scanning calls the selected RD service twice through startActivityForResult, first for
 * device info and then for a capture. The captured PID block goes to the server with the stored
 * token to finish enrollment. A separate result launcher can also reveal the form once a returned
 * JSON matches the stored customer and reference values.
 */
package com.cytezo.paybingo.Retailer.IndoNepal.New;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Subclass whose layout comes from getLayoutResourceId, since onCreate looks up views without
 * setting content itself.
 */
public class INAadhaarValidateActivity extends MyAppCompatActivity {

    public String BroadCastAction = "om.cytezo.paybingo.Retailer.IndoNepal.New.INAadhaarValidateActivity";
    private final String TAG = "INAadhaarValidateActivity ";

    private AppManager appManager;
    private LoadingDialog loadingDialog;

    /**
     * remitterMobile is only read from the intent. The other three are filled by
     * getRemitterDetailsFromJSON or the token response and are later sent by completeKyc.
     */
    private String remitterMobile;
    private String accessToken;
    private String customerId;
    private String partnerUniqueRefNo;

    private LinearLayout mainLayout;
    private Button scanBtn;
    private LinearLayout aadhaar_layout;
    private LinearLayout aepsFormLayout;
    private TextView aadhaarNumber;
    private RadioGroup deviceType_radioGroup1;
    private RadioGroup deviceType_radioGroup2;
    private RadioGroup deviceType_radioGroup3;
    private Button validateAadhaarBtn;

    /**
     * Text of the chosen radio button, set by isValidInputs. Substring checks on it decide between
     * iris and fingerprint intents and which PID options are used.
     */
    private String SelectedDeviceName="";

    /**
     * Request codes that route results in onActivityResult: device info first, then capture.
     */
    private final int INFO_REQUEST = 0;
    private final int CAPTURE_REQUEST = 1;
    private final String DeviceINFO_KEY = "DEVICE_INFO";
    private final String RD_SERVICE_INFO = "RDService";
    private final String PID_DATA = "PID_DATA";
    private final String PID_OPTIONS = "PID_OPTIONS";
    private String IncomeSource = "";
    /**
     * Set only after the browser has been launched for a token. onResume reads it to switch from
     * the Aadhaar section to the device form.
     */
    private boolean aadhaarValidateByDevice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(INAadhaarValidateActivity.this);
        loadingDialog = new LoadingDialog(INAadhaarValidateActivity.this, R.style.ThemeDialogCustom);

        mainLayout = findViewById(R.id.mainLayout);
        scanBtn = findViewById(R.id.scanBtn);
        aadhaar_layout = findViewById(R.id.aadhaar_layout);
        aepsFormLayout = findViewById(R.id.aepsFormLayout);
        aadhaarNumber = findViewById(R.id.aadhaarNumber);
        validateAadhaarBtn = findViewById(R.id.validateAadhaarBtn);
        deviceType_radioGroup1 = findViewById(R.id.deviceType_radioGroup1);
        deviceType_radioGroup2 = findViewById(R.id.deviceType_radioGroup2);
        deviceType_radioGroup3 = findViewById(R.id.deviceType_radioGroup3);

        // Device info is requested only once a device is chosen and the network is up.
        scanBtn.setOnClickListener(view -> {
            if (isValidInputs()){
                getDeviceInfo();
            }
        });

        validateAadhaarBtn.setOnClickListener(view -> {
            generateToken();
        });

        // The mobile extra gates the whole screen; without it the activity closes before any
        // request can run.
        if (getIntent().getStringExtra("remitterMobile") != null){
            remitterMobile = getIntent().getStringExtra("remitterMobile");
            getRemitterDetailsFromJSON(getIntent().getStringExtra("remitterJSON"));
        }else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        // Posting delays the restore until onCreate has returned and the views are set up.
        new Handler().post(() -> setSavedDevice());
    }

    /**
     * Expects a JSON array and reads its first object. customerId and IncomeSource come from the
     * top level, and the label uses the first entry of the nested customerID array, for example
     * "Remitter's IDType : IDNumber". A missing key or bad JSON ends parsing silently, so fields
     * read before the failure keep their values and later ones stay as before.
     */
    private void getRemitterDetailsFromJSON(String remitterJSON) {
        try {
            JSONArray jsonArray = new JSONArray(remitterJSON);
            JSONObject object = jsonArray.getJSONObject(0);
            customerId = object.getString("customerId");
            IncomeSource = object.getString("IncomeSource");
            aadhaarNumber.setText("Remitter's "+object.getJSONArray("customerID").getJSONObject(0).getString("IDType")+" : "+
                    object.getJSONArray("customerID").getJSONObject(0).getString("IDNumber"));
        }catch (Exception e){

        }
    }

    /**
     * Checks run in order: network first, then device choice. On success the name is stored in
     * memory and persisted as a side effect.
     */
    private boolean isValidInputs() {
        hideSoftKeyBoard();
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            return false;
        }
        // The three groups behave as a single choice. The first group with a checked button wins,
        // and -1 from getCheckedRadioButtonId means nothing is checked there.
        int selectedID = deviceType_radioGroup1.getCheckedRadioButtonId();
        if (selectedID == -1) {
            selectedID = deviceType_radioGroup2.getCheckedRadioButtonId();
        }
        if (selectedID == -1) {
            selectedID = deviceType_radioGroup3.getCheckedRadioButtonId();
        }

        if (selectedID == -1) {
            showSnackBar("Please choose device", mainLayout);
            return false;
        } else {
            RadioButton selectedRadioButton = findViewById(selectedID);
            SelectedDeviceName = selectedRadioButton.getText().toString();
            // Saving the name lets setSavedDevice preselect the same device the next time this
            // screen opens.
            appManager.setAepsDevice(SelectedDeviceName);
        }

        return true;
    }
    /**
     * Checks every button whose text equals the saved device name and clears the other two groups.
     * If nothing is saved or no label matches, nothing is checked. The casts assume every child of
     * the three groups is a RadioButton.
     */
    private void setSavedDevice() {
        for (int i = 0; i < deviceType_radioGroup1.getChildCount(); i++) {
            RadioButton radioButton= (RadioButton) deviceType_radioGroup1.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                deviceType_radioGroup2.clearCheck();
                deviceType_radioGroup3.clearCheck();
                radioButton.setChecked(true);
            }
        }
        for (int i = 0; i < deviceType_radioGroup2.getChildCount(); i++) {
            RadioButton radioButton= (RadioButton) deviceType_radioGroup2.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                deviceType_radioGroup1.clearCheck();
                deviceType_radioGroup3.clearCheck();
                radioButton.setChecked(true);
            }
        }
        for (int i = 0; i < deviceType_radioGroup3.getChildCount(); i++) {
            RadioButton radioButton= (RadioButton) deviceType_radioGroup3.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                deviceType_radioGroup1.clearCheck();
                deviceType_radioGroup2.clearCheck();
                radioButton.setChecked(true);
            }
        }

    }
    /**
     * Keeps the choice exclusive across groups. The clicked view's parent must be one of the three
     * groups, and the two groups it is not get cleared.
     */
    public void radio_onClick(View view) {
        RadioGroup radioGroup = (RadioGroup) view.getParent();
        int id = radioGroup.getId();
        if (id == deviceType_radioGroup1.getId()) {
            deviceType_radioGroup2.clearCheck();
            deviceType_radioGroup3.clearCheck();
        }
        if (id == deviceType_radioGroup2.getId()) {
            deviceType_radioGroup1.clearCheck();
            deviceType_radioGroup3.clearCheck();
        }
        if (id == deviceType_radioGroup3.getId()) {
            deviceType_radioGroup1.clearCheck();
            deviceType_radioGroup2.clearCheck();
        }

    }

    /**
     * A name containing "MIS100V2" targets the iris INFO action, and any other name targets the
     * fingerprint one. If no installed app handles the action, the exception from
     * startActivityForResult is caught and a message is shown instead.
     */
    public void getDeviceInfo(){
        try{
            Intent intent = new Intent();
            if(SelectedDeviceName.contains("MIS100V2")){
                intent.setAction("in.gov.uidai.rdservice.iris.INFO");
            }else{
                intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            }
            startActivityForResult(intent,INFO_REQUEST);
        }catch (Exception e){
            showSnackBar("Unable to get device info.", mainLayout);
        }
    }

    /**
     * The INFO result is handled whatever the resultCode; only the capture branch checks it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Exceptions from either branch are caught here and shown as a message.
        try {
            switch (requestCode){
                case INFO_REQUEST:
                    if (data != null) {
                        // The mere presence of DNC or DNR means not connected or not registered.
                        // Both are checked before the device info XML is parsed.
                        String dnc=data.getStringExtra("DNC");
                        String dnr = data.getStringExtra("DNR");
                        String strDeviceInfo = data.getStringExtra(DeviceINFO_KEY);
                        String strRDServiceInfo = data.getStringExtra(RD_SERVICE_INFO);

                        if(dnc!=null){
                            Toast.makeText(INAadhaarValidateActivity.this,"Device not connected",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if(dnr!=null){
                            Toast.makeText(INAadhaarValidateActivity.this,"Device not registered",Toast.LENGTH_SHORT).show();
                            return;
                        }


                        // A ready device leads straight into capture, so one tap on scan runs info
                        // and capture back to back.
                        if(parseXml(strDeviceInfo)){
                            Toast.makeText(INAadhaarValidateActivity.this,"Device ready",Toast.LENGTH_SHORT).show();
                            String strDeviceInfoLog = "strDeviceInfo "+strDeviceInfo+ " -- ";
                            String strRDServiceInfoLog  = "strRDServiceInfo "+strRDServiceInfo;
                            captureRequest();
                        }else {
                            Toast.makeText(INAadhaarValidateActivity.this,"Device not ready",Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;

                case CAPTURE_REQUEST:
                    // Enrollment runs only when the capture succeeds and PID data comes back. The
                    // PID extra is passed on as it is.
                    if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(PID_DATA) != null) {
                        String strPIDData= data.getStringExtra(PID_DATA);
                        completeKyc(strPIDData);
                    } else {
                        showSnackBar("Capture failed.", mainLayout);
                    }
                    break;
            }

        } catch (Exception ex) {
            showSnackBar("Unable to read device response.", mainLayout);
        }
    }

    /**
     * Builds the PidOptions XML and fires a CAPTURE intent. The default asks for one fingerprint.
     * A name containing "PB510" gets the same options without the XML declaration, and "MIS100V2"
     * gets an iris request with iCount 1 and no finger or wadh attributes. The MIS100V2 check
     * comes last, so it wins if a name contained both strings.
     */
    public void captureRequest(){
        try {
            String mPidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=" + "\"" + "10000" + "\"" + " posh=" + "\"" + "UNKNOWN" + "\"" + " env=" + "\"" + "P" + "\"" + " wadh=" + "\"" + "TF/lfPuh1n4ZY1xizYpqikIBm+gv65r51MFNek4uwNw=" + "\"" + " /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";

            if(SelectedDeviceName.contains("PB510")){
                mPidOptions = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=" + "\"" + "10000" + "\"" + " posh=" + "\"" + "UNKNOWN" + "\"" + " env=" + "\"" + "P" + "\"" + " wadh=" + "\"" + "TF/lfPuh1n4ZY1xizYpqikIBm+gv65r51MFNek4uwNw=" + "\"" + "/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }

            if(SelectedDeviceName.contains("MIS100V2")){
                mPidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=" + "\"" + "10000" + "\"" + " posh=" + "\"" + "UNKNOWN" + "\"" + " env=" + "\"" + "P" + "\"" + " /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }

            Intent intent = new Intent();
            // The action must match the modality chosen above, so the iris options go to the iris
            // CAPTURE action.
            if(SelectedDeviceName.contains("MIS100V2")){
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            }else{
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            }
            intent.putExtra(PID_OPTIONS, mPidOptions);
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (Exception ex) {
            showSnackBar("Unable to capture request.", mainLayout);
        }
    }

    /**
     * Returns true only when the first DeviceInfo start tag carries a non-empty mc attribute, and
     * parsing stops at that tag. Null input, a document without DeviceInfo, and parse or read
     * errors all return false.
     */
    public boolean parseXml(String strDeviceInfo) {
        XmlPullParserFactory pullParserFactory;

        try {
            boolean ready_to_use=false;
            pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            XmlPullParser parser = pullParserFactory.newPullParser();
            if (strDeviceInfo == null) {
                return false;
            }
            parser.setInput(new StringReader(strDeviceInfo));

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        // The tag name is matched case-insensitively, so "deviceinfo" counts too.
                        if (name.equalsIgnoreCase("DeviceInfo")) {
                            // The device is ready when the "mc" attribute is not empty
                            String info=parser.getAttributeValue(null,"mc");
                            if(info != null && !info.equalsIgnoreCase("")){
                                ready_to_use=true;
                            }else {
                                ready_to_use=false;
                            }
                            return ready_to_use;
                        }
                        break;

                }
                eventType = parser.next();

            }

            return ready_to_use;

        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Starts eKYC on the server with the user key, customerId and IncomeSource, and expects a JSON
     * reply with status "1" on success. The flag is reset before the call, so a resume during the
     * request keeps the Aadhaar section showing.
     */
    private void generateToken() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                aadhaarValidateByDevice = false;
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                WebServices webServices = new WebServices(getApplicationContext());
                return webServices.indonepal_startEkyc(appManager.getUserKey(), customerId, IncomeSource);
            }

            @Override
            public void PostProcess(String json) {
                loadingDialog.dismiss();
                Log.e(TAG, "generateToken: response received");
                try {
                    JSONObject object = new JSONObject(json);
                    if(object.getString("status").equals("1")) {
                        accessToken = object.getString("accessToken");
                        // Values from the server replace the ones parsed from the intent extras,
                        // and completeKyc sends these.
                        customerId = object.getString("customerId");
                        IncomeSource = object.getString("incomeSource");
                        partnerUniqueRefNo = object.getString("partnerUniqueRefNo");
                        // A missing URL key or any other missing field lands in the catch and
                        // shows the generic message. In that case the flag stays false.
                        String url = object.getString("URL");
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(Intent.createChooser(browserIntent, "Choose browser"));
                        // Set right after launching the browser. When the user returns, onResume
                        // sees true and shows the device form.
                        aadhaarValidateByDevice=true;
                    } else {
                        showSnackBar(object.getString("description"), mainLayout);
                    }

                } catch (Exception e) {
                    showSnackBar("Something went wrong from our side.", mainLayout);
                }
            }
        }).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return, so the form appears only after a successful
        // token call.
        if (aadhaarValidateByDevice) {
            showAadhaarDeviceValidate();
        }
    }

    /**
     * Switches between the two stages by visibility alone. Nothing is reset, so the stored token
     * fields stay in use.
     */
    private void showAadhaarDeviceValidate() {
        aadhaar_layout.setVisibility(View.GONE);
        aepsFormLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the PID block with the token, customerId, IncomeSource and reference from
     * generateToken. If that call never succeeded, accessToken and partnerUniqueRefNo are still
     * null here.
     */
    private void completeKyc(String PID) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                WebServices webServices = new WebServices(getApplicationContext());
                return webServices.indonepal_enrollmentEkyc(appManager.getUserKey(), accessToken, customerId, PID, IncomeSource, partnerUniqueRefNo);
            }

            @Override
            public void PostProcess(String json) {
                loadingDialog.dismiss();
                Log.e(TAG, "completeKyc: "+json );
                try {
                    JSONObject object = new JSONObject(json);
                    if(object.getString("status").equals("1")) {
                        // The activity closes only after the success dialog is dismissed. A
                        // failure leaves the form in place so the user can scan again.
                        showErrorDialogWithClick("Success", object.getString("description"), (view, dialog) -> {
                            dialog.dismiss();
                            finish();
                        });
                    } else {
                        showSnackBar(object.getString("description"), mainLayout);
                    }

                } catch (Exception e) {
                    showSnackBar("Something went wrong from our side.", mainLayout);
                }
            }
        }).execute();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_inaadhaar_validate;
    }

    /**
     * Registered as a field initializer, as registration must happen before the activity is
     * started. Only RESULT_OK is handled. The returned JSON counts as a match only if customerId
     * and cpuniquerefno both equal the stored values. For example, customerId "C1" with the stored
     * reference "R9" shows the form, while a different reference shows the failure message.
     */
    ActivityResultLauncher<Intent> startActivityForRbl = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String json = data.getStringExtra("JSON");
                    Log.e(TAG, "callback: "+json );
                    // An empty JSON string skips parsing and falls through to the failure message.
                    if (!json.equals("")){
                        try {
                            JSONObject object = new JSONObject(json);
                            if (object.getString("customerId").equals(customerId)
                                    && object.getString("cpuniquerefno").equals(partnerUniqueRefNo)){
                                showAadhaarDeviceValidate();
                                return;
                            }
                        }catch (JSONException e){

                        }
                    }
                    // Reached on empty JSON, on a mismatch of either value, or when the JSON is
                    // malformed or lacks a key.
                    showSnackBar("Aadhaar validation failed.", mainLayout);
                }
            });

}
