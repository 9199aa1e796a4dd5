package app.calendar.core.ui.almanac.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.calendar.core.base.BaseListAdapter
import app.calendar.ui.databinding.ItemLuckDayBinding
import app.calendar.ui.databinding.LuckDayItemHolder
import com.dratedor.xyrl.ui.almanac.view.LuckDayDetailActivity

/**
 * The tags of one lucky-day group; a tag opens the days found for it as yi (type 1) or ji (2).
 */
class LuckDayTagAdapter(context: Context, @JvmField var type: Int) :
    BaseListAdapter<String, LuckDayItemHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LuckDayItemHolder(ItemLuckDayBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: LuckDayItemHolder, position: Int) {
        val tag = items[position]
        holder.binding.tagText.text = tag
        holder.binding.tagText.setOnClickListener {
            context.startActivity(
                Intent(context, LuckDayDetailActivity::class.java).putExtra("title", tag).putExtra("type", type)
            )
        }
    }
}
