/*
 * Runs the screen where a retailer adds a bank beneficiary for the remitter whose mobile number,
 * name and known accounts arrive as intent extras. After a 500 ms delay it fetches the bank list
 * JSON and copies any prefilled name, account and IFSC into the fields. Picking a bank opens
 * DMTBankListActivity with that JSON. The chosen code and name then drive the account length
 * filter, the visibility of the verify button and an IFSC lookup. Either add button validates the
 * inputs and runs an AsyncTask against WebServices. On success it broadcasts a list refresh and
 * shows a dialog whose OK button finishes the activity.
 */
package com.cytezo.paybingo.Retailer.CytezoMoney;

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
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Every server reply here is a plain string, and each task sorts it by fixed prefixes or suffixes
 * ("Error", "Invalid TPin", "COMMERROR", "Invalid Input", "100", "_SEP_").
 */
public class AciAddNewBeneficiary extends MyAppCompatActivity {

     private String TAG = "AciAddNewBeneficiary ";

    private EditText benefName,benefAccount,ifscCode,bank;
    private Button addWithVerify,addWithoutVErify;
    /**
     * Empty until a bank is picked; the IFSC lookup and both add requests send it.
     */
    private String BankCode="";
    /**
     * Holds the bank list after its "100" prefix is stripped; it stays empty if the fetch fails,
     * and the picker then receives an empty string.
     */
    private String BankName="Choose Bank",BankJSON="";
    private LinearLayout mainLayout;

    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private String remitterMobile,remitterName;
    /**
     * Accounts the remitter already has, which inputsValidate uses to reject duplicates.
     */
    private ArrayList<String> extraAccounts;
    private TextView msg;
    /**
     * Prefill values from the "Add…" extras; they stay empty when the caller sends none, and an
     * empty BenefName turns autofill off.
     */
    private String ekoNumber="",BenefName="",BenefAccount="",BenedIfsc="";
    /**
     * Request code that lets onActivityResult recognise the bank picker's reply.
     */
    private int LAUNCH_BANK_ACTIVITY = 120;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aci_add_new_beneficiary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this,R.style.ThemeDialogCustom);

        benefName = (EditText) findViewById(R.id.benef_name);
        benefAccount = (EditText) findViewById(R.id.benef_account);
        ifscCode = (EditText) findViewById(R.id.benef_ifsc);
        bank = (EditText) findViewById(R.id.benef_bank);
        addWithVerify = (Button) findViewById(R.id.verifyAdd_button);
        addWithoutVErify = (Button) findViewById(R.id.addWithout_button);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        msg = (TextView) findViewById(R.id.msg);

        // The "Mobile" extra decides whether the caller supplied remitter data; without it the
        // activity logs and finishes.
        if(getIntent().getStringExtra("Mobile")!=null) {
            remitterMobile = getIntent().getStringExtra("Mobile");
            remitterName = getIntent().getStringExtra("RemitterName");
            ekoNumber= getIntent().getStringExtra("EkoNumber");
            Bundle bundle = getIntent().getBundleExtra("BUNDLE");
            // The caller must put a "BUNDLE" extra holding a serializable "ARRAYLIST" of account
            // numbers whenever "Mobile" is present.
            extraAccounts = (ArrayList<String>) bundle.getSerializable("ARRAYLIST");
            if(getIntent().getStringExtra("AddName")!=null){
                BenefName = getIntent().getStringExtra("AddName");
                BenefAccount = getIntent().getStringExtra("AddAccount");
                BenedIfsc = getIntent().getStringExtra("AddIfsc");
            }
        }else {
            Log.e(TAG, "Extras not found" );
            finish();
        }
        bank.setOnClickListener(view -> {
            // Sends whatever BankJSON holds at tap time, which is empty until GetAllBanks has
            // returned.
            Intent in = new Intent(AciAddNewBeneficiary.this, DMTBankListActivity.class).putExtra("BankJSON",BankJSON);
            startActivityForResult(in,LAUNCH_BANK_ACTIVITY);
        });


        addWithoutVErify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(inputsValidate()){
                    // This path skips the confirmation dialog and starts the request as soon as
                    // validation passes.
                    new AddBeneficiaryWithoutVerify().execute();
                }
            }
        });

        addWithVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(inputsValidate()){
                    Date d = new Date();

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    try {
                        d = df.parse("2018-02-06");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Only the verified add goes through this charge confirmation. The dialog is
                    // handed to the task so it stays open under the loading dialog until the
                    // request ends; Cancel just closes it.
                    final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                    bingoAlertDialog.setTitle("Are you agree?");
                    bingoAlertDialog.setMessage("A charge of Rs. 3/- will be deducted from your account.");
                    bingoAlertDialog.setPositive("Yes, Add it!",new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            new AddBeneficiaryWithVerification(bingoAlertDialog).execute();
                        }
                    });
                    bingoAlertDialog.setNegative("Cancel", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bingoAlertDialog.dismiss();
                        }
                    });
                    bingoAlertDialog.show(getSupportFragmentManager(),null);

                }
            }
        });
        // The bank fetch and prefill run 500 ms after onCreate on the main thread. With no
        // "AddName" extra the three fields are set to empty strings.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new GetAllBanks().execute();
                benefName.setText(BenefName);
                benefAccount.setText(BenefAccount);
                ifscCode.setText(BenedIfsc);
                isAutoFill();
            }
        },500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the bank picker is handled, so backing out of the picker
        // keeps the previous bank.
        if(requestCode == LAUNCH_BANK_ACTIVITY && resultCode == RESULT_OK){
            BankCode = data.getStringExtra("BankCode");
            BankName = data.getStringExtra("BankName");
            Log.i(TAG, " Bank Code : "+BankCode );
            Log.i(TAG, " Bank Nank : "+BankName );
            bank.setText(BankName);
            // This may clear the account field, which changes what isAutoFill sees next. For
            // example, with prefilled account "123456789012" and "Yes Bank" chosen, the field is
            // emptied, isAutoFill compares against "" and returns false, and getIfsc runs.
            setMaxLengthAccount(BankName);
            showHideVerifyButton(BankName);
            // A real autofill keeps the prefilled IFSC; any other case asks the server for the
            // bank's IFSC.
            if(!isAutoFill()){
                getIfsc();
            }
            hideSoftKeyBoard();
        }
    }

    /**
     * Hides the verify button for any name starting with "CREDIT CARD" in any letter case, and for
     * four exact, case-sensitive names; every other bank shows it.
     */
    private void showHideVerifyButton(String bankName) {

        if (bankName.toUpperCase().startsWith("CREDIT CARD")){
            addWithVerify.setVisibility(View.GONE);
            return;
        }
        switch (bankName) {
            case "Thane Janata Sahakari Bank":
            case "YES BANK - CMS ACCOUNT":
            case "Prathama Bank":
            case "Allahabad UP Grameen Bank":
                addWithVerify.setVisibility(View.GONE);
                break;
            default:
                addWithVerify.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Loads the bank list JSON under the loading dialog. The reply is kept in the result field
     * because doInBackground returns null, so onPostExecute reads the field, not its argument.
     */
    private class GetAllBanks extends AsyncTask<String,Integer,String> {
        String result="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... voids) {
            try {
                result = new WebServices(getApplicationContext()).CyteZoMoneyGetAllBanks(appManager.getUserKey(),appManager.getTPin());
            } catch (Exception e) {
                result = "Error "+e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.e(TAG, "Result from GetAllBanks : "+result );
            // Checks run in order, and a reply matching none of them is ignored, leaving BankJSON
            // unchanged.
            if(result.startsWith("Error")){
                showSnackBar(getString(R.string.unable_to_connect),mainLayout);
            }else if(result.equals("Invalid TPin")){
                showSnackBar("Invalid TPin",mainLayout);
            }else if(result.startsWith("COMMERROR")){
                showSnackBar(getString(R.string.unable_to_connect),mainLayout);
            }else if(result.equals("Invalid Input")){
                showSnackBar("Invalid Input",mainLayout);
            }else if(result.startsWith("100")){
                // Drops the three-character status code, so "100[...]" becomes "[...]".
                result = result.substring(3);
                BankJSON= result;
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Fetches the IFSC for the current BankCode without a loading dialog and reports failures as
     * toasts instead of snackbars.
     */
    private void getIfsc() {
        AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {
            String result;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... voids) {
                try {
                    result = new WebServices(getApplicationContext()).CyteZoMoneyGetBANK(appManager.getUserKey(),appManager.getTPin(),BankCode);
                } catch (Exception e) {
                    result = "Error "+e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.e(TAG, "Result from getIfsc() : "+result );
                if(result.startsWith("Error")){
                    Toast.makeText(getApplicationContext(),getString(R.string.unable_to_connect),Toast.LENGTH_SHORT).show();
                }else if(result.equals("Invalid TPin")){
                    Toast.makeText(getApplicationContext(),"Invalid TPin",Toast.LENGTH_SHORT).show();
                }else if(result.startsWith("COMMERROR")){
                    // A communication error makes the IFSC field visible so the user can type it
                    // by hand.
                    ifscCode.setVisibility(View.VISIBLE);
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.unable_to_connect), Toast.LENGTH_SHORT);
                    toast.show();
                }else if(result.startsWith("_SEP_")){
                    // Every "_SEP_" is removed, so "_SEP_X123" becomes "X123". The message view
                    // appears only when something non-blank remains.
                    result = result.replace("_SEP_", "");
                    ifscCode.setText(result);
                    if (result.trim().equals("")){
                        msg.setVisibility(View.GONE);
                    }else {
                        msg.setVisibility(View.VISIBLE);

                    }
                }
                super.onPostExecute(s);
            }
        };
        asyncTask.execute();
    }

    /**
     * Adds a beneficiary through the verified request, which also sends the remitter name. It
     * dismisses both the loading dialog and the confirmation dialog it was given.
     */
    private class AddBeneficiaryWithVerification extends AsyncTask<String,Integer,String>{
        String result="";
        String Name,Account,IFSC;
        BingoAlertDialog bingoAlertDialog;

        public AddBeneficiaryWithVerification(BingoAlertDialog bingoAlertDialog) {
            this.bingoAlertDialog = bingoAlertDialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
            // The field values are read here on the UI thread, because doInBackground runs off it
            // and must not touch views.
            Name=benefName.getText().toString();
            Account=benefAccount.getText().toString();
            IFSC=ifscCode.getText().toString();

        }

        @Override
        protected String doInBackground(String... voids) {
            try {
                result = new WebServices(getApplicationContext()).CyteZoMoneyAddRecepientWithVerification(appManager.getUserKey(),appManager.getTPin(),Name,BankCode,IFSC,Account,remitterMobile,remitterName);
            } catch (Exception e) {
                result = "Error "+e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            bingoAlertDialog.dismiss();
            Log.e(TAG, "Result from AddBeneficiaryWithVerify : "+result );
            if(result.startsWith("Error")){
                showSnackBar(getString(R.string.unable_to_connect),mainLayout);
            }else if(result.startsWith("Error")){

            }else if(result.equals("Invalid TPin")){
                showSnackBar("Invalid TPin",mainLayout);
            }else if(result.startsWith("COMMERROR")){
                showSnackBar(getString(R.string.unable_to_connect),mainLayout);
            }else if(result.equals("Invalid Input")){
                showSnackBar("Invalid Input",mainLayout);
            }else if(result.endsWith("_SEP_1")){
                result = result.replace("_SEP_1", "");

                if(result.endsWith("*")){
                    result = result.replace("*","");
                    Toast.makeText(AciAddNewBeneficiary.this, "Bank has not provided Beneficiary Name", Toast.LENGTH_LONG).show();
                }
                //Added New Beneficiary
                refreshBenefListView();


                BingoAlertDialog bingoAlertDialog1 = new BingoAlertDialog();
                bingoAlertDialog1.setTitle("Success!");
                bingoAlertDialog1.setMessage(result+" added as new Beneficiary.");
                bingoAlertDialog1.setPositive("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                bingoAlertDialog1.show(getSupportFragmentManager(),null);
            }else{
                // Any reply that matches no known form is shown to the user as it is.
                showSnackBar(result,mainLayout);
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Adds a beneficiary without verification. Success is any reply ending in "100", and the
     * success message uses the typed name because no name comes back.
     */
    private class AddBeneficiaryWithoutVerify extends AsyncTask<String,Integer,String>{
        /**
         * Not initialised, but doInBackground assigns it on both the success path and the
         * exception path before onPostExecute reads it.
         */
        String result;
        String Name,Account,IFSC;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
            Name=benefName.getText().toString();
            Account=benefAccount.getText().toString();
            IFSC=ifscCode.getText().toString();

        }

        @Override
        protected String doInBackground(String... voids) {
            try {
                result = new WebServices(getApplicationContext()).CyteZoMoneyAddRecepient(appManager.getUserKey(),appManager.getTPin(),Name,BankCode,IFSC,Account,remitterMobile);
                Log.e(TAG, "AddBeneficiaryWithoutVerify doInBackground: "+
                        BankCode);
            } catch (Exception e) {
                result = "Error "+e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.e(TAG, "AddBeneficiaryWithoutVerify : "+result );
            if(result.startsWith("Error")){
                showSnackBar(getString(R.string.unable_to_connect),mainLayout);
            }else if(result.equals("Invalid TPin")){
                showSnackBar("Invalid TPin",mainLayout);
            }else if(result.startsWith("COMMERROR")){
                showSnackBar(getString(R.string.unable_to_connect),mainLayout);
            }else if(result.equals("Invalid Input")){
                showSnackBar("Invalid Input",mainLayout);
            }else if(result.endsWith("100")){
                //Added New Beneficiary
                refreshBenefListView();

                BingoAlertDialog bingoAlertDialog1 = new BingoAlertDialog();
                bingoAlertDialog1.setTitle("Success!");
                bingoAlertDialog1.setMessage(Name+" added as new Beneficiary.");
                bingoAlertDialog1.setPositive("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                bingoAlertDialog1.show(getSupportFragmentManager(),null);
            }else{
                showSnackBar(result,mainLayout);
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message, focuses the field
     * where it can and returns false. The name must have at least 3 characters. Length rules
     * depend on the bank text. The network is checked last, after all field checks pass.
     */
    private Boolean inputsValidate() {
        hideSoftKeyBoard();
        if (benefName.getText().toString().equals("")) {
            showSnackBar("Please enter name", mainLayout);
            benefName.requestFocus();
            return false;
        }
        else  if (benefName.getText().toString().length()<3) {
            showSnackBar("Invalid name", mainLayout);
            benefName.requestFocus();
            return false;
        }
        else  if (bank.getText().toString().equals("")) {
            showSnackBar("Please select bank name", mainLayout);
            bank.requestFocus();
            return false;
        }
        else  if (benefAccount.getText().toString().equals("")) {
            showSnackBar("Please enter account number", mainLayout);
            benefAccount.requestFocus();
            return false;
        }
        else  if (ifscCode.getText().toString().equals("")) {
            showSnackBar("Please enter IFSC code", mainLayout);
            ifscCode.requestFocus();
            return false;
        }
        else  if (!isCorrectAccountLength(bank.getText().toString(),benefAccount.getText().toString())) {
            showSnackBar("Account number is not valid.", mainLayout);
            benefAccount.requestFocus();
            return false;
        }
        else  if (!isAutoFill() && extraAccounts.contains(benefAccount.getText().toString())) {
            showSnackBar("Beneficiary is already added in your list", mainLayout);
            benefAccount.requestFocus();
            return false;
        }
        else {
            if (!appManager.isNetworkAvailable()) {
                showSnackBar(getString(R.string.noInternet), mainLayout);
                return false;
            }
        }
        return true;
    }
    /**
     * True only when a prefill name exists and the account field text exactly equals the prefilled
     * account. For example, prefilled "1234" with the field showing "1234" returns true, while
     * "12345" returns false.
     */
    private boolean isAutoFill(){
        if(BenefName.equals("")){
            return false;
        }else if(BenefAccount.equals(benefAccount.getText().toString())){
            return true;
        }
        return false;
    }
    private void refreshBenefListView() {
        // The action string comes from the BroadCastAction field of a freshly created
        // AciBeneficiaryListActivity, with the extra flag "refresh".
        Intent in = new Intent(new AciBeneficiaryListActivity().BroadCastAction);
        in.putExtra("flag","refresh");
        sendBroadcast(in);
    }

    /**
     * Credit card names need 16 digits, except names that contain "HDFC", which allow 14–16. Five
     * listed banks have their own exact lengths or ranges, and any other bank passes. For example,
     * "Credit Card HDFC" with 15 digits passes, and the same account on any other credit card
     * fails.
     */
    private Boolean isCorrectAccountLength(String bank,String account){
        if(bank.toUpperCase().startsWith("CREDIT CARD")){
            if(bank.contains("HDFC")){
                if (account.length()<14 || account.length()>16){
                    return false;
                }
            }else if(account.length()!=16){
                return false;
            }

        }
        if (bank.equals("Allahabad UP Grameen Bank")){
            if(account.length()!=15){
                return false;
            }
        }
        if (bank.equals("Sarva UP Gramin Bank")){
            if(account.length()!=14){
                return false;
            }
        }if (bank.equals("Yes Bank")){
            if(account.length()!=15){
                return false;
            }
        }if (bank.equals("Aryavart Gramin Bank")){
            if(account.length()<14 || account.length()>16){
                return false;
            }
        }if (bank.equals("YES BANK - CMS ACCOUNT")){
            if(account.length()<14 || account.length()>16){
                return false;
            }
        }
        return true;
    }

    /**
     * The account field's limit is 20 by default, with tighter caps for credit cards and five
     * listed banks; each cap matches the upper bound in isCorrectAccountLength. Any match clears
     * the typed account, so a number entered for an earlier bank is not silently cut short.
     */
    private void setMaxLengthAccount(String bankName){
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(20);
        if(bankName.toUpperCase().startsWith("CREDIT CARD")){
            FilterArray[0] = new InputFilter.LengthFilter(16);
            benefAccount.getText().clear();
        }
        if (bankName.equals("Allahabad UP Grameen Bank")){
            FilterArray[0] = new InputFilter.LengthFilter(15);
            benefAccount.getText().clear();
        }
        if (bankName.equals("Sarva UP Gramin Bank")){
            FilterArray[0] = new InputFilter.LengthFilter(14);
            benefAccount.getText().clear();
        }
        if (bankName.equals("Yes Bank")){
            FilterArray[0] = new InputFilter.LengthFilter(15);
            benefAccount.getText().clear();
        }
        if (bankName.equals("YES BANK - CMS ACCOUNT")){
            FilterArray[0] = new InputFilter.LengthFilter(16);
            benefAccount.getText().clear();
        }
        if (bankName.equals("Aryavart Gramin Bank")){
            FilterArray[0] = new InputFilter.LengthFilter(16);
            benefAccount.getText().clear();
        }
        benefAccount.setFilters(FilterArray);
    }
}
