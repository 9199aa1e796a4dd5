package com.dratedor.xyrl.ui.almanac

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.almanac.home.AlmanacFragment
import app.config.util.DatabaseUtils
import app.config.util.DateUtils
import app.stub.backend.BackendServer
import com.dratedor.xyrl.R
import com.dratedor.xyrl.ui.ApplicationApp
import com.dratedor.xyrl.ui.almanac.view.LuckDayDetailActivity
import com.dratedor.xyrl.ui.almanac.view.LuckDayTitleActivity
import com.dratedor.xyrl.ui.almanac.view.ModernCalendarActivity
import com.dratedor.xyrl.ui.almanac.view.SensorDetailActivity
import com.dratedor.xyrl.ui.almanac.view.ShiChenYjActivity
import com.dratedor.xyrl.view.GregorianLunarCalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSensor
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AlmanacScreensTest {
    private val app = ApplicationApp.getInstance()
    private val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)

    private fun startAlmanac(date: String): AlmanacFragment {
        DatabaseUtils.copyDatabase(app, File(DatabaseUtils.databasePath))
        shadowOf(sensors).addSensor(orientation)
        val fragment = AlmanacFragment()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the page opens on today; a new date text recomputes it
        fragment.binding.dateText.text = date
        return fragment
    }

    private fun text(view: TextView) = view.text.toString()

    /** Runs the main looper until the backend's answer has filled the list; its first item's view. */
    private fun firstItem(list: RecyclerView): View {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(50)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun almanacShowsTheDayAndTheDayButtonsChangeIt() {
        val b = startAlmanac("2024.02.10").binding
        // Spring Festival 2024: a 甲辰 day in the 丙寅 month
        assertEquals("农历正月初一", text(b.lunarDateText))
        assertEquals("甲辰年 正月初一 丙寅月 甲辰日 星期六", text(b.almanacDateText))
        assertTrue(text(b.yiText).startsWith("嫁娶 开光 求嗣"))
        assertTrue(text(b.jiText).startsWith("入宅 移徙 出火"))
        assertEquals("氐土貉", text(b.xingSuText))
        assertEquals("冲狗(戊戌)煞南", text(b.xiangChongText))
        assertEquals("覆灯火", text(b.naYinWuXingText))
        assertEquals("门碓栖\n房内东", text(b.taiShenText))
        assertEquals("金匮", text(b.zhiXingText))
        assertEquals("甲不开仓财物耗散\n辰不哭泣必主重丧", text(b.pengZuText))
        assertEquals(listOf("东北", "正北", "东北"), listOf(text(b.caiShenText), text(b.fuShenText), text(b.xiShenText)))
        // twelve slots from 甲子, each with its luck on a 甲辰 day
        assertEquals("甲\n子\n凶", text(b.shiChenContainer.getChildAt(0) as TextView))
        assertEquals("乙\n亥\n吉", text(b.shiChenContainer.getChildAt(11) as TextView))
        assertTrue(text(b.dayGanText).endsWith("甲") && text(b.naYinLabelText).endsWith("覆灯火"))

        b.prevDayButton.performClick()
        assertEquals("2024.02.09", text(b.dateText))
        assertEquals("农历腊月三十", text(b.lunarDateText))
        b.nextDayButton.performClick()
        b.nextDayButton.performClick()
        assertEquals("农历正月初二", text(b.lunarDateText))
        b.todayButton.performClick()
        assertEquals(DateUtils.format("yyyy.MM.dd", Date()), text(b.dateText))
        assertEquals(text(b.dateText), app.selectedDate)

        b.datePickerButton.performClick()
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        (shadowOf(dialog).view as GregorianLunarCalendarView).updateDate(2023, 0, 22)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2023.01.22", text(b.dateText))
        assertEquals("农历正月初一", text(b.lunarDateText))
    }

    @Test
    fun compassTurnsAndOpensTheGodsDirections() {
        val fragment = startAlmanac("2024.02.10")
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, floatArrayOf(90f, 0f, 0f)).build())
        assertEquals(-90f, fragment.binding.compass.rotation, 0f)

        fragment.binding.compass.performClick()
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        val detail = Robolectric.buildActivity(SensorDetailActivity::class.java, intent).setup().get()
        val d = detail.mBinding
        assertEquals("今天的财神方位在  东北", text(d.directionText))
        assertEquals(View.VISIBLE, d.caishenIndicator.visibility)
        d.radioGroup.check(R.id.fushen_button)
        assertEquals("今天的福神方位在  正北", text(d.directionText))
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(d.caishenIndicator.visibility, d.fushenIndicator.visibility))
        d.radioGroup.check(R.id.xishen_button)
        assertEquals(View.VISIBLE, d.xishenIndicator.visibility)
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, floatArrayOf(45f, 0f, 0f)).build())
        assertEquals(45f, d.compassView.getVal(), 0f)
    }

    @Test
    fun aTagOpensTheLuckyDaysOfItsKeywordAndType() {
        val title = Robolectric.buildActivity(LuckDayTitleActivity::class.java).setup().get()
        title.mBinding.rgType.check(R.id.rb_ji)
        firstItem(title.mBinding.hotRecycler).performClick()
        val intent = shadowOf(title).nextStartedActivity
        assertEquals("嫁娶", intent.getStringExtra("title"))
        assertEquals(2, intent.getIntExtra("type", 0))

        BackendServer.ensureStarted()
        val detail = Robolectric.buildActivity(LuckDayDetailActivity::class.java, intent).setup().get()
        assertEquals("嫁娶", text(detail.findViewById(R.id.title_name)))
        val day = firstItem(detail.findViewById(R.id.recycler))
        assertTrue(text(day.findViewById(R.id.luck_day_lunar)).contains("年"))
    }

    @Test
    fun shiChenAndModernScreensShowTheirContent() {
        BackendServer.ensureStarted()
        val intent = Intent(app, ShiChenYjActivity::class.java).putExtra("year", "2024").putExtra("month", "02").putExtra("day", "10")
        val shiChen = Robolectric.buildActivity(ShiChenYjActivity::class.java, intent).setup().get()
        val slots = shiChen.findViewById<RecyclerView>(R.id.recycler)
        assertTrue(text(firstItem(slots).findViewById(R.id.time_name)).startsWith("甲子时"))
        assertEquals(12, slots.adapter!!.itemCount)

        app.selectedDate = "2024.02.10"
        val modern = Robolectric.buildActivity(ModernCalendarActivity::class.java).setup().get()
        assertEquals("嫁娶", text(firstItem(modern.findViewById(R.id.yi_recycler)).findViewById(R.id.yi_name)))
        assertEquals("入宅", text(firstItem(modern.findViewById(R.id.ji_recycler)).findViewById(R.id.ji_name)))
    }
}
