/*
 * Shows a mini statement of recent transactions passed in through Intent extras, with customer
 * mobile, bank, masked Aadhaar and balance in the header labels. onCreate reads the "JSON" extra,
 * maps each array element to a StatementDetails with Gson and stores it in
 * statementDetailsArrayList before the adapter is built, so the RecyclerView reads a list that is
 * already filled. The adapter and its ViewHolder read that same list owned by the activity. The
 * floating button hands mainLayout to ShareScreenShot for sharing.
 */
package com.cytezo.paybingo.Retailer.Aeps.iServeU;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.ShareScreenShot;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

public class iServeUMiniStatementActivity extends MyAppCompatActivity {
    private final String TAG = "iServeUMiniStatementActivity ";
    private LinearLayout mainLayout;
    private RecyclerViewAdapter recyclerViewAdapter;
    private RecyclerView statementListView;
    private FloatingActionButton fa_share;
    /**
     * Shared with RecyclerViewAdapter, which reads it by position; it is filled in onCreate and
     * not changed afterwards.
     */
    private ArrayList<StatementDetails> statementDetailsArrayList;
    private TextView custMobile, bankName, availableBalance, aadhaar;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_paytm_mini_statement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statementDetailsArrayList = new ArrayList<>();
        statementListView = findViewById(R.id.statement_list_view);
        mainLayout = findViewById(R.id.mainLayout);
        fa_share = findViewById(R.id.fa_share);
        custMobile = findViewById(R.id.mobile);
        bankName = findViewById(R.id.bank);
        availableBalance = findViewById(R.id.balance);
        aadhaar = findViewById(R.id.aadhaar);

        // When the JSON extra is absent, the header labels keep their layout text, the list stays
        // empty, and only a log entry records it.
        if (getIntent().getStringExtra("JSON") != null) {
            extractDataFromJSON(getIntent().getStringExtra("JSON"));
            custMobile.setText(getIntent().getStringExtra("CustMob"));
            bankName.setText(getIntent().getStringExtra("BankName"));
            aadhaar.setText(AppManager.maskedAadaar(getIntent().getStringExtra("Aadhaar")));
            // Prefixes the balance with the rupoee string resource and a space, so a BankBalance
            // extra of "1500.00" shows as that symbol followed by " 1500.00"; a missing extra
            // prints "null".
            availableBalance.setText(String.format("%s %s", getString(R.string.rupoee), getIntent().getStringExtra("BankBalance")));
        } else {
            Log.e(TAG, "onCreate: ComeFrom Extra String not available");
        }

        // The adapter is created after extraction finishes, so its first item count already
        // reflects the parsed entries and no change notification is needed.
        recyclerViewAdapter = new RecyclerViewAdapter(iServeUMiniStatementActivity.this);
        // A span count of 1 makes the grid lay items out as a single-column list.
        statementListView.setLayoutManager(new GridLayoutManager(iServeUMiniStatementActivity.this, 1));//Grid colomn count
        statementListView.setAdapter(recyclerViewAdapter);

        fa_share.setOnClickListener(view -> {
            new ShareScreenShot(iServeUMiniStatementActivity.this, "MiniStatement", "", false).shareNow(mainLayout);
        });
    }


    private void extractDataFromJSON(String jsonArray) {
        // An empty extra ends here without parsing; malformed JSON is caught below and only
        // logged, which leaves the list empty.
        if (jsonArray.equals("")) {
            return;
        }
        try {
            JSONArray statementArray = new JSONArray(jsonArray);
            extractStatement(statementArray);
        } catch (Exception e) {
            Log.e(TAG, "extractStatement: " + e);
        }
    }

    private void extractStatement(JSONArray statementArray) {
        // Any failure inside the loop is logged and stops it, but entries added before the failure
        // stay in the list and are shown.
        try {
            for (int i = 0; i < statementArray.length() - 1; i++) {
                // Each element is turned back into a JSON string and mapped by Gson onto
                // StatementDetails by field name, so the keys must match Date, DebitCredit, Type
                // and Amount exactly, including case; absent keys leave the field null.
                StatementDetails statementDetails = new Gson().fromJson(statementArray.getString(i).toString(), StatementDetails.class);
                statementDetailsArrayList.add(statementDetails);
            }
        } catch (Exception e) {
            Log.e(TAG, "extractStatement: " + e);
        }
    }

    /**
     * Plain holder filled by Gson, so its field names must stay the same as the response keys.
     */
    private class StatementDetails {
        public String Date;
        public String DebitCredit;
        public String Type;
        public String Amount;
    }

    //Recycler View Adapter for List View
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private LayoutInflater inflater;
        private Context context;

        public RecyclerViewAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.paysprint_aeps_statement_list_item, parent, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(statementDetailsArrayList.get(position));
        }


        @Override
        public int getItemCount() {
            return statementDetailsArrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView date, type, amount, narration;

            public ViewHolder(View itemView) {
                super(itemView);
                date = itemView.findViewById(R.id.translog_time);
                type = itemView.findViewById(R.id.translog_type);
                amount = itemView.findViewById(R.id.translog_amount);
                narration = itemView.findViewById(R.id.translog_narration);
            }

            public void bind(final StatementDetails statementDetails) {
                // DebitCredit goes into the type label and Type into the narration label, while
                // the amount gets the same rupee prefix and space as the header balance.
                date.setText(statementDetails.Date);
                type.setText(statementDetails.DebitCredit);
                amount.setText(getResources().getString(R.string.rupoee) + " " + statementDetails.Amount);
                narration.setText(statementDetails.Type);
            }
        }
    }

}
