/*
 * Builds the retailer home around a drawer layout and fills its services grid and
 * last-transactions list. It first shows the balance, dashboard, transactions and ticker cached in
 * Sql and AppManager, then refreshes them over the network. Each network call goes through
 * callWebService, which runs a WebCall on a MyAsyncTask and hands the reply to a WebReply on the
 * main thread; successful replies are written back to Sql or AppManager so the next offline
 * display uses them. A receiver on BroadCastAction, registered in onCreate and removed in
 * onDestroy, lets other screens ask for refreshes, an AEPS entry click, a theme change or finish.
 * Delayed handlers start the postal code, monthly target and e-sign checks (the e-sign reply leads
 * on to the PAN check) and the in-app update check.
 */
package com.cytezo.paybingo.Retailer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.Retailer.Aeps.Aeps2FAActivity;
import com.cytezo.paybingo.Retailer.Aeps.InstantPay.InstantPayEKycActivity;
import com.cytezo.paybingo.Retailer.Aeps.Settlement.AepsBalanceSettlementActivity;
import com.cytezo.paybingo.AboutUsActivity;
import com.cytezo.paybingo.ChangePasswordActivity;
import com.cytezo.paybingo.ChangeThemeActivity;
import com.cytezo.paybingo.HelpActivity;
import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.PostalCodeActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.SignUpActivity;
import com.cytezo.paybingo.ThemeManager;
import com.cytezo.paybingo.TickerActivity;
import com.cytezo.paybingo.TransactionDetails;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricUtils;
import com.cytezo.paybingo.Util.MyLocationListner;
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.cytezo.paybingo.Util.PancardVerifyDialog;
import com.cytezo.paybingo.Util.QRCodeDialog;
import com.cytezo.paybingo.Util.RetailerMenuAdapter;
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.databinding.ActivityRetailerMainBinding;
import com.cytezo.paybingo.databinding.AppBarRetailerMainBinding;
import com.cytezo.paybingo.databinding.ContentRetailerMainBinding;
import com.cytezo.paybingo.databinding.LastTransLayoutRecylerViewBinding;
import com.cytezo.paybingo.databinding.LayoutSwitchBinding;
import com.cytezo.paybingo.databinding.MainactivityActionbarBinding;
import com.cytezo.paybingo.databinding.NavHeaderRetailerMainBinding;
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
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Home of the retailer: balance, ticker, dashboard, last transactions, the services grid and the
 * drawer. Other screens reach it through a broadcast on BroadCastAction with a "flag" extra, so
 * the constructor and the field initialisers touch nothing (callers create throwaway instances
 * only to read BroadCastAction).
 */
public class RetailerMainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, InstallStateUpdatedListener {
    private final String TAG = "RetailerMainActivity ";

    /**
     * Both the receiver's IntentFilter and its onReceive check use this value, so senders must set
     * exactly this string as the Intent action.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.RetailerMainActivity";

    // Read by QrCodeTaskListener.
    LoadingDialog loadingDialog;
    AppManager appManager;

    private ThemeManager themeManager;
    private Sql sql;
    private WebServices webServices;
    private Picasso picasso;
    private Picasso nav_picasso;
    private Snackbar snackbar;
    /**
     * Set only from an esignShowMenu reply that carries a URL, when the nav_e_sign entry is also
     * made visible; that entry opens it in the device browser.
     */
    private String esignURL = "";
    /**
     * Kept as a field because permission results and activity results are forwarded to it after
     * onCreate.
     */
    private MyLocationListner myLocationListner;

    private ActivityRetailerMainBinding binding;
    private ContentRetailerMainBinding content;
    private NavHeaderRetailerMainBinding navHeader;
    private MainactivityActionbarBinding actionBarView;
    private SwitchCompat nav_biometricSwitch;

    /**
     * Shared with the grid adapter and reordered in place by sortMenuItems, so the adapter must be
     * notified after every change.
     */
    private final ArrayList<RetailerMenuAdapter.MenuItems> menuItemsList = new ArrayList<>();
    private RetailerMenuAdapter menuAdapter;
    /**
     * Holds at most LAST_TRANS_COUNT rows, filled by showLastTransactions.
     */
    private final ArrayList<TransactionDetails> lastTransList = new ArrayList<>();
    private LastTransAdapter lastTransAdapter;

    // Number of rows shown in the last transactions box; the full list is TransLogActivity.
    private static final int LAST_TRANS_COUNT = 5;
    // Groups of the dashboard bars, looked up by product name in the stored products list.
    private static final String GROUP_MOBILE_RECHARGE = "MobileRecharge";
    private static final String GROUP_MONEY_TRANSFER = "MoneyTransfer";
    private static final String GROUP_UTILITY = "Utility";

    /**
     * Set by the first Back press and cleared again by a handler 2000 ms later.
     */
    private Boolean doubleBackToExitPressedOnce = false;
    /**
     * Request code passed to the flexible update flow.
     */
    private final int MY_REQUEST_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeManager = new ThemeManager(this);
        // The theme is applied before the layout is inflated, so the views pick up its attributes.
        themeManager.setTheme();
        appManager = new AppManager(this);

        binding = ActivityRetailerMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The app bar and the content are <include>s without ids, so their bindings are bound to
        // the root found above a view they own.
        AppBarRetailerMainBinding appBar = AppBarRetailerMainBinding.bind(rootOf(findViewById(R.id.toolbar), CoordinatorLayout.class));
        content = ContentRetailerMainBinding.bind(rootOf(findViewById(R.id.mainLayout), NestedScrollView.class));
        setSupportActionBar(appBar.toolbar);

        final NavigationView navigationView = binding.navView;
        // The toggle links the drawer to the toolbar; its listener is also added to the drawer so
        // its state follows drawer slides.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, binding.drawerLayout, appBar.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBarView = MainactivityActionbarBinding.inflate(getLayoutInflater());
        actionbar.setCustomView(actionBarView.getRoot(), lp1);

        // With the drawer indicator off, the toolbar shows ic_drawer, and clicks reach the
        // listener below, which opens the drawer itself.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(R.drawable.ic_drawer);
        toggle.setToolbarNavigationClickListener(view -> binding.drawerLayout.openDrawer(Gravity.LEFT));

        actionbar.setIcon(appManager.getAttrDrawable(R.attr.my_toolbar_logo));
        actionbar.setDisplayShowHomeEnabled(true);
        actionbar.setDisplayShowTitleEnabled(false);

        navHeader = NavHeaderRetailerMainBinding.bind(navigationView.getHeaderView(0));
        // The biometric switch is the action view of a drawer menu item, so it is reached through
        // that item rather than by id.
        nav_biometricSwitch = LayoutSwitchBinding.bind(navigationView.getMenu().findItem(R.id.nav_biometric_swtich).getActionView()).drawerSwitch;

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        webServices = new WebServices(this);
        picasso = Picasso.with(getApplicationContext());
        nav_picasso = Picasso.with(getApplicationContext());
        sql = new Sql(this);

        // Three columns; nested scrolling is off so the grid scrolls with the surrounding
        // NestedScrollView.
        menuAdapter = new RetailerMenuAdapter(this, menuItemsList);
        content.recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        content.recyclerview.setNestedScrollingEnabled(false);
        content.recyclerview.setAdapter(menuAdapter);
        // Must come after the adapter is created, because loadMenuItems ends in sortMenuItems,
        // which notifies menuAdapter.
        loadMenuItems();

        // Created before showOfflineData, whose showLastTransactions notifies this adapter.
        lastTransAdapter = new LastTransAdapter();
        content.lastTransRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        content.lastTransRecyclerView.setNestedScrollingEnabled(false);
        content.lastTransRecyclerView.setAdapter(lastTransAdapter);

        refreshLocalAvatarImage();

        // Shows the cached values at once and, when a network is available, starts the online
        // refresh and the ticker request.
        showOfflineData();

        actionBarView.qrCode.setOnClickListener(v -> fetchQrCode());

        // When the user's QR code is not active, both entry points (action bar icon and drawer
        // item) are hidden.
        if (!appManager.getIsUserQrCodeActive()) {
            actionBarView.qrCode.setVisibility(View.GONE);
            navigationView.getMenu().findItem(R.id.nav_qrCode).setVisible(false);
        }

        // Reruns the whole offline display, which also refetches online data when a network is
        // available.
        actionBarView.info.setOnClickListener(v -> {
            showOfflineData();
            Toast.makeText(RetailerMainActivity.this, "Refreshing your balance", Toast.LENGTH_SHORT).show();
        });

        content.userImage.setOnClickListener(v -> startActivity(new Intent(RetailerMainActivity.this, RetailerProfileActivity.class)));
        navHeader.navUserImage.setOnClickListener(v -> startActivity(new Intent(RetailerMainActivity.this, RetailerProfileActivity.class)));

        // A TextView with marquee ellipsizing only scrolls while it is selected.
        content.marque.setSelected(true);
        content.marque.setOnClickListener(v -> startActivity(new Intent(RetailerMainActivity.this, TickerActivity.class)));
        content.marqueeInfo.setOnClickListener(v -> startActivity(new Intent(RetailerMainActivity.this, TickerActivity.class)));

        content.lastTransLayout.setOnClickListener(v -> startActivity(new Intent(RetailerMainActivity.this, TransLogActivity.class)));

        // The switch shows only when both the SDK level and the hardware support biometrics;
        // otherwise its drawer item is hidden.
        if (isBiometricEnabled()) {
            nav_biometricSwitch.setChecked(appManager.getBioMetric());
        } else {
            navigationView.getMenu().findItem(R.id.nav_biometric_swtich).setVisible(false);
        }

        // Set after the initial setChecked, so restoring the saved state neither writes the
        // preference again nor opens the biometric dialogs.
        nav_biometricSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            Log.e(TAG, "nav_biometricSwitch onCheckedChanged: " + b);
            nav_biometricSwitch.setChecked(b);
            appManager.setBioMetric(b);
            if (b) {
                // If a fingerprint or the permission is missing, a dialog opens whose OK unchecks
                // the switch; that runs this listener again with false, which stores false.
                showMsgForBiometric(RetailerMainActivity.this);
            }
        });

        // Registered for the whole life of the home, so the screens started from it can refresh
        // it while they are on top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above, RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent
            // from this app.
            registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction));
        }

        // Runs 500 ms after creation and is skipped if the home is already finishing by then;
        // checkSign in turn leads to the PAN check.
        new Handler().postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
            checkPostalCode();
            getMonthlyTarget();
            checkSign(navigationView);
        }, 500);

        startUpdate();

        // The AEPS, Aadhaar Pay and money transfer screens read the location stored here.
        myLocationListner = new MyLocationListner(this);
        myLocationListner.getLocation();

        // Turns on Firebase Messaging auto-init if it is off, so a messaging token is generated.
        if (!FirebaseMessaging.getInstance().isAutoInitEnabled()) {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries the location request when at least one of the requested permissions was granted;
        // for example, coarse granted with fine denied still retries.
        if (requestCode == MyLocationListner.REQUEST_LOCATION_PERMISSION
                && Arrays.stream(grantResults).anyMatch(r -> r == PackageManager.PERMISSION_GRANTED)) {
            myLocationListner.getLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the location listener.
        myLocationListner.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clicks made since the last visit move their services up.
        sortMenuItems();
    }

    /**
     * The services grid. Each entry starts its screen directly; add one line per entry.
     */
    private void loadMenuItems() {
        // Cleared first, so calling this again rebuilds the grid instead of appending duplicates.
        menuItemsList.clear();
        // Each Intent is created once here and reused on every click of its entry; the entry name
        // is also its click-count key in Sql and the lookup key of performMenuClick.
        addMenuItem("Transaction Log", R.drawable.ic_list, new Intent(this, TransLogActivity.class));
        addMenuItem("My Ledger", R.drawable.ic_bank2, new Intent(this, MyLedgerActivity.class));
        addMenuItem("My Earnings", R.drawable.ic_verified, new Intent(this, MyEarningsActivity.class));
        addMenuItem("My Refunds", R.drawable.ic_list, new Intent(this, MyRefundsActivity.class));
        addMenuItem("Margin", R.drawable.ic_list, new Intent(this, MarginActivity.class));
        addMenuItem("SMS Log", R.drawable.ic_list, new Intent(this, SmsLogActivity.class));
        addMenuItem("Scheme", R.drawable.ic_check, new Intent(this, Scheme2021Activity.class));
        addMenuItem("Letter Formats", R.drawable.ic_pdf, new Intent(this, LetterFormatsActivity.class));
        addMenuItem("Search By Date", R.drawable.ic_calender, new Intent(this, SearchByDateActivity.class));
        addMenuItem("Search By Operator", R.drawable.ic_calender, new Intent(this, SearchByDateAndOperatorActivity.class));
        addMenuItem("Search By Number", R.drawable.ic_sim, new Intent(this, SearchByNumberActivity.class));
        addMenuItem("Search By Number And Date", R.drawable.ic_sim, new Intent(this, SearchByNumberDateActivity.class));
        addMenuItem("Send To Bank", R.drawable.ic_bank2, new Intent(this, com.cytezo.paybingo.Retailer.SendToBank.ChooseBankTransferActivity.class));
        addMenuItem("Request Value", R.drawable.ic_pay_by_link, new Intent(this, RequestValueActivity.class));
        addMenuItem("Value Transfers", R.drawable.ic_distributor, new Intent(this, ValueTransfersActivity.class));
        addMenuItem("KYC", R.drawable.ic_verified, new Intent(this, KycActivity.class));
        addMenuItem("PB KYC", R.drawable.ic_verified, new Intent(this, PBKycActivity.class));
        addMenuItem("Video KYC", R.drawable.ic_verified, new Intent(this, VideoKycActivity.class));
        addMenuItem("Indemnity Bond", R.drawable.ic_pdf, new Intent(this, IndemnityBondActivity.class));
        addMenuItem("PAN Card", R.drawable.ic_profile2, new Intent(this, PanCardWebViewByUrlActivity.class));
        addMenuItem("Merchant Onboarding", R.drawable.ic_profile2, new Intent(this, MerchantOnBoardByUrlActivity.class));
        // These entries all open Aeps2FAActivity and differ only in the API extra.
        addMenuItem("AEPS", R.drawable.ic_aeps, new Intent(this, Aeps2FAActivity.class).putExtra("API", "RALTEVIK"));
        addMenuItem("AEPS NSDL", R.drawable.ic_aeps, new Intent(this, Aeps2FAActivity.class).putExtra("API", "NSDL"));
        addMenuItem("AEPS iServeU", R.drawable.ic_aeps, new Intent(this, Aeps2FAActivity.class).putExtra("API", "ISERVEU"));
        addMenuItem("AEPS Paytm", R.drawable.ic_aeps, new Intent(this, Aeps2FAActivity.class).putExtra("API", "PAYTM"));
        addMenuItem("AEPS PaySprint", R.drawable.ic_aeps, new Intent(this, Aeps2FAActivity.class).putExtra("API", "PAYSPRINT"));
        addMenuItem("AEPS InstantPay", R.drawable.ic_aeps, new Intent(this, Aeps2FAActivity.class).putExtra("API", "INSTANTPAY"));
        addMenuItem("InstantPay e-KYC", R.drawable.ic_aeps, new Intent(this, InstantPayEKycActivity.class));
        addMenuItem("Aadhaar Pay", R.drawable.ic_aadhaarpay, new Intent(this, com.cytezo.paybingo.Retailer.AadhaarPay.AadhaarPayActivity.class));
        addMenuItem("Aadhaar Pay FingPay", R.drawable.ic_aadhaarpay, new Intent(this, Aeps2FAActivity.class).putExtra("API", "AADHAARPAY_FINGPAY"));
        addMenuItem("AEPS Settlement", R.drawable.ic_bank2, new Intent(this, AepsBalanceSettlementActivity.class));
        addMenuItem("AEPS Ledger", R.drawable.ic_list, new Intent(this, AEPSLedgerActivity.class));
        addMenuItem("AEPS Preference", R.drawable.ic_aeps, new Intent(this, AepsPreferenceActivity.class));
        addMenuItem("Micro ATM", R.drawable.ic_cash_withdraw, new Intent(this, com.cytezo.paybingo.Retailer.Matm.ChooseMatmActivity.class));
        addMenuItem("MATM Pending Transactions", R.drawable.ic_list, new Intent(this, com.cytezo.paybingo.Retailer.Matm.MatmPendingTxnActivity.class));
        addMenuItem("MATM Purchase", R.drawable.ic_list, new Intent(this, MatmPurchaseByUrlActivity.class));
        addMenuItem("Cash Management", R.drawable.ic_cash_withdraw, new Intent(this, ChooseCMSActivity.class));
        addMenuItem("CMS Transactions", R.drawable.ic_list, new Intent(this, com.cytezo.paybingo.Retailer.AirtelPlugin.PluginSearchTxnActivity.class));
        addMenuItem("Insurance", R.drawable.ic_lic, new Intent(this, FingooleInsurance.class));
        addMenuItem("Motor Insurance", R.drawable.car_insurance, new Intent(this, MotorInsuranceByUrlActivity.class));
        addMenuItem("Flights", R.drawable.other, new Intent(this, com.cytezo.paybingo.Retailer.Flight.FlightsActivity.class));
        addMenuItem("Flight Booking", R.drawable.other, new Intent(this, com.cytezo.paybingo.Retailer.Flight.FlightByUrl.class));
        addMenuItem("Flight Transactions", R.drawable.ic_list, new Intent(this, com.cytezo.paybingo.Retailer.Flight.FlightTxnLogByUrlActivity.class));
        addMenuItem("IRCTC Refund By Order ID", R.drawable.ic_list, new Intent(this, com.cytezo.paybingo.Retailer.IRCTCrefund.IRCTCRefundByOrderIDActivity.class));
        addMenuItem("IRCTC Refund By Date", R.drawable.ic_calender, new Intent(this, com.cytezo.paybingo.Retailer.IRCTCrefund.IrctcRefundByDateActivity.class));
        addMenuItem("Holidays", R.drawable.ic_calender, new Intent(this, HolidaysActivity.class));
        addMenuItem("Money Transfer", R.drawable.ic_moneytransfer, new Intent(this, CheckRemiterNoActivity.class));
        addMenuItem("CytezoMoney", R.drawable.ic_moneytransfer, new Intent(this, com.cytezo.paybingo.Retailer.CytezoMoney.AciCheckRemitterNoActivity.class));
        addMenuItem("Airtel Money Transfer", R.drawable.ic_moneytransfer, new Intent(this, com.cytezo.paybingo.Retailer.DMT.Airtel.AirCheckRemitterNoActivity.class));
        addMenuItem("Fino Money Transfer", R.drawable.ic__moneytransfermobile2, new Intent(this, com.cytezo.paybingo.Retailer.DMT.Fino.FinoCheckRemitterNoActivity.class));
        addMenuItem("DMT Preference", R.drawable.ic_bank2, new Intent(this, DmtPreferenceActivity.class));
        addMenuItem("Search by Remitter", R.drawable.ic_list, new Intent(this, SearchByRemitterActivity.class));
        addMenuItem("Money Transfer (KYC)", R.drawable.ic_moneytransfer, new Intent(this, DmrWithKycActivity.class));
        addMenuItem("KYC DMT Transactions", R.drawable.ic_list, new Intent(this, com.cytezo.paybingo.Retailer.NsdlKyc.NsdlKycTxnActivity.class));
        addMenuItem("Indo-Nepal", R.drawable.ic_moneytransfer, new Intent(this, com.cytezo.paybingo.Retailer.IndoNepal.IndoNepalEKycActivity.class));
        addMenuItem("Indo-Nepal KYC", R.drawable.ic_verified, new Intent(this, com.cytezo.paybingo.Retailer.IndoNepal.IndoNepalKyc.class));
        addMenuItem("Indo-Nepal (old)", R.drawable.ic_moneytransfer, new Intent(this, com.cytezo.paybingo.Retailer.IndoNepal.ChooseIndoNepalActivity.class));
        addMenuItem("Mobile Recharge", R.drawable.ic_sim, new Intent(this, MobileRechargeActivity.class));
        addMenuItem("DTH Recharge", R.drawable.ic_dth, new Intent(this, DthRechargeActivity.class));
        addMenuItem("DTH Connection", R.drawable.ic_dth, new Intent(this, DthConnectionActivity.class));
        addMenuItem("Landline", R.drawable.ic_landline, new Intent(this, LandlineActivity.class));
        addMenuItem("Electricity", R.drawable.ic_utility, new Intent(this, UtilityNewActivity.class));
        addMenuItem("Gas", R.drawable.ic_indraprastha, new Intent(this, GasBillsActivity.class));
        addMenuItem("Water", R.drawable.ic_utility, new Intent(this, WaterActivity.class));
        addMenuItem("Loan EMI", R.drawable.ic_bank2, new Intent(this, EmiCollectionActivity.class));
        addMenuItem("Cash Drop", R.drawable.ic_cash_withdraw, new Intent(this, CashDropActivity.class));
        addMenuItem("LIC Premium", R.drawable.ic_lic, new Intent(this, LipActivity.class));
        addMenuItem("FASTag", R.drawable.ic_check, new Intent(this, FastagActivity.class));
        addMenuItem("Paytm Wallet", R.drawable.ic_paytmwallet, new Intent(this, PaytmWalletTopupActivity.class));
        addMenuItem("OTT Subscription", R.drawable.ic_ott, new Intent(this, com.cytezo.paybingo.Retailer.OTTTopup.OttTopupPlansActivity.class));
        addMenuItem("Credit Card Bill", R.drawable.ic_pay_by_link, new Intent(this, ChooseCreditCardActivity.class));
        // Applies the saved click counts at once, before the first onResume.
        sortMenuItems();
    }

    /**
     * Names should be unique, because click counts and performMenuClick both find entries by name;
     * two entries with one name would share a count.
     */
    private void addMenuItem(String name, int icon, Intent intent) {
        RetailerMenuAdapter.MenuItems menuItems = new RetailerMenuAdapter.MenuItems();
        menuItems.setMenuName(name);
        menuItems.setMenuIcon(AppCompatResources.getDrawable(this, icon));
        menuItems.setOnClickListener(v -> {
            // The count is saved before the screen starts, so the sort in the next onResume
            // already sees this click.
            sql.updateClickCount(name);
            startActivity(intent);
        });
        menuItemsList.add(menuItems);
    }

    /**
     * Most clicked services first; the sort is stable, so equal counts keep the order of
     * loadMenuItems.
     */
    private void sortMenuItems() {
        // Each count is read from Sql once into the map, and the comparator only looks counts up
        // there.
        final HashMap<String, Integer> counts = new HashMap<>();
        for (RetailerMenuAdapter.MenuItems item : menuItemsList) {
            counts.put(item.getMenuName(), sql.getClickCount(item.getMenuName()));
        }
        // Descending by count, comparing b to a. For example, counts A=3, B=7, C=3 give B, A, C,
        // with A before C as loaded.
        Collections.sort(menuItemsList, (a, b) -> Integer.compare(counts.get(b.getMenuName()), counts.get(a.getMenuName())));
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Runs the click of the grid entry with this name, if the grid has it.
     */
    private void performMenuClick(String name) {
        // Runs the first entry with that exact name and passes the grid as the clicked view; its
        // click count is incremented as for a real tap.
        for (RetailerMenuAdapter.MenuItems item : menuItemsList) {
            if (item.getMenuName().equals(name) && item.getOnClickListener() != null) {
                item.getOnClickListener().onClick(content.recyclerview);
                return;
            }
        }
        // An unknown name only logs; nothing opens.
        Log.e(TAG, "performMenuClick: no menu entry " + name);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull android.view.MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Ids not listed here, such as the biometric switch item, do nothing but still close the
        // drawer below.
        switch (id) {
            case R.id.nav_profile:
                startActivity(new Intent(RetailerMainActivity.this, RetailerProfileActivity.class));
                break;
            case R.id.nav_transLog:
                startActivity(new Intent(RetailerMainActivity.this, TransLogActivity.class));
                break;
            case R.id.nav_myLedger:
                startActivity(new Intent(RetailerMainActivity.this, MyLedgerActivity.class));
                break;
            case R.id.nav_qrCode:
                startActivity(new Intent(RetailerMainActivity.this, QRWithAmountActivity.class));
                break;
            case R.id.nav_ticker:
                startActivity(new Intent(RetailerMainActivity.this, TickerActivity.class));
                break;
            case R.id.nav_changePassword:
                startActivity(new Intent(RetailerMainActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.nav_change_tpin:
                startActivity(new Intent(RetailerMainActivity.this, SignUpActivity.class).putExtra("StartFromLogin", true));
                break;
            case R.id.nav_theme:
                startActivity(new Intent(RetailerMainActivity.this, ChangeThemeActivity.class).putExtra("FromActivity", "Retailer"));
                break;
            case R.id.nav_about_us:
                startActivity(new Intent(RetailerMainActivity.this, AboutUsActivity.class));
                break;
            case R.id.nav_help:
                startActivity(new Intent(RetailerMainActivity.this, HelpActivity.class));
                break;
            case R.id.nav_e_sign:
                AppManager.openDeviceBrowserWithURL(RetailerMainActivity.this, esignURL);
                break;
            case R.id.nav_logout:
                logout();
                break;
        }

        // Closes the drawer after every item, including unhandled ones.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true reports the event as handled and shows the item as selected.
        return true;
    }

    /**
     * The nearest view of rootType at or above view: the root of the layout that view was
     * inflated from.
     */
    private static View rootOf(View view, Class<? extends ViewGroup> rootType) {
        // Walks up the parents until a view of rootType is found. For example, the toolbar yields
        // the nearest CoordinatorLayout around it; null comes back if none matches.
        View v = view;
        while (v != null && !rootType.isInstance(v)) {
            ViewParent parent = v.getParent();
            // The top of the hierarchy has a parent that is not a View, which ends the walk with
            // null.
            v = parent instanceof View ? (View) parent : null;
        }
        return v;
    }

    private void showOfflineData() {
        // Cached user details and values are shown first, whether or not a network is available.
        navHeader.navUserID.setText(appManager.getUserID());
        content.userID.setText(appManager.getUserID());
        navHeader.navUserName.setText(appManager.getName());
        content.userName.setText(appManager.getName());

        showBalance(sql.getLastBalance());
        showLienAndAepsBalance();
        showDashboard(sql.getLastAccuracy(), sql.getLastProductBreakup());
        showLastTransactions(sql.getLastTransLog());
        showTicker(appManager.getTicker());

        // Only the online part depends on the network; without it, a snackbar offers a retry.
        if (appManager.isNetworkAvailable()) {
            getOnlineData();
            getTicker();
        } else {
            showNoInternet();
        }
    }

    private void showBalance(String balance) {
        // The action bar shows the balance text as given; the drawer adds the rupee sign.
        actionBarView.balance.setText(balance);
        navHeader.navUserBalance.setText(getString(R.string.Rs) + " " + balance);
    }

    /**
     * The lien row shows only when the login reply carried a lien amount above zero; the AEPS
     * row shows the AEPS wallet balance kept for the settlement screens.
     */
    private void showLienAndAepsBalance() {
        String lien = appManager.getLienAmount();
        // isNumber runs first so parseDouble cannot throw; null, non-numeric, zero or negative
        // amounts hide the row. For example, "250.00" shows the row with that amount.
        if (isNumber(lien) && Double.parseDouble(lien) > 0) {
            navHeader.navUserLienBalance.setText(getString(R.string.Rs) + " " + lien);
            navHeader.layoutUserLienBalance.setVisibility(View.VISIBLE);
        } else {
            navHeader.layoutUserLienBalance.setVisibility(View.GONE);
        }
        navHeader.navUserAepsBalance.setText(getString(R.string.Rs) + " " + appManager.getAepsBalanceSettlement());
        // Unlike the lien row, the AEPS row is always shown, even when no balance has been stored.
        navHeader.layoutUserAepsBalance.setVisibility(View.VISIBLE);
    }

    /**
     * True for text Double.parseDouble accepts after trimming; null and unparsable text both give
     * false, because the exception is caught.
     */
    private static boolean isNumber(String value) {
        try {
            Double.parseDouble(value.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void showNoInternet() {
        // Stays until dismissed and shows when the balance was last saved to Sql.
        snackbar = Snackbar.make(content.mainLayout, "No internet connection! Last Synced : " + appManager.getDateTime(sql.getLastBalDate()), Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", v -> {
                    // The network is checked again on RETRY; if still offline, a new snackbar
                    // replaces this one.
                    if (appManager.isNetworkAvailable()) {
                        snackbar.dismiss();
                        // RETRY reloads balance, dashboard and transactions only, not the ticker.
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

    private void getOnlineData() {
        // Delays the requests by 1000 ms; goOnline returns without requesting if the home is
        // finishing by then.
        Runnable goOnline = () -> goOnline();
        Handler onlineHandler = new Handler();
        onlineHandler.postDelayed(goOnline, 1000);
    }

    private void goOnline() {
        if (isFinishing()) {
            return;
        }

        // Each call is its own task and updates only its own part of the screen, so none waits for
        // another's reply.
        callWebService("GetBalance", ws -> ws.GetBalance(appManager.getUserKey()), result -> {
            // "-1", "Error..." and exception texts are not balances.
            if (!isNumber(result.replace(",", ""))) {
                return;
            }
            showBalance(result);
            // Saved with the current time, which the no-internet snackbar later shows as the last
            // sync.
            sql.InsertInBalance(result, appManager.getCurrentMilli());
        });

        callWebService("GetDashboard1", ws -> ws.GetDashboard1(appManager.getUserKey(), appManager.getTPin()), result -> {
            // A successful reply is "100" followed by a JSON object; any other reply leaves the
            // shown values unchanged.
            if (!result.startsWith("100")) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result.substring(3));
                // getString throws on a missing key, which skips every later step here, including
                // storing and redrawing the dashboard; values already set stay.
                appManager.setName(jsonObject.getString("Name"));
                appManager.setAadhaar(jsonObject.getString("AadhaarNumber"));
                content.userName.setText(jsonObject.getString("Name"));
                navHeader.navUserName.setText(jsonObject.getString("Name"));
                // Stored so the next offline display shows the same dashboard.
                sql.InsertInAccuracy(jsonObject.getString("Accuracy"), appManager.getCurrentMilli());
                sql.InsertInProductBreakup(jsonObject.getString("UsageChart"), appManager.getCurrentMilli());
                // The retailer's reply also carries the AEPS wallet balance, kept for the AEPS
                // settlement screens.
                if (jsonObject.has("AepsBalance")) {
                    appManager.setAepsBalanceSettlement(jsonObject.getString("AepsBalance"));
                    showLienAndAepsBalance();
                }
                showDashboard(jsonObject.getString("Accuracy"), jsonObject.getString("UsageChart"));
            } catch (Exception e) {
                Log.e(TAG, "GetDashboard1: " + e);
            }
        });

        callWebService("GetTransactionsLastFifty", ws -> ws.GetTransactionsLastFifty(appManager.getUserKey(), appManager.getTPin()), result -> {
            // NOTRANSACTION empties and hides the box; a JSON array is stored and shown; any other
            // reply keeps the rows already shown.
            if (result.startsWith("NOTRANSACTION")) {
                showLastTransactions("");
            } else if (result.startsWith("[")) {
                sql.InsertInTransLog(result, appManager.getCurrentMilli());
                showLastTransactions(result);
            }
        });
    }

    /**
     * Accuracy is the success percentage; UsageChart is "ProdName_SEP_value_BIG_..." and gives the
     * share of mobile recharge, money transfer and utility products in the usage.
     */
    private void showDashboard(String accuracy, String usageChart) {
        // "##0.00" always prints at least one integer digit and two decimals, so 7.5 shows as
        // "7.50%".
        DecimalFormat f = new DecimalFormat("##0.00");
        // Non-numeric or null accuracy shows as 0.
        double average = isNumber(accuracy) ? Double.parseDouble(accuracy.trim()) : 0;
        content.averagePercentage.setText(f.format(average) + "%");
        // The bar takes the rounded value; for example, 87.456 sets 87.
        content.averageProgress.setProgress((int) Math.round(average));

        // Rebuilt from the stored products list on every call.
        HashMap<String, String> groups = productGroups();
        double total = 0, mobileRecharge = 0, moneyTransfer = 0, utility = 0;
        // For example, with "A_SEP_200_BIG_B_SEP_300", where A is a mobile product and B a DMT
        // product, the total is 500, giving 40.00% mobile, 60.00% money transfer and 0.00%
        // utility.
        for (String product : usageChart.split("_BIG_")) {
            String[] nameValue = product.split("_SEP_");
            // Parts without "_SEP_" or with a non-numeric value are skipped and do not count
            // toward the total; an empty chart leaves every share at 0.
            if (nameValue.length < 2 || !isNumber(nameValue[1])) {
                continue;
            }
            double value = Double.parseDouble(nameValue[1].trim());
            // Products outside the three groups still add to the total, so the three shares can
            // sum to less than 100%.
            total += value;
            String group = groups.get(nameValue[0].trim());
            if (GROUP_MOBILE_RECHARGE.equals(group)) {
                mobileRecharge += value;
            } else if (GROUP_MONEY_TRANSFER.equals(group)) {
                moneyTransfer += value;
            } else if (GROUP_UTILITY.equals(group)) {
                utility += value;
            }
        }
        showShare(mobileRecharge, total, content.mobileRechargePercentage, content.mobileRechargeProgress);
        showShare(moneyTransfer, total, content.moneyTransferPercentage, content.moneyTransferProgress);
        showShare(utility, total, content.utilityPercentage, content.utilityProgress);
    }

    /**
     * Product name to dashboard group, from the products list stored at sign-in (ProdCategory
     * Mobile..., ProductMajor DMT or UTILITY). Products of other groups are left out.
     */
    private HashMap<String, String> productGroups() {
        HashMap<String, String> groups = new HashMap<>();
        try {
            JSONArray products = new JSONArray(appManager.getProducts());
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                // The category test comes first, so a product whose category starts with "Mobile"
                // counts as mobile recharge whatever its major; a later product with the same name
                // overwrites the earlier one.
                String category = product.optString("ProdCategory");
                String major = product.optString("ProductMajor");
                if (category.startsWith("Mobile")) {
                    groups.put(product.optString("ProdName"), GROUP_MOBILE_RECHARGE);
                } else if (major.equalsIgnoreCase("DMT")) {
                    groups.put(product.optString("ProdName"), GROUP_MONEY_TRANSFER);
                } else if (major.equalsIgnoreCase("UTILITY")) {
                    groups.put(product.optString("ProdName"), GROUP_UTILITY);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "productGroups: " + e);
        }
        return groups;
    }

    private void showShare(double value, double total, TextView percentage, android.widget.ProgressBar progress) {
        // A total of zero gives a 0 share instead of dividing by zero.
        double share = total > 0 ? value * 100 / total : 0;
        percentage.setText(new DecimalFormat("##0.00").format(share) + "%");
        progress.setProgress((int) Math.round(share));
    }

    /**
     * Monthly target: the lowest scheme slab above this month's usage (the top slab once all are
     * reached), and what is left to reach it.
     */
    private void getMonthlyTarget() {
        callWebService("getScheme2021Data", ws -> ws.getScheme2021Data(appManager.getUserKey(), appManager.getTPin()), result -> {
            if (!result.startsWith("100")) {
                return;
            }
            try {
                JSONObject data = new JSONObject(result.substring(3));
                // Only the first TargetAndUsage entry is read; a missing key or bad number throws
                // and leaves the three fields as they were.
                double usage = Double.parseDouble(data.getJSONArray("TargetAndUsage").getJSONObject(0).getString("Usage"));
                JSONArray scheme = data.getJSONArray("Scheme");
                double target = 0, topTarget = 0;
                for (int i = 0; i < scheme.length(); i++) {
                    double slab = Double.parseDouble(scheme.getJSONObject(i).getString("Target"));
                    topTarget = Math.max(topTarget, slab);
                    // A target of 0 stands for "none found yet". For example, with usage 12000 and
                    // slabs 10000, 25000 and 50000, the target is 25000 and 13000 remains.
                    if (slab > usage && (target == 0 || slab < target)) {
                        target = slab;
                    }
                }
                // With every slab reached, for example usage 60000 against a top slab of 50000,
                // the target is 50000 and the remaining amount is clamped to 0; an empty scheme
                // gives 0 for both.
                if (target == 0) {
                    target = topTarget;
                }
                content.totalUsage.setText(appManager.IndianRupeesNumber(usage));
                content.monthlyTarget.setText(appManager.IndianRupeesNumber(target));
                content.amountRemaining.setText(appManager.IndianRupeesNumber(Math.max(0, target - usage)));
            } catch (Exception e) {
                Log.e(TAG, "getScheme2021Data: " + e);
            }
        });
    }

    /**
     * Shows the newest rows of a GetTransactionsLastFifty reply; an empty or unreadable reply
     * hides the box.
     */
    private void showLastTransactions(String response) {
        // Cleared first, so a failed parse leaves no stale rows behind.
        lastTransList.clear();
        try {
            if (!response.equals("")) {
                JSONArray jsonArray = new JSONArray(response);
                // Takes the first LAST_TRANS_COUNT elements, so which rows appear depends on the
                // order of the reply.
                for (int i = 0; i < jsonArray.length() && i < LAST_TRANS_COUNT; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    TransactionDetails transactionDetails = new TransactionDetails();
                    transactionDetails.setProdName(jsonObject.getString("ProdName"));
                    transactionDetails.setCustomerNumber(jsonObject.getString("CustomerNumber"));
                    // Optional fields get defaults: an empty ProdKey, and the text "null" for
                    // NewStatus, which the adapter treats as no new status.
                    transactionDetails.setProdKey(jsonObject.optString("ProdKey", ""));
                    transactionDetails.setRechargeAmount(jsonObject.getString("RechargeAmount"));
                    transactionDetails.setTimeStamp(jsonObject.getString("TimeStamp"));
                    transactionDetails.setStatus(jsonObject.getString("Status"));
                    transactionDetails.setNewStatus(jsonObject.optString("NewStatus", "null"));
                    lastTransList.add(transactionDetails);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "showLastTransactions: " + e);
            lastTransList.clear();
        }
        lastTransAdapter.notifyDataSetChanged();
        // The box and its separator are shown or hidden together.
        int visibility = lastTransList.isEmpty() ? View.GONE : View.VISIBLE;
        content.lastTransLayout.setVisibility(visibility);
        content.lastTransSeprator.setVisibility(visibility);
    }

    private class LastTransAdapter extends RecyclerView.Adapter<LastTransAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LastTransLayoutRecylerViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TransactionDetails transactionDetails = lastTransList.get(position);
            // A new status other than "null" replaces the first one, as in the transaction log.
            String status = transactionDetails.getNewStatus().equals("null") ? transactionDetails.getStatus() : transactionDetails.getNewStatus();
            // A new OperatorImageSwitcher is made for each bind and looks the icon up by product
            // name.
            holder.row.operatorImg.setImageDrawable(new OperatorImageSwitcher(RetailerMainActivity.this).GetOperatorImage(transactionDetails.getProdName()));
            holder.row.operatorId.setText(transactionDetails.getProdName() + " - " + transactionDetails.getCustomerNumber());
            holder.row.rechargeStatus.setText(getString(R.string.Rs) + " " + transactionDetails.getRechargeAmount() + "  " + transactionDetails.getTimeStamp());
            holder.row.status.setText(status);
            // Case-insensitive: SUCCESS is green, FAILURE or FAILED is red, and any other status
            // uses the theme's subtitle color.
            if (status.equalsIgnoreCase("SUCCESS")) {
                holder.row.status.setTextColor(getResources().getColor(R.color.green_text));
            } else if (status.equalsIgnoreCase("FAILURE") || status.equalsIgnoreCase("FAILED")) {
                holder.row.status.setTextColor(getResources().getColor(R.color.red));
            } else {
                holder.row.status.setTextColor(appManager.getAttrColor(R.attr.sub_title_font_color));
            }
            // Every row opens the full transaction log, not the single transaction.
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(RetailerMainActivity.this, TransLogActivity.class)));
        }

        @Override
        public int getItemCount() {
            return lastTransList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final LastTransLayoutRecylerViewBinding row;

            ViewHolder(LastTransLayoutRecylerViewBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }

    private void refreshLocalAvatarImage() {
        // The current time is appended as a query, so each refresh asks for a new URL; both loads
        // also skip the memory and network caches, so a changed picture shows.
        String time = appManager.getCurrentMilli();
        picasso.invalidate(webServices.uploadedImageUrl + appManager.getUserID() + ".png" + "?" + time);
        nav_picasso.invalidate(webServices.uploadedImageUrl + appManager.getUserID() + ".png" + "?" + time);

        // The profile drawable shows while loading and replaces the picture if the load fails;
        // both images are cropped to a circle.
        nav_picasso.load(webServices.uploadedImageUrl + appManager.getUserID() + ".png" + "?" + time).transform(new CircleTransform()).error(R.drawable.profile).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.profile).into(navHeader.navUserImage);
        picasso.load(webServices.uploadedImageUrl + appManager.getUserID() + ".png" + "?" + time).transform(new CircleTransform()).error(R.drawable.profile).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.profile).into(content.userImage);
    }

    private void logout() {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle("Confirm");
        bingoAlertDialog.setMessage("Are you sure you want to log out?");
        bingoAlertDialog.setNegative("No", view -> bingoAlertDialog.dismiss());
        // Only "Yes" logs out: it clears the session through AppManager, opens the sign-up screen
        // and closes the home.
        bingoAlertDialog.setPositive("Yes", view -> {
            appManager.logout();
            startActivity(new Intent(RetailerMainActivity.this, SignUpActivity.class));
            finish();
        });
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Both the SDK level and the hardware must support biometrics.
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
     * @return true when biometrics can be used
     */
    private boolean showMsgForBiometric(Context context) {
        // Fingerprint availability is checked before the permission, so at most one dialog shows.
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

    private void showErrorDialog(String title, String msg) {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(title);
        bingoAlertDialog.setMessage(msg);
        bingoAlertDialog.setPositive("OK", view -> {
            bingoAlertDialog.dismiss();
            // Unchecking the switch here runs its listener, which stores the biometric setting as
            // false.
            nav_biometricSwitch.setChecked(false);
        });
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // A second press within 2000 ms of the first finishes the home and ends the app's
            // process.
            if (doubleBackToExitPressedOnce) {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please press BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        }
    }

    private void getTicker() {
        callWebService("ShowTickerMessages", ws -> ws.ShowTickerMessages(appManager.getUserKey(), appManager.getTPin()), result -> {
            // Error replies, which callWebService turns into an empty reply on exceptions, are
            // replaced by "BINGO!"; that is also what gets stored, so the stored ticker is not
            // left empty. COMMERROR is matched exactly here, not as a prefix.
            if (result.startsWith("Error") || result.equals("Invalid Input") || result.equals("COMMERROR") || result.equals("")) {
                result = "BINGO!";
            }
            showTicker(result);
            appManager.setTicker(result);
        });
    }

    private void showTicker(String ticker) {
        // Messages are joined with " # ". For example, "A_SEP_B" becomes "A # B # "; text without
        // the separator is shown as is.
        if (ticker.contains("_SEP_")) {
            StringBuilder builder = new StringBuilder();
            for (String message : ticker.split("_SEP_")) {
                builder.append(message + " # ");
            }
            content.marque.setText(builder.toString());
        } else {
            content.marque.setText(ticker);
        }
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with another action, without a flag or with an unknown flag change
            // nothing.
            if (BroadCastAction.equals(intent.getAction())) {
                String flag = intent.getStringExtra("flag");
                if (flag == null) {
                    return;
                }
                switch (flag) {
                    case "refreshBalance":
                        showOfflineData();
                        break;
                    case "refreshBalance_wait":
                        // The sender's transaction is still being settled; look again later.
                        new Handler().postDelayed(() -> {
                            if (!isFinishing()) {
                                showOfflineData();
                            }
                        }, 8000);
                        break;
                    case "refreshUserImage":
                        refreshLocalAvatarImage();
                        break;
                    case "openBankitAeps":
                        // Finds the grid entry by its exact name, so renaming the "AEPS" entry
                        // stops this flag from working; the click also counts toward that entry's
                        // sort order.
                        performMenuClick("AEPS");
                        break;
                    case "themeChanged":
                        themeManager.setTheme();
                        // recreate rebuilds the home; its onCreate applies the theme again.
                        recreate();
                        break;
                    case "finish":
                        finish();
                        break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration that onCreate always performs.
        unregisterReceiver(broadcastReceiver);

        // The update manager is created only after a 1000 ms delay, so it is still null if the
        // home closes sooner.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(this);
        }

        super.onDestroy();
    }

    private AppUpdateManager appUpdateManager;

    @Override
    public void onStateUpdate(InstallState state) {
        // A finished flexible download is announced with a snackbar that offers a restart.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate();
        }
    }

    private void startUpdate() {
        new Handler().postDelayed(() -> checkForUpdate(this), 1000);
    }

    private void checkForUpdate(Context context) {
        if (isFinishing()) {
            return;
        }
        Log.e(TAG, "run: Checking APP update");
        // Registering this activity as listener routes install progress to onStateUpdate.
        appUpdateManager = AppUpdateManagerFactory.create(context);
        appUpdateManager.registerListener(this);

        // Checks that the platform will allow the specified type of update.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            Log.e(TAG, "checkForUpdate: addOnSuccessListener " + appUpdateInfo.updateAvailability());

            // An already downloaded update gets the restart prompt before any availability check,
            // so it is not requested again.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                requestForUpdate(appUpdateInfo);
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                requestForUpdate(appUpdateInfo);
            }
        });
    }

    private void requestForUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            // A flexible update downloads in the background while the app stays usable;
            // onStateUpdate reports when it is ready.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, MY_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar = Snackbar.make(content.mainLayout, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);

        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(appManager.getAttrColor(R.attr.title_font_color));
        sbView.setBackgroundColor(appManager.getAttrColor(R.attr.pattern_bg_color));

        snackbar.setAction("RESTART", view -> {
            // completeUpdate installs the downloaded update and restarts the app.
            appUpdateManager.completeUpdate();
            appUpdateManager.unregisterListener(RetailerMainActivity.this);
        });

        snackbar.setActionTextColor(getResources().getColor(R.color.purple_button_color));
        snackbar.show();
    }

    private void checkPostalCode() {
        callWebService("checkPostalCode", ws -> ws.checkPostalCode(appManager.getUserKey(), appManager.getTPin()), result -> {
            // Only "-1" opens the postal code screen; any other reply, including an empty one,
            // does nothing.
            if (result.equals("-1")) {
                startActivity(new Intent(RetailerMainActivity.this, PostalCodeActivity.class));
            }
        });
    }

    private void isMandatoryPanCard() {
        callWebService("checkIsMendatoryPanCard", ws -> ws.checkIsMendatoryPanCard(appManager.getUserKey(), appManager.getUserID()), result -> {
            if (result.startsWith("100")) {
                // For example, "100_SEP_x_SEP_1" opens the dialog with "x"; a third part other
                // than "1", or fewer than three parts, opens nothing.
                String[] split = result.split("_SEP_");
                if (split.length > 2 && split[2].equals("1")) {
                    openPanInputDialog(split[1]);
                }
            }
        });
    }

    private void openPanInputDialog(String panCard) {
        PancardVerifyDialog dialog = new PancardVerifyDialog();
        // Not cancelable, so the dialog cannot be dismissed with Back or an outside tap.
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("isMendatoryPanCard", panCard);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), null);
    }

    private void checkSign(NavigationView navigationView) {
        callWebService("esignShowMenu", ws -> ws.esignShowMenu(appManager.getUserKey(), appManager.getTPin()), result -> {
            try {
                // This reply is JSON without a status prefix; a non-JSON reply, including an empty
                // one, is caught and leads to the PAN check.
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("status").equals("1")) {
                    if (jsonObject.has("URL")) {
                        esignURL = jsonObject.getString("URL");
                        navigationView.getMenu().findItem(R.id.nav_e_sign).setVisible(true);
                    }
                    if (jsonObject.has("toShowESignDialog") && jsonObject.getString("toShowESignDialog").equals("1")) {
                        showErrorDialogWithClick("Information", "Dear User, Your Agreement ESIGN is pending. Please do esign as soon as possible.", (view, dialog) -> {
                            isMandatoryPanCard();
                            dialog.dismiss();
                        });
                        // Skips the direct PAN check; it runs from the dialog's OK instead, so the
                        // two dialogs never show at once.
                        return;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "esignShowMenu: " + e);
            }
            isMandatoryPanCard();
        });
    }

    public void showErrorDialogWithClick(String title, String msg, MyAppCompatActivity.dialogClickListner listner) {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(title);
        bingoAlertDialog.setMessage(msg);
        // The dialog is passed to the listener so the listener decides when to dismiss it.
        bingoAlertDialog.setPositive("OK", view -> listner.OnClick(view, bingoAlertDialog));
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    private void fetchQrCode() {
        new MyAsyncTask(new QrCodeTaskListener(this)).execute();
    }

    final void openQrCodeDialog(String result) {
        QRCodeDialog codeDialog = new QRCodeDialog();
        codeDialog.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putString("json", result);
        codeDialog.setArguments(bundle);
        codeDialog.show(getSupportFragmentManager(), null);
        // The reply is also kept in the static AppManager.QRjson, besides the dialog's arguments.
        AppManager.QRjson = result;
    }

    final void showAlertDialog(String result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RetailerMainActivity.this);
        // Not cancelable; only OK closes it, and the dismiss is skipped once the home is
        // finishing.
        builder.setMessage(result)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    if (dialog != null && !RetailerMainActivity.this.isFinishing()) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * One web service call off the main thread. The reply (empty when the call throws) reaches
     * onReply on the main thread, unless the home is closing by then.
     */
    private void callWebService(String name, WebCall call, WebReply reply) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            // DoOnBackground returns null, so PostProcess reads the reply from this field.
            String result = "";

            @Override
            public void PreProcess() {
            }

            @Override
            public String DoOnBackground() {
                try {
                    // Each call gets its own WebServices built on this activity.
                    result = call.request(new WebServices(RetailerMainActivity.this));
                } catch (Exception e) {
                    Log.e(TAG, name + ": " + e);
                    result = "";
                }
                // Null and exceptions both become an empty reply, so handlers can call string
                // methods without a null check.
                if (result == null) {
                    result = "";
                }
                return null;
            }

            @Override
            public void PostProcess(String s) {
                Log.e(TAG, "Result from " + name + " : " + result);
                // Replies arriving after the home starts closing are only logged, so handlers
                // never touch the views of a finished screen.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                reply.onReply(result);
            }
        }).execute();
    }

    /**
     * Runs on the background thread and may throw; callWebService turns any exception into an
     * empty reply.
     */
    private interface WebCall {
        String request(WebServices webServices) throws Exception;
    }

    /**
     * Called on the main thread, only while the home is not finishing or destroyed.
     */
    private interface WebReply {
        void onReply(String result);
    }
}
