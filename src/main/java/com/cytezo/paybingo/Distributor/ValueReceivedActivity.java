/*
 * Lets a distributor pick a start and end date, fetches the value transfers received in that range
 * from WebServices, and lists them with a running total. The search button checks both dates,
 * clears the shared list and calls showValueReceived, which calls getValueReceived for the first
 * page. getDataFromJSON parses each "100"-prefixed reply into ValueReceived rows in
 * valueReceivedArrayList, which the inner adapter reads directly. When a page holds 50 rows, a
 * "Load More..." footer is attached whose click calls getMoreValueReceived with that page's last
 * TransferID, so later pages append to the same list. Both dates are kept as dd/MM/yyyy strings
 * that the pickers write and every request sends.
 */
package com.cytezo.paybingo.Distributor;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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

public class ValueReceivedActivity extends MyAppCompatActivity {

    private String TAG = "ValueReceivedActivity ";

    private TextView startDate, endDate;
    private LinearLayout searchButton;
    private ListView logListView;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private ConstraintLayout noLog;
    private TextView textMsg;
    private AppManager appManager;
    private Button btnLoadExtra;
    private ValueReceivedAdpater adpater;
    /**
     * Rows for every page loaded since the last search. The adapter reads this field on each call,
     * so replacing it, as the search does, takes effect at the next notifyDataSetChanged.
     */
    private ArrayList<ValueReceived> valueReceivedArrayList;
    /**
     * "0" marks a date not yet chosen: the search refuses to run and the picker opens on today
     * while a date holds it. Otherwise it holds dd/MM/yyyy text from makeDate.
     */
    private String startDateString = "0";
    private String endDateString = "0";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_value_received;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        startDate = findViewById(R.id.startDate);
        endDate = findViewById(R.id.endDate);
        searchButton = findViewById(R.id.searchButton);
        logListView = findViewById(R.id.logListView);
        noLog = findViewById(R.id.no_log);
        textMsg = findViewById(R.id.text_msg);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        logListView = findViewById(R.id.logListView);
        mainLayout = findViewById(R.id.mainLayout);

        // The adapter reads valueReceivedArrayList for its count, so the list must exist before
        // setAdapter is called below.
        adpater = new ValueReceivedAdpater(this);


        valueReceivedArrayList = new ArrayList<>();
        logListView.setAdapter(adpater);

        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker("startDate");
            }

        });

        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker("endDate");
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyBoard();
                if (startDateString.equals("0")) {
                    showSnackBar("Please choose start date!", mainLayout);
                } else if (endDateString.equals("0")) {
                    showSnackBar("Please choose end date!", mainLayout);
                } else {
                    // A new search starts from an empty list, so rows from earlier searches or
                    // pages are dropped and the total restarts from zero.
                    valueReceivedArrayList = new ArrayList<>();
                    adpater.notifyDataSetChanged();
                    showValueReceived();
                }
            }
        });

        // Built in code rather than from the layout. It is only shown as the list footer, attached
        // by getDataFromJSON when a page is full and by getMoreValueReceived after a failed
        // request.
        btnLoadExtra = new Button(ValueReceivedActivity.this);
        btnLoadExtra.setText("Load More...");
        btnLoadExtra.setTextColor(getResources().getColor(android.R.color.white));
        btnLoadExtra.setBackgroundColor(appManager.getAttrColor(android.R.attr.colorPrimary));

    }

    /**
     * When AppManager reports no network, no request is made and only the no-internet message is
     * shown; the list was already cleared by the search.
     */
    private void showValueReceived() {
        if (appManager.isNetworkAvailable()) {
            getValueReceived();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }

    }

    private void getValueReceived() {
        try {
            // The reply is kept in the task's own result field instead of doInBackground's return
            // value, so onPostExecute reads that field and ignores s. An exception from the call
            // becomes its toString text and goes through the same checks as any other reply.
            AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        WebServices webServices = new WebServices(ValueReceivedActivity.this);
                        // First page: this request passes a fixed value in the slot where
                        // getMoreValueReceived passes the last TransferID seen.
                        result = webServices.DistributorGetValueTransferReceived(appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString, "999999999","0","0");

                    } catch (Exception ex) {
                        result = ex.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetValueTransfers : " + result);
                    // Checks run in order. The prefixes "Error" and "COMERROR" and the exact texts
                    // "Invalid TPin" and "Invalid Input" each show a snackbar. A "100" prefix
                    // marks data, and any other text is shown in the no_log panel in place of the
                    // list.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("100")) {
                        // Strips the three-character "100" code, so "100[...]" leaves "[...]". A
                        // bare "100" leaves an empty string, which getDataFromJSON reports as no
                        // values received.
                        result = result.substring(3);

                        getDataFromJSON(result);
                        // After the first page the list is scrolled back to the top.
                        logListView.smoothScrollToPosition(0);
                        super.onPostExecute(s);
                    } else {
                        textMsg.setText(result);
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                    }
                }
            };
            task.execute();
        } catch (Exception ex) {
            Log.e(TAG, "error from GetValueReceived : " + ex.toString());
        }
    }

    /**
     * Fetches the page after lastSrNo and appends it to the rows already shown. The footer's click
     * handler has already removed the footer before calling this.
     */
    private void getMoreValueReceived(final String lastSrNo) {
        try {
            AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        WebServices webServices = new WebServices(ValueReceivedActivity.this);
                        result = webServices.DistributorGetValueTransferReceived(appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString, lastSrNo,"0","0");

                    } catch (Exception ex) {
                        result = ex.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getMoreValueReceived : " + result);
                    // On each failure the footer is put back with its listener unchanged, so
                    // tapping Load More again retries with the same last TransferID.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                        logListView.addFooterView(btnLoadExtra);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        logListView.addFooterView(btnLoadExtra);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        logListView.addFooterView(btnLoadExtra);
                    } else if (result.startsWith("COMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        logListView.addFooterView(btnLoadExtra);
                    } else if (result.startsWith("100")) {
                        result = result.substring(3);
                        // An empty payload after "100" skips getDataFromJSON, so the list and its
                        // visibility stay as they are. The footer, removed on click, stays off.
                        if (!result.equals("")) {
                            getDataFromJSON(result);
                        }
                        super.onPostExecute(s);
                    } else {
                        // Any other reply replaces the whole list view with the no_log message,
                        // earlier pages included.
                        textMsg.setText(result);
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                    }
                }
            };
            task.execute();
        } catch (Exception ex) {
            Log.e(TAG, "error from GetValueReceived : " + ex.toString());
        }
    }

    /**
     * Appends rows parsed from a JSON array to valueReceivedArrayList, shows the total and decides
     * whether to offer another page. An empty string shows the no_log panel instead. On any
     * exception, such as a missing key or a non-numeric amount, rows already added by this call
     * stay; the list is refreshed and a snackbar is shown.
     */
    private void getDataFromJSON(String result) {
        try {
            if (result.equals("")) {
                textMsg.setText("No any value received.");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
            } else {
                noLog.setVisibility(View.GONE);
                logListView.setVisibility(View.VISIBLE);

                // getString throws when a key is absent, so one incomplete object stops the parse
                // at that row and skips the total and the footer logic.
                final JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    ValueReceived valueReceived = new ValueReceived();
                    JSONObject object = jsonArray.getJSONObject(i);
                    valueReceived.setTransferID(object.getString("TransferID"));
                    valueReceived.setTransferType(object.getString("TransferType"));
                    valueReceived.setFromUserType(object.getString("FromUserType"));
                    valueReceived.setFromUserKey(object.getString("FromUserKey"));
                    valueReceived.setToUserKey(object.getString("ToUserKey"));
                    valueReceived.setFromPrevBal(object.getString("FromPrevBal"));
                    valueReceived.setFromAfterBal(object.getString("FromAfterBal"));
                    // Only the receiving side's balances are rounded with getAfterDotDigit. The
                    // sending side's balances and Amount are stored as received.
                    valueReceived.setToPrevBal(getAfterDotDigit(object.getString("ToPrevBal")));
                    valueReceived.setToAfterBal(getAfterDotDigit(object.getString("ToAfterBal")));
                    valueReceived.setTransferSource(object.getString("TransferSource"));
                    valueReceived.setTransferRemarks(object.getString("TransferRemarks"));
                    valueReceived.setTransferCode(object.getString("TransferCode"));
                    valueReceived.setTransferTime(object.getString("TransferTime"));
                    valueReceived.setAmount(object.getString("Amount"));
                    valueReceived.setRequestID(object.getString("RequestID"));
                    valueReceivedArrayList.add(valueReceived);
                }
                // The total runs over the whole list, not just this page, so after loading more it
                // covers every row since the search. A row whose TransferType is "reverse", in any
                // letter case, subtracts: amounts 100 and 50 and a reverse 30 give 120.
                if (jsonArray.length() > 0) {
                    double total = 0;
                    for (int i = 0; i < valueReceivedArrayList.size(); i++) {
                        ValueReceived v = valueReceivedArrayList.get(i);
                        if (v.getTransferType().toLowerCase().equals("reverse")) {
                            total -= convertDecimal(v.getAmount());
                        } else {
                            total += convertDecimal(v.getAmount());
                        }
                    }

                    showTotal(total);
                }
                Log.e(TAG, "getDataFromJSON length : " + jsonArray.length());
                // A page of exactly 50 rows is treated as possibly having more after it. With
                // fewer rows the footer is removed and paging stops.
                if (jsonArray.length() == 50) {

                    // load the next page after the last TransferID of this page
                    btnLoadExtra.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The footer is taken off before the request so it cannot be tapped
                            // twice. It comes back if the next page is full again or the request
                            // fails.
                            logListView.removeFooterView(btnLoadExtra);
                            String lastSr;
                            try {
                                // The listener captures this page's jsonArray, so the key sent is
                                // the TransferID of the last row of the page that set the
                                // listener, read straight from the JSON.
                                lastSr = jsonArray.getJSONObject(jsonArray.length() - 1).getString("TransferID");

                            } catch (Exception ex) {
                                lastSr = "Error " + ex.toString();
                                Log.e(TAG, " Error while GetDataFromJSON (loadmore) : " + ex.toString());
                            }
                            getMoreValueReceived(lastSr);

                        }
                    });
                    // Removing before adding keeps a single footer when consecutive pages are
                    // full; removeFooterView just returns false when no footer is attached.
                    logListView.removeFooterView(btnLoadExtra);
                    logListView.addFooterView(btnLoadExtra);
                } else {
                    logListView.removeFooterView(btnLoadExtra);
                }
                adpater.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Log.e(TAG, " Error while GetDataFromJSON : " + ex.toString());
            adpater.notifyDataSetChanged();
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }

    /**
     * Shown in a snackbar with an OK action, rounded to two places by AppManager.DecimalRound.
     */
    private void showTotal(double total) {
        showSnackBarWithOk("Total amount is " + getString(R.string.Rs) + " " + AppManager.DecimalRound(total, 2), mainLayout);
    }

    /**
     * whichDate selects which string the picker opens on and which string and TextView it writes.
     * Any value other than "startDate" targets the end date.
     */
    private void openDatePicker(final String whichDate) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String date_string = whichDate.equals("startDate") ? startDateString : endDateString;
        // Reopens on the chosen date by splitting the dd/MM/yyyy text and turning the month back
        // into the zero-based form the dialog uses. Text without three numeric parts would throw
        // here.
        if (!date_string.equals("0")) {
            String[] date = date_string.split("/");
            day = Integer.parseInt(date[0]);
            month = Integer.parseInt(date[1]) - 1;
            year = Integer.parseInt(date[2]);
        }

        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year1, int monthOfYear, int dayOfMonth) {
                if (whichDate.equals("startDate")) {
                    startDateString = makeDate(dayOfMonth, monthOfYear, year1);
                    startDate.setText(startDateString);
                } else {
                    endDateString = makeDate(dayOfMonth, monthOfYear, year1);
                    endDate.setText(endDateString);
                }
            }
        }, year, month, day);
        // The same Calendar, still holding the current time, makes today the latest date that can
        // be picked.
        dialog.setMaxDate(calendar);
        dialog.show(getFragmentManager(), "DatePicker");
    }

    private String makeDate(int day, int month, int year) {
        // The picker's months are zero-based, hence month + 1: day 5 and month index 2 become "05"
        // and "03". The year also uses %02d, which pads only values below 10.
        return (String.format("%02d", day)) + "/" + (String.format("%02d", (month + 1))) + "/" + String.format("%02d", year);
    }

    /**
     * Reads the activity's valueReceivedArrayList field on every call, so after
     * notifyDataSetChanged it always shows the current list.
     */
    private class ValueReceivedAdpater extends BaseAdapter {
        LayoutInflater inflater;
        TextView value_remarks, preBal, amount, afterBal, type, date;

        public ValueReceivedAdpater(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return valueReceivedArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return valueReceivedArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView when given and looks up the six TextViews on every call. The shared
         * view fields are overwritten each time and hold only the last row bound. Balances and
         * amount are prefixed with the Rs string resource.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                ValueReceived detail = valueReceivedArrayList.get(position);
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.value_received_list_item, null);
                }

                date = convertView.findViewById(R.id.value_time);
                type = convertView.findViewById(R.id.value_type);
                preBal = convertView.findViewById(R.id.value_prevBal);
                amount = convertView.findViewById(R.id.value_amount);
                afterBal = convertView.findViewById(R.id.value_afterBal);
                value_remarks = convertView.findViewById(R.id.value_remarks);


                date.setText(detail.getTransferTime());
                type.setText(detail.getTransferType());
                preBal.setText(getString(R.string.Rs) + " " + detail.getToPrevBal());
                amount.setText(getString(R.string.Rs) + " " + detail.getAmount());
                afterBal.setText(getString(R.string.Rs) + " " + detail.getToAfterBal());
                value_remarks.setText(detail.getTransferRemarks());
                return convertView;
            } catch (Exception ex) {
                Log.e(TAG, " Error while ValueReceivedAdpater (getView) : " + ex.toString());
            }
            return null;
        }
    }

    /**
     * Holds one transfer as strings exactly as parsed, with the receiving balances already
     * rounded. getView reads time, type, the receiving balances, amount and remarks, and the total
     * reads type and amount.
     */
    private class ValueReceived {
        String TransferID, TransferType, FromUserType, FromUserKey, ToUserKey,
                FromPrevBal, FromAfterBal, ToPrevBal, ToAfterBal, TransferSource,
                TransferRemarks, TransferCode, TransferTime, Amount, RequestID;

        public ValueReceived() {
        }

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

    /**
     * Double.parseDouble throws on non-numeric text, and getDataFromJSON's catch turns that into a
     * snackbar.
     */
    private Double convertDecimal(String value) {
        return Double.parseDouble(value);
    }

    /**
     * Parses the value as a double and rounds it to two places with AppManager.DecimalRound before
     * turning it back into text. Non-numeric input throws, which ends the parse in
     * getDataFromJSON.
     */
    private String getAfterDotDigit(String value) {
        Double f = new Double(value);
        return AppManager.DecimalRound(f, 2).toString();
    }
}
