/*
 * Request body pairing a user name with the GST number to store for that user; Gson writes it as
 * user_name and gst_number.
 */
package com.pos.possdk;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class GstUpdateRequest {
    @Expose
    @SerializedName("user_name")
    private String userName;
    @Expose
    @SerializedName("gst_number")
    private String gstNumber;

    public GstUpdateRequest(String userName, String gstNumber) {
        this.userName = userName;
        this.gstNumber = gstNumber;
    }
}
