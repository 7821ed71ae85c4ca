/*
 * Base activity built on view binding. onCreate applies the theme, obtains the subclass's
 * ViewBinding, creates the AppManager, sets the binding root as content and makes its toolbar the
 * action bar with an up arrow that finishes the activity. The protected binding field is typed
 * only as ViewBinding, so subclass-specific views need the concrete binding type. The snackbar,
 * dialog, keyboard and biometric helpers read theme colours and flags through the manager field,
 * so they need onCreate to have run first.
 */
package com.cytezo.paybingo;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricUtils;
import com.google.android.material.snackbar.Snackbar;

public abstract class MyBaseActivity extends AppCompatActivity {

    private String TAG = "MyBaseActivity ";
    /**
     * Set once in onCreate from getViewBinding() and kept for the activity's lifetime; its root is
     * the content view.
     */
    protected ViewBinding binding;

    private ThemeManager themeManager;
    private AppManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeManager = new ThemeManager(this);
        // setTheme runs before getViewBinding(), so any inflation the subclass performs there uses
        // the applied theme.
        themeManager.setTheme();
        binding = getViewBinding();
        manager = new AppManager(this);
        setContentView(binding.getRoot());

        // The toolbar is looked up under the binding root, which by now is the content view, and
        // it becomes the action bar configured by the next two calls.
        Toolbar bar = binding.getRoot().findViewById(R.id.toolbar);
        setSupportActionBar(bar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up (android.R.id.home) finishes the activity rather than navigating to a parent; other
        // items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Long snackbar on v with text coloured from the title_font_color theme attribute and
     * background from pattern_bg_color.
     */
    public void showSnackBar(String message, View v) {
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        TextView txtv = view.findViewById(R.id.snackbar_text);
        txtv.setTextColor(manager.getAttrColor(R.attr.title_font_color));
        view.setBackgroundColor(manager.getAttrColor(R.attr.pattern_bg_color));

        snackbar.show();
    }

    /**
     * Stays visible until OK is tapped, and OK only dismisses it.
     */
    public void showSnackBarWithOk(String message, View v) {
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE);
        View view = snackbar.getView();
        TextView txtv = view.findViewById(R.id.snackbar_text);
        txtv.setTextColor(manager.getAttrColor(R.attr.title_font_color));
        view.setBackgroundColor(manager.getAttrColor(R.attr.pattern_bg_color));

        snackbar.setAction("OK", view1 -> snackbar.dismiss());
        snackbar.setActionTextColor(getResources().getColor(R.color.purple_button_color));
        snackbar.show();
    }

    /**
     * The listener is handed the snackbar and must dismiss it itself, because the indefinite
     * duration never hides it automatically.
     */
    public void showSnackBarWithButton(String message, String buttonTxt, View v, SnackbarButtonListner listner) {
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE);
        View view = snackbar.getView();
        TextView txtv = view.findViewById(R.id.snackbar_text);
        txtv.setTextColor(manager.getAttrColor(R.attr.title_font_color));
        view.setBackgroundColor(manager.getAttrColor(R.attr.pattern_bg_color));

        snackbar.setAction(buttonTxt, view1 -> listner.click(snackbar));
        snackbar.setActionTextColor(getResources().getColor(R.color.purple_button_color));
        snackbar.show();
    }

    /**
     * The RETRY action calls the caller's listener directly; the snackbar still disappears after
     * the long duration if untouched.
     */
    public void showSnackBarNoInternet(String message, View v, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        TextView txtv = view.findViewById(R.id.snackbar_text);
        txtv.setTextColor(manager.getAttrColor(R.attr.title_font_color));
        view.setBackgroundColor(manager.getAttrColor(R.attr.pattern_bg_color));

        snackbar.setAction("RETRY", listener);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    public interface SnackbarButtonListner {
        public void click(Snackbar snackbar);
    }

    /**
     * Needs a focused view for its window token; with nothing focused the keyboard is left as is.
     */
    public void hideSoftKeyBoard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //region Biometric Settings
    public boolean isBiometricEnabled() {
        // Returns true only when the SDK level, the hardware and AppManager's biometric flag all
        // pass, checked in that order with an early false on the first failure.
        if (!BiometricUtils.isSdkVersionSupported())
            return false;
        if (!BiometricUtils.isHardwareSupported(this))
            return false;
        if (!manager.getBioMetric())
            return false;

        return true;
    }
    //endregion

    public void showErrorDialog(String title, String message) {
        // OK only dismisses this dialog; no fragment tag is used when showing it.
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(title);
        bingoAlertDialog.setMessage(message);
        bingoAlertDialog.setPositive("OK", view -> bingoAlertDialog.dismiss());
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    public void showErrorDialogWithClick(String title, String message, dialogClickListner listner) {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(title);
        bingoAlertDialog.setMessage(message);
        // OK is forwarded to the listener with the view and dialog, and the dialog stays open
        // until the listener dismisses it.
        bingoAlertDialog.setPositive("OK", view -> listner.OnClick(view, bingoAlertDialog));
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    public interface dialogClickListner {
        public void OnClick(View v, BingoAlertDialog dialog);
    }


    /**
     * Called once in onCreate after the theme is applied; the returned binding must not be null,
     * and its root becomes the content view and must hold the toolbar.
     */
    protected abstract ViewBinding getViewBinding();
}
