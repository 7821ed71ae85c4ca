/*
 * Takes an Aadhaar number, a mobile number, a bank and a biometric device choice, checks them, and
 * then either hands a cash withdrawal to a confirmation screen or runs a two-step RD service
 * exchange and posts a balance enquiry or mini statement request. Control runs from the transfer
 * click through isValidInputs and getDeviceInfo, then onActivityResult, parseXml and
 * captureRequest, then onActivityResult again, checkBalanceOrStatement, and one of two AsyncTasks
 * whose reply opens a dialog or another screen. Several fields carry state between these steps:
 * BankName and BankCode come from the bank picker; Type and SelectedDeviceName are set by a
 * successful isValidInputs; capturedDeviceInfo and capturedFingerPrintXML are set by the RD
 * results. A broadcast on BroadCastAction with a "flag" extra of "finish" or "restart" closes or
 * reopens the screen.
 */
package com.cytezo.paybingo.Retailer.Aeps.iServeU;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.Aeps.AepsBanksListActivity;
import com.cytezo.paybingo.Retailer.Aeps.AepsUtil;
import com.cytezo.paybingo.Util.Aadhaar_Verhoeff;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAepsStatusDialog;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.LoadingWithMessage;
import com.cytezo.paybingo.Util.MyDownloadManager;
import com.cytezo.paybingo.WebServices;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class iServeUAepsActivity extends MyAppCompatActivity {
    private LinearLayout mainLayout, aepsFormLayout;
    private ConstraintLayout aepsStatusLayout;
    private TextView bank, aadhaarMsg, aepsStatus;
    private EditText aadhaarCard, mobileNumber;
    private Button transfer, pdf_button;
    private AppManager appManager;
    private ImageView msgImageView;
    private LoadingDialog loadingDialog;
    private LoadingWithMessage loadingWithMessage;
    /**
     * The same string is used for the IntentFilter in onCreate and for the action check in
     * onReceive, so both must stay equal for flag broadcasts to be handled.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.Aeps.iServeU.iServeUAepsActivity";
    private final String TAG = "iServeUAepsActivity ";
    /**
     * BankName holds the Choose sentinel until the picker returns, and isValidInputs treats that
     * sentinel as "no bank chosen". BankCode stays empty until then.
     */
    private String BankName, BankCode = "";
    /**
     * Set only inside isValidInputs from the checked transaction button. The transfer click and
     * checkBalanceOrStatement read it, so they depend on validation having passed first.
     */
    private String Type;
    private RadioGroup txnType_radioGroup;
    private final String Choose = "Select Bank";
    /**
     * Request codes that let onActivityResult tell the device info reply apart from the capture
     * reply.
     */
    private final int INFO_REQUEST = 0, CAPTURE_REQUEST = 1;
    /**
     * Extra keys read from the RD service replies. PID_OPTIONS is the key for the options sent
     * with the capture request.
     */
    private final String DeviceINFO_KEY = "DEVICE_INFO", RD_SERVICE_INFO = "RDService", PID_DATA = "PID_DATA";
    private final String PID_OPTIONS = "PID_OPTIONS";
    /**
     * capturedDeviceInfo is filled by a good info reply and capturedFingerPrintXML by a capture
     * reply. Both are passed on to the server request methods.
     */
    private String capturedDeviceInfo = "", capturedFingerPrintXML = "",
            chooseTransaction = "Choose transaction type";

    /**
     * Filled in isValidInputs from the checked device button. Substring checks for "MIS100V2" and
     * "PB510" then choose the iris or fingerprint intent actions and the PID options.
     */
    private String SelectedDeviceName = "";
    /**
     * The device buttons are spread over three groups, and each RadioGroup keeps only one choice
     * inside itself. radio_onClick and setSavedDevice clear the other two groups so that one
     * device stays checked across all three.
     */
    private RadioGroup deviceType_radioGroup1, deviceType_radioGroup2, deviceType_radioGroup3;

    /**
     * Puts the Choose sentinel in BankName before any callback can read it.
     */
    public iServeUAepsActivity() {
        BankName = Choose;
    }

    /**
     * Registered at field initialisation so the launcher exists before the activity starts, which
     * registerForActivityResult requires. Only a RESULT_OK reply changes the bank, so backing out
     * of the picker keeps the earlier choice.
     */
    ActivityResultLauncher<Intent> bankIntentActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == AppCompatActivity.RESULT_OK) {
                    Intent data = result.getData();
                    // Logs the old bank name, before the reply overwrites it.
                    Log.e(TAG, "onReceive: " + BankName);
                    BankName = data.getStringExtra("BankName");
                    BankCode = data.getStringExtra("BankCode");

                    //  hide balance enquiry option for some banks.
                    if (AepsUtil.isToHideBalanceEnquiry(BankCode)) {
                        // Hides the button whose text is "Balance Enquiry" and shows every other
                        // one. If the hidden button was checked, the first child of the group is
                        // checked instead so that a hidden type cannot be submitted.
                        boolean isToDefaultCheck = false;
                        for (int i = 0; i < txnType_radioGroup.getChildCount(); i++) {
                            RadioButton radioButton = (RadioButton) txnType_radioGroup.getChildAt(i);
                            if (radioButton.getText().equals("Balance Enquiry")) {
                                radioButton.setVisibility(View.GONE);
                                if (radioButton.isChecked()) {
                                    isToDefaultCheck = true;
                                }
                            } else {
                                radioButton.setVisibility(View.VISIBLE);
                            }
                        }
                        if (isToDefaultCheck) {
                            ((RadioButton) txnType_radioGroup.getChildAt(0)).setChecked(true);
                        }

                    } else {
                        // For banks that are not flagged, every transaction button is shown again,
                        // undoing a hide left by a bank picked earlier.
                        for (int i = 0; i < txnType_radioGroup.getChildCount(); i++) {
                            RadioButton radioButton = (RadioButton) txnType_radioGroup.getChildAt(i);
                            radioButton.setVisibility(View.VISIBLE);
                        }
                    }

                    bank.setText(BankName);
                    Log.i(TAG, " broadcast BankName : " + BankName);
                    Log.i(TAG, " broadcast BankCode : " + BankCode);
                }
            }
    );


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        loadingWithMessage = new LoadingWithMessage(this, R.style.ThemeDialogCustom);
        mainLayout = findViewById(R.id.mainLayout);
        aadhaarCard = this.findViewById(R.id.aadhaarCard);
        mobileNumber = this.findViewById(R.id.mobileNumber);
        bank = this.findViewById(R.id.aepsBank);
        transfer = this.findViewById(R.id.transfer);
        pdf_button = this.findViewById(R.id.pdf_button);
        aepsStatusLayout = this.findViewById(R.id.aepsStatusLayout);
        aepsFormLayout = this.findViewById(R.id.aepsFormLayout);
        aepsStatus = this.findViewById(R.id.aepsStatus);
        aadhaarMsg = findViewById(R.id.aadhaarMsg);
        msgImageView = findViewById(R.id.msg_image);
        txnType_radioGroup = findViewById(R.id.txnType_radioGroup);

        deviceType_radioGroup1 = findViewById(R.id.deviceType_radioGroup1);
        deviceType_radioGroup2 = findViewById(R.id.deviceType_radioGroup2);
        deviceType_radioGroup3 = findViewById(R.id.deviceType_radioGroup3);

        // The picker's reply is handled by bankIntentActivityResultLauncher above, which sets the
        // bank fields and the visible transaction types.
        bank.setOnClickListener(view -> bankIntentActivityResultLauncher.launch(new Intent(this, AepsBanksListActivity.class)
                .putExtra("ComeFrom","ISERVEU")));

        pdf_button.setOnClickListener(v -> appManager.openAepsDosAndDontsPdfInBrowser());
        // Index 0 of getCompoundDrawables is the left drawable. It is animated only when it is an
        // AnimationDrawable.
        Drawable drawable = pdf_button.getCompoundDrawables()[0];
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }

        aadhaarCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any length other than 12 hides the Aadhaar message and resets the icon to the
                // plain one. Reaching exactly 12 digits moves focus to the mobile field, hides the
                // keyboard and runs the checksum display.
                if (!(aadhaarCard.getText().toString().length() == 12)) {
                    if (aadhaarMsg.getVisibility() == View.VISIBLE) {
                        aadhaarMsg.setVisibility(View.GONE);
                        aadhaarCard
                                .setCompoundDrawablesWithIntrinsicBounds(
                                        getResources().getDrawable(R.drawable.ic_moneytransfer),
                                        null,
                                        null, null);
                    }
                } else {
                    mobileNumber.requestFocus();
                    hideSoftKeyBoard();
                    checkAahaarValidOrNot();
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
                // Hides the keyboard once ten digits are typed. Length is checked again in
                // isValidInputs.
                if (mobileNumber.getText().toString().length() == 10) {
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Cash Withdrawal goes straight to the confirmation screen without biometrics here. Every
        // other type starts the RD device info step, which chains into capture and the server
        // request.
        transfer.setOnClickListener(view -> {
            if (isValidInputs()) {
                if (Type.equals("Cash Withdrawal")) {
                    startNextActivity();
                } else {
                    getDeviceInfo();
                }
            }
        });

        msgImageView.setOnClickListener(v -> new MyDownloadManager(this).downloadFile("advisory_Register_Format",
                "https://portal2.files.example/Sample/advisory_Register_Format.png", true));

        // Posted to the main looper, so it runs after onCreate returns. It restores the saved
        // device, shows any AEPS balance and forces the form to show with the status panel hidden.
        new Handler().post(() -> {
            setSavedDevice();
            setAepsBalance();

            aepsStatusLayout.setVisibility(View.GONE);
            aepsFormLayout.setVisibility(View.VISIBLE);

        });

        // The flagged overload exists from API 33. RECEIVER_EXPORTED lets broadcasts from outside
        // the app reach the receiver; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction));
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The preference item is consumed here with no further action, so it does not reach the
        // superclass.
        if (id == R.id.nav_aepsPreference) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.aeps_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Compares each button's text in all three groups with the saved device name. On a match it
     * clears the other two groups and checks that button. If no text matches, nothing is checked
     * and isValidInputs will ask for a device.
     */
    private void setSavedDevice() {
        RadioButton rb;
        for (int i = 0; i < deviceType_radioGroup1.getChildCount(); i++) {
            rb = (RadioButton) deviceType_radioGroup1.getChildAt(i);
            if (rb.getText().equals(appManager.getAepsDevice())) {

                deviceType_radioGroup2.clearCheck();
                deviceType_radioGroup3.clearCheck();

                rb.setChecked(true);
            }
        }
        for (int i = 0; i < deviceType_radioGroup2.getChildCount(); i++) {
            rb = (RadioButton) deviceType_radioGroup2.getChildAt(i);
            if (rb.getText().equals(appManager.getAepsDevice())) {

                deviceType_radioGroup1.clearCheck();
                deviceType_radioGroup3.clearCheck();

                rb.setChecked(true);
            }
        }
        for (int i = 0; i < deviceType_radioGroup3.getChildCount(); i++) {
            rb = (RadioButton) deviceType_radioGroup3.getChildAt(i);
            if (rb.getText().equals(appManager.getAepsDevice())) {

                deviceType_radioGroup1.clearCheck();
                deviceType_radioGroup2.clearCheck();

                rb.setChecked(true);
            }
        }

    }

    /**
     * The clicked view's parent must be a RadioGroup for the cast to work. For example, a click in
     * group 2 clears groups 1 and 3 and leaves group 2's own choice.
     */
    public void radio_onClick(View view) {
        int id = ((RadioGroup) view.getParent()).getId();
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

    private void setAepsBalance() {
        // Float.valueOf throws NumberFormatException on a non-numeric stored value. A stored "250"
        // prints as "250.0" in the message, and a zero or negative balance shows nothing.
        float balance = Float.valueOf(appManager.getAepsBalanceSettlement());
        if (balance > 0) {
            showSnackBarWithOk("AEPS wallet bal. " + getString(R.string.Rs) + " " + balance, mainLayout);
        }

    }

    /**
     * The result of Aadhaar_Verhoeff.ValidateVerhoeff sets the message colour, the text and the
     * right-hand icon. The message is advisory only: isValidInputs checks just the length, so a
     * number that fails here can still be submitted.
     */
    private void checkAahaarValidOrNot() {
        String aadhaar = aadhaarCard.getText().toString();
        aadhaarMsg.setVisibility(View.VISIBLE);
        if (Aadhaar_Verhoeff.ValidateVerhoeff(aadhaar)) {
            aadhaarMsg.setTextColor(getResources().getColor(R.color.green_text));
            aadhaarMsg.setText("Aadhaar seems valid!");
            aadhaarCard
                    .setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.drawable.ic_moneytransfer),
                            null,
                            getResources().getDrawable(R.drawable.ic_check_box_24), null);

        } else {
            aadhaarMsg.setTextColor(getResources().getColor(R.color.red));
            aadhaarMsg.setText("Invalid aadhaar");
            aadhaarCard
                    .setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.drawable.ic_moneytransfer),
                            null,
                            getResources().getDrawable(R.drawable.ic_close_box_24), null);
        }

    }


    /**
     * Checks run in order and the first failure shows its message and returns false. Type,
     * SelectedDeviceName and the saved device are written only when every check passes.
     */
    private boolean isValidInputs() {

        hideSoftKeyBoard();
        if (!(aadhaarCard.getText().toString().length() == 12)) {
            showSnackBar("Please enter valid aadhaar number.", mainLayout);
            return false;
        }
        if (!(mobileNumber.getText().toString().length() == 10)) {
            showSnackBar("Please enter valid mobile number.", mainLayout);
            return false;
        }
        if (BankName.equals(Choose)) {
            showSnackBar("Please choose bank name.", mainLayout);
            return false;
        }
        // "0,0" is the value treated as "no location fix".
        if (appManager.getLatitudeAndLongitude().equals("0,0")) {
            showSnackBar("GPS location not found!", mainLayout);
            return false;
        }

        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            return false;
        }

        // Expects one transaction button to be checked. This reads its visible text, which the
        // transfer click and checkBalanceOrStatement compare with fixed strings.
        Type = ((RadioButton) findViewById(txnType_radioGroup.getCheckedRadioButtonId())).getText().toString();


        // Takes the checked id from group 1, then from group 2, then from group 3, using the first
        // one that is not -1. -1 from all three means no device is chosen.
        int selectedId = deviceType_radioGroup1.getCheckedRadioButtonId();
        selectedId = selectedId == -1 ? deviceType_radioGroup2.getCheckedRadioButtonId() : selectedId;
        selectedId = selectedId == -1 ? deviceType_radioGroup3.getCheckedRadioButtonId() : selectedId;

        if (selectedId == -1) {
            showSnackBar("Please choose device", mainLayout);
            return false;
        }
        RadioButton radioButton = ((RadioButton) findViewById(selectedId));
        SelectedDeviceName = radioButton.getText().toString();
        // Saved so that setSavedDevice can check the same button the next time the screen opens.
        appManager.setAepsDevice(SelectedDeviceName);

        return true;
    }


    //***************Step 1 *********
    // call this method to get the Device info
    public void getDeviceInfo() {
        try {
            Intent deviceInfoIntent = new Intent();

            // A name containing "MIS100V2" uses the iris INFO action, and every other device uses
            // the fingerprint INFO action. The reply arrives in onActivityResult with
            // INFO_REQUEST.
            if (SelectedDeviceName.contains("MIS100V2")) {
                deviceInfoIntent.setAction("in.gov.uidai.rdservice.iris.INFO");
            } else {
                deviceInfoIntent.setAction("in.gov.uidai.rdservice.fp.INFO");
            }
            // If no installed app handles the action, startActivityForResult throws and the catch
            // shows the message instead.
            startActivityForResult(deviceInfoIntent, INFO_REQUEST);
        } catch (Exception ex) {
            showSnackBar("Unable to get device info.", mainLayout);
        }

    }


    //***************Step 2 *********
    // build the PID options for the selected device and start the capture
    public void captureRequest() {
        try {
            // The default fingerprint options are used first. A "PB510" name swaps in a version
            // that adds wadh="" and drops the XML declaration. A "MIS100V2" name swaps in options
            // with iCount and no finger attributes. Because the MIS100V2 check runs last, it wins
            // if a name holds both strings.
            String PIDOPTS = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            if (SelectedDeviceName.contains("PB510")) {
                //wadh="" for PB510 ONLY...
                PIDOPTS = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }
            if (SelectedDeviceName.contains("MIS100V2")) {
                // iris capture options
                PIDOPTS = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }
            Intent intent = new Intent();
            // The action must match the device family picked in getDeviceInfo. The reply arrives
            // with CAPTURE_REQUEST.
            if (SelectedDeviceName.contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            }
            intent.putExtra(PID_OPTIONS, PIDOPTS);
            startActivityForResult(intent, CAPTURE_REQUEST);

        } catch (Exception ex) {
            showSnackBar("Unable to capture request.", mainLayout);

        }
    }

    //***************Step 3 *********
    //onActivityResult receive the result from RDService app
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles both RD service calls, told apart by request code. A cancelled call or one that
        // returns no data is reported to the user. Any other exception ends here with no message.
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled call or a reply without data is reported here and returns early, so the code
        // below can read extras from data.
        if ((requestCode == INFO_REQUEST || requestCode == CAPTURE_REQUEST)
                && (resultCode != RESULT_OK || data == null)) {
            showSnackBar(requestCode == INFO_REQUEST ? "Unable to get device info." : "Unable to capture request.", mainLayout);
            return;
        }
        try {

            if (requestCode == INFO_REQUEST) {

                // The DNC and DNR extras are checked before the device info XML. The presence of
                // either one stops the flow with its toast, and capture is not started.
                String dnc = data.getStringExtra("DNC");
                String dnr = data.getStringExtra("DNR");
                String strDeviceInfo = data.getStringExtra(DeviceINFO_KEY);
                String strRDServiceInfo = data.getStringExtra(RD_SERVICE_INFO);
                if (null != dnc) {
                    Toast.makeText(this, "Device not connected", Toast.LENGTH_SHORT).show();

                } else if (null != dnr) {
                    Toast.makeText(this, "Device not registered", Toast.LENGTH_SHORT).show();

                } else if (!parseXml(strDeviceInfo)) {
                    Toast.makeText(this, "Device not ready", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(this, "Device ready", Toast.LENGTH_SHORT).show();

                    String strData = "strDeviceInfo " + strDeviceInfo + " -- ";
                    strData += "strRDServiceInfo " + strRDServiceInfo;
                    // A good info reply stores the device info and starts capture at once, so one
                    // transfer tap drives both RD calls in turn.
                    capturedDeviceInfo = strDeviceInfo;
                    captureRequest();
                }


            } else if (requestCode == CAPTURE_REQUEST) {
                // The PID XML from the capture is stored and sent straight to the balance or
                // statement request.
                String pidData = data.getStringExtra(PID_DATA);
                capturedFingerPrintXML = pidData;
                checkBalanceOrStatement();

            }
        } catch (Exception ex) {
        }
    }

    // Method to check correct Device Info response
    public boolean parseXml(String pString) {
        // Scans events until the first DeviceInfo start tag, matched ignoring case. It returns
        // true only when that tag has a non-empty mc attribute, and the scan stops at that tag
        // either way. Parser or IO errors are printed and give false.
        boolean hasCorrectResponse = false;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(pString));
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("DeviceInfo")) {
                    // A null namespace argument makes XmlPullParser match the attribute name in
                    // any namespace.
                    String value = xpp.getAttributeValue(null, "mc");
                    if (value != null && !value.equalsIgnoreCase("")) {
                        hasCorrectResponse = true;
                    }
                    break;
                }
                eventType = xpp.next();
            }

            return hasCorrectResponse;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return hasCorrectResponse;
    }

    /**
     * "Mini Statement" goes to the statement request and every other type goes to the balance
     * request. Cash Withdrawal never gets here because the transfer click sends it to
     * startNextActivity.
     */
    private void checkBalanceOrStatement() {
        if (Type.equals("Mini Statement"))
            getMiniStateMent(capturedDeviceInfo, capturedFingerPrintXML, BankCode, aadhaarCard.getText().toString(),
                    mobileNumber.getText().toString().trim(), SelectedDeviceName, BankName);
        else
            //here we check balance enquiry
            getbalance(capturedDeviceInfo, capturedFingerPrintXML, BankCode, aadhaarCard.getText().toString(),
                    mobileNumber.getText().toString().trim(), SelectedDeviceName, BankName);

    }

    /**
     * Used by the Cash Withdrawal path and by the OK button of a successful balance enquiry. The
     * Balance extra is always "0" here.
     */
    private void startNextActivity() {
        Intent intent = new Intent(iServeUAepsActivity.this, ConfirmiServeUAepsActivity.class);
        intent.putExtra("BankNo", BankCode);
        intent.putExtra("BankName", BankName);
        intent.putExtra("Aadhaar", aadhaarCard.getText().toString());

        intent.putExtra("Balance", "0");

        intent.putExtra("RemitterNumber", mobileNumber.getText().toString().trim());
        intent.putExtra("DeviceName", SelectedDeviceName);
        startActivity(intent);

    }


    /**
     * The server reply is kept in the task's result field. doInBackground returns null, so
     * onPostExecute reads that field and not its parameter.
     */
    private void getbalance(final String deviceInfo, final String xml, final String bankNo,
                            final String aadhaar, final String remitterNumber, final String deviceName, final String bankName) {
        final AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {

            String result;
            String Latitude = "0", Longitude = "0";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                loadingDialog.show();
                // Splits the stored "lat,long" pair, so "12.97,77.59" gives Latitude "12.97" and
                // Longitude "77.59". If the stored value is exactly "0", both stay "0".
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    String[] LatLong = appManager.getLatitudeAndLongitude().split(",");
                    Latitude = LatLong[0];
                    Longitude = LatLong[1];
                }
            }

            @Override
            protected String doInBackground(String... arg0) {
                try {

                    WebServices service = new WebServices(getApplicationContext());
                    // Bank and device go into one argument joined by "_SEP_". For example, bank
                    // "ABC Bank" and device "PB510" give "ABC Bank_SEP_PB510".
                    result = service.MantraPostBalanceEnquiry_iServeU(appManager.getUserKey(),
                            appManager.getTPin(), xml, bankNo, aadhaar, remitterNumber,
                            bankName + "_SEP_" + deviceName, Latitude, Longitude);

                    Log.e(TAG, " Server Request values "
                            + deviceInfo + " ,"
                            + bankNo + " ," + deviceName);


                } catch (Exception ex) {
                    // Storing the exception text keeps result non-null for onPostExecute. Text
                    // such as "java.net.SocketTimeoutException: ..." does not start with "Error"
                    // or "COMMERROR", so the final branch shows it as it is.
                    result = ex.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result1) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getbalance : " + result);
                // Replies are matched in order: a leading "Error", exact "Invalid TPin", exact
                // "Invalid Input", a leading "COMMERROR", then the "100" and "123" prefixes.
                // Anything else is shown as it is.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to check your balance!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {

                    if (result.startsWith("100")) {
                        // The text after the "100" prefix is the balance, so "1001500.00" gives
                        // "1500.00".
                        String balance = result.substring(3);

                        result = "Transaction: Successful, Bank Name: " + bankName + ", Available Balance: " + balance;

                        // show success dialog and go to the next screen on OK.
                        final BingoAlertDialog alertDialog = new BingoAlertDialog();
                        alertDialog.setTitle("success".toUpperCase());
                        alertDialog.setMessage(result);

                        // OK goes on to the confirmation screen, so a successful balance enquiry
                        // continues into the withdrawal form.
                        alertDialog.setPositive("OK", v -> {
                            alertDialog.dismiss();

                            startNextActivity();
                        });

                        // The dialog cannot be cancelled, so OK is the only way out and always
                        // leads to startNextActivity.
                        alertDialog.setCancelable(false);
                        alertDialog.show(getSupportFragmentManager(), null);

                    } else if (result.startsWith("123")) {
                        // Strips the "123" prefix, so "123Biometric mismatch" shows "Biometric
                        // mismatch" in the retry dialog.
                        result = result.substring(3);
                        showDialogForRetry(result);

                    } else {
                        showSnackBar(result, mainLayout);
                    }

                }
                super.onPostExecute(result1);
            }
        };
        task.execute();
    }

    /**
     * Follows the same shape and reply prefixes as getbalance, but a "100" reply carries a JSON
     * body for the statement screen.
     */
    private void getMiniStateMent(final String deviceInfo, final String xml, final String bankNo,
                                  final String aadhaar, final String remitterNumber, final String deviceName, final String bankName
    ) {
        final AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {

            String result;
            String Latitude = "0", Longitude = "0";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                loadingDialog.show();
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    String[] LatLong = appManager.getLatitudeAndLongitude().split(",");
                    Latitude = LatLong[0];
                    Longitude = LatLong[1];
                }
            }

            @Override
            protected String doInBackground(String... arg0) {
                try {

                    WebServices service = new WebServices(getApplicationContext());
                    // Sends the same arguments as the balance request, including the "_SEP_"
                    // joined bank and device and the coordinates from onPreExecute.
                    result = service.MantraPostMiniStatement_iServeU(appManager.getUserKey(),
                            appManager.getTPin(), xml, bankNo, aadhaar, remitterNumber,
                            bankName + "_SEP_" + deviceName, Latitude, Longitude);

                    Log.e(TAG, " Server Request values "
                            + deviceInfo + " ,"
                            + bankNo + " ," + deviceName + " ," + Latitude + " ," + Longitude);


                } catch (Exception ex) {
                    result = ex.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result1) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getMiniStateMent : " + result);

                if (result.startsWith("Error")) {
                    showSnackBar("Unable to get mini statement!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {

                    if (result.startsWith("100")) {
                        JSONObject jsonObject;
                        try {
                            // A body that is not valid JSON shows a message and returns before
                            // super.onPostExecute runs.
                            jsonObject = new JSONObject(result.substring(3));
                        } catch (Exception e) {
                            showSnackBar("Unable to read mini statement!", mainLayout);
                            return;
                        }
                        // optString returns an empty string when the key is missing, so the
                        // statement screen still starts with empty JSON or balance extras.
                        String jsonData = jsonObject.optString("ministatement");

                        Intent intent = new Intent(iServeUAepsActivity.this, iServeUMiniStatementActivity.class);
                        intent.putExtra("JSON", jsonData);
                        intent.putExtra("BankBalance", jsonObject.optString("balanceamount"));
                        intent.putExtra("CustMob", remitterNumber);
                        intent.putExtra("BankName", bankName);
                        intent.putExtra("Aadhaar", aadhaar);
                        startActivity(intent);

                    } else if (result.startsWith("123")) {
                        result = result.substring(3);
                        showDialogForRetry(result);

                    } else {
                        showSnackBar(result, mainLayout);
                    }

                }
                super.onPostExecute(result1);
            }
        };
        task.execute();
    }


    /**
     * Retry clicks the transfer button again, which reruns validation and the whole RD info,
     * capture and request chain. The dialog shows the BankName field, not the bank name passed to
     * the request.
     */
    private void showDialogForRetry(String message) {
        // show failure dialog with a retry option.
        final BingoAepsStatusDialog bingoAepsStatusDialog = new BingoAepsStatusDialog();
        bingoAepsStatusDialog.setBankName(BankName);
        bingoAepsStatusDialog.setCancelable(false);

        bingoAepsStatusDialog.setNegative("Cancel", v -> bingoAepsStatusDialog.dismiss());
        bingoAepsStatusDialog.setPositive("Retry", v -> {
            // retry for aeps by pressing transfer button.
            transfer.performClick();
            bingoAepsStatusDialog.dismiss();
        });

        bingoAepsStatusDialog.setTitle("failure");
        bingoAepsStatusDialog.setMessage(message);
        bingoAepsStatusDialog.show(getSupportFragmentManager(), null);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate, so the receiver is removed when this
        // instance is destroyed.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast without a flag is ignored. "finish" closes the screen, and "restart"
            // closes it and starts a new instance with the same launching intent.
            if (intent.getAction().equals(BroadCastAction)) {
                if (intent.getStringExtra("flag") == null) {
                    return;
                }
                if (intent.getStringExtra("flag").equals("finish")) {
                    finish();
                }
                if (intent.getStringExtra("flag").equals("restart")) {
                    finish();
                    startActivity(getIntent());
                }
            }

        }
    };

    @Override
    protected int getLayoutResourceId() {
        // The superclass uses this id to inflate the screen, so the views found in onCreate must
        // exist in this layout.
        return R.layout.activity_iserveu_aeps;
    }
}
