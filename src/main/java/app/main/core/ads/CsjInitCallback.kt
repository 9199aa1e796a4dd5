package app.main.core.ads

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdSdk

/** Logs the outcome of the Pangle SDK's init. */
class CsjInitCallback : TTAdSdk.InitCallback {
    override fun success() {
        Log.i("CsjInitCallback", "init success")
    }

    /**
     * Only logs; a failed init is not retried here.
     */
    override fun fail(code: Int, message: String?) {
        Log.e("CsjInitCallback", "init failed $code $message")
    }
}
