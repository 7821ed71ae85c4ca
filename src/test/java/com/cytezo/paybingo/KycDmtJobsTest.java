/*
 * Drives the retailer's money-transfer and KYC screens under Robolectric, one user journey per
 * test, and checks each journey against the backend that TestApp supplies. A test opens a screen
 * and fills its fields with the static helpers. It then takes each intent the screen starts
 * through started() or TestApp.nextStarted(), usually opens it as the next screen, and feeds any
 * activity results back with shadowOf(...).receiveResult. Before every test, signIn gives retailer
 * PR1001 a balance of 5000.00, so each worked balance in the tests starts from that figure unless
 * a test resets it. The remitter numbers made by newMobile share one static counter across all
 * tests in the JVM, so each call gets a different number.
 */
package com.cytezo.paybingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cytezo.paybingo.Retailer.CytezoMoney.DMTBankListActivity;
import com.cytezo.paybingo.Retailer.DmrWithKycActivity;
import com.cytezo.paybingo.Retailer.DmtFinalStatusActivity;
import com.cytezo.paybingo.Retailer.IndoNepal.ChooseIndoNepalActivity;
import com.cytezo.paybingo.Retailer.IndoNepal.IndoNepalActivity;
import com.cytezo.paybingo.Retailer.IndoNepal.IndoNepalEKycActivity;
import com.cytezo.paybingo.Retailer.IndoNepal.IndoNepalKyc;
import com.cytezo.paybingo.Retailer.IndoNepal.IndoNepalUploadDoc;
import com.cytezo.paybingo.Retailer.IndoNepal.IndoServicesChargesActivity;
import com.cytezo.paybingo.Retailer.IndoNepal.New.INAddRemitterActivity;
import com.cytezo.paybingo.Retailer.IndoNepal.New.INBeneficiaryListActivity;
import com.cytezo.paybingo.Retailer.IndoNepal.New.INCheckRemitterActivity;
import com.cytezo.paybingo.Retailer.IndoNepal.New.INConfirmTxnActivity;
import com.cytezo.paybingo.Retailer.NsdlKyc.NsdlAddNewBeneficiaryActivity;
import com.cytezo.paybingo.Retailer.NsdlKyc.NsdlBeneficiaryListActivity;
import com.cytezo.paybingo.Retailer.NsdlKyc.NsdlCheckRemitterNoActivity;
import com.cytezo.paybingo.Retailer.NsdlKyc.NsdlConfirmMoneyTransferActivity;
import com.cytezo.paybingo.Retailer.NsdlKyc.NsdlMoneyTransferActivity;
import com.cytezo.paybingo.Retailer.NsdlKyc.NsdlKycTxnActivity;
import com.cytezo.paybingo.Retailer.NsdlKyc.TxnUI.Fragment.NsdlKycAccountFragment;
import com.cytezo.paybingo.Retailer.OxyMoney.Online.OxyCheckRemitterNoOnlineActivity;
import com.cytezo.paybingo.Retailer.OxyMoney.OxyAddNewBeneficiaryV2Activity;
import com.cytezo.paybingo.Retailer.OxyMoney.OxyBeneficiaryListActivity;
import com.cytezo.paybingo.Retailer.OxyMoney.OxyCheckRemitterNoActivity;
import com.cytezo.paybingo.Retailer.OxyMoney.OxyUploadDocActivity;
import com.cytezo.paybingo.Retailer.OxyMoney.OxyConfirmMoneyTransferActivity;
import com.cytezo.paybingo.Retailer.OxyMoney.OxyMoneyTransferActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.ixrotia.bcfullkyclib.utils.AppUtils;
import com.ixrotia.bcfullkyclib.utils.Constant;
import com.ixrotia.bcfullkyclib.view.BcBiometricAuthActivity;
import com.ixrotia.bcfullkyclib.view.BcEkycDeclarationActivity;
import com.ixrotia.bcfullkyclib.view.BcEnterAadharActivity;
import com.ixrotia.bcfullkyclib.view.BcOtpActivity;
import com.ixrotia.bcfullkyclib.view.BcSplashActivity;
import com.ixrotia.bcfullkyclib.view.PersonalDetailsActivity;

import app.model.FetchPasskeyRequest;
import app.model.FetchWebKycRequest;
import app.model.GenerateOtpRequest;
import app.model.GenerateOtpResponse;
import app.model.WebKycReqParams;
import app.network.ApiService2;
import app.network.RetrofitProvider;
import kyc.ui.SelectDeviceDialogFragment;
import backend.KycServer;
import rdservice.RdService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;

/** Money transfer with KYC: the KYC hub, NSDL-KYC with its KYC SDK, Oxy, Indo-Nepal. */
@RunWith(RobolectricTestRunner.class)
public class KycDmtJobsTest {
    /**
     * Backend handle from TestApp, replaced before every test. Tests read its recorded calls and
     * replies, stored records, last OTPs, uploads, last transaction and balances.
     */
    private backend.Backend backend;
    /**
     * Session of the signed-in retailer. Tests change its TPin to make lookups fail and read its
     * cached static data.
     */
    private AppManager appManager;
    /**
     * Counter behind newMobile. It is static, so it keeps counting across every test in the run
     * and is never reset by signIn.
     */
    private static int nextMobile = 0;

    /**
     * Runs before each test. The balance is set before signing in, so whatever the screens read at
     * sign-in already reflects the 5000.00 start that the balance assertions depend on.
     */
    @Before
    public void signIn() {
        backend = TestApp.backend();
        backend.setBalance("PR1001", "5000.00");
        appManager = TestApp.signedIn("PR1001");
    }

    /** A fresh remitter number for each use (the stand-in keeps remitters for the whole run). */
    static String newMobile() {
        // The number is built by taking nanoTime modulo 10,000,000, multiplying by ten and adding
        // the counter's last digit. The result fits eight digits and is zero-padded. Example: a
        // remainder of 1234567 and a counter of 3 give 12345673, so the number is "9312345673".
        // The counter digit separates two calls made within the same clock value.
        return "93" + String.format("%08d", (int) (System.nanoTime() % 10000000L) * 10 + (nextMobile++ % 10));
    }

    /**
     * Sets the text directly, without key events. Screens that react to typing, such as the
     * remitter lookups that start as soon as a number is entered, see it through their text
     * listeners.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // performClick returns false when the view has no click listener. The assertion fails
        // there, and the current screen's text becomes the failure message.
        assertTrue(TestApp.screen(a), a.findViewById(id).performClick());
    }

    /**
     * Fills the four single-digit TPin boxes in order, one character each. The pin must have at
     * least four characters, or substring throws.
     */
    static void tpin(Activity a, String pin) {
        int[] ids = {R.id.tPin1, R.id.tPin2, R.id.tPin3, R.id.tPin4};
        for (int i = 0; i < 4; i++) type(a, ids[i], pin.substring(i, i + 1));
    }

    /**
     * Takes the next started intent, waiting up to ms, and checks that it targets the expected
     * activity by full class name. The intent must be explicit, because an implicit one has no
     * component and getComponent() returns null here.
     */
    static Intent started(Class<?> type, long ms) {
        Intent next = TestApp.nextStarted(ms);
        assertNotNull("nothing started, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks the positive button of the dialog fragment on screen. */
    static void dialogOk(Activity a) {
        // Looks only through the support fragment manager. A platform AlertDialog, such as the
        // SDK's expiry dialog, is not found here and is handled through ShadowAlertDialog instead.
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
            // The first dialog fragment whose view has the positive button wins. Clicking it and
            // returning at once stops a second dialog from being clicked in the same call.
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.alert_positiveButton) != null) {
                f.getView().findViewById(R.id.alert_positiveButton).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog: " + TestApp.screen(a));
    }

    /**
     * Handles the bank picker round trip. The bank field must start DMTBankListActivity, and the
     * helper then answers that request with the same BankCode and BankName extras the picker
     * returns. The settle afterwards lets the add screen apply the chosen bank before the caller
     * types further fields.
     */
    static void pickBank(Activity add, int bankView, String code, String name) {
        click(add, bankView);
        Intent request = started(DMTBankListActivity.class, 1000);
        // The result is delivered for the exact intent that was started, so the shadow can match
        // it to the pending request code.
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("BankCode", code).putExtra("BankName", name));
        TestApp.settle(1200);
    }

    static void clickRow(Activity a, int listId, int row) {
        // Fails with a screen dump unless the adapter has more than row items. Row 0 therefore
        // needs at least one entry, which the tests provide by adding a beneficiary first or by
        // using a remitter that already has one.
        ListView list = a.findViewById(listId);
        assertTrue(TestApp.screen(a), list.getAdapter().getCount() > row);
        // Builds a fresh row view from the adapter and uses the position as the item id. That is
        // enough for listeners that read the position or the adapter item.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    static void waitFor(Activity a, String text, long ms) {
        // Polls on wall-clock time, settling 150 ms between checks, until the text shows or the
        // deadline passes. The assertion after the loop repeats the check, so a timeout fails with
        // the expected text and the whole screen in the message.
        long end = System.currentTimeMillis() + ms;
        while (!TestApp.screen(a).contains(text) && System.currentTimeMillis() < end) TestApp.settle(150);
        assertTrue("expected \"" + text + "\" on\n" + TestApp.screen(a), TestApp.screen(a).contains(text));
    }

    // ------------------------------------------------------------------ KYC hub

    @Test
    public void kycHubOffersNsdlToAWhitelistedRetailerAndOpensItsScreens() {
        // The hub asks the backend whether the retailer is whitelisted, and the settle gives that
        // reply time to arrive before the layouts are checked.
        DmrWithKycActivity hub = TestApp.open(DmrWithKycActivity.class);
        TestApp.settle(1500);
        // With the reply "1", the online layout must be shown and the offline one hidden. The two
        // assertions below depend on that reply.
        assertEquals("1", backend.lastCall("nsdlkyc_isWhiteListed").reply);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.onlineNsdlDmrLayout).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.offlineDmrLayout).getVisibility());
        // The hub stays open after the first launch, so the second click on the same screen must
        // start the other online lookup.
        click(hub, R.id.onlineNsdlDmrLayout);
        started(NsdlCheckRemitterNoActivity.class, 500);
        click(hub, R.id.onlineDmrLayout);
        started(OxyCheckRemitterNoOnlineActivity.class, 500);
    }

    // ------------------------------------------------------------------ NSDL-KYC money transfer

    @Test
    public void nsdlKycRemitterAddsBeneficiaryAndSendsMoney() {
        // This number is expected to be a remitter the backend already knows, with completed KYC.
        // Typing it alone leads straight to the beneficiary list, carrying the remitter's name.
        String mobile = "9812300001";
        NsdlCheckRemitterNoActivity check = TestApp.open(NsdlCheckRemitterNoActivity.class);
        type(check, R.id.remitter_mobile_no, mobile);
        Intent toList = started(NsdlBeneficiaryListActivity.class, 4000);
        assertEquals("Asha Verma", toList.getStringExtra("RemitterName"));
        NsdlBeneficiaryListActivity list = TestApp.open(toList);
        TestApp.settle(1200);

        shadowOf(list).clickMenuItem(R.id.nav_add_beneficary);
        NsdlAddNewBeneficiaryActivity add = TestApp.open(started(NsdlAddNewBeneficiaryActivity.class, 500));
        TestApp.settle(1500);
        // Example: "5010" plus "300001", the number from its fifth digit on, gives account
        // "5010300001".
        String account = "5010" + mobile.substring(4);
        type(add, R.id.benef_name, "Mohan Lal");
        pickBank(add, R.id.benef_bank, "2", "HDFC Bank");
        type(add, R.id.benef_account, account);
        type(add, R.id.benef_ifsc, "HDFC0001234");
        click(add, R.id.addWithout_button);
        waitFor(add, "Mohan Lal added as new Beneficiary.", 4000);
        // Row 0 is expected to be the beneficiary just added, which the assertion on the Account
        // extra below confirms.
        TestApp.settle(1500); // the list refreshes on the broadcast

        clickRow(list, R.id.beneficary_list_view, 0);
        Intent toAmount = started(NsdlMoneyTransferActivity.class, 1000);
        assertEquals(account, toAmount.getStringExtra("Account"));
        NsdlMoneyTransferActivity amount = TestApp.open(toAmount);
        type(amount, R.id.trans_amount, "1000");
        click(amount, R.id.trans_button);
        Intent toConfirm = started(NsdlConfirmMoneyTransferActivity.class, 4000);
        // The confirmation screen is started only after the backend quotes the charge. For an
        // amount of 1000 the Charges extra reads "10.00".
        assertEquals("10.00", toConfirm.getStringExtra("Charges"));

        NsdlConfirmMoneyTransferActivity confirm = TestApp.open(toConfirm);
        tpin(confirm, "1234");
        click(confirm, R.id.submit__btn);
        Intent toStatus = started(DmtFinalStatusActivity.class, 5000);
        // The status screen is told which flow produced the result, and its JSON extra must carry
        // the backend transaction's operator reference.
        assertEquals("NSDLKYC", toStatus.getStringExtra("TYPE"));
        backend.Backend.Txn t = backend.lastTransaction();
        assertEquals("NSDL KYC Money Transfer", t.type);
        assertEquals(account, t.number);
        assertTrue(toStatus.getStringExtra("JSON").contains(t.opRef));
        // 1000 + charge 10 - commission 4 + TDS 0.20
        assertEquals(new BigDecimal("3993.80"), backend.balance("PR1001"));
    }

    @Test
    public void newNsdlRemitterIsSentToTheKycSdkAndItsResultIsShown() {
        // An unknown number makes the lookup show the name form instead of opening the beneficiary
        // list.
        String mobile = newMobile();
        NsdlCheckRemitterNoActivity check = TestApp.open(NsdlCheckRemitterNoActivity.class);
        type(check, R.id.remitter_mobile_no, mobile);
        TestApp.settle(1500);
        assertEquals(View.VISIBLE, check.findViewById(R.id.remitterName_layout).getVisibility());

        // Submitting with an empty name must only show a prompt. The same button is pressed again
        // once a name is typed.
        click(check, R.id.submit_remitterName);
        waitFor(check, "Enter Remitters's name", 1000);
        type(check, R.id.remitter_name, "Kiran Devi");
        click(check, R.id.submit_remitterName);
        TestApp.settle(1500);
        // Registering the name makes the screen offer the KYC step.
        assertEquals(View.VISIBLE, check.findViewById(R.id.completeKyc_layout).getVisibility());

        click(check, R.id.submit_Kyc);
        // The KYC SDK starts at its splash screen. Its RefId extra must equal the RefID the
        // backend stored for this remitter, and that value links the SDK journey to the remitter.
        Intent sdk = started(BcSplashActivity.class, 500);
        Map<String, String> remitter = backend.records("nsdlRemitter").stream()
                .filter(r -> r.get("Mobile").equals(mobile)).findFirst().get();
        // The splash screen is never opened here. The test answers the request directly, as the
        // SDK would when it finishes.
        assertEquals(remitter.get("RefID"), sdk.getStringExtra("RefId"));

        // The SDK ends its journey with RESULT_OK and a status.
        shadowOf(check).receiveResult(sdk, Activity.RESULT_OK, new Intent().putExtra("status", "FAIL")
                .putExtra("reasondtl", "Aadhaar authentication failed").putExtra("mobileno", mobile));
        // A FAIL status shows the reason, and after the dialog is dismissed the screen stays open
        // so KYC can be retried.
        waitFor(check, "Aadhaar authentication failed", 1000);
        dialogOk(check);
        assertTrue(!check.isFinishing());
        shadowOf(check).receiveResult(sdk, Activity.RESULT_OK, new Intent().putExtra("status", "SUCCESS")
                .putExtra("reasondtl", "KYC completed").putExtra("mobileno", mobile));
        // A SUCCESS status shows its message, and dismissing that dialog finishes the screen.
        waitFor(check, "KYC completed", 1000);
        dialogOk(check);
        assertTrue(check.isFinishing());
    }

    @Test
    public void nsdlRejectsWrongTpinAndAmountsOverBalance() {
        // Only the session's stored TPin changes. The lookup then fails with "Invalid TPin", which
        // shows the check screen sends the stored pin with its request.
        appManager.setTPin("9999");
        NsdlCheckRemitterNoActivity check = TestApp.open(NsdlCheckRemitterNoActivity.class);
        type(check, R.id.remitter_mobile_no, "9812300001");
        waitFor(check, "Invalid TPin", 4000);

        // The pin is restored before the transfer part, so the failures that follow come from the
        // amount and the balance rather than the pin.
        appManager.setTPin("1234");
        backend.setBalance("PR1001", "50.00");
        NsdlMoneyTransferActivity amount = TestApp.open(nsdlTransfer());
        // An amount of 5 is refused on the screen itself with "Invalid amount!".
        type(amount, R.id.trans_amount, "5");
        click(amount, R.id.trans_button);
        waitFor(amount, "Invalid amount!", 1000);
        // An amount of 1000 against a balance of 50.00 passes the screen's check. The backend's
        // confirmation reply then carries status "0" and the balance message, so no confirmation
        // screen is expected.
        type(amount, R.id.trans_amount, "1000");
        click(amount, R.id.trans_button);
        TestApp.settle(2000);
        assertTrue(backend.lastCall("nsdlKyc_ShowConfirmation").reply.contains("\"status\":\"0\""));
        assertTrue(backend.lastCall("nsdlKyc_ShowConfirmation").reply.contains("Insufficient balance."));

        // Opens the confirmation screen directly, with the extras its caller would pass, so that a
        // wrong pin can be tried on it.
        Intent c = new Intent(RuntimeEnvironment.getApplication(), NsdlConfirmMoneyTransferActivity.class)
                .putExtra("SenderID", "1").putExtra("BeneficiaryName", "Mohan Lal").putExtra("AccountNumber", "50100000000001")
                .putExtra("Amount", "1000").putExtra("RemitterMobile", "9812300001");
        NsdlConfirmMoneyTransferActivity confirm = TestApp.open(c);
        tpin(confirm, "4321");
        click(confirm, R.id.submit__btn);
        // The message is read from the app's string resource, so the check still holds if that
        // text is reworded.
        waitFor(confirm, confirm.getString(R.string.invalid_tpin), 1000);
        // The balance is unchanged, so neither rejected attempt debited the retailer.
        assertEquals(new BigDecimal("50.00"), backend.balance("PR1001"));
    }

    @Test
    public void nsdlTransferScreenTurnsAwayAFractionalAmountAndABankWithoutImps() {
        Intent i = nsdlTransfer();
        NsdlMoneyTransferActivity amount = TestApp.open(i);
        // A fractional amount is refused just like an amount that is too small.
        type(amount, R.id.trans_amount, "100.5");
        click(amount, R.id.trans_button);
        waitFor(amount, "Invalid amount!", 1000);

        // A bank without IMPS gets no channel, so the screen offers no transfer.
        NsdlMoneyTransferActivity noImps = TestApp.open(new Intent(i).putExtra("Bank", "Aryavart Gramin Bank"));
        assertEquals(View.GONE, noImps.findViewById(R.id.trans_button).getVisibility());
    }

    /** The NSDL transfer screen as the beneficiary list opens it for an HDFC beneficiary. */
    private static Intent nsdlTransfer() {
        // Carries the full set of extras the transfer screen reads for a beneficiary of the
        // existing remitter, including a daily limit of 25000.00.
        return new Intent(RuntimeEnvironment.getApplication(), NsdlMoneyTransferActivity.class)
                .putExtra("Name", "Mohan Lal").putExtra("Account", "50100000000001").putExtra("Bank", "HDFC Bank")
                .putExtra("BankCode", "2").putExtra("BeneficiaryID", "1").putExtra("Ifsc", "HDFC0001234")
                .putExtra("RemitterName", "Asha Verma").putExtra("RemitterMob", "9812300001").putExtra("SenderID", "1")
                .putExtra("DailyLimit", "25000.00");
    }

    @Test
    public void nsdlTransactionLogRowCanBeTapped() {
        String mobile = "9812300001";
        // Reads the SenderID the backend stored for the existing remitter, so the add and confirm
        // screens can be opened directly without going through the lookup.
        String senderId = backend.records("nsdlRemitter").stream()
                .filter(r -> r.get("Mobile").equals(mobile)).findFirst().get().get("SenderID");
        // Example: "6020" plus the eight digits after "93" in a fresh number gives a twelve-digit
        // account that no other test uses. That uniqueness is why the account search below can
        // expect exactly one row.
        String account = "6020" + newMobile().substring(2);
        NsdlAddNewBeneficiaryActivity add = TestApp.open(new Intent(RuntimeEnvironment.getApplication(),
                NsdlAddNewBeneficiaryActivity.class).putExtra("RemitterMob", mobile).putExtra("SenderID", senderId));
        TestApp.settle(1500);
        type(add, R.id.benef_name, "Ravi Das");
        pickBank(add, R.id.benef_bank, "2", "HDFC Bank");
        type(add, R.id.benef_account, account);
        type(add, R.id.benef_ifsc, "HDFC0001234");
        click(add, R.id.addWithout_button);
        waitFor(add, "Ravi Das added as new Beneficiary.", 4000);
        // The beneficiary id comes from the backend record with that account, because the
        // confirmation request needs it.
        String benefId = backend.records("nsdlBenef").stream()
                .filter(b -> b.get("AccountNo").equals(account)).findFirst().get().get("BeneficiaryID");
        NsdlConfirmMoneyTransferActivity confirm = TestApp.open(new Intent(RuntimeEnvironment.getApplication(),
                NsdlConfirmMoneyTransferActivity.class).putExtra("SenderID", senderId).putExtra("BeneficiaryID", benefId)
                .putExtra("BeneficiaryName", "Ravi Das").putExtra("AccountNumber", account).putExtra("Amount", "100")
                .putExtra("Channel", "IMPS").putExtra("Bank", "HDFC Bank").putExtra("BankCode", "2")
                .putExtra("Ifsc", "HDFC0001234").putExtra("RemitterMobile", mobile).putExtra("RemitterName", "Asha Verma"));
        tpin(confirm, "1234");
        click(confirm, R.id.submit__btn);
        // Only a completed transfer is needed here, so that the log has a row to find.
        started(DmtFinalStatusActivity.class, 5000);

        NsdlKycTxnActivity log = TestApp.open(NsdlKycTxnActivity.class);
        ((ViewPager) log.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestApp.settle(300);
        View byAccount = log.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NsdlKycAccountFragment).findFirst().get().getView();
        ((EditText) byAccount.findViewById(R.id.search_number)).setText(account);
        byAccount.findViewById(R.id.searchButton).performClick();
        TestApp.settle(1500);
        RecyclerView rows = byAccount.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The view holder exists only after the RecyclerView has laid out its rows. Tapping it
        // must not close the log screen.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.settle(300);
        assertTrue(!log.isFinishing());
    }

    // ------------------------------------------------------------------ KYC SDK

    /** Hands an activity's result back to the activity that started it and returns what that one passes on. */
    static Intent passBack(Activity from, Activity to, Intent started) {
        // Settles first so that the inner screen can finish and set its result.
        TestApp.settle(300);
        // Asserts the inner screen finished before its result is used. Otherwise the result code
        // and intent would not be final.
        assertTrue(TestApp.screen(from), from.isFinishing());
        // Delivers exactly what the inner screen set, even a null intent or a cancelled code, as
        // the result for the intent that started it.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        TestApp.settle(300);
        // Returns the outer screen's own result intent, which is null if that screen has not set
        // one. Calls must go from the innermost screen outward, each passing the screen just
        // returned into.
        return shadowOf(to).getResultIntent();
    }

    @Test
    public void kycSdkStopsAtItsExpiryAndItsJourneyFromTheOtpScreenCompletesTheRemittersKyc() {
        String mobile = newMobile();
        NsdlCheckRemitterNoActivity check = TestApp.open(NsdlCheckRemitterNoActivity.class);
        type(check, R.id.remitter_mobile_no, mobile);
        TestApp.settle(1500);
        type(check, R.id.remitter_name, "Pooja Singh");
        click(check, R.id.submit_remitterName);
        TestApp.settle(1500);
        click(check, R.id.submit_Kyc);
        Intent sdk = started(BcSplashActivity.class, 500);
        // The RefId is kept so the SDK's requests and the backend's callback record can be matched
        // to this remitter.
        String ref = sdk.getStringExtra("RefId");

        // The SDK refuses to run after its fixed date.
        BcSplashActivity splash = TestApp.open(sdk);
        TestApp.settle(1500);
        AlertDialog expiry = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(expiry);
        assertEquals("Older Version SDK!", shadowOf(expiry).getTitle().toString());
        expiry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the expiry dialog ends the splash screen, and its result goes back to the
        // check screen, which must then ask for an SDK update.
        Intent refused = passBack(splash, check, sdk);
        waitFor(check, "Please update the SDK !!", 1000);
        dialogOk(check);
        // The refused result may be null. Either way the check screen stays open.
        assertTrue(refused == null || !check.isFinishing());

        // The journey starts behind that check, at the OTP screen, with what the splash screen
        // fetches first (its globals, the partner passkey, the KYC request and the OTP).
        Constant.INSTANCE.setBC_APP_ID$paybingo(sdk.getStringExtra("AppId"));
        Constant.INSTANCE.setBC_CHANNEL_ID$paybingo(sdk.getStringExtra("ChannelId"));
        Constant.INSTANCE.setBC_PARTNER_ID$paybingo(sdk.getStringExtra("PartnerId"));
        ApiService2 api = RetrofitProvider.INSTANCE.getInstance().create(ApiService2.class);
        FetchPasskeyRequest keyRequest = new FetchPasskeyRequest();
        keyRequest.setAppid(sdk.getStringExtra("AppId"));
        keyRequest.setChannelid(sdk.getStringExtra("ChannelId"));
        keyRequest.setApplversion("NA");
        keyRequest.setCustUniqId(sdk.getStringExtra("PartnerId"));
        keyRequest.setDevUniqId("NA");
        keyRequest.setToken("NA");
        // blockingFirst waits for the request, so the passkey is in hand before the signature
        // below is computed from it.
        String key = api.fetchPasskey(keyRequest).blockingFirst().getPasskey();
        // The passkey is stored with the other globals before the SDK screens open.
        Constant.INSTANCE.setBC_KEY$paybingo(key);
        FetchWebKycRequest kycRequest = new FetchWebKycRequest();
        kycRequest.setAppId(sdk.getStringExtra("AppId"));
        kycRequest.setChannelId(sdk.getStringExtra("ChannelId"));
        kycRequest.setPartnerId(sdk.getStringExtra("PartnerId"));
        kycRequest.setToken("NA");
        kycRequest.setUniqueCustomerRefId(ref);
        // The checksum is an HMAC-SHA512 keyed with the passkey over appId, channelId, partnerId,
        // "NA" and the RefId, joined in that order. Changing the order or the token part changes
        // the signature.
        kycRequest.setSignCs(AppUtils.INSTANCE.computeHmacSha512(key, sdk.getStringExtra("AppId") + sdk.getStringExtra("ChannelId")
                + sdk.getStringExtra("PartnerId") + "NA" + ref));
        // The backend returns the pending KYC request for this RefId, and it must name the
        // remitter's mobile number.
        WebKycReqParams params = api.fetchWebKycRequestParams(kycRequest).blockingFirst().getWebKycRequestParams().get(0);
        assertEquals("PENDING", params.getStatus());
        assertEquals(mobile, params.getMobileNumber());
        GenerateOtpRequest otpRequest = new GenerateOtpRequest();
        otpRequest.setAppId(sdk.getStringExtra("AppId"));
        otpRequest.setChannelId(sdk.getStringExtra("ChannelId"));
        otpRequest.setPartnerId(sdk.getStringExtra("PartnerId"));
        otpRequest.setMobileNo(mobile);
        otpRequest.setSentMode("SMS");
        otpRequest.setType("MOBREGTYPE");
        otpRequest.setSubType("OTPACTIVATION");
        otpRequest.setToken("NA");
        // The OTP is requested for the remitter's number. The backend records it under "kyc:" plus
        // that number, which is how the test reads it back.
        GenerateOtpResponse otp = api.requestOtpActDevice(otpRequest).blockingFirst();

        Intent toOtp = new Intent(RuntimeEnvironment.getApplication(), BcOtpActivity.class)
                .putExtra("WebKycDetails", params).putExtra("RefId", ref).putExtra("OtpRespDetails", otp.getOtpDetails());
        BcOtpActivity otpScreen = TestApp.open(toOtp);
        // Typing the OTP alone is enough to verify it and move on to the declaration screen.
        type(otpScreen, R.id.otpEditText, backend.lastOtp("kyc:" + mobile));
        Intent toDeclaration = started(BcEkycDeclarationActivity.class, 4000);
        BcEkycDeclarationActivity declaration = TestApp.open(toDeclaration);
        ((CheckBox) declaration.findViewById(R.id.checkboxDeclaration)).setChecked(true);
        click(declaration, R.id.nextButton);
        Intent toAadhaar = started(BcEnterAadharActivity.class, 1000);
        BcEnterAadharActivity aadhaar = TestApp.open(toAadhaar);
        aadhaar.findViewById(R.id.rbAadhar).performClick();
        type(aadhaar, R.id.aadhaarEditText, "234567890123");
        ((CheckBox) aadhaar.findViewById(R.id.aadhaarCheck)).setChecked(true);
        click(aadhaar, R.id.submitButton);
        TestApp.settle(1500);
        // The picker is shown under the tag "dialog". Position 1 is chosen, and the next screen
        // receives it as its deviceName extra.
        SelectDeviceDialogFragment picker = (SelectDeviceDialogFragment) aadhaar.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(TestApp.screen(aadhaar), picker);
        picker.getAdapter().setSelectedPosition(1); // MANTRA
        picker.requireView().findViewById(R.id.btn_positive).performClick();
        Intent toBiometric = started(BcBiometricAuthActivity.class, 1000);
        assertEquals("MANTRA", toBiometric.getStringExtra("deviceName"));
        BcBiometricAuthActivity biometric = TestApp.open(toBiometric);
        // The biometric screen starts the capture on its own as soon as it opens. The capture
        // intent is addressed to the chosen device's RD service package.
        Intent capture = TestApp.nextStarted(1000);
        assertEquals("com.mantra.rdservice", capture.getPackage());
        // RdService.answer builds the capture reply for this request. The reply leads to the
        // personal details screen, pre-filled with the name registered earlier.
        shadowOf(biometric).receiveResult(capture, Activity.RESULT_OK, RdService.answer(capture));
        Intent toPersonal = started(PersonalDetailsActivity.class, 4000);
        PersonalDetailsActivity personal = TestApp.open(toPersonal);
        assertEquals("Pooja Singh", TestApp.text(personal, R.id.edt_fullname));
        click(personal, R.id.btnNext);
        // Waits on wall-clock time, up to six seconds, for the details screen to submit and
        // finish. passBack then asserts that it finished.
        long end = System.currentTimeMillis() + 6000;
        while (!personal.isFinishing() && System.currentTimeMillis() < end) TestApp.settle(200);

        // The result travels back up the SDK's screens to the NSDL screen.
        Intent result = passBack(personal, biometric, toPersonal);
        result = passBack(biometric, aadhaar, toBiometric);
        result = passBack(aadhaar, declaration, toAadhaar);
        result = passBack(declaration, otpScreen, toDeclaration);
        assertTrue(otpScreen.isFinishing());
        assertEquals("SUCCESS", result.getStringExtra("status"));
        // The backend's KYC server must have recorded the same SUCCESS for this RefId as the one
        // the screens pass back.
        assertEquals("SUCCESS", KycServer.running.callbacks.get(ref).get("status"));
        // The SDK's final result reaches the check screen as the answer to the splash request.
        shadowOf(check).receiveResult(sdk, Activity.RESULT_OK, result);
        waitFor(check, "SUCCESS", 1000);
        dialogOk(check);
        assertTrue(check.isFinishing());

        // The bank has the remitter's KYC now: the next lookup opens the beneficiaries.
        NsdlCheckRemitterNoActivity again = TestApp.open(NsdlCheckRemitterNoActivity.class);
        type(again, R.id.remitter_mobile_no, mobile);
        assertEquals("Pooja Singh", started(NsdlBeneficiaryListActivity.class, 4000).getStringExtra("RemitterName"));
    }

    // ------------------------------------------------------------------ Oxy money transfer

    @Test
    public void oxyRemitterRegistersDoesEkycAddsBeneficiaryAndSendsMoney() throws Exception {
        // A new number is needed because the backend keeps remitters, and only an unknown number
        // gets the registration form.
        String mobile = newMobile();
        OxyCheckRemitterNoOnlineActivity check = TestApp.open(OxyCheckRemitterNoOnlineActivity.class);
        type(check, R.id.remitter_mobile_no, mobile);
        TestApp.settle(1500);
        assertEquals(View.VISIBLE, check.findViewById(R.id.remitterName_layout).getVisibility());
        type(check, R.id.remitter_name, "Suresh Yadav");
        type(check, R.id.remitter_aadhaar, "456789012345");
        // A wrong OTP must be refused before the registration is sent. The real OTP is then read
        // from the backend under "oxyReg:" plus the number.
        type(check, R.id.otp, "000000");
        click(check, R.id.submit_remitterName);
        waitFor(check, "Invalid OTP", 3000);
        type(check, R.id.otp, backend.lastOtp("oxyReg:" + mobile));
        click(check, R.id.submit_remitterName);
        waitFor(check, "Please Complete remitter's e-KYC", 3000);
        dialogOk(check);
        // Dismissing the e-KYC prompt starts a chooser. The intent wrapped inside it is a VIEW
        // intent whose data is the e-KYC link.
        Intent chooser = TestApp.nextStarted(500);
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The remitter completes the e-KYC on the link's page.
        HttpURLConnection page = (HttpURLConnection) new URL(view.getData().toString()).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes()).contains("completed"));
        }

        type(check, R.id.remitter_mobile_no, mobile);
        Intent toList = started(OxyBeneficiaryListActivity.class, 4000);
        OxyBeneficiaryListActivity list = TestApp.open(toList);
        TestApp.settle(1200);

        shadowOf(list).clickMenuItem(R.id.nav_add_beneficary);
        OxyAddNewBeneficiaryV2Activity add = TestApp.open(started(OxyAddNewBeneficiaryV2Activity.class, 500));
        TestApp.settle(1500);
        // Example: "3030" plus the eight digits after "93" gives a twelve-digit account unique to
        // this run.
        String account = "3030" + mobile.substring(2);
        type(add, R.id.benef_name, "Geeta Yadav");
        pickBank(add, R.id.benef_bank, "1", "State Bank of India");
        type(add, R.id.benef_account, account);
        type(add, R.id.benef_ifsc, "SBIN0004321");
        // Adding a beneficiary needs an OTP. The backend records it under "oxyBenef:" plus the
        // remitter's number, so it is requested before the add button is pressed.
        click(add, R.id.otp_button);
        TestApp.settle(1500);
        type(add, R.id.otp, backend.lastOtp("oxyBenef:" + mobile));
        click(add, R.id.addWithout_button);
        waitFor(add, "Geeta Yadav added as new Beneficiary.", 4000);
        TestApp.settle(1500);

        clickRow(list, R.id.beneficary_list_view, 0);
        OxyMoneyTransferActivity amount = TestApp.open(started(OxyMoneyTransferActivity.class, 1000));
        type(amount, R.id.trans_amount, "2000");
        click(amount, R.id.trans_button);
        Intent toConfirm = started(OxyConfirmMoneyTransferActivity.class, 4000);
        // For an amount of 2000 the quoted charge is "20.00".
        assertEquals("20.00", toConfirm.getStringExtra("Charges"));
        OxyConfirmMoneyTransferActivity confirm = TestApp.open(toConfirm);
        tpin(confirm, "1234");
        // This confirmation needs both the TPin and a transaction OTP, recorded under "oxyTxn:"
        // plus the number.
        type(confirm, R.id.otp, backend.lastOtp("oxyTxn:" + mobile));
        click(confirm, R.id.submit__btn);
        TestApp.settle(1500);
        // The screen asks for the status 10 seconds after the bank accepted the transfer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Intent toStatus = started(DmtFinalStatusActivity.class, 4000);
        backend.Backend.Txn t = backend.lastTransaction();
        assertEquals("Oxy Money Transfer", t.type);
        assertTrue(toStatus.getStringExtra("JSON").contains(t.opRef));
        // 2000 + charge 20 - commission 8 + TDS 0.40
        assertEquals(new BigDecimal("2987.60"), backend.balance("PR1001"));
    }

    // ------------------------------------------------------------------ Indo-Nepal money transfer

    @Test
    public void indoNepalRemitterSendsMoneyToItsReceiverInNepal() throws Exception {
        // Raises the balance so the 5000 transfer is covered. The balance assertion below starts
        // from 10000.00.
        backend.setBalance("PR1001", "10000.00");
        INCheckRemitterActivity check = TestApp.open(INCheckRemitterActivity.class);
        TestApp.settle(1500);
        // Opening the check screen loads the service's static data into the session. The reason
        // spinner on the confirmation screen is filled from it.
        assertTrue(appManager.getIndoNepalStaticData().contains("RemittanceReason"));
        // An unknown number leads to registration. The known number typed next leads to the
        // receivers list on the same screen.
        type(check, R.id.remitter_mobile_no, newMobile());
        started(INAddRemitterActivity.class, 4000);

        type(check, R.id.remitter_mobile_no, "9812300002");
        Intent toList = started(INBeneficiaryListActivity.class, 4000);
        INBeneficiaryListActivity list = TestApp.open(toList);
        TestApp.settle(300);
        clickRow(list, R.id.beneficary_list_view, 0);
        Intent toConfirm = started(INConfirmTxnActivity.class, 1000);
        assertEquals("Sita Thapa", toConfirm.getStringExtra("ReceiverName"));

        INConfirmTxnActivity confirm = TestApp.open(toConfirm);
        type(confirm, R.id.amount, "5000");
        ((Spinner) confirm.findViewById(R.id.remittanceReason)).setSelection(1);
        // A wrong pin shows the app's invalid-TPin message and keeps the screen. The charges only
        // appear after the correct pin.
        tpin(confirm, "4321");
        click(confirm, R.id.confirm_btn);
        waitFor(confirm, confirm.getString(R.string.invalid_tpin), 1000);
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        TestApp.settle(1500);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.chargesDeduction_layout).getVisibility());
        // The payout is shown exactly as the backend's quote puts it, and the assertion compares
        // that text.
        assertEquals("8000.00", TestApp.text(confirm, R.id.payoutAmount));
        click(confirm, R.id.confirmCharges_btn);
        TestApp.settle(1500);
        // The OTP is recorded under "in:" plus the process id from the send reply, so that id has
        // to be read before the OTP can be looked up.
        String process = new org.json.JSONObject(backend.lastCall("SendTransactionOTP").reply).getString("otpProcessID");
        type(confirm, R.id.otp, "111111");
        click(confirm, R.id.submit_otp_btn);
        waitFor(confirm, "Invalid OTP", 3000);
        type(confirm, R.id.otp, backend.lastOtp("in:" + process));
        click(confirm, R.id.submit_otp_btn);
        // "Pin No" appears only once the transfer is accepted. The transaction then carries the
        // receiver's account number.
        waitFor(confirm, "Pin No", 3000);
        backend.Backend.Txn t = backend.lastTransaction();
        assertEquals("Indo-Nepal Transfer", t.type);
        assertEquals("01234567890123", t.number);
        // 5000 + charge 100 - commission 40 + TDS 2
        assertEquals(new BigDecimal("4938.00"), backend.balance("PR1001"));
    }

    @Test
    public void indoNepalNewRemitterChoosesGenderAfterTheOtpAndRegisters() throws Exception {
        String mobile = newMobile();
        INCheckRemitterActivity check = TestApp.open(INCheckRemitterActivity.class);
        TestApp.settle(1500);
        type(check, R.id.remitter_mobile_no, mobile);
        INAddRemitterActivity add = TestApp.open(started(INAddRemitterActivity.class, 4000));
        type(add, R.id.senderName, "Mohan Rai");
        ((android.widget.TextView) add.findViewById(R.id.senderDOB)).setText("1990-05-12");
        ((Spinner) add.findViewById(R.id.senderIDType)).setSelection(1);
        type(add, R.id.senderIdNumber, "456789012345");
        click(add, R.id.sendOtp_btn);
        // The gender spinner must still be enabled after the OTP is sent, since it is chosen only
        // at this point.
        waitFor(add, "OTP sent successfully!", 3000);
        Spinner gender = add.findViewById(R.id.senderGender);
        assertTrue("the gender can still be chosen", gender.isEnabled());
        gender.setSelection(1);
        type(add, R.id.senderEmail, "mohan@example.com");
        ((Spinner) add.findViewById(R.id.senderNationality)).setSelection(1);
        TestApp.settle(1500);
        ((Spinner) add.findViewById(R.id.senderState)).setSelection(1);
        TestApp.settle(300);
        ((Spinner) add.findViewById(R.id.senderDistrict)).setSelection(1);
        type(add, R.id.senderCity, "Gorakhpur");
        type(add, R.id.senderEmployer, "Self");
        ((Spinner) add.findViewById(R.id.senderIncomeSource)).setSelection(1);
        type(add, R.id.senderAddress, "14 Station Road");
        // The OTP comes from the same "in:" key, using the process id from the registration's OTP
        // reply.
        String process = new org.json.JSONObject(backend.lastCall("AddNewRemitterSendOTPNew").reply).getString("otpProcessID");
        type(add, R.id.senderOtp, backend.lastOtp("in:" + process));
        click(add, R.id.submit_btn);
        waitFor(add, "Remitter Mohan Rai registered", 3000);
    }

    // ------------------------------------------------------------------ older Indo-Nepal screens

    @Test
    public void olderIndoNepalChainQuotesChargesAndSendsACashPayment() {
        // The balance is raised to 10000.00 so that this transfer and its charge are covered.
        backend.setBalance("PR1001", "10000.00");
        ChooseIndoNepalActivity choose = TestApp.open(ChooseIndoNepalActivity.class);
        click(choose, R.id.cashPayment_layout);
        type(choose, R.id.mobileNumber, "9812300002");
        type(choose, R.id.amount, "3000");
        // Verifying the number and amount opens the charges screen. That screen looks up the
        // customer and shows the name found.
        click(choose, R.id.verify_btn);
        Intent toCharges = started(IndoServicesChargesActivity.class, 4000);
        IndoServicesChargesActivity charges = TestApp.open(toCharges);
        TestApp.settle(1500);
        waitFor(charges, "Ramesh Thapa", 2000);
        click(charges, R.id.confirm_btn);
        IndoNepalActivity send = TestApp.open(started(IndoNepalActivity.class, 1000));
        TestApp.settle(500);
        type(send, R.id.senderName, "Ramesh Thapa");
        type(send, R.id.senderIDNumber, "345678901234");
        type(send, R.id.senderAddress, "12 Karol Bagh, New Delhi");
        ((android.widget.TextView) send.findViewById(R.id.senderDOB)).setText("12-03-1985");
        // Each of these spinners is set to its first real entry. The send screen needs every one
        // of them before it accepts the form.
        for (int id : new int[]{R.id.senderGender, R.id.senderNationality, R.id.senderIDType, R.id.senderIncomeSource,
                R.id.remittanceReason, R.id.relationship, R.id.receiverGender, R.id.senderState}) {
            ((Spinner) send.findViewById(id)).setSelection(1);
        }
        type(send, R.id.receiverName, "Hari Thapa");
        type(send, R.id.receiverMobile, "9801112233");
        type(send, R.id.receiverAddress, "Ward 2, Pokhara");
        tpin(send, "1234");
        click(send, R.id.confirm_btn);
        // "PinNo" in the screen text marks the accepted cash-payment transfer.
        waitFor(send, "PinNo", 4000);
        backend.Backend.Txn t = backend.lastTransaction();
        assertEquals("Indo-Nepal Transfer", t.type);
        // 3000 + charge 100 - commission 40 + TDS 2
        assertEquals(new BigDecimal("6938.00"), backend.balance("PR1001"));
    }

    /** Cancel on the charges screen before the customer lookup starts: the lookup is not sent. */
    @Test
    public void cancellingTheChargesScreenAtOnceSendsNoCustomerLookup() {
        ChooseIndoNepalActivity choose = TestApp.open(ChooseIndoNepalActivity.class);
        click(choose, R.id.cashPayment_layout);
        type(choose, R.id.mobileNumber, "9812300002");
        type(choose, R.id.amount, "3000");
        click(choose, R.id.verify_btn);
        IndoServicesChargesActivity charges = TestApp.open(started(IndoServicesChargesActivity.class, 4000));
        // Counts the lookups already made before the cancel. The count must stay the same,
        // whatever earlier steps in the same test sent.
        int lookups = backend.calls("IndoGetCustomerByMobile").size();
        click(charges, R.id.cancel_btn);
        TestApp.settle(1500);
        assertEquals(lookups, backend.calls("IndoGetCustomerByMobile").size());
    }

    @Test
    public void olderIndoNepalReturningCustomerIsSentWithItsStateCode() {
        backend.setBalance("PR1001", "10000.00");
        String mobile = newMobile();
        // Two rounds use the same new number. The first round creates the customer, and the second
        // finds it already saved.
        for (int round = 0; round < 2; round++) {
            ChooseIndoNepalActivity choose = TestApp.open(ChooseIndoNepalActivity.class);
            click(choose, R.id.cashPayment_layout);
            type(choose, R.id.mobileNumber, mobile);
            type(choose, R.id.amount, "1000");
            click(choose, R.id.verify_btn);
            IndoServicesChargesActivity charges = TestApp.open(started(IndoServicesChargesActivity.class, 4000));
            TestApp.settle(1500);
            click(charges, R.id.confirm_btn);
            IndoNepalActivity send = TestApp.open(started(IndoNepalActivity.class, 1000));
            TestApp.settle(500);
            // Only the first round fills in the sender's identity fields. In the second round they
            // come from the saved customer.
            if (round == 0) {
                type(send, R.id.senderName, "Gita Sharma");
                type(send, R.id.senderIDNumber, "234567890123");
                ((android.widget.TextView) send.findViewById(R.id.senderDOB)).setText("05-06-1988");
                for (int id : new int[]{R.id.senderGender, R.id.senderNationality, R.id.senderIDType, R.id.senderState})
                    ((Spinner) send.findViewById(id)).setSelection(1);
            } else {
                // The customer saved by the first transfer comes back with its state code.
                assertEquals("Bihar", ((Spinner) send.findViewById(R.id.senderState)).getSelectedItem().toString());
            }
            // The remaining fields are filled the same way in both rounds.
            type(send, R.id.senderAddress, "7 Boring Road, Patna");
            for (int id : new int[]{R.id.senderIncomeSource, R.id.remittanceReason, R.id.relationship, R.id.receiverGender})
                ((Spinner) send.findViewById(id)).setSelection(1);
            type(send, R.id.receiverName, "Ram Sharma");
            type(send, R.id.receiverMobile, "9801112244");
            type(send, R.id.receiverAddress, "Ward 5, Biratnagar");
            tpin(send, "1234");
            click(send, R.id.confirm_btn);
            waitFor(send, "PinNo", 4000);
            // The assertion runs in both rounds, so the new customer and the returning one must
            // send the same value in the cash-payment request.
            assertEquals("BR", backend.lastCall("IndoNepalSendTransactionCashPayment").s(10));
        }
    }

    // ------------------------------------------------------------------ Indo-Nepal KYC documents and agent form

    /** A picked file as the document picker or gallery hands it back. */
    static Intent pickedFile(String name, byte[] content) throws java.io.IOException {
        // createTempFile uses the name as a prefix and, with a null suffix, gives the file a
        // ".tmp" ending. The content is written before the URI is handed out, so the screen reads
        // the full bytes.
        java.io.File f = java.io.File.createTempFile(name, null);
        java.nio.file.Files.write(f.toPath(), content);
        // A file URI stands in for the content URI a picker would return. The screen reads the
        // file through it.
        return new Intent().setData(android.net.Uri.fromFile(f));
    }

    /** Chooses "Choose from Library" in the image source dialog and hands back a picked image. */
    static void pickImage(AppCompatActivity a, int imageView, String name) throws Exception {
        click(a, imageView);
        TestApp.settle(300);
        ListView items = null;
        // Keeps the last dialog that has a list view. With a single image source dialog on screen,
        // that is the one opened by the click.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.alert_listview) != null)
                items = f.getView().findViewById(R.id.alert_listview);
        assertNotNull(TestApp.screen(a), items);
        // Item 1 is chosen from that list. The next started intent is the picker, which is
        // answered with a small file made from these bytes.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent pick = TestApp.nextStarted(1000);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, pickedFile(name, new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9}));
        TestApp.settle(1500);
    }

    @Test
    public void agentSubmitsIndoNepalKycDocumentsAndSeesItPending() throws Exception {
        // Granting the camera and storage permissions up front keeps the screens from stopping at
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES);
        IndoNepalKyc kyc = TestApp.open(IndoNepalKyc.class);
        TestApp.settle(1500);
        // The KYC status reply is "NOKYC", so the screen offers the form.
        assertEquals("NOKYC", backend.lastCall("GetIndoNepalKycNew").reply);

        // Submitting with no documents must not send an insert.
        click(kyc, R.id.createButton);
        TestApp.settle(300);
        assertTrue(backend.calls("InsertIndoNepalKyc").isEmpty());

        click(kyc, R.id.onBoarding_iv);
        // The onboarding form is picked as a PDF. The upload is stored under the retailer's id and
        // the file name the screen assigns.
        Intent pdf = TestApp.nextStarted(1000);
        shadowOf(kyc).receiveResult(pdf, Activity.RESULT_OK, pickedFile("form", "%PDF-1.4 agent form".getBytes()));
        TestApp.settle(1500);
        pickImage(kyc, R.id.panCard_iv, "pan");
        pickImage(kyc, R.id.aadhaar_iv, "aadhaar");
        assertNotNull(backend.uploaded("PR1001_onBoarding.pdf"));
        assertNotNull(backend.uploaded("PR1001_aadhaar.jpg"));

        // Once all three documents are in, the insert is sent. It returns "1", and the stored
        // agent record is PENDING.
        click(kyc, R.id.createButton);
        TestApp.settle(1500);
        assertEquals("1", backend.lastCall("InsertIndoNepalKyc").reply);
        assertEquals("PENDING", backend.records("inAgentKyc:PR1001").get(0).get("Status"));
    }

    /** Back on the KYC screen before the status is fetched: the status is not fetched. */
    @Test
    public void leavingTheIndoNepalKycScreenAtOnceFetchesNoStatus() {
        // The count is taken before the screen opens. Pressing back straight away must keep the
        // status fetch from being sent.
        int fetches = backend.calls("GetIndoNepalKycNew").size();
        IndoNepalKyc kyc = TestApp.open(IndoNepalKyc.class);
        kyc.onBackPressed();
        TestApp.settle(1500);
        assertEquals(fetches, backend.calls("GetIndoNepalKycNew").size());
    }

    /** A camera photo of the PAN card is uploaded when the phone recreated the KYC screen while the camera was open. */
    @Test
    public void indoNepalKycCameraPhotoIsUploadedAfterTheScreenIsRecreated() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES);
        IndoNepalKyc kyc = TestApp.open(IndoNepalKyc.class);
        TestApp.settle(1500);
        click(kyc, R.id.panCard_iv);
        TestApp.settle(300);
        // Item 0 of the image source dialog takes a photo and starts the camera for a result.
        for (Fragment f : kyc.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.alert_listview) != null) {
                ListView items = f.getView().findViewById(R.id.alert_listview);
                items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0); // Take Photo
            }
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = TestApp.nextStartedForResult(kyc, 1000);
        assertNotNull(TestApp.screen(kyc), camera);
        // TestApp recreates the screen as though the camera had been open across the change, with
        // the photo saved as the given text.
        IndoNepalKyc again = TestApp.recreatedWithCameraPhoto(kyc, camera, "camera pan photo");
        // The camera result carries no data intent, so the new screen has to find the photo itself
        // and upload it.
        again.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        // Waits up to eight seconds until the PAN upload exists and its content equals the photo
        // text.
        assertTrue(TestApp.settleUntil(() -> backend.uploaded("PR1001_pancard.jpg") != null
                && new String(backend.uploaded("PR1001_pancard.jpg")).equals("camera pan photo"), 8000));
    }

    // ------------------------------------------------------------------ Oxy offline remitter: documents

    @Test
    public void oxyOfflineRemitterUploadsAadhaarAndPanAndIsVerified() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES);
        String mobile = newMobile();
        OxyCheckRemitterNoActivity check = TestApp.open(OxyCheckRemitterNoActivity.class);
        type(check, R.id.remitter_mobile_no, mobile);
        TestApp.settle(1500);
        type(check, R.id.remitter_name, "Anil Gupta");
        type(check, R.id.remitter_aadhaar, "567890123456");
        // The registration OTP is typed straight away. This number is new, so the form is shown
        // without a lookup step.
        type(check, R.id.otp, backend.lastOtp("oxyReg:" + mobile));
        click(check, R.id.submit_remitterName);
        Intent toDocs = started(OxyUploadDocActivity.class, 4000);
        // A new offline remitter is sent to upload both documents, which the Type extra "Both"
        // tells the upload screen.
        assertEquals("Both", toDocs.getStringExtra("Type"));
        OxyUploadDocActivity docs = TestApp.open(toDocs);
        // Submitting before any upload must ask for the ID document first.
        click(docs, R.id.createButton);
        waitFor(docs, "Please upload self-attested Aadhaar number.", 1000);
        pickImage(docs, R.id.aadhaar_iv, "aadhaar");
        type(docs, R.id.remitter_pan, "ABCDE1234F");
        pickImage(docs, R.id.panCard_iv, "pan");
        click(docs, R.id.createButton);
        waitFor(docs, "submitted and verified", 3000);

        // After verification, the lookup of the same number opens the beneficiary list with
        // IsTaxKyc set to "1".
        OxyCheckRemitterNoActivity again = TestApp.open(OxyCheckRemitterNoActivity.class);
        type(again, R.id.remitter_mobile_no, mobile);
        Intent toList = started(OxyBeneficiaryListActivity.class, 4000);
        assertEquals("1", toList.getStringExtra("IsTaxKyc"));
    }

    /** Types a value into every empty text field under a view. */
    static void fillEmpty(View v, String value) {
        // Leaves text fields that already hold a value untouched. Fields typed before the call
        // keep what was typed.
        if (v instanceof EditText) {
            if (((EditText) v).getText().toString().isEmpty()) ((EditText) v).setText(value);
        } else if (v instanceof android.view.ViewGroup) {
            // Walks the whole view tree depth first, so fields nested in any layout under the view
            // are reached.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) fillEmpty(((android.view.ViewGroup) v).getChildAt(i), value);
        }
    }

    @Test
    public void agentCspFormIsCreatedWithOtpAndActivatedByAadhaarVerification() throws Exception {
        IndoNepalEKycActivity ekyc = TestApp.open(IndoNepalEKycActivity.class);
        TestApp.settle(2000);
        assertEquals("Ravi", TestApp.text(ekyc, R.id.firstname));
        // The CSP OTP is recorded under "csp:" plus the process id from the remitter check reply.
        String process = new org.json.JSONObject(backend.lastCall("CheckRemmitter").reply).getString("processId");
        type(ekyc, R.id.alternatenumber, "9876500001");
        type(ekyc, R.id.dob, "01-01-1990");
        type(ekyc, R.id.otp, "000000");
        // The alternate number, date of birth and OTP are typed before this call, so only the
        // remaining empty fields get the filler text.
        fillEmpty(ekyc.findViewById(R.id.mainLayout), "Agra");
        click(ekyc, R.id.createCSPBtn);
        waitFor(ekyc, "Invalid OTP", 3000);
        type(ekyc, R.id.otp, backend.lastOtp("csp:" + process));
        click(ekyc, R.id.createCSPBtn);
        TestApp.settle(2000);
        // Two creation calls are expected: the one refused for the wrong OTP and the one that
        // succeeded.
        assertEquals(2, backend.calls("createCSP").size());
        assertTrue(backend.lastCall("createCSP").toString() + backend.lastCall("createCSP").reply, backend.lastCall("createCSP").reply.contains("CSP created"));

        // Opened again, the screen goes on to the agent's Aadhaar verification.
        IndoNepalEKycActivity verify = TestApp.open(IndoNepalEKycActivity.class);
        TestApp.settle(2500);
        click(verify, R.id.verifyButton);
        Intent page = TestApp.nextStarted(1000);
        while (page != null && page.getData() != null && !page.getData().toString().contains("/indonepal/aadhaar")) page = TestApp.nextStarted(500);
        assertNotNull(page);
        HttpURLConnection c = (HttpURLConnection) new URL(page.getData().toString()).openConnection();
        assertEquals(200, c.getResponseCode());
        // The page is answered with a cancelled result and no data. The validation call that
        // follows must still report the service as active.
        shadowOf(verify).receiveResult(page, Activity.RESULT_CANCELED, null);
        TestApp.settle(2000);
        assertNotNull(TestApp.screen(verify), backend.lastCall("validateAaadhaar"));
        assertTrue(backend.lastCall("validateAaadhaar").toString() + backend.lastCall("validateAaadhaar").reply,
                backend.lastCall("validateAaadhaar").reply.contains("Indo-Nepal service is active"));
        // With the service active, opening the screen a third time leads straight to the
        // Indo-Nepal remitter check.
        IndoNepalEKycActivity active = TestApp.open(IndoNepalEKycActivity.class);
        started(INCheckRemitterActivity.class, 3000);
    }

    @Test
    public void otpScreenOpenedWithoutTheOtpDetailsStillSendsTheOtpToTheCustomer() {
        String mobile = newMobile();
        WebKycReqParams params = new WebKycReqParams();
        params.setMobileNumber(mobile);
        // An OTP reply without its details leaves that extra out of the splash screen's intent.
        BcOtpActivity otpScreen = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), BcOtpActivity.class)
                .putExtra("WebKycDetails", params).putExtra("RefId", "KYCREF1"));
        TestApp.settle(2000); // the button's throttle counts from the clock's start, near zero here
        // The resend button must still send an OTP to the customer's number. The backend records
        // it under "kyc:" plus that number.
        click(otpScreen, R.id.resendOtpButton);
        TestApp.settle(1500);
        String otp = backend.lastOtp("kyc:" + mobile);
        assertNotNull(TestApp.screen(otpScreen), otp);
        type(otpScreen, R.id.otpEditText, otp);
        started(BcEkycDeclarationActivity.class, 4000);
    }

    @Test
    public void biometricCaptureWhoseDeviceInfoLacksAFieldEndsWithAFailureResult() {
        WebKycReqParams params = new WebKycReqParams();
        params.setMobileNumber(newMobile());
        // Opens the biometric screen directly with the extras the ID screen passes, so that a
        // single capture reply can be tested.
        BcBiometricAuthActivity biometric = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), BcBiometricAuthActivity.class)
                .putExtra("aadhar", "234567890123").putExtra("seletOption", "A").putExtra("deviceName", "MANTRA")
                .putExtra("WebKycDetails", params).putExtra("RefId", "KYCREF2"));
        // The screen starts the capture as soon as it opens, and that request is answered here.
        Intent capture = TestApp.nextStarted(1000);
        Intent answer = RdService.answer(capture);
        // An RD service whose device info has no rdsVer.
        answer.putExtra("PID_DATA", answer.getStringExtra("PID_DATA").replace(" rdsVer=\"1.0.8\"", ""));
        shadowOf(biometric).receiveResult(capture, Activity.RESULT_OK, answer);
        TestApp.settle(500);
        // The screen must still finish with RESULT_OK, carrying a FAIL status for the screens
        // above it to show.
        assertTrue(TestApp.screen(biometric), biometric.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(biometric).getResultCode());
        assertEquals("FAIL", shadowOf(biometric).getResultIntent().getStringExtra("status"));
    }
}
