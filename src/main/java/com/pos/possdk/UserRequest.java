/*
 * Request body with a single user_name field, serialized the same way as UserNameRequest.
 */
package com.pos.possdk;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class UserRequest {
    @SerializedName("user_name")
    @Expose
    private String userName;

    public UserRequest(String userName) {
        this.userName = userName;
    }
}
