/*
 * Presents a menu of CMS service options. Each option either opens a native screen or opens a web
 * page in the app's web view under a titled header, and one option first requires a known GPS
 * location.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyBaseActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.AirtelPlugin.AirtelPluginActivityByUrl;
import com.cytezo.paybingo.Retailer.Fingpay.FingpayOnboardingActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.MyLocationListner;
import com.cytezo.paybingo.databinding.ActivityChooseCmsactivityBinding;

public class ChooseCMSActivity extends MyBaseActivity {
    private String TAG = "ChooseCMSActivity ";

    private ActivityChooseCmsactivityBinding binding;

    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private MyLocationListner myLocationListner;

    /**
     * Stores the inflated binding in the field as well as returning it. The click listeners set up
     * in onCreate read the views through that field.
     */
    @Override
    protected ViewBinding getViewBinding() {
        return binding = ActivityChooseCmsactivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);
        myLocationListner = new MyLocationListner(this);

        binding.airtelLayout.setOnClickListener(view -> {
            startActivity(new Intent(ChooseCMSActivity.this, AirtelPluginActivityByUrl.class));
        });

        binding.paybingoLayout.setOnClickListener(view -> {
            // These two options open fixed web pages through AppManager.openWebView, each with its
            // own title string.
            AppManager.openWebView(this,"https://portal.example/ExtraWebView/BbpsCms.aspx", getString(R.string.title_bbps_cms_new));
        });

        binding.finoLayout.setOnClickListener(view -> {
            AppManager.openWebView(this,"https://portal.example/ExtraWebView/PaySprintCMS.aspx", getString(R.string.title_fino_cms));
        });

        binding.fingpayLayout.setOnClickListener(view -> {
            // The coordinate string "0,0" is treated as having no location yet. In that case a
            // fresh location request is started, a message is shown and nothing opens, so the user
            // has to tap again.
            if (appManager.getLatitudeAndLongitude().equals("0,0")) {
                myLocationListner.getLocation();
                showSnackBar("GPS location not found!", binding.mainLayout);
                return;
            }
            Intent intent = new Intent(ChooseCMSActivity.this, FingpayOnboardingActivity.class);
            // The extra tells the onboarding screen which service it is being opened for.
            intent.putExtra("SERVICE_TYPE", "CMS_FINGPAY");
            startActivity(intent);
        });

        // This layout is hidden after its listener is set, so that option cannot be tapped.
        binding.finoLayout.setVisibility(View.GONE);

    }
}
