package app.lunar.date

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar
import java.util.Date

/**
 * The lunar date of a day: its gan-zhi pillars, year and zodiac, read from cn.6tail. The day is the
 * date's local calendar day (Lunar.fromDate would read it in China's time zone).
 */
class LunarDate(date: Date) {
    /**
     * The date's millis are read once here, in the device's default time zone; later changes to
     * the passed Date have no effect.
     */
    val lunar: Lunar = Solar.fromCalendar(Calendar.getInstance().apply { time = date }).lunar

    /** Stem and branch of the year, 0-based. */
    val ganzhiYearIndex: Int get() = lunar.yearGanIndex
    val ganzhiYearBranchIndex: Int get() = lunar.yearZhiIndex

    /**
     * Stem and branch come separately, each as its own string.
     */
    fun ganzhiMonth(): String = lunar.monthGan
    fun ganzhiMonthBranch(): String = lunar.monthZhi
    fun ganzhiDay(): String = lunar.dayGan
    fun ganzhiDayBranch(): String = lunar.dayZhi

    /** The lunar year in Chinese numerals, e.g. "二〇二四". */
    fun lunarYear(): String = lunar.yearInChinese

    /** The year's branch, 0 for 子 (the rat). */
    fun zodiacIndex(): Int = lunar.yearZhiIndex
}
