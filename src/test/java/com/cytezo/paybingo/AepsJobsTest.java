/*
 * Robolectric tests that drive the retailer app's AEPS, Aadhaar Pay and AEPS wallet screens and
 * check their effects on the Backend object returned by TestApp.backend(). Before each test,
 * signIn gives retailer PR1001 fixed wallet balances and profile flags, signs in, fixes the GPS
 * position and opens the retailer home. A test moves from screen to screen by reading the next
 * started intent and opening it through TestApp. Fingerprint requests are answered by handing
 * RdService replies back with receiveResult, first for device info and then for the capture.
 * Balances and the arguments and replies of recorded calls are then read back from the backend.
 * The fields backend, appManager, home and customer are shared by the helper steps, and most
 * provider flows need the daily 2FA before their form opens.
 */
package com.cytezo.paybingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.Retailer.AEPSLedgerActivity;
import com.cytezo.paybingo.Retailer.AadhaarPay.AadhaarPayActivity;
import com.cytezo.paybingo.Retailer.AadhaarPay.AadhaarPayFingPayActivity;
import com.cytezo.paybingo.Retailer.AadhaarPay.AadhaarPaySprintActivity;
import com.cytezo.paybingo.Retailer.AepsEkycActivity;
import com.cytezo.paybingo.Retailer.AepsPreferenceActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Retailer.Aeps.Aeps2FAActivity;
import com.cytezo.paybingo.Retailer.Aeps.AepsBanksListActivity;
import com.cytezo.paybingo.Retailer.Aeps.AepsMiniStatementActvity;
import com.cytezo.paybingo.Retailer.Aeps.AepsNewActivity;
import com.cytezo.paybingo.Retailer.Aeps.ConfirmAepsNewActivity;
import com.cytezo.paybingo.Retailer.Aeps.InstantPay.ConfirmInstantPayAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.InstantPay.InstantPayAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.InstantPay.InstantPayEKycActivity;
import com.cytezo.paybingo.Retailer.Aeps.InstantPay.InstantPayMiniStatementActivity;
import com.cytezo.paybingo.Retailer.Aeps.NSDL.ConfirmNSDLAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.NSDL.NSDLAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.NSDL.NSDLMiniStatementActivity;
import com.cytezo.paybingo.Retailer.Aeps.PAYTM.ConfirmPaytmAEPSActivity;
import com.cytezo.paybingo.Retailer.Aeps.PAYTM.PaytmAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.PAYTM.PaytmMiniStatementActivity;
import com.cytezo.paybingo.Retailer.Aeps.PaySprint.CheckOnBoardingActivity;
import com.cytezo.paybingo.Retailer.Aeps.PaySprint.ConfirmPaySprintAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.PaySprint.PaySprintAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.PaySprint.PaySprintMiniStatementActivity;
import com.cytezo.paybingo.Retailer.Aeps.Raltevik.ConfirmRaltevikAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.Raltevik.RaltevikAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.Raltevik.RaltevikMiniStatementActivity;
import com.cytezo.paybingo.Retailer.Aeps.Settlement.AepsBalanceSettlementActivity;
import com.cytezo.paybingo.Retailer.Aeps.Settlement.ConfirmSendToBankActivity;
import com.cytezo.paybingo.Retailer.Aeps.Settlement.SendToBankActivity;
import com.cytezo.paybingo.Retailer.Aeps.Settlement.SendToDistributorActivity;
import com.cytezo.paybingo.Retailer.Aeps.Settlement.SendToTradingActivity;
import com.cytezo.paybingo.Retailer.Aeps.iServeU.ConfirmiServeUAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.iServeU.iServeUAepsActivity;
import com.cytezo.paybingo.Retailer.Aeps.iServeU.iServeUMiniStatementActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.paysprint.onboardinglib.activities.HostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import rdservice.RdService;

/**
 * AEPS, Aadhaar Pay and the AEPS wallet: the daily 2FA by fingerprint, then cash
 * withdrawal, balance enquiry and mini statement through each provider's screens, with the RD
 * service stand-in answering the device requests; Aadhaar Pay, the bank picker, the AEPS ledger and
 * the settlement of the AEPS wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class AepsJobsTest {
    /** The customer at the counter (not the retailer). */
    private static final String CUSTOMER = "499118665246";
    /**
     * Typed into the mobile field of every form by fill and pay, and passed as the remitter number
     * when aepsNewConfirmShowsRefusals builds its confirm intent itself.
     */
    private static final String CUSTOMER_MOBILE = "9123456780";

    /**
     * Read by the assertions for wallet balances, recorded calls (their replies, and their
     * arguments through s(n)), stored records and the OTPs it issued; tests also change profile
     * flags on it mid-test.
     */
    private Backend backend;
    /**
     * The signed-in session. Tests change the stored T-PIN here to provoke "Invalid TPin" replies
     * while the backend keeps the real one, 1234.
     */
    private AppManager appManager;
    /**
     * Opened at the end of signIn; clickEntry reads its grid to start the AEPS entries.
     */
    private RetailerMainActivity home;
    /**
     * The Aadhaar number typed by fill and pay. JUnit 4 builds a new test instance for each test,
     * so a test that sets this to another number before filling a form changes only its own run.
     */
    private String customer = CUSTOMER;

    /**
     * Runs before every test, so every test starts with wallets of 2500.00 AEPS and 5000.00 main,
     * and the settlement tests count down from those figures.
     */
    @Before
    public void signIn() {
        // One backend object is shared by the app and the test; user("PR1001") returns the record
        // that the later assertions read.
        backend = TestApp.backend();
        Backend.User u = backend.user("PR1001");
        // The settlement figures come from this: 2500 − 600 = 1900, then 1900 − 100 = 1800;
        // settlementRefusesLowBalanceAndWrongTpin asks for 3000 so that the amount exceeds it.
        u.aeps = Backend.money("2500.00");
        // settlementMovesAepsWallet expects 5600.00 here after moving 600 from the AEPS wallet.
        u.main = Backend.money("5000.00");
        // With no switch stored, Aadhaar Pay takes the path that aadhaarPayRnfi checks;
        // aadhaarPayPaySprintAndFingPay puts a value back to choose the other forms.
        u.more.remove("aadhaarPaySwitch");
        // Tests that need the pending e-KYC path put "0" under this key themselves.
        u.more.remove("ekyc");
        u.more.put("aepsForm", "approved");
        // aadhaarPayRnfi removes this key again to reach the "Kindly confirm for aeps service"
        // prompt.
        u.more.put("matmKyc", "deducted");
        appManager = TestApp.signedIn("PR1001");
        // The device name the screens pass on; the recorded backend call names checked later carry
        // the same prefix.
        appManager.setAepsDevice("Mantra");
        // Stores "1" under the session's onboarding flag before any screen opens.
        appManager.setRalteVikOnBoardedOrNot("1");
        // homeStartsAepsEntries later expects exactly this position back from the session, written
        // as text.
        TestApp.gpsFix(28.6139, 77.2090);
        // Opened last, so the home reads the balances, flags and position set above when it
        // starts.
        home = TestApp.open(RetailerMainActivity.class);
        // The home fetches the retailer's Aadhaar number and AEPS wallet balance.
        assertTrue(until(() -> !appManager.getAadhaar().isEmpty() && !"0".equals(appManager.getAepsBalanceSettlement()), 4000));
    }

    // ------------------------------------------------------------------ jobs

    /** The retailer home stores the phone's location; its AEPS entries: the daily 2FA with each provider's API, Aadhaar Pay and the AEPS wallet screens. */
    @Test
    public void homeStartsAepsEntries() {
        // Gives the home time to store the location; 2500 ms is longer than the timeouts of the
        // later waits in this test.
        TestApp.settle(2500);
        // 77.2090 held as a double prints as 77.209, hence the shorter text expected here.
        assertEquals("28.6139,77.209", appManager.getLatitudeAndLongitude());
        // Each pair is a grid label and the "API" extra its 2FA screen must receive; the label
        // also serves as the assertion message, so a failure names the entry.
        String[][] twoFa = {{"AEPS", "RALTEVIK"}, {"AEPS NSDL", "NSDL"}, {"AEPS iServeU", "ISERVEU"}, {"AEPS Paytm", "PAYTM"},
                {"AEPS PaySprint", "PAYSPRINT"}, {"AEPS InstantPay", "INSTANTPAY"}, {"Aadhaar Pay FingPay", "AADHAARPAY_FINGPAY"}};
        // Entries are clicked in order. next() drops every start that does not match, so each pass
        // consumes only the intent its own click caused.
        for (String[] e : twoFa) {
            clickEntry(home, e[0]);
            assertEquals(e[0], e[1], next(Aeps2FAActivity.class).getStringExtra("API"));
        }
        // These entries open their screens directly, with no 2FA screen first.
        clickEntry(home, "InstantPay e-KYC");
        next(InstantPayEKycActivity.class);
        clickEntry(home, "Aadhaar Pay");
        next(AadhaarPayActivity.class);
        clickEntry(home, "AEPS Settlement");
        next(AepsBalanceSettlementActivity.class);
        clickEntry(home, "AEPS Ledger");
        next(AEPSLedgerActivity.class);
        clickEntry(home, "AEPS Preference");
        next(AepsPreferenceActivity.class);
    }

    /** NSDL: daily 2FA, then cash withdrawal credits the AEPS wallet; balance enquiry and mini statement read the customer's bank account. */
    @Test
    public void nsdlWithdrawalBalanceAndMiniStatement() {
        // A different customer Aadhaar for this test only; the bank balance expected below is
        // derived from the amount withdrawn.
        customer = "499118660001";
        NSDLAepsActivity form = provider("NSDL", NSDLAepsActivity.class);
        // The first 2FA call, whose name starts with the device prefix, must have answered "1".
        assertEquals("1", backend.lastCall("MantraPost2FA_NSDL1").reply);

        // Taken before the withdrawal so the credit is checked relative to whatever the 2FA left
        // in the wallet.
        BigDecimal wallet = backend.aepsBalance("PR1001");
        fill(form, R.id.txnType_cashWithdrawal);
        // pickBank chose list position 0, so "607094" is the code the confirm intent carries for
        // that first bank.
        Intent confirm = next(ConfirmNSDLAepsActivity.class);
        assertEquals(customer, confirm.getStringExtra("Aadhaar"));
        assertEquals("607094", confirm.getStringExtra("BankNo"));
        ConfirmNSDLAepsActivity c = TestApp.open(confirm);
        withdraw(c, "500", "1234");
        // until returns false on timeout, so status is null then and the assertNotNull below
        // prints the whole screen as its message.
        View status = until(() -> dialog(c) != null, 6000) ? dialog(c) : null;
        assertNotNull(TestApp.screen(c), status);
        assertEquals("SUCCESS", text(status, R.id.alert_title));
        assertEquals(wallet.add(Backend.money("500")), backend.aepsBalance("PR1001"));
        assertEquals("AEPS_CW", backend.lastTransaction().type);
        // Worked: money(5000 + 1 − 500) = money(4501) = "4501.00"; the balance line after the
        // withdrawal must end with it.
        String bankBalance = money(5000 + 1 - 500);
        assertTrue(text(status, R.id.balance), text(status, R.id.balance).endsWith(bankBalance));

        // The form still shows the customer's 12-digit Aadhaar, so fill keeps it; a balance
        // enquiry opens no confirm screen, and its answer appears as a dialog on the form.
        fill(form, R.id.txnType_balanceEnquiry);
        scan(form);
        View be = waitDialog(form);
        // The enquiry must report the same 4501.00 the withdrawal left.
        assertTrue(text(be, R.id.alert_msg), text(be, R.id.alert_msg).endsWith("Available Balance: " + bankBalance));

        // Closes the balance dialog so it does not remain on the form while the mini statement
        // runs.
        dismiss(form);
        fill(form, R.id.txnType_miniStatement);
        scan(form);
        NSDLMiniStatementActivity ms = TestApp.open(next(NSDLMiniStatementActivity.class));
        assertTrue(TestApp.text(ms, R.id.balance).endsWith(bankBalance));
        // The statement screen must show the balance and an opening-balance line.
        assertTrue(TestApp.screen(ms).contains("Opening balance"));
    }

    /** iServeU: withdrawal through its confirm screen; the mini statement shows the bank balance it was sent. */
    @Test
    public void iServeUWithdrawalAndMiniStatement() {
        iServeUAepsActivity form = provider("ISERVEU", iServeUAepsActivity.class);
        BigDecimal wallet = backend.aepsBalance("PR1001");
        fill(form, R.id.txnType_cashWithdrawal);
        // This provider's confirm intent is opened without checking its extras.
        ConfirmiServeUAepsActivity c = TestApp.open(next(ConfirmiServeUAepsActivity.class));
        withdraw(c, "1000", "1234");
        assertEquals("SUCCESS", text(waitDialog(c), R.id.alert_title));
        assertEquals(wallet.add(Backend.money("1000")), backend.aepsBalance("PR1001"));

        fill(form, R.id.txnType_miniStatement);
        scan(form);
        // The intent is kept so that its "BankBalance" extra can be compared with both the screen
        // text and the backend's reply.
        Intent msIntent = next(iServeUMiniStatementActivity.class);
        iServeUMiniStatementActivity ms = TestApp.open(msIntent);
        assertTrue(TestApp.text(ms, R.id.balance).endsWith(msIntent.getStringExtra("BankBalance")));
        assertTrue(backend.lastCall("MantraPostMiniStatement_iServeU").reply.contains(msIntent.getStringExtra("BankBalance")));
        // The statement list must hold at least two rows.
        assertTrue(((RecyclerView) ms.findViewById(R.id.statement_list_view)).getAdapter().getItemCount() >= 2);
    }

    /** Paytm: the confirm screen asks for a cash 2FA first, then the bank's answer is polled; the mini statement lists lines. */
    @Test
    public void paytmCash2faWithdrawalAndMiniStatement() {
        PaytmAepsActivity form = provider("PAYTM", PaytmAepsActivity.class);
        BigDecimal wallet = backend.aepsBalance("PR1001");
        fill(form, R.id.txnType_cashWithdrawal);
        ConfirmPaytmAEPSActivity c = TestApp.open(next(ConfirmPaytmAEPSActivity.class));
        ((EditText) c.findViewById(R.id.dialog_amount)).setText("700");
        // Instead of a fingerprint request, Confirm starts the 2FA screen for a result, found
        // below by its class name.
        c.findViewById(R.id.confirm_btn).performClick();
        // the cash 2FA screen, started for its result
        ShadowActivity.IntentForResult cash = nextForResult(c, Aeps2FAActivity.class.getName());
        assertNotNull(cash);
        // The extra that tells the 2FA screen it runs as the cash 2FA rather than the daily one.
        assertTrue(cash.intent.getBooleanExtra("IsCash2FA", false));
        Aeps2FAActivity twoFa = TestApp.open(cash.intent);
        // Lets the 2FA screen finish its start-up calls before Transfer is pressed.
        TestApp.settle(1000);
        twoFa.findViewById(R.id.transfer).performClick();
        scan(twoFa);
        // Waits up to 20 s for both the cash 2FA call and the dialog; the boolean is ignored, so a
        // timeout shows up as a failure in positive or later.
        until(() -> backend.lastCall("MantraPost2FA_PAYTM3") != null && dialog(twoFa) != null, 20000);
        positive(twoFa);
        // After OK the 2FA screen finishes itself, so its result code and intent are already set
        // when they are read below.
        assertTrue(twoFa.isFinishing());
        // The two screens were opened separately, so the 2FA result is handed to the confirm
        // screen by hand, as Android would on return.
        shadowOf(c).receiveResult(cash.intent, shadowOf(twoFa).getResultCode(), shadowOf(twoFa).getResultIntent());
        // Only after the cash 2FA does the confirm screen ask for the device info and the capture.
        scan(c);
        View status = until(() -> dialog(c) != null, 20000) ? dialog(c) : null;
        assertNotNull(TestApp.screen(c), status);
        assertEquals("SUCCESS", text(status, R.id.alert_title));
        assertEquals(wallet.add(Backend.money("700")), backend.aepsBalance("PR1001"));
        // Argument 8 of the cash 2FA call must carry "MERCHANT_BIO_AUTH".
        assertEquals("MERCHANT_BIO_AUTH", backend.lastCall("MantraPost2FA_PAYTM3").s(8));

        dismiss(form);
        fill(form, R.id.txnType_miniStatement);
        scan(form);
        PaytmMiniStatementActivity ms = TestApp.open(next(PaytmMiniStatementActivity.class));
        // The statement must list the 700 withdrawal as a debit line, "DR 700.00".
        assertTrue(TestApp.screen(ms), TestApp.screen(ms).contains("DR 700.00"));
    }

    /** PaySprint: the 2FA leads to the onboarding check, which hands the vendor onboarding SDK its data; once onboarded the AEPS form opens. */
    @Test
    public void paySprintOnboardingThenWithdrawalAndBalance() {
        // Without this record the onboarding check finds the retailer not onboarded and hands over
        // to the onboarding SDK.
        backend.user("PR1001").more.remove("paysprintOnboarding");
        // On this provider the 2FA leads to the onboarding check instead of the AEPS form.
        twoFa("PAYSPRINT");
        CheckOnBoardingActivity check = TestApp.open(next(CheckOnBoardingActivity.class));
        // Waits for the check's reply to contain "LINK"; the extra settle below lets the screen
        // act on it and start the SDK.
        settle(() -> backend.lastCall("paysprint_checkOnBoarding") != null && backend.lastCall("paysprint_checkOnBoarding").reply.contains("LINK"), 3000);
        TestApp.settle(300);
        ShadowActivity.IntentForResult sdk = nextForResult(check, HostActivity.class.getName());
        assertNotNull(sdk);
        // The SDK must receive the mobile number "9876543210" as its "mobile" extra.
        assertEquals("9876543210", sdk.intent.getStringExtra("mobile"));
        HostActivity host = TestApp.open(sdk.intent);
        // The SDK button is found by its label text, since its view id belongs to the SDK.
        clickButton(host, "Onboard");
        // Returns the SDK's result to the check screen, which then shows the status dialog.
        shadowOf(check).receiveResult(sdk.intent, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        assertTrue(text(waitDialog(check), R.id.alert_msg).contains("Status: true"));

        // the next start of the check finds the retailer onboarded
        TestApp.open(new Intent(RuntimeEnvironment.getApplication(), CheckOnBoardingActivity.class));
        PaySprintAepsActivity form = TestApp.open(next(PaySprintAepsActivity.class));
        TestApp.settle(300);
        // The bank picker must be asked with this provider's API string as "ComeFrom".
        pickBank(form, "PAYSPRINT");
        BigDecimal wallet = backend.aepsBalance("PR1001");
        fill(form, R.id.txnType_cashWithdrawal);
        ConfirmPaySprintAepsActivity c = TestApp.open(next(ConfirmPaySprintAepsActivity.class));
        withdraw(c, "300", "1234");
        assertEquals("SUCCESS", text(waitDialog(c), R.id.alert_title));
        assertEquals(wallet.add(Backend.money("300")), backend.aepsBalance("PR1001"));

        fill(form, R.id.txnType_balanceEnquiry);
        scan(form);
        assertTrue(text(waitDialog(form), R.id.alert_msg).contains("Available Balance: "));
        // Argument 6 of the transaction call names the transaction type sent for the enquiry.
        assertEquals("Balance Enquiry", backend.lastCall("paysprint_DoAepsTxn1").s(6));
        dismiss(form);
        fill(form, R.id.txnType_miniStatement);
        scan(form);
        PaySprintMiniStatementActivity ms = TestApp.open(next(PaySprintMiniStatementActivity.class));
        // The 300 withdrawal must appear on the statement as "300.00".
        assertTrue(TestApp.screen(ms), TestApp.screen(ms).contains("300.00"));
    }

    /** RalteVik: the 2FA returns its reference; withdrawal and mini statement through the template screens. */
    @Test
    public void raltevikWithdrawalAndMiniStatement() {
        RaltevikAepsActivity form = provider("RALTEVIK", RaltevikAepsActivity.class);
        BigDecimal wallet = backend.aepsBalance("PR1001");
        fill(form, R.id.txnType_cashWithdrawal);
        ConfirmRaltevikAepsActivity c = TestApp.open(next(ConfirmRaltevikAepsActivity.class));
        withdraw(c, "200", "1234");
        assertEquals("SUCCESS", text(waitDialog(c), R.id.alert_title));
        assertEquals(wallet.add(Backend.money("200")), backend.aepsBalance("PR1001"));
        fill(form, R.id.txnType_miniStatement);
        scan(form);
        RaltevikMiniStatementActivity ms = TestApp.open(next(RaltevikMiniStatementActivity.class));
        // The statement must show the transaction type text "AEPS/AEPS_CW".
        assertTrue(TestApp.screen(ms).contains("AEPS/AEPS_CW"));
    }

    /** InstantPay: the confirm screen gets the retailer's Aadhaar; withdrawal and mini statement; then the InstantPay e-KYC and the older AEPS screen it opens (AepsNewActivity). */
    @Test
    public void instantPayAndAepsNew() {
        InstantPayAepsActivity form = provider("INSTANTPAY", InstantPayAepsActivity.class);
        BigDecimal wallet = backend.aepsBalance("PR1001");
        fill(form, R.id.txnType_cashWithdrawal);
        Intent ci = next(ConfirmInstantPayAepsActivity.class);
        // The confirm intent must carry the retailer's own Aadhaar from the backend profile as
        // "RetailerAadhaar".
        assertEquals(backend.user("PR1001").aadhaar, ci.getStringExtra("RetailerAadhaar"));
        ConfirmInstantPayAepsActivity c = TestApp.open(ci);
        withdraw(c, "400", "1234");
        assertEquals("SUCCESS", text(waitDialog(c), R.id.alert_title));
        assertEquals(wallet.add(Backend.money("400")), backend.aepsBalance("PR1001"));
        fill(form, R.id.txnType_miniStatement);
        scan(form);
        Intent msi = next(InstantPayMiniStatementActivity.class);
        // The statement intent must carry a bank balance; the screen is only opened, not
        // inspected.
        assertNotNull(msi.getStringExtra("BankBalance"));
        TestApp.open(msi);

        // the InstantPay e-KYC by Aadhaar OTP leads to the older AEPS screen
        InstantPayEKycActivity ek = TestApp.open(InstantPayEKycActivity.class);
        // Waits until the screen has filled in the retailer's 12-digit Aadhaar before the mobile
        // is typed.
        settle(() -> TestApp.text(ek, R.id.retailerAadhaar).length() == 12, 4000);
        ((EditText) ek.findViewById(R.id.retailerAadhaarMobile)).setText("9876543210");
        ek.findViewById(R.id.send_otp).performClick();
        // Waits for the OTP request to have a reply; the settle after it lets the screen show the
        // OTP field.
        settle(() -> backend.lastCall("DoEkyc_instantPay") != null && backend.lastCall("DoEkyc_instantPay").reply != null, 4000);
        TestApp.settle(200);
        // Pulls otpReferenceID out of the JSON reply; if the key is absent, replaceAll leaves the
        // whole reply unchanged, and lastOtp then finds no OTP under that key.
        String ref = backend.lastCall("DoEkyc_instantPay").reply.replaceAll(".*\"otpReferenceID\":\"([^\"]+)\".*", "$1");
        ((EditText) ek.findViewById(R.id.otp)).setText(backend.lastOtp("ipEkyc:" + ref));
        ek.findViewById(R.id.otp__btn).performClick();
        // A verified OTP opens the older AEPS form, which is then driven like the provider forms.
        AepsNewActivity old = TestApp.open(next(AepsNewActivity.class));
        TestApp.settle(300);
        // This form asks the bank picker with a different "ComeFrom" value from the provider
        // forms.
        pickBank(old, "RNFI");
        fill(old, R.id.txnType_cashWithdrawal);
        ConfirmAepsNewActivity cn = TestApp.open(next(ConfirmAepsNewActivity.class));
        withdraw(cn, "100", "1234");
        assertEquals("SUCCESS", text(waitDialog(cn), R.id.alert_title));
        fill(old, R.id.txnType_miniStatement);
        scan(old);
        AepsMiniStatementActvity ms = TestApp.open(next(AepsMiniStatementActvity.class));
        // The older statement screen is only checked for a balance text longer than two
        // characters.
        assertTrue(TestApp.text(ms, R.id.balance).length() > 2);
    }

    /** Aadhaar Pay (RNFI) from the home: the approved AEPS form is confirmed once, then switch and e-KYC check; with no 2FA today it sends the retailer to the 2FA; a refused purchase shows the reason, then the purchase credits the AEPS wallet. */
    @Test
    public void aadhaarPayRnfi() {
        // Without this flag the first visit shows the AEPS confirmation prompt instead of the
        // form.
        backend.user("PR1001").more.remove("matmKyc");
        // Removes today's 2FA record, so the second visit must send the retailer to the 2FA first.
        backend.clearRecords("aeps2fa:PR1001");
        clickEntry(home, "Aadhaar Pay");
        AadhaarPayActivity first = TestApp.open(next(AadhaarPayActivity.class));
        // The first visit: confirming the prompt sends the form, a SUCCESS dialog follows, and OK
        // on it closes the screen.
        assertEquals("Kindly confirm for aeps service", text(waitDialog(first), R.id.alert_msg));
        positive(first);
        until(() -> dialog(first) != null && text(dialog(first), R.id.alert_title).equals("SUCCESS"), 4000);
        positive(first);
        assertTrue(first.isFinishing());
        // The second visit: with the form approved and no 2FA today, the screen starts the 2FA
        // with "AADHAARPAY" as its API.
        clickEntry(home, "Aadhaar Pay");
        TestApp.open(next(AadhaarPayActivity.class));
        Intent toTwoFa = next(Aeps2FAActivity.class);
        assertEquals("AADHAARPAY", toTwoFa.getStringExtra("API"));
        Aeps2FAActivity twoFa = TestApp.open(toTwoFa);
        TestApp.settle(1000);
        twoFa.findViewById(R.id.transfer).performClick();
        scan(twoFa);
        waitDialog(twoFa);
        positive(twoFa);
        // After the 2FA the Aadhaar Pay screen opens again and runs its switch and e-KYC checks
        // before showing the form.
        AadhaarPayActivity pay = TestApp.open(next(AadhaarPayActivity.class));
        settle(() -> pay.findViewById(R.id.aepsFormLayout).getVisibility() == View.VISIBLE, 4000);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.aepsFormLayout).getVisibility());
        // The switch call's reply names the provider; the form layout turns visible only after
        // these checks.
        assertEquals("RNFI", backend.lastCall("aadhaarPay_switch").reply);

        // An amount of 50 is refused with a message mentioning "between", and the wallet is
        // snapshotted only after this refusal.
        pay(pay, "50");
        View refused = waitDialog(pay);
        assertEquals("FAILURE", text(refused, R.id.alert_title));
        assertTrue(text(refused, R.id.msg), text(refused, R.id.msg).contains("between"));
        // Closes the refusal dialog so that waitDialog below finds the new SUCCESS dialog rather
        // than the old one.
        dismiss(pay);
        BigDecimal wallet = backend.aepsBalance("PR1001");
        pay(pay, "250");
        assertEquals("SUCCESS", text(waitDialog(pay), R.id.alert_title));
        assertEquals(wallet.add(Backend.money("250")), backend.aepsBalance("PR1001"));
        // The purchase must be booked as type "AADHAAR_PAY".
        assertEquals("AADHAAR_PAY", backend.lastTransaction().type);
    }

    /** Aadhaar Pay through PaySprint (2FA done and onboarded: the onboarding check opens its form) and through FingPay (2FA, then its form). */
    @Test
    public void aadhaarPayPaySprintAndFingPay() {
        Backend.User u = backend.user("PR1001");
        // Once the retailer is onboarded, this provider's 2FA opens the onboarding check with no
        // "API" extra.
        twoFa("PAYSPRINT");
        assertNull(next(CheckOnBoardingActivity.class).getStringExtra("API"));
        u.more.put("paysprintOnboarding", "DONE");
        u.more.put("aadhaarPaySwitch", "PAYSPRINT");
        // Today's 2FA from above still counts, so Aadhaar Pay goes straight to the onboarding
        // check, this time with "AADHAARPAY" as its API.
        TestApp.open(AadhaarPayActivity.class);
        Intent check = next(CheckOnBoardingActivity.class);
        assertEquals("AADHAARPAY", check.getStringExtra("API"));
        // The retailer is onboarded, so the check opens this provider's Aadhaar Pay form.
        TestApp.open(check);
        AadhaarPaySprintActivity sprint = TestApp.open(next(AadhaarPaySprintActivity.class));
        TestApp.settle(300);
        BigDecimal wallet = backend.aepsBalance("PR1001");
        pay(sprint, "150");
        assertEquals("SUCCESS", text(waitDialog(sprint), R.id.alert_title));
        assertEquals(wallet.add(Backend.money("150")), backend.aepsBalance("PR1001"));
        // Argument 3 of the purchase call must be the customer's Aadhaar.
        assertEquals(customer, backend.lastCall("paysprint_AadhaarPay").s(3));

        u.more.put("aadhaarPaySwitch", "FINGPAY");
        // Together with the new switch value, clearing today's 2FA makes Aadhaar Pay start the 2FA
        // with "AADHAARPAY_FINGPAY".
        backend.clearRecords("aeps2fa:PR1001");
        TestApp.open(AadhaarPayActivity.class);
        Intent toTwoFa = next(Aeps2FAActivity.class);
        assertEquals("AADHAARPAY_FINGPAY", toTwoFa.getStringExtra("API"));
        Aeps2FAActivity a = TestApp.open(toTwoFa);
        TestApp.settle(1000);
        a.findViewById(R.id.transfer).performClick();
        scan(a);
        waitDialog(a);
        positive(a);
        AadhaarPayFingPayActivity fing = TestApp.open(next(AadhaarPayFingPayActivity.class));
        TestApp.settle(300);
        pay(fing, "120");
        assertEquals("SUCCESS", text(waitDialog(fing), R.id.alert_title));
        // The wallet snapshot predates both purchases: 150 + 120 = 270 credited in all.
        assertEquals(wallet.add(Backend.money("270")), backend.aepsBalance("PR1001"));
        assertEquals(customer, backend.lastCall("fingpay_AadhaarPay").s(3));
    }

    /** The bank picker lists the provider's banks from the stand-in and returns the chosen bank and its IIN. */
    @Test
    public void bankPickerReturnsBankAndCode() {
        // "ComeFrom" picks whose bank list is fetched; it is sent as argument 3 of the list call,
        // checked below.
        AepsBanksListActivity list = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), AepsBanksListActivity.class).putExtra("ComeFrom", "NSDL"));
        ListView banks = list.findViewById(R.id.operator_list_view);
        settle(() -> banks.getAdapter().getCount() > 0, 3000);
        // The bank list served for this value holds eight entries.
        assertEquals(8, banks.getAdapter().getCount());
        // Position 1 is the second bank; the picker returns its name and IIN as "BankName" and
        // "BankCode".
        banks.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("HDFC Bank", shadowOf(list).getResultIntent().getStringExtra("BankName"));
        assertEquals("607152", shadowOf(list).getResultIntent().getStringExtra("BankCode"));
        assertEquals("NSDL", backend.lastCall("GetAEPSBanksByAPI").s(3));
    }

    /** Aadhaar Pay finds the retailer's e-KYC pending and opens the e-KYC screen: Aadhaar OTP, then fingerprint, then the KYC is recorded. */
    @Test
    public void aadhaarPayEkycByOtpAndFingerprint() {
        // Marks the retailer's e-KYC as pending, so Aadhaar Pay opens the e-KYC screen.
        backend.user("PR1001").more.put("ekyc", "0");
        TestApp.open(AadhaarPayActivity.class);
        Intent ek = next(AepsEkycActivity.class);
        AepsEkycActivity e = TestApp.open(ek);
        // The name and PAN shown come from the backend profile of PR1001.
        assertEquals("Ravi Kumar", TestApp.text(e, R.id.retailerName));
        assertEquals("ABCPK1234F", TestApp.text(e, R.id.retailerPanCard));
        ((EditText) e.findViewById(R.id.aadhaarCard)).setText(backend.user("PR1001").aadhaar);
        ((android.widget.Spinner) e.findViewById(R.id.device)).setSelection(2);
        // The OTP step is done when the send-OTP layout is hidden.
        e.findViewById(R.id.sendOTP).performClick();
        settle(() -> e.findViewById(R.id.sendOtpLayout).getVisibility() == View.GONE, 4000);
        ((EditText) e.findViewById(R.id.otp)).setText(backend.lastOtp("ekyc:PR1001"));
        // Counted first, so the wait below needs a new verify call with a reply rather than an
        // older one.
        int verified = backend.calls("ekyc_verifyOTP").size();
        e.findViewById(R.id.verifyOtp).performClick();
        settle(() -> backend.calls("ekyc_verifyOTP").size() > verified && backend.lastCall("ekyc_verifyOTP").reply != null, 4000);
        TestApp.settle(300);
        // After the OTP is verified, the screen asks for device info and a capture before
        // recording the KYC.
        scan(e);
        assertEquals("SUCCESS", text(waitDialog(e), R.id.alert_title));
        // The backend must have recorded the e-KYC as done, "1".
        assertEquals("1", backend.user("PR1001").more.get("ekyc"));
    }

    /** A camera photo of the shop is uploaded when the phone recreated the AEPS KYC form while the camera was open. */
    @Test
    public void aepsKycCameraPhotoIsUploadedAfterTheScreenIsRecreated() throws Exception {
        // Granted up front so that choosing the camera opens it without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES);
        com.cytezo.paybingo.Retailer.Aeps.AepsKycActivity kyc = TestApp.open(com.cytezo.paybingo.Retailer.Aeps.AepsKycActivity.class);
        TestApp.settle(1000);
        kyc.findViewById(R.id.shopPhoto_iv).performClick();
        ListView items = waitDialog(kyc).findViewById(R.id.alert_listview);
        // Passes a real row view so that the dialog's item-click handler receives the first
        // option.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0); // Take Photo
        // The camera request must be started for a result within 1000 ms.
        ShadowActivity.IntentForResult camera = TestApp.nextStartedForResult(kyc, 1000);
        assertNotNull(TestApp.screen(kyc), camera);
        // Builds a new form instance, as after the system recreated the screen, with the photo
        // content placed where the camera would write it.
        com.cytezo.paybingo.Retailer.Aeps.AepsKycActivity again = TestApp.recreatedWithCameraPhoto(kyc, camera, "camera shop photo");
        // The result goes to the new instance with no data intent, as a camera that wrote to a
        // file returns it; the upload must still happen.
        again.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        // The uploaded bytes are read back as text and must match the photo content exactly.
        assertTrue(until(() -> backend.uploaded("PR1001_Establishment") != null
                && new String(backend.uploaded("PR1001_Establishment")).equals("camera shop photo"), 8000));
    }

    /** Back on the AEPS KYC form before its details are fetched: they are not fetched. */
    @Test
    public void leavingTheAepsKycFormAtOnceFetchesNoDetails() {
        // Counted before opening, so any fetch started by the form would raise the count.
        int fetches = backend.calls("getAEPSKyc").size();
        com.cytezo.paybingo.Retailer.Aeps.AepsKycActivity kyc = TestApp.open(com.cytezo.paybingo.Retailer.Aeps.AepsKycActivity.class);
        // Back is pressed at once, before the form's fetch can start.
        kyc.onBackPressed();
        TestApp.settle(1000);
        assertEquals(fetches, backend.calls("getAEPSKyc").size());
    }

    /** The AEPS preference shows the current provider and switches it. */
    @Test
    public void aepsPreferenceSwitchesProvider() {
        // With no stored pipe, the preference screen shows its default pipe.
        backend.user("PR1001").more.remove("aepsPipe");
        AepsPreferenceActivity pref = TestApp.open(AepsPreferenceActivity.class);
        ListView buttons = pref.findViewById(R.id.apiButtonListView);
        settle(() -> buttons.getAdapter().getCount() > 0, 4000);
        assertEquals("RALTEVIK", TestApp.text(pref, R.id.currentPipe));
        // Builds the first row through the adapter rather than a laid-out child, so its button can
        // be read and clicked.
        View nsdl = buttons.getAdapter().getView(0, null, buttons);
        assertEquals("NSDL Payments Bank", text(nsdl, R.id.switchAepsApiButton));
        nsdl.findViewById(R.id.switchAepsApiButton).performClick();
        settle(() -> TestApp.text(pref, R.id.currentPipe).equals("NSDL"), 4000);
        assertEquals("NSDL", TestApp.text(pref, R.id.currentPipe));
        // The switch is confirmed by a toast naming the new pipe.
        assertEquals("Preference successfully changed into NSDL", ShadowToast.getTextOfLatestToast());
    }

    /** The AEPS ledger lists today's AEPS wallet entries with the balance after each. */
    @Test
    public void aepsLedgerShowsWithdrawal() {
        // Moves 150 from the AEPS wallet with T-PIN 1234 straight through WebServices, so today's
        // ledger has an entry to list.
        new WebServices(RuntimeEnvironment.getApplication()).RedeemToTrading(appManager.getUserKey(), "1234", "150");
        AEPSLedgerActivity ledger = TestApp.open(AEPSLedgerActivity.class);
        TestApp.settle(300);
        ledger.findViewById(R.id.searchButton).performClick();
        ListView log = ledger.findViewById(R.id.logListView);
        settle(() -> log.getAdapter() != null && log.getAdapter().getCount() > 0, 4000);
        assertTrue(log.getAdapter().getCount() > 0);
        // Argument 2 of the ledger call must be today's date in the session's format, as dateArg
        // builds it.
        assertEquals(dateArg(), backend.lastCall("AEPSLedger").s(2));
    }

    /** Settlement: AEPS wallet to main wallet, to the distributor, and to an approved bank account (charges confirmed first). */
    @Test
    public void settlementMovesAepsWallet() {
        AepsBalanceSettlementActivity home = TestApp.open(AepsBalanceSettlementActivity.class);
        // The screen shows the 2500.00 set in signIn.
        assertTrue(TestApp.text(home, R.id.aepsWalletBalance).endsWith("2500.00"));
        home.findViewById(R.id.sendToTrading_btn).performClick();
        SendToTradingActivity trading = TestApp.open(next(SendToTradingActivity.class));
        TestApp.settle(500);
        ((EditText) trading.findViewById(R.id.amount)).setText("600");
        trading.findViewById(R.id.redeem).performClick();
        // 2500 − 600 = 1900 in the AEPS wallet, and 5000 + 600 = 5600 in the main wallet.
        settle(() -> backend.aepsBalance("PR1001").compareTo(Backend.money("1900")) == 0, 4000);
        assertEquals(Backend.money("1900.00"), backend.aepsBalance("PR1001"));
        assertEquals(Backend.money("5600.00"), backend.balance("PR1001"));

        // The distributor's balance is taken first so the 100 credit can be waited on.
        BigDecimal dist = backend.balance("PD2001");
        SendToDistributorActivity toDist = TestApp.open(SendToDistributorActivity.class);
        TestApp.settle(500);
        ((EditText) toDist.findViewById(R.id.amount)).setText("100");
        toDist.findViewById(R.id.redeem).performClick();
        settle(() -> backend.balance("PD2001").compareTo(dist.add(Backend.money("100"))) == 0, 4000);
        // 1900 − 100 = 1800 left after the transfer to the distributor.
        assertEquals(Backend.money("1800.00"), backend.aepsBalance("PR1001"));

        WebServices ws = new WebServices(RuntimeEnvironment.getApplication());
        // Saves a bank account for the retailer through WebServices with T-PIN 1234.
        ws.UpdateBankDetails2(appManager.getUserKey(), "1234", "123456789012", "State Bank of India", "SBIN0001234", "SAVINGS", "Ravi Kumar", "0", "Passbook");
        // The first saved bank record's "Srno" is what VerifyBankDetails takes to approve that
        // account.
        String srNo = backend.records("bankAccount:PR1001").get(0).get("Srno");
        ws.VerifyBankDetails(appManager.getUserKey(), "1234", srNo);
        // Taken after the two settlements above, so it is 1800.00 here.
        BigDecimal beforeBank = backend.aepsBalance("PR1001");
        SendToBankActivity toBank = TestApp.open(SendToBankActivity.class);
        TestApp.settle(1500);
        ((EditText) toBank.findViewById(R.id.amount)).setText("1000");
        ((android.widget.Spinner) toBank.findViewById(R.id.banks)).setSelection(1);
        // Redeem does not send; it opens the confirm screen with the amount, where the T-PIN is
        // entered.
        toBank.findViewById(R.id.redeem).performClick();
        Intent confirm = next(ConfirmSendToBankActivity.class);
        assertEquals("1000", confirm.getStringExtra("Amount"));
        ConfirmSendToBankActivity c = TestApp.open(confirm);
        typeTpin(c, "1234");
        c.findViewById(R.id.confirm_btn).performClick();
        // Rs 1000 plus the IMPS charge of Rs 5 and 18% GST on it
        BigDecimal left = beforeBank.subtract(Backend.money("1000")).subtract(Backend.money("5.90"));
        settle(() -> backend.aepsBalance("PR1001").compareTo(left) == 0, 4000);
        assertEquals(left, backend.aepsBalance("PR1001"));
        // The transfer must be booked as type "BANK_TRANSFER".
        assertEquals("BANK_TRANSFER", backend.lastTransaction().type);
    }

    // ------------------------------------------------------------------ rules and errors

    /** The 2FA refuses a capture the device failed, and a wrong stored T-PIN. */
    @Test
    public void twoFaRefusesFailedCaptureAndWrongTpin() {
        // Opens the 2FA screen without the fingerprint steps, so each refusal below can answer the
        // device requests itself.
        Aeps2FAActivity a = open2fa("ISERVEU");
        a.findViewById(R.id.transfer).performClick();
        // Transfer first asks the RD service for device info; a not-connected answer must stop
        // there with a toast and no capture request.
        ShadowActivity.IntentForResult info = nextForResult(a, "in.gov.uidai.rdservice.");
        shadowOf(a).receiveResult(info.intent, Activity.RESULT_OK, RdService.notConnected());
        assertEquals("Device not connected", ShadowToast.getTextOfLatestToast());
        assertNull(nextForResult(a, "in.gov.uidai.rdservice."));

        // A PID block whose response carries error code 700 and no finger count.
        Intent badCapture = new Intent().putExtra("PID_DATA", "<PidData><Resp errCode=\"700\" errInfo=\"Capture timed out\" fCount=\"0\"/></PidData>");
        a.findViewById(R.id.transfer).performClick();
        // This time the device info is answered normally, so the capture request follows and gets
        // the failed block.
        fingerprint(a);
        ShadowActivity.IntentForResult cap = nextForResult(a, "in.gov.uidai.rdservice.");
        shadowOf(a).receiveResult(cap.intent, Activity.RESULT_OK, badCapture);
        View err = waitDialog(a);
        // The error dialog must mention "error 700".
        assertTrue(text(err, R.id.alert_msg), text(err, R.id.alert_msg).contains("error 700"));
        dismiss(a);

        // The session's T-PIN now differs from the backend's, so the 2FA call after a good capture
        // is refused with "Invalid TPin".
        appManager.setTPin("9999");
        a.findViewById(R.id.transfer).performClick();
        scan(a);
        settle(() -> backend.lastCall("MantraPost2FA_iServeU1").reply.equals("Invalid TPin"), 3000);
        assertEquals("Invalid TPin", backend.lastCall("MantraPost2FA_iServeU1").reply);
    }

    /** Without today's 2FA for the provider the bank is not asked; amounts outside 100..10000 are refused; a wrong T-PIN stops at the confirm screen. */
    @Test
    public void withdrawalRules() {
        // With today's 2FA records gone, the form is opened directly and its withdrawal must be
        // refused before the bank is asked.
        backend.clearRecords("aeps2fa:PR1001");
        NSDLAepsActivity form = TestApp.open(NSDLAepsActivity.class);
        TestApp.settle(300);
        pickBank(form, "NSDL");
        fill(form, R.id.txnType_cashWithdrawal);
        ConfirmNSDLAepsActivity c = TestApp.open(next(ConfirmNSDLAepsActivity.class));
        BigDecimal wallet = backend.aepsBalance("PR1001");
        withdraw(c, "500", "1234");
        View no2fa = waitDialog(c);
        assertEquals("FAILURE", text(no2fa, R.id.alert_title));
        // The refusal message must mention the 2FA.
        assertTrue(text(no2fa, R.id.msg), text(no2fa, R.id.msg).contains("2FA"));
        dismiss(c);

        // The daily 2FA is done on a new screen while the confirm screen stays open and is reused
        // below.
        twoFa("NSDL");
        // 50 lies outside the accepted range, so the refusal mentions "between" and the wallet
        // stays the same.
        withdraw(c, "50", "1234");
        View low = waitDialog(c);
        assertTrue(text(low, R.id.msg), text(low, R.id.msg).contains("between"));
        assertEquals(wallet, backend.aepsBalance("PR1001"));
        dismiss(c);

        // Counted before a wrong T-PIN, to show the cash withdrawal call is not sent.
        int calls = backend.calls("MantraPostCashWithdrawal_NSDL_New").size();
        ((EditText) c.findViewById(R.id.dialog_amount)).setText("500");
        typeTpin(c, "9999");
        c.findViewById(R.id.confirm_btn).performClick();
        // With a wrong T-PIN the confirm screen requests no fingerprint, so nextForResult finds
        // nothing.
        assertNull(nextForResult(c, "in.gov.uidai.rdservice."));
        TestApp.settle(300);
        assertEquals(calls, backend.calls("MantraPostCashWithdrawal_NSDL_New").size());
    }

    /** The customer's bank refuses more than the account holds; the wallet is untouched and the bank balance stays. */
    @Test
    public void withdrawalBeyondCustomerBalanceFails() {
        RaltevikAepsActivity form = provider("RALTEVIK", RaltevikAepsActivity.class);
        ((EditText) form.findViewById(R.id.aadhaarCard)).setText("311111111111");
        fill(form, R.id.txnType_cashWithdrawal);
        ConfirmRaltevikAepsActivity c = TestApp.open(next(ConfirmRaltevikAepsActivity.class));
        BigDecimal wallet = backend.aepsBalance("PR1001");
        // 9999 is an accepted amount, so the refusal comes from the bank: "Insufficient funds".
        withdraw(c, "9999", "1234");
        View r = waitDialog(c);
        assertEquals("FAILURE", text(r, R.id.alert_title));
        assertTrue(text(r, R.id.msg).contains("Insufficient funds"));
        assertEquals(wallet, backend.aepsBalance("PR1001"));
    }

    /** The older AEPS confirm screen (after the InstantPay e-KYC) shows the bank's plain-text refusals as failures: an amount out of range, and a capture the device failed, with Retry. */
    @Test
    public void aepsNewConfirmShowsRefusals() {
        // Opened with hand-built extras as the older AEPS form would send them; "Balance" is "0".
        ConfirmAepsNewActivity c = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), ConfirmAepsNewActivity.class)
                .putExtra("BankNo", "607094").putExtra("BankName", "State Bank of India").putExtra("Aadhaar", customer)
                .putExtra("Balance", "0").putExtra("RemitterNumber", CUSTOMER_MOBILE).putExtra("DeviceName", "Mantra"));
        BigDecimal wallet = backend.aepsBalance("PR1001");
        // An amount of 50 comes back from the bank as a plain-text refusal, shown as a FAILURE
        // dialog.
        withdraw(c, "50", "1234");
        assertEquals("FAILURE", text(waitDialog(c), R.id.alert_title));
        dismiss(c);

        ((EditText) c.findViewById(R.id.dialog_amount)).setText("500");
        c.findViewById(R.id.confirm_btn).performClick();
        // The device info is answered normally; the capture then gets the failed PID block.
        fingerprint(c);
        failedCapture(c);
        View failed = waitDialog(c);
        // This failure offers "Retry" as its positive button and quotes the device error.
        assertEquals("Retry", text(failed, R.id.alert_positiveButton));
        assertTrue(text(failed, R.id.msg), text(failed, R.id.msg).contains("error 700"));
        assertEquals(wallet, backend.aepsBalance("PR1001"));
    }

    /** The retailer's e-KYC does not send a capture the device failed: the screen stays, and verifying the OTP again leads to a new capture that completes the KYC. */
    @Test
    public void ekycRetakesFailedCapture() {
        backend.user("PR1001").more.put("ekyc", "0");
        TestApp.open(AadhaarPayActivity.class);
        AepsEkycActivity e = TestApp.open(next(AepsEkycActivity.class));
        ((EditText) e.findViewById(R.id.aadhaarCard)).setText(backend.user("PR1001").aadhaar);
        ((android.widget.Spinner) e.findViewById(R.id.device)).setSelection(2);
        e.findViewById(R.id.sendOTP).performClick();
        settle(() -> e.findViewById(R.id.sendOtpLayout).getVisibility() == View.GONE, 4000);
        ((EditText) e.findViewById(R.id.otp)).setText(backend.lastOtp("ekyc:PR1001"));
        // Counted first, to show that the failed capture sends no KYC call.
        int kyc = backend.calls("ekyc_doKyc").size();
        // Two attempts: the first fails at the capture, and the second verifies the OTP again and
        // completes the KYC.
        for (int attempt = 0; attempt < 2; attempt++) {
            // Each attempt waits for its own new verify call, counted before the click.
            int verified = backend.calls("ekyc_verifyOTP").size();
            e.findViewById(R.id.verifyOtp).performClick();
            settle(() -> backend.calls("ekyc_verifyOTP").size() > verified && backend.lastCall("ekyc_verifyOTP").reply != null, 4000);
            TestApp.settle(300);
            // Answers the device info request that follows each verification.
            fingerprint(e);
            if (attempt == 0) {
                failedCapture(e);
                TestApp.settle(1000);
                // The failed capture must leave the screen open with no dialog and no KYC call
                // sent.
                assertNull(TestApp.screen(e), dialog(e));
                assertFalse(e.isFinishing());
                assertEquals(kyc, backend.calls("ekyc_doKyc").size());
            } else {
                // The second call answers the capture request with a good PID block.
                fingerprint(e);
            }
        }
        assertEquals("SUCCESS", text(waitDialog(e), R.id.alert_title));
        assertEquals("1", backend.user("PR1001").more.get("ekyc"));
    }

    /** Settlement refuses more than the AEPS wallet holds, and a wrong T-PIN. */
    @Test
    public void settlementRefusesLowBalanceAndWrongTpin() {
        SendToTradingActivity trading = TestApp.open(SendToTradingActivity.class);
        TestApp.settle(500);
        ((EditText) trading.findViewById(R.id.amount)).setText("3000");
        int before = backend.calls("RedeemToTrading").size();
        trading.findViewById(R.id.redeem).performClick();
        settle(() -> backend.calls("RedeemToTrading").size() > before && backend.lastCall("RedeemToTrading").reply != null, 4000);
        // The backend refuses with this message, and the wallet stays at 2500.00.
        assertEquals("Insufficient AEPS wallet balance.", backend.lastCall("RedeemToTrading").reply);
        assertEquals(Backend.money("2500.00"), backend.aepsBalance("PR1001"));

        // The session's T-PIN no longer matches the backend's, so the distributor transfer is
        // refused.
        appManager.setTPin("4321");
        SendToDistributorActivity toDist = TestApp.open(SendToDistributorActivity.class);
        TestApp.settle(500);
        ((EditText) toDist.findViewById(R.id.amount)).setText("100");
        int sent = backend.calls("RedeemToDistributor").size();
        toDist.findViewById(R.id.redeem).performClick();
        settle(() -> backend.calls("RedeemToDistributor").size() > sent && backend.lastCall("RedeemToDistributor").reply != null, 4000);
        assertEquals("Invalid TPin", backend.lastCall("RedeemToDistributor").reply);
        assertEquals(Backend.money("2500.00"), backend.aepsBalance("PR1001"));
    }

    // ------------------------------------------------------------------ steps

    private Aeps2FAActivity open2fa(String api) {
        // The screen reads its provider from the "API" extra.
        Aeps2FAActivity a = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), Aeps2FAActivity.class).putExtra("API", api));
        // Waits until the screen's Aadhaar lookup has a reply; the settle after it lets the screen
        // apply it before Transfer is pressed.
        settle(() -> backend.lastCall("get2FaAadhaar") != null && backend.lastCall("get2FaAadhaar").reply != null, 3000);
        TestApp.settle(200);
        return a;
    }

    /** The daily 2FA of the API as the home starts it: fingerprint, OK on the success dialog. */
    private Aeps2FAActivity twoFa(String api) {
        Aeps2FAActivity a = open2fa(api);
        // Transfer starts the RD service requests that scan answers in order.
        a.findViewById(R.id.transfer).performClick();
        scan(a);
        View ok = waitDialog(a);
        // The screen text is the failure message, so a refused 2FA shows what the screen
        // displayed.
        assertEquals(TestApp.screen(a), "SUCCESS", text(ok, R.id.alert_title));
        // OK on the success dialog is what moves the 2FA on to the next screen, which callers read
        // with next().
        ok.findViewById(R.id.alert_positiveButton).performClick();
        return a;
    }

    /** 2FA, then the provider's AEPS form with a bank picked. */
    private <T extends Activity> T provider(String api, Class<T> screen) {
        // The screen class must be the one the 2FA opens for this API, or next() fails after its 8
        // s deadline.
        twoFa(api);
        T form = TestApp.open(next(screen));
        TestApp.settle(300);
        // The API string doubles as the "ComeFrom" value the bank picker must receive.
        pickBank(form, api);
        return form;
    }

    /** Clicks the home grid entry with that name. */
    private static void clickEntry(RetailerMainActivity home, String name) {
        // Builds and binds a view holder for every position rather than reading laid-out children,
        // so entries beyond the visible area are checked too.
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        RecyclerView.Adapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Matches the label exactly and clicks the first match; if none matches, the test
            // fails with the name.
            if (text(holder.itemView, R.id.menu_name_tv).equals(name)) {
                holder.itemView.performClick();
                return;
            }
        }
        fail("no home entry " + name);
    }

    /** Opens the bank picker from the form, picks the first bank and hands its result back. */
    private void pickBank(Activity form, String comeFrom) {
        // Tapping the bank field starts the picker for a result, which the form must ask with the
        // given "ComeFrom".
        form.findViewById(R.id.aepsBank).performClick();
        ShadowActivity.IntentForResult req = nextForResult(form, AepsBanksListActivity.class.getName());
        assertNotNull(req);
        assertEquals(comeFrom, req.intent.getStringExtra("ComeFrom"));
        AepsBanksListActivity list = TestApp.open(req.intent);
        ListView banks = list.findViewById(R.id.operator_list_view);
        settle(() -> banks.getAdapter().getCount() > 0, 3000);
        // Position 0, the first bank; its result is returned to the form by hand, since the two
        // screens were opened separately.
        banks.performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(req.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The form must now show the first bank's name in its bank field.
        assertEquals("State Bank of India", ((TextView) form.findViewById(R.id.aepsBank)).getText().toString());
    }

    /** Types the customer's details, picks the transaction type and presses Transfer. */
    private void fill(Activity form, int txnType) {
        EditText aadhaar = form.findViewById(R.id.aadhaarCard);
        // A 12-character Aadhaar already in the field is kept, so a number typed by a test or left
        // by the previous transaction survives; anything else is replaced by customer.
        if (aadhaar.getText().length() != 12) aadhaar.setText(customer);
        ((EditText) form.findViewById(R.id.mobileNumber)).setText(CUSTOMER_MOBILE);
        ((RadioButton) form.findViewById(txnType)).setChecked(true);
        // For a withdrawal Transfer opens the confirm screen; for an enquiry or statement the
        // caller answers the fingerprint requests next.
        form.findViewById(R.id.transfer).performClick();
    }

    /** An Aadhaar Pay form: bank, customer, amount, Transfer, fingerprint. */
    private void pay(Activity form, String amount) {
        // Every Aadhaar Pay form asks the bank picker with "AADHAARPAY" as "ComeFrom".
        pickBank(form, "AADHAARPAY");
        ((EditText) form.findViewById(R.id.aadhaarCard)).setText(customer);
        ((EditText) form.findViewById(R.id.mobileNumber)).setText(CUSTOMER_MOBILE);
        ((EditText) form.findViewById(R.id.amount)).setText(amount);
        form.findViewById(R.id.transfer).performClick();
        // Transfer on these forms goes straight to the fingerprint, with no confirm screen.
        scan(form);
    }

    /** Amount and T-PIN on a confirm screen, Confirm, then the fingerprint. */
    private void withdraw(Activity confirm, String amount, String tpin) {
        ((EditText) confirm.findViewById(R.id.dialog_amount)).setText(amount);
        // The T-PIN is typed before Confirm, so a wrong one is refused before any fingerprint
        // request.
        typeTpin(confirm, tpin);
        confirm.findViewById(R.id.confirm_btn).performClick();
        scan(confirm);
    }

    /**
     * Puts one character in each of the four boxes; a T-PIN shorter than four characters makes
     * substring throw.
     */
    private static void typeTpin(Activity a, String tpin) {
        int[] ids = {R.id.tPin1, R.id.tPin2, R.id.tPin3, R.id.tPin4};
        for (int i = 0; i < 4; i++) ((EditText) a.findViewById(ids[i])).setText(tpin.substring(i, i + 1));
    }

    /** Hands the screen's pending RD service request to the device stand-in and its answer back. */
    private static void fingerprint(Activity a) {
        // Takes the first pending RD service request, whose action starts with the prefix, and
        // answers it with a reply RdService builds from that request.
        ShadowActivity.IntentForResult req = nextForResult(a, "in.gov.uidai.rdservice.");
        assertNotNull("no RD service request from " + a.getClass().getSimpleName(), req);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, RdService.answer(req.intent));
    }

    /** Hands the screen's pending capture request a PID block in which the device reports a failed capture. */
    private static void failedCapture(Activity a) {
        // Answers the capture with error code 700 and no fingers; the caller must already have
        // answered the device info request.
        ShadowActivity.IntentForResult cap = nextForResult(a, "in.gov.uidai.rdservice.");
        assertNotNull("no capture request from " + a.getClass().getSimpleName(), cap);
        shadowOf(a).receiveResult(cap.intent, Activity.RESULT_OK,
                new Intent().putExtra("PID_DATA", "<PidData><Resp errCode=\"700\" errInfo=\"Capture timed out\" fCount=\"0\"/></PidData>"));
    }

    /** The next request started for a result whose action or class starts with the prefix (other starts are passed over). */
    private static ShadowActivity.IntentForResult nextForResult(Activity a, String prefix) {
        // Drains the queue of requests started for a result; entries that do not match are dropped
        // for good, so a later call cannot find them.
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(a).getNextStartedActivityForResult()) != null) {
            // Compares the action when there is one, otherwise the component class; with neither
            // the text is empty and matches only an empty prefix.
            String what = r.intent.getAction() != null ? r.intent.getAction()
                    : r.intent.getComponent() != null ? r.intent.getComponent().getClassName() : "";
            // Entries with a negative request code are passed over.
            if (r.requestCode >= 0 && what.startsWith(prefix)) return r;
        }
        // Null once the queue is empty, which callers assert to show that no such request was
        // made.
        return null;
    }

    /** Device info, then the capture. */
    private static void scan(Activity a) {
        // The first answer is for the device info request and the second for the capture; the
        // screen asks for them in that order.
        fingerprint(a);
        fingerprint(a);
    }

    /** The next started screen of that class (RD service requests and other screens are passed over). */
    private static Intent next(Class<?> type) {
        // An overall deadline of 8 s, with each nextStarted call waiting up to 500 ms for a start.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            Intent i = TestApp.nextStarted(500);
            // Starts of other screens and RD service requests are consumed and discarded along the
            // way.
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        // fail throws, so the return below is never reached.
        fail(type.getSimpleName() + " was not started");
        return null;
    }

    /**
     * The condition is checked before any waiting, so one that already holds returns true at once.
     */
    private static boolean until(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            // Returns false on timeout instead of failing, so callers choose whether to assert.
            if (System.currentTimeMillis() > end) return false;
            // Each round calls TestApp.settle(100) between checks.
            TestApp.settle(100);
        }
        return true;
    }

    /**
     * Like until, but a RuntimeException thrown by the condition, such as a null reply or adapter
     * not there yet, counts as not done; the result is dropped, so callers assert afterwards.
     */
    private static void settle(BooleanSupplier done, long millis) {
        until(() -> {
            try {
                return done.getAsBoolean();
            } catch (RuntimeException e) {
                return false;
            }
        }, millis);
    }

    /** The view of the dialog fragment on top, or null. */
    private static View dialog(Activity a) {
        // The screen must be a FragmentActivity, or the cast throws.
        List<Fragment> fs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        // Walks from the last fragment back, so the most recently added dialog is found first;
        // only dialogs that are added and have a view count.
        for (int i = fs.size() - 1; i >= 0; i--) {
            if (fs.get(i) instanceof DialogFragment && fs.get(i).isAdded() && fs.get(i).getView() != null) return fs.get(i).getView();
        }
        return null;
    }

    private static View waitDialog(Activity a) {
        // Waits up to 8 s; when none appears, the assertion message below is the whole screen
        // text.
        until(() -> dialog(a) != null, 8000);
        View d = dialog(a);
        assertNotNull(TestApp.screen(a), d);
        return d;
    }

    private static void positive(Activity a) {
        // Throws a NullPointerException if no dialog is showing.
        dialog(a).findViewById(R.id.alert_positiveButton).performClick();
        TestApp.settle(100);
    }

    private static void dismiss(Activity a) {
        List<Fragment> fs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        // Dismisses every dialog fragment, allowing state loss so that this works on a screen that
        // has been paused.
        for (Fragment f : fs) if (f instanceof DialogFragment) ((DialogFragment) f).dismissAllowingStateLoss();
        TestApp.settle(100);
    }

    /**
     * The view under that id must be a TextView, or the cast throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void clickButton(Activity a, String label) {
        // Searches the whole window from the decor view, so buttons from another library's layout
        // can be found by their label.
        View v = find(a.getWindow().getDecorView(), label);
        assertNotNull(TestApp.screen(a), v);
        v.performClick();
    }

    private static View find(View v, String label) {
        // Depth-first, with an exact text match; the first match in child order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String money(long v) {
        // An integer at scale 2 needs no rounding: 4501 gives "4501.00".
        return new BigDecimal(v).setScale(2).toPlainString();
    }

    private String dateArg() {
        // Today's date in the session's own format, as the ledger call sends it.
        return appManager.getDate(appManager.getCurrentMilli());
    }

    /** Send to bank with no saved bank account: Redeem asks for a bank; nothing is sent. */
    @Test
    public void sendToBankWithoutAccountAsksForBank() {
        SendToBankActivity toBank = TestApp.open(SendToBankActivity.class);
        // Waits until the screen's fetch of saved bank details has a reply, so Redeem runs with
        // the list already loaded.
        settle(() -> backend.lastCall("showBankDetails1") != null && backend.lastCall("showBankDetails1").reply != null, 4000);
        TestApp.settle(300);
        ((EditText) toBank.findViewById(R.id.amount)).setText("1000");
        toBank.findViewById(R.id.redeem).performClick();
        settle(() -> TestApp.screen(toBank).contains("Please choose bank"), 3000);
        assertTrue(TestApp.screen(toBank), TestApp.screen(toBank).contains("Please choose bank"));
        // No confirm call for a bank transfer was made.
        assertTrue(backend.calls("ConfirmRedeemToBank1").isEmpty());
    }

    /** The retailer leaves the app while the AEPS wallet goes to the main wallet, then to the distributor; each outcome is shown on coming back. */
    @Test
    public void settlementOutcomeShowsAfterLeavingTheApp() {
        // Each pair is an amount and the AEPS balance expected after it: 2500 − 600 = 1900, then
        // 1900 − 100 = 1800.
        String[][] legs = {{"600", "1900.00"}, {"100", "1800.00"}};
        for (String[] leg : legs) {
            // Compares array identity, so the first pair uses the trading screen and the second
            // the distributor screen.
            Class<? extends Activity> type = leg == legs[0] ? SendToTradingActivity.class : SendToDistributorActivity.class;
            // Built with an ActivityController rather than TestApp.open, so that the test can step
            // the screen through its lifecycle.
            org.robolectric.android.controller.ActivityController<? extends Activity> screen =
                    org.robolectric.Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
            Activity a = screen.get();
            TestApp.settle(500);
            ((EditText) a.findViewById(R.id.amount)).setText(leg[0]);
            a.findViewById(R.id.redeem).performClick();
            // Right after Redeem the screen is paused, its state saved and stopped, so the reply
            // arrives while the retailer is away.
            screen.pause().saveInstanceState(new android.os.Bundle()).stop();
            // The balance must change even though the screen is stopped.
            settle(() -> backend.aepsBalance("PR1001").compareTo(Backend.money(leg[1])) == 0, 4000);
            TestApp.settle(500);
            assertEquals(Backend.money(leg[1]), backend.aepsBalance("PR1001"));
            // Coming back must show the outcome that arrived while the screen was stopped.
            screen.restart().resume();
            assertEquals("Redemption Successful", text(waitDialog(a), R.id.alert_msg));
        }
    }

    /** Paytm: a capture the device failed is refused by the bank with Retry; Retry runs the cash 2FA and the capture again and sends the withdrawal again. */
    @Test
    public void paytmRetryAfterFailedCaptureSendsWithdrawalAgain() {
        PaytmAepsActivity form = provider("PAYTM", PaytmAepsActivity.class);
        fill(form, R.id.txnType_cashWithdrawal);
        ConfirmPaytmAEPSActivity c = TestApp.open(next(ConfirmPaytmAEPSActivity.class));
        ((EditText) c.findViewById(R.id.dialog_amount)).setText("700");
        c.findViewById(R.id.confirm_btn).performClick();
        // The same failed PID block as in the other capture tests, given on the first attempt
        // only.
        Intent badCapture = new Intent().putExtra("PID_DATA", "<PidData><Resp errCode=\"700\" errInfo=\"Capture timed out\" fCount=\"0\"/></PidData>");
        for (int attempt = 0; attempt < 2; attempt++) {
            // Every attempt begins with the cash 2FA, started for a result from the confirm
            // screen.
            ShadowActivity.IntentForResult cash = nextForResult(c, Aeps2FAActivity.class.getName());
            assertNotNull(cash);
            Aeps2FAActivity twoFa = TestApp.open(cash.intent);
            TestApp.settle(1000);
            twoFa.findViewById(R.id.transfer).performClick();
            scan(twoFa);
            until(() -> dialog(twoFa) != null, 20000);
            positive(twoFa);
            // The 2FA result is handed back by hand; the confirm screen then asks for device info
            // and the capture.
            shadowOf(c).receiveResult(cash.intent, shadowOf(twoFa).getResultCode(), shadowOf(twoFa).getResultIntent());
            // Counted before the capture, so each attempt must send one more withdrawal call.
            int sent = backend.calls("MantraPostCashWithdrawal_PaytmAEPS1").size();
            fingerprint(c);
            ShadowActivity.IntentForResult cap = nextForResult(c, "in.gov.uidai.rdservice.");
            // The first capture fails and the second is good; the failed one is still sent to the
            // bank, which refuses it.
            shadowOf(c).receiveResult(cap.intent, Activity.RESULT_OK, attempt == 0 ? badCapture : RdService.answer(cap.intent));
            // Each attempt, failed capture included, must send the withdrawal call within 4 s.
            assertTrue("withdrawal " + (attempt + 1) + " not sent", until(() -> backend.calls("MantraPostCashWithdrawal_PaytmAEPS1").size() > sent, 4000));
            if (attempt == 0) {
                View failed = until(() -> dialog(c) != null, 20000) ? dialog(c) : null;
                assertNotNull(TestApp.screen(c), failed);
                // The refusal offers Retry, and pressing it starts the cash 2FA again for the
                // second attempt.
                assertEquals("Retry", text(failed, R.id.alert_positiveButton));
                positive(c);
            }
        }
        // Argument 5 of the last withdrawal call must carry the amount 700.
        assertEquals("700", backend.lastCall("MantraPostCashWithdrawal_PaytmAEPS1").s(5));
    }

    /** The provider form left and resumed before a withdrawal: OK on the result reopens one form, not two. */
    @Test
    public void formReopensOnceAfterWithdrawal() {
        twoFa("RALTEVIK");
        // Built with the started form intent through an ActivityController so that it can be
        // paused and resumed.
        org.robolectric.android.controller.ActivityController<RaltevikAepsActivity> screen =
                org.robolectric.Robolectric.buildActivity(RaltevikAepsActivity.class, next(RaltevikAepsActivity.class)).setup();
        RaltevikAepsActivity form = screen.get();
        TestApp.settle(300);
        pickBank(form, "RALTEVIK");
        // The pause and resume before the withdrawal is what this test guards; after it, OK must
        // still reopen the form once.
        screen.pause().resume();
        fill(form, R.id.txnType_cashWithdrawal);
        ConfirmRaltevikAepsActivity c = TestApp.open(next(ConfirmRaltevikAepsActivity.class));
        withdraw(c, "200", "1234");
        assertEquals("SUCCESS", text(waitDialog(c), R.id.alert_title));
        // OK on the success dialog starts the form again.
        positive(c);
        TestApp.settle(500);
        int reopened = 0;
        // Drains every start within 500 ms of each other and counts those of the form.
        for (Intent i; (i = TestApp.nextStarted(500)) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(RaltevikAepsActivity.class.getName())) reopened++;
        // Exactly one reopening must be found; two would mean the form started twice.
        assertEquals(1, reopened);
    }
}
