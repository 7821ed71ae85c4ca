/*
 * Confirms an InstantPay AEPS cash withdrawal: it shows the customer details passed in as intent
 * extras, checks the entered amount, then requires either the stored TPin or the phone's biometric
 * prompt. Once cleared, it asks the RD service app for device info, checks that XML, requests a
 * fingerprint or iris capture, and posts the captured PID data with the transaction details
 * through WebServices on a MyAsyncTask. The reply string is routed to dialogs by its prefix, and
 * some outcomes broadcast a balance refresh and a restart of the AEPS screen. The steps must run
 * in order: getDeviceInfo, then the INFO_REQUEST result stores capturedDeviceInfo and calls
 * captureRequest, whose CAPTURE_REQUEST result triggers makeTransaction.
 */
package com.cytezo.paybingo.Retailer.Aeps.InstantPay;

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

public class ConfirmInstantPayAepsActivity extends MyAppCompatActivity implements BiometricCallback {
    private final String TAG = "ConfirmInstantPayAepsActivity ";
    /**
     * Request codes that let onActivityResult tell the device-info reply from the capture reply.
     */
    private final int INFO_REQUEST = 0;
    private final int CAPTURE_REQUEST = 1;
    /**
     * Extra keys used with the RD service app: PID_OPTIONS is sent with the capture intent, and
     * the other three are read from its replies.
     */
    private final String DeviceINFO_KEY = "DEVICE_INFO";
    private final String RD_SERVICE_INFO = "RDService";
    private final String PID_DATA = "PID_DATA";
    private final String PID_OPTIONS = "PID_OPTIONS";

    /**
     * The two replies arrive in separate onActivityResult calls, so the device info from the first
     * is kept here until the capture reply comes back.
     */
    private String capturedDeviceInfo = "", capturedFingerPrintXML = "";
    /**
     * Only forwarded to the 2FA screen in readyFor2FA.
     */
    private String RetailerAadhaar = "";
    private LoadingDialog loadingDialog;
    private AppManager appManager;

    private TextView dialog_aadhaar;
    private TextView dialog_mobile;
    private TextView dialog_device;
    private TextView dialog_bank;
    private TextView dialog_balance;
    private EditText dialog_amount;
    private LinearLayout mainLayout;

    private Button confirm;
    private Button cancel;

    private MyTextToSpeech myTextToSpeech;
    private OtpListner otpListner;
    private EditText tPin1;
    private EditText tPin2;
    private EditText tPin3;
    private EditText tPin4;
    private TextView tPinHint;
    private RelativeLayout tpinLayout;
    /**
     * Handed to OtpListner with the hint view; its getText() is what the confirm handler compares
     * with the stored TPin.
     */
    private ArrayList<EditText> editViewArray;

    /**
     * Filled from the launching intent's extras and reused for display, device selection and the
     * transaction request.
     */
    private String
            Aadhaar,
            RemitterNumber,
            BankName,
            BankNo,
            DeviceName;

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

        // Only the presence of "Balance" is tested, and its value is never read; the other extras
        // may still be null, and the balance view always shows "0".
        if (getIntent().getStringExtra("Balance") != null){
            BankNo = getIntent().getStringExtra("BankNo");
            Aadhaar = getIntent().getStringExtra("Aadhaar");
            BankName = getIntent().getStringExtra("BankName");
            RemitterNumber = getIntent().getStringExtra("RemitterNumber");
            DeviceName = getIntent().getStringExtra("DeviceName");
            RetailerAadhaar = getIntent().getStringExtra("RetailerAadhaar");
        }
        else{
            Log.e(TAG, "Extras not found");
            // finish() does not return from onCreate, so the text and listener setup below still
            // runs before the activity closes.
            finish();
        }

        dialog_aadhaar.setText(Aadhaar);
        dialog_mobile.setText(RemitterNumber);
        dialog_device.setText(DeviceName);
        dialog_bank.setText(BankName);
        dialog_balance.setText("0");

        cancel.setOnClickListener((View view) -> {

            finish();
        });

        // Checks run in this order: network, a non-empty amount after trimming (an amount of "  "
        // gives the amount message), then either the TPin check or the biometric prompt, which
        // both lead to getDeviceInfo.
        confirm.setOnClickListener((View view) -> {

            if (!appManager.isNetworkAvailable()) {
                showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                return;
            }

            if (dialog_amount.getText().toString().trim().length() < 1) {
                showSnackBar("Please enter amount.", mainLayout);
            } else {
                if (!isBiometricEnabled()) {
                    // An empty TPin gets its own message, separate from a wrong one.
                    if (otpListner.getText().equals("")) {
                        showSnackBar(getString(R.string.enter_tpin), mainLayout);
                    } else if (otpListner.getText().equals(appManager.getTPin())) {
                        getDeviceInfo();
                    } else {
                        showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                    }
                } else {
                    openBiometricDialog();
                }
            }
        });

        // With biometrics on, the TPin boxes are hidden because the confirm handler skips the TPin
        // check in that case.
        if (isBiometricEnabled())
            tpinLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the retailer Aadhaar and bank to Aeps2FAActivity for the cash 2FA step; the device
     * flow starts only if that screen returns RESULT_OK.
     */
    private void readyFor2FA() {
        Intent intent = new Intent(this, Aeps2FAActivity.class);
        intent.putExtra("API", "INSTANTPAY");
        intent.putExtra("IsCash2FA", true);
        intent.putExtra("RetailerAadhaar", RetailerAadhaar);
        intent.putExtra("BankNo", BankNo);
        mStartForResult.launch(intent);
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    getDeviceInfo();
                }
            });

    /**
     * A DeviceName containing the iris device marker selects the iris INFO action; every other
     * name uses the fingerprint one. If no app handles the intent, startActivityForResult throws
     * and the snackbar is shown instead.
     */
    public void getDeviceInfo() {

        try {
            Intent deviceInfoIntent = new Intent();
            if (DeviceName.contains("MIS100V2"))
                deviceInfoIntent.setAction("in.gov.uidai.rdservice.iris.INFO");
            else
                deviceInfoIntent.setAction("in.gov.uidai.rdservice.fp.INFO");
            startActivityForResult(deviceInfoIntent, INFO_REQUEST);
        } catch (Exception ex) {
            showSnackBar("Unable to get device info.", mainLayout);
        }
    }

    public void captureRequest() {

        try {
            // Default PID options; the next two checks replace them for specific device names.
            String pidOPtions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            // This variant omits the XML declaration and adds an empty wadh attribute.
            if (DeviceName.contains("PB510")) {
                pidOPtions = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }
            // Checked after the previous test, so the iris options win if a name contained both
            // markers; they set iCount to 1 and drop fCount and fType.
            if (DeviceName.contains("MIS100V2"))
                pidOPtions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            Intent intent = new Intent();
            if (DeviceName.contains("MIS100V2"))
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            else
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            // The RD service reads the capture settings from this extra and returns the PID block
            // under PID_DATA.
            intent.putExtra(PID_OPTIONS, pidOPtions);
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (Exception ex) {
            showSnackBar("Unable to capture request.", mainLayout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A null intent is treated as a cancel for both request codes; resultCode is never
            // examined.
            if (data == null) {
                showSnackBar("Device request cancelled.", mainLayout);
                return;
            }
            // The mere presence of the DNC or DNR extra means failure, so these are tested before
            // the device info is parsed.
            if (requestCode == INFO_REQUEST) {
                String info = data.getStringExtra("DNC");//Device not connected
                String strDeviceNotRegisteredXml = data.getStringExtra("DNR");//Device not registered.
                String strDeviceInfo = data.getStringExtra(DeviceINFO_KEY);
                String strRDServiceInfo = data.getStringExtra(RD_SERVICE_INFO);
                if (info != null) {
                    Toast.makeText(ConfirmInstantPayAepsActivity.this, "Device not connected", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (strDeviceNotRegisteredXml != null) {
                    Toast.makeText(ConfirmInstantPayAepsActivity.this, "Device not registered", Toast.LENGTH_SHORT).show();
                    return;
                }
                // parseXml is the only readiness check; the capture is requested only when it
                // returns true.
                if (!parseXml(strDeviceInfo)) {
                    Toast.makeText(ConfirmInstantPayAepsActivity.this, "Device not ready", Toast.LENGTH_SHORT).show();
                    return;
                } else
                    Toast.makeText(ConfirmInstantPayAepsActivity.this, "Device ready", Toast.LENGTH_SHORT).show();

                String deviceInfo = "strDeviceInfo " + strDeviceInfo + " -- ";
                String rdServiceInfo = "strRDServiceInfo " + strRDServiceInfo;

                capturedDeviceInfo = strDeviceInfo;
                // Main call for fingerprint capture after device is ready.
                captureRequest();
            } else if (requestCode == CAPTURE_REQUEST) {
                // The amount is read from the field again here, so an edit made while the capture
                // was running is what gets sent.
                capturedFingerPrintXML = data.getStringExtra(PID_DATA);
                makeTransaction(capturedDeviceInfo, capturedFingerPrintXML, BankNo, Aadhaar, dialog_amount.getText().toString().trim(), RemitterNumber, DeviceName, BankName);

            }
        } catch (Exception ex) {
            // Any failure while reading either reply, including one thrown from makeTransaction
            // setup, ends in this snackbar.
            Log.e(TAG, "onActivityResult: " + ex);
            showSnackBar("Unable to read device response.", mainLayout);
        }
    }

    /**
     * Walks the parser events to the first DeviceInfo start tag and returns at once, true only if
     * its mc attribute is non-empty: <DeviceInfo mc="x"/> gives true, while mc="" or no mc gives
     * false. Null input, a document with no DeviceInfo, or malformed XML gives false.
     */
    public boolean parseXml(String responseXml) {
        boolean validXml = false;
        try {
            if (responseXml == null)
                return false;
            XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
            xmlFactoryObject.setNamespaceAware(true);
            XmlPullParser myparser = xmlFactoryObject.newPullParser();
            myparser.setInput(new StringReader(responseXml));
            int event = myparser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {
                // getName() is null for non-tag events, but it is only used inside the START_TAG
                // case.
                String name = myparser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (name.equalsIgnoreCase("DeviceInfo")) {
                            String mc = myparser.getAttributeValue(null, "mc");
                            if (mc != null && !mc.equalsIgnoreCase(""))
                                validXml = true;
                            return validXml;
                        }
                }
                event = myparser.next();
            }
            return validXml;
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return validXml;
    }

    /**
     * The reply is kept in the listener's result field: DoOnBackground returns null, so
     * PostProcess reads that field and ignores its output argument.
     */
    private void makeTransaction(String capturedDeviceInfo, String capturedFingerPrintXML, String bankNo, String aadhaarNo, String amount, String remitterNo, String deviceName, String bankName) {

        MyAsyncTaskListner myAsyncTaskListner;
        myAsyncTaskListner = new MyAsyncTaskListner() {
            String result, Latitude = "0", Longitude = "0";

            @Override
            public void PreProcess() {
                loadingDialog.show();
                // "0" means no stored location, so both coordinates stay "0"; otherwise the string
                // is split on the comma, so "12.9,77.6" gives Latitude "12.9" and Longitude
                // "77.6".
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
            }

            @Override
            public String DoOnBackground() {
                try {
                    // The stored TPin is sent along with the request, and Longitude is passed
                    // before Latitude in this argument order.
                    result = new WebServices(getApplicationContext()).MantraPostCashWithdrawal_instantPay(appManager.getUserKey(), appManager.getTPin(), capturedFingerPrintXML, bankNo,
                            aadhaarNo, amount, remitterNo, bankName, deviceName, Longitude, Latitude);
                } catch (Exception e) {
                    // e.toString() begins with the exception class name, so a socket timeout
                    // becomes text that PostProcess matches as "SocketTimeoutException".
                    result = e.toString();
                }
                return null;
            }

            @Override
            public void PostProcess(String output) {
                loadingDialog.dismiss();

                Log.e(TAG, "Result from MakeTransaction : " + result);
                // Timeouts are checked first. This dialog only offers OK, which closes the screen,
                // and tells the user to check the log instead of retrying here.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog sucessDialog = new BingoStatusDialog();
                    sucessDialog.setTitle("Information");
                    sucessDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    sucessDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    sucessDialog.setCancelable(false);
                    sucessDialog.show(getSupportFragmentManager(), null);
                } else if (result.startsWith("Error")) {
                    BingoStatusDialog sucessDialog = new BingoStatusDialog();
                    sucessDialog.setTitle("Information");
                    sucessDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    sucessDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    sucessDialog.setCancelable(false);
                    sucessDialog.show(getSupportFragmentManager(), null);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    // Any other reply is treated as a coded response for showDialog.
                    showDialog(result, bankName, amount);
                }
            }
        };

        MyAsyncTask myAsyncTask = new MyAsyncTask(myAsyncTaskListner);
        myAsyncTask.execute();
    }

    /**
     * The first three characters are a status code and the rest is a JSON body or plain text. For
     * "100{"transID":"T1","bankrrn":"R1"}", the RRN R1 is shown, a print button opens
     * PrintActivity for T1, and the title becomes SUCCESS. A reply with an unknown code is shown
     * whole, titled INFORMATION.
     */
    private void showDialog(final String result, final String bankName, final String amount) {
        BingoAepsStatusDialog sucessDialog = new BingoAepsStatusDialog();
        sucessDialog.setBankName(bankName);
        sucessDialog.setAmount(getString(R.string.rupoee) + " " + amount);
        sucessDialog.setCancelable(false);

        String bankRRN = "";
        String txId = "";
        String message = result;
        String mTitle = "information";
        boolean mRetry = false;

        JSONObject object = null;

        try {
            // A body that is not JSON, or a reply shorter than three characters, throws here and
            // leaves object null, so only the code checks below apply.
            object = new JSONObject(result.substring(3));

            if (object.has("balanceamount")) {
                String balanceAmount = object.getString("balanceamount");
                sucessDialog.setAvailableBalance(getString(R.string.rupoee) + " " + balanceAmount);
            }

            if (object.has("bankrrn")) {
                bankRRN = object.getString("bankrrn");
                sucessDialog.setBankRrn(bankRRN);
            }

            if (object.has("transID")) {
                txId = object.getString("transID");
            }

        } catch (Exception e) {
            // Responses without a JSON body carry no balance, RRN or transaction id
        }

        if (result.startsWith("100")) {
            myTextToSpeech.Speech("Bingo!! Rs. " + amount + " has been added to your trading balance.");
            // The print button is added only when the body parsed and carried transID.
            if (object != null && object.has("transID")) {
                final String transactionId = txId;
                sucessDialog.setPrint(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ConfirmInstantPayAepsActivity.this, PrintActivity.class);
                        intent.putExtra("transID", transactionId);
                        startActivity(intent);
                    }
                });
            }
            // A success also asks the main screen to refresh its balance.
            broadcastMainActivity();
            mTitle = "success";
            message = "Transaction: Successful";
        } else if (result.startsWith("101")) {
            message = result.substring(3);
            mTitle = "failure";
        } else if (result.startsWith("102")) {
            message = result.substring(3);
            broadcastMainActivity();
        } else if (result.startsWith("123")) {
            message = result.substring(3);
            mRetry = true;
            mTitle = "failure";
        }

        // OK always dismisses; for every code except 101 it also asks the AEPS screen to restart
        // and closes this one, so a 101 failure leaves the user here to try again.
        sucessDialog.setPositive("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sucessDialog.dismiss();
                if (!result.startsWith("101")) {
                    broadcastAepsActivity();
                    finish();
                }
            }
        });
        sucessDialog.setTitle(mTitle.toUpperCase());
        sucessDialog.setMessage(message);
        // In the retry case the dialog configured above is not shown; showDialogForRetry builds
        // its own with the same message.
        if (mRetry) {
            showDialogForRetry(message, bankName, amount);
        } else
            sucessDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Retry calls performClick on confirm, which reruns every check in the confirm handler and
     * restarts the whole device flow; Cancel only dismisses and leaves the screen open.
     */
    private void showDialogForRetry(String errorMessage, String bankName, final String amount) {
        BingoAepsStatusDialog sucessDialog = new BingoAepsStatusDialog();
        sucessDialog.setBankName(bankName);
        sucessDialog.setAmount(getString(R.string.rupoee) + " " + amount);
        sucessDialog.setCancelable(false);
        sucessDialog.setNegative("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sucessDialog.dismiss();
            }
        });
        sucessDialog.setPositive("Retry", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm.performClick();
                sucessDialog.dismiss();
            }
        });
        sucessDialog.setTitle("failure");
        sucessDialog.setMessage(errorMessage);
        sucessDialog.show(getSupportFragmentManager(), null);
    }

    private void broadcastMainActivity() {
        // RetailerMainActivity is created only to read its BroadCastAction; the "flag" extra tells
        // the receiver which action is wanted.
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    private void broadcastAepsActivity() {
        // Same pattern with InstantPayAepsActivity's action, flagged "restart".
        Intent intent = new Intent(new InstantPayAepsActivity().BroadCastAction);
        intent.putExtra("flag", "restart");
        sendBroadcast(intent);
    }

    //************************* BIOMETRICS *********************************
    private void openBiometricDialog() {
        // authenticate(this) reports back through the BiometricCallback methods below; success
        // continues to getDeviceInfo like a valid TPin.
        BiometricManager mBiometricManager = new BiometricManager.BiometricBuilder(this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build();

        mBiometricManager.authenticate(this);
    }

    /**
     * Unsupported SDK or hardware is only logged, so the user gets no message and stays on the
     * confirm screen.
     */
    @Override
    public void onSdkVersionNotSupported() {
        Log.e(TAG, "onSdkVersionNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: ");
    }

    /**
     * This case, the permission case, internal errors and failed matches each show an error dialog
     * explaining what to do.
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
    public void onBiometricAuthenticationInternalError(String s) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: " + s);
        showErrorDialog("Error.", s);
    }

    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: ");
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    /**
     * A cancelled prompt is only logged; the user can press confirm again.
     */
    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    /**
     * Same continuation as a correct TPin in the confirm handler.
     */
    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        getDeviceInfo();
    }

    /**
     * Help and error callbacks are only logged and show nothing to the user.
     */
    @Override
    public void onAuthenticationHelp(int i, CharSequence s) {
        Log.e(TAG, "onAuthenticationHelp: " + i + " - " + s);
    }

    @Override
    public void onAuthenticationError(int i, CharSequence s) {
        Log.e(TAG, "onAuthenticationError: " + i + " - " + s);
    }
}
