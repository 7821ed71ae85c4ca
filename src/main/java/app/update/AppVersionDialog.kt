/*
 * Shows a dialog built from a CheckVersionResponse. onCreate inflates the layout, fills in the
 * message, a formatted version line and the details text, and decides whether the cancel text is
 * visible. bindButtons then wires the update button to open response.downloadUrl through a view
 * intent, and wires the cancel text to dismiss the dialog. The response is kept as a property so
 * the click handlers can read it later.
 */
package app.update

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.model.CheckVersionResponse
import com.ixrotia.bcfullkyclib.R
import com.ixrotia.bcfullkyclib.customui.TypefacedTextView

class AppVersionDialog(
        mContext: Context,
        val response: CheckVersionResponse
) : Dialog(mContext) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_app_version_check)
        val userMessage = response.userMessage
       
        // Only "Y" in either case shows the cancel text: "y" shows it and "N" hides it. This flag
        // drives the view's visibility only.
        val cancelable = response.allowOverride.equals("Y", ignoreCase = true)

        val latestAppVersionText =context.getString(R.string.discoverNewVersion)
        // Fills the resource's format placeholder with latestAppVersion, using the default locale.
        val latestAppVersionText2=String.format(latestAppVersionText, response.latestAppVersion)
        val versionDetails = response.versionDetails
        findViewById<TypefacedTextView>(R.id.txtUserMessage).text=userMessage
        findViewById<TypefacedTextView>(R.id.tvAppVersion).text=latestAppVersionText2
        findViewById<TypefacedTextView>(R.id.txtVersionDetails).text=versionDetails
        findViewById<TypefacedTextView>(R.id.tvCancle).visibility=if(cancelable) View.VISIBLE else View.GONE

        // Must run after setContentView, because the findViewById lookups inside it need the
        // inflated layout.
        bindButtons()
    }

    fun bindButtons() {
        findViewById<Button>(R.id.btnUpdateApp).setOnClickListener {  openLink(this,it) }
        findViewById<TypefacedTextView>(R.id.tvCancle).setOnClickListener {  dismissOnClick(this,it) }
    }

    companion object {

        /**
         * The URL string is handed to Uri.parse as is. Whichever app handles ACTION_VIEW for that
         * URI decides what opens.
         */
        private fun openLink(dialog: AppVersionDialog, view: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(dialog.response.downloadUrl))
            dialog.context.startActivity(intent)
        }

        private fun dismissOnClick(dialog: AppVersionDialog, it:View) {
            dialog.dismiss()
        }
    }


}
