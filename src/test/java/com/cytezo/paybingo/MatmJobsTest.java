/*
 * Robolectric tests that drive the micro-ATM and card-POS screens against an in-process Backend,
 * with user PR1001 signed in and holding 5000.00 in main before each test. Each test opens
 * activities through TestApp, fills fields and clicks. It then polls the Backend's call log with
 * await or until, and checks dialog-fragment text, started intents and user.main. The helpers
 * share the backend and user fields that signIn sets, and they wait by repeatedly calling
 * TestApp.settle. nextStarted consumes started intents as it searches, so intents for other
 * classes are dropped, and tests must expect screens in the order they open.
 */
package com.cytezo.paybingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import com.cytezo.paybingo.Retailer.Matm.ChooseMatmActivity;
import com.cytezo.paybingo.Retailer.Matm.MatmPendingTxnActivity;
import com.cytezo.paybingo.Retailer.Matm.iServeU.ChooseIServeUActivity;
import com.cytezo.paybingo.Retailer.Matm.iServeU.IServeUPendingTxnActivity;
import com.cytezo.paybingo.Retailer.Matm.iServeU.IServiceUMatmActivity;
import com.cytezo.paybingo.Retailer.Matm.iServeU.IServiceUPosActivity;
import com.cytezo.paybingo.Retailer.Rennetix.ChooseRennetixActivity;
import com.cytezo.paybingo.Retailer.Rennetix.MposKycActivity;
import com.cytezo.paybingo.Retailer.Rennetix.RennetixActivity;
import com.cytezo.paybingo.Retailer.Rennetix.RennetixWalletListActivity;
import com.cytezo.paybingo.Retailer.Rennetix.TransactionHistoryActivity;
import com.cytezo.paybingo.Retailer.Rennetix.VoidTransactionActivity;
import com.pos.possdk.MorefunServiceActivity;
import com.pos.possdk.POSTransactionDetailsActivity;
import com.pos.possdk.transaction_report.TransactionStatusPOSActivity;
import com.sdk.matmsdk.MatmViewModel;
import com.sdk.matmsdk.ui.MatmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.Backend;
import paymentapp.SmartPaymentApp;

/**
 * Micro-ATM and card POS: the iServeU mATM SDK and POS SDK with the terminal's payment
 * app stand-in, the Rennetix QPOS reader stand-in (withdrawal, balance enquiry, M-POS sale, wallet
 * and history), the pending lists, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MatmJobsTest {
    /**
     * Typed as the customer number in every form; the pending-list test also asserts it appears on
     * screen.
     */
    private static final String CUSTOMER_MOBILE = "9123456780";

    /**
     * Both fields are set again in signIn before each test; user is the PR1001 record whose main
     * balance the tests compare with BigDecimal.compareTo, so scale differences such as 6500
     * against 6500.00 do not matter.
     */
    private Backend backend;
    private Backend.User user;

    @Before
    public void signIn() {
        backend = TestApp.backend();
        user = backend.user("PR1001");
        // A known starting balance makes every later figure exact, for example a 1500 withdrawal
        // must leave 5000 + 1500 = 6500.00.
        user.main = Backend.money("5000.00");
        user.more.put("aepsForm", "approved"); // the seed's approved AEPS KYC, whatever other tests submitted
        TestApp.signedIn("PR1001");
        // Granting these up front keeps the screens from stopping at permission prompts;
        // mp63RowOpensTheIServeUChoiceOnceBluetoothIsAllowed denies the three Bluetooth ones again
        // to reach the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.READ_MEDIA_IMAGES);
        // The terminal's payment app is installed, with a launcher activity.
        ComponentName app = new ComponentName(SmartPaymentApp.PACKAGE, SmartPaymentApp.PACKAGE + ".MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // With the launcher filter registered, a MAIN/LAUNCHER intent query resolves to this
        // component rather than finding nothing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, launcher);
    }

    // ---------------------------------------------------------------- Rennetix QPOS

    @Test
    public void rennetixMicroAtmWithdrawalThenBalanceEnquiry() {
        RennetixActivity a = rennetix("MATM");
        // Spinner position 1 with amount 1500; the later check of 6500.00 shows the withdrawal is
        // credited to main.
        pay(a, 1, "1500");
        Backend.Call reply = await("RennetixResponseNew");
        assertTrue(reply.reply, reply.reply.contains("\"status\":\"SUCCESS\""));
        assertTrue(dialogText(a), dialogText(a).contains("SUCCESS"));
        assertTrue(dialogText(a), dialogText(a).contains("8500.00"));
        assertEquals(0, new BigDecimal("6500.00").compareTo(user.main));
        assertEquals("MATM", backend.lastTransaction().type);

        // A second reader screen is used because the first now shows its result dialog, which
        // dialogText would also read.
        RennetixActivity b = rennetix("MATM");
        pay(b, 2, "");
        // await would return at once here, since the first RennetixResponseNew already has a
        // reply, so this waits until exactly two calls are logged and the newest has its reply.
        until(() -> backend.calls("RennetixResponseNew").size() == 2 && backend.lastCall("RennetixResponseNew").reply != null, 8000);
        TestApp.settle(300);
        assertTrue(dialogText(b), dialogText(b).contains("BALANCE ENQUIRY"));
        assertTrue(dialogText(b), dialogText(b).contains("8500.00"));
        // Main stays at 6500.00 because a balance enquiry moves no money.
        assertEquals(0, new BigDecimal("6500.00").compareTo(user.main));
    }

    @Test
    public void rennetixSaleIsHeldInTheWalletAndListedInHistory() {
        RennetixActivity a = rennetix("MPOS");
        pay(a, 1, "700");
        Backend.Call reply = await("RennetixResponseNew");
        assertTrue(reply.reply, reply.reply.contains("\"status\":\"SUCCESS\""));
        // For MPOS the sale amount of 700 is not added, so main keeps its 5000.00 start.
        assertEquals("the sale is held, not credited", 0, new BigDecimal("5000.00").compareTo(user.main));

        RennetixWalletListActivity wallet = TestApp.open(RennetixWalletListActivity.class);
        // Locale.US keeps the digits and separators fixed whatever the JVM's default locale is.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        ((TextView) wallet.findViewById(R.id.startDate)).setText(today);
        // Both the visible text and the activity's startDateString field are set to today, so
        // whichever one the search reads holds today.
        setField(wallet, "startDateString", today);
        wallet.findViewById(R.id.searchButton).performClick();
        await("getRennetixVoidTxn");
        TestApp.settle(500);
        ListView list = wallet.findViewById(R.id.logListView);
        // At least one row is required, not exactly one, so sales left in the shared backend by
        // other tests do not break the check.
        assertTrue(TestApp.screen(wallet), list.getAdapter().getCount() >= 1);

        // The history screen is given the mobile number and the PIN stored under rennetixPin in
        // the user's record.
        Intent history = new Intent(RuntimeEnvironment.getApplication(), TransactionHistoryActivity.class)
                .putExtra("UserMob", user.mobile).putExtra("Pin", user.more.get("rennetixPin"));
        TransactionHistoryActivity h = TestApp.open(history);
        TestApp.settle(800);
        ListView rows = h.findViewById(R.id.logListView);
        assertTrue(TestApp.screen(h), rows.getAdapter().getCount() >= 1);
        assertTrue(TestApp.screen(h), TestApp.screen(h).contains("700.00"));
    }

    @Test
    public void rennetixDeclinesBeyondTheCardBalanceAndWrongTpin() {
        RennetixActivity a = rennetix("MATM");
        // 20000 is beyond what the reader allows, so the reply is FAILED and main stays at
        // 5000.00.
        pay(a, 1, "20000");
        Backend.Call reply = await("RennetixResponseNew");
        assertTrue(reply.reply, reply.reply.contains("\"status\":\"FAILED\""));
        assertTrue(dialogText(a), dialogText(a).contains("Insufficient funds"));
        assertEquals(0, new BigDecimal("5000.00").compareTo(user.main));

        // The amount is left empty here, so the screen's own check shows Please enter Amount.
        RennetixActivity empty = rennetix("MATM");
        ((Spinner) empty.findViewById(R.id.transType)).setSelection(1);
        ((EditText) empty.findViewById(R.id.custMob)).setText(CUSTOMER_MOBILE);
        empty.findViewById(R.id.transfer).performClick();
        TestApp.settle(200);
        assertTrue(TestApp.screen(empty), TestApp.screen(empty).contains("Please enter Amount"));

        // The locally stored TPin is changed to 9999; the call count is taken first so the wait
        // below matches a new GetRennetixCredentials call and not an earlier reply.
        new com.cytezo.paybingo.Util.AppManager(RuntimeEnvironment.getApplication()).setTPin("9999");
        int before = backend.calls("GetRennetixCredentials").size();
        RennetixActivity wrong = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), RennetixActivity.class).putExtra("TYPE", "MATM"));
        until(() -> backend.calls("GetRennetixCredentials").size() > before && backend.lastCall("GetRennetixCredentials").reply != null, 5000);
        TestApp.settle(300);
        // The server replies with the bare string Invalid TPin, and the screen shows it in its
        // dialog.
        assertEquals("Invalid TPin", backend.lastCall("GetRennetixCredentials").reply);
        assertTrue(dialogText(wrong), dialogText(wrong).contains("Invalid TPin"));
    }

    @Test
    public void rennetixEntryConfirmsTheServiceThenOpensTheReaderOrTheMposKyc() {
        // Removing the matmKyc entry and the mposKyc records makes the entry screen start with no
        // confirmation and no M-POS KYC on file.
        user.more.remove("matmKyc");
        backend.clearRecords("mposKyc:PR1001");
        ChooseRennetixActivity c = TestApp.open(ChooseRennetixActivity.class);
        c.findViewById(R.id.mircoAtm_layout).performClick();
        await("CheckForAeps3");
        assertTrue(dialogText(c), dialogText(c).contains("Kindly confirm"));
        // The positive button records the confirmation; MatmKycUpdateStatus answers "1".
        dialogView(c).findViewById(R.id.alert_positiveButton).performClick();
        assertEquals("1", await("MatmKycUpdateStatus").reply);
        assertTrue(dialogText(c), dialogText(c).contains("Confirmation Done"));
        // The old dialogs are closed so they cannot satisfy later dialog lookups on this activity.
        dismissDialogs(c);

        // Once the confirmation is recorded, the same row opens the reader directly, with TYPE set
        // to MATM.
        c.findViewById(R.id.mircoAtm_layout).performClick();
        Intent reader = nextStarted(RennetixActivity.class);
        assertEquals("MATM", reader.getStringExtra("TYPE"));

        c.findViewById(R.id.qPos_layout).performClick();
        assertNotNull(nextStarted(MposKycActivity.class));
        // NODATA follows from the mposKyc records cleared at the start of this test.
        assertEquals("NODATA", backend.lastCall("getMposKycDetailsNew").reply);
    }

    // ---------------------------------------------------------------- Morpho

    @Test
    public void morphoRowAsksForTheMatmKycWithItsDevice() {
        // With no matmKyc record, the screen shows its warning and the submit button leads to the
        // KYC form.
        backend.clearRecords("matmKyc:PR1001");
        com.cytezo.paybingo.Retailer.Matm.MatmActivity m = TestApp.open(com.cytezo.paybingo.Retailer.Matm.MatmActivity.class);
        await("MatmKycDetailsGet");
        assertEquals(View.VISIBLE, m.findViewById(R.id.warningLayout).getVisibility());
        m.findViewById(R.id.submitDevice).performClick();
        assertNotNull(nextStarted(com.cytezo.paybingo.Retailer.Matm.MatmKycActivity.class));
    }

    // ---------------------------------------------------------------- iServeU mATM

    @Test
    public void mp63RowOpensTheIServeUChoiceOnceBluetoothIsAllowed() {
        // Denying these makes the mp63 row request permissions instead of opening the next screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE);
        ChooseMatmActivity c = TestApp.open(ChooseMatmActivity.class);
        c.findViewById(R.id.mp63_layout).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(c).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        // The shadow only records the request, so the test delivers the grant result to the
        // activity itself.
        c.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertNotNull(nextStarted(ChooseIServeUActivity.class));
    }

    @Test
    public void iServeUMicroAtmWithdrawalThroughTheSdk() {
        IServiceUMatmActivity a = TestApp.open(IServiceUMatmActivity.class);
        await("iServeUCredentials");
        TestApp.settle(200);
        ((EditText) a.findViewById(R.id.mobileNumber)).setText(CUSTOMER_MOBILE);
        ((EditText) a.findViewById(R.id.amount)).setText("2000");
        a.findViewById(R.id.transfer).performClick();
        Intent sdk = nextStarted(MatmActivity.class);
        // The SDK receives its request as a JSON string in the data extra, with the amount as the
        // quoted string "2000".
        assertTrue(sdk.getStringExtra("data").contains("\"transactionAmount\":\"2000\""));

        MatmActivity m = TestApp.open(sdk);
        TestApp.settle(300);
        // No location fix in the test JVM: the SDK goes on without one, as its skipLocation allows.
        viewModel(m).getSkipLocation().setValue(true);
        // Waits up to 8000 ms for the SDK to start the payment app for a result.
        ShadowActivity.IntentForResult launch = TestApp.nextStartedForResult(m, 8000);
        assertNotNull("the SDK did not start the payment app", launch);
        assertEquals(SmartPaymentApp.PACKAGE, launch.intent.getComponent().getPackageName());
        // The answer built from the launch intent is fed back as the result, and the SDK then
        // finishes.
        shadowOf(m).receiveResult(launch.intent, Activity.RESULT_OK, SmartPaymentApp.answer(launch.intent));
        TestApp.settle(300);
        assertTrue(m.isFinishing());

        Backend.Call response = await("IserveUMatmResponse");
        // The server acknowledges the SDK's result with "1".
        assertEquals("1", response.reply);
        TestApp.settle(800);
        assertTrue(dialogText(a), dialogText(a).contains("SUCCESS"));
        // The radio is left as the screen opens: the receipt names the withdrawal.
        assertEquals("Cash Withdrawal", ((TextView) dialogView(a).findViewById(R.id.txnType)).getText().toString());
        // The 2000 withdrawal is credited: 5000 + 2000 = 7000.00.
        assertEquals(0, new BigDecimal("7000.00").compareTo(user.main));
    }

    @Test
    public void iServeURequestWithoutResultIsPendingAndWrongTpinIsRefused() {
        IServiceUMatmActivity a = TestApp.open(IServiceUMatmActivity.class);
        await("iServeUCredentials");
        ((EditText) a.findViewById(R.id.mobileNumber)).setText(CUSTOMER_MOBILE);
        ((EditText) a.findViewById(R.id.amount)).setText("1200");
        a.findViewById(R.id.transfer).performClick();
        // The SDK is started but never given a result, so the 1200 request stays pending.
        assertNotNull(nextStarted(MatmActivity.class));

        // TxnType "1" selects the pending list the test expects to show the 1200 request.
        IServeUPendingTxnActivity p = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), IServeUPendingTxnActivity.class).putExtra("TxnType", "1"));
        await("getPendingiServeUTxn");
        TestApp.settle(500);
        assertTrue(TestApp.screen(p), TestApp.screen(p).contains("1200"));
        assertTrue(TestApp.screen(p), TestApp.screen(p).contains(CUSTOMER_MOBILE));
        // The combined pending list, fed by getMatmNullResponse, must show the same request.
        MatmPendingTxnActivity all = TestApp.open(MatmPendingTxnActivity.class);
        await("getMatmNullResponse");
        assertTrue(TestApp.screen(all), TestApp.screen(all).contains("1200"));
        assertTrue(TestApp.screen(all), TestApp.screen(all).contains(CUSTOMER_MOBILE));

        // With the stored TPin changed, the credentials call is refused and the screen shows
        // Invalid TPin.
        new com.cytezo.paybingo.Util.AppManager(RuntimeEnvironment.getApplication()).setTPin("9999");
        IServiceUMatmActivity b = TestApp.open(IServiceUMatmActivity.class);
        await("iServeUCredentials");
        TestApp.settle(300);
        assertTrue(dialogText(b), dialogText(b).contains("Invalid TPin"));
    }

    @Test
    public void iServeUEntryOpensTheRegisteredTerminal() {
        // With matmKyc at deducted, the rows go straight to the terminal screens.
        user.more.put("matmKyc", "deducted");
        ChooseIServeUActivity c = TestApp.open(ChooseIServeUActivity.class);
        c.findViewById(R.id.mircoAtm_layout).performClick();
        assertNotNull(nextStarted(IServiceUMatmActivity.class));
        // The third argument of the device lookup is the source name iServeU.
        assertEquals("iServeU", backend.lastCall("getIServeUDeviceWithSource").args.get(2));
        c.findViewById(R.id.qPos_layout).performClick();
        assertNotNull(nextStarted(IServiceUPosActivity.class));
    }

    // ---------------------------------------------------------------- iServeU POS

    @Test
    public void iServeUPosSaleThroughTheSdk() {
        IServiceUPosActivity a = TestApp.open(IServiceUPosActivity.class);
        await("iServeUCredentials");
        TestApp.settle(200);
        ((EditText) a.findViewById(R.id.mobileNumber)).setText(CUSTOMER_MOBILE);
        ((EditText) a.findViewById(R.id.amount)).setText("900");
        a.findViewById(R.id.transfer).performClick();
        Intent sdk = nextStarted(MorefunServiceActivity.class);
        // Opening the service activity starts the sale details screen, which nextStarted then
        // picks up.
        TestApp.open(sdk);
        Intent sale = nextStarted(POSTransactionDetailsActivity.class);
        POSTransactionDetailsActivity s = TestApp.open(sale);
        ((EditText) s.findViewById(com.pos.possdk.R.id.mob_no)).setText(CUSTOMER_MOBILE);
        ((EditText) s.findViewById(com.pos.possdk.R.id.amount)).setText("900");
        s.findViewById(com.pos.possdk.R.id.btn1).performClick();
        // The for-result launch is read at once, without waiting, because the click starts it
        // synchronously.
        ShadowActivity.IntentForResult launch = shadowOf(s).getNextStartedActivityForResult();
        assertNotNull(launch);
        assertTrue(launch.intent.getStringExtra("dataToService").contains("\"transactionType\":\"POS\""));
        shadowOf(s).receiveResult(launch.intent, Activity.RESULT_OK, SmartPaymentApp.answer(launch.intent));
        Intent receipt = nextStarted(TransactionStatusPOSActivity.class);
        assertEquals("success", receipt.getStringExtra("flag"));
        // The receipt extra carries the amount with two decimals, so the typed 900 becomes 900.00.
        assertEquals("900.00", receipt.getStringExtra("TRANSACTION_AMOUNT"));
        TransactionStatusPOSActivity r = TestApp.open(receipt);
        assertTrue(TestApp.screen(r), TestApp.screen(r).contains("900.00"));
    }

    // ---------------------------------------------------------------- helpers

    private RennetixActivity rennetix(String type) {
        // The count is taken before opening, so the wait matches this screen's own credentials
        // call.
        int before = backend.calls("GetRennetixCredentials").size();
        RennetixActivity a = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), RennetixActivity.class).putExtra("TYPE", type));
        until(() -> backend.calls("GetRennetixCredentials").size() > before && backend.lastCall("GetRennetixCredentials").reply != null, 5000);
        TestApp.settle(300);
        // A visible transfer button means the credentials were accepted; on failure the message is
        // the screen dump.
        assertEquals(TestApp.screen(a), View.VISIBLE, a.findViewById(R.id.transfer).getVisibility());
        return a;
    }

    /**
     * Sets the spinner position, the customer mobile and the amount, then clicks transfer. The
     * tests use position 1 for withdrawal or sale and 2 for balance enquiry, and an empty amount
     * is passed through unchanged.
     */
    private void pay(RennetixActivity a, int txnType, String amount) {
        ((Spinner) a.findViewById(R.id.transType)).setSelection(txnType);
        ((EditText) a.findViewById(R.id.custMob)).setText(CUSTOMER_MOBILE);
        ((EditText) a.findViewById(R.id.amount)).setText(amount);
        a.findViewById(R.id.transfer).performClick();
    }

    /**
     * Returns as soon as the newest logged call of op has a reply, so when an earlier call already
     * has one it returns at once. On timeout a call without a reply is returned with reply null,
     * and only a missing call fails here.
     */
    private Backend.Call await(String op) {
        int before = backend.calls(op).size();
        until(() -> backend.lastCall(op) != null && backend.lastCall(op).reply != null, 8000);
        TestApp.settle(400);
        Backend.Call c = backend.lastCall(op);
        assertNotNull(op + " was not called", c);
        return c;
    }

    /**
     * Each TestApp.nextStarted(500) takes one intent, and intents for other classes or with no
     * component are discarded. The search gives up with an AssertionError after 8000 ms.
     */
    private static Intent nextStarted(Class<?> type) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            Intent i = TestApp.nextStarted(500);
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /**
     * Checks the condition before every settle and returns false on timeout rather than failing,
     * so callers that need the condition assert it afterwards.
     */
    private static boolean until(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            TestApp.settle(100);
        }
        return true;
    }

    /** All texts of the dialog fragments the activity shows. */
    private static String dialogText(Activity a) {
        StringBuilder sb = new StringBuilder();
        // Waits up to 5000 ms for a dialog with a view; on timeout the text is empty, and the
        // caller's assertion shows that as its message.
        until(() -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
                if (f instanceof DialogFragment && f.getView() != null) return true;
            return false;
        }, 5000);
        List<Fragment> fs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        // Text is gathered from every dialog still showing, so earlier dialogs add to it;
        // dismissDialogs clears them.
        for (Fragment f : fs) if (f instanceof DialogFragment && f.getView() != null) texts(f.getView(), sb);
        return sb.toString();
    }

    /**
     * Returns the first dialog with a view in fragment-manager order and does not wait, so callers
     * use it after dialogText has waited.
     */
    private static View dialogView(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && f.getView() != null) return f.getView();
        throw new AssertionError("no dialog on " + a);
    }

    private static void dismissDialogs(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment) ((DialogFragment) f).dismissAllowingStateLoss();
        TestApp.settle(100);
    }

    private static void texts(View v, StringBuilder sb) {
        // Depth-first, one line per TextView; EditText and Button extend TextView, so typed input
        // and button labels are included.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The SDK's view model, as Koin keeps it in the activity's view model store. */
    private static MatmViewModel viewModel(MatmActivity m) {
        ViewModelStore store = m.getViewModelStore();
        // The map field is chosen by its type rather than its name, and the first MatmViewModel
        // among its values is returned.
        for (java.lang.reflect.Field f : ViewModelStore.class.getDeclaredFields()) {
            if (!java.util.Map.class.isAssignableFrom(f.getType())) continue;
            f.setAccessible(true);
            try {
                for (Object vm : ((java.util.Map<?, ?>) f.get(store)).values()) if (vm instanceof MatmViewModel) return (MatmViewModel) vm;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no MatmViewModel in " + m);
    }

    private static void setField(Object target, String name, Object value) {
        try {
            // getDeclaredField looks only at the runtime class, not its superclasses, and any
            // reflection failure becomes an AssertionError.
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** An M-POS sale is listed for void; tapping it and confirming voids it at the reader and reports the void to the server. */
    @Test
    public void rennetixSaleIsListedForVoidAndVoided() {
        RennetixActivity a = rennetix("MPOS");
        pay(a, 1, "450");
        Backend.Call reply = await("RennetixResponseNew");
        assertTrue(reply.reply, reply.reply.contains("\"status\":\"SUCCESS\""));

        // The void count is taken first so the wait below can tell a new RennetixVoidTxn call from
        // earlier ones.
        int voids = backend.calls("RennetixVoidTxn").size();
        Intent list = new Intent(RuntimeEnvironment.getApplication(), VoidTransactionActivity.class)
                .putExtra("UserMob", user.mobile).putExtra("Pin", user.more.get("rennetixPin"));
        VoidTransactionActivity v = TestApp.open(list);
        TestApp.settle(800);
        ListView rows = v.findViewById(R.id.logListView);
        assertTrue(TestApp.screen(v), rows.getAdapter().getCount() >= 1);
        int last = rows.getAdapter().getCount() - 1;
        assertTrue(TestApp.screen(v), TestApp.screen(v).contains("450.00"));
        // getView builds the last row's view so performItemClick can pass it to the list's click
        // listener.
        rows.performItemClick(rows.getAdapter().getView(last, null, rows), last, 0);
        assertTrue(dialogText(v), dialogText(v).contains("Are you sure you want to void this transaction?"));
        dialogView(v).findViewById(R.id.alert_positiveButton).performClick();
        until(() -> backend.calls("RennetixVoidTxn").size() > voids && backend.lastCall("RennetixVoidTxn").reply != null, 8000);
        assertTrue(backend.calls("RennetixVoidTxn").size() > voids);
        // The void reply is expected to start with 100; the reply text is also the assertion
        // message.
        assertTrue(backend.lastCall("RennetixVoidTxn").reply, backend.lastCall("RennetixVoidTxn").reply.startsWith("100"));
    }
}
