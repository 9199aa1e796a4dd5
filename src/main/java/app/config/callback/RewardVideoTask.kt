package app.config.callback

import app.shared.core.widget.loading.LoadingDialog
import com.dratedor.xyrl.view.H5Activity
import java.lang.ref.WeakReference

/** Started from the page's bridge on the UI thread: shows the loading dialog and requests a reward video. */
class RewardVideoTask(private val activity: H5Activity) : Runnable {
    override fun run() {
        // Kept on the activity so the load listener can dismiss it when the request ends.
        activity.loadingDialog = LoadingDialog(activity).also { it.show() }
        H5Activity.loadRewardVideo(activity, WeakReference(activity))
    }
}
