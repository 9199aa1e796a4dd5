package com.dratedor.xyrl.ui.almanac.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.core.base.BaseListAdapter
import app.calendar.ui.databinding.ItemHuangliTimeBinding
import app.config.base.BaseActivity
import app.config.callback.BackClickListener
import app.config.net.ApiClient
import app.config.net.RequestCallbacks
import com.dratedor.xyrl.R
import com.dratedor.xyrl.ui.almanac.bean.TimeYjBean
import com.dratedor.xyrl.ui.almanac.viewmodel.AlmanacViewModel

/**
 * The twelve two-hour slots of the day in the "year", "month" and "day" extras: pillar, clock
 * hours, luck, chong and sha, the gods' directions, yi and ji.
 */
class ShiChenYjActivity : BaseActivity() {
    private val viewModel: AlmanacViewModel by viewModels()
    private lateinit var adapter: TimeAdapter

    override fun initView() {
        setContentView(R.layout.activity_shi_chen_yj)
        adapter = TimeAdapter(this)
        findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ShiChenYjActivity.adapter
        }
    }

    override fun initData() {
        val date = listOf("year", "month", "day").map { intent.getStringExtra(it) ?: "" }
        findViewById<TextView>(R.id.title_name).text = "${date[0]}.${date[1]}.${date[2]} 时辰宜忌"
        val map = hashMapOf("year" to date[0], "month" to date[1], "day" to date[2])
        viewModel.applySchedulers(ApiClient.getInstance().apiService.getTimeYj(map))
            .subscribe(object : RequestCallbacks<TimeYjBean>() {
                override fun onSuccess(t: TimeYjBean) {
                    adapter.setData(t.data)
                }
            })
    }

    override fun initListener() {
        findViewById<View>(R.id.back).setOnClickListener(BackClickListener(this))
    }

    override fun processClick(v: View) {
    }

    private class TimeAdapter(context: Context) : BaseListAdapter<TimeYjBean.DataBean, TimeAdapter.Holder>(context) {
        class Holder(val binding: ItemHuangliTimeBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemHuangliTimeBinding.inflate(LayoutInflater.from(context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val slot = items[position]
            holder.binding.apply {
                timeText.text = "${slot.shizhu}时 ${slot.time}"
                luckText.text = if (slot.jx == 1) "吉" else "凶"
                luckText.setTextColor(context.resources.getColor(if (slot.jx == 1) R.color.colorPrimary else R.color.colorGray))
                chongShaText.text = "${slot.shichong} ${slot.shisha}"
                godText.text = slot.god
                yiText.text = "宜：${slot.yiToString}"
                jiText.text = "忌：${slot.jiToString}"
            }
        }
    }
}
