/*
 * Lets a distributor confirm a value transfer to a retailer whose name, key and mobile arrive as
 * intent extras. Typing an amount shows it in words underneath. Confirm checks the click guard,
 * the network and the amount, then either compares the typed TPin with the stored one or opens a
 * biometric prompt whose success callback starts the transfer. transferValue detaches and hides
 * the confirm button, calls the web service on a background task and turns the returned string
 * into a dialog or snackbar. CountNoOfClicks and confirmListener are shared between the click
 * handler and the enable/disable helpers so that recoverable errors can re-arm the button.
 */
package com.cytezo.paybingo.Distributor;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.NumberToWord;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

/**
 * Implements BiometricCallback so that BiometricManager reports fingerprint results back to this
 * activity.
 */
public class TransferValueConfirmActivity extends MyAppCompatActivity implements BiometricCallback {
    private TextView name, mobile, tPinHint, numberToWord;
    private EditText amount, remarks,tPin1,tPin2,tPin3,tPin4;
    private Spinner typeValue;
    private Button cancel, confirm;
    private AppManager appManager;
    private LinearLayout mainLayout;
    private final String TAG = "TransferValueConfirmActivity ";
    private LoadingDialog loadingDialog;
    /**
     * Only RetailerMobile has a default; RetailerName and RetailerKey stay null until the extras
     * are read.
     */
    private String RetailerName, RetailerKey, RetailerMobile = "";
    private ArrayList<EditText> editViewArray;
    private OtpListner otpListner;
    private RelativeLayout tpinLayout;
    /**
     * A non-zero value means a transfer was already started; the confirm handler then refuses to
     * run again and closes the screen.
     */
    private int CountNoOfClicks = 0;
    /**
     * Kept so that enableSubmitButton can re-attach the same handler after disableSubmitButton has
     * cleared it.
     */
    private View.OnClickListener confirmListener;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_transfer_value_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        name = findViewById(R.id.name);
        mobile = findViewById(R.id.mobile);
        amount = findViewById(R.id.amount);
        remarks = findViewById(R.id.remarks);
        cancel = findViewById(R.id.cancel_btn);
        confirm = findViewById(R.id.confirm_btn);
        mainLayout = findViewById(R.id.mainLayout);
        tpinLayout = findViewById(R.id.relativeLayout6);
        tPin1 = findViewById(R.id.tPin1);
        tPin2 = findViewById(R.id.tPin2);
        tPin3 = findViewById(R.id.tPin3);
        tPin4 = findViewById(R.id.tPin4);
        tPinHint = findViewById(R.id.tPinHint);
        typeValue = findViewById(R.id.typeValue);
        numberToWord = findViewById(R.id.numberToWord);

        // The four single-digit boxes are handed to OtpListner in order, and its getText() is what
        // the TPin check compares.
        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);
        otpListner = new OtpListner(this, tPinHint, editViewArray);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // finish() only schedules closing, so the rest of onCreate still runs; without extras
        // RetailerName stays null and RetailerMobile keeps its empty default.
        if (getIntent().getStringExtra("RetailerKey") != null) {
            RetailerName = getIntent().getStringExtra("RetailerName");
            RetailerKey = getIntent().getStringExtra("RetailerKey");
            RetailerMobile = getIntent().getStringExtra("RetailerMobile");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        name.setText(RetailerName);
        mobile.setText(RetailerMobile);
        CountNoOfClicks = 0;

        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The amount must parse as an int. For example, "1500" is passed to number2text as
                // 1500, while text that is not an int, or a value above 2147483647, throws
                // NumberFormatException and clears the label.
                String amountStr = amount.getText().toString();
                if(amountStr.equals(""))
                {
                    numberToWord.setText("");
                }
                else
                {
                    try {
                        numberToWord.setText(new NumberToWord().number2text(Integer.valueOf(amountStr)));
                    } catch (NumberFormatException e) {
                        numberToWord.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cancel.setOnClickListener(view -> finish());

        // The lambda is both registered and stored in confirmListener in one step.
        confirm.setOnClickListener(confirmListener = view -> {

            // This guard comes first, so a click that arrives after the counter was raised shows
            // the dialog instead of sending a second transfer.
            if(CountNoOfClicks != 0){

                BingoAlertDialog bingoAlertDialog=new BingoAlertDialog(); // Initialize Class Object
                bingoAlertDialog.setTitle("Information");
                bingoAlertDialog.setMessage("You exceeded maximum clicks. Please try again later.");
                bingoAlertDialog.setPositive("OK", v -> {
                    finish();
                });
                bingoAlertDialog.show(getSupportFragmentManager(),null);

                return;
            }

            if (!appManager.isNetworkAvailable()) {
                showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                return;
            }

            if(amount.getText().toString().equals("")) {
                showSnackBar("Please enter amount", mainLayout);
            } else {
                // With biometrics on, the TPin boxes are hidden and never read. Validation waits
                // for onAuthenticationSuccessful.
                if(!isBiometricEnabled()) {
                    if(otpListner.getText().equals("")) {
                        showSnackBar(getString(R.string.enter_tpin), mainLayout);
                    } else {
                        // The TPin is checked locally before any network call; transferValue then
                        // sends the stored TPin, not the typed one.
                        if(otpListner.getText().equals(appManager.getTPin())) {
                            //Validation Successful
                            transferValue();
                        } else {
                            showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                        }
                    }
                } else {
                    // Validation will be done by biometric success
                    openBiometricDialog();
                }
            }
        });

        // Done after the listener is set; it only changes visibility and does not affect which
        // branch the click takes.
        if (isBiometricEnabled())
            tpinLayout.setVisibility(View.GONE);
    }

    /**
     * Reached from the TPin branch of the confirm handler or from onAuthenticationSuccessful.
     */
    private void transferValue()
    {
        // Confirm Button not clicked more than one time
        disableSubmitButton();

        try {

            new AsyncTask<String, Integer, String>() {

                // doInBackground writes into this field and returns null, so onPostExecute reads
                // the field and ignores its parameter s.
                String result = "";
                String Remarks;
                String TransferType;
                String Amount;

                // Remarks, transfer type and amount are read here on the UI thread, before the
                // background call runs.
                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    Remarks = remarks.getText().toString();
                    TransferType = typeValue.getSelectedItem().toString();
                    Amount = amount.getText().toString();
                    confirm.setVisibility(View.GONE);
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        result = new WebServices(TransferValueConfirmActivity.this).DistributorValueTransferByRetailerKey(appManager.getUserKey(), appManager.getTPin(),
                                RetailerKey,Amount,TransferType,Remarks);
                    } catch (Exception er) {
                        // The exception's toString() begins with its class name, so a socket
                        // timeout yields text containing "SocketTimeoutException" for the checks
                        // in onPostExecute.
                        result = er.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from TransferValue : " + result);

                    // After a timeout the outcome of the transfer is unknown. The button stays
                    // disabled and the dialog's only button closes the activity.
                    if(result.contains("SocketTimeoutException") || result.contains("timed out")) {

                        BingoAlertDialog bingoAlertDialog=new BingoAlertDialog(); // Initialize Class Object
                        bingoAlertDialog.setTitle("Information");
                        bingoAlertDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                        bingoAlertDialog.setPositive("OK", v -> {
                            finish();
                        });
                        bingoAlertDialog.setCancelable(false);
                        bingoAlertDialog.show(getSupportFragmentManager(),null);

                    } else {

                        // Checked before the exact-match cases. Like the timeout case, it leaves
                        // the button disabled and ends with finish().
                        if (result.startsWith("Error")) {

                            BingoStatusDialog bingoStatusDialog=new BingoStatusDialog(); // Initialize Class Object
                            bingoStatusDialog.setTitle("Information");
                            bingoStatusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                            bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                            bingoStatusDialog.setCancelable(false);
                            bingoStatusDialog.show(getSupportFragmentManager(),null);

                            return;
                        }

                        // The recoverable results ("Invalid TPin", "COMMERROR…", "Invalid Input")
                        // reset the counter and re-attach the button, so the user can retry
                        // without leaving the screen.
                        if(result.equals("Invalid TPin")) {
                            showSnackBar("Invalid TPin!", mainLayout);
                            enableSubmitButton();
                            return;
                        }

                        if (result.startsWith("COMMERROR")) {
                            showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                            enableSubmitButton();
                            return;
                        }

                        if(result.equals("Invalid Input")) {
                            showSnackBar("Invalid Input!", mainLayout);
                            enableSubmitButton();
                            return;
                        }

                        String status = "";
                        // Only the exact string "1" counts as success. Any other text is shown as
                        // the message under a FAILURE title.
                        if(result.equals("1")) {
                            status = "success";
                            result = "Successful Transfer!  (" + RetailerName + ")";
                        } else
                            status = "failure";

                        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog(); // Initialize Class Object
                        bingoAlertDialog.setTitle(status.toUpperCase());
                        bingoAlertDialog.setMessage(result);
                        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                        bingoAlertDialog.setCancelable(false);
                        bingoAlertDialog.show(getSupportFragmentManager(), null);

                        // The balance-refresh broadcast is sent for both success and failure, but
                        // not for the timeout, "Error" or recoverable branches.
                        broadcastMainActivity();
                        super.onPostExecute(s);
                    }
                }
            }.execute();
        }catch (Exception er) {
            Log.e(TAG, "transferValue: "+er );
        }
    }

    /**
     * Hides the button, drops its listener and raises the counter. Any later click therefore hits
     * the guard at the top of the confirm handler.
     */
    private void disableSubmitButton() {
        confirm.setVisibility(View.GONE);
        confirm.setOnClickListener(null);
        CountNoOfClicks++;
    }

    /**
     * Resets the counter before re-attaching the stored listener, so the next click passes the
     * guard.
     */
    private void enableSubmitButton() {
        CountNoOfClicks = 0;
        confirm.setOnClickListener(confirmListener);
        confirm.setVisibility(View.VISIBLE);
    }

    private void broadcastMainActivity(){
        // The action string comes from DistMainActivity's BroadCastAction field, and the
        // "refreshBalance" flag tells the receiver what to do.
        Intent intent = new Intent(new DistMainActivity().BroadCastAction);
        intent.putExtra("flag","refreshBalance");
        sendBroadcast(intent);
    }

    /**
     * authenticate(this) routes every outcome to the BiometricCallback methods below.
     */
    private void openBiometricDialog() {

        /*********************** For call Finger Print Authentication *************************/
        new BiometricManager.BiometricBuilder(TransferValueConfirmActivity.this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build()
                .authenticate(this);
        /**************************************************************************************/
    }

    @Override
    public void onSdkVersionNotSupported() {
        // Only logged, so the user sees no message and the button stays usable.
        Log.e(TAG, "onSdkVersionNotSupported: " );
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: " );
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: " );
        // None of the failure callbacks call transferValue, so the confirm button stays attached
        // for another try.
        showErrorDialog("Fingerprint not available.", "Please enable biometrics lock and add at least one finger. To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: " );
        showErrorDialog("Permission not granted.", "Please give the permission of Biometric/Fingerprint for this app on App settings");
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: "+error );
        showErrorDialog("Error.", error);
    }

    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: " );
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: " );
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: " );
        transferValue();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: "+helpCode+" - "+helpString );
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Only logged, with no dialog, unlike onAuthenticationFailed.
        Log.e(TAG, "onAuthenticationError: "+errorCode+" - "+errString );
    }
}
