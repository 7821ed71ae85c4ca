/*
 * Shows a pending mobile, DTH or landline recharge built from intent extras, verifies the user by
 * TPin or fingerprint, and then submits it through WebServices on a background task. onCreate
 * reads the extras, fills the summary views and wires the buttons. The confirm button either
 * compares the typed TPin with the stored one or opens the biometric prompt, and both routes end
 * in startTrans, which picks landlineBill or makeTransaction from the "Activity" extra. Each
 * task's PostProcess turns the reply string into a snackbar or a dialog, and the dialog for a
 * completed or failed reply also sends a balance-refresh broadcast. The fields set in onCreate are
 * shared by every later step, so they must be filled before any click or callback runs.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

/**
 * Implements BiometricCallback so that authenticate(this) in openBiometricDialog reports its
 * outcome to the callback methods below.
 */
public class ConfirmRechargeActivity extends MyAppCompatActivity implements BiometricCallback {
    private String TAG = "ConfirmRechargeActivity ";
    /**
     * All six values come from intent extras. Activity chooses both the label variant and which
     * web call startTrans makes, and ProdKey's "" default is replaced by whatever the extra holds,
     * including null when it is absent.
     */
    private String Activity, Number, Amount, Operator,ProdKey="", RMN;
    private TextView operator;
    private Button confirm, cancel;
    private LinearLayout mainLayout;
    private TextView rechargeType;
    private TextView rechargeTypeValue;
    private TextView amount;
    private TextView tPinHint;
    private AppManager appManager;
    /**
     * Holds the four TPin boxes in order tPin1 to tPin4 and is handed to OtpListner, and the
     * entered TPin is later read back through otpListner.getText().
     */
    private ArrayList<EditText> editViewArray;
    private TextView operator_value;
    private LoadingDialog loadingDialog;
    private OtpListner otpListner;
    private EditText tPin1, tPin2, tPin3, tPin4;
    private RelativeLayout tpinLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rechargeType = findViewById(R.id.recharge_type);
        rechargeTypeValue = findViewById(R.id.recharge_type_value);
        amount = findViewById(R.id.recharge_amount);
        operator = findViewById(R.id.recharge_operator);
        operator_value = findViewById(R.id.recharge_operator_value);
        mainLayout = findViewById(R.id.mainLayout);
        tPin1 = findViewById(R.id.tPin1);
        tPin2 = findViewById(R.id.tPin2);
        tPin3 = findViewById(R.id.tPin3);
        tPin4 = findViewById(R.id.tPin4);
        tPinHint = findViewById(R.id.tPinHint);
        cancel = findViewById(R.id.cancel_btn);
        confirm = findViewById(R.id.confirm_btn);
        tpinLayout = findViewById(R.id.relativeLayout6);
        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);
        otpListner = new OtpListner(this, tPinHint, editViewArray);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        // Only the "Activity" extra is checked, and the other extras are taken as they are, so a
        // missing one leaves its field null.
        if (getIntent().getStringExtra("Activity")!=null) {
            Activity = getIntent().getStringExtra("Activity");
            Number = getIntent().getStringExtra("Number");
            Amount = getIntent().getStringExtra("Amount");
            Operator = getIntent().getStringExtra("Operator");
            ProdKey=getIntent().getStringExtra("ProdKey");
            RMN=getIntent().getStringExtra("RMN");
        } else {
            Log.e(TAG,"Extras not found");
            // Returning right after finish keeps setActivityValues from running, because a switch
            // on a null Activity string would throw NullPointerException.
            finish();
            return;
        }
        setActivityValues(Activity);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: network first, then the biometric choice. Without
                // biometrics, an empty TPin asks for one, an exact string match with the stored
                // TPin starts the transaction, and anything else shows invalid_tpin.
                if (appManager.isNetworkAvailable()) {
                    if (! isBiometricEnabled()) {
                        if(otpListner.getText().toString().equals("")){
                            showSnackBar(getString(R.string.enter_tpin), mainLayout);
                        } else if (otpListner.getText().toString().equals(appManager.getTPin())){
                            startTrans();
                        }
                        else {
                            showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                        }
                    } else {
                        openBiometricDialog();
                    }

                } else {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                }
            }
        });

        // The TPin boxes are hidden when biometrics are on, because the confirm handler then
        // ignores them and opens the fingerprint prompt instead.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only onAuthenticationSuccessful goes on to startTrans. The unavailable, permission,
     * internal-error and failed callbacks show an error dialog, and the others only log.
     */
    private void openBiometricDialog() {
        new BiometricManager.BiometricBuilder(this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build()
                .authenticate(this);
    }

    @Override
    public void onSdkVersionNotSupported() {
        Log.e(TAG, "onSdkVersionNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");
        showErrorDialog("Fingerprint not available.", "Please enable biometrics lock and add at least one finger. To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: ");
        showErrorDialog("Permission not granted.", "Please give the permission of Biometric/Fingerprint for this app on App settings");
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: " + error);
        showErrorDialog("Error.", error);
    }

    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: ");
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        // Cancellation, like help and error below, only logs, so the screen stays open and the
        // user can press confirm again.
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        startTrans();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
    }

    private void startTrans() {
        // Activity is non-null here because onCreate finishes early when the extra is missing.
        if (Activity.equals("LandLine")) {
            // Landline numbers arrive as "<STD code>-<number>"
            String[] parts = Number.split("-");
            // For "0120-2345678" the split gives parts ["0120", "2345678"]. Only the first two
            // pieces are used, and a value with no hyphen has no parts[1], which throws
            // ArrayIndexOutOfBoundsException.
            landlineBill(parts[0], parts[1], Amount);
        } else {
            makeTransaction(Number, Amount);
        }
    }

    private void setActivityValues(String activity) {
        Drawable img = new OperatorImageSwitcher(getApplicationContext()).GetOperatorImage(Operator);
        // The operator icon is sized from the text line height, so a line height of 20 px gives
        // round(34.0) = 34 and 34x34 bounds. setBounds is required because setCompoundDrawables
        // draws with the drawable's own bounds.
        int ht = (int) Math.round(operator.getLineHeight() * 1.7);
        img.setBounds(0, 0, ht, ht);
        operator.setCompoundDrawables(img, null, null, null);
        rechargeTypeValue.setText(Number);
        amount.setText(getResources().getString(R.string.Rs) + Amount);
        operator_value.setText(Operator);
        // Any other Activity value keeps the layout's default label and icon, and "Mobile" changes
        // only the icon, keeping the layout's label text.
        switch (activity) {
            case "Mobile":
                setMobile();
                break;
            case "DTH":
                setDth();
                break;
            case "LandLine":
                setLandline();
                break;

        }

    }

    /**
     * The loading dialog opens in PreProcess, and MakeTransactionWithRMN runs off the main thread
     * with the user key, stored TPin, number, amount, ProdKey and RMN. PostProcess dismisses the
     * dialog before acting on the reply.
     */
    private void makeTransaction(final String CustomerNumber, final String Amt) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices ws = new WebServices(getApplicationContext());
                    return ws.MakeTransactionWithRMN(appManager.getUserKey(), appManager.getTPin(), CustomerNumber, Amt, ProdKey,RMN);
                } catch (Exception e) {
                    // An exception is turned into its toString text, class name plus message, so
                    // PostProcess gets a string to inspect instead of a crash. A socket timeout
                    // therefore yields text containing "SocketTimeoutException".
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG,"Result from makeTransaction : "+result);
                // The timeout test comes before the "Error" prefix test. Both dialogs cannot be
                // cancelled, close the screen on OK and send no balance broadcast.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog dialog = new BingoStatusDialog();
                    dialog.setTitle("Information");
                    dialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                }else if (result.startsWith("Error")) {
                    BingoStatusDialog dialog = new BingoStatusDialog();
                    dialog.setTitle("Information");
                    dialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                }
                else if (result.equals("Invalid TPin")){
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                }
                else {
                    // A COMMERROR reply only shows a snackbar and keeps the screen open, with no
                    // dialog and no balance broadcast.
                    if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    }
                    String status = "failure";
                    // A reply beginning "100" counts as success and loses its three-character
                    // code, so "100Recharge done" shows title SUCCESS with message "Recharge
                    // done". Any other reply is shown whole under FAILURE.
                    if (result.startsWith("100")) {
                        status = "success";
                        result = result.substring(3);
                    }
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle(status.toUpperCase());
                    dialog.setMessage(result);
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                    // The broadcast goes out as soon as the dialog is shown, for success and
                    // failure alike, without waiting for OK.
                    broadcastMainActivity();
                }
            }
        }).execute();
    }

    /**
     * Mirrors makeTransaction but calls LandlineBill with the STD code and number passed
     * separately and no RMN. Its PostProcess maps replies in the same order and with the same
     * dialogs.
     */
    private void landlineBill(final String cityCode, final String landNo, final String amount) {

        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices ws = new WebServices(getApplicationContext());
                    return ws.LandlineBill(appManager.getUserKey(), appManager.getTPin(), cityCode, landNo, amount,ProdKey);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG,"Result from landlineBill : "+result);
                // As in makeTransaction, this is matched before the "Error" prefix, so a timeout
                // message that also starts with "Error" gets the late-response dialog.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog dialog = new BingoStatusDialog();
                    dialog.setTitle("Information");
                    dialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else if (result.startsWith("Error")) {
                    BingoStatusDialog dialog = new BingoStatusDialog();
                    dialog.setTitle("Information");
                    dialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else if (result.equals("Invalid TPin")){
                    showSnackBar("Invalid TPin!", mainLayout);
                }
                else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                }
                else {
                    // As in makeTransaction, a COMMERROR reply here only shows a snackbar and
                    // keeps the screen open, with no dialog and no balance broadcast.
                    if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);

                    } else {
                        String status = "failure";
                        // The same "100" prefix rule applies here: the code is stripped and
                        // SUCCESS is shown, and any other reply is shown in full under FAILURE.
                        if (result.startsWith("100")) {
                            status = "success";
                            result = result.substring(3);
                        }
                        BingoAlertDialog dialog = new BingoAlertDialog();
                        dialog.setTitle(status.toUpperCase());
                        dialog.setMessage(result);
                        dialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(), null);
                        // This balance broadcast is sent only for dialog replies, never after a
                        // COMMERROR, timeout, "Error" or invalid reply.
                        broadcastMainActivity();
                    }
                }
            }
        }).execute();

    }

    /**
     * Only the icon changes, and the label text stays as the layout defines it.
     */
    private void setMobile() {
        rechargeType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic__moneytransfermobile2, 0, 0, 0);
    }

    private void setDth() {
        rechargeType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dth, 0, 0, 0);
        rechargeType.setText("DTH Number");
    }

    private void setLandline() {
        rechargeType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_landline, 0, 0, 0);
        rechargeType.setText("Landline Number");
    }

    /**
     * The action string is the BroadCastAction field read from a newly constructed
     * RetailerMainActivity object. The "flag" extra carries refreshBalance to whichever receiver
     * is registered for that action.
     */
    private void broadcastMainActivity() {
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }
}
