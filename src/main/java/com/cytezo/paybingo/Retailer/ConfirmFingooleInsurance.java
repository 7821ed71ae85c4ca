/*
 * Shows a confirmation screen for an insurance purchase and, once the user is verified, submits it
 * to the server. onCreate reads the plan details and a JSON confirm response from the launching
 * intent. setViews pulls the reference id and total premium out of that JSON and fills the labels.
 * The confirm button checks connectivity, then either compares the four TPin boxes with the stored
 * TPin or opens a biometric prompt whose success callback leads to the same buyInsurance call.
 * buyInsurance posts every collected field on a background task and picks a snackbar, toast or
 * success dialog from the server's text reply.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own BiometricCallback, so the biometric prompt's outcome arrives through the
 * callback methods at the bottom of this class.
 */
public class ConfirmFingooleInsurance extends MyAppCompatActivity implements BiometricCallback {

    private TextView policyPlan,policyDays,policyDate,name,mobile,totalPremium,deduction;
    private EditText tPin1,tPin2,tPin3,tPin4;
    private TextView tPinHint;
    private Button cancel,confirm;
    /**
     * Holds the four TPin boxes in entry order and is handed to OtpListner, whose getText() is
     * what the confirm handler checks.
     */
    private ArrayList<EditText> editViewArray;
    private RelativeLayout tpinLayout;
    private OtpListner otpListner;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;

    /**
     * Filled from intent extras in onCreate and sent unchanged to the server by buyInsurance.
     */
    private String PolicyPlan,NoOfDays,PolicyDate,Name,Mobile,Deduction;
    private String TAG = "ConfirmFingooleInsurance ";
    /**
     * ConfirmResponse keeps the raw JSON text, which is sent back in full; RefNo and TotalPremium
     * start empty and are set by setViews from its RefId and TotalValue keys.
     */
    private String ConfirmResponse = "";
    private String RefNo = "";
    private String TotalPremium = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainLayout = findViewById(R.id.mainLayout);
        tpinLayout = findViewById(R.id.relativeLayout6);
        policyPlan = findViewById(R.id.policyPlan);
        policyDays = findViewById(R.id.policyDays);
        policyDate = findViewById(R.id.policyDate);
        name = findViewById(R.id.name);
        mobile = findViewById(R.id.mobile);
        totalPremium = findViewById(R.id.totalPremium);
        deduction = findViewById(R.id.deduction);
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
        otpListner = new OtpListner(this,tPinHint,editViewArray);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this,R.style.ThemeDialogCustom);
        // Only the ConfirmResponse extra decides whether the screen is usable; any of the other
        // extras can still be null here and would show as empty labels.
        if (getIntent().getStringExtra("ConfirmResponse")!= null){
            PolicyPlan = getIntent().getStringExtra("PolicyPlan");
            NoOfDays = getIntent().getStringExtra("NoOfDays");
            Name = getIntent().getStringExtra("Name");
            Mobile = getIntent().getStringExtra("Mobile");
            PolicyDate = getIntent().getStringExtra("PolicyDate");
            ConfirmResponse = getIntent().getStringExtra("ConfirmResponse");
            Deduction = getIntent().getStringExtra("Deduction");
        }else {
            Log.e(TAG,"Extras not found");
            finish();
        }

        setViews();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before any TPin or biometric step, so an offline user is
                // never asked to authenticate.
                if (!appManager.isNetworkAvailable()){
                    showSnackBar(getResources().getString(R.string.noInternet),mainLayout);
                    return;
                }

                // With biometrics on, the TPin boxes are hidden further down in onCreate, so they
                // are skipped entirely here.
                if(!isBiometricEnabled()){
                    // An empty entry gets its own prompt, kept apart from the wrong-TPin message.
                    if (otpListner.getText().toString().equals("")){
                        showSnackBar(getString(R.string.enter_tpin),mainLayout);
                        return;
                    }
                    // Needs an exact string match with the TPin held by AppManager; the same
                    // stored TPin is sent to the server later.
                    if (otpListner.getText().toString().equals(appManager.getTPin())){
                        buyInsurance();
                    }
                    else{
                        showSnackBar(getString(R.string.invalid_tpin),mainLayout);
                    }
                }
                else{
                    openBiometricDialog();
                }
            }
        });

        if (isBiometricEnabled()){
            tpinLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_fingoole_insurance;
    }

    /**
     * Both RefId and TotalValue must be present, because getString throws JSONException for a
     * missing key and so sends control to the catch.
     */
    private void setViews(){
        try {
            // If parsing fails, the toast and finish() run, but the label-filling lines below
            // still execute, using whatever TotalPremium held before.
            JSONObject confirmResObj = new JSONObject(ConfirmResponse);
            TotalPremium = confirmResObj.getString("TotalValue");
            RefNo = confirmResObj.getString("RefId");
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            finish();
        }

        policyPlan.setText(PolicyPlan);
        policyDays.setText(NoOfDays);
        policyDate.setText(PolicyDate);
        name.setText(Name);
        mobile.setText(Mobile);
        // Each amount is shown as the Rs string, a space, then the raw value; for example a
        // TotalValue of 250 shows as the Rs string followed by " 250".
        totalPremium.setText(getString(R.string.Rs)+" "+TotalPremium);
        deduction.setText(getString(R.string.Rs)+" "+Deduction);
    }

    /**
     * Keeps the server reply in the task's own result field, not in the value doInBackground
     * returns, and onPostExecute reads that field.
     */
    private void buyInsurance() {
        try {
            new AsyncTask<String, Integer, String>() {
                String result = "";
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        WebServices webServices = new WebServices(ConfirmFingooleInsurance.this);
                        // Sends the stored TPin on both the TPin path and the biometric path.
                        result = webServices.buyInsurance(appManager.getUserKey(),appManager.getTPin(),RefNo,TotalPremium,PolicyPlan,PolicyDate,NoOfDays,ConfirmResponse);

                    } catch (Exception e) {
                        // A thrown exception becomes text in result; unless that text matches a
                        // check below, it ends up in the final branch as a toast.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG,"Result from buyInsurance : "+result);

                    // The checks run in order, so a reply that begins with "Error" is caught here
                    // before the exact-match cases are tried.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!",mainLayout);

                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!",mainLayout);

                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!",mainLayout);

                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect),mainLayout);

                    } else if (result.startsWith("100")) {
                        result = result.substring(3);
                        openDialog(result);
                    }
                    else{
                        Toast.makeText(ConfirmFingooleInsurance.this, result, Toast.LENGTH_LONG).show();
                        finish();
                    }

                    super.onPostExecute(s);
                }
            }.execute();
        }
        catch (Exception e){
            Log.e(TAG,"error from buyInsurance : "+e.toString());
        }
    }

    /**
     * The dialog cannot be cancelled, so the user has to press Ok, which closes the screen, or
     * Print, which opens the given address and leaves the dialog open.
     */
    private void openDialog(final  String url){
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle("Success");
        bingoAlertDialog.setCancelable(false);
        bingoAlertDialog.setMessage("Insurance done successful.");
        bingoAlertDialog.setPositive("Ok", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bingoAlertDialog.setNegative("Print", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(intent);
                }
                catch (Exception e){}
            }
        });
        bingoAlertDialog.show(getSupportFragmentManager(),null);
    }

    /**
     * authenticate(this) sends the result back through this activity's BiometricCallback methods.
     */
    private void openBiometricDialog(){
        new BiometricManager.BiometricBuilder(this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build().authenticate(this);
    }

    /**
     * On devices without SDK support this only logs, so the user sees no change on screen.
     */
    @Override
    public void onSdkVersionNotSupported() {
        Log.e(TAG, "onSdkVersionNotSupported: " );
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: " );
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: " );
        // Tells the user how to turn on a biometric screen lock, because the prompt cannot run
        // without one.
        showErrorDialog("Fingerprint not available.","Please enable biometrics lock and add at least one finger. To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: " );
        showErrorDialog("Permission not granted.","Please give the permission of Biometric/Fingerprint for this app on App settings");
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: "+error );
        // Shows the error text passed in as the dialog body.
        showErrorDialog("Error.",error);
    }

    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: " );
        // A failed match only shows a dialog; the user can press confirm again to retry.
        showErrorDialog("Failed","Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        // Cancelling only logs, and the screen stays open for another try.
        Log.e(TAG, "onAuthenticationCancelled: " );
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: " );
        // Runs the same purchase call as a correct TPin.
        buyInsurance();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // Help and error events are logged only; no message reaches the user.
        Log.e(TAG, "onAuthenticationHelp: "+helpCode+" - "+helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e(TAG, "onAuthenticationError: "+errorCode+" - "+errString);
    }
}
