/*
 * Tracks runtime permission requests and hands each outcome to a callback kept in a shared map
 * under a random request code. On the dialog path, requestPermission asks the system, and the host
 * activity must pass the result to onPermissionResult. On the settings path,
 * openPermissionSettings opens the app's settings screen, and the activity must call onResume on
 * return so the permissions are checked again. All state lives in this singleton, so pending
 * callbacks are shared by every caller.
 */
package `in`.raltevik.payment.sdk.app

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import timber.log.Timber
import kotlin.random.Random

object PermissionUtils {

    /**
     * Request code of the pending settings visit, where -1 means none; onResume acts only when it
     * is positive.
     */
    private var resumeCheck = -1
    private val permissionCallbacks = hashMapOf<Int, (Boolean) -> Unit>()
    private val resumePermissions = arrayListOf<String>()

    /**
     * True only when at least one permission is given and none is denied, so an empty list gives
     * false.
     */
    fun checkPermission(context: Context, vararg permissions: String): Boolean {

        if (permissions.any {
                Timber.d("$it : ${ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED}")
                ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED
            }) return false

        return permissions.isNotEmpty()

    }


    fun requestPermission(
        activity: AppCompatActivity,
        permission: Array<String>,
        callback :  (Boolean) -> Unit
    ) {

        // Codes fall in 1000..9998 because the upper bound is exclusive.
        val requestCode = Random.nextInt(1000, 9999)

        Timber.d("Request Permission!")

        // When a rationale should be shown for the first permission, the callback gets false at
        // once and no dialog is requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                permission.first()
            )
        ) {
            Timber.d("Return callback")
            callback(false)
            return
        }
        Timber.d("Request Permission!")
        permissionCallbacks[requestCode] = callback
        ActivityCompat.requestPermissions(activity, permission, requestCode)
    }

    fun openPermissionSettings(activity: AppCompatActivity, permission: Array<String>, callback:  (Boolean) -> Unit) {

        Timber.d("Open Settings")

        val requestCode = Random.nextInt(1000, 9999)
        resumeCheck = requestCode
        resumePermissions.addAll(permission)
        permissionCallbacks[requestCode] = callback
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.fromParts("package", activity.packageName, null)
        }.let {
            activity.startActivity(it)
        }

    }

    fun onResume(context : Context) {

        if (resumeCheck > 0) {
            // The settings screen sends back no result, so the permissions are checked again here.
            val permissionGranted = checkPermission(context,*resumePermissions.toTypedArray())
            if (permissionCallbacks.containsKey(resumeCheck)) {
                permissionCallbacks[resumeCheck]?.let { it(permissionGranted) }
                permissionCallbacks.remove(resumeCheck)
            }

            resumeCheck = -1
            resumePermissions.clear()
        }
    }

    fun onPermissionResult(
        requestCode: Int,
        permission: Array<out String>,
        results: IntArray
    ) {

        Timber.d("On Permission Result: $results")
        val callback = permissionCallbacks[requestCode]
        // An empty permission array counts as denied.
        val result = permission.isNotEmpty() && results.all { it == PackageManager.PERMISSION_GRANTED}
        callback?.let {
            Timber.d("Permission Result $callback")
             it(result)
            // Removing the entry means each callback is called at most once.
            permissionCallbacks.remove(requestCode)
        }
    }
}
