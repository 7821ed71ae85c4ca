/*
 * Entry screen for sending money out: it shows the transferable balance and opens the
 * send-to-bank, add-bank-details and send-to-distributor screens. onCreate wires the three
 * buttons, hides options by role and by the master switch, and posts getBankTransferLimit. A "100"
 * reply from that call fills the balance text and fetchedLimit, and the send-to-bank button passes
 * fetchedLimit on as "FetchedLimit".
 */
package com.cytezo.paybingo.Retailer.SendToBank;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

public class ChooseBankTransferActivity extends MyAppCompatActivity {

    private LinearLayout mainLayout;
    private LinearLayout sendToDistributor;
    private LinearLayout sendToBank;
    private LinearLayout addBankDetails;
    private TextView aepsBalance;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private final String TAG = "ChooseBankTransferActivity ";
    /**
     * Stays "" until the limit loads. A tap before then passes "", which BankTransferActivity
     * turns into "0".
     */
    private String fetchedLimit = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_choose_bank_transfer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aepsBalance = findViewById(R.id.aepsWalletBalance);
        sendToDistributor = findViewById(R.id.sendToDist_btn);
        sendToBank = findViewById(R.id.sendToBank_btn);
        addBankDetails = findViewById(R.id.addBankDetails_btn);
        mainLayout = findViewById(R.id.mainLayout);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this);
        // Placeholder shown until the limit reply arrives.
        aepsBalance.setText("Fetching..");
        sendToBank.setOnClickListener(v -> {
            Intent sendToNormalBank = new Intent(ChooseBankTransferActivity.this, com.cytezo.paybingo.Retailer.SendToBank.BankTransferActivity.class);
            sendToNormalBank.putExtra("FetchedLimit", fetchedLimit);
            startActivity(sendToNormalBank);
        });

        addBankDetails.setOnClickListener(v -> {
            startActivity(new Intent(ChooseBankTransferActivity.this, com.cytezo.paybingo.Retailer.SendToBank.AddBankDetailsActivity.class));
        });

        sendToDistributor.setOnClickListener(v -> {
            startActivity(new Intent(ChooseBankTransferActivity.this
                    , com.cytezo.paybingo.Retailer.SendToBank.SendToDistActivity.class));
        });
        // The distributor option stays visible only for the role "Retailer".
        if (!appManager.getUserRole().equals("Retailer"))
            sendToDistributor.setVisibility(View.GONE);



        // Posting to the main-thread Handler starts the fetch after onCreate finishes.
        Handler handler = new Handler();
        handler.post(this::getBankTransferLimit);


        // When the master switch is off, both send options are hidden and only adding bank details
        // remains.
        if (appManager.getMasterUserSwitch()) {

        } else {
            sendToBank.setVisibility(View.GONE);
            sendToDistributor.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the transferable balance with the user key and TPin, showing the loading dialog
     * while it runs. The reply is kept in result and read in onPostExecute.
     */
    private void getBankTransferLimit() {
        try {
            AsyncTask<String, Integer, String> getBankTransferLimit = new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();

                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        WebServices webServices = new WebServices(ChooseBankTransferActivity.this);
                        result = webServices.GetBankTransferLimit(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getBankTransferLimit : " + result);
                    // The placeholder is cleared before the checks, so every error reply leaves
                    // the balance blank.
                    aepsBalance.setText("");
                    if (result.startsWith("Error")) {
                        return;
                    } else if (result.equals("Invalid TPin")) {
                        return;
                    } else if (result.startsWith("COMMERROR")) {
                        return;
                    } else if (result.equals("Invalid Input")) {
                        return;
                    } else if (result.startsWith("100")) {
                        // Example: "1001500.00" becomes "1500.00", which is shown after the
                        // R.string.Rs text and a space, and is stored in fetchedLimit.
                        result = result.substring(3);
                        aepsBalance.setText(getString(R.string.Rs) +' '+ result);
                        fetchedLimit = result;
                    } else {
                        // Unrecognised replies, including exception text from doInBackground, are
                        // shown in a snackbar.
                        showSnackBar(result, mainLayout);
                    }
                    super.onPostExecute(s);
                }
            };
            getBankTransferLimit.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e);
        }
    }

}
