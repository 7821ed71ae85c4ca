/*
 * Runs an Aadhaar Pay withdrawal from a form of Aadhaar number, mobile, bank, amount and biometric
 * device, and reports the result. A tap on transfer validates the form, asks the chosen RD service
 * app for device info, then for a capture, and each reply returns through onActivityResult by
 * request code. The capture XML, stored device info and saved location then go to WebServices on a
 * background task. The reply's three-character code picks the success, failure, information or
 * retry dialog. Fields such as SelectedDeviceName, BankCode and the captured XML are shared state,
 * so the steps must run in that order.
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

public class AadhaarPaySprintActivity extends MyAppCompatActivity {

    private final String TAG = "AadhaarPaySprintActivity";
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private MyTextToSpeech myTextToSpeech;
    private LinearLayout mainLayout;
    private EditText aadhaarCard, mobileNumber, amount;
    private TextView bank, aepsStatus, aadhaarMsg;
    private Button transfer;
    private ConstraintLayout aepsStatusLayout;
    private LinearLayout aepsFormLayout;
    /**
     * BankName starts equal to Choose, and isValidInputs treats that equality as no bank chosen.
     * BankCode and BankName are replaced only by the bank list result.
     */
    private String BankCode = "", BankName = "Select Bank", Choose = "Select Bank", Type;
    /**
     * Receives the bank picked in AepsBanksListActivity and shows its name on the bank field. A
     * result other than RESULT_OK leaves the earlier choice unchanged.
     */
    private final ActivityResultLauncher<Intent> bankIntentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            Log.e(TAG, "onReceive: " + BankName);
            BankName = intent.getStringExtra("BankName");
            BankCode = intent.getStringExtra("BankCode");
            bank.setText(BankName);
            Log.i(TAG, " broadcast BankName : " + BankName);
            Log.i(TAG, " broadcast BankCode : " + BankCode);
        }
    });
    /**
     * The device buttons are split over three groups but act as one choice. radio_onClick and
     * setSavedDevice keep at most one of them checked.
     */
    private RadioGroup deviceType_radioGroup1, deviceType_radioGroup2, deviceType_radioGroup3,
            txnType_radioGroup;
    private ImageView msgImageView;
    /**
     * Request codes that let onActivityResult tell the device-info reply from the capture reply.
     */
    private final int INFO_REQUEST = 0;
    private final int CAPTURE_REQUEST = 1;
    /**
     * Extra keys read from or sent to the RD service intents.
     */
    private final String DeviceINFO_KEY = "DEVICE_INFO";
    private final String RD_SERVICE_INFO = "RDService";
    private final String PID_DATA = "PID_DATA";
    private final String PID_OPTIONS = "PID_OPTIONS";
    /**
     * Filled by the info reply and used when the transaction is sent after the capture.
     */
    private String capturedDeviceInfo = "";
    private String capturedFingerPrintXML = "";
    private String SelectedDeviceName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        myTextToSpeech = new MyTextToSpeech(this);
        mainLayout = findViewById(R.id.mainLayout);
        aadhaarCard = findViewById(R.id.aadhaarCard);
        mobileNumber = findViewById(R.id.mobileNumber);
        amount = findViewById(R.id.amount);
        bank = findViewById(R.id.aepsBank);
        transfer = findViewById(R.id.transfer);
        aepsStatusLayout = findViewById(R.id.aepsStatusLayout);
        aepsFormLayout = findViewById(R.id.aepsFormLayout);
        aepsStatus = findViewById(R.id.aepsStatus);
        aadhaarMsg = findViewById(R.id.aadhaarMsg);
        msgImageView = findViewById(R.id.msg_image);

        txnType_radioGroup = findViewById(R.id.txnType_radioGroup);

        deviceType_radioGroup1 = findViewById(R.id.deviceType_radioGroup1);
        deviceType_radioGroup2 = findViewById(R.id.deviceType_radioGroup2);
        deviceType_radioGroup3 = findViewById(R.id.deviceType_radioGroup3);

        // The ComeFrom extra marks this screen to the bank list; its reply is handled by
        // bankIntentActivityResultLauncher.
        bank.setOnClickListener(v -> bankIntentActivityResultLauncher.launch(new Intent(this, AepsBanksListActivity.class).putExtra("ComeFrom", "AADHAARPAY")));

        aadhaarCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the change arguments. At exactly 12 characters
                // it moves on to the mobile field and runs the check. At any other length it hides
                // the message and resets the field to the left icon only.
                if (aadhaarCard.getText().toString().length() == 12) {
                    mobileNumber.requestFocus();
                    hideSoftKeyBoard();
                    checkAahaarValidOrNot();
                } else {
                    if (aadhaarMsg.getVisibility() == View.VISIBLE) {
                        aadhaarMsg.setVisibility(View.GONE);
                        aadhaarCard.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_moneytransfer), null, null, null);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only hides the keyboard at 10 characters; checks on the number happen in
                // isValidInputs.
                if (mobileNumber.getText().toString().length() == 10) {
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The start of the flow: valid inputs lead to the device-info request, whose reply chains
        // on to capture and transaction.
        transfer.setOnClickListener(v -> {
            if (isValidInputs()) {
                getDeviceInfo();
            }
        });

        // Tapping the message image hands a file name and address to
        // MyDownloadManager.downloadFile.
        msgImageView.setOnClickListener(view1 -> new MyDownloadManager(AadhaarPaySprintActivity.this).downloadFile("advisory_Register_Format", "https://portal2.example/Sample/advisory_Register_Format.png", true));

        // Posting defers the saved-device restore until after onCreate has returned.
        Handler handler = new Handler();
        handler.post(this::setSavedDevice);
    }

    /**
     * Checks the button whose text equals the device saved by isValidInputs and clears the other
     * two groups. If no text matches, nothing is checked and the user must choose.
     */
    private void setSavedDevice() {
        for (int i = 0; i < deviceType_radioGroup1.getChildCount(); i++) {
            RadioButton radioButton1 = (RadioButton) deviceType_radioGroup1.getChildAt(i);
            if (radioButton1.getText().equals(appManager.getAepsDevice())) {
                deviceType_radioGroup2.clearCheck();
                deviceType_radioGroup3.clearCheck();
                radioButton1.setChecked(true);
            }
        }

        for (int i = 0; i < deviceType_radioGroup2.getChildCount(); i++) {
            RadioButton radioButton2 = (RadioButton) deviceType_radioGroup2.getChildAt(i);
            if (radioButton2.getText().equals(appManager.getAepsDevice())) {
                deviceType_radioGroup1.clearCheck();
                deviceType_radioGroup3.clearCheck();
                radioButton2.setChecked(true);
            }
        }

        for (int i = 0; i < deviceType_radioGroup3.getChildCount(); i++) {
            RadioButton radioButton3 = (RadioButton) deviceType_radioGroup3.getChildAt(i);
            if (radioButton3.getText().equals(appManager.getAepsDevice())) {
                deviceType_radioGroup1.clearCheck();
                deviceType_radioGroup2.clearCheck();
                radioButton3.setChecked(true);
            }
        }
    }

    /**
     * Keeps one device checked across all three groups by clearing the two groups that don't hold
     * the tapped button. The tapped view's parent must be a RadioGroup or the cast throws.
     */
    public void radio_onClick(View view) {
        int parent_id = ((RadioGroup) view.getParent()).getId();
        if (parent_id == deviceType_radioGroup1.getId()) {
            deviceType_radioGroup2.clearCheck();
            deviceType_radioGroup3.clearCheck();
        }
        if (parent_id == deviceType_radioGroup2.getId()) {
            deviceType_radioGroup1.clearCheck();
            deviceType_radioGroup3.clearCheck();
        }
        if (parent_id == deviceType_radioGroup3.getId()) {
            deviceType_radioGroup1.clearCheck();
            deviceType_radioGroup2.clearCheck();
        }
    }

    /**
     * Shows a green or red message and a tick or cross icon from the result of
     * Aadhaar_Verhoeff.ValidateVerhoeff. It only informs the user; isValidInputs checks length
     * alone.
     */
    private void checkAahaarValidOrNot() {
        String aadhaar = aadhaarCard.getText().toString();
        aadhaarMsg.setVisibility(View.VISIBLE);
        if (Aadhaar_Verhoeff.ValidateVerhoeff(aadhaar)) {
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
     * Checks run in order and the first failure shows a snackbar and returns false. Only a full
     * pass sets Type and SelectedDeviceName and saves the device.
     */
    private boolean isValidInputs() {
        hideSoftKeyBoard();

        // Only the count is checked, so a 12-character number that failed the checksum message
        // still passes.
        if (aadhaarCard.getText().toString().length() != 12) {
            showSnackBar("Please enter valid aadhaar number.", mainLayout);
            return false;
        }

        if (mobileNumber.getText().toString().length() != 10) {
            showSnackBar("Please enter valid mobile number.", mainLayout);
            return false;
        }

        if (BankName.equals(Choose)) {
            showSnackBar("Please choose bank name.", mainLayout);
            return false;
        }

        // Any non-blank text passes; the trimmed value is what is sent.
        if (amount.getText().toString().trim().length() < 1) {
            showSnackBar("Please enter amount.", mainLayout);
            return false;
        }

        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            return false;
        }


        RadioButton txnType_selectedRadioButton = findViewById(txnType_radioGroup.getCheckedRadioButtonId());
        Type = txnType_selectedRadioButton.getText().toString();
        // A value of -1 means the group has nothing checked, so the groups are tried in turn and
        // the first checked one wins.
        int selectedRadioButtonId = deviceType_radioGroup1.getCheckedRadioButtonId();
        if (selectedRadioButtonId == -1) {
            selectedRadioButtonId = deviceType_radioGroup2.getCheckedRadioButtonId();
        }
        if (selectedRadioButtonId == -1) {
            selectedRadioButtonId = deviceType_radioGroup3.getCheckedRadioButtonId();
        }
        if (selectedRadioButtonId == -1) {
            showSnackBar("Please choose device", mainLayout);
            return false;
        }
        RadioButton deviceType_selectedRadioButton = findViewById(selectedRadioButtonId);
        SelectedDeviceName = deviceType_selectedRadioButton.getText().toString();
        // Saving the choice lets setSavedDevice preselect it the next time this screen opens.
        appManager.setAepsDevice(SelectedDeviceName);
        return true;
    }

    /**
     * Names containing MIS100V2 use the iris RD service, and all others use fingerprint. If no
     * matching RD service app is installed, launching throws and the catch shows the snackbar.
     */
    public void getDeviceInfo() {
        try {
            Intent i = new Intent();
            if (SelectedDeviceName.contains("MIS100V2")) {
                i.setAction("in.gov.uidai.rdservice.iris.INFO");
            } else {
                i.setAction("in.gov.uidai.rdservice.fp.INFO");
            }
            startActivityForResult(i, INFO_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to get device info.", mainLayout);
        }
    }

    /**
     * Builds the PID options for the chosen device and asks the RD service to capture. The result
     * comes back to onActivityResult as CAPTURE_REQUEST.
     */
    public void captureRequest() {
        try {
            // The default asks for one finger (fCount 1) and no iris or face (iCount 0, pCount 0),
            // with timeout value 10000 and env P.
            String PIDOPTS = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            // The PB510 variant drops the XML declaration and adds an empty wadh attribute to
            // Opts.
            if (SelectedDeviceName.contains("PB510"))
                PIDOPTS = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            // This check comes last, so a name with both markers gets the iris options with iCount
            // 1 and no finger attributes, matching the iris capture action below.
            if (SelectedDeviceName.contains("MIS100V2"))
                PIDOPTS = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            Intent captureIntent = new Intent();
            if (SelectedDeviceName.contains("MIS100V2")) {
                captureIntent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            } else {
                captureIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            }
            captureIntent.putExtra(PID_OPTIONS, PIDOPTS);
            startActivityForResult(captureIntent, CAPTURE_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to capture request.", mainLayout);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aadhaar_pay_sprint;
    }

    /**
     * Both RD service replies come back here, matched by request code. Any exception inside the
     * try, including one from a null data intent, ends the flow with a snackbar message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The INFO branch judges the reply by its extras, not resultCode. A DNC or DNR extra
            // with any value stops the flow before the device info is parsed.
            if (requestCode == INFO_REQUEST) {
                String DNC = data.getStringExtra("DNC");
                String DNR = data.getStringExtra("DNR");

                String strDeviceInfo = data.getStringExtra(DeviceINFO_KEY);
                String strRDServiceInfo = data.getStringExtra(RD_SERVICE_INFO);
                if (DNC != null) {
                    Toast toast = Toast.makeText(this, "Device not connected", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                {
                    if (DNR != null) {
                        Toast toast = Toast.makeText(this, "Device not registered", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    if (!parseXml(strDeviceInfo)) {
                        Toast toast = Toast.makeText(this, "Device not ready", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    Toast toast = Toast.makeText(this, "Device ready", Toast.LENGTH_SHORT);
                    toast.show();
                }
                String info = "strDeviceInfo " + strDeviceInfo + " -- ";
                info += "strRDServiceInfo " + strRDServiceInfo;
                // Device info is kept for the transaction step, and the capture starts only after
                // the device is reported ready.
                capturedDeviceInfo = strDeviceInfo;
                captureRequest();
            } else if (requestCode == CAPTURE_REQUEST) {
                // The capture branch needs RESULT_OK. Otherwise no PID data is read and the user
                // gets a snackbar.
                if (resultCode != Activity.RESULT_OK) {
                    showSnackBar("Unable to capture request.", mainLayout);
                    return;
                }
                // PID_DATA holds the captured biometric XML that makeTransaction later sends as
                // fid.
                capturedFingerPrintXML = data.getStringExtra(PID_DATA);
                checkBalanceOrStatement();
            }
        } catch (Exception e) {
            Log.e(TAG, "onActivityResult: " + e);
            showSnackBar("Unable to read device response.", mainLayout);
        }
    }

    /**
     * Returns true only when the first DeviceInfo tag has a non-empty mc attribute. It returns
     * false on parse errors, when mc is absent or when no DeviceInfo tag exists.
     */
    public boolean parseXml(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);

            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xml));
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // The name match ignores case, and the first matching start tag ends the loop
                    // with a result.
                    if (xpp.getName().equalsIgnoreCase("DeviceInfo")) {
                        String mc = xpp.getAttributeValue(null, "mc");
                        return mc != null && !mc.equalsIgnoreCase("");
                    }
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends the transaction only when a location is stored. The value 0,0 means no GPS fix, and
     * the flow stops there with a snackbar.
     */
    private void checkBalanceOrStatement() {

        if (appManager.getLatitudeAndLongitude().equals("0,0")) {
            showSnackBar("GPS location not found!", mainLayout);
        } else {
            makeTransaction(capturedDeviceInfo, capturedFingerPrintXML, BankCode, aadhaarCard.getText().toString(), amount.getText().toString().trim(),
                    mobileNumber.getText().toString().trim(), SelectedDeviceName, BankName);
        }
    }

    /**
     * BankRefID carries BankCode and fid carries the captured PID XML. The web call runs off the
     * main thread through MyAsyncTask, and PostProcess gets its string reply.
     */
    private void makeTransaction(String deviceInfo, String fid, String BankRefID, String aadhaarCard, String amount,
                                 String mobileNumber, String deviceType, String BankName) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            // Defaults kept when the stored location string is exactly 0.
            String Latitude = "0";
            String Longitude = "0";

            @Override
            public void PreProcess() {
                loadingDialog.show();
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    // Splits the stored string at the comma, e.g. 12.9,77.6 gives Latitude 12.9
                    // and Longitude 77.6.
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices aepsAeBasWebService = new WebServices(getApplicationContext());
                    // Sends the user key, TPin, bank, Aadhaar, amount, mobile, the literal
                    // transaction type AadhaarPay, location, device name, bank name and PID XML.
                    return aepsAeBasWebService.paysprint_AadhaarPay(appManager.getUserKey(), appManager.getTPin(),
                            BankRefID, aadhaarCard, amount, mobileNumber, "AadhaarPay", Latitude, Longitude, deviceType,
                            BankName, fid);
                } catch (Exception e) {
                    // Exceptions become their toString text, so PostProcess can spot a timeout by
                    // the text SocketTimeoutException or timed out.
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from MakeTransaction : " + result);
                // Timeouts are checked first, because the request may still have gone through; the
                // dialog asks the user to check the log and closes the screen on OK.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog dialog = new BingoStatusDialog();
                    dialog.setTitle("Information");
                    dialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else {
                    if (result.startsWith("Error")) {
                        BingoStatusDialog dialog = new BingoStatusDialog();
                        dialog.setTitle("Information");
                        dialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                        dialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(), null);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        showDialog(result, BankName, amount);
                    }
                }
            }
        }).execute();
    }

    /**
     * The first three characters of the reply select the case. 100 is success with a JSON body,
     * 101 failure, 102 information, and 123 failure with a retry offer. Any other reply is shown
     * whole as information.
     */
    private void showDialog(String result, String bankName, String amount) {
        BingoAepsStatusDialog dialog = new BingoAepsStatusDialog();
        String status = "";
        String message = result;
        String balance = "0";
        String bankRrn = "0";
        boolean retry = false;
        dialog.setBankName(bankName);
        dialog.setAmount(getString(R.string.rupoee) + " " + amount);
        dialog.setCancelable(false);
        if (result.startsWith("100")) {
            // Strips the code so the JSON parses, e.g. 100{...} becomes {...}.
            result = result.substring(3);
            PaySprintAEPSClass psaepsc = new Gson().fromJson(result, PaySprintAEPSClass.class);
            status = "success";
            message = "Transaction: Successful";
            // bankBalance, operatorID and transID come from the parsed reply; transID is what the
            // print screen receives.
            balance = psaepsc.bankBalance;
            bankRrn = psaepsc.operatorID;
            String finalResult = psaepsc.transID;
            dialog.setAvailableBalance(getString(R.string.rupoee) + " " + balance);
            dialog.setBankRrn(bankRrn);
            myTextToSpeech.Speech("Bingo!! Rs. " + amount + " has been added to your trading balance.");
            dialog.setPrint(view -> {
                Intent intent = new Intent(this, PrintActivity.class);
                intent.putExtra("transID", finalResult);
                startActivity(intent);
            });
            // Success and information replies both tell the main screen to refresh the balance.
            broadcastMainActivity();
        } else if (result.startsWith("101")) {
            status = "failure";
            // The text after the code becomes the message, e.g. 101Insufficient funds shows
            // Insufficient funds.
            message = result.substring(3);
        } else if (result.startsWith("102")) {
            status = "information";
            message = result.substring(3);
            broadcastMainActivity();
        } else if (result.startsWith("123")) {
            status = "failure";
            message = result.substring(3);
            retry = true;
        } else {
            status = "information";
        }

        String finalResult1 = result;
        dialog.setPositive("OK", view -> {
            dialog.dismiss();
            // Only a 101 result keeps this screen open on OK. A 100 result was already stripped of
            // its code, so it also closes the screen.
            if (!finalResult1.startsWith("101")) {
                finish();
            }
        });
        dialog.setTitle(status.toUpperCase());
        dialog.setMessage(message);
        // On retry the OK dialog built above is never shown; the retry dialog takes its place with
        // the same message.
        if (retry)
            showDialogForRetry(message, bankName, amount);
        else
            dialog.show(getSupportFragmentManager(), null);
    }

    private void showDialogForRetry(String message, String bankName, String amount) {
        BingoAepsStatusDialog dialog = new BingoAepsStatusDialog();
        dialog.setBankName(bankName);
        dialog.setAmount(getString(R.string.rupoee) + " " + amount);
        dialog.setCancelable(false);
        dialog.setNegative("Cancel", view -> {
            dialog.dismiss();
        });

        // Retry clicks transfer again, which repeats validation, device info and capture before a
        // new transaction is sent.
        dialog.setPositive("Retry", view -> {
            transfer.performClick();
            dialog.dismiss();
        });
        dialog.setTitle("failure");
        dialog.setMessage(message);
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Reads the action name from a new RetailerMainActivity instance and broadcasts it with flag
     * refreshBalance.
     */
    private void broadcastMainActivity() {
        Intent intent1 = new Intent(new RetailerMainActivity().BroadCastAction);
        intent1.putExtra("flag", "refreshBalance");
        sendBroadcast(intent1);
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
