/*
 * Runs an Aadhaar Pay withdrawal screen: the user enters an Aadhaar number, mobile number, bank
 * and amount and picks a biometric device. The activity then asks that device's registered-device
 * service first for device info and then for a capture, and posts the captured data to the web
 * service. The transfer button starts the chain through isValidInputs and getDeviceInfo.
 * onActivityResult moves it from the INFO result to captureRequest, and from the CAPTURE result to
 * checkBalanceOrStatement and makeTransaction. Bank choice, device name and captured XML are kept
 * in fields shared along this path. The server's coded reply ends in a status dialog that can
 * refresh balance, print or retry.
 */
package com.cytezo.paybingo.Retailer.AadhaarPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.PrintActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.Aeps.AepsBanksListActivity;
import com.cytezo.paybingo.Retailer.Aeps.PaySprint.PaySprintAEPSClass;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.Aadhaar_Verhoeff;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAepsStatusDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.MyDownloadManager;
import com.cytezo.paybingo.Util.MyTextToSpeech;
import com.cytezo.paybingo.WebServices;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AadhaarPayFingPayActivity extends MyAppCompatActivity {

    private final String TAG = "AadhaarPayFingPayActivity";
    //1. UI View Elements

    private Button transfer;
    private LinearLayout mainLayout;
    private EditText aadhaarCard, mobileNumber, amount;
    private TextView bank;

    // 2. Local Class Object
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private MyTextToSpeech myTextToSpeech;
    private ConstraintLayout aepsStatusLayout;
    private LinearLayout aepsFormLayout;
    private TextView aepsStatus, aadhaarMsg;
    /**
     * BankName starts equal to Choose, so isValidInputs rejects the form until the bank picker
     * returns a name. Type is filled from the transaction-type group during validation.
     */
    private String BankCode = "", BankName = "Select Bank", Type, pidDataInBase64 = "", source = "", subUserKey = "0";
    private ImageView msgImageView;

    /**
     * The three device groups act as one logical choice split across layouts; radio_onClick and
     * setSavedDevice clear the other two whenever one is checked, so at most one device is
     * selected overall.
     */
    private RadioGroup txnType_radioGroup, deviceType_radioGroup1,deviceType_radioGroup2,deviceType_radioGroup3;

    /**
     * Returns the layout whose view ids the findViewById lookups in onCreate rely on.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aadhaar_pay_fing_pay;
    }

    private final String Choose = "Select Bank";

    /**
     * The two request codes let onActivityResult tell the device-info reply from the capture
     * reply; the key strings name the extras exchanged with the device service.
     */
    private final int INFO_REQUEST = 0;
    private final int CAPTURE_REQUEST = 1;
    private final String DeviceINFO_KEY = "DEVICE_INFO";
    private final String RD_SERVICE_INFO = "RDService";
    private final String PID_DATA = "PID_DATA";
    private final String PID_OPTIONS = "PID_OPTIONS";
    /**
     * Filled in onActivityResult before makeTransaction runs: device info after a ready INFO
     * reply, PID data after a CAPTURE reply; SelectedDeviceName is set in isValidInputs.
     */
    private String capturedDeviceInfo = "";
    private String capturedFingerPrintXML = "";
    private String SelectedDeviceName="";

    /**
     * Registered as a field so it exists before the activity starts; the bank TextView launches it
     * with ComeFrom set to AADHAARPAY. On RESULT_OK the returned BankName and BankCode replace the
     * defaults, which lets the bank check in isValidInputs pass. Any other result code leaves the
     * previous choice unchanged.
     */
    private final ActivityResultLauncher<Intent> bankIntentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            Log.e(TAG, "onReceive: " + BankName);
            BankName = data.getStringExtra("BankName");
            BankCode = data.getStringExtra("BankCode");
            bank.setText(BankName);
            Log.i(TAG, " broadcast BankName : " + BankName);
            Log.i(TAG, " broadcast BankCode : " + BankCode);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        myTextToSpeech = new MyTextToSpeech(this);

        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        aadhaarCard = (EditText) findViewById(R.id.aadhaarCard);
        mobileNumber = (EditText) findViewById(R.id.mobileNumber);
        amount = findViewById(R.id.amount);
        bank = (TextView) findViewById(R.id.aepsBank);
        transfer = (Button) findViewById(R.id.transfer);
        aepsStatusLayout = (ConstraintLayout) findViewById(R.id.aepsStatusLayout);
        aepsFormLayout = findViewById(R.id.aepsFormLayout);
        aepsStatus = findViewById(R.id.aepsStatus);
        aadhaarMsg = findViewById(R.id.aadhaarMsg);
        msgImageView = findViewById(R.id.msg_image);

        txnType_radioGroup = findViewById(R.id.txnType_radioGroup);
        deviceType_radioGroup1= findViewById(R.id.deviceType_radioGroup1);
        deviceType_radioGroup2= findViewById(R.id.deviceType_radioGroup2);
        deviceType_radioGroup3= findViewById(R.id.deviceType_radioGroup3);

        bank.setOnClickListener(v -> bankIntentActivityResultLauncher.launch(new Intent(AadhaarPayFingPayActivity.this, AepsBanksListActivity.class).putExtra("ComeFrom", "AADHAARPAY")));

        // Auto-advances and validates once exactly 12 digits are present; editing away from 12
        // hides a shown verdict and resets the trailing icon.
        aadhaarCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // For example, typing the twelfth digit moves focus to the mobile field and runs
                // checkAahaarValidOrNot; deleting one digit then hides aadhaarMsg and restores
                // only the leading icon.
                if (aadhaarCard.getText().toString().length() == 12) {
                    mobileNumber.requestFocus();
                    hideSoftKeyBoard();
                    checkAahaarValidOrNot();
                } else if (aadhaarMsg.getVisibility() == View.VISIBLE) {
                    aadhaarMsg.setVisibility(View.GONE);
                    aadhaarCard.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_moneytransfer), null, null, null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only hides the keyboard at 10 digits; the length rule itself is enforced later
                // in isValidInputs.
                if (mobileNumber.getText().toString().length() == 10) {
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Validation must succeed first because it sets SelectedDeviceName, which getDeviceInfo
        // uses to choose the iris or fingerprint service.
        transfer.setOnClickListener(view -> {
            if (isValidInputs()) {
                getDeviceInfo();
            }
        });

        msgImageView.setOnClickListener(v -> {
            MyDownloadManager myDownloadManager = new MyDownloadManager(this);
            myDownloadManager.downloadFile("advisory_Register_Format", "https://portal.example/Sample/advisory_Register_Format.png", true);
        });

        // Posting defers restoring the saved device until the main thread handles this message,
        // after onCreate has returned.
        new Handler().post(() -> {
            setSavedDevice();
        });
    }

    /**
     * Scans each group's children for a button whose label equals the device stored by appManager;
     * a match clears the other two groups before checking it. Every child is cast to RadioButton,
     * so each group must hold only radio buttons.
     */
    private void setSavedDevice() {
        for (int i = 0; i < deviceType_radioGroup1.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) deviceType_radioGroup1.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                deviceType_radioGroup2.clearCheck();
                deviceType_radioGroup3.clearCheck();
                radioButton.setChecked(true);
            }
        }

        for (int i = 0; i < deviceType_radioGroup2.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) deviceType_radioGroup2.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                deviceType_radioGroup1.clearCheck();
                deviceType_radioGroup3.clearCheck();
                radioButton.setChecked(true);
            }
        }

        for (int i = 0; i < deviceType_radioGroup3.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) deviceType_radioGroup3.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                deviceType_radioGroup1.clearCheck();
                deviceType_radioGroup2.clearCheck();
                radioButton.setChecked(true);
            }
        }

    }

    /**
     * Receives a clicked radio button; its parent group's id decides which two other groups are
     * cleared, keeping the three groups mutually exclusive.
     */
    public void radio_onClick(View v) {
        int clickedRadioButtonGroup = ((RadioGroup) v.getParent()).getId();
        if (clickedRadioButtonGroup == deviceType_radioGroup1.getId()) {
            deviceType_radioGroup2.clearCheck();
            deviceType_radioGroup3.clearCheck();
        }
        if (clickedRadioButtonGroup == deviceType_radioGroup2.getId()) {
            deviceType_radioGroup1.clearCheck();
            deviceType_radioGroup3.clearCheck();
        }
        if (clickedRadioButtonGroup == deviceType_radioGroup3.getId()) {
            deviceType_radioGroup1.clearCheck();
            deviceType_radioGroup2.clearCheck();
        }
    }

    /**
     * Shows a green "valid" or red "invalid" message and a matching check or cross icon from the
     * Aadhaar_Verhoeff result. It is only advisory: isValidInputs checks length, not this verdict.
     */
    private void checkAahaarValidOrNot() {
        String aadhaarNumber = aadhaarCard.getText().toString();
        aadhaarMsg.setVisibility(View.VISIBLE);
        if (Aadhaar_Verhoeff.ValidateVerhoeff(aadhaarNumber)) {
            aadhaarMsg.setTextColor(getResources().getColor(R.color.green_text));
            aadhaarMsg.setText("Aadhaar seems valid!");
            aadhaarCard.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_moneytransfer), null, getResources().getDrawable(R.drawable.ic_check_box_24), null);
        } else {
            aadhaarMsg.setTextColor(getResources().getColor(R.color.red));
            aadhaarMsg.setText("Invalid aadhaar");
            aadhaarCard.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_moneytransfer), null, getResources().getDrawable(R.drawable.ic_close_box_24), null);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: Aadhaar length 12, mobile length
     * 10, bank chosen, non-blank amount, network available. Only then are the transaction type and
     * device read.
     */
    private boolean isValidInputs() {
        hideSoftKeyBoard();
        if (aadhaarCard.getText().toString().length() != 12) {
            showSnackBar("Please enter valid aadhaar number.", mainLayout);
            return false;
        } else if (mobileNumber.getText().toString().length() != 10) {
            showSnackBar("Please enter valid mobile number.", mainLayout);
            return false;
        } else if (BankName.equals(Choose)) {
            showSnackBar("Please choose bank name.", mainLayout);
            return false;
        } else if (amount.getText().toString().trim().length() < 1) {
            showSnackBar("Please enter amount.", mainLayout);
            return false;
        } else if (!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            return false;
        }
        Type = ((RadioButton) findViewById(txnType_radioGroup.getCheckedRadioButtonId())).getText().toString();


        // getCheckedRadioButtonId returns -1 when nothing is checked, so the groups are tried in
        // turn: group 1, then 2, then 3.
        int checkedItemId = deviceType_radioGroup1.getCheckedRadioButtonId();
        if (checkedItemId == -1) {
            checkedItemId = deviceType_radioGroup2.getCheckedRadioButtonId();
        }

        if (checkedItemId == -1) {
            checkedItemId = deviceType_radioGroup3.getCheckedRadioButtonId();
        }

        if (checkedItemId == -1) {
            showSnackBar("Please choose device", mainLayout);
            return false;
        }

        SelectedDeviceName = (((RadioButton) findViewById(checkedItemId)).getText().toString());
        // Persisting the label lets setSavedDevice preselect the same device on the next visit.
        appManager.setAepsDevice(SelectedDeviceName);

        return true;

    }

    /**
     * To get device info
     */

    public void getDeviceInfo() {
        try {
            Intent intent = new Intent();
            // Device names containing MIS100V2 use the iris service action; every other device
            // uses the fingerprint action. captureRequest applies the same rule.
            if (SelectedDeviceName.contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.INFO");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            }
            // startActivityForResult throws ActivityNotFoundException when no installed app
            // handles the action, which the catch reports as a snackbar.
            startActivityForResult(intent, INFO_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to get device info.", mainLayout);
        }
    }

    /**
     * To capture fingerprint
     */

    public void captureRequest() {
        try {

            // Default capture options; PB510 and MIS100V2 names swap in their own option strings.
            // If a name contained both, the MIS100V2 check runs last and wins.
            String PIDOPTS = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            if (SelectedDeviceName.contains("PB510")) {
                PIDOPTS = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }

            if (SelectedDeviceName.contains("MIS100V2")) {
                PIDOPTS = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }

            Intent intent = new Intent();
            if (SelectedDeviceName.contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");

            }
            // The options XML travels under the PID_OPTIONS extra; the reply returns the captured
            // data under PID_DATA.
            intent.putExtra(PID_OPTIONS, PIDOPTS);
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to capture request.", mainLayout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent for either request means the service returned nothing; returning here
        // keeps the getStringExtra calls below from failing on null.
        if (data == null && (requestCode == INFO_REQUEST || requestCode == CAPTURE_REQUEST)) {
            showSnackBar(requestCode == INFO_REQUEST ? "Unable to get device info." : "Unable to capture request.", mainLayout);
            return;
        }
        try {
            if (requestCode == INFO_REQUEST) {
                String dnc = data.getStringExtra("DNC");
                String dnr = data.getStringExtra("DNR");
                String strDeviceInfo = data.getStringExtra(DeviceINFO_KEY);
                String strRDServiceInfo = data.getStringExtra(RD_SERVICE_INFO);
                // Presence of the DNC or DNR extra alone signals not connected or not registered;
                // their values are not read.
                if (dnc != null) {
                    Toast.makeText(this, "Device not connected", Toast.LENGTH_SHORT).show();
                    return;
                } else if (dnr != null) {
                    Toast.makeText(this, "Device not registered", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (!parseXml(strDeviceInfo)) {
                        Toast.makeText(this, "Device not ready", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Toast.makeText(this, "Device ready", Toast.LENGTH_SHORT).show();
                    }
                }

                String strLog = "";
                strLog = "strDeviceInfo " + strDeviceInfo + " -- ";
                strLog = strLog + "strRDServiceInfo " + strRDServiceInfo;
                // Only a ready device reaches this point, so capturedDeviceInfo always holds info
                // that parseXml accepted, and capture starts immediately.
                capturedDeviceInfo = strDeviceInfo;
                captureRequest();
            } else if (requestCode == CAPTURE_REQUEST) {
                // After capture the PID XML is stored and the flow continues straight to the
                // location check and transaction.
                capturedFingerPrintXML = data.getStringExtra(PID_DATA);
                checkBalanceOrStatement();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Returns true when the first DeviceInfo element carries a non-empty "mc" attribute.
     */

    public boolean parseXml(String strPXmlData) {
        boolean isReady = false;
        try {
            XmlPullParserFactory pullParserFactory;

            pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            XmlPullParser parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader(strPXmlData));

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if (name.equalsIgnoreCase("DeviceInfo")) {
                            // The attribute is read twice: first to rule out null, then to rule
                            // out an empty value.
                            if (parser.getAttributeValue(null, "mc") != null && !parser.getAttributeValue(null, "mc").equalsIgnoreCase("")) {
                                isReady = true;
                            }
                            return isReady;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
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

    private void checkBalanceOrStatement() {
        // A stored location of "0,0" is treated as no fix, and the transaction is not sent.
        if (appManager.getLatitudeAndLongitude().equals("0,0")) {
            showSnackBar("GPS location not found!", mainLayout);
        } else {
            makeTransaction(capturedDeviceInfo, capturedFingerPrintXML, BankCode, aadhaarCard.getText().toString(), amount.getText().toString().trim(), mobileNumber.getText().toString().trim(), SelectedDeviceName, BankName);
        }
    }

    /**
     * Runs the request through MyAsyncTask's three callbacks: PreProcess prepares, DoOnBackground
     * calls the web service, and PostProcess classifies the returned text.
     */
    private void makeTransaction(String deviceInfo, String fingerPrintXML, String BankId, String BankNo, String amount, String remitterNumber, String deviceName, String nameBank) {

        new MyAsyncTask(new MyAsyncTaskListner() {
            String Latitude = "0", Longitude = "0";

            @Override
            public void PreProcess() {
                loadingDialog.show();
                // The stored location is split on the comma. For example, "12.97,77.59" gives
                // Latitude "12.97" and Longitude "77.59"; both stay "0" when the stored value is
                // "0".
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).fingpay_AadhaarPay(appManager.getUserKey(), appManager.getTPin(), BankId, BankNo, amount, remitterNumber, "AadhaarPay", Latitude, Longitude, deviceName, nameBank,
                            fingerPrintXML);
                } catch (Exception e) {
                    // Exceptions are returned as text, so a timeout reaches PostProcess as a
                    // string such as one containing "SocketTimeoutException" and is matched there.
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from MakeTransaction : " + result);
                // Order matters: timeout text is tested before the "Error" prefix and the exact
                // error replies, and anything unmatched is treated as a coded server reply for
                // showDialog. Both dialog cases close the screen on OK, because the transaction
                // outcome is unknown.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog statusDialog = new BingoStatusDialog();
                    statusDialog.setTitle("Information");
                    statusDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    statusDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    statusDialog.setCancelable(false);
                    statusDialog.show(getSupportFragmentManager(), null);
                } else if (result.startsWith("Error")) {
                    BingoStatusDialog statusDialog = new BingoStatusDialog();
                    statusDialog.setTitle("Information");
                    statusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    statusDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    statusDialog.setCancelable(false);
                    statusDialog.show(getSupportFragmentManager(), null);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    showDialog(result, nameBank, amount);

                }
            }
        }).execute();
    }

    /**
     * Reads a three-character status prefix and uses the rest as payload. For example,
     * "101Insufficient funds" shows FAILURE with "Insufficient funds". An unknown prefix shows
     * INFORMATION with the whole raw text.
     */
    private void showDialog(String result, String bankName, String amount) {
        BingoAepsStatusDialog statusDialog = new BingoAepsStatusDialog();
        boolean show_retry = false;
        String title, message = result;
        statusDialog.setBankName(bankName);
        statusDialog.setAmount(getString(R.string.rupoee) + " " + amount);
        statusDialog.setCancelable(false);
        // For a 100 reply, the remainder after the prefix is JSON parsed into PaySprintAEPSClass.
        // bankBalance fills the balance line, operatorID the RRN, and transID is passed to
        // PrintActivity.
        if (result.startsWith("100")) {
            result = result.substring(3);
            PaySprintAEPSClass status = new Gson().fromJson(result, PaySprintAEPSClass.class);
            statusDialog.setAvailableBalance(getString(R.string.rupoee) + " " + status.bankBalance);
            statusDialog.setBankRrn(status.operatorID);
            String finalResult = status.transID;

            myTextToSpeech.Speech("Bingo!! Rs. " + amount + " has been added to your trading balance.");
            statusDialog.setPrint(view -> {
                Intent printintent = new Intent(AadhaarPayFingPayActivity.this, PrintActivity.class);
                printintent.putExtra("transID", finalResult);
                startActivity(printintent);
            });
            title = "success";
            message = "Transaction: Successful";
            broadcastMainActivity();
        } else if (result.startsWith("101")) {
            title = "failure";
            message = result.substring(3);
        } else if (result.startsWith("102")) {
            title = "information";
            message = result.substring(3);
            broadcastMainActivity();
        } else if (result.startsWith("123")) {
            title = "failure";
            message = result.substring(3);

            show_retry = true;
        } else {
            title = "information";
        }
        // A copy is needed because the lambda needs an effectively final value while result may
        // have been reassigned. For 100 it now holds the JSON, so OK finishes the screen. Only a
        // 101 reply keeps the form open for correction.
        String finalResult1 = result;
        statusDialog.setPositive("OK", view -> {
            statusDialog.dismiss();
            if (!finalResult1.startsWith("101")) {
                finish();
            }
        });
        statusDialog.setTitle(title.toUpperCase());
        statusDialog.setMessage(message);
        if (show_retry) {
            showDialogForRetry(message, bankName, amount);
        } else {
            statusDialog.show(getSupportFragmentManager(), null);
        }

    }

    /**
     * Retry calls performClick on transfer, which reruns validation and the full device-info,
     * capture and transaction chain with the current form values. Cancel only dismisses and leaves
     * the form as it is.
     */
    private void showDialogForRetry(String message, String bankName, String amount) {
        BingoAepsStatusDialog statusDialog = new BingoAepsStatusDialog();
        statusDialog.setBankName(bankName);
        statusDialog.setAmount(getString(R.string.rupoee) + " " + amount);
        statusDialog.setCancelable(false);
        statusDialog.setNegative("Cancel", view -> {
            statusDialog.dismiss();
        });
        statusDialog.setPositive("Retry", view -> {

            transfer.performClick();
            statusDialog.dismiss();
        });
        statusDialog.setTitle("failure");
        statusDialog.setMessage(message);
        statusDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Sends a broadcast whose action comes from RetailerMainActivity's BroadCastAction field, with
     * flag "refreshBalance"; it is sent only for 100 and 102 replies.
     */
    private void broadcastMainActivity() {
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
