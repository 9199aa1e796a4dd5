/*
 * Names a festival with solar and lunar year, month and day, each defaulting to zero.
 */
package com.dratedor.xyrl.ui.calendar.bean

data class FestivalBean(
        val name: String,
        var solarYear: Int = 0,
        var solarMonth: Int = 0,
        var solarDay: Int = 0,
        var lunarYear: Int = 0,
        var lunarMonth: Int = 0,
        var lunarDay: Int = 0
)
