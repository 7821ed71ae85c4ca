/*
 * Bridge object exposed to page script in a WebView: its @JavascriptInterface methods let the page
 * request a balance refresh broadcast, show a themed snackbar, close the hosting activity, hide
 * the keyboard, open the print screen for a transaction, or open a URL outside the app. Several
 * methods cast the context to Activity, so it must be created with an Activity context and the
 * view that anchors snackbars.
 */
package com.cytezo.paybingo.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.PrintActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.google.android.material.snackbar.Snackbar;

public class WebAPIInterface {
    private Context context;
    private View view;
    private String TAG = "WebAPIInterface ";
    private AppManager appManager;

    public WebAPIInterface(Context context, View view) {
        this.context = context;
        this.view = view;
        this.appManager = new AppManager(context);
    }

    public void showSnackBar(String msg, View view) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        View snackView = snackbar.getView();
        TextView textView = snackView.findViewById(R.id.snackbar_text);
        // Text and background colors come from the current theme's attributes through AppManager.
        textView.setTextColor(appManager.getAttrColor(R.attr.title_font_color));
        snackView.setBackgroundColor(appManager.getAttrColor(R.attr.pattern_bg_color));
        snackbar.show();
    }

    private void broadcastMainActivity() {
        // Receivers listening for RetailerMainActivity's BroadCastAction get the extra flag
        // "refreshBalance".
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        context.sendBroadcast(intent);
    }

    /**
     * WebView invokes these annotated methods on a background thread of its own, not on the UI
     * thread.
     */
    @JavascriptInterface
    public void refreshBalance() {
        broadcastMainActivity();
    }

    @JavascriptInterface
    public void showSnackbar(String msg) {
        showSnackBar(msg, view);
    }

    @JavascriptInterface
    public void finishActivity() {
        ((Activity) context).finish();
    }

    @JavascriptInterface
    public void finishActivityWithMsg(String msg) {
        // The toast is shown before finishing, and it stays visible after the activity closes.
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        ((Activity) context).finish();
    }

    @JavascriptInterface
    public void hideKeyBoard() {
        hideSoftKeyBoard();
    }

    @JavascriptInterface
    public void print(String transID) {
        Intent intent = new Intent(context, PrintActivity.class);
        // PrintActivity receives the transaction id under the "transID" extra.
        intent.putExtra("transID", transID);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void openLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The chooser lets the user pick an app; if nothing can handle the URL, the thrown
            // exception is caught and nothing happens.
            context.startActivity(Intent.createChooser(intent, "Choose Browser"));
        } catch (Exception ex) {
        }
    }

    public void hideSoftKeyBoard() {
        // Hiding the keyboard needs the focused view's window token; with no focused view nothing
        // is done.
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
