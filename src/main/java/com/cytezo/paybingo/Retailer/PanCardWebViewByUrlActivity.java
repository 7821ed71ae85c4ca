/*
 * Opens a PAN card web page inside a WebView and signs the user in by appending their user ID,
 * password and TPIN to the page address as query parameters. Navigation requests from the page are
 * handed to AppManager.loadOwnSiteOnly together with the host of that address. A JavaScript bridge
 * named BingoAndroid lets the page trigger a balance-refresh broadcast, show snackbars and toasts,
 * close the screen, hide the keyboard and open a follow-up link in an outside app. A loading
 * dialog is shown when the load is posted and dismissed when a page finishes.
 */
package com.cytezo.paybingo.Retailer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.google.android.material.snackbar.Snackbar;

public class PanCardWebViewByUrlActivity extends MyAppCompatActivity {
    private final String TAG = "PanCardWebViewByUrlActivity ";
    public Context context;
    private WebView myWebView;
    private LinearLayout mainLayout;
    private LoadingDialog loadingDialog;
    private AppManager appManager;

    /**
     * Base address. onCreate appends the login query to it once, and its host is what link
     * handling passes to loadOwnSiteOnly.
     */
    private String currentUrl = "http://webview.example/ExtraWebView/PanCardNsdl.aspx";


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_webview_by_url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myWebView = (WebView) findViewById(R.id.webView);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);


        // The password is percent-encoded, so characters such as "&" or "=" in it stay inside the
        // Password value instead of starting a new parameter.
        String encodedPassword = Uri.encode(appManager.getUserPssword());
        String myurl = "?UserID=" + appManager.getUserID() + "&Password=" + encodedPassword + "&TPIN=" + appManager.getTPin();

        currentUrl += myurl;

        if (appManager.isNetworkAvailable()) {

            WebSettings mWebSettings = myWebView.getSettings();

            myWebView.setWebViewClient(new WebViewClient() {


                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Returning true means the WebView never follows a link by itself; any further
                    // loading happens only inside loadOwnSiteOnly.
                    AppManager.loadOwnSiteOnly(view, url, Uri.parse(currentUrl).getHost());
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    loadingDialog.dismiss();
                    Log.i(TAG, "Page Finished ");
                    super.onPageFinished(view, url);
                }

            });


            mWebSettings.setLoadsImagesAutomatically(true);
            mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setEnableSmoothTransition(true);
            mWebSettings.setAllowFileAccess(true);
            mWebSettings.setAllowContentAccess(true);

            mWebSettings.setJavaScriptEnabled(true);

            // The bridge is registered before the first load, so the page's scripts can reach
            // BingoAndroid from the start. It holds this activity as its context.
            myWebView.addJavascriptInterface(new MyWebAPIInterface(this, myWebView), "BingoAndroid");
            loadURL();

        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);

        }

    }

    /**
     * Posting runs the load and shows the dialog on the main thread after onCreate finishes;
     * onPageFinished dismisses the dialog.
     */
    private void loadURL() {

        Handler h2 = new Handler();
        h2.post(() -> {
            myWebView.loadUrl(currentUrl);
            loadingDialog.show();
        });
    }

    public class MyWebAPIInterface {
        private Context context;
        private View view;
        private String TAG = "WebAPIInterface ";
        private AppManager appManager;

        public MyWebAPIInterface(Context context, View view) {
            this.context = context;
            this.view = view;
            this.appManager = new AppManager(this.context);
        }

        public void showSnackBar(String message, View mainLayout) {
            Snackbar snackbar = Snackbar.make(mainLayout, message, Snackbar.LENGTH_LONG);
            View snackBarView = snackbar.getView();
            TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(appManager.getAttrColor(R.attr.title_font_color));
            snackBarView.setBackgroundColor(appManager.getAttrColor(R.attr.pattern_bg_color));
            snackbar.show();
        }

        private void broadcastMainActivity() {
            // A RetailerMainActivity instance is created here only to read its BroadCastAction
            // field for the intent action.
            Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
            intent.putExtra("flag", "refreshBalance");
            context.sendBroadcast(intent);
        }

        @JavascriptInterface
        public void refreshBalance() {
            broadcastMainActivity();
        }

        @JavascriptInterface
        public void showSnackbar(String message) {
            showSnackBar(message, view);
        }

        @JavascriptInterface
        public void finishActivity() {
            ((Activity) context).finish();
        }

        @JavascriptInterface
        public void finishActivityWithMsg(String msg) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            ((Activity) context).finish();
        }


        @JavascriptInterface
        public void openLink(String transId,String userKey) {

            // transId is sent as the transCode parameter. The chooser lets the user pick which
            // outside app opens the page, rather than this WebView.
            String url = "http://webview.example/ExtraWebView/OpenNsdlPanCardUrl.aspx?transCode="+transId+"&userKey="+userKey;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(Intent.createChooser(i,"Open with"));
        }

        @JavascriptInterface
        public void hideKeyBoard() {
            hideSoftKeyBoard();
        }

        /**
         * Hides the keyboard using whichever view in the activity holds focus. With no focused
         * view there is no window token to use, so nothing happens.
         */
        public void hideSoftKeyBoard() {
            // Check if no view has focus:
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

    }
}
