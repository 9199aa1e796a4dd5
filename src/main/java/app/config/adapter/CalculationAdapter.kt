package app.config.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calendar.core.base.BaseListAdapter
import app.calendar.ui.databinding.ItemHotCalculationBinding
import com.dratedor.xyrl.ui.almanac.bean.RecommendBean
import com.dratedor.xyrl.view.H5Activity

/**
 * The grid of calculations from a recommend list; an entry opens its page.
 */
class CalculationAdapter(context: Context) :
    BaseListAdapter<RecommendBean.DataBean, CalculationAdapter.Holder>(context) {

    class Holder(val binding: ItemHotCalculationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemHotCalculationBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.titleText.text = item.title
        holder.binding.titleText.setOnClickListener {
            H5Activity.start(context, item.url ?: "", item.title)
        }
    }
}
