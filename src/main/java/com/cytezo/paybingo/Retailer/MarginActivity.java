/*
 * Lists the user's margin for each product, fetched from the server when online and read from a
 * local cache otherwise. showTransactionLog chooses the path. Online, it waits one second and runs
 * myMargins, whose AsyncTask calls Mymargins, strips the "100" prefix, parses the JSON and stores
 * it with a timestamp through Sql. Offline, it parses the last cached JSON and offers a retry
 * snackbar. Both paths fill marginDetailsArrayList through getDataFromJSON, MarginAdpater reads
 * that list for its rows, and the empty-state layout is hidden only after the whole array parses.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarginActivity extends MyAppCompatActivity {


    private ConstraintLayout noLog;
    private TextView msg;


    private LinearLayout mainLayout;
    private AppManager appManager;
    private Sql sql;

    /**
     * Shared by getDataFromJSON, which appends to it, and MarginAdpater, which reads it. It is
     * cleared only just before a new server result is parsed.
     */
    private ArrayList<MarginDetails> marginDetailsArrayList;
    private MarginAdpater adpater;

    private ListView logListView;
    private LoadingDialog loadingDialog;


    private String TAG = "MarginActivity ";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_margin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logListView = (ListView) findViewById(R.id.log_list_view);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        noLog = (ConstraintLayout) findViewById(R.id.no_log);
        msg = (TextView) findViewById(R.id.textView13);
        loadingDialog = new LoadingDialog(MarginActivity.this, R.style.ThemeDialogCustom);


        sql = new Sql(getApplicationContext());
        adpater = new MarginAdpater(MarginActivity.this);
        marginDetailsArrayList = new ArrayList<MarginDetails>();
        appManager = new AppManager(MarginActivity.this);


        logListView.setAdapter(adpater);


        showTransactionLog();

    }

    private void showTransactionLog() {


        if (appManager.isNetworkAvailable()) {
            // new Handler() binds to the current thread's looper, which is the main thread when
            // called from onCreate, so myMargins starts on the UI thread after 1000 ms.
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    myMargins();
                }
            }, 1000);
        } else {
            // Offline: show the last cached margins
            getDataFromJSON(sql.getLastMarginLog());
            // showNoInternet returns without showing a snackbar when nothing has ever been cached.
            showNoInternet();
        }
    }

    private void myMargins() {
        try {
            AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {
                // The server reply is kept in this field; onPostExecute branches on it rather than
                // on its s argument.
                String result = "";

                @Override
                protected void onPreExecute() {

                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        WebServices webServices;

                        webServices = new WebServices(MarginActivity.this);
                        result = webServices.Mymargins(appManager.getUserKey(), appManager.getTPin());


                    } catch (Exception e) {
                        // The exception's toString text goes through the same reply checks in
                        // onPostExecute as a normal server reply.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {

                    loadingDialog.dismiss();
                    Log.e(TAG, "Result From Mymargin : " + result);

                    // Replies are tested top to bottom, so a prefix match wins before the
                    // exact-match branches are reached.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transaction!", mainLayout);

                    } else if (result.equals("Invalid Tpin")) {
                        showSnackBar("Invalid Tpin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {

                        showSnackBar("Invalid Input", mainLayout);


                    } else if (result.startsWith("COMERROR")) {

                        showSnackBar("Unable to connect server", mainLayout);


                    } else if (result.startsWith("100")) {
                        // Successful responses carry a "100" prefix before the JSON payload
                        result = result.substring(3);

                        // Clearing before parsing stops repeated fetches from appending duplicate
                        // rows after the old ones.
                        marginDetailsArrayList.clear();
                        adpater.notifyDataSetChanged();
                        getDataFromJSON(result);

                        // Only a successful, already-stripped JSON reply is cached, stored with
                        // the current time in milliseconds, which showNoInternet later formats as
                        // the last sync time.
                        sql.InsertInMarginLog(result, appManager.getCurrentMilli());

                        super.onPostExecute(s);
                    } else {
                        // Any unrecognised reply is treated as no margins: the empty-state text is
                        // set and the raw reply is shown.
                        msg.setText("No margin allocated.");
                        showSnackBar(result, mainLayout);
                    }
                }
            };
            asyncTask.execute();
        } catch (Exception e) {


            Log.e(TAG, "error from Mymargins : " + e.toString());

        }
    }

    /**
     * Appends one MarginDetails per array element. An empty string only sets the no-margin text
     * and leaves the list and the empty-state view as they were.
     */
    private void getDataFromJSON(String result) {

        try {

            if (result.equals("")) {

                msg.setText("No margin allocated.");

            } else {

                // A parse error or a missing key jumps to the catch, so elements parsed before it
                // stay in the list, but the list view is not made visible.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {


                    MarginDetails marginDetails = new MarginDetails();

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // JSONObject.getString throws when a key is absent, so every element must
                    // carry all six keys.
                    marginDetails.setProdMargin(jsonObject.getString("ProdMargin"));

                    marginDetails.setProdMarginDistributor(jsonObject.getString("ProdMarginDistributor"));
                    marginDetails.setProdMarginCnF(jsonObject.getString("ProdMarginCnF"));
                    marginDetails.setProdName(jsonObject.getString("ProdName"));
                    marginDetails.setPayBingoProdCode(jsonObject.getString("PayBingoProdCode"));
                    marginDetails.setProdCategory(jsonObject.getString("ProdCategory"));

                    marginDetailsArrayList.add(marginDetails);

                }

                adpater.notifyDataSetChanged();

                logListView.setVisibility(View.VISIBLE);
                noLog.setVisibility(View.GONE);

            }


        } catch (Exception e) {
            Log.e(TAG, "Error while GetDataFromJSON : " + e.toString());
        }

    }

    /**
     * An empty stored date means no margin log has been cached yet, so there is no last-sync time
     * to show.
     */
    private void showNoInternet() {
        if (sql.getLastMarginLogDate().equals("")) {
            return;
        }

        showSnackBarNoInternet("No Internet Conncetion ! Last Synced" + appManager.getDateTime(sql.getLastMarginLogDate()), mainLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snackbar action retries the online load, or shows the same snackbar again
                // while still offline.
                if (appManager.isNetworkAvailable()) {
                    showTransactionLog();
                } else {
                    showNoInternet();
                }
            }
        });

    }


    /**
     * Reads marginDetailsArrayList directly, so notifyDataSetChanged must follow each change to
     * that list.
     */
    private class MarginAdpater extends BaseAdapter {


        LayoutInflater inflater;

        /**
         * Reassigned on every getView call, so these fields only hold the views of the last row
         * that was bound.
         */
        TextView prodName, prodCode, margin;

        ImageView prodImage;

        public MarginAdpater(Context context) {

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int getCount() {
            return marginDetailsArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return marginDetailsArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {


                // The item is read before inflating, so a bad position throws before any view work
                // and ends in the logged catch.
                MarginDetails marginDetails = marginDetailsArrayList.get(position);

                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.margin_list_item, null);
                }


                prodName = (TextView) convertView.findViewById(R.id.margin_product);
                prodCode = (TextView) convertView.findViewById(R.id.margin_product_code);
                margin = (TextView) convertView.findViewById(R.id.margin_margin);
                prodImage = (ImageView) convertView.findViewById(R.id.margin_operator_image);


                prodName.setText(marginDetails.getProdName());
                prodCode.setText(marginDetails.getPayBingoProdCode());
                // ProdMargin is shown as received with " %" appended; for example, "2.5" becomes
                // "2.5 %".
                margin.setText(marginDetails.getProdMargin() + " %");
                // The image is looked up by product name, not by product code, with a new
                // OperatorImageSwitcher for each row bound.
                prodImage.setImageDrawable(new OperatorImageSwitcher(MarginActivity.this.getApplicationContext()).GetOperatorImage(marginDetails.getProdName()));


                return convertView;

            } catch (Exception e) {

                Log.e(TAG, " Error while MarginAdpater (getView) : " + e.toString());

            }
            return null;
        }


    }


    /**
     * Holds the six string fields of one JSON element; the adapter displays ProdName,
     * PayBingoProdCode and ProdMargin.
     */
    private class MarginDetails {

        String ProdMargin;
        String ProdMarginDistributor;
        String ProdMarginCnF;
        String ProdName;
        String PayBingoProdCode;
        String ProdCategory;

        public void setProdName(String prodName) {
            ProdName = prodName;
        }

        public void setPayBingoProdCode(String payBingoProdCode) {
            PayBingoProdCode = payBingoProdCode;
        }

        public void setProdCategory(String prodCategory) {
            ProdCategory = prodCategory;
        }

        public void setProdMargin(String prodMargin) {
            ProdMargin = prodMargin;
        }

        public void setProdMarginCnF(String prodMarginCnF) {
            ProdMarginCnF = prodMarginCnF;
        }

        public void setProdMarginDistributor(String prodMarginDistributor) {
            ProdMarginDistributor = prodMarginDistributor;
        }

        public String getProdName() {
            return ProdName;
        }

        public String getPayBingoProdCode() {
            return PayBingoProdCode;
        }

        public String getProdCategory() {
            return ProdCategory;
        }

        public String getProdMargin() {
            return ProdMargin;
        }

        public String getProdMarginCnF() {
            return ProdMarginCnF;
        }

        public String getProdMarginDistributor() {
            return ProdMarginDistributor;
        }


    }


}
