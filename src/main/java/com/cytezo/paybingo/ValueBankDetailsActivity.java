/*
 * Loads the bank accounts to display once, when the screen opens. The request runs through
 * MyAsyncTask with the loading dialog shown around it. A reply starting with "100" is parsed from
 * JSON into Banks objects in banksArrayList, and BankAdapter draws each one with its image loaded
 * by Picasso. Any other reply is shown as it is in a snackbar, and row fields whose value is "NA"
 * are hidden.
 */
package com.cytezo.paybingo;

import android.content.Context;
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

import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.Util.AppManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ValueBankDetailsActivity extends MyAppCompatActivity {

    private String TAG = "ValueBankDetailsActivity ";
    public String BroadCastAction = "com.cytezo.paybingo.ValueBankDetailsActivity";
    /**
     * Read by BankAdapter on each call; getData only appends to it.
     */
    private ArrayList<Banks> banksArrayList;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private ListView bank_listView;
    private BankAdapter adapter;
    private LinearLayout mainLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_value_bank_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        banksArrayList = new ArrayList<>();

        appManager = new AppManager(this);
        adapter = new BankAdapter(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        bank_listView = findViewById(R.id.bank_list_view);
        mainLayout = findViewById(R.id.mainLayout);

        // setting adapter in listView
        bank_listView.setAdapter(adapter);

        // fetching bank details from server
        new Handler().post(() -> fetchBankDetails());

    }

    /**
     * Started through a Handler post in onCreate, so it runs on the main thread after onCreate has
     * returned and the list is set up. The web call runs in DoOnBackground, and PostProcess
     * handles the reply.
     */
    private void fetchBankDetails() {

        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                WebServices webServices = new WebServices(ValueBankDetailsActivity.this);
                String result = webServices.bankDetailsToShow(appManager.getUserKey(), appManager.getTPin());
                return result;
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();

                // A success reply is "100" followed by a JSON array. Anything else, such as an
                // error text, is shown word for word.
                if (result.startsWith("100")) {
                    String data = result.substring(3);
                    getData(data);

                } else {
                    showSnackBar(result, mainLayout);
                }
            }
        }).execute();

    }

    /**
     * Each element needs Account, ImageUrl, IFSC and Location as strings. A missing key or bad
     * JSON stops the loop at that element.
     */
    private void getData(String data) {
        try {
            JSONArray jsonArray = new JSONArray(data);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Banks banks = new Banks();

                banks.setAccount(jsonObject.getString("Account"));
                banks.setBankLink(jsonObject.getString("ImageUrl"));
                banks.setIfsc(jsonObject.getString("IFSC"));
                banks.setLocation(jsonObject.getString("Location"));

                banksArrayList.add(banks);
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Notifying here still shows the rows appended before the exception, alongside the
            // error snackbar.
            adapter.notifyDataSetChanged();
            showSnackBar("Unable to read bank details.", mainLayout);
        }
    }

    /**
     * One bank entry holding the raw strings from the reply. "NA" in account, IFSC or location
     * marks a field the row hides.
     */
    private class Banks {
        private String account;
        private String ifsc;
        private String location;
        private String bankLink;

        public String getBankLink() {
            return bankLink;
        }

        public void setBankLink(String bankLink) {
            this.bankLink = bankLink;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setIfsc(String ifsc) {
            this.ifsc = ifsc;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getAccount() {
            return account;
        }

        public String getIfsc() {
            return ifsc;
        }

        public String getLocation() {
            return location;
        }
    }

    /**
     * Draws banksArrayList rows, using one Picasso instance created from the activity context for
     * all image loads.
     */
    private class BankAdapter extends BaseAdapter {

        /**
         * Shared row views reassigned in each getView call, so they only point at the row drawn
         * most recently.
         */
        TextView accountNo, ifsc, address;
        ImageView bank;
        LayoutInflater inflater;
        Context context;
        Picasso picasso;

        public BankAdapter(Context context) {
            this.context = context;
            picasso = Picasso.with(context);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return banksArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return banksArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {

                // Reuses a recycled row when one is supplied; otherwise it inflates the item
                // layout without a parent.
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.bank_details_list_item, null);

                Banks banks = banksArrayList.get(position);

                bank = convertView.findViewById(R.id.bank);
                address = convertView.findViewById(R.id.address);
                accountNo = convertView.findViewById(R.id.account);
                ifsc = convertView.findViewById(R.id.ifsc);

                // Picasso rejects an empty path string with an exception, so an empty ImageUrl is
                // passed as null, and no image is loaded for that row.
                picasso.load(banks.getBankLink().isEmpty() ? null : banks.getBankLink()).into(bank);
                accountNo.setText(banks.getAccount());
                ifsc.setText(banks.getIfsc());
                address.setText(banks.getLocation());

                // Visibility is set in both branches because a recycled row may still be hidden
                // from an earlier "NA" entry.
                if (banks.getAccount().equals("NA")) {
                    accountNo.setVisibility(View.GONE);
                } else {
                    accountNo.setVisibility(View.VISIBLE);
                }

                if (banks.getIfsc().equals("NA")) {
                    ifsc.setVisibility(View.GONE);
                } else {
                    ifsc.setVisibility(View.VISIBLE);
                }

                if (banks.getLocation().equals("NA")) {
                    address.setVisibility(View.GONE);
                } else {
                    address.setVisibility(View.VISIBLE);
                }

                return convertView;

            } catch (Exception e) {
                Log.e(TAG, "getView: " + e.toString());
            }
            // If the failure came before inflation, convertView is still null, so an empty View is
            // returned instead of null.
            return convertView != null ? convertView : new View(parent.getContext());
        }
    }

}
