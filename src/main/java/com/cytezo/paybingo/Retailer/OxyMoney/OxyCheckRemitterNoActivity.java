/*
 * Looks up a remitter by a 10-digit mobile number and sends the user on according to the server's
 * answer: to a document upload screen, to the beneficiary list, to a pending notice, or to an
 * inline registration form. A number can be typed, auto-filled from the launching intent, or
 * picked from contacts once READ_CONTACTS is granted, and each of these can start
 * checkRemitterNumber. That lookup calls WebServices on a background task, then
 * extractDataFromCheckRemitter reads the JSON reply. The remitterMobile and OTPSTATE fields carry
 * the number and the server's STATE value from the lookup into verifyOTPCustomer, so registration
 * depends on an earlier TYPE "1" reply. A registration reply starting with "100" opens the upload
 * screen with the new sender ID.
 */
package com.cytezo.paybingo.Retailer.OxyMoney;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.CytezoMoney.EzyCheckRemitterNoActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;

import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class OxyCheckRemitterNoActivity extends MyAppCompatActivity {

    /**
     * Prefix for every Log.e call in this class; the trailing space separates it from the message
     * text.
     */
    private String TAG = "OxyCheckRemitterNoActivity ";
    /**
     * The two layouts are the two steps of the screen: mobile entry shows first, and the name, OTP
     * and Aadhaar form replaces it only after a TYPE "1" reply.
     */
    private ConstraintLayout remitterMobile_layout, remitterName_layout;
    private EditText remitter_mobile, remitter_name, remitter_aadhaar, otp;
    private TextView remitter_mobile_display;
    private Button submitButton_name;
    private RelativeLayout contact_picker;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private AppManager appManager;
    /**
     * Request code sent with the contact picker intent and matched in onActivityResult; results
     * with any other code are ignored there.
     */
    private final int PICK_CONTACT = 101;
    /**
     * Request code for the READ_CONTACTS request; onRequestPermissionsResult opens the picker only
     * when this code comes back granted.
     */
    private final int PERMISSIONS_REQUEST_READCONTACT = 100;

    /**
     * OTPSTATE stays empty until a TYPE "1" reply stores its STATE, and the submit button sends
     * whatever it holds. remitterMobile is set when a lookup starts and is reused by registration
     * and by every intent launched from here, so it holds the last looked-up number rather than
     * the live field text.
     */
    private String OTPSTATE = "", remitterMobile = "";
    /**
     * Raised only around the programmatic setText in the contact flow, so the TextWatcher skips
     * its own lookup and the contact flow sends one request itself.
     */
    private boolean skipMobileWatcher = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_oxy_check_remitter_no;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        remitterMobile_layout = (ConstraintLayout) findViewById(R.id.remitterMobile_layout);
        remitterName_layout = (ConstraintLayout) findViewById(R.id.remitterName_layout);
        remitter_mobile = (EditText) findViewById(R.id.remitter_mobile_no);
        remitter_mobile_display = (TextView) findViewById(R.id.remitter_mobile_display);
        remitter_name = (EditText) findViewById(R.id.remitter_name);
        remitter_aadhaar = (EditText) findViewById(R.id.remitter_aadhaar);
        otp = (EditText) findViewById(R.id.otp);
        submitButton_name = (Button) findViewById(R.id.submit_remitterName);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        contact_picker = (RelativeLayout) findViewById(R.id.contact_picker_layout);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);

        /*
        On mobile text change listener
         */
        remitter_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the lookup starts as soon as the trimmed text reaches
                // exactly 10 characters. This includes text set by code, such as the autofill, but
                // not a contact pick, which starts its own lookup.
                if (!skipMobileWatcher && remitter_mobile.getText().toString().trim().length() == 10) {
                    if (appManager.isNetworkAvailable()) {
                        hideSoftKeyBoard();
                        checkRemitterNumber();
                    } else {
                        showSnackBar(getString(R.string.noInternet), mainLayout);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        /*
        Contacts picker
         */
        contact_picker.setOnClickListener(view -> {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READCONTACT);
            } else {
                open_pickcontact_list();
            }
        });

        /*
        On Registration Button Click Listener
         */
        submitButton_name.setOnClickListener(view -> {
            // Checks run in this order and stop at the first failure. The length checks use the
            // trimmed text, the same values that are sent.
            if (otp.getText().toString().trim().equals("")) {
                showSnackBar("Enter OTP", mainLayout);
            } else if (remitter_name.getText().toString().trim().equals("")) {
                showSnackBar("Enter Remitters's name", mainLayout);
            } else if (remitter_name.getText().toString().trim().length() < 3) {
                showSnackBar("Invalid Remitters's name", mainLayout);
            } else if (remitter_aadhaar.getText().toString().trim().length() != 12) {
                showSnackBar("Invalid Remitters's Aadhaar", mainLayout);
            } else if (!appManager.isNetworkAvailable()) {
                showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            } else {
                // The mobile number is not passed in; verifyOTPCustomer reads the remitterMobile
                // field set by the lookup that revealed this form.
                verifyOTPCustomer(remitter_name.getText().toString().trim(),
                        otp.getText().toString().trim(),
                        remitter_aadhaar.getText().toString().trim(),
                        OTPSTATE,
                        "YOUR_OXY_MPIN");
                hideSoftKeyBoard();
            }
        });

        /*
        Auto fill mobile number passed in the intent
         */
        if (getIntent().getStringExtra("AutoFillNumber") != null)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    remitter_mobile.setText(getIntent().getStringExtra("AutoFillNumber"));
                }
            }, 500);

        /*
        ShowCase handler
         */
        new Handler().postDelayed(() -> {
            showCase();
        }, 800);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the nav_old_benef item that onOptionsItemSelected handles and showCase points
        // at.
        getMenuInflater().inflate(R.menu.aci_check_remitter_no_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the other remitter-check screen on top of this one without finishing it, so Back
        // returns here; super is still called for every item.
        if (item.getItemId() == R.id.nav_old_benef)
            startActivity(new Intent(this, EzyCheckRemitterNoActivity.class));

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to super. grantResults can be empty when the request is
        // interrupted, hence the length check before reading index 0.
        if (requestCode == PERMISSIONS_REQUEST_READCONTACT) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                open_pickcontact_list();
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot pick the number", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void open_pickcontact_list() {
        // Picking from the phone-number table makes the returned URI point at one phone row, whose
        // columns onActivityResult reads.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, PICK_CONTACT);
    }

    private void checkRemitterNumber() {

        // doInBackground returns null and keeps the reply in the result field, so onPostExecute
        // reads result, not its json parameter. A thrown exception becomes its toString text;
        // unless that text matches one of the error checks, it goes to the JSON parser, fails
        // there and ends as "Unable to check remitter".
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                // Read on the UI thread before doInBackground runs, because views must not be
                // touched from the background thread; this stored value is what every later step
                // uses.
                remitterMobile = remitter_mobile.getText().toString();
            }

            @Override
            protected String doInBackground(String... params) {
                try {

                    // The user key and TPin come from AppManager; the reply is plain text that is
                    // either an error marker or a JSON body.
                    result = new WebServices(getApplicationContext()).oxy_CheckRemitterRegistration(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            remitterMobile);

                    Log.e(TAG, "doInBackground: " + remitterMobile);

                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String json) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from CheckRemitterNumber : " + result);
                // Checked in this order: the Error and COMMERROR prefixes give the same generic
                // message, the two exact strings are shown as they are, and anything else is
                // parsed as JSON.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to check remitter", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to check remitter", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);
                } else {
                    extractDataFromCheckRemitter(result);
                    super.onPostExecute(json);
                }
            }
        }.execute();
    }

    /**
     * Dispatches on the server's TYPE code. "2" and "5" go to document upload, "4" only shows a
     * pending dialog, "0" opens the beneficiary list, and "1" reveals the registration form. Any
     * other TYPE leaves the screen unchanged. A reply that is not JSON, or lacks a key, is logged
     * and the user is told the check could not be done.
     */
    private void extractDataFromCheckRemitter(String json){

        try {
            JSONObject jsonObject = new JSONObject(json);

            // A status of "0" shows the server's description and TYPE is not read; any other
            // status value goes on to TYPE.
            if (jsonObject.getString("status").equals("0"))
                showSnackBar(jsonObject.getString("description"), mainLayout);
            else {
                String type = jsonObject.getString("TYPE");
                if (type.equals("2")) {

                    // TYPE "2" reads the key ID, while TYPE "5" reads SENDERID and also forwards
                    // REMARKS, Name, Aadhaar and PAN as extras.
                    String senderId = jsonObject.getString("ID");

                    Intent intent = new Intent(this, OxyUploadDocActivity.class);
                    intent.putExtra("SenderID", senderId);
                    intent.putExtra("RemitterMob", remitterMobile);
                    intent.putExtra("Type", "Both");
                    startActivity(intent);
                    // finish removes this screen, so Back from the upload screen does not land on
                    // the lookup again.
                    finish();
                } else if (type.equals("4")) {
                    // Only a dialog is shown; the number stays in the field and no screen changes.
                    showDailog("PENDING", "Remitter's document uploaded successfully.\nPlease wait for the document verification from the Bank end.");
                } else if (type.equals("5")) {
                    String remarks = jsonObject.getString("REMARKS");
                    String name = jsonObject.getString("Name");
                    String aadhaar = jsonObject.getString("Aadhaar");
                    String senderId = jsonObject.getString("SENDERID");
                    String pan = jsonObject.getString("PAN");

                    Intent intent = new Intent(this, OxyUploadDocActivity.class);
                    intent.putExtra("Type", "Both");
                    intent.putExtra("RemitterMob", remitterMobile);
                    intent.putExtra("Remarks", remarks);
                    intent.putExtra("RemitterName", name);
                    intent.putExtra("SenderID", senderId);
                    intent.putExtra("RemitterAadhaar", aadhaar);
                    intent.putExtra("PAN", pan);
                    startActivity(intent);
                    finish();
                } else if (type.equals("0")) {

                    // All six keys are read before anything is launched; a missing key makes
                    // getString throw, which reaches the catch below with no screen opened.
                    String senderId = jsonObject.getString("SENDERID");
                    String limit = jsonObject.getString("LIMIT");
                    String mainAccount = jsonObject.getString("MAINACCOUNT");
                    openBeneficiaryListActivity(senderId,
                            limit,
                            jsonObject.getString("NAME"),
                            jsonObject.getString("IsTaxKyc"),
                            jsonObject.getString("IsTaxKycApproved"),
                            mainAccount);
                } else if (type.equals("1")) {
                    /*
                    If remitter is not registered
                     */
                    OTPSTATE = jsonObject.getString("STATE");
                    // Swaps the two steps and shows the looked-up number with a prefix, e.g.
                    // "9876543210" is displayed as "+91-9876543210".
                    remitterMobile_layout.setVisibility(View.GONE);
                    remitterName_layout.setVisibility(View.VISIBLE);
                    remitter_mobile_display.setText("+91-" + remitterMobile);
                }
            }
        }catch (Exception e){
            Log.e(TAG, "extractDataFromCheckRemitter: " + e.toString());
            showSnackBar("Unable to check remitter", mainLayout);
        }
    }

    /**
     * Builds a non-cancelable alert whose only button dismisses it; the title is upper-cased, e.g.
     * "pending" becomes "PENDING".
     */
    private void showDailog(String title, String message){
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(title.toUpperCase());
        bingoAlertDialog.setMessage(message);
        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bingoAlertDialog.dismiss();
            }
        });
        bingoAlertDialog.setCancelable(false);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Registers the remitter using the lookup's number and STATE plus the form values, with the
     * same background-task pattern as checkRemitterNumber: the reply goes into the result field
     * and is read in onPostExecute.
     */
    private void verifyOTPCustomer(String remitterName, String remitterOtp,
                                   String remitterAadhaar, String OtpState,
                                   String oxyMpin) {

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
                    result = new WebServices(getApplicationContext()).oxy_RegisterRemitter(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            remitterMobile,
                            remitterName,
                            remitterOtp,
                            OtpState,
                            remitterAadhaar,
                            oxyMpin);

                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String json) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from VerifyOTPCustomer : " + result);
                // Same error ladder as the lookup plus an exact "Invalid OTP" reply; the prefix
                // errors report "Unable to create OTP".
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.equals("Invalid OTP")) {
                    showSnackBar("Invalid OTP", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);
                } else {
                    // A reply starting with "100" carries the new sender ID right after those
                    // three characters, e.g. "100A12" gives "A12". Any other text is shown to the
                    // user as it came.
                    if (result.startsWith("100")) {
                        String senderId = result.substring(3);

                        Intent intent = new Intent(OxyCheckRemitterNoActivity.this, OxyUploadDocActivity.class);
                        intent.putExtra("SenderID", senderId);
                        intent.putExtra("RemitterMob", remitterMobile);
                        intent.putExtra("Type", "Both");
                        startActivity(intent);
                        finish();
                    } else {
                        showSnackBar(result, mainLayout);
                    }
                    super.onPostExecute(json);
                }
            }
        }.execute();

    }

    /**
     * Passes the stored remitterMobile plus the values read from the TYPE "0" reply as string
     * extras, then finishes this screen so Back skips the lookup.
     */
    private void openBeneficiaryListActivity(String senderId,
                                             String limit,
                                             String remitterName,
                                             String isTaxKyc,
                                             String isTaxKycApproved,
                                             String mainAccount) {
        Intent intent = new Intent(OxyCheckRemitterNoActivity.this, OxyBeneficiaryListActivity.class);
        intent.putExtra("RemitterMob", remitterMobile);
        intent.putExtra("SenderID", senderId);
        intent.putExtra("Limit", limit);
        intent.putExtra("RemitterName", remitterName);
        intent.putExtra("IsTaxKyc", isTaxKyc);
        intent.putExtra("IsTaxKycApproved", isTaxKycApproved);
        intent.putExtra("MainAccount", mainAccount);
        startActivity(intent);
        finish();
    }

    private void showCase() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        // The library uses the sequence ID to record that the sequence has been shown, so once
        // completed it is not shown again.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "SHOW01");

        sequence.setConfig(config);

        sequence.addSequenceItem(findViewById(R.id.nav_old_benef),
                "Check your old beneficiary limit by tab on this icon", "GOT IT");

        sequence.start();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only PICK_CONTACT is handled; a cancelled pick, whose result is not OK, leaves
        // everything unchanged.
        switch (reqCode) {
            case (PICK_CONTACT):
                if (resultCode == Activity.RESULT_OK) {
                    // managedQuery ties the cursor to this activity's lifecycle, which is why it
                    // is not closed here.
                    Uri contactData = data.getData();
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // A contact without a phone number is ignored without any toast, and the
                        // field stays untouched.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            String num = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                            // Normalised before the checks, e.g. "+91 98765-43210" becomes
                            // "9876543210", which is 10 characters long and starts with 9.
                            num = getOnlyMobileNumber(num);
                            if (num.length() != 10) {
                                Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Only numbers starting with 6 to 9 are accepted; a 10-digit number
                            // starting with any other digit gets the same toast as a wrong length.
                            if (num.startsWith("6") || num.startsWith("7") || num.startsWith("8") || num.startsWith("9")) {
                                // setText calls the TextWatcher synchronously, so the flag is
                                // raised before it and cleared right after; the single lookup is
                                // then started below.
                                skipMobileWatcher = true;
                                remitter_mobile.setText(num);
                                skipMobileWatcher = false;
                                remitter_mobile.setSelection(num.length());
                                if (remitter_mobile.getText().toString().trim().length() == 10) {
                                    if (appManager.isNetworkAvailable()) {
                                        hideSoftKeyBoard();
                                        checkRemitterNumber();
                                    } else {
                                        showSnackBar(getString(R.string.noInternet), mainLayout);
                                    }
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    break;
                }
        }
    }

    /**
     * Removes every "+91", then one leading zero, then spaces, hyphens and parentheses. The zero
     * is dropped only if it is the very first character left after removing "+91": "09876543210"
     * gives "9876543210", while "+91 09876543210" keeps its zero because a space comes first and
     * is removed only later, leaving 11 characters.
     */
    private String getOnlyMobileNumber(String mobileNumber) {
        String formattedNumber = "";

        formattedNumber = mobileNumber.replace("+91", "");
        if (formattedNumber.startsWith("0")) {
            formattedNumber = formattedNumber.substring(1);
        }
        formattedNumber = formattedNumber.replace(" ", "");
        formattedNumber = formattedNumber.replace("-", "");
        formattedNumber = formattedNumber.replace("(", "");
        formattedNumber = formattedNumber.replace(")", "");
        formattedNumber = formattedNumber.trim();

        return formattedNumber;
    }
}
