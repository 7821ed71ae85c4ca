package in.raltevik.payment.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/** Device identity sent with every host request. */
public class TerminalUtils {

    /** The terminal's IMEI, or "" when the device has none or it may not be read. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImeiNumber(Context context) {
        if (context == null) return "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }
}
