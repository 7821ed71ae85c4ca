/*
 * Fetches the user's pending iServeU transactions of one type and shows them in a list. onCreate
 * needs the "TxnType" extra and finishes without it, attaches MatmLogAdapter, and posts
 * getPendingTxn when a network is available. getPendingTxn calls WebServices.getPendingiServeUTxn
 * through MyAsyncTask and turns error strings into snackbars. A response starting with "100" has
 * the rest parsed by getLogsFromJSON as a JSON array into matmPendingTransArrayList. The adapter
 * reads that shared list and decodes each entry's Request JSON for amount and mobile number, with
 * keys that depend on TxnType.
 */
package com.cytezo.paybingo.Retailer.Matm.iServeU;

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

public class IServeUPendingTxnActivity extends MyAppCompatActivity {
    private final String TAG="IServeUPendingTxnActivity ";
    /**
     * Shared with MatmLogAdapter; only getLogsFromJSON appends to it, and nothing clears it.
     */
    private ArrayList<iServeUPendingTrans> matmPendingTransArrayList;
    private ListView matm_listView;
    private AppManager appManager;
    private MatmLogAdapter adapter;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    /**
     * "1" renders rows as MATM and "POS" as POS; any other value leaves product, amount and
     * customer number unset.
     */
    private String TxnType="";
    private TextView msg;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_matm_pending_txn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        matmPendingTransArrayList=new ArrayList<>();
        adapter=new MatmLogAdapter(this);
        appManager=new AppManager(this);
        loadingDialog=new LoadingDialog(this,R.style.ThemeDialogCustom);

        msg=findViewById(R.id.textView13);
        matm_listView=findViewById(R.id.matm_list_view);
        mainLayout=findViewById(R.id.mainLayout);

        if(getIntent().hasExtra("TxnType")){
            TxnType=getIntent().getStringExtra("TxnType");
        }else {
            Log.e(TAG, "onCreate: Extra's not found" );
            // finish() does not return from onCreate, so the remaining setup and the posted fetch
            // still run with TxnType empty.
            finish();
        }

        // Posted so that the fetch starts after onCreate has finished setting up the views.
        new Handler().post(()->{
            if(appManager.isNetworkAvailable()){
                getPendingTxn();
            }else {
                showSnackBar(getString(R.string.noInternet),mainLayout);
            }
        });

        matm_listView.setAdapter(adapter);
    }

    private void getPendingTxn(){
        MyAsyncTask myAsyncTask=new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices=new WebServices(getApplicationContext());
                    // Any exception becomes its toString text, e.g. "java.io.IOException:
                    // timeout", which starts with none of the known prefixes and so ends up shown
                    // as-is in the final else.
                    return webServices.getPendingiServeUTxn(appManager.getUserKey(),appManager.getTPin(),TxnType);
                }catch (Exception e){
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String response) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getPendingTxn : "+response);
                // Prefix checks come first, then exact matches, then the "100" success code;
                // anything else is shown to the user verbatim.
                if(response.startsWith("Error")) {
                    showSnackBar("Communication Error, Please try again later.",mainLayout);
                }else if(response.startsWith("COMMERROR")){
                    showSnackBar("Communication Error, Please try again later.",mainLayout);
                }else if(response.equals("Invalid Input")){
                    showSnackBar("Invalid Input",mainLayout);
                }else if(response.equals("Invalid TPin")){
                    // An invalid TPIN gets the same "Invalid Input" message as invalid input.
                    showSnackBar("Invalid Input",mainLayout);
                }else if (response.startsWith("100")) {
                    // Drops the three-character "100" code, e.g. "100[{...}]" becomes "[{...}]".
                    String msg = response.substring(3);
                    getLogsFromJSON(msg);
                }else {
                    showSnackBar( response,mainLayout);
                }
            }
        });
        myAsyncTask.execute();
    }

    private void getLogsFromJSON(String JSONString) {
        try {
            JSONArray jsonArray=new JSONArray(JSONString);
            for(int i=0;i<jsonArray.length();i++){
                JSONObject matmTxn=jsonArray.getJSONObject(i);
                // Gson maps each array element onto iServeUPendingTrans by field name.
                iServeUPendingTrans trans=new Gson().fromJson(matmTxn.toString(),iServeUPendingTrans.class);
                matmPendingTransArrayList.add(trans);
            }
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            Log.e(TAG, " Error while GetJSONFromRecipient "+e );
            // Entries parsed before the failure remain in the list and are still shown.
            adapter.notifyDataSetChanged();
            showSnackBar("Unable to load pending transactions, Please try again later.",mainLayout);
        }
    }


    private class MatmLogAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;
        public MatmLogAdapter(Context context){
            this.context=context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return matmPendingTransArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return matmPendingTransArrayList.get(position);
        }

        /**
         * Every row reports id 0.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Row views are kept as adapter fields and looked up again on every getView call, not
         * cached per row.
         */
        TextView time;
        TextView amount;
        TextView custNo;
        TextView refNo;
        TextView txnType;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.iserveu_pending_list_item, null);
                iServeUPendingTrans matmTxn = matmPendingTransArrayList.get(position);
                time = convertView.findViewById(R.id.translog_time);
                amount = convertView.findViewById(R.id.translog_amount);
                custNo = convertView.findViewById(R.id.translog_custNo);
                refNo = convertView.findViewById(R.id.translog_refNo);
                txnType=convertView.findViewById(R.id.translog_product);
                time.setText(matmTxn.TimeStamp);
                refNo.setText("#"+matmTxn.AndroidTransCode);
                if (TxnType.equals("1")) {
                    txnType.setText("MATM");
                    // Request holds a JSON string; MATM rows read user_mobile_number and POS rows
                    // read customer_mobile_number, both shown with a "+91-" prefix.
                    JSONObject jsonObject = new JSONObject(matmTxn.Request);
                    amount.setText(getResources().getString(R.string.rupoee)+" " + jsonObject.getString("transactionAmount"));
                    custNo.setText("+91-" + jsonObject.getString("user_mobile_number"));
                }else if (TxnType.equals("POS")){
                    txnType.setText("POS");
                    JSONObject jsonObject = new JSONObject(matmTxn.Request);
                    amount.setText(getResources().getString(R.string.rupoee)+" " + jsonObject.getString("transactionAmount"));
                    custNo.setText("+91-" + jsonObject.getString("customer_mobile_number"));
                }
                return convertView;
            }catch (Exception e){
                Log.e(TAG, "getView: "+e );
            }
            return convertView;
        }
    }

}
