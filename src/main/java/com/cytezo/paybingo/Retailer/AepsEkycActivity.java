/*
 * Runs a retailer's Aadhaar e-KYC on one screen in four steps. First it sends the Aadhaar number
 * and GPS position to request an OTP. Next it verifies the OTP the user enters. Then it asks an RD
 * service app for device info, and after that for a biometric PID capture. Last it submits
 * everything in one KYC call. Each step starts the next only on success: sendOtp leads to
 * verifyOtpRequest, which calls getDeviceInfo; the INFO result in onActivityResult calls
 * captureRequest; the CAPTURE result calls doKycRequest. The server-issued PrimaryKeyId,
 * EncodeFPTxnId and Onetimetoken are shared across all four network calls and replaced after each
 * successful OTP response.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;

import java.io.IOException;
import java.io.StringReader;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AepsEkycActivity extends MyAppCompatActivity {

    private String TAG = "AepsEkycActivity ";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private EditText aadhaarCard, otp;
    private Spinner device;
    private TextView retailerName, retailerPanCard, aadhaarText, resendOTP, waitResendOTP;
    private Button sendOtp, verifyOtp;
    private LinearLayout sendOtpLayout, verifyOtpLayout;

    /**
     * Request codes that let onActivityResult tell the device-info reply from the capture reply;
     * the two values must stay distinct.
     */
    private int INFO_REQUEST = 0x00;
    private int CAPTURE_REQUEST = 0x01;
    /**
     * Intent extra keys read from or written to the RD service intents; they must match what the
     * service returns and expects.
     */
    private String DeviceINFO_KEY = "DEVICE_INFO";
    private String RD_SERVICE_INFO = "RDService";
    private String PID_DATA = "PID_DATA", PID_OPTIONS = "PID_OPTIONS";

    /**
     * Filled only after the RD service succeeds: device info after the INFO reply, the PID XML
     * after a capture with errCode "0".
     */
    private String capturedDeviceInfo = "", capturedFingerPrintXML = "";

    /**
     * A single timer is created on the first showWaitingOtp call and reused by later calls;
     * waitTime is in seconds, so 60 gives a 60000 ms countdown.
     */
    private CountDownTimer countDownTimer;
    private int waitTime = 60;

    /**
     * Server transaction values, empty until the first successful send. Each successful send,
     * resend or verify reply overwrites all three, and the later calls send them back.
     */
    private String PrimaryKeyId = "", EncodeFPTxnId = "", Onetimetoken = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aeps_ekyc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(AepsEkycActivity.this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        mainLayout = findViewById(R.id.mainLayout);

        aadhaarCard = findViewById(R.id.aadhaarCard);
        otp = findViewById(R.id.otp);
        device = findViewById(R.id.device);
        aadhaarText = findViewById(R.id.aadhaarCardText);
        sendOtp = findViewById(R.id.sendOTP);
        verifyOtp = findViewById(R.id.verifyOtp);
        sendOtpLayout = findViewById(R.id.sendOtpLayout);
        verifyOtpLayout = findViewById(R.id.verifyOtpLayout);
        waitResendOTP = findViewById(R.id.waitResendOTP);
        resendOTP = findViewById(R.id.resendOTP);

        retailerName = findViewById(R.id.retailerName);
        retailerPanCard = findViewById(R.id.retailerPanCard);

        // The caller must pass "NameArray" as fields joined by "_SEP_"; index 1 is shown as the
        // name and index 2 as the PAN, e.g. "a_SEP_b_SEP_c" gives name "b" and PAN "c".
        if (getIntent().getExtras() != null) {
            String userDetails = getIntent().getStringExtra("NameArray");
            String[] array = userDetails.split("_SEP_");

            retailerName.setText(array[1]);
            retailerPanCard.setText(array[2]);
        } else {
            Log.e(TAG, "onCreate: Get Extra is null");
            finish();
        }

        aadhaarCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Exactly 12 characters is also the length the send button accepts, so the
                // keyboard closes once a full number is typed.
                if (aadhaarCard.getText().toString().length() == 12) {
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        verifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideSoftKeyBoard();

                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }

                // Only length is checked here; any OTP of 3 or more characters is sent to the
                // server, which decides if it is valid.
                if (otp.getText().toString().length() < 3) {
                    showSnackBar("Please enter OTP.", mainLayout);
                } else {
                    verifyOtpRequest();
                }

            }
        });

        sendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideSoftKeyBoard();

                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }

                // "0,0" is treated as having no location fix; this check runs before the Aadhaar
                // and device checks.
                if (appManager.getLatitudeAndLongitude().equals("0,0")) {
                    showSnackBar("GPS location not found!", mainLayout);
                    return;
                }

                // Checks run in order, so a bad Aadhaar length is reported before a missing device
                // choice; "Select Device" is the spinner's placeholder entry.
                if (aadhaarCard.getText().toString().length() != 12) {
                    showSnackBar("Please enter valid aadhaar number.", mainLayout);
                } else if (device.getSelectedItem().equals("Select Device")) {
                    showSnackBar("Please choose device type.", mainLayout);
                } else {
                    // The "lat,lon" string is split on the comma, e.g. "12.97,77.59" gives
                    // latitude "12.97" and longitude "77.59".
                    String latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    String longitude = appManager.getLatitudeAndLongitude().split(",")[1];

                    sendOtpRequest(latitude, longitude);
                }

            }
        });

        resendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend reuses the PrimaryKeyId and EncodeFPTxnId stored by the last successful
                // send or resend.
                resendOtpRequest();
            }
        });
    }

    /**
     * Hides the resend link and shows the countdown text until the timer finishes and swaps them
     * back.
     */
    private void showWaitingOtp() {

        resendOTP.setVisibility(View.GONE);
        waitResendOTP.setVisibility(View.VISIBLE);

        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(waitTime * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Formats the remaining milliseconds as mm:ss, e.g. l = 45000 gives minutes 0
                    // and seconds 45 - 0 = 45, so the text is "Resend OTP (00:45 )".
                    waitResendOTP.setText("Resend OTP (" + String.format("%02d:%02d ",
                            TimeUnit.MILLISECONDS.toMinutes(l),
                            TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))) + ")");

                    // The elapsed seconds come from integer long division before the cast, so l =
                    // 44500 gives (60000 - 44500) / 1000 = 15, then 15 / 60 * 100 = 25.0.
                    Double percentage = (double) (((waitTime * 1000) - l) / 1000L) / waitTime * 100;
                }

                @Override
                public void onFinish() {
                    resendOTP.setVisibility(View.VISIBLE);
                    waitResendOTP.setVisibility(View.GONE);
                }
            }.start();
        } else {
            countDownTimer.start();
        }
    }

    /**
     * Asks the RD service for device info. Its reply arrives in onActivityResult under
     * INFO_REQUEST. If no app handles the action, the start call throws and the catch shows a
     * message instead.
     */
    public void getDeviceInfo() {
        try {
            Intent intent = new Intent();
            // The device entry tested here uses the iris action; every other choice uses the
            // fingerprint action. captureRequest makes the same split, so both calls go to the
            // same service.
            if (device.getSelectedItem().toString().contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.INFO");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            }

            startActivityForResult(intent, INFO_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to get device info.", mainLayout);
        }

    }

    public void captureRequest() {
        try {
            // By default the options ask for fCount 1, fType 2 and iCount 0, with a 15000 ms
            // timeout and a preset wadh value. The matching device names below replace the whole
            // string.
            String pidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            if (device.getSelectedItem().toString().contains("PB510")) {
                // This entry gets the same finger options but a 10000 ms timeout and an empty
                // wadh.
                pidOptions = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }
            // Checked after the previous override, so if a name contained both strings these iris
            // options (iCount 1, no finger fields) would win.
            if (device.getSelectedItem().toString().contains("MIS100V2")) {
                pidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            }

            Intent intent = new Intent();
            if (device.getSelectedItem().toString().contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            }
            // The options travel under PID_OPTIONS; the service replies with the PID block under
            // PID_DATA, handled in onActivityResult under CAPTURE_REQUEST.
            intent.putExtra(PID_OPTIONS, pidOptions);
            startActivityForResult(intent, CAPTURE_REQUEST);

        } catch (Exception e) {
            showSnackBar("Unable to capture request.", mainLayout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);

        // Any exception in here ends the flow with a message. This includes a null intent when
        // the RD service returns no data.
        try {
            // The INFO branch reads only intent extras; responseCode is not checked here.
            if (requestCode == INFO_REQUEST) {

                String DNC = intent.getStringExtra("DNC");
                String DNR = intent.getStringExtra("DNR");

                String strDeviceInfo = intent.getStringExtra(DeviceINFO_KEY);
                String strRDServiceInfo = intent.getStringExtra(RD_SERVICE_INFO);

                String msg = "strDeviceInfo " + strDeviceInfo + " -- ";
                msg += "strRDServiceInfo " + strRDServiceInfo;

                // The mere presence of the DNC or DNR extra ends the flow, whatever its value.
                if (DNC != null) {
                    Toast.makeText(AepsEkycActivity.this, "Device not connected", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (DNR != null) {
                    Toast.makeText(AepsEkycActivity.this, "Device not registered", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The device counts as ready only when parseXml finds a non-empty mc attribute on
                // DeviceInfo.
                boolean isDeviceSupported = parseXml(strDeviceInfo);

                if (!isDeviceSupported) {
                    Toast.makeText(AepsEkycActivity.this, "Device not ready", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(AepsEkycActivity.this, "Device ready", Toast.LENGTH_SHORT).show();
                }

                // The device info is stored before the capture intent is launched, so it is set by
                // the time the capture reply comes back.
                capturedDeviceInfo = strDeviceInfo;
                captureRequest();
            } else if (requestCode == CAPTURE_REQUEST) {
                // A capture counts only if the service returned RESULT_OK with a PID_DATA extra
                // and isCaptureOk sees errCode "0"; anything else takes the single failure
                // message.
                String pidData = responseCode == RESULT_OK && intent != null ? intent.getStringExtra(PID_DATA) : null;
                if (pidData == null || !isCaptureOk(pidData)) {
                    showSnackBar("Unable to capture request.", mainLayout);
                    return;
                }

                capturedFingerPrintXML = pidData;

                // The raw PID XML is passed unchanged to the KYC request.
                doKycRequest(pidData);
            }
        } catch (Exception e) {
            showSnackBar("Unable to read device response.", mainLayout);
        }
    }

    /**
     * Returns true only if the first DeviceInfo start tag (any letter case) has a non-empty mc
     * attribute. Parsing stops at that tag. Malformed XML or a missing mc attribute returns false.
     */
    public boolean parseXml(String pXmlString) {

        boolean isDeviceSupported = false;
        try {
            //Get our factory and PullParser
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespaces on, getName returns the local name, so a prefixed DeviceInfo tag
            // still matches below.
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            //Create XML Object using StringReader
            xpp.setInput(new StringReader(pXmlString));
            int eventType = xpp.getEventType();

            // Look for the DeviceInfo tag and check its "mc" attribute
            while (eventType != XmlPullParser.END_DOCUMENT) {

                // Events are walked one by one until the first start tag named DeviceInfo; other
                // tags are skipped.
                if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("DeviceInfo")) {
                    String mc = xpp.getAttributeValue(null, "mc");
                    // An empty mc counts the same as a missing one, so only a non-empty value
                    // marks the device ready.
                    if (mc != null && !mc.equalsIgnoreCase("")) {
                        isDeviceSupported = true;
                    }
                    // Stops at the first DeviceInfo, so a later DeviceInfo tag is never examined.
                    break;
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isDeviceSupported;
    }

    /**
     * True when the PID block's Resp tag reports errCode "0", i.e. the device made the capture.
     */
    private boolean isCaptureOk(String pidData) {
        try {
            // This parser keeps the default of no namespace processing, so getName includes any
            // prefix and only an unprefixed Resp tag matches.
            XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
            xpp.setInput(new StringReader(pidData));
            for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
                // The first Resp tag decides the result: a missing errCode or any value other than
                // exactly "0" (even "00") gives false.
                if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("Resp"))
                    return "0".equals(xpp.getAttributeValue(null, "errCode"));
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void sendOtpRequest(String latitude, String longitude) {

        // The reply is kept in the task's result field instead of the return value; doInBackground
        // returns null and onPostExecute reads the field.
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {

                try {
                    // Any exception becomes its toString text, e.g. "java.io.IOException: ...".
                    // That text matches none of the prefixes and ends up in the final branch as
                    // the shown message.
                    result = new WebServices(AepsEkycActivity.this.getApplicationContext()).ekyc_sendOTP(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            appManager.getUserID(),
                            aadhaarCard.getText().toString(), latitude,
                            longitude);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();

                Log.e(TAG, "Result from sendOtpRequest : " + result);

                // The order of branches matters: the "Error" and "COMMERROR" prefixes and the
                // exact "Invalid TPin" and "Invalid Input" replies are tested before the "100"
                // success prefix. Any other text is shown as the server's message.
                if (result.startsWith("Error")) {
                    // error
                    showSnackBar("Unable to send otp!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    // error
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    // error
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    /* Communication error */
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.startsWith("100")) {
                    // Drops the 3-character status code so the rest parses as JSON, e.g.
                    // "100{...}" becomes "{...}".
                    result = result.substring(3);

                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        // These values replace the stored ones and must be present for resend,
                        // verify and KYC to send the current transaction.
                        PrimaryKeyId = jsonObject.getString("primaryKeyId");
                        EncodeFPTxnId = jsonObject.getString("encodeFPTxnId");
                        Onetimetoken = jsonObject.getString("onetimetoken");

                        // Shows only characters 6 to 9 of the mobile number, e.g. "9876543210" is
                        // shown as "XXXXXX3210".
                        Toast.makeText(AepsEkycActivity.this, "An OTP sent on " +
                                "XXXXXX" + jsonObject.getString("mobileNumber").substring(6, 10), Toast.LENGTH_LONG).show();

                        // Swaps to the OTP entry view and starts the resend countdown. The Aadhaar
                        // number is copied to a label so the verify screen shows which number is
                        // in use.
                        sendOtpLayout.setVisibility(View.GONE);
                        verifyOtpLayout.setVisibility(View.VISIBLE);
                        showWaitingOtp();

                        aadhaarText.setText(aadhaarCard.getText().toString());
                    } catch (JSONException e) {
                        // On a JSON error the stack trace is printed and no message is shown; the
                        // layout stays on the send step with the old values.
                        e.printStackTrace();
                    }
                } else {
                    // IN THIS CASE RESULT OBJECT CONTAINS ERROR
                    // MESSAGE FROM BACKEND
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    private void resendOtpRequest() {

        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {

                try {
                    // No Aadhaar number or location is sent; the server finds the transaction from
                    // the stored ids.
                    result = new WebServices(AepsEkycActivity.this.getApplicationContext()).ekyc_resendOTP(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            appManager.getUserID(),
                            PrimaryKeyId, EncodeFPTxnId);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();

                Log.e(TAG, "Result from resendOtpRequest : " + result);

                if (result.startsWith("Error")) {
                    // error
                    showSnackBar("Unable to send otp again!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    // error
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    // error
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    /* Communication error */
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.startsWith("100")) {
                    result = result.substring(3);

                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        // A resend may return new ids and a new token, and the later verify uses
                        // these rather than the first ones.
                        PrimaryKeyId = jsonObject.getString("primaryKeyId");
                        EncodeFPTxnId = jsonObject.getString("encodeFPTxnId");
                        Onetimetoken = jsonObject.getString("onetimetoken");

                        Toast.makeText(AepsEkycActivity.this, "An OTP sent on " +
                                "XXXXXX" + jsonObject.getString("mobileNumber").substring(6, 10), Toast.LENGTH_LONG).show();

                        // The verify layout is already showing, so only the countdown restarts.
                        showWaitingOtp();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // IN THIS CASE RESULT OBJECT CONTAINS ERROR
                    // MESSAGE FROM BACKEND
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    private void verifyOtpRequest() {

        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {

                try {
                    // Sends the typed OTP together with the stored ids and one-time token from the
                    // last successful send or resend.
                    result = new WebServices(AepsEkycActivity.this.getApplicationContext()).ekyc_verifyOTP(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            appManager.getUserID(),
                            PrimaryKeyId, EncodeFPTxnId, otp.getText().toString(), Onetimetoken);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();

                Log.e(TAG, "Result from verifyOtpRequest : " + result);

                if (result.startsWith("Error")) {
                    // error
                    showSnackBar("Unable to verify otp!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    // error
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    // error
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    /* Communication error */
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.startsWith("100")) {
                    result = result.substring(3);

                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        // The token values from verification replace the OTP-stage ones and are
                        // the ones doKycRequest sends.
                        PrimaryKeyId = jsonObject.getString("primaryKeyId");
                        EncodeFPTxnId = jsonObject.getString("encodeFPTxnId");
                        Onetimetoken = jsonObject.getString("onetimetoken");

                        // Starts the biometric stage; the rest of the flow continues in
                        // onActivityResult.
                        getDeviceInfo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // IN THIS CASE RESULT OBJECT CONTAINS ERROR
                    // MESSAGE FROM BACKEND
                    BingoAlertDialog bad = new BingoAlertDialog();
                    // A server message here is final: the dialog cannot be dismissed by cancel,
                    // and OK closes the activity.
                    bad.setTitle("Failed");
                    bad.setMessage(result);

                    bad.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    bad.setCancelable(false);
                    bad.show(getSupportFragmentManager(), null);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    private void doKycRequest(String EncPifdData) {

        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {

                try {
                    // Sends the stored ids and token, the OTP and Aadhaar text still in the
                    // fields, and the captured PID XML as one request.
                    result = new WebServices(AepsEkycActivity.this.getApplicationContext()).ekyc_doKyc(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            appManager.getUserID(),
                            PrimaryKeyId, EncodeFPTxnId, otp.getText().toString(), Onetimetoken,
                            aadhaarCard.getText().toString(), EncPifdData);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();

                Log.e(TAG, "Result from doKycRequest : " + result);

                if (result.startsWith("Error")) {
                    // error
                    showSnackBar("Unable to do your KYC!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    // error
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    // error
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    /* Communication error */
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.startsWith("100")) {
                    result = result.substring(3);

                    // On success the only way out is OK, which closes the activity.
                    BingoAlertDialog bad = new BingoAlertDialog();
                    bad.setTitle("SUCCESS");
                    bad.setMessage("E-KYC successfully done!");

                    bad.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    bad.setCancelable(false);
                    bad.show(getSupportFragmentManager(), null);

                } else {
                    // IN THIS CASE RESULT OBJECT CONTAINS ERROR
                    // MESSAGE FROM BACKEND
                    BingoAlertDialog bad = new BingoAlertDialog();
                    // A failed KYC also closes the activity once OK is pressed, so a new attempt
                    // restarts from the send-OTP step.
                    bad.setTitle("Failed");
                    bad.setMessage(result);

                    bad.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    bad.setCancelable(false);
                    bad.show(getSupportFragmentManager(), null);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }
}
