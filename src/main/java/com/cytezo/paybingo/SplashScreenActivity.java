/*
 * Runs the launch sequence. It applies the stored theme, goes fullscreen and, when the network is
 * available, waits one second and compares the server's version reply with a string resource. A
 * match leads to proceedSteps, which loads products when a TPin is stored; any other reply opens
 * an update dialog. Every successful path ends in startNextActivity, which runs
 * CheckAuthentication when a user ID and password are stored and otherwise opens SignUpActivity. A
 * "100" login reply is parsed into AppManager settings before the activity routes by user role.
 * The shared handler lets onBackPressed cancel delayed steps that have not started yet.
 */
package com.cytezo.paybingo;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cytezo.paybingo.Distributor.DistMainActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.FCM.MyNorificationManager;
import com.google.gson.Gson;

import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {

    private String TAG = "SplashScreenActivity ";
    /**
     * Delay in milliseconds, used both before the version check and before the next step. On the
     * network path, about two seconds plus request time pass before login begins.
     */
    private int Timeout = 1000;
    private ProgressBar progressBar;
    private AppManager appManager;
    private Handler handler;
    /**
     * startNextActivity replaces this handler, so onBackPressed can cancel only the callbacks
     * posted on the latest one.
     */
    private Runnable runnable;
    private ThemeManager themeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout uses its styles.
        themeManager = new ThemeManager(this);
        themeManager.setTheme();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        handler = new Handler();
        appManager = new AppManager(this);
        progressBar = findViewById(R.id.progressBar);

        if (appManager.isNetworkAvailable()) {
            handler.postDelayed(() -> versionCheck(), Timeout);
        } else {
            // With no network there is no version check or product fetch. Stored products are
            // cleared and login is attempted directly.
            appManager.setProducts("");
            startNextActivity();
        }

        // Runs on every launch, whichever branch was taken above.
        MyNorificationManager.getInstance(this).createImportantNotificationChannel();
    }

    /**
     * After Timeout, an empty user ID or password means nothing is stored, so the user goes to
     * sign-up. Otherwise the stored credentials are checked with the server.
     */
    private void startNextActivity() {
        handler = new Handler();
        handler.postDelayed(runnable = () -> {
            if (!appManager.getUserID().equals("") && !appManager.getUserPssword().equals("")) {
                new CheckAuthentication().execute();
            } else {
                startActivity(new Intent(this, SignUpActivity.class));
                finish();
            }
        }, Timeout);
    }

    private void versionCheck() {
        // The reply is kept in the result field, not in doInBackground's return value, so
        // onPostExecute reads the field and ignores its parameter.
        new AsyncTask<String, Integer, String>() {
            String result = "Error";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices ws = new WebServices(getApplicationContext());
                    result = ws.VersionCheck();
                } catch (Exception ex) {
                    // The "Error " prefix lets onPostExecute send exceptions down the same branch
                    // as error replies.
                    result = "Error " + ex.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.e(TAG, "Result from VersionCheck : " + result);
                if (result.startsWith("Error")) {
                    // On failure only a toast is shown, and the splash screen stays with no
                    // further navigation.
                    showToast(getString(R.string.unable_to_communicate));
                } else {
                    // Only an exact match with the resource string continues. Any other reply that
                    // does not start with "Error" is treated as out of date.
                    if (result.equals(getResources().getString(R.string.app_update_version_checker))) {
                        proceedSteps();
                    } else {
                        openUpdateDialog();
                    }
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Both buttons finish this activity, so the user cannot go past the splash screen from this
     * dialog.
     */
    private void openUpdateDialog() {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        String title = "Bingo Update";
        String msg = "PayBingo is out of date. Please visit\nPlayStore to upgrade to the latest\nversion.";
        bingoAlertDialog.setTitle(title);
        bingoAlertDialog.setMessage(msg);
        bingoAlertDialog.setNegative("Later", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bingoAlertDialog.dismiss();
                finish();
            }
        });
        bingoAlertDialog.setPositive("Update Now", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPlaystore();
                finish();
            }
        });
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    private void openPlaystore() {
        try {
            // If nothing can handle the market URI, startActivity throws ActivityNotFoundException
            // and the web address is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cytezo.paybingo")));
        } catch (Exception ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cytezo.paybingo")));
        }
    }

    private void proceedSteps() {
        // With no TPin stored, the product fetch is skipped, because it needs the TPin.
        if (appManager.getTPin().equals("")) {
            startNextActivity();
        } else {
            getAllProducts();
        }
    }

    private void getAllProducts() {
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                progressBar.setVisibility(View.VISIBLE);
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices ws = new WebServices(getApplicationContext());
                    result = ws.GetAllProducts(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception ex) {
                    result = "Error " + ex.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.e(TAG, "Result from GetAllProducts : " + result);
                // Products are cleared before the reply is checked, so any failing branch leaves
                // them empty.
                appManager.setProducts("");
                if (result.startsWith("Error")) {
                    showToast(getString(R.string.unable_to_communicate));
                } else if (result.equals("-1")) {
                    showToast("Unable to get data.");
                } else if (result.equals("Invalid Input")) {
                    showToast(result);
                    appManager.setUserID("");
                    appManager.setUserPassword("");
                    appManager.setTPin("");
                    startNextActivity();
                } else if (result.startsWith("COMERROR")) {
                    showToast(getString(R.string.unable_to_connect));
                } else {
                    appManager.setProducts(result);
                    startNextActivity();
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Sends the stored credentials to the server and acts on the reply. "-1" leads to sign-up,
     * "COMERROR" and other replies show a toast, and "100" is followed by JSON settings.
     */
    private class CheckAuthentication extends AsyncTask<String, Integer, String> {
        String result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                WebServices ws = new WebServices(getApplicationContext());
                result = ws.LoginCheck2(appManager.getUserID(), appManager.getUserPssword(), String.valueOf(541));
            } catch (Exception ex) {
                // No "Error" prefix is added here. An exception's text starts with its class name,
                // so it reaches the final else branch and shows the communication toast.
                result = ex.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            Log.e(TAG, "Result from CheckAuthentication " + result);
            if (result.equals("-1")) {
                // Only the user ID is cleared. The password stays stored.
                appManager.setUserID("");
                startActivity(new Intent(SplashScreenActivity.this, SignUpActivity.class));
                finish();
            } else if (result.startsWith("COMERROR")) {
                showToast(getString(R.string.unable_to_connect));
            } else if (result.startsWith("100")) {
                // Removes the three-character status code, so "100{...}" becomes "{...}".
                result = result.substring(3);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    appManager.setMumbai(jsonObject.getString("FromMumbai"));
                    appManager.setApiSwitch(jsonObject.getString("ApiSwitch"));
                    appManager.setRequestValueSwitch(jsonObject.getString("RequestValueActive"));
                    appManager.setVideoKycMenuHide(jsonObject.getString("HideSelectedMenu"));
                    // These flags are true when the value is "1". ShowVideoKycPop is the reverse:
                    // it is true when the value is "0".
                    appManager.setIsNewRetailer(jsonObject.getString("IsNewRetailer").equals("1"));
                    appManager.setMasterUserSwitch(jsonObject.getString("MasterUserSwitch").equals("1"));
                    appManager.setShowVideoKYCPop(jsonObject.getString("ShowVideoKycPop").equals("0"));
                    appManager.setIs72hrLimitMenu(jsonObject.getString("isLimitedHourForVideoKyc"));
                    appManager.setToShowIndemnityBond(jsonObject.getString("ToShowIndemnityBond"));
                    appManager.setIsVideoKycMandate(jsonObject.getString("IsVideoKYCMandate").equals("1"));
                    appManager.setIsAllowedAepsPreference(jsonObject.getString("IsAllowedAepsPreference").equals("1"));
                    // A missing key or wrong type throws JSONException, which is caught below. Any
                    // settings stored before the failing key stay saved, and the activity neither
                    // navigates nor finishes.
                    appManager.setIsUserQrCodeActive(jsonObject.getBoolean("QRCodeActive"));
                    appManager.setLienAmount(jsonObject.getString("LienBalance"));
                    appManager.setRalteVikSwitch(jsonObject.getString("RalteVikShowButton"));
                    appManager.setRalteVikOnBoardedOrNot(jsonObject.getString("RalteVikOnBoardedOrNot"));
                    appManager.setShowDialogForReKYC(jsonObject.getString("ShowDialogForReKYC"));
                    appManager.setIsOldRetailerForReKyc(jsonObject.getBoolean("IsOldRetailerForReKyc"));

                    appManager.setDoCwd2Fa(jsonObject.getBoolean("DoCwd2Fa"));
                    appManager.setIsOldRetailerForDMR(jsonObject.getBoolean("isOldRetailerForDMR"));

                    // ODLimit arrives as a JSON string inside the object, and Gson maps it to
                    // ODLimitClass.
                    appManager.setODLimit(new Gson().fromJson(jsonObject.getString("ODLimit"), AppManager.ODLimitClass.class));
                    // Roles are compared in lowercase. A role other than retailer, independent or
                    // distributor starts nothing, but finish still closes the splash screen.
                    if (appManager.getUserRole().toLowerCase().equals("retailer") || appManager.getUserRole().toLowerCase().equals("independent")) {
                        startActivity(new Intent(SplashScreenActivity.this, RetailerMainActivity.class));
                    } else if (appManager.getUserRole().toLowerCase().equals("distributor")) {
                        startActivity(new Intent(SplashScreenActivity.this, DistMainActivity.class));
                    }
                    finish();
                } catch (Exception ex) {
                    Log.e(TAG, "onPostExecute: " + ex.toString());
                }
            } else {
                showToast(getString(R.string.unable_to_communicate));
            }
            super.onPostExecute(s);
        }
    }

    private void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A null token removes every pending callback and message, so a delayed version check or
        // navigation does not fire after the user leaves.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
