/*
 * Shows a remitter's details in a bottom sheet and lists that remitter's beneficiaries, both read
 * from JSON text passed in the launching intent under "remitterJSON". onCreate wires the views and
 * listeners, then parses the JSON into recipientListArrayList, which BeneficiaryAdapter reads
 * directly, so parsed rows appear only after notifyDataSetChanged. A grey overlay, the floating
 * button and the back key all follow the bottom sheet's state. Tapping a row sends the remitter
 * and beneficiary fields to INConfirmTxnActivity and closes this screen. The floating button opens
 * INAddBeneficiaryActivity with the customer id and mobile.
 */
package com.cytezo.paybingo.Retailer.IndoNepal.New;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytezo.paybingo.IndoNepalRecipientList;
import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class INBeneficiaryListActivity extends MyAppCompatActivity {

    private String TAG = "INBeneficiaryListActivity ";
    private String remitterMobile = "";
    /**
     * Both start empty and are filled in onCreate and the JSON parse; the add and confirm intents
     * read them at click time, so if parsing fails before the customerId key is read those intents
     * carry an empty string.
     */
    private String customerId = "";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    /**
     * Backing list shared by BeneficiaryAdapter and the row-click handler; a list row's position
     * is used directly as an index here.
     */
    private ArrayList<IndoNepalRecipientList> recipientListArrayList;

    private ListView beneficary_listView;
    private FloatingActionButton addBenef_fab;
    private LinearLayout mainLayout;

    private BeneficiaryAdapter adapter;
    private LinearLayout bottomSheet;
    private BottomSheetBehavior bottomSheetBehavior;
    private View gray_bg;

    private TextView bottom_mobile,bottom_name,bottom_gender,bottom_idType,bottom_state,bottom_dob,
            bottom_idNumber,bottom_nationality;
    private LinearLayout bottom_limitLayout;
    private TextView bottom_dailyLimit,bottom_monthLimit,bottom_yearLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be non-null before the list view gets the adapter, since the adapter's getCount
        // reads this list's size.
        recipientListArrayList = new ArrayList<>();
        adapter = new BeneficiaryAdapter(this);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        beneficary_listView = (ListView) findViewById(R.id.beneficary_list_view);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        bottomSheet = (LinearLayout) findViewById(R.id.bottomSheet);
        gray_bg = findViewById(R.id.gray_bg);
        bottom_mobile = findViewById(R.id.bottom_mobile);
        bottom_name = findViewById(R.id.bottom_name);
        bottom_gender = findViewById(R.id.bottom_gender);
        bottom_idType = findViewById(R.id.bottom_idType);
        bottom_state = findViewById(R.id.bottom_state);
        bottom_dob = findViewById(R.id.bottom_dob);
        bottom_idNumber = findViewById(R.id.bottom_idNumber);
        bottom_nationality = findViewById(R.id.bottom_nationality);
        bottom_limitLayout = findViewById(R.id.bottom_limitLayout);
        bottom_dailyLimit = findViewById(R.id.bottom_dailyLimit);
        bottom_monthLimit = findViewById(R.id.bottom_monthLimit);
        bottom_yearLimit = findViewById(R.id.bottom_yearLimit);

        addBenef_fab = (FloatingActionButton) findViewById(R.id.addBeneficiary_fab);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Only the collapsed state removes the overlay and brings the button back;
                // reaching expanded leaves things as the last onSlide set them.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED){
                    gray_bg.setVisibility(View.GONE);
                    addBenef_fab.show();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Runs on every drag frame: the overlay's opacity follows the offset, so it is
                // opaque at fully expanded (offset 1) and transparent at collapsed (offset 0), and
                // the button stays hidden while the sheet moves.
                gray_bg.setVisibility(View.VISIBLE);
                gray_bg.setAlpha(slideOffset);
                addBenef_fab.hide();
            }
        });
        // Tapping the overlay toggles the sheet; from the expanded state this collapses it.
        gray_bg.setOnClickListener((View v) -> {
            changeBottomSheetBehaviour();
        });

        addBenef_fab.setOnClickListener((View v) -> {
            Intent intent = new Intent(this, INAddBeneficiaryActivity.class);
            intent.putExtra("CustomerID", customerId);
            intent.putExtra("RemitterMobile", remitterMobile);
            startActivity(intent);
        });

        // Posted instead of called directly so the toggle runs on a later pass of the main
        // thread's queue, after onCreate returns; from any state other than expanded it opens the
        // sheet, so the remitter details show first.
        new Handler().post(() -> changeBottomSheetBehaviour());

        beneficary_listView.setAdapter(adapter);

        // The position indexes recipientListArrayList directly; finish() removes this screen, so
        // going back from the confirmation screen skips this list.
        beneficary_listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            Intent intent = new Intent(this, INConfirmTxnActivity.class);
            intent.putExtra("CustomerID", customerId);
            intent.putExtra("RemitterMobile", remitterMobile);
            intent.putExtra("ReceiverID", recipientListArrayList.get(position).getReceiverID());
            intent.putExtra("ReceiverName", recipientListArrayList.get(position).getReceiverName());
            intent.putExtra("ReceiverMobile", recipientListArrayList.get(position).getMobile());
            intent.putExtra("ReceiverAddress", recipientListArrayList.get(position).getAddress());
            intent.putExtra("PaymentMode", recipientListArrayList.get(position).getPaymentMode());
            intent.putExtra("Bank", recipientListArrayList.get(position).getBankName());
            intent.putExtra("Branch", recipientListArrayList.get(position).getBankBranchName());
            intent.putExtra("Account", recipientListArrayList.get(position).getAccountNumber());
            startActivity(intent);
            finish();
        });

        // The mobile extra gates everything: without it the screen logs and closes at once, and
        // remitterJSON is parsed only when the mobile is present.
        if (getIntent().getStringExtra("remitterMobile") != null) {
            remitterMobile = getIntent().getStringExtra("remitterMobile");
            getRemitterDetailsFromJSON(getIntent().getStringExtra("remitterJSON"));
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_i_n_beneficiary_list;
    }

    private void changeBottomSheetBehaviour(){
        // Only two target states: expanded goes to collapsed, and any other state, including
        // dragging or settling, goes to expanded.
        int state = bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED;
        bottomSheetBehavior.setState(state);
    }

    /**
     * Expects a JSON array whose first element is the remitter. Fields are filled in order, so a
     * missing key stops parsing there and the earlier fields keep their values. The limit row is
     * shown only after every key has parsed; the list is refreshed with whatever rows were added.
     */
    private void getRemitterDetailsFromJSON(String jsonData){
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            JSONObject remitterDetails = jsonArray.getJSONObject(0);

            // Read before the display fields, so the add and confirm intents get it even if a
            // later key is missing.
            customerId = remitterDetails.getString("customerId");
            bottom_name.setText(remitterDetails.getString("customerName"));
            bottom_mobile.setText(remitterMobile);
            bottom_gender.setText(remitterDetails.getString("customerGender"));
            // Only the first entry of the customerID array is shown; an empty array throws and
            // stops parsing at this point.
            bottom_idType.setText(remitterDetails.getJSONArray("customerID").getJSONObject(0).getString("IDType"));
            bottom_idNumber.setText(remitterDetails.getJSONArray("customerID").getJSONObject(0).getString("IDNumber"));
            bottom_state.setText(remitterDetails.getString("customerStateCode"));
            bottom_nationality.setText(remitterDetails.getString("customerNationality"));
            bottom_dob.setText(remitterDetails.getString("customerDOB"));

            JSONArray recipientArray = remitterDetails.getJSONArray("receivers");
            // A receiver missing any key aborts the loop, so receivers before it stay in the list
            // and those after it are never added.
            for (int i=0; i<recipientArray.length(); i++){
                IndoNepalRecipientList recipientList = new IndoNepalRecipientList();
                recipientList.setReceiverID(recipientArray.getJSONObject(i).getString("ReceiverID"));
                recipientList.setReceiverName(recipientArray.getJSONObject(i).getString("ReceiverName"));
                recipientList.setGender(recipientArray.getJSONObject(i).getString("Gender"));
                recipientList.setRelationShip(recipientArray.getJSONObject(i).getString("RelationShip"));
                recipientList.setAddress(recipientArray.getJSONObject(i).getString("Address"));
                recipientList.setMobile(recipientArray.getJSONObject(i).getString("Mobile"));
                recipientList.setPaymentMode(recipientArray.getJSONObject(i).getString("PaymentMode"));
                recipientList.setBankBranchID(recipientArray.getJSONObject(i).getString("BankBranchID"));
                recipientList.setBankBranchName(recipientArray.getJSONObject(i).getString("BankBranchName"));
                recipientList.setAccountNumber(recipientArray.getJSONObject(i).getString("AccountNumber"));
                recipientList.setBankName(recipientArray.getJSONObject(i).getString("BankName"));
                recipientListArrayList.add(recipientList);
            }
            // Each count is shown over a fixed total, e.g. a Day value of "2" displays as "2/3";
            // transactionCount is looked up again for each of the three lines.
            bottom_dailyLimit.setText(remitterDetails.getJSONObject("transactionCount").getString("Day") + "/3");
            bottom_monthLimit.setText(remitterDetails.getJSONObject("transactionCount").getString("Month") + "/5");
            bottom_yearLimit.setText(remitterDetails.getJSONObject("transactionCount").getString("Year") + "/10");

            bottom_limitLayout.setVisibility(View.VISIBLE);

            // Needed because the adapter holds no copy and reads the shared list only when the
            // list view asks it to redraw.
            adapter.notifyDataSetChanged();

        }catch (Exception e){
            // The screen stays open with whatever fields were set before the failure; the snackbar
            // is anchored on mainLayout.
            Log.e(TAG, "getRemitterDetailsFromJSON: failed to parse remitter details", e);
            adapter.notifyDataSetChanged();
            showSnackBar("Unable to read remitter details, Please try again later.", mainLayout);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded sheet; only when the sheet is not expanded does it
        // leave the screen.
        if (bottomSheetBehavior.getState() ==  BottomSheetBehavior.STATE_EXPANDED){
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Reads the outer activity's list directly instead of keeping its own, so its count is always
     * the current size of recipientListArrayList.
     */
    private class BeneficiaryAdapter extends BaseAdapter{

        Context context;
        LayoutInflater inflater;
        /**
         * Shared across calls and reassigned on every getView, so at any moment they point only at
         * the row being bound.
         */
        TextView beneficaryName,mobile,paymentMode,address,gender,relation,bank,account;

        public BeneficiaryAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled row to reuse; a recycled row keeps its old
            // texts and visibility until it is rebound below.
            if (convertView == null){
                convertView = inflater.inflate(R.layout.beneficary_in_list_item,null);
            }

            IndoNepalRecipientList recipientList = recipientListArrayList.get(position);

            beneficaryName = (TextView) convertView.findViewById(R.id.benef_name);
            mobile = (TextView) convertView.findViewById(R.id.benef_mobile);
            paymentMode = (TextView) convertView.findViewById(R.id.benef_paymentMode);
            address = (TextView) convertView.findViewById(R.id.benef_address);
            gender = (TextView) convertView.findViewById(R.id.benef_gender);
            relation = (TextView) convertView.findViewById(R.id.benef_relation);
            bank = (TextView) convertView.findViewById(R.id.benef_bank);
            account = (TextView) convertView.findViewById(R.id.benef_account);

            beneficaryName.setText(recipientList.getReceiverName());
            mobile.setText(recipientList.getMobile());
            paymentMode.setText(recipientList.getPaymentMode());
            address.setText(recipientList.getAddress());
            gender.setText(recipientList.getGender());
            relation.setText(recipientList.getRelationShip());

            Log.e(TAG, "getView: recipientList.getPaymentMode() " + recipientList.getPaymentMode() );

            // Both branches set visibility because rows are recycled: a row reused from a bank
            // beneficiary must hide these lines again for a cash one, and the reverse. Any mode
            // containing "Cash", or a null mode, hides bank and account.
            if (recipientList.getPaymentMode() == null || recipientList.getPaymentMode().toString().contains("Cash")){
                bank.setVisibility(View.GONE);
                account.setVisibility(View.GONE);
            }else {
                bank.setVisibility(View.VISIBLE);
                account.setVisibility(View.VISIBLE);
                // Example: bank "X" with branch "Y" displays as "X (Y) ".
                bank.setText(recipientList.getBankName() + " (" + recipientList.getBankBranchName() +") ");
                account.setText(recipientList.getAccountNumber() );
            }


            return convertView;
        }
    }

}
