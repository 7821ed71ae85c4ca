/*
 * Fetches the distributor's most recent balance transfers from a web service and lists them.
 * onCreate binds the views and attaches the adapter. showTransactionLog then waits one second, if
 * the network is up, before lastTransfers runs the request on a background thread. The reply
 * string is sorted by its prefix. A reply starting with "100" loses those three characters, and
 * getDataFromJSON parses the rest into LastTransfers records. The records go into
 * lastTransfersArrayList, which the inner adapter reads directly, so each place that changes that
 * list then calls notifyDataSetChanged.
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

public class LastTransferActivity extends MyAppCompatActivity {
    private AppManager appManager;
    private LoadingDialog loadingDialog;

    private String TAG = "LastTransferActivity ";

    private ListView logListView;
    /**
     * Backing list shared by getDataFromJSON, which appends to it, and the adapter, which reads it
     * by position. It is created once in onCreate and never reassigned, so the adapter always sees
     * the same instance.
     */
    private ArrayList<LastTransfers> lastTransfersArrayList;
    LastTransfersAdpater adpater;
    LinearLayout mainLayout;
    /**
     * Placeholder that getDataFromJSON hides when a non-empty reply is parsed, showing the list in
     * its place.
     */
    ConstraintLayout noLog;
    /**
     * Receives the empty-result notice and the raw text of any reply that matches none of the
     * known codes.
     */
    TextView textView13;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_last_transfer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logListView = findViewById(R.id.lastTransListView);
        mainLayout = findViewById(R.id.mainLayout);
        noLog = findViewById(R.id.no_log);
        textView13 = findViewById(R.id.textView13);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // The list must exist before the adapter is attached, because getCount reads it whenever
        // the ListView asks for its size.
        lastTransfersArrayList = new ArrayList<>();
        adpater = new LastTransfersAdpater(LastTransferActivity.this);
        logListView.setAdapter(adpater);
        showTransactionLog();
    }

    /**
     * new Handler() binds to the calling thread's looper, here the UI thread, so lastTransfers
     * starts on the UI thread after one second. Without network it only shows a snackbar and never
     * fetches.
     */
    private void showTransactionLog() {
        if (appManager.isNetworkAvailable()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lastTransfers();
                }
            }, 1000);

        } else
            showSnackBar(getString(R.string.noInternet), mainLayout);
    }

    /**
     * Runs the web-service call off the UI thread and interprets the reply back on it. The reply
     * travels through the task's own result field: doInBackground stores it there and
     * onPostExecute reads the field rather than its parameter.
     */
    private void lastTransfers() {
        try {
            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from LastTransfers : " + result);
                    // Checks run in order, with the catch-all last. For example, "100[{...}]"
                    // reaches the fifth branch, becomes "[{...}]" after substring(3) and is
                    // parsed. Any unmatched text is shown both as a snackbar and in textView13.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("100")) {
                        // Drops the three-character success code. A bare "100" leaves an empty
                        // string, which getDataFromJSON reports as no transactions.
                        result = result.substring(3);
                        getDataFromJSON(result);
                    } else {
                        showSnackBar(result, mainLayout);
                        textView13.setText(result);
                    }
                    super.onPostExecute(s);
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        WebServices webServices = new WebServices(LastTransferActivity.this);
                        // An exception becomes its toString text, which starts with the exception
                        // class name and so normally falls through to the last branch of
                        // onPostExecute.
                        result = webServices.DistributorShowLastTransfersByMe(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }
            }.execute();

        } catch (Exception ex) {
            Log.e(TAG, "error from LastTransfers : " + ex.toString());
        }
    }

    /**
     * Parses a JSON array of transfer objects and appends one LastTransfers per element. Each of
     * the ten keys is read with getString, so a missing key throws and sends control to the catch
     * block.
     */
    private void getDataFromJSON(String result) {
        try {
            if (result.equals("")) {
                showSnackBar("No Transaction available", mainLayout);
                textView13.setText("No Transaction available");
            } else {
                noLog.setVisibility(View.GONE);
                logListView.setVisibility(View.VISIBLE);

                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    LastTransfers lastTransfers1 = new LastTransfers();

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    lastTransfers1.setUserID(jsonObject.getString("UserID"));
                    lastTransfers1.setName(jsonObject.getString("Name"));
                    lastTransfers1.setMobile(jsonObject.getString("Mobile"));
                    lastTransfers1.setUserRole(jsonObject.getString("UserRole"));
                    lastTransfers1.setPrevBal(jsonObject.getString("PrevBal"));
                    lastTransfers1.setAmount(jsonObject.getString("Amount"));
                    lastTransfers1.setAfterBal(jsonObject.getString("AfterBal"));
                    lastTransfers1.setType(jsonObject.getString("Type"));
                    lastTransfers1.setDate(jsonObject.getString("Date"));
                    lastTransfers1.setRemarks(jsonObject.getString("Remarks"));

                    // Appends rather than replaces, so each successful parse adds to whatever rows
                    // the list already holds.
                    lastTransfersArrayList.add(lastTransfers1);
                }
                adpater.notifyDataSetChanged();
            }

        } catch (Exception ex) {
            Log.e(TAG, " Error while GetDataFromJSON : " + ex.toString());
            // Clearing stops a partial set from showing. For example, if the third of five
            // elements lacks "Date", the two already appended are removed as well.
            lastTransfersArrayList.clear();
            adpater.notifyDataSetChanged();
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }

    /**
     * Holder for one transfer row. Every value, amounts and balances included, is kept as the raw
     * JSON string, so the adapter prints it without any number formatting.
     */
    private class LastTransfers {
        String UserID;
        String Name;
        String Mobile;
        String UserRole;
        String PrevBal;
        String Amount;
        String AfterBal;
        String Type;
        String Date;
        String Remarks;

        public void setAmount(String amount) {
            Amount = amount;
        }

        public void setAfterBal(String afterBal) {
            AfterBal = afterBal;
        }

        public void setDate(String date) {
            Date = date;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setPrevBal(String prevBal) {
            PrevBal = prevBal;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public void setType(String type) {
            Type = type;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public void setUserRole(String userRole) {
            UserRole = userRole;
        }

        public String getAmount() {
            return Amount;
        }

        public String getAfterBal() {
            return AfterBal;
        }

        public String getDate() {
            return Date;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getName() {
            return Name;
        }

        public String getPrevBal() {
            return PrevBal;
        }

        public String getRemarks() {
            return Remarks;
        }

        public String getType() {
            return Type;
        }

        public String getUserID() {
            return UserID;
        }

        public String getUserRole() {
            return UserRole;
        }
    }

    /**
     * Adapter with no data of its own: getCount, getItem and getView all index straight into the
     * activity's lastTransfersArrayList.
     */
    private class LastTransfersAdpater extends BaseAdapter {
        private LayoutInflater inflater;

        public LastTransfersAdpater(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return lastTransfersArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return lastTransfersArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        /**
         * Row views held in adapter fields and looked up again on each getView call, so they only
         * ever point at the row currently being bound.
         */
        TextView UserID;
        TextView Name;
        TextView Mobile;
        TextView Prev;
        TextView Amount;
        TextView After;
        TextView Type;
        TextView Date;
        TextView Remarks;
        LinearLayout typeLayout;

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try {
                LastTransfers lastTransfers = lastTransfersArrayList.get(i);

                // Reuses the recycled row when the ListView passes one, so only the first visible
                // rows are inflated.
                if (view == null) {
                    view = inflater.inflate(R.layout.last_transfers_list_item, null);
                }

                UserID = view.findViewById(R.id.userID);
                Name = view.findViewById(R.id.name);
                Mobile = view.findViewById(R.id.mobileNumber);
                Prev = view.findViewById(R.id.prev);
                Amount = view.findViewById(R.id.amount);
                After = view.findViewById(R.id.after);
                Type = view.findViewById(R.id.type);
                typeLayout = view.findViewById(R.id.typeLayout);
                Date = view.findViewById(R.id.date);
                Remarks = view.findViewById(R.id.remarks);


                // For example, user id "D102" with role "Retailer" shows as "D102 (Retailer)".
                UserID.setText(lastTransfers.getUserID() + " (" + lastTransfers.getUserRole() + ")");
                Name.setText(lastTransfers.getName());
                Mobile.setText("(+91)" + lastTransfers.getMobile());
                Prev.setText(getString(R.string.Rs) + " " + lastTransfers.getPrevBal());
                Amount.setText(getString(R.string.Rs) + " " + lastTransfers.getAmount());
                After.setText(getString(R.string.Rs) + " " + lastTransfers.getAfterBal());
                Type.setText(lastTransfers.getType());
                Date.setText(lastTransfers.getDate());
                if (lastTransfers.getRemarks().equals("")) {
                    Remarks.setVisibility(View.GONE);
                } else {
                    // A recycled row may have hidden the remarks before
                    Remarks.setVisibility(View.VISIBLE);
                    Remarks.setText("Remarks: " + lastTransfers.getRemarks());
                }

                // Case-insensitive, so "Forward" and "FORWARD" both get the green band. Every
                // other type, including an empty one, gets red.
                if (lastTransfers.getType().toLowerCase().equals("forward")) {
                    typeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark_green));
                } else {
                    typeLayout.setBackgroundColor(getResources().getColor(R.color.red));
                }
            } catch (Exception ex) {
                Log.e(TAG, " Error while LastTransfersAdpater (getView) : " + ex.toString());
                view = null;
            }
            return view;
        }
    }
}
