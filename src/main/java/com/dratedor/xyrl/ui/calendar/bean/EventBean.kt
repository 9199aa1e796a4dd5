/*
 * Response holding a nullable event list; each event's date starts null and is not set by the
 * constructor.
 */
package com.dratedor.xyrl.ui.calendar.bean

import app.config.bean.ApiResponse
import java.util.Date

data class EventBean(var data: MutableList<DataBean>?) : ApiResponse() {

    class DataBean(val id: String, val content: String, val addtime: String) {
        var date: Date? = null
    }
}
