/*
 * Shows refund records for a range of days picked on screen. Both dates start as today, can be
 * changed with a date picker that refuses future days, and are kept as day/month/year strings,
 * with "0" meaning not chosen. The search button checks both dates and the network, then an
 * AsyncTask asks WebServices for refunds using the user key and TPin from AppManager. The reply is
 * sorted by its text: known error texts become snackbars, a "100" prefix carries a JSON array that
 * becomes IrctcRefundDetails rows in the list, and any other text goes to the no-log panel.
 */
package com.cytezo.paybingo.Retailer.IRCTCrefund;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class IrctcRefundByDateActivity extends MyAppCompatActivity {
    private String TAG = "IrctcRefundByDateActivity ";
    private TextView startDate, endDate, textMsg;
    /**
     * "0" marks a date not yet chosen, and the search button tests for it. The posted task in
     * onCreate replaces both with today's date.
     */
    private String startDateString = "0", endDateString = "0";
    private AppManager appManager;
    private LinearLayout mainLayout, searchButton;
    private LoadingDialog loadingDialog;
    private ListView logListView;
    /**
     * Panel holding textMsg, shown in place of the list when the reply has no data to list.
     */
    private ConstraintLayout noLog;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_irctc_refund_by_date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(IrctcRefundByDateActivity.this);
        startDate = findViewById(R.id.startDate);
        endDate = findViewById(R.id.endDate);
        searchButton = findViewById(R.id.searchButton);
        logListView = findViewById(R.id.logListView);
        noLog = findViewById(R.id.no_log);
        textMsg = findViewById(R.id.text_msg);
        loadingDialog = new LoadingDialog(IrctcRefundByDateActivity.this, R.style.ThemeDialogCustom);
        logListView = findViewById(R.id.logListView);
        mainLayout = findViewById(R.id.mainLayout);

        startDate.setOnClickListener(view -> openDatePicker("startDate"));

        endDate.setOnClickListener(view -> openDatePicker("endDate"));

        // The start date is checked before the end date, so only the first missing one is
        // reported.
        searchButton.setOnClickListener(view -> {
            hideSoftKeyBoard();
            if (startDateString.equals("0")) {
                showSnackBar("Please choose start date!", mainLayout);
            } else if (endDateString.equals("0")) {
                showSnackBar("Please choose end date!", mainLayout);
            } else {
                showTransactionLog();
            }
        });

        // The post queues the default dates on the main thread to run after onCreate returns.
        // Until it runs, both strings stay "0".
        new Handler().post(() -> {
            startDateString = appManager.getDate(appManager.getCurrentMilli());
            startDate.setText(startDateString);

            endDateString = appManager.getDate(appManager.getCurrentMilli());
            endDate.setText(endDateString);
        });
    }

    /**
     * whichDate "startDate" edits the start field. Any other value edits the end field.
     */
    private void openDatePicker(String whichDate) {
        // Use the current date as the default date in the picker
        final Calendar calendar = Calendar.getInstance();
        int defaultYear = calendar.get(Calendar.YEAR);
        int defaultMonth = calendar.get(Calendar.MONTH);
        int defaultDay = calendar.get(Calendar.DAY_OF_MONTH);

        String dateString;
        if (whichDate.equals("startDate")) {
            dateString = startDateString;
        } else {
            dateString = endDateString;
        }
        // The split expects day/month/year in that order, as makeDate writes it. One is taken from
        // the month because Calendar and the picker count months from zero.
        if (!dateString.equals("0")) {
            String[] separated = dateString.split("/");
            defaultDay = Integer.parseInt(separated[0]);
            defaultMonth = Integer.parseInt(separated[1]) - 1;
            defaultYear = Integer.parseInt(separated[2]);
        }

        // The listener captures whichDate, so the picked date goes back to the same string and
        // label that opened the picker.
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                if (whichDate.equals("startDate")) {
                    startDateString = makeDate(dayOfMonth, monthOfYear, year);
                    startDate.setText(startDateString);
                } else {
                    endDateString = makeDate(dayOfMonth, monthOfYear, year);
                    endDate.setText(endDateString);
                }
            }
        }, defaultYear, defaultMonth, defaultDay);
        // calendar still holds the current moment, so days after today cannot be picked.
        dialog.setMaxDate(calendar);
        dialog.show(getFragmentManager(), "DatePicker");
    }

    /**
     * monthOfYear is zero-based, hence the +1. For example, day 5 and monthOfYear 0 give "05/01/"
     * followed by the year. "%02d" pads only values below 10, so a four-digit year is written
     * unchanged.
     */
    private String makeDate(int dayOfMonth, int monthOfYear, int year) {
        return String.format("%02d", dayOfMonth) + "/" +
                String.format("%02d", monthOfYear + 1) + "/" +
                String.format("%02d", year);
    }

    /**
     * Without a network no task starts and no loading dialog appears.
     */
    private void showTransactionLog() {
        if (appManager.isNetworkAvailable()) {
            getTransactions();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void getTransactions() {
        try {
            @SuppressLint("StaticFieldLeak") AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {

                // doInBackground returns null, so onPostExecute reads the reply from this field
                // and ignores its parameter.
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... arg0) {
                    try {
                        result = new WebServices(IrctcRefundByDateActivity.this).IRCTCRefundsByDate(appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString);
                    } catch (Exception e) {
                        // The exception text is stored as the reply, so it goes through the same
                        // checks in onPostExecute. Unless it starts with a known prefix, it ends
                        // in the last branch and is shown in textMsg.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactions : " + result);

                    // A prefix check on "Error" comes before the exact-match checks, so any text
                    // starting with it gives the generic message. A "100" reply is stripped of its
                    // first three characters before parsing, so "100[...]" is parsed as "[...]".
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("100")) {
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);
                        // The no-log panel is hidden before parsing, so if parsing fails and the
                        // list is hidden as well, only the snackbar remains.
                        getDataFromJSON(result.substring(3));
                    } else {
                        // Any reply not matched above, including an empty string, is shown as it
                        // is.
                        textMsg.setText(result);
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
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
     * Every key is read with getString, so one missing key throws and drops the whole result. The
     * list is then hidden and a message shown. An empty array gives an empty list with the no-log
     * view hidden.
     */
    private void getDataFromJSON(String result) {
        ArrayList<IrctcRefundDetails> mainDataList = new ArrayList<>();
        try {
            JSONArray JA = new JSONArray(result);
            for (int i = 0; i < JA.length(); i++) {
                IrctcRefundDetails data = new IrctcRefundDetails();
                JSONObject JO = JA.getJSONObject(i);
                data.setUserKey(JO.getString("UserKey"));
                data.setTransCode(JO.getString("TransCode"));
                data.setTransID(JO.getString("TransID"));
                data.setStatus(JO.getString("Status"));
                data.setOrderID(JO.getString("OrderID"));
                data.setOPTransID(JO.getString("OPTransID"));
                data.setAmount(JO.getString("Amount"));
                data.setRefundType(JO.getString("RefundType"));
                data.setAddedOn(JO.getString("AddedOn"));
                data.setRefundStatus(JO.getString("RefundStatus"));
                data.setBalBeforeRefund(JO.getString("BalBeforeRefund"));
                data.setRefundAmount(JO.getString("RefundAmount"));
                data.setBalAfterRefund(JO.getString("BalAfterRefund"));
                data.setRefundTime(JO.getString("RefundTime"));
                data.setRefundedBy(JO.getString("RefundedBy"));
                mainDataList.add(data);
            }
            // A new adapter is built on each successful search, replacing the rows from any
            // earlier search.
            IrctcRefundAdpater adapter = new IrctcRefundAdpater(IrctcRefundByDateActivity.this, mainDataList);
            logListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
            logListView.setVisibility(View.GONE);
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }
}
