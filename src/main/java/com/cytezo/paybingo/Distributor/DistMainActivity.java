/*
 * Home screen for a distributor account. It builds a toolbar with a custom balance view and a
 * navigation drawer, shows locally stored values first, then replaces them with web service
 * results, and sends drawer and tile taps to other screens or web views. Each network call runs on
 * a background task: the background step stores the raw reply in a field, and the post-execute
 * step parses it on the UI thread. In these replies a leading "100" marks a payload held in the
 * text after those three characters. Half a second after creation it starts the postal code check,
 * the dashboard analytics and the e-sign check, and the e-sign reply leads into the PAN card
 * check. A broadcast receiver, registered in onResume and removed in onDestroy, lets other screens
 * ask it to re-theme, reload the avatar, refresh the balance or close, and a flexible in-app
 * update check starts one second after creation.
 */
package com.cytezo.paybingo.Distributor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cytezo.paybingo.AboutUsActivity;
import com.cytezo.paybingo.ChangePasswordActivity;
import com.cytezo.paybingo.ChangeThemeActivity;
import com.cytezo.paybingo.HelpActivity;
import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.OnlineValueActivityByUrl;
import com.cytezo.paybingo.PostalCodeActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.QRWithAmountActivity;
import com.cytezo.paybingo.Retailer.RetailerProfileActivity;
import com.cytezo.paybingo.SettlementPendingActivity;
import com.cytezo.paybingo.SettlementProcessedActivity;
import com.cytezo.paybingo.SignUpActivity;
import com.cytezo.paybingo.ThemeManager;
import com.cytezo.paybingo.TickerActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricUtils;
import com.cytezo.paybingo.Util.PancardVerifyDialog;
import com.cytezo.paybingo.Util.QRCodeDialog;
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.ValueBankDetailsActivity;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.picasso.CircleTransform;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own drawer item listener, dashboard tile click listener and in-app update
 * install listener, so all three kinds of callback arrive on this instance.
 */
public class DistMainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, InstallStateUpdatedListener {
    private final String TAG = "DistMainActivity ";

    private TextView balance, userId, userName, userStatus, userRating, dashCurrentBalance, dashOpeningBalance, dashTotalValue, dashTotalRetailers, dashTotalSale;
    private ImageView userImage, qrCode, marqueeInfo;
    private SwitchCompat nav_biometricSwitch;
    private TextView marque;
    private Sql sql;
    /**
     * Stays empty until checkSign gets a reply with status "1" and a URL; the e-sign drawer item
     * opens whatever this holds at the time.
     */
    private String esignURL = "";
    /**
     * Package-visible so QrFetchTask can show and dismiss it around its request.
     */
    LoadingDialog loadingDialog;
    private ImageView nav_userImage;
    private TextView nav_userName, nav_userId, nav_userBalance;
    /**
     * Two Picasso handles are kept, one for the drawer header avatar and one for the dashboard
     * avatar, and both are built from the application context.
     */
    private Picasso nav_picasso;
    private Picasso picasso;
    private LinearLayout createRetailer_layout, retailerList_layout, valueTransfer_layout, mainLayout, balanceLayout;

    private WebServices webServices;
    private Snackbar snackbar;
    /**
     * Package-visible so QrFetchTask can read the user key and getTPin for its request.
     */
    AppManager appManager;
    private ThemeManager themeManager;
    /**
     * Action that the receiver filters on. Senders must use this action and add a "flag" extra
     * naming what to do.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Distributor.DistMainActivity";

    /**
     * Set by the first back press and cleared 2000 ms later, so only a second press inside that
     * window exits.
     */
    private Boolean doubleBackToExitPressedOnce = false;
    /**
     * Request code passed to the flexible update flow so its result can be told apart from other
     * activity results.
     */
    private final int MY_REQUEST_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views pick up the chosen
        // theme's attributes.
        themeManager = new ThemeManager(this);
        themeManager.setTheme();
        // Created before the layout because later steps read theme drawables, colors and stored
        // user data through it.
        appManager = new AppManager(this);

        setContentView(R.layout.activity_dist_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar, and syncState matches its icon to the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);

        actionbar.setDisplayShowCustomEnabled(true);

        // The custom view inflated here fills the whole action bar and holds the balance text, the
        // balance tap area and the QR icon.
        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        View customNav = getLayoutInflater().inflate(R.layout.mainactivity_actionbar, null);

        actionbar.setCustomView(customNav, lp1);

        // The default hamburger behaviour is switched off in favour of a custom icon, so the
        // listener below must open the drawer itself.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(R.drawable.ic_drawer);
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });

        getSupportActionBar().setIcon(appManager.getAttrDrawable(R.attr.my_toolbar_logo));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // These views are looked up in customNav, not the activity layout, because they live in
        // the inflated action bar view.
        balance = customNav.findViewById(R.id.balance);
        balanceLayout = customNav.findViewById(R.id.info);

        qrCode = customNav.findViewById(R.id.qrCode);
        userImage = findViewById(R.id.userImage);

        mainLayout = findViewById(R.id.mainLayout);
        createRetailer_layout = findViewById(R.id.createRetailer_layout);
        retailerList_layout = findViewById(R.id.retailerList_layout);
        valueTransfer_layout = findViewById(R.id.valueTransfer_layout);

        userId = findViewById(R.id.userID);
        userName = findViewById(R.id.userName);
        userStatus = findViewById(R.id.userStatus);
        userRating = findViewById(R.id.userRating);
        marque = findViewById(R.id.marque);
        marqueeInfo = findViewById(R.id.marqueeInfo);
        dashOpeningBalance = findViewById(R.id.dashOpeningBalance);
        dashCurrentBalance = findViewById(R.id.dashCurrentBalance);
        dashTotalValue = findViewById(R.id.dashTotalValue);
        dashTotalRetailers = findViewById(R.id.dashTotalRetailers);
        dashTotalSale = findViewById(R.id.dashTotalSale);

        createRetailer_layout.setOnClickListener(this);
        retailerList_layout.setOnClickListener(this);
        valueTransfer_layout.setOnClickListener(this);

        View header = navigationView.getHeaderView(0);
        nav_userImage = header.findViewById(R.id.nav_userImage);
        nav_userName = header.findViewById(R.id.nav_userName);
        nav_userId = header.findViewById(R.id.nav_userID);
        nav_userBalance = header.findViewById(R.id.nav_userBalance);
        // The biometric switch is the action view of a drawer menu item, not a view in the header.
        nav_biometricSwitch = (SwitchCompat) navigationView.getMenu().findItem(R.id.nav_biometric_swtich).getActionView();

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        webServices = new WebServices(this);

        // Picasso and Sql must exist before refreshLocalAvatarImage and showOfflineData run, since
        // both use them.
        picasso = Picasso.with(getApplicationContext());
        nav_picasso = Picasso.with(getApplicationContext());
        sql = new Sql(this);

        refreshLocalAvatarImage();

        showOfflineData();

        qrCode.setOnClickListener(v -> fetchQrCode());

        // When the user's QR code is inactive, both ways into the QR screen are hidden: the
        // toolbar icon and the drawer item.
        if (!appManager.getIsUserQrCodeActive()) {
            qrCode.setVisibility(View.GONE);
            navigationView.getMenu().findItem(R.id.nav_qrCode).setVisible(false);
        }

        // Tapping the balance reruns showOfflineData, which redraws the cached values and, when
        // online, fetches fresh ones.
        balanceLayout.setOnClickListener(v -> {
            showOfflineData();
            Toast.makeText(DistMainActivity.this, "Refreshing your balance", Toast.LENGTH_SHORT).show();
        });

        userImage.setOnClickListener(v -> {
            startActivity(new Intent(DistMainActivity.this, RetailerProfileActivity.class));
        });
        nav_userImage.setOnClickListener(v -> {
            startActivity(new Intent(DistMainActivity.this, RetailerProfileActivity.class));
        });

        marque.setSelected(true);
        marque.setOnClickListener(v -> startActivity(new Intent(DistMainActivity.this, TickerActivity.class)));

        marqueeInfo.setOnClickListener(v -> startActivity(new Intent(DistMainActivity.this, TickerActivity.class)));

        // The switch shows the stored setting only when the SDK level and the hardware support
        // biometrics; otherwise its menu item is hidden.
        if (isBiometricEnabled()) {
            nav_biometricSwitch.setChecked(appManager.getBioMetric());
        } else {
            navigationView.getMenu().findItem(R.id.nav_biometric_swtich).setVisible(false);
        }

        // The listener is attached after the stored value is set above, so restoring that value
        // does not trigger the check dialog.
        nav_biometricSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            Log.e(TAG, "nav_biometricSwitch onCheckedChanged: " + b);
            nav_biometricSwitch.setChecked(b);
            appManager.setBioMetric(b);
            // Turning the switch on checks enrolment and permission. If either fails, the error
            // dialog's OK unchecks the switch, which runs this listener again with false and
            // stores false.
            if (b) {
                showMsgForBiometric(DistMainActivity.this);
            }
        });

        // After 500 ms, three independent requests start: postal code, dashboard analytics and the
        // e-sign check, which goes on to the PAN card check.
        new Handler().postDelayed(() -> {
            checkPostalCode();
            getUserAnalytics();
            checkSign(navigationView);
        }, 500);

        startUpdate();

        // Turns on Firebase Messaging auto-init when it is off, so token generation can proceed.
        if (!FirebaseMessaging.getInstance().isAutoInitEnabled()) {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no options menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * A drawer item either opens a screen, opens an in-app web view with a page and title, or runs
     * a local action. Ids not listed do nothing, and in every case the drawer is closed and the
     * selection reported as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_retailer_ledger:
                AppManager.openWebView(DistMainActivity.this, "https://portal.example/ExtraWebView/Distributor/DistRetailerLedger.aspx", getString(R.string.title_retailer_ledger));
                break;
            case R.id.nav_2000Notes:
                AppManager.openWebView(DistMainActivity.this, "https://portal.example/ExtraWebView/Distributor/Notes2000.aspx", getString(R.string.title_2000_notes));
                break;
            case R.id.nav_about_us:
                startActivity(new Intent(DistMainActivity.this, AboutUsActivity.class));
                break;
            case R.id.nav_aeps_wallet_ledger:
                startActivity(new Intent(DistMainActivity.this, AepsPostMergeWalletLedger.class));
                break;
            case R.id.nav_aeps_wallet_ledger_old:
                startActivity(new Intent(DistMainActivity.this, AepsWalletLedger.class));
                break;
            case R.id.nav_airtelCms:
                AppManager.openWebView(DistMainActivity.this, "https://portal.example/ExtraWebView/Distributor/AirtelPluginSearch.aspx", getString(R.string.by_retailer_cms));
                break;
            case R.id.nav_bankDetails:
                startActivity(new Intent(DistMainActivity.this, ValueBankDetailsActivity.class));
                break;
            case R.id.nav_changePassword:
                startActivity(new Intent(DistMainActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.nav_change_tpin:
                // Opens the sign-up screen with StartFromLogin set to true for the change T-pin
                // flow.
                startActivity(new Intent(DistMainActivity.this, SignUpActivity.class).putExtra("StartFromLogin", true));
                break;
            case R.id.nav_e_sign:
                // esignURL is assigned in checkSign at the same moment this item is made visible
                // there.
                AppManager.openDeviceBrowserWithURL(DistMainActivity.this, esignURL);
                break;
            case R.id.nav_help:
                startActivity(new Intent(DistMainActivity.this, HelpActivity.class));
                break;
            case R.id.nav_logout:
                logout();
                break;
            case R.id.nav_matmPurchase:
                AppManager.openWebView(DistMainActivity.this, "https://portal.example/ExtraWebView/Distributor/MatmPurchase.aspx", getString(R.string.title_matm_purchase));
                break;
            case R.id.nav_matmPurchaseTxn:
                AppManager.openWebView(DistMainActivity.this, "https://portal.example/ExtraWebView/Distributor/MatmPurchaseTxn.aspx", getString(R.string.title_matm_purchase_txn));
                break;
            case R.id.nav_myLedger:
                AppManager.openWebView(DistMainActivity.this, "https://portal.example/ExtraWebView/Distributor/DistributorLedger.aspx", getString(R.string.title_my_ledger));
                break;
            case R.id.nav_nsdlKyc:
                AppManager.openWebView(DistMainActivity.this, "https://portal.example/ExtraWebView/Distributor/NsdlKycSearch.aspx", getString(R.string.by_retailer_kyc_dmt_online));
                break;
            case R.id.nav_onlineValue:
                startActivity(new Intent(DistMainActivity.this, OnlineValueActivityByUrl.class));
                break;
            case R.id.nav_product_margin:
                startActivity(new Intent(DistMainActivity.this, DistProductMarginActivity.class));
                break;
            case R.id.nav_profile:
                startActivity(new Intent(DistMainActivity.this, DistProfileActivity.class));
                break;
            case R.id.nav_qrCode:
                fetchQrCode();
                break;
            case R.id.nav_search_date:
                startActivity(new Intent(DistMainActivity.this, DistSearchByDateActivity.class));
                break;
            case R.id.nav_search_number:
                startActivity(new Intent(DistMainActivity.this, DistSearchByNumberActivity.class));
                break;
            case R.id.nav_search_retailer:
                startActivity(new Intent(DistMainActivity.this, SearchByRetailerActivity.class));
                break;
            case R.id.nav_settlementPending:
                startActivity(new Intent(DistMainActivity.this, SettlementPendingActivity.class));
                break;
            case R.id.nav_settlementProccessed:
                startActivity(new Intent(DistMainActivity.this, SettlementProcessedActivity.class));
                break;
            case R.id.nav_theme:
                // FromActivity tells the theme screen that it was opened from the distributor
                // side.
                startActivity(new Intent(DistMainActivity.this, ChangeThemeActivity.class).putExtra("FromActivity", "Distributor"));
                break;
            case R.id.nav_ticker:
                startActivity(new Intent(DistMainActivity.this, TickerActivity.class));
                break;
            case R.id.nav_transfer_retailer:
                startActivity(new Intent(DistMainActivity.this, TransferRetailerActivrty.class));
                break;
            case R.id.nav_usageReport:
                AppManager.openWebView(DistMainActivity.this, "https://portal.example/ExtraWebView/Distributor/UsageReport.aspx", getString(R.string.title_usage_report));
                break;
            case R.id.nav_value_monthly_margin_invoice:
                startActivity(new Intent(DistMainActivity.this, MonthlyInvoiceByUrlActivity.class));
                break;
            case R.id.nav_value_received:
                startActivity(new Intent(DistMainActivity.this, ValueReceivedActivity.class));
                break;
            case R.id.nav_value_transfer:
                startActivity(new Intent(DistMainActivity.this, ChooseValueTransfer.class));
                break;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Handles clicks on the dashboard tiles whose listener was set to this activity in onCreate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.createRetailer_layout:
                startActivity(new Intent(DistMainActivity.this, CreateRetailer.class));
                break;
            case R.id.retailerList_layout:
                startActivity(new Intent(DistMainActivity.this, RetailerListActivity.class));
                break;
            case R.id.userImage:
                startActivity(new Intent(DistMainActivity.this, DistProfileActivity.class));
                break;
            case R.id.valueTransfer_layout:
                startActivity(new Intent(DistMainActivity.this, ChooseValueTransfer.class));
                break;
        }
    }

    /**
     * Shows the cached user ID, name and last stored balance right away. Then, when online, it
     * refreshes the balance and dashboard and reloads the ticker; when offline it shows a snackbar
     * that stays up.
     */
    private void showOfflineData() {
        nav_userId.setText(appManager.getUserID());
        userId.setText(appManager.getUserID());
        balance.setText(sql.getLastBalance());
        nav_userBalance.setText(getString(R.string.Rs) + " " + sql.getLastBalance());

        userName.setText(appManager.getName());
        nav_userName.setText(appManager.getName());
        // When offline, the ticker is not refreshed here, and RETRY in the snackbar reloads only
        // the balance and dashboard.
        if (appManager.isNetworkAvailable()) {
            getOnlineData();
            new GetTicker().execute();
        } else {
            showNoInternet();
        }
    }

    /**
     * The snackbar stays until RETRY is tapped. If the network is still down, a new snackbar
     * replaces the field and the message shows again with the last sync time of the stored
     * balance.
     */
    private void showNoInternet() {
        snackbar = Snackbar.make(mainLayout, "No internet connection! Last Synced : " + appManager.getDateTime(sql.getLastBalDate()), Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", v -> {
                    if (appManager.isNetworkAvailable()) {
                        snackbar.dismiss();
                        getOnlineData();
                    } else {
                        showNoInternet();
                    }
                });
        snackbar.setActionTextColor(Color.RED);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(appManager.getAttrColor(android.R.attr.colorPrimary));
        sbView.setBackgroundColor(appManager.getAttrColor(R.attr.pattern_bg_color));

        snackbar.show();
    }

    /**
     * goOnline is posted to the current thread's looper 1000 ms later. From onCreate or a click
     * handler that is the main thread, and AsyncTask must be started from there.
     */
    private void getOnlineData() {
        Runnable goOnline = () -> goOnline();
        Handler onlineHandler = new Handler();
        onlineHandler.postDelayed(goOnline, 1000);
    }

    /**
     * Starts two separate tasks, one for the balance and one for dashboard details. With
     * AsyncTask's default serial executor they run one after the other, in the order started.
     */
    private void goOnline() {
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    // The reply travels through the result field; the return value of
                    // doInBackground is not used.
                    result = new WebServices(getApplicationContext()).GetBalance(appManager.getUserKey());
                } catch (Exception e) {
                    // The "Error " prefix lets onPostExecute recognise this failure with its
                    // startsWith check.
                    result = "Error " + e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.e(TAG, "Result from getBalance : " + result);
                // An error or a "-1" reply leaves the cached balance on screen and stores nothing.
                if (result.startsWith("Error")) {
                    return;
                }
                if (result.equals("-1")) {
                    return;
                }
                balance.setText(result);
                nav_userBalance.setText(getString(R.string.Rs) + " " + result);
                // The balance is stored with the current time, so the next offline display and the
                // "Last Synced" text use this value.
                sql.InsertInBalance(result, appManager.getCurrentMilli());
                super.onPostExecute(s);
            }
        }.execute();

        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected String doInBackground(String... params) {
                try {
                    result = new WebServices(getApplicationContext()).GetDashboard1(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    // Exception text here has no "Error" prefix, so it passes the checks below,
                    // but it does not start with "100" either, so nothing is applied.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.e(TAG, "Result from getDashboard : " + result);
                // Each known failure reply ends the handler early, leaving the name and the stored
                // charts unchanged.
                if (result.equals("")) {
                    return;
                }
                if (result.startsWith("COMERROR")) {
                    return;
                }
                if (result.startsWith("Error")) {
                    return;
                }
                if (result.equals("-1")) {
                    return;
                }
                if (result.equals("Invalid Input")) {
                    return;
                }
                if (result.equals("Invalid TPin")) {
                    return;
                }

                // The payload after the three-character code is a JSON object; for example,
                // "100{...}" gives "{...}" to the parser.
                if (result.startsWith("100")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.substring(3));
                        appManager.setName(jsonObject.getString("Name"));
                        appManager.setAadhaar(jsonObject.getString("AadhaarNumber"));
                        userName.setText(jsonObject.getString("Name"));
                        nav_userName.setText(jsonObject.getString("Name"));
                        // Accuracy and UsageChart are stored as the strings received, each with
                        // the current time.
                        sql.InsertInAccuracy(jsonObject.getString("Accuracy"), appManager.getCurrentMilli());
                        sql.InsertInProductBreakup(jsonObject.getString("UsageChart"), appManager.getCurrentMilli());
                    } catch (Exception e) {
                        Log.e(TAG, "onPostExecute: " + e);
                    }
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * The image URL is uploadedImageUrl + user ID + ".png?" + current millis, so each call asks
     * for a new URL. The invalidate calls and the no-cache policies make Picasso fetch the image
     * again instead of reusing a cached copy, and the profile drawable shows while loading or on
     * error.
     */
    private void refreshLocalAvatarImage() {
        String time = appManager.getCurrentMilli();
        picasso.invalidate(webServices.uploadedImageUrl + appManager.getUserID() + ".png" + "?" + time);
        nav_picasso.invalidate(webServices.uploadedImageUrl + appManager.getUserID() + ".png" + "?" + time);

        nav_picasso.load(webServices.uploadedImageUrl + appManager.getUserID() + ".png" + "?" + time).transform(new CircleTransform()).error(R.drawable.profile).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.profile).into(nav_userImage);
        picasso.load(webServices.uploadedImageUrl + appManager.getUserID() + ".png" + "?" + time).transform(new CircleTransform()).error(R.drawable.profile).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.profile).into(userImage);
    }

    /**
     * Asks for confirmation. Only "Yes" clears the session through appManager, opens the sign-up
     * screen and finishes this activity so Back cannot return here.
     */
    private void logout() {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle("Confirm");
        bingoAlertDialog.setMessage("Are you sure you want to log out?");
        bingoAlertDialog.setNegative("No", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bingoAlertDialog.dismiss();
            }
        });
        bingoAlertDialog.setPositive("Yes", view -> {
            appManager.logout();
            startActivity(new Intent(DistMainActivity.this, SignUpActivity.class));
            finish();
        });
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Biometrics count as enabled only when both the SDK level and the device hardware support
     * them.
     */
    private boolean isBiometricEnabled() {
        if (!BiometricUtils.isSdkVersionSupported()) {
            return false;
        }
        return BiometricUtils.isHardwareSupported(this);
    }

    /**
     * Shows a message when no fingerprint is enrolled or the biometric permission is not granted.
     *
     * @param context The app context
     * @return true when biometrics can be used
     */
    private boolean showMsgForBiometric(Context context) {
        // Enrolment is checked before permission, so with no enrolled fingerprint the permission
        // message never shows.
        if (!BiometricUtils.isFingerprintAvailable(context)) {
            showErrorDialog("Fingerprint not available.", "Please enable biometrics lock and add at least one finger. To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
            return false;
        } else if (!BiometricUtils.isPermissionGranted(context)) {
            showErrorDialog("Permission not granted.", "Please give the permission of Biometric/Fingerprint for this app on App settings");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The OK button also unchecks the biometric switch, so a failed check stores biometrics as off
     * through the switch listener.
     */
    private void showErrorDialog(String title, String msg) {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(title);
        bingoAlertDialog.setMessage(msg);

        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bingoAlertDialog.dismiss();
                nav_biometricSwitch.setChecked(false);
            }
        });
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Back first closes an open drawer. Otherwise the first press shows a hint and arms the flag,
     * and a second press within 2000 ms finishes the activity and ends the process.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please press BACK again to exit", Toast.LENGTH_SHORT).show();
            // Clears the flag after 2000 ms, so a slower second press counts as a new first press.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }


    /**
     * Loads the ticker text for the marquee. Failure replies are replaced by the "BINGO!" text. A
     * reply containing "_SEP_" is split into messages, each followed by " # "; for example,
     * "A_SEP_B" shows as "A # B # ".
     */
    private class GetTicker extends AsyncTask<String, Integer, String> {
        String result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                result = new WebServices(getApplicationContext()).ShowTickerMessages(appManager.getUserKey(), appManager.getTPin());
            } catch (Exception e) {
                // Exception text keeps its own wording; only text starting with "Error" or equal
                // to a listed reply becomes the default text.
                result = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            Log.e(TAG, "Result from GetTicker " + result);
            if (result.startsWith("Error")) {
                result = "BINGO!";
            }

            if (result.equals("Invalid Input")) {
                result = "BINGO!";
            }

            if (result.equals("COMMERROR")) {
                result = "BINGO!";
            }

            if (result.equals("")) {
                result = "BINGO!";
            }

            if (result.contains("_SEP_")) {
                String message = "";
                String[] token = result.split("_SEP_");
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < token.length; i++) {
                    builder.append(token[i] + " # ");
                }
                message = builder.toString();
                marque.setText(message);
            } else {
                marque.setText(result);
            }
            // What is stored is the raw reply, or the default text, with the separators still in
            // it, not the joined text shown in the marquee.
            appManager.setTicker(result);

            super.onPostExecute(s);
        }
    }

    /**
     * Keeps the receiver from being registered again each time the activity resumes.
     */
    private boolean receiverRegistered = false;

    @Override
    protected void onResume() {
        // From API 33 a runtime receiver must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (!receiverRegistered && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction), RECEIVER_NOT_EXPORTED);
        } else if (!receiverRegistered) {
            registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction));
        }
        // Set after either branch, so every later resume skips registration.
        receiverRegistered = true;
        super.onResume();
    }

    /**
     * The flags are checked one by one, and an unknown flag does nothing.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadCastAction)) {
                String flag = intent.getStringExtra("flag");
                if (flag.equals("themeChanged")) {
                    // The new theme is applied, then recreate rebuilds the activity so all views
                    // inflate with it.
                    themeManager.setTheme();
                    recreate();
                }
                if (flag.equals("refreshUserImage")) {
                    refreshLocalAvatarImage();
                }

                if (flag.equals("refreshBalance")) {
                    showOfflineData();
                }

                if (flag.equals("finish")) {
                    finish();
                }
            }
        }
    };

    /**
     * Removes the receiver and the install listener so neither calls back into this destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);

        // appUpdateManager is created only in checkForUpdate, one second after onCreate, so it is
        // still null if the activity is destroyed sooner.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(this);
        }

        super.onDestroy();
    }

    private AppUpdateManager appUpdateManager;

    /**
     * Called while a flexible update downloads; once the download finishes, the user is asked to
     * restart.
     */
    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate();
        }
    }

    /**
     * The update check runs 1000 ms after creation on the main looper.
     */
    private void startUpdate() {
        new Handler().postDelayed(() -> checkForUpdate(this), 1000);
    }

    private void checkForUpdate(Context context) {

        Log.e(TAG, "run: Checking APP update");
        // The listener is registered before update info is requested, so progress of any flow
        // started below reaches onStateUpdate.
        appUpdateManager = AppUpdateManagerFactory.create(context);
        appUpdateManager.registerListener(this);

        // Checks that the platform will allow the specified type of update.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            Log.e(TAG, "checkForUpdate: addOnSuccessListener " + appUpdateInfo.updateAvailability());

            // An update that has already been downloaded goes straight to the restart prompt.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                Log.e(TAG, "checkForUpdate: UpdateAvailability.UPDATE_AVAILABLE");
                requestForUpdate(appUpdateInfo);
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                Log.e(TAG, "checkForUpdate: UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS");
                requestForUpdate(appUpdateInfo);
            } else {
                Log.e(TAG, "checkForUpdate: " + appUpdateInfo.updateAvailability());
            }
        });
    }

    private void requestForUpdate(AppUpdateInfo appUpdateInfo) {
        Log.e(TAG, "requestForUpdate: ");
        try {
            // Play's flexible update prompt is shown, and MY_REQUEST_CODE tags its result to this
            // activity.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, MY_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The indefinite snackbar stays until RESTART is tapped. completeUpdate then installs the
     * downloaded update, which restarts the app.
     */
    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar = Snackbar.make(mainLayout, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);

        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(appManager.getAttrColor(R.attr.title_font_color));
        sbView.setBackgroundColor(appManager.getAttrColor(R.attr.pattern_bg_color));

        snackbar.setAction("RESTART", view -> {
            appUpdateManager.completeUpdate();
            appUpdateManager.unregisterListener(DistMainActivity.this);
        });

        snackbar.setActionTextColor(getResources().getColor(R.color.purple_button_color));
        snackbar.show();
    }

    /**
     * A "-1" reply opens the postal code screen; every other reply, error text included, is
     * ignored.
     */
    private void checkPostalCode() {
        try {
            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        result = new WebServices(DistMainActivity.this).checkPostalCode(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    Log.e(TAG, "Result from checkPostalCode : " + result);
                    if (result.equals("-1")) {
                        startActivity(new Intent(DistMainActivity.this, PostalCodeActivity.class));
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactionsLastFifty : " + e);
        }
    }

    /**
     * Fills the dashboard figures from a "100" reply whose payload is a JSON array; only its first
     * object is read.
     */
    private void getUserAnalytics() {
        try {
            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        result = new WebServices(DistMainActivity.this).getUserAnalytics(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    Log.e(TAG, "Result from getUserAnalytics : " + result);
                    if (result.startsWith("100")) {
                        try {
                            // For example, "100[{...}]" is parsed as "[{...}]". Money fields get
                            // the rupee symbol prefix, and TotalRetailers is shown as a plain
                            // count.
                            JSONArray jsonArray = new JSONArray(result.substring(3));
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            dashOpeningBalance.setText(getResources().getString(R.string.rupoee) + " " + jsonObject.getString("OpeningBalance"));
                            dashCurrentBalance.setText(getResources().getString(R.string.rupoee) + " " + jsonObject.getString("CurrentBalance"));
                            dashTotalValue.setText(getResources().getString(R.string.rupoee) + " " + jsonObject.getString("TotalTransfer"));
                            dashTotalRetailers.setText(jsonObject.getString("TotalRetailers"));
                            dashTotalSale.setText(getResources().getString(R.string.rupoee) + " " + jsonObject.getString("TotalSales"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactionsLastFifty : " + e);
        }
    }


    /**
     * Opens the QR-with-amount screen instead of requesting the code here.
     */
    private void fetchQrCode() {
        startActivity(new Intent(DistMainActivity.this, QRWithAmountActivity.class));
    }

    /**
     * Package-visible for QrFetchTask. The JSON is passed to the dialog under the key "json" and
     * also kept in the static AppManager.QRjson.
     */
    final void openQrCodeDialog(String result) {
        QRCodeDialog codeDialog = new QRCodeDialog();
        codeDialog.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putString("json", result);
        codeDialog.setArguments(bundle);
        codeDialog.show(getSupportFragmentManager(), null);
        AppManager.QRjson = result;
    }

    /**
     * The alert cannot be cancelled; OK dismisses it only while the activity is not finishing.
     */
    final void showAlertDialog(String result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DistMainActivity.this);
        builder.setMessage(result)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    if (dialog != null && !DistMainActivity.this.isFinishing()) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * A "100" reply is split on "_SEP_": index 1 is the PAN value and index 2 the mandatory flag.
     * For example, "100_SEP_X_SEP_1" gives ["100", "X", "1"], and a flag of "1" opens the PAN
     * dialog with "X".
     */
    private void isMandatoryPanCard() {
        try {
            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        result = new WebServices(DistMainActivity.this).checkIsMendatoryPanCard(appManager.getUserKey(), appManager.getUserID());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    Log.e(TAG, "Result from isMandatoryPanCard : " + result);
                    if (result.startsWith("100")) {
                        String[] split = result.split("_SEP_");
                        String panCard = split[1];
                        String isMandatory = split[2];
                        if (isMandatory.equals("1")) {
                            openPanInputDialog(panCard);
                        }
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactionsLastFifty : " + e);
        }
    }

    /**
     * The PAN dialog cannot be cancelled, and it receives the PAN value under the key
     * "isMendatoryPanCard".
     */
    private void openPanInputDialog(String panCard) {
        PancardVerifyDialog dialog = new PancardVerifyDialog();
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("isMendatoryPanCard", panCard);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), null);
    }


    /**
     * The reply is a JSON object. Status "1" with a URL stores it and shows the e-sign item. If
     * toShowESignDialog is "1", an information dialog appears and the PAN check runs when OK is
     * tapped. Every other path, parse failure included, runs the PAN check at once.
     */
    private void checkSign(NavigationView navigationView) {
        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                String result = "";

                @Override
                public void PreProcess() {

                }

                @Override
                public String DoOnBackground() {
                    try {
                        result = new WebServices(DistMainActivity.this).esignShowMenu(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                public void PostProcess(String s) {
                    Log.e(TAG, "Result from checkPostalCode : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        if (status.equals("1")) {

                            if (jsonObject.has("URL")) {
                                esignURL = jsonObject.getString("URL");
                                navigationView.getMenu().findItem(R.id.nav_e_sign).setVisible(true);
                            }
                            if (jsonObject.has("toShowESignDialog")) {
                                if (jsonObject.getString("toShowESignDialog").equals("1")) {
                                    // The PAN check starts only after this dialog's OK, so the two
                                    // dialogs do not open at the same time.
                                    showErrorDialogWithClick("Information", "Dear User, Your Agreement ESIGN is pending. Please do esign as soon as possible.", (view, dialog) -> {
                                        isMandatoryPanCard();
                                        dialog.dismiss();
                                    });
                                } else {
                                    isMandatoryPanCard();
                                }
                            } else {
                                isMandatoryPanCard();
                            }
                        } else {
                            isMandatoryPanCard();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "PostProcess: " + e);
                        isMandatoryPanCard();
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactionsLastFifty : " + e);
        }
    }

    /**
     * The OK button hands both the clicked view and the dialog to the listener, which must dismiss
     * the dialog itself.
     */
    public void showErrorDialogWithClick(String title, String msg, MyAppCompatActivity.dialogClickListner listner) {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(title);
        bingoAlertDialog.setMessage(msg);
        bingoAlertDialog.setPositive("OK", view -> {
            listner.OnClick(view, bingoAlertDialog);
        });
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

}
