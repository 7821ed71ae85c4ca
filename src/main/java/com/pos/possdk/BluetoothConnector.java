package com.pos.possdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;

public final class BluetoothConnector {
    public static final UUID sppUuid =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final ArrayList<BluetoothDevice> pairedDevices = new ArrayList<>();
    public BluetoothSocket socket;

    /** Synchronous connect; caller must ensure this isn’t on the UI thread. */
    public boolean connectByName(String deviceName) throws IOException {
        // Returns false when no bonded device name contains deviceName or no socket can be made. A
        // failed connect throws IOException instead.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Discovery is cancelled first because a running scan slows or breaks an RFCOMM connect.
        adapter.cancelDiscovery();
        // 1) find device
        BluetoothDevice dev = null;
        for (BluetoothDevice d : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            // The first match wins. Matching is a substring test, so "POS" matches both "POS-01"
            // and "MyPOS". Devices with a null name are skipped.
            if (d.getName()!=null && d.getName().contains(deviceName)) {
                dev = d;
                break;
            }
        }
        // 2) close previous
        if (socket != null) socket.close();
        // 3) create & connect
        String sdkVersion = Build.VERSION.RELEASE;
        // The old socket is already closed here, so a false return leaves the field holding a
        // closed socket.
        if (dev == null) {
            // No paired device matches the name
            return false;
        }
        socket = dev.createRfcommSocketToServiceRecord(sppUuid);

        if (socket == null) {
            try {
                // Fallback to the reflection method to create the socket
                Method method = dev.getClass().getMethod("createRfcommSocket", int.class);
                // The reflection fallback asks for RFCOMM channel 1 directly.
                socket = (BluetoothSocket) method.invoke(dev, 1);
            } catch (Exception e) {
                return false;
            }
        }
        if (socket == null) {
            // Socket creation failed
            return false;
        }
        // Attempt to connect the socket
        try {
            socket.connect();
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
        return true;  // If we reach this point, the connection was successful
    }
}
