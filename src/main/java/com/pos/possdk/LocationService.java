/*
 * Reads the device's last known location once, at construction, preferring the network provider
 * and asking GPS only when the network gives no fix. Each enabled provider is registered for
 * updates just before its cached fix is read. On the normal path all updates are removed before
 * returning. Results land in lastLocation, latitude and longitude, which stay null and 0.0 when no
 * fix exists. showGpsDialog is a separate call that offers the system location settings.
 */
package com.pos.possdk;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

// Provides the device's last known location from the network or GPS provider
public  final class LocationService extends Service implements LocationListener {

    /**
     * These are 60000 ms, so at most one update a minute, and a 10 m minimum move, both used for
     * the registrations below.
     */
    private static final long LOCATION_UPDATE_FREQUENCY = 60000L;
    private static final float MIN_CHANGE_BETWEEN_UPDATES = 10.0F;

    /**
     * Used for the system service, permission checks and dialogs. Permission requests cast it to
     * Activity, so it must be one whenever a location permission is missing.
     */
    public final Context context;

    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    /**
     * Set true when either provider is enabled, even if no fix is found afterwards.
     */
    public boolean canGetLocation = false;
    public Location lastLocation;
    public double latitude;
    public double longitude;

    public LocationManager locationManager;


    /**
     * Runs the lookup at once, so the fields are filled when the constructor returns.
     */
    public LocationService(Context context) {
        this.context = context;
        fetchLastLocation();
    }

    public Location fetchLastLocation() {
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            // Check if GPS is enabled
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Check if network is enabled
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gpsEnabled || networkEnabled) {
                canGetLocation = true;
                //  network location
                if (networkEnabled) {
                    // requestPermissions only starts the system prompt and returns, so the
                    // following lines run before the user answers. Without either permission the
                    // registration throws SecurityException; the outer catch logs it and the
                    // method returns the current lastLocation.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);

                    }
                    // Registers this as listener, but onLocationChanged is empty, so updates never
                    // refresh latitude or longitude. Updates are removed once the last fix is read.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_UPDATE_FREQUENCY, MIN_CHANGE_BETWEEN_UPDATES, this);

                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }

                // Get location using GPS
                if (gpsEnabled) {
                    // GPS is consulted only when the network left no fix. With both providers
                    // enabled and a cached network location, GPS is skipped entirely.
                    if (lastLocation == null) {
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                        }
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_UPDATE_FREQUENCY, MIN_CHANGE_BETWEEN_UPDATES, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                            }
                        }
                    }
                }
                // Unregisters this listener from both providers, so the cached fix read above is
                // the only result.
                locationManager.removeUpdates(this);
            }

        } catch (Exception e) {
            // Any failure, including a SecurityException, is printed, and the method still returns
            // whatever lastLocation holds.
            e.printStackTrace();
        }
        return lastLocation;

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void showGpsDialog() {
        // Posting to the main looper lets this be called from any thread. Settings opens the
        // system location settings screen, and Cancel just closes the dialog.
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

            alertDialog.setTitle(context.getString(R.string.gps_settings));

            alertDialog.setMessage(context.getString(R.string.gps_is_not_enabled_do_you_want_to_go_to_settings_menu));

            alertDialog.setPositiveButton(context.getString(R.string.settings), (dialog, which) -> {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            });

            alertDialog.setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> dialog.cancel());
            alertDialog.show();
        });
    }

}
