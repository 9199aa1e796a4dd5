package com.dratedor.xyrl.ui.almanac.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.core.base.BaseListAdapter
import app.calendar.ui.databinding.ItemJiContentBinding
import app.calendar.ui.databinding.ItemYiContentBinding
import app.config.base.BaseActivity
import app.config.callback.BackClickListener
import app.config.net.ApiClient
import app.config.net.RequestCallbacks
import com.dratedor.xyrl.R
import com.dratedor.xyrl.ui.ApplicationApp
import com.dratedor.xyrl.ui.almanac.bean.ModernCalendarBean
import com.dratedor.xyrl.ui.almanac.viewmodel.AlmanacViewModel

/**
 * The modern explanation of the almanac's terms: the yi and ji of the almanac's selected date, each
 * with its plain meaning. "type" (0 to 5) names the almanac entry that opened it.
 */
class ModernCalendarActivity : BaseActivity() {
    private val viewModel: AlmanacViewModel by viewModels()
    private val yiAdapter by lazy { TermAdapter(this, true) }
    private val jiAdapter by lazy { TermAdapter(this, false) }

    object Launcher {
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, ModernCalendarActivity::class.java).putExtra("type", type))
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_modern_calendar)
        for ((id, termAdapter) in listOf(R.id.yi_recycler to yiAdapter, R.id.ji_recycler to jiAdapter)) {
            findViewById<RecyclerView>(id).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = termAdapter
            }
        }
    }

    override fun initData() {
        val date = ApplicationApp.getInstance().selectedDate
        findViewById<TextView>(R.id.title_name).text = "$date 现代文黄历"
        val map = hashMapOf("date" to date.replace(".", ""))
        viewModel.applySchedulers(ApiClient.getInstance().apiService.getModernCalendar(map))
            .subscribe(object : RequestCallbacks<ModernCalendarBean>() {
                override fun onSuccess(t: ModernCalendarBean) {
                    viewModel.modernCalendarData.postValue(t)
                }
            })
    }

    override fun initListener() {
        findViewById<View>(R.id.back).setOnClickListener(BackClickListener(this))
    }

    override fun initObserver() {
        viewModel.modernCalendarData.observe(this) {
            yiAdapter.setData(it.data?.yi)
            jiAdapter.setData(it.data?.ji)
        }
    }

    override fun processClick(v: View) {
    }

    /** yi terms in item_yi_content, ji terms in item_ji_content. */
    private class TermAdapter(context: Context, private val yi: Boolean) :
        BaseListAdapter<ModernCalendarBean.Term, TermAdapter.Holder>(context) {
        class Holder(root: View, val name: TextView, val content: TextView) : RecyclerView.ViewHolder(root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(context)
            return if (yi) ItemYiContentBinding.inflate(inflater, parent, false).let { Holder(it.root, it.nameText, it.contentText) }
            else ItemJiContentBinding.inflate(inflater, parent, false).let { Holder(it.root, it.nameText, it.contentText) }
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.name.text = items[position].name
            holder.content.text = items[position].content
        }
    }
}
