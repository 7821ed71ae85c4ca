/*
 * Gets a single location fix for an activity and stores it in AppManager. getLocation passes three
 * gates in turn: permission, an enabled provider, then the fix itself. It first saves the last
 * known location, then registers for updates that stop after the first new fix. The request codes
 * tie the permission dialog and the settings screen to this class, and the activity forwards the
 * settings result to onActivityResult. A lifecycle callback removes the updates if the activity is
 * destroyed before a fix arrives.
 */
package com.cytezo.paybingo.Util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * Finds the device location and stores it in AppManager as "latitude,longitude", where the
 * screens that need it read it ("0,0" means no fix yet). Asks for the location permission, and
 * sends the user to the location settings when location is switched off; the owning activity
 * hands its results back through onActivityResult.
 */
public class MyLocationListner implements LocationListener {
    private final String TAG = "MyLocationListner ";
    /**
     * The permission result is not handled in this class, so getLocation has to be called again
     * after permission is granted for a fix to be requested.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 9101;
    public static final int REQUEST_LOCATION_SETTINGS = 9102;

    private final Activity activity;
    private final AppManager appManager;
    private final LocationManager locationManager;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public MyLocationListner(Activity activity) {
        this.activity = activity;
        this.appManager = new AppManager(activity);
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void getLocation() {
        // Either permission is enough to continue; both are requested only when neither is
        // granted.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            return;
        }
        String provider = enabledProvider();
        if (provider == null) {
            Toast.makeText(activity, "Please turn on location.", Toast.LENGTH_SHORT).show();
            try {
                activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS);
            } catch (Exception e) {
                Log.e(TAG, "getLocation: " + e);
            }
            return;
        }
        try {
            // The last known location can be stale or null. It is saved at once so a value exists
            // before the fresh fix arrives.
            Location lastKnown = locationManager.getLastKnownLocation(provider);
            if (lastKnown != null) {
                saveLocation(lastKnown);
            }
            // A fresh fix replaces the last known one when it arrives.
            locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
            // Registered after the update request, so destroying the activity before a fix arrives
            // still removes this listener.
            releaseOnDestroy();
        } catch (SecurityException e) {
            Log.e(TAG, "getLocation: " + e);
        }
    }

    /**
     * Back from the location settings: try again if location is now on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not used; the provider state itself shows whether the user turned location
        // on.
        if (requestCode == REQUEST_LOCATION_SETTINGS && enabledProvider() != null) {
            getLocation();
        }
    }

    /**
     * GPS is preferred over network. Returns null when the manager is missing or both providers
     * are off.
     */
    private String enabledProvider() {
        if (locationManager == null) {
            return null;
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }

    private void releaseOnDestroy() {
        // Registering only once per listener keeps callbacks from stacking up when getLocation
        // runs repeatedly.
        if (lifecycleCallbacks != null) {
            return;
        }
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Lifecycle callbacks fire for every activity in the application, so only the
                // owning activity's destruction releases the listener.
                if (a == activity) {
                    locationManager.removeUpdates(MyLocationListner.this);
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    // Cleared so that a later getLocation on the same object can register again.
                    lifecycleCallbacks = null;
                }
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void saveLocation(Location location) {
        // Stored as "latitude,longitude" using double's string form; for example, 12.9716 and
        // 77.5946 give "12.9716,77.5946".
        appManager.setLatitudeAndLongitude(location.getLatitude() + "," + location.getLongitude());
        Log.i(TAG, "location stored");
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        saveLocation(location);
        // Updates stop after the first fix, so each getLocation call yields one fresh location.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
    }
}
