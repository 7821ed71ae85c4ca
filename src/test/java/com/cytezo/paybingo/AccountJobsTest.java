/*
 * Robolectric tests that drive the account screens of the app against an in-process backend taken
 * from TestApp, reading its user records, call logs, one-time codes and uploads. A test that
 * changes a user's fields puts the old values back in finally, so the next test sees the same
 * data. Waits are bounded polls through TestApp.settle and settleUntil. The helpers at the end
 * find the newest dialog, the next activity of a class, the shown snackbar text, a started request
 * for a result, and a button by its label, and they write test PNG files.
 */
package com.cytezo.paybingo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cytezo.paybingo.Distributor.DistMainActivity;
import com.cytezo.paybingo.Distributor.DistProfileActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Retailer.RetailerProfileActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoInputDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.FCM.MyFirebaseMessagingService;
import com.cytezo.paybingo.Util.FCM.MyNorificationManager;
import com.cytezo.paybingo.Util.PancardVerifyDialog;
import com.cytezo.paybingo.Util.Sql;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.RemoteMessage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;

/** Password reset, T-PIN change, logout, profile and photo, account screens, forced postal code and PAN, push messages. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Taken fresh before each test; tests compare its per-call counts before and after an action
     * to prove whether a request was sent.
     */
    private backend.Backend backend;

    @Before
    public void startBackend() {
        // Robolectric starts no content providers, so Firebase (used by logout and the homes) is set up here.
        if (FirebaseApp.getApps(app()).isEmpty()) {
            FirebaseApp.initializeApp(app(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build());
        }
        backend = TestApp.backend();
    }

    // ------------------------------------------------------------------ forgotten password

    /** Sign-up screen up to the OTP dialog of the password reset, for the user typed in. */
    private BingoInputDialog askResetOtp(SignUpActivity signUp, String userId) {
        // The sign-in form must be shown before the user id field and the forgotten-password link
        // can be used.
        signUp.findViewById(R.id.getStartedBtn).performClick();
        ((EditText) signUp.findViewById(R.id.userId)).setText(userId);
        // The link must be visible once an id is typed; later tests rely on it being hidden again
        // after a successful reset.
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.forgottenPassword).getVisibility());
        signUp.findViewById(R.id.forgottenPassword).performClick();
        TestApp.settle(200);
        // Confirms the dialog that asks whether to reset the password.
        last(signUp, BingoAlertDialog.class).getView().findViewById(R.id.alert_positiveButton).performClick();
        // Both the OTP dialog and the confirming snackbar must be present before the code can be
        // typed.
        assertTrue(TestApp.settleUntil(() -> last(signUp, BingoInputDialog.class) != null
                && "OTP sent at your registered mobile number.".equals(snackbar(signUp)), 8000));
        return last(signUp, BingoInputDialog.class);
    }

    @Test
    public void retailerResetsForgottenPasswordWithOtp() {
        backend.Backend.User user = backend.user("PR1001");
        String oldPassword = user.password;
        try {
            SignUpActivity signUp = TestApp.open(SignUpActivity.class);
            // The same flow is shared with the refusal test, so both start from an OTP dialog for
            // PR1001.
            BingoInputDialog otpDialog = askResetOtp(signUp, "PR1001");
            ((EditText) signUp.findViewById(R.id.userPassword)).setText("forgotten");
            ((EditText) otpDialog.getView().findViewById(R.id.mobile)).setText(backend.lastOtp("reset:PR1001"));
            TestApp.settleUntil(() -> snackbar(signUp) == null, 8000); // one snackbar at a time
            // The code typed in is the newest one the backend issued for the reset of this user.
            otpDialog.getView().findViewById(R.id.alert_positiveButton).performClick();

            assertTrue(TestApp.settleUntil(() -> "Password sent at your registered mobile number.".equals(snackbar(signUp)), 8000));
            // The backend gave the user a new password, checked against the value saved before the
            // test.
            assertNotEquals(oldPassword, user.password);
            // Takes the newest SMS logged for the user; its text must end with the new password.
            String sms = backend.records("sms:PR1001").get(backend.records("sms:PR1001").size() - 1).get("SMS");
            assertTrue(sms, sms.endsWith(user.password));
            // After success the form is reset: the password field is empty and the
            // forgotten-password link is hidden.
            assertEquals("", TestApp.text(signUp, R.id.userPassword));
            assertEquals(View.GONE, signUp.findViewById(R.id.forgottenPassword).getVisibility());
        } finally {
            // The backend's record is shared, so the old password is put back even when an
            // assertion fails.
            user.password = oldPassword;
        }
    }

    @Test
    public void passwordResetRefusesShortAndWrongOtp() {
        String password = backend.user("PR1001").password;
        // Counts reset calls so far; the count must not grow when the code is refused on the
        // device.
        int resets = backend.calls("GetPasswordV3").size();
        SignUpActivity signUp = TestApp.open(SignUpActivity.class);
        BingoInputDialog otpDialog = askResetOtp(signUp, "PR1001");
        EditText otp = otpDialog.getView().findViewById(R.id.mobile);

        // A two-character code is refused with a toast before any request is made.
        otp.setText("12");
        otpDialog.getView().findViewById(R.id.alert_positiveButton).performClick();
        TestApp.settle(300);
        assertEquals("Please enter OTP", ShadowToast.getTextOfLatestToast());
        assertEquals(resets, backend.calls("GetPasswordV3").size());

        TestApp.settleUntil(() -> snackbar(signUp) == null, 8000); // one snackbar at a time
        otp.setText("00000"); // stand-in OTPs never start with 0
        // This code is long enough to be sent, and the server answers that it is invalid.
        otpDialog.getView().findViewById(R.id.alert_positiveButton).performClick();
        TestApp.settleUntil(() -> "Invalid OTP.".equals(snackbar(signUp)), 8000);
        assertEquals("Invalid OTP.", snackbar(signUp));
        // The refused code left the password unchanged.
        assertEquals(password, backend.user("PR1001").password);
    }

    // ------------------------------------------------------------------ change T-PIN

    @Test
    public void distributorChangesTpinFromHomeDrawer() {
        backend.Backend.User user = backend.user("PD2001");
        String oldTpin = user.tpin;
        // Marks PD2001 as logged in before the home screen opens.
        TestApp.signedIn("PD2001");
        try {
            DistMainActivity home = TestApp.open(DistMainActivity.class);
            NavigationView nav = home.findViewById(R.id.nav_view);
            // Calls the drawer's handler directly instead of tapping the drawer item.
            home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_change_tpin));
            // Waits up to a second for the sign-up screen; its flag marks a start from the
            // logged-in app.
            Intent change = started(SignUpActivity.class, 1000);
            assertTrue(change.getBooleanExtra("StartFromLogin", false));

            SignUpActivity signUp = TestApp.open(change);
            // Started this way, the screen opens straight on the sign-in form.
            assertEquals(View.VISIBLE, signUp.findViewById(R.id.signInLayout).getVisibility());
            ((EditText) signUp.findViewById(R.id.userId)).setText("PD2001");
            ((EditText) signUp.findViewById(R.id.userPassword)).setText(user.password);
            signUp.findViewById(R.id.signInBtn).performClick();
            // The server's reply to the sign-in shows the OTP form; the wait is bounded at eight
            // seconds.
            assertTrue(TestApp.settleUntil(() -> signUp.findViewById(R.id.otpLayout).getVisibility() == View.VISIBLE, 8000));
            // Switches to typing the OTP by hand, so the backend's newest login code can be
            // entered.
            signUp.findViewById(R.id.manualOtp).performClick();
            ((EditText) signUp.findViewById(R.id.userOtp)).setText(backend.lastOtp("login:PD2001"));
            ((EditText) signUp.findViewById(R.id.userTpin)).setText("6543");
            signUp.findViewById(R.id.tPinBtn).performClick();

            // Submitting the new T-PIN returns to the distributor home.
            assertNotNull(started(DistMainActivity.class, 8000));
            assertEquals("6543", user.tpin);
            // The new T-PIN is stored on the server and in the app's own preferences.
            assertEquals("6543", new AppManager(app()).getTPin());
        } finally {
            user.tpin = oldTpin;
        }
    }

    // ------------------------------------------------------------------ logout (distributor; the retailer's is in HomeJobsTest)

    @Test
    public void distributorLogoutClearsLoginAndDatabase() {
        AppManager appManager = TestApp.signedIn("PD2001");
        DistMainActivity home = TestApp.open(DistMainActivity.class);
        // Puts a profile row into the local database so the test can show that logout empties it.
        new Sql(home).InsertInUserProfile("[{\"UserID\":\"PD2001\"}]", appManager.getCurrentMilli());
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_logout));
        TestApp.settle(300);
        // Confirms the logout question.
        last(home, BingoAlertDialog.class).getView().findViewById(R.id.alert_positiveButton).performClick();

        assertNotNull(started(SignUpActivity.class, 1000));
        // Logout opens the sign-up screen and finishes the home screen.
        assertTrue(home.isFinishing());
        assertEquals("", appManager.getUserID());
        assertEquals("", appManager.getUserKey());
        // The stored user id and key are blanked, and the profile cache is empty.
        assertEquals("", new Sql(app()).getUserProfile());
    }

    // ------------------------------------------------------------------ profile and photo

    @Test
    public void retailerProfileShowsServerDataAndUploadsCroppedGalleryPhoto() throws Exception {
        TestApp.signedIn("PR1001");
        backend.Backend.User user = backend.user("PR1001");
        // Granting the permissions up front means no permission request interrupts the photo flow.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // Upload calls made before this test are counted, so only a new upload satisfies the wait.
        int uploads = backend.calls("Upload").size();
        RetailerProfileActivity profile = TestApp.open(RetailerProfileActivity.class);
        // The mobile number arriving shows the server's profile has been bound; the other fields
        // are checked after it.
        assertTrue(TestApp.settleUntil(() -> user.mobile.equals(TestApp.text(profile, R.id.profile_mobile)), 8000));
        assertEquals(user.name, TestApp.text(profile, R.id.profile_userName));
        // The distributor name shown is the name on the user's parent record.
        assertEquals(backend.user(user.parent).name, TestApp.text(profile, R.id.profile_distributor));
        assertEquals(user.shop, TestApp.text(profile, R.id.profile_company));
        // The profile fetched from the server is also cached in the local database.
        assertTrue(new Sql(app()).getUserProfile().contains(user.mobile));

        // Tapping the photo opens a dialog with a list of photo sources.
        profile.findViewById(R.id.userImage).performClick();
        TestApp.settle(200);
        ListView choices = last(profile, BingoAlertDialog.class).getView().findViewById(R.id.alert_listview);
        // performItemClick needs the row view, so it is built through the list's adapter.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1); // Choose from Library
        ShadowActivity shadow = shadowOf(profile);
        ShadowActivity.IntentForResult pick = forResult(shadow);
        // The gallery request is wrapped in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // Answers the chooser with a file URI of a PNG written to the cache folder, as a gallery
        // app would.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(app().getCacheDir()))));

        byte[] cropped = crop(shadow);
        // The upload call and the broadcast that tells the home screen to refresh its photo must
        // both happen.
        assertTrue(TestApp.settleUntil(() -> backend.calls("Upload").size() > uploads && imageRefreshSent(RetailerMainActivity.class), 8000));
        // The bytes stored on the server must match the cropped file exactly.
        assertArrayEquals(cropped, backend.uploaded("Image/PR1001.png"));
    }

    @Test
    public void distributorProfileFromHomeUploadsCameraPhotoAndRefreshesHome() throws Exception {
        TestApp.signedIn("PD2001");
        backend.Backend.User user = backend.user("PD2001");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // The phone starts the app's FileProvider with the process; Robolectric starts no providers.
        Robolectric.buildContentProvider(FileProvider.class).create(app().getPackageManager().getProviderInfo(
                new ComponentName(app(), FileProvider.class), PackageManager.GET_META_DATA));
        DistMainActivity home = TestApp.open(DistMainActivity.class);
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_profile));
        // The profile screen is built from the intent that home started.
        DistProfileActivity profile = TestApp.open(started(DistProfileActivity.class, 1000));
        // The PAN arriving shows the server's profile has been bound.
        assertTrue(TestApp.settleUntil(() -> user.pan.equals(TestApp.text(profile, R.id.profile_pan)), 8000));
        assertEquals(user.mobile, TestApp.text(profile, R.id.profile_mobile));

        profile.findViewById(R.id.userImage).performClick();
        TestApp.settle(200);
        ListView choices = last(profile, BingoAlertDialog.class).getView().findViewById(R.id.alert_listview);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0); // Take Photo
        ShadowActivity shadow = shadowOf(profile);
        ShadowActivity.IntentForResult camera = forResult(shadow);
        // The camera is started with the image capture action, not through a chooser.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera app writes the photo into the file the app shared through its FileProvider.
        File[] shots = profile.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file is expected in the pictures folder: the one the app created for the
        // camera to fill.
        assertEquals(1, shots.length);
        // Writes a PNG into that file, as the camera app would.
        picture(shots[0]);
        // The result carries no data because the photo was written to the shared file.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);

        byte[] cropped = crop(shadow);
        assertTrue(TestApp.settleUntil(() -> imageRefreshSent(DistMainActivity.class), 8000));
        assertArrayEquals(cropped, backend.uploaded("Image/PD2001.png"));
    }

    /** Runs the crop screen the profile started, presses Crop, hands its result back; returns the cropped file. */
    private byte[] crop(ShadowActivity profile) throws Exception {
        // The profile's next request for a result must be the crop screen.
        ShadowActivity.IntentForResult request = forResult(profile);
        assertEquals(CropImageActivity.class.getName(), request.intent.getComponent().getClassName());
        // Runs the real crop screen with the intent the profile built.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        // The crop button is found by its label in the crop screen's view tree.
        Button done = button(cropper.getWindow().getDecorView(), "Crop");
        // When the button is missing, the failure message carries the crop error from the crop
        // screen's result, if it set one.
        assertNotNull("crop failed: " + (shadowOf(cropper).getResultIntent() == null ? null
                : shadowOf(cropper).getResultIntent().getSerializableExtra("CROP_IMAGE_EXTRA_ERROR")), done);
        done.performClick();
        // Pressing the button must finish the crop screen with success.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent result = shadowOf(cropper).getResultIntent();
        // Hands the crop result back to the profile, which then uploads the cropped file.
        profile.receiveResult(request.intent, Activity.RESULT_OK, result);
        // The result extra holds a URI to the cropped file, whose bytes are returned for
        // comparison.
        Uri uri = result.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        return Files.readAllBytes(new File(uri.getPath()).toPath());
    }

    /** The next activity started for a result (plain starts, kept in the same queue, are skipped). */
    private static ShadowActivity.IntentForResult forResult(ShadowActivity activity) {
        ShadowActivity.IntentForResult next;
        do {
            // Plain starts are kept in the same queue with a negative request code and are
            // skipped; an empty queue returns null and fails the assert.
            next = activity.getNextStartedActivityForResult();
        } while (next != null && next.requestCode < 0);
        assertNotNull(next);
        return next;
    }

    private static boolean imageRefreshSent(Class<?> home) {
        // Scans every broadcast sent in this application so far, so any earlier matching broadcast
        // also counts.
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            // A match has the home screen's class name as its action and refreshUserImage in its
            // flag extra.
            if (home.getName().equals(i.getAction()) && "refreshUserImage".equals(i.getStringExtra("flag"))) return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ account screens

    @Test
    public void distributorChangesPassword() {
        AppManager appManager = TestApp.signedIn("PD2001");
        backend.Backend.User user = backend.user("PD2001");
        String oldPassword = user.password;
        try {
            ChangePasswordActivity screen = TestApp.open(ChangePasswordActivity.class);
            // The old password is the user's real one and both new fields agree, so the change
            // must succeed.
            fillPasswords(screen, oldPassword, "Dist@456", "Dist@456");
            // The success dialog appears only after the server has answered.
            assertTrue(TestApp.settleUntil(() -> last(screen, BingoAlertDialog.class) != null, 8000));
            assertEquals("Dist@456", user.password);
            // The new password is saved on the server and in the app's preferences.
            assertEquals("Dist@456", appManager.getUserPssword());
            // Dismissing the success dialog closes the screen.
            last(screen, BingoAlertDialog.class).getView().findViewById(R.id.alert_positiveButton).performClick();
            assertTrue(screen.isFinishing());
        } finally {
            user.password = oldPassword;
        }
    }

    @Test
    public void changePasswordRefusesMismatchAndWrongOldPassword() {
        AppManager appManager = TestApp.signedIn("PR1001");
        String password = backend.user("PR1001").password;
        // ChangePassword calls made before this test are counted, so a request sent for the
        // mismatch would show.
        int calls = backend.calls("ChangePassword").size();
        ChangePasswordActivity screen = TestApp.open(ChangePasswordActivity.class);

        fillPasswords(screen, password, "New@1234", "New@9999");
        // Mismatched new passwords are caught on the screen: an error is set on the confirm field
        // and no request is sent.
        assertEquals("Passwords do not match.", ((EditText) screen.findViewById(R.id.confirmPassword)).getError().toString());
        assertEquals(calls, backend.calls("ChangePassword").size());

        // Here the new passwords match, but the server refuses the wrong old password and its
        // message is shown in a dialog.
        fillPasswords(screen, "not-my-password", "New@1234", "New@1234");
        assertTrue(TestApp.settleUntil(() -> last(screen, BingoAlertDialog.class) != null, 8000));
        TextView message = last(screen, BingoAlertDialog.class).getView().findViewById(R.id.alert_msg);
        assertEquals("Old password is wrong.", message.getText().toString());
        // The refused change leaves the password the same on the server and in the app.
        assertEquals(password, backend.user("PR1001").password);
        assertEquals(password, appManager.getUserPssword());
    }

    /**
     * Types all three passwords and submits; it does not wait, so callers settle for the result.
     */
    private static void fillPasswords(ChangePasswordActivity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.oldPassword)).setText(old);
        ((EditText) screen.findViewById(R.id.newPassword)).setText(fresh);
        ((EditText) screen.findViewById(R.id.confirmPassword)).setText(confirm);
        screen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void themeAboutHelpAndTickerScreens() {
        AppManager appManager = TestApp.signedIn("PD2001");
        // The extra names the caller, so the theme change is broadcast with the distributor home's
        // class name as action.
        ChangeThemeActivity theme = TestApp.open(new Intent(app(), ChangeThemeActivity.class).putExtra("FromActivity", "Distributor"));
        theme.findViewById(R.id.greenyTheme).performClick();
        assertEquals("Greeny", new ThemeManager(app()).getThemeName());
        // Takes the newest broadcast, which must be the theme change.
        Intent changed = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
        assertEquals(DistMainActivity.class.getName(), changed.getAction());
        assertEquals("themeChanged", changed.getStringExtra("flag"));

        AboutUsActivity about = TestApp.open(AboutUsActivity.class);
        // Screens take the chosen theme's colours.
        int green = app().getColor(R.color.colorPrimary_green);
        // The toolbar background is a plain colour drawable in the chosen theme's primary colour.
        assertEquals(green, ((ColorDrawable) about.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(green, ((ColorDrawable) TestApp.open(PostalCodeActivity.class).findViewById(R.id.toolbar).getBackground()).getColor());
        // The version shown is the one the app manager reports.
        assertEquals("Version " + appManager.getCurrentAppVersionName(), TestApp.text(about, R.id.appVersion));
        about.findViewById(R.id.whatsApp).performClick();
        // Waits up to half a second for the chat link to be opened.
        Intent chat = TestApp.nextStarted(500);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("wa.me", chat.getData().getHost());

        HelpActivity help = TestApp.open(HelpActivity.class);
        // The help page is loaded after a delay, so the loaded address is read only after
        // settling.
        TestApp.settle(700);
        WebView page = help.findViewById(R.id.webView);
        assertEquals("https://portal.example/ExtraWebView/Help.aspx", shadowOf(page).getLastLoadedUrl());

        // Parts joined by _SEP_ are shown each followed by a blank line, so two parts give a text
        // that ends in two line breaks.
        appManager.setTicker("Hello Sunita_SEP_Offers today");
        TickerActivity ticker = TestApp.open(TickerActivity.class);
        TestApp.settle(700);
        assertEquals("Hello Sunita\n\nOffers today\n\n", TestApp.text(ticker, R.id.tickerText));
    }

    // ------------------------------------------------------------------ forced postal code and PAN

    @Test
    public void retailerWithoutPostalCodeMustChoosePostOffice() {
        backend.Backend.User user = backend.user("PR1001");
        String oldCode = user.postalCode, oldOffice = user.postOffice;
        // An empty postal code on the server makes the home screen force the post office screen.
        user.postalCode = "";
        try {
            TestApp.signedIn("PR1001");
            TestApp.open(RetailerMainActivity.class);
            // Waits up to eight seconds for the forced screen to be started.
            PostalCodeActivity screen = TestApp.open(started(PostalCodeActivity.class, 8000));
            EditText code = screen.findViewById(R.id.postalCode);

            // A four-digit code is refused on the screen itself with a snackbar, before any
            // lookup.
            code.setText("4000");
            screen.findViewById(R.id.search_button).performClick();
            TestApp.settle(200);
            assertEquals("Please enter valid PIN Code", snackbar(screen));
            TestApp.settleUntil(() -> snackbar(screen) == null, 8000); // one snackbar at a time
            // A six-digit code with no post offices is sent, and the server's empty answer is
            // reported.
            code.setText("999999");
            screen.findViewById(R.id.search_button).performClick();
            assertTrue(TestApp.settleUntil(() -> "No post office found for 999999.".equals(snackbar(screen)), 8000));

            code.setText("400001");
            screen.findViewById(R.id.search_button).performClick();
            assertTrue(TestApp.settleUntil(() -> screen.findViewById(R.id.postalLayout).getVisibility() == View.VISIBLE, 8000));
            Spinner offices = screen.findViewById(R.id.postOffice);
            // The valid code lists three entries, and the third is the office picked.
            assertEquals(3, offices.getCount());
            assertEquals("Fort", offices.getItemAtPosition(2));
            offices.setSelection(2);
            TestApp.settle(200);
            screen.findViewById(R.id.submit_button).performClick();
            // The status dialog shows once the server has saved the choice.
            assertTrue(TestApp.settleUntil(() -> last(screen, BingoStatusDialog.class) != null, 8000));
            assertEquals("400001", user.postalCode);
            // The saved post office is a quoted text that contains the chosen office's name.
            assertTrue(user.postOffice, user.postOffice.contains("\"Fort\""));
            screen.onBackPressed();
            // Back does not close this forced screen.
            assertFalse(screen.isFinishing());
        } finally {
            user.postalCode = oldCode;
            user.postOffice = oldOffice;
        }
    }

    /** The PIN code saved is the one whose post offices were listed, even when the field is edited after the search. */
    @Test
    public void postalCodeSavedIsTheOneSearched() {
        backend.Backend.User user = backend.user("PR1001");
        String oldCode = user.postalCode, oldOffice = user.postOffice;
        try {
            TestApp.signedIn("PR1001");
            PostalCodeActivity screen = TestApp.open(PostalCodeActivity.class);
            EditText code = screen.findViewById(R.id.postalCode);
            code.setText("400001");
            screen.findViewById(R.id.search_button).performClick();
            assertTrue(TestApp.settleUntil(() -> screen.findViewById(R.id.postalLayout).getVisibility() == View.VISIBLE, 8000));
            ((Spinner) screen.findViewById(R.id.postOffice)).setSelection(2);
            TestApp.settle(200);
            // Changing the field after the search must not change what is saved.
            code.setText("110001");
            screen.findViewById(R.id.submit_button).performClick();
            assertTrue(TestApp.settleUntil(() -> last(screen, BingoStatusDialog.class) != null, 8000));
            // The saved code is the searched one, not the one typed afterwards.
            assertEquals("400001", user.postalCode);
            assertTrue(user.postOffice, user.postOffice.contains("\"Fort\""));
        } finally {
            user.postalCode = oldCode;
            user.postOffice = oldOffice;
        }
    }

    @Test
    public void distributorWithoutPanVerifiesNameAndSubmitsPan() {
        backend.Backend.User user = backend.user("PD2001");
        String oldPan = user.pan;
        // An empty PAN makes the distributor home open the PAN dialog.
        user.pan = "";
        try {
            TestApp.signedIn("PD2001");
            DistMainActivity home = TestApp.open(DistMainActivity.class);
            assertTrue(TestApp.settleUntil(() -> last(home, PancardVerifyDialog.class) != null, 8000));
            View dialog = last(home, PancardVerifyDialog.class).getView();
            // Submit stays hidden until a name has been found for the typed PAN.
            assertEquals(View.GONE, dialog.findViewById(R.id.alert_positiveButton).getVisibility());
            EditText pan = dialog.findViewById(R.id.panCard);

            // A PAN whose name was found, then changed to one without a record: Submit goes away,
            // so no PAN is sent with another PAN's name.
            pan.setText(oldPan);
            assertTrue(TestApp.settleUntil(() -> dialog.findViewById(R.id.alert_positiveButton).getVisibility() == View.VISIBLE, 8000));

            pan.setText("ZZZPZ9999Z");
            // A PAN with no record shows a toast and hides Submit again.
            assertTrue(TestApp.settleUntil(() -> "No record found for PAN ZZZPZ9999Z.".equals(ShadowToast.getTextOfLatestToast()), 8000));
            assertEquals(View.GONE, dialog.findViewById(R.id.alert_positiveButton).getVisibility());
            // Nothing was saved while the PAN was unknown.
            assertEquals("", user.pan);

            pan.setText(oldPan);
            assertTrue(TestApp.settleUntil(() -> dialog.findViewById(R.id.alert_positiveButton).getVisibility() == View.VISIBLE, 8000));
            // Submit appears and the name found for the PAN is shown before it is sent.
            assertTrue(TestApp.settleUntil(() -> "Sunita Sharma".equals(((TextView) dialog.findViewById(R.id.alert_panName)).getText().toString()), 8000));
            dialog.findViewById(R.id.alert_positiveButton).performClick();
            assertTrue(TestApp.settleUntil(() -> "Pan details updated successfully!".equals(ShadowToast.getTextOfLatestToast()), 8000));
            // After the success toast the server holds the PAN again.
            assertEquals(oldPan, user.pan);
        } finally {
            user.pan = oldPan;
        }
    }

    // ------------------------------------------------------------------ push messages

    @Test
    public void pushMessagesNotifyLogOutAndSendNewToken() throws Exception {
        // The notification helper keeps the first context it gets; each test has a fresh application.
        Field single = MyNorificationManager.class.getDeclaredField("myNorificationManager");
        single.setAccessible(true);
        // Clearing the static field makes the helper take this test's application as its context.
        single.set(null, null);
        AppManager appManager = TestApp.signedIn("PR1001");
        // The device id set here must reach the server together with the new token.
        appManager.setDeviceID("device-partA");
        backend.Backend.User user = backend.user("PR1001");
        String oldDevice = user.device, oldFcm = user.fcm;
        // Builds the messaging service as the system would create it.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        try {
            service.onMessageReceived(message("NOTIFICATION", "title", "Offer", "body", "Cashback on bills today"));
            // Notifications of this kind are posted under one fixed id, which is read back here.
            Notification shown = shadowOf(notifications).getNotification(MyNorificationManager.Important_NotificationID);
            assertEquals("Offer", shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Cashback on bills today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            // A unique token ensures the wait cannot be satisfied by a value left over from
            // earlier.
            String token = "fcm-token-" + System.nanoTime();
            service.onNewToken(token);
            // The new token reaches the server's user record.
            assertTrue(TestApp.settleUntil(() -> token.equals(user.fcm), 8000));
            assertEquals("device-partA", user.device);
            // The token is also kept in the app's preferences.
            assertEquals(token, appManager.getGCM());

            // LOGOUT ends the process after clearing the login: the exit is caught here.
            int[] exit = {-1};
            // Every permission is allowed, so the only effect is on exit: the status is recorded
            // and SecurityException stops the process from ending.
            System.setSecurityManager(new SecurityManager() {
                @Override public void checkPermission(Permission perm) { }
                @Override public void checkPermission(Permission perm, Object context) { }
                @Override public void checkExit(int status) {
                    exit[0] = status;
                    throw new SecurityException("exit " + status);
                }
            });
            try {
                service.onMessageReceived(message("LOGOUT"));
            } finally {
                // The manager is removed whatever happens, so the code after this runs without it.
                System.setSecurityManager(null);
            }
            // Exit status 0 was asked for, and the login was cleared before the exit.
            assertEquals(0, exit[0]);
            assertEquals("", appManager.getUserID());
            assertEquals("", appManager.getUserKey());

            // Nobody is logged in now: messages are dropped.
            notifications.cancelAll();
            service.onMessageReceived(message("NOTIFICATION", "title", "Late", "body", "Ignored"));
            // With nobody logged in, no notification is posted under that id.
            assertNull(shadowOf(notifications).getNotification(MyNorificationManager.Important_NotificationID));
        } finally {
            user.device = oldDevice;
            user.fcm = oldFcm;
        }
    }

    private static RemoteMessage message(String flag, String... pairs) {
        // Every message carries its kind in the flag field.
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("flag", flag);
        // The pairs are taken as key then value; with an odd count the last key is dropped, so
        // "title","Offer","x" adds only title.
        for (int i = 0; i + 1 < pairs.length; i += 2) builder.addData(pairs[i], pairs[i + 1]);
        return builder.build();
    }

    // ------------------------------------------------------------------ helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The newest dialog fragment of that type on the activity, or null. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T last(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the last match in the fragment manager's order; fragments without a view, such
            // as dismissed ones, are skipped.
            if (type.isInstance(f) && f.getView() != null) found = (T) f;
        }
        return found;
    }

    /** Settles until the app starts an activity of that class (others started meanwhile are skipped). */
    private static Intent started(Class<?> type, long millis) {
        // One deadline covers the whole wait; activities of other classes started in the meantime
        // are used up and lost.
        long end = System.currentTimeMillis() + millis;
        do {
            // Each poll waits only for the time that is left, and never a negative time.
            Intent next = TestApp.nextStarted(Math.max(0, end - System.currentTimeMillis()));
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        } while (System.currentTimeMillis() < end);
        // No matching start before the deadline fails the test with the class name.
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static String snackbar(Activity activity) {
        // The snackbar text view exists only while a snackbar is shown, so null means there is
        // none; tests use this to wait until one has gone.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Writes a small PNG (as a gallery or camera app would) into the file or folder; returns the file. */
    private static File picture(File fileOrFolder) throws Exception {
        // A folder gets a new picked.png inside it, while an existing file is overwritten, as with
        // the camera's shared file.
        File file = fileOrFolder.isDirectory() ? new File(fileOrFolder, "picked.png") : fileOrFolder;
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Button button(View root, String text) {
        // Searches depth-first and returns the first Button whose text equals the label, or null.
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** A camera photo for the retailer's profile is cropped and uploaded when the phone recreated the profile screen while the camera was open. */
    @Test
    public void retailerProfileCameraPhotoIsUploadedAfterTheScreenIsRecreated() throws Exception {
        TestApp.signedIn("PR1001");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // The provider is created by hand so the camera file can be shared.
        Robolectric.buildContentProvider(FileProvider.class).create(app().getPackageManager().getProviderInfo(
                new ComponentName(app(), FileProvider.class), PackageManager.GET_META_DATA));
        RetailerProfileActivity profile = TestApp.open(RetailerProfileActivity.class);
        TestApp.settle(500);
        // Photo files already in the folder are recorded so that only the new camera file is
        // filled.
        java.util.Set<String> before = new java.util.HashSet<>();
        File[] old = profile.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles returns null for a missing folder, which is treated as empty.
        for (File f : old == null ? new File[0] : old) before.add(f.getName());

        profile.findViewById(R.id.userImage).performClick();
        TestApp.settle(200);
        ListView choices = last(profile, BingoAlertDialog.class).getView().findViewById(R.id.alert_listview);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0); // Take Photo
        ShadowActivity.IntentForResult camera = forResult(shadowOf(profile));
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        for (File shot : profile.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) {
            // Writes a PNG into each file created since the camera was asked for.
            if (!before.contains(shot.getName())) picture(shot);
        }
        // The phone recreates the profile screen while the camera is in front.
        android.os.Bundle state = new android.os.Bundle();
        // Saves the screen's state the way the system does before it destroys the screen.
        new android.app.Instrumentation().callActivityOnSaveInstanceState(profile, state);
        // A new profile screen is restored from that state.
        RetailerProfileActivity again = Robolectric.buildActivity(RetailerProfileActivity.class).setup(state).get();
        // The camera result goes to the new screen with the original request code, so the file to
        // crop must come from the restored state.
        again.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);

        // The crop request must come from the new screen.
        byte[] cropped = crop(shadowOf(again));
        assertTrue(TestApp.settleUntil(() -> imageRefreshSent(RetailerMainActivity.class), 8000));
        assertArrayEquals(cropped, backend.uploaded("Image/PR1001.png"));
    }

}
