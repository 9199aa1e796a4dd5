/*
 * Shows a toast on the application context, short by default, from any caller.
 */
package app.config.util

import android.widget.Toast
import com.dratedor.xyrl.ui.ApplicationApp

object ToastUtils {
    fun show(msg: String?, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(ApplicationApp.getInstance(), msg, duration).show()
    }
}
