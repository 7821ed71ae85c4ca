/*
 * Loads the user's QR code web page into a WebView and sends it to the Android print framework.
 * onCreate puts the stored user key into the URL placeholder, configures the WebView, posts a
 * delayed load, and wires up the progress bar and swipe-to-refresh. When a page finishes loading
 * without "404" in its title, the first such load opens the print dialog through
 * createWebPrintJob. The print menu item calls the same method to print whatever the WebView is
 * currently showing. With no network, only a snackbar appears and nothing is loaded.
 */
package com.cytezo.paybingo;

import android.annotation.SuppressLint;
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytezo.paybingo.Util.AppManager;

public class QRPrintActivity extends MyAppCompatActivity {

    private String TAG = "QRPrintActivity ";
    private WebView myWebView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AppManager appManager;
    /**
     * Template URL whose _USERKEY_ placeholder is replaced once in onCreate; after that, each
     * finished page overwrites this field with its own URL.
     */
    private String currentUrl = "https://portal.example/QRCodePrint.aspx?UserKey=_USERKEY_";
    private LinearLayout mainLayout;
    /**
     * Set on the first successful page finish, so later reloads or followed links don't reopen the
     * print dialog; it lasts only as long as this activity instance.
     */
    private boolean printStarted = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_q_r_print;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myWebView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        appManager = new AppManager(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);

        // The clients, settings and refresh listener are all set up only in this branch, so when
        // offline the WebView keeps its defaults and never loads anything.
        if (appManager.isNetworkAvailable()) {
            currentUrl = currentUrl.replace("_USERKEY_", appManager.getUserKey());
            Log.e(TAG, "onCreate: loading QR page");
            // The load is posted 500 ms later on the main thread. The settings and clients set
            // below in this same onCreate call are therefore in place before loadUrl runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    myWebView.loadUrl(currentUrl);
                }
            }, 500);

            WebSettings webSettings = myWebView.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            myWebView.getSettings().setJavaScriptEnabled(true);
            // Allow passive mixed (http/https) content such as images in the page
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            myWebView.setWebChromeClient(new WebChromeClient() {
                // Progress runs from 0 to 100; the bar is hidden at 100 and shown again by
                // onPageStarted on the next load.
                public void onProgressChanged(WebView view, int progress) {
                    Log.i(TAG, "Progress " + progress);
                    progressBar.setProgress(progress);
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
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // A page title containing "404" hides the WebView, and no print job starts.
                    boolean notFound = myWebView.getTitle().contains("404");
                    if (notFound) {
                        myWebView.setVisibility(View.GONE);
                        showSnackBar("QR Code page not found.", mainLayout);
                    }
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // From here on, currentUrl holds the last finished page rather than the
                    // template.
                    currentUrl = url;
                    Log.i(TAG, "Page Finished ");
                    super.onPageFinished(view, url);
                    // Only the first successfully finished load opens the print dialog.
                    if (!notFound && !printStarted) {
                        printStarted = true;
                        createWebPrintJob(view);
                    }
                }
            }); // url load setup

            // A refresh reloads the current page; because printStarted is already true after the
            // first print, a reload does not print again.
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            swipeRefreshLayout.setRefreshing(true);
                            progressBar.setVisibility(View.VISIBLE);
                            myWebView.reload();
                        }
                    }
            );

        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.print_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The manual print ignores printStarted and the 404 check and prints the WebView's current
        // content.
        if (id == R.id.nav_print) {
            createWebPrintJob(myWebView);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a print adapter from the given WebView's rendered content and passes it to
     * PrintManager, which shows the system print dialog. The default PrintAttributes leave paper
     * size and similar options to the user. The job name is the app name joined directly to the
     * suffix, with no separator.
     */
    private void createWebPrintJob(WebView webView) {
        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = null;
        String jobName = null;
        printAdapter = webView.createPrintDocumentAdapter();
        jobName = getString(R.string.app_name) + "Acme QR Code";

        printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());
    }
}
