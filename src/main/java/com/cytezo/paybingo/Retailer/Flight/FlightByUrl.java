/*
 * Shows a flight-booking portal page inside an AdvancedWebView and logs the user in through the
 * query string. The URL carries the stored user ID, the URL-encoded password and the TPIN. The
 * page can reach the app through a WebAPIInterface registered as "BingoAndroid", and a loading
 * dialog covers the time until a page finishes. Without a network connection nothing is loaded and
 * only a snackbar is shown. A menu item opens FlightShowcaseActivity.
 */
package com.cytezo.paybingo.Retailer.Flight;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.WebAPIInterface;

import im.delight.android.webview.AdvancedWebView;

public class FlightByUrl extends MyAppCompatActivity {

    private AdvancedWebView myWebView;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private String TAG = "FlightByUrl ";
    private String currentUrl = "https://portal.example/mobileflight/FlightLogin.aspx";
    private LinearLayout mainLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_flight_by_url;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myWebView = (AdvancedWebView) findViewById(R.id.webView);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        appManager = new AppManager(FlightByUrl.this);
        loadingDialog = new LoadingDialog(FlightByUrl.this, R.style.ThemeDialogCustom);

        // Only the password goes through Uri.encode. The user ID and TPIN are appended as they
        // come from AppManager.
        String encoded = Uri.encode(appManager.getUserPssword());
        currentUrl = currentUrl + "?UserID=" + appManager.getUserID()
                + "&Password=" + encoded
                + "&TPIN=" + appManager.getTPin();

        if (appManager.isNetworkAvailable()) {
            // The load is delayed by 500 ms. The settings, clients and JavaScript interface below
            // are set during onCreate, before that delay ends, so they are in place when the first
            // page loads.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    myWebView.loadUrl(currentUrl);
                    loadingDialog.show();
                }
            }, 500);

            myWebView.getSettings().setJavaScriptEnabled(true);
            myWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    Log.i(TAG, "Progress " + progress);

                    super.onProgressChanged(view, progress);
                }
            });
            // Registered before the delayed load, so scripts on the first page can already call
            // window.BingoAndroid.
            myWebView.addJavascriptInterface(new WebAPIInterface(FlightByUrl.this, myWebView), "BingoAndroid");
            myWebView.setWebViewClient(new WebViewClient() {
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                // Returning true stops the WebView from following the link itself. Every
                // navigation goes to AppManager.loadOwnSiteOnly, together with the host taken from
                // the login URL.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    AppManager.loadOwnSiteOnly(view, url, Uri.parse(currentUrl).getHost());
                    return true;
                }


                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                public void onPageFinished(WebView view, String url) {
                    // Runs after each page finishes loading, including pages reached later. It
                    // closes the dialog opened when loading started.
                    loadingDialog.dismiss();
                    Log.i(TAG, "Page Finished ");

                    super.onPageFinished(view, url);
                }
            });


        } else {
                // On this branch the WebView gets no settings or clients, and no page is loaded.
                showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.flight_url_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_showcase_price) {
            startActivity(new Intent(FlightByUrl.this, FlightShowcaseActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }
}
