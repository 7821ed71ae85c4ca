/*
 * Runs a fingerprint check and reports every outcome through a BiometricCallback. BiometricBuilder
 * collects the texts, and build() copies them into a manager whose texts cannot change afterwards.
 * authenticate then runs a chain of checks, where each failure calls its own callback method and
 * stops, before it picks a display path. The BiometricPrompt path is used when
 * BiometricUtils.isBiometricPromptEnabled() says so; otherwise FingerprintManagerCompat runs
 * behind an AlertDialog. In both paths the negative button cancels the scan through a
 * CancellationSignal and reports onAuthenticationCancelled.
 */
package com.cytezo.paybingo.Util.Biometric;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.appcompat.app.AlertDialog;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Asks for the user's fingerprint and reports through a BiometricCallback. Built with
 * BiometricBuilder (title, subtitle, description, negative button text). From Android 9 it uses
 * the system BiometricPrompt; below that FingerprintManager with a simple dialog.
 */
public class BiometricManager {

    private final Context context;
    private final String title;
    private final String subtitle;
    private final String description;
    private final String negativeButtonText;
    /**
     * Set anew on each BiometricPrompt display. The negative button's lambda reads this field when
     * it is clicked, so it cancels the most recently created signal.
     */
    private CancellationSignal cancellationSignal;

    private BiometricManager(BiometricBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.negativeButtonText = builder.negativeButtonText;
    }

    /**
     * Checks the platform, permission, hardware and enrolment first, each failure ending in its
     * own callback; then shows the prompt.
     */
    public void authenticate(final BiometricCallback biometricCallback) {
        // A missing title or negative text is reported first, as an internal error.
        // BiometricPrompt.Builder.build() needs both a title and a negative button.
        if (title == null) {
            biometricCallback.onBiometricAuthenticationInternalError("Biometric Dialog title cannot be null");
            return;
        }
        if (negativeButtonText == null) {
            biometricCallback.onBiometricAuthenticationInternalError("Biometric Dialog negative button text cannot be null");
            return;
        }
        // The order decides which callback a caller sees. For example, on a device with no sensor
        // and no permission, the permission callback fires, not the unsupported one.
        if (!BiometricUtils.isSdkVersionSupported()) {
            biometricCallback.onSdkVersionNotSupported();
            return;
        }
        if (!BiometricUtils.isPermissionGranted(context)) {
            biometricCallback.onBiometricAuthenticationPermissionNotGranted();
            return;
        }
        if (!BiometricUtils.isHardwareSupported(context)) {
            biometricCallback.onBiometricAuthenticationNotSupported();
            return;
        }
        if (!BiometricUtils.isFingerprintAvailable(context)) {
            biometricCallback.onBiometricAuthenticationNotAvailable();
            return;
        }
        // Any exception while building or showing either UI becomes an internal error.
        // String.valueOf turns a null message into the text "null", so the callback never receives
        // null.
        try {
            if (BiometricUtils.isBiometricPromptEnabled()) {
                displayBiometricPrompt(biometricCallback);
            } else {
                displayFingerprintDialog(biometricCallback);
            }
        } catch (Exception e) {
            biometricCallback.onBiometricAuthenticationInternalError(String.valueOf(e.getMessage()));
        }
    }

    /**
     * BiometricPrompt and Context.getMainExecutor exist only from API 28, so this path relies on
     * the isBiometricPromptEnabled check. All callbacks are delivered on the main thread.
     */
    private void displayBiometricPrompt(final BiometricCallback biometricCallback) {
        cancellationSignal = new CancellationSignal();
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(context).setTitle(title);
        if (subtitle != null) {
            builder.setSubtitle(subtitle);
        }
        if (description != null) {
            builder.setDescription(description);
        }
        builder.setNegativeButton(negativeButtonText, context.getMainExecutor(), (dialogInterface, i) -> {
            cancellationSignal.cancel();
            biometricCallback.onAuthenticationCancelled();
        });
        // Each system callback is forwarded one-to-one. An error or a success ends the prompt,
        // while onAuthenticationFailed means a finger did not match and the prompt keeps
        // listening.
        builder.build().authenticate(cancellationSignal, context.getMainExecutor(),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        biometricCallback.onAuthenticationError(errorCode, errString);
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        biometricCallback.onAuthenticationHelp(helpCode, helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        biometricCallback.onAuthenticationSuccessful();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        biometricCallback.onAuthenticationFailed();
                    }
                });
    }

    /**
     * Before Android 9: FingerprintManager does the check while a dialog shows the texts; the
     * dialog closes on success, on an error or on its negative button.
     */
    private void displayFingerprintDialog(final BiometricCallback biometricCallback) {
        // FingerprintManagerCompat takes the androidx CancellationSignal, not the android.os one
        // used by the prompt path, so this path uses a local signal of that type.
        final androidx.core.os.CancellationSignal signal = new androidx.core.os.CancellationSignal();
        // Subtitle and description become one message separated by a blank line. For example,
        // "Verify" and "Touch the sensor" give "Verify\n\nTouch the sensor", and with both null
        // the message is empty.
        StringBuilder text = new StringBuilder();
        if (subtitle != null) {
            text.append(subtitle);
        }
        if (description != null) {
            if (text.length() > 0) {
                text.append("\n\n");
            }
            text.append(description);
        }
        // The dialog is not cancellable, so back or an outside tap cannot close it while the
        // sensor is still listening. It closes only through the button, an error or a success.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text.toString())
                .setCancelable(false)
                .setNegativeButton(negativeButtonText, (DialogInterface d, int which) -> {
                    signal.cancel();
                    biometricCallback.onAuthenticationCancelled();
                })
                .create();
        dialog.show();

        // No CryptoObject is passed and the flags are 0, so a success only says that an enrolled
        // finger matched. The null handler leaves callback threading to the framework default.
        FingerprintManagerCompat.from(context).authenticate(null, 0, signal,
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        dialog.dismiss();
                        biometricCallback.onAuthenticationError(errMsgId, errString);
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        biometricCallback.onAuthenticationHelp(helpMsgId, helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        dialog.dismiss();
                        biometricCallback.onAuthenticationSuccessful();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A mismatch leaves the dialog open so the user can try again.
                        biometricCallback.onAuthenticationFailed();
                    }
                }, null);
    }

    /**
     * The setters store values without checking them; a null title or negative text only surfaces
     * when authenticate runs.
     */
    public static class BiometricBuilder {
        private final Context context;
        private String title;
        private String subtitle;
        private String description;
        private String negativeButtonText;

        public BiometricBuilder(Context context) {
            this.context = context;
        }

        public BiometricBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BiometricBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public BiometricBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public BiometricBuilder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public BiometricManager build() {
            return new BiometricManager(this);
        }
    }
}
