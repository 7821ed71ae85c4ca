package kyc.ui

import android.text.Editable
import android.text.TextWatcher
import com.ixrotia.bcfullkyclib.view.BcOtpActivity

/**
 * Verifies the OTP as soon as its sixth character is typed; the OTP screen has no verify button.
 */
class OtpTextWatcher(val activity: BcOtpActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length == 6) {
            activity.verifyOtp()
        }
    }
}
