/*
 * Runs a single AEPS transaction screen. It shows the remitter details passed in the starting
 * intent and takes an amount. On confirm it asks an external RD service app for device info, then
 * for a biometric capture, then posts the captured PID data to the server. Control moves by
 * request codes: confirm or a successful biometric check calls getDeviceInfo, the INFO_REQUEST
 * reply triggers captureRequest, and the CAPTURE_REQUEST reply calls makeTransaction. showDialog
 * decodes the server reply by its first three characters and may loop back through the confirm
 * button for a retry. capturedDeviceInfo carries the device info from the first reply to the
 * second.
 */
package com.cytezo.paybingo.Retailer.Aeps;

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

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.PrintActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAepsStatusDialog;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.MyTextToSpeech;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Implements BiometricCallback so the BiometricManager built in openBiometricDialog reports back
 * to the callback methods at the end of this class.
 */
public class ConfirmAepsNewActivity extends MyAppCompatActivity implements BiometricCallback {
    /**
     * Four TPin boxes plus the amount field. Of these views, only the amount is read when building
     * the request; the TPin sent to the server comes from appManager.
     */
    private EditText tPin1, tPin2, tPin3, tPin4, dialog_amount;
    private TextView tPinHint, dialog_aadhaar, dialog_mobile, dialog_device, dialog_balance, dialog_bank;
    private Button cancel, confirm;
    private AppManager appManager;
    /**
     * Filled from intent extras in onCreate and passed unchanged into the server request.
     * DeviceName also selects the RD service action and the PID options.
     */
    private String BankNo, Aadhaar, RemitterNumber, DeviceName, BankName;
    private final String TAG = "ConfirmAepsNewActivity ";
    private OtpListner otpListner;
    /**
     * Holds the four TPin boxes in display order for OtpListner.
     */
    private ArrayList<EditText> editViewArray;
    private LoadingDialog loadingDialog;
    private RelativeLayout tpinLayout;
    private LinearLayout mainLayout;
    private MyTextToSpeech myTextToSpeech;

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

        otpListner = new OtpListner(ConfirmAepsNewActivity.this, tPinHint, editViewArray);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        myTextToSpeech = new MyTextToSpeech(this);

        // Only the presence of the Balance extra is checked; its value is never read, and the
        // other five extras are taken as given.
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

        cancel.setOnClickListener(view -> finish());

        // The device chain starts only when the network is available and the trimmed amount is
        // non-empty. No numeric check on the amount happens here.
        confirm.setOnClickListener(view -> {
            if (appManager.isNetworkAvailable()) {
                if (dialog_amount.getText().toString().trim().length() < 1) {
                    showSnackBar("Please enter amount.", mainLayout);
                } else {
                    getDeviceInfo();
                }
            } else {
                showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            }
        });

        // When biometric confirmation is enabled, the TPin row is hidden.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the installed RD service for device info, using the iris action when DeviceName
     * contains MIS100V2 and the fingerprint action otherwise. The reply arrives in
     * onActivityResult under INFO_REQUEST. If no app handles the action, startActivityForResult
     * throws ActivityNotFoundException, and a null DeviceName throws on contains; both cases end
     * in the snackbar.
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
     * Builds the PidOptions XML and starts the matching RD service capture action; the reply
     * returns under CAPTURE_REQUEST. The default options apply unless DeviceName contains PB510 or
     * MIS100V2. The MIS100V2 check runs last, so a name containing both gets the MIS100V2 options.
     * The action test repeats the one in getDeviceInfo, so info and capture go to the same kind of
     * service.
     */
    public void captureRequest() {
        try {
            String MANTRAKEY = "";
            String pidXML = "";
            String pidXML_org_banglore = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"" + MANTRAKEY + "\" /></CustOpts> </PidOptions>";
            pidXML = pidXML_org_banglore;


            if (DeviceName.contains("PB510")) {
                String pid_SB510 = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/><CustOpts><Param name=\"mantrakey\" value=\"" + MANTRAKEY + "\" /></CustOpts> </PidOptions>";
                pidXML = pid_SB510;
            }

            if (DeviceName.contains("MIS100V2")) {
                String pid_mis100v = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"" + MANTRAKEY + "\" /></CustOpts> </PidOptions>";
                pidXML = pid_mis100v;
            }


            Intent intent = new Intent();
            if (DeviceName.contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            }

            // The RD service reads the capture options from the PID_OPTIONS extra.
            intent.putExtra(PID_OPTIONS, pidXML);
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to capture request.", mainLayout);
        }
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_aeps_new;
    }

    /**
     * Request codes that tell the two RD service replies apart in onActivityResult.
     */
    private final int INFO_REQUEST = 0;
    private final int CAPTURE_REQUEST = 1;
    /**
     * Extra keys used on the RD service intents, both for the reply values and for the capture
     * options.
     */
    private final String DeviceINFO_KEY = "DEVICE_INFO";
    private final String RD_SERVICE_INFO = "RDService";
    private final String PID_DATA = "PID_DATA";
    private final String PID_OPTIONS = "PID_OPTIONS";

    /**
     * Set when the info reply passes and read when the capture reply arrives, so it links the two
     * steps of one confirm.
     */
    private String capturedDeviceInfo = "";
    private String capturedFingerPrintXML = "";

    /**
     * Replies are judged by their extras alone. If the service returns no Intent, data is null,
     * the first getStringExtra throws, and the catch shows the snackbar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == INFO_REQUEST) {
                String strDeviceInfo = data.getStringExtra(DeviceINFO_KEY);
                String strRDServiceInfo = data.getStringExtra(RD_SERVICE_INFO);
                String dnc = data.getStringExtra("DNC");
                String dnr = data.getStringExtra("DNR");
                // The DNC and DNR extras are checked before the device info. Either one being
                // present stops the chain with a toast, and when both are set only DNC is
                // reported.
                if (dnc != null) {
                    Toast.makeText(this, "Device not connected", Toast.LENGTH_SHORT).show();
                    return;
                } else if (dnr != null) {
                    Toast.makeText(this, "Device not registered", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // parseXml must find a non-empty mc attribute on DeviceInfo; otherwise the
                    // chain stops here and no capture is started.
                    if (parseXml(strDeviceInfo)) {
                        Toast.makeText(this, "Device ready", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Device not ready", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                String st_info = "strDeviceInfo " + strDeviceInfo + " -- " + "strRDServiceInfo " + strRDServiceInfo;

                capturedDeviceInfo = strDeviceInfo;
                captureRequest();
            } else if (requestCode == CAPTURE_REQUEST) {
                // The PID XML goes to the server as returned. The amount is re-read from the field
                // at this moment, so an edit made during capture is what gets sent.
                String strFingerPrintXML = data.getStringExtra(PID_DATA);
                capturedFingerPrintXML = strFingerPrintXML;
                makeTransaction(capturedDeviceInfo, capturedFingerPrintXML, BankNo, Aadhaar, dialog_amount.getText().toString().trim(), RemitterNumber, DeviceName, BankName);
            }


        } catch (Exception e) {
            showSnackBar("Unable to read device response.", mainLayout);
        }
    }

    /**
     * Walks the pull events to the first DeviceInfo start tag (name compared ignoring case) and
     * returns whether its mc attribute is non-empty. For example, <DeviceInfo mc="X"/> gives true,
     * <DeviceInfo/> gives false, and XML with no DeviceInfo reaches END_DOCUMENT and gives false.
     * Parse and IO errors are printed and give false. A null string makes StringReader throw
     * NullPointerException, which is not caught here and reaches the catch in onActivityResult.
     */
    public boolean parseXml(String pXmlString) {
        try {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            xmlPullParserFactory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();

            xmlPullParser.setInput(new StringReader(pXmlString));
            int eventType = xmlPullParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (xmlPullParser.getName().equalsIgnoreCase("DeviceInfo")) {
                        // If the mc attribute is absent, this is null and the device counts as
                        // not ready.
                        String isMantra = xmlPullParser.getAttributeValue(null, "mc");
                        boolean isMantraDevice = false;

                        if (isMantra != null && !isMantra.equalsIgnoreCase(""))
                            isMantraDevice = true;

                        return isMantraDevice;
                    }
                }

                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Posts the transaction on an AsyncTask, with the loading dialog shown for its duration.
     * doInBackground returns null, so the reply travels in the task's result field, which
     * onPostExecute reads. Bank and device names are sent joined by _SEP_; for example, BankX and
     * PB510 become BankX_SEP_PB510.
     */
    private void makeTransaction(final String deviceInfo, final String xml, final String bankNo, final String aadhaar, final String amount, final String remitterNumber, final String deviceName, final String bankName) {
        new AsyncTask<String, Integer, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            String result;

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext())
                            .MantraPost2_New(appManager.getUserKey(), appManager.getTPin(), xml, bankNo,
                                    aadhaar, amount, remitterNumber, bankName + "_SEP_" + deviceName);
                    Log.e(TAG, " Server Request values " + deviceInfo + " ," + bankNo + " ," + amount + " ," + remitterNumber + " ," + deviceName);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from MakeTransaction : " + result);
                // Order matters: the timeout test runs first, then the Error prefix, then the
                // exact server texts. Timeout and Error replies close the screen on OK and ask the
                // user to check the log. TPin and input errors only show a snackbar and leave the
                // form open for another confirm.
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
                } else if (result.startsWith("Error")) {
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
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    showDialog(result, bankName, amount);
                    super.onPostExecute(s);
                }
            }

        }.execute();
    }

    /**
     * Decodes a reply made of a three-digit status followed by JSON. 100 is success: it speaks the
     * amount, adds a print button when transID is present, and refreshes the main balance. 101 is
     * a failure showing the JSON message. 123 is a failure that opens a retry dialog instead of
     * this one. 102 is pending and also refreshes the balance. Any other prefix shows the raw
     * reply under INFORMATION. For example, 100{"transID":"T9","balanceamount":"250"} gives
     * SUCCESS, balance 250 after the rupee string, and a print button for T9.
     */
    private void showDialog(String result, String bankName, String amount) {
        BingoAepsStatusDialog bingoAlertDialog = new BingoAepsStatusDialog();
        bingoAlertDialog.setBankName(bankName);
        bingoAlertDialog.setAmount(getString(R.string.rupoee) + " " + amount);
        String status = "information", message = result;
        boolean retry = false;
        bingoAlertDialog.setCancelable(false);
        // OK broadcasts restart to the AEPS screen, then dismisses the dialog and finishes this
        // screen.
        bingoAlertDialog.setPositive("OK", view -> {
            broadcastAepsActivity();
            bingoAlertDialog.dismiss();
            finish();
        });

        JSONObject jsonObject = null;
        // A reply shorter than three characters, or one whose remainder is not JSON, leaves
        // jsonObject null. The optional fields then stay unset and the branches below use their
        // defaults.
        try {
            // the first three characters are the status code
            jsonObject = new JSONObject(result.substring(3));
            if (jsonObject.has("balanceamount"))
                bingoAlertDialog.setAvailableBalance(getString(R.string.rupoee) + " " + jsonObject.getString("balanceamount"));
            if (jsonObject.has("bankrrn"))
                bingoAlertDialog.setBankRrn(jsonObject.getString("bankrrn"));
            if (jsonObject.has("mobilenumber"))
                bingoAlertDialog.setMobile(jsonObject.getString("mobilenumber"));
        } catch (Exception e) {
        }

        if (result.startsWith("100")) {
            status = "success";
            message = "Transaction: Successful";
            myTextToSpeech.Speech("Bingo!! Rs. " + amount + " has been added to your trading balance.");
            // Print is offered only when the JSON parsed and carries transID; PrintActivity
            // receives that id.
            if (jsonObject != null && jsonObject.has("transID")) {
                try {
                    final String finalTransId = jsonObject.getString("transID");
                    bingoAlertDialog.setPrint(view -> {
                        Intent intent = new Intent(this, PrintActivity.class);
                        intent.putExtra("transID", finalTransId);
                        startActivity(intent);
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            broadcastMainActivity();
        } else if (result.startsWith("101")) {
            status = "failure";
            try {
                // A missing message key makes getString throw, which also falls back to the
                // default text.
                message = jsonObject != null ? jsonObject.getString("message") : "Transaction: failed";
            } catch (JSONException e) {
                e.printStackTrace();
                message = "Transaction: failed";
            }
        } else if (result.startsWith("123")) {
            status = "failure";
            retry = true;
            // Starts from the raw remainder so a 123 reply that is not JSON still shows some text;
            // a parsed message replaces it.
            message = result.substring(3);
            try {
                if (jsonObject != null)
                    message = jsonObject.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (result.startsWith("102")) {
            status = "information";
            message = "Transaction Initiated. Please check after some time on your transaction log.";
            broadcastMainActivity();
        }

        bingoAlertDialog.setTitle(status.toUpperCase());
        bingoAlertDialog.setMessage(message);
        // For 123 the retry dialog takes the place of this one, so this OK handler and its restart
        // broadcast do not run.
        if (retry) {
            showDialogForRetry(message, bankName, amount);
        } else {
            bingoAlertDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Shows a failure dialog whose Retry clicks the confirm button. That re-runs the network and
     * amount checks and the whole device info, capture and post chain with a fresh capture. Cancel
     * only closes the dialog and leaves the screen open.
     */
    private void showDialogForRetry(String message, String bankName, String amount) {
        BingoAepsStatusDialog bingoAlertDialog = new BingoAepsStatusDialog();
        bingoAlertDialog.setBankName(bankName);
        bingoAlertDialog.setAmount(getString(R.string.rupoee) + " " + amount);

        bingoAlertDialog.setCancelable(false);
        bingoAlertDialog.setNegative("Cancel", view -> bingoAlertDialog.dismiss());
        bingoAlertDialog.setPositive("Retry", view -> {
            confirm.performClick();
            bingoAlertDialog.dismiss();
        });

        bingoAlertDialog.setTitle("failure");
        bingoAlertDialog.setMessage(message);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Balance enquiry counterpart of makeTransaction, sent through MantraPostBalanceEnquiry with
     * no amount. A success reply starts with _SEP_. Every _SEP_ is stripped and the rest is shown
     * as the balance; for example, _SEP_1500.00 becomes "Transaction: Successful, Bank Name:
     * <bank>, Available Balance: 1500.00". There is no timeout branch, so exception text that does
     * not start with Error reaches the final dialog under FAILURE.
     */
    private void getbalance(final String deviceInfo, final String xml, final String bankNo, final String aadhaar,
                            final String remitterNumber, final String deviceName, final String bankName) {
        new AsyncTask<String, Integer, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            String result;

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext())
                            .MantraPostBalanceEnquiry(appManager.getUserKey(), appManager.getTPin(), xml, bankNo,
                                    aadhaar, remitterNumber, bankName + "_SEP_" + deviceName);
                    Log.e(TAG, " Server Request values " + deviceInfo + " ," + bankNo + " ," + remitterNumber + " ," + deviceName);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getbalance : " + result);
                String status = "failure";
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to check your balance!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    if (result.startsWith("_SEP_")) {
                        status = "success";
                        result = result.replace("_SEP_", "");
                        result = "Transaction: Successful, Bank Name: " + bankName + ", Available Balance: " + result;
                    }
                    BingoAlertDialog alertDialog = new BingoAlertDialog();
                    alertDialog.setTitle(status.toUpperCase());
                    alertDialog.setMessage(result);
                    alertDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

                    alertDialog.setCancelable(false);
                    alertDialog.show(getSupportFragmentManager(), null);
                    // The balance refresh is sent for every reply that reaches this dialog,
                    // whether it succeeded or not.
                    broadcastMainActivity();
                    super.onPostExecute(s);
                }
            }
        }.execute();
    }

    /**
     * Takes the action name from the BroadCastAction field of a new RetailerMainActivity instance
     * and broadcasts flag refreshBalance. It is sent after 100 and 102 replies and after a balance
     * dialog.
     */
    private void broadcastMainActivity() {
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    /**
     * Same pattern, using AepsNewActivity's action with flag restart; sent only from the OK button
     * in showDialog.
     */
    private void broadcastAepsActivity() {
        Intent intent = new Intent(new AepsNewActivity().BroadCastAction);
        intent.putExtra("flag", "restart");
        sendBroadcast(intent);
    }

    /**
     * Opens a biometric prompt with this activity as the callback; success leads to getDeviceInfo,
     * the same entry point the confirm button uses.
     */
    private void openBiometricDialog() {
        new BiometricManager.BiometricBuilder(ConfirmAepsNewActivity.this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build()
                .authenticate(ConfirmAepsNewActivity.this);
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
     * Cases that need user action show an error dialog through showErrorDialog, and the user can
     * then confirm again.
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
     * Cancelling only logs, so no device request is made.
     */
    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // Success goes straight to the RD service, without the network and amount checks that the
        // confirm button performs.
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
