/*
 * Lets the user pick one date, which defaults to today, then fetches the held-wallet transactions
 * for that date, lists them and shows a summary dialog. onCreate connects the date field to
 * openDatePicker and the search button to showTransactionLog. showTransactionLog checks the
 * network and the date before getTransactions makes the background call. A reply starting with
 * "100" goes to getDataFromJSON, which rebuilds transactionDetailsArrayList along with the success
 * count and amount that showTxnDetails reports. The adapter reads the same list field. The chosen
 * date travels as day/month/year text in startDateString, where "0" means no date.
 */
package com.cytezo.paybingo.Retailer.Rennetix;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists held-wallet Rennetix transactions for one chosen date and summarises how many succeeded
 * and how much is to be settled.
 */
public class RennetixWalletListActivity extends MyAppCompatActivity {

    private TextView startDate;
    private LinearLayout searchButton;
    private ListView logListView;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private HoldWalletAdapter adpater;
    private LinearLayout mainLayout;
    private ArrayList<HoldWalletTxn> transactionDetailsArrayList;
    private ConstraintLayout noLog;
    private TextView textMsg;
    /**
     * "0" marks that no date has been set. openDatePicker and showTransactionLog both test for it,
     * and the post in onCreate replaces it with today's date.
     */
    private String startDateString = "0";
    private String TAG = "RennetixWalletListActivity ";
    /**
     * getDataFromJSON resets this count and the two amounts below before each rebuild, so they
     * always describe the latest successful parse.
     */
    private int noOfSuccessTxn = 0;
    private float succesAmount = 0;
    private float voidAmount = 0;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_rennetix_wallet_list;

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        startDate = findViewById(R.id.startDate);
        searchButton = findViewById(R.id.searchButton);
        logListView = findViewById(R.id.logListView);
        noLog = findViewById(R.id.no_log);
        textMsg = findViewById(R.id.text_msg);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        logListView = findViewById(R.id.logListView);
        mainLayout = findViewById(R.id.mainLayout);
        // The list is assigned before setAdapter because the ListView calls getCount, which reads
        // transactionDetailsArrayList.
        adpater = new HoldWalletAdapter(this);
        transactionDetailsArrayList = new ArrayList<>();
        logListView.setAdapter(adpater);
        startDate.setOnClickListener(view -> openDatePicker("startDate"));
        searchButton.setOnClickListener(view -> {
            showTransactionLog();
        });

        // Runs after onCreate returns. Until then startDateString is still "0", so a search at
        // that point would ask the user to choose a date.
        new Handler().post(() -> {
            startDateString = appManager.getDate(appManager.getCurrentMilli());
            startDate.setText(startDateString);
        });
    }

    /**
     * Opens the picker on the current date. When a date is already stored, the picker starts there
     * instead. Only "startDate" changes anything here; any other value leaves the field untouched.
     */
    private void openDatePicker(final String whichDate) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH); // Note: zero based!
        int day = now.get(Calendar.DAY_OF_MONTH);
        String inputDate = "0";
        if (whichDate.equals("startDate")) {
            inputDate = startDateString;
        }
        if (!inputDate.equals("0")) {
            String[] dates = inputDate.split("/");
            day = Integer.parseInt(dates[0]);
            // The stored text uses a 1-based month, while Calendar and the picker are zero-based,
            // so a middle part of "04" becomes month 3.
            month = Integer.parseInt(dates[1]) - 1;
            year = Integer.parseInt(dates[2]);
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int month, int day) {
                if (whichDate.equals("startDate")) {
                    startDateString = makeDate(day, month, year);
                    startDate.setText(startDateString);

                }
            }
        }, year, month, day);

        // Prevents choosing any day after today.
        datePickerDialog.setMaxDate(now);
        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Converts the picker's zero-based month back to 1-based and pads each part to two digits. For
     * example, day 9 and month 3 become "09/04/". A four-digit year is unchanged by the padding.
     */
    private String makeDate(int day, int month, int year) {
        return String.format("%02d", day) + "/" + String.format("%02d", (month + 1)) + "/" + String.format("%02d", (year));
    }

    /**
     * The network check comes before the date check, so with no connection the user sees only the
     * no-internet message.
     */
    private void showTransactionLog() {
        hideSoftKeyBoard();
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        } else if (startDateString.equals("0")) {
            showSnackBar("Please choose start date!", mainLayout);
        }  else {
            getTransactions();
        }

    }

    private void getTransactions() {
        try {
            // doInBackground stores the reply in the result field and returns null. onPostExecute
            // therefore reads that field and ignores its parameter s.
            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        result = new WebServices(RennetixWalletListActivity.this).getRennetixVoidTxn(appManager.getUserKey(), appManager.getTPin(), startDateString);
                    } catch (Exception e) {
                        // A failed call leaves the exception text as the result, which is shown by
                        // the final else branch unless it happens to match an earlier check.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactions : " + result);
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("100")) {
                        textMsg.setText(result);
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);
                        String jsonString = result.substring(3);
                        getDataFromJSON(jsonString);
                    } else if (result.equals("NODATA")) {
                        textMsg.setText("No any transaction available.");
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                    } else {
                        showSnackBar(result, mainLayout);
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    /**
     * A reply of exactly "100" leaves an empty string, which shows the empty state and keeps the
     * previous list. Otherwise a new list replaces the field, and the adapter sees it because it
     * reads the field on each call. For statuses SUCCESS 100.5, VOID 20 and SUCCESS 30, the result
     * is noOfSuccessTxn 2, succesAmount 130.5 and voidAmount 20.
     */
    private void getDataFromJSON(String jsonString) {
        try {
            if (jsonString.equals("")) {
                textMsg.setText("No any transaction available.");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
            } else {
                noOfSuccessTxn = 0;
                succesAmount = 0;
                voidAmount = 0;
                transactionDetailsArrayList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HoldWalletTxn tr = new Gson().fromJson(jsonObject.toString(), HoldWalletTxn.class);
                    transactionDetailsArrayList.add(tr);
                    // A null Status, or an Amount that Float.parseFloat rejects, throws here. The
                    // catch below then runs with a partly built list and partly summed totals.
                    if (tr.getStatus().equals("SUCCESS")) {
                        noOfSuccessTxn++;
                        succesAmount = succesAmount + Float.parseFloat(tr.getAmount());
                    }
                    if (tr.getStatus().equals("VOID")) {
                        voidAmount = voidAmount + Float.parseFloat(tr.getAmount());
                    }
                }
                adpater.notifyDataSetChanged();
                // Posting lets the current main-thread work, including the list refresh, finish
                // before the summary dialog opens.
                new Handler().post(() -> showTxnDetails());
            }

        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
            // Refreshes the adapter so it matches whatever the list holds after the failure, which
            // may be empty or partial.
            adpater.notifyDataSetChanged();
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }

    }

    /**
     * Shows a snackbar that stays until the user taps OK. The OK action closes it and opens the
     * same summary dialog as a successful fetch.
     */
    public void showSnackBarWithOk() {
        final Snackbar snackbar = Snackbar.make(mainLayout, "Know your transaction details", Snackbar.LENGTH_INDEFINITE);
        View view1 = snackbar.getView();
        TextView textView = view1.findViewById(R.id.snackbar_text);
        textView.setTextColor(appManager.getAttrColor(R.attr.title_font_color));
        view1.setBackgroundColor(appManager.getAttrColor(R.attr.pattern_bg_color));
        snackbar.setAction("OK", view -> {
            snackbar.dismiss();
            showTxnDetails();
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.purple_button_color));
        snackbar.show();
    }

    private void showTxnDetails() {
        String totalTxn = "Total Txn: " + transactionDetailsArrayList.size();
        String successTxn = "\nNo of Success Txn: " + noOfSuccessTxn;
        // Any status other than SUCCESS is counted here, so 5 rows with 3 successes report 2. By
        // contrast, voidAmount sums only rows whose status is exactly "VOID".
        String voidTxn = "\nNo of Void Txn: " + (transactionDetailsArrayList.size() - noOfSuccessTxn);
        // The float is appended as text, so a total of 130.5 prints as "130.5" with no rounding.
        String settleAmount = "\nAmount to be settle: " + succesAmount;

        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle("Information");
        bingoAlertDialog.setMessage(totalTxn + successTxn + voidTxn + settleAmount);
        bingoAlertDialog.setPositive("OK", view -> bingoAlertDialog.dismiss());
        bingoAlertDialog.setCancelable(false);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Gson sets these fields by matching JSON keys to field names. The adapter reads ApiResponse
     * directly, and everything else is read through the getters.
     */
    private class HoldWalletTxn {
        private String SrNo;
        private String UserKey;
        private String TransID;
        private String TransCode;
        private String Amount;
        private String CustMobile;
        private String Status;
        private String TimeStamp;
        private String IsGiven;
        private String Given;
        private String VoidResponse;
        private String VoidTimeStamp;
        private String ApiResponse;

        public String getAmount() {
            return Amount;
        }

        public String getCustMobile() {
            return CustMobile;
        }

        public String getGiven() {
            return Given;
        }

        public String getIsGiven() {
            return IsGiven;
        }

        public String getSrNo() {
            return SrNo;
        }

        public String getStatus() {
            return Status;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getTransCode() {
            return TransCode;
        }

        public String getTransID() {
            return TransID;
        }

        public String getUserKey() {
            return UserKey;
        }

        public String getApiResponse() {
            return ApiResponse;
        }

        public String getVoidResponse() {
            return VoidResponse;
        }

        public String getVoidTimeStamp() {
            return VoidTimeStamp;
        }

        public void setAmount(String newValue) {
            Amount = newValue;
        }

        public void setCustMobile(String newValue) {
            CustMobile = newValue;
        }

        public void setGiven(String newValue) {
            Given = newValue;
        }

        public void setIsGiven(String newValue) {
            IsGiven = newValue;
        }

        public void setSrNo(String newValue) {
            SrNo = newValue;
        }

        public void setStatus(String newValue) {
            Status = newValue;
        }

        public void setTimeStamp(String newValue) {
            TimeStamp = newValue;
        }

        public void setTransCode(String newValue) {
            TransCode = newValue;
        }

        public void setTransID(String newValue) {
            TransID = newValue;
        }

        public void setUserKey(String newValue) {
            UserKey = newValue;
        }

        public void setApiResponse(String newValue) {
            ApiResponse = newValue;
        }

        public void setVoidResponse(String newValue) {
            VoidResponse = newValue;
        }

        public void setVoidTimeStamp(String newValue) {
            VoidTimeStamp = newValue;
        }
    }

    /**
     * Draws one row per entry in transactionDetailsArrayList. It reads the field on every call, so
     * it follows each list that getDataFromJSON swaps in.
     */
    public class HoldWalletAdapter extends BaseAdapter {
        private String TAG = "HistoryAdapter";
        private Context context;
        LayoutInflater inflater;
        TextView translog_time, amount, transactionType, cardType, referenceNumber, holderName, transaction_status, settlement_status;

        public HoldWalletAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return transactionDetailsArrayList.size();
        }

        @Override
        public Object getItem(int pos) {
            return transactionDetailsArrayList.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            try {
                final HoldWalletTxn transactionDetails = transactionDetailsArrayList.get(i);
                if (view == null) {
                    view = inflater.inflate(R.layout.history_list_item_layout, null);
                }
                translog_time = view.findViewById(R.id.translog_time);
                amount = view.findViewById(R.id.amount);
                transactionType = view.findViewById(R.id.transactionType);
                cardType = view.findViewById(R.id.cardType);
                referenceNumber = view.findViewById(R.id.referenceNumber);
                holderName = view.findViewById(R.id.holderName);
                transaction_status = view.findViewById(R.id.transaction_status);
                settlement_status = view.findViewById(R.id.settlement_status);

                // ApiResponse must be JSON text containing transactionType, cardType, cardNumber
                // and cardHolderName. A missing key throws and sends control to the catch.
                final JSONObject jsonObject = new JSONObject(transactionDetails.ApiResponse);
                translog_time.setText(transactionDetails.getTimeStamp());
                amount.setText(context.getResources().getText(R.string.Rs) + " " + transactionDetails.getAmount());
                // The raw transactionType string is passed to HistoryAdapter.getTransactionsType,
                // and the text it returns is shown.
                transactionType.setText(HistoryAdapter.getTransactionsType(jsonObject.getString("transactionType")));
                cardType.setText(jsonObject.getString("cardType") + " (" + jsonObject.getString("cardNumber") + ")");
                referenceNumber.setText(transactionDetails.getTransCode());
                holderName.setText(jsonObject.getString("cardHolderName"));
                transaction_status.setText(transactionDetails.getStatus());
                if (transactionDetails.getStatus().equals("SUCCESS")) {
                    transaction_status.setBackgroundColor(context.getResources().getColor(R.color.colorAccent_green));
                    settlement_status.setVisibility(View.VISIBLE);
                    // A null IsGiven or "0" shows NOT-GIVEN in red. Any other value shows GIVEN in
                    // green.
                    if (transactionDetails.getIsGiven() == null || transactionDetails.getIsGiven().equals("0")) {
                        settlement_status.setBackgroundColor(context.getResources().getColor(R.color.red));
                        settlement_status.setText("NOT-GIVEN");
                    } else {
                        settlement_status.setBackgroundColor(context.getResources().getColor(R.color.colorAccent_green));
                        settlement_status.setText("GIVEN");
                    }
                } else {
                    // Rows that are not SUCCESS get a neutral status colour and no settlement
                    // badge.
                    transaction_status.setBackgroundColor(context.getResources().getColor(R.color.blur_font_color));
                    settlement_status.setVisibility(View.GONE);
                }
                return view;
            } catch (Exception e) {
                Log.e(TAG, " Error while HistoryAdapter (getView) : " + e.toString());
                // The catch still returns a view, reusing the recycled one or inflating a new row,
                // so the ListView never receives null.
                return view != null ? view : inflater.inflate(R.layout.history_list_item_layout, null);
            }
        }

    }
}
