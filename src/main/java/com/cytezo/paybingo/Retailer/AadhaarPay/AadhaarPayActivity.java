/*
 * Runs an Aadhaar Pay screen. On start it asks the server for the retailer's AEPS form status and
 * which service route applies, and may send the user to KYC, onboarding or two-factor screens
 * before the payment form is shown. On the form, the user enters Aadhaar number, mobile, bank
 * (picked in AepsBanksListActivity) and amount, and picks one biometric device from three radio
 * groups that act as one group. A transfer asks the device's RD service app for device info, then
 * for a biometric capture, and posts the captured PID XML with the form values through
 * WebServices. The three-character code at the start of the reply picks a success, failure, retry
 * or information dialog. Every server call runs through MyAsyncTask behind the loading dialog, and
 * fields carry state between the separate steps.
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
import com.cytezo.paybingo.Retailer.Aeps.Aeps2FAActivity;
import com.cytezo.paybingo.Retailer.Aeps.AepsBanksListActivity;
import com.cytezo.paybingo.Retailer.Aeps.AepsKycActivity;
import com.cytezo.paybingo.Retailer.Aeps.PaySprint.CheckOnBoardingActivity;
import com.cytezo.paybingo.Retailer.AepsEkycActivity;
import com.cytezo.paybingo.Retailer.Fingpay.FingpayOnboardingActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.Aadhaar_Verhoeff;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAepsStatusDialog;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.MyDownloadManager;
import com.cytezo.paybingo.Util.MyTextToSpeech;
import com.cytezo.paybingo.WebServices;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AadhaarPayActivity extends MyAppCompatActivity {

    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private MyTextToSpeech myTextToSpeech;
    private String TAG = "AadhaarPayActivity ";

    private LinearLayout mainLayout;
    private EditText aadhaarCard, mobileNumber, amount;
    private TextView bank, aepsStatus,aadhaarMsg;
    private Button transfer;
    private ImageView msgImageView;
    private ConstraintLayout aepsStatusLayout;
    private LinearLayout aepsFormLayout;

    /**
     * BankName starts out equal to Choose, and isValidInputs treats that equality as "no bank
     * chosen", so the form cannot pass until the bank picker returns a name; BankCode stays empty
     * until then.
     */
    private String BankCode = "", BankName = "Select Bank";
    private String Choose = "Select Bank";

    private String Type;
    private RadioGroup txnType_radioGroup,deviceType_radioGroup1,deviceType_radioGroup2,deviceType_radioGroup3;

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell the
     * device-info reply (0) from the capture reply (1).
     */
    private int INFO_REQUEST = 0, CAPTURE_REQUEST = 1;
    /**
     * Extra keys used to read the RD service replies and to send the capture options; they must
     * match the keys the RD service app reads and writes.
     */
    private String DeviceINFO_KEY = "DEVICE_INFO", RD_SERVICE_INFO = "RDService", PID_DATA = "PID_DATA",
            PID_OPTIONS = "PID_OPTIONS";
    /**
     * Filled in two separate activity results, device info first and PID XML second;
     * checkBalanceOrStatement reads both, so it must run only after both replies have arrived.
     */
    private String capturedDeviceInfo = "",capturedFingerPrintXML="";
    /**
     * Set by isValidInputs from the checked device button and read by getDeviceInfo and
     * captureRequest to choose between iris and finger actions, so validation must run before
     * either of them.
     */
    private String SelectedDeviceName="";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aadhaar_pay;
    }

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

        // The picker is launched with ComeFrom set to AADHAARPAY, and its result arrives in
        // bankIntentActivityResultLauncher, which stores the chosen bank name and code.
        bank.setOnClickListener(v -> bankIntentActivityResultLauncher.launch(new Intent(AadhaarPayActivity.this,
                AepsBanksListActivity.class).putExtra("ComeFrom", "AADHAARPAY")));

        aadhaarCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                // The check runs only when the length is exactly 12: focus moves to the mobile
                // field, the keyboard is hidden and the number is checked. Any other length, such
                // as after deleting one digit, falls to the else branch.
                if (aadhaarCard.getText().toString().length() == 12) {
                    mobileNumber.requestFocus();
                    hideSoftKeyBoard();
                    checkAahaarValidOrNot();
                } else {
                    // At any length other than 12, a visible verdict is hidden and the field keeps
                    // only its left icon, which drops the tick or cross icon set by
                    // checkAahaarValidOrNot.
                    if (aadhaarMsg.getVisibility() == View.VISIBLE) {
                        aadhaarMsg.setVisibility(View.GONE);
                        aadhaarCard.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_moneytransfer), null, null, null);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // At 10 digits this only hides the keyboard; the length rule itself is enforced
                // later in isValidInputs.
                if (mobileNumber.getText().toString().length() == 10) {
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // Starts the chain validate → device info → capture → transaction. Each later step is
        // started from onActivityResult, not from here.
        transfer.setOnClickListener(view -> {
            if (isValidInputs()) {
                getDeviceInfo();
            }
        });

        // Tapping the message image downloads a sample format image through MyDownloadManager.
        msgImageView.setOnClickListener(v ->
                new MyDownloadManager(AadhaarPayActivity.this).downloadFile("advisory_Register_Format",
                        "https://portal.example/Sample/advisory_Register_Format.png", true));

        // Posting to a Handler defers these two calls until after onCreate returns, so the saved
        // device is restored and the form status request starts once the views are set up.
        new Handler().post(() -> {
            setSavedDevice();
            CheckAepsForm();
        });

    }

    /**
     * Restores the device saved by isValidInputs by comparing each button's text with
     * appManager.getAepsDevice(). When a button matches, it is checked and the other two groups
     * are cleared, so at most one device shows as selected. If nothing matches, for example on
     * first use, no button is checked and isValidInputs will ask the user to choose a device.
     */
    private void setSavedDevice() {
        for (int i = 0; i < deviceType_radioGroup1.getChildCount(); i++) {
            RadioButton obj = (RadioButton) deviceType_radioGroup1.getChildAt(i);
            if(obj.getText().equals(appManager.getAepsDevice())){
                deviceType_radioGroup2.clearCheck();
                deviceType_radioGroup3.clearCheck();
                obj.setChecked(true);
            }
        }
        for (int i = 0; i < deviceType_radioGroup2.getChildCount(); i++) {
            RadioButton obj = (RadioButton) deviceType_radioGroup2.getChildAt(i);
            if(obj.getText().equals(appManager.getAepsDevice())){
                deviceType_radioGroup1.clearCheck();
                deviceType_radioGroup3.clearCheck();
                obj.setChecked(true);
            }
        }
        for (int i = 0; i < deviceType_radioGroup3.getChildCount(); i++) {
            RadioButton obj = (RadioButton) deviceType_radioGroup3.getChildAt(i);
            if(obj.getText().equals(appManager.getAepsDevice())){
                deviceType_radioGroup1.clearCheck();
                deviceType_radioGroup2.clearCheck();
                obj.setChecked(true);
            }
        }
    }

    /**
     * RadioGroup only keeps a single choice within one group, so a click in one device group
     * clears the other two to keep one choice across all three. The clicked view's parent must be
     * a RadioGroup, otherwise the cast fails.
     */
    public void radio_onClick(View v) {
        RadioGroup group = (RadioGroup) v.getParent();
        int parentId =group.getId();
        if(parentId==deviceType_radioGroup1.getId()){
            deviceType_radioGroup2.clearCheck();
            deviceType_radioGroup3.clearCheck();
        }
        if(parentId==deviceType_radioGroup2.getId()){
            deviceType_radioGroup1.clearCheck();
            deviceType_radioGroup3.clearCheck();
        }
        if(parentId==deviceType_radioGroup3.getId()){
            deviceType_radioGroup1.clearCheck();
            deviceType_radioGroup2.clearCheck();
        }

    }

    /**
     * Shows a green "valid" or red "invalid" message and a matching tick or cross icon, based only
     * on Aadhaar_Verhoeff.ValidateVerhoeff. The verdict is only shown to the user; isValidInputs
     * checks the length alone and does not read it.
     */
    private void checkAahaarValidOrNot() {
        String aadhaarNo = aadhaarCard.getText().toString();
        aadhaarMsg.setVisibility(View.VISIBLE);

        if (Aadhaar_Verhoeff.ValidateVerhoeff(aadhaarNo)) {
            aadhaarMsg.setTextColor(getResources().getColor(R.color.green_text));
            aadhaarMsg.setText("Aadhaar seems valid!");
            aadhaarCard.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_moneytransfer),
                    null, getResources().getDrawable(R.drawable.ic_check_box_24), null);
        } else {
            aadhaarMsg.setTextColor(getResources().getColor(R.color.red));
            aadhaarMsg.setText("Invalid aadhaar");
            aadhaarCard.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_moneytransfer),
                    null, getResources().getDrawable(R.drawable.ic_close_box_24), null);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own snackbar:
     * Aadhaar length 12, mobile length 10, a bank picked, a non-blank amount, then network. Only
     * after these pass are the transaction type and device read.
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
        } else {
            // Reads the label of the checked transaction-type button into Type; this assumes a
            // button in txnType_radioGroup is checked.
            Type = ((RadioButton) findViewById(txnType_radioGroup.getCheckedRadioButtonId())).getText().toString();
        }

        // getCheckedRadioButtonId returns -1 when a group has nothing checked, so the groups are
        // tried in order 1, 2, 3. Example: if group 1 has nothing checked and group 2 has a button
        // checked, selectedId takes that button's id and group 3 is checked against -1 but
        // skipped.
        int selectedId = deviceType_radioGroup1.getCheckedRadioButtonId();
        if(selectedId==-1){
            selectedId = deviceType_radioGroup2.getCheckedRadioButtonId();
        }
        if(selectedId==-1){
            selectedId = deviceType_radioGroup3.getCheckedRadioButtonId();
        }
        if (selectedId==-1) {
            showSnackBar("Please choose device", mainLayout);
            return false;
        } else {
            SelectedDeviceName=((RadioButton) findViewById(selectedId)).getText().toString();
            // Saving the device name here lets setSavedDevice preselect it the next time the
            // screen opens.
            appManager.setAepsDevice(SelectedDeviceName);
        }

        return true;
    }

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed, before it starts; registering later than that is not allowed by the Activity
     * Result API.
     */
    private ActivityResultLauncher<Intent> bankIntentActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    Log.e(TAG, "onReceive: " + BankName);
                    // Overwrites the placeholder name, so a returned bank makes BankName differ
                    // from Choose and the bank check in isValidInputs passes.
                    BankName = intent.getStringExtra("BankName");
                    BankCode = intent.getStringExtra("BankCode");
                    bank.setText(BankName);
                    Log.i(TAG, " broadcast BankName : " + BankName);
                    Log.i(TAG, " broadcast BankCode : " + BankCode);
                }
            });

    /**
     * Device names containing MIS100V2 use the iris info action; every other device uses the
     * fingerprint one. If no installed app handles the action, startActivityForResult throws, and
     * the catch shows a snackbar instead of crashing.
     */
    public void getDeviceInfo() {
        try {
            Intent info = new Intent();
            if(SelectedDeviceName.contains("MIS100V2")) {
                info.setAction("in.gov.uidai.rdservice.iris.INFO");
            } else {
                info.setAction("in.gov.uidai.rdservice.fp.INFO");
            }
            startActivityForResult(info, INFO_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to get device info.", mainLayout);
        }
    }

    /**
     * Builds the PID options XML for the capture request. The default asks for one finger with an
     * XML declaration. For names containing PB510 the declaration is dropped and an empty wadh
     * attribute is added. For names containing MIS100V2 the options ask for one iris and no
     * finger. Because the MIS100V2 check comes last, it would win if both substrings appeared.
     */
    public void captureRequest() {
        try {
            String pidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" " +
                    "timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            if (SelectedDeviceName.contains("PB510")) {
                pidOptions = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" " +
                        "timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }
            if (SelectedDeviceName.contains("MIS100V2")) {
                pidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" " +
                        "timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }
            Intent captureIntent = new Intent();
            // Must pick the same iris or finger family as getDeviceInfo, so the capture goes to
            // the same kind of RD service that reported the device.
            if(SelectedDeviceName.contains("MIS100V2")) {
                captureIntent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            } else {
                captureIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            }
            captureIntent.putExtra(PID_OPTIONS, pidOptions);
            startActivityForResult(captureIntent, CAPTURE_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to capture request.", mainLayout);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Any exception here, including one from null result data, ends handling with a
            // message.
            if (requestCode == INFO_REQUEST) {
                // A DNC extra means the device is not connected and a DNR extra means it is not
                // registered. Either one shows a toast and returns before any capture is started.
                String deviceRegistrationStatus = "";
                String dnc = data.getStringExtra("DNC");
                String dnr = data.getStringExtra("DNR");
                String strDeviceInfo = data.getStringExtra(DeviceINFO_KEY);
                String strRDServiceInfo = data.getStringExtra(RD_SERVICE_INFO);
                if (dnc != null) {
                    deviceRegistrationStatus = "Device not connected";
                    Toast.makeText(this, deviceRegistrationStatus, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dnr != null) {
                    deviceRegistrationStatus = "Device not registered";
                    Toast.makeText(this, deviceRegistrationStatus, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dnr == null) {
                    // Only device info whose DeviceInfo element has a non-empty mc attribute
                    // counts as ready; otherwise the flow stops with a "Device not ready" toast.
                    boolean registered = parseXml(strDeviceInfo);
                    if (registered) {
                        deviceRegistrationStatus = "Device ready";
                    } else {
                        deviceRegistrationStatus = "Device not ready";
                        Toast.makeText(this, deviceRegistrationStatus, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(this, deviceRegistrationStatus, Toast.LENGTH_SHORT).show();
                }
                String val = "strDeviceInfo " + strDeviceInfo + " -- ";
                val += "strRDServiceInfo " + strRDServiceInfo;
                // The device info is kept before captureRequest starts the second round trip,
                // because its result comes back in a later onActivityResult call.
                this.capturedDeviceInfo = strDeviceInfo;
                captureRequest();
            } else if (requestCode == CAPTURE_REQUEST) {
                // The PID XML from the capture reply is stored before checkBalanceOrStatement
                // runs, because that method reads the field rather than taking a parameter.
                String strPidData = data.getStringExtra(PID_DATA);
                this.capturedFingerPrintXML = strPidData;
                checkBalanceOrStatement();
            }
        } catch (Exception e) {
            showSnackBar("Unable to read device response.", mainLayout);
        }
    }

    /**
     * Walks the XML events until the first DeviceInfo start tag, matching the name in any letter
     * case, and returns at once from there. Example: <DeviceInfo mc="abc"> gives true, while mc=""
     * or a missing mc gives false. If no DeviceInfo tag is found, or parsing throws, the result
     * stays false, and a null input also lands on false through the same catch path if setInput
     * rejects it.
     */
    public boolean parseXml(String pXmlString) {
        boolean ret = false;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(pXmlString));
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("DeviceInfo")) {
                    String mc = xpp.getAttributeValue(null, "mc");
                    if (mc != null && !mc.equalsIgnoreCase("")) {
                        ret = true;
                    }
                    return ret;
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * When getLatitudeAndLongitude returns the text "0,0", this is treated as no GPS fix and
     * nothing is sent; any other value lets the stored capture and form values go to
     * makeTransaction.
     */
    private void checkBalanceOrStatement() {
        if (appManager.getLatitudeAndLongitude().equals("0,0")) {
            showSnackBar("GPS location not found!", mainLayout);
        } else {
            makeTransaction(capturedDeviceInfo,capturedFingerPrintXML, BankCode, aadhaarCard.getText().toString(),
                    amount.getText().toString().trim(), mobileNumber.getText().toString().trim(), SelectedDeviceName, BankName);
        }
    }

    /**
     * Sends the payment on a background thread with the user key and TPin from AppManager. Any
     * exception is turned into its toString text, so PostProcess always gets a string and branches
     * on it.
     */
    private void makeTransaction(String deviceInfo, String xml ,String bankNo, String aadhaar, String amount,
                                 String remitterNumber, String deviceName, String bankName) {
        new MyAsyncTask(new MyAsyncTaskListner() {

            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.AadhaarPayMantraPost_New(appManager.getUserKey(), appManager.getTPin(),
                            xml, bankNo, aadhaar, amount, remitterNumber, bankName, deviceName);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from MakeTransaction : " + result);

                // The timeout test comes first because an exception's toString text such as
                // "java.net.SocketTimeoutException: ..." does not start with "Error". A late reply
                // may still have gone through, so the dialog points to the log, and OK closes the
                // screen instead of allowing a resubmit here.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    final BingoStatusDialog dialog = new BingoStatusDialog();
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
                } else if (result.startsWith("Error")) {
                    final BingoStatusDialog dialog = new BingoStatusDialog();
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
                    showDialog(result, bankName, amount);
                }
            }
        }).execute();
    }

    /**
     * Reads the first three characters of result as the outcome code and the rest as JSON.
     * Example: "100{"transID":"T1"}" parses {"transID":"T1"}. If the text is shorter than three
     * characters or not JSON, the exception is swallowed and jsonObject stays null, so only the
     * prefix checks below decide the dialog.
     */
    private void showDialog(String result, String bankName, String amount) {
        final BingoAepsStatusDialog dialog = new BingoAepsStatusDialog();
        dialog.setBankName(bankName);
        dialog.setAmount(getString(R.string.rupoee) + " " + amount);
        dialog.setCancelable(false);
        dialog.setPositive("OK", v -> {
            finish();
        });

        String message = result,transID="";
        boolean haveError = false;

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result.substring(3));
            if (jsonObject.has("balanceamount"))
                dialog.setAvailableBalance(getString(R.string.rupoee) + " " + jsonObject.getString("balanceamount"));
            if (jsonObject.has("bankrrn"))
                dialog.setBankRrn(jsonObject.getString("bankrrn"));
            if (jsonObject.has("mobilenumber"))
                dialog.setMobile(jsonObject.getString("mobilenumber"));
            if (jsonObject.has("transID"))
                transID = jsonObject.getString("transID");
        } catch (Exception ignored) {
        }

        // Code 100 is success: it speaks the amount, offers a Print button only when the JSON has
        // transID, and broadcasts so the balance is refreshed.
        if (result.startsWith("100")) {
            myTextToSpeech.Speech("Bingo!! Rs. " + amount + " has been added to your trading balance."); //Announce Money added to wallet
            dialog.setTitle("SUCCESS");
            message = "Transaction: Successful";
            if (jsonObject != null && jsonObject.has("transID")) {
                final String finalTransID = transID;
                dialog.setPrint(v -> {
                    Intent intent = new Intent(AadhaarPayActivity.this, PrintActivity.class);
                    intent.putExtra("transID", finalTransID);
                    startActivity(intent);
                });
            }
            broadcastMainActivity();
        } else if (result.startsWith("101")) {
            dialog.setTitle("FAILURE");
            try {
                message = jsonObject.getString("message");
            } catch (Exception e) {
                e.printStackTrace();
                message = "Transaction: failed";
            }
        } else if (result.startsWith("123")) {
            haveError = true;
            message = result.substring(3);
            dialog.setTitle("FAILURE");
            try {
                message = jsonObject.getString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other reply is shown as INFORMATION; only code 102 swaps in the "initiated" text
            // and also triggers the balance refresh broadcast.
            if (result.startsWith("102")) {
                message = "Transaction Initiated. Please check after some time on your transaction log.";
                broadcastMainActivity();
            }
            dialog.setTitle("INFORMATION");
        }
        dialog.setMessage(message);
        // The dialog built above is never shown for code 123; only its message is passed on to the
        // retry dialog.
        if (haveError) {
            showDialogForRetry(message, bankName, amount);
        } else {
            dialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Unlike the other result dialogs, neither button closes the screen. Retry calls performClick
     * on the transfer button, which repeats validation, device info and a fresh capture, so the
     * earlier PID data is not resent. Cancel only dismisses the dialog and leaves the filled form
     * in place.
     */
    private void showDialogForRetry(String message, String bankName, String amount) {
        final BingoAepsStatusDialog dialog = new BingoAepsStatusDialog();
        dialog.setBankName(bankName);
        dialog.setAmount(getString(R.string.rupoee) + " " + amount);
        dialog.setCancelable(false);
        dialog.setNegative("Cancel", view -> dialog.dismiss());
        dialog.setPositive("Retry", view -> {
            transfer.performClick();
            dialog.dismiss();
        });
        dialog.setTitle("failure");
        dialog.setMessage(message);
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Sends a broadcast with RetailerMainActivity's BroadCastAction and the flag refreshBalance,
     * after outcome codes 100 and 102.
     */
    private void broadcastMainActivity() {
        final Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    /**
     * Same action as broadcastMainActivity, but with the flag openBankitAeps.
     */
    private void broadcastMainActivityToOpenBankit() {
        final Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "openBankitAeps");
        sendBroadcast(intent);
    }

    /**
     * First server step of the start-up chain. It reads the AEPS form status text and decides
     * whether to redirect, confirm, continue to aadhaarPay_switch or just show the status. Checks
     * of the reply text are case-insensitive.
     */
    private void CheckAepsForm() {
        new MyAsyncTask(new MyAsyncTaskListner() {

            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.CheckForAeps2(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from CheckAepsForm : " + result);

                if (result.startsWith("Error")) {
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    // An OLD_ prefix is removed first. Example: "OLD_approved" becomes "approved",
                    // which shows the old-form notice and returns without the approval dialog. An
                    // OLD_ value other than correction or approved falls through to the checks
                    // below.
                    if (result.startsWith("OLD_")) {
                        result = result.substring(4);
                        if (result.toLowerCase().equals("correction") || result.toLowerCase().equals("approved")) {
                            aepsStatus.setText("Your AEPS form this too old. Please login in Examplepay web portal." + result);
                            return;
                        }
                    }

                    // "approved" asks the user to confirm, and only CONFIRM calls
                    // changeAepsStatus; "not applied" and "correction" open AepsKycActivity (the
                    // latter with TYPE correction) and close this screen.
                    if (result.toLowerCase().equals("approved")) {
                        final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                        bingoAlertDialog.setTitle("Form approved successfull");
                        bingoAlertDialog.setMessage("Kindly confirm for aeps service");
                        bingoAlertDialog.setPositive("CONFIRM", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bingoAlertDialog.dismiss();
                                changeAepsStatus();
                            }
                        });
                        bingoAlertDialog.show(getSupportFragmentManager(), null);
                    } else if (result.toLowerCase().equals("not applied")) {
                        startActivity(new Intent(AadhaarPayActivity.this, AepsKycActivity.class));
                        finish();
                    } else if (result.toLowerCase().equals("correction")) {
                        startActivity(new Intent(AadhaarPayActivity.this, AepsKycActivity.class).putExtra("TYPE", "correction"));
                        finish();
                    } else if (result.toLowerCase().equals("deducted")) {

                        aadhaarPay_switch();
                    } else {
                        aepsStatus.setText("Your AEPS form status: " + result);
                    }
                }
            }
        }).execute();
    }

    /**
     * Asks the server which service route the user is on. Each of the three recognised exact
     * replies leads to its own readiness check: checkEkyc, checkPaysprint2FA or checkFingPayEkyc.
     * Any other reply text is shown as a snackbar.
     */
    private void aadhaarPay_switch() {
        new MyAsyncTask(new MyAsyncTaskListner() {

            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.aadhaarPay_switch(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID());
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from aadhaarPay_switch : " + result);

                if (result.startsWith("Error")) {
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    if (result.equals("RNFI")) {
                        checkEkyc();
                    } else if (result.equals("PAYSPRINT")) {
                        checkPaysprint2FA();
                    } else if (result.equals("FINGPAY")) {
                        checkFingPayEkyc();
                    } else {
                        showSnackBar(result, mainLayout);
                    }
                }
            }
        }).execute();
    }

    /**
     * The reply must be JSON with status "1". A 2FA value of "1" opens CheckOnBoardingActivity
     * with API AADHAARPAY, and "0" opens Aeps2FAActivity; both close this screen. Any other 2FA
     * value leaves the screen as it is. A parse error or a missing key lands in the catch and
     * shows "Unable to check 2FA".
     */
    private void checkPaysprint2FA() {
        new MyAsyncTask(new MyAsyncTaskListner() {

            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.CheckPaysprint2FA(appManager.getUserKey());
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from checkPaysprint2FA : " + result);

                if (result.startsWith("Error")) {
                    showErrorDialog("Error", "Unable to check your balance!");
                }else if (result.equals("Invalid TPin")) {
                    showErrorDialog("Error", "Invalid TPin!");
                } else if (result.equals("Invalid Input")) {
                    showErrorDialog("Error", "Invalid Input");
                } else if (result.startsWith("COMMERROR")) {
                    showErrorDialog("Error", getString(R.string.unable_to_connect));
                } else {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if(jsonObject.getString("status").equals("1")){

                            if(jsonObject.getString("2FA").equals("1")){
                                Intent intent = new Intent(AadhaarPayActivity.this, CheckOnBoardingActivity.class);
                                intent.putExtra("API", "AADHAARPAY");
                                startActivity(intent);
                                finish();
                            }else if(jsonObject.getString("2FA").equals("0")){
                                Intent intent = new Intent(AadhaarPayActivity.this, Aeps2FAActivity.class);
                                intent.putExtra("API", "PAYSPRINT");
                                startActivity(intent);
                                finish();
                            }
                        }else {
                            showErrorDialog("Error", jsonObject.getString("description"));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "PostProcess: "+ e.toString());
                        showErrorDialog("Error", "Unable to check 2FA");
                    }
                }
            }
        }).execute();
    }

    /**
     * Unlike the other calls, DoOnBackground here has no try/catch; the JSON reply is handed to
     * readJSON_fingPayEkyc with the service tag AADHAARPAY_FINGPAY.
     */
    private void checkFingPayEkyc() {
        new MyAsyncTask(new MyAsyncTaskListner() {

            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                WebServices webServices = new WebServices(getApplicationContext());
                return webServices.Fingpay_checkEKycNew(appManager.getUserKey(), appManager.getTPin(), "AADHAARPAY_FINGPAY");
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "PostProcess: " + result);
                readJSON_fingPayEkyc(result, "AADHAARPAY_FINGPAY");
            }
        }).execute();
    }

    /**
     * Each path either opens another screen and returns, or fills bundle with a status and message
     * for the closing dialog at the end.
     */
    private void readJSON_fingPayEkyc(String result, String fingpay_aadhaarpay) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("status").equals("1")) {

                // KYC "1" with 2fa "0" opens Aeps2FAActivity with the given API tag; any other 2fa
                // value opens AadhaarPayFingPayActivity. Both then finish this screen.
                if (jsonObject.getString("KYC").equals("1")) {

                    if (jsonObject.getString("2fa").equals("0")) {
                        Intent intent = new Intent(AadhaarPayActivity.this, Aeps2FAActivity.class);
                        intent.putExtra("API", fingpay_aadhaarpay);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(AadhaarPayActivity.this, AadhaarPayFingPayActivity.class);
                        startActivity(intent);
                    }
                    finish();
                    return;
                } else if (jsonObject.getString("KYC").equals("0")) {
                    Intent intent = new Intent(AadhaarPayActivity.this, FingpayOnboardingActivity.class);
                    intent.putExtra("SERVICE_TYPE", "AADHAARPAY_FINGPAY");
                    startActivity(intent);
                    finish();
                    return;
                }

                // Reached only when status is "1" but KYC is neither "1" nor "0"; the message
                // carries the KYCTYPE code. Together with the non-"1" status and exception paths,
                // it ends in a dialog whose button also finishes the activity.
                bundle.putString("Status", "Failed");
                bundle.putString("Message", "Something went from our side. Error Code: " + "KYCTYPE");
            } else {
                bundle.putString("Status", "Failed");
                bundle.putString("Message", jsonObject.getString("description"));
            }
        } catch (Exception e) {
            Log.e(TAG, "readJSON_checkEkyc: " + e.toString());
            bundle.putString("Status", "Warning");
            bundle.putString("Message", "Unable to check E-Kyc status. Please try again after sometimes.");
        }

        showErrorDialogWithClick(bundle.getString("Status"), bundle.getString("Message"), (v, dialog)-> {
                dialog.dismiss();
                finish();
        });

    }

    /**
     * Sends the confirmation made from the "approved" dialog. A reply of exactly "1" shows SUCCESS
     * with "Confirmation Done"; any other text is shown as it is under FAILURE. OK closes the
     * screen in both cases.
     */
    private void changeAepsStatus() {
        new MyAsyncTask(new MyAsyncTaskListner() {

            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.MatmKycUpdateStatus(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getbalance : " + result);

                if (result.startsWith("Error")) {
                    showSnackBar("Unable to check status!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    String title = "failure";
                    if (result.equals("1")) {
                        title = "success";
                        result = "Confirmation Done";
                    }

                    final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                    bingoAlertDialog.setTitle(title.toUpperCase());
                    bingoAlertDialog.setMessage(result);
                    bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bingoAlertDialog.dismiss();
                            finish();
                        }
                    });
                    bingoAlertDialog.setCancelable(false);
                    bingoAlertDialog.show(getSupportFragmentManager(), null);
                }
            }
        }).execute();
    }

    /**
     * Last check on the RNFI route. With status "1", TYPE "-1" opens AepsEkycActivity with the
     * whole reply as NameArray, and TYPE "0" opens Aeps2FAActivity. TYPE "1" is the only branch in
     * this class that hides the status layout and shows the payment form. Any other TYPE leaves
     * the screen unchanged.
     */
    private void checkEkyc() {
        new MyAsyncTask(new MyAsyncTaskListner() {

            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.ekyc_CheckKyc_AadhaarPay(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from checkEkyc : " + result);

                // As in makeTransaction, the timeout text is tested before the "Error" prefix,
                // because an exception's toString text does not start with "Error".
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    showSnackBar("Getting response too late! Please try after sometime.", mainLayout);
                } else if (result.startsWith("Error")) {
                    showSnackBar("Communication Error, Please try again later.", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("status").equals("1")) {

                            // TYPE is compared as text, so a numeric JSON value is read with
                            // getString and turned into its string form before the comparison.
                            if (jsonObject.getString("TYPE").equals("-1")) {
                                startActivity(new Intent(AadhaarPayActivity.this, AepsEkycActivity.class).putExtra("NameArray", result));
                                finish();
                            } else if (jsonObject.getString("TYPE").equals("1")) {
                                aepsStatusLayout.setVisibility(View.GONE);
                                aepsFormLayout.setVisibility(View.VISIBLE);
                            } else if (jsonObject.getString("TYPE").equals("0")) {
                                Intent intent = new Intent(AadhaarPayActivity.this, Aeps2FAActivity.class);
                                intent.putExtra("API", "AADHAARPAY");
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            showErrorDialog("Error", jsonObject.getString("description"));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "PostProcess: " + e.toString());
                        showErrorDialog("Error", "Unable to check e-KYC");
                    }
                }
            }
        }).execute();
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
