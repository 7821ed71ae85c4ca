/*
 * Logs the stored user into an online portal inside a WebView. onCreate builds a login URL from
 * the AppManager user id, URL-encoded password and TPIN, then one second later shows a loading
 * dialog and loads it. A chrome client drives the progress bar and closes the dialog at full
 * progress. The WebView client routes each link through AppManager.loadOwnSiteOnly with the portal
 * host and hides the page when its title contains 404. Page scripts can call finish() on the
 * object named paybingoapp to close the screen and broadcast a balance refresh, and leaving by
 * back or up wipes cache, history and cookies and destroys the WebView.
 */
package com.cytezo.paybingo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.cytezo.paybingo.Distributor.DistMainActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;

public class OnlineValueActivityByUrl extends MyAppCompatActivity {

    private String TAG = "OnlineValueActivity ";

    private AppManager appManager;

    private ProgressBar progressBar;
    private WebView myWebView;
    private LinearLayout mainLayout;

    /**
     * Replaced in onCreate by the URL built from the stored credentials before anything loads;
     * after that it tracks the last finished page URL.
     */
    private String currentUrl = "https://portal.example/OnlineValue/UserLogin.aspx?UserID=&Password=&TPIN=";

    private LoadingDialog loadingDialog;
    /**
     * Host of the login URL, handed to the link handler so navigation stays on the portal.
     */
    private String portalHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        myWebView = (WebView)findViewById(R.id.webView);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        mainLayout = (LinearLayout)findViewById(R.id.mainLayout);

        loadingDialog = new LoadingDialog(OnlineValueActivityByUrl.this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);

        // Encoding stops characters in the password from breaking the query string, e.g. a&b
        // becomes a%26b instead of starting a new parameter.
        String enPwd=Uri.encode(appManager.getUserPssword());

        currentUrl = "https://portal.example/OnlineValue/UserLogin.aspx?UserID="+appManager.getUserID()+"&Password="+enPwd+"&TPIN="+appManager.getTPin();
        portalHost = Uri.parse(currentUrl).getHost();


        // Without a network nothing is configured or loaded; only a snackbar is shown.
        if(appManager.isNetworkAvailable()) {

            // The load is posted 1000 ms later on the main thread, so the settings and clients set
            // further down in this method are already installed when the first request starts.
            new Handler().postDelayed(() -> {

                loadingDialog.show();
                myWebView.loadUrl(currentUrl);

            },1000);

            WebSettings myWebSettings = myWebView.getSettings();
            myWebSettings.setJavaScriptEnabled(true);
            myWebSettings.setDomStorageEnabled(true);

            // Exposed to page scripts as window.paybingoapp; only its methods annotated
            // @JavascriptInterface can be called.
            myWebView.addJavascriptInterface(new WebViewJavaScriptInterface(this), "paybingoapp");
            myWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    Log.i(TAG, "Progress " + newProgress);
                    progressBar.setProgress(newProgress);

                    // At 100 the dialog and bar are hidden; onPageFinished hides them as well, so
                    // whichever callback fires first closes them.
                    if (newProgress == 100) {
                        loadingDialog.dismiss();
                        progressBar.setVisibility(View.GONE);
                    }
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public boolean onConsoleMessage(ConsoleMessage message) {
                    Log.d(TAG, message.message() + " -- From line "
                            + message.lineNumber() + " of "
                            + message.sourceId());

                    // Returning true marks the console message as handled once it has been logged
                    // with its line and source.
                    return true;
                }
            });

            myWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    progressBar.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Each navigation is delegated to the helper with the portal host, and
                    // returning true stops the WebView from loading the URL by itself.
                    AppManager.loadOwnSiteOnly(view, url, portalHost);
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // A title containing 404 hides the WebView and shows a not-found snackbar; the
                    // URL is still recorded below.
                    if (myWebView.getTitle().contains("404")){
                        myWebView.setVisibility(View.GONE);
                        showSnackBar("Help page not found.",mainLayout);
                    }
                    progressBar.setVisibility(View.GONE);
                    loadingDialog.dismiss();
                    currentUrl=url;
                    Log.i(TAG, "Page Finished ");
                    super.onPageFinished(view, url);
                }
            });

        }else{
            showSnackBar(getString(R.string.noInternet),mainLayout);
        }
    }


    @Override
    public void onBackPressed() {
        // The WebView is wiped and destroyed and all cookies removed before the activity goes
        // away, so no portal cookies stay for a later visit.
        clearData();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up also wipes data before finishing, where the base class handling would only
                // finish.
                clearData();
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears cache and history and destroys the WebView if it exists, then removes every cookie
     * from the app-wide CookieManager, not only the portal's.
     */
    private void clearData() {
        if (myWebView!= null) {
            myWebView.clearCache(true);
            myWebView.clearHistory();
            myWebView.destroy();
        }
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Sends a refreshBalance flag to both main activities' broadcast actions, whose action strings
     * are read from new instances of those classes; any exception thrown here is ignored.
     */
    private void broadcastMainActivity(){
        try{

            Intent intent=new Intent(new RetailerMainActivity().BroadCastAction);
            intent.putExtra("flag","refreshBalance");
            sendBroadcast(intent);

            Intent intent2=new Intent(new DistMainActivity().BroadCastAction);
            intent2.putExtra("flag","refreshBalance");
            sendBroadcast(intent2);

        }catch (Exception e){

        }
    }

    private class WebViewJavaScriptInterface {

        private Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Called from page JavaScript on a WebView thread rather than the main thread; it closes
         * the activity and then sends the balance refresh broadcast.
         */
        @JavascriptInterface
        public void finish() {
            OnlineValueActivityByUrl.this.finish();
            broadcastMainActivity();
        }
    }

    /**
     * Inflated by the base class; it must contain webView, progress_bar, mainLayout and toolbar.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_online_value;
    }
}
