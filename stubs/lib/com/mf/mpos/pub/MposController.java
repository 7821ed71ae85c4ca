// Stand-in for the MoreFun mPOS SDK (card terminal, not available): a simulated terminal that connects by name and reports its identity.
package com.mf.mpos.pub;

import android.content.Context;

import com.mf.mpos.pub.result.ConnectResult;
import com.mf.mpos.pub.result.DeviceInfoResult;
import com.mf.mpos.pub.result.TerminalInfoResult;

/**
 * No terminal can be reached here, so connect succeeds for any non-empty device name once init
 * was called, and the serial number and terminal id are derived from that name. Connection
 * changes are reported through connectStateCallback.
 */
public final class MposController {

    public interface ConnectStateCallback {
        void onConnected(String deviceName);

        void onDisconnected(String deviceName);
    }

    public static ConnectStateCallback connectStateCallback;

    private static CommEnum.ConnectMode mode;
    private static int timeoutSeconds;
    private static String connectedDevice;

    private MposController() {
    }

    public static synchronized void init(Context context, CommEnum.ConnectMode connectMode, int timeout) {
        mode = connectMode;
        timeoutSeconds = timeout;
    }

    public static synchronized ConnectResult connect(String deviceName) {
        if (mode == null) return new ConnectResult(false, "Not initialised");
        if (deviceName == null || deviceName.trim().isEmpty()) return new ConnectResult(false, "No device name");
        connectedDevice = deviceName.trim();
        if (connectStateCallback != null) connectStateCallback.onConnected(connectedDevice);
        return new ConnectResult(true, "Connected to " + connectedDevice + " over " + mode
                + " (timeout " + timeoutSeconds + " s)");
    }

    public static synchronized DeviceInfoResult readDeviceInfo() {
        if (connectedDevice == null) return null;
        return new DeviceInfoResult(connectedDevice, String.format("MF%010d", code(connectedDevice)));
    }

    public static synchronized TerminalInfoResult readTerminalInfo() {
        if (connectedDevice == null) return null;
        return new TerminalInfoResult(String.format("%08d", code(connectedDevice) % 100000000L));
    }

    public static synchronized void disconnect() {
        if (connectedDevice == null) return;
        String device = connectedDevice;
        connectedDevice = null;
        if (connectStateCallback != null) connectStateCallback.onDisconnected(device);
    }

    private static long code(String deviceName) {
        return deviceName.hashCode() & 0x7fffffffL;
    }
}
