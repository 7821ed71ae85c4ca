/*
 * Request body holding only a user name, which Gson writes as user_name.
 */
package com.pos.possdk;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class UserNameRequest {
    @SerializedName("user_name")
    @Expose
    private String userName;

    public UserNameRequest(String userName) {
        this.userName = userName;
    }
}
