/*
 * Keeps the newest location fix in a process-wide singleton. requestLocation first takes the most
 * recent cached fix across all enabled providers, then asks one provider for a single fresh
 * update, which overwrites the stored fix when it arrives on the main looper. The caller must
 * already hold the location permission. A SecurityException leaves whatever fix is stored
 * untouched.
 */
package com.brametra.magic_star.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Asks the system once for the current position, after the location permissions are granted.
 * The latest fix is kept in memory.
 */
public class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    private Location lastLocation;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(Activity activity) {
        LocationManager manager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String provider : manager.getProviders(true)) {
                Location known = manager.getLastKnownLocation(provider);
                // Keeps the newest cached fix by timestamp: with fixes at times 100 and 250 from
                // two providers, the one at 250 wins whatever order the providers come in.
                if (known != null && (lastLocation == null || known.getTime() > lastLocation.getTime())) {
                    lastLocation = known;
                }
            }
            // Network is preferred; GPS is picked only when network is off, and the check below
            // skips the request when GPS is off too.
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            if (manager.isProviderEnabled(provider)) {
                manager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // Replaces the stored fix with no time comparison, unlike the cached-fix
                        // loop above.
                        lastLocation = location;
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, activity.getMainLooper());
            }
        } catch (SecurityException e) {
            // permission withdrawn meanwhile: keep the last fix
        }
    }
}
