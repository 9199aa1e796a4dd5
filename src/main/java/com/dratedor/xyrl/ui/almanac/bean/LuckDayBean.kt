package com.dratedor.xyrl.ui.almanac.bean

/**
 * One group of almanac terms for the lucky-day tag picker.
 */
data class LuckDayBean(val data: List<String>)
