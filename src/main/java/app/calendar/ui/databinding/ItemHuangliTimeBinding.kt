package app.calendar.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.dratedor.xyrl.R

/** item_huangli_time: one two-hour slot of a day. */
class ItemHuangliTimeBinding(component: DataBindingComponent?, root: View) : ItemBinding(component, root) {
    @JvmField
    val timeText: TextView = root.findViewById(R.id.time_name)
    @JvmField
    val luckText: TextView = root.findViewById(R.id.time_luck)
    @JvmField
    val chongShaText: TextView = root.findViewById(R.id.time_chong_sha)
    @JvmField
    val godText: TextView = root.findViewById(R.id.time_god)
    @JvmField
    val yiText: TextView = root.findViewById(R.id.time_yi)
    @JvmField
    val jiText: TextView = root.findViewById(R.id.time_ji)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemHuangliTimeBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_huangli_time, parent, attach)
    }
}
