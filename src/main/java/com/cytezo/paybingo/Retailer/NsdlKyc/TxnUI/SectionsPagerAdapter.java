/*
 * Supplies the three transaction-log tabs, in this order: by date, by account and by remitter.
 * Titles and the page count come from the given title list, and each getItem call builds a new
 * fragment.
 */
package com.cytezo.paybingo.Retailer.NsdlKyc.TxnUI;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cytezo.paybingo.Retailer.NsdlKyc.TxnUI.Fragment.NsdlKycAccountFragment;
import com.cytezo.paybingo.Retailer.NsdlKyc.TxnUI.Fragment.NsdlKycDateFragment;
import com.cytezo.paybingo.Retailer.NsdlKyc.TxnUI.Fragment.NsdlKycRemitterFragment;

import java.util.ArrayList;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private ArrayList<String> TAB_TITLES;

    public SectionsPagerAdapter(Context context, FragmentManager fm, ArrayList<String> TAB_TITLES) {
        // With this behaviour, only the fragment on screen reaches the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
        this.TAB_TITLES = TAB_TITLES;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new NsdlKycDateFragment();
        }else if (position == 1) {
            return new NsdlKycAccountFragment();
        } else if (position == 2) {
            return new NsdlKycRemitterFragment();
        }
        // Because getCount follows the title list, a fourth title would reach this null.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES.get(position);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.size();
    }
}
