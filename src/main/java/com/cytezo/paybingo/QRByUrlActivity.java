/*
 * Shows the user's QR code page from the portal in a WebView, with the user key put into the URL.
 * The page itself can reveal a print button and close the screen through a JavaScript object named
 * "paybingoapp". Links that stay on the portal's https host load in place, and any other link is
 * handed to an ACTION_VIEW intent. The print button opens QRPrintActivity. A loading dialog shows
 * at each page start and is dismissed at full progress.
 */
package com.cytezo.paybingo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cytezo.paybingo.Util.AppManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class QRByUrlActivity extends MyAppCompatActivity {

    private WebView myWebView;
    private LinearLayout mainLayout;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private FloatingActionButton printFAB;
    private String TAG = "QRByUrlActivity ", currentUrl = "https://portal.example/QRCodeDisplayForAndroidWithUI.aspx?UserKey=_USERKEY_";
    /**
     * Host of the URL template, taken before the key is filled in. Links are compared against it
     * to decide whether they stay in the WebView.
     */
    private String portalHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myWebView = findViewById(R.id.webView);
        mainLayout = findViewById(R.id.mainLayout);
        printFAB = findViewById(R.id.printFAB);
        loadingDialog = new LoadingDialog(QRByUrlActivity.this, R.style.ThemeDialogCustom);

        appManager = new AppManager(QRByUrlActivity.this);

        if (appManager.isNetworkAvailable()) {
            // The host is read before any other setup, so the link check below always compares
            // against the template's own host.
            portalHost = Uri.parse(currentUrl).getHost();
            currentUrl = currentUrl.replace("_USERKEY_", appManager.getUserKey());
            // the query carries the user key, so only the path is logged
            Log.e(TAG, "onCreate: " + currentUrl.split("\\?")[0]);

            WebSettings webSettings = myWebView.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            myWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // The dialog shown in onPageStarted is dismissed here once progress reaches
                    // 100.
                    if (progress == 100) {
                        loadingDialog.dismiss();
                    }
                    super.onProgressChanged(view, progress);
                }
            });
            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    loadingDialog.show();
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri uri = Uri.parse(url);
                    // Both conditions must hold. An http link to the same host, or an https link
                    // to another host, is passed to an external app. If no app can handle it, the
                    // failure is logged and the WebView stays on its current page.
                    if ("https".equalsIgnoreCase(uri.getScheme()) && portalHost != null
                            && portalHost.equalsIgnoreCase(uri.getHost())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException e) {
                            Log.e(TAG, "shouldOverrideUrlLoading: " + e.toString());
                        }
                    }
                    // Always true, because the link is handled on either branch.
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (myWebView.getTitle().contains("404")) {
                        myWebView.setVisibility(View.GONE);
                        showSnackBar("QR Code page not found.", mainLayout);
                    }
                    currentUrl = url;
                    Log.i(TAG, "Page Finished ");
                    super.onPageFinished(view, url);
                }
            });
            // Registered before the load is queued, so scripts on the first page can already reach
            // the object. Only methods marked @JavascriptInterface can be called from the page.
            myWebView.addJavascriptInterface(new WebViewJavaScriptInterface(QRByUrlActivity.this), "paybingoapp");
            printFAB.setOnClickListener(view -> {
                startActivity(new Intent(QRByUrlActivity.this, QRPrintActivity.class));
            });
            Handler handler = new Handler();
            // Posting queues the load on the main thread instead of running it directly, so it
            // starts after onCreate returns.
            handler.post(() -> myWebView.loadUrl(currentUrl));
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_qr_by_url_activity;
    }

    /**
     * Methods exposed to the page's JavaScript as "paybingoapp".
     */
    private class WebViewJavaScriptInterface {

        private Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        /*
         * Called from the page's JavaScript to reveal the print button.
         */
        @JavascriptInterface
        public void showPrintButton() {
            showFabIcon();
        }

        /**
         * Lets the page's script close this screen.
         */
        @JavascriptInterface
        public void finish() {
            QRByUrlActivity.this.finish();
        }
    }

    /**
     * Bridge methods are called on a WebView thread, not the UI thread, so the visibility change
     * is posted with runOnUiThread.
     */
    private void showFabIcon() {
        runOnUiThread(() -> printFAB.setVisibility(View.VISIBLE));
    }
}
