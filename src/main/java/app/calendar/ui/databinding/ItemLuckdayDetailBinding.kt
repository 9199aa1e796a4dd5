package app.calendar.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.dratedor.xyrl.R

/** item_luckday_detail: one day found by the lucky-day search. */
class ItemLuckdayDetailBinding(component: DataBindingComponent?, root: View) : ItemBinding(component, root) {
    @JvmField
    val dateText: TextView = root.findViewById(R.id.luck_day_date)
    @JvmField
    val lunarText: TextView = root.findViewById(R.id.luck_day_lunar)
    @JvmField
    val daysText: TextView = root.findViewById(R.id.luck_day_days)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemLuckdayDetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_luckday_detail, parent, attach)
    }
}
