/*
 * Screen size helpers that read either the system display metrics or a given context's metrics.
 */
package app.config.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

object ScreenUtils {
    @JvmField
    val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

    /** Screen width in pixels. */
    fun width(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Pixels divided by density, then truncated: 1080 px at density 2.75 gives 392 dp.
     */
    fun getScreenWidthDp(context: Context): Int =
        (width(context) / context.resources.displayMetrics.density).toInt()
}
