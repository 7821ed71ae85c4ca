/*
 * Shows a screen with three tabs titled By Date, By Account Number and By Remitter Number. setView
 * builds the title list, hands it to SectionsPagerAdapter with the fragment manager, and links the
 * TabLayout to the ViewPager. Once linked, the tab labels and the swiping between pages stay in
 * step with the adapter's pages.
 */
package com.cytezo.paybingo.Retailer.NsdlKyc;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.NsdlKyc.TxnUI.SectionsPagerAdapter;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class NsdlKycTxnActivity extends MyAppCompatActivity {
    private String TAG = "NsdlKycTxnActivity ";

    private ViewPager viewPager;
    private TabLayout tabs;
    private SectionsPagerAdapter sectionsPagerAdapter;
    private AppManager appManager;
    private WebServices webServices;
    private LoadingDialog loadingDialog;
    private ArrayList<String> titleArrayList;

    private String Circle = "", Operator = "", Mobile = "", ProdKey = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_nsdl_kyc_txn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView();
    }

    private void setView() {
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);
        webServices = new WebServices(this);

        // The order of this list sets the order of the tabs, and the adapter receives it with the
        // titles in this order.
        titleArrayList = new ArrayList<>();
        titleArrayList.add("By Date");
        titleArrayList.add("By Account Number");
        titleArrayList.add("By Remitter Number");
        sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), titleArrayList);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        tabs = findViewById(R.id.tabs);
        // Must run after setAdapter so the tabs can be built from the adapter's pages and titles.
        tabs.setupWithViewPager(viewPager);
    }

}
