package com.cytezo.paybingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cytezo.paybingo.Retailer.Matm.RalteVik.RalteVikMatmActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;
import in.raltevik.payment.sdk.PaymentActivity;

/**
 * RalteVik VM30 micro-ATM (J61): the withdrawal request is recorded with the backend, then the
 * payment SDK is started for result; its result (1 success, 99 error) is shown to the retailer.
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
        RalteVikMatmActivity a = withdraw("1500");
        ShadowActivity.IntentForResult sdk = sdkLaunch(a);
        Intent request = sdk.intent;
        assertEquals(5, request.getIntExtra("TRANSACTION_TYPE", -1));
        assertEquals(150000, request.getIntExtra("AMOUNT", 0));
        assertEquals("VM30LOGIN", request.getStringExtra("LOGIN_ID"));
        assertEquals(request.getStringExtra("CRN_U"), request.getStringExtra("CUSTOM_FIELD1"));
        assertNotNull(request.getByteArrayExtra("LOGO"));
        JSONObject recorded = new JSONObject(backend.lastCall("RalteVikTxnRequestInsert").s(3));
        assertEquals(request.getStringExtra("CRN_U"), recorded.getString("CRN_U"));
        assertEquals(150000, recorded.getInt("AMOUNT"));

        Intent result = new Intent()
                .putExtra("rrn", "412345678901").putExtra("masked_pan", "608001XXXXXX1234")
                .putExtra("account_balance", "8500.00").putExtra("transaction_type", "Cash Withdrawal");
        shadowOf(a).receiveResult(request, 1, result);
        TestApp.settle(300);
        String shown = dialogText(a);
        assertTrue(shown, shown.contains("SUCCESS"));
        assertTrue(shown, shown.contains("412345678901"));
        assertTrue(shown, shown.contains("8500.00"));
    }

    @Test
    public void sdkErrorIsShownAndRepeatedRequestIsRefused() {
        RalteVikMatmActivity a = withdraw("200");
        ShadowActivity.IntentForResult sdk = sdkLaunch(a);
        shadowOf(a).receiveResult(sdk.intent, 99, new Intent().putExtra("error", "transaction not permitted"));
        TestApp.settle(300);
        String shown = dialogText(a);
        assertTrue(shown, shown.contains("ERROR"));
        assertTrue(shown, shown.contains("transaction not permitted"));

        // With a wrong T-PIN the backend refuses the request and the SDK is not started.
        TestApp.signedIn("PR1001").setTPin("0000");
        int before = backend.calls("RalteVikTxnRequestInsert").size();
        RalteVikMatmActivity b = withdraw("200");
        TestApp.settleUntil(() -> backend.calls("RalteVikTxnRequestInsert").size() > before
                && backend.lastCall("RalteVikTxnRequestInsert").reply != null, 8000);
        TestApp.settle(300);
        assertEquals("Invalid TPin", backend.lastCall("RalteVikTxnRequestInsert").reply);
        assertNull(shadowOf(b).getNextStartedActivityForResult());
    }

    private RalteVikMatmActivity withdraw(String amount) {
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RalteVikMatmActivity.class)
                .putExtra("merchantID", "RVM1001").putExtra("loginID", "VM30LOGIN").putExtra("password", "vm30pass");
        RalteVikMatmActivity a = TestApp.open(open);
        ((EditText) a.findViewById(R.id.mobileNumber)).setText(CUSTOMER_MOBILE);
        ((EditText) a.findViewById(R.id.amount)).setText(amount);
        a.findViewById(R.id.transfer).performClick();
        return a;
    }

    private static ShadowActivity.IntentForResult sdkLaunch(Activity a) {
        ShadowActivity.IntentForResult launch = null;
        long end = System.currentTimeMillis() + 8000;
        while (launch == null && System.currentTimeMillis() < end) {
            TestApp.settle(150);
            launch = shadowOf(a).getNextStartedActivityForResult();
        }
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
