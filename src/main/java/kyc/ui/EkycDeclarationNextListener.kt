/*
 * Moves from the declaration screen to BcEnterAadharActivity only when the declaration checkbox is
 * ticked, passing on the web KYC details and reference id. Otherwise it shows a toast and stays on
 * the screen.
 */
package kyc.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.ixrotia.bcfullkyclib.view.BcEkycDeclarationActivity
import com.ixrotia.bcfullkyclib.view.BcEnterAadharActivity
import kyc.ui.listener.ThrottledClickListener

class EkycDeclarationNextListener(val activity: BcEkycDeclarationActivity) : ThrottledClickListener() {
    override fun onSafeClick(v: View) {
        activity.binding.let {
            if (it.checkboxDeclaration.isChecked) {
                val intent = Intent(activity, BcEnterAadharActivity::class.java)
                intent.putExtra("WebKycDetails", activity.webKycDetails)
                intent.putExtra("RefId", activity.refId)
                // Request code 400 comes back with this child activity's result, so the
                // declaration activity can tell that result apart from others.
                activity.startActivityForResult(intent, 400)
            } else {
                Toast.makeText(activity, "Please accept the declaration!!", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
