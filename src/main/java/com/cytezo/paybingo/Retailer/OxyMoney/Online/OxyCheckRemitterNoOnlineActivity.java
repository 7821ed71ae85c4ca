/*
 * Looks up a remitter by a 10-digit mobile number and routes the retailer by the server's answer:
 * to the beneficiary list, to an e-KYC link, to a pending notice, or to a registration form. The
 * number can be typed, auto-filled from the "AutoFillNumber" intent extra, or picked from
 * contacts. Each route ends in setText on the mobile field, whose TextWatcher starts
 * checkRemitterNumber. Its response is parsed by extractDataFromCheckRemitter. A new remitter
 * (TYPE "1") keeps the returned STATE in OTPSTATE and sees the name/OTP/Aadhaar form, whose submit
 * calls verifyOTPCustomer; that reply opens the same e-KYC link dialog. remitterMobile, captured
 * when each lookup starts, is the number reused by registration, the "+91-" display and the
 * beneficiary-list extras.
 */
package com.cytezo.paybingo.Retailer.OxyMoney.Online;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.CytezoMoney.EzyCheckRemitterNoActivity;
import com.cytezo.paybingo.Retailer.OxyMoney.OxyBeneficiaryListActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;

import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class OxyCheckRemitterNoOnlineActivity extends MyAppCompatActivity {
    /**
     * Log prefix; the trailing space keeps it apart from the text that follows in each log call.
     */
    private String TAG = "OxyCheckRemitterNoOnlineActivity ";

    private LinearLayout mainLayout;
    private RelativeLayout contact_picker;
    private EditText remitter_mobile,otp,remitter_name,remitter_aadhaar;
    private TextView remitter_mobile_display;
    private Button submitButton_name;
    private ConstraintLayout remitterMobile_layout, remitterName_layout;
    /**
     * Request codes: 101 matches the contact picker result in onActivityResult, and 100 matches
     * the contacts permission answer in onRequestPermissionsResult.
     */
    private final int PICK_CONTACT = 101, PERMISSIONS_REQUEST_READCONTACT = 100;
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    /**
     * Both start empty. OTPSTATE is filled only by a TYPE "1" lookup and is sent back unchanged on
     * registration. remitterMobile is overwritten at the start of every lookup.
     */
    private String OTPSTATE = "", remitterMobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        remitterMobile_layout = findViewById(R.id.remitterMobile_layout);
        remitterName_layout = findViewById(R.id.remitterName_layout);

        remitter_mobile = findViewById(R.id.remitter_mobile_no);
        remitter_mobile_display = findViewById(R.id.remitter_mobile_display);
        remitter_name = findViewById(R.id.remitter_name);
        remitter_aadhaar = findViewById(R.id.remitter_aadhaar);
        otp =  findViewById(R.id.otp);
        submitButton_name = findViewById(R.id.submit_remitterName);

        mainLayout = findViewById(R.id.mainLayout);
        contact_picker = findViewById(R.id.contact_picker_layout);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);

        remitter_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so a lookup starts each time the trimmed text becomes
                // exactly 10 characters. Typing the 10th digit starts one; deleting a digit and
                // retyping it starts another; 11 characters start none. setText from autofill or
                // the contact picker comes through here as well.
                if(remitter_mobile.getText().toString().trim().length() == 10){
                    // Network is checked first, so an offline device shows a snackbar and no
                    // request is queued.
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

        contact_picker.setOnClickListener(view -> {
            // The permission is asked for on the first tap; the picker then opens either here or
            // from onRequestPermissionsResult once granted.
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READCONTACT);
            } else {
                open_pickcontact_list();
            }
        });

        submitButton_name.setOnClickListener(view -> {
            // The checks run in order, and only the first failing one is shown. All of them use
            // the trimmed text, the same values that are sent.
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
                // OTPSTATE was set by the TYPE "1" lookup that made this form visible. The
                // keyboard is hidden after the request has been queued.
                verifyOTPCustomer(remitter_name.getText().toString().trim(), otp.getText().toString().trim(), remitter_aadhaar.getText().toString().trim(), OTPSTATE, "MPIN_PLACEHOLDER");
                hideSoftKeyBoard();
            }
        });

        // After 500 ms the extra is written into the mobile field, which fires the TextWatcher and
        // starts the lookup if the value is 10 characters long.
        if (getIntent().getStringExtra("AutoFillNumber") != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    remitter_mobile.setText(getIntent().getStringExtra("AutoFillNumber"));
                }
            }, 500);
        }

        // showCase looks the menu icon up by id, so it runs later than onCreate, which comes
        // before the options menu is created.
        new Handler().postDelayed(() -> {
            showCase();
        }, 800);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_oxy_check_remitter_no;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.aci_check_remitter_no_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens EzyCheckRemitterNoActivity on top of this screen without finishing it; the item
        // still goes on to the superclass.
        if (item.getItemId() == R.id.nav_old_benef) {
            startActivity(new Intent(this, EzyCheckRemitterNoActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the contacts request code is handled: a grant opens the picker and a denial shows a
        // toast. Other codes fall through after the superclass call.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READCONTACT:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    open_pickcontact_list();
                } else {
                    Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot pick the number", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    private void open_pickcontact_list() {
        // Picking from the phone-data URI returns a URI of a phone row, which onActivityResult
        // then queries for the number and display name.
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI); // Show user only contacts w/ phone numbers
        startActivityForResult(pickContactIntent, PICK_CONTACT);
    }

    //region CheckRemitterNumber
    private void checkRemitterNumber() {
        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                // The field text is copied into remitterMobile before the background call, so the
                // request and every later step use the number as it was when this lookup began.
                loadingDialog.show();
                remitterMobile = remitter_mobile.getText().toString();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).oxy_CheckRemitterRegistration_Online(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            remitterMobile
                    );

                } catch (Exception e) {
                    // The exception text is returned instead of thrown, so PostProcess gets a
                    // string in every case and sorts it by its prefix.
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from CheckRemitterNumber : " + result);

                // Plain-text markers are checked before any JSON parsing; both "Error" and
                // "COMMERROR" prefixes show the same message, and anything not matched goes to the
                // JSON parser.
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
                }
            }
        });
        myAsyncTask.execute();
    }

    private void extractDataFromCheckRemitter(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            // status "0" means the server refused, and its description is shown. Otherwise TYPE
            // picks the branch below, and a TYPE not listed leaves the screen as it is.
            if (jsonObject.getString("status").equals("0")) {
                showSnackBar(jsonObject.getString("description"), mainLayout);
            } else {

                String remitterType = jsonObject.getString("TYPE");

                if (remitterType.equals("2")) {    // e-KYC need to full fill
                    String ID = jsonObject.getString("ID");
                    String LINK = jsonObject.getString("LINK");

                    // The link opens only when the user taps the dialog's e-KYC button.
                    showLinkDailog("e-KYC", "Please Complete remitter's e-KYC", LINK);

                } else if (remitterType.equals("4")) {  //pending
                    showDailog("PENDING", "Remitter's document uploaded successfully.\nPlease wait for the document verification from the Bank end.");

                } else if (remitterType.equals("5")) {  //Reject
                    String REMARKS = jsonObject.getString("REMARKS");
                    String NAME = jsonObject.getString("Name");
                    String SENDERID = jsonObject.getString("SENDERID");
                    String LINK = jsonObject.getString("LINK");

                    showLinkDailog("e-KYC Rejected", "Your kyc rejected by the bank. Please do remitter's e-KYC again.\n\nRemarks:" + REMARKS, LINK);

                } else if (remitterType.equals("0")) {   //registered remitter
                    String SenderID = jsonObject.getString("SENDERID");
                    String Limit = jsonObject.getString("LIMIT");
                    String MainAccount = jsonObject.getString("MAINACCOUNT");
                    String name = jsonObject.getString("NAME");
                    String IsTaxKyc = jsonObject.getString("IsTaxKyc");
                    String IsTaxKycApproved = jsonObject.getString("IsTaxKycApproved");

                    openBeneficiaryListActivity(SenderID, Limit, name, IsTaxKyc, IsTaxKycApproved, MainAccount);


                } else if (remitterType.equals("1")) {  //new remitter
                    // STATE is kept for verifyOTPCustomer. The mobile entry is hidden and the
                    // registration form shown, headed by the looked-up number, for example
                    // "+91-9876543210".
                    OTPSTATE = jsonObject.getString("STATE");

                    remitterMobile_layout.setVisibility(View.GONE);
                    remitterName_layout.setVisibility(View.VISIBLE);

                    remitter_mobile_display.setText("+91-" + remitterMobile);

                }
            }
        } catch (Exception ex) {
            // A missing key makes getString throw, so an absent field in any branch also ends here
            // with the generic message.
            Log.e(TAG, "extractDataFromCheckRemitter: " + ex.toString());
            showSnackBar("Unable to check remitter", mainLayout);
        }
    }

    /**
     * One-button dialog that can't be dismissed by back or outside taps; the title is upper-cased,
     * so "PENDING" stays as it is.
     */
    private void showDailog(String title, String message) {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(title.toUpperCase());
        bingoAlertDialog.setMessage(message);
        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bingoAlertDialog.dismiss();
            }
        });

        bingoAlertDialog.setCancelable(false);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Two-button dialog; titles are upper-cased, so "e-KYC Rejected" shows as "E-KYC REJECTED".
     * CANCEL only closes it, leaving the number in the field.
     */
    private void showLinkDailog(String title, String message, String LINK) {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(title.toUpperCase());
        bingoAlertDialog.setMessage(message);

        bingoAlertDialog.setPositive("Do e-KYC", view -> {
            try
            {
                // The link goes through a chooser, so the user picks the browser. Any exception
                // inside this block is caught, and the dialog still dismisses below.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
                startActivity(Intent.createChooser(intent, "Open with"));

                // Clearing brings the field to length 0, which the TextWatcher ignores. Retyping
                // the number after e-KYC then starts a fresh lookup.
                remitter_mobile.getText().clear();

            }catch (Exception ex)
            {
            }
            bingoAlertDialog.dismiss();
        });

        bingoAlertDialog.setNegative("CANCEL", view -> {
            bingoAlertDialog.dismiss();
        });

        bingoAlertDialog.setCancelable(false);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }
    //endregion

    //region VerifyOTPCustomer
    private void verifyOTPCustomer(String remitterName, String OTP, String aadhaarNumber, String state, String MPIN) {
        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                // Unlike the lookup, no field is read here: the form values arrive as arguments
                // and the number comes from remitterMobile of the last lookup.
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // Arguments go in the order user key, TPin, mobile, name, OTP, state, Aadhaar,
                    // MPIN.
                    return new WebServices(getApplicationContext()).oxy_RegisterRemitter_Online(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            remitterMobile,
                            remitterName,
                            OTP,
                            state,
                            aadhaarNumber,
                            MPIN
                    );
                } catch (Exception e) {
                    // As in the lookup, failures come back as text and are sorted in PostProcess.
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from VerifyOTPCustomer : " + result);

                // Same sorting as the lookup, with an extra exact match for "Invalid OTP";
                // transport and server errors both show "Unable to create OTP".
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
                    extractDataFromVerifyOTP(result);
                }
            }
        });
        myAsyncTask.execute();
    }

    private void extractDataFromVerifyOTP(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            // A successful registration returns an e-KYC LINK, so the user lands in the same
            // dialog as a TYPE "2" lookup.
            if (jsonObject.getString("status").equals("0")) {
                showSnackBar(jsonObject.getString("description"), mainLayout);
            } else {
                String ID = jsonObject.getString("ID");
                String LINK = jsonObject.getString("LINK");

                showLinkDailog("e-KYC", "Please Complete remitter's e-KYC", LINK);

            }
        } catch (Exception ex) {
            Log.e(TAG, "extractDataFromCheckRemitter: " + ex.toString());
            showSnackBar("Unable to create OTP", mainLayout);
        }
    }
    //endregion

    private void openBeneficiaryListActivity(String senderId, String Limit, String name, String IsTaxKyc, String IsTaxKycApproved, String MainAccount) {
        // Every value travels as a String extra, with remitterMobile from the last lookup.
        // finish() takes this screen off the back stack, so back from the list doesn't return
        // here.
        Intent intent = new Intent(this, OxyBeneficiaryListActivity.class);
        intent.putExtra("RemitterMob", remitterMobile);
        intent.putExtra("SenderID", senderId);
        intent.putExtra("Limit", Limit);
        intent.putExtra("RemitterName", name);
        intent.putExtra("IsTaxKyc", IsTaxKyc);
        intent.putExtra("IsTaxKycApproved", IsTaxKycApproved);
        intent.putExtra("MainAccount", MainAccount);
        startActivity(intent);
        finish();
    }

    private void showCase() {
        ShowcaseConfig config = new ShowcaseConfig();
        // Each showcase item appears 500 ms after the previous one.
        config.setDelay(500);

        // The library keys the sequence by "SHOW01" and records it once shown, so the tip is not
        // shown again under that id.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "SHOW01");
        sequence.setConfig(config);

        sequence.addSequenceItem(findViewById(R.id.nav_old_benef), "Check your old beneficiary limit by tab on this icon", "GOT IT");

        sequence.start();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only a successful picker result is read; a cancelled pick does nothing.
        if (reqCode == PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            Cursor c = managedQuery(contactData, null, null, null, null);
            // Only the first row is read, and only a contact whose HAS_PHONE_NUMBER is "1" is
            // used.
            if (c.moveToFirst()) {
                String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                if (hasPhone.equalsIgnoreCase("1")) {
                    String number = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String name = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                    String returnedMobileNumber = getOnlyMobileNumber(number);

                    // The cleaned number must be exactly 10 characters and start with 6, 7, 8 or
                    // 9. Anything else is rejected with a toast, and the field is left unchanged.
                    if (returnedMobileNumber.length() != 10) {
                        Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (returnedMobileNumber.startsWith("6") || returnedMobileNumber.startsWith("7") || returnedMobileNumber.startsWith("8") || returnedMobileNumber.startsWith("9")) {
                        // setText also fires the TextWatcher, which runs its own 10-character
                        // check and starts the lookup.
                        remitter_mobile.setText(returnedMobileNumber);
                        // Puts the cursor after the last digit.
                        remitter_mobile.setSelection(returnedMobileNumber.length());
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Strips every "+91", then one leading "0", then all spaces, hyphens and parentheses. For
     * example, "+91 98765-43210" becomes " 98765-43210" and then "9876543210". Likewise "098765
     * 43210" becomes "98765 43210" and then "9876543210".
     */
    private String getOnlyMobileNumber(String mobile) {
        String result = mobile.replace("+91", "");
        if (result.startsWith("0")) {
            result = result.substring(1);
        }

        String resultMobile = result.replace(" ", "").replace("-", "").replace("(", "").replace(")", "").trim();
        return resultMobile;
    }
}
