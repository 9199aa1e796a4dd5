package app.calendar.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.dratedor.xyrl.R

/** item_hot_calculation: one entry of a calculation grid. */
class ItemHotCalculationBinding(component: DataBindingComponent?, root: View) : ItemBinding(component, root) {
    @JvmField
    val titleText = root as TextView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemHotCalculationBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_hot_calculation, parent, attach)
    }
}
