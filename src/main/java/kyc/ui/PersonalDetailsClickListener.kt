/*
 * Sends a click on its view to PersonalDetailsActivity.submitKyc, and the activity does the rest.
 */
package kyc.ui

import android.view.View
import com.ixrotia.bcfullkyclib.view.PersonalDetailsActivity
import kyc.ui.listener.ThrottledClickListener

class PersonalDetailsClickListener(val activity: PersonalDetailsActivity) : ThrottledClickListener() {

    override fun onSafeClick(v: View) {
        activity.submitKyc()
    }
}
