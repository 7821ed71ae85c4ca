/*
 * Sends a click to BcOtpActivity.requestOtp, so the activity asks for an OTP again.
 */
package kyc.ui

import android.view.View
import com.ixrotia.bcfullkyclib.view.BcOtpActivity
import kyc.ui.listener.ThrottledClickListener

class OtpResendClickListener(val activity: BcOtpActivity) : ThrottledClickListener() {

    override fun onSafeClick(v: View) {
        activity.requestOtp()
    }
}
