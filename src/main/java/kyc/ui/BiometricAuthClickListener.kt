/*
 * Sends each click on its view to the bound BcBiometricAuthActivity's startCapture.
 */
package kyc.ui

import android.view.View
import com.ixrotia.bcfullkyclib.view.BcBiometricAuthActivity
import kyc.ui.listener.ThrottledClickListener

class BiometricAuthClickListener(val activity: BcBiometricAuthActivity) : ThrottledClickListener() {

    override fun onSafeClick(v: View) {
        activity.startCapture()
    }
}
