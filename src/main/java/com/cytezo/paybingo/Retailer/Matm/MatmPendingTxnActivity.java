/*
 * Fetches the user's pending card transactions from the server and lists them. onCreate binds the
 * adapter to the still-empty list, then after one second either calls getNullMatmLogs or shows a
 * no-internet snackbar. getNullMatmLogs runs the WebServices call in the background behind a
 * loading dialog and sorts the reply by its prefix. Only a reply starting with "100" reaches
 * getLogsFromJSON, which appends one MatmPendingTrans per array entry to the shared list and
 * notifies the adapter. The adapter reads that list by position and builds each row's text from
 * the stored Request JSON.
 */
package com.cytezo.paybingo.Retailer.Matm;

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

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatmPendingTxnActivity extends MyAppCompatActivity {
  private String TAG = "MatmPendingTxnActivity ";
  /**
   * Shared by getLogsFromJSON, which only appends to it, and the adapter, which reads it by
   * position; both run on the main thread.
   */
  private ArrayList<MatmPendingTrans> matmPendingTransArrayList;
  private MatmLogAdapter adapter;
  private AppManager appManager;
  private LoadingDialog loadingDialog;
  private TextView msg;
  private ListView matm_listView;
  private LinearLayout mainLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    matmPendingTransArrayList = new ArrayList<>();
    adapter = new MatmLogAdapter(MatmPendingTxnActivity.this);
    appManager = new AppManager(MatmPendingTxnActivity.this);
    loadingDialog = new LoadingDialog(MatmPendingTxnActivity.this, R.style.ThemeDialogCustom);

    msg = findViewById(R.id.textView13);
    matm_listView = findViewById(R.id.matm_list_view);
    mainLayout = findViewById(R.id.mainLayout);


    // The no-argument Handler posts to the thread that creates it, here the main thread. So the
    // network check and fetch start 1000 ms after onCreate, after the adapter has been set below.
    new Handler().postDelayed(() -> {
      if (appManager.isNetworkAvailable()) {
        getNullMatmLogs();
      } else {
        showSnackBar(getString(R.string.noInternet), mainLayout);
      }
    }, 1000);

    matm_listView.setAdapter(adapter);
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.activity_matm_pending_txn;
  }

  private void getNullMatmLogs() {
    new AsyncTask<String, Integer, String>() {
      // The reply is kept in this field rather than returned: doInBackground returns null, so
      // onPostExecute ignores s and reads result.
      String result;

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog.show();
      }

      @Override
      protected String doInBackground(String... strings) {
        try {
          result = new WebServices(getApplicationContext()).getMatmNullResponse(appManager.getUserKey(), appManager.getTPin());
        } catch (Exception e) {
          // A thrown exception becomes its text, for example "java.net.SocketTimeoutException:
          // timeout". That text matches none of the prefixes below and is shown as is by the final
          // branch.
          result = e.toString();
        }
        return null;
      }

      @Override
      protected void onPostExecute(String s) {
        loadingDialog.dismiss();
        Log.e(TAG, "Result from getNullMatmLogs : " + result);
        // Checked in order: the prefixes "Error" and "COMMERROR" give the same communication
        // message, and the exact replies "Invalid Input" and "Invalid TPin" both show "Invalid
        // Input".
        if (result.startsWith("Error")) {
          showSnackBar("Communication Error, Please try again later.", mainLayout);
        } else if (result.startsWith("COMMERROR")) {
          showSnackBar("Communication Error, Please try again later.", mainLayout);
        } else if (result.equals("Invalid Input")) {
          showSnackBar("Invalid Input", mainLayout);
        } else if (result.equals("Invalid TPin")) {
          showSnackBar("Invalid Input", mainLayout);
        } else if (result.startsWith("100")) {
          // Strips the three-character status, so "100[{...}]" becomes "[{...}]", the array
          // getLogsFromJSON expects.
          result = result.substring(3);
          getLogsFromJSON(result);
          super.onPostExecute(s);
        } else {
          showSnackBar(result, mainLayout);
        }
      }
    }.execute();
  }

  private void getLogsFromJSON(String result) {
    try {
      JSONArray array = new JSONArray(result);
      for (int i = 0; i < array.length(); i++) {
        JSONObject jsonObject = array.getJSONObject(i);
        MatmPendingTrans matmPendingTrans = new MatmPendingTrans();

        // getString throws if a key is absent. Rows already added stay and are shown.
        matmPendingTrans.setTransID(jsonObject.getString("TransID"));
        matmPendingTrans.setUserKey(jsonObject.getString("UserKey"));
        matmPendingTrans.setAndroidRefNo(jsonObject.getString("AndroidRefNo"));
        matmPendingTrans.setRequest(jsonObject.getString("Request"));
        matmPendingTrans.setResponse(jsonObject.getString("Response"));
        matmPendingTrans.setTimeStamp(jsonObject.getString("TimeStamp"));
        matmPendingTrans.setTransType(jsonObject.getString("TransType"));
        matmPendingTrans.setIsUpdated(jsonObject.getString("IsUpdated"));
        matmPendingTrans.setUpdatedOn(jsonObject.getString("UpdatedOn"));

        matmPendingTransArrayList.add(matmPendingTrans);
      }
      // One notify after the loop redraws the list with every new row.
      adapter.notifyDataSetChanged();
    } catch (Exception e) {
      Log.e(TAG, " Error while GetJSONFromRecipient " + e.toString());
      adapter.notifyDataSetChanged();
      showSnackBar("Unable to load pending transactions, Please try again later.", mainLayout);
    }
  }

  private class MatmLogAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * These views are reassigned on each getView call, so they only hold the row being built.
     */
    TextView time, amount, custNo, refNo, remarks;

    public MatmLogAdapter(Context applicationContext) {
      context = applicationContext;
      inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
      return matmPendingTransArrayList.size();
    }

    @Override
    public Object getItem(int i) {
      return matmPendingTransArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
      return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      try {
        // A recycled row view is reused as is; only a null one is inflated, with no parent.
        if (view == null) {
          view = inflater.inflate(R.layout.matm_pending_list_item, null);
        }
        MatmPendingTrans trans = matmPendingTransArrayList.get(i);
        time = view.findViewById(R.id.translog_time);
        amount = view.findViewById(R.id.translog_amount);
        custNo = view.findViewById(R.id.translog_custNo);
        refNo = view.findViewById(R.id.translog_refNo);
        remarks = view.findViewById(R.id.translog_remarks);

        // Request must parse as JSON holding amount, mobileNumber, referenceNumber and remarks, or
        // the row is left incomplete.
        JSONObject jsonObject = new JSONObject(trans.getRequest());

        time.setText(trans.getTimeStamp());
        // For example, amount "250" and mobileNumber "1234567890" show as the rupoee string plus "
        // 250" and as "+91-1234567890".
        amount.setText(getResources().getString(R.string.rupoee) + " " + jsonObject.getString("amount"));
        custNo.setText("+91-" + jsonObject.getString("mobileNumber"));
        refNo.setText("#" + jsonObject.getString("referenceNumber"));
        remarks.setText(jsonObject.getString("remarks"));
        return view;
      } catch (Exception e) {
        Log.e(TAG, "getView: " + e.toString());
        return view;
      }
    }
  }
}
