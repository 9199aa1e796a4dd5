package app.calendar.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.dratedor.xyrl.R

/** item_luck_day: one tag of the lucky-day picker. */
class ItemLuckDayBinding(component: DataBindingComponent?, root: View) : ItemBinding(component, root) {
    @JvmField
    val tagText = root as TextView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemLuckDayBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_luck_day, parent, attach)
    }
}
