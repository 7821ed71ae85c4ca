/*
 * Runs a biometric bank transaction form: it checks the user's status with the server, collects
 * the customer's ID number, mobile number, bank, device and transaction type, then gets a
 * fingerprint from an external registered-device app and passes everything on to
 * ConfirmAepsActivity. Half a second after onCreate, CheckAepsForm asks the server for the status,
 * and the form layout is made visible only for a "deducted" reply. Pressing transfer runs
 * isValidInputs, then getDeviceInfo sends an INFO intent. onActivityResult sends a CAPTURE intent
 * once the device reports ready, and the capture result leads to startNextActivity. The device
 * info and fingerprint XML are kept in fields between the two results, and the selected bank is
 * kept in BankCode and BankName.
 */
package com.cytezo.paybingo.Retailer.Aeps;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AepsActivityOld extends MyAppCompatActivity {
    private String TAG = "AepsActivityOld ";
    /**
     * BankName starts equal to Choose, so isValidInputs rejects the form until the spinner selects
     * a real bank. BankCode stays "" until a bank is found by name.
     */
    private String BankCode = "", BankName = "Select Bank", Choose = "Select Bank";
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private LinearLayout mainLayout;
    private EditText aadhaarCard, mobileNumber, amount;
    private SearchableSpinner bank;
    private Spinner device, transType;
    private Button transfer;
    private ConstraintLayout aepsStatusLayout, aepsFormLayout;
    private TextView aepsStatus;

    /**
     * Parallel bank lists: the spinner list also holds the placeholder at index 0, so spinner
     * position i matches banksJSONArrays entry i-1. Banks are therefore matched by name rather
     * than by position.
     */
    private ArrayList<String> banksArrayList;
    private ArrayList<AepsBanksJSONArray> banksJSONArrays;
    private ArrayAdapter<String> banksAdapter;

    /**
     * Request codes that onActivityResult uses to tell the device-info reply from the fingerprint
     * capture reply.
     */
    private int INFO_REQUEST = 0;
    private int CAPTURE_REQUEST = 1;

    /**
     * Extra keys read from the device app's result Intent.
     */
    private String DeviceINFO_KEY = "DEVICE_INFO";
    private String RD_SERVICE_INFO = "RDService";
    private String PID_DATA = "PID_DATA";
    private String PID_OPTIONS = "PID_OPTIONS";

    /**
     * Filled in by onActivityResult, one per step, and read by startNextActivity.
     */
    private String capturedDeviceInfo = "", capturedFingerPrintXML = "";

    /**
     * TransactionType is "" until the transaction spinner fires, and it is then either "Balance"
     * or "Cash".
     */
    private String chooseTransaction = "Choose transaction type", TransactionType = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aeps_old;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(AepsActivityOld.this);
        loadingDialog = new LoadingDialog(AepsActivityOld.this, R.style.ThemeDialogCustom);

        mainLayout = findViewById(R.id.mainLayout);
        aadhaarCard = findViewById(R.id.aadhaarCard);
        mobileNumber = findViewById(R.id.mobileNumber);
        amount = findViewById(R.id.amount);

        device = findViewById(R.id.device);
        transType = findViewById(R.id.transType);
        bank = findViewById(R.id.aepsBank);
        transfer = findViewById(R.id.transfer);

        aepsStatusLayout = findViewById(R.id.aepsStatusLayout);
        aepsFormLayout = findViewById(R.id.aepsFormLayout);
        aepsStatus = findViewById(R.id.aepsStatus);

        banksArrayList = new ArrayList<String>();
        banksJSONArrays = new ArrayList<AepsBanksJSONArray>();

        // The placeholder must be added before the adapter is built so that it is the first,
        // default selection.
        banksArrayList.add(Choose);

        banksAdapter = new ArrayAdapter<String>(AepsActivityOld.this, android.R.layout.simple_spinner_item, banksArrayList);
        banksAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        bank.setAdapter(banksAdapter);
        bank.setTitle(Choose);
        bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder has no matching bank entry, so choosing it sets BankCode back to
                // "".
                BankCode = getBankValueByBankName(bank.getSelectedItem().toString());
                BankName = bank.getSelectedItem().toString();
                Log.i(TAG, " Bank Value : " + BankCode);
                if (BankName.equals(Choose)) {

                } else {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        transType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every item that does not start with "Balance" counts as "Cash", the placeholder
                // included; isValidInputs catches the placeholder separately.
                if (transType.getSelectedItem().toString().startsWith("Balance")) {
                    TransactionType = "Balance";
                    amount.setVisibility(View.GONE);
                } else {
                    TransactionType = "Cash";
                    amount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        aadhaarCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The check looks at the whole text after each edit, so focus moves whenever the
                // length is exactly 12, including after a later edit that brings it back to 12.
                if (aadhaarCard.getText().toString().length() == 12) {
                    mobileNumber.requestFocus();
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mobileNumber.getText().toString().length() == 10) {
                    amount.requestFocus();
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidInputs()) {
                    getDeviceInfo();
                }
            }
        });

        // The status check runs on the main thread 500 ms after onCreate, and the loading dialog
        // appears only then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CheckAepsForm();
            }
        }, 500);

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message is shown. The
     * network check comes last, after every field has passed.
     */
    private boolean isValidInputs() {
        hideSoftKeyBoard();
        if (aadhaarCard.getText().toString().length() != 12) {
            showSnackBar("Please enter valid aadhaar number.", mainLayout);
            return false;
        } else if (mobileNumber.getText().toString().length() != 10) {
            showSnackBar("Please enter valid mobile number.", mainLayout);
            return false;
        } else if (BankName.equals(Choose)) {
            showSnackBar("Please choose bank name.", mainLayout);
            return false;
        } else if (device.getSelectedItem().equals("Select Device")) {
            showSnackBar("Please choose device type.", mainLayout);
            return false;
        } else if (transType.getSelectedItem().toString().equals(chooseTransaction)) {
            showSnackBar("Please choose transaction type.", mainLayout);
            return false;
        } else {
            if (transType.getSelectedItem().toString().startsWith("Cash")) {
                // This is a length check, not a value check. "50" has two characters and is
                // rejected, while "100" or even "000" passes. A balance enquiry skips it because
                // the amount field is hidden.
                if (amount.getText().length() < 3) {
                    showSnackBar("Please enter valid amount.", mainLayout);
                    return false;
                }
            }
            if (!appManager.isNetworkAvailable()) {
                showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                return false;
            }
        }
        return true;
    }

    /**
     * Linear search over the parsed banks that returns the iINNo of the first entry whose bankName
     * matches exactly. No match, as with "Select Bank", gives "".
     */
    private String getBankValueByBankName(String bankName) {
        String bankCode = "";
        for (int i = 0; i < banksJSONArrays.size(); i++) {
            if (bankName.equals(banksJSONArrays.get(i).getBankName())) {
                bankCode = banksJSONArrays.get(i).getiINNo();
                return bankCode;
            }
        }
        return bankCode;
    }

    /**
     * Expects a JSON array of objects, each with all six string keys. An empty string returns
     * without any change.
     */
    private void extractBanksFromJSON(String JSONResult) {
        if (JSONResult.equals("")) {
            return;
        }
        AepsBanksJSONArray bankData;
        try {
            JSONArray jsonArray = new JSONArray(JSONResult);
            Log.e(TAG, "extractBanksFromJSON: Length " + jsonArray.length());
            // A missing key makes getString throw, which ends the loop in the catch. Banks added
            // before that stay in both lists, but notifyDataSetChanged is not reached.
            for (int i = 0; i < jsonArray.length(); i++) {
                bankData = new AepsBanksJSONArray();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                bankData.setId(jsonObject.getString("id"));
                bankData.setActiveFlag(jsonObject.getString("activeFlag"));
                bankData.setBankName(jsonObject.getString("bankName"));
                bankData.setDetails(jsonObject.getString("details"));
                bankData.setiINNo(jsonObject.getString("iINNo"));
                bankData.setTimestamp(jsonObject.getString("timestamp"));
                // Both lists get an entry in the same iteration, which keeps them parallel.
                banksJSONArrays.add(bankData);
                banksArrayList.add(bankData.getBankName());
            }
            banksAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "extractBanksFromJSON: " + e.toString());
        }
    }

    /**
     * Sends an implicit INFO intent to the installed device app. If no app handles the action,
     * startActivityForResult throws and the snackbar is shown instead.
     */
    public void getDeviceInfo() {
        try {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            startActivityForResult(intent, INFO_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to get device info.", mainLayout);
        }
    }

    public void captureRequest() {
        try {
            String fCount="1";
            // Default options, used for any device name that neither check below matches.
            String PIDOPTION = "<PidOptions ver=\"1.0\"><Opts env=\"S\" fCount=\"" + fCount + "\" fType=\"2\" iCount=\"\" iType=\"\" pCount=\"\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" otp=\"\" wadh=\"\" posh=\"0\"/></PidOptions>";


            // The two checks compare against different names, so at most one of them replaces the
            // default.
            if (device.getSelectedItem().equals("Mantra"))
                PIDOPTION = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"" + fCount + "\" fType=\"2\" iCount=\"0\" format=\"1\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
            if (device.getSelectedItem().equals("MORPHO")) {
                // This option string is built in two parts: the opening part leaves CustOpts open,
                // and the next line closes both CustOpts and PidOptions.
                PIDOPTION = "<PidOptions ver=\"1.0\">" +
                        "<Opts env=\"P\" fCount=\"" + fCount + "\" fType=\"2\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"200\" wadh=\"\" posh=\"UNKNOWN\" />" +
                        "<Demo></Demo>" +
                        "<CustOpts>" +
                        "<Param name=\"\" value=\"\" />";
                PIDOPTION += "</CustOpts></PidOptions>";
            }
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", PIDOPTION);
            // The extra key here is the same text as the PID_OPTIONS field.
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (Exception e) {
            showSnackBar("Unable to capture request.", mainLayout);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so a cancelled device app still goes through the branches
        // below, with whatever extras the Intent carries.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // An INFO result leads to captureRequest(), and a CAPTURE result leads to
            // startNextActivity(). A null result Intent ends in the catch below and leaves the
            // form as it was.
            if (requestCode == INFO_REQUEST) {
                String DNC = data.getStringExtra("DNC");
                String DNR = data.getStringExtra("DNR");
                String strDeviceInfo = data.getStringExtra(DeviceINFO_KEY);
                String strRDServiceInfo = data.getStringExtra(RD_SERVICE_INFO);
                // The device app reports "not connected" or "not registered" just by including the
                // DNC or DNR extra, so only its presence matters, not its value.
                if (DNC != null) {
                    Toast.makeText(this, "Device not connected", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (DNR != null) {
                        Toast.makeText(this, "Device not registered", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (!parseXml(strDeviceInfo)) {
                            Toast.makeText(this, "Device not ready", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            Toast.makeText(this, "Device ready", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                String logstrDeviceInfo = "strDeviceInfo " + strDeviceInfo + " -- ";
                String logstrRDServiceInfo = "strRDServiceInfo " + strRDServiceInfo;

                // Stored before the capture intent is sent, because the capture result arrives in
                // a later call and startNextActivity needs both values.
                capturedDeviceInfo = strDeviceInfo;

                captureRequest();
            } else if (requestCode == CAPTURE_REQUEST) {
                // getStringExtra returns null when the extra is absent, and such a null is passed
                // on to the next screen as it is.
                capturedFingerPrintXML = data.getStringExtra(PID_DATA);

                startNextActivity();
            }
        } catch (Exception e) {
            Log.e(TAG, "onActivityResult: " + e.toString());
            showSnackBar("Unable to read device response.", mainLayout);
        }
    }

    /**
     * A null xml makes the StringReader constructor throw a NullPointerException, which is not
     * caught here. It reaches the catch in onActivityResult, which shows "Unable to read device
     * response."
     */
    public boolean parseXml(String xml) {
        boolean br = false;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(new StringReader(xml));
            int eventType = xpp.getEventType();

            // The device is ready when the first DeviceInfo tag carries a non-empty "mc" attribute
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Example: <DeviceInfo mc="x"> returns true. <DeviceInfo mc=""> and <DeviceInfo>
                // without mc return false. Only the first DeviceInfo tag is looked at because of
                // the break.
                if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("DeviceInfo")) {
                    // A missing mc attribute gives null here and counts as not ready.
                    String mc = xpp.getAttributeValue(null, "mc");
                    if (mc != null && !mc.equalsIgnoreCase("")) {
                        br = true;
                    }
                    break;
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return br;
    }


    /**
     * The amount is sent even for a balance enquiry, taken from the hidden field's current text.
     * The receiving screen reads the values by these extra keys.
     */
    private void startNextActivity() {
        Intent intent = new Intent(AepsActivityOld.this, ConfirmAepsActivity.class);
        intent.putExtra("DeviceInfo", capturedDeviceInfo);
        intent.putExtra("FingerXML", capturedFingerPrintXML);
        intent.putExtra("BankNo", BankCode);
        intent.putExtra("BankName", BankName);
        intent.putExtra("Aadhaar", aadhaarCard.getText().toString());
        intent.putExtra("Amount", amount.getText().toString().trim());
        intent.putExtra("RemitterNumber", mobileNumber.getText().toString().trim());
        intent.putExtra("DeviceName", device.getSelectedItem().toString());
        intent.putExtra("TransType", TransactionType);

        startActivity(intent);
        // finish removes this form from the back stack, so pressing back on the next screen does
        // not return to it.
        finish();
    }

    @SuppressLint("StaticFieldLeak")
    private void CheckAepsForm() {
        // The anonymous AsyncTask holds a reference to this Activity, which is why the lint
        // warning is suppressed above.
        new AsyncTask<String, Integer, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            // The reply is kept in this field rather than returned, which is why doInBackground
            // returns null and onPostExecute ignores its parameter.
            String result;

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext()).CheckForAeps2(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    // An exception's toString begins with its class name, not "Error". It matches
                    // none of the checks below and ends up shown as the form status text.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from CheckAepsForm : " + result);
                // "Error" and "COMMERROR" are prefix checks, and the next two are exact,
                // case-sensitive matches. The last two compare lowercased text, so "Deducted" also
                // counts.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.toLowerCase().equals("not applied")) {
                    aepsStatus.setText("You have not applied for AEPS yet.");
                } else if (result.toLowerCase().equals("deducted")) {
                    // This is the only reply that shows the form; every other reply leaves the
                    // status layout in place.
                    aepsStatusLayout.setVisibility(View.GONE);
                    aepsFormLayout.setVisibility(View.VISIBLE);
                } else {
                    aepsStatus.setText("Your AEPS form status: " + result);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * One bank row from the JSON list, with every field kept as the string given by getString.
     * Only bankName, used for display and lookup, and iINNo, used as BankCode, are read in this
     * screen.
     */
    private class AepsBanksJSONArray {
        private String activeFlag, bankName, details, iINNo, id, timestamp;

        public void setActiveFlag(String activeFlag) {
            this.activeFlag = activeFlag;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setiINNo(String iINNo) {
            this.iINNo = iINNo;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getActiveFlag() {
            return activeFlag;
        }

        public String getBankName() {
            return bankName;
        }

        public String getDetails() {
            return details;
        }

        public String getId() {
            return id;
        }

        public String getiINNo() {
            return iINNo;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
