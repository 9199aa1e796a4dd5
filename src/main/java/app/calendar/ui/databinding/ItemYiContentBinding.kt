package app.calendar.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.dratedor.xyrl.R

/** item_yi_content: one yi term and its modern meaning. */
class ItemYiContentBinding(component: DataBindingComponent?, root: View) : ItemBinding(component, root) {
    @JvmField
    val nameText: TextView = root.findViewById(R.id.yi_name)
    @JvmField
    val contentText: TextView = root.findViewById(R.id.yi_content)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemYiContentBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_yi_content, parent, attach)
    }
}
