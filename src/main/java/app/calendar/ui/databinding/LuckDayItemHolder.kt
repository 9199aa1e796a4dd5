package app.calendar.ui.databinding

import androidx.recyclerview.widget.RecyclerView

/** Holds one item_luck_day. */
class LuckDayItemHolder(@JvmField val binding: ItemLuckDayBinding) : RecyclerView.ViewHolder(binding.root)
