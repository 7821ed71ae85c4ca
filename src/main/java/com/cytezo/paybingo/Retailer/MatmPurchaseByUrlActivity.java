/*
 * Shows a web page in a WebView, with the user's ID, password and TPIN from AppManager added to
 * its query string. onCreate builds the URL first. If AppManager reports a network, it then
 * configures the WebView and calls loadURL; otherwise it only shows a snackbar. loadURL shows the
 * loading dialog, and onPageFinished dismisses it. Every navigation the page starts goes through
 * AppManager.loadOwnSiteOnly, together with the host of the built URL.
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

public class MatmPurchaseByUrlActivity extends MyAppCompatActivity {

    private final String TAG = "MatmPurchaseByUrlActivity ";
    private String currentUrl="https://android.merchantpay.example/ExtraWebView/MatmPurchase.aspx";
    public Context context;
    private AppManager appManager;
    private LinearLayout mainLayout;
    private WebView myWebView;
    private LoadingDialog loadingDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myWebView = findViewById(R.id.webView);
        mainLayout = findViewById(R.id.mainLayout);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        String password = appManager.getUserPssword();

        // Uri.encode escapes characters such as '&', '=' or '#' in the password so they cannot
        // split or end the query string; the user ID and TPIN are appended as they are.
        String encodedPass = Uri.encode(password);

        // This replaces the field's initial value, and the navigation handler below reads the host
        // from this field, so it has to be assigned before the page is loaded.
        currentUrl = "https://android.merchantpay.example/ExtraWebView/MatmPurchase.aspx"+
                "?UserID=" + appManager.getUserID() + "&Password=" + encodedPass + "&TPIN=" + appManager.getTPin();


        if (appManager.isNetworkAvailable()) {
            WebSettings webSettings = myWebView.getSettings();
            myWebView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true means the WebView never follows the link on its own; any
                    // further load is left to loadOwnSiteOnly.
                    AppManager.loadOwnSiteOnly(view, url, Uri.parse(currentUrl).getHost());
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url){
                    // This runs for every page that finishes, including later navigations, so it
                    // may dismiss a dialog that is no longer showing.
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
            webSettings.setJavaScriptEnabled(true);
            // Page scripts reach WebAPIInterface as the global object BingoAndroid, which only
            // works because JavaScript is enabled on the line above.
            myWebView.addJavascriptInterface(new WebAPIInterface(this, myWebView),"BingoAndroid");
            loadURL();

        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }

    }
    private void loadURL() {
        // A Handler built without a Looper binds to the calling thread's looper, here the main
        // thread in onCreate, so the load and the dialog run only after onCreate returns.
        Handler handler = new Handler();
        handler.post(() -> {
            myWebView.loadUrl(currentUrl);
            loadingDialog.show();
        });
    }


    @Override
    protected int getLayoutResourceId() {
        // The views looked up in onCreate (webView, mainLayout) have to exist in this layout, or
        // findViewById returns null.
        return R.layout.activity_motor_insurance_by_url;
    }
}
