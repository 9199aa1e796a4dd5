package app.config.callback

import android.app.Activity
import android.view.View

/** A back button: finishes its activity. */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
