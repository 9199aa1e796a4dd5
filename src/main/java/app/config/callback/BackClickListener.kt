package app.config.callback

import android.app.Activity
import android.view.View

/** Closes its screen on click: the one back / close listener of every screen. */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    /**
     * The clicked view is ignored and may be null.
     */
    override fun onClick(v: View?) {
        activity.finish()
    }
}
