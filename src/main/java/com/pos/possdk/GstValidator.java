package com.pos.possdk;

import java.util.regex.Pattern;

/**
 * Checks the form of a GSTIN: state code, PAN, entity number, "Z" and a check character.
 */
public final class GstValidator {
    private static final Pattern GSTIN = Pattern.compile("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]$");

    private GstValidator() {
    }

    public static boolean isValid(String gst) {
        return gst != null && GSTIN.matcher(gst.trim().toUpperCase()).matches();
    }
}
