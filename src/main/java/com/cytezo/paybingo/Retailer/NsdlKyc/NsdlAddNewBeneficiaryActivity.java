/*
 * Collects a beneficiary's name, bank, account number and IFSC code for a remitter passed in
 * through the intent, then submits them to a web service with or without verification. Shortly
 * after creation it fetches the bank list in the background and caches it as JSON for the bank
 * picker. Picking a bank sets the account length filter and the verify button's visibility, then
 * starts an IFSC lookup. Both submit paths validate the inputs first, and on success the screen
 * broadcasts a list refresh and closes once the success dialog is acknowledged.
 */
package com.cytezo.paybingo.Retailer.NsdlKyc;

import android.app.Activity;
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
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.CytezoMoney.DMTBankListActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;

/**
 * Fields are written by the picker result and the background tasks and read by validation and
 * submission, all through this one activity instance.
 */
public class NsdlAddNewBeneficiaryActivity extends MyAppCompatActivity {

    private final String TAG = "NsdlAddNewBeneficiaryActivity ";
    private AppManager appManager;
    private EditText benefName, bank, benefAccount, ifscCode;
    private Button addWithoutVErify,addWithVerify;
    private LinearLayout mainLayout;
    /**
     * BankCode and BankName keep their starting values until a picker result arrives. BankJSON
     * stays empty until GetAllBanks succeeds, so opening the picker before then passes an empty
     * string.
     */
    private String BankCode = "", BankName = "Choose Bank", BankJSON = "", remitterMobile;
    private String SenderID = "";
    private LoadingDialog loadingDialog;

    private TextView msg;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_oxy_add_new_beneficiary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        benefName = findViewById(R.id.benef_name);
        benefAccount = findViewById(R.id.benef_account);
        ifscCode = findViewById(R.id.benef_ifsc);
        bank = findViewById(R.id.benef_bank);
        addWithVerify = findViewById(R.id.verifyAdd_button);
        addWithoutVErify = findViewById(R.id.addWithout_button);
        mainLayout = findViewById(R.id.mainLayout);
        msg = findViewById(R.id.msg);

        // Only the presence of RemitterMob is checked; SenderID may still come back null. finish()
        // does not return from onCreate, so the listeners below are still attached and the bank
        // fetch is still scheduled.
        if (getIntent().getStringExtra("RemitterMob") != null) {
            remitterMobile = getIntent().getStringExtra("RemitterMob");
            SenderID = getIntent().getStringExtra("SenderID");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        // Hands the cached bank JSON to the picker; the chosen bank comes back through
        // onActivityResult under LAUNCH_BANK_ACTIVITY.
        bank.setOnClickListener(v -> {
            startActivityForResult(new Intent(NsdlAddNewBeneficiaryActivity.this, DMTBankListActivity.class)
                    .putExtra("BankJSON", BankJSON), LAUNCH_BANK_ACTIVITY);
        });

        // "0" is passed unchanged as the last argument of nsdlkyc_AddBenef, the same slot that
        // receives "1" on the verified path.
        addWithoutVErify.setOnClickListener(v -> {
            if (inputsValidate())
                new AddBeneficiary("0").execute();
        });

        // Validation runs before the confirmation dialog, so invalid input never reaches it. Only
        // the positive button starts the request; Cancel just dismisses.
        addWithVerify.setOnClickListener(v -> {
            if (inputsValidate()) {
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
                bingoAlertDialog.setNegative("Cancel", v1 -> {
                    bingoAlertDialog.dismiss();
                });
                bingoAlertDialog.show(getSupportFragmentManager(), null);

            }
        });

        // The 500 ms delayed post runs on the main looper, so the AsyncTask is started from the UI
        // thread.
        new Handler().postDelayed(() -> new GetAllBanks().execute(), 500);
    }

    /**
     * Names starting with "CREDIT CARD" (case-insensitive) hide the button and return before the
     * switch. The switch is exact and case-sensitive: six names hide it, two names leave whatever
     * visibility the previous pick set, and every other name shows it. For example, a pick from
     * the hiding list followed by one of the two keeps the button hidden.
     */
    private void showHideVerifyButton(String name) {

        if(name.toUpperCase().startsWith("CREDIT CARD")) {
            addWithVerify.setVisibility(View.GONE);
            return;

        }

        switch(name){
            case "YES BANK - CMS ACCOUNT":
            case "Allahabad UP Grameen Bank":
            case "Prathama Bank":
            case "Thane Janata Sahakari Bank":
            case "Aryavart Gramin Bank":
            case "The Thane District Central Co-Operative Bank Ltd":
                addWithVerify.setVisibility(View.GONE);
                break;

            case "Canara Bank":
            case "Syndicate Bank":
                break;

            default:
                addWithVerify.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Instance field initialisers run before onCreate, so this value is already set when the bank
     * click listener uses it.
     */
    private final int LAUNCH_BANK_ACTIVITY = 120;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the current bank, filter and IFSC
        // untouched.
        if (requestCode == LAUNCH_BANK_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                BankCode = data.getStringExtra("BankCode");
                BankName = data.getStringExtra("BankName");

                Log.i(TAG, " Bank Code : " + BankCode);
                Log.i(TAG, " Bank Nank : " + BankName);

                bank.setText(BankName);

                // The filter is applied first because it clears the account field for banks with
                // special limits. The IFSC lookup must follow the BankCode assignment above, since
                // it reads that field from the background thread.
                setMaxLengthAccount(BankName);
                showHideVerifyButton(BankName);
                getIfsc();
                hideSoftKeyBoard();

            }
        }
    }

    /**
     * Looks up the IFSC code for the current BankCode. Failures are returned as strings, not
     * thrown, so PostProcess tells the outcomes apart by prefix. Results matching none of the
     * checked forms are ignored without any message.
     */
    private void getIfsc() {

        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
            }

            @Override
            public String DoOnBackground() {
                String result = "";
                try {
                    result = new WebServices(getApplicationContext()).CyteZoMoneyGetBANK(appManager.getUserKey(), appManager.getTPin(), BankCode);
                } catch (Exception e) {
                    // Turning the exception into an "Error ..." string sends it to the
                    // connection-failure toast in PostProcess.
                    result = "Error " + e;
                }

                return result;
            }

            @Override
            public void PostProcess(String result) {

                Log.e(TAG, "Result from getIfsc() : " + result);

                if (result.startsWith("Error")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (result.equals("Invalid TPin")) {
                    Toast.makeText(getApplicationContext(), "Invalid TPin", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (result.startsWith("COMMERROR")) {
                    // Keeps the IFSC field visible so the code can still be typed by hand.
                    ifscCode.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                } else if (result.startsWith("_SEP_")) {
                    // replace removes every occurrence of the marker, not only the leading one;
                    // "_SEP_X1" becomes "X1".
                    String scode = result.replace("_SEP_", "");
                    ifscCode.setText(scode);
                    // A blank or whitespace-only code hides msg; any other code shows it.
                    if (scode.trim().equals(""))
                        msg.setVisibility(View.GONE);
                    else
                        msg.setVisibility(View.VISIBLE);


                }
            }
        });
        myAsyncTask.execute();
    }

    /**
     * Checks run in order and stop at the first failure, which shows a snackbar and focuses that
     * field. Names shorter than three characters are rejected. The network check runs only after
     * every field passes.
     */
    private Boolean inputsValidate() {

        hideSoftKeyBoard();

        if (benefName.getText().toString().equals("")) {
            showSnackBar("Please enter name", mainLayout);
            benefName.requestFocus();
            return false;

        }else if (benefName.getText().toString().length() < 3) {
            showSnackBar("Invalid name", mainLayout);
            benefName.requestFocus();
            return false;

        }

         else if (bank.getText().toString().equals("")) {
            showSnackBar("Please select bank name", mainLayout);
            bank.requestFocus();
            return false;

        }

         else if (benefAccount.getText().toString().equals("")) {
            showSnackBar("Please enter account number", mainLayout);
            benefAccount.requestFocus();
            return false;

        }

         else if (ifscCode.getText().toString().equals("")) {
            showSnackBar("Please enter IFSC code", mainLayout);
            ifscCode.requestFocus();
            return false;

        }

         else if (!isCorrectAccountLength(bank.getText().toString(), benefAccount.getText().toString())) {
            showSnackBar("Account number is not valid.", mainLayout);
            benefAccount.requestFocus();
            return false;

        }

        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }

        return true;
    }

    /**
     * Builds the activity object only to read its BroadCastAction value, then sends a broadcast
     * carrying flag "refresh".
     */
    private void refreshBenefListView() {
        String refreshString = new NsdlBeneficiaryListActivity().BroadCastAction;
        Intent intent = new Intent(refreshString);
        intent.putExtra("flag", "refresh");
        sendBroadcast(intent);
    }

    /**
     * Verify is "0" or "1" from the two buttons. Field values are read in onPreExecute on the UI
     * thread, so doInBackground touches no views.
     */
    private class AddBeneficiary extends AsyncTask<String, Integer, String> {

        String result, Name, Account, IFSC;
        String Verify = "0";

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
                result = new WebServices(getApplicationContext()).nsdlkyc_AddBenef( appManager.getUserKey(), appManager.getTPin(), Name, BankCode, IFSC, Account, remitterMobile, BankName, SenderID, Verify);
            } catch (Exception e) {
                result = "Error " + e;
            }

            // The reply lives in the result field, so onPostExecute reads that and ignores the
            // null passed as s.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();

            Log.e(TAG, "AddBeneficiary : " + result);
            // Error strings are checked before success. Any reply that is neither an error nor
            // prefixed with "100" is shown as a snackbar exactly as received.
            if (result.startsWith("Error")) {
                showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                return;
            }
            if (result.equals("Invalid TPin")) {
                showSnackBar("Invalid TPin", mainLayout);
                return;
            }
            if (result.startsWith("COMMERROR")) {
                showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                return;
            }
            if (result.equals("Invalid Input")) {
                showSnackBar("Invalid Input", mainLayout);
                return;
            }

            if (result.startsWith("100")) {
                // Drops the three-character status prefix, so "100X" leaves "X", which the message
                // below shows as the added beneficiary.
                result = result.substring(3);
                refreshBenefListView();

                BingoAlertDialog bingoAlertDialog = new  BingoAlertDialog();
                bingoAlertDialog.setTitle("Success!");
                bingoAlertDialog.setMessage(result + " added as new Beneficiary.");
                bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The screen stays open until OK is pressed, after the refresh broadcast
                        // has already gone out.
                        finish();
                    }
                });

                bingoAlertDialog.show(getSupportFragmentManager(), null);
            } else {
                showSnackBar(result, mainLayout);
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Fetches all banks for the picker while the loading dialog blocks the screen. Only a
     * "100"-prefixed reply updates BankJSON; any other reply that passes the error checks leaves
     * it empty without a message.
     */
    private class GetAllBanks extends AsyncTask<String, Integer, String> {
        String result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                result = new WebServices(getApplicationContext()).CyteZoMoneyGetAllBanks(appManager.getUserKey(), appManager.getTPin());

            } catch (Exception e) {
                result = "Error " + e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            loadingDialog.dismiss();
            Log.e(TAG, "Result from GetAllBanks : " + result);
            if (result.startsWith("Error")) {
                showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                return;
            }

            if (result.equals("Invalid TPin")) {
                showSnackBar("Invalid TPin", mainLayout);
                return;
            }

            if (result.startsWith("COMMERROR")) {
                showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                return;
            }
            if (result.equals("Invalid Input")) {
                showSnackBar("Invalid Input", mainLayout);
                return;
            }

            if (result.startsWith("100")) {
                result = result.substring(3);
                BankJSON = result;
            }

            super.onPostExecute(s);

        }
    }

    /**
     * Each check stands alone, and a name that none of them match accepts any length. Credit-card
     * names containing "HDFC" accept 14 to 16 characters, while other credit-card names need
     * exactly 16. For example, a 15-character account for a credit-card name without that
     * substring returns false. Lengths count characters, not digits.
     */
    private Boolean isCorrectAccountLength(String bankName, String account) {

        if(bankName.toUpperCase().startsWith("CREDIT CARD")) {
            if (bankName.contains("HDFC")) {
                if (account.length() < 14 || account.length() > 16) {
                    return false;
                }
            } else {
                if (account.length() != 16) {
                    return false;
                }
            }

        }

        if (bankName.equals("Allahabad UP Grameen Bank")) {
            if (account.length() != 15) {
                return false;
            }
        }

        if (bankName.equals("Sarva UP Gramin Bank")) {
            if (account.length() != 14) {
                return false;
            }
        }

        if (bankName.equals("Yes Bank")) {
            if (account.length() != 15) {
                return false;
            }
        }

        if (bankName.equals("Aryavart Gramin Bank")) {
            if (account.length() < 14 || account.length() > 16) {
                return false;
            }
        }

        if (bankName.equals("YES BANK - CMS ACCOUNT")) {
            if (account.length() < 14 || account.length() > 16) {
                return false;
            }
        }

        return true;
    }

    /**
     * The limits mirror the maximums in isCorrectAccountLength, so typing cannot exceed them,
     * while the minimums are enforced only at submit.
     */
    private void setMaxLengthAccount(String bankName) {

      //Default Filter
       InputFilter[] filterArray = new InputFilter[1];
        // Any bank without a special case gets a 20-character limit.
        filterArray[0] = new InputFilter.LengthFilter(20);


        if(bankName.toUpperCase().startsWith("CREDIT CARD")) {
            filterArray[0] = new InputFilter.LengthFilter(16);
            // Clearing matters because a new InputFilter limits only later edits and would not
            // shorten text already in the field.
            benefAccount.getText().clear();

        }else if (bankName.equals("Allahabad UP Grameen Bank")) {
            filterArray[0] = new InputFilter.LengthFilter(15);
            benefAccount.getText().clear();

        } else if (bankName.equals("Sarva UP Gramin Bank")) {
            filterArray[0] = new InputFilter.LengthFilter(14);
            benefAccount.getText().clear();

        } else if (bankName.equals("Yes Bank")) {
            filterArray[0] = new InputFilter.LengthFilter(15);
            benefAccount.getText().clear();
        }

        else if (bankName.equals("YES BANK - CMS ACCOUNT")) {
            filterArray[0] = new InputFilter.LengthFilter(16);
            benefAccount.getText().clear();
        }

        else if (bankName.equals("Aryavart Gramin Bank")) {
            filterArray[0] = new InputFilter.LengthFilter(16);
            benefAccount.getText().clear();
        }

        // setFilters replaces every filter on the field, so the previous bank's limit is dropped.
        // In the default case the existing text is kept.
        benefAccount.setFilters(filterArray);
    }

}
