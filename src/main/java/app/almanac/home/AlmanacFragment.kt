/*
 * Shows the almanac page for the Gregorian date held in `dateText` (yyyy.MM.dd), with its lunar
 * date, ganzhi pillars, daily do/avoid lists, deity directions and the twelve double-hour cells.
 * Every change to that text goes through a `TextWatcher` that calls `updateCalendar`. So the
 * buttons, the date picker and `onResume` only set the text, and the whole page is rebuilt from
 * it. `updateCalendar` fills the lateinit fields `titleDate`, `yuezhu` and `rizhu`, which later
 * lookups and the double-hour click depend on. The compass follows an orientation sensor
 * registered in `onResume` and unregistered in `onPause`, and two native ad containers are filled
 * when the views are set up.
 */
package app.almanac.home

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.config.AdConstants
import app.config.ad.AdInitState
import app.config.adapter.CalculationAdapter
import app.config.base.BaseFragment
import app.config.AdConfig
import app.calendar.ui.databinding.AlmanacBinding
import app.config.callback.OnDatePickListener
import app.config.util.DatabaseUtils
import app.config.util.DateUtils
import app.config.util.LunarUtils
import app.utils.RelationUtils
import app.config.util.ScreenUtils
import app.utils.ShiChenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.nlf.calendar.util.LunarUtil
import com.dratedor.xyrl.R
import com.dratedor.xyrl.ui.ApplicationApp
import com.dratedor.xyrl.ui.MainActivity
import com.dratedor.xyrl.ui.almanac.view.LuckDayTitleActivity
import com.dratedor.xyrl.ui.almanac.view.ModernCalendarActivity
import com.dratedor.xyrl.ui.almanac.view.SensorDetailActivity
import com.dratedor.xyrl.ui.almanac.view.ShiChenYjActivity
import com.dratedor.xyrl.ui.almanac.viewmodel.AlmanacViewModel
import com.dratedor.xyrl.view.GregorianLunarCalendarView
import org.json.JSONArray
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The fragment owns the binding, the sensor listener and the ganzhi strings of the shown date, and
 * it is the click target of every button in `setListeners`.
 */
class AlmanacFragment : BaseFragment() {
    private val viewModel: AlmanacViewModel by viewModels()

    lateinit var binding: AlmanacBinding

    var adapter: CalculationAdapter? = null
    private lateinit var sensorManager: SensorManager
    private lateinit var sensorListener: SensorEventListener

    /**
     * Month pillar (stem and branch) of the shown date, assigned while `almanacDateText` is built
     * in `updateCalendar` and then read by the do/avoid lookups.
     */
    private lateinit var yuezhu: String
    /**
     * Day pillar of the shown date, such as two characters of stem plus branch. It is the key for
     * the database lookups and the `shiChenData` JSON.
     */
    private lateinit var rizhu: String
    /**
     * Result of `LunarUtils.calElement`; `updateCalendar` reads index 1 as the lunar month index
     * into `monthNames` and index 2 as the lunar day number.
     */
    private lateinit var lunarArray: LongArray
    /**
     * `dateText` split on dots into year, month and day strings; it stays unset until
     * `updateCalendar` has run once.
     */
    private lateinit var titleDate: List<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AlmanacBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sets the text to today and also calls `updateCalendar` directly, so the page is filled even
     * if the text watcher is not attached yet.
     */
    override fun initData() {
        binding.dateText.text = DateUtils.format("yyyy.MM.dd", Date())
        updateCalendar()
        viewModel.loadRecommend("3")
    }

    override fun observeViewModel() {
        viewModel.recommendData.observe(
            this,
            RecommendObserver(this)
        )
    }

    override fun initViews() {
        // The sensor manager must exist before `onResume`, which registers `sensorListener` on it.
        sensorManager = hostActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        binding.swipeRefresh.setColorSchemeColors(resources.getColor(R.color.colorPrimary))
        binding.jumpTabButton.startAnimation(
            AnimationUtils.loadAnimation(hostActivity(), R.anim.ad_anim)
        )

        // 加载农历日期文字字体
        val tfContent = Typeface.createFromAsset(
            hostActivity().assets, "fonts/siyuansong_bold.ttf"
        )

        binding.lunarDateText.typeface = tfContent
        // Four columns per row for the calculation shortcuts.
        binding.calculationList.layoutManager = GridLayoutManager(hostActivity(), 4)
        adapter = CalculationAdapter(hostActivity())
        binding.calculationList.adapter = adapter

        // Each container gets its own ad request; both calls go through the same `AD_SWITCH` check
        // inside `loadNativeAd`.
        loadNativeAd(hostActivity(), binding.firstAdContainer)
        loadNativeAd(hostActivity(), binding.secondAdContainer)
    }

    override fun setListeners() {
        // 日期文字变化时刷新黄历数据
        binding.dateText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any text change, including the one made by `onResume`, rebuilds the whole page,
                // so callers only need to set `dateText`.
                updateCalendar()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 监听传感器的事件
        sensorListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                event?.apply {
                    val z = values[0] //获取z轴方向上的值
                    // For `TYPE_ORIENTATION`, `values[0]` is the azimuth in degrees; negating it
                    // turns the dial against the device so it keeps pointing at the same
                    // direction.
                    binding.compass.rotation = -z //让箭头旋转
                }
            }

            override fun onAccuracyChanged(p0: Sensor?, p1: Int) {
            }
        }
        // 设置点击监听
        binding.prevDayButton.setOnClickListener(this)
        // All these views route to `onViewClick`, which tells them apart by reference identity.
        binding.nextDayButton.setOnClickListener(this)
        binding.compass.setOnClickListener(this)
        binding.dateText.setOnClickListener(this)
        binding.datePickerButton.setOnClickListener(this)
        binding.todayButton.setOnClickListener(this)
        binding.modernType0Button3.setOnClickListener(this)
        binding.modernType0Button1.setOnClickListener(this)
        binding.modernType1Button.setOnClickListener(this)
        binding.modernType2Button.setOnClickListener(this)
        binding.modernType3Button.setOnClickListener(this)
        binding.modernType4Button.setOnClickListener(this)
        binding.modernType5Button.setOnClickListener(this)
        binding.modernType0Button2.setOnClickListener(this)
        binding.shiChenYjButton.setOnClickListener(this)
        binding.luckDayButton.setOnClickListener(this)
        binding.jumpTabButton.setOnClickListener(this)
        binding.swipeRefresh.setOnRefreshListener(
            RefreshListener(
                this
            )
        )
    }

    /**
     * 处理页面上的点击事件
     */
    override fun onViewClick(v: View) {
        // Only the compass, lucky-day and double-hour branches assign this and fall through to
        // `startActivity`; every other branch returns first.
        val intent: Intent
        when {
            v === binding.prevDayButton -> {
                val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
                val next = Calendar.getInstance()
                var date: Date? = null
                try {
                    date = sdf.parse(binding.dateText.text.toString())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // Uses the parsed date as the base time; the day step below changes only this copy
                // before it is formatted back.
                next.time = date
                //减一天
                next.set(Calendar.DAY_OF_MONTH, next.get(Calendar.DAY_OF_MONTH) - 1)
                // `Calendar` is lenient by default, so day 0 rolls back a month: 2024.03.01
                // becomes 2024.02.29. The new text then triggers `updateCalendar`.
                binding.dateText.text = sdf.format(next.time)
                return
            }
            v === binding.nextDayButton -> {
                val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
                val next = Calendar.getInstance()
                var date: Date? = null
                try {
                    date = sdf.parse(binding.dateText.text.toString())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                next.time = date
                //加一天
                next.set(Calendar.DAY_OF_MONTH, next.get(Calendar.DAY_OF_MONTH) + 1)
                // Day 32 overflows the same way, so 2024.01.31 plus one becomes 2024.02.01.
                binding.dateText.text = sdf.format(next.time)
                return
            }
            v === binding.dateText || v === binding.datePickerButton -> {
                DateUtils.showDatePicker(hostActivity(), object : OnDatePickListener {
                    override fun onDatePicked(
                        calendarData: GregorianLunarCalendarView.CalendarData
                    ) {
                        // The picker array is indexed like `Calendar` fields: 1 is YEAR, 2 is the
                        // zero-based MONTH (hence +1), and 5 is DAY_OF_MONTH. Month and day are
                        // padded to keep the yyyy.MM.dd shape that `updateCalendar` splits.
                        binding.dateText.text = resources.getString(
                            R.string.solar_text,
                            calendarData.calendar[1],
                            DateUtils.pad(calendarData.calendar[2] + 1),
                            DateUtils.pad(calendarData.calendar[5])
                        )
                    }
                })
                return
            }
            v === binding.todayButton -> {
                binding.dateText.text = DateUtils.format("yyyy.MM.dd", Date())
                return
            }
            v === binding.compass -> {
                // Passes the three deity texts already shown on the page, so the detail screen
                // shows the values of the selected date.
                intent = Intent(hostActivity(), SensorDetailActivity::class.java).putExtra("caishen", binding.caiShenText.text)
                    .putExtra("fushen", binding.fuShenText.text).putExtra("xishen", binding.xiShenText.text)
            }
            v === binding.luckDayButton -> {
                intent = Intent(hostActivity(), LuckDayTitleActivity::class.java)
            }
            // 查看时辰宜忌
            v === binding.shiChenYjButton -> {
                // Sends the parts of the selected date as strings; this relies on `updateCalendar`
                // having filled `titleDate`.
                intent = Intent(hostActivity(), ShiChenYjActivity::class.java)
                    .putExtra("year", titleDate[0]).putExtra("month", titleDate[1])
                    .putExtra("day", titleDate[2])
            }
            // All three type-0 buttons open the same modern calendar tab.
            v === binding.modernType0Button3 || v === binding.modernType0Button1 || v === binding.modernType0Button2 -> {
                ModernCalendarActivity.Launcher.start(hostActivity(), 0)
                return
            }
            v === binding.modernType1Button -> {
                ModernCalendarActivity.Launcher.start(hostActivity(), 1)
                return
            }
            v === binding.modernType2Button -> {
                ModernCalendarActivity.Launcher.start(hostActivity(), 2)
                return
            }
            v === binding.modernType3Button -> {
                ModernCalendarActivity.Launcher.start(hostActivity(), 3)
                return
            }
            v === binding.modernType4Button -> {
                ModernCalendarActivity.Launcher.start(hostActivity(), 4)
                return
            }
            v === binding.modernType5Button -> {
                ModernCalendarActivity.Launcher.start(hostActivity(), 5)
                return
            }
            v === binding.jumpTabButton -> {
                (hostActivity() as MainActivity).switchPage(2)
                return
            }
            else -> return
        }
        // Reached only by the three branches that built an intent.
        startActivity(intent)
    }


    /**
     * Returns at once when `AdConfig.AD_SWITCH` is true. When the SDK is not marked initialized it
     * only logs and still goes on to request the ad.
     */
    fun loadNativeAd(context: Context, mBindingNativeAdContainer: FrameLayout?) {
        synchronized(this) {
            if (AdConfig.AD_SWITCH) return

            // 检查穿山甲SDK是否已初始化
            if (!AdInitState.initialized) {
                Log.e(
                    "TTAdManagerHolder",
                    "TTAdSdk is not init, please check."
                )
            }

            // 创建CSJ实例
            val ttAdManager = TTAdSdk.getAdManager()
            val mTTAdNative: TTAdNative = ttAdManager.createAdNative(context)

            // Only a weak reference to the container goes into the callback, so a pending ad
            // response does not hold the view.
            val weakReferenceBaseView = WeakReference(mBindingNativeAdContainer)
            //屏幕宽度（dp）减去边距
            val screenWidthDp: Float = ScreenUtils.getScreenWidthDp(hostActivity()).toFloat() - 24
            synchronized(this) {
                // Requests one express ad as wide as the screen in dp minus 24, with 0 passed as
                // the height; `NativeAdCallback` receives the fragment and the container
                // reference.
                mTTAdNative.loadNativeExpressAd(
                    AdSlot.Builder().setCodeId("CSJ_NATIVE_CODE_ID").setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(
                            screenWidthDp,
                            0F
                        ).build(),
                    NativeAdCallback(
                        this,
                        weakReferenceBaseView
                    )
                )
            }
        }
    }

    /**
     * Rebuilds every almanac field from `dateText`; the text must be yyyy.MM.dd, or the split and
     * `toInt` calls below fail.
     */
    fun updateCalendar() {
        titleDate = binding.dateText.text.toString().split(".")
        val year = titleDate[0].toInt()
        val month = titleDate[1].toInt()
        val day = titleDate[2].toInt()
        // 根据阳历日期获取农历日期
        lunarArray = LunarUtils.calElement(year, month, day)
        // Builds the traditional lunar-day name: 10, 20 and 30 are special-cased, and other days
        // get a tens prefix plus a units digit. For example, 3 gives 初三, 15 gives 十五 and 21 gives
        // 廿一.
        var day2 = ""
        if (lunarArray[2].toInt() == 10) {
            day2 += "初"
            day2 += "十"
        } else if (lunarArray[2] == 20L) {
            day2 = "二十"
        } else if (lunarArray[2] == 30L) {
            day2 = "三十"
        } else {
            // Tens digit selects the prefix: 0 gives 初, 1 gives 十, 2 gives 廿, 3 gives 三.
            when (lunarArray[2] / 10) {
                0L -> day2 += "初"
                1L -> day2 += "十"
                2L -> day2 += "廿"
                3L -> day2 += "三"
                else -> {
                }
            }
            when (lunarArray[2] % 10) {
                1L -> day2 += "一"
                2L -> day2 += "二"
                3L -> day2 += "三"
                4L -> day2 += "四"
                5L -> day2 += "五"
                6L -> day2 += "六"
                7L -> day2 += "七"
                8L -> day2 += "八"
                9L -> day2 += "九"
            }
        }
        // The month name comes from `monthNames` at the index that `calElement` put in slot 1.
        binding.lunarDateText.text = "农历" + LunarUtils.monthNames[lunarArray[1].toInt()] + "月" + day2

        // 保存当前选择的日期
        ApplicationApp.getInstance().selectedDate = binding.dateText.text.toString()

        // The same date is built a second time without a time of day; its month and day pillars
        // drive the lookups below.
        val lunarDate = lunarOf(
            DateUtils.toDate(titleDate[0], titleDate[1], titleDate[2])
        )
        // The `also` blocks in the next statement store the month and day pillars into `yuezhu`
        // and `rizhu` while formatting, so they must run before the do/avoid lookups that read
        // those fields.
        val lunarGod: String =
            lunarDate.monthInGanZhi
        // 设置黄历页面相关日期信息
        binding.almanacDateText.text = resources.getString(R.string.alc_date, lunarDate.yearInGanZhi,
            LunarUtils.toChinese(lunarDate), lunarGod.also {
                yuezhu = it
            }, (lunarDate.dayGan + lunarDate.dayZhi).also {
                rizhu = it
            }, DateUtils.weekOf(
                DateUtils.parse(
                    "yyyy.MM.dd", binding.dateText.text.toString()
                )
            ))

        // The day's recommended activities come from the month and day pillar pair;
        // `cleanListText` turns the list's `toString` into display text.
        binding.yiText.text = DateUtils.cleanListText(
            LunarUtil.getDayYi(yuezhu, rizhu).toString()
        )
        binding.jiText.text = DateUtils.cleanListText(
            LunarUtil.getDayJi(yuezhu, rizhu).toString()
        )

        // 二十八星宿
        val xingSu = DatabaseUtils.getXingSu(hostActivity(), rizhu.split("")[2], titleDate[0].toInt(), titleDate[1].toInt(), titleDate[2].toInt())
        // Kotlin `split("")` on a two-character pillar yields an empty string, stem, branch and an
        // empty string, so index 2 is the day branch passed to the lunar-mansion lookup.
        binding.xingSuText.text = xingSu

        // 相冲
        var content = DatabaseUtils.getXiangChong(hostActivity(), rizhu)
        binding.xiangChongText.text = content

        // 纳音五行
        content = DatabaseUtils.getNaYinWuXing(hostActivity(), rizhu)
        binding.naYinWuXingText.text = content

        // 胎神占方
        content = DatabaseUtils.getTaiShen(hostActivity(), rizhu).replace("、", "\n")
        // Multi-part fetus-god directions are shown one per line.
        binding.taiShenText.text = content

        // 值星
        binding.zhiXingText.text =
            lunarDate.dayTianShen

        // 彭祖百忌
        binding.pengZuText.text = DatabaseUtils.getPengZuBaiJi(hostActivity(), rizhu).replace(" ", "\n")

        // 日柱对应的财神、福神、喜神
        val jsonObjectTime = ShiChenUtils.shiChenData
        // The JSON row for the day pillar holds the wealth god at index 2, the joy god at 3 and
        // the fortune god at 4; the three texts are left unchanged when there is no row.
        val jsonArrayTime: JSONArray? = jsonObjectTime?.getJSONArray(rizhu)
        if (jsonArrayTime != null) {
            binding.caiShenText.text = jsonArrayTime.get(2)?.toString()
            binding.fuShenText.text = jsonArrayTime.get(4)?.toString()
            binding.xiShenText.text = jsonArrayTime.get(3)?.toString()
        }

        // 当前时辰
        val ca: Calendar = Calendar.getInstance()
        ca.time = Date()
        val date = ca.get(Calendar.HOUR_OF_DAY)
        // Odd hours move to the next even hour and 23 wraps to 0 of the same date; for example 13
        // becomes 14 and 8 stays 8. The time pillar is then taken at an even hour, the same hours
        // the grid loop below uses.
        var dateTime = if (date % 2 != 0) {
            if (date == 23) {
                0.toString()
            } else {
                (date + 1).toString()
            }
        } else {
            date.toString()
        }
        // A second lunar date, this one at the adjusted current hour, gives the time pillar and
        // the time directions. The day pillar still comes from the selected date.
        val todayDate = lunarOf(DateUtils.toDateTime(titleDate[0], titleDate[1], titleDate[2], dateTime, "00", "00"))
        val todayTianGanDiZhi: String = todayDate.dayGan + todayDate.dayZhi
        // 设置当前时辰
        val todayGanZhi: String = todayDate.timeGan + todayDate.timeZhi
        binding.currentShiChenText.text = "${todayDate.timeGan}\n${todayDate.timeZhi}\n时"
        // Mixes the day clash animal of the date-only lunar with the time sha of the current hour.
        binding.chongShaText.text = "${DateUtils.getTimeLabel(todayDate.timeZhiIndex)} 冲${lunarDate.dayChongShengXiao}煞${todayDate.timeSha}"
        binding.godPositionText.text = "财神-${todayDate.timePositionCaiDesc} 喜神-${todayDate.timePositionXiDesc} 福神-${todayDate.timePositionFuDesc}"
        // 时辰吉凶
        binding.shiChenJiXiongText.text = DatabaseUtils.getShiChenJiXiong(
            hostActivity(),
            todayTianGanDiZhi, todayGanZhi
        )
        // 宜
        binding.shiChenYiText.text = DatabaseUtils.getShiChenYi(
            hostActivity(),
            todayTianGanDiZhi, todayGanZhi
        )


        // Reused for each of the twelve cells and cleared with `setLength(0)` on every pass.
        val sb = StringBuilder()
        // 计算12时辰的时辰干支赋值
        for (i in 0..11) {
            // Hours 0, 2, …, 22 give one time pillar per double hour. Child `i` of
            // `shiChenContainer` must be a `TextView` in that order.
            dateTime = (2 * i).toString()
            val timeDate = lunarOf(DateUtils.toDateTime(titleDate[0], titleDate[1], titleDate[2], dateTime, "00", "00"))
            val ganZhi = timeDate.timeGan + timeDate.timeZhi
            sb.setLength(0)
            // 判断当前时辰设置文字颜色
            val time = (binding.shiChenContainer.getChildAt(i) as TextView)
            // Highlights the cell whose time pillar equals the current one computed above; every
            // other cell gets the normal color.
            time.setTextColor(
                time.resources.getColor(
                    if (todayGanZhi == ganZhi) {
                        R.color.colorPrimary
                    } else {
                        R.color.func2_color
                    }
                )
            )
            // Each cell shows stem, branch and the relation between the day pillar and that hour's
            // pillar.
            sb.append(timeDate.timeGan).append("\n").append(timeDate.timeZhi).append("\n")
                .append(
                    RelationUtils.getRelation(todayTianGanDiZhi, ganZhi)
                )
            time.text = sb.toString()
        }

        // 设置顶部干支
        binding.dayGanText.text = "日柱天干：" + todayDate.dayGan
        // These labels read the day pillar from the time-adjusted lunar, which carries the
        // selected date.
        binding.dayZhiText.text = "日柱地支：" + todayDate.dayZhi
        binding.naYinLabelText.text = "纳音五行：" + todayDate.dayNaYin
        binding.xingSuLabelText.text = "二十八星宿：$xingSu"
    }

    /**
     * The lunar date of a local date and time (cn.6tail reads a bare Date in Beijing time).
     */
    private fun lunarOf(date: Date): Lunar = Solar.fromCalendar(Calendar.getInstance().apply { time = date }).lunar

    /**
     * Registers the compass listener each time the page becomes visible. Resetting `dateText` from
     * the shared `selectedDate` fires the watcher, so the page shows the date last saved by
     * `updateCalendar`.
     */
    override fun onResume() {
        super.onResume()
        // 注册绑定传感器事件
        sensorManager.registerListener(
            sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),  // 类型
            SensorManager.SENSOR_DELAY_NORMAL
        ) // 刷新速度

        binding.dateText.text = ApplicationApp.getInstance().selectedDate
    }

    /**
     * Unregisters here, pairing with the registration in `onResume`, so sensor updates stop while
     * the page is paused.
     */
    override fun onPause() {
        super.onPause()
        // 解除绑定传感器事件
        sensorManager.unregisterListener(sensorListener)
    }

    /**
     * Loads a feed ad for a given fragment and container from outside an instance; the lock is
     * taken on the fragment, the same monitor `loadNativeAd` uses.
     */
    companion object {
        // 加载快手信息流广告
        fun loadBannerAd(
            mlf: AlmanacFragment,
            frameLayout: FrameLayout?
        ) {
            synchronized(mlf) {
                val KS_AD_ID: Number = AdConstants.BANNER_ID
                // One ad per request for the banner position ID, handled by `FeedAdCallback` with
                // the fragment and container.
                val scene: KsScene = KsScene.Builder(KS_AD_ID.toLong()).adNum(1).build()
                KsAdSDK.getLoadManager().loadFeedAd(
                    scene,
                    FeedAdCallback(
                        mlf,
                        frameLayout
                    )
                )
            }
        }
    }
}
