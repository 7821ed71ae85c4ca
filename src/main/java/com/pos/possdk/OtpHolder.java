/*
 * Holds an OTP read from JSON.
 */
package com.pos.possdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OtpHolder {
    @SerializedName("otp")
    @Expose
    private String otp;

    /**
     * Resets to an empty string, not null, so Gson still writes the otp key.
     */
    public void clear() {
        otp = "";
    }
}
