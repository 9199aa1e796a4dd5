package app.calendar.core.ui.almanac.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calendar.core.base.BaseListAdapter
import app.calendar.ui.databinding.ItemLuckdayDetailBinding
import com.dratedor.xyrl.ui.almanac.bean.YjListBean

/**
 * The days the lucky-day search found: date and weekday, lunar date and pillars, days from today.
 */
class LuckDayDetailAdapter(context: Context) :
    BaseListAdapter<YjListBean.DataBean, LuckDayDetailAdapter.Holder>(context) {

    class Holder(val binding: ItemLuckdayDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemLuckdayDetailBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val day = items[position]
        holder.binding.dateText.text = "${day.tradingday} ${day.week}"
        holder.binding.lunarText.text = "${day.lunar} ${day.ganzhi}"
        holder.binding.daysText.text = if (day.days == 0) "今天" else "${day.days}天后"
    }
}
