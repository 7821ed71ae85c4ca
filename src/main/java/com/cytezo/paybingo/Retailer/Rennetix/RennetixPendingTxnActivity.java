/*
 * Shows the pending transactions for the service type named in the launching intent. onCreate
 * reads that extra, or closes the screen when it is absent, then posts a network check that starts
 * one background fetch through WebServices. PostProcess sorts the reply by its text. A reply
 * starting with "100" has that prefix cut off, and the rest is parsed as a JSON array into
 * rennetixPendingArrayList. The inner adapter reads the same list field, so the
 * notifyDataSetChanged call after parsing is what makes the rows appear.
 */
package com.cytezo.paybingo.Retailer.Rennetix;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists pending Rennetix transactions for the service type passed in the "ServiceType" intent
 * extra, fetched once when the screen opens.
 */
public class RennetixPendingTxnActivity extends MyAppCompatActivity {

    /**
     * Log tag for every log call on this screen, including the one in the adapter's getView.
     */
    private String TAG = "MsoambeePendingTxnActivity ";
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private ListView matm_listView;
    private LinearLayout mainLayout;
    private TextView msg;
    private MatmLogAdapter adapter;
    /**
     * getLogsFromJSON writes this list and MatmLogAdapter reads it. It is created once in onCreate
     * and only appended to after that.
     */
    private ArrayList<RennetixPending> rennetixPendingArrayList;
    /**
     * Stays empty until onCreate copies the intent extra, and is sent unchanged as the
     * service-type argument of the server call.
     */
    private String ServiceType = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_rennetix_pending_txn;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and the adapter must exist before setAdapter at the end of onCreate, because
        // the ListView calls getCount, which reads this list.
        rennetixPendingArrayList = new ArrayList<>();
        adapter = new MatmLogAdapter(this);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        msg = findViewById(R.id.textView13);
        matm_listView = findViewById(R.id.matm_list_view);
        mainLayout = findViewById(R.id.mainLayout);
        // Without the extra, the early return skips the fetch and leaves the adapter unattached
        // while finish() closes the screen.
        if (getIntent().getStringExtra("ServiceType") != null) {
            ServiceType = getIntent().getStringExtra("ServiceType");
        } else {
            Log.e(TAG, "onCreate: Extra's not found");
            finish();
            return;
        }
        // The posted block runs on the main thread after onCreate returns, so setAdapter below has
        // already run when the fetch starts.
        new Handler().post(() -> {
            if (appManager.isNetworkAvailable()) {
                getNullMatmLogs();
            } else {
                showSnackBar(getString(R.string.noInternet), mainLayout);
            }
        });
        matm_listView.setAdapter(adapter);
    }

    /**
     * Gives MyAsyncTask three callbacks: show the loading dialog, call the server, then dismiss
     * the dialog and handle the reply.
     */
    private void getNullMatmLogs() {
        @SuppressLint("StaticFieldLeak") MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                String resultJsonObj;
                try {
                    resultJsonObj = new WebServices(getApplicationContext()).getPendingRennetixTxn(appManager.getUserKey(), appManager.getTPin(), ServiceType);
                    return resultJsonObj;
                } catch (Exception e) {
                    // The exception text becomes the result, so PostProcess treats it like a
                    // server message and usually shows it through the final else branch.
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getNullMatmLogs : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Communication Error, Please try again later.", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Communication Error, Please try again later.", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("100")) {
                    // For a reply such as "100[{...}]", substring(3) drops the three-character
                    // status and leaves "[{...}]" for the array parser.
                    String jsonString = result.substring(3);
                    getLogsFromJSON(jsonString);
                } else {
                    showSnackBar(result, mainLayout);
                }
            }

        });
        myAsyncTask.execute();
    }

    private void getLogsFromJSON(String jsonString) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            // An empty array adds no rows but still refreshes the adapter. If parsing fails
            // partway, rows added before the failure stay in the list, but the refresh call is
            // skipped.
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is taken as JSON text and mapped by Gson onto RennetixPending,
                // whose field names must match the keys.
                RennetixPending rennetixPending = new Gson().fromJson(jsonArray.getString(i), RennetixPending.class);
                rennetixPendingArrayList.add(rennetixPending);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, " Error while getLogsFromJSON " + e.toString());
        }
    }

    /**
     * Serves rows straight from the activity's rennetixPendingArrayList. It keeps no copy, so
     * changes to the list show up only after notifyDataSetChanged.
     */
    private class MatmLogAdapter extends BaseAdapter {
        /**
         * These view fields are shared by all rows and are looked up again in every getView call.
         */
        TextView time, amount, custNo, refNo, remarks;
        Context context;
        LayoutInflater inflater;

        public MatmLogAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return rennetixPendingArrayList.size();
        }

        @Override
        public Object getItem(int pos) {
            return rennetixPendingArrayList.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            try {
                if (view == null) {
                    // A recycled row view is reused as it is, so any text it holds stays until the
                    // setText calls below overwrite it.
                    view = inflater.inflate(R.layout.matm_pending_list_item, null);
                }
                final RennetixPending rennetixPending = rennetixPendingArrayList.get(i);
                time = view.findViewById(R.id.translog_time);
                amount = view.findViewById(R.id.translog_amount);
                custNo = view.findViewById(R.id.translog_custNo);
                refNo = view.findViewById(R.id.translog_refNo);
                remarks = view.findViewById(R.id.translog_remarks);
                // Request is itself JSON text that must contain Amount, CustMob and TransCode. A
                // missing key throws, and the catch returns the view with whatever text it already
                // held.
                final JSONObject request = new JSONObject(rennetixPending.Request);
                time.setText(rennetixPending.TimeStamp);
                amount.setText(getResources().getString(R.string.rupoee) + " " + request.getString("Amount"));
                custNo.setText("+91-" + request.getString("CustMob"));
                refNo.setText("#" + request.getString("TransCode"));
                // hiding remark layout
                ((LinearLayout) remarks.getParent()).setVisibility(View.GONE);
                return view;
            } catch (Exception e) {
                Log.e(TAG, "getView: " + e.toString());
                return view;
            }
        }

    }

    /**
     * Gson fills these fields by matching JSON keys to the field names. Only Request and TimeStamp
     * are read on this screen.
     */
    private class RennetixPending {
        private String serviceType;
        private String Request;
        private String ApiResponse;
        private String androidTransCode;
        private String UserKey;
        private String TimeStamp;
        private String IsWalletGiven;
        private String WalletGivenTime;
        private String Status;
        private String StatusTime;
    }
}
