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
