/*
 * Uses activity_holidays as its layout and adds nothing to the base class's onCreate.
 */
package com.cytezo.paybingo.Retailer;

import android.os.Bundle;

import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;

public class HolidaysActivity extends MyAppCompatActivity {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_holidays;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
