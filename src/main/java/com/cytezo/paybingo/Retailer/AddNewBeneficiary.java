/*
 * Lets a retailer add a bank beneficiary for the remitter whose mobile, name and number arrive as
 * intent extras, sending it to the web service either plainly or with a charged verification.
 * Choosing a bank turns the shown name into a code, and when online, asks the service whether the
 * IFSC field and the verify button should appear. Both submit buttons first run inputsValidate.
 * The verify button also asks the user to confirm a charge. Each request runs in an AsyncTask:
 * view text is read on the UI thread, the service is called in the background, and the returned
 * string is read back on the UI thread. A reply of "1" broadcasts a list refresh and shows a
 * dialog whose OK closes the screen. BankCode is the shared state, written by the spinner listener
 * and read by getIfsc and both submit tasks.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class AddNewBeneficiary extends MyAppCompatActivity {

    private Button addWithoutVErify;
    private AppManager appManager;
    private String TAG= "AddNewBeneficiary ";
    private LoadingDialog loadingDialog;
    private EditText benefName,benefAccount,ifscCode;
    private SearchableSpinner bank;
    private Button addWithVerify;
    /**
     * Starts empty and stays empty if the selected label has no match in the bank name array; it
     * is sent as-is to the service calls.
     */
    private String BankCode="";
    private String remitterMobile,remitterName,ekoNumber="";
    /**
     * Root view used as the anchor for every snack bar on this screen.
     */
    private LinearLayout mainLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_new_beneficiary;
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

        // The mobile extra alone decides whether the extras are present; finish() only schedules
        // closing, so the rest of onCreate still wires up the views.
        if(getIntent().getStringExtra("Mobile")!=null)
        {
            remitterMobile = getIntent().getStringExtra("Mobile");
            remitterName = getIntent().getStringExtra("RemitterName");
            ekoNumber = getIntent().getStringExtra("EkoNumber");
        }
        else
        {
            Log.e(TAG, "Extras not found");
            finish();
        }

        bank.setTitle("Select Bank");
        bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder test below is made on the mapped value, not the label, so it
                // matches only when the value array holds "SELECT BANK" at the placeholder's
                // index.
                BankCode = getBankValueByBankName(bank.getSelectedItem().toString());
                Log.i(TAG," Bank Value : "+ BankCode);
                if (BankCode.equals("SELECT BANK"))
                    ifscCode.setVisibility(View.GONE);
                else
                if (!appManager.isNetworkAvailable()) {
                    ifscCode.setVisibility(View.VISIBLE);
                } else
                    getIfsc();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        addWithoutVErify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!appManager.isNetworkAvailable())
                    showSnackBar(getResources().getString(R.string.noInternet),mainLayout);
                else
                {
                    // The add-without-verify request starts only when every field check passes.
                    Boolean isInputReady = inputsValidate();

                    if(isInputReady)
                      new AddBeneficiaryWithoutVerify().execute();
                }
            }
        });

        addWithVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!appManager.isNetworkAvailable())
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                else
                {
                    final Boolean inputreadyForVerify = inputsValidate();
                    if(inputreadyForVerify)
                    {
                        // Confirms the charge before the verification request; the request starts
                        // only from the positive button.
                        final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                        bingoAlertDialog.setTitle("Are you agree?");
                        bingoAlertDialog.setMessage("A charge of Rs. 3/- will be deducted from your account.");
                        bingoAlertDialog.setPositive("Yes, Add it!", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    new AddBeneficiaryWithVerification().execute();
                            }
                        });
                        bingoAlertDialog.setNegative("Cancel", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bingoAlertDialog.dismiss();
                            }
                        });
                        bingoAlertDialog.show(getSupportFragmentManager(),null);
                    }
                }


            }
        });
    }

    /**
     * Linear search over two parallel resource arrays, where index i of the names pairs with index
     * i of the values. For example, a label equal to bankslist[2] returns bankValueList[2]; a
     * label matching no entry returns "".
     */
    private String getBankValueByBankName(String bankSelected){
        String value = "";
        String[] bankslist = getResources().getStringArray(R.array.ezy_banks_name);
        String[] bankValueList = getResources().getStringArray(R.array.ezy_banks_value);

        for(int i=0;i<bankslist.length;i++){
            if(bankSelected.equals(bankslist[i])){
                value = bankValueList[i];
                break;
            }
        }
        return value;
    }

    private void getIfsc() {
        // The reply is kept in the task's result field, and doInBackground returns null, so
        // onPostExecute ignores its argument and reads result instead.
        new AsyncTask<String, Integer, String>() {
            private String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {

                try {
                    result = new WebServices(getApplicationContext()).EzyPayDMRGetBANK(appManager.getUserKey(),appManager.getTPin(),BankCode);
                } catch (Exception e) {
                    // An exception becomes a string with an "Error" prefix, so onPostExecute can
                    // tell it apart from server replies by that prefix alone.
                    result = "Error "+e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.e(TAG,"Result from getIfsc() : "+result);
                // On a local failure nothing is shown, and the IFSC field and verify button keep
                // their current visibility.
                if(result.startsWith("Error"))
                {
                    return;
                }
                else if (result.equals("Invalid TPin"))
                {
                    Toast.makeText(getApplicationContext(),"Invalid TPin", Toast.LENGTH_SHORT).show();
                }
                else if(result.startsWith("COMMERROR"))
                {
                    // When the service reports a communication error, the IFSC field is shown so
                    // the user can still enter the code by hand.
                    ifscCode.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(),getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Reply codes: "4" shows both the IFSC field and the verify button; "5" hides
                    // both, leaving only add-without-verify; any other reply hides the IFSC field
                    // and keeps the verify button visible.
                    addWithVerify.setVisibility(View.VISIBLE);
                    if(result.equals("4"))
                        ifscCode.setVisibility(View.VISIBLE);
                    else if(result.equals("5"))
                    {
                        ifscCode.setVisibility(View.GONE);
                        addWithVerify.setVisibility(View.GONE);
                    }
                    else
                        ifscCode.setVisibility(View.GONE);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }


    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message and focuses
     * that field. A name must have at least 3 characters, so "Al" is rejected.
     */
    private Boolean inputsValidate()
    {
        hideSoftKeyBoard();
        if(benefName.getText().toString().equals(""))  {
            showSnackBar("Please enter name",mainLayout);
            benefName.requestFocus();
            return false;
        }
        else  if(benefName.getText().toString().length() < 3){
            showSnackBar("Invalid name",mainLayout);
            benefName.requestFocus();
            return false;
        }
        else if(bank.getSelectedItem().toString().equals("SELECT BANK")){
            showSnackBar("Please select bank name",mainLayout);
            bank.requestFocus();
            return false;
        }
        else if(benefAccount.getText().toString().equals("")) {
            showSnackBar("Please enter account number",mainLayout);
            benefAccount.requestFocus();
            return false;
        }
        else if(ifscCode.getVisibility() == View.VISIBLE && ifscCode.getText().toString().equals("")) {
            showSnackBar("Please enter IFSC code",mainLayout);
            ifscCode.requestFocus();
            return false;
        }
        else
        {
            // Being offline here only shows a message; the method still returns true, and both
            // callers have already checked the network before calling it.
            if (!appManager.isNetworkAvailable())
                showSnackBar(getString(R.string.noInternet),mainLayout);

            return true;
        }
    }

    /**
     * Adds the beneficiary through the service's verification call, the path the confirmation
     * dialog describes as charged.
     */
    private class AddBeneficiaryWithVerification extends AsyncTask<String, Integer, String> {
        private String result ="";
        private String Name,Account,IFSC;
        @Override
        protected void onPreExecute() {
            // The loading dialog is shown and the view text is copied here on the UI thread,
            // because doInBackground runs off the UI thread and must not touch the views.
            super.onPreExecute();
            loadingDialog.show();
            Name = benefName.getText().toString();
            Account = benefAccount.getText().toString();
            IFSC = ifscCode.getText().toString();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // BankCode is read when the background work runs, so it holds whatever bank was
                // selected at that moment.
                result = new WebServices(getApplicationContext()).EzyPayDMRAddRecepientWithVerification(appManager.getUserKey(),appManager.getTPin(),Name,BankCode,
                        IFSC,Account,remitterMobile);
            } catch (Exception e) {
                result = "Error "+e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.e(TAG,"Result from AddBeneficiaryWithVerify : "+result);
            // Replies are checked in this order: "Error" prefix, "Invalid TPin", "COMMERROR"
            // prefix, "Invalid Input", then "1" for success; anything else is shown as returned.
            if(result.startsWith("Error")){
                showSnackBar(getString(R.string.unable_to_connect),mainLayout);
                return;
            }
            else  if(result.startsWith("Error")){
                return;
            }
            else if (result.equals("Invalid TPin")) {
                showSnackBar("Invalid TPin",mainLayout);
            }
            else if(result.startsWith("COMMERROR")) {
                showSnackBar(getString(R.string.unable_to_connect),mainLayout);
            }
            else if(result.equals("Invalid Input")) {
                showSnackBar("Invalid Input",mainLayout);
            }
            else if (result.equals("1")){
                refreshBenefListView();
                BingoAlertDialog dialog = new BingoAlertDialog();
                dialog.setTitle("Success!");
                dialog.setMessage(Name + " added as new Beneficiary.");
                dialog.setPositive("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      AddNewBeneficiary.this.finish();
                    }
                });
                dialog.show(getSupportFragmentManager(),null);
            }
            else {
                // Any unrecognised server text is shown to the user verbatim.
                showSnackBar(result,mainLayout);
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Same flow as AddBeneficiaryWithVerification, but it calls the plain add endpoint and has no
     * charge confirmation before it.
     */
    private class AddBeneficiaryWithoutVerify extends AsyncTask<String, Integer, String> {
        private String result;
        private String Name,Account,IFSC;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog stays up until onPostExecute dismisses it, whatever the reply.
            loadingDialog.show();
            Name = benefName.getText().toString();
            Account = benefAccount.getText().toString();
            IFSC = ifscCode.getText().toString();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The same arguments as the verified call, in the same order: user key, TPin,
                // name, bank code, IFSC, account and remitter mobile.
                result = new WebServices(getApplicationContext()).EzyPayDMRAddRecepient(appManager.getUserKey(),appManager.getTPin(),Name,BankCode,IFSC,
                        Account,remitterMobile);
            } catch (Exception e) {
                result = "Error "+e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.e(TAG,"AddBeneficiaryWithoutVerify : "+result);

            if(result.startsWith("Error")){
                showSnackBar(getString(R.string.unable_to_connect),mainLayout);
                return;
            }
            else if (result.equals("Invalid TPin")) {
                showSnackBar("Invalid TPin",mainLayout);
            }
            else if(result.startsWith("COMMERROR")) {
                showSnackBar(getString(R.string.unable_to_connect),mainLayout);
            }
            else if(result.equals("Invalid Input")) {
               showSnackBar("Invalid Input",mainLayout);
            }
            else if (result.equals("1")){
                // Receivers registered for the beneficiary list action get the refresh flag before
                // the success dialog is shown.
                refreshBenefListView();
                BingoAlertDialog dialog = new BingoAlertDialog();
                dialog.setTitle("Success!");
                dialog.setMessage(Name + " added as new Beneficiary.");
                dialog.setPositive("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddNewBeneficiary.this.finish();
                    }
                });
                dialog.show(getSupportFragmentManager(),null);
            }
            else {
                showSnackBar(result,mainLayout);
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Broadcasts the "refresh" flag so the beneficiary list reloads.
     */
    private void refreshBenefListView(){
        // The action string is read from the BroadCastAction field of a newly created
        // BeneficiaryListActivity object; the extra "flag" set to "refresh" is what receivers look
        // for.
        Intent intent = new Intent(new BeneficiaryListActivity().BroadCastAction);
        intent.putExtra("flag","refresh");
        sendBroadcast(intent);
    }
}
