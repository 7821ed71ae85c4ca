/*
 * Shows a mini statement handed over in the launching intent: a JSON array of transactions plus
 * extras for customer mobile, bank name, Aadhaar and balance. onCreate parses the array into
 * StatementDetails objects in statementDetailsArrayList, fills the header views, and then attaches
 * the inner adapter, which renders one row per list entry. A floating button shares a screenshot
 * of the main layout.
 */
package com.cytezo.paybingo.Retailer.Aeps.InstantPay;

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

public class InstantPayMiniStatementActivity extends MyAppCompatActivity
{
    private final String TAG = "InstantPayMiniStatementActivity ";

    /**
     * Filled once in onCreate before the adapter is created and read directly by the adapter, so
     * no change notification is needed.
     */
    private ArrayList<StatementDetails> statementDetailsArrayList;

    private RecyclerViewAdapter recyclerViewAdapter;
    private RecyclerView statementListView;
    private LinearLayout mainLayout;
    private FloatingActionButton fa_share;
    private TextView custMobile, bankName, availableBalance, aadhaar;

    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.activity_paytm_mini_statement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        statementDetailsArrayList = new ArrayList<>();
        statementListView = findViewById(R.id.statement_list_view);
        mainLayout = findViewById(R.id.mainLayout);
        fa_share = findViewById(R.id.fa_share);
        custMobile = findViewById(R.id.mobile);
        bankName = findViewById(R.id.bank);
        availableBalance = findViewById(R.id.balance);
        aadhaar = findViewById(R.id.aadhaar);

        // Every display field depends on the JSON extra; without it, the header views and list
        // stay as the layout leaves them and only a log line is written.
        if (getIntent().getStringExtra("JSON") != null)
        {
            extractDataFromJSON(getIntent().getStringExtra("JSON"));
            custMobile.setText(getIntent().getStringExtra("CustMob"));
            bankName.setText(getIntent().getStringExtra("BankName"));
            aadhaar.setText(AppManager.maskedAadaar(getIntent().getStringExtra("Aadhaar")));
            // The balance follows the rupee string; for example, a BankBalance of "1500.00" shows
            // that symbol, a space, then 1500.00.
            availableBalance.setText(String.format("%s %s", getString(R.string.rupoee), getIntent().getStringExtra("BankBalance")));
        }
        else
            Log.e(TAG, "onCreate: ComeFrom Extra String not available");

        recyclerViewAdapter = new RecyclerViewAdapter(this);
        // A grid with one span lays the rows out as a single vertical column.
        statementListView.setLayoutManager(new GridLayoutManager(this, 1));
        statementListView.setAdapter(recyclerViewAdapter);

        fa_share.setOnClickListener(view->  new ShareScreenShot(this,"MiniStatement",  "",false).shareNow(mainLayout));
    }

    private void extractDataFromJSON(String JSON)
    {
        // An empty string gives an empty list; malformed JSON is logged and also leaves the list
        // empty.
        if(JSON.equals(""))
            return;
        try
        {
            JSONArray jsonArray = new JSONArray(JSON);
            extractStatement(jsonArray);
        }
        catch (Exception e)
        {
            Log.e(TAG, "extractStatement: " + e);
        }
    }

    private void extractStatement(JSONArray jsonArray)
    {
        try
        {
            // Each element is read as a string and mapped by Gson onto StatementDetails by field
            // name. A failing element stops the loop, but rows added before it are kept.
            for(int i=0; i<jsonArray.length()-1; i++)
            {
                StatementDetails statementDetails = new Gson().fromJson(jsonArray.getString(i).toString(), StatementDetails.class);
                statementDetailsArrayList.add(statementDetails);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "extractStatement: " + e);
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>
    {
        private LayoutInflater inflater;
        private Context context;

        public RecyclerViewAdapter(Context ctx)
        {
            this.context = ctx;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = inflater.inflate(R.layout.paysprint_aeps_statement_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position)
        {
            // Positions map straight to list indexes, since getItemCount returns the list size.
            holder.bind(statementDetailsArrayList.get(position));
        }

        @Override
        public int getItemCount()
        {
            return statementDetailsArrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            TextView date, type, amount, narration;

            public ViewHolder(View itemView)
            {
                super(itemView);
                date = itemView.findViewById(R.id.translog_time);
                type = itemView.findViewById(R.id.translog_type);
                amount = itemView.findViewById(R.id.translog_amount);
                narration = itemView.findViewById(R.id.translog_narration);
            }

            public void bind(final StatementDetails statementDetails)
            {
                date.setText(statementDetails.date);
                type.setText(statementDetails.txnType);
                // Amount text is the rupee string, a space, then the raw amount string from the
                // JSON.
                amount.setText(getResources().getString(R.string.rupoee) + " " + statementDetails.amount);
                narration.setText(statementDetails.narration);
            }
        }
    }

    /**
     * Gson fills these fields by matching the JSON keys date, txnType, amount and narration; an
     * absent key leaves its field null, and bind passes that value to the view as it is.
     */
    private class StatementDetails
    {
        public String date;
        public String txnType;
        public String amount;
        public String narration;
    }
}
