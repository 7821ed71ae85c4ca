/*
 * Collects the current password and the new one twice, checks them on the main thread, then sends
 * the change through WebServices in a MyAsyncTask while the loading spinner shows. The reply
 * string decides the outcome: an "Error" or "COMMERROR" prefix gives a connection snackbar, "1"
 * stores the new password and shows a success dialog that closes the screen, and anything else is
 * shown as it is in an error dialog.
 */
package com.cytezo.paybingo;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;

/**
 * Changes the login password: the current password, the new one twice, then
 * WebServices.ChangePassword. On success ("1") the stored password is replaced, so the automatic
 * login at the next start uses the new one.
 */
public class ChangePasswordActivity extends MyAppCompatActivity {
    private final String TAG = "ChangePasswordActivity ";
    private LinearLayout mainLayout;
    private EditText oldPassword, newPassword, confirmPassword;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private WebServices webServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainLayout = findViewById(R.id.mainLayout);
        oldPassword = findViewById(R.id.oldPassword);
        newPassword = findViewById(R.id.newPassword);
        confirmPassword = findViewById(R.id.confirmPassword);
        Button submit = findViewById(R.id.submit);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        webServices = new WebServices(this);

        // The keyboard is hidden first so it doesn't cover the snackbar or the field error, and
        // the request goes out only when every check passes.
        submit.setOnClickListener(v -> {
            hideSoftKeyBoard();
            if (isValid()) {
                changePassword(oldPassword.getText().toString(), newPassword.getText().toString());
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which gets the error and the
     * focus. The network check comes last, so field mistakes are reported even offline. Emptiness
     * is judged on trimmed text, but the equality checks use the raw text, so " a" and "a" count
     * as different.
     */
    private boolean isValid() {
        String oldPass = oldPassword.getText().toString();
        String newPass = newPassword.getText().toString();
        if (oldPass.trim().isEmpty()) {
            oldPassword.setError("Please enter current password.");
            oldPassword.requestFocus();
            return false;
        }
        if (newPass.trim().isEmpty()) {
            newPassword.setError("Please enter new password.");
            newPassword.requestFocus();
            return false;
        }
        if (newPass.equals(oldPass)) {
            newPassword.setError("New password must be different from current password.");
            newPassword.requestFocus();
            return false;
        }
        if (!newPass.equals(confirmPassword.getText().toString())) {
            confirmPassword.setError("Passwords do not match.");
            confirmPassword.requestFocus();
            return false;
        }
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }
        return true;
    }

    private void changePassword(final String oldPass, final String newPass) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // An exception is returned as its toString so PostProcess still gets a string.
                    // For example, a socket timeout becomes text that starts with its class name,
                    // matches neither prefix and lands in the error dialog.
                    return webServices.ChangePassword(appManager.getUserKey(), appManager.getTPin(), oldPass, newPass);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from ChangePassword : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_communicate), mainLayout);
                } else if (result.equals("1")) {
                    // The new password is stored before the dialog, so the saved login matches the
                    // server even if the user leaves without pressing OK.
                    appManager.setUserPassword(newPass);
                    BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                    bingoAlertDialog.setTitle("Success");
                    bingoAlertDialog.setMessage("Your password has been changed.");
                    bingoAlertDialog.setPositive("OK", view -> {
                        bingoAlertDialog.dismiss();
                        finish();
                    });
                    // The dialog can't be cancelled, so the only way out is OK, which also
                    // finishes the activity.
                    bingoAlertDialog.setCancelable(false);
                    bingoAlertDialog.show(getSupportFragmentManager(), null);
                } else {
                    showErrorDialog("Error", result);
                }
            }
        }).execute();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_change_password;
    }
}
