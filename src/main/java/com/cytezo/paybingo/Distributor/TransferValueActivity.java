/*
 * Loads the distributor's retailers from a web service, shows them in a searchable list, and opens
 * TransferValueConfirmActivity for the tapped retailer. onCreate wires the list, adapter and click
 * handler, then calls showTransactionLog, which schedules myRetailers when the network is
 * available. myRetailers runs the request on an AsyncTask, and on a reply starting with "100"
 * passes the rest to getDataFromJSON, which fills both retailer lists. searchTextFromListView
 * rebuilds the displayed list from the full list as the search text changes, and the adapter and
 * click handler read only the displayed list.
 */
package com.cytezo.paybingo.Distributor;

import android.content.Context;
import android.content.Intent;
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

public class TransferValueActivity extends MyAppCompatActivity {

    private final String TAG = "TransferValueActivity ";
    /**
     * mainRetailerDetailsArrayList holds every parsed retailer, while retailerDetailsArrayList
     * holds only the rows currently shown; the adapter, click handler and search all depend on
     * this split.
     */
    private ArrayList<RetailerDetails> mainRetailerDetailsArrayList, retailerDetailsArrayList;
    private ListView retailerList;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private RetailerAdpater adpater;
    private LinearLayout mainLayout;
    private ConstraintLayout noLog;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_transfer_value;
    }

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

        // i is a position in the displayed list, which may be filtered, so the retailer is read
        // from retailerDetailsArrayList rather than the full list.
        retailerList.setOnItemClickListener((adapterView, view, i, l) -> {

            Intent intent = new Intent(this, TransferValueConfirmActivity.class);
            intent.putExtra("RetailerKey", retailerDetailsArrayList.get(i).getUserKey());
            // The name extra is built as first name, one space, then last name, the same format
            // the list row shows.
            intent.putExtra("RetailerName",
                    retailerDetailsArrayList.get(i).getFirstName() + " " + retailerDetailsArrayList.get(i).getLastName());
            intent.putExtra("RetailerMobile", retailerDetailsArrayList.get(i).getMobileNumber());
            startActivity(intent);
        });

        showTransactionLog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.transfer_value, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search view comes from the activity layout, not the menu; setMenuItem links it to
        // the toolbar search action.
        MaterialSearchView searchView = findViewById(R.id.search_view);
        searchView.setMenuItem(searchItem);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke filters the list again, so the rows always match the current text
                // without a submit.
                searchTextFromListView(newText);
                return false;
            }
        });

        searchView.setVoiceSearch(false);
        searchView.setHint("Search Retailer");

        return true;
    }

    private void showTransactionLog() {
        // When offline, no request is made and both lists stay empty.
        if (appManager.isNetworkAvailable()) {
            // The fetch starts half a second later on the thread that created the Handler.
            new Handler().postDelayed(() -> myRetailers(), 500);
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void myRetailers() {
        try {
            new AsyncTask<String, Integer, String>() {
                // The reply is kept in this field instead of being returned, because
                // doInBackground returns null; onPostExecute therefore reads result and ignores s.
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... uri) {
                    try {
                        // Any exception becomes its toString text. That text then goes through the
                        // same checks in onPostExecute, and unless it matches one of them, the
                        // last branch shows it as-is.
                        result = new WebServices(TransferValueActivity.this).DistributorShowRetailersList(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from MyRetailers : " + result);
                    String data = "";

                    // The checks run in order: error prefixes and exact messages first, then the
                    // "100" success prefix, then everything else shown raw.
                    if (result.startsWith("Error")) {

                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {

                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {

                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("100")) {
                        // Removes the three-character status code. For example, "100[{...}]"
                        // becomes "[{...}]", and a bare "100" becomes "", which getDataFromJSON
                        // reports as no data.
                        result = result.substring(3);
                        data = result;
                        getDataFromJSON(data);
                        super.onPostExecute(s);
                    } else {
                        showSnackBar(result, mainLayout);
                    }


                }

            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from MyRetailers : " + e);
        }
    }

    private void searchTextFromListView(String string) {

        // The query is matched case-insensitively with outer spaces removed; " Ram " becomes
        // "ram".
        string = string.toLowerCase().trim();

        Log.i(TAG, "searchTextFromListView: " + string);

        if (string.equals("")) {
            // A copy is made so that the clear() in a later search empties only the displayed list
            // and never the full list.
            retailerDetailsArrayList = new ArrayList<>(mainRetailerDetailsArrayList);
            adpater.notifyDataSetChanged();
            Log.i(TAG, "searchTextFromListView: returned");
            return;
        }

        // With no retailers loaded, the displayed list is left unchanged.
        if (mainRetailerDetailsArrayList.size() > 0) {
            retailerDetailsArrayList.clear();

            for (int i = 0; i < mainRetailerDetailsArrayList.size(); i++) {

                RetailerDetails object = mainRetailerDetailsArrayList.get(i);

                // A row matches if the query is a substring of its mobile number, company name,
                // user ID, first name or last name; balance and activation date are not searched.
                if (object.getMobileNumber().toLowerCase().contains(string) ||
                        object.getCompanyName().toLowerCase().contains(string) ||
                        object.getUserID().toLowerCase().toLowerCase().contains(string) ||
                        object.getFirstName().toLowerCase().toLowerCase().contains(string) ||
                        object.getLastName().toLowerCase().toLowerCase().contains(string)
                ) {
                    retailerDetailsArrayList.add(object);
                    Log.i(TAG, "searchTextFromListView: adding " + object.getUserID());
                }
            }

            adpater.notifyDataSetChanged();
        }


    }


    /**
     * Parsed retailers are appended to whatever both lists already hold; nothing is cleared before
     * the loop.
     */
    private void getDataFromJSON(String data) {

        try {
            // An empty payload only shows a message, and the list and empty-state views keep their
            // visibility.
            if (data.equals("")) {
                showSnackBar("No Transaction available", mainLayout);
                return;
            }

            // Visibility is switched before parsing, so a parse failure leaves the list showing,
            // now emptied by the catch block.
            noLog.setVisibility(View.GONE);
            retailerList.setVisibility(View.VISIBLE);

            JSONArray jsonArray = new JSONArray(data);

            // getString throws when a key is missing. The loop then stops, and both lists are
            // emptied.
            for (int i = 0; i < jsonArray.length(); i++) {
                RetailerDetails retailerDetails = new RetailerDetails();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                retailerDetails.setFirstName(jsonObject.getString("FirstName"));
                retailerDetails.setLastName(jsonObject.getString("LastName"));
                retailerDetails.setMobileNumber(jsonObject.getString("MobileNumber"));
                retailerDetails.setUserID(jsonObject.getString("UserID"));
                retailerDetails.setCurrentBalance(jsonObject.getString("CurrentBalance"));
                retailerDetails.setActivatedOn(jsonObject.getString("ActivatedOn"));
                retailerDetails.setUserKey(jsonObject.getString("UserKey"));
                retailerDetails.setCompanyName(jsonObject.getString("CompanyName"));


                retailerDetailsArrayList.add(retailerDetails);
                // The same object goes into both lists, so filtered rows are the same instances as
                // those in the full list.
                mainRetailerDetailsArrayList.add(retailerDetails);

            }
            adpater.notifyDataSetChanged();

        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e);
            // Both lists are cleared so that no partly parsed set is shown or searched.
            retailerDetailsArrayList.clear();
            mainRetailerDetailsArrayList.clear();
            adpater.notifyDataSetChanged();
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }


    /**
     * Holds one retailer exactly as received from the JSON, with balance and activation date kept
     * as strings.
     */
    public static class RetailerDetails {
        String FirstName, LastName, MobileNumber, UserID, CurrentBalance, ActivatedOn, UserKey, CompanyName;

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public void setActivatedOn(String ActivatedOn) {
            this.ActivatedOn = ActivatedOn;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public void setCurrentBalance(String CurrentBalance) {
            this.CurrentBalance = CurrentBalance;
        }

        public void setFirstName(String FirstName) {
            this.FirstName = FirstName;
        }

        public void setMobileNumber(String MobileNumber) {
            this.MobileNumber = MobileNumber;
        }

        public void setUserKey(String UserKey) {
            this.UserKey = UserKey;
        }

        public String getUserKey() {
            return UserKey;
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
     * Reads the activity's displayed list directly, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    private class RetailerAdpater extends BaseAdapter {

        LayoutInflater inflater;
        /**
         * These TextView fields are reassigned on every getView call and only refer to the last
         * bound row.
         */
        TextView userId, userName, mobile, activatedOn, balance, companyName;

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
            // Every row reports id 0; clicks are resolved by position instead.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try {
                RetailerDetails retailerDetails;

                retailerDetails = retailerDetailsArrayList.get(i);
                // A recycled row view is reused, and a new one is inflated only when none is
                // supplied.
                if (view == null) {
                    view = inflater.inflate(R.layout.retailer_list_list_item, null);
                }
                userId = view.findViewById(R.id.userID);
                userName = view.findViewById(R.id.distributorName);
                mobile = view.findViewById(R.id.mobileNumber);
                activatedOn = view.findViewById(R.id.activatedOn);
                balance = view.findViewById(R.id.currentBalance);
                companyName = view.findViewById(R.id.companyName);


                userId.setText(retailerDetails.getUserID());
                userName.setText(retailerDetails.getFirstName() + " " + retailerDetails.getLastName());
                // The stored number is shown with "(+91)" in front, and the balance has the Rs
                // string resource and a space in front.
                mobile.setText("(+91)" + retailerDetails.getMobileNumber());
                activatedOn.setText(retailerDetails.getActivatedOn());
                balance.setText(getString(R.string.Rs) + " " + retailerDetails.getCurrentBalance());
                companyName.setText(retailerDetails.getCompanyName());


            } catch (Exception e) {
                Log.e(TAG, " Error while MarginAdpater (getView) : " + e);
                // If a row fails to bind, the row view is returned as it stands.
                return view != null ? view : new View(viewGroup.getContext());
            }
            return view;
        }


    }
}
