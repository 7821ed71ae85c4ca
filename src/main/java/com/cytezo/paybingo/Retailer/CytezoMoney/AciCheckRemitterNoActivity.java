/*
 * Runs a remitter check by 10-digit mobile number and moves the retailer to the beneficiary list
 * or through a sign-up flow. A typed, auto-filled or picked number starts checkRemitterNumber,
 * whose reply string picks one of three routes: open AciBeneficiaryListActivity, show the name
 * panel, or jump straight to the OTP panel. The name panel calls generateOTPCustomer, which stores
 * a server code in OtpCode; verifyOTPCustomer and resendOTPCustomer send that code back, and a
 * verified OTP runs the lookup again. Panel changes use one shared slide-out animation whose
 * listener reads three flags to know which panel to hide and which to slide in.
 */
package com.cytezo.paybingo.Retailer.CytezoMoney;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class AciCheckRemitterNoActivity extends MyAppCompatActivity implements Animation.AnimationListener {

    /**
     * Log tag used by all the network callbacks below to print raw server replies.
     */
    private String TAG = "AciCheckRemitterNoActivity ";

    /**
     * The three stacked panels (mobile, name, OTP); at most one is meant to stay visible once a
     * slide transition has finished.
     */
    private ConstraintLayout remitterMobile_layout, remitterName_layout, otp_layout;
    private EditText remitter_mobile, remitter_name, lremitter_name, otp;
    private TextView remitter_mobile_display;
    private Button submitButton_name, submitButton_otp, resendButton_otp;
    private LinearLayout mainLayout;
    private RelativeLayout contact_picker;
    /**
     * Request codes: PICK_CONTACT is matched in onActivityResult and
     * PERMISSIONS_REQUEST_READCONTACT in onRequestPermissionsResult.
     */
    private final int PICK_CONTACT = 101, PERMISSIONS_REQUEST_READCONTACT = 100;


    private Animation slideRight_animation, slideLeftToRight_animation;
    /**
     * Transition flags set just before slideRight_animation starts and cleared in onAnimationEnd.
     * checkRemitter means mobile to name, remitterName means name to OTP, and directOtp means
     * mobile to OTP.
     */
    private boolean anim_flag_checkRemitter = false, anim_flag_remitterName = false, anim_flag_directOtp = false;

    /**
     * Values collected from server replies or the name form. They are passed to the next screen or
     * sent back to the server.
     */
    private String RemitterName = "";
    private String EkoNumber = "";
    private String OtpCode = "";
    private String EzyRegistered = "";
    /**
     * Set true only while a picked contact number is written into the field, so the TextWatcher
     * skips its automatic lookup during that write.
     */
    private boolean contactNumberSet = false;


    private LoadingDialog loadingDialog;
    private AppManager appManager;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aci_check_remitter_no;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        remitterMobile_layout = (ConstraintLayout) findViewById(R.id.remitterMobile_layout);
        remitterName_layout = (ConstraintLayout) findViewById(R.id.remitterName_layout);
        otp_layout = (ConstraintLayout) findViewById(R.id.otp_layout);
        remitter_mobile = (EditText) findViewById(R.id.remitter_mobile_no);
        remitter_mobile_display = (TextView) findViewById(R.id.remitter_mobile_display);
        remitter_name = (EditText) findViewById(R.id.remitter_name);
        lremitter_name = (EditText) findViewById(R.id.lremitter_name);
        otp = (EditText) findViewById(R.id.otp);
        submitButton_name = (Button) findViewById(R.id.suubmit_remitterName);
        submitButton_otp = (Button) findViewById(R.id.submit_otp);
        resendButton_otp = (Button) findViewById(R.id.resend_otp);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        contact_picker = (RelativeLayout) findViewById(R.id.contact_picker_layout);

        slideRight_animation = AnimationUtils.loadAnimation(this, R.anim.to_right);
        slideLeftToRight_animation = AnimationUtils.loadAnimation(this, R.anim.from_left_to_right);
        // Both animations report to this activity, but onAnimationStart and onAnimationEnd act
        // only on slideRight_animation. The slide-in animation plays with no follow-up step.
        slideRight_animation.setAnimationListener(this);
        slideLeftToRight_animation.setAnimationListener(this);


        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);


        remitter_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit whose resulting trimmed text is exactly 10 characters. Typing
                // the tenth digit triggers a lookup, and so does any later edit that leaves 10
                // characters. Shorter or longer input does nothing.
                if (!contactNumberSet && remitter_mobile.getText().toString().trim().length() == 10) {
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

        contact_picker.setOnClickListener(v -> {
            // Without READ_CONTACTS the picker waits for the permission dialog.
            // onRequestPermissionsResult opens it only if the first grant result is
            // PERMISSION_GRANTED.
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READCONTACT);


            } else {
                //If permission is granted then open contact
                open_pickcontact_list();
            }
        });



        submitButton_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure. Each name must be at least 3
                // characters after trimming, and the two must differ. For example, "Raj" and "Raj"
                // fail the last check, while "Raj" and "Kumar" become "Raj Kumar".
                if (remitter_name.getText().toString().trim().equals("")) {
                    showSnackBar("Enter Remitter's first name", mainLayout);
                } else if (remitter_name.getText().toString().trim().length() < 3) {
                    showSnackBar("Invalid Remitter's first name", mainLayout);
                } else if (lremitter_name.getText().toString().trim().equals("")) {
                    showSnackBar("Enter Remitter's last name", mainLayout);
                } else if (lremitter_name.getText().toString().trim().length() < 3) {
                    showSnackBar("Invalid Remitter's last name", mainLayout);
                } else if (remitter_name.getText().toString().trim().equals(lremitter_name.getText().toString().trim())) {
                    showSnackBar("The first and last names cannot be the same", mainLayout);
                } else if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                } else {
                    RemitterName = remitter_name.getText().toString().trim() + " " + lremitter_name.getText().toString().trim();
                    // The keyboard is hidden after the request is queued. generateOTPCustomer
                    // reads the mobile field itself in onPreExecute.
                    generateOTPCustomer();
                    hideSoftKeyBoard();
                }


            }
        });



        submitButton_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here. The OTP length and format are left to the server
                // reply.
                if (otp.getText().toString().trim().equals("")) {
                    showSnackBar("Enter OTP", mainLayout);
                } else if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                } else {
                    verifyOTPCustomer();

                }


            }
        });




        resendButton_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                } else {
                    resendOTPCustomer();
                }
            }
        });

        // A caller-supplied number is written after 500 ms. contactNumberSet is false at that
        // moment, so the TextWatcher starts the lookup on its own if the value has 10 characters.
        if (getIntent().getStringExtra("AutoFillNumber") != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    remitter_mobile.setText(getIntent().getStringExtra("AutoFillNumber"));
                }
            }, 500);

        }
        // The showcase is posted 800 ms after onCreate. It looks up the nav_old_benef menu item
        // view by id at that moment.
        new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCase();
                }
            }, 800);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.aci_check_remitter_no_menu, menu);
        // Adds the menu holding nav_old_benef, the item the showcase points at and
        // onOptionsItemSelected handles.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.nav_old_benef) {
            // Opens the older remitter screen on top of this one. This activity is not finished,
            // so Back returns here.
            startActivity(new Intent(this, EzyCheckRemitterNoActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSIONS_REQUEST_READCONTACT) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                open_pickcontact_list();
            } else {
                //Displaying a toast if permission is not granted
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot pick the number", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void open_pickcontact_list() {
        // Picking from the Phone content URI returns a data row that carries NUMBER.
        // onActivityResult relies on that when it reads the column.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);
    }


    private void checkRemitterNumber() {
        // All four network methods share this pattern. onPreExecute shows the dialog and reads the
        // field on the UI thread. doInBackground stores the reply or the exception text in the
        // result field and returns null. onPostExecute reads that field and ignores its own
        // argument.
        new AsyncTask<String, Integer, String>() {
            String result;
            String mobileString;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                // The mobile field is read here on the UI thread, and doInBackground uses this
                // copy.
                mobileString = remitter_mobile.getText().toString();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    result = webServices.CyteZoMoneyCheckRemitter
                            (appManager.getUserKey(), appManager.getTPin(), mobileString);

                    Log.e(TAG, "doInBackground: " + mobileString);

                } catch (Exception ex) {
                    // An exception's toString usually begins with its class name, not "Error" or
                    // "COMMERROR". It then falls through to the last branch and is shown as-is in
                    // the snackbar.
                    result = ex.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from CheckRemitterNumber : " + result);

                if (result.startsWith("Error")) {
                    showSnackBar("Unable to check remitter", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to check remitter", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);
                } else if (result.equals("1")) {//new customer in wallet

                    remitterMobile_layout.startAnimation(slideRight_animation);
                    anim_flag_checkRemitter = true;
                    remitter_mobile_display.setText("(+91) " + remitter_mobile.getText().toString().trim());

                } else if (result.equals("-1")) {//direct otp

                    remitterMobile_layout.startAnimation(slideRight_animation);
                    anim_flag_directOtp = true;

                } else if (result.startsWith("100")) {//already registered in wallet

                    // The reply must split into at least six parts. For
                    // "100_SEP_A_SEP_B_SEP_x_SEP_y_SEP_Z", value[1]="A" is the name, value[2]="B"
                    // is the EkoNumber, value[5]="Z" is EzyRegistered, and parts 3 and 4 are
                    // unused.
                    final String[] value = result.split("_SEP_");
                    RemitterName = value[1];
                    EkoNumber = value[2];
                    EzyRegistered = value[5];
                    // With the fields filled, this passes them on and finishes this activity.
                    openBeneficiaryListActivity();


                } else {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    private void generateOTPCustomer() {
        new AsyncTask<String, Integer, String>() {
            String result;
            String mobileString;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                mobileString = remitter_mobile.getText().toString();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    // Sends the mobile number together with RemitterName, the "first last" string
                    // built by the name button.
                    result = webServices.CyteZoMoneyRemitterRegister
                            (appManager.getUserKey(), appManager.getTPin(), mobileString, RemitterName);

                } catch (Exception ex) {
                    result = ex.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GenerateOTPCustomer : " + result);

                if (result.startsWith("Error")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);
                } else if (result.endsWith("1")) {//OTP generated

                    result = result.replace("_SEP_1", "");
                    OtpCode = result;
                    remitterName_layout.startAnimation(slideRight_animation);
                    // This flag makes the animation callbacks swap the name panel for the OTP
                    // panel.
                    anim_flag_remitterName = true;

                } else {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    private void verifyOTPCustomer() {
        new AsyncTask<String, Integer, String>() {
            String result;
            String mobileString;
            String otpString;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                mobileString = remitter_mobile.getText().toString();
                otpString = otp.getText().toString();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    // Sends the stored OtpCode from generateOTPCustomer with the digits the user
                    // typed. mobileString is read but not sent.
                    result = webServices.CyteZoMoneyVerifyRemitterOTP
                            (appManager.getUserKey(), appManager.getTPin(), OtpCode, otpString);

                } catch (Exception ex) {
                    result = ex.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from VerifyOTPCustomer : " + result);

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
                } else if (result.equals("1")) {//wallet created

                    Toast.makeText(getApplicationContext(), "Wallet opened successfully!", Toast.LENGTH_LONG).show();
                    // On success the lookup runs again with the same number. The server's new
                    // reply decides the next screen through checkRemitterNumber's branches.
                    checkRemitterNumber();

                } else {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    private void resendOTPCustomer() {
        new AsyncTask<String, Integer, String>() {
            String result;
            String mobileString;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                mobileString = remitter_mobile.getText().toString();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    // Only OtpCode identifies which OTP to resend. The mobile number read in
                    // onPreExecute is not sent.
                    result = webServices.CyteZoMoneyResendOTP
                            (appManager.getUserKey(), appManager.getTPin(), OtpCode);

                } catch (Exception ex) {
                    result = ex.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from ResendOTPCustomer : " + result);

                if (result.startsWith("Error")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);
                } else if (result.equals("1")) {//sent
                    showSnackBar("Resend OTP sent successfully!", mainLayout);
                } else {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }


    /**
     * Passes the raw mobile field text and the values parsed from the "100" reply. finish()
     * removes this screen, so Back from the list does not come back here.
     */
    private void openBeneficiaryListActivity() {
        Intent intent = new Intent(this, AciBeneficiaryListActivity.class);
        intent.putExtra("Mobile", remitter_mobile.getText().toString());
        intent.putExtra("RemitterName", RemitterName);
        intent.putExtra("EkoNumber", EkoNumber);
        intent.putExtra("EzyRegistered", EzyRegistered);
        startActivity(intent);
        finish();
    }

    @Override
    public void onAnimationStart(Animation animation) {

        // 420 ms after the slide-out starts, the target panel is made visible so it is in place
        // before onAnimationEnd hides the outgoing panel. Several flags are never set at once, so
        // only one target is shown.
        if (animation == slideRight_animation) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (anim_flag_checkRemitter) {
                        remitterName_layout.setVisibility(View.VISIBLE);
                    }
                    if (anim_flag_remitterName) {
                        otp_layout.setVisibility(View.VISIBLE);
                    }
                    if (anim_flag_directOtp) {
                        otp_layout.setVisibility(View.VISIBLE);
                    }

                }
            }, 420);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // At the end of the slide-out, the outgoing panel is hidden, the incoming one slides in
        // and gets focus, and the flag is cleared. Clearing the flag keeps a later run of the same
        // animation from repeating this transition.
        if (animation == slideRight_animation) {
            if (anim_flag_checkRemitter) {
                remitterMobile_layout.setVisibility(View.GONE);
                remitterName_layout.startAnimation(slideLeftToRight_animation);
                anim_flag_checkRemitter = false;
                remitter_name.requestFocus();
            }
            if (anim_flag_remitterName) {
                remitterName_layout.setVisibility(View.GONE);
                otp_layout.startAnimation(slideLeftToRight_animation);
                anim_flag_remitterName = false;
                otp.requestFocus();
            }
            if (anim_flag_directOtp) {
                remitterMobile_layout.setVisibility(View.GONE);
                otp_layout.startAnimation(slideLeftToRight_animation);
                anim_flag_directOtp = false;
                otp.requestFocus();
            }
        }


    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void showCase() {

        ShowcaseConfig config = new ShowcaseConfig();
        // The delay applies between items in the sequence. This sequence has only one item.
        config.setDelay(500); // half second between each showcase view

        // The library uses the sequence id "SHOW01" to remember that the sequence was already
        // shown.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "SHOW01");

        sequence.setConfig(config);

        sequence.addSequenceItem(findViewById(R.id.nav_old_benef),
                "Check your old beneficiary limit by tab on this icon", "GOT IT");

        sequence.start();

    }

    // Handles the contact picked from the contact list
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case (PICK_CONTACT):
                if (resultCode == Activity.RESULT_OK) {

                    Uri contactData = data.getData();
                    // The cursor comes from the picked data URI. The code reads _ID,
                    // HAS_PHONE_NUMBER, NUMBER and DISPLAY_NAME from its first row, and the id and
                    // name are read but not used.
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String hasNumber = c.getString(c
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER is read as a string. Only "1" goes on to extract the
                        // number.
                        if (hasNumber.equalsIgnoreCase("1")) {

                            String number = c.getString(c
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            String name = c.getString(c.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));


                            String mobile = getOnlyMobileNumber(number);

                            // After normalisation the number must be exactly 10 characters. For
                            // example, "+91 98765 43210" becomes "9876543210" and passes, while
                            // "98765" is rejected with a toast.
                            if (mobile.length() != 10) {
                                Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                                // break leaves the switch, so the field is left unchanged.
                                break;
                            }

                            // A first digit of 6, 7, 8 or 9 is accepted. Any other first
                            // character, such as a letter or a 5, is rejected with a toast.
                            if (mobile.startsWith("6") || mobile.startsWith("7") || mobile.startsWith("8") || mobile.startsWith("9")) {

                            } else {
                                Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                                break;
                            }

                            // The flag is raised only for the synchronous setText call. It is
                            // lowered right after so manual typing triggers lookups again.
                            contactNumberSet = true;
                            remitter_mobile.setText(mobile);
                            contactNumberSet = false;
                            // Moves the cursor to the end of the inserted number.
                            remitter_mobile.setSelection(mobile.length());

                            // setText above ran the TextWatcher with contactNumberSet true, so it sent no lookup.
                            if (remitter_mobile.getText().toString().trim().length() == 10) {
                                if (appManager.isNetworkAvailable()) {
                                    hideSoftKeyBoard();
                                    checkRemitterNumber();
                                } else {
                                    showSnackBar(getString(R.string.noInternet), mainLayout);
                                }
                            }


                        }
                    }
                }
                break;
        }
    }


    private String getOnlyMobileNumber(String number) {

        // Removes every "+91", not only a leading one. For example, "+91 98765-43210" becomes "
        // 98765-43210" here and "9876543210" after the replacements below.
        String mobile = number.replace("+91", "");
        // One leading zero is dropped, so "09876543210" becomes "9876543210". The check runs
        // before spaces are removed, so a zero preceded by a space is kept.
        if (mobile.startsWith("0")) {
            mobile = mobile.substring(1);
        }
        // Removes spaces, dashes and brackets. Other characters such as dots stay, and the length
        // and first-digit checks in onActivityResult then reject the number.
        mobile = mobile.replace(" ", "");
        mobile = mobile.replace("-", "");
        mobile = mobile.replace("(", "");
        mobile = mobile.replace(")", "");
        mobile = mobile.trim();

        return mobile;
    }
}
