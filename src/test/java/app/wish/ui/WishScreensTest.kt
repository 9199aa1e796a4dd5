package app.wish.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.net.ApiClient
import app.config.util.SpUtils
import app.stub.backend.BackendServer
import app.ui.dialog.DailyWishDialog
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.dratedor.xyrl.R
import com.dratedor.xyrl.ui.almanac.bean.RecommendBean
import com.dratedor.xyrl.ui.blessing.view.MyWishActivity
import com.dratedor.xyrl.ui.blessing.view.WishPavilionActivity
import com.dratedor.xyrl.ui.blessing.view.WishPlateDetailActivity
import com.dratedor.xyrl.ui.blessing.view.WishWoodsActivity
import com.dratedor.xyrl.ui.blessing.viewmodel.WishViewModel
import com.dratedor.xyrl.ui.mine.view.LoginActivity
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter
import common.app.core.widget.dialog.WishDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The wish tab and its screens against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class WishScreensTest {
    private val api get() = ApiClient.getInstance().apiService
    private val titles = listOf("财富林", "金榜林", "桃花源", "家庭美满园", "好运谷")

    @Before
    fun setUp() {
        BackendServer.ensureStarted()
        SpUtils.saveUnionId(api.getUnionId().blockingFirst().data)
        WishViewModel().select(0)
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 480, view.measuredHeight)
    }

    private fun home(): Pair<org.robolectric.android.controller.ActivityController<FragmentActivity>, WishHomeFragment> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = WishHomeFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return controller to fragment
    }

    private fun title(fragment: WishHomeFragment) = fragment.requireView().findViewById<TextView>(R.id.title_view).text.toString()

    @Test
    fun homePagerShowsEachGardenWithDotsAndTheDailyDialogOnceADay() {
        val (controller, fragment) = home()
        assertTrue(ShadowDialog.getLatestDialog() is DailyWishDialog)
        val pager = fragment.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)
        val dots = fragment.requireView().findViewById<com.dratedor.xyrl.view.PagerDotStrip>(R.id.dot_strip)
        titles.forEachIndexed { i, title ->
            pager.currentItem = i
            assertEquals(title, title(fragment))
            assertEquals(2, dots.pageCount)
        }
        ShadowDialog.getLatestDialog().dismiss()
        controller.pause().resume()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        SpUtils.prefs.edit().putString("stimulate_wish", "2000-01-01").apply()
        controller.pause().resume()
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun woodsPickSetsTheGardenOfHomeAndPavilionWhichListsAndOpensItsPlates() {
        val woods = Robolectric.buildActivity(WishWoodsActivity::class.java).setup().get()
        woods.binding.woodThree.performClick()
        assertTrue(woods.isFinishing)
        assertEquals(titles[2], title(home().second))

        val pavilion = Robolectric.buildActivity(WishPavilionActivity::class.java).setup().get()
        val plates = api.getRecommend(mapOf("type" to "12")).blockingFirst().data!!
        waitFor { pavilion.dataLists.isNotEmpty() }
        val list = pavilion.binding.rvPavilion
        layOut(list)
        val row = list.getChildAt(0)
        assertEquals(plates.map { it.title }, listOf(R.id.plate_one, R.id.plate_two).map { row.findViewById<TextView>(it).text.toString() })
        row.findViewById<View>(R.id.plate_two).performClick()
        val opened = shadowOf(pavilion).nextStartedActivity
        assertEquals(WishPlateDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(plates[1].id, opened.getParcelableExtra<RecommendBean.DataBean>("data")!!.id)
    }

    @Test
    fun myWishEntryAsksForLoginByPhoneCodeFirst() {
        val (controller, fragment) = home()
        val entry = fragment.requireView().findViewById<View>(R.id.my_wish_button)
        entry.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = "1380000" + (1000..9999).random()
        login.findViewById<TextView>(R.id.phone_input).text = phone
        login.findViewById<View>(R.id.send_code_button).performClick()
        waitFor { BackendServer.sentCode(phone) != null }
        login.findViewById<TextView>(R.id.code_input).text = BackendServer.sentCode(phone)
        login.findViewById<View>(R.id.login_button).performClick()
        waitFor { login.isFinishing }
        assertTrue(SpUtils.isLoggedIn)
        entry.performClick()
        assertEquals(MyWishActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }
}
