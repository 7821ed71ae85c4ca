/*
 * Drops repeated clicks: a click reaches onSafeClick only once intervalMillis has passed since the
 * last accepted click, timed by the monotonic clock since boot.
 */
package kyc.ui.listener

import android.os.SystemClock
import android.view.View

abstract class ThrottledClickListener(
    var intervalMillis: Int = 2000 // default 2 seconds
) : View.OnClickListener {

    /**
     * Starts at zero, so the first click normally passes.
     */
    var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < intervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }

    abstract fun onSafeClick(view: View)
}
