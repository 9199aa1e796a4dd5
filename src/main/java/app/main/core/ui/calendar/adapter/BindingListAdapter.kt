/*
 * Builds rows by inflating one layout as a data binding for each holder, then hands each holder
 * its item when bound.
 */
package app.main.core.ui.calendar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.calendar.core.base.BaseListAdapter
import app.calendar.ui.databinding.SimpleDataBinding

/**
 * A list whose rows are the data bindings of one item layout, each bound to its entry.
 */
open class BindingListAdapter<T>(context: Context, private val layout: Int) :
    BaseListAdapter<T, BindingListAdapter.Holder<T>>(context) {

    /**
     * The holder keeps the binding, so a reused row is filled through it without looking its views
     * up again.
     */
    class Holder<T>(val binding: SimpleDataBinding<T>) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToParent is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<T> =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(context), layout, parent, false))

    override fun onBindViewHolder(holder: Holder<T>, position: Int) {
        holder.binding.setData(items[position])
        /**
         * Applies the new data now rather than on the next frame, so a recycled row never shows
         * its previous item.
         */
        holder.binding.executePendingBindings()
    }
}
