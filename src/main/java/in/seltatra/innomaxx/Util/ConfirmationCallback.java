/*
 * Single-method callback that receives a yes-or-no result as a boolean.
 */
package in.seltatra.innomaxx.Util;

public interface ConfirmationCallback {
    void onConfirmation(boolean isConfirmed);
}
