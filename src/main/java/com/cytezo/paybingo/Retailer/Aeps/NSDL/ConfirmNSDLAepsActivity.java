/*
 * Confirms and submits a biometric cash withdrawal for the bank, Aadhaar number, mobile number and
 * capture device passed in by the launching intent. A confirm tap checks the network, the amount,
 * and either the stored TPin or the phone's biometric prompt. It then calls getDeviceInfo, which
 * asks the RD service app for device info. onActivityResult checks that reply and calls
 * captureRequest, whose reply carries the PID XML that makeTransaction posts on a background task.
 * The server reply is sorted by text markers and a three-character status prefix, ending in a
 * status dialog, a retry dialog or a snackbar. capturedDeviceInfo carries state between the two RD
 * replies.
 */
package com.cytezo.paybingo.Retailer.Aeps.NSDL;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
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

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ConfirmNSDLAepsActivity extends MyAppCompatActivity implements BiometricCallback {

    private final String TAG = "ConfirmNSDLAepsActivity ";

    /**
     * Summary views filled once from the intent extras; dialog_amount is the one value the user
     * types here besides the TPin, and it is reread at capture time.
     */
    private TextView dialog_aadhaar, dialog_mobile, dialog_device, dialog_bank, dialog_balance;
    private EditText dialog_amount;
    private RelativeLayout tpinLayout;
    private LinearLayout mainLayout;
    /**
     * The four single-digit TPin boxes, collected in order into editViewArray so OtpListner can
     * read them as one string.
     */
    private EditText tPin1, tPin2, tPin3, tPin4;
    private TextView tPinHint;
    private ArrayList<EditText> editViewArray;
    /**
     * Its getText() is compared as a whole against the stored TPin; an empty string means no
     * digits were entered.
     */
    private OtpListner otpListner;
    private MyTextToSpeech myTextToSpeech;
    private AppManager appManager;
    private LoadingDialog loadingDialog;

    /**
     * Copied from the intent in onCreate and reused unchanged for the capture choice and the
     * server request.
     */
    private String BankNo, Aadhaar, BankName, RemitterNumber, DeviceName;
    private Button cancel, confirm;

    /**
     * Request codes that let onActivityResult tell the device-info reply from the capture reply.
     */
    private final int INFO_REQUEST = 0;
    private final int CAPTURE_REQUEST = 1;

    /**
     * Intent extra keys for the RD service: DEVICE_INFO and RDService are read from the info
     * reply, PID_OPTIONS is sent with the capture request, and PID_DATA is read from the capture
     * reply.
     */
    private final String DeviceINFO_KEY = "DEVICE_INFO";
    private final String RD_SERVICE_INFO = "RDService";
    private final String PID_DATA = "PID_DATA";
    private final String PID_OPTIONS = "PID_OPTIONS";

    /**
     * Set only after the device info passes parseXml, so a capture reply is always paired with the
     * last accepted device info.
     */
    private String capturedDeviceInfo = "";
    private String capturedFingerPrintXML = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_nsdlaeps;
    }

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

        // The "Balance" extra acts only as a presence check; its value is never read, and the
        // balance view is set to "0" below. finish() only schedules closing, so the rest of
        // onCreate still runs.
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

        cancel.setOnClickListener(view -> {
            finish();
        });

        // Checks run in order (network, non-blank amount, then TPin or biometrics), and only the
        // first failing one is reported.
        confirm.setOnClickListener(view -> {

            if (!appManager.isNetworkAvailable()) {
                showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            } else if (dialog_amount.getText().toString().trim().length() < 1) {
                showSnackBar("Please enter amount.", mainLayout);
            } else {
                // Without biometrics, the typed TPin must exactly equal the TPin kept by
                // AppManager before the device step starts.
                if (!isBiometricEnabled()) {
                    if (otpListner.getText().equals("")) {
                        showSnackBar(getString(R.string.enter_tpin), mainLayout);
                    } else {
                        if (otpListner.getText().equals(appManager.getTPin())) {
                            getDeviceInfo();
                        } else {
                            showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                        }
                    }
                } else {
                    // With biometrics, the device step starts only from
                    // onAuthenticationSuccessful.
                    openBiometricDialog();
                }
            }
        });

        // The TPin boxes are hidden when biometrics replace them, so the click handler never reads
        // them on that path.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. An OK result from the 2FA screen resumes the normal flow at
     * getDeviceInfo; any other result does nothing.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    getDeviceInfo();
                }
            });

    /**
     * Opens the 2FA screen flagged for cash 2FA; its outcome arrives in mStartForResult.
     */
    private void readyFor2FA() {
        Intent intent = new Intent(this, Aeps2FAActivity.class);
        intent.putExtra("API", "NSDL");
        intent.putExtra("IsCash2FA", true);
        mStartForResult.launch(intent);
    }

    /**
     * Picks the iris INFO action when the device name contains the iris marker and the fingerprint
     * INFO action otherwise. If no installed app handles the action, startActivityForResult throws
     * and the snackbar is shown instead.
     */
    public void getDeviceInfo() {
        try {
            Intent intent = new Intent();
            if (DeviceName.contains("MIS100V2"))
                intent.setAction("in.gov.uidai.rdservice.iris.INFO");
            else
                intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            startActivityForResult(intent, INFO_REQUEST);
        } catch (Exception ex) {
            showSnackBar("Unable to get device info.", mainLayout);
        }
    }

    /**
     * Builds the PID options for the capture. The default asks for one finger (fCount 1, iCount
     * 0). The second name marker keeps the same options without the XML declaration and with an
     * empty wadh attribute. The iris marker is checked last, so it overrides both with iCount 1
     * and no finger count.
     */
    public void captureRequest() {
        try {
            String pidOption = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            if (DeviceName.contains("PB510")) {
                pidOption = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }
            if (DeviceName.contains("MIS100V2"))
                pidOption = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";

            Intent intent = new Intent();
            if (DeviceName.contains("MIS100V2"))
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            else
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            // The options travel as a string extra; the RD app returns the captured PID block
            // under PID_DATA in onActivityResult.
            intent.putExtra(PID_OPTIONS, pidOption);
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (Exception ex) {
            showSnackBar("Unable to capture request.", mainLayout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            String strDeviceInfo = "", strRDServiceInfo = "";
            String dnc, dnr;
            if (requestCode == INFO_REQUEST) {

                dnc = data.getStringExtra("DNC");
                dnr = data.getStringExtra("DNR");

                strDeviceInfo = data.getStringExtra(DeviceINFO_KEY);
                strRDServiceInfo = data.getStringExtra(RD_SERVICE_INFO);

                // DNC and DNR are treated as flags: any non-null value stops the flow before
                // capture, whatever its text.
                if (dnc != null) {
                    // device not connected
                    Toast.makeText(this, "Device not connected", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dnr != null) {
                    // device not registered
                    Toast.makeText(this, "Device not registered", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Capture proceeds only when the device info holds a DeviceInfo tag with a
                // non-empty mc attribute.
                if (parseXml(strDeviceInfo)) {
                    Toast.makeText(this, "Device ready", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Device not ready", Toast.LENGTH_SHORT).show();
                    return;
                }
                String ds = "strDeviceInfo " + strDeviceInfo + " -- ";
                String rs = "strRDServiceInfo " + strRDServiceInfo;

                // Stored before captureRequest so the later capture reply can be sent together
                // with this device info.
                capturedDeviceInfo = strDeviceInfo;
                captureRequest();

            } else if (requestCode == CAPTURE_REQUEST) {

                // The amount is read from the field now, not when confirm was tapped, so edits
                // made during capture take effect.
                capturedFingerPrintXML = data.getStringExtra(PID_DATA);
                makeTransaction(capturedDeviceInfo, capturedFingerPrintXML, BankNo, Aadhaar, dialog_amount.getText().toString().trim(), RemitterNumber, DeviceName, BankName);
            }
        } catch (Exception e) {
            showSnackBar("Unable to read device response.", mainLayout);
        }
    }

    /**
     * Walks parser events only until the first DeviceInfo start tag and answers from its mc
     * attribute. For example, <DeviceInfo mc="abc"/> gives true, <DeviceInfo mc=""/> gives false,
     * and a document with no DeviceInfo tag or a parse error also gives false.
     */
    public boolean parseXml(String pXmlString) {
        boolean res = false;
        try {
            XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
            xmlFactoryObject.setNamespaceAware(true);
            XmlPullParser myParser = xmlFactoryObject.newPullParser();
            myParser.setInput(new StringReader(pXmlString));
            int event = myParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String name = myParser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        // getName is only used on START_TAG events here, where it is non-null; tag
                        // matching ignores case.
                        if (name.equalsIgnoreCase("DeviceInfo")) {
                            // With a namespace-aware parser, a null namespace matches an mc
                            // attribute written without a prefix.
                            String mc = myParser.getAttributeValue(null, "mc");
                            if (mc != null && !mc.equalsIgnoreCase("")) {
                                res = true;
                            } else {
                                res = false;
                            }
                            return res;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = myParser.next();
            }
            return res;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Runs the withdrawal request off the main thread. doInBackground keeps the server text in the
     * result field and returns null, and onPostExecute reads that field rather than its argument.
     */
    private void makeTransaction(String deviceInfo, String capturedFingerPrintXML, String bankNo, String aadhaar, String amount, String remitterNumber, String deviceName, String bankName) {
        new AsyncTask<String, Integer, String>() {
            String result;
            // Stay "0" unless AppManager holds a "lat,long" pair; for example, "12.9,77.5" gives
            // Latitude "12.9" and Longitude "77.5".
            String Latitude = "0", Longitude = "0";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext())
                            .MantraPostCashWithdrawal_NSDL_New(appManager.getUserKey(), appManager.getTPin(), capturedFingerPrintXML, bankNo, aadhaar, amount, remitterNumber, bankName + "_SEP_" + deviceName, Latitude, Longitude);
                    // The user key and TPin are logged as asterisks; only the amount and device
                    // name appear in clear text.
                    Log.e(TAG, " Server Request values " + "****" + " ," + "****" + " ," + amount + " ," + deviceName);
                } catch (Exception e) {
                    // Exceptions become their toString text, so a socket timeout arrives as text
                    // containing "SocketTimeoutException" and matches the first check in
                    // onPostExecute.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String aVoid) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from MakeTransaction : " + result);
                // Timeouts are checked before the "Error" prefix. Both outcomes leave the
                // transaction state unknown, so the dialog asks the user to check the log and
                // closes the screen on OK.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                    bingoStatusDialog.setTitle("Information");
                    bingoStatusDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    bingoStatusDialog.setCancelable(false);
                    bingoStatusDialog.show(getSupportFragmentManager(), null);
                } else if (result.startsWith("Error")) {
                    BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                    bingoStatusDialog.setTitle("Information");
                    bingoStatusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    bingoStatusDialog.setCancelable(false);
                    bingoStatusDialog.show(getSupportFragmentManager(), null);
                } else if (result.equals("Invalid TPin"))
                    showSnackBar("Invalid TPin!", mainLayout);
                else if (result.equals("Invalid Input"))
                    showSnackBar("Invalid Input", mainLayout);
                else if (result.startsWith("COMMERROR"))
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                else {
                    // Every remaining reply is treated as a coded status and is handled by
                    // showDialog.
                    showDialog(result, bankName, amount);
                    super.onPostExecute(aVoid);
                }
            }
        }.execute();
    }

    /**
     * Reads the first three characters of the reply as the status code and the rest as a JSON body
     * or a message. For example, "100{\"transID\":\"T1\"}" gives code 100 and transID T1.
     */
    private void showDialog(String result, String bankName, String amount) {
        String status = result;
        BingoAepsStatusDialog statusDialog = new BingoAepsStatusDialog();
        statusDialog.setBankName(bankName);
        statusDialog.setAmount(getString(R.string.rupoee) + " " + amount);
        boolean retry = false;
        statusDialog.setCancelable(false);
        String transId = "";
        JSONObject jsonObject = null;
        try {
            // Bodies that are not JSON, such as plain failure text, throw here and are silently
            // ignored, leaving the balance, RRN and transID unset.
            jsonObject = new JSONObject(result.substring(3));
            if (jsonObject.has("balanceamount"))
                statusDialog.setAvailableBalance(getString(R.string.rupoee) + " " + jsonObject.getString("balanceamount"));
            if (jsonObject.has("bankrrn"))
                statusDialog.setBankRrn(jsonObject.getString("bankrrn"));
            if (jsonObject.has("transID")) {
                transId = jsonObject.getString("transID");
            }
        } catch (Exception ex) {

        }
        String title;
        // On success, the amount is announced by speech, printing is offered only when a transID
        // came back, and the main screen is told to refresh its balance.
        if (result.startsWith("100")) // Success
        {
            myTextToSpeech.Speech("Bingo!! Rs. " + amount + " has been added to your trading balance.");
            if (jsonObject != null && jsonObject.has("transID")) {
                String finalTransId = transId;
                statusDialog.setPrint(view -> {
                    Intent printIntent = new Intent(this, PrintActivity.class);
                    printIntent.putExtra("transID", finalTransId);
                    startActivity(printIntent);
                });
            }
            broadcastMainActivity();
            title = "success";
            status = "Transaction: Successful";
        }// Transaction Failed
        else if (result.startsWith("101")) {
            status = result.substring(3);
            title = "failure";
        } else if (result.startsWith("102")) {
            status = result.substring(3);
            broadcastMainActivity();
            title = "information";
        } else if (result.startsWith("123")) {
            status = result.substring(3);
            retry = true;
            title = "failure";
        } else // Default
        {
            title = "information";
        }

        // For every outcome except 101, OK restarts the AEPS screen by broadcast and closes this
        // one.
        statusDialog.setPositive("OK", view -> {
            statusDialog.dismiss();
            if (!result.startsWith("101")) {
                broadcastAepsActivity();
                finish();
            }
        });
        statusDialog.setTitle(title.toUpperCase());
        statusDialog.setMessage(status);
        if (retry) {
            showDialogForRetry(status, bankName, amount);
        } else {
            statusDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Retry replays the confirm button, so the whole check, device-info and capture sequence runs
     * again with the current amount and TPin. Cancel only closes the dialog.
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
            confirm.performClick();
            statusDialog.dismiss();
        });
        statusDialog.setTitle("failure");
        statusDialog.setMessage(message);
        statusDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * The action string is read from a fresh RetailerMainActivity instance's BroadCastAction
     * field, and the "refreshBalance" flag is sent with it.
     */
    private void broadcastMainActivity() {
        Intent balanceTrgIntent = new Intent(new RetailerMainActivity().BroadCastAction);
        balanceTrgIntent.putExtra("flag", "refreshBalance");
        sendBroadcast(balanceTrgIntent);
    }

    /**
     * Sends the "restart" flag on the action string read from a new NSDLAepsActivity instance.
     */
    private void broadcastAepsActivity() {
        Intent balanceTrgIntent = new Intent(new NSDLAepsActivity().BroadCastAction);
        balanceTrgIntent.putExtra("flag", "restart");
        sendBroadcast(balanceTrgIntent);
    }

    /**
     * The result arrives through this class's BiometricCallback methods, and only
     * onAuthenticationSuccessful continues the flow.
     */
    private void openBiometricDialog() {
        new BiometricManager.BiometricBuilder(this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build().authenticate(this);
    }

    @Override
    public void onSdkVersionNotSupported() {
        Log.e(TAG, "onSdkVersionNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: ");
    }

    /**
     * The error dialog tells the user to enrol a fingerprint in the phone's security settings.
     */
    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");
        showErrorDialog("Fingerprint not available.", "Please enable biometrics lock and add at least one finger. " +
                "To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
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

    /**
     * A rejected finger shows an error dialog; the prompt must be opened again with the confirm
     * button.
     */
    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: ");
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    /**
     * Cancel, help and error callbacks only log, so they leave the screen waiting for another
     * confirm tap.
     */
    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    /**
     * Successful phone biometrics stand in for the TPin check and start the RD device-info
     * request.
     */
    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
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
