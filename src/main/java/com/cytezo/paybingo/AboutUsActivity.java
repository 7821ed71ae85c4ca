/*
 * Shows the app's version name from AppManager and opens one of three fixed links when its view is
 * tapped. Every link goes through openLink, so a device with no app able to open a link gets a
 * short toast instead of a crash.
 */
package com.cytezo.paybingo;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.databinding.ActivityAboutUsBinding;

/**
 * About screen: the installed app version, and links to the company site, its social page and a
 * WhatsApp chat with support.
 */
public class AboutUsActivity extends MyBaseActivity {
    private final String TAG = "AboutUsActivity ";
    private ActivityAboutUsBinding binding;
    private AppManager appManager;

    private static final String SITE_URL = "https://portal.example/";
    private static final String SOCIAL_URL = "https://social.example/";
    // The support line also offered by BingoHelpDialog.
    private static final String WHATSAPP_URL = "https://wa.me/910000000001";

    @Override
    protected ViewBinding getViewBinding() {
        // The binding is kept in the field because onCreate reads its views only after
        // super.onCreate, so it must already be set by then.
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);

        binding.appVersion.setText("Version " + appManager.getCurrentAppVersionName());

        binding.aci.setOnClickListener(v -> openLink(SITE_URL));
        binding.fb.setOnClickListener(v -> openLink(SOCIAL_URL));
        binding.whatsApp.setOnClickListener(v -> openLink(WHATSAPP_URL));
    }

    /**
     * Any exception from the browser launch is caught, logged and turned into a short toast, so a
     * failed tap leaves the screen open.
     */
    private void openLink(String url) {
        try {
            AppManager.openDeviceBrowserWithURL(this, url);
        } catch (Exception e) {
            Log.e(TAG, "openLink: " + e);
            Toast.makeText(this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
        }
    }
}
