/*
 * Runs a card payment screen for M-POS sales and Micro ATM withdrawals or balance enquiries. On
 * launch the TYPE extra fills the transaction-type list, then getRennetixCredentials loads the
 * user's credentials, callForPermission checks permissions, and only then is the pay button made
 * visible. A press validates the inputs, builds a transaction code and request JSON, and registers
 * the request with the server in insertRequest; a reply of "1" hands the transaction to the
 * MosCallback SDK. SDK prompts arrive in onCommand and the outcome in onResult, which reports it
 * to the server through insertTxn and shows the status that comes back.
 */
package com.cytezo.paybingo.Retailer.Rennetix;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.BLUETOOTH;
import static android.Manifest.permission.BLUETOOTH_ADMIN;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.Matm.MATMResponseClass;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoMicroAtmStatusDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.MyDownloadManager;
import com.cytezo.paybingo.Util.MyTextToSpeech;
import com.cytezo.paybingo.WebServices;
import com.google.gson.Gson;
import com.rennetix.lib.Currency;
import com.rennetix.lib.MosCallback;
import com.rennetix.lib.ResultData;
import com.rennetix.lib.TransactionResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for M-POS sales and Micro ATM transactions through the Rennetix SDK. The TYPE extra picks
 * the mode, and the SDK's results arrive here through TransactionResult.
 */
public class RennetixActivity extends MyAppCompatActivity implements TransactionResult {

    private String TAG = "RennetixActivity ";
    private LinearLayout mainLayout;
    private Button paymentNow;
    private EditText amount;
    private FrameLayout frameContainer;
    private TextView cmdTextView;
    private Spinner txnType;
    private EditText custMob;
    private TextView title_tv;
    private ImageView msgImageView;
    private LinearLayout advisoryLayout;
    private TextView note;

    /**
     * Filled by getRennetixCredentials. UserNo keeps "-1" until then, and isValidInputs uses that
     * to spot missing credentials. For SALE, isValidInputs copies UserNo into UserMob, so the
     * request JSON and the SDK initialise both use the user number.
     */
    private String UserMob = "", UserNo = "-1", Pin = "";
    private MyTextToSpeech myTextToSpeech;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private ArrayAdapter<String> stringArrayAdapter;
    /**
     * Filled by callForPermission and read again in onRequestPermissionsResult, so both check the
     * same set. Each call to callForPermission appends to it.
     */
    private ArrayList<String> permissionArrayList = new ArrayList<>();
    /**
     * Matched in onRequestPermissionsResult to pick out this class's own permission request.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;
    /**
     * Either "MPOS" or "MATM"; onCreate finishes the activity for any other value or when no
     * extras are present.
     */
    private String TYPE;
    /**
     * Rebuilt on each valid press as "M", then a 17-digit timestamp in ddMMyyyyHHmmssSSS form,
     * then the user key. The same value goes into the request JSON, to insertRequest, into both
     * SDK id arguments and to insertTxn, which ties the server records to the SDK transaction.
     */
    private String TransCode = "";
    /**
     * Kept after the press so that insertTxn can send the original request together with the SDK
     * outcome.
     */
    private String RequestJSON = "";
    /**
     * 0 means no request is outstanding. insertRequest sets it to 1, and only the completion of
     * insertTxn sets it back to 0.
     */
    private int noOfClicks = 0;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_rennetix;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainLayout = findViewById(R.id.mainLayout);
        paymentNow = findViewById(R.id.transfer);
        amount = findViewById(R.id.amount);
        frameContainer = findViewById(R.id.frameContainer);
        cmdTextView = findViewById(R.id.cmdTextView);
        txnType = findViewById(R.id.transType);
        custMob = findViewById(R.id.custMob);
        title_tv = findViewById(R.id.title_tv);
        msgImageView = findViewById(R.id.msg_image);
        advisoryLayout = findViewById(R.id.advisoryLayout);
        note = findViewById(R.id.note);

        myTextToSpeech = new MyTextToSpeech(this);
        appManager = new AppManager(getApplicationContext());
        loadingDialog = new LoadingDialog(RennetixActivity.this, R.style.ThemeDialogCustom);

        // Starts empty. The TYPE branch below adds the items, with a placeholder at position 0
        // that isValidInputs rejects.
        stringArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txnType.setAdapter(stringArrayAdapter);

        /*
         *  Starting of payment from here
         */
        paymentNow.setOnClickListener(view -> {
            // isValidInputs runs before the JSON is built because, for SALE, it replaces UserMob
            // with UserNo.
            if (isValidInputs()) {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date date = new Date();
                // Only the invoice date is formatted in the IST zone. The sdf used for TransCode
                // keeps the device's default zone.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("IST"));

                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmmssSSS");

                String txnTypeInput = txnType.getSelectedItem().toString();
                String amountInput = amount.getText().toString();
                String custMobInput = custMob.getText().toString();

                try {
                    TransCode = "M" + sdf.format(date) + appManager.getUserKey();

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("UserMob", UserMob);
                    jsonObject.put("Pin", Pin);
                    jsonObject.put("TransType", txnTypeInput);
                    jsonObject.put("CustMob", custMobInput);
                    jsonObject.put("AppKey", getString(R.string.rennetix_app_key));
                    jsonObject.put("InvoiceDate", simpleDateFormat.format(date));
                    jsonObject.put("CashBackAmount", "0.00");
                    jsonObject.put("TransCode", TransCode);
                    // An empty amount is sent as 0. The spinner listener writes "0" for a balance
                    // enquiry, so that case also gives 0.
                    jsonObject.put("Amount", Double.parseDouble(amountInput.isEmpty() ? "0" : amountInput));

                    RequestJSON = jsonObject.toString();

                    hideSoftKeyBoard();
                    // CashBackAmount is always "0.00" here. These same strings later reach
                    // callRennetixSDK unchanged through insertRequest.
                    insertRequest(txnTypeInput, custMobInput, simpleDateFormat.format(date), "0.00", amountInput);
                } catch (JSONException e) {
                    Toast.makeText(this, "Unable to create request.", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "onCreate: " + e.toString());
                }
            }
        });

        custMob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Ten digits is the length isValidInputs requires, so the keyboard closes once a
                // complete number has been typed.
                if (custMob.getText().length() == 10) {
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        txnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every selection change clears the amount, so a value typed for one type is never
                // carried over to another.
                if (!txnType.getSelectedItem().toString().equals("BALANCE ENQUIRY")) {
                    amount.setVisibility(View.VISIBLE);
                    amount.getText().clear();
                } else {
                    amount.setVisibility(View.GONE);
                    // A balance enquiry has no amount, but "0" keeps the parseDouble calls in the
                    // click handler and in callRennetixSDK working.
                    amount.setText("0");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        msgImageView.setOnClickListener(view -> {
            MyDownloadManager myDownloadManager = new MyDownloadManager(this);
            myDownloadManager.downloadFile("advisory_Register_Format", "https://portal2.example/Sample/advisory_Register_Format.png", true);
        });

        if (getIntent().getExtras() != null) {
            TYPE = getIntent().getStringExtra("TYPE");
            // M-POS offers only SALE, and it is preselected at index 1 so that the placeholder
            // check in isValidInputs passes without user action.
            if (TYPE.equals("MPOS")) {
                title_tv.setText("M-POS");
                stringArrayAdapter.add("Select Txn Type");
                stringArrayAdapter.add("SALE");
                txnType.setSelection(1);
                stringArrayAdapter.notifyDataSetChanged();
                note.setVisibility(View.VISIBLE);
            } else if (TYPE.equals("MATM")) {
                // Micro ATM has no preselection, so the user must choose CASH WITHDRAWAL or
                // BALANCE ENQUIRY before validation passes.
                title_tv.setText("Micro ATM");
                stringArrayAdapter.add("Select Txn Type");
                stringArrayAdapter.add("CASH WITHDRAWAL");
                stringArrayAdapter.add("BALANCE ENQUIRY");
                stringArrayAdapter.notifyDataSetChanged();
            } else {
                // Returning here skips the credentials fetch, so an unknown TYPE never reaches the
                // server.
                finish();
                Log.e(TAG, "onCreate: Wrong TYPE - " + TYPE);
                return;
            }
        } else {
            finish();
            Log.e(TAG, "onCreate: Extra DATA not found");
            return;
        }

        // Posted to the main looper, so the fetch starts after onCreate has returned.
        new Handler().post(() -> getRennetixCredentials());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The history and void screens get UserMob and Pin as they stand, which are empty strings
        // until the credentials have loaded.
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_pendingTxn:
                openPendingTxnLog();
                return true;

            case R.id.nav_pendingWalletTxn:
                startActivity(new Intent(this, RennetixWalletListActivity.class));
                return true;

            case R.id.nav_transHistory:
                Intent intent = new Intent(this, TransactionHistoryActivity.class);
                intent.putExtra("UserMob", UserMob);
                intent.putExtra("Pin", Pin);
                startActivity(intent);
                return true;

            case R.id.nav_voidTrans:
                Intent voidIntent = new Intent(this, VoidTransactionActivity.class);
                voidIntent.putExtra("UserMob", UserMob);
                voidIntent.putExtra("Pin", Pin);
                startActivity(voidIntent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rennetix_activity_menu, menu);

        // A leading space is added and then replaced by the ic_list image span, so the icon shows
        // inside the item's title text.
        final MenuItem pendingTxnItem = menu.findItem(R.id.nav_pendingTxn);
        SpannableStringBuilder ssbPendingTxn = new SpannableStringBuilder(" " + pendingTxnItem.getTitle());
        ssbPendingTxn.setSpan(new ImageSpan(this, R.drawable.ic_list), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        pendingTxnItem.setTitle(ssbPendingTxn);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Micro ATM screens open the pending log filtered to CASH WITHDRAWAL and every other TYPE
     * opens it filtered to SALE. Balance enquiries therefore also land on the CASH WITHDRAWAL
     * list.
     */
    private void openPendingTxnLog() {
        Intent intent = new Intent(this, RennetixPendingTxnActivity.class);
        if (TYPE.equals("MATM"))
            intent.putExtra("ServiceType", "CASH WITHDRAWAL");
        else
            intent.putExtra("ServiceType", "SALE");
        startActivity(intent);
    }

    /**
     * Checks run in order and stop at the first failure with a snackbar. For example, a 9-digit
     * mobile number fails at the second check, and an amount of "0.5" parses to 0.5, which is
     * below 1 and is rejected, so the smallest accepted amount is 1. BALANCE ENQUIRY skips the
     * amount checks.
     */
    private boolean isValidInputs() {
        hideSoftKeyBoard();
        if (txnType.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose transaction type", mainLayout);
            return false;
        } else if (custMob.getText().toString().length() != 10) {
            showSnackBar("Please enter customer mobile number", mainLayout);
            return false;
        } else if (!txnType.getSelectedItem().toString().equals("BALANCE ENQUIRY")) {
            if (TextUtils.isEmpty(amount.getText().toString())) {
                showSnackBar("Please enter Amount", mainLayout);
                return false;
            } else if (Double.parseDouble(amount.getText().toString()) < 1) {
                showSnackBar("Amount should be greater than 0", mainLayout);
                return false;
            }
        }

        // For SALE this check also changes state: on success UserMob takes the value of UserNo.
        if (txnType.getSelectedItem().toString().equals("SALE")) {
            // UserNo holds "-1" until getRennetixCredentials has read it, so a SALE cannot start
            // before the credentials arrive.
            if (UserNo.equals("-1")) {
                showSnackBar("MPOS user number not found!", mainLayout);
                return false;
            } else
                UserMob = UserNo;
        }

        return true;
    }


    /**
     * Builds the permission list for the running API level. Below 33 it asks for the storage read
     * and write permissions, and from 33 on it asks for READ_MEDIA_IMAGES instead. If any
     * permission is missing, the whole list is requested; if all are already granted, the pay
     * button is shown at once.
     */
    private void callForPermission() {

        permissionArrayList.add(READ_PHONE_STATE);
        permissionArrayList.add(INTERNET);
        permissionArrayList.add(ACCESS_COARSE_LOCATION);
        permissionArrayList.add(ACCESS_FINE_LOCATION);
        permissionArrayList.add(ACCESS_NETWORK_STATE);
        permissionArrayList.add(BLUETOOTH);
        permissionArrayList.add(BLUETOOTH_ADMIN);

        if (Build.VERSION.SDK_INT < 33) {
            permissionArrayList.add(WRITE_EXTERNAL_STORAGE);
            permissionArrayList.add(READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= 33) {
            permissionArrayList.add(READ_MEDIA_IMAGES);
        }

        String[] permissionArray = new String[permissionArrayList.size()];
        permissionArray = permissionArrayList.toArray(permissionArray);

        boolean permissionGranted = true;

        // Stops at the first permission that is not granted, since one missing permission is
        // enough to request the whole list.
        for (String permission : permissionArrayList) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                permissionGranted = false;
                break;
            }
        }

        if (!permissionGranted) {
            // Permission is not granted, request it
            requestPermissions(permissionArray, REQUEST_CODE_PERMISSION);
        } else {
            // Permission is already granted
            paymentNow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * grantResults is not read. Every permission in permissionArrayList is checked again, so the
     * pay button appears only when all of them are granted. After a denial only a toast is shown
     * and the button stays as it was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("Req Code for permission", "" + requestCode);

        if (requestCode == REQUEST_CODE_PERMISSION) {
            boolean permissionGranted = true;

            for (String permission : permissionArrayList) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted
                    permissionGranted = false;
                    break;
                }
            }
            if (permissionGranted) {
                // Permission has been granted, perform the desired operation here
                Toast.makeText(this, "Permissions granted!!!", Toast.LENGTH_LONG).show();

                paymentNow.setVisibility(View.VISIBLE);
            } else {
                // Permission denied, handle it accordingly
                Toast.makeText(this, "Permission not granted!!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the credentials off the main thread. doInBackground stores the reply or the
     * exception text in the task's result field and returns null, so onPostExecute reads that
     * field rather than its argument. A reply such as "100{...}" has its 3-character prefix
     * stripped and the rest parsed as JSON with UserMob, UserNo and PIN.
     */
    private void getRennetixCredentials() {
        new Handler().post(() -> {
            try {
                String methodName = "getRennetixCredentials";

                new AsyncTask<String, Integer, String>() {

                    String result = "";

                    protected void onPreExecute() {
                        loadingDialog.show();
                        super.onPreExecute();
                    }

                    ;

                    protected String doInBackground(String... strings) {
                        try {
                            WebServices webServices = new WebServices(RennetixActivity.this);
                            result = webServices.GetRennetixCredentials(appManager.getUserKey(), appManager.getTPin());
                        } catch (Exception e) {
                            result = e.toString();
                        }

                        return null;
                    }

                    ;

                    protected void onPostExecute(String s) {

                        loadingDialog.dismiss();
                        // The success response carries the credentials, so it is not written to the log
                        Log.e(TAG, "Result from " + methodName + " : " + (result.startsWith("100") ? "<credentials>" : result));

                        // The "Error" and "COMMERROR" prefixes are replaced with readable messages
                        // before the dialog below shows them.
                        if (result.startsWith("Error")) {
                            result = "Response not received! Please try again later.";
                        }
                        if (result.startsWith("COMMERROR")) {
                            result = getString(R.string.unable_to_connect);
                        }
                        if (result.startsWith("100")) {
                            result = result.substring(3);
                            try {
                                JSONObject jsonRes = new JSONObject(result);
                                UserMob = jsonRes.getString("UserMob");
                                UserNo = jsonRes.getString("UserNo");
                                Pin = jsonRes.getString("PIN");

                                // The early return skips the failure dialog, so the permission
                                // check starts only after the three fields are set.
                                callForPermission();
                                return;
                            } catch (Exception e) {
                                // A missing key or malformed JSON falls through to the dialog with
                                // this message.
                                result = "Unable to read response! Please try again later.";
                            }
                        }

                        BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                        bingoStatusDialog.setTitle("Information");
                        bingoStatusDialog.setMessage(result);
                        // The dialog cannot be cancelled, and OK closes the screen, so no payment
                        // can start without credentials.
                        bingoStatusDialog.setPositive("OK", view -> finish());
                        bingoStatusDialog.setCancelable(false);
                        bingoStatusDialog.show(getSupportFragmentManager(), null);

                        super.onPostExecute(s);
                    }
                }.execute();
            } catch (Exception e) {
                Log.e(TAG, "error from " + "getRennetixCredentials" + " : " + e.toString());
            }
        });
    }

    /**
     * Registers TransCode and RequestJSON with the server before the card reader is used. Only a
     * reply of exactly "1" goes on to callRennetixSDK with the values captured from the click
     * handler. Any other reply, including the already-raised message, opens a dialog that closes
     * the screen.
     */
    private void insertRequest(String TransType, String CustMob, String invoiceDate, String CashBackAmount, String Amount) {
        new Handler().post(() -> {
            try {
                String methodName = "insertRequest";

                new AsyncTask<String, Integer, String>() {

                    String result = "";

                    protected void onPreExecute() {
                        loadingDialog.show();
                        super.onPreExecute();
                    }

                    ;

                    protected String doInBackground(String... strings) {
                        // A press made while an earlier request is still unresolved gets this
                        // message and sends nothing to the server.
                        if (noOfClicks != 0) {
                            result = "Request already raised. Please check in txn log.";
                            return result;
                        }
                        noOfClicks++;
                        try {
                            WebServices webServices = new WebServices(RennetixActivity.this);
                            result = webServices.RennetixRequest1(appManager.getUserKey(), appManager.getTPin(), TransCode, RequestJSON);
                        } catch (Exception e) {
                            result = e.toString();
                        }

                        return null;
                    }

                    ;

                    protected void onPostExecute(String s) {

                        loadingDialog.dismiss();
                        Log.e(TAG, "Result from " + methodName + " : " + result);

                        if (result.startsWith("Error")) {
                            result = "Response not received! Please try again later.";
                        }
                        if (result.startsWith("COMMERROR")) {
                            result = getString(R.string.unable_to_connect);
                        }

                        if (result.equals("1")) {
                            callRennetixSDK(TransType, CustMob, invoiceDate, CashBackAmount, Amount);
                        } else {
                            BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                            bingoStatusDialog.setTitle("Information");
                            bingoStatusDialog.setMessage(result);
                            bingoStatusDialog.setPositive("OK", view -> finish());
                            bingoStatusDialog.setCancelable(false);
                            bingoStatusDialog.show(getSupportFragmentManager(), null);
                        }

                        super.onPostExecute(s);
                    }
                }.execute();
            } catch (Exception e) {
                Log.e(TAG, "error from " + "getRennetixCredentials" + " : " + e.toString());
            }
        });
    }

    /**
     * Drives the SDK in the order its steps need: initialise with the credentials, set up the UI
     * and signature view, set the per-transaction fields, then process. frameContainer is shown
     * because it hosts the signature view. The loading dialog stays up until onResult dismisses
     * it.
     */
    private void callRennetixSDK(String transType, String custMob, String invoiceDate, String cashBackAmount, String amount) {

        frameContainer.setVisibility(View.VISIBLE);
        loadingDialog.show();

        /*
         Entry point of the Rennetix SDK
        */
        MosCallback mosCallback = new MosCallback(RennetixActivity.this);

        /*
         Important method to start initialise before making any transaction call
        */
        mosCallback.initialise(UserMob, Pin, this);

        mosCallback.setInternalUi(this, false);

        /*
         signature view and name if transaction need to be processed with signature
        */
        mosCallback.initializeSignatureView(frameContainer, String.valueOf(getColor(R.color.colorPrimary_redy)), String.valueOf(getColor(R.color.colorAccent_redy)));

        /*
         To set all the necessary fields in the sdk needs to be called separately for each transaction
        */
        mosCallback.initialiseFields(transType, custMob, getString(R.string.rennetix_app_key), false, "", "merchantRef1", "bluetooth", invoiceDate, cashBackAmount);

        /*
         To process the transaction; TransCode is passed as the unique transaction code, only after initialisation
        */
        String transactionCode = TransCode;
        // TransCode fills both id arguments, the second amount is fixed at 0, and the currency is
        // INR. An empty amount string becomes 0 before parsing.
        mosCallback.processTransaction(transactionCode, transactionCode, Double.parseDouble(amount.isEmpty() ? "0" : amount), Double.parseDouble("0"), appManager.getUserID(), Currency.INR);
    }

    /**
     * A null result only clears the command text; it is not reported to the server, and noOfClicks
     * stays at 1. A non-null result is shown on screen and sent to insertTxn, with its boolean
     * outcome passed as the text "true" or "false".
     */
    @Override
    public void onResult(ResultData resultData) {
        loadingDialog.dismiss();
        if (resultData == null) {
            cmdTextView.setText("");
        } else {
            runOnUiThread(() -> {
                try {

                    cmdTextView.setText("Result: " + resultData.getResult() + "\nReason code: " + resultData.getReasonCode() + "\nReason: " + resultData.getReason() + "\nTranaction Id: " + resultData.getTransactionId() + "\nTransactin amount: " + resultData.getAmount());

                    // The service type is read from the spinner when the result arrives, not from
                    // the value captured at the press.
                    insertTxn(resultData.getAmount(), txnType.getSelectedItem().toString(), resultData.getTransactionData(), new Boolean(resultData.getResult()).toString(), resultData.getReason(), resultData.getReasonCode(), resultData.getTransactionId());

                } catch (Exception e) {
                    // Any failure while showing or reporting the result is shown as a toast, and
                    // insertTxn may then not run.
                    Toast.makeText(RennetixActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Shows each SDK prompt as it comes. runOnUiThread lets the SDK call this from any thread.
     */
    @Override
    public void onCommand(String command) {
        runOnUiThread(() -> {
            cmdTextView.setText(command);
        });
    }

    /**
     * Reports the SDK outcome together with TransCode and RequestJSON, so the server can match it
     * to the entry made by insertRequest. The reply is checked for known error texts first, and
     * anything else is parsed as a MATMResponseClass status.
     */
    private void insertTxn(String amount, String serviceType, String responseJSON, String result_qpos, String reason, String reasonCode, String transactionID) {
        try {
            String methodName = "insertTxn";

            new AsyncTask<String, Integer, String>() {

                String result = "";

                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                ;

                protected String doInBackground(String... strings) {
                    try {
                        WebServices webServices = new WebServices(RennetixActivity.this);
                        result = webServices.RennetixResponseNew(appManager.getUserKey(), appManager.getTPin(), amount, serviceType,
                                responseJSON, result_qpos, reason, reasonCode, transactionID, TransCode, RequestJSON);
                    } catch (Exception e) {
                        result = e.toString();
                    }

                    return null;
                }

                ;

                protected void onPostExecute(String s) {
                    // Reset before the reply is checked, so a new request is allowed whatever the
                    // server answered.
                    noOfClicks = 0;
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from " + methodName + " : " + result);

                    // A connection error leaves the outcome unknown on the server side, so the
                    // user is told to check the log, and OK closes the screen.
                    if (result.startsWith("Error")) {
                        BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                        bingoStatusDialog.setTitle("Information");
                        bingoStatusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                        bingoStatusDialog.setPositive("OK", view -> finish());
                        bingoStatusDialog.setCancelable(false);
                        bingoStatusDialog.show(getSupportFragmentManager(), null);
                        return;
                    }
                    // Invalid TPin and Invalid Input only show a snackbar and keep the screen
                    // open.
                    if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    }
                    if (result.startsWith("COMMERROR")) {
                        result = getString(R.string.unable_to_connect);
                        showSnackBar(result, mainLayout);
                        return;
                    }
                    if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);
                        return;
                    }

                    try {
                        // A reply that is not this JSON, or that has no status, ends in the catch
                        // below with a snackbar.
                        MATMResponseClass matmrc = new Gson().fromJson(result, MATMResponseClass.class);
                        if (matmrc.status.equals("SUCCESS")) {

                            // Only SUCCESS triggers the balance refresh broadcast, and the spoken
                            // message is added only for CASH WITHDRAWAL.
                            broadcastMainActivity();

                            if (txnType.getSelectedItem().toString().equals("CASH WITHDRAWAL"))
                                myTextToSpeech.Speech("Bingo!! Rs. " + amount + " has been added to your trading balance.");
                        }
                        BingoMicroAtmStatusDialog bingo = new BingoMicroAtmStatusDialog();
                        bingo.setTitle(matmrc.status);
                        bingo.setMobile(matmrc.customerMobile);
                        bingo.setTxnType(matmrc.txnType);
                        bingo.setAmount(matmrc.txnAmount);
                        bingo.setAvailableBalance(matmrc.availableBalance);
                        bingo.setBankRrn(matmrc.bankRrn);
                        bingo.setMessage(matmrc.message);
                        bingo.setBankName(matmrc.bankName);
                        bingo.setCardNumber(matmrc.cardNumber);
                        bingo.setCardType(matmrc.cardType);
                        bingo.setCardHolderName(matmrc.cardHolderName);
                        bingo.setCancelable(false);
                        // SUCCESS closes the screen and PENDING opens the pending log. Any other
                        // status just dismisses the dialog and leaves the screen open.
                        bingo.setPositive("OK", view -> {
                            bingo.dismiss();
                            if (matmrc.status.equals("SUCCESS")) {
                                finish();
                            } else if (matmrc.status.equals("PENDING")) {
                                openPendingTxnLog();
                            }
                        });
                        bingo.show(getSupportFragmentManager(), null);
                    } catch (Exception e) {
                        showSnackBar("Unable to read response from server.", mainLayout);
                    }

                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from " + "GetTransactionsLastFifty" + " : " + e.toString());
        }
    }

    /**
     * Broadcasts the refreshBalance flag on the action taken from
     * RetailerMainActivity.BroadCastAction, so that a receiver registered for that action can
     * update its balance.
     */
    private void broadcastMainActivity() {
        Intent intent1 = new Intent(new RetailerMainActivity().BroadCastAction);
        intent1.putExtra("flag", "refreshBalance");
        sendBroadcast(intent1);
    }

}
