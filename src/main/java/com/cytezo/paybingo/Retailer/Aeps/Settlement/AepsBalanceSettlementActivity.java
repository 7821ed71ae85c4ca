/*
 * Shows the AEPS settlement wallet balance stored by AppManager and offers four settlement routes:
 * trading, distributor, bank transfer and adding bank details. Each button starts its screen and
 * finishes this one, so Back from the target does not return here. The balance is read again
 * whenever this screen is next created. The distributor route is hidden for every role other than
 * Retailer.
 */
package com.cytezo.paybingo.Retailer.Aeps.Settlement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.SendToBank.AddBankDetailsActivity;
import com.cytezo.paybingo.Util.AppManager;

public class AepsBalanceSettlementActivity extends MyAppCompatActivity {

    private LinearLayout sendToTrading, sendToDistributor, sendToBank, addBankDetails;
    private TextView aepsBalance;
    private AppManager appManager;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aeps_balance_settlement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        aepsBalance = findViewById(R.id.aepsWalletBalance);
        sendToTrading = findViewById(R.id.sendToTrading_btn);
        sendToDistributor = findViewById(R.id.sendToDist_btn);
        sendToBank = findViewById(R.id.sendToBank_btn);
        addBankDetails = findViewById(R.id.addBankDetails_btn);
        appManager = new AppManager(this);

        // The balance is read once at creation and shown as the Rs string resource, a space and
        // the stored value.
        aepsBalance.setText(getString(R.string.Rs) + " " + appManager.getAepsBalanceSettlement());

        sendToTrading.setOnClickListener(view -> {
            startActivity(new Intent(this, SendToTradingActivity.class));
            finish();
        });
        sendToDistributor.setOnClickListener(view -> {
            startActivity(new Intent(this, SendToDistributorActivity.class));
            finish();
        });
        sendToBank.setOnClickListener(view -> {
            startActivity(new Intent(this, SendToBankActivity.class));
            finish();
        });
        addBankDetails.setOnClickListener(view -> {
            startActivity(new Intent(this, AddBankDetailsActivity.class));
            finish();
        });

        // Show-Hide SendToDistributor option
        if (!appManager.getUserRole().equals("Retailer")) {
            // The role comparison is exact and case-sensitive, so only the literal "Retailer"
            // keeps the distributor option visible.
            sendToDistributor.setVisibility(View.GONE);
        }
    }
}
