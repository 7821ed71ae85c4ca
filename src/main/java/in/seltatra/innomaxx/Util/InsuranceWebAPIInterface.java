/*
 * Connects JavaScript running in a WebView to native actions: each method marked
 * @JavascriptInterface can be called from page script to close the hosting activity, show a
 * snackbar or a toast, hide the soft keyboard or open a URL through an app chooser. The context
 * given at construction must be an Activity, because several methods cast it to one. The view
 * given at construction is the anchor for snackbars raised from script.
 */
package in.seltatra.innomaxx.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class InsuranceWebAPIInterface {


    private Context context;
    private View view;
    private String TAG = "InsuranceWebAPIInterface ";

    public InsuranceWebAPIInterface(Context c, View v) {
        context = c;
        view = v;
    }


    public void showSnackBar(String msg, View v) {

        Snackbar snackbar = Snackbar.make(v, msg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }


    @JavascriptInterface
    public void finishActivity() {
           ((Activity) context).finish();
    }


    @JavascriptInterface
    public void showSnackbar(String str) {
        showSnackBar(str, view);
    }

    @JavascriptInterface
    public void finishActivityWithMsg(String str) {
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        ((Activity) context).finish();
    }

    @JavascriptInterface
    public void hideKeyBoard() {
        hideSoftKeyBoard();
    }




    @JavascriptInterface
    public void openLink(String url) {
        // Any exception from parsing the URL or starting the chooser is ignored, so the script
        // call simply returns.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(Intent.createChooser(intent, "Choose Browser"));
        } catch (Exception e) {

        }

    }


    public void hideSoftKeyBoard() {
        View view = ((Activity) context).getCurrentFocus();
        // The window token comes from the focused view, so when nothing in the activity has focus
        // there is no keyboard to hide.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
