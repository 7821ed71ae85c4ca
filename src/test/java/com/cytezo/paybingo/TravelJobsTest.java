/*
 * Robolectric tests that drive the retailer's cash-management, insurance, flight, IRCTC refund and
 * holiday screens against the backend object handed out by TestApp. Each test opens an activity,
 * works its views as a user would, and checks the result in two places: the next activity started,
 * read through the started() helper, and what the backend recorded, through lastCall, calls and
 * lastTransaction. signIn sets the retailer's wallet to a known 20000.00 before every test, and
 * restoreBalance puts the earlier balance back afterwards, so the debit checks start from a fixed
 * figure. Several helpers are shared by the tests: alert reads the app's dialog, shows waits for
 * text, and dump flattens a row view to its texts.
 */
package com.cytezo.paybingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.Retailer.AirtelPlugin.AirtelPluginActivityByUrl;
import com.cytezo.paybingo.Retailer.AirtelPlugin.PluginSearchTxnActivity;
import com.cytezo.paybingo.Retailer.AirtelPlugin.TxnUI.Fragment.PluginCustomerFragment;
import com.cytezo.paybingo.Retailer.BingoOperatorActivity;
import com.cytezo.paybingo.Retailer.CashDropActivity;
import com.cytezo.paybingo.Retailer.ChooseCMSActivity;
import com.cytezo.paybingo.Retailer.ComfirmEmiCollection;
import com.cytezo.paybingo.Retailer.ConfirmFingooleInsurance;
import com.cytezo.paybingo.Retailer.FingooleInsurance;
import com.cytezo.paybingo.Retailer.FingooleInsuranceList;
import com.cytezo.paybingo.Retailer.Fingpay.FingpayOnboardingActivity;
import com.cytezo.paybingo.Retailer.Fingpay.UberCMSActivity;
import com.cytezo.paybingo.Retailer.Flight.AirportSearchActivity;
import com.cytezo.paybingo.Retailer.Flight.FlightByUrl;
import com.cytezo.paybingo.Retailer.Flight.FlightShowcaseActivity;
import com.cytezo.paybingo.Retailer.Flight.FlightTxnLogByUrlActivity;
import com.cytezo.paybingo.Retailer.Flight.FlightsActivity;
import com.cytezo.paybingo.Retailer.Flight.OnwardFlightActivity;
import com.cytezo.paybingo.Retailer.Flight.PassengersFragment;
import com.cytezo.paybingo.Retailer.HolidaysActivity;
import com.cytezo.paybingo.Retailer.IRCTCrefund.IRCTCRefundByOrderIDActivity;
import com.cytezo.paybingo.Retailer.IRCTCrefund.IrctcRefundByDateActivity;
import com.cytezo.paybingo.Retailer.MotorInsuranceByUrlActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Retailer.WebViewByUrlActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.WebAPIInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Cash management, CMS search, insurance, flights, IRCTC refunds, holidays. */
@RunWith(RobolectricTestRunner.class)
public class TravelJobsTest {
    /**
     * The retailer every test signs in as; login() and the URL and extra checks use it too.
     */
    private static final String RETAILER = "PR1001";
    private backend.Backend backend;
    private AppManager appManager;
    /**
     * The wallet balance read before signIn overwrites it, kept so restoreBalance can put it back
     * after the test.
     */
    private BigDecimal balanceBefore;

    /**
     * Reads the balance before setting it, because setBalance would otherwise lose it; 20000.00 is
     * the base that the insurance debit check (20000.00 - 259.20 = 19740.80) is worked from.
     */
    @Before
    public void signIn() {
        backend = TestApp.backend();
        balanceBefore = backend.balance(RETAILER);
        backend.setBalance(RETAILER, "20000.00");
        appManager = TestApp.signedIn(RETAILER);
    }

    /**
     * Runs even when a test fails, so a debit made by one test does not carry into the next one's
     * starting balance.
     */
    @After
    public void restoreBalance() {
        backend.setBalance(RETAILER, balanceBefore.toPlainString());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fails with the screen's text as the message when performClick returns false, which happens
     * when the view has no click listener.
     */
    private static void click(Activity a, int id) {
        assertTrue(TestApp.screen(a), a.findViewById(id).performClick());
    }

    /**
     * Waits up to ms for the next started activity and checks its component class; the returned
     * intent can be opened with TestApp.open to go on with the flow.
     */
    private static Intent started(Class<?> type, long ms) {
        Intent next = TestApp.nextStarted(ms);
        assertNotNull("nothing started, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Looks through the activity's fragments for the first DialogFragment whose view holds the
     * alert_msg view, and returns its title and message as "title: message", for example "Error:
     * Invalid TPin".
     */
    private static String alert(Activity a) {
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.alert_msg) != null) {
                return ((TextView) f.getView().findViewById(R.id.alert_title)).getText() + ": " + ((TextView) f.getView().findViewById(R.id.alert_msg)).getText();
            }
        }
        // An empty string means no such dialog is showing yet, so the tests wait with
        // !alert(a).isEmpty().
        return "";
    }

    /**
     * Returns false instead of failing, so callers can wrap it in assertTrue or keep the result,
     * as the airline test does.
     */
    private static boolean shows(Activity a, String text, long ms) {
        return TestApp.settleUntil(() -> TestApp.screen(a).contains(text), ms);
    }

    /**
     * Builds the query string that the web pages are expected to load with: user ID, the
     * URI-encoded stored password and the T-PIN, in that order.
     */
    private String login() {
        return "?UserID=" + RETAILER + "&Password=" + android.net.Uri.encode(appManager.getUserPssword()) + "&TPIN=" + appManager.getTPin();
    }

    /** The CMS choice opens the Airtel plugin page with the server's session link, the BBPS CMS page with the user's login, and Fingpay CMS through e-KYC to the UberCMS SDK. */
    @Test
    public void cmsChoiceOpensPluginPagesAndUberCmsSdk() {
        // The chooser stays open after each click, so the same activity is reused for all three
        // choices in this test.
        ChooseCMSActivity choose = TestApp.open(ChooseCMSActivity.class);
        click(choose, R.id.airtelLayout);
        AirtelPluginActivityByUrl plugin = TestApp.open(started(AirtelPluginActivityByUrl.class, 1000));
        WebView pluginWeb = plugin.findViewById(R.id.webView);
        // The plugin link arrives from a server call, so the test waits for the WebView to load
        // something before it reads the URL.
        assertTrue(TestApp.settleUntil(() -> shadowOf(pluginWeb).getLastLoadedUrl() != null, 4000));
        String link = shadowOf(pluginWeb).getLastLoadedUrl();
        assertTrue(link, link.startsWith("https://portal.example/AirtelPlugin/Cms.aspx?AgentID=" + RETAILER + "&Token="));
        // The loaded link has to be one the backend gave in its getAirtelPluginLink reply; a link
        // that the app built by itself would fail here.
        assertTrue(backend.lastCall("getAirtelPluginLink").reply.contains(link));

        // This page is built from the stored login, not from a server reply, so a short settle is
        // enough before the URL is compared exactly.
        click(choose, R.id.paybingoLayout);
        WebViewByUrlActivity bbps = TestApp.open(started(WebViewByUrlActivity.class, 1000));
        WebView web = bbps.findViewById(R.id.webView);
        TestApp.settle(200);
        assertEquals("https://portal.example/ExtraWebView/BbpsCms.aspx" + login(), shadowOf(web).getLastLoadedUrl());
        ((WebAPIInterface) shadowOf(web).getJavascriptInterface("BingoAndroid")).finishActivity();
        // The page's JavaScript bridge named "BingoAndroid" can close the activity; finishActivity
        // must set isFinishing right away.
        assertTrue(bbps.isFinishing());

        // The CMS path checks for a location fix before it goes on; this fix is the latitude that
        // is later expected in the SDK's LATITUDE extra.
        TestApp.gpsFix(28.6139, 77.2090);
        TestApp.open(RetailerMainActivity.class);
        // Access to the notification policy is granted on the shadow NotificationManager before
        // the onboarding flow starts.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        click(choose, R.id.fingpayLayout);
        Intent onboarding = started(FingpayOnboardingActivity.class, 1000);
        // Onboarding is shared among several services, so the SERVICE_TYPE extra tells it which
        // one it is serving.
        assertEquals("CMS_FINGPAY", onboarding.getStringExtra("SERVICE_TYPE"));
        TestApp.open(onboarding);
        Intent uber = started(UberCMSActivity.class, 5000);
        // The onboarding screen passes a super-merchant ID of "1001", and UberCMSActivity hands
        // the same value on to the SDK login screen under a differently spelled key.
        assertEquals("1001", uber.getStringExtra("SUPER_MERCHANT_ID"));
        TestApp.open(uber);
        Intent sdk = started(com.selbetix.ubercms_bc_sdk.LoginScreen.class, 2000);
        assertEquals(RETAILER, sdk.getStringExtra("MERCHANT_ID"));
        assertEquals("1001", sdk.getStringExtra("SUPER_MERCHANTID"));
        assertEquals(28.6139, sdk.getDoubleExtra("LATITUDE", 0), 1e-6);
        // Only the suffix of REFERENCE_ID is checked: it must end with the user key, whatever
        // comes before it.
        assertTrue(sdk.getStringExtra("REFERENCE_ID").endsWith(appManager.getUserKey()));
    }

    /** Cash-management rules: a wrong T-PIN gets no plugin link; Fingpay CMS without a location fix is refused. */
    @Test
    public void cmsRefusesWrongTpinAndMissingLocation() {
        // The stored T-PIN is set wrong before the plugin screen opens, so its link request fails
        // and the error dialog appears.
        appManager.setTPin("9999");
        AirtelPluginActivityByUrl plugin = TestApp.open(AirtelPluginActivityByUrl.class);
        assertTrue(TestApp.settleUntil(() -> !alert(plugin).isEmpty(), 4000));
        assertEquals("Error: Invalid TPin", alert(plugin));
        // With a wrong T-PIN the WebView must load nothing, not even an empty page.
        assertEquals(null, shadowOf((WebView) plugin.findViewById(R.id.webView)).getLastLoadedUrl());

        // The correct T-PIN is put back, so that the missing location is the only reason the next
        // step is refused.
        appManager.setTPin("1234");
        ChooseCMSActivity choose = TestApp.open(ChooseCMSActivity.class);
        click(choose, R.id.fingpayLayout);
        // No gpsFix is given in this test, so the chooser has to show the location message instead
        // of starting onboarding.
        assertTrue(shows(choose, "GPS location not found!", 1000));
        // Any started intent is allowed, or none at all, as long as it is not the onboarding
        // screen; the intent is put in the assertion message so a failure shows what started.
        Intent next = TestApp.nextStarted(300);
        assertTrue(String.valueOf(next), next == null || next.getComponent() == null
                || !next.getComponent().getClassName().equals(FingpayOnboardingActivity.class.getName()));
    }

    /** A CMS cash drop paid at the counter is found by the plugin search by customer number. */
    @Test
    public void pluginSearchFindsCmsPaymentByCustomerNumber() {
        // The products list is loaded and stored first, because the operator picker builds its
        // rows from it.
        appManager.setProducts(new WebServices(RuntimeEnvironment.getApplication()).GetAllProducts(appManager.getUserKey(), appManager.getTPin()));
        // The account number is built from the number of backend transactions (for example 37
        // gives SWG10037), so each run is likely to use a number not paid before.
        String account = "SWG" + (10000 + backend.transactions().size());
        CashDropActivity drop = TestApp.open(CashDropActivity.class);
        BingoOperatorActivity picker = TestApp.open(started(BingoOperatorActivity.class, 1500));
        ListView operators = picker.findViewById(R.id.operator_list_view);
        // Builds each row from the adapter and clicks the one whose name matches; if no row
        // matches, nothing is picked and the fetch step that follows fails.
        for (int i = 0; i < operators.getAdapter().getCount(); i++) {
            View row = operators.getAdapter().getView(i, null, operators);
            if ("Swiggy Cash Drop".equals(((TextView) row.findViewById(R.id.operator_name)).getText().toString())) {
                operators.performItemClick(row, i, 0);
            }
        }
        // Gives the picker's result time to come back to CashDropActivity before the form fields
        // are filled.
        TestApp.settle(300);
        type(drop, R.id.ca_number, account);
        type(drop, R.id.re_ca_number, account);
        type(drop, R.id.amount, "1200");
        // The fetch button leads on to the confirm screen; the T-PIN is entered there, not on this
        // form.
        click(drop, R.id.fetch_btn);
        ComfirmEmiCollection confirm = TestApp.open(started(ComfirmEmiCollection.class, 4000));
        int[] pins = {R.id.tPin1, R.id.tPin2, R.id.tPin3, R.id.tPin4};
        // Types the T-PIN one digit per box: "1234".substring(i, i + 1) gives "1", "2", "3", "4".
        for (int i = 0; i < 4; i++) type(confirm, pins[i], "1234".substring(i, i + 1));
        click(confirm, R.id.confirm_btn);
        assertTrue(TestApp.settleUntil(() -> !alert(confirm).isEmpty(), 5000));
        // After the confirm alert shows, the newest backend transaction has to be this payment,
        // with the typed account as its number.
        backend.Backend.Txn paid = backend.lastTransaction();
        assertEquals(account, paid.number);

        // The search screen holds more than one fragment; the loop keeps the last
        // PluginCustomerFragment it finds.
        PluginSearchTxnActivity search = TestApp.open(PluginSearchTxnActivity.class);
        PluginCustomerFragment byNumber = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof PluginCustomerFragment) byNumber = (PluginCustomerFragment) f;
        }
        assertNotNull(TestApp.screen(search), byNumber);
        ((EditText) byNumber.getView().findViewById(R.id.search_number)).setText(account);
        byNumber.getView().findViewById(R.id.searchButton).performClick();
        RecyclerView list = byNumber.getView().findViewById(R.id.recyclerView);
        // Exactly one result is expected, because the account number was fresh for this run.
        assertTrue(TestApp.settleUntil(() -> list.getAdapter().getItemCount() == 1, 4000));
        // A RecyclerView only lays out rows when it is measured, so the row is created and bound
        // by hand to read its texts.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        String shown = TestApp.screen(search) + dump(row.itemView);
        // The row must show the account, the amount with two decimals, the backend's operator
        // reference and the status.
        assertTrue(shown, shown.contains(account) && shown.contains("1200.00") && shown.contains(paid.opRef) && shown.contains("SUCCESS"));

        ((EditText) byNumber.getView().findViewById(R.id.search_number)).setText("SWG00000");
        // A number that was never paid must give the no-result message and no rows.
        byNumber.getView().findViewById(R.id.searchButton).performClick();
        assertTrue(shows(search, "No CMS transaction found for SWG00000.", 4000));
    }

    /**
     * Flattens a view tree depth-first into its TextView texts, each followed by '|'; the tests
     * search the result with contains.
     */
    private static String dump(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(dump(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Opens the insurance form, picks the first real plan and the given period, fills the name,
     * mobile and tomorrow's start date, and submits; callers then check the quote screen that
     * starts.
     */
    private FingooleInsurance insuranceForm(String days) {
        FingooleInsurance form = TestApp.open(FingooleInsurance.class);
        Spinner plans = form.findViewById(R.id.plans);
        // The plans come from the server; index 0 stays as the prompt, so the test waits for more
        // than one entry.
        assertTrue(TestApp.settleUntil(() -> plans.getAdapter().getCount() > 1, 4000));
        assertEquals("Hospital Cash Rs 1,000 per day - Rs 4/day", plans.getAdapter().getItem(1));
        plans.setSelection(1);
        Spinner month = form.findViewById(R.id.month);
        // Picks the period entry whose label equals the days argument, such as "2 Months"; if none
        // matches, the default selection stays.
        for (int i = 0; i < month.getAdapter().getCount(); i++) if (month.getAdapter().getItem(i).equals(days)) month.setSelection(i);
        TestApp.settle(200);
        type(form, R.id.name, "Asha Devi");
        type(form, R.id.mobile, "9123456780");
        ((TextView) form.findViewById(R.id.date)).setText(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        // The date TextView is set directly, dd/MM/yyyy, to tomorrow, so the date picker is never
        // opened.
        click(form, R.id.confirm_btn);
        return form;
    }

    /** A policy is quoted from the scheme and days chosen, bought with the T-PIN (the deduction leaves the wallet) and listed; the motor page opens with the login. */
    @Test
    public void insuranceQuoteBuyListAndMotorPage() {
        // Asking for "2 Months" must be sent as 60 days.
        insuranceForm("2 Months");
        Intent quote = started(ConfirmFingooleInsurance.class, 4000);
        assertEquals("HOSPICASH1000", quote.getStringExtra("PolicyPlan"));
        assertEquals("60", quote.getStringExtra("NoOfDays"));
        // 60 days at Rs 4 = 240 + 18% GST = 283.20; commission 10% of 240 = 24.00.
        assertEquals("259.20", quote.getStringExtra("Deduction"));
        // The confirm screen shows the full premium including GST, 283.20, while the Deduction
        // extra holds the amount after commission.
        ConfirmFingooleInsurance confirm = TestApp.open(quote);
        assertTrue(TestApp.screen(confirm), TestApp.screen(confirm).contains("283.20"));
        int[] pins = {R.id.tPin1, R.id.tPin2, R.id.tPin3, R.id.tPin4};
        for (int i = 0; i < 4; i++) type(confirm, pins[i], "1234".substring(i, i + 1));
        click(confirm, R.id.confirm_btn);
        assertTrue(TestApp.settleUntil(() -> !alert(confirm).isEmpty(), 5000));
        assertEquals("Success: Insurance done successful.", alert(confirm));
        backend.Backend.Txn t = backend.lastTransaction();
        assertEquals("INSURANCE", t.type);
        // 20000.00 set in signIn, less the 259.20 deduction, gives 19740.80; setScale(2) lets
        // equals compare it, since BigDecimal equals also compares scale.
        assertEquals(new BigDecimal("19740.80"), backend.balance(RETAILER).setScale(2));
        // The buy reply is "100" followed at once by the certificate URL that the backend stored
        // on the transaction.
        assertTrue(backend.lastCall("buyInsurance").reply.equals("100" + t.extra.get("coiUrl")));

        // The list fetches recent insurance transactions, so the first row is the policy just
        // bought.
        FingooleInsuranceList list = TestApp.open(FingooleInsuranceList.class);
        ListView rows = list.findViewById(R.id.logListView);
        assertTrue(TestApp.settleUntil(() -> rows.getAdapter().getCount() > 0, 4000));
        String first = dump(rows.getAdapter().getView(0, null, rows));
        assertTrue(first, first.contains("Asha Devi") && first.contains(t.extra.get("coiNo")) && first.contains("283.20"));
        // A row view that showed the policy as failed, reused for it as successful, is not left red.
        t.status = "FAILED";
        // A second list is opened while the backend shows the policy as failed, to build a row
        // view drawn in the failed style.
        FingooleInsuranceList failedList = TestApp.open(FingooleInsuranceList.class);
        ListView failedRows = failedList.findViewById(R.id.logListView);
        assertTrue(TestApp.settleUntil(() -> failedRows.getAdapter().getCount() > 0, 4000));
        View failed = failedRows.getAdapter().getView(0, null, failedRows);
        // The status goes back to success before the first list rebuilds its row from the failed
        // view.
        t.status = "SUCCESS";
        assertNotNull(failed.findViewById(R.id.translog_status).getBackground());
        // Passing the failed view as convertView reuses it; the adapter must clear the status
        // background and not just leave what the old row set.
        assertEquals(null, rows.getAdapter().getView(0, failed, rows).findViewById(R.id.translog_status).getBackground());

        MotorInsuranceByUrlActivity motor = TestApp.open(MotorInsuranceByUrlActivity.class);
        WebView web = motor.findViewById(R.id.webView);
        TestApp.settle(200);
        assertEquals("https://portal.example/Insurance/MotorInsurance.aspx" + login(), shadowOf(web).getLastLoadedUrl());
        // TestApp checks that a link to another site is handed to the browser rather than loaded
        // in the WebView.
        TestApp.assertOtherSiteOpensInBrowser(web);
        // A link to the portal stays in the WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://portal.example/Insurance/Policy.aspx");
        // The client must load the portal link in the WebView itself, so the last loaded URL
        // becomes that link.
        assertEquals("https://portal.example/Insurance/Policy.aspx", shadowOf(web).getLastLoadedUrl());
    }

    /** The insurance list left before its first fetch is due sends no request. */
    @Test
    public void insuranceListLeftAtOnceFetchesNothing() {
        // The backend's call count is read after open, so that only calls made after finish are
        // counted.
        FingooleInsuranceList list = TestApp.open(FingooleInsuranceList.class);
        int fetches = backend.calls("getInsuranceTopTxn").size();
        list.finish();
        // 1500 ms covers the list's delayed first fetch; if the fetch were still scheduled after
        // finish, the count would grow.
        TestApp.settle(1500);
        assertEquals(fetches, backend.calls("getInsuranceTopTxn").size());
    }

    /** The camera allowed but not the photos: the motor page and the insurance partner page answer the file input with nothing and do not ask again. */
    @Test
    public void insurancePagesAnswerFileInputWhenPhotosAreRefused() {
        // The camera is granted and the image permission denied at the app level, so each page
        // goes on to ask for what it lacks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        // The second page is opened with apikey and merchant_code extras and has to call the page
        // back for the upload type; the motor page does not.
        refusePhotosAtFileInput(TestApp.open(MotorInsuranceByUrlActivity.class), false);
        refusePhotosAtFileInput(TestApp.open(new Intent(RuntimeEnvironment.getApplication(), in.seltatra.innomaxx.SeltaTraActivity.class)
                .putExtra("apikey", "K1").putExtra("merchant_code", "M1")), true);
    }

    /** Taps the page's file input, allows only the camera, and checks that the input is answered with nothing. */
    private static void refusePhotosAtFileInput(Activity page, boolean pageTellsUploadType) {
        WebView web = page.findViewById(R.id.webView);
        // chosen starts as a non-null array, so that null at the end proves the callback was
        // called with null, and did not just go uncalled.
        android.net.Uri[][] chosen = {{android.net.Uri.EMPTY}};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
        // This page evaluates JavaScript to learn the upload type; the callback gets the JSON
        // string "all", quotes included.
        if (pageTellsUploadType) shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"all\"");
        // This is the permission request that the file input made; it is compared by identity at
        // the end.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // Answers each requested permission by name: the camera is granted and any other is
        // denied, whatever the order of the request.
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = android.Manifest.permission.CAMERA.equals(asked.requestedPermissions[i])
                    ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
        }
        // The result goes straight to the activity, as the system would deliver it after the
        // dialog.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        // If the page asked again, the shadow would hold a new request object and this identity
        // check would fail.
        assertTrue("permissions asked again", asked == shadowOf(page).getLastRequestedPermission());
        org.junit.Assert.assertNull("file input left unanswered", chosen[0]);
    }

    /** Insurance rules: a wrong T-PIN is refused on the phone, a low balance by the server (nothing debited), an empty name before any request. */
    @Test
    public void insuranceRefusesWrongTpinLowBalanceAndEmptyName() {
        // A one-day policy keeps the premium low for the low-balance step further on.
        insuranceForm("1 Day");
        ConfirmFingooleInsurance confirm = TestApp.open(started(ConfirmFingooleInsurance.class, 4000));
        int[] pins = {R.id.tPin1, R.id.tPin2, R.id.tPin3, R.id.tPin4};
        // Four digits of "9" make "9999", which is not the stored T-PIN; the screen refuses it
        // without a server call.
        for (int i = 0; i < 4; i++) type(confirm, pins[i], "9");
        int buys = backend.calls("buyInsurance").size();
        click(confirm, R.id.confirm_btn);
        assertTrue(shows(confirm, confirm.getString(R.string.invalid_tpin), 1000));
        for (int i = 0; i < 4; i++) type(confirm, pins[i], "1234".substring(i, i + 1));
        // The balance is dropped to 1.00 only after the wrong T-PIN step, so the second submit
        // reaches the server and is refused there.
        backend.setBalance(RETAILER, "1.00");
        click(confirm, R.id.confirm_btn);
        // The low-balance refusal from the server closes the confirm screen.
        assertTrue(TestApp.settleUntil(confirm::isFinishing, 4000));
        assertEquals(buys + 1, backend.calls("buyInsurance").size());
        assertEquals("Insufficient balance.", backend.lastCall("buyInsurance").reply);
        // Nothing was debited: the balance set just before is still 1.00.
        assertEquals(new BigDecimal("1.00"), backend.balance(RETAILER).setScale(2));

        // The second part opens a fresh form to check that a missing name is caught before any
        // quote request.
        FingooleInsurance form = TestApp.open(FingooleInsurance.class);
        int quotes = backend.calls("confirmInsuranceDetails").size();
        Spinner plans = form.findViewById(R.id.plans);
        TestApp.settleUntil(() -> plans.getAdapter().getCount() > 1, 4000);
        plans.setSelection(1);
        ((Spinner) form.findViewById(R.id.month)).setSelection(2);
        TestApp.settle(200);
        // Plan and period are chosen but the name is left empty, so the form's own check must stop
        // the submit.
        click(form, R.id.confirm_btn);
        assertTrue(shows(form, "Please enter name.", 1000));
        // The count of confirmInsuranceDetails calls is unchanged, so no quote request went out.
        assertEquals(quotes, backend.calls("confirmInsuranceDetails").size());
    }

    /** Airports come from the server, two are picked, two adults set, the search reply (SOAP XML) lists flights on the onward screen; the flight pages open with the login. */
    @Test
    public void flightSearchListsOnwardFlights() {
        // The airport list loads from the server first; the search layout becomes visible only
        // once it has loaded.
        FlightsActivity flights = TestApp.open(FlightsActivity.class);
        assertTrue(TestApp.settleUntil(() -> flights.findViewById(R.id.searchLayout).getVisibility() == View.VISIBLE, 4000));
        assertEquals(View.GONE, flights.findViewById(R.id.loadingLayout).getVisibility());
        // pickAirport does the whole round trip through the airport search screen and hands its
        // result back to this activity.
        pickAirport(flights, R.id.fromLayout, "DEL");
        pickAirport(flights, R.id.destinationLayout, "BOM");
        assertEquals("BOM", TestApp.text(flights, R.id.destinationCode));

        // The travellers layout opens the PassengersFragment dialog; it starts at one adult, so
        // one plus gives two.
        click(flights, R.id.travellersLayout);
        TestApp.settle(200);
        PassengersFragment passengers = null;
        for (Fragment f : flights.getSupportFragmentManager().getFragments()) if (f instanceof PassengersFragment) passengers = (PassengersFragment) f;
        assertNotNull(passengers);
        passengers.getView().findViewById(R.id.adultPlus).performClick();
        passengers.getView().findViewById(R.id.alert_positiveButton).performClick();
        assertEquals("2 Adults", TestApp.text(flights, R.id.travellers));

        // The button ID reads serachFlight in the layout and is used as it stands.
        click(flights, R.id.serachFlight);
        OnwardFlightActivity onward = TestApp.open(started(OnwardFlightActivity.class, 5000));
        backend.Backend.Call call = backend.lastCall("searchFlight");
        // The test checks the searchFlight arguments by position: index 4 is the origin, 5 the
        // destination and 9 the adult count.
        assertEquals("DEL", call.s(4));
        assertEquals("BOM", call.s(5));
        assertEquals("2", call.s(9));
        ListView list = onward.findViewById(R.id.logListView);
        // The backend's search reply holds four flights, and all four must become rows.
        assertEquals(4, list.getAdapter().getCount());
        String row = dump(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("IndiGo 6E-") && row.contains("DEL") && row.contains("BOM"));
        // The reply is SOAP XML; a price element of this name shows the onward list was parsed
        // from that reply.
        assertTrue(call.reply.contains("<ns1:TotalPrice>"));

        FlightByUrl byUrl = TestApp.open(FlightByUrl.class);
        WebView web = byUrl.findViewById(R.id.webView);
        TestApp.settle(200);
        // Only the prefix is checked, because the rest of the query follows the user ID.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("https://portal.example/mobileflight/FlightLogin.aspx?UserID=" + RETAILER));
        TestApp.assertOtherSiteOpensInBrowser(web);
        // The showcase menu item starts its own activity, which loads a page for the user key.
        shadowOf(byUrl).clickMenuItem(R.id.action_showcase_price);
        FlightShowcaseActivity showcase = TestApp.open(started(FlightShowcaseActivity.class, 1000));
        TestApp.settle(200);
        // The showcase page and the transaction log pages load from a different host than the
        // flight login page.
        assertEquals("http://android.flights.example/mobileflight/FlightShowCase.aspx?userKey=" + appManager.getUserKey(),
                shadowOf((WebView) showcase.findViewById(R.id.webView)).getLastLoadedUrl());
        FlightTxnLogByUrlActivity log = TestApp.open(FlightTxnLogByUrlActivity.class);
        TestApp.settle(200);
        assertTrue(shadowOf((WebView) log.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("http://android.flights.example/mobileflight/FlightSearchTxns.aspx?UserID=" + RETAILER));
    }

    /** Lowering the adults below the infants chosen lowers the infants too, so the search goes through with one adult and one infant. */
    @Test
    public void flightSearchKeepsInfantsWithinAdults() {
        // Both airports are set as in the main search, so only the passenger counts differ between
        // the two tests.
        FlightsActivity flights = TestApp.open(FlightsActivity.class);
        assertTrue(TestApp.settleUntil(() -> flights.findViewById(R.id.searchLayout).getVisibility() == View.VISIBLE, 4000));
        pickAirport(flights, R.id.fromLayout, "DEL");
        pickAirport(flights, R.id.destinationLayout, "BOM");
        click(flights, R.id.travellersLayout);
        TestApp.settle(200);
        PassengersFragment passengers = null;
        for (Fragment f : flights.getSupportFragmentManager().getFragments()) if (f instanceof PassengersFragment) passengers = (PassengersFragment) f;
        assertNotNull(passengers);
        // Clicks adult+, infants+ twice, then adult-: this gives 2 adults and 2 infants, and
        // lowering to 1 adult must also bring the infants down to 1.
        for (int id : new int[]{R.id.adultPlus, R.id.infantsPlus, R.id.infantsPlus, R.id.adultMinus}) passengers.getView().findViewById(id).performClick();
        passengers.getView().findViewById(R.id.alert_positiveButton).performClick();
        assertEquals("1 Adult, 1 Infant", TestApp.text(flights, R.id.travellers));

        click(flights, R.id.serachFlight);
        started(OnwardFlightActivity.class, 5000);
        // Argument 11 of the searchFlight call is expected to carry the infant count, 1 here.
        assertEquals("1", backend.lastCall("searchFlight").s(11));
    }

    /**
     * Opens the airport search from the given layout, types the code, picks the first row and
     * feeds the search screen's result back to the flights screen.
     */
    private void pickAirport(FlightsActivity flights, int layout, String code) {
        click(flights, layout);
        Intent request = started(AirportSearchActivity.class, 1000);
        AirportSearchActivity search = TestApp.open(request);
        type(search, R.id.searchAirport, code);
        ListView list = search.findViewById(R.id.logListView);
        assertTrue(TestApp.screen(search), list.getAdapter().getCount() > 0);
        // The first row is taken as the match for the typed code; the row view comes from the
        // adapter, since the list has not been laid out.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(search.isFinishing());
        // Robolectric does not deliver activity results between screens by itself, so the result
        // code and intent are passed back by hand.
        shadowOf(flights).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Flight rule: a preferred airline that flies no route today gets the server's message and no onward screen. */
    @Test
    public void flightSearchWithoutFlightsShowsServerMessage() {
        // A route and airline are chosen for which the backend returns no flights.
        FlightsActivity flights = TestApp.open(FlightsActivity.class);
        assertTrue(TestApp.settleUntil(() -> flights.findViewById(R.id.searchLayout).getVisibility() == View.VISIBLE, 4000));
        assertEquals(View.GONE, flights.findViewById(R.id.loadingLayout).getVisibility());
        pickAirport(flights, R.id.fromLayout, "BLR");
        pickAirport(flights, R.id.destinationLayout, "GOI");
        click(flights, R.id.airlineLayout);
        // The airline picker is a list dialog; row 5 is picked, which the message below expects as
        // airline code G8.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null) {
            dialog.getListView().performItemClick(null, 5, 0); // GoAir
        } else {
            androidx.appcompat.app.AlertDialog compat = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            compat.getListView().performItemClick(null, 5, 0);
        }
        click(flights, R.id.serachFlight);
        // The server's text for an empty result names the route and the airline code.
        boolean refused = shows(flights, "No flights found for BLR to GOI on G8.", 4000);
        assertTrue(TestApp.screen(flights), refused);
        // No onward screen may start when the search finds nothing.
        assertEquals(null, TestApp.nextStarted(200));
    }

    /** Refunds by order ID and by date (today's refund); an unknown order gets the server's message, an empty one a prompt. */
    @Test
    public void irctcRefundsByOrderAndDate() {
        // The order ID is set on a TextView directly, without going through a picker.
        IRCTCRefundByOrderIDActivity byOrder = TestApp.open(IRCTCRefundByOrderIDActivity.class);
        ((TextView) byOrder.findViewById(R.id.orderID)).setText("100004498761");
        click(byOrder, R.id.searchButton);
        ListView list = byOrder.findViewById(R.id.logListView);
        // The adapter is set only when results arrive, so the wait checks for null before it
        // counts rows.
        assertTrue(TestApp.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 4000));
        String row = dump(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("100004498761") && row.contains("2420.00") && row.contains("Train Cancelled"));

        ((TextView) byOrder.findViewById(R.id.orderID)).setText("100000000000");
        // An order ID the backend does not know gets the server's message, not an empty list.
        click(byOrder, R.id.searchButton);
        assertTrue(shows(byOrder, "No refund found for order ID 100000000000.", 4000));
        ((TextView) byOrder.findViewById(R.id.orderID)).setText("");
        // An empty order ID is refused on the phone with a prompt.
        click(byOrder, R.id.searchButton);
        assertTrue(shows(byOrder, "Please enter Order ID", 1000));

        // The by-date screen starts on today's date, so search is clicked without choosing one.
        IrctcRefundByDateActivity byDate = TestApp.open(IrctcRefundByDateActivity.class);
        TestApp.settle(200);
        click(byDate, R.id.searchButton);
        ListView dated = byDate.findViewById(R.id.logListView);
        assertTrue(TestApp.settleUntil(() -> dated.getAdapter() != null && dated.getAdapter().getCount() == 1, 4000));
        String today = dump(dated.getAdapter().getView(0, null, dated));
        // Today's refund row is expected to show its order ID, refund amount and a third amount of
        // 5000.00 from the backend.
        assertTrue(today, today.contains("100004512345") && today.contains("1850.00") && today.contains("5000.00"));
    }

    /** The holidays screen opens with its layout. */
    @Test
    public void holidaysScreenOpens() {
        // The test only checks that the layout inflated and the main layout is shown.
        HolidaysActivity holidays = TestApp.open(HolidaysActivity.class);
        assertNotNull(holidays.findViewById(R.id.linearLayout));
        assertTrue(holidays.findViewById(R.id.mainLayout).isShown());
    }
}
