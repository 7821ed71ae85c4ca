/*
 * Gson model of a user's onboarding state: a nested PosOnboardingStatus object and a common status
 * string, each null when absent from the JSON.
 */
package com.pos.possdk;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class OnboardingStatus {

    @SerializedName("pos_onboarding_status")
    @Expose
    private PosOnboardingStatus posOnboardingStatus;
    @SerializedName("common_onboarding_status")
    @Expose
    private String commonOnboardingStatus;

    public String getCommonOnboardingStatus() {
        return commonOnboardingStatus;
    }

    public PosOnboardingStatus getPosOnboardingStatus() {
        return posOnboardingStatus;
    }
}
