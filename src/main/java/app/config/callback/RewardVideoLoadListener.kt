package app.config.callback

import android.app.Activity
import android.content.Context
import app.config.util.ToastUtils
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.dratedor.xyrl.view.H5Activity
import java.lang.ref.WeakReference

/**
 * Answers the web page's reward video request: a loaded video is shown on the page's screen and,
 * once closed, the page hears of it through notifyRewardVideoClosed; a failed load, or a screen
 * that is gone, shows the failure toast.
 */
class RewardVideoLoadListener(
    private val activity: H5Activity,
    private val context: WeakReference<Context>
) : TTAdNative.RewardVideoAdListener {

    override fun onError(code: Int, message: String?) {
        // Dismisses the dialog RewardVideoTask opened, so a failed request never leaves it
        // showing.
        H5Activity.dismissLoadingDialog(activity)
        ToastUtils.show("请求失败~请您稍后再试")
    }

    /**
     * Only stores the ad; it is shown later, from onRewardVideoCached.
     */
    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
        H5Activity.dismissLoadingDialog(activity)
        activity.rewardVideoAd = ad
        ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {}

            override fun onVideoComplete() {}

            override fun onAdClose() {
                activity.notifyRewardVideoClosed()
            }
        })
    }

    override fun onRewardVideoCached() {
        // Taking and clearing the stored ad means each load is shown at most once.
        val ad = activity.rewardVideoAd ?: return
        activity.rewardVideoAd = null
        // The weak host may be gone after its screen closed; the toast then stands in for the
        // video.
        val host = context.get() as? Activity
        if (host == null) {
            ToastUtils.show("请求失败~请您稍后再试")
        } else {
            ad.showRewardVideoAd(host)
        }
    }
}
