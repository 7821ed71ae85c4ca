// Stand-in for the printer SDK's helpers (printer device, not available): bytes as hex text.
package com.printer.sdk.utils;

public final class Utils {

    private Utils() {
    }

    /** The first len bytes of data as upper-case hex, two digits a byte, no separators. */
    public static String bytesToHexString(byte[] data, int len) {
        if (data == null) return "";
        int n = Math.max(0, Math.min(len, data.length));
        StringBuilder sb = new StringBuilder(n * 2);
        for (int i = 0; i < n; i++) sb.append(String.format("%02X", data[i] & 0xFF));
        return sb.toString();
    }
}
