/*
 * Shows a web page inside a WebView and lets that page send a result back to the calling screen.
 * The page address and the screen title both arrive as intent extras. onCreate checks the extras
 * and sets up the WebView only when a network is available. loadURL then starts the load and shows
 * a loading dialog, which onPageFinished dismisses. Every link the page follows is handed to
 * AppManager.loadOwnSiteOnly along with the host of the starting address. Scripts on the page
 * reach MyWebAPIInterface under the name BingoAndroid, either to show a snackbar or to return a
 * JSON string, which ends this screen.
 */
package com.cytezo.paybingo.Retailer.IndoNepal.New;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.google.android.material.snackbar.Snackbar;

public class INRblByUrlActivity extends MyAppCompatActivity {

    public Context context;
    private final String TAG = "INRblByUrlActivity ";
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private WebView myWebView;
    /**
     * Starting address taken from the "URL" extra; its host is also passed along on every
     * navigation in shouldOverrideUrlLoading.
     */
    private String currentUrl = "";
    private LinearLayout mainLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_webview_by_url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myWebView = findViewById(R.id.webView);
        mainLayout = findViewById(R.id.mainLayout);
        appManager = new AppManager(INRblByUrlActivity.this);
        loadingDialog = new LoadingDialog(INRblByUrlActivity.this, R.style.ThemeDialogCustom);

        // Both extras must be present; if either is missing, the activity logs the problem and
        // finishes.
        if (getIntent().getStringExtra("URL") != null && getIntent().getStringExtra("Title") != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("Title"));
            currentUrl = getIntent().getStringExtra("URL");
        } else {
            Log.e(TAG, "onCreate: Extra Data not found");
            finish();
        }

        if (appManager.isNetworkAvailable()) {
            WebSettings webSettings = myWebView.getSettings();
            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    AppManager.loadOwnSiteOnly(view, url, Uri.parse(currentUrl).getHost());
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Pairs with loadingDialog.show() in loadURL; this fires after every finished
                    // page, so later navigations also call dismiss.
                    loadingDialog.dismiss();
                    Log.i(TAG, "Page Finished ");
                    super.onPageFinished(view, url);
                }
            });
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setEnableSmoothTransition(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            // JavaScript must be on for page scripts to reach the bridge, and an interface added
            // with addJavascriptInterface becomes visible only from the next page load.
            // Registering it here, before loadURL, makes it available to the first page.
            webSettings.setJavaScriptEnabled(true);
            myWebView.addJavascriptInterface(new MyWebAPIInterface(INRblByUrlActivity.this, myWebView), "BingoAndroid");

            loadURL();
        } else {
            // Without a network the WebView is left unconfigured and nothing is loaded; only the
            // message is shown.
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void loadURL() {
        // Posting to a Handler created on the main thread queues the load and the dialog until
        // after onCreate returns.
        new Handler().post(() -> {
            myWebView.loadUrl(currentUrl);
            loadingDialog.show();
        });
    }

    /**
     * An inner, non-static class, so callback can call setResult and finish on the enclosing
     * activity.
     */
    public class MyWebAPIInterface {
        private Context context;
        private AppManager appManager;
        private View view;
        private String TAG = "MyWebAPIInterface ";

        public MyWebAPIInterface(Context c, View view) {
            context = c;
            this.view = view;
            appManager = new AppManager(context);
        }

        public void showSnackBar(String message, View view) {
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);

            textView.setTextColor(appManager.getAttrColor(R.attr.title_font_color));
            sbView.setBackgroundColor(appManager.getAttrColor(R.attr.pattern_bg_color));

            snackbar.show();
        }

        @JavascriptInterface
        public void showSnackbar(String message) {
            showSnackBar(message, view);
        }

        @JavascriptInterface
        public void callback(String JSONString) {
            Log.e(TAG, "callback: " + JSONString);
            Intent i = new Intent();
            i.putExtra("JSON", JSONString);
            setResult(RESULT_OK, i);
            finish();
        }
    }
}
