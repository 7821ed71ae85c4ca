/*
 * Runs one cash withdrawal from the confirm screen to the result dialog. The confirm button checks
 * network and amount, then checks either the four-digit TPin against the stored one or a phone
 * biometric prompt. The RD service is then asked for device info; if the device is ready, it is
 * asked to capture a fingerprint or iris. The captured PID data, the card details from the
 * launching intent and the location go to a web service. Its text reply picks a status dialog,
 * balance-refresh broadcasts and whether the screen closes. DeviceName picks the iris or
 * fingerprint path at each RD step.
 */
package com.cytezo.paybingo.Retailer.Aeps.iServeU;

import android.app.Activity;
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

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Acts as the BiometricCallback for its own prompt, so a successful phone fingerprint leads
 * straight into the RD service device-info step.
 */
public class ConfirmiServeUAepsActivity extends MyAppCompatActivity implements BiometricCallback {
    private final String TAG = "ConfirmiServeUAepsActivity ";
    /**
     * Request codes that onActivityResult uses to tell the device-info reply from the capture
     * reply.
     */
    private final int INFO_REQUEST = 0, CAPTURE_REQUEST = 1;
    /**
     * Intent extra keys read from the RD service device-info reply.
     */
    private final String DeviceINFO_KEY = "DEVICE_INFO", RD_SERVICE_INFO = "RDService";
    /**
     * PID_OPTIONS is the extra sent with the capture request and PID_DATA is the extra holding the
     * captured XML in the reply.
     */
    private final String PID_DATA = "PID_DATA", PID_OPTIONS = "PID_OPTIONS";
    /**
     * capturedDeviceInfo is set when the info reply passes parseXml and kept until the capture
     * reply arrives. Both start empty.
     */
    private String capturedDeviceInfo = "", capturedFingerPrintXML = "";
    private LinearLayout mainLayout;
    private TextView dialog_aadhaar, dialog_mobile, dialog_device, dialog_bank, dialog_balance;
    private EditText dialog_amount, tPin1, tPin2, tPin3, tPin4;
    private Button cancel, confirm;
    /**
     * Copied from the launching intent in onCreate. getDeviceInfo and captureRequest call contains
     * on DeviceName, so it must be set before either runs.
     */
    private String BankNo, Aadhaar, BankName, RemitterNumber, DeviceName;
    private TextView tPinHint;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    /**
     * The four TPin boxes in on-screen order, handed to OtpListner, which reads them back as one
     * string through getText.
     */
    private ArrayList<EditText> editViewArray;
    private OtpListner otpListner;
    private MyTextToSpeech myTextToSpeech;
    private RelativeLayout tpinLayout;

    // Launches the 2FA screen; once it returns OK, the device info is requested.
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    getDeviceInfo();
                }
            }
    );


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_nsdlaeps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog_aadhaar = (TextView) findViewById(R.id.dialog_aadhaar);
        dialog_mobile = (TextView) findViewById(R.id.dialog_mobile);
        dialog_device = (TextView) findViewById(R.id.dialog_device_type);
        dialog_bank = (TextView) findViewById(R.id.dialog_bank);
        dialog_balance = (TextView) findViewById(R.id.dialog_balance);
        dialog_amount = (EditText) findViewById(R.id.dialog_amount);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        tpinLayout = (RelativeLayout) findViewById(R.id.relativeLayout6);
        tPin1 = (EditText) findViewById(R.id.tPin1);
        tPin2 = (EditText) findViewById(R.id.tPin2);
        tPin3 = (EditText) findViewById(R.id.tPin3);
        tPin4 = (EditText) findViewById(R.id.tPin4);
        tPinHint = (TextView) findViewById(R.id.tPinHint);
        cancel = (Button) findViewById(R.id.cancel_btn);
        confirm = (Button) findViewById(R.id.confirm_btn);
        // The list is filled tPin1 to tPin4 so that OtpListner sees the digits in the order they
        // are typed.
        editViewArray = new ArrayList<EditText>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);
        otpListner = new OtpListner(this, tPinHint, editViewArray);
        myTextToSpeech = new MyTextToSpeech(this);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        // Only the presence of the Balance extra is tested and its value is never read. The
        // balance field is always shown as 0.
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
        // The checks run in a fixed order: network first, then a non-blank amount, then TPin or
        // biometric. Each failure shows a snackbar and stops before any RD service call.
        confirm.setOnClickListener(v -> {
            if (!appManager.isNetworkAvailable()) {
                showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                return;
            }
            if (dialog_amount.getText().toString().trim().length() < 1) {
                showSnackBar("Please enter amount.", mainLayout);
                return;
            }
            // In biometric mode the TPin boxes are skipped entirely and the success callback
            // continues the flow instead.
            if (!isBiometricEnabled()) {
                // check if TPin has been entered.
                if (otpListner.getText().equals("")) {
                    showSnackBar(getString(R.string.enter_tpin), mainLayout);
                    return;
                }
                // The TPin is compared on the device against the value AppManager stores. A wrong
                // entry stops here with no network call.
                if (otpListner.getText().equals(appManager.getTPin())) {
                    // RD Service is being called.
                    getDeviceInfo();
                } else {
                    showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                }
            } else {
                openBiometricDialog();
            }
        });
        // The TPin row is hidden in biometric mode because the click handler never reads it in
        // that mode.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }
    }

    private void readyFor2FA() {
        Intent intent = new Intent(this, Aeps2FAActivity.class);
        intent.putExtra("API", "ISERVEU");
        intent.putExtra("IsCash2FA", true);
        mStartForResult.launch(intent);
    }

    /**
     * A DeviceName containing MIS100V2 uses the iris INFO action and any other name uses the
     * fingerprint one. If no installed app handles the action, startActivityForResult throws and
     * the catch shows a snackbar instead.
     */
    public void getDeviceInfo() {
        try {
            Intent intent2 = new Intent();
            if (DeviceName.contains("MIS100V2"))
                intent2.setAction("in.gov.uidai.rdservice.iris.INFO");
            else
                intent2.setAction("in.gov.uidai.rdservice.fp.INFO");
            startActivityForResult(intent2, INFO_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to get device info.", mainLayout);
        }
    }

    /**
     * Builds the PID options XML and starts the matching CAPTURE action. The reply comes back to
     * onActivityResult under CAPTURE_REQUEST.
     */
    public void captureRequest() {
        try {
            // Default options ask for one finger capture with a 10000 timeout in env P.
            String strPidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            // For PB510 the XML declaration is dropped and an empty wadh attribute is added. The
            // finger counts stay as in the default.
            if (DeviceName.contains("PB510")) {
                strPidOptions = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }
            // This check runs after the PB510 one, so a name containing both MIS100V2 and PB510
            // ends up with the iris options: iCount 1 and no finger attributes.
            if (DeviceName.contains("MIS100V2"))
                strPidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            Intent intent = new Intent();
            if (DeviceName.contains("MIS100V2"))
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            else
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra(PID_OPTIONS, strPidOptions);
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to capture request.", mainLayout);
        }
    }

    /**
     * resultCode is never checked. A null data throws inside the try and is caught below, which
     * stops the flow and shows a message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // check the response data from the received intent
        try {
            // The two branches form a chain. A good INFO reply calls captureRequest, and the
            // CAPTURE reply calls makeTransaction.
            switch (requestCode) {
                case INFO_REQUEST:
                    // onDeviceInfoResponse
                    String DNC = data.getStringExtra("DNC");
                    String DNR = data.getStringExtra("DNR");
                    String strDeviceInfo = data.getStringExtra(DeviceINFO_KEY);
                    String strRDServiceInfo = data.getStringExtra(RD_SERVICE_INFO);
                    // The DNC and DNR extras are only tested for presence. Either one stops the
                    // flow with a toast before the device info is parsed.
                    if (DNC != null) {
                        Toast.makeText(this, "Device not connected", Toast.LENGTH_SHORT).show();
                    } else if (DNR != null) {
                        Toast.makeText(this, "Device not registered", Toast.LENGTH_SHORT).show();
                    } else {
                        // If strDeviceInfo is null, the StringReader in parseXml throws, and the
                        // catch below reports it.
                        boolean IsReadyData = parseXml(strDeviceInfo);
                        if (IsReadyData) {
                            Toast.makeText(this, "Device ready", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "Device not ready", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        StringBuilder display = new StringBuilder();
                        display.append("strDeviceInfo ").append(strDeviceInfo).append(" -- \n");
                        display.append("strRDServiceInfo ").append(strRDServiceInfo).append("\n");
                        // Saved in a field because the capture reply arrives in a later
                        // onActivityResult call.
                        capturedDeviceInfo = strDeviceInfo;
                        // call Capture request intent.
                        captureRequest();
                    }
                    break;
                case CAPTURE_REQUEST:
                    // The amount is read from the field again at this point, so the value sent is
                    // whatever the box holds when the capture returns.
                    capturedFingerPrintXML = data.getStringExtra(PID_DATA);
                    makeTransaction(capturedDeviceInfo, capturedFingerPrintXML, BankNo, Aadhaar, dialog_amount.getText()
                            .toString().trim(), RemitterNumber, DeviceName, BankName);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "onActivityResult: " + e);
            showSnackBar("Unable to read device response.", mainLayout);
        }
    }

    // Device is ready when its first DeviceInfo tag carries a non-empty mc attribute.
    public boolean parseXml(String xmlInput) {
        // The result stays false on parser errors or when no DeviceInfo tag is found. For example,
        // <DeviceInfo mc="x"> gives true, and <DeviceInfo mc=""> gives false.
        boolean IsReady = false;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xmlInput));

            int eventType = xpp.getEventType();
            // The walk stops at the first DeviceInfo start tag, so later DeviceInfo tags are never
            // looked at.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String tagName = xpp.getName();
                    if (tagName.equalsIgnoreCase("DeviceInfo")) {

                        // getAttributeValue returns null when mc is absent, which counts as
                        // not ready.
                        String mc = xpp.getAttributeValue(null, "mc");
                        if (mc != null && !mc.equalsIgnoreCase("")) {
                            IsReady = true;
                        }
                        return IsReady;
                    }
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return IsReady;
    }

    /**
     * Runs the withdrawal request through MyAsyncTask's three hooks. The loading dialog shows
     * first, the web call runs, and then the reply text is sorted into a timeout dialog, a
     * connectivity dialog, a snackbar or the status dialog.
     */
    private void makeTransaction(String strPidDeviceInfo, String capturedFingerPrintXML, String bankNo, String aadhaar,
                                 String amount, String remitterNumber, String deviceName, String bankName) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            // Both stay "0" unless AppManager returns a stored location.
            String Latitude = "0", Longitude = "0";
            String result;

            @Override
            public void PreProcess() {
                loadingDialog.show();
                // get Latitude and Longitude
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
            }

            @Override
            public String DoOnBackground() {
                try {
                    // The TPin sent is the stored one from AppManager, not the digits typed in the
                    // boxes. The reply is kept in the result field because DoOnBackground returns
                    // null.
                    result = new WebServices(getApplicationContext()).MantraPostCashWithdrawal_iServeU(appManager.getUserKey(), appManager.getTPin(),
                            capturedFingerPrintXML, bankNo, aadhaar, amount, remitterNumber, bankName, deviceName, Longitude, Latitude);
                } catch (Exception e) {
                    // The exception text becomes the result so the checks in PostProcess can match
                    // it. For example, a java.net.SocketTimeoutException message leads to the
                    // timeout dialog.
                    result = e.toString();
                }
                return null;
            }

            @Override
            public void PostProcess(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from MakeTransaction : " + result);
                // A timeout may still have completed on the server, so the user is told to check
                // the log. The screen closes on OK.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                    bingoStatusDialog.setTitle("Information");
                    bingoStatusDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    bingoStatusDialog.setCancelable(false);
                    bingoStatusDialog.show(getSupportFragmentManager(), null);
                    return;
                }
                // Replies starting with Error get the connectivity dialog, which also closes the
                // screen on OK.
                if (result.startsWith("Error")) {
                    BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                    bingoStatusDialog.setTitle("Information");
                    bingoStatusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    bingoStatusDialog.setCancelable(false);
                    bingoStatusDialog.show(getSupportFragmentManager(), null);
                    return;
                }
                // Only these exact texts and the COMMERROR prefix keep the screen open with a
                // snackbar. Any other reply goes to showDialog.
                if (result.equals("Invalid TPin")) {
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
     * The reply starts with a three-character status code followed by a JSON body. For example,
     * "100{...}" is a success, and the JSON supplies the balance, the bank RRN and the transID.
     */
    private void showDialog(String result, String bankName, String amount) {
        BingoAepsStatusDialog bingoAepsStatusDialog = new BingoAepsStatusDialog();
        // message starts as the whole reply, so an unknown code shows the raw text.
        String status, message = result;
        bingoAepsStatusDialog.setBankName(bankName);
        bingoAepsStatusDialog.setAmount(getString(R.string.rupoee) + " " + amount);
        bingoAepsStatusDialog.setCancelable(false);
        boolean isRetry = false;
        JSONObject responseObj = null;
        String transID = "";
        try {
            // Parse errors are swallowed. responseObj then stays null, and the optional fields are
            // simply not set.
            responseObj = new JSONObject(result.substring(3));
            if (responseObj.has("balanceamount")) {
                bingoAepsStatusDialog.setAvailableBalance(getString(R.string.rupoee) + " " + responseObj.getString("balanceamount"));
            }
            if (responseObj.has("bankrrn")) {
                bingoAepsStatusDialog.setBankRrn(responseObj.getString("bankrrn"));
            }
            if (responseObj.has("transID")) {
                transID = responseObj.getString("transID");
            }
        } catch (Exception e) {
        }


        // Code 100 speaks the amount, adds a print button that opens PrintActivity with the
        // transID, and broadcasts a balance refresh.
        if (result.startsWith("100")) {
            myTextToSpeech.Speech("Bingo!! Rs. " + amount + " has been added to your trading balance.");
            status = "success";
            message = "Transaction: Successful";
            if (responseObj.has("transID")) {
                String trans = transID;
                bingoAepsStatusDialog.setPrint(view -> {
                    Intent intent = new Intent(this, PrintActivity.class);
                    intent.putExtra("transID", trans);
                    startActivity(intent);
                });
            }
            broadcastMainActivity();
        } else if (result.startsWith("101")) {
            message = result.substring(3);
            status = "failure";
        } else if (result.startsWith("102")) {
            message = result.substring(3);
            status = "information";
            broadcastMainActivity();
        } else if (result.startsWith("123")) {
            message = result.substring(3);
            status = "failure";
            isRetry = true;
        } else {
            status = "information";
        }

        // For every code except 101, OK tells the AEPS screen to restart and then closes this one.
        bingoAepsStatusDialog.setPositive("OK", view -> {
            bingoAepsStatusDialog.dismiss();
            // finish this screen unless the result starts with 101
            if (!result.startsWith("101")) {
                broadcastAepsActivity();
                finish();
            }
        });

        bingoAepsStatusDialog.setTitle(status.toUpperCase());
        bingoAepsStatusDialog.setMessage(message);
        if (isRetry) {
            showDialogForRetry(message, bankName, amount);
        } else {
            bingoAepsStatusDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Retry calls performClick on the confirm button, so the whole flow runs again with the
     * current amount and TPin entries, including a new device capture. Cancel only closes the
     * dialog.
     */
    private void showDialogForRetry(String message, String bankName, String amount) {
        BingoAepsStatusDialog bingoAepsStatusDialog = new BingoAepsStatusDialog();
        bingoAepsStatusDialog.setBankName(bankName);
        bingoAepsStatusDialog.setAmount(getString(R.string.rupoee) + " " + amount);
        bingoAepsStatusDialog.setCancelable(false);

        bingoAepsStatusDialog.setNegative("Cancel", view -> {
                    bingoAepsStatusDialog.dismiss();
                }
        );
        bingoAepsStatusDialog.setPositive("Retry", view -> {
            confirm.performClick();
            bingoAepsStatusDialog.dismiss();
        });
        bingoAepsStatusDialog.setTitle("failure");
        bingoAepsStatusDialog.setMessage(message);
        bingoAepsStatusDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Sends a refreshBalance broadcast using the action string held in RetailerMainActivity's
     * BroadCastAction field.
     */
    private void broadcastMainActivity() {
        RetailerMainActivity retailerMainActivity = new RetailerMainActivity();
        Intent intent = new Intent(retailerMainActivity.BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    /**
     * Sends a restart broadcast using the action string held in iServeUAepsActivity's
     * BroadCastAction field.
     */
    private void broadcastAepsActivity() {
        iServeUAepsActivity iserveuAepsActivity = new iServeUAepsActivity();
        Intent intent = new Intent(iserveuAepsActivity.BroadCastAction);
        intent.putExtra("flag", "restart");
        sendBroadcast(intent);
    }

    /**
     * The outcome comes back through the BiometricCallback methods below. Only
     * onAuthenticationSuccessful continues to the RD service.
     */
    private void openBiometricDialog() {
        new BiometricManager.BiometricBuilder(this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build()
                .authenticate(this);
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
     * No biometric is enrolled, so the user is told how to add a finger. The flow stays stopped
     * until confirm is pressed again.
     */
    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");
        // show dialog for biometric permission not available.
        showErrorDialog("Fingerprint not available.", "Please enable biometrics lock and add at least one finger." +
                " To enable biometric lock." +
                " Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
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
     * A failed match shows an error dialog. The flow does not go on until confirm is pressed
     * again.
     */
    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: ");
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    /**
     * Cancelling only logs, which leaves the screen as it was.
     */
    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    /**
     * This is the biometric-mode counterpart of a TPin match in the confirm handler.
     */
    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // authentication passed. Call RD Service.
        getDeviceInfo();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
    }

    /**
     * Errors are only logged, and no dialog is shown for them.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
    }
}
