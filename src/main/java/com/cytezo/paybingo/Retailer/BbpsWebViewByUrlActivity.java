/*
 * Opens the web page named by the URL and Title intent extras in a WebView, after appending the
 * user's ID, password and TPIN as query parameters. The page can call back into the app through a
 * JavaScript bridge registered as BingoAndroid. Through it, the page can trigger a balance refresh
 * broadcast, show snackbars, close the screen, hide the keyboard, open the print screen or reveal
 * a complaint menu item. Link navigation is handed to AppManager.loadOwnSiteOnly with the starting
 * host. A loading dialog covers the load from loadURL until the page finishes.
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
import android.view.Menu;
import android.view.MenuItem;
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
import com.cytezo.paybingo.PrintActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.google.android.material.snackbar.Snackbar;

public class BbpsWebViewByUrlActivity extends MyAppCompatActivity {
    private final String TAG = "WebViewByUrlActivity ";
    public Context context;
    private WebView myWebView;
    private String currentUrl = "";
    private LinearLayout mainLayout;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    /**
     * Set in onCreateOptionsMenu, and stays hidden until the page calls showComplaintButton.
     */
    private MenuItem complaintMenyItem;
    /**
     * Empty until the page supplies a complaint link, and taps on the menu item are ignored while
     * it is empty.
     */
    private String complaintURL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myWebView = findViewById(R.id.webView);
        mainLayout = findViewById(R.id.mainLayout);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // Both extras are required; without either one the screen closes before any WebView setup.
        if (getIntent().getStringExtra("URL") != null && getIntent().getStringExtra("Title") != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("Title"));
            currentUrl = getIntent().getStringExtra("URL");
        } else {
            Log.e(TAG, "onCreate: Extra Data not found");
            finish();
            return;
        }

        // Only the password is URI-encoded, so characters such as & or = in it cannot split the
        // query string. The result is the base URL followed by ?UserID=..&Password=..&TPIN=..
        String userPassEncoded = Uri.encode(appManager.getUserPssword());
        currentUrl += ("?UserID=" + appManager.getUserID() + "&Password=" + userPassEncoded + "&TPIN=" + appManager.getTPin());


        // With no connection the page is never loaded, and only a snackbar explains why.
        if (appManager.isNetworkAvailable()) {
            WebSettings webSettings = myWebView.getSettings();

            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link goes through loadOwnSiteOnly, given the host of the starting URL.
                    // Returning true keeps the WebView from loading the link on its own.
                    AppManager.loadOwnSiteOnly(view, url, Uri.parse(currentUrl).getHost());
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs for each finished page and closes the dialog that loadURL opened.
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
            // JavaScript must be on for the page to reach the bridge, which scripts see as
            // window.BingoAndroid.
            webSettings.setJavaScriptEnabled(true);
            myWebView.addJavascriptInterface(new MyWebAPIInterface(this, myWebView), "BingoAndroid");
            loadURL();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }


    public class MyWebAPIInterface {
        private String TAG = "WebAPIInterface ";
        private Context context;
        private View view;
        private AppManager appManager;

        public MyWebAPIInterface(Context context, View viewById) {
            this.context = context;
            this.view = viewById;
            appManager = new AppManager(this.context);
        }

        public void showSnackBar(String message, View view) {
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
            View snackbar_view = snackbar.getView();
            TextView tv = snackbar_view.findViewById(R.id.snackbar_text);
            tv.setTextColor(appManager.getAttrColor(R.attr.title_font_color));
            snackbar_view.setBackgroundColor(appManager.getAttrColor(R.attr.pattern_bg_color));
            snackbar.show();
        }

        /**
         * Sends a broadcast whose action is RetailerMainActivity's BroadCastAction, with flag set
         * to refreshBalance, so a registered receiver can reload the balance.
         */
        private void broadcastMainActivity() {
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

        /**
         * The context passed in is this activity, so the cast holds and the page can close the
         * screen.
         */
        @JavascriptInterface
        public void finishActivity() {
            ((Activity) context).finish();
        }

        @JavascriptInterface
        public void finishActivityWithMsg(String message) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            ((Activity) context).finish();
        }


        @JavascriptInterface
        public void hideKeyBoard() {
            hideSoftKeyBoard();
        }

        /**
         * Opens PrintActivity with the transaction ID the page passes, under the extra transID.
         */
        @JavascriptInterface
        public void print(String transID) {
            Intent intent = new Intent(context, PrintActivity.class);
            intent.putExtra("transID", transID);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void showComplaintButton(String URL) {
            showVisibleComplaintButton(URL);
        }

        /**
         * Does nothing when no view has focus, since there is then no window token to hide input
         * from.
         */
        public void hideSoftKeyBoard() {
            View currentFocusedView = ((Activity) context).getCurrentFocus();
            if (currentFocusedView != null) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) ((Activity) context).getSystemService(
                                Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        currentFocusedView.getWindowToken(), 0);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the complaint item is handled here, and only once a non-empty URL has been
        // received. An exception from starting the chooser, such as no app being able to open the
        // link, is ignored. Every selection still reaches super.
        if (item.getItemId() == R.id.nav_bbps_complaint)
            if (complaintURL != null && !complaintURL.isEmpty()) {
                try {
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(complaintURL)), "Open link by:"));
                } catch (Exception e) {

                }
            }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bbps_webview_by_url_activity_menu, menu);
        // Kept so that showVisibleComplaintButton can reveal the item later.
        complaintMenyItem = menu.findItem(R.id.nav_bbps_complaint);
        return true;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_webview_by_url;
    }

    private void loadURL() {
        // Posting runs the load after onCreate returns, and the dialog shown here is dismissed in
        // onPageFinished.
        new Handler().post(() -> {
            myWebView.loadUrl(currentUrl);
            loadingDialog.show();
        });
    }

    private void showVisibleComplaintButton(String URL) {
        complaintURL = URL;
        // Bridge calls arrive off the main thread, so the menu change is posted to it. The URL is
        // stored first so that a tap on the newly visible item finds it.
        runOnUiThread(() -> complaintMenyItem.setVisible(true));
    }
}
