/*
 * Offers credit-card bill payment options, each of which opens a fixed web page in the app's web
 * view under the same title.
 */
package com.cytezo.paybingo.Retailer;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;

public class ChooseCreditCardActivity extends MyAppCompatActivity {
    private String TAG = "ChooseCreditCardActivity ";

    private LinearLayout mainLayout,yesLayout,mobikwikLayout;

    private LoadingDialog loadingDialog;
    private AppManager appManager;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_choose_credit_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);

        mainLayout = findViewById(R.id.mainLayout);
        yesLayout = findViewById(R.id.yesLayout);
        mobikwikLayout = findViewById(R.id.mobikwikLayout);

        yesLayout.setOnClickListener(view -> {
            AppManager.openWebView(this,"https://portal.example/ExtraWebView/CreditCardInstantPay.aspx", getString(R.string.title_choose_credit_card));
        });
        // The first option is hidden right after its listener is set, so only the second option
        // can be tapped.
        yesLayout.setVisibility(View.GONE);

        mobikwikLayout.setOnClickListener(view -> {
            AppManager.openWebView(this,"https://portal.example/ExtraWebView/CreditCardBillPaymentM.aspx", getString(R.string.title_choose_credit_card));
        });
    }
}
