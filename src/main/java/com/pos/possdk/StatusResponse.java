/*
 * Gson model of a status reply: an int status, a message and a nested ApiEnvelope.
 */
package com.pos.possdk;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class StatusResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @Expose
    @SerializedName("data")
    private ApiEnvelope data;


    public String getMessage() {
        return message;
    }

    /**
     * Boxes the primitive, so the result is never null; a status missing from the JSON reads as 0.
     */
    public Integer getStatus() {
        return status;
    }
}
