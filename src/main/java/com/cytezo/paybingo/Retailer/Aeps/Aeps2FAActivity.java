/*
 * Runs a retailer's biometric two-factor authentication before an AEPS or Aadhaar Pay service
 * screen opens, with the provider chosen by the "API" intent extra. Setup loads the retailer's
 * Aadhaar number, either from a web service or from the intent, and restores the last chosen
 * capture device. The transfer button then chains several steps: isValidInputs fixes the Aadhaar
 * and device, getDeviceInfo asks the Aadhaar RD service for device info, onActivityResult starts
 * captureRequest, and the capture result reaches checkBalanceOrStatement, which posts the PID XML
 * to the provider's web service. On success startNextActivity either returns a bio-auth reference
 * to the caller (cash 2FA) or opens that provider's screen, and finishes.
 */
package com.cytezo.paybingo.Retailer.Aeps;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.AadhaarPay.AadhaarPayActivity;
import com.cytezo.paybingo.Retailer.AadhaarPay.AadhaarPayFingPayActivity;
import com.cytezo.paybingo.Retailer.Aeps.Raltevik.RaltevikAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.InstantPay.InstantPayAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.NSDL.NSDLAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.PAYTM.PaytmAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.PaySprint.CheckOnBoardingActivity;
import com.cytezo.paybingo.Retailer.Aeps.iServeU.iServeUAepsActivity;
import com.cytezo.paybingo.Retailer.Matm.RalteVik.RaltevikKycByUrlActivity;
import com.cytezo.paybingo.Util.Aadhaar_Verhoeff;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoRaltevikKycConfirmDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.LoadingWithMessage;
import com.cytezo.paybingo.WebServices;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Relies on inherited helpers (showSnackBar, showErrorDialogWithClick, hideSoftKeyBoard) and keeps
 * all step state in fields, because each step is finished by a separate callback: an activity
 * result, an async task or a dialog button.
 */
public class Aeps2FAActivity extends MyAppCompatActivity {

    private final String TAG = "Aeps2FAActivity ";
    /**
     * Provider code from the "API" extra. setTitleName, checkBalanceOrStatement and
     * startNextActivity compare it with equals. The action bar title uses contains("AADHAARPAY"),
     * so both Aadhaar Pay codes get the same title.
     */
    private String API = "";
    private AppManager appManager;
    private LinearLayout mainLayout;
    private EditText aadhaarCardEditText;
    private TextView bankName, bank, aadhaarMsg, Title, Note;
    private TextView companyName;
    private Button transfer;
    private RadioButton deviceType_iris;
    private LoadingDialog loadingDialog;
    private LoadingWithMessage loadingWithMessage;
    private LinearLayout advisoryLayout;
    private Button raltevikAepsOnboardingBtn;

    /**
     * Stays "0" unless the bank picker returns a code or the intent carries "BankNo". It is passed
     * as bankCode to the provider calls that take one.
     */
    private String BankCode = "0";
    /**
     * Placeholder label. The bank picker result replaces it, and it is sent as the bank name (or
     * joined with the device name) in several provider calls.
     */
    private String BankName = "Select Bank";
    private final String Choose = "Select Bank";

    /**
     * Request codes that tell the RD service INFO and CAPTURE results apart in onActivityResult.
     * The intent extra keys below are the names read from, or written to, those RD service
     * intents.
     */
    private final int INFO_REQUEST = 0;
    private final int CAPTURE_REQUEST = 1;
    private final String DeviceINFO_KEY = "DEVICE_INFO";
    private final String RD_SERVICE_INFO = "RDService";
    private final String PID_DATA = "PID_DATA";
    private final String PID_OPTIONS = "PID_OPTIONS";
    /**
     * Set only when an INFO result parses as ready. It is forwarded to every provider method, but
     * none of their shown web service calls use it.
     */
    private String capturedDeviceInfo = "";
    /**
     * PID XML taken from the CAPTURE result. It is the biometric payload sent by every provider
     * call.
     */
    private String capturedFingerPrintXML = "";

    /**
     * Text of the checked device radio button, set in isValidInputs. Substring checks on it pick
     * the iris or fingerprint RD actions and the PID options, and it is also sent to the server.
     */
    private String SelectedDeviceName = "";
    /**
     * An empty value makes getAadhaarDetails ask the server. It is filled from the
     * "RetailerAadhaar" extra, the server's AadharCardNumber, or a newly typed 12-digit number in
     * isValidInputs.
     */
    private String aadhaarString = "";
    /**
     * "YES" or "NO" string from the server. The text watcher validates input, and isValidInputs
     * accepts a typed number, only when this is "YES".
     */
    private String aadhaarEditable = "NO";
    /**
     * The server may set "NO", and then the transfer button first shows a confirmation dialog with
     * the Aadhaar number before reading the device.
     */
    private String isDailyTwoFA = "YES"; //YES means daily 2fa
    /**
     * The device radio buttons are split over three groups that act as one. Selecting in any group
     * clears the other two (see radio_onClick and setSavedDevice).
     */
    private RadioGroup deviceType_radioGroup1, deviceType_radioGroup2, deviceType_radioGroup3;
    /**
     * True only when the caller passes IsCash2FA=true. It then makes startNextActivity return a
     * result instead of opening a service screen. Its negation is stored in IsDaily2FA, which most
     * provider calls send.
     */
    private boolean IsCash2FA = false;
    private boolean IsDaily2FA = true;


    /**
     * Layout resource id requested by the base activity. onCreate looks up the views below in this
     * layout after super.onCreate.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aeps_2fa;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        loadingWithMessage = new LoadingWithMessage(this, R.style.ThemeDialogCustom);

        mainLayout = findViewById(R.id.mainLayout);
        aadhaarCardEditText = findViewById(R.id.aadhaarCard);
        advisoryLayout = findViewById(R.id.advisoryLayout);
        bankName = findViewById(R.id.bankName);
        bank = findViewById(R.id.aepsBank);
        companyName = findViewById(R.id.companyName);
        Title = findViewById(R.id.title);
        Note = findViewById(R.id.note);
        deviceType_iris = findViewById(R.id.deviceType_iris);
        transfer = findViewById(R.id.transfer);
        aadhaarMsg = findViewById(R.id.aadhaarMsg);
        // Pre-fills a stored Aadhaar value. getAadhaarDetails later overwrites the field with the
        // server value or with the intent value.
        aadhaarCardEditText.setText(appManager.getAadhaar());
        companyName.setText(appManager.getName());

        raltevikAepsOnboardingBtn = findViewById(R.id.raltevikAepsOnboardingBtn);


        // Every later branch depends on API. Without the extra the screen closes, and it returns
        // before any listener is attached.
        if (getIntent().getStringExtra("API") == null) {
            Log.e(TAG, "onCreate: Extra not found!");
            finish();
            return;
        }
        API = getIntent().getStringExtra("API");

        if (API.contains("AADHAARPAY")) {
            getSupportActionBar().setTitle("AadhaarPay 2FA");
        } else
            getSupportActionBar().setTitle("AEPS 2FA");

        // The iris device option is made visible only for these two provider codes.
        if (API.equals("NSDL") || API.equals("PAYSPRINT"))
            deviceType_iris.setVisibility(View.VISIBLE);

        if (getIntent().hasExtra("IsCash2FA"))
            IsCash2FA = getIntent().getBooleanExtra("IsCash2FA", false);

        // This provider passes the Aadhaar number and bank number directly. A non-empty
        // aadhaarString here makes getAadhaarDetails skip the server call and lock the field.
        if (API.equals("INSTANTPAY")) {
            if (getIntent().hasExtra("RetailerAadhaar"))
                aadhaarString = getIntent().getStringExtra("RetailerAadhaar");
            if (getIntent().hasExtra("BankNo"))
                BankCode = getIntent().getStringExtra("BankNo");
        }
        // Cash and daily 2FA exclude each other. For example, IsCash2FA=true gives
        // IsDaily2FA=false, and false is what the provider calls send.
        if (IsCash2FA)
            IsDaily2FA = false;

        deviceType_radioGroup1 = findViewById(R.id.deviceType_radioGroup1);
        deviceType_radioGroup2 = findViewById(R.id.deviceType_radioGroup2);
        deviceType_radioGroup3 = findViewById(R.id.deviceType_radioGroup3);


        // Opens the bank list with ComeFrom "NSDL". The chosen BankName and BankCode come back
        // through bankIntentActivityResultLauncher.
        bank.setOnClickListener(v -> bankIntentActivityResultLauncher.launch(new Intent(Aeps2FAActivity.this, AepsBanksListActivity.class)
                .putExtra("ComeFrom", "NSDL")));
        aadhaarCardEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks input only when the server allows editing. Reaching exactly 12 characters
                // hides the keyboard and runs the checksum check. Any other length hides a visible
                // message and removes the right-hand status icon, so going from 12 back to 11
                // clears a stale "valid" or "invalid" mark.
                if (aadhaarEditable.equals("YES")) {
                    if (aadhaarCardEditText.getText().toString().length() == 12) {
                        hideSoftKeyBoard();
                        checkAahaarValidOrNot();
                    } else {
                        if (aadhaarMsg.getVisibility() == View.VISIBLE) {
                            aadhaarMsg.setVisibility(View.GONE);
                            aadhaarCardEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_moneytransfer), null, null, null);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Nothing starts unless isValidInputs passes, because that method sets SelectedDeviceName,
        // which getDeviceInfo needs. Non-daily 2FA asks for confirmation of the shown Aadhaar
        // number first. Daily 2FA goes straight to the device.
        transfer.setOnClickListener(v -> {
            if (isValidInputs()) {
                if (isDailyTwoFA.equals("NO")) {
                    BingoRaltevikKycConfirmDialog dialog = new BingoRaltevikKycConfirmDialog();
                    dialog.setAadhaar("Aadhaar Number - " + aadhaarCardEditText.getText().toString());
                    dialog.setPositive(v1 -> {
                        dialog.dismiss();
                        getDeviceInfo();
                    });
                    dialog.setNegative(v1 -> dialog.dismiss());
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else {
                    getDeviceInfo();
                }
            }
        });

        // Queued on the main thread so it runs after onCreate returns. It reselects the saved
        // device, loads the Aadhaar details, shows the onboarding button for every code except the
        // fingpay Aadhaar Pay one, and sets the bank label.
        new Handler().post(() -> {
            setSavedDevice();
            getAadhaarDetails();
            if (!API.equals("AADHAARPAY_FINGPAY"))
                showRalteVikButton();
            setTitleName();
        });
    }


    /**
     * Maps the provider code to a fixed bank label. Any code not listed, including both Aadhaar
     * Pay codes, hides the label.
     */
    private void setTitleName() {
        if (API.equals("NSDL"))
            bankName.setText("Bank Name: NSDL PAYMENTS BANK");
        else if (API.equals("ISERVEU"))
            bankName.setText("Bank Name: NSDL PAYMENTS BANK V2 ");
        else if (API.equals("PAYTM"))
            bankName.setText("Bank Name: PAYTM PAYMENTS BANK");
        else if (API.equals("PAYSPRINT"))
            bankName.setText("Bank Name: FINO PAYMENTS BANK");
        else if (API.equals("RALTEVIK"))
            bankName.setText("Bank Name: CITY UNION BANK");
        else if (API.equals("INSTANTPAY"))
            bankName.setText("Bank Name: YES BANK");
        else
            bankName.setVisibility(View.GONE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.nav_aepsPreference) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.aeps_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows the onboarding button only when the stored onboarding flag is not "1". The animation
     * fades alpha from 0 to 1 over 800 ms, reverses and repeats forever, so the button keeps
     * blinking.
     */
    private void showRalteVikButton() {
        if (!appManager.getRalteVikOnBoardedOrNot().equals("1")) {
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(800); //You can manage the blinking time with this parameter
            anim.setStartOffset(100); //start offset
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            raltevikAepsOnboardingBtn.startAnimation(anim);
            raltevikAepsOnboardingBtn.setVisibility(View.VISIBLE);
            // Tapping opens the URL-based KYC screen with API "AEPS" and closes this screen, so
            // returning from KYC does not come back here.
            raltevikAepsOnboardingBtn.setOnClickListener(v -> {
                Intent intent = new Intent(this, RaltevikKycByUrlActivity.class);
                intent.putExtra("API", "AEPS");
                startActivity(intent);
                finish();
            });
        }
    }

    /**
     * Has two paths. With no Aadhaar yet, it fetches the Aadhaar number and the daily and editable
     * flags from the server. With an Aadhaar from the intent, it shows the daily-2FA form with the
     * number masked and locked.
     */
    private void getAadhaarDetails() {
        if (aadhaarString.equals("")) {
            MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        // Exceptions are returned as text so PostProcess handles every failure
                        // through the same string checks.
                        return new WebServices(getApplicationContext()).get2FaAadhaar(appManager.getUserKey(), appManager.getTPin(), API);
                    } catch (Exception e) {
                        return e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getAadhaarDetails : " + result);
                    // Checks run in order. Timeout text from an exception is caught first, then
                    // known error prefixes and words. Only text that matches none of them is
                    // parsed as JSON.
                    if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                        showError("Getting response too late! Please try after sometime.");
                    } else if (result.startsWith("Error")) {
                        showError("Communication Error, Please try again later.");
                    } else if (result.equals("Invalid Input")) {
                        showError("Invalid Input");
                    } else if (result.startsWith("COMMERROR")) {
                        showError(getString(R.string.unable_to_connect));
                    } else {
                        try {
                            JSONObject json = new JSONObject(result);
                            // On status "1" the flags are applied. For example, IsEditableAadhaar
                            // "NO" disables the field. IsDailyTwoFA "YES" shows the masked number
                            // and the compact daily form. Any other value shows the full number
                            // and the company name.
                            if (json.getString("status").equals("1")) {
                                aadhaarEditable = json.getString("IsEditableAadhaar");
                                isDailyTwoFA = json.getString("IsDailyTwoFA");
                                if (aadhaarEditable.equals("NO")) {
                                    aadhaarCardEditText.setFocusable(false);
                                    aadhaarCardEditText.setEnabled(false);
                                }
                                aadhaarString = json.getString("AadharCardNumber");
                                if (isDailyTwoFA.equals("YES")) {
                                    // Shows the masked form. isValidInputs compares the field with
                                    // this same masked string to tell whether the user typed a new
                                    // number.
                                    aadhaarCardEditText.setText(AppManager.maskedAadaar(aadhaarString));
                                    advisoryLayout.setVisibility(View.GONE);
                                    companyName.setVisibility(View.GONE);
                                    Note.setVisibility(View.GONE);
                                    Title.setText("Two Factor Authentication (2FA) Daily login");
                                    transfer.setText("Do retailer daily 2FA");
                                } else {
                                    aadhaarCardEditText.setText(aadhaarString);
                                    companyName.setText(json.getString("CompanyName"));
                                }
                            } else
                                showError(json.getString("description"));
                        } catch (Exception e) {
                            Log.e(TAG, "PostProcess: " + e.toString());
                            showError("Unable to get aadhaar details");
                        }
                    }
                }
            });
            myAsyncTask.execute();
        } else {
            // Aadhaar came from the intent. isDailyTwoFA keeps its default "YES", so the transfer
            // button skips the confirmation dialog.
            aadhaarCardEditText.setFocusable(false);
            aadhaarCardEditText.setEnabled(false);
            aadhaarCardEditText.setText(AppManager.maskedAadaar(aadhaarString));
            advisoryLayout.setVisibility(View.GONE);
            companyName.setVisibility(View.GONE);
            Note.setVisibility(View.GONE);
            Title.setText("Two Factor Authentication (2FA) Daily login");
            transfer.setText("Do retailer daily 2FA");
        }
    }

    /**
     * Error dialog whose only button closes it. The screen stays open so the user can retry.
     */
    private void showError(String msg) {
        showErrorDialogWithClick("Error", msg, (v, dialog) -> dialog.dismiss());
    }

    /**
     * Selects the radio button whose text equals the stored device name and clears the other two
     * groups. If the same text appears in more than one group, the last group scanned stays
     * checked, because its loop clears the earlier ones. If nothing matches, no button is checked
     * and isValidInputs asks the user to choose.
     */
    private void setSavedDevice() {
        for (int i = 0; i < deviceType_radioGroup1.getChildCount(); i++) {
            RadioButton rb = (RadioButton) deviceType_radioGroup1.getChildAt(i);
            if (rb.getText().equals(appManager.getAepsDevice())) {
                deviceType_radioGroup2.clearCheck();
                deviceType_radioGroup3.clearCheck();
                rb.setChecked(true);
            }
        }

        for (int i = 0; i < deviceType_radioGroup2.getChildCount(); i++) {
            RadioButton rb = (RadioButton) deviceType_radioGroup2.getChildAt(i);
            if (rb.getText().equals(appManager.getAepsDevice())) {
                deviceType_radioGroup1.clearCheck();
                deviceType_radioGroup3.clearCheck();
                rb.setChecked(true);
            }
        }

        for (int i = 0; i < deviceType_radioGroup3.getChildCount(); i++) {
            RadioButton rb = (RadioButton) deviceType_radioGroup3.getChildAt(i);
            if (rb.getText().equals(appManager.getAepsDevice())) {
                deviceType_radioGroup1.clearCheck();
                deviceType_radioGroup2.clearCheck();
                rb.setChecked(true);
            }
        }
    }

    /**
     * Click handler for the device radio buttons. It assumes each button's parent is one of the
     * three groups. Clearing the two groups the click did not come from keeps at most one device
     * checked overall.
     */
    public void radio_onClick(View v) {
        RadioGroup radiogroup = (RadioGroup) v.getParent();

        int id = radiogroup.getId();

        if (id == deviceType_radioGroup1.getId()) {
            deviceType_radioGroup2.clearCheck();
            deviceType_radioGroup3.clearCheck();
        }

        if (id == deviceType_radioGroup2.getId()) {
            deviceType_radioGroup1.clearCheck();
            deviceType_radioGroup3.clearCheck();
        }

        if (id == deviceType_radioGroup3.getId()) {
            deviceType_radioGroup1.clearCheck();
            deviceType_radioGroup2.clearCheck();
        }
    }

    /**
     * Runs the Verhoeff checksum on the typed text. It shows a green or red message and puts a
     * check or cross icon on the right, keeping the left icon in place.
     */
    private void checkAahaarValidOrNot() {
        String aadhaarNumber = aadhaarCardEditText.getText().toString();
        aadhaarMsg.setVisibility(View.VISIBLE);
        if (Aadhaar_Verhoeff.ValidateVerhoeff(aadhaarNumber)) {
            aadhaarMsg.setTextColor(getResources().getColor(R.color.green_text));
            aadhaarMsg.setText("Aadhaar seems valid!");
            aadhaarCardEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_moneytransfer), null, getResources().getDrawable(R.drawable.ic_check_box_24), null);
        } else {
            aadhaarMsg.setTextColor(getResources().getColor(R.color.red));
            aadhaarMsg.setText("Invalid aadhaar");
            aadhaarCardEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_moneytransfer), null, getResources().getDrawable(R.drawable.ic_close_box_24), null);
        }
    }

    /**
     * Runs the checks in order: Aadhaar, GPS, network, device. It stops at the first failure with
     * a snackbar. On success it has two side effects: it may replace aadhaarString, and it stores
     * the chosen device for next time.
     */
    private boolean isValidInputs() {

        hideSoftKeyBoard();
        // A field still equal to the masked server value means the user typed nothing new, so the
        // server number is kept. A new entry must be exactly 12 characters and then becomes
        // aadhaarString. Here only the length is required, not the checksum.
        if (aadhaarEditable.equals("YES") && !aadhaarCardEditText.getText().toString().equals(AppManager.maskedAadaar(aadhaarString))) {
            if (aadhaarCardEditText.getText().toString().length() != 12) {
                showSnackBar("Please enter valid aadhaar number.", mainLayout);
                return false;
            }
            aadhaarString = aadhaarCardEditText.getText().toString();
        }
        // "0,0" is the stored value treated as no GPS fix.
        if (appManager.getLatitudeAndLongitude().equals("0,0")) {
            showSnackBar("GPS location not found!", mainLayout);
            return false;
        }
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            return false;
        }

        // getCheckedRadioButtonId returns -1 when a group has nothing checked. The groups are
        // tried in order, and the first checked button found is used.
        int id = deviceType_radioGroup1.getCheckedRadioButtonId();
        if (id == -1)
            id = deviceType_radioGroup2.getCheckedRadioButtonId();
        if (id == -1)
            id = deviceType_radioGroup3.getCheckedRadioButtonId();

        if (id == -1) {
            showSnackBar("Please choose device", mainLayout);
            return false;
        }
        RadioButton rb = findViewById(id);
        SelectedDeviceName = rb.getText().toString();
        // Saved so setSavedDevice preselects the same device next time.
        appManager.setAepsDevice(SelectedDeviceName);

        return true;
    }

    /**
     * Asks the RD service for device info. The iris action is used when the device name contains
     * the iris model string, otherwise the fingerprint action. The reply arrives in
     * onActivityResult under INFO_REQUEST. If no app handles the action, startActivityForResult
     * throws, and the catch shows a snackbar.
     */
    public void getDeviceInfo() {
        try {
            Intent intent2 = new Intent();
            if (SelectedDeviceName.contains("MIS100V2"))
                intent2.setAction("in.gov.uidai.rdservice.iris.INFO");
            else
                intent2.setAction("in.gov.uidai.rdservice.fp.INFO");
            startActivityForResult(intent2, INFO_REQUEST);
        } catch (Exception ex) {
            showSnackBar("Unable to get device info.", mainLayout);
        }
    }

    /**
     * Builds the PidOptions XML and starts an RD service capture, and the reply arrives under
     * CAPTURE_REQUEST. The default asks for one finger (fCount=1) with a 10000 ms timeout. One
     * device name gets a variant with an extra wadh attribute and no XML declaration.
     */
    public void captureRequest() {
        try {
            String pid_options = "<?xml version=\"1.0\"?>" +
                    " <PidOptions ver=\"1.0\">" +
                    " <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" />" +
                    "<CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts>" +
                    " </PidOptions>";
            if (SelectedDeviceName.contains("PB510"))
                pid_options = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/>" +
                        "<CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts>" +
                        " </PidOptions>";

            // Checked last, so it overrides any earlier choice. This iris form asks for iCount=1
            // and has no finger attributes.
            if (SelectedDeviceName.contains("MIS100V2"))
                pid_options = "<?xml version=\"1.0\"?>" +
                        " <PidOptions ver=\"1.0\">" +
                        " <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" />" +
                        "<CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts>" +
                        " </PidOptions>";

            Intent intent = new Intent();
            // Uses the same contains rule as getDeviceInfo, so the info request and the capture go
            // to the same kind of service.
            if (SelectedDeviceName.contains("MIS100V2"))
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            else
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra(PID_OPTIONS, pid_options);
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (Exception ex) {
            showSnackBar("Unable to capture request.", mainLayout);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        try {
            if (requestCode == INFO_REQUEST) {
                String result = null;
                String dnc = data.getStringExtra("DNC");
                String dnr = data.getStringExtra("DNR");

                String deviceInfo = data.getStringExtra(DeviceINFO_KEY);
                String strRDServiceInfo = data.getStringExtra(RD_SERVICE_INFO);
                // DNC is checked before DNR. Either extra being present stops the chain with a
                // toast, and no capture starts.
                if (dnc != null) {
                    Toast.makeText(this, "Device not connected", Toast.LENGTH_SHORT).show();
                } else if (dnr != null) {
                    Toast.makeText(this, "Device not registered", Toast.LENGTH_SHORT).show();
                } else {
                    boolean isDataOK = parseXml(deviceInfo);
                    if (!isDataOK) {
                        Toast.makeText(this, "Device not ready", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Device ready", Toast.LENGTH_SHORT).show();
                        result = "strDeviceInfo " + deviceInfo + " -- ";
                        result += "strRDServiceInfo " + strRDServiceInfo;
                        capturedDeviceInfo = deviceInfo;
                        captureRequest();
                    }
                }
            } else if (requestCode == CAPTURE_REQUEST) {
                // PID XML is passed on unchanged. checkBalanceOrStatement picks the web service
                // from API.
                capturedFingerPrintXML = data.getStringExtra(PID_DATA);
                checkBalanceOrStatement();
            }
        } catch (Exception ex) {
            showSnackBar(requestCode == INFO_REQUEST ? "Unable to get device info." : "Unable to capture request.", mainLayout);
        }
    }

    /**
     * Returns true only when the first DeviceInfo start tag (case-insensitive) has a non-empty
     * "mc" attribute. For example, mc="" or no mc at all gives false. Parser and I/O errors are
     * printed and also give false.
     */
    public boolean parseXml(String xml) {
        boolean isDataOk = false;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            // If xml is null, StringReader throws NullPointerException. It is not caught here and
            // reaches the catch in onActivityResult.
            xpp.setInput(new StringReader(xml));
            int eventType = xpp.getEventType();


            while (eventType != XmlPullParser.END_DOCUMENT) {

                if (eventType == XmlPullParser.START_TAG) {

                    // Only the first DeviceInfo tag decides the result
                    if (xpp.getName().equalsIgnoreCase("DeviceInfo")) {
                        String mc = xpp.getAttributeValue(null, "mc");

                        if (mc != null && !mc.equalsIgnoreCase("")) {
                            isDataOk = true;
                        }
                        break;
                    }

                }
                // Advances to the next event. END_DOCUMENT ends the loop when no DeviceInfo tag
                // exists.
                eventType = xpp.next();
            }


        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return isDataOk;
    }

    /**
     * Set when a 2FA request is dispatched and cleared in each provider's PostProcess. While it is
     * set, a second capture result cannot start another request.
     */
    boolean isTxnAlreadyInProgress = false;

    /**
     * Sends the captured data to the provider method matching API. The cash variant of one
     * provider takes only the PID XML, Aadhaar and device name.
     */
    private void checkBalanceOrStatement() {
        if (isTxnAlreadyInProgress)
            return;
        isTxnAlreadyInProgress = true;

        if (API.equals("NSDL"))
            doNSDL2FA(capturedDeviceInfo, capturedFingerPrintXML, BankCode, aadhaarString, SelectedDeviceName, BankName);
        else if (API.equals("ISERVEU"))
            doIserveU2FA(capturedDeviceInfo, capturedFingerPrintXML, BankCode, aadhaarString, SelectedDeviceName, BankName);
        else if (API.equals("AADHAARPAY"))
            doRNFI2FA(capturedDeviceInfo, capturedFingerPrintXML, BankCode, aadhaarString, "", SelectedDeviceName, BankName);
        else if (API.equals("AADHAARPAY_FINGPAY"))
            doFingpay2FA(capturedDeviceInfo, capturedFingerPrintXML, BankCode, aadhaarString, SelectedDeviceName, BankName);
        else if (API.equals("PAYTM"))
            doPAYTM2FA(capturedDeviceInfo, capturedFingerPrintXML, BankCode, aadhaarString, SelectedDeviceName, BankName);
        else if (API.equals("PAYSPRINT")) {
            if (IsCash2FA)
                doCWPaysprint2FA(capturedFingerPrintXML, aadhaarString, SelectedDeviceName);
            else
                doPaysprint2FA(capturedDeviceInfo, capturedFingerPrintXML, BankCode, aadhaarString, "", SelectedDeviceName, BankName);
        } else if (API.equals("RALTEVIK"))
            doRalteVik2FA(capturedDeviceInfo, capturedFingerPrintXML, BankCode, aadhaarString, SelectedDeviceName, BankName);
        else if (API.equals("INSTANTPAY"))
            doInstantPay2FA(capturedDeviceInfo, capturedFingerPrintXML, BankCode, aadhaarString, SelectedDeviceName, BankName);
    }

    /**
     * Posts the daily or first-time 2FA for this provider. "1" is success. The fixed error strings
     * map to snackbars, and any other reply is shown as an error dialog.
     */
    private void doInstantPay2FA(String capturedDeviceInfo, String capturedFingerPrintXML, String bankCode, String aadhaarString, String SelectedDeviceName, String BankName) {
        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {

            String Latitude = "0";
            String Longitude = "0";

            @Override
            public void PreProcess() {
                loadingDialog.show();
                // Splits a "lat,lng" string. For example, "12.9,77.6" gives Latitude "12.9" and
                // Longitude "77.6". A stored "0" keeps both at "0".
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
            }

            @Override
            public String DoOnBackground() {
                try {
                    Log.e(TAG, "DoOnBackground: " + bankCode + "~" + BankName + "_SEP_" + SelectedDeviceName + "~" + Latitude + "~" + Longitude);
                    // This call takes longitude before latitude, plus bank name and device name as
                    // separate arguments.
                    return new WebServices(getApplicationContext()).MantraPost2FA_instantPay(appManager.getUserKey(), appManager.getTPin(), capturedFingerPrintXML, bankCode, aadhaarString, BankName, SelectedDeviceName, Longitude, Latitude, IsDaily2FA);
                } catch (Exception e) {
                    // The "Error:" prefix makes PostProcess show "Unable to do 2FA!" instead of
                    // raw exception text.
                    return "Error:" + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                // Cleared before inspecting the reply, so the user can retry after any outcome.
                isTxnAlreadyInProgress = false;
                Log.e(TAG, "Result from doInstantPay2FA : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to do 2FA!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.equals("1")) {
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("SUCCESS");
                    dialog.setMessage("Retailer 2FA successfully done!");
                    dialog.setPositive("OK", v1 -> {
                        dialog.dismiss();
                        startNextActivity("");
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else {
                    showError(result);
                }

            }
        });
        myAsyncTask.execute();
    }

    /**
     * Same reply handling as doInstantPay2FA. The difference is how the data is sent.
     */
    private void doNSDL2FA(String capturedDeviceInfo, String capturedFingerPrintXML, String bankCode, String aadhaarString, String SelectedDeviceName, String BankName) {
        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {

            String Latitude = "0";
            String Longitude = "0";

            @Override
            public void PreProcess() {
                loadingDialog.show();
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
            }

            @Override
            public String DoOnBackground() {
                try {
                    Log.e(TAG, "DoOnBackground: " + bankCode + "~" + BankName + "_SEP_" + SelectedDeviceName + "~" + Latitude + "~" + Longitude);
                    // Bank name and device are joined into one argument with "_SEP_". For example,
                    // the default bank label gives "Select Bank_SEP_" followed by the device name.
                    // Latitude goes before longitude.
                    return new WebServices(getApplicationContext()).MantraPost2FA_NSDL1(appManager.getUserKey(), appManager.getTPin(), capturedFingerPrintXML, bankCode, aadhaarString, BankName + "_SEP_" + SelectedDeviceName, Latitude, Longitude, IsDaily2FA);
                } catch (Exception e) {
                    return "Error:" + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                isTxnAlreadyInProgress = false;
                Log.e(TAG, "Result from doNSDL2FA : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to do 2FA!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.equals("1")) {
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("SUCCESS");
                    dialog.setMessage("Retailer 2FA successfully done!");
                    dialog.setPositive("OK", v1 -> {
                        dialog.dismiss();
                        startNextActivity("");
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else {
                    showError(result);
                }

            }
        });
        myAsyncTask.execute();
    }

    /**
     * Like doInstantPay2FA, with longitude before latitude. It also handles reply "2", which means
     * registration is complete, by restarting this screen for the daily 2FA.
     */
    private void doIserveU2FA(String capturedDeviceInfo, String capturedFingerPrintXML, String bankCode, String aadhaarString, String SelectedDeviceName, String BankName) {
        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {

            String Latitude = "0";
            String Longitude = "0";

            @Override
            public void PreProcess() {
                loadingDialog.show();
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
            }

            @Override
            public String DoOnBackground() {
                try {
                    Log.e(TAG, "DoOnBackground: " + bankCode + "~" + BankName + "_SEP_" + SelectedDeviceName + "~" + Latitude + "~" + Longitude);
                    return new WebServices(getApplicationContext()).MantraPost2FA_iServeU1(appManager.getUserKey(), appManager.getTPin(), capturedFingerPrintXML, bankCode, aadhaarString, BankName, SelectedDeviceName, Longitude, Latitude, IsDaily2FA);
                } catch (Exception e) {
                    return "Error:" + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                isTxnAlreadyInProgress = false;
                Log.e(TAG, "Result from doNSDL2FA : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to do 2FA!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.equals("1")) {
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("SUCCESS");
                    dialog.setMessage("Retailer 2FA successfully done!");
                    dialog.setPositive("OK", v1 -> {
                        dialog.dismiss();
                        startNextActivity("");
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else if (result.equals("2")) {
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("SUCCESS");
                    dialog.setMessage("2FA registration has been completed. Now do your daily 2FA.");
                    dialog.setPositive("OK", v1 -> {
                        dialog.dismiss();
                        // The new instance gets only the API extra. IsCash2FA is not carried over,
                        // so it runs in daily mode and loads the Aadhaar details again.
                        Intent intent = new Intent(Aeps2FAActivity.this, Aeps2FAActivity.class);
                        intent.putExtra("API", "ISERVEU");
                        startActivity(intent);
                        finish();
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else {
                    showError(result);
                }

            }
        });
        myAsyncTask.execute();
    }

    /**
     * Sends no location. Number arrives as "" from the dispatcher. Reply "2" shows the
     * registration message but then moves on like success.
     */
    private void doRNFI2FA(String capturedDeviceInfo, String capturedFingerPrintXML, String bankCode, String aadhaarString, String Number, String SelectedDeviceName, String BankName) {
        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {

            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).MantraPost2FA1(appManager.getUserKey(), appManager.getTPin(), capturedFingerPrintXML, bankCode, aadhaarString, Number, BankName + "_SEP_" + SelectedDeviceName, IsDaily2FA);
                } catch (Exception e) {
                    // Exception text is returned without an "Error" prefix. Unless it contains one
                    // of the other markers, it is shown raw through showError.
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                isTxnAlreadyInProgress = false;
                Log.e(TAG, "Result from doRNFI2FA : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to do 2FA!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.equals("1")) {
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("SUCCESS");
                    dialog.setMessage("Retailer 2FA successfully done!");
                    dialog.setPositive("OK", v1 -> {
                        dialog.dismiss();
                        startNextActivity("");
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else if (result.equals("2")) {
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("SUCCESS");
                    dialog.setMessage("2FA registration has been completed. Now do your daily 2FA.");
                    dialog.setPositive("OK", v1 -> {
                        dialog.dismiss();
                        startNextActivity("");
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else {
                    showError(result);
                }

            }
        });
        myAsyncTask.execute();
    }

    /**
     * Sends no bank code or bank name, only the Aadhaar number, device and location (longitude
     * first). Only "1" counts as success.
     */
    private void doFingpay2FA(String capturedDeviceInfo, String capturedFingerPrintXML, String bankCode, String aadhaarString, String SelectedDeviceName, String BankName) {
        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {

            String Latitude = "0";
            String Longitude = "0";

            @Override
            public void PreProcess() {
                loadingDialog.show();
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).MantraPost2FA_Fingpay1(appManager.getUserKey(), appManager.getTPin(), capturedFingerPrintXML, aadhaarString, SelectedDeviceName, Longitude, Latitude, IsDaily2FA);
                } catch (Exception e) {
                    return "Error:" + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                isTxnAlreadyInProgress = false;
                Log.e(TAG, "Result from doFingpay2FA : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to do 2FA!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.equals("1")) {
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("SUCCESS");
                    dialog.setMessage("Retailer 2FA successfully done!");
                    dialog.setPositive("OK", v1 -> {
                        dialog.dismiss();
                        startNextActivity("");
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else {
                    showError(result);
                }

            }
        });
        myAsyncTask.execute();
    }

    /**
     * This provider confirms asynchronously. The first reply carries a transaction code that
     * getCallBack polls. bioAuthType switches to "MERCHANT_BIO_AUTH" in cash mode.
     */
    private void doPAYTM2FA(String capturedDeviceInfo, String capturedFingerPrintXML, String bankCode, String aadhaarString, String SelectedDeviceName, String BankName) {
        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {

            String Latitude = "0";
            String Longitude = "0";
            String bioAuthType = "2FA";

            @Override
            public void PreProcess() {
                loadingDialog.show();
                if (IsCash2FA)
                    bioAuthType = "MERCHANT_BIO_AUTH";
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).MantraPost2FA_PAYTM3(appManager.getUserKey(), appManager.getTPin(), capturedFingerPrintXML, bankCode, aadhaarString, BankName, Longitude, Latitude, bioAuthType, IsDaily2FA);
                } catch (Exception e) {
                    return "Error:" + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                isTxnAlreadyInProgress = false;
                Log.e(TAG, "Result from doPAYTM2FA : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to do 2FA!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.startsWith("5_SEP_")) {
                    getCallBack(result.replace("5_SEP_", ""));
                } else
                    showError(result);
            }
        });
        myAsyncTask.execute();
    }

    /**
     * Shows a message loader and waits 10000 ms on the main thread's Handler. It then polls the
     * bank once. There is no retry, and a timeout asks the user to confirm later.
     */
    private void getCallBack(String transCode) {

        loadingWithMessage.setMessage("Request submitted to bank.. Waiting for response...");
        loadingWithMessage.show();

        new Handler().postDelayed(() -> {
            MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                }

                @Override
                public String DoOnBackground() {
                    try {
                        return new WebServices(Aeps2FAActivity.this).Paytm2FA_GetCallBack1(transCode);
                    } catch (Exception e) {
                        return e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingWithMessage.dismiss();
                    Log.e(TAG, "Result from getCallBack : " + result);
                    // Connection errors are rewritten to the friendly text, then fall through to
                    // showError below.
                    if (result.startsWith("COMMERROR")) {
                        result = getString(R.string.unable_to_connect);
                    }
                    if (result.equals("Invalid TPin")) {
                    } else if (result.equals("Invalid Input")) {
                    }
                    // On a timeout the only button finishes the activity, because the 2FA state is
                    // unknown.
                    if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                        BingoStatusDialog dialog = new BingoStatusDialog();
                        dialog.setTitle("Information");
                        dialog.setMessage("Getting response too late! Please confirm 2FA after few minutes.");
                        dialog.setPositive("OK", v1 -> finish());
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(), null);

                    } else if (result.startsWith("100")) {
                        BingoAlertDialog dialog = new BingoAlertDialog();
                        dialog.setTitle("SUCCESS");
                        dialog.setMessage("Retailer 2FA successfully done!");
                        String bioAuthReferenceId = result.substring(3);
                        dialog.setPositive("OK", v1 -> {
                            dialog.dismiss();
                            startNextActivity(bioAuthReferenceId);
                        });
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(), null);
                    } else {
                        showError(result);
                    }
                }
            });
            myAsyncTask.execute();
        }, 10000);
    }

    /**
     * Sends longitude before latitude and the device name last. Number is not used in the call.
     * Reply "2" restarts this screen for the daily 2FA, like doIserveU2FA. Exceptions return raw
     * text without an "Error" prefix.
     */
    private void doPaysprint2FA(String capturedDeviceInfo, String capturedFingerPrintXML, String bankCode, String aadhaarString, String Number, String SelectedDeviceName, String BankName) {
        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {

            String Latitude = "0";
            String Longitude = "0";

            @Override
            public void PreProcess() {
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).MantraPost2FA_PaySprint(appManager.getUserKey(), appManager.getTPin(), capturedFingerPrintXML, bankCode, aadhaarString, BankName, Longitude, Latitude, SelectedDeviceName);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                isTxnAlreadyInProgress = false;
                Log.e(TAG, "Result from doPaysprint2FA : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to do 2FA!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.equals("1")) {
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("SUCCESS");
                    dialog.setMessage("Retailer 2FA successfully done!");
                    dialog.setPositive("OK", v1 -> {
                        dialog.dismiss();
                        startNextActivity("");
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else if (result.equals("2")) {
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("SUCCESS");
                    dialog.setMessage("2FA registration has been completed. Now do your daily 2FA.");
                    dialog.setPositive("OK", v1 -> {
                        dialog.dismiss();
                        // Relaunches with this API after registration, the same way the iServeU
                        // registration does.
                        Intent intent = new Intent(Aeps2FAActivity.this, Aeps2FAActivity.class);
                        intent.putExtra("API", "PAYSPRINT");
                        startActivity(intent);
                        finish();
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else {
                    showError(result);
                }

            }
        });
        myAsyncTask.execute();
    }

    /**
     * Used only in cash mode. It sends latitude before longitude, and the third parameter carries
     * the device name text. The reply is JSON. Status "1" yields MerAuthTxnId as the reference
     * that startNextActivity returns to the caller.
     */
    private void doCWPaysprint2FA(String capturedFingerPrintXML, String aadhaarString, String SelectedDeviceTypeId) {
        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {

            String Latitude = "0";
            String Longitude = "0";

            @Override
            public void PreProcess() {
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).paysprint_DoCW2FA(appManager.getUserKey(), appManager.getTPin(), aadhaarString, Latitude, Longitude, SelectedDeviceTypeId, capturedFingerPrintXML);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                isTxnAlreadyInProgress = false;
                Log.e(TAG, "Result from doPaysprint2FA : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to do 2FA!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.getString("status").equals("1")) {
                            String bioAuthReferenceId = json.getString("MerAuthTxnId");
                            BingoAlertDialog dialog = new BingoAlertDialog();
                            dialog.setTitle("SUCCESS");
                            dialog.setMessage("Retailer 2FA successfully done!");
                            dialog.setPositive("OK", v1 -> {
                                dialog.dismiss();
                                startNextActivity(bioAuthReferenceId);
                            });
                            dialog.setCancelable(false);
                            dialog.show(getSupportFragmentManager(), null);
                        } else
                            showError(json.getString("description"));
                    } catch (Exception e) {
                        Log.e(TAG, "PostProcess: " + e.toString());
                        showError("Unable to read response form server!");
                    }
                }

            }
        });
        myAsyncTask.execute();
    }

    /**
     * Sends the Aadhaar number, device and location (longitude first) without bank fields. Success
     * is a reply starting with "100", and the rest of the reply is the reference passed on.
     */
    private void doRalteVik2FA(String capturedDeviceInfo, String capturedFingerPrintXML, String bankCode, String aadhaarString, String SelectedDeviceName, String BankName) {
        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {

            String Latitude = "0";
            String Longitude = "0";

            @Override
            public void PreProcess() {
                if (!appManager.getLatitudeAndLongitude().equals("0")) {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).MantraPost2FA_Raltevik1(appManager.getUserKey(), appManager.getTPin(), capturedFingerPrintXML, aadhaarString, SelectedDeviceName, Longitude, Latitude, IsDaily2FA);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                isTxnAlreadyInProgress = false;
                Log.e(TAG, "Result from doRalteVik2FA : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to do 2FA!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.startsWith("100")) {
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("SUCCESS");
                    dialog.setMessage("Retailer 2FA successfully done!");
                    // For example, "100R42" gives "R42". Providers that reply only "1" pass an
                    // empty reference instead.
                    String bioAuthReferenceId = result.substring(3);
                    dialog.setPositive("OK", v1 -> {
                        dialog.dismiss();
                        startNextActivity(bioAuthReferenceId);
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else
                    showError(result);
            }
        });
        myAsyncTask.execute();
    }

    /**
     * In cash mode, returns RESULT_OK with "bioAuthReferenceId" to the launching activity, and the
     * value is empty for providers that give no reference. Otherwise it opens the service screen
     * for the provider code. An unlisted code opens nothing, but the screen still finishes.
     */
    private void startNextActivity(String bioAuthReferenceId) {
        if (IsCash2FA) {
            Intent i = new Intent();
            i.putExtra("bioAuthReferenceId", bioAuthReferenceId);
            setResult(RESULT_OK, i);
            finish();
        } else {
            if (API.equals("NSDL"))
                startActivity(new Intent(Aeps2FAActivity.this, NSDLAepsActivity.class));
            else if (API.equals("ISERVEU"))
                startActivity(new Intent(Aeps2FAActivity.this, iServeUAepsActivity.class));
            else if (API.equals("AADHAARPAY"))
                startActivity(new Intent(Aeps2FAActivity.this, AadhaarPayActivity.class));
            else if (API.equals("AADHAARPAY_FINGPAY"))
                startActivity(new Intent(Aeps2FAActivity.this, AadhaarPayFingPayActivity.class));
            else if (API.equals("PAYTM"))
                startActivity(new Intent(Aeps2FAActivity.this, PaytmAepsActivity.class));
            else if (API.equals("PAYSPRINT"))
                startActivity(new Intent(Aeps2FAActivity.this, CheckOnBoardingActivity.class));
            else if (API.equals("RALTEVIK"))
                startActivity(new Intent(Aeps2FAActivity.this, RaltevikAepsActivity.class));
            else if (API.equals("INSTANTPAY"))
                startActivity(new Intent(Aeps2FAActivity.this, InstantPayAepsActivity.class));
            finish();
        }
    }


    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity is started. Registering that early is required for activity result launchers. A
     * cancelled pick leaves BankName and BankCode unchanged.
     */
    private ActivityResultLauncher<Intent> bankIntentActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    // Runs before the assignment below, so it logs the previous bank name.
                    Log.e(TAG, "onReceive: " + BankName);
                    BankName = intent.getStringExtra("BankName");
                    BankCode = intent.getStringExtra("BankCode");
                    bank.setText(BankName);
                    Log.i(TAG, " broadcast BankName : " + BankName);
                    Log.i(TAG, " broadcast BankCode : " + BankCode);
                }
            });
}
