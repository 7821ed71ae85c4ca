/*
 * Fetches a list of requests through WebServices one second after the screen is created, but only
 * if AppManager reports a network. The call passes the stored user key and TPin and runs on an
 * AsyncTask, with a LoadingDialog shown around it. onPostExecute sorts the raw reply string: known
 * error texts become snackbars, and a "100" prefix marks a JSON array that getDataFromJSON turns
 * into RequestedDetails rows. Any other text is shown in the empty-state panel instead of the
 * list. The inner adapter reads the outer requestedDetails field on every call, so the parser can
 * swap in a new list and then call notifyDataSetChanged.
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
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestByMeActivity extends MyAppCompatActivity {
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private String TAG="RequestByMeActivity ";

    LinearLayout mainLayout;
    private RequestAdpater requestAdpater;
    ListView listView;
    private ConstraintLayout noLog;
    private TextView msg;
    /**
     * Backing data for RequestAdpater, which reaches it through the outer instance rather than
     * keeping its own copy. A reassignment in getDataFromJSON is therefore picked up on the next
     * getCount.
     */
    private ArrayList<RequestedDetails> requestedDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        mainLayout=(LinearLayout)findViewById(R.id.mainLayout);
        listView=(ListView)findViewById(R.id.translogListView);
        noLog=(ConstraintLayout)findViewById(R.id.no_log);
        msg=(TextView)findViewById(R.id.textView13);

        // Starts empty so the adapter's getCount returns 0 until a reply has been parsed.
        requestedDetails=new ArrayList<>();

        requestAdpater=new RequestAdpater(this);
        listView.setAdapter(requestAdpater);

        // The Handler is created on the main thread during onCreate, so it binds to the main
        // looper and the runnable runs there after 1000 ms. With no network, no request is made
        // and the list stays empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(appManager.isNetworkAvailable()){
                    getTopRequestByMe();
                }else{
                    showSnackBar(getString(R.string.noInternet),mainLayout);
                }
            }
        },1000);

    }

    /**
     * The reply is kept in the task's own result field rather than passed through doInBackground's
     * return value. That is why onPostExecute ignores its argument, which is always null.
     */
    private void getTopRequestByMe(){
        try{
            new AsyncTask<String, Integer, String>() {

                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... voids) {

                    try {
                        result = new WebServices(RequestByMeActivity.this).DistributorRecentValueRequestsByMe(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        // An exception's text, such as a class name followed by a message, matches
                        // none of the checks below and ends up displayed in msg by the final
                        // branch.
                        result = e.toString();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String aVoid) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getTopRequestByMe : " + result);

                    // Checks run in order: an "Error" prefix, two exact strings, a "COMMERROR"
                    // prefix, then the "100" success prefix. Trace: "100[{...}]" passes
                    // substring(3) as "[{...}]", while a bare "100" passes "", which
                    // getDataFromJSON reports as having no requests.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!",mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("100")){
                        result = result.substring(3);
                        getDataFromJSON(result);
                    }else {
                        // Any other reply text takes the place of the list in the no_log panel.
                        noLog.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        msg.setText(result);
                    }

                    super.onPostExecute(aVoid);
                }
            }.execute();
        }catch (Exception e){
            // Only failures in creating or starting the task land here. Exceptions inside
            // doInBackground are already turned into result text.
            Log.e(TAG, "error from getTopRequestByMe : "+e.toString());
        }
    }

    /**
     * An empty string means a success with no rows. Any other input must be JSON array text, or
     * the JSONArray constructor throws into the catch.
     */
    private void getDataFromJSON(String s) {
        try{
            if (s.equals("")){
                noLog.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                msg.setText("No Request Raised by you.");
            }else {
                // The new list is assigned before parsing begins. If an element fails, the rows
                // parsed before it stay in the list and are shown by the catch's
                // notifyDataSetChanged.
                requestedDetails = new ArrayList<>();

                JSONArray jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    RequestedDetails logDetails = new RequestedDetails();
                    // getJSONObject and getString throw when an element or key is missing. The
                    // catch below then skips the visibility switch.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // org.json's getString returns non-string values as text, so a numeric Amount
                    // of 500 is stored as "500".
                    logDetails.setRequestID(jsonObject.getString("RequestID"));
                    logDetails.setFromUserKey(jsonObject.getString("FromUserKey"));
                    logDetails.setAmount(jsonObject.getString("Amount"));
                    logDetails.setPaymentMode(jsonObject.getString("PaymentMode"));
                    logDetails.setRefNo(jsonObject.getString("RefNo"));
                    logDetails.setReceivingBank(jsonObject.getString("ReceivingBank"));
                    logDetails.setPaymentDate(jsonObject.getString("PaymentDate"));
                    logDetails.setTimeStamp(jsonObject.getString("TimeStamp"));
                    logDetails.setRequestStatus(jsonObject.getString("RequestStatus"));
                    logDetails.setRemarks(jsonObject.getString("Remarks"));
                    requestedDetails.add(logDetails);
                }
                requestAdpater.notifyDataSetChanged();
                noLog.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

        }catch(Exception e){
            Log.e(TAG," Error while GetDataFromJSON : "+e.toString());
            requestAdpater.notifyDataSetChanged();
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_request_by_me;
    }


    private class RequestAdpater extends BaseAdapter
    {

        LayoutInflater inflater;
        /**
         * These TextViews are shared fields, overwritten on each getView call and looked up again
         * with findViewById for every row, since there is no view holder.
         */
        TextView type,date,req_date,amount,status,req_number,remarks,bank;

        public RequestAdpater(Context context){
            inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return requestedDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return requestedDetails.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so nothing in this class tells rows apart by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try{
                RequestedDetails bean=requestedDetails.get(position);

                if(convertView==null){
                    // A null convertView means no recycled row is available. Inflating with a null
                    // parent drops the root element's layout_ attributes from the item layout.
                    convertView=inflater.inflate(R.layout.request_me_list_item,null);
                }

                date = (TextView) convertView.findViewById(R.id.request_date);
                req_number = (TextView) convertView.findViewById(R.id.request_number);
                req_date = (TextView) convertView.findViewById(R.id.request_date_time);
                amount = (TextView) convertView.findViewById(R.id.request_amount);
                status = (TextView) convertView.findViewById(R.id.request_status);
                type = (TextView) convertView.findViewById(R.id.request_type);
                remarks = (TextView) convertView.findViewById(R.id.request_remarks);
                bank = (TextView) convertView.findViewById(R.id.request_bank);

                date.setText(bean.getPaymentDate());
                req_number.setText(bean.getRefNo());
                req_date.setText(bean.getTimeStamp());
                // The amount gets the R.string.Rs prefix and a space, for example the prefix then
                // " 500".
                amount.setText(getString(R.string.Rs)+" " +bean.getAmount());
                status.setText(bean.getRequestStatus());
                type.setText(bean.getPaymentMode());
                remarks.setText(bean.getRemarks());
                bank.setText(bean.getReceivingBank());
                // The status is compared in upper case, so "Completed" turns green, "failed" or
                // "Rejected" turns red, and anything else, such as "Pending", turns yellow. Every
                // branch sets a color, so a recycled row never keeps the color of its previous
                // item.
                if(bean.getRequestStatus().toUpperCase().equals("COMPLETED")){
                    status.setBackgroundColor(getResources().getColor(R.color.colorPrimary_green));
                }else if(bean.getRequestStatus().toUpperCase().equals("FAILED") || bean.getRequestStatus().toUpperCase().equals("REJECTED")){
                    status.setBackgroundColor(getResources().getColor(R.color.red));
                }else {
                    status.setBackgroundColor(getResources().getColor(R.color.yellow));
                }

                // An empty remarks string hides the whole LinearLayout that contains the remarks
                // view.
                if (bean.getRemarks().equals(null) || bean.getRemarks().equals("")){
                    ((LinearLayout)remarks.getParent()).setVisibility(View.GONE);
                }else {
                    // recycled rows may have had the remarks row hidden
                    ((LinearLayout)remarks.getParent()).setVisibility(View.VISIBLE);
                }

                return convertView;
            }catch (Exception e){
                Log.e(TAG," Error while AppLogAdpater (getView) : "+e.toString());
                return null;
            }
        }
    }

    /**
     * A holder for one parsed request, with every value kept exactly as the string read from the
     * JSON object. Amounts and dates are never parsed. The adapter reads only the display fields
     * through the getters.
     */
    private class RequestedDetails{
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
