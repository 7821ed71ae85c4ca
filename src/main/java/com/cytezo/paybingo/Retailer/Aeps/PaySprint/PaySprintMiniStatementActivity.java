/*
 * Shows an AEPS mini statement that arrives as a JSON string extra, with the customer's mobile,
 * bank and masked Aadhaar taken from other extras. onCreate parses the payload first. Gson reads
 * the outer object, whose miniStatementJSON text is parsed again as a JSON array. Each element
 * becomes a StatementDetails row in statementDetailsArrayList. Only after that list is filled is
 * the adapter attached, and the adapter reads the same list by position. A floating button hands
 * mainLayout to ShareScreenShot for sharing.
 */
package com.cytezo.paybingo.Retailer.Aeps.PaySprint;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class PaySprintMiniStatementActivity extends MyAppCompatActivity {
    private final String TAG = "PaySprintMiniStatementActivity ";
    private RecyclerView statementListView;
    /**
     * Backing list for the adapter. It is filled only during onCreate, before the adapter exists,
     * so the adapter never needs change notifications.
     */
    private ArrayList<StatementDetails> statementDetailsArrayList;
    private TextView availableBalance, bankName, custMobile, aadhaar;
    private RecyclerViewAdapter recyclerViewAdapter;
    private LinearLayout mainLayout;
    private FloatingActionButton fa_share;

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

        // The extras are read only when JSON is present. Otherwise the header fields are left
        // unset and the list stays empty.
        if (getIntent().getStringExtra("JSON") != null) {
            extractDataFromJSON(getIntent().getStringExtra("JSON"));
            custMobile.setText(getIntent().getStringExtra("CustMob"));
            bankName.setText(getIntent().getStringExtra("BankName"));
            aadhaar.setText(AppManager.maskedAadaar(getIntent().getStringExtra("Aadhaar")));
        } else {
            Log.e(TAG, "onCreate: ComeFrom Extra String not available");
        }

        // The adapter is created after parsing, so the first layout pass already sees every row.
        // GridLayoutManager with one span lays the rows out as a single column.
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        statementListView.setLayoutManager(new GridLayoutManager(this, 1));
        statementListView.setAdapter(recyclerViewAdapter);

        fa_share.setOnClickListener(view -> {
            new ShareScreenShot(this, "MiniStatement", "", false).shareNow(mainLayout);
        });
    }

    private void extractDataFromJSON(String miniStatement) {
        if (miniStatement.equals("")) return;
        try {
            PaySprintAEPSClass paySprintAEPSClass;
            // Two-stage parse: the outer payload is an object whose miniStatementJSON field is
            // itself JSON text, so that text is parsed again into a JSONArray before rows are
            // read.
            paySprintAEPSClass = new Gson().fromJson(miniStatement, PaySprintAEPSClass.class);
            JSONArray jsonArray = new JSONArray(paySprintAEPSClass.miniStatementJSON);
            String balance = paySprintAEPSClass.bankBalance;
            // The balance is shown as the rupoee string resource, a space and the raw bankBalance
            // text, so a bankBalance of "1500.00" appears after the symbol as " 1500.00".
            availableBalance.setText(String.format("%s %s", getString(R.string.rupoee), balance));
            extractStatement(jsonArray);
        } catch (Exception e) {
            Log.e(TAG, "extractStatement: " + e);
            Toast.makeText(this, "Unable to read mini statement", Toast.LENGTH_LONG).show();
        }
    }

    private void extractStatement(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is taken as its JSON text and parsed by Gson. Gson's default
                // mapping ties the keys amount, date, narration and txnType to the matching fields
                // of StatementDetails.
                String msg = jsonArray.getString(i).toString();
                StatementDetails statementDetails = new Gson().fromJson(msg, PaySprintMiniStatementActivity.StatementDetails.class);
                statementDetailsArrayList.add(statementDetails);
            }
        } catch (Exception e) {
            Log.e(TAG, "extractStatement: " + e);
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private Context context;
        private LayoutInflater inflater;

        public RecyclerViewAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.paysprint_aeps_statement_list_item, parent, false);
            return new RecyclerViewAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewAdapter.ViewHolder holder, int position) {
            // Rows come straight from the outer activity's list. The position is always in range
            // because getItemCount reports that list's size.
            holder.bind(statementDetailsArrayList.get(position));
        }

        @Override
        public int getItemCount() {
            return statementDetailsArrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView date, type, amount, narration;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                date = itemView.findViewById(R.id.translog_time);
                type = itemView.findViewById(R.id.translog_type);
                amount = itemView.findViewById(R.id.translog_amount);
                narration = itemView.findViewById(R.id.translog_narration);
            }

            public void bind(StatementDetails data) {
                date.setText(data.date);
                type.setText(data.txnType);
                // The amount gets the rupoee string resource and a space as a prefix, the same
                // format as the balance header.
                amount.setText(getResources().getString(R.string.rupoee) + " " + data.amount);
                narration.setText(data.narration);
            }
        }
    }

    /**
     * Plain holder for one statement row. Its field names must match the JSON keys, because no
     * serialized-name annotations are used.
     */
    private class StatementDetails {
        public String amount;
        public String date;
        public String narration;
        public String txnType;
    }
}
