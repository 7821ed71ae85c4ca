/*
 * Declares the outcomes a biometric check reports to its listener: setup problems (SDK, hardware,
 * enrollment, permission), internal errors, and authentication success, failure, cancellation,
 * help and error.
 */
package com.cytezo.paybingo.Util.Biometric;

public interface BiometricCallback {

    void onSdkVersionNotSupported();

    void onBiometricAuthenticationNotSupported();

    void onBiometricAuthenticationNotAvailable();

    void onBiometricAuthenticationPermissionNotGranted();

    void onBiometricAuthenticationInternalError(String error);

    void onAuthenticationFailed();

    void onAuthenticationCancelled();

    void onAuthenticationSuccessful();

    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    void onAuthenticationError(int errorCode, CharSequence errString);
}
