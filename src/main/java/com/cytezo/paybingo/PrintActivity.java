/*
 * Shows a printable receipt page for one transaction in a WebView and sends it to the system print
 * service from the menu. onCreate needs a "transID" extra, or it finishes at once. An optional
 * "TYPE" extra renames the query parameter, then the transaction and user-key placeholders are
 * filled and the page loads after a short delay. The page clients drive the progress bar and hide
 * the view when the title shows a 404. The nav_print menu item passes the WebView to
 * createWebPrintJob. The layout comes from getLayoutResourceId rather than a setContentView call
 * here.
 */
package com.cytezo.paybingo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cytezo.paybingo.Util.AppManager;

public class PrintActivity extends MyAppCompatActivity {

    private final String TAG = "PrintActivity ";
    private WebView myWebView;
    private LinearLayout mainLayout;
    private ProgressBar progressBar;
    private AppManager appManager;
    /**
     * URL template whose _TRANSID_ and _USERKEY_ placeholders are replaced in onCreate.
     */
    private String transID, currentUrl = "https://portal.example/Retailer/Print.aspx?Num=_TRANSID_&UserKey=_USERKEY_";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myWebView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progress_bar);
        mainLayout = findViewById(R.id.mainLayout);
        appManager = new AppManager(PrintActivity.this);
        if (getIntent().getStringExtra("transID") != null) {
            transID = getIntent().getStringExtra("transID");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
            // Returning stops the rest of the setup running on an activity that is already
            // finishing.
            return;
        }

        if (getIntent().getStringExtra("TYPE") != null) {
            // The parameter is renamed before the values are filled in, so a transaction ID that
            // contains "Num=" is not touched. With "NSDLKYC", "?Num=_TRANSID_" becomes
            // "?KycNum=_TRANSID_". Any other TYPE keeps "Num=".
            if (getIntent().getStringExtra("TYPE").equals("NSDLKYC")) {
                currentUrl = currentUrl.replace("Num=", "KycNum=");
            }
            if (getIntent().getStringExtra("TYPE").equals("CMSV2")) {
                currentUrl = currentUrl.replace("Num=", "AirtelCmsNum=");
            }
        }

        if (appManager.isNetworkAvailable()) {
            // Placeholders are filled only when the network is available. Otherwise nothing loads,
            // and only the snackbar is shown.
            currentUrl = currentUrl.replace("_TRANSID_", transID);
            currentUrl = currentUrl.replace("_USERKEY_", appManager.getUserKey());
            // the query carries the user key, so only the path is logged
            Log.e(TAG, "onCreate: " + currentUrl.split("\\?")[0]);
            Handler handler = new Handler();
            // The load runs 500 ms later on this thread, so the settings and clients set below are
            // already in place when it starts.
            handler.postDelayed(() -> myWebView.loadUrl(currentUrl), 500);

            WebSettings webSettings = myWebView.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            myWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    Log.i(TAG, "Progress " + progress);
                    progressBar.setProgress(progress);
                    // The bar hides at 100, and onPageStarted makes it visible again for the next
                    // page.
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                    super.onProgressChanged(view, progress);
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
                    // Every link opens inside this WebView, and returning true tells the WebView
                    // this method has handled it.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // A title containing "404" is treated as a missing page. The view is hidden
                    // and the snackbar appears.
                    if (myWebView.getTitle().contains("404")) {
                        myWebView.setVisibility(View.GONE);
                        showSnackBar("Help page not found.", mainLayout);
                    }
                    // currentUrl follows the last page that finished loading.
                    currentUrl = url;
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
        return R.layout.activity_help;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.print_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_print) {
            // Prints whatever page the WebView shows at that moment, including pages reached
            // through links.
            createWebPrintJob(myWebView);
        }
        return super.onOptionsItemSelected(item);
    }

    private void createWebPrintJob(WebView webView) {
        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();
        String jobName = getString(R.string.app_name) + " Print Receipt";
        // The builder adds no attributes, so the print dialog supplies the paper and layout
        // choices.
        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }
}
