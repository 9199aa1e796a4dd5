/*
 * Response with a nullable list of history items, each with year, data and type strings.
 */
package com.dratedor.xyrl.ui.calendar.bean

import app.config.bean.ApiResponse

data class HistoryBean(val data: MutableList<HistoryItem>?) : ApiResponse() {
    data class HistoryItem(
        val year: String, val data: String,
        val type: String
    )
}
