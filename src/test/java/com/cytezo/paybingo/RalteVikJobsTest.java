package com.cytezo.paybingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cytezo.paybingo.Retailer.Matm.ChooseMatmActivity;
import com.cytezo.paybingo.Retailer.Matm.RalteVik.RalteVikMatmActivity;
import com.cytezo.paybingo.Retailer.Matm.RalteVik.RalteVikPosActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import in.raltevik.payment.sdk.ApiResponse;
import in.raltevik.payment.sdk.BluetoothActivity;
import in.raltevik.payment.sdk.HomeActivity;
import in.raltevik.payment.sdk.PaymentActivity;
import in.raltevik.payment.sdk.TerminalParameters;

/**
 * RalteVik VM30 micro-ATM: from the Micro ATM screen's VM30 row, the mATM row takes the terminal
 * credentials from the backend; the withdrawal request is recorded, then the payment SDK's screen runs
 * and the result it gives (1 success, 3/6/99 error) is shown to the retailer.
 */
@RunWith(RobolectricTestRunner.class)
public class RalteVikJobsTest {
    private static final String CUSTOMER_MOBILE = "9123456780";
    private Backend backend;

    @Before
    public void signIn() {
        backend = TestApp.backend();
        TestApp.signedIn("PR1001");
    }

    @Test
    public void withdrawalGoesThroughThePaymentSdkAndShowsItsResult() throws Exception {
        RalteVikMatmActivity a = withdraw(matmScreen(), "1500");
        ShadowActivity.IntentForResult sdk = sdkLaunch(a);
        Intent request = sdk.intent;
        assertEquals(5, request.getIntExtra("TRANSACTION_TYPE", -1));
        assertEquals(150000, request.getIntExtra("AMOUNT", 0));
        String loginId = new JSONObject(backend.lastCall("RalteVikCheckMatmPosOnboarding").reply).getString("loginID");
        assertEquals(loginId, request.getStringExtra("LOGIN_ID"));
        assertEquals(request.getStringExtra("CRN_U"), request.getStringExtra("CUSTOM_FIELD1"));
        assertNotNull(request.getByteArrayExtra("LOGO"));
        JSONObject recorded = new JSONObject(backend.lastCall("RalteVikTxnRequestInsert").s(3));
        assertEquals(request.getStringExtra("CRN_U"), recorded.getString("CRN_U"));
        assertEquals(150000, recorded.getInt("AMOUNT"));

        // The SDK's screen logs the terminal in; its blanked keys stop the login at the signing
        // certificate check, after the app's package was read, and the screen hands that back.
        PaymentActivity p = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
        TestApp.settleUntil(p::isFinishing, 8000);
        Intent result = shadowOf(p).getResultIntent();
        assertEquals(99, shadowOf(p).getResultCode());
        String error = result.getStringExtra("error");
        assertTrue(error, error.contains("CertificateFactory"));
        shadowOf(a).receiveResult(request, shadowOf(p).getResultCode(), result);
        TestApp.settle(300);
        String shown = dialogText(a);
        assertTrue(shown, shown.contains("ERROR"));
        assertTrue(shown, shown.contains(error));
    }

    @Test
    public void requestWithWrongTpinIsRefused() {
        RalteVikMatmActivity a = matmScreen();
        // With a wrong T-PIN the backend refuses the request and the SDK is not started.
        TestApp.signedIn("PR1001").setTPin("0000");
        int before = backend.calls("RalteVikTxnRequestInsert").size();
        withdraw(a, "200");
        TestApp.settleUntil(() -> backend.calls("RalteVikTxnRequestInsert").size() > before
                && backend.lastCall("RalteVikTxnRequestInsert").reply != null, 8000);
        TestApp.settle(300);
        assertEquals("Invalid TPin", backend.lastCall("RalteVikTxnRequestInsert").reply);
        // The last screen started is still the mATM screen itself: the SDK is not started.
        assertEquals(RalteVikMatmActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void amountWithPaiseIsAskedAgainOnTheMatmAndPosScreens() {
        int before = backend.calls("RalteVikTxnRequestInsert").size();
        RalteVikMatmActivity a = withdraw(matmScreen(), "150.50");
        TestApp.settle(300);
        assertTrue(TestApp.screen(a), TestApp.screen(a).contains("Please enter a valid amount"));

        TestApp.open(ChooseMatmActivity.class).findViewById(R.id.vm30_layout).performClick();
        Activity vm30 = TestApp.open(TestApp.nextStarted(3000));
        vm30.findViewById(R.id.qPos_layout).performClick();
        RalteVikPosActivity p = TestApp.open(TestApp.nextStarted(8000));
        ((EditText) p.findViewById(R.id.mobileNumber)).setText(CUSTOMER_MOBILE);
        ((EditText) p.findViewById(R.id.amount)).setText("150.50");
        p.findViewById(R.id.transfer).performClick();
        TestApp.settle(300);
        assertTrue(TestApp.screen(p), TestApp.screen(p).contains("Please enter a valid amount"));
        assertEquals(before, backend.calls("RalteVikTxnRequestInsert").size());
    }

    @Test
    public void terminalHomeWithoutValueAddedServicesOpensAndBackLeavesIt() {
        // The terminal's login kept its payment sets (UPI) but sent no value-added-service sets.
        ApiResponse.TransactionSets sets = new ApiResponse.TransactionSets();
        sets.upi_sales = true;
        TerminalParameters.getInstance().init(RuntimeEnvironment.getApplication());
        TerminalParameters.getInstance().setTerminalTxnSets(sets);
        TerminalParameters.getInstance().setTerminalVasSets(null);
        HomeActivity h = TestApp.open(HomeActivity.class);
        TestApp.settle(300);
        // The home opens with its payment menu list (UPI) and no value-added-service menus.
        assertTrue(TestApp.screen(h), TestApp.screen(h).contains("#group_rv"));
        // Back on the first screen leaves the terminal home instead of emptying it.
        h.getOnBackPressedDispatcher().onBackPressed();
        TestApp.settle(300);
        assertTrue(TestApp.screen(h), h.isFinishing());
        TerminalParameters.getInstance().clearAll();
    }

    @Test
    public void terminalListOnAPhoneWithoutBluetoothSaysSoInsteadOfCrashing() {
        // The retailer granted the app's Bluetooth and location permissions on a phone without Bluetooth.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        BluetoothActivity b = TestApp.open(BluetoothActivity.class);
        TestApp.settle(300);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.screen(b), d != null && d.isShowing());
        assertTrue(TestApp.screen(b), TestApp.screen(b).contains("Your phone does not support Bluetooth"));
        // Closing the message and tapping scan starts no scan either.
        d.cancel();
        b.findViewById(R.id.scanBluetoothDevice).performClick();
        TestApp.settle(300);
        assertTrue(TestApp.screen(b), !b.isFinishing());
    }

    /** Micro ATM, VM30 row, then its mATM row: the screen opens with the backend's terminal credentials. */
    private static RalteVikMatmActivity matmScreen() {
        TestApp.open(ChooseMatmActivity.class).findViewById(R.id.vm30_layout).performClick();
        Activity vm30 = TestApp.open(TestApp.nextStarted(3000));
        vm30.findViewById(R.id.mircoAtm_layout).performClick();
        return TestApp.open(TestApp.nextStarted(8000));
    }

    private static RalteVikMatmActivity withdraw(RalteVikMatmActivity a, String amount) {
        ((EditText) a.findViewById(R.id.mobileNumber)).setText(CUSTOMER_MOBILE);
        ((EditText) a.findViewById(R.id.amount)).setText(amount);
        a.findViewById(R.id.transfer).performClick();
        return a;
    }

    private static ShadowActivity.IntentForResult sdkLaunch(Activity a) {
        ShadowActivity.IntentForResult launch = TestApp.nextStartedForResult(a, 8000);
        assertNotNull("the payment SDK was not started", launch);
        assertEquals(PaymentActivity.class.getName(), launch.intent.getComponent().getClassName());
        return launch;
    }

    private static String dialogText(Activity a) {
        StringBuilder sb = new StringBuilder();
        TestApp.settleUntil(() -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
                if (f instanceof DialogFragment && f.getView() != null) return true;
            return false;
        }, 5000);
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && f.getView() != null) texts(f.getView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
}
