package app.main.core.util

import com.nlf.calendar.I18n
import com.nlf.calendar.util.LunarUtil

/**
 * Chinese names of lunar months and days, from cn.6tail's tables.
 */
object LunarFormatUtils {
    /** 1 -> "正月", 11 -> "冬月"; a negative (leap) month gets "闰". */
    fun chinaMonth(month: Int): String =
        (if (month < 0) "闰" else "") + I18n.getMessage(LunarUtil.MONTH[Math.abs(month)].trim('{', '}')) + "月"

    /** 1 -> "初一", 20 -> "二十". */
    fun chinaDay(day: Int): String = I18n.getMessage(LunarUtil.DAY[day].trim('{', '}'))
}
