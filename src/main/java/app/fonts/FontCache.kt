/*
 * Loads typefaces from assets under fonts/ and caches each by file name in a shared Hashtable, so
 * repeated calls reuse one Typeface.
 */
package app.fonts

import android.content.Context
import android.graphics.Typeface
import java.util.Hashtable

object FontCache {

    @JvmField
    val cache = Hashtable<String, Typeface>()

    fun loadTypeface(name: String, context: Context): Typeface? {

        var tf: Typeface? = cache.get(name)
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.assets, "fonts/$name")
            } catch (e: Exception) {
                // A failed load is not cached, so a later call with the same name tries again.
                return null
            }

            cache.put(name, tf)
        }
        return tf
    }
}
