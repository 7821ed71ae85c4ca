/*
 * Looks up a remitter by a 10-digit mobile number, then steers the retailer to the next step of
 * KYC or of money transfer. The number is typed, picked from a suggestion list or taken from a
 * phone contact. Once the field holds exactly ten characters, checkRemitterNumber runs. Its KYC
 * value leads to one of three paths: a name form that feeds insertRemitter, the beneficiary list
 * screen, or updateRemitter. Insert and update replies reveal a panel whose button launches the
 * KYC SDK's BcSplashActivity with a server REFID, and onActivityResult reports its outcome. Server
 * calls run through MyAsyncTask with a loading dialog, and all later calls reuse the
 * remitterMobile captured by the check.
 */
package com.cytezo.paybingo.Retailer.NsdlKyc;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.AutoSuggestion;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;
import com.ixrotia.bcfullkyclib.view.BcSplashActivity;

import org.json.JSONObject;

public class NsdlCheckRemitterNoActivity extends MyAppCompatActivity {

    private final String TAG = "NsdlCheckRemitterNoActivity ";
    /**
     * The three request codes tell apart the callbacks in onRequestPermissionsResult and
     * onActivityResult, so each must stay distinct from the others.
     */
    private final int PICK_CONTACT = 101;
    private final int PERMISSIONS_REQUEST_READCONTACT = 100;
    private final int NSDL_KYC_REQUEST_CODE = 102;
    private ConstraintLayout remitterMobile_layout, remitterName_layout;
    private EditText remitter_name;
    private Button submitButton_name, submit_Kyc;
    private RelativeLayout contact_picker;
    private LinearLayout mainLayout, completeKyc_layout;
    private AutoCompleteTextView remitter_mobile;
    private TextView remitter_mobile_display, kycMessage;
    /**
     * Holds the number copied from the input when a check starts. insertRemitter, updateRemitter
     * and openBeneficiaryListActivity read it rather than the field, so it stays empty until
     * checkRemitterNumber has run.
     */
    private String remitterMobile = "";
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private AutoSuggestion autoSuggestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //_________________________________//
        remitterMobile_layout = findViewById(R.id.remitterMobile_layout);
        remitterName_layout = findViewById(R.id.remitterName_layout);
        remitter_mobile = findViewById(R.id.remitter_mobile_no);
        remitter_mobile_display = findViewById(R.id.remitter_mobile_display);
        remitter_name = findViewById(R.id.remitter_name);
        submitButton_name = findViewById(R.id.submit_remitterName);
        mainLayout = findViewById(R.id.mainLayout);

        contact_picker = findViewById(R.id.contact_picker_layout);
        completeKyc_layout = findViewById(R.id.completeKyc_layout);
        kycMessage = findViewById(R.id.kycMessage);
        submit_Kyc = findViewById(R.id.submit_Kyc);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);
        autoSuggestion = new AutoSuggestion(this);

        //_________________________________//
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.select_dialog_item, autoSuggestion.getSuggestionForDmt());

        remitter_mobile.setThreshold(1); // type the details and this will start working
        remitter_mobile.setDropDownVerticalOffset(3); // set the vertical offset of
        // the drop down panel
        remitter_mobile.setAdapter(adapter);

        //_________________________________//
        remitter_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check fires each time the trimmed text is exactly ten characters long. That
                // includes text set from a suggestion or from a picked contact, while longer or
                // shorter text does nothing.
                if (remitter_mobile.getText().toString().trim().length() == 10) {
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

        //_________________________________//
        contact_picker.setOnClickListener(v -> {
            // On first use the permission is requested, and the picker opens only from
            // onRequestPermissionsResult once it is granted.
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READCONTACT);
            } else {
                open_pickcontact_list();
            }
        });


        //_________________________________//
        submitButton_name.setOnClickListener(v -> {
            hideSoftKeyBoard();
            // Empty names and names under three characters are rejected before any network call,
            // so "Al" shows "Invalid Remitters's name" while "Ali" goes through.
            if (remitter_name.getText().toString().trim().equals("")) {
                showSnackBar("Enter Remitters's name", mainLayout);
            } else if (remitter_name.getText().toString().trim().length() < 3) {
                showSnackBar("Invalid Remitters's name", mainLayout);
            } else {
                if (appManager.isNetworkAvailable()) {
                    insertRemitter(remitter_name.getText().toString().trim());
                } else {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                }
            }
        });
    }

    /**
     * Used Check for Contact READ permission on runtime
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READCONTACT) {
            // Only one permission was requested, so only the first grant result is read.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                open_pickcontact_list();
            } else {
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot pick the number", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Used to open Contact List from Phone
     */
    private void open_pickcontact_list() {
        // Picking from the phone data URI returns a row that carries the NUMBER column, which
        // onActivityResult reads.
        Intent contact_pick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contact_pick, PICK_CONTACT);
    }

    /**
     * Used to check Remitter.
     */
    private void checkRemitterNumber() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
                // The number is captured on the UI thread before the background call and is saved
                // as a suggestion before the server has answered.
                remitterMobile = remitter_mobile.getText().toString();
                autoSuggestion.addSuggestionForDmt(remitterMobile);
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.nsdlkyc_checkRemitter(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            remitterMobile
                    );
                } catch (Exception e) {
                    // An exception becomes a result string beginning with its class name, not
                    // "Error". It is then passed to extractDataFromCheckRemitter, fails JSON
                    // parsing there, and ends as "Unable to check remitter".
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from CheckRemitterNumber : " + result);

                // Plain-text replies are matched first, by prefix or exact text, and only the
                // remaining replies are parsed as JSON.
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
        }).execute();
    }

    /**
     * Parses the check reply and chooses the next screen state. A missing key or non-JSON text
     * lands in the catch block below.
     */
    private void extractDataFromCheckRemitter(String result) {
        try {
            JSONObject object = new JSONObject(result);

            // A status of "0" shows the server description in a dialog that leaves this screen
            // open.
            if (object.getString("status").equals("0")) {
                showDailog("Error", object.getString("description"), false);
            } else {
                String kycStatus = object.getString("KYC");
                // A KYC value of "-1" starts a new remitter and "2" goes to beneficiaries. Any
                // other value, including ones not listed here, is sent to updateRemitter with the
                // returned SenderID.
                if (kycStatus.equals("-1")) {
                    //Create new Remitter
                    remitterMobile_layout.setVisibility(View.GONE);
                    // The captured number is shown with a country prefix, so 9876543210 appears as
                    // "+91-9876543210" above the name form.
                    remitter_mobile_display.setText("+91-" + remitterMobile);
                    remitterName_layout.setVisibility(View.VISIBLE);
                } else if (kycStatus.equals("2")) {
                    //Complete KYC process
                    openBeneficiaryListActivity(object.getString("SenderID"),
                            object.getString("limit"), object.getString("Remitter"),
                            object.getString("dailylimit"));
                } else {
                    //Update Remitter for KYC
                    updateRemitter(object.getString("SenderID"));
                }
            }
        } catch (Exception e) {
            // Parse failures are logged and the user is told the check could not be done.
            Log.e(TAG, "extractDataFromCheckRemitter: " + e);
            showSnackBar("Unable to check remitter", mainLayout);
        }
    }

    /**
     * The title is upper-cased, so "Error" appears as "ERROR". Because the dialog is not
     * cancelable, only OK dismisses it, and closeActivity decides whether OK also finishes this
     * activity.
     */
    private void showDailog(String status, String message, boolean closeActivity) {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(status.toUpperCase());
        bingoAlertDialog.setMessage(message);
        bingoAlertDialog.setPositive("OK", v -> {
            bingoAlertDialog.dismiss();
            if (closeActivity) {
                finish();
            }
        });
        bingoAlertDialog.setCancelable(false);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Used to insert new Remitter.
     *
     * @param rMName Remitter Name
     */
    private void insertRemitter(String rMName) {
        // Sends the captured mobile together with the entered name, so it depends on
        // checkRemitterNumber having set remitterMobile first.
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.nsdlkyc_insertRemitter(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            remitterMobile,
                            rMName
                    );
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from insertRemitter : " + result);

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
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.getString("status").equals("0")) {
                            showDailog("Error", object.getString("description"), false);
                        } else {
                            // On success the name form gives way to the KYC panel, and both the
                            // message and the button label come from the reply.
                            completeKyc_layout.setVisibility(View.VISIBLE);
                            remitterName_layout.setVisibility(View.GONE);
                            kycMessage.setText(object.getString("description"));
                            submit_Kyc.setText(object.getString("TEXT"));
                            object.getString("URL");

                            // REFID is copied into a local so the click lambda keeps this reply's
                            // value. Setting a new listener replaces any earlier one, so the
                            // button uses the latest REFID.
                            String nsdlRefId = object.getString("REFID");
                            submit_Kyc.setOnClickListener(v -> {
                                openNsdlKycSDK(nsdlRefId);
                            });
                        }
                    } catch (Exception e) {
                        // Any missing key or non-JSON reply ends here with a generic message.
                        showSnackBar("Something went wrong from our side.", mainLayout);
                    }
                }

            }
        }).execute();
    }

    /**
     * Starts the KYC SDK screen for a result, passing the reference id plus channel, app and
     * partner extras. The outcome comes back to onActivityResult under NSDL_KYC_REQUEST_CODE.
     */
    private void openNsdlKycSDK(String nsdlRefId) {
        Intent intent = new Intent(NsdlCheckRemitterNoActivity.this, BcSplashActivity.class);
        intent.putExtra("RefId", nsdlRefId);
        intent.putExtra("ChannelId", "YOUR_CHANNEL_ID");
        intent.putExtra("AppId", "YOUR_APP_ID");
        intent.putExtra("PartnerId", "YOUR_PARTNER_ID");
        startActivityForResult(intent, NSDL_KYC_REQUEST_CODE);
    }

    /**
     * Used to update existing Remitter.
     *
     * @param remitterId Enter Remitter Id
     */
    private void updateRemitter(String remitterId) {
        // Reuses the SenderID from the check together with the captured mobile, passing an empty
        // string as the last argument.
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.nsdlkyc_updateRemitter(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            remitterMobile,
                            remitterId,
                            ""
                    );
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from updateRemitter : " + result);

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
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.getString("status").equals("0")) {
                            showDailog("Error", object.getString("description"), false);
                        } else {
                            completeKyc_layout.setVisibility(View.VISIBLE);
                            // This path comes straight from the check while the mobile form is
                            // still showing, so the mobile form is hidden here, unlike the name
                            // form that insertRemitter hides.
                            remitterMobile_layout.setVisibility(View.GONE);
                            kycMessage.setText(object.getString("description"));
                            submit_Kyc.setText(object.getString("TEXT"));
                            object.getString("URL");

                            String nsdlRefId = object.getString("REFID");
                            submit_Kyc.setOnClickListener(v -> {
                                openNsdlKycSDK(nsdlRefId);
                            });
                        }
                    } catch (Exception e) {
                        showSnackBar("Something went wrong from our side.", mainLayout);
                    }
                }
            }
        }).execute();
    }

    /**
     * Forwards the captured mobile, the sender id, both limits and the remitter name. Finishing
     * afterwards removes this screen, so going back from the list skips it.
     */
    private void openBeneficiaryListActivity(String remitterId, String remitterLimit, String remitterName, String remitterDailyLimit) {
        Intent intent = new Intent(NsdlCheckRemitterNoActivity.this, NsdlBeneficiaryListActivity.class);
        intent.putExtra("RemitterMob", remitterMobile);
        intent.putExtra("SenderID", remitterId);
        intent.putExtra("Limit", remitterLimit);
        intent.putExtra("DailyLimit", remitterDailyLimit);
        intent.putExtra("RemitterName", remitterName);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        if (reqCode == PICK_CONTACT) {
            if (resultCode == RESULT_OK) {
                // Only the first row of the picked contact's cursor is read.
                Cursor c = managedQuery(data.getData(), null, null, null, null);
                if (c.moveToFirst()) {
                    c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID));
                    String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    // Contacts whose HAS_PHONE_NUMBER is not "1" are ignored without any message.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        String phoneNo = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                        String onlyMobileNo = getOnlyMobileNumber(phoneNo);
                        // A number must have exactly ten digits once cleaned and begin with 6, 7,
                        // 8 or 9. For example, "044-2345 6789" cleans to "4423456789", which has
                        // ten digits but starts with 4 and is rejected.
                        if (onlyMobileNo.length() != 10) {
                            Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                        } else if (!(onlyMobileNo.startsWith("6") || onlyMobileNo.startsWith("7") || onlyMobileNo.startsWith("8") || onlyMobileNo.startsWith("9"))) {
                            Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                        } else {
                            // Setting the text fires the TextWatcher, so a valid picked number
                            // starts the remitter check at once when the network is available.
                            // Placing the cursor at the end lets the user keep editing there.
                            remitter_mobile.setText(onlyMobileNo);
                            remitter_mobile.setSelection(onlyMobileNo.length());
                        }
                    }
                }
            }
        } else if (reqCode == NSDL_KYC_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                // The SDK's result extras are gathered into a JSON object only for logging, and a
                // failure while building it is ignored.
                if(data!=null){
                    String strStatus = data.getStringExtra("status");
                    String reasondtl = data.getStringExtra("reasondtl");
                    String mobileno = data.getStringExtra("mobileno");
                    String reqdate = data.getStringExtra("reqdate");
                    String unqcustrefid = data.getStringExtra("unqcustrefid");
                    String chanunqrefno = data.getStringExtra("chanunqrefno");
                    String partnerid = data.getStringExtra("partnerid");
                    String chanid = data.getStringExtra("chanid");

                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("strStatus", strStatus);
                        obj.put("reasondtl", reasondtl);
                        obj.put("mobileno", mobileno);
                        obj.put("reqdate", reqdate);
                        obj.put("unqcustrefid", unqcustrefid);
                        obj.put("chanunqrefno", chanunqrefno);
                        obj.put("partnerid", partnerid);
                        obj.put("chanid", chanid);
                        Log.e(TAG, "onActivityResult: " + obj.toString());
                    } catch (Exception ex) {
                    }

                    // A "FAIL" status leaves this screen open so the KYC button can be pressed
                    // again. Any other status finishes the activity once OK is pressed.
                    if (strStatus.equals("FAIL")) {
                        showDailog(strStatus, reasondtl, false);
                    } else {
                        showDailog(strStatus, reasondtl, true);
                    }
                }

            }
            // This is checked separately from RESULT_OK, so a cancelled SDK journey shows only the
            // toast and no dialog.
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "User cancelled the journey!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The order of steps matters: "+91" is removed first, then a single leading 0, then spaces,
     * dashes and brackets. For example, "+91 98765-43210" becomes " 98765-43210", then
     * "98765-43210", then "9876543210". A leading 0 that sits after a space is not removed,
     * because the zero check runs before spaces are stripped.
     */
    private String getOnlyMobileNumber(String phoneNo) {
        String onlyMobileNo = phoneNo.replace("+91", "");
        if (onlyMobileNo.startsWith("0")) {
            onlyMobileNo = onlyMobileNo.substring(1);
        }
        onlyMobileNo = onlyMobileNo.replace(" ", "");
        onlyMobileNo = onlyMobileNo.replace("-", "");
        onlyMobileNo = onlyMobileNo.replace("(", "");
        onlyMobileNo = onlyMobileNo.replace(")", "");
        onlyMobileNo = onlyMobileNo.trim();
        return onlyMobileNo;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_nsdl_check_remitter_no;
    }
}
