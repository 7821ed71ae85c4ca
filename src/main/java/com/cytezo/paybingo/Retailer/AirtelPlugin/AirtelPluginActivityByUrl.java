/*
 * Loads a server-supplied page for an Airtel plugin inside a JavaScript-enabled WebView and lets
 * that page close the screen. onCreate configures the WebView only when a network is available,
 * then posts getAirtelPluginLink so the request starts after onCreate returns. MyAsyncTask fetches
 * the link off the main thread, and readData either loads it or shows the server's error. The page
 * can call finish() through the "paybingoapp" bridge, which closes the activity and broadcasts a
 * balance refresh, while back and home destroy the WebView and clear its cache, history and
 * cookies.
 */
package com.cytezo.paybingo.Retailer.AirtelPlugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cytezo.paybingo.Distributor.DistMainActivity;
import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import org.json.JSONObject;

public class AirtelPluginActivityByUrl extends MyAppCompatActivity {

    private String TAG = "AirtelPluginActivityByUrl ";
    private WebView myWebView;
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private LinearLayout mainLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_online_value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myWebView = findViewById(R.id.webView);
        mainLayout = findViewById(R.id.mainLayout);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);

        // Without a network nothing is configured or requested; the WebView stays blank and only a
        // snackbar explains why.
        if (appManager.isNetworkAvailable()) {
            showSnackBarWithOk("Please use customer mobile number first 5 digits for OTP verification", mainLayout);
            WebSettings webSettings = myWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Exposes WebViewJavaScriptInterface to page scripts as the global object paybingoapp,
            // so the page can call paybingoapp.finish().
            myWebView.addJavascriptInterface(new WebViewJavaScriptInterface(this), "paybingoapp");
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
                    // Loading every link in this same WebView and returning true keeps navigation
                    // inside the app instead of handing URLs to an external browser.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // A page whose title contains "404" hides the WebView and shows a message.
                    // Whatever the title, the loading dialog shown by readData is dismissed here
                    // once a page finishes.
                    if (myWebView.getTitle().contains("404")) {
                        myWebView.setVisibility(View.GONE);
                        showSnackBar("Help page not found.", mainLayout);
                    }
                    loadingDialog.dismiss();
                    Log.i(TAG, "Page Finished ");
                    super.onPageFinished(view, url);
                }
            });
            new Handler().post(() -> getAirtelPluginLink());
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }


    private void getAirtelPluginLink() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(AirtelPluginActivityByUrl.this);
                    // Any exception is returned as its text, which is not a JSON object, so
                    // readData falls into its catch branch and shows "Unable to create link".
                    return webServices.getAirtelPluginLink(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                readData(result);
            }
        }).execute();

    }

    private void readData(String result) {
        try {
            JSONObject resultObj = new JSONObject(result);
            // Only a status of exactly "1" counts as success; the dialog is then shown again so it
            // stays up while the link loads, until onPageFinished hides it.
            if (resultObj.getString("status").equals("1")) {
                loadingDialog.show();
                myWebView.loadUrl(resultObj.getString("link"));
            } else {
                // For any other status the server's description is shown and the activity stays
                // open with an empty WebView.
                showErrorDialogWithClick("Error", resultObj.getString("description"), (view, bingoAlertDialog) -> {
                    bingoAlertDialog.dismiss();
                });
            }
        } catch (Exception e) {
            // A missing key or an unparseable response closes the activity once the user dismisses
            // the error.
            showErrorDialogWithClick("Error", "Unable to create link", (view, bingoAlertDialog) -> {
                bingoAlertDialog.dismiss();
                finish();
            });
        }
    }


    @Override
    public void onBackPressed() {
        // Back always leaves the screen rather than stepping back through page history, and the
        // WebView is destroyed before the activity goes.
        clearData();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            clearData();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void clearData() {
        // destroy leaves the WebView unusable, so this runs only on the way out; CookieManager is
        // process-wide, so removing cookies affects every WebView in the app, not just this one.
        if (myWebView != null) {
            myWebView.clearCache(true);
            myWebView.clearHistory();
            myWebView.destroy();
        }
        CookieManager.getInstance().removeAllCookie();
    }

    private void broadcastMainActivity() {
        try {
            Intent intent;
            // The action strings are read from new instances of both main activities, and the
            // "refreshBalance" flag is sent under each, so receivers registered for either action
            // get the request; any exception is ignored.
            intent = new Intent(new RetailerMainActivity().BroadCastAction);
            intent.putExtra("flag", "refreshBalance");
            sendBroadcast(intent);

            intent = new Intent(new DistMainActivity().BroadCastAction);
            intent.putExtra("flag", "refreshBalance");
            sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    private class WebViewJavaScriptInterface {

        private Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Called from page script; it closes this activity and then sends the balance-refresh
         * broadcasts.
         */
        @JavascriptInterface
        public void finish() {
            AirtelPluginActivityByUrl.this.finish();
            broadcastMainActivity();
        }
    }
}
