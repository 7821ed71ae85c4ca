/*
 * Runs the sign-in flow for retailer and distributor accounts, each network call being an
 * AsyncTask that shows the shared loading dialog and reads its reply string in onPostExecute. The
 * user moves through four layouts in order: get started, sign in, OTP, then T-Pin. GoLogin stores
 * the session settings from a "100"-prefixed JSON reply and opens the OTP layout. The OTP is read
 * from SMS through the SMS Retriever receiver or typed by hand, and CreateTpin sends it with the
 * new T-Pin. A "true" reply chains GetUserRole and then getAllProducts, which opens the main
 * screen for the role and closes this one. A separate branch resets the password with an OTP sent
 * to the user's phone.
 */
package com.cytezo.paybingo;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cytezo.paybingo.Distributor.DistMainActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoHelpDialog;
import com.cytezo.paybingo.Util.BingoInputDialog;
import com.cytezo.paybingo.Util.SMS.AppSignatureHelper;
import com.cytezo.paybingo.Util.SMS.MySMSBroadcastReceiver;
import com.cytezo.paybingo.databinding.ActivitySignUpBinding;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity implements MySMSBroadcastReceiver.OTPReceiveListener {
    private ActivitySignUpBinding binding;
    /**
     * Shared settings store: tasks read the user key, T-Pin, device id and token from it and write
     * the login reply into it.
     */
    private AppManager appManager;
    private final String TAG = "SignUpActivity ";
    private LoadingDialog loadingDialog;
    /**
     * Kept in a field so the loading dialog's cancel listener can cancel the running login.
     */
    private GoLogin loginTask;
    /**
     * Sent to Login3 with each login. Starts at 1, rises by one on each "-2_SEP_" reply and is set
     * to 0 after a successful password reset.
     */
    private int noOfFailedAttemptLogin;
    public String BroadCastAction = "com.cytezo.paybingo.SignUpActivity";
    private MySMSBroadcastReceiver smsReceiver;
    /**
     * Filled only when a login succeeds, from the id captured in GoLogin.onPreExecute. CreateTpin
     * saves this value, not the current text of the field, so edits made after login don't change
     * the stored user id.
     */
    private String UserID_Received = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);
        // Set on each create, so a new screen sends 1 with its first login.
        noOfFailedAttemptLogin = 1;

        // Only swaps layouts; nothing is sent until the sign-in button is pressed.
        binding.getStartedBtn.setOnClickListener(v -> {
            binding.getStartedLayout.setVisibility(View.GONE);
            binding.signInLayout.setVisibility(View.VISIBLE);
        });

        // The keyboard is hidden first so the snackbar and loading dialog are not covered. A new
        // GoLogin is made each time because an AsyncTask runs only once.
        binding.signInBtn.setOnClickListener(v -> {
            hideSoftKeyBoard();
            if (signIn_validation()) {
                loginTask = new GoLogin(false);
                loginTask.execute();
            }
        });

        // Resend repeats the login call with the same id and password. isResendOTP=true keeps the
        // OTP layout in place instead of switching layouts again.
        binding.resendOtp.setOnClickListener(v -> {
            binding.userOtp.getText().clear();
            loginTask = new GoLogin(true);
            loginTask.execute();
        });
        // Lets the user skip waiting for the SMS and type the OTP on the T-Pin screen.
        binding.manualOtp.setOnClickListener(v -> openOtpScreen());
        binding.tPinBtn.setOnClickListener(v -> {
            if (tPin_validation())
                new CreateTpin().execute();
        });

        binding.userId.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The forgotten-password link needs more than five characters and a "PR" prefix.
                // "PR1234" (6 chars) shows it, while "PR123" and "PD12345" hide it, because the
                // second check runs after the first and overrides it.
                if (binding.userId.getText().toString().length() > 5) {
                    binding.forgottenPassword.setVisibility(View.VISIBLE);
                } else {
                    binding.forgottenPassword.setVisibility(View.GONE);
                }

                if (!binding.userId.getText().toString().startsWith("PR")) {
                    binding.forgottenPassword.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Callers that pass this extra land directly on the sign-in layout, because the click runs
        // the same listener as a user tap.
        if (getIntent().hasExtra("StartFromLogin")) {
            Log.e(TAG, "onCreate: Perform clicked");
            binding.getStartedBtn.performClick();
        }

        binding.forgottenPassword.setOnClickListener(view -> forgottenPassword());

        final BingoHelpDialog bingoHelpDialog = new BingoHelpDialog(this);
        bingoHelpDialog.setNegative("Cancel", view -> bingoHelpDialog.dismiss());
        bingoHelpDialog.setCancelable(false);
        binding.needHelpTv.setOnClickListener(view -> bingoHelpDialog.show(getSupportFragmentManager(), null));

        // Order matters: the app hash must be stored here before any GoLogin reads it in
        // onPreExecute.
        setAutoFillUpSsmApi();
        getGcmOrFcm();
        // Posting delays the id generation until after onCreate returns. The id includes the
        // current time, so each creation of this screen stores a new value.
        new Handler().post(() -> appManager.setDeviceID(generateDeviceID()));
    }

    private void getGcmOrFcm() {
        // The token arrives later and is stored for CreateTpin, which sends it as the device's
        // push token. If the fetch fails, nothing is stored and the stored value stays as it was.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                return;
            }
            // Get new FCM registration token
            String token = task.getResult();
            appManager.setGCM(token);
            FirebaseMessaging.getInstance().subscribeToTopic("all");

        });
    }

    /**
     * Checks run in order and stop at the first failure: empty id, empty password, no network,
     * then an id not starting with "PR" or "PD". Blank ids are caught by the trimmed check, but
     * the prefix check uses the untrimmed text, so " PR1" is rejected.
     */
    private boolean signIn_validation() {
        if (binding.userId.getText().toString().trim().equals("")) {
            showSnackBar(getString(R.string.userIdRequired));
            binding.userId.requestFocus();
            return false;
        } else if (binding.userPassword.getText().toString().trim().equals("")) {
            showSnackBar(getString(R.string.passwordRequired));
            binding.userPassword.requestFocus();
            return false;
        } else if (appManager.isNetworkAvailable()) {
            // The empty statement after the if means a "PR" or "PD" id just falls through to
            // return true.
            if (binding.userId.getText().toString().startsWith("PR") || binding.userId.getText().toString().startsWith("PD")) ;
            else {

                showSnackBar(getString(R.string.invalidUserID));
                Log.e(TAG, "PR or PD Problem : " + binding.userId.getText().toString());
                return false;
            }
        } else {

            showSnackBar(getString(R.string.noInternet));
            return false;
        }
        return true;
    }

    /**
     * Only the id is needed here. The reset runs in two calls: GetResetOtp asks for an OTP, then
     * openInputDialog collects it for ResetPassword.
     */
    private void forgottenPassword() {
        if (binding.userId.getText().toString().trim().equals("")) {
            showSnackBar(getString(R.string.userIdRequired));
            binding.userId.requestFocus();
            return;
        }
        if (appManager.isNetworkAvailable()) {
            final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
            bingoAlertDialog.setTitle("Confirm");
            bingoAlertDialog.setMessage("Do you want to reset your password?");
            bingoAlertDialog.setPositive("Yes", view -> {
                bingoAlertDialog.dismiss();
                new GetResetOtp().execute();
            });
            bingoAlertDialog.setNegative("No", view -> bingoAlertDialog.dismiss());
            bingoAlertDialog.show(getSupportFragmentManager(), null);
        } else {

            showSnackBar(getString(R.string.noInternet));
        }
    }

    /**
     * The dialog stays open while the trimmed input is shorter than 4 characters. Otherwise it
     * closes and passes the untrimmed input to ResetPassword.
     */
    private void openInputDialog() {
        final BingoInputDialog bingoInputDialog = new BingoInputDialog();
        bingoInputDialog.setTitle("Confirm");
        bingoInputDialog.setMessage("Please enter OTP which is sent on your mobile number with your PayBingo");
        bingoInputDialog.setPositive("Yes", view -> {
            if (bingoInputDialog.getInputValue().trim().length() < 4) {
                Toast.makeText(SignUpActivity.this, "Please enter OTP", Toast.LENGTH_SHORT).show();
                return;
            }
            bingoInputDialog.dismiss();
            new ResetPassword(bingoInputDialog.getInputValue()).execute();
        });
        bingoInputDialog.setNegative("No", view -> bingoInputDialog.dismiss());
        bingoInputDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * The OTP field must hold exactly 5 characters, so "1234" and "123456" both fail. The T-Pin
     * only needs to be non-blank. Both failures show the same message.
     */
    private boolean tPin_validation() {
        if (binding.userOtp.getText().toString().length() != 5) {
            showSnackBar("Please enter valid T-Pin.");
            return false;
        } else if (binding.userTpin.getText().toString().trim().equals("")) {
            showSnackBar("Please enter valid T-Pin.");
            return false;
        } else if (appManager.isNetworkAvailable()) ;
        else {
            showSnackBar(getString(R.string.noInternet));
            return false;
        }
        return true;
    }

    /**
     * Runs last in the sign-in chain. Every failure reply is turned into an empty product string,
     * so navigation still happens and the stored products are just empty.
     */
    private void getAllProducts() {
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                loadingDialog.show();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                try {

                    // Uses the key stored from the login reply and the T-Pin saved by CreateTpin,
                    // so it must run after both.
                    result = new WebServices(getApplicationContext()).GetAllProducts(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception ex) {
                    result = "Error " + ex;
                }
                // The reply is carried in the result field, not in the return value, so
                // onPostExecute ignores its argument.
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GetAllProducts : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar(getString(R.string.unable_to_communicate));
                    result = "";
                }
                if (result.equals("-1")) {
                    result = "";
                }
                if (result.equals("Invalid TPin")) {
                    showSnackBar(result);
                    result = "";
                }
                if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect));
                    result = "";
                }
                appManager.setProducts(result);
                // Role matching ignores case. A role other than retailer, independent or
                // distributor opens no screen, but finish() below still closes this one.
                if (appManager.getUserRole().equalsIgnoreCase("retailer") || appManager.getUserRole().equalsIgnoreCase("independent")) {
                    startActivity(new Intent(SignUpActivity.this, RetailerMainActivity.class));
                } else if (appManager.getUserRole().equalsIgnoreCase("distributor")) {
                    startActivity(new Intent(SignUpActivity.this, DistMainActivity.class));
                }
                finish();
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Captures the id, password and app hash on the main thread before calling Login3 on a worker
     * thread. It then branches on the reply: "Error" or "COMMERROR" prefixes, "-1", "-2_SEP_",
     * "100" followed by JSON, or any other text.
     */
    private class GoLogin extends AsyncTask<String, Integer, String> {
        String UserID, Password, result, AppHashString;
        boolean isResendOTP;

        public GoLogin(boolean isResendOTP) {
            this.isResendOTP = isResendOTP;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
            loadingDialog.setCancelable(true);
            // Cancelling with true interrupts the worker; AsyncTask then skips onPostExecute for
            // this task, so no reply handling runs.
            loadingDialog.setOnCancelListener(dialogInterface -> {
                loginTask.cancel(true);
                dialogInterface.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.requestCancel), Toast.LENGTH_SHORT).show();

            });
            UserID = binding.userId.getText().toString();
            Password = binding.userPassword.getText().toString();
            AppHashString = appManager.getAppHashString();

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The exception's text replaces the reply. Any reply matching none of the checks
                // below ends in the generic alert at the end.
                result = new WebServices(SignUpActivity.this).Login3(UserID, Password, noOfFailedAttemptLogin, AppHashString);
            } catch (Exception ex) {
                result = ex.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.e(TAG, "Result from GoLogin " + result);
            if (result.startsWith("Error")) {
                showSnackBar(getString(R.string.unableToSignup));
                return;
            }
            if (result.startsWith("COMMERROR")) {
                showSnackBar(getString(R.string.unable_to_connect));
                return;
            }
            if (result.equals("-1")) {
                showSnackBar(getString(R.string.wrongUserPass));
                return;
            }
            // A reply of "-2_SEP_" followed by a message counts one more failed attempt and shows
            // only the message part.
            if (result.startsWith("-2_SEP_")) {
                noOfFailedAttemptLogin = noOfFailedAttemptLogin + 1;
                result = result.replace("-2_SEP_", "");
                showSnackBar(result);
                return;
            }

            // "100{...}" becomes "{...}" after substring(3). Each getString or getBoolean throws
            // if its key is missing, and settings stored before the failing key stay stored.
            if (result.startsWith("100")) {
                result = result.substring(3);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    appManager.setMumbai(jsonObject.getString("FromMumbai"));
                    appManager.setUserKey(jsonObject.getString("UserKey"));
                    // The id and password are saved only after the user key is stored.
                    UserID_Received = UserID;
                    appManager.setUserPassword(Password);
                    appManager.setApiSwitch(jsonObject.getString("ApiSwitch"));
                    appManager.setRequestValueSwitch(jsonObject.getString("RequestValueActive"));
                    appManager.setVideoKycMenuHide(jsonObject.getString("HideSelectedMenu"));
                    // "1" maps to true for these flags, while ShowVideoKycPop is stored as true
                    // when the reply holds "0".
                    appManager.setIsNewRetailer(jsonObject.getString("IsNewRetailer").equals("1"));
                    appManager.setMasterUserSwitch(jsonObject.getString("MasterUserSwitch").equals("1"));
                    appManager.setShowVideoKYCPop(jsonObject.getString("ShowVideoKycPop").equals("0"));
                    appManager.setIs72hrLimitMenu(jsonObject.getString("isLimitedHourForVideoKyc"));
                    appManager.setToShowIndemnityBond(jsonObject.getString("ToShowIndemnityBond"));
                    appManager.setIsVideoKycMandate(jsonObject.getString("IsVideoKYCMandate").equals("1"));
                    appManager.setIsAllowedAepsPreference(jsonObject.getString("IsAllowedAepsPreference").equals("1"));
                    appManager.setIsUserQrCodeActive(jsonObject.getBoolean("QRCodeActive"));
                    appManager.setLienAmount(jsonObject.getString("LienBalance"));
                    appManager.setRalteVikSwitch(jsonObject.getString("RalteVikShowButton"));
                    appManager.setRalteVikOnBoardedOrNot(jsonObject.getString("RalteVikOnBoardedOrNot"));
                    appManager.setShowDialogForReKYC(jsonObject.getString("ShowDialogForReKYC"));
                    appManager.setIsOldRetailerForReKyc(jsonObject.getBoolean("IsOldRetailerForReKyc"));
                    appManager.setDoCwd2Fa(jsonObject.getBoolean("DoCwd2Fa"));
                    appManager.setIsOldRetailerForDMR(jsonObject.getBoolean("isOldRetailerForDMR"));
                    Gson gson = new Gson();
                    // ODLimit arrives as a JSON string nested inside the reply and is parsed by
                    // Gson into AppManager's class.
                    appManager.setODLimit(gson.fromJson(jsonObject.getString("ODLimit"), AppManager.ODLimitClass.class));
                    // The OTP layout is shown only on a first login; a resend is already on it.
                    if (!isResendOTP) {
                        binding.signInLayout.setVisibility(View.GONE);
                        binding.otpLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "onPostExecute: " + ex.toString());
                    final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                    bingoAlertDialog.setTitle("Alert!!");
                    bingoAlertDialog.setMessage("Unable to read response from server.");
                    bingoAlertDialog.setPositive("OK", view -> bingoAlertDialog.dismiss());
                    bingoAlertDialog.show(getSupportFragmentManager(), null);
                }
                super.onPostExecute(s);
                return;
            }

            // Any reply not handled above is shown word for word in the alert.
            final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
            bingoAlertDialog.setTitle("Alert!!");
            bingoAlertDialog.setMessage(result);
            bingoAlertDialog.setPositive("OK", view -> bingoAlertDialog.dismiss());
            bingoAlertDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Sends the id and the OTP typed in openInputDialog. The id is read again from the field when
     * this task starts.
     */
    private class ResetPassword extends AsyncTask<String, Integer, String> {
        String UserID;
        String result;
        String OTP;

        public ResetPassword(String OTP) {
            this.OTP = OTP;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
            // Unlike GoLogin, this request can't be cancelled by dismissing the dialog.
            loadingDialog.setCancelable(false);
            UserID = binding.userId.getText().toString();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                result = new WebServices(SignUpActivity.this).GetPasswordV3(UserID, OTP);
            } catch (Exception ex) {
                result = ex.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.e(TAG, "Result from ResetPassword " + result);
            if (result.startsWith("Error")) {
                showSnackBar("Unable to reset your password.");
                return;
            }

            if (result.startsWith("COMMERROR")) {
                showSnackBar("Unable to reset your password.");
                return;
            }

            // "1" means the new password was sent. The field is cleared for it, the failed-attempt
            // count resets to 0 and the link hides until the id is edited again.
            if (result.equals("1")) {
                showSnackBar("Password sent at your registered mobile number.");
                binding.userPassword.getText().clear();
                binding.userPassword.requestFocus();
                noOfFailedAttemptLogin = 0;
                binding.forgottenPassword.setVisibility(View.GONE);
            } else {
                // Any other reply is shown to the user as the server's message.
                showSnackBar(result);
            }
            super.onPostExecute(s);
        }
    }

    /**
     * First step of the reset. Only a "1" reply opens the OTP input dialog; other replies are
     * shown as they are.
     */
    private class GetResetOtp extends AsyncTask<String, Integer, String> {
        String UserID;
        String result;

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
            loadingDialog.setCancelable(false);
            UserID = binding.userId.getText().toString();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                result = new WebServices(SignUpActivity.this).SendOtpForResetPassword(UserID);
            } catch (Exception ex) {
                result = ex.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.e(TAG, "Result from ResetPassword " + result);
            if (result.startsWith("Error")) {
                showSnackBar("Unable to reset your password.");
                return;
            }

            if (result.startsWith("COMMERROR")) {
                showSnackBar("Unable to reset your password.");
                return;
            }

            if (result.equals("1")) {
                showSnackBar("OTP sent at your registered mobile number.");
                openInputDialog();
            } else {
                showSnackBar(result);
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Reads the OTP and new T-Pin from the fields before running. It sends them with the stored
     * user key, device id, push token and app version code. Only an exact "true" reply continues
     * to GetUserRole.
     */
    private class CreateTpin extends AsyncTask<String, Integer, String> {
        String OTP, NewTpin, result;

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
            OTP = binding.userOtp.getText().toString();
            NewTpin = binding.userTpin.getText().toString();

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The user key comes from the last successful GoLogin, so this must follow a login
                // in the same session.
                result = new WebServices(getApplicationContext()).CheckOTP4(appManager.getUserKey(), OTP, NewTpin, appManager.getDeviceID(), appManager.getGCM(), String.valueOf(appManager.getCurrentAppVersionCode()));
                Log.e(TAG, "doInBackground: " + String.valueOf(appManager.getCurrentAppVersionCode()));
            } catch (Exception ex) {
                result = ex.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.i(TAG, "Result from check otp :" + result);
            if (result.startsWith("Error")) {
                Toast.makeText(getApplicationContext(), getString(R.string.unableCreateTpin), Toast.LENGTH_SHORT).show();
                return;
            }
            if (result.equals("false")) {
                Toast.makeText(getApplicationContext(), getString(R.string.unableCreateTpin), Toast.LENGTH_SHORT).show();
                return;
            }
            // Unlike GoLogin, this test needs the whole reply to equal "COMMERROR", not just start
            // with it.
            if (result.equals("COMMERROR")) {
                Toast.makeText(getApplicationContext(), getString(R.string.unable_to_connect), Toast.LENGTH_LONG).show();
                return;
            }
            if (result.equals("true")) {
                // The user id and T-Pin are only stored after the server accepts the OTP.
                appManager.setUserID(UserID_Received);
                appManager.setTPin(NewTpin);
                new GetUserRole().execute();
            } else
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
            super.onPostExecute(s);
        }
    }

    private void showSnackBar(String message) {
        // All messages anchor to the root layout. The text is tinted with the theme's
        // colorPrimary, looked up through AppManager.
        Snackbar snackbar = Snackbar.make(binding.mainLayout, message, Snackbar.LENGTH_LONG);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(appManager.getAttrColor(android.R.attr.colorPrimary));
        snackbar.show();
    }

    /**
     * Middle step of the chain. A non-error reply is stored as the user role, which getAllProducts
     * uses to pick the next screen.
     */
    private class GetUserRole extends AsyncTask<String, Integer, String> {

        String result;

        @Override
        protected void onPreExecute() {
            loadingDialog.show();

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                result = new WebServices(getApplicationContext()).GetUserRole(appManager.getUserKey());
            } catch (Exception ex) {
                result = "Error " + ex;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.i(TAG, "Result from getUserRole " + result);
            if (result.startsWith("Error")) {
                // An error here shows the same message as a failed T-Pin creation.
                Toast.makeText(getApplicationContext(), getString(R.string.unableCreateTpin), Toast.LENGTH_LONG).show();
                return;
            }
            if (result.equals("COMMERROR")) {
                Toast.makeText(getApplicationContext(), getString(R.string.unable_to_connect), Toast.LENGTH_LONG).show();
                return;
            }
            // The raw reply is stored as the role without checking it against any known value.
            appManager.setUserRole(result);
            getAllProducts();

            super.onPostExecute(s);
        }
    }

    /**
     * Shared by the manual-entry button, an SMS auto-fill and an SMS timeout. All three end on the
     * T-Pin layout.
     */
    private void openOtpScreen() {
        binding.otpLayout.setVisibility(View.GONE);
        binding.tPinLayout.setVisibility(View.VISIBLE);
    }

    // Builds an MD5 hex id from build properties, the current time and the Android id
    private String generateDeviceID() {
        String m_szLongID, m_szDevIDShort, m_szAndroidID;
        // Seconds since the epoch, so two calls in different seconds hash differently.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        MessageDigest m;
        m_szAndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e(TAG, "generateDeviceID: ANDROID_ID" + m_szAndroidID);

        // "35" is followed by 13 single digits, each a property's length modulo 10. A BOARD of
        // "goldfish" (length 8) adds "8", and a 12-char BRAND adds "2".
        m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);

        Log.e(TAG, "generateDeviceID: m_szDevIDShort" + m_szDevIDShort);

        m_szDevIDShort += time;
        m_szLongID = m_szDevIDShort + m_szAndroidID;


        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            m = null;
            e.printStackTrace();
        }
        // The digest covers the id string, the time and the Android id, joined in that order.
        m.update(m_szLongID.getBytes(), 0, m_szLongID.length());

        byte p_md5Data[] = m.digest();

        String m_szUniqueIDD = "";
        // MD5 gives 16 bytes, so the result is 32 hex characters. Masking with 0xFF turns a
        // negative byte like -1 into 255 ("ff"), and a byte of 10 gets a leading zero to become
        // "0a".
        for (int i = 0; i < p_md5Data.length; i++) {
            int b = (0xFF & p_md5Data[i]);
// if it is a single digit, make sure it have 0 in front (proper padding)
            if (b <= 0xF)
                m_szUniqueIDD += "0";
// add number to string
            m_szUniqueIDD += Integer.toHexString(b);
        }   // hex string to uppercase
        m_szUniqueIDD = m_szUniqueIDD.toUpperCase();
        Log.e(TAG, "getAllDeviceDetails: New m_szDevIDShort" + m_szLongID);

        return m_szUniqueIDD;

    }

    @Override
    protected void onDestroy() {
        // The receiver is registered in onCreate through setAutoFillUpSsmApi. This matching
        // unregister runs only if that registration happened.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        super.onDestroy();
    }

    private void hideSoftKeyBoard() {
        // With nothing focused there is no window token, so the call is skipped.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    private void showSoftKeyBoardForView(EditText editText) {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it open.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void setAutoFillUpSsmApi() {
        // "-1" means no hash has been stored yet, so it is computed once from the first app
        // signature and reused. The SMS Retriever API only delivers messages that carry this app
        // hash.
        if (appManager.getAppHashString().equals("-1")) {
            AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);
            String app_hash_string = appSignatureHelper.getAppSignatures().get(0);
            Log.i(TAG, "App Hash String : " + app_hash_string);
            appManager.setAppHashString(app_hash_string);
        }

        smsReceiver = new MySMSBroadcastReceiver();
        smsReceiver.setOTPListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // From API 33 the exported flag is passed because the retrieval broadcast comes from
        // Google Play services in another process. SEND_PERMISSION limits senders to those holding
        // that permission.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED);
        else
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);

        // Starting the retriever opens a listening window; the receiver then reports either a
        // message or a timeout through this class's listener methods.
        Task<Void> task = SmsRetriever.getClient(this)
                .startSmsRetriever();

        task.addOnSuccessListener(unused -> {
            // API successfully started
        });

        task.addOnFailureListener(e -> {
            // Fail to start API
        });
    }

    @Override
    public void onOTPReceived(String message) {
        Log.i(TAG, "onOTPReceived");
        try {
            // Takes the text after the first colon, trims it and keeps five characters, the length
            // tPin_validation requires. "Your OTP is: 12345 ..." gives "12345". Messages without a
            // colon or with fewer than five characters throw, and the exception is swallowed,
            // leaving the screen unchanged.
            String[] otpSms = message.split(":");
            String otp = otpSms[1].trim().substring(0, 5);
            binding.userOtp.setText(otp);
            // The auto-filled OTP is locked and its input row hidden, so only the T-Pin remains to
            // be typed.
            disableEditText(binding.userOtp);
            binding.otpTextLayout.setVisibility(View.GONE);
            openOtpScreen();

        } catch (Exception ex) {

        }
    }

    /**
     * Each call blocks one way of editing: focus, input, the cursor, and key events, since the key
     * listener is removed.
     */
    private void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);
    }

    @Override
    public void onOTPTimeOut() {
        // When no SMS arrives in time, the user is moved on to type the OTP by hand.
        openOtpScreen();
    }

    @Override
    public void onOTPReceivedError(String error) {
    }
}
