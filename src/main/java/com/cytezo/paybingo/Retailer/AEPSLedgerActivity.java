/*
 * Shows a date-filtered AEPS ledger for the signed-in user as a scrolling list. The date starts as
 * today and can be changed with a picker that cannot go past the current day. Pressing search
 * clears the list, checks the network and, on a background task, sends the user key, TPin and date
 * to WebServices.AEPSLedger. The text reply is sorted by its prefix, and only a reply starting
 * with "100" is parsed as a JSON array into MyAEPSDetails rows. Those rows fill the shared list
 * that the inner adapter reads on every call. Scrolling slides the header bar out of view and
 * back.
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
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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

public class AEPSLedgerActivity extends MyAppCompatActivity {

    private TextView startDate;
    private LinearLayout searchButton;
    private ListView logListView;

    private ConstraintLayout noLog;
    private LoadingDialog loadingDialog;
    private FrameLayout mainLayout;
    private AppManager appManager;
    /**
     * "0" means no date has been chosen yet; search refuses to run and the picker opens on today
     * while it holds this value.
     */
    private String startDateString="0";
    private String TAG="AEPSLedgerActivity ";
    /**
     * The adapter keeps no list of its own and reads this field on every call, so replacing the
     * field and then calling notifyDataSetChanged is enough to change what is shown.
     */
    private ArrayList<MyAEPSDetails> myAEPSDetailsArrayList;
    private TextView textMsg;
    /**
     * Header bar that the scroll listener slides away and brings back, moving the list margins to
     * match.
     */
    private LinearLayout hideMe;

    private TransLogAdpater adpater;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aepsledger;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager=new AppManager(this);
        startDate=findViewById(R.id.startDate);
        searchButton=findViewById(R.id.searchButton);
        logListView=findViewById(R.id.logListView);
        noLog=findViewById(R.id.no_log);
        textMsg=findViewById(R.id.text_msg);
        hideMe=findViewById(R.id.hideMe);
        loadingDialog=new LoadingDialog(this, R.style.ThemeDialogCustom);
        logListView=findViewById(R.id.logListView);
        mainLayout=findViewById(R.id.mainLayout);

        adpater=new TransLogAdpater(this);
        // The list must exist before setAdapter, because the ListView may call getCount, and so
        // size(), as soon as it has an adapter.
        myAEPSDetailsArrayList =new ArrayList<>();
        logListView.setAdapter(adpater);

        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                // Stops the request until a date is set; the date set in onCreate is posted, so
                // this can fire only in the short time before it runs.
                if (startDateString.equals("0")){
                    showSnackBar("Please choose start date!",mainLayout);
                }else {
                    // Clearing first keeps rows from the last search off screen while the new
                    // request is running.
                    myAEPSDetailsArrayList=new ArrayList<>();
                    adpater.notifyDataSetChanged();
                    showTransactionLog();
                }
            }
        });

        logListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header comes back only when the first row is at the very top, with its top
                // edge at 0; an empty list has no child and counts as being at the top.
                if (firstVisibleItem == 0) {
                    View v = logListView.getChildAt(0);
                    if ((v == null ? 0 : v.getTop()) == 0) {
                        toolbarAnimateShow();
                    }
                } else {
                    if (totalItemCount - visibleItemCount == firstVisibleItem) {
                        int pos = totalItemCount - 1;
                        View v = logListView.getChildAt(pos);
                        if (v != null) {
                            v.getTop();
                        }
                    } else if (totalItemCount - visibleItemCount > firstVisibleItem) {
                        // While the last row is still off screen the header is hidden; once
                        // scrolled to the end neither branch changes the header.
                        toolbarAnimateHide();
                    }
                }
            }
            private void toolbarAnimateShow() {
                hideMe.animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(180);
                FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The top margin is the header's height plus 7, so the list starts below the
                // header instead of under it.
                layoutParams.setMargins(7,hideMe.getHeight()+7,7,7);
                logListView.setLayoutParams(layoutParams);
            }

            private void toolbarAnimateHide() {
                // Moving up by exactly its own height puts the header just off screen; the top
                // margin drops to 7 so the list uses the space.
                hideMe.animate().translationY(-hideMe.getHeight()).setInterpolator(new LinearInterpolator()).setDuration(180);
                FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(7,7,7,7);
                logListView.setLayoutParams(layoutParams);
            }
        });

        // Posting to the main thread's queue runs this after onCreate returns, replacing the "0"
        // sentinel with today's date from AppManager.
        new Handler().post(()->{
            startDateString=appManager.getDate(appManager.getCurrentMilli());
            startDate.setText(startDateString);
        });
    }

    private void openDatePicker() {
        // Calendar for current date
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // A set date is read as day/month/year split on "/", the form makeDate writes; the month
        // is lowered by one because the picker counts months from 0.
        if (!startDateString.equals("0")){
            String[] array=startDateString.split("/");
            day=Integer.parseInt(array[0]);
            month=Integer.parseInt(array[1])-1;
            year=Integer.parseInt(array[2]);
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
                startDateString=makeDate(dayOfMonth,month,year);
                startDate.setText(startDateString);
            }
        },year,month,day);
        // The Calendar still holds the current moment, so days after today cannot be picked.
        datePickerDialog.setMaxDate(calendar);
        datePickerDialog.show(getFragmentManager(),"DatePicker");
    }

    private String makeDate(int day, int month, int year) {
        // The picker's month is 0-based, so one is added; for example day 7 and month index 2 give
        // "07/03/" followed by the year, which %02d leaves unchanged.
        return String.format("%02d", day)+"/"+String.format("%02d", month+1)+"/"+String.format("%02d", year);
    }

    private void showTransactionLog() {
        // With no network nothing is sent and only the no-internet message is shown.
        if (appManager.isNetworkAvailable()) {
            getTransactions();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void getTransactions() {
        try {
            new AsyncTask<String, Integer, String>() {
                // The reply reaches onPostExecute through this field, not through the return
                // value; it starts empty, so prefix checks are safe even when nothing was set.
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        WebServices webServices = new WebServices(AEPSLedgerActivity.this);
                        // The network call runs here, off the main thread; the date is sent in the
                        // same day/month/year text the screen shows.
                        result = webServices.AEPSLedger(appManager.getUserKey(),appManager.getTPin(),startDateString);
                        Log.e(TAG, "doInBackground: "+startDateString);
                    } catch (Exception e) {
                        // A failure becomes the exception's text, so it goes through the same
                        // prefix checks below as a normal reply.
                        result = e.toString();
                    }
                    // The return value is not used, so the s passed to onPostExecute is always
                    // null.
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactions : " + result);
                    // Checks run in this order and the first match wins; the two "Invalid"
                    // messages must match the whole reply, and the others match only its start.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("No Transaction")) {
                        textMsg.setText("No any transaction available.");
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                    } else if (result.startsWith("100")) {
                        // Drops the three-character "100" status code, so a reply such as
                        // "100[...]" leaves just the JSON array text.
                        result = result.substring(3);
                        getDataFromJSON(result);
                    } else {
                        textMsg.setText(result);
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    private void getDataFromJSON(String result) {
        try {
            // A "100" reply with nothing after it is treated the same as the "No Transaction"
            // reply.
            if (result.equals("")) {
                textMsg.setText("No any transaction available.");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
            } else {
                // A fresh list is built on each parse, so rows are never added twice when the same
                // search is repeated.
                myAEPSDetailsArrayList=new ArrayList<>();
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    MyAEPSDetails myAEPSDetails =new MyAEPSDetails();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each of the seven keys is required; getString throws on a missing key, which
                    // ends the loop in the catch below, where it is only logged and the views are
                    // not changed.
                    myAEPSDetails.setTimeStamp(jsonObject.getString("TimeStamp"));
                    myAEPSDetails.setAmount(jsonObject.getString("Amount"));
                    myAEPSDetails.setTransactionType(jsonObject.getString("TransactionType"));
                    myAEPSDetails.setAEPSWalletBalance(jsonObject.getString("AEPSWalletBalance"));
                    myAEPSDetails.setRemarks(jsonObject.getString("Remarks"));
                    myAEPSDetails.setCharges(jsonObject.getString("Charges"));
                    myAEPSDetails.setRRN(jsonObject.getString("RRN"));

                    myAEPSDetailsArrayList.add(myAEPSDetails);
                }
                // The views switch to the list only after the whole array has been read.
                adpater.notifyDataSetChanged();
                noLog.setVisibility(View.GONE);
                logListView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
        }
    }






    /**
     * Binds each MyAEPSDetails in the activity's list to one row of aeps_ledger_list_item; charges
     * are parsed but not shown.
     */
    private class TransLogAdpater extends BaseAdapter {

        LayoutInflater inflater;
        TextView time, amount, type, walletBalance, remarks, rnn;

        public TransLogAdpater(Context context) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Reads the activity field every time, so it follows whichever list the field
            // currently holds.
            return myAEPSDetailsArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return myAEPSDetailsArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {

                MyAEPSDetails myAEPSDetails = myAEPSDetailsArrayList.get(position);

                // A recycled row is used again and only a missing one is inflated; its text views
                // are still looked up on every call.
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.aeps_ledger_list_item, null);

                // These view references are adapter fields shared by all rows, and each call
                // overwrites them before use.
                time = convertView.findViewById(R.id.translog_time);
                amount = convertView.findViewById(R.id.translog_amount);
                type = convertView.findViewById(R.id.translog_type);
                walletBalance =convertView.findViewById(R.id.translog_walletBalance);
                remarks =convertView.findViewById(R.id.translog_remarks);
                rnn =convertView.findViewById(R.id.translog_rnn);

                time.setText(myAEPSDetails.getTimeStamp());
                // Amount and wallet balance get the currency string and a space in front; the
                // values are shown just as the server sent them.
                amount.setText(getString(R.string.Rs)+" "+myAEPSDetails.getAmount());
                walletBalance.setText(getString(R.string.Rs)+" "+myAEPSDetails.getAEPSWalletBalance());
                type.setText(myAEPSDetails.getTransactionType());
                remarks.setText(myAEPSDetails.getRemarks());
                rnn.setText(myAEPSDetails.getRRN());
                return convertView;
            } catch (Exception e) {
                Log.e(TAG, " Error while AppLogAdpater (getView) : " + e.toString());
                // A failed bind is logged and gives back no view instead of throwing.
                return null;
            }
        }
    }
    /**
     * Holds one ledger entry as the raw strings read from the JSON, with no number or date
     * conversion.
     */
    private class MyAEPSDetails {
        String TimeStamp, Amount, TransactionType, AEPSWalletBalance, Remarks, Charges,RRN;
        public MyAEPSDetails() {
        }

        public void setAEPSWalletBalance(String AEPSWalletBalance) {
            this.AEPSWalletBalance = AEPSWalletBalance;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public void setTimeStamp(String TimeStamp) {
            this.TimeStamp = TimeStamp;
        }

        public void setTransactionType(String TransactionType) {
            this.TransactionType = TransactionType;
        }

        public String getAEPSWalletBalance() {
            return AEPSWalletBalance;
        }

        public String getAmount() {
            return Amount;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getRemarks() {
            return Remarks;
        }

        public String getTransactionType() {
            return TransactionType;
        }

        public void setCharges(String Charges) {
            this.Charges = Charges;
        }

        public void setRRN(String RRN) {
            this.RRN = RRN;
        }

        public String getCharges() {
            return Charges;
        }

        public String getRRN() {
            return RRN;
        }
    }
}
