/*
 * Runs the confirmation step of a cash withdrawal through a biometric RD device. It shows the
 * customer details passed in the launching intent, collects an amount, and requires either a
 * four-box T-PIN that matches the stored one or a phone biometric prompt. Confirming then chains
 * through activity results: the RD service INFO reply is checked for connection, registration and
 * readiness, and the CAPTURE reply must carry a Resp with errCode "0". Only then does a background
 * task post the PID data to the server. The reply's three-character prefix selects status dialogs,
 * balance-refresh and restart broadcasts, a print action or a retry, while capturedDeviceInfo and
 * bioAuthReferenceId carry state between the callbacks.
 */
package com.cytezo.paybingo.Retailer.Aeps.Raltevik;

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

/**
 * Implements BiometricCallback so the phone biometric prompt can report back; of those callbacks
 * only onAuthenticationSuccessful continues the withdrawal.
 */
public class ConfirmRaltevikAepsActivity extends MyAppCompatActivity implements BiometricCallback {
    private final String TAG = "ConfirmRaltevikAepsActivity ";
    private TextView dialog_aadhaar, dialog_mobile, dialog_device, dialog_bank, dialog_balance,tPinHint;
    private EditText dialog_amount;
    private LinearLayout mainLayout;
    private String BankNo,Aadhaar,BankName,RemitterNumber,DeviceName;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private Button cancel,confirm;
    /**
     * Request codes that onActivityResult uses to tell the INFO reply from the CAPTURE reply; they
     * must stay distinct.
     */
    private final int INFO_REQUEST = 0;
    private final int CAPTURE_REQUEST = 1;
    /**
     * Extra keys of the RD service intents: DEVICE_INFO and RDService are read from the INFO
     * reply, PID_OPTIONS is sent with CAPTURE, and PID_DATA is read from its reply.
     */
    private final String DeviceINFO_KEY = "DEVICE_INFO";
    private final String RD_SERVICE_INFO = "RDService";
    private final String PID_DATA = "PID_DATA";
    private final String PID_OPTIONS = "PID_OPTIONS";
    /**
     * State kept across activity-result callbacks: the device info saved at the INFO step, the PID
     * XML from CAPTURE, and a reference id that stays empty unless the 2FA launcher returns one;
     * all three start as empty strings.
     */
    private String capturedDeviceInfo = "", capturedFingerPrintXML = "",bioAuthReferenceId = "";
    private EditText tPin1,tPin2,tPin3,tPin4;
    private ArrayList<EditText> editViewArray;
    private MyTextToSpeech myTextToSpeech;
    private OtpListner otpListner;
    private RelativeLayout tpinLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_raltevik_aeps;
    }

    /**
     * Launcher for the 2FA screen, registered as a field initializer because the activity-result
     * API needs registration before the activity starts. On RESULT_OK it keeps the returned
     * reference id, which makeTransaction sends, and then starts the device-info step.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    bioAuthReferenceId = result.getData().getStringExtra("bioAuthReferenceId");
                    getDeviceInfo();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialog_aadhaar = findViewById(R.id.dialog_aadhaar);
        dialog_mobile = findViewById(R.id.dialog_mobile);
        dialog_device = findViewById(R.id.dialog_device_type);
        dialog_bank  = findViewById(R.id.dialog_bank);
        dialog_balance  = findViewById(R.id.dialog_balance);
        dialog_amount  = findViewById(R.id.dialog_amount);
        mainLayout = findViewById(R.id.mainLayout);
        tpinLayout = findViewById(R.id.relativeLayout6);
        tPin1  = findViewById(R.id.tPin1);
        tPin2  = findViewById(R.id.tPin2);
        tPin3  = findViewById(R.id.tPin3);
        tPin4  = findViewById(R.id.tPin4);
        tPinHint  = findViewById(R.id.tPinHint);
        cancel = findViewById(R.id.cancel_btn);
        confirm = findViewById(R.id.confirm_btn);
        // The boxes are passed to OtpListner in display order, and the confirm handler reads the
        // entry back through otpListner.getText().
        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);
        otpListner = new OtpListner(this,tPinHint,editViewArray);
        myTextToSpeech = new MyTextToSpeech(this);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // The "Balance" extra is only a presence check; its value is never read, and the balance
        // label is set to "0". When the extra is missing, finish() only schedules closing, so the
        // following lines still run with the detail fields null.
        if (getIntent().getStringExtra("Balance") != null) {
            BankNo = getIntent().getStringExtra("BankNo");
            Aadhaar = getIntent().getStringExtra("Aadhaar");
            BankName = getIntent().getStringExtra("BankName");
            RemitterNumber = getIntent().getStringExtra("RemitterNumber");
            DeviceName = getIntent().getStringExtra("DeviceName");
        }
        else
        {
            Log.e(TAG, "Extras not found");
            finish();
        }

        dialog_aadhaar.setText(Aadhaar);
        dialog_mobile.setText(RemitterNumber);
        dialog_device.setText(DeviceName);
        dialog_bank.setText(BankName);
        dialog_balance.setText("0");

        cancel.setOnClickListener(v -> finish());

        // Checks run in this order: network, amount, then authentication. Each failure shows a
        // snackbar and stops; the amount only has to be non-empty and is not parsed here.
        confirm.setOnClickListener(v -> {
            if (!appManager.isNetworkAvailable())
            {
                showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                return;
            }
            if (dialog_amount.getText().toString().trim().length()<1)
            {
                showSnackBar("Please enter amount.", mainLayout);
                return;
            }
            // Without biometrics the entered T-PIN must equal the stored one before the device
            // flow starts. With biometrics the local T-PIN check is skipped, though
            // makeTransaction still sends the stored T-PIN to the server.
            if (!isBiometricEnabled()) {
                if (otpListner.getText().equals("")) {
                    showSnackBar(getString(R.string.enter_tpin), mainLayout);
                } else if (otpListner.getText().equals(appManager.getTPin())) {
                    getDeviceInfo();
                } else {
                    showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                }
            }
            else
            {
                openBiometricDialog();
            }
        });
        // The T-PIN boxes are hidden because openBiometricDialog takes their place when biometrics
        // are on.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the 2FA screen with the RALTEVIK API tag and the cash flag; its result arrives in
     * mStartForResult, not in onActivityResult.
     */
    private void readyFor2FA() {
        Intent intent1 = new Intent(this, Aeps2FAActivity.class);
        intent1.putExtra("API","RALTEVIK");
        intent1.putExtra("IsCash2FA",true);
        mStartForResult.launch(intent1);
    }

    /**
     * First RD step: asks the installed RD service for device info, using the iris action when the
     * device name contains MIS100V2 and the fingerprint action otherwise. The reply arrives in
     * onActivityResult under INFO_REQUEST; if no app handles the action, startActivityForResult
     * throws and the snackbar is shown instead.
     */
    public void getDeviceInfo(){
        try {
            Intent rdIntent = new Intent();
            if (DeviceName.contains("MIS100V2")) {
                rdIntent.setAction("in.gov.uidai.rdservice.iris.INFO");
            } else {
                rdIntent.setAction("in.gov.uidai.rdservice.fp.INFO");
            }

            startActivityForResult(rdIntent, INFO_REQUEST);
        }catch (Exception e)
        {
            showSnackBar("Unable to get device info.", mainLayout);
        }
    }

    /**
     * Second RD step, reached only after a ready INFO reply. It builds the PidOptions XML sent to
     * the capture app: the default asks for one finger, PB510 gets the same options without the
     * XML prolog and with an empty wadh attribute, and MIS100V2 asks for one iris with no finger
     * attributes.
     */
    public void captureRequest() {
        try {
            String pidOptions = "<?xml version=\"1.0\"?> " +
                    "<PidOptions ver=\"1.0\"> " +
                    "<Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" " +
                    "format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" />" +
                    "<CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> " +
                    "</PidOptions>";

            if (DeviceName.contains("PB510")) {
                pidOptions = "<PidOptions ver=\"1.0\"> " +
                        "<Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/>" +
                        "<CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> " +
                        "</PidOptions>";
            }

            // Checked after PB510, so a name containing both strings gets the iris options.
            if (DeviceName.contains("MIS100V2")) {
                pidOptions = "<?xml version=\"1.0\"?> " +
                        "<PidOptions ver=\"1.0\"> " +
                        "<Opts iCount=\"1\" pCount=\"0\" " +
                        "format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" />" +
                        "<CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> " +
                        "</PidOptions>";
            }

            Intent rdIntent = new Intent();
            // The action must match the device kind chosen in getDeviceInfo, so the same MIS100V2
            // test is repeated.
            if (DeviceName.contains("MIS100V2")) {
                rdIntent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            } else {
                rdIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            }

            rdIntent.putExtra(PID_OPTIONS, pidOptions);
            startActivityForResult(rdIntent, CAPTURE_REQUEST);
        }catch (Exception e)
        {
            showSnackBar("Unable to capture request.", mainLayout);
        }
    }

    /**
     * Routes RD service replies by request code. Any exception, including one from a null data
     * intent when the app returns nothing, lands in the final catch and shows a single generic
     * snackbar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The INFO branch does not check resultCode; it relies on the DNC and DNR extras, in
            // that order, and then on parseXml. Example: a reply with neither extra and a
            // DeviceInfo tag with a non-empty mc attribute shows "Device ready" and moves on to
            // captureRequest.
            if (requestCode == INFO_REQUEST) {
                StringBuilder sb = new StringBuilder();
                final String strError = data.getStringExtra("DNC");
                final String strDeviceInfo, strRDServiceInfo;
                final String strErrorRDService = data.getStringExtra("DNR");

                strDeviceInfo = data.getStringExtra(DeviceINFO_KEY);
				strRDServiceInfo = data.getStringExtra(RD_SERVICE_INFO);

                if (strError != null) {
                    Toast.makeText(this, "Device not connected", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (strErrorRDService != null) {
                    Toast.makeText(this, "Device not registered", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The readiness check only runs when no registration error was reported
                boolean deviceready = parseXml(strDeviceInfo);
                if (!deviceready) {
                    Toast.makeText(this, "Device not ready", Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    Toast.makeText(this, "Device ready", Toast.LENGTH_SHORT).show();
                }

                sb.append("strDeviceInfo ").append(strDeviceInfo).append(" -- ");
                sb.append("strRDServiceInfo ").append(strRDServiceInfo);
                // Saved in a field because the capture reply arrives in a later callback, which
                // needs it for makeTransaction.
                capturedDeviceInfo = strDeviceInfo;
                captureRequest();
            } else if(requestCode == CAPTURE_REQUEST){
                // A capture counts only when the app returned RESULT_OK and the PID XML's Resp
                // errCode is "0". The amount is read from the field at this point, so any edit
                // made during capture is what gets sent.
                capturedFingerPrintXML = data.getStringExtra(PID_DATA);
                if (resultCode != Activity.RESULT_OK || !isCaptureSuccessful(capturedFingerPrintXML)) {
                    showSnackBar("Unable to capture request.", mainLayout);
                    return;
                }
                makeTransaction(capturedDeviceInfo, capturedFingerPrintXML, BankNo,Aadhaar,dialog_amount.getText().toString().trim(),RemitterNumber,DeviceName,BankName);
            }
        }catch (Exception e)
        {
            showSnackBar("Unable to read device response.", mainLayout);
        }
    }

    /**
     * Scans the PID XML for the first Resp element and reports whether its errCode attribute
     * equals "0". Example: <PidData><Resp errCode="0"/></PidData> gives true, while any other
     * errCode, a missing attribute, no Resp tag, null input or a parse error gives false.
     */
    private boolean isCaptureSuccessful(String pidData) {
        if (pidData == null) return false;
        try {
            XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
            xpp.setInput(new StringReader(pidData));
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("Resp"))
                    return "0".equals(xpp.getAttributeValue(null, "errCode"));
                eventType = xpp.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Readiness test for the INFO reply: the first DeviceInfo element decides, and the device
     * counts as ready only when its mc attribute is present and non-empty. Tag matching ignores
     * case; parse errors are printed and give false, as does a document with no DeviceInfo tag.
     */
    public boolean parseXml(String xml) {

        boolean is_ready = false;
        try{
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(new StringReader(xml));
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (xpp.getName().equalsIgnoreCase("DeviceInfo")){
                        String isReady = xpp.getAttributeValue(null, "mc");
                        if (isReady != null && !isReady.equalsIgnoreCase("")) {
                            is_ready = true;
                        }
                        return is_ready;
                    }
                }

                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return is_ready;
    }

    /**
     * Posts the withdrawal on an AsyncTask. The server reply travels through the task's result
     * field rather than its return value, so onPostExecute ignores its argument. An exception is
     * turned into its toString() text so the same string checks handle it.
     */
    private void makeTransaction(String deviceInfo, String fingerPrintXML, String BankNo,String Aadhaar,String Amount,String RemitterNumber,String DeviceName,String BankName) {
        AsyncTask<String, Integer, String> askForTask = new AsyncTask<String, Integer, String>() {
            String result,Latitude="0",Longitude="0";
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();

                // The stored location is either "0" or a "lat,long" pair. For "12.5,77.1" the
                // split gives Latitude "12.5" and Longitude "77.1"; for "0" both stay "0".
                if(!appManager.getLatitudeAndLongitude().equals("0")){
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // Both authentication paths send the stored T-PIN, plus bioAuthReferenceId,
                    // which is empty unless the 2FA screen set it.
                    result = new WebServices(getApplicationContext()).MantraPostCashWithdrawal_RaltevikNew(appManager.getUserKey(), appManager.getTPin(),fingerPrintXML,
                            BankNo,Aadhaar,Amount,RemitterNumber,BankName,Latitude,Longitude,DeviceName,bioAuthReferenceId);
                    Log.e(TAG, " Server Request values " + deviceInfo  + " ," + BankNo  + " ," + Amount  + " ," + RemitterNumber  + " ," + DeviceName);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from MakeTransaction : " + result);

                // Timeouts are checked first: an exception's toString() starts with its class
                // name, so a SocketTimeoutException is caught here before the Error prefix test.
                // Both connection dialogs cannot be cancelled and close the screen on OK, telling
                // the user to check the transaction log because the outcome is unknown.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog statusDialog = new BingoStatusDialog();
                    statusDialog.setTitle("Information");
                    statusDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    statusDialog.setPositive("OK",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                    statusDialog.setCancelable(false);
                    statusDialog.show(getSupportFragmentManager(), null);
                }
                else if(result.startsWith("Error")){
                    BingoStatusDialog statusDialog = new BingoStatusDialog();
                    statusDialog.setTitle("Information");
                    statusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    statusDialog.setPositive("OK",
                            new View.OnClickListener() {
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
                    // Every other reply is treated as a coded status and handed to showDialog.
                    showDialog(result,BankName,Amount);
                    super.onPostExecute(s);
                }
            }
        };
        askForTask.execute();
    }

    /**
     * Reads a reply whose first three characters are a status code and whose rest is either JSON
     * or a message. Example: "100{"transID":"T1","bankrrn":"R1"}" parses the JSON from index 3,
     * fills in the RRN, and makes the print action open PrintActivity with T1. JSON errors are
     * ignored, so plain-text replies still reach the code checks below.
     */
    private void showDialog(String response, String bankName, String amount) {
        String Message,Title,TransactionId="";
        boolean isVisible = false;

        BingoAepsStatusDialog statusDialog = new BingoAepsStatusDialog();
        statusDialog.setBankName(bankName);
        statusDialog.setAmount(getString(R.string.rupoee) + " " + amount);
        statusDialog.setCancelable(false);
        //Reading json for optional details
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response.substring(3));
            if (jsonObject.has("balanceamount"))
                statusDialog.setAvailableBalance(getString(R.string.rupoee) + " " + jsonObject.getString("balanceamount"));
            if (jsonObject.has("bankrrn"))
                statusDialog.setBankRrn(jsonObject.getString("bankrrn"));
            if (jsonObject.has("transID"))
                TransactionId = jsonObject.getString("transID");
        } catch (Exception e) {
        }

        // 100 is success: it speaks a confirmation and refreshes the dashboard balance. 101 is a
        // failure that leaves the screen open, 102 refreshes the balance with an informational
        // message, and 123 is a failure shown with a retry option. Anything else shows the whole
        // reply as information.
        if (response.startsWith("100")) {
            Title = "success";
            Message = "Transaction: Successful";
            myTextToSpeech.Speech("Bingo!! Rs. " + amount + " has been added to your trading balance.");
            if (jsonObject != null && jsonObject.has("transID")) {
                String printTransactionId = TransactionId;
                statusDialog.setPrint(v -> {
                    Intent in = new Intent(this, PrintActivity.class);
                    in.putExtra("transID", printTransactionId);
                    startActivity(in);
                });
            }
            broadcastMainActivity();
        } else if (response.startsWith("101")) {
            Title = "failure";
            Message = (response.substring(3));
        } else if (response.startsWith("102")) {
            Title = "information";
            Message = (response.substring(3));
            broadcastMainActivity();
        } else if (response.startsWith("123")) {
            Title = "failure";
            Message = (response.substring(3));
            isVisible = true;
        } else {
            Title = "information";
            Message = response;
        }

        // OK closes the screen and asks the AEPS screen to restart, except for 101 replies, where
        // the user stays to try again.
        statusDialog.setPositive("OK",
                v -> {
                    statusDialog.dismiss();
                    if (!response.startsWith("101")){
                        broadcastAepsActivity();
                        finish();
                    }
                });

        statusDialog.setTitle(Title.toUpperCase());
        statusDialog.setMessage(Message);

        // For 123 the dialog built above is never shown; the retry dialog replaces it, so that
        // dialog's OK action does not run.
        if (isVisible)
            showDialogForRetry(Message, bankName, amount);
        else
            statusDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Retry re-clicks confirm, which repeats the full flow: network and amount checks,
     * authentication, and both RD steps. Cancel only dismisses, leaving the screen open.
     */
    private void showDialogForRetry(String statusMessage, String bankName, String amount) {
        BingoAepsStatusDialog statusDialog = new BingoAepsStatusDialog();
        statusDialog.setBankName(bankName);
        statusDialog.setAmount(getString(R.string.rupoee) + " " + amount);
        statusDialog.setCancelable(false);
        statusDialog.setNegative("Cancel", v -> {
            statusDialog.dismiss();
        });
        statusDialog.setPositive("Retry", v -> {
            confirm.performClick();
            statusDialog.dismiss();
        });
        statusDialog.setTitle("failure");
        statusDialog.setMessage(statusMessage);
        statusDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Sends the refreshBalance flag on the action string read from a new RetailerMainActivity
     * instance's BroadCastAction field.
     */
    private void broadcastMainActivity() {
        //Broadcast refresh for Dashboard
        Intent in = new Intent(new RetailerMainActivity().BroadCastAction);
        in.putExtra("flag", "refreshBalance");
        sendBroadcast(in);
    }

    /**
     * Sends the restart flag on the action string read from a new RaltevikAepsActivity instance's
     * BroadCastAction field.
     */
    private void broadcastAepsActivity() {
        //Broadcast restart for AEPS
        Intent in = new Intent(new RaltevikAepsActivity().BroadCastAction);
        in.putExtra("flag", "restart");
        sendBroadcast(in);
    }

    /**
     * Shows the phone biometric prompt. The outcome comes back through the BiometricCallback
     * methods below, and only onAuthenticationSuccessful goes on to getDeviceInfo.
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
     * The availability, permission, internal-error and failed-match callbacks show an error dialog
     * and stop, so the user must press confirm again.
     */
    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");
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
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    /**
     * The cancellation, help and error callbacks only log, leaving the screen as it was.
     */
    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    /**
     * Success stands in for the T-PIN check and starts the RD device step.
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
