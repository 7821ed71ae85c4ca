/*
 * Runs the SDK's sign-in screen: it checks the username and password fields, then calls
 * PaymentManager.login on a background thread with one shared LoginListener. That listener steers
 * the rest of the flow: success sets the LOGIN_SUCCESS result and finishes, failure shows the
 * reason under the password field, and requestVerifyOtp or requestChangePassword open a dialog
 * that sends the OTP or new password back through the same listener. The forgot-password link
 * starts the same path with only a username. The dialog view fields are filled only when a dialog
 * is built, so the callbacks that use them expect that dialog to have been shown first.
 */
package in.raltevik.payment.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import in.raltevik.payment.sdk.custom_views.circular_button.CircularProgressButton;

import java.util.regex.Pattern;

import org.json.JSONException;

public class LoginActivity extends CommonPaymentActivity {

    TextInputEditText username;
    TextInputEditText password;
    TextView errorUsername;
    TextView errorPassword;
    TextView errorOtp;
    TextView forgotPasswordLink;
    /**
     * Progress button that animates while a request runs; each listener path that gives control
     * back to the user calls revertAnimation on it.
     */
    CircularProgressButton submitBtn;
    /**
     * Set by showVerifyOtpForm and showChangePasswordForm and replaced each time a dialog is
     * rebuilt; they stay null until the matching dialog has been shown once.
     */
    LinearLayout verifyOtpForm;
    LinearLayout progressBarVerifyOtp;
    LinearLayout changePasswordForm;
    LinearLayout progressChangePassword;
    EditText otpField;
    EditText newPasswordField;
    AlertDialog verifyOtpFormDialog, newPasswordFormDialog;
    /**
     * One listener instance is passed to every PaymentManager call here (login, forgotPassword,
     * verifyTerminalOtp, changePassword), so every server reply comes back through it.
     */
    LoginListener mLoginListener;
    LoginActivity activity;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raltevik_activity_login);
        activity = this;

        username = findViewById(R.id.inputUsername);
        password = findViewById(R.id.inputPassword);
        errorUsername = findViewById(R.id.error_username);
        errorPassword= findViewById(R.id.error_password);
        submitBtn = findViewById(R.id.btn_next);
        errorOtp= findViewById(R.id.error_otp);
        forgotPasswordLink = findViewById(R.id.forgotPasswordLink);

        // Registers this screen with the PaymentManager singleton before any request is made from
        // it.
        PaymentManager.getInstance().setCurrentActivity(this);

        // Callbacks may arrive off the main thread, so the ones that update views wrap their work
        // in runOnUiThread.
        mLoginListener= new LoginListener() {
            @Override
            public void onSuccess() {
                // Sets LOGIN_SUCCESS as the activity result, then finishes, so the caller gets
                // that result code.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RaltevikPaymentConstants.LOGIN_SUCCESS);
                        finish();
                    }
                }).start();
            }

            @Override
            public void onFailure(final String reason) {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitBtn.revertAnimation();
                        hideKeyboard();
                        errorUsername.setVisibility(View.INVISIBLE);
                        errorUsername.setText("");
                        errorPassword.setVisibility(View.VISIBLE);
                        errorPassword.setText(reason);
                        // A failure can arrive while the OTP dialog is open, so the dialog is
                        // closed before the error shows on the main screen.
                        if(verifyOtpFormDialog!=null && verifyOtpFormDialog.isShowing())
                            verifyOtpFormDialog.dismiss();
                    }

                });
            }

            @Override
            public void requestChangePassword(final boolean forgot) {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(verifyOtpFormDialog!=null && verifyOtpFormDialog.isShowing())
                            verifyOtpFormDialog.dismiss();
                        // Clears the typed password before the change-password dialog opens;
                        // forgot tells it which title to use.
                        password.setText(null);
                        submitBtn.revertAnimation();
                        showChangePasswordForm(forgot);
                    }
                });

            }

            @Override
            public void onChangePasswordSuccess() {
                // Uses the dialog built by showChangePasswordForm; password.setFocusable(true)
                // makes the main password field focusable again.
                newPasswordFormDialog.dismiss();
                password.setFocusable(true);
                Toast.makeText(LoginActivity.this,"Password Changed Successfully",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onChangePasswordFailure(String reason) {
                // Hides the progress view and shows the form again, so the user can enter a
                // different password in the same dialog.
                progressChangePassword.setVisibility(View.GONE);
                changePasswordForm.setVisibility(View.VISIBLE);
                Toast.makeText(LoginActivity.this,reason,Toast.LENGTH_LONG).show();

            }

            @Override
            public void requestVerifyOtp() {

                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitBtn.revertAnimation();
                        showVerifyOtpForm();
                    }
                });

            }

            @Override
            public void onVerifyOtpFailure(final String reason) {
                // errorOtp here is the view inside the OTP dialog, because showVerifyOtpForm
                // reassigns the field when it builds the dialog.
                errorOtp.setVisibility(View.GONE);
                errorOtp.setText("");
                progressBarVerifyOtp.setVisibility(View.GONE);
                verifyOtpForm.setVisibility(View.VISIBLE);
                hideKeyboard();
                errorOtp.setVisibility(View.VISIBLE);
                errorOtp.setText(reason);
            }
        };

        forgotPasswordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorUsername.setVisibility(View.INVISIBLE);
                // Errors are cleared to a single space here, where the login button clears them to
                // an empty string.
                errorUsername.setText(" ");
                errorPassword.setVisibility(View.INVISIBLE);
                errorPassword.setText(" ");
                String usernameStr = username.getText().toString();

                // Only a username with non-space text starts the request; the listener later
                // reverts the button through onFailure or requestChangePassword.
                if (usernameStr != null && !usernameStr.trim().isEmpty()) {
                    submitBtn.startAnimation();
                    PaymentManager.getInstance().forgotPassword(usernameStr,mLoginListener);
                } else {
                    username.setFocusable(true);
                    hideKeyboard();
                    errorUsername.setVisibility(View.VISIBLE);
                    errorUsername.setText("Required for Forgot Password");
                }
            }
        });

    }

    /**
     * Click handler for the login button. A value that trims to empty counts as missing, so "   "
     * shows "Username Required" or "Password Required" and no request is sent. Valid input starts
     * the button animation and runs login on a new thread; a JSONException from that call goes to
     * onFailure with a generic message.
     */
    public void onClickLoginSubmitBtn(View view) {

        errorPassword.setVisibility(View.GONE);
        errorUsername.setVisibility(View.GONE);
        errorUsername.setText("");
        errorPassword.setText("");
        final String usernameStr = username.getText().toString();
        final String passwordStr = password.getText().toString();
        boolean isUsernameValid = usernameStr != null && !usernameStr.trim().isEmpty();
        boolean isPasswordValid = passwordStr != null && !passwordStr.trim().isEmpty();

        if (isUsernameValid && isPasswordValid) {

            submitBtn.startAnimation();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PaymentManager.getInstance().login(usernameStr, passwordStr, mLoginListener);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLoginListener.onFailure("Unable to login. Please try again");
                    }
                }

            }).start();

        } else {
            hideKeyboard();
            if (!isUsernameValid) {
                errorUsername.setVisibility(View.VISIBLE);
                errorUsername.setText("Username Required");
            }
            if (!isPasswordValid) {
                errorPassword.setVisibility(View.VISIBLE);
                errorPassword.setText("Password Required");
            }
        }
    }

    /**
     * Inflates a new change-password dialog on every call and stores its views in the shared
     * fields. It is not cancelable, so it closes only through its cancel button or
     * onChangePasswordSuccess. The title is "New Password" when forgot is true and "Change
     * Password" otherwise.
     */
    public void showChangePasswordForm(boolean forgot) {

        View child=null;
        LayoutInflater subInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        child = subInflater.inflate(R.layout.raltevik_layout_change_password_form, null);
        progressChangePassword = (LinearLayout) child.findViewById(R.id.progressBarChangePassword);
        changePasswordForm = (LinearLayout) child.findViewById(R.id.changePasswordForm);
        newPasswordField = (EditText) child.findViewById(R.id.inputNewPassword);
        Button cancelBtn = (Button) child.findViewById(R.id.cancel_change_password);
        // This local submitBtn shadows the activity's progress button field inside this method.
        Button submitBtn = (Button) child.findViewById(R.id.submit_change_password);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(child);
        newPasswordFormDialog = builder.create();
        newPasswordFormDialog.setTitle(forgot? "New Password" : "Change Password");
        newPasswordFormDialog.setCancelable(false);
        newPasswordFormDialog.show();

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               newPasswordFormDialog.dismiss();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String newPassword = newPasswordField.getText().toString();
                // Validation errors appear on the dialog's password field and in the main screen's
                // errorPassword view.
                if (newPassword == null || newPassword.isEmpty() || !isValidPassword(newPassword)) {
                    hideKeyboard();
                    errorUsername.setVisibility(View.INVISIBLE);
                    errorUsername.setText("");
                    errorPassword.setVisibility(View.VISIBLE);
                    errorPassword.setText("Please enter valid password");
                    newPasswordField.setError("Please enter valid password");
                } else {
                    // Swaps the form for the progress view until onChangePasswordFailure brings
                    // the form back or onChangePasswordSuccess closes the dialog.
                    progressChangePassword.setVisibility(View.VISIBLE);
                    changePasswordForm.setVisibility(View.GONE);
                    PaymentManager.getInstance().changePassword(newPassword, mLoginListener);
                }
            }
        });
    }

    /**
     * Builds a new, non-cancelable OTP dialog each time it is called. It reads the username from
     * the main screen again when the OTP is submitted.
     */
    public void showVerifyOtpForm() {
        View child=null;
        LayoutInflater subInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        child = subInflater.inflate(R.layout.raltevik_layout_verify_otp_form, null);
        progressBarVerifyOtp = (LinearLayout) child.findViewById(R.id.progressBarVerifyOtp);
        verifyOtpForm = (LinearLayout) child.findViewById(R.id.verifyOtpForm);
        otpField = (EditText) child.findViewById(R.id.inputOtp);
        // Replaces the errorOtp field set in onCreate, so later OTP errors appear inside this
        // dialog.
        errorOtp = (TextView) child.findViewById(R.id.error_otp);
        Button cancelBtn = (Button) child.findViewById(R.id.cancel_verify_otp);
        Button submitBtn = (Button) child.findViewById(R.id.submit_verify_otp);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(child);
        verifyOtpFormDialog = builder.create();
        verifyOtpFormDialog.setTitle("Verify OTP");
        verifyOtpFormDialog.setCancelable(false);
        verifyOtpFormDialog.show();

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyOtpFormDialog.dismiss();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String usernameStr = username.getText().toString();
                final boolean isUsernameValid = usernameStr != null && !usernameStr.trim().isEmpty();
                String otp = otpField.getText().toString();
                // Only an empty OTP or a username that trims to empty is rejected here; the OTP's
                // length is not checked before the request.
                if (otp == null || otp.isEmpty() || !isUsernameValid ) {
                    errorOtp.setVisibility(View.GONE);
                    errorOtp.setText("");
                    hideKeyboard();
                    errorOtp.setVisibility(View.VISIBLE);
                    errorOtp.setText("Please enter 6 Digit OTP");
                } else {
                    progressBarVerifyOtp.setVisibility(View.VISIBLE);
                    verifyOtpForm.setVisibility(View.GONE);
                    // Progress stays visible until onVerifyOtpFailure restores the form or another
                    // callback replaces the screen state.
                    PaymentManager.getInstance().verifyTerminalOtp(usernameStr, otp, mLoginListener);
                }
            }
        });

    }

    /**
     * Uses the decor view's window token, so the soft keyboard hides no matter which field has
     * focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Requires 8 to 24 characters with at least one uppercase letter, one lowercase letter, one
     * digit and one of ! @ # $ *. For example "Abcdef1!" passes and "abcdef1!" fails for lack of
     * an uppercase letter.
     */
    public static boolean isValidPassword(String password)
    {
        Pattern p = Pattern.compile("^(?=.*[A-Z])(?=.*[!@#$*])(?=.*[0-9])(?=.*[a-z]).{8,24}$");
        return (!TextUtils.isEmpty(password) && p.matcher(password).matches());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void gotoSelfOnboarding(View view) {
        try {
            // Looks up the onboarding activity by class name at run time; if the class is absent,
            // the exception is printed and nothing is launched.
            Class activityClass = Class.forName("in.raltevik.retailmodule.RetailLauncherActivity");
            Intent launchIntent = new Intent(LoginActivity.this, activityClass);
            startActivity(launchIntent);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

}
