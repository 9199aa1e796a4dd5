/*
 * Opens the calendar tab's reminder, holiday detail and history screens under Robolectric and
 * checks the titles and list rows they show, then checks the generated data binding mapper against
 * every layout it lists. setUp starts the local backend and saves a union id fetched from it
 * before any screen opens. Lists fill after the screen is built, so rows first waits on the main
 * looper for the expected item count, then measures and lays the list out so each position has a
 * view holder, whose visible text texts flattens into one string.
 */
package com.dratedor.xyrl.ui.calendar

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.net.ApiClient
import app.config.util.SpUtils
import app.stub.backend.BackendServer
import app.testing.waitFor
import com.dratedor.xyrl.DataBinderMapperImpl
import com.dratedor.xyrl.R
import com.dratedor.xyrl.ui.ApplicationApp
import com.dratedor.xyrl.ui.calendar.view.HistoryActivity
import com.dratedor.xyrl.ui.calendar.view.HolidayDetailActivity
import com.dratedor.xyrl.ui.calendar.view.RemindEventsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screens the calendar tab opens, against the stand-in backend, and the data binding mapper. */
@RunWith(RobolectricTestRunner::class)
class CalendarScreensTest {
    /**
     * The application singleton is the context for every intent built below.
     */
    private val app = ApplicationApp.getInstance()

    @Before
    fun setUp() {
        BackendServer.ensureStarted()
        // blockingFirst waits on this thread for the first answer to the union id request, so the
        // id is saved before any test body starts.
        SpUtils.saveUnionId(ApiClient.getInstance().apiService.getUnionId().blockingFirst().data)
    }

    /** Runs the main looper until the list holds count rows; their texts. */
    private fun rows(list: RecyclerView, count: Int): List<String> {
        // The count must match exactly, so callers pass the size the list should settle at after
        // their last action.
        waitFor { list.adapter!!.itemCount == count }
        // A RecyclerView creates no view holders before a measure and layout pass, and
        // findViewHolderForAdapterPosition would return null; a zero spec is unspecified, and the
        // fixed 1000 by 3000 box gives the rows room to be laid out.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        return (0 until list.adapter!!.itemCount).map { texts(list.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    /**
     * Joins every TextView's text in child order with spaces; other leaf views count as empty, and
     * trim drops the spaces those leave at the ends, so a row holding the event text and then
     * another text reads as "买菜 <other text>", which is why callers take substringBefore(" ").
     */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).joinToString(" ") { texts(view.getChildAt(it)) }.trim()
        else -> ""
    }

    @Test
    fun remindEventsListAddAndDelete() {
        // Type 1 opens the mode whose title the next line expects; the same intent with type 0 is
        // used again at the end.
        val intent = Intent(app, RemindEventsActivity::class.java).putExtra("type", 1)
        val screen = Robolectric.buildActivity(RemindEventsActivity::class.java, intent).setup().get()
        assertEquals("提醒", screen.mBinding.titleText.text.toString())
        // Each add waits for the size it should produce, one row after the first add and two after
        // the second, so the next add starts from a settled list.
        for (content in listOf("交房租", "买菜")) {
            screen.mBinding.eventInput.setText(content)
            screen.mBinding.eventAdd.performClick()
            rows(screen.mBinding.eventList, if (content == "买菜") 2 else 1)
        }
        val list = rows(screen.mBinding.eventList, 2)
        // The newer event is expected first, so the rows come in the reverse of the order they
        // were added.
        assertEquals(listOf("买菜", "交房租"), list.map { it.substringBefore(" ") })
        // Deleting the row at position 0 removes the newer event and should leave only the first
        // one added.
        screen.mBinding.eventList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete_event).performClick()
        assertEquals("交房租", rows(screen.mBinding.eventList, 1)[0].substringBefore(" "))
        // putExtra changes the same intent object, so this second screen opens with type 0 and is
        // expected to show none of the events added under type 1.
        val events = Robolectric.buildActivity(RemindEventsActivity::class.java, intent.putExtra("type", 0)).setup().get()
        assertEquals(listOf<String>(), rows(events.mBinding.eventList, 0))
    }

    @Test
    fun holidayDetailAndHistoryShowTheirContent() {
        // festivals is a comma-separated list; only 春节 is expected to give a detail row, so 未知节
        // adds nothing.
        val intent = Intent(app, HolidayDetailActivity::class.java).putExtra("festivals", "春节,未知节").putExtra("date", "2024年2月10日")
        val detail = Robolectric.buildActivity(HolidayDetailActivity::class.java, intent).setup().get()
        assertEquals("2024年2月10日", detail.mBinding.titleText.text.toString())
        assertEquals(listOf("春节由来 由来 春节即农历新年，起源于上古岁首祈年祭祀。 习俗 贴春联、守岁、拜年、吃团圆饭、放鞭炮。"),
            rows(detail.mBinding.detailList, 1))

        // The test hands the history data to the screen itself, as a JSON answer string in the
        // bundle under HISTORY_KEY.
        val bundle = Bundle().apply { putString(HistoryActivity.HISTORY_KEY, """{"code":200,"data":[{"year":"1879","data":"爱因斯坦出生","type":"2"}]}""") }
        HistoryActivity.start(detail, "3月14日", bundle)
        // start only launches an intent; the shadow keeps it so the history screen is built from
        // exactly what start put into it.
        val started = shadowOf(detail).nextStartedActivity
        val history = Robolectric.buildActivity(HistoryActivity::class.java, started).setup().get()
        assertEquals("3月14日", history.mBinding.titleText.text.toString())
        // Year 1879 and event 爱因斯坦出生 give the row 1879年 爱因斯坦出生; the adapter is read directly, so
        // no layout pass is needed here.
        assertEquals("1879年 爱因斯坦出生", history.mBinding.historyList.adapter.getItem(0))
    }

    @Test
    fun mapperBindsEachOfItsLayoutsAndRejectsAWrongTag() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        val parent = FrameLayout(activity)
        // The lookup maps each data-bound layout id to an entry; 20 layouts are expected.
        val lookup = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP
        assertEquals(20, lookup.size())
        for (i in 0 until lookup.size()) {
            val layout = lookup.keyAt(i)
            val name = activity.resources.getResourceEntryName(layout)
            val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, layout, parent, false)
            // The binding class name is the layout name in camel case plus Binding, so
            // item_solar_terms must give ItemSolarTermsBinding.
            assertEquals(name.split("_").joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding", binding.javaClass.simpleName)
        }
        val mapper = DataBinderMapperImpl()
        // Inflating item_solar_terms with the plain inflater gives a root view tagged
        // layout/item_solar_terms_0, the tag the message below quotes.
        val wrong = inflater.inflate(R.layout.item_solar_terms, parent, false)
        // Asking for item_right_holiday's binder on that view fails the tag check, and the message
        // names the expected layout and the tag received.
        val error = runCatching { mapper.getDataBinder(null, wrong, R.layout.item_right_holiday) }.exceptionOrNull()
        assertEquals("The tag for item_right_holiday is invalid. Received: layout/item_solar_terms_0", error!!.message)
        // For activity_history the same wrong view is expected to give null rather than an
        // exception.
        assertNull(mapper.getDataBinder(null, wrong, R.layout.activity_history))
    }
}
