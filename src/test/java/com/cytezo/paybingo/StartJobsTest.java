/*
 * Robolectric tests of the app's start: signing in on the sign-up screen through password, OTP and
 * a new T-PIN to each role's home, the splash screen's update offer and stored-user route, and the
 * help dialog surviving a turn of the phone. signIn is the shared path for both sign-in tests; it
 * returns the intent the app starts, which those tests check and then open to read the home's
 * balance. Every wait goes through TestApp's polling of the main looper in real time, so each step
 * waits for replies instead of returning at once. One backend field serves all tests, and the
 * @After method resets what the tests change.
 */
package com.cytezo.paybingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytezo.paybingo.Distributor.DistMainActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: splash, sign-in with OTP and new T-PIN, the home of each role. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private final backend.Backend backend = TestApp.backend();

    /**
     * The sign-in tests store new T-PINs and the update test raises the server version, so these
     * are put back after each test to keep later tests from seeing them.
     */
    @After
    public void restoreVersionAndTpins() {
        backend.setSetting("app.version", "1.0");
        backend.user("PR1001").tpin = "1234";
        backend.user("PD2001").tpin = "1234";
    }

    /** Signs in on the sign-up screen up to the home that the app starts; returns that intent. */
    private Intent signIn(String userId, String password, String newTpin) {
        SignUpActivity signUp = TestApp.open(SignUpActivity.class);
        signUp.findViewById(R.id.getStartedBtn).performClick();
        ((EditText) signUp.findViewById(R.id.userId)).setText(userId);
        ((EditText) signUp.findViewById(R.id.userPassword)).setText(password);
        signUp.findViewById(R.id.signInBtn).performClick();
        // The OTP panel appears only after the login reply arrives, so the test polls for up to 10
        // s rather than settling for a fixed time.
        assertTrue(TestApp.settleUntil(() -> signUp.findViewById(R.id.otpLayout).getVisibility() == View.VISIBLE, 10000));
        signUp.findViewById(R.id.manualOtp).performClick();
        ((EditText) signUp.findViewById(R.id.userOtp)).setText(backend.lastOtp("login:" + userId));
        ((EditText) signUp.findViewById(R.id.userTpin)).setText(newTpin);
        signUp.findViewById(R.id.tPinBtn).performClick();
        // This is null if nothing started within 8 s; the caller's getComponent() then throws,
        // which fails the test.
        return TestApp.nextStarted(8000);
    }

    @Test
    public void retailerSignsInWithOtpAndLandsOnRetailerHome() {
        Intent home = signIn("PR1001", "Retail@123", "4321");
        assertEquals(RetailerMainActivity.class.getName(), home.getComponent().getClassName());
        // The T-PIN chosen during sign-in, "4321", has replaced the stored "1234"; the @After
        // method puts "1234" back.
        assertEquals("4321", backend.user("PR1001").tpin);
        RetailerMainActivity activity = TestApp.open(home);
        String balance = backend.balance("PR1001").toPlainString();
        // The home fills in the balance after its own request, so the test polls until the shown
        // text equals the backend's value.
        assertTrue(TestApp.settleUntil(() -> balance.equals(TestApp.text(activity, R.id.balance)), 8000));
        assertEquals("PR1001", TestApp.text(activity, R.id.userID));
    }

    @Test
    public void distributorSignsInAndLandsOnDistributorHome() {
        Intent home = signIn("PD2001", "Dist@123", "5678");
        assertEquals(DistMainActivity.class.getName(), home.getComponent().getClassName());
        DistMainActivity activity = TestApp.open(home);
        String balance = backend.balance("PD2001").toPlainString();
        assertTrue(TestApp.settleUntil(() -> balance.equals(TestApp.text(activity, R.id.balance)), 8000));
    }

    @Test
    public void signInPanelRefusesEmptyFieldsAndWrongPassword() {
        // The count is taken first so the test can prove that clicking with empty fields sent no
        // Login3 request.
        int logins = backend.calls("Login3").size();
        SignUpActivity signUp = TestApp.open(SignUpActivity.class);
        signUp.findViewById(R.id.getStartedBtn).performClick();
        signUp.findViewById(R.id.signInBtn).performClick();
        TestApp.settle(300);
        assertEquals(signUp.getString(R.string.userIdRequired), snackbar(signUp));
        assertEquals(logins, backend.calls("Login3").size());
        // This waits for the first snackbar to leave so the next check reads the new message;
        // whether it left in time is not asserted.
        TestApp.settleUntil(() -> snackbar(signUp) == null, 8000); // one snackbar at a time

        ((EditText) signUp.findViewById(R.id.userId)).setText("PR1001");
        ((EditText) signUp.findViewById(R.id.userPassword)).setText("wrong");
        signUp.findViewById(R.id.signInBtn).performClick();
        String wrong = signUp.getString(R.string.wrongUserPass);
        assertTrue(TestApp.settleUntil(() -> wrong.equals(snackbar(signUp)), 10000));
        // After a wrong password the OTP panel stays GONE, so the flow does not move on.
        assertEquals(View.GONE, signUp.findViewById(R.id.otpLayout).getVisibility());
    }

    @Test
    public void splashOffersUpdateWhenServerHasAnotherVersion() {
        backend.setSetting("app.version", "2.0");
        SplashScreenActivity splash = TestApp.open(SplashScreenActivity.class);
        TestApp.settle(2500);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(TestApp.screen(splash).contains("Update Now"));
        // With 0 ms the started-activity queue is checked once, so this asserts that the splash
        // started no activity while the dialog is up.
        assertNull(TestApp.nextStarted(0));
    }

    @Test
    public void splashOpensStoredUsersHome() {
        // This saves PD2001's login as a finished sign-in would, so the splash goes straight to
        // the distributor home.
        TestApp.signedIn("PD2001");
        TestApp.open(SplashScreenActivity.class);
        Intent next = TestApp.nextStarted(6000);
        assertEquals(DistMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Distributor", new AppManager(RuntimeEnvironment.getApplication()).getUserRole());
    }

    /** The help dialog is open on the sign-up screen when the phone is turned: the screen comes back and help opens and closes again. */
    @Test
    public void signUpHelpSurvivesTurningThePhone() {
        TestApp.open(SignUpActivity.class);
        org.robolectric.android.controller.ActivityController<SignUpActivity> screen =
                org.robolectric.Robolectric.buildActivity(SignUpActivity.class).setup();
        screen.get().findViewById(R.id.needHelpTv).performClick();
        TestApp.settle(300);
        assertNotNull(helpDialog(screen.get()));

        screen.recreate();
        TestApp.settle(300);
        SignUpActivity signUp = screen.get();
        // The screen dump is the failure message, so a help dialog that reopened after recreation
        // is shown with the whole screen.
        assertNull(TestApp.screen(signUp), helpDialog(signUp));
        signUp.findViewById(R.id.needHelpTv).performClick();
        TestApp.settle(300);
        helpDialog(signUp).getView().findViewById(R.id.alert_negativeButton).performClick();
        TestApp.settle(300);
        assertNull(helpDialog(signUp));
    }

    private static com.cytezo.paybingo.Util.BingoHelpDialog helpDialog(SignUpActivity signUp) {
        for (androidx.fragment.app.Fragment f : signUp.getSupportFragmentManager().getFragments()) {
            // Only a fragment with a view counts, so a help fragment that is closed but still
            // listed reads as closed.
            if (f instanceof com.cytezo.paybingo.Util.BingoHelpDialog && f.getView() != null) {
                return (com.cytezo.paybingo.Util.BingoHelpDialog) f;
            }
        }
        return null;
    }

    private static String snackbar(Activity activity) {
        // This looks up Material's snackbar text id in the window; it is null when no snackbar is
        // showing.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
