package app.main.core.ui.calendar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.databinding.SimpleDataBinding

/**
 * A list whose rows are the data bindings of one item layout, each bound to its entry.
 */
open class BindingListAdapter<T>(val context: Context, private val layout: Int) :
    RecyclerView.Adapter<BindingListAdapter.Holder<T>>() {
    val items = mutableListOf<T>()

    class Holder<T>(val binding: SimpleDataBinding<T>) : RecyclerView.ViewHolder(binding.root)

    fun setData(list: List<T>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<T> =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(context), layout, parent, false))

    override fun onBindViewHolder(holder: Holder<T>, position: Int) {
        holder.binding.setData(items[position])
        holder.binding.executePendingBindings()
    }
}
