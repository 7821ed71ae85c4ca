/*
 * Holds one app-wide BluetoothPrinter in a static field, with the lint warning about static fields
 * suppressed.
 */
package com.pos.possdk;

import android.annotation.SuppressLint;

@SuppressLint("StaticFieldLeak")
public final class GlobalHolder {
    public static BluetoothPrinter sdkInstance;
}
