package in.raltevik.payment.sdk.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Gives the newest last-known location of the device's providers. A request that found no fix
 * stays pending and is tried again when the activity resumes or comes back from a settings screen.
 */
public class LocationHelper {

    private final Activity activity;
    private Function1<Location, Unit> pending;

    public LocationHelper(Activity activity) {
        this.activity = activity;
    }

    /** Calls back with the newest known fix, or null when there is none (the request then stays pending). */
    public void getLastLocation(Function1<Location, Unit> callback) {
        Location location = lastKnown();
        pending = location == null ? callback : null;
        callback.invoke(location);
    }

    public void onActivityResult(int requestCode, int resultCode) {
        retryPending();
    }

    public void onResume() {
        retryPending();
    }

    private void retryPending() {
        if (pending == null) return;
        Location location = lastKnown();
        if (location != null) {
            Function1<Location, Unit> callback = pending;
            pending = null;
            callback.invoke(location);
        }
    }

    @SuppressLint("MissingPermission")
    private Location lastKnown() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            } catch (SecurityException ignored) {
            }
        }
        return best;
    }
}
