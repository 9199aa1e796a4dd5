package com.dratedor.xyrl.ui.almanac.bean

import app.config.bean.ApiResponse

/**
 * Days whose yi (or ji) list holds the searched keyword.
 */
data class YjListBean(val data: List<DataBean>?) : ApiResponse() {
    /**
     * tradingday is "yyyy-MM-dd", lunar the lunar date, week "星期一", ganzhi the year, month
     * and day pillars, days the count of days after the first day searched.
     */
    data class DataBean(
        val tradingday: String,
        val lunar: String,
        val week: String,
        val ganzhi: String,
        val days: Int
    )
}
