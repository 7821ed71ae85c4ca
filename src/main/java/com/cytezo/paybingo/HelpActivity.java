/*
 * Loads one help page into a WebView with DOM storage, JavaScript and zoom enabled, and shows a
 * progress bar until the page reports full progress. The page is the general help unless the
 * "from" extra equals "MATM". With no network, the bar is hidden, a snackbar is shown and nothing
 * is loaded.
 */
package com.cytezo.paybingo;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.databinding.ActivityHelpBinding;

/**
 * Shows the help page in a WebView: the micro-ATM help when started with extra "from" = "MATM",
 * the general help otherwise.
 */
public class HelpActivity extends MyBaseActivity {
    private final String TAG = "HelpActivity ";
    private ActivityHelpBinding binding;
    private AppManager appManager;
    /**
     * Not final, because onCreate may switch to the micro-ATM page before loading.
     */
    private String currentUrl = "https://portal.example/ExtraWebView/Help.aspx";
    private final String matmHelpUrl = "https://portal.example/ExtraWebView/MatmHelp.aspx";

    @Override
    protected ViewBinding getViewBinding() {
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);

        if ("MATM".equals(getIntent().getStringExtra("from"))) {
            currentUrl = matmHelpUrl;
        }

        if (!appManager.isNetworkAvailable()) {
            binding.progressBar.setVisibility(View.GONE);
            showSnackBar(getString(R.string.noInternet), binding.mainLayout);
            // Returning here leaves the WebView unconfigured and unloaded.
            return;
        }

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                binding.progressBar.setProgress(progress);
                // At 100 the bar is hidden, and nothing in this class shows it again, so later
                // navigation inside the page shows no progress.
                if (progress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progress);
            }
        });
        binding.webView.setWebViewClient(new WebViewClient());
        Log.i(TAG, "onCreate: " + currentUrl);
        // The load is posted to run 500 ms later on a Handler of the current thread, not run at
        // once.
        new Handler().postDelayed(() -> binding.webView.loadUrl(currentUrl), 500);
    }

}
