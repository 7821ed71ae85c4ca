/*
 * Shows the user's SMS log, fetched from the web service when online and read from a local cache
 * when offline. onCreate calls showTransactionLog at once. When online, it waits one second and
 * then runs an AsyncTask with the user key and TPin. A reply starting with "100" has that prefix
 * removed, is parsed into SMSDetails rows and is saved together with the current time. When
 * offline, the last saved JSON is parsed instead, and a snackbar shows the last sync time with a
 * retry action. The inner adapter reads smsDetailsArrayList directly, so that list must be changed
 * before notifyDataSetChanged is called.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmsLogActivity extends MyAppCompatActivity {

    private String TAG="SmsLogActivity ";
    private AppManager appManager;
    private Sql sql;
    private ListView logListView;
    /**
     * Shared with the adapter through this field; getDataFromJSON only appends, so a fresh reply
     * must clear it first.
     */
    private ArrayList<SMSDetails> smsDetailsArrayList;
    private SmsLogAdpater adpater;
    private LoadingDialog loadingDialog;
    private ConstraintLayout no_log;
    private LinearLayout mainLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_sms_log;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager=new AppManager(this);
        sql=new Sql(getApplicationContext());
        logListView=(ListView)findViewById(R.id.smsLog_list_view);
        no_log=(ConstraintLayout)findViewById(R.id.no_log);
        loadingDialog=new LoadingDialog(this, R.style.ThemeDialogCustom);
        mainLayout=(LinearLayout)findViewById(R.id.mainLayout);

        adpater=new SmsLogAdpater(this);
        smsDetailsArrayList=new ArrayList<>();
        logListView.setAdapter(adpater);

        showTransactionLog();
    }

    private void showTransactionLog() {
        if(appManager.isNetworkAvailable()){
            // The Handler is created on the UI thread, so smsLog runs there after 1000 ms and then
            // starts the background task.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    smsLog();
                }
            },1000);
        }else {
            // The cache holds the JSON text already stripped of its "100" prefix, so it goes
            // straight to the parser.
            String temp=sql.getLastSmsLog();
            getDataFromJSON(temp);
            showNoInternet();
        }
    }

    private void smsLog() {
        try {
            AsyncTask<String,Integer,String> asyncTask=new AsyncTask<String, Integer, String>() {

                String result="";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        result = new WebServices(SmsLogActivity.this).SMSLog(appManager.getUserKey(), appManager.getTPin());
                    }catch (Exception e){
                        result=e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG,"Result from SMSLog : "+result);

                    // Exception text stored by doInBackground matches none of these checks and
                    // ends up in the final else, where it is shown as it is.
                    if(result.startsWith("Error")){
                        showSnackBar("Unable to complete your transactions!",mainLayout);
                    }else if(result.equals("Invalid TPin")){
                        showSnackBar("Invalid TPin!",mainLayout);
                    }else if(result.equals("Invalid Input")){
                        showSnackBar("Invalid Input!",mainLayout);
                    }else if(result.startsWith("COMERROR")){
                        showSnackBar(getString(R.string.unable_to_connect),mainLayout);
                    }else if(result.startsWith("100")){
                        // Drops the three-character status code, so "100[{...}]" becomes
                        // "[{...}]".
                        result=result.substring(3);
                        // Cleared and redrawn first because getDataFromJSON appends rather than
                        // replaces.
                        smsDetailsArrayList.clear();
                        adpater.notifyDataSetChanged();
                        getDataFromJSON(result);
                        // The stripped reply is cached whether or not parsing succeeded, and the
                        // time comes from getCurrentMilli for the last-synced message.
                        sql.InsertInSmsLog(result,appManager.getCurrentMilli());
                        super.onPostExecute(s);
                    }else {
                        showSnackBar(result,mainLayout);
                    }
                }
            };
            asyncTask.execute();
        }catch (Exception e){
            Log.e(TAG,"error from SMSLog : "+e.toString());
        }
    }

    private void getDataFromJSON(String temp) {
        try{
            // An empty string leaves both the list and the views unchanged.
            if(temp.equals("")){

            }else{
                SMSDetails sms;
                JSONArray jsonArray= new JSONArray(temp);
                for (int i=0;i<jsonArray.length();i++){

                    sms=new SMSDetails();
                    JSONObject object=jsonArray.getJSONObject(i);
                    // A missing key throws here. Rows added before it stay in the list, but the
                    // visibility switch is skipped.
                    sms.setTime(object.getString("Time"));
                    sms.setSMS(object.getString("SMS"));
                    sms.setResponse(object.getString("Response"));
                    sms.setStatus(object.getString("Status"));
                    smsDetailsArrayList.add(sms);
                }
                // The list view is made visible only when every row has parsed.
                adpater.notifyDataSetChanged();
                no_log.setVisibility(View.GONE);
                logListView.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            Log.e(TAG," Error while GetDataFromJSON : "+e.toString());
            // Redraws so that any rows appended before the failure are shown.
            adpater.notifyDataSetChanged();
            showSnackBar("Unable to complete your transactions!",mainLayout);
        }
    }

    private void showNoInternet() {
        // With no stored sync date, nothing is shown at all.
        if(sql.getLastSmsLogDate().equals("")){

        }else {
            showSnackBarNoInternet("No internet connection! Last Synced : "+appManager.getDateTime(sql.getLastSmsLogDate()), mainLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry checks the network again: online it goes back through
                    // showTransactionLog to fetch, offline it shows this snackbar again.
                    if(appManager.isNetworkAvailable()){
                        showTransactionLog();
                    }else {
                        showNoInternet();
                    }
                }
            });
        }
    }

    /**
     * Holds one log row as four strings, filled in by getDataFromJSON and read by the adapter.
     */
    private class SMSDetails {

        String Time;
        String SMS;
        String Response;
        String Status;

        public void setResponse(String response) {
            Response = response;
        }

        public void setSMS(String SMS) {
            this.SMS = SMS;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public void setTime(String time) {
            Time = time;
        }

        public String getResponse() {
            return Response;
        }

        public String getSMS() {
            return SMS;
        }

        public String getStatus() {
            return Status;
        }

        public String getTime() {
            return Time;
        }
    }

    private class SmsLogAdpater extends BaseAdapter {

        LayoutInflater inflater;
        TextView time,sms,response,status;
        LinearLayout statusLayout;

        public SmsLogAdpater(Context context){
            inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return smsDetailsArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return smsDetailsArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try{
                SMSDetails details=smsDetailsArrayList.get(i);
                // Reuses a recycled row view and inflates a new one, with no parent, only when
                // none is given.
                if(view==null){
                    view=inflater.inflate(R.layout.sms_log_list_item,null);
                }
                // These view fields are overwritten on each call and only ever refer to the row
                // being bound.
                time=(TextView)view.findViewById(R.id.sms_log_time);
                sms=(TextView)view.findViewById(R.id.sms_log_sms);
                response=(TextView)view.findViewById(R.id.sms_log_response);
                statusLayout=(LinearLayout)view.findViewById(R.id.sms_log_statusLayout);
                status=(TextView)view.findViewById(R.id.sms_log_status);

                time.setText(details.getTime());
                sms.setText(details.getSMS());
                response.setText(details.getResponse());

                // Uppercased so that "success" and "Success" both match; any status other than the
                // three named ones gets a white background.
                if(details.getStatus().toUpperCase().equals("SUCCESS")){
                    statusLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary_green));
                }else if(details.getStatus().toUpperCase().equals("FAILED")){
                    statusLayout.setBackgroundColor(getResources().getColor(R.color.red));
                }else if(details.getStatus().toUpperCase().equals("REFUND")){
                    statusLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent_orange));
                }else {
                    statusLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
                }

                status.setText(details.getStatus());

                return view;
            }catch (Exception e){
                Log.e(TAG," Error while SmsLogAdpater (getView) : "+e.toString());
                return null;
            }
        }
    }
}
