/*
 * Static checks on whether fingerprint or biometric authentication can be used on the current
 * device: API level, fingerprint hardware, enrolled fingerprints and the fingerprint permission.
 * Each check reads current device state on its own and keeps nothing, so callers can run them in
 * any order and repeat them.
 */
package com.cytezo.paybingo.Util.Biometric;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public class BiometricUtils {
    /**
     * True on Android 9 (API 28) and later, where the platform BiometricPrompt exists.
     */
    public static boolean isBiometricPromptEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Returns true on every device; no API level is inspected here.
     */
    public static boolean isSdkVersionSupported() {
        return true;
    }

    public static boolean isHardwareSupported(Context context) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        return fingerprintManager.isHardwareDetected();
    }

    public static boolean isFingerprintAvailable(Context context) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        return fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Any result other than PERMISSION_GRANTED, such as a denial, yields false.
     */
    public static boolean isPermissionGranted(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED;
    }
}
