package app.config.util

import android.app.Activity
import android.app.AlertDialog
import app.config.callback.OnDatePickListener
import com.dratedor.xyrl.view.GregorianLunarCalendarView
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    private val WEEK_DAYS = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    /**
     * A new formatter per call, so no SimpleDateFormat is shared across threads. Locale.CHINA
     * fixes the output whatever the device locale.
     */
    fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    /** "yyyy-MM-dd". */
    fun format(date: Date): String = format("yyyy-MM-dd", date)

    /** Two digits, zero-padded: 3 gives "03". */
    fun pad(value: Int): String = if (value < 10) "0$value" else value.toString()

    /**
     * Throws ParseException when the text does not match the pattern.
     */
    fun parse(pattern: String, text: String): Date = SimpleDateFormat(pattern, Locale.CHINA).parse(text)!!

    /** "星期一" .. "星期日". */
    fun weekOf(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // WEEK_DAYS from 0.
        return WEEK_DAYS[calendar[Calendar.DAY_OF_WEEK] - 1]
    }

    /** Midnight of the given year, month (1-12) and day. */
    fun toDate(year: String, month: String, day: String): Date = toDateTime(year, month, day, "0", "0", "0")

    fun toDateTime(year: String, month: String, day: String, hour: String, minute: String, second: String): Date {
        val calendar = Calendar.getInstance()
        // clear() zeroes the milliseconds too, so equal inputs always give equal dates.
        calendar.clear()
        // Calendar months are 0-based. Non-numeric text throws NumberFormatException. Out-of-range
        // values roll over in the lenient calendar: day 32 of January gives February 1.
        calendar.set(year.toInt(), month.toInt() - 1, day.toInt(), hour.toInt(), minute.toInt(), second.toInt())
        return calendar.time
    }

    /** The clock hours of a two-hour slot by its branch index, 0 (子, 23:00-00:59) to 11 (亥). */
    fun getTimeLabel(zhiIndex: Int): String {
        // Slot 0 gives 23:00-00:59; each later slot is two hours on. Index 1 gives 01:00-02:59 and
        // index 11 gives 21:00-22:59.
        val start = (zhiIndex * 2 + 23) % 24
        return "${pad(start)}:00-${pad((start + 1) % 24)}:59"
    }

    /** A list's text without brackets and commas: "[嫁娶, 祭祀]" gives "嫁娶 祭祀". */
    fun cleanListText(text: String): String =
        text.replace("[", "").replace("]", "").replace(",", "")

    /** The stored union id. */
    fun getUnionId(): String = SpUtils.unionId

    /** A dialog to pick a date, starting at today; the chosen date goes to the listener. */
    fun showDatePicker(activity: Activity, listener: OnDatePickListener) {
        val picker = GregorianLunarCalendarView(activity)
        AlertDialog.Builder(activity)
            .setView(picker)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> listener.onDatePicked(picker.calendarData) }
            .show()
    }

    /** Turns a list's pull-to-refresh and load-more on or off. */
    fun initRecyclerView(view: XRecyclerView, pullRefresh: Boolean, loadMore: Boolean) {
        view.setPullRefreshEnabled(pullRefresh)
        view.setLoadingMoreEnabled(loadMore)
    }
}
