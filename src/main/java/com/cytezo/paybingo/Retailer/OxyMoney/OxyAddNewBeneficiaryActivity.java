/*
 * Collects a beneficiary's name, account number, IFSC and bank for a remitter, then submits them
 * to a web service either plainly or with a paid verification. On start it reads the remitter's
 * mobile and sender ID from the launching intent. Half a second later it fetches the bank list as
 * JSON and keeps it for the bank picker. Picking a bank stores the bank code and name that later
 * requests share, adjusts the account length limit and the verify button, and looks up a default
 * IFSC. Each submit must pass inputsValidate, and a success broadcasts a refresh to the
 * beneficiary list before the screen closes.
 */
package com.cytezo.paybingo.Retailer.OxyMoney;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.CytezoMoney.DMTBankListActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;

public class OxyAddNewBeneficiaryActivity extends MyAppCompatActivity {
    private String TAG = "OxyAddNewBeneficiaryActivity ";
    private EditText benefName, benefAccount, ifscCode, bank;
    private Button addWithVerify, addWithoutVErify;
    private LinearLayout mainLayout;
    private AppManager appManager;
    private LoadingDialog loadingDialog;

    private TextView msg;


    /**
     * BankCode and BankName are set only in onActivityResult, so until a bank is picked
     * AddBeneficiary and getIfsc send the empty code and the placeholder name.
     */
    private String BankCode = "";
    private String BankName = "Choose Bank";
    /**
     * Holds the bank list JSON with its status prefix removed; it stays empty until GetAllBanks
     * succeeds and is passed unchanged to the bank picker each time the picker opens.
     */
    private String BankJSON = "";
    /**
     * Request code that onActivityResult matches to tell the bank picker's reply apart from other
     * results.
     */
    private int LAUNCH_BANK_ACTIVITY = 120;
    private String remitterMobile;
    private String SenderID = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_oxy_add_new_beneficiary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        benefName = (EditText) findViewById(R.id.benef_name);
        benefAccount = (EditText) findViewById(R.id.benef_account);
        ifscCode = (EditText) findViewById(R.id.benef_ifsc);
        bank = (EditText) findViewById(R.id.benef_bank);
        addWithVerify = (Button) findViewById(R.id.verifyAdd_button);
        addWithoutVErify = (Button) findViewById(R.id.addWithout_button);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        msg = (TextView) findViewById(R.id.msg);


        // Only the mobile extra decides whether the screen proceeds; SenderID is read without its
        // own check, and getStringExtra gives null when that extra is absent.
        if (getIntent().getStringExtra("RemitterMob") != null) {
            remitterMobile = getIntent().getStringExtra("RemitterMob");
            SenderID = getIntent().getStringExtra("SenderID");

        } else {
            Log.e(TAG, "Extras not found");
            // finish() does not return from onCreate, so the listeners and the delayed bank
            // request below are still set up.
            finish();
        }

        //On clicking on bank name edit text
        bank.setOnClickListener(view ->
                startActivityForResult(
                        new Intent(OxyAddNewBeneficiaryActivity.this, DMTBankListActivity.class).putExtra("BankJSON", BankJSON),
                        LAUNCH_BANK_ACTIVITY
                )
        );

        //On clicking on Add Without VErifying Button.
        addWithoutVErify.setOnClickListener(view -> {
            if (inputsValidate()) {
                // The flag "0" sends the beneficiary without verification and skips the
                // confirmation dialog.
                new AddBeneficiary("0").execute();
            }
        });

        //On clicking on Verify & Add Button
        addWithVerify.setOnClickListener(view -> {
            if (inputsValidate()) {
                // Verification uses the flag "1" and is sent only after the user accepts the
                // charge shown in this dialog; Cancel only dismisses it.
                BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                bingoAlertDialog.setTitle("Are you agree?");
                bingoAlertDialog.setMessage("A charge of Rs. 3/- will be deducted from your account.");
                bingoAlertDialog.setPositive("Yes, Add it!", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bingoAlertDialog.dismiss();
                        new AddBeneficiary("1").execute();
                    }
                });
                bingoAlertDialog.setNegative("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bingoAlertDialog.dismiss();
                    }
                });

                bingoAlertDialog.show(getSupportFragmentManager(), null);
            }
        });

        //Start a request to get all banks after some time.
        new Handler().postDelayed(() -> new GetAllBanks().execute(), 500);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with other request codes, and a cancelled picker, leave the current bank
        // unchanged.
        if (requestCode == LAUNCH_BANK_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                BankCode = data.getStringExtra("BankCode");
                BankName = data.getStringExtra("BankName");
                Log.i(TAG, " Bank Code : " + BankCode);
                Log.i(TAG, " Bank Nank : " + BankName);
                bank.setText(BankName);

                // The order matters: the length filter clears the account field for restricted
                // banks, the verify button follows the new name, and getIfsc reads the BankCode
                // stored just above.
                setMaxLengthAccount(BankName);
                showHideVerifyButton(BankName);
                getIfsc();

                hideSoftKeyBoard();
            }
        }
    }

    private void showHideVerifyButton(String bankName) {

        // Credit-card entries are matched by a case-insensitive prefix and always hide
        // verification; every other name must match a case label exactly, including case and
        // spacing.
        if (bankName.toUpperCase().startsWith("CREDIT CARD")) {
            addWithVerify.setVisibility(View.GONE);

        } else
            switch (bankName) {
                // These two names fall through to a break, which leaves whatever visibility the
                // previous pick set.
                case "Canara Bank":
                case "Syndicate Bank": {
                    //Visibility is left unchanged for these banks
                    break;
                }
                case "YES BANK - CMS ACCOUNT": {
                    addWithVerify.setVisibility(View.GONE);
                    break;
                }
                case "Prathama Bank": {
                    addWithVerify.setVisibility(View.GONE);
                    break;
                }
                case "Thane Janata Sahakari Bank": {
                    addWithVerify.setVisibility(View.GONE);
                    break;
                }
                case "Allahabad UP Grameen Bank": {
                    addWithVerify.setVisibility(View.GONE);
                    break;
                }
                case "The Thane District Central Co-Operative Bank Ltd": {
                    addWithVerify.setVisibility(View.GONE);
                    break;
                }
                // Any name not listed shows the button again, which undoes a hide left by an
                // earlier selection.
                default: {
                    addWithVerify.setVisibility(View.VISIBLE);
                    break;
                }
            }
    }

    private class GetAllBanks extends AsyncTask<String, Integer, String> {
        /**
         * The reply is kept in this field rather than returned, so onPostExecute reads result and
         * does not use its parameter s.
         */
        String result = "";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {

                result = new WebServices(OxyAddNewBeneficiaryActivity.this.getApplicationContext()).CyteZoMoneyGetAllBanks(
                        appManager.getUserKey(),
                        appManager.getTPin()
                );
            } catch (Exception e) {
                // Exceptions become a string starting with "Error", so onPostExecute handles
                // network failures in the same chain as error replies.
                result = "Error " + e.toString();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();

            Log.e(TAG, "Result from GetAllBanks : " + result);
            // Replies are checked in this order: exception, bad TPin, communication error, bad
            // input, then the "100" success prefix; any other reply is only logged, and BankJSON
            // stays as it was.
            if (result.startsWith("Error")) {
                showSnackBar(getString(R.string.unable_to_connect), mainLayout);

            }
            //Invalid Tpin
            else if (result.equals("Invalid TPin")) {
                showSnackBar("Invalid TPin", mainLayout);
            }
            //Error in connection
            else if (result.startsWith("COMMERROR")) {
                showSnackBar(getString(R.string.unable_to_connect), mainLayout);
            }
            //Invalid Input
            else if (result.equals("Invalid Input")) {
                showSnackBar("Invalid Input", mainLayout);
            } else if (result.startsWith("100")) {
                // Strips the three-character status, so "100[{...}]" becomes "[{...}]", the JSON
                // handed to the bank picker.
                result = result.substring(3); //Remove 100

                BankJSON = result;
            }
            super.onPostExecute(s);
        }
    }

    private class AddBeneficiary extends AsyncTask<String, Integer, String> {
        /**
         * Verify holds the flag chosen by the button; the form fields are copied in onPreExecute
         * on the UI thread, so doInBackground never reads the views.
         */
        String Name, Account, IFSC, result, Verify;

        public AddBeneficiary(String verify) {
            Verify = verify;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();

            Name = benefName.getText().toString();
            Account = benefAccount.getText().toString();
            IFSC = ifscCode.getText().toString();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                // The bank code and name come from the fields set by the picker, and the remitter
                // mobile and sender ID come from the launch intent.
                result = new WebServices(OxyAddNewBeneficiaryActivity.this.getApplicationContext()).oxy_AddBenef(
                        appManager.getUserKey(),
                        appManager.getTPin(),
                        Name, BankCode, IFSC, Account,
                        remitterMobile, BankName, SenderID, Verify
                );

            } catch (Exception e) {
                result = "Error " + e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.e(TAG, "AddBeneficiary : " + result);


            if (result.startsWith("Error")) {
                showSnackBar(getString(R.string.unable_to_connect), mainLayout);

            }
            //Invalid Tpin
            else if (result.equals("Invalid TPin")) {
                showSnackBar("Invalid TPin", mainLayout);
            }
            //Error in connection
            else if (result.startsWith("COMMERROR")) {
                showSnackBar(getString(R.string.unable_to_connect), mainLayout);
            }
            //Invalid Input
            else if (result.equals("Invalid Input")) {
                showSnackBar("Invalid Input", mainLayout);
            } else if (result.startsWith("100")) {
                // The text left after the prefix is shown as the added name; for example "100X"
                // produces "X added as new Beneficiary."
                result = result.substring(3); //Remove 100

                // The refresh broadcast goes out as soon as success is seen, whatever the user
                // later does with the dialog.
                refreshBenefListView();

                BingoAlertDialog dialog = new BingoAlertDialog();
                dialog.setTitle("Success!");
                dialog.setMessage(result + " added as new Beneficiary.");
                dialog.setPositive("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The screen closes only when OK is pressed, so the form stays behind the
                        // dialog until then.
                        OxyAddNewBeneficiaryActivity.this.finish();
                    }
                });
                dialog.show(getSupportFragmentManager(), null);

            } else
                showSnackBar(result, mainLayout);
            super.onPostExecute(s);
        }
    }

    private void refreshBenefListView() {
        // The action string is read from the BroadCastAction field of a new
        // OxyBeneficiaryListActivity instance, and the receiver can recognise this request by the
        // "flag" extra set to "refresh".
        Intent intent = new Intent(new OxyBeneficiaryListActivity().BroadCastAction);
        intent.putExtra("flag", "refresh");
        sendBroadcast(intent);
    }


    private void getIfsc() {
        // Runs without the loading dialog, so the form stays usable while the IFSC lookup for the
        // current BankCode runs.
        AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext()).CyteZoMoneyGetBANK(
                            appManager.getUserKey(), appManager.getTPin(), BankCode);
                } catch (Exception e) {
                    result = "Error " + e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.e(TAG, "Result from getIfsc() : " + result);
                // On a connection failure the IFSC field is made visible for manual entry; an
                // invalid TPin only shows a toast.
                if (result.startsWith("Error")) {
                    ifscCode.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();

                }
                //Invalid Tpin
                else if (result.equals("Invalid TPin")) {
                    Toast.makeText(getApplicationContext(), "Invalid TPin", Toast.LENGTH_SHORT).show();
                }
                //Error in connection
                else if (result.startsWith("COMMERROR")) {
                    ifscCode.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                } else if (result.startsWith("_SEP_")) {
                    result = result.replace("_SEP_", "");
                    ifscCode.setText(result);

                    if (result.trim().equals(""))
                        msg.setVisibility(View.GONE);
                    else
                        msg.setVisibility(View.VISIBLE);

                }
                super.onPostExecute(s);
            }
        };

        task.execute();
    }

    private Boolean inputsValidate() {

        // The keyboard is hidden before any check runs, so it is closed whether or not validation
        // passes.
        hideSoftKeyBoard();

        // Checks stop at the first failure and focus the field at fault; they run in this order:
        // name, bank, account, IFSC, account length for the chosen bank, then network.
        if (benefName.getText().toString().equals("")) {
            showSnackBar("Please enter name", mainLayout);
            benefName.requestFocus();
            return false;
        } else if (benefName.getText().toString().length() < 3) {
            showSnackBar("Invalid name", mainLayout);
            benefName.requestFocus();
            return false;
        } else if (bank.getText().toString().equals("")) {
            showSnackBar("Please select bank name", mainLayout);
            bank.requestFocus();
            return false;
        } else if (benefAccount.getText().toString().equals("")) {
            showSnackBar("Please enter account number", mainLayout);
            benefAccount.requestFocus();
            return false;
        } else if (ifscCode.getText().toString().equals("")) {
            showSnackBar("Please enter IFSC code", mainLayout);
            ifscCode.requestFocus();
            return false;
        } else if (!isCorrectAccountLength(bank.getText().toString(), benefAccount.getText().toString())) {
            showSnackBar("Account number is not valid.", mainLayout);
            benefAccount.requestFocus();
            return false;
        } else if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }

        return true;

    }

    /**
     * Returns false only when the bank name matches one of the checked names and the account
     * length falls outside that name's range; any other bank accepts an account of any length.
     */
    private Boolean isCorrectAccountLength(String bankName, String account) {

        // For credit cards, a name containing the checked marker allows 14 to 16 characters and
        // any other needs exactly 16, so a 15-character number passes only in the first case.
        if (bankName.toUpperCase().startsWith("CREDIT CARD")) {
            if (bankName.contains("HDFC")) {
                if (!(account.length() >= 14 && account.length() <= 16))
                    return false;
            } else {
                if (!(account.length() == 16))
                    return false;
            }

        }

        if (bankName.equals("Allahabad UP Grameen Bank"))
            if (!(account.length() == 15))
                return false;


        if (bankName.equals("Sarva UP Gramin Bank"))
            if (!(account.length() == 14))
                return false;

        if (bankName.equals("Yes Bank"))
            if (!(account.length() == 15))
                return false;

        if (bankName.equals("Aryavart Gramin Bank"))
            if (!(account.length() >= 14 && account.length() <= 16))
                return false;

        if (bankName.equals("YES BANK - CMS ACCOUNT"))
            if (!(account.length() >= 14 && account.length() <= 16))
                return false;

        return true;
    }

    /**
     * Installs a single length cap on the account field, 20 by default and lower for the listed
     * names. A match also clears the field, so a number typed for an earlier bank is dropped,
     * while the default case keeps the current text.
     */
    private void setMaxLengthAccount(String bankName) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(20);


        // Each cap here equals the upper bound checked in isCorrectAccountLength for the same
        // name; for example, names needing exactly 15 characters get a cap of 15.
        if (bankName.toUpperCase().startsWith("CREDIT CARD")) {
            FilterArray[0] = new InputFilter.LengthFilter(16);
            benefAccount.getText().clear();
        }

        if (bankName.equals("Allahabad UP Grameen Bank")) {
            FilterArray[0] = new InputFilter.LengthFilter(15);
            benefAccount.getText().clear();
        }

        if (bankName.equals("Sarva UP Gramin Bank")) {
            FilterArray[0] = new InputFilter.LengthFilter(14);
            benefAccount.getText().clear();
        }

        if (bankName.equals("Yes Bank")) {
            FilterArray[0] = new InputFilter.LengthFilter(15);
            benefAccount.getText().clear();
        }

        if (bankName.equals("YES BANK - CMS ACCOUNT")) {
            FilterArray[0] = new InputFilter.LengthFilter(16);
            benefAccount.getText().clear();
        }

        if (bankName.equals("Aryavart Gramin Bank")) {
            FilterArray[0] = new InputFilter.LengthFilter(16);
            benefAccount.getText().clear();
        }

        // setFilters replaces every filter already on the field, including any length limit from
        // the layout or an earlier pick.
        benefAccount.setFilters(FilterArray);

    }
}
