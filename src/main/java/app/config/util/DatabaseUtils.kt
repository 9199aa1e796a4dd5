package app.config.util

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.dratedor.xyrl.ui.ApplicationApp
import java.io.File
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * The almanac database (assets/almanac.db): copied once to the app's database folder, then read by
 * day pillar (gan zhi) for xing su, xiang chong, na yin, tai shen, peng zu and the two-hour slots.
 */
object DatabaseUtils {
    private const val NAME = "almanac.db"

    val databasePath: String
        get() = ApplicationApp.getInstance().getDatabasePath(NAME).path

    /** Copies the shipped database to [file] unless it is already there. */
    fun copyDatabase(context: Context, file: File) {
        // An existing file is kept as it is, so a changed asset never replaces a copy already
        // made.
        if (file.exists()) return
        file.parentFile?.mkdirs()
        // The folder is created first because the database folder may not exist yet on a fresh
        // install.
        context.assets.open(NAME).use { input -> file.outputStream().use { input.copyTo(it) } }
    }

    /** The first column of the first row, or "" when no row matches. */
    private fun query(context: Context, sql: String, vararg args: String): String =
        SQLiteDatabase.openDatabase(context.getDatabasePath(NAME).path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, args).use { if (it.moveToFirst()) it.getString(0) else "" }
        }

    /** The lunar mansion of a day: it follows the day's branch and weekday (0 Sunday). */
    fun getXingSu(context: Context, zhi: String, year: Int, month: Int, day: Int): String {
        // GregorianCalendar takes a 0-based month, hence month - 1. DAY_OF_WEEK runs from 1 for
        // Sunday, so the result is 0 for Sunday to 6 for Saturday. For example, 2024-01-01 is a
        // Monday and gives 1.
        val week = GregorianCalendar(year, month - 1, day).get(Calendar.DAY_OF_WEEK) - 1
        return query(context, "SELECT name FROM xing_su WHERE zhi = ? AND week = ?", zhi, week.toString())
    }

    fun getXiangChong(context: Context, ganZhi: String): String =
        query(context, "SELECT xiang_chong FROM gan_zhi WHERE gan_zhi = ?", ganZhi)

    fun getNaYinWuXing(context: Context, ganZhi: String): String =
        query(context, "SELECT na_yin FROM gan_zhi WHERE gan_zhi = ?", ganZhi)

    /** Parts separated by "、". */
    fun getTaiShen(context: Context, ganZhi: String): String =
        query(context, "SELECT tai_shen FROM gan_zhi WHERE gan_zhi = ?", ganZhi)

    /** The stem's and the branch's taboo, separated by a space. */
    fun getPengZuBaiJi(context: Context, ganZhi: String): String =
        query(context, "SELECT peng_zu FROM gan_zhi WHERE gan_zhi = ?", ganZhi)

    /** 吉 or 凶 for the slot timeGanZhi of the day dayGanZhi. */
    fun getShiChenJiXiong(context: Context, dayGanZhi: String, timeGanZhi: String): String =
        query(context, "SELECT ji_xiong FROM shi_chen WHERE day = ? AND time = ?", dayGanZhi, timeGanZhi)

    /** What the slot is good for, separated by spaces. */
    fun getShiChenYi(context: Context, dayGanZhi: String, timeGanZhi: String): String =
        query(context, "SELECT yi FROM shi_chen WHERE day = ? AND time = ?", dayGanZhi, timeGanZhi)
}
