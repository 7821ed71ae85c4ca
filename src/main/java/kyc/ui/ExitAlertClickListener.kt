/*
 * On click, asks through an AlertDialog whether to leave the declaration screen. Yes sets
 * RESULT_CANCELED with an empty Intent and finishes the activity, and No only closes the dialog.
 */
package kyc.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.ixrotia.bcfullkyclib.view.BcEkycDeclarationActivity
import kyc.ui.listener.ThrottledClickListener

class ExitAlertClickListener(val activity: BcEkycDeclarationActivity) : ThrottledClickListener() {

    companion object {
        /**
         * dialog and which are unused; they mirror the button listener's parameters so the lambda
         * can pass them straight through.
         */
        private fun exitDeclarationActivity(activity: BcEkycDeclarationActivity,dialog: DialogInterface,which: Int) {
            // Whoever started this activity for a result receives a cancel, never RESULT_OK, from
            // this path.
            activity.setResult(Activity.RESULT_CANCELED, Intent())
            activity.finish()
        }

        private fun dismissDialog(dialog: DialogInterface,which: Int) {
            dialog.dismiss()
        }
    }

    override fun onSafeClick(v: View) {
        val builder1 = AlertDialog.Builder(activity)
        builder1.setTitle("Exit Alert !!")
        builder1.setMessage("Do you want to exit ? ")
        builder1.setPositiveButton("Yes"
        ) { dialog, which -> exitDeclarationActivity(activity, dialog, which) }
        builder1.setNegativeButton("No"
        ) { dialog: DialogInterface, which: Int ->
            dismissDialog(
                dialog,
                which
            )
        }
        builder1.show()
    }
}
