/*
 * Gson model with a single hello field, read through getGreeting.
 */
package com.pos.possdk;

import com.google.gson.annotations.SerializedName;

public final class HelloData {
    @SerializedName("hello")
    private String hello;

    public String getGreeting() {
        return hello;
    }
}
