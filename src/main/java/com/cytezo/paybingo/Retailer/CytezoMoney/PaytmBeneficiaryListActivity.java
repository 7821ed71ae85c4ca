/*
 * Shows a searchable list of a remitter's earlier beneficiaries and lets the user add one of them
 * again through AciAddNewBeneficiary. The list comes from a JSON array passed in the launching
 * intent. onCreate reads the intent extras and queues the parsing step, which fills two lists with
 * the same entry objects: an unfiltered master list and the shown list that the adapter and the
 * row click read. Text typed in the MaterialSearchView rebuilds the shown list from the master
 * list. Tapping a row asks for confirmation and then forwards the name, account number and IFSC.
 */
package com.cytezo.paybingo.Retailer.CytezoMoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaytmBeneficiaryListActivity extends MyAppCompatActivity {

    private ListView beneficary_listView;
    private LinearLayout mainLayout;
    private ConstraintLayout noBeneficiary;

    /**
     * Shown list: the adapter's count and rows and the click position all index into it, and
     * searching can replace it with a new list object.
     */
    private ArrayList<RecipientList> recipientListArrayList;
    /**
     * Unfiltered copy that search filters from; only getJSONFromRecipient fills it.
     */
    private ArrayList<RecipientList> mainRecipientListArrayList;
    private BeneficiaryAdapter adapter;

    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private final String TAG = "PaytmBeneficiaryListActivity ";
    /**
     * These two are read from the intent and passed on unchanged when re-adding a beneficiary.
     */
    private String remitterMobile = "";
    private String remitterName = "";
    private String OldBeneficiaryJSON = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recipientListArrayList = new ArrayList<>();
        mainRecipientListArrayList = new ArrayList<>();
        adapter = new BeneficiaryAdapter(PaytmBeneficiaryListActivity.this);

        appManager = new AppManager(PaytmBeneficiaryListActivity.this);
        loadingDialog = new LoadingDialog(PaytmBeneficiaryListActivity.this, R.style.ThemeDialogCustom);

        beneficary_listView = findViewById(R.id.beneficary_list_view);
        noBeneficiary = findViewById(R.id.no_beneficary_list);
        mainLayout = findViewById(R.id.mainLayout);


        // Only "Mobile" is checked, so RemitterName and OldBeneficiaryJSON may still be null here;
        // without "Mobile" the activity finishes at once.
        if (getIntent().getStringExtra("Mobile") != null) {
            remitterMobile = getIntent().getStringExtra("Mobile");
            remitterName = getIntent().getStringExtra("RemitterName");
            beneficary_listView.setVisibility(View.VISIBLE);
            noBeneficiary.setVisibility(View.GONE);

            // Posting to the main thread's queue makes the parse run after onCreate returns, so it
            // runs after the adapter and click listener below are set.
            new Handler().post(() -> {
                getJSONFromRecipient(getIntent().getStringExtra("OldBeneficiaryJSON"));
            });
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        beneficary_listView.setAdapter(adapter);

        // The position refers to the shown list, so a tap while a search is active picks the
        // filtered entry, not the master entry at that index.
        beneficary_listView.setOnItemClickListener((parent, view, position, id) -> {
            sendDataToAddBeneficiary(recipientListArrayList.get(position));
        });

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.paytm_oldbeneficary_list_menu, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        // The search view is looked up in the activity layout; the inflated menu item only serves
        // as its toggle.
        MaterialSearchView searchView = findViewById(R.id.search_view);
        searchView.setMenuItem(item);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every keystroke, so submitting needs no handling of its own.
                searchTextFromListView(newText);
                return false;
            }
        });

        searchView.setVoiceSearch(false);
        searchView.setHint("Search Beneficiary..");

        return true;
    }

    /**
     * Lowercases and trims the query, then keeps an entry when its bank, name, account number or
     * IFSC contains it. For example, " SBI " becomes "sbi" and matches IFSC "SBIN0001234". When
     * the master list is empty and the query is not, the shown list is left as it was.
     */
    private void searchTextFromListView(String text) {
        text = text.toLowerCase().trim();
        Log.i(TAG, "searchTextFromListView: " + text);
        if (text.equals("")) {
            // A fresh copy is needed because the filter branch below calls clear() on the shown
            // list. If that list were the master list itself, clearing it would empty the master
            // as well.
            recipientListArrayList = new ArrayList<>(mainRecipientListArrayList);
            adapter.notifyDataSetChanged();
            Log.i(TAG, "searchTextFromListView: returned");
            return;
        }

        if (mainRecipientListArrayList.size() > 0) {
            recipientListArrayList.clear();
            for (int i = 0; i < mainRecipientListArrayList.size(); i++) {
                RecipientList model = mainRecipientListArrayList.get(i);
                // Keep the entry if any of its fields contains the search text
                if (model.getBank().toLowerCase().contains(text) ||
                        model.getBenefName().toLowerCase().contains(text) ||
                        model.getAccountNo().toLowerCase().toLowerCase().contains(text) ||
                        model.getIFSC().toLowerCase().toLowerCase().contains(text)
                ) {
                    recipientListArrayList.add(model);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * Nothing is sent until the positive button is pressed. The next screen gets an empty
     * ARRAYLIST, an empty EkoNumber and the tapped entry's name, account number and IFSC.
     */
    private void sendDataToAddBeneficiary(RecipientList data) {

        BingoAlertDialog dialog = new BingoAlertDialog();
        dialog.setTitle("Information");
        dialog.setMessage("You need to add this beneficiary again.");
        dialog.setPositive("Yes, Add please!", v -> {

            ArrayList<RecipientList> arrayList = new ArrayList<>();
            Intent intent = new Intent(PaytmBeneficiaryListActivity.this, AciAddNewBeneficiary.class);
            intent.putExtra("Mobile", remitterMobile);
            intent.putExtra("RemitterName", remitterName);
            intent.putExtra("EkoNumber", "");
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARRAYLIST", arrayList);
            intent.putExtra("BUNDLE", bundle);
            intent.putExtra("AddName", data.getBenefName());
            intent.putExtra("AddAccount", data.getAccountNo());
            intent.putExtra("AddIfsc", data.getIFSC());
            startActivity(intent);
            // This activity is not finished, so pressing back from the add screen returns to this
            // list.
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), null);
    }


    /**
     * Clears both lists, then builds one entry per array element and adds it to both lists.
     * getString throws when a key is missing, which ends the loop in the catch below. Entries
     * parsed before the failing element stay in both lists.
     */
    private void getJSONFromRecipient(String recipientListJSON) {
        try {
            Log.e(TAG, "getJSONFromRecipient: " + recipientListJSON);
            recipientListArrayList.clear();
            mainRecipientListArrayList.clear();
            JSONArray recipientListArray = new JSONArray(recipientListJSON);
            for (int i = 0; i < recipientListArray.length(); i++) {
                JSONObject jsonObject = recipientListArray.getJSONObject(i);
                RecipientList recipientList = new RecipientList();
                recipientList.setBenefName(jsonObject.getString("BenefName"));
                recipientList.setAccountNo(jsonObject.getString("AccountNo"));
                recipientList.setIFSC(jsonObject.getString("IFSC"));
                recipientList.setBank(jsonObject.getString("Bank"));
                // BankCode is never set from the JSON and stays null.
                recipientList.setIsCreditCard(jsonObject.getString("IsCreditCard"));
                recipientList.setBenefName(jsonObject.getString("BenefName"));

                recipientListArrayList.add(recipientList);
                mainRecipientListArrayList.add(recipientList);
            }

            // This is skipped when an exception is thrown, so the catch below notifies as well.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, " Error while GetJSONFromRecipient " + e);
            adapter.notifyDataSetChanged();
            // The empty-state layout replaces the list only when parsing fails before any entry is
            // added. A partial list stays visible, and a valid empty array never reaches this
            // branch.
            if (recipientListArrayList.isEmpty()) {
                beneficary_listView.setVisibility(View.GONE);
                noBeneficiary.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aci_beneficiary_list;
    }

    /**
     * Reads the activity's shown list directly rather than holding its own copy. Every change to
     * that list, including replacing the list object, therefore appears only after
     * notifyDataSetChanged.
     */
    private class BeneficiaryAdapter extends BaseAdapter {

        Context context;
        LayoutInflater inflater;

        public BeneficiaryAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return recipientListArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return recipientListArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener uses only the position.
            return 0;
        }

        /**
         * These view references are adapter fields overwritten on each getView call, so they hold
         * whichever row was bound last.
         */
        TextView beneficaryName, mobile, bankName, accoutnNo, ifsc;
        ImageView deleteImageView;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // Recycled rows are reused, and new ones are inflated without a parent. Each field
                // below is set on every call, so a reused row never shows another entry's text.
                if (convertView == null) convertView = inflater.inflate(R.layout.beneficary_list_item, null);
                RecipientList data = recipientListArrayList.get(position);

                beneficaryName = convertView.findViewById(R.id.benef_name);
                mobile = convertView.findViewById(R.id.benef_mobile);
                bankName = convertView.findViewById(R.id.benef_bank);
                accoutnNo = convertView.findViewById(R.id.benef_account);
                ifsc = convertView.findViewById(R.id.benef_ifsc);
                deleteImageView = convertView.findViewById(R.id.deleteImageView);

                beneficaryName.setText(data.getBenefName());
                accoutnNo.setText(data.getAccountNo());
                ifsc.setText(data.getIFSC());
                bankName.setText(data.getBank());
                // The row layout is shared with other lists: this screen shows the bank, hides the
                // mobile number and hides the delete icon.
                bankName.setVisibility(View.VISIBLE);
                mobile.setVisibility(View.GONE);
                beneficaryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile2, 0, 0, 0);
                deleteImageView.setVisibility(View.GONE);

                return convertView;
            } catch (Exception e) {
                Log.e(TAG, "getView: " + e);
                return null;
            }
        }

    }


    /**
     * Holds one beneficiary's strings. It is a non-static inner class, so instances belong to an
     * activity instance; only getJSONFromRecipient creates them here.
     */
    public class RecipientList {
        String BenefName;
        String IsCreditCard;
        String AccountNo;
        String Bank;
        String BankCode;
        String IFSC;

        public String getBenefName() {
            return BenefName;
        }

        public void setBenefName(String benefName) {
            BenefName = benefName;
        }

        public String getIsCreditCard() {
            return IsCreditCard;
        }

        public void setIsCreditCard(String isCreditCard) {
            IsCreditCard = isCreditCard;
        }

        public String getAccountNo() {
            return AccountNo;
        }

        public void setAccountNo(String accountNo) {
            AccountNo = accountNo;
        }

        public String getBank() {
            return Bank;
        }

        public void setBank(String bank) {
            Bank = bank;
        }

        public String getBankCode() {
            return BankCode;
        }

        public void setBankCode(String bankCode) {
            BankCode = bankCode;
        }

        public String getIFSC() {
            return IFSC;
        }

        public void setIFSC(String IFSC) {
            this.IFSC = IFSC;
        }
    }

}
