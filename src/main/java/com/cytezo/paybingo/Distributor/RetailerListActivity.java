/*
 * Lists the distributor's retailers and filters them from a search box in the toolbar. onCreate
 * wires the adapter, then, if a network is available, a 500 ms delayed AsyncTask fetches the list
 * with the stored user key and TPin. The reply is a plain string. Known error texts or prefixes
 * produce snackbars, while a reply starting with "100" has that code stripped and the rest parsed
 * as a JSON array. Each parsed retailer goes into two lists: mainRetailerDetailsArrayList keeps
 * the full set, and retailerDetailsArrayList holds what the adapter shows. Every search keystroke
 * rebuilds the shown list from the full one. The adapter reads retailerDetailsArrayList through
 * the outer field on each call, so every change is followed by notifyDataSetChanged.
 */
package com.cytezo.paybingo.Distributor;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RetailerListActivity extends MyAppCompatActivity {

    private final String TAG = "RetailerListActivity ";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    /**
     * The first list is the filtered view the adapter draws from; the second holds every retailer
     * from the last successful parse and is never filtered.
     */
    private ArrayList<RetailerDetails> retailerDetailsArrayList, mainRetailerDetailsArrayList;
    private ListView retailerList;
    private ConstraintLayout noLog;
    private RetailerAdpater adpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        retailerList = findViewById(R.id.retailerListListView);
        noLog = findViewById(R.id.no_log);
        mainLayout = findViewById(R.id.mainLayout);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        adpater = new RetailerAdpater(this);
        retailerDetailsArrayList = new ArrayList<>();
        mainRetailerDetailsArrayList = new ArrayList<>();
        retailerList.setAdapter(adpater);
        showTransactionLog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_dist_retailer_list, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        MaterialSearchView searchView = findViewById(R.id.search_view);
        searchView.setMenuItem(item);
        // Filtering runs on every text change; submit does nothing extra, and returning false
        // leaves the search view's default handling in place.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                searchTextFromListView(s);
                return false;
            }
        });
        searchView.setVoiceSearch(false);
        searchView.setHint("Search Retailer");
        return true;
    }

    private void searchTextFromListView(String s) {
        // The query is lowercased and trimmed, and each field is lowercased too, so matching
        // ignores case and surrounding spaces. For example, "  Ram " becomes "ram" and matches
        // "RAMESH".
        String query = s.toLowerCase().trim();
        Log.i(TAG, "searchTextFromListView: " + query);
        if (query.equals("")) {
            // An empty query restores the full list by assigning a new copy to the field. The
            // adapter still sees it, because it reads the field, not a saved reference.
            retailerDetailsArrayList = new ArrayList<>(mainRetailerDetailsArrayList);
            adpater.notifyDataSetChanged();
            Log.i(TAG, "searchTextFromListView: returned");
            return;
        }
        // If the full list is empty, a non-empty query leaves the shown list as it is and skips
        // the refresh.
        if (mainRetailerDetailsArrayList.size() > 0) {
            retailerDetailsArrayList.clear();
            for (int i = 0; i < mainRetailerDetailsArrayList.size(); i++) {
                RetailerDetails data = mainRetailerDetailsArrayList.get(i);
                // A retailer is kept when its mobile number, company name, user ID, first name or
                // last name contains the query. For example, "98" keeps anyone whose mobile number
                // contains "98".
                if (data.getMobileNumber().toLowerCase().contains(query) || data.getCompanyName().toLowerCase().contains(query) || data.getUserID().toLowerCase().toLowerCase().contains(query) || data.getFirstName().toLowerCase().toLowerCase().contains(query) || data.getLastName().toLowerCase().toLowerCase().contains(query)) {
                    retailerDetailsArrayList.add(data);
                    Log.i(TAG, "searchTextFromListView: adding " + data.getUserID());
                }
            }
            adpater.notifyDataSetChanged();
        }
    }

    private void showTransactionLog() {
        if (appManager.isNetworkAvailable()) {
            // The fetch is posted to the main thread 500 ms later. With no network nothing is
            // requested, and the initial views stay as laid out.
            new Handler().postDelayed(this::myRetailers, 500);
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void myRetailers() {
        try {
            new AsyncTask<String, Integer, String>() {
                // doInBackground stores the reply here and returns null, so onPostExecute reads
                // this field rather than its parameter s.
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        result = new WebServices(RetailerListActivity.this).DistributorShowRetailersList(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from MyRetailers : " + result);
                    // The checks run in this order: "Error" prefix, exact "Invalid TPin", exact
                    // "Invalid Input", "COMMERROR" prefix, then "100" prefix. An exception text
                    // from doInBackground starts with its class name, matches none of these, and
                    // is shown raw by the final branch.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                        return;
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        return;
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    } else if (result.startsWith("100")) {
                        // The three-character success code is removed before parsing. For example,
                        // "100[{…}]" becomes "[{…}]", and a bare "100" becomes "", which
                        // getDataFromJSON reports as having nothing to show.
                        result = result.substring(3);
                        getDataFromJSON(result);
                    } else {
                        showSnackBar(result, mainLayout);
                        return;
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from MyRetailers : " + e);
        }
    }

    private void getDataFromJSON(String result) {
        try {
            // An empty payload only shows a snackbar. The lists and the no_log / list visibility
            // are left untouched.
            if (result.equals("")) {
                showSnackBar("No Transaction available", mainLayout);
            } else {
                // The views are switched before parsing, so a parse failure leaves an empty but
                // visible list with no_log hidden.
                noLog.setVisibility(View.GONE);
                retailerList.setVisibility(View.VISIBLE);
                // A missing key in any item throws, and the lists are then emptied.
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    RetailerDetails object = new RetailerDetails();
                    JSONObject jsonObject = array.getJSONObject(i);

                    object.setFirstName(jsonObject.getString("FirstName"));
                    object.setLastName(jsonObject.getString("LastName"));
                    object.setMobileNumber(jsonObject.getString("MobileNumber"));
                    object.setUserID(jsonObject.getString("UserID"));
                    object.setCurrentBalance(jsonObject.getString("CurrentBalance"));
                    object.setActivatedOn(jsonObject.getString("ActivatedOn"));
                    object.setCompanyName(jsonObject.getString("CompanyName"));

                    // The same object goes into both lists, so filtering shares instances. Neither
                    // list is cleared first, so another call would append duplicates. In the shown
                    // code it runs once per onCreate.
                    retailerDetailsArrayList.add(object);
                    mainRetailerDetailsArrayList.add(object);
                }
                adpater.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e);
            // Both lists are emptied, including the items parsed before the failing one, so a bad
            // item leaves no partial list.
            retailerDetailsArrayList.clear();
            mainRetailerDetailsArrayList.clear();
            adpater.notifyDataSetChanged();
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_retailer_list;
    }

    /**
     * Holds one retailer's seven fields exactly as strings from the JSON. The balance and
     * activation date are not parsed, only displayed.
     */
    private class RetailerDetails {
        String UserID, LastName, ActivatedOn, CompanyName, CurrentBalance, FirstName, MobileNumber;

        public void setUserID(String userID) {
            UserID = userID;
        }

        public void setLastName(String lastName) {
            LastName = lastName;
        }

        public void setActivatedOn(String activatedOn) {
            ActivatedOn = activatedOn;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public void setCurrentBalance(String currentBalance) {
            CurrentBalance = currentBalance;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        public void setMobileNumber(String mobileNumber) {
            MobileNumber = mobileNumber;
        }

        public String getUserID() {
            return UserID;
        }

        public String getLastName() {
            return LastName;
        }

        public String getActivatedOn() {
            return ActivatedOn;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getCurrentBalance() {
            return CurrentBalance;
        }

        public String getFirstName() {
            return FirstName;
        }

        public String getMobileNumber() {
            return MobileNumber;
        }
    }

    /**
     * Builds one row per entry of retailerDetailsArrayList. The TextView fields are reassigned on
     * every getView call, so they only ever point at the row being bound.
     */
    private class RetailerAdpater extends BaseAdapter {
        LayoutInflater inflater;
        TextView companyName, balance, mobile, userId, userName, activatedOn;

        public RetailerAdpater(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return retailerDetailsArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return retailerDetailsArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so item ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try {
                final RetailerDetails data = retailerDetailsArrayList.get(i);
                // A recycled row is reused; only a missing one is inflated. The child views are
                // looked up again each time.
                if (view == null) {
                    view = inflater.inflate(R.layout.retailer_list_list_item, null);
                }

                userId = view.findViewById(R.id.userID);
                userName = view.findViewById(R.id.distributorName);
                mobile = view.findViewById(R.id.mobileNumber);
                activatedOn = view.findViewById(R.id.activatedOn);
                balance = view.findViewById(R.id.currentBalance);
                companyName = view.findViewById(R.id.companyName);

                userId.setText(data.getUserID());
                // The name is first and last joined by one space. The mobile is shown with a
                // "(+91)" prefix, and the balance with the Rs string resource and a space.
                userName.setText(data.getFirstName() + " " + data.getLastName());
                mobile.setText("(+91)" + data.getMobileNumber());
                activatedOn.setText(data.getActivatedOn());
                balance.setText(getString(R.string.Rs) + " " + data.getCurrentBalance());
                companyName.setText(data.getCompanyName());
            } catch (Exception e) {
                Log.e(TAG, " Error while MarginAdpater (getView) : " + e);
                // On any exception the row is returned as null instead of a view, after logging.
                return null;
            }
            return view;
        }
    }
}
