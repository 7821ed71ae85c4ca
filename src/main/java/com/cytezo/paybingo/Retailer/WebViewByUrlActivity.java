/*
 * Shows the page named by the URL and Title extras in a WebView, with the user's ID, URL-encoded
 * password and TPIN appended as query parameters. Without both extras the screen closes at once,
 * and without a network it shows only a snackbar. Link clicks are passed to
 * AppManager.loadOwnSiteOnly together with the host of the built URL. Page scripts can reach a
 * WebAPIInterface named BingoAndroid. A loading dialog opens with the first load and closes
 * whenever a page finishes.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.WebAPIInterface;

public class WebViewByUrlActivity extends MyAppCompatActivity {
    private WebView myWebView;
    private final String TAG = "WebViewByUrlActivity ";
    private LinearLayout mainLayout;
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private String currentUrl = "";
    public Context context;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_webview_by_url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myWebView = findViewById(R.id.webView);
        mainLayout = findViewById(R.id.mainLayout);

        appManager = new AppManager(WebViewByUrlActivity.this);
        loadingDialog = new LoadingDialog(WebViewByUrlActivity.this, R.style.ThemeDialogCustom);

        // Both extras are required. The return after finish() stops the rest of onCreate from
        // running with an empty URL.
        if (getIntent().getStringExtra("URL") != null && getIntent().getStringExtra("Title") != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("Title"));
            currentUrl = getIntent().getStringExtra("URL");
        } else {
            Log.e(TAG, "onCreate: Extra Data not found");
            finish();
            return;
        }

        // Only the password is encoded. A password such as "a&b" becomes "a%26b", so it cannot
        // split into an extra query parameter.
        String password = Uri.encode(appManager.getUserPssword());
        currentUrl += "?UserID=" + appManager.getUserID()
                + "&Password=" + password
                + "&TPIN=" + appManager.getTPin();

        if (appManager.isNetworkAvailable()) {
            WebSettings webSettings = myWebView.getSettings();
            WebViewClient webViewClient = new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true stops the WebView from loading the link itself, so every
                    // navigation goes through loadOwnSiteOnly. The host is parsed from the full
                    // URL built above.
                    AppManager.loadOwnSiteOnly(view, url, Uri.parse(currentUrl).getHost());
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // This runs for every finished page, including later navigations. Dismissing
                    // when nothing is showing is harmless for a standard Dialog.
                    loadingDialog.dismiss();
                    Log.i(TAG, "Page Finished ");
                    super.onPageFinished(view, url);
                }
            };
            myWebView.setWebViewClient(webViewClient);

            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            webSettings.setDomStorageEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setEnableSmoothTransition(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setJavaScriptEnabled(true);

            // Scripts on the page see this object as BingoAndroid. It only works because
            // JavaScript is enabled just above.
            myWebView.addJavascriptInterface(new WebAPIInterface(this, myWebView), "BingoAndroid");

            loadURL();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void loadURL() {
        // Posting to the main thread's queue delays the load and the dialog until onCreate has
        // returned. onPageFinished closes the dialog afterwards.
        new Handler().post(() -> {
            myWebView.loadUrl(currentUrl);
            loadingDialog.show();
        });
    }
}
