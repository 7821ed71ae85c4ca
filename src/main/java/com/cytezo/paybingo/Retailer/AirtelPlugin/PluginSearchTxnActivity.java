/*
 * Hosts a two-tab transaction search screen for the Airtel plugin, with a ViewPager driven by
 * SectionsPagerAdapter and a TabLayout tied to it. onCreate only delegates to setView, which
 * builds the title list, then the adapter, then the tab binding, in that order.
 */
package com.cytezo.paybingo.Retailer.AirtelPlugin;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.AirtelPlugin.TxnUI.SectionsPagerAdapter;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class PluginSearchTxnActivity extends MyAppCompatActivity {
    private String TAG = "PluginSearchTxnActivity ";
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private WebServices webServices;

    private ViewPager viewPager;
    private SectionsPagerAdapter sectionsPagerAdapter;
    private ArrayList<String> titleArrayList;
    private TabLayout tabs;
    private String Circle = "";
    private String Operator = "";
    private String Mobile = "";
    private String ProdKey = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_plugin_search_txn;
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

        titleArrayList = new ArrayList<>();
        // The list order sets the tab order: index 0 is "By Date" and index 1 is "By Customer
        // Number", and the adapter is handed this list.
        titleArrayList.add("By Date");
        titleArrayList.add("By Customer Number");

        sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), titleArrayList);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);

        tabs = findViewById(R.id.tabs);
        // TabLayout creates one tab per page of the adapter already set on viewPager, labels each
        // tab from the adapter's page titles, and keeps tab selection and swiping in step.
        tabs.setupWithViewPager(viewPager);
    }
}
