/*
 * Wraps the list of banks found under the JSON data key.
 */
package com.pos.possdk;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class BankListResponse {
    @SerializedName("data")
    private List<BankInfo> bankList;

    /**
     * Returns a new empty list when data was absent, so callers never get null.
     */
    public List<BankInfo> getBankList() {
        return bankList == null ? new ArrayList<>() : bankList;
    }
}
