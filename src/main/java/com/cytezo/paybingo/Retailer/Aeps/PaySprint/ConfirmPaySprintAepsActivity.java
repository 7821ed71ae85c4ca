/*
 * Runs a cash withdrawal on the PaySprint AEPS path. It shows the Aadhaar, mobile, device and bank
 * values passed in by the caller. On Confirm it checks the network and the amount, then verifies
 * the user with either the stored TPIN or the phone's biometric prompt. After that it asks the
 * external biometric capture app for device info and then for a finger capture (iris for
 * MIS100V2); both answers come back through onActivityResult. The captured PID XML, the amount and
 * the location are sent to the server, and the reply string decides which snackbar or status
 * dialog appears.
 */
package com.cytezo.paybingo.Retailer.Aeps.PaySprint;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.PrintActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.Aeps.Aeps2FAActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAepsStatusDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.MyTextToSpeech;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Keeps the transaction inputs from the launching intent in fields, so each step of the
 * device-info, capture and submit chain can still reach them after the external apps return.
 */
public class ConfirmPaySprintAepsActivity extends MyAppCompatActivity implements BiometricCallback {

    private final String TAG = "ConfirmPaySprintAepsActivity ";

    /**
     * Read-only summary of the transaction; the balance view is always set to "0" here.
     */
    private TextView dialog_aadhaar, dialog_mobile, dialog_device, dialog_bank, dialog_balance;
    /**
     * Read again when the capture result arrives, so the amount submitted is whatever the field
     * holds at that moment, not when Confirm was tapped.
     */
    private EditText dialog_amount;
    private LinearLayout mainLayout;
    private String Aadhaar;
    private String BankNo;
    private String BankName;
    /**
     * Matched by substring: any name containing "MIS100V2" switches both the INFO and CAPTURE
     * intents to iris, and "PB510" picks its own capture options.
     */
    private String DeviceName;

    private Button cancel, confirm;
    private String RemitterNumber;

    private AppManager appManager;
    private MyTextToSpeech myTextToSpeech;
    private LoadingDialog loadingDialog;

    // TPIN entry
    private RelativeLayout tpinLayout;
    private EditText tPin1, tPin2, tPin3, tPin4;
    private OtpListner otpListner;
    private TextView tPinHint;
    /**
     * The four TPIN boxes in entry order; OtpListner joins their digits into the text compared
     * against the stored TPIN.
     */
    private ArrayList<EditText> editViewArray;

    /**
     * The two request codes tell the device-info reply apart from the capture reply in
     * onActivityResult.
     */
    private final int INFO_REQUEST = 0;
    private final int CAPTURE_REQUEST = 1;
    private final String DeviceINFO_KEY = "DEVICE_INFO";
    private final String RD_SERVICE_INFO = "RDService";
    private final String PID_DATA = "PID_DATA";
    private final String PID_OPTIONS = "PID_OPTIONS";
    /**
     * Set only after the device reports ready, and kept so the later capture step can hand it to
     * makeTransaction.
     */
    private String capturedDeviceInfo = "";
    private String capturedFingerPrintXML = "";

    /**
     * Stays empty unless the 2FA activity returns a reference; it is sent with every transaction
     * either way.
     */
    private String bioAuthReferenceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialog_aadhaar = findViewById(R.id.dialog_aadhaar);
        dialog_mobile = findViewById(R.id.dialog_mobile);
        dialog_device = findViewById(R.id.dialog_device_type);
        dialog_bank = findViewById(R.id.dialog_bank);
        dialog_balance = findViewById(R.id.dialog_balance);
        dialog_amount = findViewById(R.id.dialog_amount);

        mainLayout = findViewById(R.id.mainLayout);
        tpinLayout = findViewById(R.id.relativeLayout6);

        tPin1 = findViewById(R.id.tPin1);
        tPin2 = findViewById(R.id.tPin2);
        tPin3 = findViewById(R.id.tPin3);
        tPin4 = findViewById(R.id.tPin4);
        tPinHint = findViewById(R.id.tPinHint);

        cancel = findViewById(R.id.cancel_btn);
        confirm = findViewById(R.id.confirm_btn);

        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);
        otpListner = new OtpListner(this, tPinHint, editViewArray);

        myTextToSpeech = new MyTextToSpeech(this);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        // Only the presence of the "Balance" extra is tested, as the sign that the other extras
        // were supplied; its value is never read.
        if (getIntent().getStringExtra("Balance") != null) {
            BankNo = getIntent().getStringExtra("BankNo");
            Aadhaar = getIntent().getStringExtra("Aadhaar");
            BankName = getIntent().getStringExtra("BankName");
            RemitterNumber = getIntent().getStringExtra("RemitterNumber");
            DeviceName = getIntent().getStringExtra("DeviceName");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }
        dialog_aadhaar.setText(Aadhaar);
        dialog_mobile.setText(RemitterNumber);
        dialog_device.setText(DeviceName);
        dialog_bank.setText(BankName);
        dialog_balance.setText("0");
        cancel.setOnClickListener(v -> {
            finish();
        });
        confirm.setOnClickListener(v -> {
            // Checks run in this order: network, non-blank amount, then user verification. The
            // device is contacted only after all three pass.
            if (!appManager.isNetworkAvailable()) {
                showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                return;
            }
            if (dialog_amount.getText().toString().trim().length() < 1) {
                showSnackBar("Please enter amount.", mainLayout);
                return;
            }

            if (!isBiometricEnabled()) {
                // Empty TPIN asks for entry, a match with the stored TPIN starts the device chain,
                // and anything else shows an invalid TPIN message.
                if (otpListner.getText().equals("")) {
                    showSnackBar(getString(R.string.enter_tpin), mainLayout);
                    return;
                } else if (otpListner.getText().equals(appManager.getTPin())) {
                    getDeviceInfo();
                } else {
                    showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                }
            } else {
                openBiometricDialog();
            }
        });
        // In biometric mode Confirm never reads the TPIN boxes, so they are hidden.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }
    }

    // Bio2FA
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only RESULT_OK continues to the device chain; a cancelled 2FA leaves the screen
                // as it is.
                if (result.getResultCode() == RESULT_OK) {
                    bioAuthReferenceId = result.getData().getStringExtra("bioAuthReferenceId");
                    getDeviceInfo();
                }
            }
    );

    /**
     * Opens the 2FA screen with the API name and the cash flag; its answer is handled by
     * mStartForResult above.
     */
    private void readyFor2FA() {
        Intent i = new Intent(this, Aeps2FAActivity.class);
        i.putExtra("API", "PAYSPRINT");
        i.putExtra("IsCash2FA", true);
        mStartForResult.launch(i);
    }

    /**
     * First step of the capture chain: the RD service answers with INFO_REQUEST. If no installed
     * app handles the action, the launch throws and a snackbar is shown instead.
     */
    public void getDeviceInfo() {
        try {
            Intent intent = new Intent();
            if (DeviceName.contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.INFO");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            }
            startActivityForResult(intent, INFO_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to get device info.", mainLayout);
        }
    }

    /**
     * Second step, reached only after the device reports ready. The default options ask for one
     * finger. The PB510 variant drops the XML declaration and adds an empty wadh. The MIS100V2
     * variant asks for one iris (iCount="1") and has no finger count.
     */
    public void captureRequest() {
        try {
            String PidOption = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            if (DeviceName.contains("PB510"))
                PidOption = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            // This check comes after the PB510 one, so a name containing both strings ends up with
            // the iris options.
            if (DeviceName.contains("MIS100V2")) {
                PidOption = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }
            Intent intent = new Intent();
            if (DeviceName.contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            }
            intent.putExtra(PID_OPTIONS, PidOption);
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to capture request.", mainLayout);
        }
    }

    /**
     * Both external replies arrive here. Any exception while reading their extras is caught and
     * shown as a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == INFO_REQUEST) {
                String strDeviceNotConnected = data.getStringExtra("DNC");
                String strDeviceNotRegistered = data.getStringExtra("DNR");
                String strDeviceInfo = data.getStringExtra(DeviceINFO_KEY);
                String strRDServiceInfo = data.getStringExtra(RD_SERVICE_INFO);
                // Order matters: a not-connected flag wins over not-registered, and the device
                // must also carry a non-empty mc attribute before capture starts.
                if (strDeviceNotConnected != null) {
                    Toast.makeText(this, "Device not connected", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (strDeviceNotRegistered != null) {
                    Toast.makeText(this, "Device not registered", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!parseXml(strDeviceInfo)) {
                    Toast.makeText(this, "Device not ready", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this, "Device ready", Toast.LENGTH_SHORT).show();
                capturedDeviceInfo = strDeviceInfo;
                captureRequest();
            } else if (requestCode == CAPTURE_REQUEST) {
                String strPidData = data.getStringExtra(PID_DATA);
                // resultCode is checked only for the capture. The capture fails if it was not OK,
                // if the PID extra is missing, or if Resp's errCode is not "0".
                if (resultCode != RESULT_OK || strPidData == null || !isPidSuccess(strPidData)) {
                    Toast.makeText(this, "Capture failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                capturedFingerPrintXML = strPidData;
                // Last step of the chain; all transaction fields come from this activity's state
                // at this point.
                makeTransaction(capturedDeviceInfo, strPidData, BankNo, Aadhaar, dialog_amount.getText().toString().trim(), RemitterNumber, DeviceName, BankName);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Unable to read device response", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Walks the parser events up to the first DeviceInfo start tag and stops there. It returns
     * true only if that tag has a non-empty mc attribute, so <DeviceInfo mc=""> gives false. Parse
     * errors and input without the tag also give false.
     */
    public boolean parseXml(String xmlString) {

        boolean isReady = false;
        try {
            final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);

            final XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xmlString));

            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (xpp.getName().equalsIgnoreCase("DeviceInfo")) {
                        String value = xpp.getAttributeValue(null, "mc");
                        if (value != null && !value.equalsIgnoreCase(""))
                            isReady = true;
                        break;
                    }
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return isReady;

    }

    /**
     * Looks only at the first Resp tag: errCode="0" gives true, errCode="720" gives false. No Resp
     * tag or a parse error also gives false.
     */
    private boolean isPidSuccess(String xmlString) {
        try {
            final XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
            xpp.setInput(new StringReader(xmlString));
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("Resp")) {
                    return "0".equals(xpp.getAttributeValue(null, "errCode"));
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected int getLayoutResourceId() {
        // The layout must supply every view id looked up in onCreate.
        return R.layout.activity_confirm_nsdlaeps;
    }

    /**
     * Submits the withdrawal through MyAsyncTask's three callbacks. PreProcess shows the loader
     * and reads the location, DoOnBackground returns the server reply or the exception text, and
     * PostProcess sorts that text into outcomes.
     */
    private void makeTransaction(String deviceInfo, String xml, String BankNo, String Aadhaar, String Amount, String RemitterNumber, String DeviceName, String BankName) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            // Stays "0" when no location is stored.
            String Latitude = "0";
            String Longitude = "0";

            @Override
            public void PreProcess() {
                loadingDialog.show();
                // The stored value is "lat,lng"; for example "12.97,77.59" gives Latitude "12.97"
                // and Longitude "77.59".
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
            }

            @Override
            public String DoOnBackground() {

                try {
                    WebServices ws = new WebServices(getApplicationContext());
                    // The transaction type is fixed to "Cash Withdrawal" and the TPIN comes from
                    // storage, even in biometric mode.
                    String Response = ws.paysprint_DoAepsTxn1(appManager.getUserKey(), appManager.getTPin(), BankNo,
                            Aadhaar, Amount, RemitterNumber, "Cash Withdrawal", Latitude, Longitude, DeviceName, BankName, xml,bioAuthReferenceId);

                    return Response;
                } catch (Exception e) {
                    // Returning the exception text lets PostProcess recognise timeouts by matching
                    // "SocketTimeoutException" or "timed out".
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from MakeTransaction : " + result);
                // After a timeout the outcome is unknown, so the user is told to check the log. OK
                // closes the screen, and the dialog cannot be dismissed any other way.
                if (result.contains("SocketTimeoutException")
                        || result.contains("timed out")) {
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
                    statusDialog.show(getSupportFragmentManager(),null);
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
                    statusDialog.show(getSupportFragmentManager(),null);
                } else {
                    // These exact replies keep the screen open with a snackbar so the user can
                    // correct the input.
                    if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);
                    } else {
                        if (result.startsWith("COMMERROR")) {
                            showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        } else {
                            showDialog(result,BankName,Amount);
                        }
                    }
                }
            }
        }).execute();
    }

    /**
     * The first three characters of the reply are a status code and the rest is the payload. The
     * dialog is not cancelable, so the user must press a button.
     */
    private void showDialog(String message, String bankName, String amount) {
        BingoAepsStatusDialog statusDialog = new BingoAepsStatusDialog();
        statusDialog.setBankName(bankName);
        statusDialog.setAmount(getString(R.string.rupoee) + " " + amount);
        boolean isRetry = false;
        statusDialog.setCancelable(false);
        String type;
        String resMsg = "";
        // "100" means success and the payload is JSON, e.g. "100{...}" parses into
        // PaySprintAEPSClass for the balance, RRN and transID.
        if (message.startsWith("100")) {
            type = "success";
            resMsg = "Transaction: Successful";
            message = message.substring(3);
            Gson gson = new Gson();
            PaySprintAEPSClass txnModel = gson.fromJson(message, PaySprintAEPSClass.class);
            statusDialog.setAvailableBalance(getString(R.string.rupoee) + " " + txnModel.bankBalance);
            statusDialog.setBankRrn(txnModel.operatorID);
            String txnId = txnModel.transID;
            myTextToSpeech.Speech("Bingo!! Rs. " + amount + " has been added to your trading balance.");
            // Print opens PrintActivity with this transaction's transID.
            statusDialog.setPrint(v -> {
                Intent intent = new Intent(ConfirmPaySprintAepsActivity.this, PrintActivity.class);
                intent.putExtra("transID", txnId);
                startActivity(intent);
            });
            broadcastMainActivity();
        } else if (message.startsWith("101")) {
            type = "failure";
            resMsg = message.substring(3);
        } else if (message.startsWith("102")) {
            type = "information";
            resMsg = message.substring(3);
            broadcastMainActivity();
        } else if (message.startsWith("123")) {
            type = "failure";
            resMsg = message.substring(3);
            isRetry = true;
        } else {
            type = "information";
            resMsg = message;
        }
        // Effectively-final copy for the lambda. For "100" it is already the stripped JSON, so it
        // does not start with "101".
        String finalMessage = message;
        statusDialog.setPositive("OK", v -> {
            statusDialog.dismiss();
            // Every code except "101" tells the AEPS screen to restart and closes this one; on
            // "101" the user stays to try again.
            if (!finalMessage.startsWith("101")) {
                broadcastAepsActivity();
                finish();
            }
        });
        statusDialog.setTitle(type.toUpperCase());
        statusDialog.setMessage(resMsg);
        // On "123" the dialog built above is never shown; only the retry dialog appears.
        if (isRetry) {
            showDialogForRetry(resMsg, bankName, amount);
        } else {
            statusDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Not cancelable; Cancel only closes the dialog and leaves the form as it was.
     */
    private void showDialogForRetry(String resMsg,String bankName, String amount) {
        BingoAepsStatusDialog statusDialog = new BingoAepsStatusDialog();
        statusDialog.setBankName(bankName);
        statusDialog.setAmount(getString(R.string.rupoee) + " " + amount);
        statusDialog.setCancelable(false);
        statusDialog.setNegative("Cancel", v -> statusDialog.dismiss());
        statusDialog.setPositive("Retry", v -> {
            // Re-runs the whole Confirm path, including network, amount, TPIN or biometric checks,
            // and a fresh device-info and capture chain.
            confirm.performClick();
            statusDialog.dismiss();
        });
        statusDialog.setTitle("failure");
        statusDialog.setMessage(resMsg);
        statusDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Asks RetailerMainActivity, through its broadcast action, to reload the balance.
     */
    private void broadcastMainActivity() {
        RetailerMainActivity rmainActivity = new RetailerMainActivity();
        Intent intent = new Intent(rmainActivity.BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    /**
     * Asks PaySprintAepsActivity, through its broadcast action, to restart after a finished
     * transaction.
     */
    private void broadcastAepsActivity() {
        PaySprintAepsActivity passprintAepsActivity = new PaySprintAepsActivity();
        Intent intent = new Intent(passprintAepsActivity.BroadCastAction);
        intent.putExtra("flag", "restart");
        sendBroadcast(intent);
    }

    // Biometric Authentication
    private void openBiometricDialog() {
        // The outcome returns through this activity's BiometricCallback methods below.
        BiometricManager mBiometricManager = new BiometricManager.BiometricBuilder(ConfirmPaySprintAepsActivity.this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build();
        mBiometricManager.authenticate(ConfirmPaySprintAepsActivity.this);
    }

    @Override
    public void onSdkVersionNotSupported() {
        Log.e(TAG, "onSdkVersionNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");
        // Covers a phone with no biometric lock or no enrolled finger; the transaction does not
        // continue.
        showErrorDialog("Fingerprint not available.", "Please enable biometrics lock and add at least one finger. To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: ");
        showErrorDialog("Permission not granted.", "Please give the permission of Biometric/Fingerprint for this app on App settings");
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: " + error);
        showErrorDialog("Error.", error);
    }

    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: ");
        // A failed match shows an error and stops; the user must tap Confirm again.
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        // Cancelling only logs, so the form stays as it was.
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // The only callback that moves on to the external device chain.
        getDeviceInfo();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
    }
}
