/*
 * Walks a retailer through looking up a remitter's mobile number and, when needed, registering
 * that remitter with an OTP before moving on to the beneficiary list. Typing a 10-digit number
 * starts checkRemitterNumber, and its server reply picks the next step: show the name panel, jump
 * straight to the OTP panel, or open the beneficiary list. Each server call runs in its own
 * AsyncTask that reads input on the UI thread, calls the web service in the background and
 * branches on the plain-text reply in onPostExecute. Panel changes share one slide-out animation,
 * and three boolean flags, set when that animation is started, tell the animation callbacks which
 * panel to hide and which to slide in. The reference returned by the OTP request is kept in a
 * field and reused by both verify and resend.
 */
package com.cytezo.paybingo.Retailer;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

public class CheckRemiterNoActivity extends MyAppCompatActivity implements Animation.AnimationListener {
    private String TAG = "CheckRemiterNoActivity ";

    private LinearLayout mainLayout;

    private EditText remitter_mobile, remitter_name, otp;
    private TextView remitter_mobile_display;
    private Button resendButton_otp,submitButton_name,submitButton_otp;
    private ConstraintLayout remitterMobile_layout,remitterName_layout,otp_layout;

    private Animation slideRight_animation, slideLeftToRight_animation;

    private LoadingDialog loadingDialog;
    private AppManager appManager;

    /**
     * Each flag marks which panel change the next run of slideRight_animation belongs to. A server
     * callback sets it when it starts that animation, and onAnimationEnd clears it once the next
     * panel has been slid in.
     */
    private boolean anim_flag_checkRemitter = false;
    private boolean anim_flag_remitterName = false;
    private boolean anim_flag_directOtp = false;

    /**
     * RemitterName and the field after it are filled by the name step or the registered-remitter
     * reply and passed on to the beneficiary list. OtpCode holds the reference taken from the OTP
     * request reply and is sent back by both verify and resend.
     */
    private String RemitterName = "";
    private String EkoNumber = "";
    private String OtpCode = "";


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_check_remiter_no;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        remitterMobile_layout = findViewById(R.id.remitterMobile_layout);
        remitterName_layout = findViewById(R.id.remitterName_layout);
        otp_layout = findViewById(R.id.otp_layout);

        remitter_mobile = findViewById(R.id.remitter_mobile_no);
        remitter_mobile_display = findViewById(R.id.remitter_mobile_display);

        remitter_name = findViewById(R.id.remitter_name);
        otp = findViewById(R.id.otp);
        submitButton_name = findViewById(R.id.suubmit_remitterName);
        submitButton_otp = findViewById(R.id.submit_otp);
        resendButton_otp = findViewById(R.id.resend_otp);
        mainLayout = findViewById(R.id.mainLayout);


        slideRight_animation = AnimationUtils.loadAnimation(this, R.anim.to_right);
        slideLeftToRight_animation = AnimationUtils.loadAnimation(this, R.anim.from_left_to_right);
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
                // This runs on every edit that leaves exactly 10 characters after trimming.
                // Deleting the last digit and typing it again therefore runs the check a second
                // time, while 9 or 11 characters do nothing.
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

        submitButton_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is rejected first, then any name shorter than 3 characters after
                // trimming, such as "Al". Only a name that passes both checks and the network
                // check is stored in RemitterName.
                if (remitter_name.getText().toString().trim().equals("")){
                    showSnackBar("Enter Remitters's name", mainLayout);
                    return;
                }
                if (remitter_name.getText().toString().trim().length()<3) {
                    showSnackBar("Invalid Remitters's name", mainLayout);
                    return;
                }
                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }
                RemitterName = remitter_name.getText().toString().trim();
                generateOTPCustomer();
                hideSoftKeyBoard();
            }
        });

        submitButton_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OTP is only checked for emptiness after trimming. verifyOTPCustomer then
                // reads and sends the field text without trimming it.
                if (otp.getText().toString().trim().equals("")){
                    showSnackBar("Enter OTP", mainLayout);
                    return;
                }
                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }
                verifyOTPCustomer();
            }
        });

        resendButton_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }
                resendOTPCustomer();
            }
        });


    }

    /**
     * Sends the typed number with the stored user key and TPin. The reply "1" leads to the name
     * panel, "-1" goes straight to the OTP panel, a reply starting with "100" opens the
     * beneficiary list, and any other reply is shown in a snack bar.
     */
    private void checkRemitterNumber(){

        new AsyncTask<String,Integer,String>(){
            private String mobileString,result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                // The number is read here rather than in doInBackground because views must only be
                // touched on the UI thread, and doInBackground runs on a worker thread.
                mobileString = remitter_mobile.getText().toString();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    // The reply is stored in the result field and doInBackground returns null, so
                    // onPostExecute reads result rather than its parameter. A thrown exception
                    // becomes its text, which then falls through the reply checks below like any
                    // other reply.
                    result = webServices.EzyPayDMRCheckRemiiter2(appManager.getUserKey(), appManager.getTPin(), mobileString);
                    Log.e(TAG, "doInBackground: "+mobileString );
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from CheckRemitterNumber : " + result );
                // For this check, these four failure replies only dismiss the loading dialog. No
                // message is shown and the mobile panel stays in place.
                if (result.startsWith("Error")) {
                    return;
                }
                if (result.startsWith("COMMERROR")) {
                    return;
                }
                if (result.equals("Invalid Input")){
                    return;
                }
                if (result.equals("Invalid TPin")){
                    return;
                }
                // The flag is set right after startAnimation. The listener reads it once the
                // animation actually runs on a later frame, so onAnimationStart and onAnimationEnd
                // see it set.
                if (result.equals("1")){
                    remitterMobile_layout.startAnimation(slideRight_animation);
                    anim_flag_checkRemitter = true;
                    // The number is shown with a fixed prefix, so "9876543210" is displayed as
                    // "(+91) 9876543210".
                    remitter_mobile_display.setText("(+91) "+remitter_mobile.getText().toString().trim());
                }
                else if (result.equals("-1")){
                    remitterMobile_layout.startAnimation(slideRight_animation);
                    anim_flag_directOtp = true;
                }
                else if (result.startsWith("100")){
                    // Registered remitter: "100_SEP_<name>_SEP_<eko number>"
                    String[] resultArray = result.split("_SEP_");
                    // A reply such as "100_SEP_NAME_SEP_REF" splits into ["100", "NAME", "REF"].
                    // Index 1 becomes the remitter name and index 2 is stored in the next field.
                    RemitterName = resultArray[1];
                    EkoNumber = resultArray[2];
                    openBeneficiaryListActivity();
                }
                else {
                    showSnackBar(result, mainLayout);
                }

                super.onPostExecute(s);
            }
        }.execute();

    }

    /**
     * Sends the number and the typed name to register the remitter and request an OTP. On success
     * it keeps the returned reference and moves from the name panel to the OTP panel.
     */
    private void generateOTPCustomer(){

        new AsyncTask<String,Integer,String>(){
            private String mobileString,nameString,result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                mobileString = remitter_mobile.getText().toString();
                // The name is read straight from the field here, untrimmed, instead of using the
                // trimmed RemitterName that the click handler stored.
                nameString = remitter_name.getText().toString();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    result = webServices.EzyPayDMRRegisterSenderSendOTP(appManager.getUserKey(), appManager.getTPin(), mobileString, nameString);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GenerateOTPCustomer : " + result );
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                    return;
                }
                if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                    return;
                }
                if (result.equals("Invalid Input")){
                    showSnackBar("Invalid Input", mainLayout);
                    return;
                }
                if (result.equals("Invalid TPin")){
                    showSnackBar("Invalid TPin", mainLayout);
                    return;
                }

                // Any reply that ends in "1" counts as success. The "_SEP_1" part is removed and
                // the rest is kept, so "REF_SEP_1" leaves OtpCode set to "REF".
                if (result.endsWith("1")) {
                    result = result.replace("_SEP_1","");
                    OtpCode = result;
                    remitterName_layout.startAnimation(slideRight_animation);
                    anim_flag_remitterName = true;
                }
                else {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();

    }

    /**
     * Sends the stored OtpCode reference together with the OTP the user typed. Failure replies are
     * shown in a snack bar, and "1" re-runs the number check.
     */
    private void verifyOTPCustomer(){

        new AsyncTask<String,Integer,String>(){
            private String mobileString,otpString,result;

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
                    result = webServices.VerifyCust(appManager.getUserKey(), appManager.getTPin(), OtpCode, otpString);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from VerifyOTPCustomer : " + result );
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                    return;
                }
                if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                    return;
                }
                if (result.equals("Invalid Input")){
                    showSnackBar("Invalid Input", mainLayout);
                    return;
                }
                if (result.equals("Invalid TPin")){
                    showSnackBar("Invalid TPin", mainLayout);
                    return;
                }

                // On success the number check runs again, so its new response decides the next
                // step. Any other response is shown as it is.
                if (result.equals("1")) {
                    Toast.makeText(getApplicationContext(), "Wallet opened successfully!", Toast.LENGTH_LONG).show();
                    checkRemitterNumber();
                } else {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();

    }

    /**
     * Requests a new OTP for the reference held in OtpCode. Whatever the reply, this leaves the
     * panels and fields unchanged and only shows a message.
     */
    private void resendOTPCustomer(){

        new AsyncTask<String,Integer,String>(){
            private String mobileString,result;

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
                    result = webServices.EzyPayDMRresendOTP(appManager.getUserKey(), appManager.getTPin(), OtpCode);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from ResendOTPCustomer : " + result );
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                    return;
                }
                if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                    return;
                }
                if (result.equals("Invalid Input")){
                    showSnackBar("Invalid Input", mainLayout);
                    return;
                }
                if (result.equals("Invalid TPin")){
                    showSnackBar("Invalid TPin", mainLayout);
                    return;
                }


                // "1" confirms the resend; any other response is shown as it is.
                if (result.equals("1")) {
                    showSnackBar("Resend OTP sent successfully!", mainLayout);
                } else {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();

    }





    /**
     * Passes the number, the name and the reference field on to the beneficiary list. It then
     * finishes this activity, so pressing Back does not return to the lookup panels.
     */
    private void openBeneficiaryListActivity(){
        Intent intent = new Intent(CheckRemiterNoActivity.this,BeneficiaryListActivity.class);
        intent.putExtra("Mobile",remitter_mobile.getText().toString());
        intent.putExtra("RemitterName",RemitterName);
        intent.putExtra("EkoNumber",EkoNumber);


        startActivity(intent);
        finish();
    }


    /**
     * Only the shared slide-out animation matters here. The incoming panel is made visible as the
     * outgoing one starts to move, and both the name case and the direct-OTP case reveal
     * otp_layout.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == slideRight_animation) {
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
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * When the slide-out ends, the outgoing panel is set to GONE and the incoming panel slides in
     * with the second animation, which these callbacks ignore. The flag is then cleared so a later
     * run of the shared animation is not taken for this one.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == slideRight_animation) {
            if (anim_flag_checkRemitter) {
                remitterMobile_layout.setVisibility(View.GONE);
                remitterName_layout.startAnimation(slideLeftToRight_animation);
                anim_flag_checkRemitter = false;
            }
            if (anim_flag_remitterName) {
                remitterName_layout.setVisibility(View.GONE);
                otp_layout.startAnimation(slideLeftToRight_animation);
                anim_flag_remitterName = false;
            }
            if (anim_flag_directOtp) {
                remitterMobile_layout.setVisibility(View.GONE);
                otp_layout.startAnimation(slideLeftToRight_animation);
                anim_flag_directOtp = false;
            }
        }
    }

    /**
     * Asks the input method to show the keyboard for the given field, using the implicit-request
     * flag.
     */
    private void showSoftKeyBoardForView(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
