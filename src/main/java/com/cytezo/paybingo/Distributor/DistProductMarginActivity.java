/*
 * Shows a distributor's product margins in a list, loading them from a web service when the
 * network is up and otherwise from the last copy saved in the local Sql store. onCreate binds the
 * ListView to an adapter that reads the shared marginDetailsArrayList, then showTransactionLog
 * picks the online or offline path. Online, after a one-second delay, an AsyncTask calls the
 * service off the main thread. On success it strips the "100" prefix, parses the JSON and saves
 * the raw JSON with a timestamp. getDataFromJSON is the only method that fills the list; it adds
 * two fixed rows after the parsed ones and refreshes the adapter.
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

public class DistProductMarginActivity extends MyAppCompatActivity {


    private String TAG = "DistProductMarginActivity ";

    /**
     * Used for the timestamp when caching and for formatting the last-sync date; network checks
     * and credentials go through appmanager below.
     */
    private AppManager appManager;
    private Sql sql;
    /**
     * Filled by getDataFromJSON and read by the adapter; it is cleared and rebuilt on each
     * successful parse.
     */
    private ArrayList<MarginDetails> marginDetailsArrayList;


    private LoadingDialog loadingDialog;
    private ListView logListView;
    private MarginAdpater adpater;
    private ConstraintLayout noLog;
    private LinearLayout mainLayout;

    private AppManager appmanager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logListView = (ListView) findViewById(R.id.log_list_view);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        noLog = (ConstraintLayout) findViewById(R.id.no_log);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        sql = new Sql(getApplicationContext());
        appmanager = new AppManager(getApplicationContext());

        adpater = new MarginAdpater(this);

        // Created before setAdapter below, since once attached the adapter's getCount reads this
        // list's size.
        marginDetailsArrayList = new ArrayList<MarginDetails>();
        appManager = new AppManager(this);

        logListView.setAdapter(adpater);


        showTransactionLog();
    }

    private void showTransactionLog() {

        // Online, the fetch starts after a 1000 ms delay; offline, the cached JSON is shown first
        // and then the no-internet message with its retry action.
        if (appmanager.isNetworkAvailable()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    myMargins();
                }
            }, 1000L);
        } else {
            // If nothing is cached, an empty string comes back and getDataFromJSON returns at
            // once, leaving the list and views as they were.
            getDataFromJSON(sql.getLastMarginLog());
            showNoInternet();
        }
    }

    private void myMargins() {

        try {
            new AsyncTask<String, Integer, String>() {
                // Carries the response from the background thread to the UI thread; doInBackground
                // returns null, so onPostExecute reads this field and not its parameter s.
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {

                        result = new WebServices(DistProductMarginActivity.this).DistributorShowProductMargin(appmanager.getUserKey(), appmanager.getTPin());

                    } catch (Exception ex) {
                        // The exception text goes through the same checks as a reply; if it
                        // matches none of the prefixes, it ends up shown verbatim in the final
                        // snackbar.
                        result = ex.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    // Dismissed before any branch so the dialog closes whatever the outcome.
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result From Mymargin : " + result);
                    // This check heads the chain below, so a result starting with "Error" goes
                    // no further.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transaction!", mainLayout);
                    } else if (result.equals("Invalid Tpin")) {
                        showSnackBar("Invalid Tpin!", mainLayout);

                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);

                    } else if (result.startsWith("COMERROR")) {
                        showSnackBar("Unable to connect server", mainLayout);

                    } else {
                        // The first three characters are a status code, so "100[{...}]" becomes
                        // "[{...}]" and is parsed; any other reply is shown as it stands.
                        if (result.startsWith("100")) {
                            result = result.substring(3);

                            getDataFromJSON(result);
                            // The stripped JSON and the current millis saved here are what the
                            // offline path and showNoInternet read back later.
                            sql.InsertInMarginLog(result, appManager.getCurrentMilli());

                            super.onPostExecute(s);
                        } else {
                            showSnackBar(result, mainLayout);
                        }
                    }
                }
            }.execute();
        } catch (Exception ex) {
            Log.e(TAG, "error from Mymargins : " + ex.toString());

        }
    }

    private void getDataFromJSON(String stringJson) {

        try {

            // Returning before clear() keeps whatever rows were already shown.
            if (stringJson.equals("")) {
                return;
            }
            // A reply that is not a JSON array, or an object missing any key read below, throws;
            // the catch logs it, and the adapter is not notified.
            JSONArray marginArray = new JSONArray(stringJson);
            marginDetailsArrayList.clear();
            for (int i = 0; i < marginArray.length(); i++) {
                MarginDetails marginObj = new MarginDetails();

                JSONObject marginRequiredObj = marginArray.getJSONObject(i);

                marginObj.setProdMargin(marginRequiredObj.getString("ProdMargin"));
                marginObj.setProdMarginDistributor(marginRequiredObj.getString("ProdMarginDistributor"));
                marginObj.setProdMarginCnF(marginRequiredObj.getString("ProdMarginCnF"));
                marginObj.setProdName(marginRequiredObj.getString("ProdName"));
                // The PayBingoProdCode key is stored as OurProdCode, which the adapter shows in
                // the product-code view.
                marginObj.setOurProdCode(marginRequiredObj.getString("PayBingoProdCode"));
                marginObj.setProdCategory(marginRequiredObj.getString("ProdCategory"));
                marginDetailsArrayList.add(marginObj);
            }
            // Two fixed rows follow the server rows on every parse that succeeds, even an empty
            // array; here the upper tier sits in ProdMargin and the lower tier in OurProdCode.
            MarginDetails mtMargins = new MarginDetails();
            // The adapter appends " %", so this row shows "Above", "1500 ->" and "0.60 %" on three
            // lines.
            mtMargins.setProdMargin("Above\n1500 ->\n0.60");
            mtMargins.setProdMarginDistributor("0");
            mtMargins.setProdMarginCnF("0");
            mtMargins.setProdName("Money Transfer");
            mtMargins.setOurProdCode("Upto 1500 -> Rs. 10/-");
            mtMargins.setProdCategory("0");
            marginDetailsArrayList.add(mtMargins);

            MarginDetails billMargins = new MarginDetails();
            billMargins.setProdMargin("Above\n4000 ->\n0.30");
            billMargins.setProdMarginDistributor("0");
            billMargins.setProdMarginCnF("0");
            billMargins.setProdName("Electricity Bill");
            billMargins.setOurProdCode("Upto 4000 -> Rs. 5/-");
            billMargins.setProdCategory("0");
            marginDetailsArrayList.add(billMargins);
            // The list is shown and the empty-state layout hidden only after the rows are
            // complete.
            adpater.notifyDataSetChanged();
            logListView.setVisibility(View.VISIBLE);
            noLog.setVisibility(View.GONE);

        } catch (Exception ex) {
            Log.e(TAG, "Error while GetDataFromJSON : " + ex.toString());
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dist_product_margin;
    }

    private void showNoInternet() {
        // Without a saved timestamp there is no last-sync date to show, so no message appears.
        if (sql.getLastMarginLogDate().equals("")) {
            return;
        }
        // The action re-checks the network: if it is up, the whole load runs again; if not, this
        // message is shown again.
        showSnackBarNoInternet("No Internet Conncetion ! Last Synced" + appManager.getDateTime(sql.getLastMarginLogDate()), mainLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appmanager.isNetworkAvailable()) {
                    showTransactionLog();
                } else {
                    showNoInternet();
                }
            }
        });
    }

    /**
     * Reads the activity's list directly, so it only shows new data after notifyDataSetChanged;
     * the view fields hold whichever row was bound last.
     */
    private class MarginAdpater extends BaseAdapter {

        LayoutInflater inflater;
        TextView prodName;
        TextView prodCode;
        TextView margin;
        ImageView prodImage;


        public MarginAdpater(Context context) {
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return marginDetailsArrayList.size();

        }

        @Override
        public Object getItem(int i) {
            return marginDetailsArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            try {
                MarginDetails marginDetails = marginDetailsArrayList.get(i);

                if (view == null) {
                    // A layout is inflated only when the ListView has no recycled row to pass in.
                    view = inflater.inflate(R.layout.margin_list_item, null);
                }

                prodName = view.findViewById(R.id.margin_product);
                prodCode = view.findViewById(R.id.margin_product_code);
                margin = view.findViewById(R.id.margin_margin);

                prodImage = view.findViewById(R.id.margin_operator_image);
                prodName.setText(marginDetails.getProdName());
                prodCode.setText(marginDetails.getOurProdCode());
                // The margin text gets a percent sign, so "2.5" is shown as "2.5 %".
                margin.setText(marginDetails.getProdMargin() + " %");

                OperatorImageSwitcher imageSwitcher = new OperatorImageSwitcher(getApplicationContext());

                // The icon is chosen from the product name, so the two fixed rows look theirs up
                // by "Money Transfer" and "Electricity Bill".
                prodImage.setImageDrawable(imageSwitcher.GetOperatorImage(marginDetails.getProdName()));


            } catch (Exception Ex) {
                Log.e(TAG, " Error while MarginAdpater (getView) : " + Ex.toString());
                // On any exception while binding, null is returned in place of a row view.
                return null;
            }
            return view;
        }
    }

    /**
     * Holds one row as strings; the adapter displays only ProdName, OurProdCode and ProdMargin,
     * while the category and the CnF and distributor margins are stored but not shown.
     */
    private class MarginDetails {
        String ProdName;
        String OurProdCode;
        String ProdCategory;
        String ProdMargin;
        String ProdMarginCnF;
        String ProdMarginDistributor;

        public MarginDetails() {

        }

        public void setProdName(String prodName) {
            this.ProdName = prodName;
        }

        public void setOurProdCode(String prodCode) {
            this.OurProdCode = prodCode;
        }

        public void setProdCategory(String prodCategory) {
            this.ProdCategory = prodCategory;
        }

        public void setProdMargin(String prodMargin) {
            this.ProdMargin = prodMargin;
        }

        public void setProdMarginCnF(String prodMarginCnF) {
            this.ProdMarginCnF = prodMarginCnF;
        }

        public void setProdMarginDistributor(String prodMarginDistributor) {
            this.ProdMarginDistributor = prodMarginDistributor;
        }

        public String getProdName() {
            return ProdName;

        }

        public String getOurProdCode() {
            return OurProdCode;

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
