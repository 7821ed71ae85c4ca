// Stand-in for the printer SDK's logger (printer device, not available): writes to the Android log.
package com.printer.sdk.utils;

import android.util.Log;

public final class XLog {

    private XLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
