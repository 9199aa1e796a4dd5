package app.config.util

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusBarHelper {
    /** Transparent status bar with dark icons over the screen's own background. */
    fun setStatusBar(activity: Activity) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lets content draw under the status bar; LIGHT_STATUS_BAR, from API 23,
        // makes its icons dark.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
