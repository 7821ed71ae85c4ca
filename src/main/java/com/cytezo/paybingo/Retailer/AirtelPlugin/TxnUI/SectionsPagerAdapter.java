/*
 * Pager for the transaction screen tabs: page 0 creates PluginDateFragment and page 1 creates
 * PluginCustomerFragment. Titles and the page count both come from the list passed in, so getItem
 * returns null for any position past 1. Only the page being shown is resumed.
 */
package com.cytezo.paybingo.Retailer.AirtelPlugin.TxnUI;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cytezo.paybingo.Retailer.AirtelPlugin.TxnUI.Fragment.PluginCustomerFragment;
import com.cytezo.paybingo.Retailer.AirtelPlugin.TxnUI.Fragment.PluginDateFragment;

import java.util.ArrayList;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> TAB_TITLES;
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm, ArrayList<String> tabTitles) {
        // With this behaviour only the fragment on screen reaches the resumed state; the other
        // pages stay started.
        super(fm,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
        TAB_TITLES = tabTitles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        if (position==0){
            return new PluginDateFragment();
        }else if(position==1){
            return new PluginCustomerFragment();

        }

        return null;
    }

    @NonNull
    @Override
    public CharSequence getPageTitle(int position) {
        // Position indexes straight into the titles list, so the list order matches the page
        // order.
        return TAB_TITLES.get(position);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.size();
    }
}
