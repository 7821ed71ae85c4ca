/*
 * Runs an Aadhaar Pay withdrawal screen: it checks the retailer's AEPS form status on start,
 * validates the form, drives a biometric device through two RD service intents and posts the
 * capture to the server. After the Handler-posted startup check, the form becomes visible only
 * through the checkEkyc path. A transfer tap runs isValidInputs, then getDeviceInfo, then
 * onActivityResult with INFO_REQUEST, then captureRequest, then onActivityResult with
 * CAPTURE_REQUEST, and finally makeTransaction. Each server call runs in an AsyncTask whose
 * onPostExecute maps the reply string to snackbars, dialogs or another activity. Fields hold state
 * shared across these callbacks: the chosen bank, the selected device name, and the device info
 * and PID XML captured between the two intent results.
 */
package com.cytezo.paybingo.Retailer;

import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.os.AsyncTask;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.PrintActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.Aeps.AepsBanksListActivity;
import com.cytezo.paybingo.Retailer.Aeps.AepsKycActivity;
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

/**
 * Device selection spans three RadioGroups that the code keeps mutually exclusive by hand, so at
 * most one device button is checked across all of them.
 */
public class AadhaarPayActivity extends MyAppCompatActivity {
    private String TAG = "AadhaarPayActivity ";
    private EditText aadhaarCard, mobileNumber, amount;
    private TextView bank, aepsStatus, aadhaarMsg;
    private Button transfer;
    private LinearLayout mainLayout, aepsFormLayout;
    private ConstraintLayout aepsStatusLayout;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    /**
     * BankName starts equal to Choose, so isValidInputs rejects the form until the bank picker has
     * returned a bank.
     */
    private String BankCode = "", BankName = "Select Bank", Choose = "Select Bank";
    private RadioGroup txnType_radioGroup, deviceType_radioGroup1, deviceType_radioGroup2, deviceType_radioGroup3;
    private String Type;
    /**
     * These two request codes are how onActivityResult tells the device-info reply apart from the
     * capture reply; they must stay distinct.
     */
    private int INFO_REQUEST = 0;
    private int CAPTURE_REQUEST = 1;
    private String DeviceINFO_KEY = "DEVICE_INFO";
    private String RD_SERVICE_INFO = "RDService";
    private String PID_DATA = "PID_DATA";
    private String PID_OPTIONS = "PID_OPTIONS";
    /**
     * Filled by onActivityResult between the two intent results and read later by
     * checkBalanceOrStatement.
     */
    private String capturedDeviceInfo = "";
    private String capturedFingerPrintXML = "";
    /**
     * Set only in isValidInputs; getDeviceInfo and captureRequest use substring matches on it to
     * choose the iris or fingerprint action and the PID options.
     */
    private String SelectedDeviceName = "";
    private ImageView msgImageView;
    private MyTextToSpeech myTextToSpeech;

    /**
     * Receives the bank chosen in AepsBanksListActivity; a cancelled or non-OK result leaves the
     * previous bank and code untouched.
     */
    private ActivityResultLauncher<Intent> bankIntentActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        // Logged before the assignment, so this line shows the previously selected
                        // name, not the new one.
                        Log.e(TAG, "onReceive: "+BankName );
                        BankName = data.getStringExtra("BankName");
                        BankCode = data.getStringExtra("BankCode");
                        bank.setText(BankName);
                        Log.i(TAG, " broadcast BankName : " + BankName);
                        Log.i(TAG, " broadcast BankCode : " + BankCode);
                    }
                }
            }
    );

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


        // The ComeFrom extra tells the bank list which flow opened it; the reply arrives in
        // bankIntentActivityResultLauncher.
        bank.setOnClickListener(view ->bankIntentActivityResultLauncher.launch(new Intent(AadhaarPayActivity.this, AepsBanksListActivity.class).putExtra("ComeFrom", "AADHAARPAY")));

        aadhaarCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs only when the length is exactly 12, so with 11 digits or 13
                // digits the else branch clears any earlier verdict.
                if (aadhaarCard.getText().toString().length() == 12) {
                    mobileNumber.requestFocus();
                    hideSoftKeyBoard();
                    checkAahaarValidOrNot();
                } else {
                    // Restores the plain left icon so that a stale tick or cross never shows next
                    // to a partly edited number.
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
                // Only hides the keyboard at 10 digits; the length is enforced again in
                // isValidInputs.
                if (mobileNumber.getText().toString().length() == 10)
                    hideSoftKeyBoard();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Tapping Transfer starts the whole chain; the device-info request goes out only if every
        // input check passes.
        transfer.setOnClickListener(view -> {
            if (isValidInputs()){
                getDeviceInfo();
            }

        });

        // Tapping the message image downloads a sample file through MyDownloadManager.
        msgImageView.setOnClickListener(view -> new MyDownloadManager(AadhaarPayActivity.this).downloadFile("advisory_Register_Format", "https://portal.acme.example/Sample/advisory_Register_Format.png", true));

        // Posted to this thread's looper so the saved device is restored and the status check
        // starts after onCreate has returned and the views are laid out.
        new Handler().post(() -> {
            setSavedDevice();
            CheckAepsForm();
        });

    }

    /**
     * Checks the button whose label equals the device stored by AppManager and clears the other
     * two groups, so a previous choice carries over to a new session.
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
     * Takes the RadioGroup that holds the clicked button and clears the two other device groups,
     * which keeps the single-choice rule across three separate groups.
     */
    public void radio_onClick(View v) {
        RadioGroup radioGroup = (RadioGroup) v.getParent();
        int checkedId = radioGroup.getId();
        if (checkedId == deviceType_radioGroup1.getId()) {
            deviceType_radioGroup2.clearCheck();
            deviceType_radioGroup3.clearCheck();
        }
        if (checkedId == deviceType_radioGroup2.getId()) {
            deviceType_radioGroup1.clearCheck();
            deviceType_radioGroup3.clearCheck();
        }
        if (checkedId == deviceType_radioGroup3.getId()) {
            deviceType_radioGroup1.clearCheck();
            deviceType_radioGroup2.clearCheck();
        }
    }

    /**
     * The checksum result only changes the message and the right-hand icon; an invalid number is
     * not blocked here, because isValidInputs checks only the length.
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
     * Checks run in order and stop at the first failure: 12-digit Aadhaar, 10-digit mobile, a
     * chosen bank, a non-blank amount, then network, each with its own snackbar.
     */
    private boolean isValidInputs() {
        hideSoftKeyBoard();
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
        if (amount.getText().toString().trim().length() < 1) {
            showSnackBar("Please enter amount.", mainLayout);
            return false;
        }
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            return false;
        }
        // Reads the label of the checked transaction-type button into Type.
        int selectedId = txnType_radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) findViewById(selectedId);
        Type = radioButton.getText().toString();
        String buttonText;

        // Takes the first checked button found in group 1, then 2, then 3; getCheckedRadioButtonId
        // returns -1 when a group has nothing checked.
        selectedId = deviceType_radioGroup1.getCheckedRadioButtonId();
        if (selectedId == -1) {
            selectedId = deviceType_radioGroup2.getCheckedRadioButtonId();
        }
        if (selectedId == -1) {
            selectedId = deviceType_radioGroup3.getCheckedRadioButtonId();
        }
        if (selectedId == -1) {
            showSnackBar("Please choose device", mainLayout);
            return false;
        } else {
            radioButton = (RadioButton) findViewById(selectedId);
            buttonText = radioButton.getText().toString();
            SelectedDeviceName = buttonText;
            // Saves the chosen device label so that setSavedDevice preselects it next time.
            appManager.setAepsDevice(buttonText);
        }

        return true;
    }

    /**
     * First step of the device flow; the RD service reply comes back to onActivityResult under
     * INFO_REQUEST.
     */
    public void getDeviceInfo() {
        try {
            Intent intent = new Intent();
            // A device name containing MIS100V2 uses the iris action; every other device uses the
            // fingerprint action.
            if (SelectedDeviceName.contains("MIS100V2"))
                intent.setAction("in.gov.uidai.rdservice.iris.INFO");
            else
                intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            startActivityForResult(intent, INFO_REQUEST);
        } catch (Exception ex) {
            showSnackBar("Unable to get device info.", mainLayout);
        }
    }

    /**
     * Builds the PidOptions XML for the selected device and starts the capture intent; the PID XML
     * comes back under CAPTURE_REQUEST.
     */
    public void captureRequest() {
        try {
            // In the default options, fType supplies fType and iType supplies iCount, so the
            // default request is one finger and no iris.
            String fType = "2", iType = "0", pType = "0", format = "0",
                    eKeyWalla = "", posType = "UNKNOWN", pidVersion = "2.0", timeout = "10000", env = "P";
            String pidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"" + fType + "\" iCount=\"" + iType + "\" pCount=\"" + pType + "\" format=\"" + format + "\" pidVer=\"" + pidVersion + "\" timeout=\"" + timeout + "\" posh=\"" + posType + "\" env=\"" + env + "\" /><CustOpts><Param name=\"mantrakey\" value=\"" + eKeyWalla + "\" /></CustOpts> </PidOptions>";
            // For a PB510 device the options carry no XML declaration and add an empty wadh
            // attribute, with fCount 1 and pCount 0.
            if (SelectedDeviceName.contains("PB510"))
                pidOptions = "<PidOptions ver=\"1.0\"> <Opts fCount=\"" + 1 + "\" fType=\"" + fType + "\" iCount=\"" + iType + "\" pCount=\"" + 0 + "\" format=\"" + format + "\" pidVer=\"" + pidVersion + "\" timeout=\"" + timeout + "\" posh=\"" + posType + "\" env=\"" + env + "\" wadh=\"" + "" + "\"/><CustOpts><Param name=\"mantrakey\" value=\"" + "" + "\" /></CustOpts> </PidOptions>";
            // This check runs last, so a name containing MIS100V2 always gets the iris options:
            // fCount 0, iCount 1.
            if (SelectedDeviceName.contains("MIS100V2"))
                pidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"" + 0 + "\" fType=\"" + fType + "\" iCount=\"" + 1 + "\" pCount=\"" + 0 + "\" format=\"" + format + "\" pidVer=\"" + pidVersion + "\" timeout=\"" + timeout + "\" posh=\"" + posType + "\" env=\"" + env + "\" /><CustOpts><Param name=\"mantrakey\" value=\"" + "" + "\" /></CustOpts> </PidOptions>";
            Intent intent = new Intent();
            if (SelectedDeviceName.contains("MIS100V2"))
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            else
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            // The options travel in the PID_OPTIONS extra; the launched service reads them from
            // there.
            intent.putExtra(PID_OPTIONS, pidOptions);
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (Exception ex) {
            showSnackBar("Unable to capture request.", mainLayout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            //Get of RdService
            if (requestCode == INFO_REQUEST) {
                // If the user backs out, data is null, so these calls throw and the outer catch
                // shows the info-failure snackbar.
                String DNC = data.getStringExtra("DNC");
                String DNR = data.getStringExtra("DNR");
                String xml = data.getStringExtra(this.DeviceINFO_KEY);
                data.getStringExtra(this.RD_SERVICE_INFO);
                // A DNC extra that is present stops the flow before any parsing, and a DNR extra
                // does the same; in that order, DNC wins when both are present.
                if (DNC != null) {
                    Toast.makeText(this, "Device not connected", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (DNR != null) {
                    Toast.makeText(this, "Device not registered", Toast.LENGTH_SHORT).show();
                    return;
                }
                // If the DEVICE_INFO extra is null, new StringReader throws a NullPointerException
                // inside parseXml; that escapes its catches and lands in the catch below.
                boolean deviceOK = parseXml(xml);
                if (!deviceOK) {
                    Toast.makeText(this, "Device not ready", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this, "Device ready", Toast.LENGTH_SHORT).show();
                // Saves the device info and only then starts the capture, so that the second
                // result can rely on it.
                capturedDeviceInfo = xml;
                captureRequest();
            }
            //Capture Request
            else if (requestCode == CAPTURE_REQUEST) {
                // A missing PID_DATA extra leaves this field null, and the flow still goes on to
                // the location check.
                capturedFingerPrintXML = data.getStringExtra(PID_DATA);
                checkBalanceOrStatement();
            }
        } catch (Exception ex) {
            // The message is chosen by request code, so any failure in either branch gets a
            // message that matches its step.
            showSnackBar(requestCode == INFO_REQUEST ? "Unable to get device info." : "Unable to capture request.", mainLayout);
        }
    }

    /**
     * Returns the verdict from the first DeviceInfo start tag it meets; a document with no such
     * tag, or one that fails to parse, yields false.
     */
    public boolean parseXml(String xml) {
        boolean isDeviceReady = false;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xml));
            int eventType = xpp.getEventType();
            // Walks the events one by one; tags other than DeviceInfo are skipped until
            // END_DOCUMENT.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        name = xpp.getName();
                        if (name.equalsIgnoreCase("DeviceInfo")) {
                            // the device is ready when it reports a non-empty "mc" attribute
                            String mc = xpp.getAttributeValue(null, "mc");
                            if (mc == null || mc.equalsIgnoreCase("")) {
                                isDeviceReady = false;
                            } else {
                                isDeviceReady = true;
                            }

                            return isDeviceReady;
                        }
                        break;
                    default:
                        break;
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isDeviceReady;
    }

    private void checkBalanceOrStatement() {
        // AppManager returning "0,0" is treated as having no location fix, and then no transaction
        // is sent.
        if (appManager.getLatitudeAndLongitude().equals("0,0")) {
            showSnackBar("GPS location not found!", mainLayout);
        } else {
            makeTransaction(capturedDeviceInfo, capturedFingerPrintXML, BankCode, aadhaarCard.getText().toString(), amount.getText().toString().trim(), mobileNumber.getText().toString().trim(), SelectedDeviceName, BankName);
        }
    }

    private void makeTransaction(String deviceInfo, String capturedFingerPrintXML, String BankCode, String aadhaarNumber,
                                 String amount, String mobileNumber, String selectedDeviceName, String bankName) {

        // doInBackground writes the reply into the result field and returns null, so onPostExecute
        // reads the field and not its parameter s.
        AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // On any exception, result becomes the exception's toString, which begins with
                    // its class name; this is how the timeout check below can match
                    // SocketTimeoutException.
                    result = new WebServices(getApplicationContext())
                            .AadhaarPayMantraPost_New(appManager.getUserKey(), appManager.getTPin(),capturedFingerPrintXML, BankCode, aadhaarNumber, amount,
                                    mobileNumber,bankName, selectedDeviceName);
                    Log.e(TAG, " Server Request values "+ BankCode+" ,"+ amount+" ,"+ selectedDeviceName);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from MakeTransaction : " + result);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                // The timeout check comes first; both this dialog and the Error dialog cannot be
                // cancelled, and their OK closes the activity, since the outcome of the
                // transaction is unknown.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                    bingoStatusDialog.setTitle("Information");
                    bingoStatusDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AadhaarPayActivity.this.finish();
                        }
                    });
                    bingoStatusDialog.setCancelable(false);
                    bingoStatusDialog.show(transaction, TAG);
                } else if (result.startsWith("Error")) {
                    BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                    bingoStatusDialog.setTitle("Information");
                    bingoStatusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AadhaarPayActivity.this.finish();
                        }
                    });
                    bingoStatusDialog.setCancelable(false);
                    bingoStatusDialog.show(transaction, TAG);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    /** setting Values from Server here */
                    showDialog(result, bankName, amount);
                    super.onPostExecute(s);
                }
            }
        };
        task.execute();
    }

    /**
     * Parses a reply made of a three-character status code followed by a JSON body, then fills and
     * shows the result dialog; a 123 code opens the retry dialog instead.
     */
    private void showDialog(String response, String bankName, String transactionAmount) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        BingoAepsStatusDialog bingoDialog = new BingoAepsStatusDialog();
        bingoDialog.setBankName(bankName);
        bingoDialog.setAmount(getString(R.string.rupoee) + " " + transactionAmount);
        bingoDialog.setCancelable(false);

        bingoDialog.setPositive("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AadhaarPayActivity.this.finish();
            }
        });

        JSONObject object = null;
        String message = response, status, transID = "";

        try {
            // Skips the three-character code. A reply shorter than 3 characters, or a body that is
            // not JSON, throws here, the exception is swallowed and object stays null.
            object = new JSONObject(response.substring(3));
            if (object.has("balanceamount"))
                bingoDialog.setAvailableBalance(getString(R.string.rupoee) + " " + object.getString("balanceamount"));
            if (object.has("bankrrn"))
                bingoDialog.setBankRrn(object.getString("bankrrn"));
            if (object.has("mobilenumber"))
                bingoDialog.setMobile(object.getString("mobilenumber"));
            if (object.has("transID"))
                transID = object.getString("transID");
        } catch (Exception ignored) {
        }

        // Only the 123 branch sets this to true.
        boolean removAmountFromDeviceAccount = false;
        // Example: "100{\"transID\":\"T1\",\"balanceamount\":\"500\"}" gives status success, a
        // balance line, and a Print button that opens PrintActivity with transID T1.
        if (response.startsWith("100")) {
            myTextToSpeech.Speech("Bingo!! Rs. " + transactionAmount + " has been added to your trading balance.");
            status = "success";
            message = "Transaction: Successful";
            removAmountFromDeviceAccount = false;
            if (object != null && object.has("transID")) {
                final String printTransID = transID;
                bingoDialog.setPrint(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent printIntent = new Intent(AadhaarPayActivity.this, PrintActivity.class);
                        printIntent.putExtra("transID", printTransID);
                        startActivity(printIntent);
                    }
                });
            }
            // Asks the main screen to refresh the balance after a success.
            broadcastMainActivity();
        } else if (response.startsWith("101")) {
            // Example: "101{\"message\":\"Low balance\"}" shows Low balance; with no message key,
            // or no parsed object, it shows "Transaction: failed".
            try {
                message = object.getString("message");
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
                message = "Transaction: failed";
            }
            status = "failure";
            removAmountFromDeviceAccount = false;
        } else if (response.startsWith("123")) {
            // The raw text after the code is the fallback message, and a JSON message replaces it
            // when one can be read.
            message = response.substring(3);
            try {
                message = object.getString("message");
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            status = "failure";
            removAmountFromDeviceAccount = true;
        } else if (response.startsWith("102")) {
            status = "information";
            message = "Transaction Initiated. Please check after some time on your transaction log.";
            broadcastMainActivity();
            removAmountFromDeviceAccount = false;
        } else {
            // For an unrecognised code, message is still the whole raw reply, shown under the
            // title INFORMATION.
            status = "information";
            removAmountFromDeviceAccount = false;
        }
        // The title is the status in upper case, for example SUCCESS or FAILURE.
        bingoDialog.setTitle(status.toUpperCase());
        bingoDialog.setMessage(message);
        // In the retry case the prepared bingoDialog is never shown; showDialogForRetry builds a
        // separate one that carries the same message.
        if (removAmountFromDeviceAccount) {
            showDialogForRetry(message, bankName, transactionAmount);
        } else {
            bingoDialog.show(transaction, TAG);
        }
    }

    /**
     * Unlike the other result dialogs, neither button here closes the activity, so the entered
     * form stays in place for another try.
     */
    private void showDialogForRetry(String message, String bankName, String transactionAmount) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        BingoAepsStatusDialog bingoDialog = new BingoAepsStatusDialog();
        bingoDialog.setBankName(bankName);
        bingoDialog.setAmount(getString(R.string.rupoee) + " " + transactionAmount);
        bingoDialog.setCancelable(false);

        bingoDialog.setNegative("Cancel", view -> bingoDialog.dismiss());
        // performClick reruns isValidInputs and the full device-info and capture sequence, which
        // means the user must scan again.
        bingoDialog.setPositive("Retry", view -> {
            transfer.performClick();
            bingoDialog.dismiss();
        });
        bingoDialog.setTitle("failure");
        bingoDialog.setMessage(message);
        bingoDialog.show(transaction, TAG);
    }

    /**
     * Builds the action from RetailerMainActivity's BroadCastAction field and sends the
     * refreshBalance flag.
     */
    private void broadcastMainActivity() {
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    /**
     * Startup status check; its reply decides whether the form flow continues, the KYC screen
     * opens, or only a status text is shown.
     */
    private void CheckAepsForm() {
        AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext())
                            .CheckForAeps2(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from CheckAepsForm : " + result);
                // Error, the exact TPin and Input replies and COMMERROR are handled before any
                // status matching; status comparisons after this point ignore case.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.startsWith("OLD_") && ((result = result.substring(4)).toLowerCase().equals("correction")
                        || result.toLowerCase().equals("approved"))) {
                    // an "OLD_" prefix is stripped; other statuses fall through to the checks below
                    aepsStatus.setText("Your AEPS form this too old. Please login in Acme web portal."+result);
                } else if (result.toLowerCase().equals("approved")) {

                    // An approved form needs one confirmation, which is sent by changeAepsStatus.
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                    BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                    bingoAlertDialog.setTitle("Form approved successfull");
                    bingoAlertDialog.setMessage("Kindly confirm for aeps service");
                    bingoAlertDialog.setPositive("CONFIRM", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bingoAlertDialog.dismiss();

                            changeAepsStatus();
                        }
                    });
                    bingoAlertDialog.show(transaction, TAG);
                } else if (result.toLowerCase().equals("not applied")) {
                    startActivity(new Intent(AadhaarPayActivity.this, AepsKycActivity.class));
                    finish();
                } else if (result.toLowerCase().equals("correction")) {
                    startActivity(new Intent(AadhaarPayActivity.this, AepsKycActivity.class)
                            .putExtra("TYPE", "correction"));
                    // Both the not-applied and the correction replies send the user to
                    // AepsKycActivity and close this screen; only correction adds TYPE=correction.
                    finish();
                } else if (result.toLowerCase().equals("deducted")) {
                    // Example: "OLD_deducted" loses its prefix in the OLD_ test, fails that
                    // branch, and then matches here, so checkEkyc runs.
                    checkEkyc();
                } else {
                    aepsStatus.setText("Your AEPS form status: " + result);
                }
                // Any other status, including one left after stripping OLD_, is shown as text and
                // the form stays hidden.
                super.onPostExecute(s);
            }
        };
        task.execute();
    }

    /**
     * Sends the confirmation of the approved form; a reply of exactly "1" is shown as a success,
     * and any other text is shown raw under FAILURE.
     */
    private void changeAepsStatus() {
        AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext())
                            .MatmKycUpdateStatus(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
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
                    String type;

                    if (result.equals("1")) {
                        type = "success";
                        result = "Confirmation Done";
                    } else
                        type = "failure";

                    // The dialog cannot be cancelled, and its OK closes the activity whichever way
                    // the confirmation went.
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                    bingoAlertDialog.setTitle(type.toUpperCase());
                    bingoAlertDialog.setMessage(result);
                    bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bingoAlertDialog.dismiss();
                            AadhaarPayActivity.this.finish();
                        }
                    });
                    bingoAlertDialog.setCancelable(false);
                    bingoAlertDialog.show(transaction, TAG);
                    super.onPostExecute(s);
                }
            }
        };
        task.execute();
    }

    /**
     * The last startup step, reached only from a "deducted" form status.
     */
    private void checkEkyc() {
        AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext())
                            .ekyc_CheckKyc(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from checkEkyc : " + result);
                // This handler has no Invalid TPin branch, so that reply reaches the final else
                // and appears as a snackbar.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    showSnackBar("Getting response too late! Please try after sometime.", mainLayout);
                } else if (result.startsWith("Error")) {
                    showSnackBar("Communication Error, Please try again later.", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    // Only a reply of exactly "1" hides the status layout and shows the form,
                    // which is the one way the transfer inputs appear.
                    if (result.equals("1")) {
                        aepsStatusLayout.setVisibility(View.GONE);
                        aepsFormLayout.setVisibility(View.VISIBLE);
                    } else if (result.startsWith("000")) {
                        // A reply starting with 000 is forwarded whole as NameArray to
                        // AepsEkycActivity, and this screen closes.
                        startActivity(new Intent(AadhaarPayActivity.this, AepsEkycActivity.class)
                                .putExtra("NameArray", result));
                        finish();
                    } else
                        showSnackBar(result, mainLayout);
                    super.onPostExecute(s);
                }
            }
        };
        task.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the same broadcast action as broadcastMainActivity but with the openBankitAeps flag.
     */
    private void broadcastMainActivityToOpenBankit() {
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "openBankitAeps");
        sendBroadcast(intent);
    }
}
