/*
 * Drives the retailer money-transfer screens under Robolectric against the backend held by
 * TestApp, covering the plain wallet, Aci*, Air* and Fino* screen sets, the pipe preference and
 * search by remitter. Each test starts from the same state set up in signIn: retailer PR1001
 * signed in with a balance of 5000.00. Screens are opened through TestApp, filled through the
 * small view helpers, and followed from one activity to the next by checking the intent each one
 * starts. Outcomes are checked on screen and also in the backend, through its balance, stored
 * records, last OTP, last call and last transaction. The helper methods that register a remitter
 * call WebServices directly, so the rules tests can open a deep screen with hand-built extras.
 */
package com.cytezo.paybingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cytezo.paybingo.Retailer.BeneficiaryListActivity;
import com.cytezo.paybingo.Retailer.CheckRemiterNoActivity;
import com.cytezo.paybingo.Retailer.ConfirmMoneyTransferActivity;
import com.cytezo.paybingo.Retailer.MoneyTransferActivity;
import com.cytezo.paybingo.Retailer.DmtFinalStatusActivity;
import com.cytezo.paybingo.Retailer.DmtPreferenceActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Retailer.SearchByRemitterActivity;
import com.cytezo.paybingo.Retailer.CytezoMoney.AciAddNewBeneficiary;
import com.cytezo.paybingo.Retailer.CytezoMoney.AciBeneficiaryListActivity;
import com.cytezo.paybingo.Retailer.CytezoMoney.AciCheckRemitterNoActivity;
import com.cytezo.paybingo.Retailer.CytezoMoney.AciConfirmMoneyTransferActivity;
import com.cytezo.paybingo.Retailer.CytezoMoney.AciMoneyTransferActivity;
import com.cytezo.paybingo.Retailer.CytezoMoney.DMTBankListActivity;
import com.cytezo.paybingo.Retailer.DMT.Airtel.AirAddNewBeneficiary;
import com.cytezo.paybingo.Retailer.DMT.Airtel.AirBeneficiaryListActivity;
import com.cytezo.paybingo.Retailer.DMT.Airtel.AirCheckRemitterNoActivity;
import com.cytezo.paybingo.Retailer.DMT.Airtel.AirConfirmMoneyTransferNewActivity;
import com.cytezo.paybingo.Retailer.DMT.Airtel.AirMoneyTransferActivity;
import com.cytezo.paybingo.Retailer.DMT.Fino.FinoAddNewBeneficiary;
import com.cytezo.paybingo.Retailer.DMT.Fino.FinoBeneficiaryListActivity;
import com.cytezo.paybingo.Retailer.DMT.Fino.FinoCheckRemitterNoActivity;
import com.cytezo.paybingo.Retailer.DMT.Fino.FinoConfirmMoneyTransferNewctivity;
import com.cytezo.paybingo.Retailer.DMT.Fino.FinoMoneyTransferActivity;
import com.cytezo.paybingo.Util.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import rdservice.RdService;

/** Money transfer: plain wallet, CytezoMoney, Airtel and Fino pipes, DMT preference and search by remitter. */
@RunWith(RobolectricTestRunner.class)
public class DmtJobsTest {
    /**
     * Backend shared with the app under test; the tests read OTPs, records, calls and balances
     * from it to check what a screen sent.
     */
    private backend.Backend backend;
    /**
     * Session of the signed-in retailer; its user key is passed to direct WebServices calls, and
     * setTPin lets a test make the stored T-PIN differ from the one the backend accepts.
     */
    private AppManager appManager;
    /**
     * Static counter whose last decimal digit is mixed into newMobile, so two numbers made within
     * the same nanoTime window still differ in their final digit.
     */
    private static int nextMobile = 0;

    /**
     * Runs before every test, so each balance assertion below is counted from 5000.00 unless the
     * test sets its own balance.
     */
    @Before
    public void signIn() {
        backend = TestApp.backend();
        backend.setBalance("PR1001", "5000.00");
        appManager = TestApp.signedIn("PR1001");
        // Fixes the device location before any screen opens, so screens that need a location fix
        // get one.
        TestApp.gpsFix(28.6315, 77.2167);
        // Opens the retailer home screen first, so activities opened later have a running app to
        // start from.
        TestApp.open(RetailerMainActivity.class);
    }

    /** A fresh remitter number for each use (the stand-in keeps remitters for the whole run). */
    private static String newMobile() {
        // Yields "91" followed by an 8-digit number from 40000000 to 49999999. Example: nanoTime %
        // 1000000 = 123456 and nextMobile = 3 give 40000000 + 1234560 + 3 = 41234563, so the
        // number is "9141234563". The cast to int happens before multiplying by 10, and the
        // largest sum, 49999999, still fits an int.
        return "91" + String.format("%08d", 40000000 + (int) (System.nanoTime() % 1000000) * 10 + (nextMobile++ % 10));
    }

    /**
     * Replaces the whole text of an EditText; it throws ClassCastException if the id names some
     * other kind of view.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fails with a dump of the screen when the view reports that no click listener handled the
     * click.
     */
    private static void click(Activity a, int id) {
        assertTrue(TestApp.screen(a), a.findViewById(id).performClick());
    }

    /**
     * Puts one character of the PIN into each of the four T-PIN boxes; a PIN shorter than four
     * characters makes substring throw.
     */
    private static void tpin(Activity a, String pin) {
        // The order of these ids is the order of the digits in the PIN.
        int[] ids = {R.id.tPin1, R.id.tPin2, R.id.tPin3, R.id.tPin4};
        for (int i = 0; i < 4; i++) type(a, ids[i], pin.substring(i, i + 1));
    }

    /**
     * Waits up to ms for the next started activity, fails if there is none, and checks its target
     * class before returning the intent so the caller can open it with TestApp.open.
     */
    private static Intent started(Class<?> type, long ms) {
        Intent next = TestApp.nextStarted(ms);
        assertNotNull("nothing started, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Settles until the screen shows the text (AsyncTasks run one after another, so a reply may wait its turn). */
    private static void waitFor(Activity a, String text, long ms) {
        // Polls in 200 ms settle steps until the text shows or the time runs out; it makes no
        // assertion itself, so every caller asserts on the screen right after.
        long end = System.currentTimeMillis() + ms;
        while (!TestApp.screen(a).contains(text) && System.currentTimeMillis() < end) TestApp.settle(200);
    }

    /** Clicks the positive button of the dialog fragment on screen. */
    private static void dialogOk(Activity a) {
        // Searches the fragments of the support manager, so a is cast to AppCompatActivity and any
        // other activity type throws ClassCastException.
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
            // Matches only a dialog whose view holds the app's positive button; the first such
            // dialog found is the one clicked.
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.alert_positiveButton) != null) {
                f.getView().findViewById(R.id.alert_positiveButton).performClick();
                return;
            }
        }
        // Reached only when no matching dialog is showing; the screen dump in the message shows
        // what was there instead.
        throw new AssertionError("no dialog: " + TestApp.screen(a));
    }

    /** Picks a bank in the app's bank list (DMTBankListActivity) and hands its result back to the add screen. */
    private static void pickBank(Activity add, String name) {
        // Tapping the bank field is what makes the add screen start the bank list for a result.
        click(add, R.id.benef_bank);
        // The request intent is kept because the result has to be delivered against that same
        // request below.
        Intent request = started(DMTBankListActivity.class, 1000);
        DMTBankListActivity banks = TestApp.open(request);
        ListView rows = banks.findViewById(R.id.operator_list_view);
        int row = -1;
        // Compares the bank name with each adapter item; when the name appears more than once, the
        // last match is the row used.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) if (name.equals(rows.getAdapter().getItem(i))) row = i;
        assertTrue(TestApp.screen(banks), row >= 0);
        // A row tap selects the bank, sets the list's result and finishes the list, as the next
        // assertion checks.
        clickRow(rows, row);
        assertTrue(banks.isFinishing());
        // Robolectric does not hand results back between activities by itself, so the result code
        // and data the list set are delivered to the add screen by hand.
        shadowOf(add).receiveResult(request, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        // Gives the add screen time to apply the bank, for example filling the IFSC field that
        // later assertions read.
        TestApp.settle(1200);
    }

    /** The RD service answers the INFO request and then the CAPTURE request the screen makes. */
    private static void fingerprint(Activity a) {
        // The screen must ask the RD service for device INFO first; CAPTURE is only expected after
        // INFO has been answered, so the two replies are given in this order.
        Intent info = TestApp.nextStarted(1500);
        assertNotNull(TestApp.screen(a), info);
        assertEquals("in.gov.uidai.rdservice.fp.INFO", info.getAction());
        // RdService.answer builds the reply for the request's action, and it is returned with
        // RESULT_OK just as a device app would return it.
        shadowOf(a).receiveResult(info, Activity.RESULT_OK, RdService.answer(info));
        Intent capture = TestApp.nextStarted(1500);
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", capture.getAction());
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, RdService.answer(capture));
    }

    /** Registers a remitter of the plain wallet and adds one beneficiary, through the app's WebServices. */
    private String plainRemitterWithBeneficiary() {
        // Uses the app's own WebServices against the backend, with "1234" as the T-PIN in every
        // call.
        WebServices ws = new WebServices(RuntimeEnvironment.getApplication());
        String key = appManager.getUserKey(), mobile = newMobile();
        // The registration reply carries the code VerifyCust needs with "_SEP_1" appended, so that
        // suffix is stripped before the code is used.
        String code = ws.EzyPayDMRRegisterSenderSendOTP(key, "1234", mobile, "Rekha Jain").replace("_SEP_1", "");
        // The OTP is taken from the backend because it was sent to the new mobile number; a reply
        // of "1" means the remitter is verified.
        assertEquals("1", ws.VerifyCust(key, "1234", code, backend.lastOtp(mobile)));
        assertEquals("1", ws.EzyPayDMRAddRecepient(key, "1234", "Arjun Jain", "HDFC", "", "50100200300", mobile));
        return mobile;
    }

    /** Registers a CytezoMoney remitter and adds one beneficiary, through the app's WebServices. */
    private String cytezoRemitterWithBeneficiary() {
        WebServices ws = new WebServices(RuntimeEnvironment.getApplication());
        String key = appManager.getUserKey(), mobile = newMobile();
        // Same suffix handling as the plain wallet: the code left after removing "_SEP_1" is what
        // the OTP check needs.
        String code = ws.CyteZoMoneyRemitterRegister(key, "1234", mobile, "Farah Khan").replace("_SEP_1", "");
        assertEquals("1", ws.CyteZoMoneyVerifyRemitterOTP(key, "1234", code, backend.lastOtp(mobile)));
        // Success of adding the recipient is judged by the reply ending in "100".
        assertTrue(ws.CyteZoMoneyAddRecepient(key, "1234", "Imran Khan", "1", "SBIN0000001", "20012345678", mobile).endsWith("100"));
        return mobile;
    }

    /** Registers an Airtel remitter (Aadhaar, OTP, fingerprint eKYC) and adds one beneficiary, through the app's WebServices. */
    private String airtelRemitterWithBeneficiary() {
        String mobile = newMobile();
        WebServices ws = new WebServices(RuntimeEnvironment.getApplication());
        String key = appManager.getUserKey();
        // The regex keeps only the value of the "token" field in the JSON reply; when no token
        // field matches, replaceAll leaves the whole reply unchanged.
        String token = ws.Airtel_validateAadhaar(key, "1234", mobile, "567891234564").replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        // The OTP step returns a fresh token that replaces the Aadhaar one, and the eKYC call
        // below needs it.
        token = ws.Airtel_verifyOtp(key, "1234", mobile, backend.lastOtp(mobile), token).replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        // Builds the same kind of CAPTURE intent a screen would send, so RdService answers with
        // PID data without any activity being involved.
        Intent capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE").putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" env=\"P\"/></PidOptions>");
        // The PID XML is Base64 encoded with flags 0 (Base64.DEFAULT) before it goes into the eKYC
        // call.
        String pid = android.util.Base64.encodeToString(RdService.answer(capture).getStringExtra("PID_DATA").getBytes(), 0);
        assertTrue(ws.Airtel_remitterEkyc(key, "1234", mobile, "TC1", pid, "MFS100", token).contains("\"status\":\"1\""));
        // The recipient name carries a "_SEP_0" suffix, and tests that read the stored name take
        // it from the backend record rather than from this literal.
        assertTrue(ws.CyteZoMoneyAddRecepient(key, "1234", "Sunil Verma_SEP_0", "5", "UTIB000001", "917010012345", mobile).endsWith("100"));
        return mobile;
    }

    private static void clickRow(ListView list, int position) {
        // Builds the row view from the adapter and sends the item click with id 0, which triggers
        // the list's item-click listener just as a real tap on that row would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Plain wallet. A new remitter registers with the OTP from the stand-in, adds a beneficiary, sends money; the limits screen shows what is left and opens the second limit with an OTP. */
    @Test
    public void plainWalletRegistersAddsBeneficiaryAndSends() {
        String mobile = newMobile();
        CheckRemiterNoActivity check = TestApp.open(CheckRemiterNoActivity.class);
        type(check, R.id.remitter_mobile_no, mobile);
        // The settle lets the remitter check for the unknown number finish; only then does the
        // name form become visible.
        TestApp.settle(1500);
        assertEquals(View.VISIBLE, check.findViewById(R.id.remitterName_layout).getVisibility());
        type(check, R.id.remitter_name, "Mohan Lal");
        // Submitting the name makes the backend send an OTP to the mobile number, which the next
        // lines read back.
        click(check, R.id.suubmit_remitterName);
        TestApp.settle(1500);
        String otp = backend.lastOtp(mobile);
        assertNotNull(otp);
        type(check, R.id.otp, otp);
        click(check, R.id.submit_otp);
        // A correct OTP starts the beneficiary list, carrying the registered name in its
        // RemitterName extra.
        Intent toList = started(BeneficiaryListActivity.class, 4000);
        assertEquals("Mohan Lal", toList.getStringExtra("RemitterName"));

        BeneficiaryListActivity list = TestApp.open(toList);
        TestApp.settle(2500);
        // A newly registered remitter has no beneficiaries, so the empty-list view shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_beneficary_list).getVisibility());
        shadowOf(list).clickMenuItem(R.id.nav_add_beneficary);
        Activity add = TestApp.open(started(com.cytezo.paybingo.Retailer.AddNewBeneficiary.class, 1000));
        type(add, R.id.benef_name, "Kiran Rao");
        ((android.widget.Spinner) add.findViewById(R.id.benef_bank)).setSelection(1);
        TestApp.settle(1500);
        type(add, R.id.benef_account, "30012345678");
        click(add, R.id.addWithout_button);
        TestApp.settle(2500);
        // The beneficiary goes into the backend under "bene:EZY:" plus the mobile number; exactly
        // one record shows the add ran once.
        assertEquals(1, backend.records("bene:EZY:" + mobile).size());
        assertEquals("SBIN0000001", backend.records("bene:EZY:" + mobile).get(0).get("IFSC"));

        ListView rows = list.findViewById(R.id.beneficary_list_view);
        // The list screen refreshed while the add screen was open, so it now shows the new row
        // without being reopened.
        assertEquals(TestApp.screen(list), 1, rows.getAdapter().getCount());
        clickRow(rows, 0);
        MoneyTransferActivity transfer = TestApp.open(started(MoneyTransferActivity.class, 1000));
        type(transfer, R.id.trans_amount, "1500");
        click(transfer, R.id.trans_button);
        ConfirmMoneyTransferActivity confirm = TestApp.open(started(ConfirmMoneyTransferActivity.class, 3000));
        // Deduction is the amount plus the charge: 1500 + 15.00 = 1515.00.
        assertTrue(TestApp.text(confirm, R.id.deduction).endsWith("1515.00"));
        tpin(confirm, "1234");
        click(confirm, R.id.submit__btn);
        TestApp.settle(2500);

        // 5000.00 - 1515.00 = 3485.00, so the full deduction left the balance and nothing more.
        assertEquals(new BigDecimal("3485.00"), backend.balance("PR1001"));
        backend.Backend.Txn t = backend.lastTransaction();
        assertEquals(mobile, t.extra.get("remitter"));
        assertEquals(new BigDecimal("1500.00"), t.amount);
        assertTrue(TestApp.screen(confirm), TestApp.screen(confirm).contains("SUCCESS"));
        assertTrue(backend.lastCall("EzyPayDMRTransferMoney2").reply.startsWith("100"));

        // The menu is clicked on the list screen, which is still alive behind the finished
        // transfer screens.
        shadowOf(list).clickMenuItem(R.id.nav_limit);
        Activity full = TestApp.open(started(com.cytezo.paybingo.Retailer.FullBalanceActivity.class, 1000));
        TestApp.settle(1500);
        // 23500 is 1500 below 25000, the amount just sent; after activation the total rises by
        // exactly 25000, to 48500.
        assertEquals("23500", TestApp.text(full, R.id.totalLimit));
        click(full, R.id.ekoActivateBtn);
        TestApp.settle(1500);
        // Activating the second limit sends a new OTP to the remitter, which the backend exposes
        // as its last OTP.
        type(full, R.id.otp, backend.lastOtp(mobile));
        click(full, R.id.submit_otp);
        TestApp.settle(1500);
        assertEquals("48500", TestApp.text(full, R.id.totalLimit));
    }

    /** CytezoMoney. New remitter with OTP, beneficiary added with the bank picker, a transfer in two parts, final status. */
    @Test
    public void cytezoMoneyRegistersAddsBeneficiaryAndSendsInParts() {
        // The balance is raised first because the total deduction here, 6060.00, is more than the
        // default 5000.00.
        backend.setBalance("PR1001", "10000.00");
        String mobile = newMobile();
        AciCheckRemitterNoActivity check = TestApp.open(AciCheckRemitterNoActivity.class);
        type(check, R.id.remitter_mobile_no, mobile);
        TestApp.settle(1500);
        type(check, R.id.remitter_name, "Sita");
        // The Aci* screens take first and last name apart; the list intent below shows them joined
        // with one space.
        type(check, R.id.lremitter_name, "Devi");
        click(check, R.id.suubmit_remitterName);
        TestApp.settle(1500);
        type(check, R.id.otp, backend.lastOtp(mobile));
        click(check, R.id.submit_otp);
        Intent toList = started(AciBeneficiaryListActivity.class, 4000);
        assertEquals("Sita Devi", toList.getStringExtra("RemitterName"));

        AciBeneficiaryListActivity list = TestApp.open(toList);
        TestApp.settle(2500);
        // The limit text has the rupee string resource in front of the number, so the expected
        // text is built from R.string.Rs.
        assertTrue(TestApp.screen(list), TestApp.screen(list).contains("The limit is " + list.getString(R.string.Rs) + "25000"));
        shadowOf(list).clickMenuItem(R.id.nav_add_beneficary);
        AciAddNewBeneficiary add = TestApp.open(started(AciAddNewBeneficiary.class, 1000));
        TestApp.settle(1500);
        // The bank picker fills the IFSC field, so no IFSC is typed on this screen.
        pickBank(add, "HDFC Bank");
        assertEquals("HDFC0000001", TestApp.text(add, R.id.benef_ifsc));
        type(add, R.id.benef_name, "Vikram Singh");
        type(add, R.id.benef_account, "50100400500");
        click(add, R.id.addWithout_button);
        TestApp.settle(2500);

        ListView rows = list.findViewById(R.id.beneficary_list_view);
        assertEquals(TestApp.screen(list), 1, rows.getAdapter().getCount());
        clickRow(rows, 0);
        AciMoneyTransferActivity transfer = TestApp.open(started(AciMoneyTransferActivity.class, 1000));
        // 6000 is more than one part can carry, so the status screen shows it sent as 5000.00 and
        // 1000.00.
        type(transfer, R.id.trans_amount, "6000");
        click(transfer, R.id.trans_button);
        AciConfirmMoneyTransferActivity confirm = TestApp.open(started(AciConfirmMoneyTransferActivity.class, 3000));
        // 6000 + 60.00 charge = 6060.00 deducted in total across both parts.
        assertTrue(TestApp.text(confirm, R.id.deduction).endsWith("6060.00"));
        tpin(confirm, "1234");
        click(confirm, R.id.submit__btn);
        // After the T-PIN, this pipe reports on DmtFinalStatusActivity instead of on the confirm
        // screen itself.
        DmtFinalStatusActivity status = TestApp.open(started(DmtFinalStatusActivity.class, 4000));

        assertTrue(TestApp.text(status, R.id.txnDetails).contains("5000.00 - SUCCESS"));
        assertTrue(TestApp.text(status, R.id.txnDetails).contains("1000.00 - SUCCESS"));
        // 10000.00 - 6060.00 = 3940.00; the screen and the backend both show that figure.
        assertTrue(TestApp.text(status, R.id.tradingBalance).endsWith("3940.00"));
        assertEquals(new BigDecimal("3940.00"), backend.balance("PR1001"));
    }

    /** Airtel. Aadhaar, OTP and fingerprint eKYC through the RD service, a verified beneficiary (Rs 3), a transfer with the remitter's OTP, print. */
    @Test
    public void airtelRemitterEkycVerifiedBeneficiaryAndTransfer() {
        String mobile = newMobile();
        AirCheckRemitterNoActivity check = TestApp.open(AirCheckRemitterNoActivity.class);
        type(check, R.id.remitter_mobile_no, mobile);
        TestApp.settle(1500);
        // An unknown number on the Air* screens asks for an Aadhaar number first rather than a
        // name.
        assertEquals(View.VISIBLE, check.findViewById(R.id.remitterAadhaar_layout).getVisibility());
        type(check, R.id.aadhaarCard, "456789123451");
        click(check, R.id.submit_remitterAadhaar);
        TestApp.settle(1500);
        type(check, R.id.otp, backend.lastOtp(mobile));
        click(check, R.id.submit_otp);
        TestApp.settle(1500);
        assertEquals(View.VISIBLE, check.findViewById(R.id.bio_layout).getVisibility());
        ((android.widget.RadioButton) check.findViewById(R.id.deviceType_mantra)).setChecked(true);
        click(check, R.id.submit_bio);
        // Answers the INFO and CAPTURE requests the screen makes to the RD service; the list opens
        // only after both are answered.
        fingerprint(check);
        Intent toList = started(AirBeneficiaryListActivity.class, 4000);
        // The name and limit come back from the backend's eKYC reply, not from anything typed on
        // the screen.
        assertEquals("Anil Kumar Sharma", toList.getStringExtra("Name"));
        assertEquals("25000.00", toList.getStringExtra("Limit"));

        AirBeneficiaryListActivity list = TestApp.open(toList);
        TestApp.settle(2500);
        shadowOf(list).clickMenuItem(R.id.nav_add_beneficary);
        AirAddNewBeneficiary add = TestApp.open(started(AirAddNewBeneficiary.class, 1000));
        TestApp.settle(1500);
        pickBank(add, "ICICI Bank");
        type(add, R.id.benef_name, "Neha Gupta");
        type(add, R.id.benef_account, "000401234567");
        // Verify-and-add shows a confirmation dialog first; once it is accepted, the remitter is
        // sent an OTP.
        click(add, R.id.verifyAdd_button);
        TestApp.settle(300);
        dialogOk(add);
        TestApp.settle(1500);
        type(add, R.id.otp, backend.lastOtp(mobile));
        click(add, R.id.submit_otp);
        TestApp.settle(3000);
        // The verification charge is 3.00: 5000.00 - 4997.00.
        assertEquals(new BigDecimal("4997.00"), backend.balance("PR1001"));
        assertEquals("1", backend.records("bene:CZM:" + mobile).get(0).get("Verified"));
        // The stored name is the upper-case form of the typed one.
        assertEquals("NEHA GUPTA", backend.records("bene:CZM:" + mobile).get(0).get("BenefName"));

        ListView rows = list.findViewById(R.id.beneficary_list_view);
        assertEquals(TestApp.screen(list), 1, rows.getAdapter().getCount());
        clickRow(rows, 0);
        AirMoneyTransferActivity transfer = TestApp.open(started(AirMoneyTransferActivity.class, 1000));
        type(transfer, R.id.trans_amount, "2000");
        click(transfer, R.id.trans_button);
        AirConfirmMoneyTransferNewActivity confirm = TestApp.open(started(AirConfirmMoneyTransferNewActivity.class, 3000));
        // Air* transfers need the remitter's OTP as well as the T-PIN.
        type(confirm, R.id.otp, backend.lastOtp(mobile));
        tpin(confirm, "1234");
        click(confirm, R.id.submit__btn);
        TestApp.settle(2500);
        // The print button only shows once the transfer succeeded.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.printBtn).getVisibility());
        click(confirm, R.id.printBtn);
        Intent print = started(PrintActivity.class, 1000);
        // The print screen gets the id of the backend's last transaction as the string extra
        // transID.
        assertEquals(String.valueOf(backend.lastTransaction().id), print.getStringExtra("transID"));

        // 4997.00 - 2977.00 = 2020.00, which is 2000 sent plus a 20.00 charge.
        assertEquals(new BigDecimal("2977.00"), backend.balance("PR1001"));
        assertEquals(mobile, backend.lastTransaction().extra.get("remitter"));
    }

    /** Airtel. A delete that the stand-in refuses (stale T-PIN) is not reported as done; the beneficiary stays. */
    @Test
    public void airtelBeneficiaryDeleteRefusedIsNotShownAsDeleted() {
        String mobile = airtelRemitterWithBeneficiary();
        // Opened straight from an intent with the extras the list expects, since the remitter
        // already exists from the helper.
        AirBeneficiaryListActivity list = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), AirBeneficiaryListActivity.class)
                .putExtra("Mobile", mobile).putExtra("Name", "Sunil Verma").putExtra("Limit", "25000.00"));
        TestApp.settle(1500);
        ListView rows = list.findViewById(R.id.beneficary_list_view);
        assertEquals(TestApp.screen(list), 1, rows.getAdapter().getCount());
        // Changing the stored T-PIN after the list has loaded makes only the delete call carry a
        // PIN the backend refuses.
        appManager.setTPin("9999");
        // The delete icon sits in each row's view, so the row is built from the adapter and the
        // icon clicked directly.
        assertTrue(rows.getAdapter().getView(0, null, rows).findViewById(R.id.deleteImageView).performClick());
        TestApp.settle(300);
        dialogOk(list);
        TestApp.settle(1500);
        assertEquals("Invalid TPin", backend.lastCall("CyteZoMoneyDeleteRecepientNew").reply);
        // The stored name is read back from the record because the helper stored it with a suffix;
        // the toast names that stored name.
        assertEquals("Unable to delete " + backend.records("bene:CZM:" + mobile).get(0).get("BenefName"), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Fino. Fingerprint eKYC and OTP register the remitter; a beneficiary is added; a transfer with the remitter's OTP. */
    @Test
    public void finoRemitterEkycBeneficiaryAndTransfer() {
        String mobile = newMobile();
        FinoCheckRemitterNoActivity check = TestApp.open(FinoCheckRemitterNoActivity.class);
        type(check, R.id.remitter_mobile_no, mobile);
        TestApp.settle(1500);
        assertEquals(View.VISIBLE, check.findViewById(R.id.remitterAadhaar_layout).getVisibility());
        // On the Fino* screens, name, Aadhaar number and device type are all entered before the
        // fingerprint, and the OTP comes after it.
        type(check, R.id.remitterName, "Geeta Devi");
        type(check, R.id.aadhaarCard, "678912345675");
        ((android.widget.RadioButton) check.findViewById(R.id.deviceType_mantra)).setChecked(true);
        click(check, R.id.submit_remitterAadhaar);
        fingerprint(check);
        TestApp.settle(1500);
        // The OTP form only shows after the capture has been sent; the screen dump helps when it
        // does not.
        assertEquals(TestApp.screen(check), View.VISIBLE, check.findViewById(R.id.otp_layout).getVisibility());
        type(check, R.id.otp, backend.lastOtp(mobile));
        click(check, R.id.submit_otp);
        TestApp.settle(1500);
        // After the OTP, a dialog must be accepted before the beneficiary list is started.
        dialogOk(check);
        Intent toList = started(FinoBeneficiaryListActivity.class, 4000);
        assertEquals("Geeta Devi", toList.getStringExtra("Name"));

        FinoBeneficiaryListActivity list = TestApp.open(toList);
        TestApp.settle(2500);
        shadowOf(list).clickMenuItem(R.id.nav_add_beneficary);
        FinoAddNewBeneficiary add = TestApp.open(started(FinoAddNewBeneficiary.class, 1000));
        TestApp.settle(1500);
        pickBank(add, "State Bank of India");
        type(add, R.id.benef_name, "Ramesh Pal");
        type(add, R.id.benef_account, "30098765432");
        click(add, R.id.addWithout_button);
        TestApp.settle(1500);
        // Adding also ends in a dialog that has to be accepted before the list shows the new row.
        dialogOk(add);
        TestApp.settle(2500);

        ListView rows = list.findViewById(R.id.beneficary_list_view);
        assertEquals(TestApp.screen(list), 1, rows.getAdapter().getCount());
        clickRow(rows, 0);
        FinoMoneyTransferActivity transfer = TestApp.open(started(FinoMoneyTransferActivity.class, 1000));
        type(transfer, R.id.trans_amount, "1000");
        click(transfer, R.id.trans_button);
        FinoConfirmMoneyTransferNewctivity confirm = TestApp.open(started(FinoConfirmMoneyTransferNewctivity.class, 3000));
        type(confirm, R.id.otp, backend.lastOtp(mobile));
        tpin(confirm, "1234");
        click(confirm, R.id.submit__btn);
        TestApp.settle(2500);
        assertEquals(TestApp.screen(confirm), View.VISIBLE, confirm.findViewById(R.id.printBtn).getVisibility());

        // 5000.00 - 3990.00 = 1010.00, which is 1000 sent plus a 10.00 charge.
        assertEquals(new BigDecimal("3990.00"), backend.balance("PR1001"));
        assertEquals(mobile, backend.lastTransaction().extra.get("remitter"));
    }

    /** The DMT pipe preference is read and switched; search by remitter lists that remitter's transfers. */
    @Test
    public void dmtPreferenceSwitchesAndSearchByRemitterListsTransfers() {
        DmtPreferenceActivity pref = TestApp.open(DmtPreferenceActivity.class);
        TestApp.settle(1500);
        // The preference screen shows the pipe currently stored for the user, which starts as the
        // AIRTEL one.
        assertEquals("AIRTEL Bank", TestApp.text(pref, R.id.currentPipe));
        click(pref, R.id.switchPaytmBank);
        TestApp.settle(1500);
        assertEquals("PAYTM Bank", TestApp.text(pref, R.id.currentPipe));
        // The switch is saved on the backend user record under "dmtPipe", not only shown on
        // screen.
        assertEquals("PAYTM2", backend.user("PR1001").more.get("dmtPipe"));
        click(pref, R.id.switchAirtelBank);
        TestApp.settle(1500);
        assertEquals("AIRTEL", backend.user("PR1001").more.get("dmtPipe"));

        String mobile = plainRemitterWithBeneficiary();
        WebServices ws = new WebServices(RuntimeEnvironment.getApplication());
        String bene = backend.records("bene:EZY:" + mobile).get(0).get("BeneficiaryCode");
        // The transfer goes through WebServices directly, so search by remitter has exactly one
        // transaction to list for this fresh number.
        assertTrue(ws.EzyPayDMRTransferMoney2(appManager.getUserKey(), "1234", mobile, bene, "", "700", "0", "50100200300", "IMPS", "0", "Rekha Jain", "", "HDFC Bank").startsWith("100"));
        SearchByRemitterActivity search = TestApp.open(SearchByRemitterActivity.class);
        type(search, R.id.search_number, mobile);
        // The search only runs on the button press; typing the number alone lists nothing.
        click(search, R.id.searchButton);
        TestApp.settle(1500);
        ListView log = search.findViewById(R.id.logListView);
        assertEquals(TestApp.screen(search), 1, log.getAdapter().getCount());
    }

    /** Rules: the confirm screen refuses a wrong or empty T-PIN; a stale T-PIN is refused by the server; nothing is sent or debited. */
    @Test
    public void wrongTpinIsRefused() {
        String mobile = plainRemitterWithBeneficiary();
        // A hand-built confirm intent skips the transfer screen; Deduction 510.00 is Amount 500
        // plus ServiceCharge 10.00.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConfirmMoneyTransferActivity.class)
                .putExtra("RemitterMobile", mobile).putExtra("RecipientID", backend.records("bene:EZY:" + mobile).get(0).get("BeneficiaryCode"))
                .putExtra("Mobile", "").putExtra("Amount", "500").putExtra("ServiceCharge", "10.00").putExtra("Deduction", "510.00")
                .putExtra("MultiPart", "No").putExtra("MultipartMessage", "").putExtra("MultiPartAmounts", "").putExtra("SenderName", "Rekha Jain")
                .putExtra("Name", "Arjun Jain").putExtra("Bank", "HDFC Bank").putExtra("Account", "50100200300").putExtra("Ifsc", "HDFC0000001").putExtra("Channel", "IMPS");
        // The call count taken before any submit lets the test prove that the screen's own checks
        // sent nothing.
        int before = backend.calls("EzyPayDMRTransferMoney2").size();
        ConfirmMoneyTransferActivity confirm = TestApp.open(i);
        // Submitting with all T-PIN boxes empty must show the enter_tpin message.
        click(confirm, R.id.submit__btn);
        assertTrue(TestApp.settleUntil(() -> TestApp.screen(confirm).contains(confirm.getString(R.string.enter_tpin)), 5000));
        TestApp.settleUntil(() -> !TestApp.screen(confirm).contains(confirm.getString(R.string.enter_tpin)), 5000); // one snackbar at a time
        // "4321" is not the T-PIN of the signed-in session, so the screen refuses it before
        // calling the server.
        tpin(confirm, "4321");
        click(confirm, R.id.submit__btn);
        assertTrue(TestApp.settleUntil(() -> TestApp.screen(confirm).contains(confirm.getString(R.string.invalid_tpin)), 5000));
        // An unchanged count shows that neither refusal reached the transfer service.
        assertEquals(before, backend.calls("EzyPayDMRTransferMoney2").size());

        // Making the stored T-PIN one the backend does not accept shows a refusal at the server
        // rather than on screen.
        appManager.setTPin("9999");
        CheckRemiterNoActivity check = TestApp.open(CheckRemiterNoActivity.class);
        type(check, R.id.remitter_mobile_no, mobile);
        TestApp.settle(1500);
        assertEquals("Invalid TPin", backend.lastCall("EzyPayDMRCheckRemiiter2").reply);
        // No next screen starts when the remitter check is refused.
        assertNull(TestApp.nextStarted(300));
        // The balance is unchanged from signIn, so none of the three refusals debited anything.
        assertEquals(new BigDecimal("5000.00"), backend.balance("PR1001"));
    }

    /** Rules: empty names are stopped on screen; a wrong OTP does not open the wallet. */
    @Test
    public void emptyNameAndWrongOtpAreRefused() {
        String mobile = newMobile();
        AciCheckRemitterNoActivity check = TestApp.open(AciCheckRemitterNoActivity.class);
        type(check, R.id.remitter_mobile_no, mobile);
        TestApp.settle(1500);
        click(check, R.id.suubmit_remitterName);
        // An empty first name is refused on screen, and no OTP is sent for the number.
        assertTrue(TestApp.settleUntil(() -> TestApp.screen(check).contains("Enter Remitter's first name"), 5000));
        assertNull(backend.lastOtp(mobile));
        TestApp.settleUntil(() -> !TestApp.screen(check).contains("Enter Remitter's first name"), 5000); // one snackbar at a time
        type(check, R.id.remitter_name, "Sita");
        // The same text in both name fields is refused with its own message.
        type(check, R.id.lremitter_name, "Sita");
        click(check, R.id.suubmit_remitterName);
        assertTrue(TestApp.settleUntil(() -> TestApp.screen(check).contains("The first and last names cannot be the same"), 5000));
        TestApp.settleUntil(() -> !TestApp.screen(check).contains("The first and last names cannot be the same"), 5000);
        type(check, R.id.lremitter_name, "Ram");
        click(check, R.id.suubmit_remitterName);
        TestApp.settle(1500);
        String otp = backend.lastOtp(mobile);
        // Picks an OTP sure to differ from the real one: 222222 if the real one is 111111,
        // otherwise 111111.
        type(check, R.id.otp, otp.equals("111111") ? "222222" : "111111");
        click(check, R.id.submit_otp);
        waitFor(check, "Invalid OTP", 4000);
        assertTrue(TestApp.screen(check).contains("Invalid OTP"));
        // With the OTP refused, the beneficiary list never starts.
        assertNull(TestApp.nextStarted(300));
    }

    /** Rules: low balance fails the whole transfer and debits nothing; an amount above the remitter's limit is refused before confirmation. */
    @Test
    public void lowBalanceAndRemitterLimitAreRefused() {
        String mobile = cytezoRemitterWithBeneficiary();
        // Lowered after the helper has run, so only this transfer meets the short balance: 100.00
        // is below the 510.00 deduction.
        backend.setBalance("PR1001", "100.00");
        java.util.Map<String, String> bene = backend.records("bene:CZM:" + mobile).get(0);
        // ActualCharge 8.47 plus Gst 1.53 makes the 10.00 given as CCF and ServiceCharge.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AciConfirmMoneyTransferActivity.class)
                .putExtra("RemitterMobile", mobile).putExtra("RecipientID", bene.get("BeneficiaryCode")).putExtra("Mobile", "")
                .putExtra("Amount", "500").putExtra("ServiceCharge", "10.00").putExtra("Deduction", "510.00").putExtra("MultiPart", "No")
                .putExtra("MultipartMessage", "").putExtra("MultiPartAmounts", "").putExtra("SenderName", "Farah Khan").putExtra("Name", "Imran Khan")
                .putExtra("Bank", "State Bank of India").putExtra("Account", "20012345678").putExtra("Ifsc", "SBIN0000001").putExtra("Channel", "IMPS")
                .putExtra("ActualCharge", "8.47").putExtra("Gst", "1.53").putExtra("CCF", "10.00").putExtra("CommissionAmount", "0.00").putExtra("TDSOnCommission", "0.00");
        AciConfirmMoneyTransferActivity confirm = TestApp.open(i);
        tpin(confirm, "1234");
        click(confirm, R.id.submit__btn);
        DmtFinalStatusActivity status = TestApp.open(started(DmtFinalStatusActivity.class, 4000));
        // This pipe reports the refusal on the final status screen, with "Insufficient balance" as
        // its whole text.
        assertEquals("Insufficient balance", TestApp.text(status, R.id.txnDetails));
        assertEquals(new BigDecimal("100.00"), backend.balance("PR1001"));

        // A balance well above the amount makes sure the next refusal comes from the remitter
        // limit and not from the balance.
        backend.setBalance("PR1001", "50000.00");
        Intent t = new Intent(RuntimeEnvironment.getApplication(), AciMoneyTransferActivity.class)
                .putExtra("Name", "Imran Khan").putExtra("Mobile", "").putExtra("Account", "20012345678").putExtra("Bank", "State Bank of India")
                .putExtra("RecipientId", bene.get("BeneficiaryCode")).putExtra("CC", "0").putExtra("Ifsc", "SBIN0000001").putExtra("SenderName", "Farah Khan")
                .putExtra("CustomerMobile", mobile).putExtra("IsIMPS", "true");
        AciMoneyTransferActivity transfer = TestApp.open(t);
        // 30000 is above the 25000.00 limit shown in the refusal message.
        type(transfer, R.id.trans_amount, "30000");
        click(transfer, R.id.trans_button);
        waitFor(transfer, "Remitter limit", 5000);
        assertTrue(TestApp.screen(transfer), TestApp.screen(transfer).contains("Remitter limit exceeded. Available limit Rs. 25000.00"));
        // Refused on the transfer screen itself: no confirm screen starts and the balance stays at
        // 50000.00.
        assertNull(TestApp.nextStarted(300));
        assertEquals(new BigDecimal("50000.00"), backend.balance("PR1001"));
    }

    /** Rules: an Airtel transfer with a wrong OTP is refused by the stand-in and nothing is debited. */
    @Test
    public void airtelTransferWithWrongOtpIsRefused() {
        String mobile = airtelRemitterWithBeneficiary();

        Intent t = new Intent(RuntimeEnvironment.getApplication(), AirMoneyTransferActivity.class)
                .putExtra("BeneficiaryName", "Sunil Verma").putExtra("Account", "917010012345").putExtra("Bank", "Axis Bank")
                .putExtra("BeneficiaryID", backend.records("bene:CZM:" + mobile).get(0).get("BeneficiaryCode")).putExtra("IsCreditCard", "0")
                .putExtra("Ifsc", "UTIB000001").putExtra("RemitterName", "Sunil Verma").putExtra("RemitterMobile", mobile).putExtra("IsIMPS", "true");
        AirMoneyTransferActivity transfer = TestApp.open(t);
        type(transfer, R.id.trans_amount, "1500");
        click(transfer, R.id.trans_button);
        AirConfirmMoneyTransferNewActivity confirm = TestApp.open(started(AirConfirmMoneyTransferNewActivity.class, 3000));
        String otp = backend.lastOtp(mobile);
        // Same way of choosing an OTP sure to be wrong as in the empty-name test.
        type(confirm, R.id.otp, otp.equals("111111") ? "222222" : "111111");
        tpin(confirm, "1234");
        click(confirm, R.id.submit__btn);
        waitFor(confirm, "Invalid OTP", 4000);
        assertTrue(TestApp.screen(confirm), TestApp.screen(confirm).contains("Invalid OTP"));
        // The print button stays hidden, so the refused transfer offers no receipt.
        assertEquals(View.GONE, confirm.findViewById(R.id.printBtn).getVisibility());
        // The helper's recipient was added without verification, so the balance is still the
        // 5000.00 set in signIn.
        assertEquals(new BigDecimal("5000.00"), backend.balance("PR1001"));
    }

    /** A CytezoMoney remitter raises the limit (plain wallet opened with an OTP) and changes the name with an OTP; both come back through the remitter check. */
    @Test
    public void cytezoMoneyIncreasesLimitAndRenamesRemitter() {
        String mobile = cytezoRemitterWithBeneficiary();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AciBeneficiaryListActivity.class)
                .putExtra("Mobile", mobile).putExtra("RemitterName", "Farah Khan").putExtra("EkoNumber", "1").putExtra("EzyRegistered", "0");
        AciBeneficiaryListActivity list = TestApp.open(i);
        TestApp.settle(1500);
        shadowOf(list).clickMenuItem(R.id.nav_increase_limit);
        Activity increase = TestApp.open(started(com.cytezo.paybingo.Retailer.CytezoMoney.IncreaseLimitActivity.class, 1000));
        type(increase, R.id.name, "Farah Khan");
        click(increase, R.id.namebtn);
        TestApp.settle(1500);
        type(increase, R.id.otp, backend.lastOtp(mobile));
        click(increase, R.id.submit_otp);
        TestApp.settle(1500);
        // Accepting the dialog sends the user back to the remitter check with the mobile number to
        // fill in.
        dialogOk(increase);
        Intent again = started(AciCheckRemitterNoActivity.class, 1000);
        // The number comes back through the AutoFillNumber extra.
        assertEquals(mobile, again.getStringExtra("AutoFillNumber"));
        // Opening the check with that extra runs the lookup without typing, and it starts the list
        // by itself.
        TestApp.open(again);
        Intent toList = started(AciBeneficiaryListActivity.class, 4000);
        assertEquals("1", toList.getStringExtra("EzyRegistered"));

        list = TestApp.open(toList);
        TestApp.settle(1500);
        shadowOf(list).clickMenuItem(R.id.nav_change_remitter_name);
        Activity rename = TestApp.open(started(com.cytezo.paybingo.Retailer.CytezoMoney.AciChangeRemitterNameActivity.class, 1000));
        // Settles so the rename screen has loaded before its name fields are overwritten.
        TestApp.settle(800);
        type(rename, R.id.remitter_name, "Farah");
        type(rename, R.id.lremitter_name, "Siddiqui");
        click(rename, R.id.suubmit_remitterName);
        TestApp.settle(1500);
        type(rename, R.id.otp, backend.lastOtp(mobile));
        click(rename, R.id.submit_otp);
        TestApp.settle(1500);
        dialogOk(rename);
        // The rename also returns through the remitter check, so the new name is read from the
        // list intent it starts.
        TestApp.open(started(AciCheckRemitterNoActivity.class, 1000));
        assertEquals("Farah Siddiqui", started(AciBeneficiaryListActivity.class, 4000).getStringExtra("RemitterName"));
    }

    /** Airtel. A beneficiary of the list is added again from its prefilled form (its IFSC kept); a verification with a wrong OTP can be retried with a new one. */
    @Test
    public void airtelAddsListedBeneficiaryAgainAndRetriesVerification() {
        String mobile = airtelRemitterWithBeneficiary();
        Bundle accounts = new Bundle();
        // The accounts already listed travel as a serializable ArrayList under "ARRAYLIST" inside
        // the BUNDLE extra.
        accounts.putSerializable("ARRAYLIST", new java.util.ArrayList<>(java.util.List.of("917010012345")));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AirAddNewBeneficiary.class).putExtra("Mobile", mobile).putExtra("RemitterName", "Sunil Verma")
                .putExtra("BUNDLE", accounts).putExtra("AddName", "Sunil Verma").putExtra("AddAccount", "917010012345").putExtra("AddIfsc", "UTIB0004567");
        AirAddNewBeneficiary add = TestApp.open(i);
        TestApp.settle(1500);
        pickBank(add, "Axis Bank");
        // The IFSC given in AddIfsc is kept even after the bank picker has run.
        assertEquals("UTIB0004567", TestApp.text(add, R.id.benef_ifsc));
        click(add, R.id.verifyAdd_button);
        TestApp.settle(300);
        dialogOk(add);
        TestApp.settle(1500);
        // A wrong OTP is made the same way as in the other rules tests.
        type(add, R.id.otp, backend.lastOtp(mobile).equals("111111") ? "222222" : "111111");
        click(add, R.id.submit_otp);
        waitFor(add, "Invalid OTP", 4000);
        // The "Invalid OTP" message is a dialog here and must be accepted before verification can
        // be retried.
        dialogOk(add);
        TestApp.settle(300);

        // The retry goes through the confirmation dialog again, and a new OTP is sent.
        click(add, R.id.verifyAdd_button);
        TestApp.settle(300);
        dialogOk(add);
        TestApp.settle(1500);
        type(add, R.id.otp, backend.lastOtp(mobile));
        click(add, R.id.submit_otp);
        TestApp.settle(3000);
        java.util.Map<String, String> bene = backend.records("bene:CZM:" + mobile).get(0);
        assertEquals("1", bene.get("Verified"));
        assertEquals("UTIB0004567", bene.get("IFSC"));
        // 5000.00 - 4997.00 = 3.00, a single verification charge, so the refused attempt charged
        // nothing.
        assertEquals(new BigDecimal("4997.00"), backend.balance("PR1001"));
    }

    /** The amount field takes a decimal point: an amount with paise goes on to the confirmation in the plain wallet and CytezoMoney, and the Airtel and Fino screens take it. */
    @Test
    public void transferScreensTakeAnAmountWithPaise() {
        String plain = plainRemitterWithBeneficiary();
        Intent p = new Intent(RuntimeEnvironment.getApplication(), MoneyTransferActivity.class)
                .putExtra("Name", "Arjun Jain").putExtra("Mobile", "").putExtra("Account", "50100200300").putExtra("Bank", "HDFC Bank")
                .putExtra("RecipientId", backend.records("bene:EZY:" + plain).get(0).get("BeneficiaryCode")).putExtra("CC", "0").putExtra("Ifsc", "HDFC0000001")
                .putExtra("SenderName", "Rekha Jain").putExtra("CustomerMobile", plain);
        MoneyTransferActivity transfer = TestApp.open(p);
        type(transfer, R.id.trans_amount, "1500.50");
        click(transfer, R.id.trans_button);
        // The confirm screen receives the amount as typed, paise included, in its Amount extra.
        assertEquals("1500.50", started(ConfirmMoneyTransferActivity.class, 3000).getStringExtra("Amount"));

        String czm = cytezoRemitterWithBeneficiary();
        Intent c = new Intent(RuntimeEnvironment.getApplication(), AciMoneyTransferActivity.class)
                .putExtra("Name", "Imran Khan").putExtra("Mobile", "").putExtra("Account", "20012345678").putExtra("Bank", "State Bank of India")
                .putExtra("RecipientId", backend.records("bene:CZM:" + czm).get(0).get("BeneficiaryCode")).putExtra("CC", "0").putExtra("Ifsc", "SBIN0000001")
                .putExtra("SenderName", "Farah Khan").putExtra("CustomerMobile", czm).putExtra("IsIMPS", "true");
        AciMoneyTransferActivity aci = TestApp.open(c);
        type(aci, R.id.trans_amount, "1500.50");
        click(aci, R.id.trans_button);
        assertEquals("1500.50", started(AciConfirmMoneyTransferActivity.class, 3000).getStringExtra("Amount"));

        // The Air* and Fino* screens are only checked to keep a typed decimal point in the amount
        // field; no transfer is started.
        for (Class<?> screen : new Class<?>[]{AirMoneyTransferActivity.class, FinoMoneyTransferActivity.class}) {
            Activity other = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("BeneficiaryName", "Sunil Verma").putExtra("Account", "917010012345").putExtra("Bank", "Axis Bank").putExtra("BeneficiaryID", "1")
                    .putExtra("IsCreditCard", "0").putExtra("Ifsc", "UTIB000001").putExtra("RemitterName", "Sunil Verma").putExtra("RemitterMobile", czm).putExtra("IsIMPS", "true"));
            type(other, R.id.trans_amount, "1500.50");
            assertEquals("1500.50", TestApp.text(other, R.id.trans_amount));
        }
    }

    /** Plain wallet: the retailer leaves the app while a transfer is sent; the outcome is shown on coming back. */
    @Test
    public void plainTransferOutcomeShowsAfterLeavingTheApp() {
        String mobile = plainRemitterWithBeneficiary();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConfirmMoneyTransferActivity.class)
                .putExtra("RemitterMobile", mobile).putExtra("RecipientID", backend.records("bene:EZY:" + mobile).get(0).get("BeneficiaryCode"))
                .putExtra("Mobile", "").putExtra("Amount", "500").putExtra("ServiceCharge", "10.00").putExtra("Deduction", "510.00")
                .putExtra("MultiPart", "No").putExtra("MultipartMessage", "").putExtra("MultiPartAmounts", "").putExtra("SenderName", "Rekha Jain")
                .putExtra("Name", "Arjun Jain").putExtra("Bank", "HDFC Bank").putExtra("Account", "50100200300").putExtra("Ifsc", "HDFC0000001").putExtra("Channel", "IMPS");
        org.robolectric.android.controller.ActivityController<ConfirmMoneyTransferActivity> screen =
                org.robolectric.Robolectric.buildActivity(ConfirmMoneyTransferActivity.class, i).setup();
        ConfirmMoneyTransferActivity confirm = screen.get();
        tpin(confirm, "1234");
        click(confirm, R.id.submit__btn);
        // The screen is stopped before the transfer reply is handled, as if the user had left the
        // app.
        screen.pause().saveInstanceState(new Bundle()).stop();
        TestApp.settle(2500);
        // 5000.00 - 510.00 = 4490.00: the backend finished the transfer while the screen was
        // stopped.
        assertEquals(new BigDecimal("4490.00"), backend.balance("PR1001"));
        screen.restart().resume();
        TestApp.settle(500);
        // Once the screen resumes, it shows the result that arrived while it was stopped.
        assertTrue(TestApp.screen(confirm), TestApp.screen(confirm).contains("SUCCESS"));
    }
}
