/*
 * Drives the retailer's recharge and bill-payment screens under Robolectric and checks both what
 * each screen shows and what the backend object from TestApp recorded. A typical test opens an
 * entry screen, picks an operator in the picker activity, fills the form, follows the started
 * intent to a confirm screen, types the four-digit T-PIN and reads the title and message of the
 * alert dialog fragment. signIn forces the retailer's balance to 20000.00 and loads the product
 * list. That fixed starting balance lets paid work out the expected balance from the last
 * transaction's amount, charge and margin, and restoreBalance puts back the balance that was there
 * before.
 */
package com.cytezo.paybingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.Retailer.BbpsWebViewByUrlActivity;
import com.cytezo.paybingo.Retailer.BingoOperatorActivity;
import com.cytezo.paybingo.Retailer.CashDropActivity;
import com.cytezo.paybingo.Retailer.ChooseCreditCardActivity;
import com.cytezo.paybingo.Retailer.ComfirmEmiCollection;
import com.cytezo.paybingo.Retailer.ConfirmFastagActivity;
import com.cytezo.paybingo.Retailer.ConfirmGasBillsActivity;
import com.cytezo.paybingo.Retailer.ConfirmLipActivity;
import com.cytezo.paybingo.Retailer.ConfirmPaytmWalletTopupActivity;
import com.cytezo.paybingo.Retailer.ConfirmRechargeActivity;
import com.cytezo.paybingo.Retailer.ConfirmUtilityActivity;
import com.cytezo.paybingo.Retailer.ConfirmUtilityNewActivity;
import com.cytezo.paybingo.Retailer.ConfirmWaterActivity;
import com.cytezo.paybingo.Retailer.DthConnectionActivity;
import com.cytezo.paybingo.Retailer.DthRechargeActivity;
import com.cytezo.paybingo.Retailer.DthSubscriptionActivity;
import com.cytezo.paybingo.Retailer.EmiCollectionActivity;
import com.cytezo.paybingo.Retailer.FastagActivity;
import com.cytezo.paybingo.Retailer.GasBillsActivity;
import com.cytezo.paybingo.Retailer.LandlineActivity;
import com.cytezo.paybingo.Retailer.LipActivity;
import com.cytezo.paybingo.Retailer.MobileRechargeActivity;
import com.cytezo.paybingo.Retailer.OTTTopup.OttTopupConfirmActivity;
import com.cytezo.paybingo.Retailer.OTTTopup.OttTopupPlansActivity;
import com.cytezo.paybingo.Retailer.PaytmWalletTopupActivity;
import com.cytezo.paybingo.Retailer.Plans.RechargePlansActivity;
import com.cytezo.paybingo.Retailer.UtilityNewActivity;
import com.cytezo.paybingo.Retailer.WaterActivity;
import com.cytezo.paybingo.Retailer.WebViewByUrlActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

/** Recharge and bill payments: mobile, DTH, DTH connection, landline, electricity, gas, water, loan EMI and cash drop, LIC, FASTag, Paytm wallet, OTT, credit-card and BBPS pages. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {
    /**
     * The one login every test uses; it is the key for all balance reads and writes, and the web
     * page tests expect it as the UserID query value.
     */
    private static final String RETAILER = "PR1001";
    /**
     * Tests query this object's recorded calls, transactions, balances and OTPs to check what the
     * screens actually sent, not only what they displayed.
     */
    private backend.Backend backend;
    /**
     * Session returned by TestApp.signedIn. Its user key and T-PIN load the products, its password
     * and T-PIN are expected in the web page URLs, and wrongTpinIsRefusedByTheServer overwrites
     * its stored T-PIN.
     */
    private AppManager appManager;
    /**
     * Balance captured before signIn overwrites it, so restoreBalance can write it back and no
     * test leaves its balance behind for later tests that use the same backend.
     */
    private BigDecimal balanceBefore;

    @Before
    public void signIn() {
        backend = TestApp.backend();
        // Must be read before the next line, which replaces it with the fixed starting balance.
        balanceBefore = backend.balance(RETAILER);
        backend.setBalance(RETAILER, "20000.00");
        appManager = TestApp.signedIn(RETAILER);
        // Stores the product list on the session before any screen opens, fetched with the
        // session's own user key and T-PIN.
        appManager.setProducts(new WebServices(RuntimeEnvironment.getApplication()).GetAllProducts(appManager.getUserKey(), appManager.getTPin()));
    }

    @After
    public void restoreBalance() {
        // toPlainString writes the scale-2 value as plain digits such as 20000.00, the same string
        // form setBalance is given elsewhere, never in exponent notation.
        backend.setBalance(RETAILER, balanceBefore.toPlainString());
    }

    /**
     * Sets the text directly with no key events; a view that is not an EditText fails here with a
     * ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails the assertion and the message shows the screen's contents.
        assertTrue(TestApp.screen(a), a.findViewById(id).performClick());
    }

    private static void tpin(Activity a, String pin) {
        // The four T-PIN boxes in the order the digits fill them.
        int[] ids = {R.id.tPin1, R.id.tPin2, R.id.tPin3, R.id.tPin4};
        // Each character goes to its own box, so "1234" puts "1" in tPin1 and "4" in tPin4; a pin
        // shorter than four characters throws StringIndexOutOfBoundsException and any characters
        // past the fourth are ignored.
        for (int i = 0; i < 4; i++) type(a, ids[i], pin.substring(i, i + 1));
    }

    private static Intent started(Class<?> type, long ms) {
        // Waits up to ms for the next activity the app starts; null means nothing was started in
        // time.
        Intent next = TestApp.nextStarted(ms);
        assertNotNull("nothing started, expected " + type.getSimpleName(), next);
        // Compares full class names, so an activity of the same simple name in another package
        // still fails.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The intent is returned so callers can check its extras or open the screen from it.
        return next;
    }

    /** Title and message of the alert dialog fragment on screen, or "" when none is shown. */
    private static String alert(Activity a) {
        // Only the support fragment manager is searched; a dialog shown through the framework
        // manager would not be found here.
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not created yet are skipped, and the first dialog that has
            // an alert_msg view wins.
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.alert_msg) != null) {
                // Joins title and message with ": ", which is why tests match prefixes such as
                // "SUCCESS: " or "FAILURE: ".
                return ((TextView) f.getView().findViewById(R.id.alert_title)).getText() + ": " + ((TextView) f.getView().findViewById(R.id.alert_msg)).getText();
            }
        }
        // The empty string is the no-alert signal that waitAlert polls on.
        return "";
    }

    private static String waitAlert(Activity a) {
        // The outcome of the wait is not checked here; after 5000 ms without an alert the method
        // returns "" and the caller's text assertion is what fails.
        TestApp.settleUntil(() -> !alert(a).isEmpty(), 5000);
        return alert(a);
    }

    /** Picks the operator of that name in the picker the entry screen opened; the picker hands it back by broadcast. */
    private static void pickOperator(Activity entry, String name) {
        // The entry screen must start the picker within 1500 ms of opening.
        BingoOperatorActivity picker = TestApp.open(started(BingoOperatorActivity.class, 1500));
        ListView list = picker.findViewById(R.id.operator_list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh row for each index, so the name is
            // read without the list being laid out.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.operator_name)).getText().toString())) {
                // Goes through the list's item click listener, the same path a tap takes.
                list.performItemClick(row, i, 0);
                // Gives the broadcast time to reach the entry screen before the caller reads its
                // operator field.
                TestApp.settle(500);
                return;
            }
        }
        // The message lists the picker's contents so a renamed or missing operator is visible.
        throw new AssertionError(name + " not offered: " + TestApp.screen(picker));
    }

    private BigDecimal debitOf(backend.Backend.Txn t) {
        // What the retailer's balance loses: amount plus charge minus margin. For amount 350.00,
        // charge 2.00 and margin 10.50 the debit is 341.50, leaving 19658.50 of 20000.00.
        return t.amount.add(t.charge).subtract(t.margin);
    }

    /** Checks the last transaction: its number and amount, and that the balance went down by what it cost. */
    private backend.Backend.Txn paid(String number, String amount) {
        // Only the latest transaction is checked, so any payment made after the one under test
        // would be checked in its place.
        backend.Backend.Txn t = backend.lastTransaction();
        assertEquals(number, t.number);
        // Both sides are set to scale 2 because BigDecimal.equals compares scale, so 350 and
        // 350.00 would otherwise differ.
        assertEquals(new BigDecimal(amount).setScale(2), t.amount.setScale(2));
        // Assumes the balance was 20000.00 just before this payment; tests that pay twice reset it
        // in between.
        assertEquals(new BigDecimal("20000.00").subtract(debitOf(t)).setScale(2), backend.balance(RETAILER).setScale(2));
        return t;
    }

    /** The number finds its operator, a plan is chosen from the operator's plans, the recharge is confirmed with the T-PIN. */
    @Test
    public void mobileRechargeWithPlan() {
        MobileRechargeActivity recharge = TestApp.open(MobileRechargeActivity.class);
        type(recharge, R.id.mobile_no, "9876543210");
        // The operator is filled in from the number alone, so the wait ends as soon as the field
        // has any text.
        TestApp.settleUntil(() -> TestApp.text(recharge, R.id.operator).length() > 0, 4000);
        String operator = TestApp.text(recharge, R.id.operator);
        assertTrue(TestApp.screen(recharge), operator.length() > 0);

        click(recharge, R.id.viewPlans);
        Intent toPlans = started(RechargePlansActivity.class, 1000);
        // The plans screen receives the typed number in its Mobile extra.
        assertEquals("9876543210", toPlans.getStringExtra("Mobile"));
        RechargePlansActivity plans = TestApp.open(toPlans);
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        TestApp.settleUntil(() -> list.getAdapter().getItemCount() > 0, 4000);
        // Without measure and layout the RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertNotNull(TestApp.screen(plans), first);
        first.itemView.performClick();
        // A tap on a plan finishes the plans screen at once with its result set.
        assertTrue(plans.isFinishing());
        Intent chosen = shadowOf(plans).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(plans).getResultCode());
        // Robolectric does not pass a result back to the caller, so it is handed to the recharge
        // screen with the original request intent.
        shadowOf(recharge).receiveResult(toPlans, Activity.RESULT_OK, chosen);
        String amount = chosen.getStringExtra("Amount");
        assertEquals(amount, TestApp.text(recharge, R.id.amount));
        assertEquals(chosen.getStringExtra("Desc"), TestApp.text(recharge, R.id.desc_tv));

        click(recharge, R.id.submit__btn);
        ConfirmRechargeActivity confirm = TestApp.open(started(ConfirmRechargeActivity.class, 1000));
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        String shown = waitAlert(confirm);
        // The expected text appends .00 to the plan amount, so it holds only while plan amounts
        // are whole rupees.
        assertTrue(shown, shown.startsWith("SUCCESS: " + operator + " recharge of Rs " + amount + ".00 for 9876543210"));
        paid("9876543210", amount);
    }

    /** DTH recharge, operator from the picker the screen opens, customer ID and amount, T-PIN. */
    @Test
    public void dthRecharge() {
        DthRechargeActivity dth = TestApp.open(DthRechargeActivity.class);
        // The field must show the picked name afterwards, which proves the picker's broadcast
        // reached the screen.
        pickOperator(dth, "Dish TV");
        assertEquals("Dish TV", TestApp.text(dth, R.id.operators));
        type(dth, R.id.dthNumber, "01234567891");
        type(dth, R.id.custMob, "9812345678");
        type(dth, R.id.amount, "350");
        click(dth, R.id.pay_dth);
        Intent toConfirm = started(ConfirmRechargeActivity.class, 1000);
        // The customer mobile travels to the confirm screen in the RMN extra and ends up in the
        // transaction's rmn field.
        assertEquals("9812345678", toConfirm.getStringExtra("RMN"));
        ConfirmRechargeActivity confirm = TestApp.open(toConfirm);
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        assertTrue(waitAlert(confirm).startsWith("SUCCESS: Dish TV recharge of Rs 350.00 for 01234567891"));
        assertEquals("9812345678", paid("01234567891", "350").extra.get("rmn"));
    }

    /** New DTH connection, the plan list opens first and hands the plan back; the booking debits the plan amount. */
    @Test
    public void dthNewConnection() {
        DthConnectionActivity connection = TestApp.open(DthConnectionActivity.class);
        // The connection screen opens the plan list on its own as soon as it starts, before any
        // field is filled.
        DthSubscriptionActivity plans = TestApp.open(started(DthSubscriptionActivity.class, 1000));
        ListView list = plans.findViewById(R.id.dth_plan_list_view);
        TestApp.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 4000);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            // The loop does not stop at a match, so the last row whose plan name starts with the
            // operator name is the one chosen.
            if (((TextView) v.findViewById(R.id.planName)).getText().toString().startsWith("Dish TV")) row = i;
        }
        assertTrue(TestApp.screen(plans), row >= 0);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        TestApp.settle(500);
        // The chosen plan comes back into the subscription field; booking then debits that plan's
        // 1490, not any typed amount.
        assertTrue(TestApp.text(connection, R.id.subscription).startsWith("Dish TV SD Box"));
        type(connection, R.id.name, "Sunil Das");
        type(connection, R.id.mobileNumber, "9811122233");
        type(connection, R.id.address, "12 Lake Road");
        type(connection, R.id.pinCode, "110001");
        type(connection, R.id.landMark, "Near Park");
        click(connection, R.id.recharge_dth);
        String shown = waitAlert(connection);
        assertTrue(shown, shown.contains("New Dish TV connection booked"));
        assertEquals("Sunil Das", paid("9811122233", "1490").extra.get("name"));
    }

    /** Landline bill with STD code and number. */
    @Test
    public void landlineBill() {
        LandlineActivity landline = TestApp.open(LandlineActivity.class);
        pickOperator(landline, "BSNL Landline");
        type(landline, R.id.stdCode, "011");
        type(landline, R.id.landLine, "23456789");
        type(landline, R.id.amount, "540");
        click(landline, R.id.pay_landline);
        ConfirmRechargeActivity confirm = TestApp.open(started(ConfirmRechargeActivity.class, 1000));
        // The confirm screen shows the STD code and number joined by a hyphen, while the
        // transaction stores them joined with no separator, as 01123456789.
        assertEquals("011-23456789", TestApp.text(confirm, R.id.recharge_type_value));
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        assertTrue(waitAlert(confirm).startsWith("SUCCESS: BSNL Landline bill of Rs 540.00 for 011-23456789 paid"));
        paid("01123456789", "540");
    }

    /** Electricity (BSES): the fetched amount fills the form, the charges are fetched, the bill is paid with the T-PIN. */
    @Test
    public void electricityBill() {
        UtilityNewActivity utility = TestApp.open(UtilityNewActivity.class);
        pickOperator(utility, "BSES Yamuna Power");
        type(utility, R.id.ca_number, "100234567");
        click(utility, R.id.fetch_btn);
        // The amount is filled only by the fetch reply, so waiting for any text in the field waits
        // for that reply.
        TestApp.settleUntil(() -> TestApp.text(utility, R.id.amount).length() > 0, 4000);
        String billAmount = TestApp.text(utility, R.id.amount);
        // The fetch reply is a status, then "_SEP_", then the amount, and the form shows only the
        // part after the separator: a reply of 1_SEP_845.00 shows 845.00.
        assertEquals(backend.lastCall("FetchUtiliyBBPS2").reply, "1_SEP_" + billAmount);
        click(utility, R.id.submit_btn);
        // 4000 ms because the submit first fetches the charges before the confirm screen opens.
        Intent toConfirm = started(ConfirmUtilityNewActivity.class, 4000);
        ConfirmUtilityNewActivity confirm = TestApp.open(toConfirm);
        // endsWith allows text in front of the amount on the confirm screen.
        assertTrue(TestApp.text(confirm, R.id.amount).endsWith(billAmount));
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        String shown = waitAlert(confirm);
        assertTrue(shown, shown.startsWith("SUCCESS: Payment of Rs " + billAmount + " for 100234567 (BSES Yamuna Power) successfully executed"));
        paid("100234567", billAmount);
    }

    /** Gas bill: the fetch shows the bill the stand-in made for the consumer number and amount typed; paid with the T-PIN. */
    @Test
    public void gasBill() {
        GasBillsActivity gas = TestApp.open(GasBillsActivity.class);
        pickOperator(gas, "Indraprastha Gas");
        type(gas, R.id.ca_number, "5000123456");
        type(gas, R.id.amount, "845");
        click(gas, R.id.fetch_btn);
        ConfirmGasBillsActivity confirm = TestApp.open(started(ConfirmGasBillsActivity.class, 4000));
        String reply = backend.lastCall("FetchGasBBPS").reply;
        // Pulls the BillAmount value out of the JSON reply: {"BillAmount":"845.00","Name":"X"}
        // becomes 845.00. If the key is missing the whole reply comes back unchanged, and since .
        // does not match line breaks a multi-line reply is not reduced either; both cases make the
        // next check fail.
        String billAmount = reply.replaceAll(".*\"BillAmount\":\"([0-9.]+)\".*", "$1");
        assertTrue(TestApp.screen(confirm), TestApp.screen(confirm).contains(billAmount));
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        assertTrue(waitAlert(confirm).startsWith("SUCCESS: Payment of Rs " + billAmount + " for 5000123456"));
        paid("5000123456", billAmount);
    }

    /** Water bill. */
    @Test
    public void waterBill() {
        WaterActivity water = TestApp.open(WaterActivity.class);
        pickOperator(water, "Delhi Jal Board");
        type(water, R.id.ca_number, "7788990011");
        type(water, R.id.amount, "612");
        click(water, R.id.fetch_btn);
        ConfirmWaterActivity confirm = TestApp.open(started(ConfirmWaterActivity.class, 4000));
        // The paid amount is what the fetch reply billed, which may differ from the 612 typed on
        // the form.
        String billAmount = backend.lastCall("FetchWaterBBPS").reply.replaceAll(".*\"BillAmount\":\"([0-9.]+)\".*", "$1");
        assertTrue(TestApp.screen(confirm), TestApp.screen(confirm).contains(billAmount));
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        assertTrue(waitAlert(confirm).startsWith("SUCCESS: Payment of Rs " + billAmount + " for 7788990011"));
        paid("7788990011", billAmount);
    }

    /** Loan EMI through BBPS and a cash drop: both go to the EMI confirm screen and are paid there. */
    @Test
    public void loanEmiAndCashDrop() {
        EmiCollectionActivity emi = TestApp.open(EmiCollectionActivity.class);
        pickOperator(emi, "Loan EMI Collection");
        type(emi, R.id.ca_number, "LN20240077");
        click(emi, R.id.fetch_btn);
        ComfirmEmiCollection confirm = TestApp.open(started(ComfirmEmiCollection.class, 4000));
        String due = backend.lastCall("FetchUtiliyBBPS2").reply.replaceAll(".*\"BillAmount\":\"([0-9.]+)\".*", "$1");
        assertTrue(TestApp.screen(confirm), TestApp.screen(confirm).contains(due));
        // The amount is typed only when the confirm screen left it blank, and then it is the
        // fetched due amount.
        if (((TextView) confirm.findViewById(R.id.amount)).getText().length() == 0) type(confirm, R.id.amount, due);
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        assertTrue(waitAlert(confirm).startsWith("SUCCESS: Payment of Rs " + due + " for LN20240077"));
        paid("LN20240077", due);

        // The EMI payment already lowered the balance, and paid measures from 20000.00, so the
        // balance is reset before the second payment.
        backend.setBalance(RETAILER, "20000.00");
        CashDropActivity drop = TestApp.open(CashDropActivity.class);
        pickOperator(drop, "Swiggy Cash Drop");
        type(drop, R.id.ca_number, "SWG55120");
        // Both ID fields must match or the screen refuses before fetching, as cashDropIdsMustMatch
        // shows.
        type(drop, R.id.re_ca_number, "SWG55120");
        type(drop, R.id.amount, "1500");
        click(drop, R.id.fetch_btn);
        ComfirmEmiCollection confirmDrop = TestApp.open(started(ComfirmEmiCollection.class, 4000));
        tpin(confirmDrop, "1234");
        click(confirmDrop, R.id.confirm_btn);
        String shown = waitAlert(confirmDrop);
        assertTrue(shown, shown.contains("Rs 1500.00 paid for SWG55120"));
        paid("SWG55120", "1500");
    }

    /** LIC premium: policy number, email and date of birth, fetch, pay. */
    @Test
    public void licPremium() {
        LipActivity lip = TestApp.open(LipActivity.class);
        pickOperator(lip, "LIC Premium");
        type(lip, R.id.ca_number, "512345678");
        type(lip, R.id.ca_email, "ravi@example.com");
        // The amount field is shown only for some products, so it is filled only when visible.
        if (lip.findViewById(R.id.amount).getVisibility() == View.VISIBLE) type(lip, R.id.amount, "2500");
        click(lip, R.id.dob);
        // Showing the date picker may throw under Robolectric; the exception is swallowed because
        // only the fragment and its date listener are needed.
        try {
            TestApp.settle(200);
        } catch (RuntimeException noTypefaceAssetsUnderRobolectric) {
            // the picker's view needs font assets; its date callback is what the screen uses
        }
        // The picker sits in the framework fragment manager, not the support one, under the
        // DatePicker tag.
        DatePickerDialog picker = (DatePickerDialog) lip.getFragmentManager().findFragmentByTag("DatePicker");
        // Calls the screen's listener directly, as the picker would when a date is chosen, so the
        // date of birth field is filled without drawing the dialog.
        picker.getOnDateSetListener().onDateSet(picker, 1985, 4, 12);
        click(lip, R.id.fetch_btn);
        ConfirmLipActivity confirm = TestApp.open(started(ConfirmLipActivity.class, 4000));
        String premium = backend.lastCall("FetchLIP3").reply.replaceAll(".*\"BillAmount\":\"([0-9.]+)\".*", "$1");
        assertTrue(TestApp.screen(confirm), TestApp.screen(confirm).contains(premium));
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        assertTrue(waitAlert(confirm).startsWith("SUCCESS: Payment of Rs " + premium + " for 512345678"));
        paid("512345678", premium);
    }

    /** FASTag top-up by vehicle number. */
    @Test
    public void fastagTopup() {
        FastagActivity fastag = TestApp.open(FastagActivity.class);
        pickOperator(fastag, "HDFC Bank FASTag");
        type(fastag, R.id.ca_number, "DL01AB1234");
        type(fastag, R.id.amount, "500");
        click(fastag, R.id.fetch_btn);
        // The longest wait for a confirm screen in these tests, 8000 ms.
        ConfirmFastagActivity confirm = TestApp.open(started(ConfirmFastagActivity.class, 8000));
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        String shown = waitAlert(confirm);
        assertTrue(shown, shown.contains("FASTag of DL01AB1234 loaded with Rs 500.00"));
        paid("DL01AB1234", "500");
    }

    /** Paytm wallet top-up: an OTP goes to the wallet number and confirms the load. */
    @Test
    public void paytmWalletTopup() {
        PaytmWalletTopupActivity topup = TestApp.open(PaytmWalletTopupActivity.class);
        type(topup, R.id.mobileNumber, "9822334455");
        type(topup, R.id.amount, "750");
        click(topup, R.id.fetch_btn);
        ConfirmPaytmWalletTopupActivity confirm = TestApp.open(started(ConfirmPaytmWalletTopupActivity.class, 4000));
        assertEquals("9822334455", TestApp.text(confirm, R.id.walletNumber));
        // The OTP is read from what the backend sent to the wallet number; the confirm needs it as
        // well as the T-PIN.
        type(confirm, R.id.otp, backend.lastOtp("9822334455"));
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        String shown = waitAlert(confirm);
        assertTrue(shown, shown.contains("Paytm wallet 9822334455 loaded with Rs 750.00"));
        paid("9822334455", "750");
    }

    /** OTT subscription: the plans list, a plan, the customer's mobile and email, T-PIN. */
    @Test
    public void ottSubscription() {
        OttTopupPlansActivity plans = TestApp.open(OttTopupPlansActivity.class);
        ListView list = plans.findViewById(R.id.logListView);
        // The test clicks the second row, so it needs at least two rows loaded.
        TestApp.settleUntil(() -> list.getAdapter().getCount() > 1, 4000);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent toConfirm = started(OttTopupConfirmActivity.class, 1000);
        // The plan ID travels to the confirm screen in the PlanID extra; the debit is that plan's
        // 299.
        assertEquals("OTT501", toConfirm.getStringExtra("PlanID"));
        OttTopupConfirmActivity confirm = TestApp.open(toConfirm);
        type(confirm, R.id.customer_mobile, "9833445566");
        type(confirm, R.id.customerEmail, "asha@example.com");
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        String shown = waitAlert(confirm);
        assertTrue(shown, shown.contains("SonyLIV Premium 1 Month activated for 9833445566"));
        assertEquals("asha@example.com", paid("9833445566", "299").extra.get("email"));
    }

    /** The credit-card bill page and the BBPS page load their portal URLs with the login appended where the code adds it. */
    @Test
    public void creditCardAndBbpsPages() {
        ChooseCreditCardActivity choose = TestApp.open(ChooseCreditCardActivity.class);
        click(choose, R.id.mobikwikLayout);
        WebViewByUrlActivity page = TestApp.open(started(WebViewByUrlActivity.class, 1000));
        WebView web = page.findViewById(R.id.webView);
        // The password goes through Uri.encode, which percent-encodes characters such as & or
        // spaces so they cannot break the query; the T-PIN is appended unencoded.
        assertEquals("https://portal.example/ExtraWebView/CreditCardBillPaymentM.aspx?UserID=" + RETAILER + "&Password=" + android.net.Uri.encode(appManager.getUserPssword())
                + "&TPIN=" + appManager.getTPin(), shadowOf(web).getLastLoadedUrl());

        // The BBPS page is opened with its URL and title as extras, and it must add the same login
        // values to that URL.
        Intent bbps = new Intent(RuntimeEnvironment.getApplication(), BbpsWebViewByUrlActivity.class)
                .putExtra("URL", "https://portal.example/ExtraWebView/BbpsCms.aspx").putExtra("Title", "BBPS");
        BbpsWebViewByUrlActivity bbpsPage = TestApp.open(bbps);
        WebView bbpsWeb = bbpsPage.findViewById(R.id.webView);
        assertEquals("https://portal.example/ExtraWebView/BbpsCms.aspx?UserID=" + RETAILER + "&Password=" + android.net.Uri.encode(appManager.getUserPssword())
                + "&TPIN=" + appManager.getTPin(), shadowOf(bbpsWeb).getLastLoadedUrl());
        TestApp.assertOtherSiteOpensInBrowser(bbpsWeb);
    }

    /** The server refuses a T-PIN that is not the user's: nothing is debited. */
    @Test
    public void wrongTpinIsRefusedByTheServer() {
        // Both the stored and the typed T-PIN are 9999, so any comparison on the device passes and
        // the refusal has to come from the server.
        appManager.setTPin("9999");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmRechargeActivity.class)
                .putExtra("Activity", "Mobile").putExtra("Number", "9876500001").putExtra("Amount", "199")
                .putExtra("Operator", "Jio").putExtra("ProdKey", "7002").putExtra("RMN", "");
        ConfirmRechargeActivity confirm = TestApp.open(intent);
        int before = backend.transactions().size();
        tpin(confirm, "9999");
        click(confirm, R.id.confirm_btn);
        // settleUntil returns whether the condition held in time, and that result is asserted.
        assertTrue(TestApp.settleUntil(() -> TestApp.screen(confirm).contains("Invalid TPin!"), 4000));
        assertEquals(before, backend.transactions().size());
        // The balance must still be the 20000.00 set in signIn: a refused T-PIN debits nothing.
        assertEquals(new BigDecimal("20000.00"), backend.balance(RETAILER).setScale(2));
    }

    /** A balance below the bill is refused with the balance shown, and the bill can be paid later. */
    @Test
    public void lowBalanceIsRefused() {
        // 100.00 is below the 299 recharge; restoreBalance still writes the earlier balance back
        // after the test.
        backend.setBalance(RETAILER, "100.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmRechargeActivity.class)
                .putExtra("Activity", "Mobile").putExtra("Number", "9876500002").putExtra("Amount", "299")
                .putExtra("Operator", "Airtel").putExtra("ProdKey", "7001").putExtra("RMN", "");
        ConfirmRechargeActivity confirm = TestApp.open(intent);
        int before = backend.transactions().size();
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        assertEquals("FAILURE: Insufficient balance. Your balance is Rs 100.00.", waitAlert(confirm));
        // A refused payment must record no transaction.
        assertEquals(before, backend.transactions().size());
    }

    /** Empty fields stop the forms before any call: no operator, no amount, no T-PIN. */
    @Test
    public void emptyFieldsAreAskedFor() {
        LandlineActivity landline = TestApp.open(LandlineActivity.class);
        pickOperator(landline, "BSNL Landline");
        type(landline, R.id.stdCode, "011");
        type(landline, R.id.landLine, "23456789");
        // The amount field is left empty on purpose.
        click(landline, R.id.pay_landline);
        TestApp.settle(300);
        assertTrue(TestApp.screen(landline).contains("Please enter amount"));
        // Null means no confirm screen started within 300 ms.
        assertEquals(null, TestApp.nextStarted(300));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmRechargeActivity.class)
                .putExtra("Activity", "Mobile").putExtra("Number", "9876500003").putExtra("Amount", "199")
                .putExtra("Operator", "Jio").putExtra("ProdKey", "7002").putExtra("RMN", "");
        ConfirmRechargeActivity confirm = TestApp.open(intent);
        // The recharge call count is taken before the click so any call from an empty T-PIN would
        // show up as a difference.
        int calls = backend.calls("MakeTransactionWithRMN").size();
        // No T-PIN has been typed into any of the boxes.
        click(confirm, R.id.confirm_btn);
        TestApp.settle(300);
        assertTrue(TestApp.screen(confirm).contains(confirm.getString(R.string.enter_tpin)));
        assertEquals(calls, backend.calls("MakeTransactionWithRMN").size());
    }

    /** Cash drop: a re-entered depositor ID that differs is refused before any fetch. */
    @Test
    public void cashDropIdsMustMatch() {
        CashDropActivity drop = TestApp.open(CashDropActivity.class);
        pickOperator(drop, "Swiggy Cash Drop");
        type(drop, R.id.ca_number, "SWG55120");
        // The re-entered ID differs from the first in its last character only.
        type(drop, R.id.re_ca_number, "SWG55121");
        type(drop, R.id.amount, "1500");
        // The fetch-details call count before the click; it must not change.
        int fetches = backend.calls("SwiggyFetchDetails").size();
        click(drop, R.id.fetch_btn);
        TestApp.settle(300);
        assertTrue(TestApp.screen(drop), TestApp.screen(drop).contains("Depositor ID does not match"));
        assertEquals(fetches, backend.calls("SwiggyFetchDetails").size());
        assertEquals(null, TestApp.nextStarted(300));
    }

    /** The bill amount typed on the confirm screen is read again after a refused T-PIN: the corrected amount is paid. */
    @Test
    public void correctedBillAmountIsPaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmUtilityActivity.class)
                .putExtra("CaNumber", "100234567").putExtra("CustomerMobile", "9876500004").putExtra("Amount", "")
                .putExtra("Operator", "BSES Yamuna Power").putExtra("ProdKey", "7046").putExtra("Name", "")
                .putExtra("DueDate", "").putExtra("ServiceCharge", "").putExtra("AmountPayable", "");
        ConfirmUtilityActivity confirm = TestApp.open(intent);
        type(confirm, R.id.recharge_amount_edit, "100");
        // The first attempt uses a T-PIN other than the one the session signed in with, so it is
        // refused.
        tpin(confirm, "9999");
        click(confirm, R.id.confirm_btn);
        // The amount is changed only after the refusal, so the second attempt must read the field
        // again rather than reuse the earlier 100.
        type(confirm, R.id.recharge_amount_edit, "200");
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        assertTrue(TestApp.settleUntil(() -> backend.lastCall("payBill") != null, 4000));
        // The sixth argument of the recorded payBill call is the amount sent, which must be the
        // corrected 200.
        assertEquals("200", backend.lastCall("payBill").s(5));
        waitAlert(confirm); // the reply is handled before the next test starts
    }

    /** Dismissing the contacts permission request leaves the mobile recharge form open. */
    @Test
    public void contactPermissionDismissed() {
        MobileRechargeActivity recharge = TestApp.open(MobileRechargeActivity.class);
        click(recharge, R.id.contact_picker_layout);
        // The request code is taken from the permission request the contact picker made, so the
        // result below goes to the same request.
        int request = shadowOf(recharge).getLastRequestedPermission().requestCode;
        // Empty permission and result arrays are what Android delivers when a permission request
        // is cancelled, which here stands for the user dismissing it.
        recharge.onRequestPermissionsResult(request, new String[0], new int[0]);
        assertTrue(TestApp.screen(recharge), TestApp.screen(recharge).contains("we cannot pick the number"));
    }

    /** The server's refusal of a bill is shown on the form: a consumer number too short. */
    @Test
    public void serverRefusalsAreShown() {
        WaterActivity water = TestApp.open(WaterActivity.class);
        pickOperator(water, "Delhi Jal Board");
        // Three digits are too few for a consumer number, and the refusal text comes from the
        // server reply shown on the form.
        type(water, R.id.ca_number, "123");
        type(water, R.id.amount, "300");
        click(water, R.id.fetch_btn);
        assertTrue(TestApp.settleUntil(() -> TestApp.screen(water).contains("Please enter a valid consumer number."), 4000));
    }

    /** The user leaves the app after confirming a recharge, before the reply: the outcome shows when the screen comes back. */
    @Test
    public void rechargeOutcomeShowsAfterLeavingTheApp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmRechargeActivity.class)
                .putExtra("Activity", "Mobile").putExtra("Number", "9876500005").putExtra("Amount", "199")
                .putExtra("Operator", "Jio").putExtra("ProdKey", "7002").putExtra("RMN", "");
        // Built through a controller instead of TestApp.open so the test can drive the lifecycle
        // itself.
        ActivityController<ConfirmRechargeActivity> screen = Robolectric.buildActivity(ConfirmRechargeActivity.class, intent).setup();
        ConfirmRechargeActivity confirm = screen.get();
        tpin(confirm, "1234");
        click(confirm, R.id.confirm_btn);
        // Pause, saved state and stop follow the order Android uses when the user leaves the app,
        // after the confirm was sent but before its reply.
        screen.pause().saveInstanceState(new Bundle()).stop();
        // The server has handled the payment once the balance falls below 20000.00.
        assertTrue(TestApp.settleUntil(() -> backend.balance(RETAILER).compareTo(new BigDecimal("20000.00")) < 0, 4000));
        TestApp.settle(500);
        // The debit is checked while the screen is still stopped.
        paid("9876500005", "199");
        // The alert must appear once the screen is restarted and resumed, even though the reply
        // arrived while it was stopped.
        screen.restart().resume();
        String shown = waitAlert(confirm);
        assertTrue(shown, shown.startsWith("SUCCESS: Jio recharge of Rs 199.00 for 9876500005"));
    }
}
