/*
 * Sends a click to BcOtpActivity.verifyOtp, so this view submits the OTP for checking rather than
 * navigating back.
 */
package kyc.ui

import android.view.View
import com.ixrotia.bcfullkyclib.view.BcOtpActivity
import kyc.ui.listener.ThrottledClickListener

class OtpBackClickListener(val activity: BcOtpActivity) : ThrottledClickListener() {

    override fun onSafeClick(v: View) {
        activity.verifyOtp()
    }
}
