package com.pos.possdk;

import androidx.annotation.Keep;

/**
 * The "pos_onboarding_status" object of OnboardingStatus. Nothing reads its fields, so it holds
 * none and Gson skips the object's keys.
 */
@Keep
public final class PosOnboardingStatus {
}
