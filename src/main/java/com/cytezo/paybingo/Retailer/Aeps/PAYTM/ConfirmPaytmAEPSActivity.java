/*
 * Confirms and runs a Paytm-routed AEPS cash withdrawal for the customer passed in through the
 * launching Intent. The confirm button checks the network and the amount, then launches
 * Aeps2FAActivity. Its OK result starts a chain of activity results: the RD service INFO request,
 * then CAPTURE, whose PID data goes to WebServices in a background task. A reply starting with 100
 * carries a transaction id that is polled once, ten seconds later, and the final status code picks
 * a success, pending, failure or retry dialog. The isTxnExecuting flag is shared by the button
 * path and the async tasks to keep a second submission from reaching the server while one is in
 * flight.
 */
package com.cytezo.paybingo.Retailer.Aeps.PAYTM;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.annotation.Nullable;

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
import com.cytezo.paybingo.Util.LoadingWithMessage;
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
 * Implements BiometricCallback so the prompt built in openBiometricDialog reports back to the
 * overrides at the end of the class.
 */
public class ConfirmPaytmAEPSActivity extends MyAppCompatActivity implements BiometricCallback {
    private final String TAG = "ConfirmPaytmAEPSActivity ";
    /**
     * Request codes that let onActivityResult tell the RD service INFO reply (0) from the CAPTURE
     * reply (1), so the two must stay distinct.
     */
    private final int INFO_REQUEST = 0;
    private final int CAPTURE_REQUEST = 1;

    /**
     * Extra keys for the RD service. onActivityResult reads the device-info and RD-service extras
     * through string literals equal to these two, while PID_DATA and PID_OPTIONS are used through
     * the constants.
     */
    private final String DeviceINFO_KEY = "DEVICE_INFO";
    private final String RD_SERVICE_INFO = "RDService";
    private final String PID_DATA = "PID_DATA";
    private final String PID_OPTIONS = "PID_OPTIONS";
    /**
     * Device info XML kept from the INFO step, so it is still available when the later CAPTURE
     * result arrives in a separate onActivityResult call.
     */
    private String capturedDeviceInfo = "";
    private String capturedFingerPrintXML = "";

    private TextView dialog_aadhaar, dialog_mobile, dialog_device, dialog_bank,dialog_balance;
    private EditText dialog_amount;
    private LinearLayout mainLayout;
    private RelativeLayout tpinLayout;
    private EditText tPin1, tPin2, tPin3, tPin4;
    private Button confirm, cancel;
    private String BankNo, Aadhaar, BankName, RemitterNumber, DeviceName;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private TextView tPinHint;
    private OtpListner otpListner;
    private ArrayList<EditText> arrayList;
    private MyTextToSpeech myTextToSpeech;
    private LoadingWithMessage loadingWithMessage;
    /**
     * True while a makeTransaction task started by this screen is in flight. It is read and
     * written only on the main thread, by makeTransaction and its PreProcess and PostProcess.
     */
    private boolean isTxnExecuting = false;

    /*Biometric*/
    private String bioAuthReferenceId = "";

    /**
     * Receives the Aeps2FAActivity result. Only RESULT_OK stores the returned bioAuthReferenceId
     * and moves on to the RD device query, so a cancelled 2FA leaves the screen idle. The launcher
     * is registered as a field initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            bioAuthReferenceId = result.getData().getStringExtra("bioAuthReferenceId");
            getDeviceInfo();
        }
    });

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_paytm_a_e_p_s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialog_aadhaar = findViewById(R.id.dialog_aadhaar);
        dialog_mobile = findViewById(R.id.dialog_mobile);
        dialog_device = findViewById(R.id.dialog_device_type);
        dialog_bank = findViewById(R.id.dialog_bank);
        dialog_balance=findViewById(R.id.dialog_balance);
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
        // The four PIN boxes are handed to OtpListner in left-to-right order, together with the
        // hint view.
        arrayList = new ArrayList<>();
        arrayList.add(tPin1);
        arrayList.add(tPin2);
        arrayList.add(tPin3);
        arrayList.add(tPin4);
        otpListner = new OtpListner(this, tPinHint, arrayList);
        myTextToSpeech = new MyTextToSpeech(this);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        loadingWithMessage = new LoadingWithMessage(this, R.style.ThemeDialogCustom);
        // The presence of the Balance extra decides whether the customer details are read. The
        // extra's own value is not used, and the balance field always shows 0.
        if (getIntent().getStringExtra("Balance") != null) {
            BankNo = getIntent().getStringExtra("BankNo");
            Aadhaar = getIntent().getStringExtra("Aadhaar");
            BankName = getIntent().getStringExtra("BankName");
            RemitterNumber = getIntent().getStringExtra("RemitterNumber");
            DeviceName = getIntent().getStringExtra("DeviceName");
        } else {
            Log.e("ConfirmPaytmAEPSActivity ", "Extras not found");
            finish();
        }

        dialog_aadhaar.setText(Aadhaar);
        dialog_mobile.setText(RemitterNumber);
        dialog_device.setText(DeviceName);
        dialog_bank.setText(BankName);
        dialog_balance.setText("0");

        cancel.setOnClickListener(v -> finish());

        // Only network availability and a non-blank amount are checked here. The amount itself is
        // read again, trimmed, when the capture result arrives, so "  250 " is sent as "250".
        confirm.setOnClickListener(v -> {
            if (!appManager.isNetworkAvailable()) {
                showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                return;
            }
            if (dialog_amount.getText().toString().trim().length() < 1) {
                showSnackBar("Please enter amount.", mainLayout);
                return;
            }
            readyFor2FA();
        });

        // When the inherited biometric setting is on, the four-box PIN row is hidden.
        if (isBiometricEnabled())
            tpinLayout.setVisibility(View.GONE);
    }


    /**
     * Requests a cash-withdrawal 2FA under the PAYTM API. The answer comes back through
     * mStartForResult, not onActivityResult, so it does not collide with request codes 0 and 1.
     */
    private void readyFor2FA(){
        Intent intent = new Intent(this, Aeps2FAActivity.class);
        intent.putExtra("API","PAYTM");
        intent.putExtra("IsCash2FA",true);
        mStartForResult.launch(intent);
    }
    /**
     * Picks the iris INFO action when DeviceName contains MIS100V2, and the fingerprint INFO
     * action for every other device. If no installed app accepts the intent,
     * startActivityForResult throws and the snackbar is shown instead.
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
     * Builds the PID options by device name: first the default string, then a PB510 variant with
     * no XML declaration and an empty wadh attribute, then an MIS100V2 variant with iCount 1 and
     * no finger attributes. The checks run in this order, so a name containing both markers ends
     * up with the MIS100V2 options.
     */
    public void captureRequest() {
        try {
            String strPidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            if (DeviceName.contains("PB510"))
                strPidOptions = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            if (DeviceName.contains("MIS100V2"))
                strPidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            // The action matches the device family chosen in getDeviceInfo (iris for MIS100V2,
            // fingerprint otherwise), so the same RD service answers both requests.
            Intent intent = new Intent();
            if (DeviceName.contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            }
            intent.putExtra(PID_OPTIONS, strPidOptions);
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to capture request.", mainLayout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles both RD service replies. Any exception, including a null data Intent when the RD
        // app returns nothing, is caught here and the flow simply stops with no message.
        try {
            if (requestCode == INFO_REQUEST) {
                String DNC = data.getStringExtra("DNC");
                String DNR = data.getStringExtra("DNR");
                String strDeviceInfo = data.getStringExtra("DEVICE_INFO");
                String strRDServiceInfo = data.getStringExtra("RDService");

                // A DNC or DNR extra stops the flow with a toast before any parsing. Otherwise the
                // device info XML must pass parseXml.
                if (DNC != null) {
                    Toast.makeText(this, "Device not connected", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (DNR != null) {
                    Toast.makeText(this, "Device not registered", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (DNR == null) {
                    boolean isReady = parseXml(strDeviceInfo);
                    if (!isReady) {
                        Toast.makeText(this, "Device not ready", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(this, "Device ready", Toast.LENGTH_SHORT).show();
                }

                String str = "strDeviceInfo " + strDeviceInfo + " -- ";
                str = str + "strRDServiceInfo " + strRDServiceInfo;

                // The device info is kept and the capture request is issued straight away, so the
                // INFO reply always comes before CAPTURE.
                capturedDeviceInfo = strDeviceInfo;

                captureRequest();

            } else if (requestCode == CAPTURE_REQUEST) {
                // The PID XML is sent with the amount read from the field at this moment, so edits
                // made while the scanner was open are included.
                String strPidData = data.getStringExtra(PID_DATA);
                capturedFingerPrintXML = strPidData;
                makeTransaction(capturedDeviceInfo, strPidData, BankNo, Aadhaar, dialog_amount.getText().toString().trim(),
                        RemitterNumber, DeviceName, BankName);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Walks the pull-parser events until the first DeviceInfo start tag, then returns at once, so
     * later elements are never read. It returns false when there is no DeviceInfo element, when
     * the parser throws, or when mc is missing or empty; for example <DeviceInfo mc=""/> gives
     * false.
     */
    public boolean parseXml(String PidDatatype) {
        boolean flag = false;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(new StringReader(PidDatatype));
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagname = "";
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagname = parser.getName();
                        if (tagname.equalsIgnoreCase("DeviceInfo")) {
                            String Valuemc = parser.getAttributeValue(null, "mc");

                            // the device is ready when the "mc" attribute carries a value
                            if (Valuemc != null && !Valuemc.equalsIgnoreCase(""))
                                flag = true;
                            return flag;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Runs the withdrawal call on MyAsyncTask. The request is built from the PID XML, the customer
     * fields, the stored 2FA reference and the device location.
     */
    private void makeTransaction(final String deviceInfo, final String xml, final String bankNo,
                                 final String aadhaar, final String amount, final String remitterNumber,
                                 final String deviceName, final String bankName) {
        // Returns before any task is created when a submission is already running, for example
        // when a second CAPTURE result arrives before the first reply.
        if (isTxnExecuting)
            return;
        new MyAsyncTask(new MyAsyncTaskListner() {

            private String Latitude = "0", Longitude = "0";
            boolean mIsTxnExecuting = false;


            @Override
            public void PreProcess() {
                loadingDialog.show();
                // Re-checks the flag when the task actually starts. If another task took the flag
                // first, this task marks itself as a duplicate, sends nothing and leaves the flag
                // to its owner.
                if (isTxnExecuting)
                    mIsTxnExecuting = true;
                else
                    isTxnExecuting = true;
                // A value of "0" means no location, and the coordinates stay "0". Otherwise the
                // value is split on the comma, so "12.5,77.25" gives latitude "12.5" and longitude
                // "77.25".
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
            }

            @Override
            public String DoOnBackground() {
                String response = "";
                try {
                    // A duplicate task returns a fixed message instead of calling the server, and
                    // PostProcess shows it in the error dialog. A real call sends the bank name
                    // and device name in one field joined by _SEP_, so bank "X" and device "Y"
                    // become "X_SEP_Y".
                    if (mIsTxnExecuting)
                        response = "Seems like a txn already in progress, Please check in your transaction log.";
                    else
                        response = new WebServices(getApplicationContext()).MantraPostCashWithdrawal_PaytmAEPS1(appManager.getUserKey(),
                                appManager.getTPin(), xml, bankNo, aadhaar, amount, remitterNumber, bankName +
                                        "_SEP_" + deviceName, Latitude, Longitude, bioAuthReferenceId);

                } catch (Exception e) {
                    // An exception becomes its toString text, which reaches the error dialog
                    // unless it starts with one of the prefixes checked in PostProcess.
                    response = e.toString();
                }
                return response;
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                // Only the task that set the flag clears it, so a duplicate that finishes first
                // cannot reopen the guard.
                if (!mIsTxnExecuting)
                    isTxnExecuting = false;
                Log.e(TAG, "Result from MakeTransaction : " + result);
                // The prefix checks run in order. Error and COMMERROR replies are rewritten as
                // user messages, and only a reply starting with 100 continues. That reply is split
                // on _SEP_, with the type in slot 1 and the id in slot 2, so "100_SEP_CW_SEP_T42"
                // gives type CW and id T42. Anything else goes to a dismissible error dialog.
                if (result.startsWith("Error"))
                    result = "Unable to make transaction! Please check in txn log";
                if (result.startsWith("COMMERROR"))
                    result = getString(R.string.unable_to_connect);
                if (result.startsWith("100")) {
                    String[] sepArray = result.split("_SEP_");
                    String type = sepArray[1];
                    String transID = sepArray[2];
                    getCallBack("cash", type, transID, deviceName, aadhaar, remitterNumber, amount, bankName);
                } else
                    showErrorDialogWithClick("Error", result, (view, dialog) -> {
                        dialog.dismiss();
                    });
            }
        }).execute();
    }

    /**
     * Shows a waiting message and, after a fixed 10,000 ms delay on a Handler, asks the server
     * once for the status of transID. Timeout and Error texts lead to non-cancelable notices that
     * close the screen. Codes 100, 101, 102 and 123 go to showDialog when the type is "cash",
     * which is the type makeTransaction passes. Any other reply shows an error dialog that also
     * closes the screen.
     */
    private void getCallBack(final String type, final String transType,
                             final String transID, final String DeviceName,
                             final String aadhaar, final String mobile, final String amount, final String bank) {
        loadingWithMessage.setMessage("Request submitted to bank.. Waiting for response...");
        loadingWithMessage.show();
        new Handler().postDelayed(() -> new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
            }

            @Override
            public String DoOnBackground() {
                String response = "";
                try {
                    response = new WebServices(getApplicationContext()).GetCallBack_PaytmAEPS_New(appManager.getUserKey(),
                            appManager.getTPin(), type, transType, transID, DeviceName, aadhaar, mobile, amount);
                } catch (Exception e) {
                    response = e.toString();
                }
                return response;
            }

            @Override
            public void PostProcess(String result) {
                loadingWithMessage.dismiss();
                Log.e(TAG, "Result from getCallBack : " + result);
                // The timeout check comes first because an exception text from DoOnBackground has
                // no status code. It is recognised by the exception's class name or message text
                // instead.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog dialog = new BingoStatusDialog();
                    dialog.setTitle("Information");
                    dialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else if (result.startsWith("Error")) {
                    BingoStatusDialog dialog = new BingoStatusDialog();
                    dialog.setTitle("Information");
                    dialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else {
                    // COMMERROR is rewritten here and then, having no status code, lands in the
                    // closing error dialog.
                    if (result.startsWith("COMMERROR"))
                        result = getString(R.string.unable_to_connect);
                    if (result.startsWith("100") || result.startsWith("101") || result.startsWith("102") || result.startsWith("123")) {
                        if (type.equals("cash")) {
                            showDialog(result, bank, amount, transID);
                        }
                    } else
                        showErrorDialogWithClick("Error", result, (view, dialog) -> {
                            dialog.dismiss();
                            finish();
                        });
                }
            }
        }).execute(), 10000);
    }

    /**
     * Builds the final status dialog from the reply. The first three characters are the status
     * code and the rest is JSON whose responseMessage field is itself a JSON string, so it is
     * parsed twice. Any parse failure keeps the defaults, and a missing key only skips its setter.
     */
    private void showDialog(String result, String bank, String amount, String transId) {

        BingoAepsStatusDialog dialog = new BingoAepsStatusDialog();
        boolean tryAgain = false;
        String titleMessage = "";
        String mainMessage = "Transaction: failed";

        dialog.setBankName(bank);
        dialog.setAmount(getString(R.string.rupoee) + " " + amount);
        dialog.setCancelable(false);
        // OK tells the AEPS screen to restart before this one closes.
        dialog.setPositive("OK", view -> {
            broadcastAepsActivity();
            dialog.dismiss();
            finish();
        });

        try {
            JSONObject parent = new JSONObject(result.substring(3));
            JSONObject jsonVar = new JSONObject(parent.getString("responseMessage"));

            if (jsonVar.has("balanceAmount"))
                dialog.setAvailableBalance(getString(R.string.rupoee) + " " + jsonVar.getString("balanceAmount"));
            if (jsonVar.has("rrn"))
                dialog.setBankRrn(jsonVar.getString("rrn"));
            if (jsonVar.has("depositorMobileNumber"))
                dialog.setMobile(jsonVar.getString("depositorMobileNumber"));
            if (jsonVar.has("responseMessage"))
                mainMessage = jsonVar.getString("responseMessage");
        } catch (Exception e) {
        }


        // The status code sets title and message. 100 speaks the amount, enables printing by
        // transaction id, refreshes the balance and overrides the server message. 101 refreshes
        // the balance as pending. 102 keeps the server message or the default. 123 switches to the
        // retry dialog. Anything else shows the raw reply as information.
        if (result.startsWith("100")) {
            myTextToSpeech.Speech("Bingo!! Rs. " + amount + " has been added to your trading balance.");
            dialog.setPrint(view -> {
                Intent intent = new Intent(ConfirmPaytmAEPSActivity.this, PrintActivity.class);
                intent.putExtra("transID", transId);
                startActivity(intent);
            });
            broadcastMainActivity();
            titleMessage = "success";
            mainMessage = "Transaction: Successful";
        } else if (result.startsWith("101")) {
            broadcastMainActivity();
            titleMessage = "pending";
            mainMessage = "Transaction is pending (Initiated). Please check after some time on your transaction log.";
        } else if (result.startsWith("123")) {
            tryAgain = true;
            titleMessage = "failure";
        } else if (result.startsWith("102"))
            titleMessage = "failure";
        else {
            mainMessage = result;
            titleMessage = "information";
        }

        // The title is upper-cased, so "success" is shown as SUCCESS.
        dialog.setTitle(titleMessage.toUpperCase());
        dialog.setMessage(mainMessage);

        // For a 123 reply, the prepared dialog is never shown; the retry dialog receives the
        // server message instead.
        if (tryAgain)
            showDialogForRetry(mainMessage, bank, amount);
        else
            dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Retry replays the confirm button click, so the network and amount checks and the full 2FA,
     * INFO and CAPTURE chain run again with the amount still in the field. Cancel only dismisses
     * the dialog and leaves this screen open. Unlike showDialog, the title here stays in lower
     * case.
     */
    private void showDialogForRetry(String msg, String bank, String amount) {

        BingoAepsStatusDialog dialog = new BingoAepsStatusDialog();

        dialog.setBankName(bank);
        dialog.setAmount(getString(R.string.rupoee) + " " + amount);
        dialog.setCancelable(false);
        dialog.setNegative("Cancel", v -> dialog.dismiss());
        dialog.setPositive("Retry", v -> {
            confirm.performClick();
            dialog.dismiss();
        });

        dialog.setTitle("failure");
        dialog.setMessage(msg);

        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Reads the action string from a new RetailerMainActivity instance and broadcasts a
     * refreshBalance flag. It is sent after a successful or pending withdrawal.
     */
    private void broadcastMainActivity() {
        String BROADCAST_ACTION = new RetailerMainActivity().BroadCastAction;
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    /**
     * Follows the same pattern for PaytmAepsActivity with a restart flag, sent only from the OK
     * button of the status dialog.
     */
    private void broadcastAepsActivity() {
        String BROADCAST_ACTION = new PaytmAepsActivity().BroadCastAction;
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra("flag", "restart");
        sendBroadcast(intent);
    }

    /**
     * Builds the fingerprint prompt with this activity as the callback. A success continues at
     * getDeviceInfo just like a completed 2FA, but without updating bioAuthReferenceId.
     */
    private void openBiometricDialog() {
        new BiometricManager.BiometricBuilder(ConfirmPaytmAEPSActivity.this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build()
                .authenticate(this);
    }

    /**
     * The unsupported-version callback only logs and leaves the screen as it is, so the user can
     * press confirm again.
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
     * Missing enrolment, a missing permission, internal errors and failed matches each show a
     * dialog and do not start the device query.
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

    @Override
    public void onAuthenticationCancelled() {
        // A cancelled prompt is only logged, so nothing further happens until confirm is pressed
        // again.
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    /**
     * Continues the same chain as the 2FA result. bioAuthReferenceId keeps whatever value it
     * already had, which is empty at first.
     */
    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        getDeviceInfo();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // Help messages from the prompt are logged only and are not shown to the user.
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Errors from the prompt are logged only, so no dialog appears and no transaction starts.
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);

    }
}
