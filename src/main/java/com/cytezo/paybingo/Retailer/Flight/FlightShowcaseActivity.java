/*
 * Shows a flight showcase web page inside the activity's web view, passing the user's key as a
 * query parameter. onCreate finds the views, builds the URL from the AppManager user key and then
 * checks the network. If the network is available, it enables JavaScript, installs the web clients
 * and schedules the page load for half a second later. Otherwise it only shows a no-internet
 * snackbar. The loading dialog is shared between the delayed load, which shows it, and the web
 * client's onPageFinished callback, which dismisses it.
 */
package com.cytezo.paybingo.Retailer.Flight;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;

import im.delight.android.webview.AdvancedWebView;

public class FlightShowcaseActivity extends MyAppCompatActivity {
    private AppManager appManager;
    private LinearLayout mainLayout;
    private AdvancedWebView myWebView;
    private LoadingDialog loadingDialog;
    private String TAG = "FlightShowcaseActivity ";
    /**
     * This initial value is replaced in onCreate before the delayed load reads it, so the keyless
     * address is never loaded.
     */
    private String currentUrl = "http://android.flights.example/mobileflight/FlightShowCase.aspx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myWebView = (AdvancedWebView) findViewById(R.id.webView);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        currentUrl = "http://android.flights.example/mobileflight/FlightShowCase.aspx?userKey=" + appManager.getUserKey();

        if (appManager.isNetworkAvailable()) {
            // The load runs 500 ms later on the main looper, while the settings and clients below
            // are set synchronously in onCreate, so they are in place before the page starts
            // loading.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    myWebView.loadUrl(currentUrl);
                    loadingDialog.show();
                }
            }, 500);

            myWebView.getSettings().setJavaScriptEnabled(true);
            myWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    Log.i(TAG, "Progress " + newProgress);
                    super.onProgressChanged(view, newProgress);
                }
            });
            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Loading each requested URL in this same view and returning true keeps link
                    // navigation inside the activity instead of handing it to another app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs after every finished page, including ones reached through links, while
                    // show is called only once in the delayed load.
                    loadingDialog.dismiss();
                    Log.i(TAG, "Page Finished ");
                    super.onPageFinished(view, url);
                }
            });
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_flight_showcase;
    }
}
