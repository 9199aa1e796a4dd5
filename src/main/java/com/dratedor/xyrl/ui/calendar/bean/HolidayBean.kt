/*
 * Response with a nullable holiday list; every item field is a nullable string, so each needs a
 * null check.
 */
package com.dratedor.xyrl.ui.calendar.bean

import app.config.bean.ApiResponse

data class HolidayBean(val data: ArrayList<HolidayItem>?) : ApiResponse() {
    data class HolidayItem(
        val gonglijieri: String?,
        val nonglijieri: String?,
        val gongliyear: String?,
        val gonglimonth: String?,
        val gongliday: String?,
        val day: String?
    )
}
