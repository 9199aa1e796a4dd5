package app.config.util

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import kotlin.math.abs

/**
 * Lunar dates of solar dates, from cn.6tail.
 */
object LunarUtils {
    /** Lunar month names by month number: 1 正 to 12 腊. */
    @JvmField
    val monthNames = arrayOf("", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")

    /** Lunar year, month (a leap month as its plain number) and day of a solar date. */
    @JvmStatic
    fun calElement(year: Int, month: Int, day: Int): LongArray {
        // Solar.fromYmd takes a 1-based month.
        val lunar = Solar.fromYmd(year, month, day).lunar
        // abs drops the library's negative sign for a leap month. A leap fourth month therefore
        // comes back as 4, the same as the plain fourth.
        return longArrayOf(lunar.year.toLong(), abs(lunar.month).toLong(), lunar.day.toLong())
    }

    /**
     * Gives the same result as calElement.
     */
    @JvmStatic
    fun lunarInfo(year: Int, month: Int, day: Int): LongArray = calElement(year, month, day)

    /** The lunar month and day in Chinese, e.g. "正月初一" or "闰四月十五". */
    @JvmStatic
    fun toChinese(lunar: Lunar): String = lunar.monthInChinese + "月" + lunar.dayInChinese

    /** The zodiac animal of a branch index, 0 鼠 to 11 猪. */
    @JvmStatic
    fun zodiac(index: Int): String = "鼠牛虎兔龙蛇马羊猴鸡狗猪"[index].toString()
}
