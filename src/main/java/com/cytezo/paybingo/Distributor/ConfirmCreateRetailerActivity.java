/*
 * Shows a read-only summary of a new retailer's details, taken from Intent extras, and after the
 * user confirms identity sends them to a web service that creates the retailer. The Confirm button
 * picks one of two checks, based on isBiometricEnabled(). One compares the four TPin fields with
 * the stored TPin. The other opens a fingerprint prompt whose onAuthenticationSuccessful callback
 * starts the same submission. createRetailer makes the call on an AsyncTask behind a loading
 * dialog, turns the returned string into a snackbar or an alert, and broadcasts a balance refresh
 * to the distributor main screen.
 */
package com.cytezo.paybingo.Distributor;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * Implementing BiometricCallback lets openBiometricDialog pass this activity to
 * BiometricManager.authenticate, which reports each outcome through the on... methods at the end
 * of the class.
 */
public class ConfirmCreateRetailerActivity extends MyAppCompatActivity implements BiometricCallback {

    private String TAG = "ConfirmCreateRetailerActivity ";

    private LinearLayout mainLayout;

    private TextView name, companyName, mobileNumber, panCard, aadhaarCard, voterId, dob, emailId, gst, address;
    /**
     * DOB is only shown on screen, while DobString is the value sent to the server. Both come from
     * extras of the same names.
     */
    private String FirstName, LastName, CompanyName, PanCard, Aadhaar, VoterID, EmailId, Mobile, DOB = "", DobString, GST, Address;
    /**
     * Holds the four TPin fields in order and is handed to OtpListner with the hint view.
     * OtpListner's getText() is the value compared with the stored TPin.
     */
    private ArrayList<EditText> editViewArray;

    private Button cancel, confirm;
    private EditText tPin1, tPin2, tPin3, tPin4;
    private TextView tPinHint;

    private AppManager appManager;
    private OtpListner otpListner;
    private LoadingDialog loadingDialog;

    /**
     * Hidden in onCreate when biometrics are enabled, because the fingerprint replaces typed TPin
     * entry.
     */
    private RelativeLayout tpinLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_create_retailer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainLayout = findViewById( R.id.mainLayout );
        name = findViewById( R.id.name );
        companyName = findViewById( R.id.companyName );
        mobileNumber = findViewById( R.id.mobile );
        panCard = findViewById( R.id.pan );
        aadhaarCard = findViewById( R.id.aadhaar );
        voterId = findViewById( R.id.voter );
        dob = findViewById( R.id.dob );
        emailId = findViewById( R.id.email );
        gst = findViewById( R.id.gst );
        address = findViewById( R.id.address );

        tPin1 = findViewById( R.id.tPin1 );
        tPin2 = findViewById( R.id.tPin2 );
        tPin3 = findViewById( R.id.tPin3 );
        tPin4 = findViewById( R.id.tPin4 );

        tPinHint = findViewById(R.id.tPinHint);
        cancel = findViewById( R.id.cancel_btn );
        confirm = findViewById( R.id.confirm_btn );

        editViewArray = new ArrayList<>();
        editViewArray.add( tPin1 );
        editViewArray.add( tPin2 );
        editViewArray.add( tPin3 );
        editViewArray.add( tPin4 );
        otpListner = new OtpListner( this, tPinHint, editViewArray );

        tpinLayout = findViewById( R.id.relativeLayout6 );

        appManager = new AppManager( this );
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // Only FirstName is checked. When it is present, every other extra is read as it is, with
        // no check of its own. When it is missing, the activity finishes and the return skips
        // listener setup and setValues.
        if (getIntent().getStringExtra( "FirstName" ) != null) {
            FirstName = getIntent().getStringExtra( "FirstName" );
            LastName = getIntent().getStringExtra( "LastName" );
            CompanyName = getIntent().getStringExtra( "CompanyName" );
            PanCard = getIntent().getStringExtra( "PanCard" );
            Aadhaar = getIntent().getStringExtra( "Aadhaar" );
            VoterID = getIntent().getStringExtra( "VoterID" );
            EmailId = getIntent().getStringExtra( "EmailId" );
            Mobile = getIntent().getStringExtra( "Mobile" );
            DobString = getIntent().getStringExtra( "DobString" );
            DOB = getIntent().getStringExtra( "DOB" );
            GST = getIntent().getStringExtra( "GST" );
            Address = getIntent().getStringExtra( "Address" );
        } else {
            Log.e( TAG, "Extras not found" );
            finish();
            return;
        }

        cancel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );

        confirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check runs on every click, in this order: network, empty TPin, then an exact
                // match with appManager.getTPin(). For example, typing 1234 when the stored TPin
                // is "1234" calls createRetailer, while 1235 shows invalid_tpin.
                if(!isBiometricEnabled()) {

                    if (!appManager.isNetworkAvailable()) {
                        showSnackBar( getResources().getString( R.string.noInternet ), mainLayout );
                    } else if (otpListner.getText().toString().equals( "" )) {
                        showSnackBar( getString( R.string.enter_tpin ), mainLayout );
                    } else if (otpListner.getText().toString().equals( appManager.getTPin() )) {
                        createRetailer( FirstName, LastName, CompanyName, PanCard, Aadhaar, VoterID, EmailId, Mobile, DobString );
                    } else {
                        showSnackBar( getString( R.string.invalid_tpin ), mainLayout );
                    }
                }else{
                    // The biometric path skips the network and TPin checks here. Submission only
                    // begins once the fingerprint callback reports success.
                    openBiometricDialog();
                }
            }
        } );

        setValues();

        // Runs after the listeners are attached, so the Confirm button keeps working with the TPin
        // row hidden.
        if(isBiometricEnabled()){
            tpinLayout.setVisibility( View.GONE );
        }
    }

    private void setValues() {
        name.setText( FirstName + " " + LastName );
        companyName.setText( CompanyName );
        mobileNumber.setText( Mobile );
        panCard.setText( PanCard );
        aadhaarCard.setText( Aadhaar );
        voterId.setText( VoterID );
        dob.setText( DOB );
        emailId.setText( EmailId );
        address.setText( Address );
        // GST is optional. When it is null or empty, the view keeps whatever its layout set.
        if (GST != null && !GST.equals("")) {
            gst.setText( GST );
        }
    }

    /**
     * The parameters are captured by the anonymous task, but GST and Address are read straight
     * from the activity fields. The TPin sent is the stored one from appManager, not the typed
     * text, so the biometric path submits with it too.
     */
    private void createRetailer(String firstName, String lastName, String companyName, String panCard, String aadhaar, String voterID, String emailId, String mobile, String dobString) {
        try {
            new AsyncTask<String, Integer, String>() {
                // Kept as a field of the task because doInBackground returns null. onPostExecute
                // therefore reads this field and ignores its argument s.
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        WebServices webServices = new WebServices( getApplicationContext() );
                        result = webServices.DistributorAddNewRetailerNew( appManager.getUserKey(), appManager.getTPin(), firstName, lastName,
                                companyName, panCard, aadhaar, voterID, dobString, emailId, mobile,GST,Address );
                    } catch (Exception ex) {
                        // An exception's text takes the place of a server reply and goes through
                        // the same checks. An exception string that matches none of them falls
                        // through to the "failure" alert and is shown as its message.
                        result = ex.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e( TAG, "Result from CreateRetailer : " + result );

                    // Checks run in order: a prefix of "Error", exact "Invalid TPin", exact
                    // "Invalid Input", then a prefix of "COMMERROR". These four end as snackbars.
                    // Any other string opens an alert, and only the exact reply "1" counts as
                    // success.
                    if (result.startsWith( "Error" )) {
                        showSnackBar( "Unable to add new retailer!", mainLayout );
                    } else if (result.equals( "Invalid TPin" )) {
                        showSnackBar( "Invalid TPin!", mainLayout );
                    } else if (result.equals( "Invalid Input" )) {
                        showSnackBar( "Invalid Input!", mainLayout );
                    } else if (result.startsWith( "COMMERROR" )) {
                        showSnackBar( getString( R.string.unable_to_connect ), mainLayout );
                    } else {

                        String alertMessage;
                        String title;

                        if (result.equals( "1" )) {
                            title = "success";
                            alertMessage = firstName + " " + lastName + " added as new Retailer successfully!";
                        } else {
                            title = "failure";
                            alertMessage = result;
                        }

                        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                        bingoAlertDialog.setTitle( title.toUpperCase() );
                        bingoAlertDialog.setMessage( alertMessage );
                        bingoAlertDialog.setPositive( "OK", view -> {
                            // Only success closes the activity when OK is pressed. After a failure
                            // the screen stays open, so the user can confirm again.
                            if (title.equals( "success" )) {
                                finish();
                            }
                        } );
                        bingoAlertDialog.setCancelable( false );
                        bingoAlertDialog.show( getSupportFragmentManager(), null );
                        // Sent after both the success and the failure alert, but not in the
                        // snackbar cases above.
                        broadcastMainActivity();
                        super.onPostExecute( s );
                    }
                }
            }.execute();
        } catch (Exception e) {
            Log.e( TAG, "error from CreateRetailer : " + e.toString() );
        }
    }

    private void broadcastMainActivity() {
        // The action string is read from the BroadCastAction field of a newly built
        // DistMainActivity object. The "flag" extra with the value "refreshBalance" marks what the
        // receiver should do.
        Intent intent = new Intent( new DistMainActivity().BroadCastAction );
        intent.putExtra( "flag", "refreshBalance" );
        sendBroadcast( intent );
    }

    /**
     * The builder only sets the prompt text and the cancel button label. Results come back through
     * this activity's BiometricCallback methods.
     */
    private void openBiometricDialog(){
        BiometricManager biometricManager = new BiometricManager.BiometricBuilder( this )
                .setTitle( "Fingerprint Authentication" )
                .setSubtitle( "Verify your authentication." )
                .setDescription( "Place your finger on the fingerprint scanner to process this txn." )
                .setNegativeButtonText( "Cancel" )
                .build();
        biometricManager.authenticate( this );
    }

    @Override
    public void onSdkVersionNotSupported() {
        // Only logged. No dialog or submission follows, so the user sees nothing happen.
        Log.e(TAG, "onSdkVersionNotSupported: " );
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        // The device has no fingerprint scanner.
        Log.e(TAG, "onBiometricAuthenticationNotSupported: " );
    }


    @Override
    public void onBiometricAuthenticationNotAvailable() {
        // The user hasn't configured their fingerprints on their device.
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: " );
        // Unlike the not-supported cases, this one tells the user how to enrol a fingerprint in
        // the device settings.
        showErrorDialog("Fingerprint not available.", "Please enable biometrics lock and add at least one finger. To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
    }


    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        // The user hasn't granted permission to use the fingerprint scanner.
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: " );
        showErrorDialog("Permission not granted.", "Please give the permission of Biometric/Fingerprint for this app on App settings");
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: " + error );
        // The error string from BiometricManager is shown directly as the dialog message.
        showErrorDialog("Error.", error);
    }

    @Override
    public void onAuthenticationFailed() {
        // A fingerprint was scanned, but it is not a recognised one.
        Log.e(TAG, "onAuthenticationFailed: " );
        // Shows a dialog without ending the flow, so the user can press Confirm again and retry.
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }


    @Override
    public void onAuthenticationCancelled() {
        // The user cancelled the authentication.
        Log.e(TAG, "onAuthenticationCancelled: " );

    }


    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: " );
        // Same call as a matching TPin, which makes the fingerprint a full replacement for typed
        // TPin entry.
        createRetailer( FirstName, LastName, CompanyName, PanCard, Aadhaar, VoterID, EmailId, Mobile, DobString );
    }


    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // Help messages are only logged and not shown to the user.
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);

    }


    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Errors are only logged. Any dialog shown is left to BiometricManager.
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
    }

}
