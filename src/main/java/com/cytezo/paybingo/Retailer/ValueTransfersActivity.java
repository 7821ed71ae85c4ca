/*
 * Shows the value transfers recorded between two chosen dates and their signed total. Tapping
 * either date field opens a date picker that writes a day/month/year string into startDateString
 * or endDateString, and both default to today once onCreate returns. The search button checks both
 * dates and clears the list, then showValueTransfers checks the network and runs a background task
 * that calls WebServices with the user key, TPin and the two dates. The reply text is sorted by
 * its prefix, and a reply starting with "100" is parsed by getDataFromJSON into
 * valueTransfersDetailsArrayList. The inner adapter reads that same field on every call, so the
 * list is the state the parser and the ListView share.
 */
package com.cytezo.paybingo.Retailer;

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
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.WebServices;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gets its layout through getLayoutResourceId, and uses showSnackBar, showSnackBarWithOk and
 * hideSoftKeyBoard inherited from MyAppCompatActivity.
 */
public class ValueTransfersActivity extends MyAppCompatActivity {

    private String TAG = "ValueTransfersActivity ";
    private AppManager appManager;
    private LinearLayout mainLayout, searchButton;
    private ConstraintLayout noLog;
    private ListView logListView;
    private LoadingDialog loadingDialog;
    private Sql sql;
    private TextView startDate, endDate, textMsg;
    /**
     * Rows for the current search. The adapter reads this field on each call instead of holding
     * its own reference, so replacing the list takes effect at the next notifyDataSetChanged.
     */
    private ArrayList<ValueTransfersDetails> valueTransfersDetailsArrayList;
    private ValueTransferAdpater adpater;

    /**
     * "0" means no date has been chosen yet. The search button refuses to run while either value
     * is "0", and openDatePicker opens on today for a "0" value. Any other value is split on "/"
     * as day/month/year when the picker is opened again.
     */
    private String startDateString = "0", endDateString = "0";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_value_transfers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        sql = new Sql(this);

        startDate = (TextView) findViewById(R.id.startDate);
        endDate = (TextView) findViewById(R.id.endDate);
        searchButton = (LinearLayout) findViewById(R.id.searchButton);
        logListView = (ListView) findViewById(R.id.logListView);
        noLog = findViewById(R.id.no_log);
        textMsg = (TextView) findViewById(R.id.text_msg);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        logListView =(ListView) findViewById(R.id.logListView);
        mainLayout = (LinearLayout)findViewById(R.id.mainLayout);

        // The adapter's getCount reads valueTransfersDetailsArrayList, so the list must be
        // assigned before setAdapter makes the ListView query it.
        adpater = new ValueTransferAdpater(this);

        valueTransfersDetailsArrayList = new ArrayList<>();

        logListView.setAdapter(adpater);

        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker("startDate");
            }
        });

        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker("endDate");
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                // Start date is checked before end date, so with both unset only the start-date
                // message appears.
                if (startDateString.equals("0")){
                    showSnackBar("Please choose start date!",mainLayout);
                }
                else if (endDateString.equals("0")){
                    showSnackBar("Please choose end date!", mainLayout);
                }
                else {
                    // A fresh list drops rows from the previous search. The adapter reads the
                    // field, not a copied reference, and is notified of the swap.
                    valueTransfersDetailsArrayList = new ArrayList<>();
                    adpater.notifyDataSetChanged();
                    showValueTransfers();
                }
            }
        });

        // Runs on the main thread after onCreate has returned and fills both dates with today's
        // date from AppManager. After that, the "0" checks in the search handler can no longer
        // fail unless a value is reset.
        new Handler().post(() -> {
             startDateString = appManager.getDate(appManager.getCurrentMilli());
             startDate.setText(startDateString);

             endDateString = appManager.getDate(appManager.getCurrentMilli());
             endDate.setText(endDateString);
        });

    }

    /**
     * With no network a snackbar is shown and no request is started, so the list cleared by the
     * search button stays empty.
     */
    private void showValueTransfers() {
        if (appManager.isNetworkAvailable()) {
            getValueTransfers();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void getValueTransfers() {
        try {
            // The reply is kept in the task's own result field. doInBackground returns null, so
            // the s passed to onPostExecute carries nothing. An exception during the call is
            // turned into its toString text, which then goes through the same prefix checks as a
            // server reply.
            AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    // Shown on the main thread before the background call, and dismissed first
                    // thing in onPostExecute on every path.
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        // The dates are read from the activity fields when this line runs, not
                        // when the button was tapped.
                        result = new WebServices(ValueTransfersActivity.this).RetailerValueTransfers(appManager.getUserKey(),
                                appManager.getTPin(), startDateString, endDateString);
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetValueTransfers : " + result);
                    // The checks run in this order and the first match wins. For example, a reply
                    // of "Invalid TPin" takes the second branch, while any text beginning with
                    // "Error" takes the first.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("100")) {
                        result = result.substring(3);
                        //remove code from result
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);
                        getDataFromJSON(result);
                        super.onPostExecute(s);
                    } else {
                        // Any reply not matched above is shown as-is, both in the empty-state text
                        // and in a snackbar.
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                        textMsg.setText(result);
                        showSnackBar(result, mainLayout);
                    }
                }
            };
            // Started with no arguments, because the background step reads everything it needs
            // from the activity's fields.
            task.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetValueTransfers : " + e.toString());
        }
    }

    /**
     * Rows are appended to the current list. Any missing key or non-numeric amount throws, the
     * rest of the method is skipped, no total is shown, the rows added so far are listed and a
     * message is shown.
     */
    private void getDataFromJSON(String result) {

        try {
            // An empty string here means the server sent the success code with no JSON after it.
            if (result.equals("")){
                // no transaction available
                textMsg.setText("No any transaction available");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
                showSnackBar("No Transaction available", mainLayout);
            } else {
                // Each array element must be an object holding all fifteen keys read below,
                // because getString throws on a missing key. getString also turns a numeric value
                // into its text form.
                JSONArray array = new JSONArray(result);

                for (int i = 0; i < array.length(); i++) {
                    ValueTransfersDetails valueTransfersDetailsObj = new ValueTransfersDetails();

                    JSONObject object = array.getJSONObject(i);

                    valueTransfersDetailsObj.setTransferID(object.getString("TransferID"));
                    valueTransfersDetailsObj.setTransferType(object.getString("TransferType"));
                    valueTransfersDetailsObj.setFromUserType(object.getString("FromUserType"));
                    valueTransfersDetailsObj.setFromUserKey(object.getString("FromUserKey"));
                    valueTransfersDetailsObj.setToUserKey(object.getString("ToUserKey"));
                    valueTransfersDetailsObj.setFromPrevBal(object.getString("FromPrevBal"));
                    valueTransfersDetailsObj.setFromAfterBal(object.getString("FromAfterBal"));
                    valueTransfersDetailsObj.setToPrevBal(object.getString("ToPrevBal"));
                    valueTransfersDetailsObj.setToAfterBal(object.getString("ToAfterBal"));
                    valueTransfersDetailsObj.setTransferSource(object.getString("TransferSource"));
                    valueTransfersDetailsObj.setTransferRemarks(object.getString("TransferRemarks"));
                    valueTransfersDetailsObj.setTransferCode(object.getString("TransferCode"));
                    valueTransfersDetailsObj.setTransferTime(object.getString("TransferTime"));
                    valueTransfersDetailsObj.setAmount(object.getString("Amount"));
                    valueTransfersDetailsObj.setRequestID(object.getString("RequestID"));

                    valueTransfersDetailsArrayList.add(valueTransfersDetailsObj);
                }

                // The total is computed over the whole list, which matches the parsed rows because
                // the search handler replaced the list just before the request. Example: amounts
                // "150.75" with type "Credit" and "50" with type "Reverse" give 150 - 50 = 100.
                // For "[]" no total is shown and the list is left visible but empty.
                if (array.length() > 0) {
                    int totalAmount = 0;
                    for (int i = 0; i < valueTransfersDetailsArrayList.size(); i++) {
                        ValueTransfersDetails obj = valueTransfersDetailsArrayList.get(i);
                        // The type is lower-cased first, so "Reverse" and "REVERSE" also subtract.
                        if (obj.getTransferType().toLowerCase().equals("reverse")) {
                            totalAmount = totalAmount - getOnlyInteger(obj.getAmount());
                        } else {
                            totalAmount = totalAmount + getOnlyInteger(obj.getAmount());
                        }
                    }
                    showTotal("" + totalAmount);
                }
                adpater.notifyDataSetChanged();
            }

        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
            adpater.notifyDataSetChanged();
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }

    /**
     * Keeps the text before the first dot and parses it, so any fraction is dropped rather than
     * rounded: "99.99" gives 99 and "-5.5" gives -5. Text such as "", "1,000" or ".5" throws
     * NumberFormatException, which getDataFromJSON catches.
     */
    private Integer getOnlyInteger(String amount) {
        if (amount.contains(".")) {
            amount = amount.substring(0, amount.indexOf("."));
        }
        return Integer.parseInt(amount);
    }

    /**
     * The total is shown in a snackbar with an OK action, prefixed by the currency symbol from the
     * Rs string resource.
     */
    private void showTotal(String amount) {
        showSnackBarWithOk("Total amount is " + getString(R.string.Rs) + " " + amount, mainLayout);
    }


    /**
     * Binds each ValueTransfersDetails row to a value_transfer_list_item view. It keeps no copy of
     * the data and reads the activity's list field on every call.
     */
    private class ValueTransferAdpater extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * These view references are shared by every row and rebound on each getView call, so they
         * are valid only within that call.
         */
        TextView date, from, type, preBal, amount, afterBal, value_remarks;

        public ValueTransferAdpater(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return valueTransfersDetailsArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return valueTransfersDetailsArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids do not tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                ValueTransfersDetails obj = valueTransfersDetailsArrayList.get(position);

                // A recycled view is reused as-is. Its child views are looked up again below
                // because no per-row holder is stored.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.value_transfer_list_item, null);
                }

                date = convertView.findViewById(R.id.value_date);
                from = convertView.findViewById(R.id.value_from);
                type = convertView.findViewById(R.id.value_type);
                preBal = convertView.findViewById(R.id.value_prevBal);
                amount = convertView.findViewById(R.id.value_amount);
                afterBal = convertView.findViewById(R.id.value_afterBal);
                value_remarks = convertView.findViewById(R.id.value_remarks);

                date.setText(obj.getTransferTime());
                from.setText(obj.getFromUserType());
                type.setText(obj.getTransferType());
                // Shows the receiving side's balances (ToPrevBal and ToAfterBal), not the
                // sender's, each prefixed by the currency symbol.
                preBal.setText(getString(R.string.Rs)+" "+obj.getToPrevBal());
                amount.setText(getString(R.string.Rs)+" "+obj.getAmount());
                afterBal.setText(getString(R.string.Rs)+" "+obj.getToAfterBal());
                value_remarks.setText(obj.getTransferRemarks());

            } catch (Exception e) {
                Log.e(TAG, " Error while ValueTransferAdpater (getView) : " + e.toString());
                convertView = null;
            }


            return convertView;
        }
    }

    /**
     * Opens on today's date unless this field already holds a chosen date. That date is parsed as
     * day/month/year and the month is lowered by one because the picker counts months from zero.
     * For example, a month part of "03" opens the picker on month 2.
     */
    private void openDatePicker(final String whichDate){
        Calendar calendar = Calendar.getInstance();

        int myear = calendar.get(Calendar.YEAR);
        int mmonth = calendar.get(Calendar.MONTH);
        int mday = calendar.get(Calendar.DAY_OF_MONTH);

        String dateStr = whichDate.equals("startDate")?startDateString:endDateString;
        if (!dateStr.equals("0")){
            String[] dateArray = dateStr.split("/");

            mday = Integer.parseInt(dateArray[0]);
            mmonth = Integer.parseInt(dateArray[1]) - 1;
            myear = Integer.parseInt(dateArray[2]);
        }

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // The choice is written to the field named by whichDate and shown straight
                        // away. No search runs until the button is tapped.
                        if (whichDate.equals("startDate")){
                            startDateString = makeDate(dayOfMonth,monthOfYear,year);
                            startDate.setText(startDateString);
                        } else {
                            endDateString = makeDate(dayOfMonth,monthOfYear,year);
                            endDate.setText(endDateString);
                        }
                    }
                },
                myear, mmonth, mday);

        // The latest selectable date is today, taken from the same Calendar instance read above.
        dpd.setMaxDate(calendar);
        dpd.show(getFragmentManager(), "DatePicker");
    }

    /**
     * The picker's zero-based month is raised by one, and day and month are padded to two digits.
     * For example, day 5 and month 2 give "05/03/" followed by the year. A four-digit year is
     * unaffected by the %02d padding. This is the format openDatePicker splits when the picker is
     * opened again.
     */
    private String makeDate(int day, int month, int year){

        return String.format("%02d",day)+"/"+String.format("%02d",(month+1))+"/"+String.format("%02d",year);
    }

    /**
     * Holds one transfer exactly as the server sent it, with every value kept as a string. Only
     * the type and amount feed the total, and only seven fields are displayed by the adapter.
     */
    private class ValueTransfersDetails {
        String TransferID, TransferType, FromUserType,FromUserKey,ToUserKey,FromPrevBal,FromAfterBal,ToPrevBal,
                ToAfterBal,TransferSource,TransferRemarks,TransferCode,TransferTime,Amount,RequestID;


        public void setAmount(String amount) {
            Amount = amount;
        }

        public void setFromAfterBal(String fromAfterBal) {
            FromAfterBal = fromAfterBal;
        }

        public void setFromPrevBal(String fromPrevBal) {
            FromPrevBal = fromPrevBal;
        }

        public void setFromUserKey(String fromUserKey) {
            FromUserKey = fromUserKey;
        }

        public void setFromUserType(String fromUserType) {
            FromUserType = fromUserType;
        }

        public void setRequestID(String requestID) {
            RequestID = requestID;
        }

        public void setToAfterBal(String toAfterBal) {
            ToAfterBal = toAfterBal;
        }

        public void setToPrevBal(String toPrevBal) {
            ToPrevBal = toPrevBal;
        }

        public void setToUserKey(String toUserKey) {
            ToUserKey = toUserKey;
        }

        public void setTransferCode(String transferCode) {
            TransferCode = transferCode;
        }

        public void setTransferID(String transferID) {
            TransferID = transferID;
        }

        public void setTransferRemarks(String transferRemarks) {
            TransferRemarks = transferRemarks;
        }

        public void setTransferSource(String transferSource) {
            TransferSource = transferSource;
        }

        public void setTransferTime(String transferTime) {
            TransferTime = transferTime;
        }

        public void setTransferType(String transferType) {
            TransferType = transferType;
        }

        public String getAmount() {
            return Amount;
        }

        public String getFromAfterBal() {
            return FromAfterBal;
        }

        public String getFromPrevBal() {
            return FromPrevBal;
        }

        public String getFromUserKey() {
            return FromUserKey;
        }

        public String getFromUserType() {
            return FromUserType;
        }

        public String getRequestID() {
            return RequestID;
        }

        public String getToAfterBal() {
            return ToAfterBal;
        }

        public String getToPrevBal() {
            return ToPrevBal;
        }

        public String getToUserKey() {
            return ToUserKey;
        }

        public String getTransferCode() {
            return TransferCode;
        }

        public String getTransferID() {
            return TransferID;
        }

        public String getTransferRemarks() {
            return TransferRemarks;
        }

        public String getTransferSource() {
            return TransferSource;
        }

        public String getTransferTime() {
            return TransferTime;
        }

        public String getTransferType() {
            return TransferType;
        }
    }

}
