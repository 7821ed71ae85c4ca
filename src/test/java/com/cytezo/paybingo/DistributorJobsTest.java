/*
 * Drives the distributor's screens under Robolectric against the in-process backend from TestApp,
 * with one JUnit test for each job and more for refusals and error paths. Before each test the
 * distributor is signed in, and the T-PIN and both balances are read from the backend. Tests open
 * activities with TestApp.open, fill fields through small helpers for typing, the four T-PIN
 * boxes, the date picker and spinners, then poll with TestApp.settleUntil until the expected text
 * appears on the screen, in list rows or in the backend's recorded calls. A screen change is
 * checked by taking the next started intent and opening it. After each test both balances are
 * written back, because transfers change them in the backend.
 */
package com.cytezo.paybingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.Distributor.AepsPostMergeWalletLedger;
import com.cytezo.paybingo.Distributor.AepsWalletLedger;
import com.cytezo.paybingo.Distributor.ChooseValueTransfer;
import com.cytezo.paybingo.Distributor.ConfirmCreateRetailerActivity;
import com.cytezo.paybingo.Distributor.CreateRetailer;
import com.cytezo.paybingo.Distributor.DistMainActivity;
import com.cytezo.paybingo.Distributor.DistProductMarginActivity;
import com.cytezo.paybingo.Distributor.DistRequestValueActivity;
import com.cytezo.paybingo.Distributor.DistRequestValueByNumberActivity;
import com.cytezo.paybingo.Distributor.DistRequestValueConfirmActivity;
import com.cytezo.paybingo.Distributor.DistRequestValueRequestsByMeActivity;
import com.cytezo.paybingo.Distributor.DistSearchByDateActivity;
import com.cytezo.paybingo.Distributor.DistSearchByNumberActivity;
import com.cytezo.paybingo.Distributor.LastTransferActivity;
import com.cytezo.paybingo.Distributor.MonthlyInvoiceByUrlActivity;
import com.cytezo.paybingo.Distributor.RetailerListActivity;
import com.cytezo.paybingo.Distributor.SearchByRetailerActivity;
import com.cytezo.paybingo.Distributor.TransferRetailerActivrty;
import com.cytezo.paybingo.Distributor.TransferValueActivity;
import com.cytezo.paybingo.Distributor.TransferValueConfirmActivity;
import com.cytezo.paybingo.Distributor.ValueReceivedActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Retailer.WebViewByUrlActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Random;

/** Distributor jobs, from the distributor home, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DistributorJobsTest {
    /**
     * User IDs in the backend: DIST is the signed-in distributor, and RET is the retailer used as
     * the other side of transfers, searches and the duplicate-mobile refusal.
     */
    private static final String DIST = "PD2001";
    private static final String RET = "PR1001";
    /**
     * Handle from TestApp.backend(), taken afresh in each setup. Users, balances, uploads and
     * recorded calls are read and changed through it.
     */
    private backend.Backend backend;
    private AppManager appManager;
    /**
     * Snapshots taken in signIn and written back in restore, so amounts moved by one test do not
     * change the starting balances of the next.
     */
    private BigDecimal distBalance, retBalance;
    /**
     * The distributor's real T-PIN, read once per test. It is the correct PIN for tpin(),
     * wrongPin() derives a different one from it, and signedInQuery() appends it.
     */
    private String pin;

    /**
     * Order matters: the backend is fetched first, then the distributor is signed in, then the PIN
     * and balances are read, so restore() writes back the values as they stood at the start of
     * this test.
     */
    @Before
    public void signIn() {
        // FirebaseApp.initializeApp throws IllegalStateException if a default app already exists,
        // so it runs only when none is registered. The options are minimal test values.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build());
        }
        backend = TestApp.backend();
        appManager = TestApp.signedIn(DIST);
        pin = backend.user(DIST).tpin;
        distBalance = backend.balance(DIST);
        retBalance = backend.balance(RET);
    }

    /** Puts both balances back as they were before the test. */
    @After
    public void restore() {
        // toPlainString avoids exponent notation: a BigDecimal such as 1E+3 is written as "1000",
        // which setBalance receives as text.
        backend.setBalance(DIST, distBalance.toPlainString());
        backend.setBalance(RET, retBalance.toPlainString());
    }

    // ------------------------------------------------------------------ helpers

    private static String screen(Activity a) {
        return TestApp.screen(a);
    }

    /**
     * Polls the whole screen text until it contains the given text or ms run out. It returns false
     * on timeout rather than failing, so callers wrap it in assertTrue and often add the screen
     * text as the message.
     */
    private static boolean shows(Activity a, String text, long ms) {
        return TestApp.settleUntil(() -> screen(a).contains(text), ms);
    }

    /** The rows of a list as the adapter draws them. */
    private static String rows(ListView list) {
        // Each row is built with adapter.getView(i, null, list), a fresh view with no recycled
        // one. Rows the ListView has not laid out are therefore included.
        StringBuilder sb = new StringBuilder();
        // Before the screen's data has arrived there is no adapter, so this returns "" and polling
        // predicates stay false instead of throwing.
        if (list.getAdapter() == null) return "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), sb);
            // One line per row. Inside a row, texts() separates cells with " | ", so a row with an
            // ID and an amount reads like "PR1001 | 15.00 | ".
            sb.append('\n');
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        // A view that is GONE or INVISIBLE is skipped with its whole subtree, so only text a user
        // could see is collected.
        if (v.getVisibility() != View.VISIBLE) return;
        // EditText and Button extend TextView, so typed values and button labels appear in the
        // text too.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(" | ");
        // Recurses in child order, so the text follows the layout order of the views.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    /**
     * Throws ClassCastException if the id is not an EditText. setText fires the field's text
     * watchers just as typing would.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Puts one character in each of the four boxes: "1234" gives tPin1 "1", tPin2 "2", tPin3 "3"
     * and tPin4 "4". Only the first four characters are used. A shorter PIN throws
     * StringIndexOutOfBoundsException.
     */
    private static void tpin(Activity a, String pin) {
        int[] ids = {R.id.tPin1, R.id.tPin2, R.id.tPin3, R.id.tPin4};
        for (int i = 0; i < 4; i++) type(a, ids[i], pin.substring(i, i + 1));
    }

    /** Opens the screen's date picker with a click and picks the date as the user would. */
    private static void pickDate(Activity a, int trigger, LocalDate date) {
        // The click makes the screen show its picker. The pending fragment transaction must run
        // before the lookup by tag, or the dialog would not be found yet.
        a.findViewById(trigger).performClick();
        // The dialog lives in the platform FragmentManager, not the support one that alert()
        // scans.
        a.getFragmentManager().executePendingTransactions();
        DatePickerDialog dpd = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("DatePicker");
        assertNotNull(dpd);
        // Calls the screen's own listener, as a tap on the dialog would. The month is zero-based
        // here, so LocalDate.of(1990, 1, 5) becomes onDateSet(dpd, 1990, 0, 5), and the form then
        // shows "05/01/1990".
        dpd.getOnDateSetListener().onDateSet(dpd, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Dismissing and running the transaction removes this dialog, so the next pickDate on the
        // same screen finds the new one under the same tag.
        dpd.dismiss();
        a.getFragmentManager().executePendingTransactions();
    }

    /**
     * Waits up to 1.5 s for the next started intent. It fails if none starts or if it names
     * another class, otherwise it opens that activity and returns it typed.
     */
    private static <T extends Activity> T follow(Class<T> expected) {
        Intent next = TestApp.nextStarted(1500);
        assertNotNull("no screen started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return TestApp.open(next);
    }

    /**
     * Returns the last BingoAlertDialog in the support manager's fragment list, or null when none
     * is shown. Callers call getView() on it directly.
     */
    private static BingoAlertDialog alert(androidx.fragment.app.FragmentActivity a) {
        BingoAlertDialog d = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof BingoAlertDialog) d = (BingoAlertDialog) f;
        return d;
    }

    /**
     * Matches by substring of String.valueOf(item), and the first match wins. "(PR1001)" therefore
     * picks the entry containing the ID in parentheses. "All" picks the first entry containing
     * that word.
     */
    private static void selectByText(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (String.valueOf(spinner.getAdapter().getItem(i)).contains(text)) {
                spinner.setSelection(i);
                return;
            }
        }
        // An AssertionError reports a missing entry as a test failure rather than a wrong
        // selection.
        throw new AssertionError(text + " not in spinner");
    }

    /** Forward value transfer to PR1001 through the confirm screen; returns the screen after its reply. */
    private TransferValueConfirmActivity transferTo(String amount, String pin) {
        // Opens the confirm screen directly with the extras the retailer list passes (key, name,
        // mobile), skipping the pick screen. It returns right after the click, and callers wait
        // for the reply with shows().
        backend.Backend.User r = backend.user(RET);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TransferValueConfirmActivity.class)
                .putExtra("RetailerKey", r.key).putExtra("RetailerName", r.name).putExtra("RetailerMobile", r.mobile);
        TransferValueConfirmActivity confirm = TestApp.open(i);
        type(confirm, R.id.amount, amount);
        tpin(confirm, pin);
        confirm.findViewById(R.id.confirm_btn).performClick();
        return confirm;
    }

    /** The query the web screens add: the distributor's ID, password and T-PIN (other tests may have changed them). */
    private String signedInQuery() {
        // The password is read fresh from the backend and percent-encoded with Uri.encode, so
        // characters such as & or spaces in it do not split the query. The ID and T-PIN are
        // appended as they are.
        return "?UserID=" + DIST + "&Password=" + Uri.encode(backend.user(DIST).password) + "&TPIN=" + pin;
    }

    /**
     * Always differs from the real PIN: "9999" unless the PIN is "9999", in which case "8888".
     */
    private String wrongPin() {
        return pin.equals("9999") ? "8888" : "9999";
    }

    /**
     * The date in the JVM's default zone. Reports search from today to today so that entries
     * created earlier in the same test fall inside the range.
     */
    private static LocalDate today() {
        return LocalDate.now();
    }

    // ------------------------------------------------------------------ jobs

    /** The distributor home's tiles and drawer start each job's screen, and the web reports build their URL. */
    @Test
    public void homeStartsEachJob() {
        // The home screen is given 1.5 s for its startup requests before its tiles are clicked.
        DistMainActivity home = TestApp.open(DistMainActivity.class);
        TestApp.settle(1500);
        home.findViewById(R.id.createRetailer_layout).performClick();
        // Each check takes the intent the click just started, so the three tiles are matched in
        // click order.
        assertEquals(CreateRetailer.class.getName(), TestApp.nextStarted(500).getComponent().getClassName());
        home.findViewById(R.id.retailerList_layout).performClick();
        assertEquals(RetailerListActivity.class.getName(), TestApp.nextStarted(500).getComponent().getClassName());
        home.findViewById(R.id.valueTransfer_layout).performClick();
        assertEquals(ChooseValueTransfer.class.getName(), TestApp.nextStarted(500).getComponent().getClassName());

        NavigationView nav = home.findViewById(R.id.nav_view);
        // Pairs each drawer menu id with the activity it must start. The ids are boxed, which is
        // why the loop casts back to Integer and Class.
        Object[][] entries = {
                {R.id.nav_transfer_retailer, TransferRetailerActivrty.class},
                {R.id.nav_value_transfer, ChooseValueTransfer.class},
                {R.id.nav_value_received, ValueReceivedActivity.class},
                {R.id.nav_search_date, DistSearchByDateActivity.class},
                {R.id.nav_search_number, DistSearchByNumberActivity.class},
                {R.id.nav_search_retailer, SearchByRetailerActivity.class},
                {R.id.nav_product_margin, DistProductMarginActivity.class},
                {R.id.nav_value_monthly_margin_invoice, MonthlyInvoiceByUrlActivity.class},
                {R.id.nav_aeps_wallet_ledger, AepsPostMergeWalletLedger.class},
                {R.id.nav_aeps_wallet_ledger_old, AepsWalletLedger.class},
                {R.id.nav_bankDetails, ValueBankDetailsActivity.class},
                {R.id.nav_onlineValue, OnlineValueActivityByUrl.class},
                {R.id.nav_settlementPending, SettlementPendingActivity.class},
                {R.id.nav_settlementProccessed, SettlementProcessedActivity.class},
        };
        for (Object[] e : entries) {
            // Calls the navigation listener directly with the menu item instead of opening the
            // drawer and tapping it.
            home.onNavigationItemSelected(nav.getMenu().findItem((Integer) e[0]));
            assertEquals(((Class<?>) e[1]).getName(), TestApp.nextStarted(500).getComponent().getClassName());
        }

        // The web reports open WebViewByUrlActivity, which loads the page signed in as the distributor.
        Object[][] web = {
                {R.id.nav_retailer_ledger, "DistRetailerLedger.aspx"}, {R.id.nav_myLedger, "DistributorLedger.aspx"},
                {R.id.nav_usageReport, "UsageReport.aspx"}, {R.id.nav_matmPurchase, "MatmPurchase.aspx"},
                {R.id.nav_matmPurchaseTxn, "MatmPurchaseTxn.aspx"}, {R.id.nav_2000Notes, "Notes2000.aspx"},
                {R.id.nav_airtelCms, "AirtelPluginSearch.aspx"}, {R.id.nav_nsdlKyc, "NsdlKycSearch.aspx"},
        };
        // Every web report starts WebViewByUrlActivity with a "URL" extra of base path plus page
        // name. The extra carries no query, because the query is added when the page loads, as
        // checked below.
        for (Object[] w : web) {
            home.onNavigationItemSelected(nav.getMenu().findItem((Integer) w[0]));
            Intent next = TestApp.nextStarted(500);
            assertEquals(WebViewByUrlActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("https://portal.example/ExtraWebView/Distributor/" + w[1], next.getStringExtra("URL"));
        }
        // Opens the web screen directly with a URL and title. After it settles, the WebView's last
        // loaded URL must be that URL plus signedInQuery(), which shows the screen appends the
        // distributor's ID, password and T-PIN itself.
        WebViewByUrlActivity page = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), WebViewByUrlActivity.class)
                .putExtra("URL", "https://portal.example/ExtraWebView/Distributor/UsageReport.aspx").putExtra("Title", "Usage"));
        TestApp.settle(300);
        assertEquals("https://portal.example/ExtraWebView/Distributor/UsageReport.aspx" + signedInQuery(),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        TestApp.assertOtherSiteOpensInBrowser(page.findViewById(R.id.webView));
    }

    /** The drawer's biometric switch: on without an enrolled finger it says so and turns off; with one it stays on and replaces the T-PIN. */
    @Test
    public void biometricSwitch() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The device needs the fingerprint feature declared before the drawer will show the
        // biometric item.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        org.robolectric.shadows.ShadowFingerprintManager fingerprints = org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.content.Context.FINGERPRINT_SERVICE));
        // Hardware is present but no fingerprint is enrolled, the case in which turning the switch
        // on must fail.
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(0);
        // The stored flag starts off, so the home screen builds the switch unchecked.
        appManager.setBioMetric(false);
        try {
            DistMainActivity home = TestApp.open(DistMainActivity.class);
            NavigationView nav = home.findViewById(R.id.nav_view);
            android.view.MenuItem item = nav.getMenu().findItem(R.id.nav_biometric_swtich);
            assertTrue(item.isVisible());
            androidx.appcompat.widget.SwitchCompat sw = (androidx.appcompat.widget.SwitchCompat) item.getActionView();
            // Checking the switch runs its change listener, which shows the alert while the switch
            // is still checked.
            sw.setChecked(true);
            TestApp.settle(300);
            assertTrue(screen(home), screen(home).contains("Fingerprint not available."));
            // After the alert's positive button is pressed, the switch is unchecked and the stored
            // flag is false.
            alert(home).getView().findViewById(R.id.alert_positiveButton).performClick();
            assertTrue(!sw.isChecked() && !appManager.getBioMetric());

            // With one enrolled fingerprint and USE_FINGERPRINT granted, the same action keeps the
            // switch on and stores the flag.
            fingerprints.setDefaultFingerprints(1);
            shadowOf(app).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
            sw.setChecked(true);
            assertTrue(appManager.getBioMetric());
            backend.Backend.User r = backend.user(RET);
            // A fresh confirm screen reads the stored flag when it opens. With the flag on, the
            // view relativeLayout6 is GONE.
            TransferValueConfirmActivity confirm = TestApp.open(new Intent(app, TransferValueConfirmActivity.class)
                    .putExtra("RetailerKey", r.key).putExtra("RetailerName", r.name).putExtra("RetailerMobile", r.mobile));
            assertEquals(View.GONE, confirm.findViewById(R.id.relativeLayout6).getVisibility());
        } finally {
            // Puts the flag and the hardware back even when an assertion fails, so later tests
            // open their confirm screens with the switch off.
            appManager.setBioMetric(false);
            fingerprints.setIsHardwareDetected(false);
        }
    }

    /** A new retailer is created (PAN lookup, documents uploaded, T-PIN) under the distributor, using up a kit. */
    @Test
    public void createRetailer() throws IOException {
        // Picks a PAN from two seed values that no user PR1001 to PR1099 holds. The loop keeps the
        // last free one, so when both are free the second is used. Each successful run registers
        // one, so once both are taken the next assertion fails.
        String pan = null;
        for (String p : new String[]{"CDEPM4321L", "DEFPR8765Q"}) {
            boolean used = false;
            for (int n = 1001; n < 1100; n++) {
                if (backend.user("PR" + n) != null && backend.user("PR" + n).pan.equals(p)) used = true;
            }
            if (!used) pan = p;
        }
        assertNotNull("both seed PANs already registered", pan);
        // nextInt(899999999) returns 0 to 899999998, so the number is "9" followed by nine digits
        // between 100000000 and 999999998, for example 23 gives "9100000023". A random number
        // avoids the refusal of an already registered mobile that createRetailerRefusals relies
        // on.
        String mobile = "9" + (100000000 + new Random().nextInt(899999999));
        // The kit count is kept as text in the user's extra data, and "5" is assumed when the
        // entry is missing. The form shows it as "#5".
        int kitsBefore = Integer.parseInt(backend.user(DIST).more.getOrDefault("kits", "5"));

        // These permissions are granted up front so the document tiles go straight to the picker
        // instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES");
        CreateRetailer form = TestApp.open(CreateRetailer.class);
        // Waits until the form has loaded the kit count from the backend and shows the same
        // number.
        assertTrue(TestApp.settleUntil(() -> TestApp.text(form, R.id.kitAvailable).equals("#" + kitsBefore), 4000));
        type(form, R.id.panCard, pan);
        // Entering the PAN triggers a lookup that fills the first name. Waiting for it keeps the
        // later validation from stopping at an empty name.
        assertTrue(TestApp.settleUntil(() -> !TestApp.text(form, R.id.firstName).isEmpty(), 4000));
        type(form, R.id.companyName, "New Point");
        type(form, R.id.aadharCard, "456712348901");
        type(form, R.id.mobileNumber, mobile);
        type(form, R.id.emailId, "new.point@example.com");
        type(form, R.id.address, "5 Station Road, New Delhi");
        // The GST number is built around the chosen PAN, so it changes together with it.
        type(form, R.id.gst, "07" + pan + "1Z5");
        ((CheckBox) form.findViewById(R.id.termsAndCondition)).setChecked(true);
        // Goes through the real picker path. The form formats the date as day/month/year with two
        // digits each.
        pickDate(form, R.id.dob, LocalDate.of(1990, 1, 5));
        assertEquals("05/01/1990", TestApp.text(form, R.id.dob));

        // A seven-byte temporary file with a .jpg suffix serves as the document image for all four
        // tiles.
        File img = File.createTempFile("doc", ".jpg");
        try (FileOutputStream out = new FileOutputStream(img)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // For each tile: the click shows a choice dialog, the option at position 1 starts an
        // activity for result, and receiveResult returns RESULT_OK with the file's URI as if a
        // picture had been chosen. The 600 ms settle leaves time for that document's upload.
        for (int tile : new int[]{R.id.frontAadhaar, R.id.backAadhaar, R.id.panAadhaar, R.id.shopFrontSide}) {
            form.findViewById(tile).performClick();
            TestApp.settle(200);
            BingoAlertDialog choose = alert(form);
            ListView options = choose.getView().findViewById(R.id.alert_listview);
            options.performItemClick(null, 1, 1);
            TestApp.settle(100);
            Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
            shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
            TestApp.settle(600);
        }
        // The backend stores uploads under the PAN plus a suffix per document. Only the shop-front
        // file, the last tile, is checked here.
        assertNotNull(backend.uploaded(pan + "_SHOPFRONTWITHRETAILER.jpg"));

        form.findViewById(R.id.createButton).performClick();
        // The create button must start the confirm screen, and that screen must show the entered
        // mobile number before the T-PIN is entered.
        ConfirmCreateRetailerActivity confirm = follow(ConfirmCreateRetailerActivity.class);
        assertTrue(screen(confirm).contains(mobile));
        tpin(confirm, pin);
        confirm.findViewById(R.id.confirm_btn).performClick();
        assertTrue(screen(confirm), shows(confirm, "added as new Retailer successfully!", 5000));

        backend.Backend.User made = null;
        // The search starts at PR1002 because PR1001 is the existing retailer, and it stops at the
        // first user with the new mobile.
        for (int n = 1002; n < 1100 && made == null; n++) {
            backend.Backend.User u = backend.user("PR" + n);
            if (u != null && u.mobile.equals(mobile)) made = u;
        }
        assertNotNull(made);
        assertEquals(DIST, made.parent);
        // The kit entry goes down by exactly one, for example "5" before gives "4" after, and the
        // new retailer's parent is the distributor.
        assertEquals(String.valueOf(kitsBefore - 1), backend.user(DIST).more.get("kits"));
    }

    /** The retailer list shows the distributor's retailers; the retailer transfer report lists the transfers to one (and to all). */
    @Test
    public void retailerListAndTransferReport() {
        RetailerListActivity list = TestApp.open(RetailerListActivity.class);
        ListView lv = list.findViewById(R.id.retailerListListView);
        // The list fills asynchronously. Its rows must contain the retailer's ID and then the
        // name.
        assertTrue(TestApp.settleUntil(() -> rows(lv).contains(RET), 4000));
        assertTrue(rows(lv).contains("Ravi"));

        // A transfer of 15 made now gives today's report an entry to find.
        TransferValueConfirmActivity done = transferTo("15", pin);
        assertTrue(shows(done, "SUCCESS", 5000));

        TransferRetailerActivrty report = TestApp.open(TransferRetailerActivrty.class);
        Spinner retailers = report.findViewById(R.id.retailers);
        // More than two entries means the retailers have been added to the spinner. Selecting
        // earlier would hit the "not in spinner" error.
        assertTrue(TestApp.settleUntil(() -> retailers.getAdapter().getCount() > 2, 4000));
        selectByText(retailers, "(" + RET + ")");
        pickDate(report, R.id.startDate, today());
        pickDate(report, R.id.endDate, today());
        report.findViewById(R.id.searchButton).performClick();
        ListView log = report.findViewById(R.id.logListView);
        // The report prints the amount with two decimals, so the 15 sent appears as "15.00".
        assertTrue(TestApp.settleUntil(() -> rows(log).contains("15.00"), 4000));
        assertTrue(rows(log).contains(RET));

        selectByText(retailers, "All");
        report.findViewById(R.id.searchButton).performClick();
        // Choosing "All" must reach the backend as "0" in parameter s(4) of the recorded call.
        // Polling waits until the new request has been recorded.
        assertTrue(TestApp.settleUntil(() -> backend.lastCall("DistributorGetValueTransfersRetailer").s(4).equals("0"), 3000));
        assertTrue(TestApp.settleUntil(() -> rows(log).contains(RET), 3000));
    }

    /** Value transfer from the retailer list: both balances move, and the transfer shows in the lists and on the retailer's home. */
    @Test
    public void valueTransferToRetailer() {
        // Balances are read fresh here, because the setup snapshot exists only for restoring.
        BigDecimal distBefore = backend.balance(DIST), retBefore = backend.balance(RET);
        ChooseValueTransfer choose = TestApp.open(ChooseValueTransfer.class);
        choose.findViewById(R.id.transferValue_layout).performClick();
        TransferValueActivity pick = follow(TransferValueActivity.class);
        ListView lv = pick.findViewById(R.id.retailerListListView);
        assertTrue(TestApp.settleUntil(() -> rows(lv).contains(RET), 4000));
        // Finds the row whose text contains RET. If several match, the last one wins, and if none
        // matches the position stays 0, though the wait above makes sure one exists.
        int pos = 0;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            StringBuilder sb = new StringBuilder();
            texts(lv.getAdapter().getView(i, null, lv), sb);
            if (sb.toString().contains(RET)) pos = i;
        }
        // A null view is enough, because the screen's item listener uses only the position to pick
        // the retailer.
        lv.performItemClick(null, pos, pos);
        TransferValueConfirmActivity confirm = follow(TransferValueConfirmActivity.class);
        assertEquals("Ravi Kumar", TestApp.text(confirm, R.id.name));
        type(confirm, R.id.amount, "250");
        type(confirm, R.id.remarks, "stock");
        tpin(confirm, pin);
        confirm.findViewById(R.id.confirm_btn).performClick();
        assertTrue(screen(confirm), shows(confirm, "Successful Transfer!  (Ravi Kumar)", 5000));
        // assertEquals on BigDecimal also compares scale. Subtracting "250" (scale 0) keeps the
        // balance's scale, so 1000.00 becomes 750.00, which must match the backend's figure
        // exactly.
        assertEquals(distBefore.subtract(new BigDecimal("250")), backend.balance(DIST));
        assertEquals(retBefore.add(new BigDecimal("250")), backend.balance(RET));

        // The choose screen is still alive, so its last-transfers tile can be clicked after the
        // transfer finished.
        choose.findViewById(R.id.lastTransfers_layout).performClick();
        LastTransferActivity last = follow(LastTransferActivity.class);
        ListView lastList = last.findViewById(R.id.lastTransListView);
        assertTrue(TestApp.settleUntil(() -> rows(lastList).contains("250"), 4000));

        // The retailer's own home shows the new balance.
        TestApp.signedIn(RET);
        // Signed in as the retailer just before, so the home screen loads the retailer's own
        // balance.
        RetailerMainActivity retailerHome = TestApp.open(RetailerMainActivity.class);
        // setScale(2) adds decimals to match the screen, so 1250 becomes "1250.00". It throws
        // ArithmeticException if the balance has more than two decimals.
        String expected = backend.balance(RET).setScale(2).toPlainString();
        assertTrue(TestApp.settleUntil(() -> TestApp.text(retailerHome, R.id.balance).equals(expected), 5000));
        // Signs back in as the distributor so the test ends as it began.
        TestApp.signedIn(DIST);
    }

    /** Request value from the super-distributor (bank, mode, reference, date, T-PIN), listed in requests by me; transfer by mobile. */
    @Test
    public void requestValueAndTransferByNumber() {
        DistRequestValueActivity req = TestApp.open(DistRequestValueActivity.class);
        Spinner bank = req.findViewById(R.id.bank);
        // Waits for the bank list to load beyond its first entry, then selects the entry at index
        // 2.
        assertTrue(TestApp.settleUntil(() -> bank.getAdapter().getCount() > 1, 4000));
        bank.setSelection(2);
        Spinner mode = req.findViewById(R.id.paymentMode);
        String[] values = req.getResources().getStringArray(R.array.payment_mode_value);
        int neft = 1;
        // Takes the first payment mode from index 1 on whose value is neither CASH nor CDM, and
        // falls back to index 1 if none qualifies. Index 0 is never chosen.
        for (int i = 1; i < values.length; i++) if (!values[i].equals("CASH") && !values[i].equals("CDM")) { neft = i; break; }
        mode.setSelection(neft);
        type(req, R.id.amount, "1200");
        // nanoTime makes the reference unique per run, so the requests-by-me list can be matched
        // to this request and the backend's recorded parameter compared exactly.
        String ref = "UTR" + System.nanoTime();
        // Lets the effects of the selections run before the reference is typed.
        TestApp.settle(300);
        type(req, R.id.referenceNumber, ref);
        pickDate(req, R.id.paymentDate, today());
        req.findViewById(R.id.button_submit).performClick();
        DistRequestValueConfirmActivity confirm = follow(DistRequestValueConfirmActivity.class);
        tpin(confirm, pin);
        confirm.findViewById(R.id.confirm_btn).performClick();
        assertTrue(screen(confirm), shows(confirm, "Your request for value successfully placed.", 5000));
        // The reference typed on the form must reach the backend unchanged as parameter s(4) of
        // the insert call.
        assertEquals(ref, backend.lastCall("DistributorInsertValueRequestToSuperNewest").s(4));

        DistRequestValueRequestsByMeActivity mine = TestApp.open(DistRequestValueRequestsByMeActivity.class);
        // listText is used because it reads both ListView and RecyclerView lists, so the check
        // holds whichever kind the screen uses.
        assertTrue(screen(mine), TestApp.settleUntil(() -> listText(mine).contains(ref) && listText(mine).contains("1200"), 4000));

        // Transfer by the retailer's mobile number.
        BigDecimal retBefore = backend.balance(RET);
        DistRequestValueByNumberActivity byNumber = TestApp.open(DistRequestValueByNumberActivity.class);
        type(byNumber, R.id.mobile, backend.user(RET).mobile);
        type(byNumber, R.id.amount, "40");
        tpin(byNumber, pin);
        byNumber.findViewById(R.id.confirm_btn).performClick();
        // compareTo ignores scale, so 1015.00 and 1015 count as equal. Polling continues until the
        // retailer has gained exactly 40.
        assertTrue(TestApp.settleUntil(() -> backend.balance(RET).compareTo(retBefore.add(new BigDecimal("40"))) == 0, 5000));
    }

    private static String listText(Activity a) {
        StringBuilder sb = new StringBuilder();
        // Starts at the decor view so every list in the window is found, however deep it sits.
        collectLists(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collectLists(View v, StringBuilder sb) {
        // The text of a ListView comes from rows(), which rebuilds every adapter row, laid out or
        // not.
        if (v instanceof ListView) sb.append(rows((ListView) v));
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                // Creates and binds a fresh view holder for each position, so items scrolled off
                // or never laid out are read too.
                RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
                rv.getAdapter().bindViewHolder(h, i);
                texts(h.itemView, sb);
                sb.append('\n');
            }
        }
        // Recursion continues into all children, including those of lists, so lists nested inside
        // other views are found. Non-list views add no text here.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectLists(((ViewGroup) v).getChildAt(i), sb);
    }

    /** An amount with paise is typed on the request and transfer screens (no amount in words) and transferred as typed. */
    @Test
    public void amountWithPaise() {
        DistRequestValueActivity req = TestApp.open(DistRequestValueActivity.class);
        type(req, R.id.amount, "1200.50");
        // For an amount with paise, the amount-in-words field stays empty on both screens.
        assertEquals("", TestApp.text(req, R.id.numberToWord));
        DistRequestValueByNumberActivity byNumber = TestApp.open(DistRequestValueByNumberActivity.class);
        type(byNumber, R.id.amount, "40.50");
        assertEquals("", TestApp.text(byNumber, R.id.numberToWord));

        BigDecimal retBefore = backend.balance(RET);
        TransferValueConfirmActivity confirm = transferTo("12.50", pin);
        assertTrue(screen(confirm), shows(confirm, "SUCCESS", 5000));
        // compareTo instead of equals, because adding "12.50" sets the scale independently of how
        // the backend stores the balance.
        assertEquals(0, retBefore.add(new BigDecimal("12.50")).compareTo(backend.balance(RET)));
    }

    /** Value received lists a reverse transfer (retailer to distributor) made on the transfer screen. */
    @Test
    public void valueReceived() {
        backend.Backend.User r = backend.user(RET);
        TransferValueConfirmActivity reverse = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), TransferValueConfirmActivity.class)
                .putExtra("RetailerKey", r.key).putExtra("RetailerName", r.name).putExtra("RetailerMobile", r.mobile));
        // Selecting the Reverse type makes the transfer move value from the retailer to the
        // distributor.
        selectByText(reverse.findViewById(R.id.typeValue), "Reverse");
        type(reverse, R.id.amount, "35");
        type(reverse, R.id.remarks, "returned");
        tpin(reverse, pin);
        // Read right before the click, after the form is filled, so only this transfer's effect is
        // compared.
        BigDecimal distBefore = backend.balance(DIST);
        reverse.findViewById(R.id.confirm_btn).performClick();
        assertTrue(shows(reverse, "SUCCESS", 5000));
        // Exact equals, so the scale of the sum must match the backend's balance, for example
        // 500.00 plus 35 gives 535.00.
        assertEquals(distBefore.add(new BigDecimal("35")), backend.balance(DIST));

        ValueReceivedActivity received = TestApp.open(ValueReceivedActivity.class);
        pickDate(received, R.id.startDate, today());
        pickDate(received, R.id.endDate, today());
        received.findViewById(R.id.searchButton).performClick();
        ListView log = received.findViewById(R.id.logListView);
        // The row must show both the amount as "35.00" and the remark typed on the reverse screen.
        assertTrue(TestApp.settleUntil(() -> rows(log).contains("35.00") && rows(log).contains("returned"), 4000));
    }

    /** The three sales searches (date, number, retailer and date) list the retailer's sale. */
    @Test
    public void salesSearches() {
        // A sale by the retailer: a recharge through the stand-in as the retailer's app makes it.
        String number = "98" + (10000000 + new Random().nextInt(89999999));
        // The sale is made through WebServices directly with the retailer's key and T-PIN, without
        // opening the retailer's screens.
        backend.Backend.User r = backend.user(RET);
        String sale = new WebServices(RuntimeEnvironment.getApplication()).MakeTransactionWithRMN(r.key, r.tpin, number, "19", "7001", "");
        // A reply starting with "100" is taken as success. The full reply becomes the failure
        // message.
        assertTrue(sale, sale.startsWith("100"));

        DistSearchByNumberActivity byNumber = TestApp.open(DistSearchByNumberActivity.class);
        type(byNumber, R.id.search_number, number);
        byNumber.findViewById(R.id.searchButton).performClick();
        ListView l1 = byNumber.findViewById(R.id.logListView);
        // The number has eight random digits after "98" and is unlikely to match an earlier sale,
        // so finding it proves this search returned the new sale.
        assertTrue(screen(byNumber), TestApp.settleUntil(() -> rows(l1).contains(number), 4000));
        assertTrue(rows(l1).contains(RET));

        DistSearchByDateActivity byDate = TestApp.open(DistSearchByDateActivity.class);
        pickDate(byDate, R.id.date, today());
        byDate.findViewById(R.id.searchButton).performClick();
        ListView l2 = byDate.findViewById(R.id.logListView);
        assertTrue(TestApp.settleUntil(() -> rows(l2).contains(number), 4000));

        SearchByRetailerActivity byRetailer = TestApp.open(SearchByRetailerActivity.class);
        Spinner retailers = byRetailer.findViewById(R.id.retailers);
        // Waits for the retailer spinner to load before selecting by ID.
        assertTrue(TestApp.settleUntil(() -> retailers.getAdapter().getCount() > 1, 4000));
        selectByText(retailers, RET);
        pickDate(byRetailer, R.id.date, today());
        byRetailer.findViewById(R.id.searchButton).performClick();
        ListView l3 = byRetailer.findViewById(R.id.logListView);
        assertTrue(TestApp.settleUntil(() -> rows(l3).contains(number), 4000));
    }

    /** Product margins list the products; the monthly invoice page loads signed in. */
    @Test
    public void marginAndMonthlyInvoice() {
        DistProductMarginActivity margin = TestApp.open(DistProductMarginActivity.class);
        ListView lv = margin.findViewById(R.id.log_list_view);
        // The margin list loads asynchronously, and one product name is enough to show it arrived.
        assertTrue(TestApp.settleUntil(() -> rows(lv).contains("Airtel"), 4000));

        MonthlyInvoiceByUrlActivity invoice = TestApp.open(MonthlyInvoiceByUrlActivity.class);
        TestApp.settle(300);
        // The invoice screen builds its own URL with the same signed-in query as the web reports.
        assertEquals("https://portal.example/Distributor/DMTMarginAndroid.aspx" + signedInQuery(),
                shadowOf((WebView) invoice.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Both AEPS wallet ledgers list the retailers' AEPS wallet entries of the chosen days. */
    @Test
    public void aepsWalletLedgers() {
        backend.Backend.User r = backend.user(RET);
        // Saved so the retailer's AEPS balance can be put back at the end.
        BigDecimal aeps = backend.aepsBalance(RET);
        // Moves 11 from the retailer's AEPS wallet through the web service. A reply of "1" is
        // taken as success.
        String reply = new WebServices(RuntimeEnvironment.getApplication()).SendToDistributor(r.key, r.tpin, "11");
        assertEquals("1", reply);

        AepsPostMergeWalletLedger post = TestApp.open(AepsPostMergeWalletLedger.class);
        pickDate(post, R.id.startDate, today());
        pickDate(post, R.id.endDate, today());
        post.findViewById(R.id.searchButton).performClick();
        ListView l1 = post.findViewById(R.id.logListView);
        // The entry of 11 appears as "11.00" in both ledgers for today's range.
        assertTrue(screen(post), TestApp.settleUntil(() -> rows(l1).contains("11.00"), 4000));

        AepsWalletLedger old = TestApp.open(AepsWalletLedger.class);
        pickDate(old, R.id.startDate, today());
        pickDate(old, R.id.endDate, today());
        old.findViewById(R.id.searchButton).performClick();
        ListView l2 = old.findViewById(R.id.logListView);
        assertTrue(TestApp.settleUntil(() -> rows(l2).contains("11.00"), 4000));
        // Puts the retailer's AEPS balance back to the value saved at the start.
        backend.user(RET).aeps = aeps;
    }

    /** Bank details list the accounts to pay into; online value opens the portal signed in. */
    @Test
    public void bankDetailsAndOnlineValue() {
        ValueBankDetailsActivity banks = TestApp.open(ValueBankDetailsActivity.class);
        ListView lv = banks.findViewById(R.id.bank_list_view);
        // The bank list loads asynchronously, and one bank name shows the rows arrived.
        assertTrue(TestApp.settleUntil(() -> rows(lv).contains("State Bank of India"), 4000));

        OnlineValueActivityByUrl online = TestApp.open(OnlineValueActivityByUrl.class);
        TestApp.settle(300);
        // The online value screen loads its page with the same signed-in query appended.
        assertEquals("https://portal.example/OnlineValue/UserLogin.aspx" + signedInQuery(),
                shadowOf((WebView) online.findViewById(R.id.webView)).getLastLoadedUrl());
        TestApp.assertOtherSiteOpensInBrowser(online.findViewById(R.id.webView));
    }

    /** Pending settlements list at once; processed ones after choosing the dates. */
    @Test
    public void settlementLists() {
        SettlementPendingActivity pending = TestApp.open(SettlementPendingActivity.class);
        // The pending list loads without any input. Two pending amounts must be listed, and the
        // 8200.00 entry must not be.
        assertTrue(TestApp.settleUntil(() -> listText(pending).contains("12500.00"), 4000));
        assertTrue(listText(pending).contains("3400.00"));
        assertTrue(!listText(pending).contains("8200.00"));

        SettlementProcessedActivity processed = TestApp.open(SettlementProcessedActivity.class);
        processed.findViewById(R.id.searchButton).performClick();
        // Searching before choosing a start date shows a prompt and lists nothing.
        assertTrue(shows(processed, "Please choose start date!", 1000));
        pickDate(processed, R.id.startDate, LocalDate.of(2026, 12, 1));
        pickDate(processed, R.id.endDate, LocalDate.of(2026, 12, 5));
        processed.findViewById(R.id.searchButton).performClick();
        // After a date range is chosen, the processed list includes 15000.00 but not 8200.00.
        assertTrue(TestApp.settleUntil(() -> listText(processed).contains("15000.00"), 4000));
        assertTrue(!listText(processed).contains("8200.00"));
    }

    // ------------------------------------------------------------------ rules and error paths

    /** Wrong T-PIN is refused on the phone; an empty amount asks for one; nothing moves. */
    @Test
    public void wrongTpinAndEmptyAmount() {
        BigDecimal before = backend.balance(DIST);
        TransferValueConfirmActivity wrong = transferTo("100", wrongPin());
        // The refusal text comes from the app's invalid_tpin string resource, not from the
        // backend.
        assertTrue(shows(wrong, wrong.getString(R.string.invalid_tpin), 1000));
        TransferValueConfirmActivity empty = transferTo("", pin);
        assertTrue(shows(empty, "Please enter amount", 1000));
        // Exact equals against the balance read before, so neither attempt changed the
        // distributor's balance.
        assertEquals(before, backend.balance(DIST));
    }

    /** Low balance: a transfer above the distributor's balance fails and shows the switch's reason. */
    @Test
    public void lowBalance() {
        BigDecimal retBefore = backend.balance(RET);
        // A balance below the 500 requested. restore() puts the real balance back afterwards.
        backend.setBalance(DIST, "100.00");
        TransferValueConfirmActivity confirm = transferTo("500", pin);
        assertTrue(screen(confirm), shows(confirm, "Insufficient balance.", 5000));
        assertTrue(screen(confirm).contains("FAILURE"));
        // After the failure, the distributor keeps exactly "100.00" and the retailer's balance is
        // unchanged.
        assertEquals(new BigDecimal("100.00"), backend.balance(DIST));
        assertEquals(retBefore, backend.balance(RET));
    }

    /** Create retailer: empty fields are refused before anything is sent; the switch's refusal is shown as a failure. */
    @Test
    public void createRetailerRefusals() {
        CreateRetailer form = TestApp.open(CreateRetailer.class);
        TestApp.settle(500);
        // With everything empty, the terms check is reported first. Only after the box is ticked
        // does the first-name check follow.
        form.findViewById(R.id.createButton).performClick();
        TestApp.settle(200);
        assertTrue(screen(form), screen(form).contains("Please accept terms and conditions."));
        ((CheckBox) form.findViewById(R.id.termsAndCondition)).setChecked(true);
        form.findViewById(R.id.createButton).performClick();
        TestApp.settle(200);
        assertTrue(screen(form).contains("Please enter first name"));
        // No screen started within 100 ms, so nothing went on to the confirm step.
        assertEquals(null, TestApp.nextStarted(100));

        // The switch refuses a mobile number that is already registered; no kit is used.
        String kits = backend.user(DIST).more.get("kits");
        // Opens the confirm screen directly with the extras the form would pass, using the
        // existing retailer's mobile so the backend refuses it.
        ConfirmCreateRetailerActivity confirm = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), ConfirmCreateRetailerActivity.class)
                .putExtra("FirstName", "Asha").putExtra("LastName", "Verma").putExtra("CompanyName", "Asha Store").putExtra("PanCard", "")
                .putExtra("Aadhaar", "567812349012").putExtra("VoterID", "").putExtra("EmailId", "").putExtra("Mobile", backend.user(RET).mobile)
                .putExtra("DobString", "01/02/1991").putExtra("DOB", "01/02/1991").putExtra("GST", "").putExtra("Address", "Old Market"));
        tpin(confirm, pin);
        confirm.findViewById(R.id.confirm_btn).performClick();
        assertTrue(screen(confirm), shows(confirm, "Mobile number " + backend.user(RET).mobile + " is already registered.", 5000));
        assertTrue(screen(confirm).contains("FAILURE"));
        // Compared as text and may be null when the entry is absent. In both cases the kit count
        // must be unchanged after the refusal.
        assertEquals(kits, backend.user(DIST).more.get("kits"));
    }
}
