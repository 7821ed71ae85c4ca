/*
 * Confirmation screen for a cash transaction or balance enquiry. It reads its details from the
 * launching Intent, shows them, and checks the PIN typed into four boxes against the one
 * AppManager stores. When the PIN matches, it makes a background web call through WebServices and
 * reports the outcome as a snackbar or a blocking dialog. After any dialog it broadcasts a
 * balance-refresh request to RetailerMainActivity, and the dialog's OK button closes the screen.
 */
package com.cytezo.paybingo.Retailer.Aeps;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

public class ConfirmAepsActivity extends MyAppCompatActivity {

    private AppManager appManager;
    private TextView dialog_aadhaar, dialog_mobile, dialog_device, dialog_bank, dialog_amount, dialog_amount_title;
    private Button cancel, confirm;
    private String TAG = "ConfirmAepsActivity ";
    /**
     * Copied from Intent extras in onCreate and read by the confirm handler; TransType alone
     * decides between the balance and transaction paths.
     */
    private String DeviceInfo, FingerXML, BankNo, Aadhaar, Amount, BankName, RemitterNumber, DeviceName, TransType;
    private LinearLayout mainLayout;
    /**
     * Holds the four PIN boxes in entry order, for OtpListner, which combines them into the text
     * compared in the confirm handler.
     */
    private ArrayList<EditText> editViewArray;
    private OtpListner otpListner;
    private EditText tPin1, tPin2, tPin3, tPin4;
    private TextView tPinHint;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_aeps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog_aadhaar = (TextView) findViewById(R.id.dialog_aadhaar);
        dialog_mobile = (TextView) findViewById(R.id.dialog_mobile);
        dialog_device = (TextView) findViewById(R.id.dialog_device_type);
        dialog_bank = (TextView) findViewById(R.id.dialog_bank);
        dialog_amount = (TextView) findViewById(R.id.dialog_amount);
        // Label above the amount; it is hidden together with the amount for balance enquiries.
        dialog_amount_title = (TextView) findViewById(R.id.textView15);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        tPin1 = (EditText) findViewById(R.id.tPin1);
        tPin2 = (EditText) findViewById(R.id.tPin2);
        tPin3 = (EditText) findViewById(R.id.tPin3);
        tPin4 = (EditText) findViewById(R.id.tPin4);
        tPinHint = (TextView) findViewById(R.id.tPinHint);
        cancel = (Button) findViewById(R.id.cancel_btn);
        confirm = (Button) findViewById(R.id.confirm_btn);

        editViewArray = new ArrayList<EditText>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);

        otpListner = new OtpListner(this, tPinHint, editViewArray);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // Only DeviceInfo is tested; its presence is taken to mean the caller supplied the other
        // extras as well. Without it the activity finishes and returns before any view is filled
        // or listener attached.
        if (getIntent().getStringExtra("DeviceInfo") != null) {
            DeviceInfo = getIntent().getStringExtra("DeviceInfo");
            FingerXML = getIntent().getStringExtra("FingerXML");
            BankNo = getIntent().getStringExtra("BankNo");
            Aadhaar = getIntent().getStringExtra("Aadhaar");
            Amount = getIntent().getStringExtra("Amount");
            BankName = getIntent().getStringExtra("BankName");
            RemitterNumber = getIntent().getStringExtra("RemitterNumber");
            DeviceName = getIntent().getStringExtra("DeviceName");
            TransType = getIntent().getStringExtra("TransType");

        } else {
            Log.e(TAG, "Extras not found");
            finish();
            return;
        }
        dialog_aadhaar.setText(Aadhaar);
        dialog_mobile.setText(RemitterNumber);
        dialog_device.setText(DeviceName);
        dialog_bank.setText(BankName);
        dialog_amount.setText(Amount);

        // Only the exact string "Balance" hides the amount row; any other value is handled as a
        // money transaction when confirmed.
        if (TransType.equals("Balance")) {
            dialog_amount_title.setVisibility(View.GONE);
            dialog_amount.setVisibility(View.GONE);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: network, then empty PIN, then a match with the stored
                // PIN. A request starts only when all three pass; otherwise a snackbar on
                // mainLayout explains which check failed.
                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);

                } else if (otpListner.getText().toString().equals("")) {
                    showSnackBar(getString(R.string.enter_tpin), mainLayout);

                } else if (otpListner.getText().toString().equals(appManager.getTPin())) {
                    if (TransType.equals("Balance"))
                        getbalance(DeviceInfo, FingerXML, BankNo, Aadhaar, RemitterNumber, DeviceName, BankName);
                    else
                        makeTransaction(DeviceInfo, FingerXML, BankNo, Aadhaar, Amount, RemitterNumber, DeviceName, BankName);

                } else
                    showSnackBar(getString(R.string.invalid_tpin), mainLayout);
            }
        });
    }

    /**
     * Parameters shadow the fields of the same names, and the anonymous task captures these final
     * copies.
     */
    private void makeTransaction(final String DeviceInfo, final String FingerXML, final String BankNo, final String Aadhaar,
                                 final String Amount, final String RemitterNumber, final String DeviceName, final String BankName) {
        // The task keeps its outcome in the field result instead of returning it: doInBackground
        // returns null, and onPostExecute, on the UI thread, reads the field.
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // Bank name and device name travel as one argument joined by "_SEP_", so
                    // "BankX" and "DevY" are sent as "BankX_SEP_DevY".
                    result = new WebServices(getApplicationContext()).MantraPost(appManager.getUserKey(),
                            appManager.getTPin(), FingerXML, BankNo, Aadhaar,
                            Amount, RemitterNumber, BankName + "_SEP_" + DeviceName);

                    // The first values and the Aadhaar slot are written as literal asterisks, so
                    // only bank number, amount, mobile and device name reach the log.
                    Log.e(TAG, " Server Request values " + "***" + " ," + "***"
                            + " ," + "***" + " ," + "***" + " ," + BankNo + " ," + "***"
                            + " ," + Amount + " ," + RemitterNumber + " ," + DeviceName);

                } catch (Exception e) {
                    // Any exception's text becomes the result, for example "java.io.IOException:
                    // ...". It matches none of the checks below, so it ends in the FAILURE dialog
                    // showing that text.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from MakeTransaction : " + result);

                // Prefix tests ("Error", "COMMERROR") and exact matches ("Invalid TPin", "Invalid
                // Input") map each known server reply to a snackbar. These outcomes keep the
                // screen open and send no broadcast.
                if (result.startsWith("Error"))
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                else if (result.equals("Invalid TPin"))
                    showSnackBar("Invalid TPin!", mainLayout);
                else if (result.equals("Invalid Input"))
                    showSnackBar("Invalid Input", mainLayout);
                else if (result.startsWith("COMMERROR"))
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                else {
                    String status = "failure";
                    // A leading "_SEP_" marks success, and replace then removes every occurrence.
                    // For example, "_SEP_1520.00" becomes "Transaction: Successful, Bank Name:
                    // BankX, Available Balance: 1520.00". Any other reply is shown unchanged under
                    // the title FAILURE.
                    if (result.startsWith("_SEP_")) {
                        status = "success";
                        result = result.replace("_SEP_", "");
                        result = "Transaction: Successful, Bank Name: " + BankName + ", Available Balance: " + result;
                    }
                    final BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle(status.toUpperCase());
                    dialog.setMessage(result);
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    // Not cancelable, so only OK dismisses it, and OK also finishes the activity.
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                    // Sent for both the success and failure dialogs, so the main screen refreshes
                    // even after a declined operation.
                    broadcastMainActivity();
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Same flow as makeTransaction but without an amount, calling MantraPostBalanceEnquiry and
     * using its own snackbar text for "Error" replies.
     */
    private void getbalance(final String DeviceInfo, final String FingerXML, final String BankNo, final String Aadhaar,
                            final String RemitterNumber, final String DeviceName, final String BankName) {
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext()).MantraPostBalanceEnquiry(appManager.getUserKey(),
                            appManager.getTPin(), FingerXML, BankNo, Aadhaar, RemitterNumber, BankName + "_SEP_" + DeviceName);

                    Log.e(TAG, " Server Request values " + "***" + " ," + "***"
                            + " ," + "***" + " ," + "***" + " ," + BankNo + " ," + "***"
                            + " ," + RemitterNumber + " ," + DeviceName);

                } catch (Exception e) {
                    // As in makeTransaction, the exception text is shown in the FAILURE dialog.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getbalance : " + result);

                if (result.startsWith("Error"))
                    showSnackBar("Unable to check your balance!", mainLayout);
                else if (result.equals("Invalid TPin"))
                    showSnackBar("Invalid TPin!", mainLayout);
                else if (result.equals("Invalid Input"))
                    showSnackBar("Invalid Input", mainLayout);
                else if (result.startsWith("COMMERROR"))
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                else {
                    String status = "failure";
                    // A successful enquiry produces the same "Transaction: Successful" wording as
                    // a transaction, followed by the balance taken from the reply.
                    if (result.startsWith("_SEP_")) {
                        status = "success";
                        result = result.replace("_SEP_", "");
                        result = "Transaction: Successful, Bank Name: " + BankName + ", Available Balance: " + result;

                    }
                    final BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle(status.toUpperCase());
                    dialog.setMessage(result);
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                    // Broadcast after either dialog, letting receivers of RetailerMainActivity's
                    // action refresh the shown balance.
                    broadcastMainActivity();
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    private void broadcastMainActivity() {
        // The action string is read through a freshly constructed RetailerMainActivity object, and
        // the "flag" extra "refreshBalance" tells receivers which update to run.
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }
}
