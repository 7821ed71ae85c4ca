/*
 * Lists the value requests this distributor has raised, fetched from the server and shown in a
 * ListView. onCreate binds an adapter to an empty list and calls showTransactionLog, which, when
 * online, waits one second and then runs getRequestValue on an AsyncTask. A reply starting with
 * "100" carries a JSON array, which getDataFromJSON turns into RequestValue objects and swaps into
 * requestValueArrayList. The inner adapter reads that field on every call. onDestroy stops the
 * pending delay and the task so that neither touches the screen after it is gone.
 */
package com.cytezo.paybingo.Distributor;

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
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistRequestValueRequestsByMeActivity extends MyAppCompatActivity {

    private ListView logListView;
    private RequestValueAdpater adpater;
    /**
     * Shared by getDataFromJSON, which replaces the whole list, and the adapter, which reads the
     * field on each call; starting with an empty list lets the ListView draw zero rows before data
     * arrives.
     */
    private ArrayList<RequestValue> requestValueArrayList;
    private String TAG = "DistRequestValueRequestsByMeActivity";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private ConstraintLayout noLog;
    /**
     * Shows either the "no requests" text or, for a reply that matches no known code, the server's
     * own message.
     */
    private TextView textView13;
    /**
     * Kept so that onDestroy can drop the one-second delayed fetch if the screen closes first.
     */
    private Handler delayHandler;
    /**
     * Kept so that onDestroy can cancel a fetch that is still running.
     */
    private AsyncTask<String, Integer, String> requestTask;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dist_request_value_requests_by_me;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logListView = findViewById(R.id.recentRequestListView);
        mainLayout = findViewById(R.id.mainLayout);
        noLog = findViewById(R.id.no_log);
        textView13 = findViewById(R.id.textView13);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);


        // Must exist before setAdapter, because getCount reads its size right away.
        requestValueArrayList = new ArrayList<>();
        adpater = new RequestValueAdpater(this);
        logListView.setAdapter(adpater);

        showTransactionLog();


    }

    @Override
    protected void onDestroy() {
        // Removing callbacks with a null token clears every pending runnable, so a fetch that has
        // not started yet never runs.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (requestTask != null) {
            // cancel(false) lets doInBackground finish, but AsyncTask then skips onPostExecute, so
            // the dialog and views are not touched after destroy.
            requestTask.cancel(false);
        }
        loadingDialog.dismiss();
        super.onDestroy();
    }


    /**
     * When offline, only a snackbar appears and nothing is fetched; nothing here retries later.
     */
    private void showTransactionLog() {
        if (appManager.isNetworkAvailable()) {
            delayHandler = new Handler();
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getRequestValue();
                }
            }, 1000);
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }

    }

    private void getRequestValue() {
        try {
            requestTask = new AsyncTask<String, Integer, String>() {

                // The reply reaches onPostExecute through this field; doInBackground sets it to
                // either the server answer or an exception's text.
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {

                        // No network check is made here; the only check runs in
                        // showTransactionLog, before the one-second delay.
                        result=new WebServices(DistRequestValueRequestsByMeActivity.this).DistributorRecentValueRequestsByMe(appManager.getUserKey(),appManager.getTPin());

                    } catch (Exception e) {
                        result = e.toString();
                    }


                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    // The dialog is dismissed before the branches, so every outcome below leaves
                    // it closed.
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from LastTransfers : " + result);
                    if (result.startsWith("Error")){
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    }else if(result.equals("Invalid TPin")){
                        showSnackBar("Invalid TPin!", mainLayout);
                    }else if(result.equals("Invalid Input")){
                        showSnackBar("Invalid Input!", mainLayout);
                    }else if (result.startsWith("COMMERROR")){
                        //Communication Error
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    }else if(result.startsWith("100")){
                        //Got data
                        String message = result.substring(3);

                        // The first three characters are the status code. So "100[{...}]" passes
                        // "[{...}]" on, and a bare "100" passes "", which getDataFromJSON treats
                        // as no requests.
                        getDataFromJSON(message);
                    }else{
                        //show the returned message
                        showSnackBar(result, mainLayout);
                        textView13.setText(result);
                    }

                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetRequestValue : " + e.toString());
        }
    }

    /**
     * An empty string shows the no-requests panel. Otherwise each array element must contain all
     * ten keys, because getString throws on a missing key and the catch then shows an error
     * snackbar. The list is replaced only after the loop, so a failure keeps the rows already on
     * screen.
     */
    private void getDataFromJSON(String dataString) {
        try {
            if (dataString.equals("")) {
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
                textView13.setText("No Request Raised by you.");
            } else {
                RequestValue requestValue;
                ArrayList<RequestValue> newList = new ArrayList<>();
                JSONArray data = new JSONArray(dataString);
                for (int i = 0; i < data.length(); i++) {
                    requestValue = new RequestValue();
                    JSONObject jsonObject = data.getJSONObject(i);
                    requestValue.setRequestID(jsonObject.getString("RequestID"));
                    requestValue.setFromUserKey(jsonObject.getString("FromUserKey"));
                    requestValue.setAmount(jsonObject.getString("Amount"));
                    requestValue.setPaymentMode(jsonObject.getString("PaymentMode"));
                    requestValue.setRefNo(jsonObject.getString("RefNo"));
                    requestValue.setReceivingBank(jsonObject.getString("ReceivingBank"));
                    requestValue.setPaymentDate(jsonObject.getString("PaymentDate"));
                    requestValue.setTimeStamp(jsonObject.getString("TimeStamp"));
                    requestValue.setRequestStatus(jsonObject.getString("RequestStatus"));
                    requestValue.setRemarks(jsonObject.getString("Remarks"));
                    newList.add(requestValue);
                }
                requestValueArrayList = newList;

                // The adapter reads requestValueArrayList directly, so after the field is swapped
                // this call is enough to redraw with the new rows.
                adpater.notifyDataSetChanged();
                noLog.setVisibility(View.GONE);
                logListView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }


    /**
     * Adapter over the outer requestValueArrayList. The TextView fields are shared scratch slots,
     * filled again for each row in getView, and hold no per-row state.
     */
    private class RequestValueAdpater extends BaseAdapter {

        TextView date,req_number,req_date,amount,status,type,remarks,bank;
        LayoutInflater inflater;

        public RequestValueAdpater(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return requestValueArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the RequestValue object itself at that position.
            return requestValueArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int pos, View view, ViewGroup viewGroup) {
            try {
                final RequestValue requestValue = requestValueArrayList.get(pos);
                // Reuses a recycled row when the ListView offers one, so every setting below,
                // including colour and visibility, is applied again on each call.
                if (view == null)
                    view = inflater.inflate(R.layout.request_me_list_item, null);

                date = view.findViewById(R.id.request_date);
                req_number = view.findViewById(R.id.request_number);
                req_date = view.findViewById(R.id.request_date_time);
                amount = view.findViewById(R.id.request_amount);
                status = view.findViewById(R.id.request_status);
                type = view.findViewById(R.id.request_type);
                remarks = view.findViewById(R.id.request_remarks);
                bank = view.findViewById(R.id.request_bank);

                date.setText(requestValue.getPaymentDate());
                req_number.setText(requestValue.getRefNo());
                req_date.setText(requestValue.getTimeStamp());
                amount.setText(getString(R.string.Rs)+" "+requestValue.getAmount());
                status.setText(requestValue.getRequestStatus());
                type.setText(requestValue.getPaymentMode());
                remarks.setText(requestValue.getRemarks());
                bank.setText(requestValue.getReceivingBank());

                // Status is compared in upper case, so "Completed" turns green, "failed" or
                // "Rejected" turns red, and any other text, such as "PENDING", turns yellow.
                if (requestValue.getRequestStatus().toUpperCase().equals("COMPLETED")){
                    status.setBackgroundColor(getResources().getColor(R.color.colorPrimary_green));
                }else if(requestValue.getRequestStatus().toUpperCase().equals("FAILED") || requestValue.getRequestStatus().toUpperCase().equals("REJECTED")){
                    status.setBackgroundColor(getResources().getColor(R.color.red));
                }else{
                    status.setBackgroundColor(getResources().getColor(R.color.yellow));
                }

                // Hides the whole parent row of the remarks text, label included, rather than just
                // the empty text.
                if (requestValue.getRemarks().equals(null) || requestValue.getRemarks().equals("")){
                    LinearLayout linearLayout = (LinearLayout) remarks.getParent();
                    linearLayout.setVisibility(View.GONE);
                } else {
                    // recycled rows may have the remarks row hidden
                    ((LinearLayout) remarks.getParent()).setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                Log.e(TAG, " Error while AppLogAdpater (getView) : " + e.toString());
                return null;
            }
            return view;
        }
    }

    /**
     * Holds one element of the JSON array, with all ten values kept as the strings received;
     * RequestID and FromUserKey are stored, but the adapter does not show them.
     */
    private class RequestValue {
        private String RequestID;
        private String FromUserKey;
        private String Amount;
        private String PaymentMode;
        private String RefNo;
        private String ReceivingBank;
        private String PaymentDate;
        private String TimeStamp;
        private String RequestStatus;
        private String Remarks;

        public void setRequestID(String requestID) {
            RequestID = requestID;
        }

        public void setFromUserKey(String fromUserKey) {
            FromUserKey = fromUserKey;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public void setPaymentMode(String paymentMode) {
            PaymentMode = paymentMode;
        }

        public void setRefNo(String refNo) {
            RefNo = refNo;
        }

        public void setReceivingBank(String receivingBank) {
            ReceivingBank = receivingBank;
        }

        public void setPaymentDate(String paymentDate) {
            PaymentDate = paymentDate;
        }

        public void setTimeStamp(String timeStamp) {
            TimeStamp = timeStamp;
        }

        public void setRequestStatus(String requestStatus) {
            RequestStatus = requestStatus;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public String getRequestID() {
            return RequestID;
        }

        public String getFromUserKey() {
            return FromUserKey;
        }

        public String getAmount() {
            return Amount;
        }

        public String getPaymentMode() {
            return PaymentMode;
        }

        public String getRefNo() {
            return RefNo;
        }

        public String getReceivingBank() {
            return ReceivingBank;
        }

        public String getPaymentDate() {
            return PaymentDate;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getRequestStatus() {
            return RequestStatus;
        }

        public String getRemarks() {
            return Remarks;
        }
    }

}
