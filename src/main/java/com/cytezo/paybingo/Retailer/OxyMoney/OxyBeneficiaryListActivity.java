/*
 * Lists the beneficiaries of an Oxy remitter, filters them through the search view and passes a
 * tapped one to the transfer screen. The remitter's details, limits and tax KYC state arrive as
 * intent extras, and without RemitterMob the screen closes. getRecepients fetches the list in the
 * background, and getJSONFromRecipient fills mainRecipientListArrayList with every row and
 * recipientListArrayList with the rows on screen. The adapter, the click handler and the search
 * all work on those two lists. showTaxKyc sets the bottom sheet from isTaxKyc and
 * isTaxKycApproved, both when the screen is created and again when a "checkpan" broadcast changes
 * them.
 */
package com.cytezo.paybingo.Retailer.OxyMoney;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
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
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Beneficiaries of an Oxy remitter (started by OxyCheckRemitterNoActivity and
 * OxyCheckRemitterNoOnlineActivity). A tapped beneficiary opens OxyMoneyTransferActivity. The
 * bottom sheet shows the remitter's limits and tax KYC (PAN) state, and offers the PAN upload
 * while the remitter has no tax KYC.
 */
public class OxyBeneficiaryListActivity extends MyAppCompatActivity {

    private final String TAG = "OxyBeneficiaryListActivity ";
    private LinearLayout mainLayout;
    private ConstraintLayout noBeneficiary;
    private TextView no_msg;
    private ListView beneficary_listView;
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private BeneficiaryAdapter adapter;
    /**
     * Holds the rows on screen now. List positions and the adapter both index into this list.
     */
    private ArrayList<OxyRecipientList> recipientListArrayList;
    /**
     * Holds every row from the last load. The search copies matching rows from here, and both
     * lists hold the same objects.
     */
    private ArrayList<OxyRecipientList> mainRecipientListArrayList;
    private View bottomSheet;
    /**
     * These are the sheet's PAN status line and the PAN upload button. showTaxKyc updates both.
     */
    private TextView bottomComment, increaseLimit;
    private String remitterMobile = "";
    private String remitterName = "";
    private String senderID = "";
    private String limit = "";
    /**
     * Both are compared with "1" in showTaxKyc. They start from the extras and change only through
     * the "checkpan" broadcast.
     */
    private String isTaxKyc = "";
    private String isTaxKycApproved = "";
    /**
     * Shown in the sheet next to the limit, with the rupee sign in front.
     */
    private String mainAccount = "";

    /********************** Broadcast for Refresh **************/
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.OxyMoney.OxyBeneficiaryListActivity";
    /**
     * "refresh" reloads the list (a beneficiary was added), "finish" closes the screen (a transfer
     * was made) and "checkpan" marks the PAN as uploaded and waiting for approval.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Senders must use exactly BroadCastAction as the intent action.
            if (intent.getAction().equals(BroadCastAction)) {
                if (intent.getStringExtra("flag") != null) {
                    if (intent.getStringExtra("flag").equals("refresh")) {
                        getRecepients();
                    }
                    if (intent.getStringExtra("flag").equals("finish")) {
                        finish();
                    }
                    if (intent.getStringExtra("flag").equals("checkpan")) {
                        // Only local state changes here, with no server call. The sheet shows
                        // "waiting for approval" until the screen is opened again with new extras.
                        isTaxKyc = "1";
                        isTaxKycApproved = "0";
                        showTaxKyc();
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_oxy_beneficiary_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recipientListArrayList = new ArrayList<>();
        mainRecipientListArrayList = new ArrayList<>();
        adapter = new BeneficiaryAdapter(this);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        beneficary_listView = findViewById(R.id.beneficary_list_view);
        noBeneficiary = findViewById(R.id.no_beneficary_list);
        mainLayout = findViewById(R.id.mainLayout);
        no_msg = findViewById(R.id.textView13);
        bottomComment = findViewById(R.id.bottom_comment);
        increaseLimit = findViewById(R.id.increaseLimit);
        bottomSheet = findViewById(R.id.bottomSheet);
        bottomSheet.setVisibility(View.GONE);

        // Only RemitterMob decides whether the extras are present. The rest are read as they come.
        if (getIntent().getStringExtra("RemitterMob") != null) {
            remitterMobile = getIntent().getStringExtra("RemitterMob");
            senderID = getIntent().getStringExtra("SenderID");
            remitterName = getIntent().getStringExtra("RemitterName");
            limit = getIntent().getStringExtra("Limit");
            isTaxKyc = getIntent().getStringExtra("IsTaxKyc");
            isTaxKycApproved = getIntent().getStringExtra("IsTaxKycApproved");
            mainAccount = getIntent().getStringExtra("MainAccount");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
            // The return stops the rest of onCreate, including the receiver registration, from
            // running on a screen that is already finishing.
            return;
        }
        getSupportActionBar().setTitle(remitterName);

        ((TextView) findViewById(R.id.bottom_name)).setText(remitterName);
        ((TextView) findViewById(R.id.bottom_mobile)).setText(remitterMobile);
        ((TextView) findViewById(R.id.bottom_dailyLimitTitle)).setText("Limit");
        ((TextView) findViewById(R.id.bottom_dailyLimit)).setText(getString(R.string.Rs) + limit);
        ((TextView) findViewById(R.id.bottom_mainAccountLimit)).setText(getString(R.string.Rs) + mainAccount);
        // There is no M-PIN reset call for Oxy remitters.
        findViewById(R.id.resetMpin).setVisibility(View.GONE);
        // Opens the upload screen for a PAN with empty remarks. The sheet updates when a
        // "checkpan" broadcast arrives.
        increaseLimit.setOnClickListener(v -> {
            Intent intent = new Intent(OxyBeneficiaryListActivity.this, OxyUploadDocActivity.class);
            intent.putExtra("RemitterMob", remitterMobile);
            intent.putExtra("SenderID", senderID);
            intent.putExtra("Type", "Pan");
            intent.putExtra("Remarks", "");
            startActivity(intent);
        });
        // Sets the sheet's first state from the extras before any broadcast can change it.
        showTaxKyc();

        // Registered for the whole life of the screen, so the add, upload and confirm screens
        // opened on top of it reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later take an export flag here. Older versions use the two-argument
            // form.
            registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction));
        }

        beneficary_listView.setAdapter(adapter);
        beneficary_listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position refers to the filtered list, so the row that was tapped is the row that
            // opens.
            OxyRecipientList recept = recipientListArrayList.get(position);
            Intent intent = new Intent(OxyBeneficiaryListActivity.this, OxyMoneyTransferActivity.class);
            intent.putExtra("Name", recept.getBeneficiaryName());
            intent.putExtra("Account", recept.getAccountNo());
            intent.putExtra("Bank", recept.getBankName());
            intent.putExtra("BankCode", recept.getBankCode());
            intent.putExtra("BeneficiaryID", recept.getBeneficiaryID());
            intent.putExtra("Ifsc", recept.getIFSC());
            intent.putExtra("RemitterName", remitterName);
            intent.putExtra("RemitterMob", remitterMobile);
            // Only the remitter's name, mobile number and sender ID go along with the beneficiary.
            // No limit is passed.
            intent.putExtra("SenderID", senderID);
            startActivity(intent);
        });

        // The list is fetched only if the network is up when the screen is created. Otherwise it
        // stays empty until a "refresh" broadcast.
        if (appManager.isNetworkAvailable()) {
            getRecepients();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    /**
     * "1" in IsTaxKyc means the PAN is on record; IsTaxKycApproved "1" means it was approved.
     * Without a PAN the PAN upload is offered.
     */
    private void showTaxKyc() {
        // For example, IsTaxKyc "1" with IsTaxKycApproved "0" hides the button and shows "PAN
        // uploaded, waiting for approval". Any IsTaxKyc other than "1", including "", offers the
        // upload.
        if (isTaxKyc.equals("1")) {
            increaseLimit.setVisibility(View.GONE);
            bottomComment.setText(isTaxKycApproved.equals("1") ? "PAN verified" : "PAN uploaded, waiting for approval");
        } else {
            increaseLimit.setVisibility(View.VISIBLE);
            increaseLimit.setText("Upload PAN to increase limit");
            bottomComment.setText("PAN not uploaded");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.kyc_beneficary_list_menu, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        // The search view is part of the activity layout and is tied to the toolbar's search item
        // here.
        MaterialSearchView materialSearchView = findViewById(R.id.search_view);
        materialSearchView.setMenuItem(item);
        materialSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke.
                searchTextFromListView(newText);
                return false;
            }
        });
        materialSearchView.setVoiceSearch(false);
        materialSearchView.setHint("Search Beneficiary..");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_add_beneficary) {
            // Adding a beneficiary goes through the V2 add screen, which gets only the remitter's
            // mobile number and sender ID.
            Intent intent = new Intent(OxyBeneficiaryListActivity.this, OxyAddNewBeneficiaryV2Activity.class);
            intent.putExtra("RemitterMob", remitterMobile);
            intent.putExtra("SenderID", senderID);
            startActivity(intent);
        } else if (item.getItemId() == R.id.nav_limit) {
            // The limit sheet opens and closes on the same menu item.
            bottomSheet.setVisibility(bottomSheet.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        // super is called for every item, including the handled ones.
        return super.onOptionsItemSelected(item);
    }

    /** Case-insensitive match on beneficiary name, bank, account number and IFSC. */
    private void searchTextFromListView(String charString) {
        // For example, " SBI " becomes "sbi" and matches that text in the name, bank, account
        // number or IFSC. An empty query keeps every row.
        charString = charString.toLowerCase().trim();
        // Each call rebuilds the visible list from the full list, so deleting characters widens
        // the result again.
        recipientListArrayList.clear();
        for (OxyRecipientList r : mainRecipientListArrayList) {
            if (charString.equals("")
                    || r.getBeneficiaryName().toLowerCase().contains(charString)
                    || r.getBankName().toLowerCase().contains(charString)
                    || r.getAccountNo().toLowerCase().contains(charString)
                    || r.getIFSC().toLowerCase().contains(charString)) {
                recipientListArrayList.add(r);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void getRecepients() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // Runs in the background with the application context, keyed by the remitter's
                    // mobile number and sender ID.
                    return new WebServices(getApplicationContext()).oxy_GetBenef(appManager.getUserKey(),
                            appManager.getTPin(), remitterMobile, senderID);
                } catch (Exception e) {
                    // The "Error " prefix has no colon but still matches the startsWith("Error")
                    // check in PostProcess.
                    return "Error " + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GetRecepients : " + result);

                // Error prefixes are checked first, then the exact server messages, then "100".
                // Any other reply is treated as an empty list.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to get beneficiaries", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to get beneficiaries", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);
                } else if (result.startsWith("100")) {
                    // Removes the three-character "100" code and passes the JSON array that
                    // follows it.
                    getJSONFromRecipient(result.substring(3));
                } else {
                    // "No beneficiary found" and the like.
                    recipientListArrayList.clear();
                    // Both lists are emptied, so a refresh that finds nothing does not keep
                    // earlier rows.
                    mainRecipientListArrayList.clear();
                    adapter.notifyDataSetChanged();
                    beneficary_listView.setVisibility(View.GONE);
                    noBeneficiary.setVisibility(View.VISIBLE);
                    no_msg.setText("Please add beneficiary to transfer money");
                }
            }
        }).execute();
    }

    private void getJSONFromRecipient(String json) {
        try {
            // Clearing first makes a refresh replace the rows instead of appending.
            recipientListArrayList.clear();
            mainRecipientListArrayList.clear();
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                OxyRecipientList item = new OxyRecipientList();
                // These six fields are required. A missing one makes getString throw, which sends
                // control to the catch.
                item.setBeneficiaryID(jsonObject.getString("BeneficiaryID"));
                item.setBeneficiaryName(jsonObject.getString("BeneficiaryName"));
                item.setAccountNo(jsonObject.getString("AccountNo"));
                item.setBankCode(jsonObject.getString("BankCode"));
                item.setBankName(jsonObject.getString("BankName"));
                item.setIFSC(jsonObject.getString("IFSC"));
                // These are optional with defaults. A missing IsVerifed gives "0", so that row
                // shows no verified icon.
                item.setIsVerifed(jsonObject.optString("IsVerifed", "0"));
                item.setRemitterNo(jsonObject.optString("RemitterNo", remitterMobile));
                item.setAddedOn(jsonObject.optString("AddedOn", ""));
                item.setIsActive(jsonObject.optString("IsActive", "1"));
                item.setUserKey(jsonObject.optString("UserKey", ""));
                mainRecipientListArrayList.add(item);
            }
            // A reload shows every row again, whatever the search box holds.
            recipientListArrayList.addAll(mainRecipientListArrayList);
        } catch (Exception e) {
            Log.e(TAG, "getJSONFromRecipient: " + e);
            // The visible list was cleared at the start and nothing was added to it before the
            // exception. This copies back the rows parsed before the failure. For example, if the
            // third object has no IFSC, the first two rows are shown along with the error message.
            recipientListArrayList.addAll(mainRecipientListArrayList);
            showSnackBar("Unable to get beneficiaries", mainLayout);
        }
        // Runs after both a clean parse and a failed one, so the visibility always matches the
        // full list.
        boolean empty = mainRecipientListArrayList.isEmpty();
        beneficary_listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        noBeneficiary.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            no_msg.setText("Please add beneficiary to transfer money");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the outer filtered list directly, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private class BeneficiaryAdapter extends BaseAdapter {

        private final LayoutInflater inflater;

        BeneficiaryAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            // The position is used as the id, so ids change as filtering changes.
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused. Every field and icon below is set on each call.
                convertView = inflater.inflate(R.layout.beneficary_list_item, null);
            }
            OxyRecipientList recipientList = recipientListArrayList.get(position);
            TextView beneficaryName = convertView.findViewById(R.id.benef_name);
            ((TextView) convertView.findViewById(R.id.benef_account)).setText(recipientList.getAccountNo());
            ((TextView) convertView.findViewById(R.id.benef_ifsc)).setText(recipientList.getIFSC());
            ((TextView) convertView.findViewById(R.id.benef_bank)).setText(recipientList.getBankName());
            // The row layout's mobile number line is hidden because these rows carry no
            // beneficiary mobile number.
            convertView.findViewById(R.id.benef_mobile).setVisibility(View.GONE);
            // There is no delete call for Oxy beneficiaries.
            ImageView deleteImageView = convertView.findViewById(R.id.deleteImageView);
            deleteImageView.setVisibility(View.GONE);
            beneficaryName.setText(recipientList.getBeneficiaryName());
            // Only the exact value "1" shows the verified icon. Both branches set the drawables,
            // so a reused row drops an icon it no longer needs.
            if (recipientList.getIsVerifed().equals("1")) {
                beneficaryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile2, 0, R.drawable.ic_verified, 0);
            } else {
                beneficaryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile2, 0, 0, 0);
            }
            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // If onCreate returned before registering the receiver, unregistering throws
            // IllegalArgumentException, which is caught here.
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "onDestroy: " + e);
        }
        super.onDestroy();
    }
}
