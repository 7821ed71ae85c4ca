/*
 * Shows the retailer's refund records for a chosen date range and pages through them fifty at a
 * time. Both date fields start at today and can be changed through a date picker capped at today.
 * The search button fetches the first page on a background task. Each successful reply has its
 * "100" prefix stripped, and its JSON array is parsed into TransactionDetails rows in a list
 * shared with the list adapter. When a page holds exactly fifty rows a "Load More..." footer
 * appears, and tapping it requests the next page keyed by the last row's SNo, appending to the
 * same list.
 */
package com.cytezo.paybingo.Retailer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.TransLogAdpater;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.TransactionDetails;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRefundsActivity extends MyAppCompatActivity {
    private AppManager appManager;
    private String TAG = "MyRefundsActivity ";
    private TextView startDate, endDate;
    /**
     * Holds the start date as shown in its text view; "0" marks it as not chosen, and both the
     * search button and the date picker test for that value.
     */
    private String startDateString = "0";
    private String endDateString = "0";
    private LinearLayout searchButton;
    private ListView logListView;
    private ConstraintLayout noLog;
    private TextView textMsg;
    private LoadingDialog loadingDialog;
    /**
     * Rows handed to the adapter. A new search replaces it with an empty list, and every parsed
     * page, including load-more pages, is appended to it.
     */
    private ArrayList<TransactionDetails> transactionDetailsArrayList;
    private TransLogAdpater adpater;
    private LinearLayout mainLayout;
    /**
     * Footer button built in code rather than the layout; it is attached to the list only while
     * the latest page held exactly fifty rows.
     */
    private Button btnLoadExtra;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_my_refunds;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(MyRefundsActivity.this);
        startDate = (TextView) findViewById(R.id.startDate);
        endDate = (TextView) findViewById(R.id.endDate);
        searchButton = (LinearLayout) findViewById(R.id.searchButton);
        logListView = (ListView) findViewById(R.id.logListView);
        noLog = (ConstraintLayout) findViewById(R.id.no_log);
        textMsg = (TextView) findViewById(R.id.text_msg);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        logListView = (ListView) findViewById(R.id.logListView);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        transactionDetailsArrayList = new ArrayList<>();
        adpater = new TransLogAdpater(this, transactionDetailsArrayList, mainLayout);
        logListView.setAdapter(adpater);


        startDate.setOnClickListener(view -> openDatePicker("startDate"));

        endDate.setOnClickListener(view -> openDatePicker("endDate"));

        // Both dates must be set before a request is made. The two dates are not compared with
        // each other, so a start after the end is passed on as it is.
        searchButton.setOnClickListener(view -> {
            hideSoftKeyBoard();
            if (startDateString.equals("0")) {
                showSnackBar("Please choose start date!", mainLayout);
            } else if (endDateString.equals("0")) {
                showSnackBar("Please choose end date!", mainLayout);
            } else {
                // A fresh list is used so rows from an earlier search are not kept when the new
                // results are appended.
                transactionDetailsArrayList = new ArrayList<>();

                showTransactionLog();
            }
        });

        btnLoadExtra = new Button(MyRefundsActivity.this);
        btnLoadExtra.setText("Load More...");
        btnLoadExtra.setTextColor(getResources().getColor(android.R.color.white));
        btnLoadExtra.setBackgroundColor(appManager.getAttrColor(android.R.attr.colorPrimary));

        // The preset is posted rather than run inline, so it happens on the main thread after
        // onCreate returns. Both fields get the same AppManager.getDate string, which
        // openDatePicker later splits on "/" as day/month/year.
        Handler handler = new Handler();
        // Preset both dates to today
        handler.post(() -> {
            startDateString = appManager.getDate(appManager.getCurrentMilli());
            startDate.setText(startDateString);
            endDateString = appManager.getDate(appManager.getCurrentMilli());
            endDate.setText(endDateString);
        });

    }

    /**
     * Opens a date picker for the field named by whichDate; "startDate" picks the start field and
     * any other value the end field. It starts on the field's current value when one is set,
     * otherwise on today, and writes the picked date back to both the string field and its text
     * view.
     */
    private void openDatePicker(final String whichDate) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String dateString;
        if (whichDate.equals("startDate")) {
            dateString = startDateString;
        } else {
            dateString = endDateString;
        }

        // A stored value such as "05/01/..." splits into day 5 and month text "01", and the month
        // becomes 0 because the picker counts months from zero. A string without three "/" parts
        // would throw here.
        if (!dateString.equals("0")) {
            String[] bits = dateString.split("/");

            day = Integer.parseInt(bits[0]);
            String monthString= bits[1];
            month = Integer.parseInt(monthString) - 1;
            year = Integer.parseInt(bits[2]);

        }

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int yearPicker, int month, int day) {
                        if (whichDate.equals("startDate")) {
                            startDateString = makeDate(day, month, yearPicker);
                            startDate.setText(startDateString);
                        } else {
                            endDateString = makeDate(day, month, yearPicker);
                            endDate.setText(endDateString);
                        }
                    }
                },
                year, month, day
        );

        // calendar still holds the current time, so no day after today can be picked.
        dpd.setMaxDate(calendar);
        dpd.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Formats picker values as day/month/year with two-digit padding. The month arrives
     * zero-based, so day 5 with month 0 gives "05/01/" followed by the year, which %02d leaves
     * unchanged when it already has four digits.
     */
    private String makeDate(int day, int month, int year) {

        return String.format("%02d", day) + "/" + String.format("%02d", (month + 1)) + "/" + String.format("%02d", (year));
    }

    /**
     * Checks connectivity first, so no background task or loading dialog starts while offline.
     */
    private void showTransactionLog() {

        if (appManager.isNetworkAvailable()) {
            getTransactions();

        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    /**
     * Fetches the first page of refunds for the chosen dates. The reply is kept in the task's
     * result field rather than returned from doInBackground, and onPostExecute reads that field on
     * the main thread.
     */
    private void getTransactions() {
        try {
            AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {

                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    try {
                        WebServices service = new WebServices(MyRefundsActivity.this);
                        // The first page passes String.valueOf(Integer.MAX_VALUE), "2147483647",
                        // in the slot where getMoreTransactions passes the last SNo already shown.
                        result = service.MyRefunds(appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString, String.valueOf(Integer.MAX_VALUE));

                    } catch (Exception e) {
                        // A thrown exception becomes its text, which then runs through the checks
                        // in onPostExecute. Unless it matches one of the known prefixes, it is
                        // shown in a snackbar.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {

                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactions : " + result);

                    // Replies are matched in order: known error texts first, then NOTRANSACTION,
                    // then a "100" prefix for data; anything else is shown as it is.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("NOTRANSACTION")) {
                        textMsg.setText("No any transaction available.");
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                    } else {
                        textMsg.setText("");
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);
                        // A reply like "100[{...}]" is cut to "[{...}]" before parsing. The list
                        // is made visible first, so an empty payload can switch it back to the
                        // no-log view.
                        if (result.startsWith("100")) {
                            result = result.substring(3);
                            getDataFromJSON(result);

                        } else {
                            showSnackBar(result, mainLayout);
                        }
                    }

                    super.onPostExecute(s);
                }
            };
            task.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }

    }

    /**
     * Parses one page of refund rows, appends them to transactionDetailsArrayList, then decides
     * whether the load-more footer is shown. Every key read with getString must be present, and
     * only BenefName is optional. A missing key throws, the outer catch logs it, and the adapter
     * is not refreshed, though rows parsed before the failure stay in the list.
     */
    private void getDataFromJSON(String result) {
        try {
            if (result.equals("")) {

                textMsg.setText("No any transaction available.");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);

            } else {
                final JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {
                    TransactionDetails transaction = new TransactionDetails();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    transaction.setSNo(jsonObject.getString("SNo"));
                    transaction.setTransID(jsonObject.getString("TransID"));
                    transaction.setTransCode(jsonObject.getString("TransCode"));
                    transaction.setCustomerNumber(jsonObject.getString("CustomerNumber"));

                    transaction.setRechargeAmount(jsonObject.getString("RechargeAmount"));
                    transaction.setMarginKey(jsonObject.getString("MarginKey"));
                    transaction.setMarginPercent(jsonObject.getString("MarginPercent"));
                    transaction.setMarginAmount(jsonObject.getString("MarginAmount"));
                    transaction.setAmountDeducted(jsonObject.getString("AmountDeducted"));
                    transaction.setUserKey(jsonObject.getString("UserKey"));
                    transaction.setUserMob(jsonObject.getString("UserMob"));

                    transaction.setUserID(jsonObject.getString("UserID"));
                    transaction.setUserBalBefore(jsonObject.getString("UserBalBefore"));
                    transaction.setUserBalAfter(jsonObject.getString("UserBalAfter"));
                    transaction.setProdKey(jsonObject.getString("ProdKey"));
                    transaction.setOurProdCode(jsonObject.getString("OurProdCode"));
                    transaction.setRechargeSource(jsonObject.getString("RechargeSource"));
                    transaction.setProdCodeSend(jsonObject.getString("ProdCodeSend"));

                    transaction.setAPIResponse(jsonObject.getString("APIResponse"));
                    transaction.setOurResponse(jsonObject.getString("OurResponse"));
                    transaction.setTimeStamp(jsonObject.getString("TimeStamp"));
                    transaction.setStatus(jsonObject.getString("Status"));
                    transaction.setComingFrom(jsonObject.getString("ComingFrom"));
                    transaction.setSMSKey(jsonObject.getString("SMSKey"));
                    transaction.setProdName(jsonObject.getString("ProdName"));
                    transaction.setOperatorID(jsonObject.getString("OperatorID"));
                    transaction.setNewStatus(jsonObject.getString("NewStatus"));
                    transaction.setRefundTime(jsonObject.getString("RefundTime"));

                    // Defaults, so rows whose response lacks remitter details still carry non-null
                    // values.
                    transaction.setRemitterNumber("");
                    transaction.setBankName("");

                    if (jsonObject.has("BenefName")) {
                        transaction.setBenefName(jsonObject.getString("BenefName"));
                    }
                    // For EZY rows the API response is a "~"-separated record. Field 2 is taken as
                    // the remitter number and field 10 as the bank name, so at least eleven fields
                    // are needed. A shorter record throws into the empty catch below and leaves
                    // the defaults.
                    if (transaction.getRechargeSource().equals("EZY")) {
                        String s = transaction.getAPIResponse();
                        try {

                            String s1[] = s.split("~");
                            transaction.setRemitterNumber(s1[2]);
                            transaction.setBankName(s1[10]);
                        } catch (Exception e) {
                            // Response without remitter details; keep the empty values
                        }
                    }
                    transactionDetailsArrayList.add(transaction);
                }
                // Exactly fifty rows is taken to mean more may follow. For example, 50 rows show
                // the footer, while a page of 37 rows removes it.
                if (jsonArray.length() == 50) {
                    btnLoadExtra.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Removing the footer first keeps it from being tapped again while the
                            // next page loads.
                            logListView.removeFooterView(btnLoadExtra);
                            String lastSrNo;
                            try {
                                // The cursor for the next request is the SNo of this page's last
                                // row, read through the captured final jsonArray.
                                lastSrNo = jsonArray.getJSONObject(jsonArray.length() - 1).getString("SNo");

                            } catch (Exception e) {
                                // If that read fails, the cursor becomes an "Error ..." text and
                                // is still passed to getMoreTransactions.
                                lastSrNo = "Error " + e.toString();
                                Log.e(TAG, " Error while GetDataFromJSON (loadmore) : " + e.toString());
                            }
                            getMoreTransactions(lastSrNo);
                        }
                    });
                    // Removing before adding keeps the list from holding two copies of the same
                    // footer.
                    logListView.removeFooterView(btnLoadExtra);
                    logListView.addFooterView(btnLoadExtra);
                } else {
                    logListView.removeFooterView(btnLoadExtra);

                }

                // Passes the whole accumulated list, so the adapter gets earlier pages plus this
                // one.
                adpater.notifyDataSetChanged(transactionDetailsArrayList);
            }
        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
        }
    }

    /**
     * Same request and reply handling as getTransactions, but with lastSrNo as the cursor and
     * without resetting the list or switching the no-log view. Parsed rows are appended after the
     * rows already shown.
     */
    private void getMoreTransactions(final String lastSrNo) {
        try {
            AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {

                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    try {
                        WebServices service = new WebServices(MyRefundsActivity.this);
                        result = service.MyRefunds(appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString, lastSrNo);

                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {

                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactionsLastFifty : " + result);

                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("NOTRANSACTION")) {
                        // Nothing more to load
                    } else {
                        if (result.startsWith("100")) {
                            result = result.substring(3);
                            getDataFromJSON(result);

                        } else {
                            showSnackBar(result, mainLayout);
                        }

                    }

                    super.onPostExecute(s);
                }
            };
            task.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactionsLastFifty : " + e.toString());
        }

    }

}
