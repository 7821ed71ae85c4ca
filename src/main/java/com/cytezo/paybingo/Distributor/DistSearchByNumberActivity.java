/*
 * Lets a distributor look up the transactions recorded for one customer number and show them as a
 * list. Tapping the search button checks that the field is not empty, hides the keyboard and
 * checks the network, then starts an AsyncTask that sends the number with the stored user key and
 * TPin to the web service. onPostExecute turns known error replies into snackbars. A reply
 * starting with "100" has that prefix removed, and the rest is parsed as a JSON array into
 * transactionsArrayList, which the inner adapter reads by position. Any other reply is shown as
 * text in the empty-state panel.
 */
package com.cytezo.paybingo.Distributor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.Products;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.cytezo.paybingo.Util.ShareScreenShot;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistSearchByNumberActivity extends MyAppCompatActivity {

    private final String TAG = "DistSearchByNumberActivity ";

    private AppManager appManager;
    private LoadingDialog loadingDialog;

    // View...
    private LinearLayout searchButton;
    /**
     * Its text is read twice: by the click listener to reject empty input, and again in
     * onPreExecute to capture the number sent to the server.
     */
    private EditText searcNumber;
    /**
     * Panel shown in place of the list when a search returns no rows or a message; only the "100"
     * branch and getDataFromJSON toggle it against logListView.
     */
    private ConstraintLayout noLog;
    private TextView textMsg;
    private LinearLayout mainLayout;

    // AppLog...
    private ListView logListView;
    private ArrayList<Products> productsArrayList;
    private TransLogAdpater adpater;

    /**
     * Shared backing list: getDataFromJSON writes it and TransLogAdpater reads it. Both run on the
     * main thread, because getDataFromJSON is only called from onPostExecute.
     */
    private ArrayList<Transactions> transactionsArrayList;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dist_search_by_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        productsArrayList = new ArrayList<>();

        searchButton = (LinearLayout) findViewById(R.id.searchButton);
        searcNumber = (EditText) findViewById(R.id.search_number);
        logListView = (ListView) findViewById(R.id.logListView);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        noLog = (ConstraintLayout) findViewById(R.id.no_log);
        textMsg = (TextView) findViewById(R.id.text_msg);

        adpater = new TransLogAdpater(this);
        // Must exist before setAdapter, because the ListView may call getCount, which reads this
        // field, as soon as the adapter is attached.
        transactionsArrayList = new ArrayList<>();
        logListView.setAdapter(adpater);

        // Listener...
        this.searchButton.setOnClickListener(view -> {
            // Only a completely empty field is rejected; text made only of spaces is sent as
            // typed.
            if (searcNumber.getText().toString().equals("")) {
                showSnackBar("Please enter customer number!", mainLayout);
                return;
            }
            hideSoftKeyBoard();
            showTransactionLog();
        });
    }

    /**
     * When offline, no task is started and the list keeps whatever the previous search showed.
     */
    private void showTransactionLog() {
        if (appManager.isNetworkAvailable()) {
            getTransactions();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void getTransactions() {
        try {
            // The reply is kept in the task's own result field instead of being passed as
            // doInBackground's return value, so onPostExecute reads that field and ignores its
            // parameter.
            new AsyncTask<String, Integer, String>() {
                String result = "";
                String numberString;

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    // Captured here on the UI thread so doInBackground never touches the EditText
                    // from the worker thread.
                    numberString = searcNumber.getText().toString();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        WebServices webServices = new WebServices(DistSearchByNumberActivity.this);
                        // Any exception becomes its toString text, for example
                        // "java.io.IOException: ...". That text matches none of the prefixes
                        // checked in onPostExecute, so it falls through to the else branch and is
                        // shown in textMsg.
                        result = webServices.DistributorSearchTransactionByNumber(appManager.getUserKey(), appManager.getTPin(), numberString);
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    // Always null; the real outcome is carried by the result field.
                    return null;
                }

                @SuppressLint("LongLogTag")
                @Override
                protected void onPostExecute(String s) {
                    // Dismissed before any check, so every early return below still closes the
                    // dialog.
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactions : " + result);
                    // These checks run in order, and each returns early without changing list or
                    // panel visibility, so the previous search's rows stay on screen under the
                    // snackbar.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                        return;
                    }
                    if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    }
                    if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        return;
                    }

                    if (result.startsWith("COMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    }
                    if (result.startsWith("Invalid Date.")) {
                        showSnackBar("Invalid Date", mainLayout);
                        return;
                    }

                    // A "100" prefix marks success, and substring(3) strips exactly those three
                    // characters. For example, "100[{...}]" becomes "[{...}]", and a bare "100"
                    // becomes "", which getDataFromJSON treats as no transactions.
                    if (result.startsWith("100")) {
                        result = result.substring(3);
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);
                        getDataFromJSON(result);
                        super.onPostExecute(s);
                    } else {
                        // Any unrecognised reply is shown verbatim. The list is hidden but
                        // transactionsArrayList is not cleared, so its old rows return if a later
                        // search succeeds with an empty payload.
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                        textMsg.setText(result);
                    }
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e);
        }
    }

    /**
     * Fills transactionsArrayList from a JSON array of objects, one Transactions per element,
     * keeping every value as the string the server sent.
     */
    private void getDataFromJSON(String result) {
        try {
            // Empty payload shows a fixed message. The list is hidden here but not cleared.
            if (result.equals("")) {
                textMsg.setText("No Transaction available");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
                return;
            }
            // Malformed JSON throws here; the catch then empties the list and shows an error.
            JSONArray jsonArray = new JSONArray(result);
            // Replace results of any earlier search
            transactionsArrayList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                Transactions transactions = new Transactions();
                // Every key must be present: getString throws JSONException on a missing one, the
                // rest of the array is skipped and the catch empties the list.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                transactions.setTimeStamp(jsonObject.getString("TimeStamp"));
                transactions.setFirstName(jsonObject.getString("FirstName"));
                transactions.setLastName(jsonObject.getString("LastName"));
                transactions.setCompanyName(jsonObject.getString("CompanyName"));
                transactions.setUserID(jsonObject.getString("UserID"));
                transactions.setCustomerNumber(jsonObject.getString("CustomerNumber"));
                transactions.setProdName(jsonObject.getString("ProdName"));
                transactions.setAmount(jsonObject.getString("Amount"));
                transactions.setTransCode(jsonObject.getString("TransCode"));
                transactions.setStatus(jsonObject.getString("Status"));
                transactions.setBalance(jsonObject.getString("Balance"));
                transactions.setOperatorID(jsonObject.getString("OperatorID"));
                transactionsArrayList.add(transactions);

            }
            // Logs the parsed element count, which equals the list size after a successful loop.
            Log.i(TAG, "ArrayLength " + jsonArray.length());
            // Notified once after the whole array is parsed, so the ListView never redraws from a
            // half-filled list.
            adpater.notifyDataSetChanged();
        } catch (Exception e) {
            // On any failure the list is emptied and redrawn, so no partial or stale rows remain
            // visible.
            Log.e(TAG, " Error while GetDataFromJSON : " + e);
            transactionsArrayList.clear();
            adpater.notifyDataSetChanged();
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }

    /**
     * Binds each Transactions row to dist_trans_log_list_item. The view references are adapter
     * fields that every getView call reassigns, so they are only valid during the current call.
     */
    private class TransLogAdpater extends BaseAdapter {
        LayoutInflater inflater;
        TextView time;
        TextView transID;
        TextView cust;
        TextView recharge;
        TextView companyName;
        TextView retailerName;
        TextView status;
        TextView balance;
        TextView operatorID;
        TextView product;
        TextView userId;
        ImageView operatorImage;
        ImageView share;

        public TransLogAdpater(Context applicationContext) {
            // The inflater comes from the context passed in, which is the activity, so inflated
            // rows use its theme.
            inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return transactionsArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Throws IndexOutOfBoundsException for a position outside the current list.
            return transactionsArrayList.get(i);
        }

        @SuppressLint("LongLogTag")
        @Override
        public View getView(int i, View view, ViewGroup parent) {
            try {
                final Transactions transactions = transactionsArrayList.get(i);
                if (view == null) {
                    // Inflated without a parent. A recycled view skips inflation, and every field
                    // below is rebound, so no value from a previous row survives.
                    view = inflater.inflate(R.layout.dist_trans_log_list_item, null);
                }

                time = (TextView) view.findViewById(R.id.translog_time);
                transID = (TextView) view.findViewById(R.id.translog_transID);
                cust = (TextView) view.findViewById(R.id.translog_mobile);
                recharge = (TextView) view.findViewById(R.id.translog_recharge);
                companyName = (TextView) view.findViewById(R.id.translog_companyName);
                retailerName = (TextView) view.findViewById(R.id.translog_retailerName);
                operatorImage = (ImageView) view.findViewById(R.id.operatorImage);
                status = (TextView) view.findViewById(R.id.translog_status);
                balance = (TextView) view.findViewById(R.id.translog_balance);
                operatorID = (TextView) view.findViewById(R.id.translog_operatorID);
                product = (TextView) view.findViewById(R.id.translog_product);
                userId = (TextView) view.findViewById(R.id.translog_userID);
                share = (ImageView) view.findViewById(R.id.share);

                time.setText(transactions.getTimeStamp());
                transID.setText(transactions.getTransCode());
                cust.setText(transactions.getCustomerNumber());
                product.setText(transactions.getProdName());
                recharge.setText(getString(R.string.Rs) + " " + transactions.getAmount());
                companyName.setText(transactions.getCompanyName());
                retailerName.setText(transactions.getFirstName() + " " + transactions.getLastName());
                userId.setText(transactions.getUserID());
                status.setText(transactions.getStatus());
                balance.setText("Bal. " + getString(R.string.Rs) + " " + transactions.getBalance());
                operatorID.setText(transactions.getOperatorID());

                OperatorImageSwitcher operatorImageSwitcher = new OperatorImageSwitcher(getApplicationContext());
                // The operator logo is chosen from the product name, not from OperatorID.
                operatorImage.setImageDrawable(operatorImageSwitcher.GetOperatorImage(transactions.getProdName()));

                // Rewrites the stored object, so the change persists across redraws. For example,
                // OperatorID "Initiated" with Status "success" becomes "PENDING". The status text
                // set above still shows the received value on this bind, but the colour and share
                // checks below already see "PENDING", giving orange with share hidden.
                if (transactions.getOperatorID().toLowerCase().equals("initiated") && transactions.getStatus().toUpperCase().equals("SUCCESS")) {
                    transactions.setStatus("PENDING");
                }
                // SUCCESS is green and FAILED is red. Any status containing REFUND, such as
                // "REFUNDED", is orange and displayed as "REFUND". All others are orange.
                if (transactions.getStatus().equalsIgnoreCase("SUCCESS")) {
                    status.setBackgroundColor(getResources().getColor(R.color.colorPrimary_green));
                } else if (transactions.getStatus().equalsIgnoreCase("FAILED")) {
                    status.setBackgroundColor(getResources().getColor(R.color.red));
                } else if (transactions.getStatus().toUpperCase().contains("REFUND")) {
                    status.setBackgroundColor(getResources().getColor(R.color.colorPrimary_orange));
                    status.setText("REFUND");
                } else {
                    status.setBackgroundColor(getResources().getColor(R.color.colorPrimary_orange));
                }
                // An empty company name hides its view entirely. Visibility is set in both
                // branches because recycled rows may carry the previous state.
                if (transactions.getCompanyName().equals("")) {
                    companyName.setVisibility(View.GONE);
                } else {
                    companyName.setVisibility(View.VISIBLE);
                }
                // Share is offered only for a SUCCESS status, in any letter case. The listener is
                // replaced on each bind, so a recycled row always shares its current transaction.
                if (transactions.getStatus().toUpperCase().equals("SUCCESS")) {
                    share.setVisibility(View.VISIBLE);

                    // The row is captured for the lambda so ShareScreenShot receives this row's
                    // view, along with its transaction code and customer number.
                    final View finalView = view;
                    share.setOnClickListener(view1 -> {
                        new ShareScreenShot(DistSearchByNumberActivity.this, transactions.getTransCode(), transactions.getCustomerNumber(), true)
                                .shareNow(finalView);
                    });
                } else {
                    share.setVisibility(View.GONE);
                }
                return view;
            } catch (Exception e) {
                Log.e(TAG, " Error while AppLogAdpater (getView) : " + e);
            }
            // If binding throws, the possibly partly bound view is returned, or an empty View when
            // none exists, because getView must not return null.
            return view != null ? view : new View(parent.getContext());
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so ids do not tell rows apart.
            return 0;
        }
    }


    /**
     * Plain holder for one transaction row. Amounts, balance and timestamp stay as received
     * strings and are never parsed, and getDataFromJSON sets each field once except Status, which
     * getView may rewrite.
     */
    private class Transactions {
        String TimeStamp;
        String FirstName;
        String LastName;
        String CompanyName;
        String UserID;
        String CustomerNumber;
        String ProdName;
        String Amount;
        String TransCode;
        String Status;
        String Balance;
        String OperatorID;

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public void setBalance(String Balance) {
            this.Balance = Balance;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public void setCustomerNumber(String CustomerNumber) {
            this.CustomerNumber = CustomerNumber;
        }

        public void setFirstName(String FirstName) {
            this.FirstName = FirstName;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public void setOperatorID(String OperatorID) {
            this.OperatorID = OperatorID;
        }

        public void setProdName(String ProdName) {
            this.ProdName = ProdName;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public void setTimeStamp(String TimeStamp) {
            this.TimeStamp = TimeStamp;
        }

        public void setTransCode(String TransCode) {
            this.TransCode = TransCode;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getAmount() {
            return Amount;
        }

        public String getBalance() {
            return Balance;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getCustomerNumber() {
            return CustomerNumber;
        }

        public String getFirstName() {
            return FirstName;
        }

        public String getLastName() {
            return LastName;
        }

        public String getOperatorID() {
            return OperatorID;
        }

        public String getProdName() {
            return ProdName;
        }

        public String getStatus() {
            return Status;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getTransCode() {
            return TransCode;
        }

        public String getUserID() {
            return UserID;
        }
    }
}
