package com.cytezo.paybingo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cytezo.paybingo.Util.AppManager;
import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Drives the app under Robolectric against the backend stand-in, for the tests and the launcher. */
public final class TestApp {
    public static final int PORT = 18089;

    private TestApp() {
    }

    public static backend.Backend backend() {
        return backend.Backend.start(PORT);
    }

    /** Stores the login of a stand-in user as the phone keeps it after sign-in (ID, password, key, T-PIN, role). */
    public static AppManager signedIn(String userId) {
        backend.Backend.User user = backend().user(userId);
        AppManager appManager = new AppManager(RuntimeEnvironment.getApplication());
        appManager.setUserID(user.id);
        appManager.setUserPassword(user.password);
        appManager.setUserKey(user.key);
        appManager.setTPin(user.tpin);
        appManager.setUserRole(user.role);
        appManager.setName(user.name);
        return appManager;
    }

    /** The phone's GPS is on, the app may use it, and it has this fix (the home takes it as the app starts). */
    public static void gpsFix(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Lets delayed posts, AsyncTasks and their replies run: the main looper and real time advance together. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Settles until the condition holds or the time is up; returns whether it holds. */
    public static boolean settleUntil(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(150);
        }
        return condition.getAsBoolean();
    }

    /** A link to another site opens in the browser, not in the WebView with the app's bridge, which keeps its page. */
    public static void assertOtherSiteOpensInBrowser(WebView web) {
        String page = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/x");
        Intent away = nextStarted(500);
        assertEquals(Intent.ACTION_CHOOSER, away.getAction());
        assertEquals("https://other.example/x", ((Intent) away.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }

    /** Settles until the app starts another activity; null when none was started in time. */
    public static Intent nextStarted(long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            settle(150);
        }
        return next;
    }

    /** Settles, then until the activity starts another for a result; null when none was started in time. */
    public static org.robolectric.shadows.ShadowActivity.IntentForResult nextStartedForResult(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        do {
            settle(150);
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next == null && System.currentTimeMillis() < end);
        return next;
    }

    /** Writes a photo where the camera was told to save it, then builds the screen again from its saved state, as when the phone reclaimed it while the camera was open. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreatedWithCameraPhoto(T screen, org.robolectric.shadows.ShadowActivity.IntentForResult camera, String photo) throws java.io.IOException {
        try (java.io.OutputStream out = screen.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            out.write(photo.getBytes());
        }
        android.os.Bundle state = new android.os.Bundle();
        new android.app.Instrumentation().callActivityOnSaveInstanceState(screen, state);
        return (T) org.robolectric.Robolectric.buildActivity(screen.getClass()).setup(state).get();
    }

    /** Creates, starts and resumes the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        // An installed app always has a signing certificate (the SMS Retriever hash is made from it).
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        if (info.signatures == null || info.signatures.length == 0) {
            info.signatures = new Signature[] {new Signature("3082010a0282010100c0ffee")};
        }
        forgetJvmWideState();
        // On a phone FirebaseInitProvider does this as the process starts; Robolectric starts no providers.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * JVM-wide state that Robolectric does not reset between tests: Material's SnackbarManager (an
     * indefinite snackbar left by an earlier test would hold back every later one) and FileProvider's
     * path cache (it keeps the first test's temporary folders).
     */
    private static void forgetJvmWideState() {
        try {
            java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
            Class<?> type = Class.forName("com.google.android.material.snackbar.SnackbarManager");
            java.lang.reflect.Method instance = type.getDeclaredMethod("getInstance");
            instance.setAccessible(true);
            Object manager = instance.invoke(null);
            for (String field : new String[]{"currentSnackbar", "nextSnackbar"}) {
                java.lang.reflect.Field f = type.getDeclaredField(field);
                f.setAccessible(true);
                f.set(manager, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The screen as text: the activity, its view tree with ids and texts, the latest dialog and toast. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        dump(activity.getWindow().getDecorView(), "  ", out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.append("dialog:\n");
            dump(dialog.getWindow().getDecorView(), "  ", out);
        }
        if (ShadowToast.getLatestToast() != null) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + resourceName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty() || view instanceof ViewGroup) {
            out.append(indent).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static String resourceName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    /** The text of the view with that id, as the user sees it. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
