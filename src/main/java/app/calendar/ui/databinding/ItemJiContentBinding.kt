package app.calendar.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.dratedor.xyrl.R

/** item_ji_content: one ji term and its modern meaning. */
class ItemJiContentBinding(component: DataBindingComponent?, root: View) : ItemBinding(component, root) {
    @JvmField
    val nameText: TextView = root.findViewById(R.id.ji_name)
    @JvmField
    val contentText: TextView = root.findViewById(R.id.ji_content)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemJiContentBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_ji_content, parent, attach)
    }
}
