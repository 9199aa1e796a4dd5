/*
 * Runs the home calendar screen: a month grid, a yyyy.MM.dd title with lunar, ganzhi and
 * suitable/avoid text, a holiday list, a five-day weather row, and native ads. The title text is
 * the shared state. The date picker, backToday and taps on the grid all rewrite it, and its
 * TextWatcher then calls updateDateInfo, which splits and parses it, so it must always hold three
 * dot-separated numbers. Results from the two view models come back through observers registered
 * in observeViewModel. onResume restores the title from ApplicationApp and runs loadWeather once;
 * loadWeather either uses the day's cached forecast or starts network location updates after
 * permission checks. mBinding is assigned in onCreateView and mLocationManager in initViews, so
 * these lateinit fields must be set before the code that reads them runs.
 */
package app.calendar.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.commons.file.FileUtil
import app.lunar.date.LunarDate
import app.config.util.LunarConstants
import app.config.AdConstants
import app.config.ad.AdInitState
import app.config.base.BaseFragment
import app.config.AdConfig
import app.calendar.ui.databinding.FragmentCalendarBinding
import app.main.core.drawable.RoundBackgroundDrawable
import app.main.core.ui.calendar.adapter.HolidayListAdapter
import app.main.core.ui.calendar.adapter.WeatherListAdapter
import app.config.callback.OnDatePickListener
import app.config.adapter.CalculationAdapter
import app.config.util.DateUtils
import app.main.core.util.LunarFormatUtils
import app.config.util.LunarUtils
import app.config.util.ScreenUtils
import app.config.util.SpUtils
import app.config.util.SpaceItemDecoration
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.google.gson.Gson
import com.haibin.calendarview.CalendarView
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene
import com.dratedor.xyrl.R
import com.dratedor.xyrl.ui.ApplicationApp
import com.dratedor.xyrl.ui.MainActivity
import com.dratedor.xyrl.ui.almanac.view.LuckDayTitleActivity
import com.dratedor.xyrl.ui.almanac.viewmodel.AlmanacViewModel
import com.dratedor.xyrl.ui.calendar.bean.WeatherBean
import com.dratedor.xyrl.ui.calendar.view.HistoryActivity
import com.dratedor.xyrl.ui.calendar.view.HolidayDetailActivity
import com.dratedor.xyrl.ui.calendar.view.RemindEventsActivity
import com.dratedor.xyrl.ui.calendar.viewmodel.CalendarViewModel
import com.dratedor.xyrl.view.GregorianLunarCalendarView
import com.dratedor.xyrl.view.H5Activity
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * 日历页面 Fragment。
 * 展示公历/农历日历、天气、节假日以及今日宜忌等内容。
 */
class CalendarFragment : BaseFragment() {
    /**
     * Both members are static. loadBannerAd is called with an explicit fragment instead of working
     * on an instance.
     */
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * 加载快手信息流广告到指定容器。
         */
        @JvmStatic
        fun loadBannerAd(
            fragment: CalendarFragment,
            container: FrameLayout
        ) {
            // Locks on the fragment instance, which is the same monitor that loadNativeAd's
            // synchronized(this) uses, so banner and native ad requests for one fragment do not
            // interleave.
            synchronized(fragment) {
                val adNum = 1
                val scene = KsScene.Builder(AdConstants.BANNER_ID.toLong())
                    .adNum(adNum) //请求的广告数量
                    .build()
                // The load is asynchronous. The ads are delivered to FeedAdCallback, which
                // receives the fragment and the container that should show them.
                KsAdSDK.getLoadManager().loadFeedAd(scene, FeedAdCallback(fragment, container))

            }
        }
    }

    // 视图绑定实例
    lateinit var mBinding: FragmentCalendarBinding

    // 日历相关 ViewModel
    val calendarViewModel: CalendarViewModel by viewModels()
    // 黄历相关 ViewModel
    val almanacViewModel: AlmanacViewModel by viewModels()

    // 日历标题拆分后的年月日列表
    val dates = mutableListOf<String>()
    /**
     * Passed to HistoryActivity.start. Nothing in this class assigns it, so it stays null unless
     * code outside the class sets it.
     */
    var savedState: Bundle? = null
    // 选中日期的节气、节日列表
    val mStrArrayList: ArrayList<String> = arrayListOf()
    /**
     * Set on the first onResume, so that onResume calls loadWeather only once per fragment
     * instance; later weather reloads come only from onActivityResult.
     */
    var isLoaded = false

    // 位置服务管理器
    lateinit var mLocationManager: LocationManager
    // 节假日列表适配器
    lateinit var mHolidayListAdapter: HolidayListAdapter
    // 天气列表适配器
    lateinit var mWeatherListAdapter: WeatherListAdapter
    // 测算列表适配器
    lateinit var mCalculationAdapter: CalculationAdapter
    // 纬度
    var latitude = 0.0
    // 经度
    var longitude = 0.0
    var selectedIndex = -1
    // 上一次点选的年月日
    var currentYear = 0
    var currentMonth = 0
    var currentDay = 0

    // 今天的月、日
    var monthText: String = ""
    /**
     * These are not zero-padded; for example, the 5th of March gives monthText "3" and dayText
     * "5". They feed loadDate and the "3月5日" label sent to HistoryActivity.
     */
    var dayText: String = ""

    override fun initData() {
        // 加载头部日期
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(Date())
        // Calendar.MONTH is 0-based, so 1 is added; March is stored as 2 and becomes "3".
        monthText = (calendar[Calendar.MONTH] + 1).toString()
        dayText = calendar[Calendar.DAY_OF_MONTH].toString()
        // Unlike monthText and dayText, this header pattern zero-pads the month and day, so day 5
        // shows as "05".
        val currentState =
            DateUtils.format("yyyy年MM月dd日", calendar.getTime()) // 给定的日期数据
        mBinding.todayText.text = currentState

        // refreshCalendarView must come first, because updateDateInfo reads the title that
        // refreshCalendarView writes and fails if the title is not yet in year.month.day form.
        refreshCalendarView()
        updateDateInfo()
        calendarViewModel.checkUpdate() // 检查是否有版本更新
        // The dashes in DateUtils.format's output are stripped before today's date is sent, so the
        // holiday request gets the date digits only.
        calendarViewModel.getHoliday(DateUtils.format(Date()).replace("-", "")) // 获取节假日
        // Both recommendation loads report through almanacViewModel.recommendData, which
        // RecommendDataObserver handles.
        almanacViewModel.loadRecommend("5")
        almanacViewModel.loadRecommend("6")

        // Uses the unpadded month and day strings of today, not the selected date.
        calendarViewModel.loadDate(
            monthText,
            dayText
        )

        // This result arrives through calendarViewModel.recommends and is handled by
        // RecommendsObserver.
        calendarViewModel.fetchRecommend("22")

    }

    /**
     * Every observer is bound to the fragment's own lifecycle (this), not to the view lifecycle
     * owner, and each observer receives the fragment so it can update the views.
     */
    override fun observeViewModel() {
        calendarViewModel.calendarData.observe(this, CalendarDataObserver(this))
        calendarViewModel.title.observe(this, TitleObserver(this))
        almanacViewModel.recommendData.observe(this, RecommendDataObserver(this))
        calendarViewModel.weather.observe(this, WeatherObserver(this))
        calendarViewModel.holidays.observe(this, HolidayObserver(this))
        calendarViewModel.recommends.observe(this, RecommendsObserver(this))
        calendarViewModel.update.observe(this, UpdateObserver(this))
        calendarViewModel.calendarState.observe(this, CalendarStateObserver(this))
    }

    override fun initViews() {
        // 页面开关打开时隐藏部分模块
        if (AdConfig.PAGE_SWITCH) {
            mBinding.toolsCard.visibility = View.GONE
            mBinding.fortuneCard.visibility = View.GONE
            mBinding.serviceCard.visibility = View.GONE
            mBinding.recommendCard.visibility = View.GONE

            mBinding.luckDayCard.visibility = View.GONE
            mBinding.calculationCard.visibility = View.GONE
            mBinding.wealthAnalysis.visibility = View.GONE
            mBinding.luckDayEntry.visibility = View.GONE
            mBinding.noticeFlipper.visibility = View.GONE
            mBinding.newsEntry.visibility = View.GONE
            mBinding.shakeEntry.visibility = View.GONE
            mBinding.magicEntry.visibility = View.GONE
            mBinding.specialEntry.visibility = View.GONE
            mBinding.loveEntry.visibility = View.GONE
            mBinding.humanEntry.visibility = View.GONE
            mBinding.fortuneIcon.visibility = View.GONE

            mBinding.luckDayBanner.visibility = View.GONE
            mBinding.wealthEntry.visibility = View.GONE

        }
        // 本地没有 uuid 且两处存储文件都为空时视为首次安装
        var isPermission = true
        // The first-install check runs only when no uuid is stored. Both marker files must then
        // read as empty for isPermission to become false; if uuid exists, or either file has
        // content, the channel report is skipped.
        val uuid = SpUtils.prefs.getString("uuid", null)
        if (uuid == null) {
            val fileMode: String =
                FileUtil.readFileData(FileUtil.makeFilePath("lhl", ".libs", "lib.txt").path)
            if (fileMode.isEmpty()) {
                val oppoModel: String =
                    FileUtil.readFileData(FileUtil.makeFilePath(".oppo", "pushsdk", "lib.txt").path)
                if (oppoModel.isEmpty()) {
                    isPermission = false
                }
            }
        }

        // The channel report is sent only on the first-install path above. The startup report
        // below is sent every time initViews runs.
        if (!isPermission) {
            // 首次安装日志上传
            calendarViewModel.reportChannel(
                System.currentTimeMillis().toString()
            )
        }
        // 启动日志上传
        calendarViewModel.reportStartup(
            System.currentTimeMillis().toString()
        )
        // 位置服务初始化
        mLocationManager =
            hostActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 下拉刷新配色
        mBinding.refreshLayout.setColorSchemeColors(
            resources.getColor(R.color.davy_grey)
        )
        // 加载动画
        mBinding.fortuneIcon.startAnimation(
            AnimationUtils.loadAnimation(
                hostActivity(),
                R.anim.anim_rotate
            )
        )
        // 测算列表
        mBinding.calculationList.layoutManager =
            GridLayoutManager(hostActivity(), 4)
        mCalculationAdapter = CalculationAdapter(hostActivity())
        mBinding.calculationList.adapter = mCalculationAdapter
        // 节假日列表
        mBinding.holidayList.layoutManager =
            LinearLayoutManager(hostActivity(), RecyclerView.VERTICAL, false)
        mHolidayListAdapter = HolidayListAdapter(hostActivity())
        mBinding.holidayList.addItemDecoration(
            SpaceItemDecoration(
                0, 8, false
            )
        )
        mBinding.holidayList.adapter = mHolidayListAdapter
        // 天气列表
        mBinding.weatherList.layoutManager =
            GridLayoutManager(hostActivity(), 5)
        mWeatherListAdapter = WeatherListAdapter(hostActivity())
        mBinding.weatherList.adapter = mWeatherListAdapter
        // 标签背景
        val color = resources.getColor(R.color.alice_blue)
        mBinding.calendarTagOne.background = RoundBackgroundDrawable(color)
        mBinding.calendarTagTwo.background = RoundBackgroundDrawable(color)
        mBinding.calendarTagThree.background = RoundBackgroundDrawable(color)
        mBinding.calendarTagFour.background = RoundBackgroundDrawable(color)
        mBinding.calendarTagFive.background = RoundBackgroundDrawable(color)
        mBinding.calendarTagMore.background = RoundBackgroundDrawable(color)

        // 加载广告
        loadNativeAd(hostActivity(), mBinding.adTop)
        loadNativeAd(hostActivity(), mBinding.adBottom)
        loadNativeAd(hostActivity(), mBinding.adCenter)
    }

    override fun onViewClick(v: View) {
        // when(v) compares the clicked view with each binding view, so only views that
        // setListeners registered with this fragment reach a branch.
        when (v) {
            // When AdConfig.AD_SWITCH is on, a tap on the almanac entry does nothing.
            mBinding.almanacEntry -> if (!AdConfig.AD_SWITCH) {
                (hostActivity() as MainActivity).switchPage(1)
            }

            // The picker returns a GregorianCalendar whose month is 0-based, so 1 is added for
            // both the grid and the title. Writing the title fires the TextWatcher, which
            // refreshes the date details.
            mBinding.calendarTitle, mBinding.datePickerIcon -> DateUtils.showDatePicker(hostActivity(), object : OnDatePickListener {
                override fun onDatePicked(calendarData: GregorianLunarCalendarView.CalendarData) {
                    mBinding.calendarView.scrollToCalendar(
                        calendarData.calendar[Calendar.YEAR],
                        calendarData.calendar[Calendar.MONTH] + 1, calendarData.calendar[Calendar.DAY_OF_MONTH]
                    )
                    mBinding.calendarTitle.text = (resources.getString(
                        R.string.format_date,
                        calendarData.calendar[Calendar.YEAR],
                        DateUtils.pad(calendarData.calendar[Calendar.MONTH] + 1),
                        DateUtils.pad(calendarData.calendar[Calendar.DAY_OF_MONTH])
                    ))
                }
            })

            // Jumps back to today. Rewriting the title then triggers updateDateInfo through the
            // watcher.
            mBinding.backToday ->  refreshCalendarView()

            mBinding.luckDayEntry, mBinding.calendarTagMore, mBinding.luckDayTitle, mBinding.luckDayMore -> startActivity(
                Intent(
                    hostActivity(),
                    LuckDayTitleActivity::class.java
                )
            )

            // Opens a fixed web page in H5Activity, titled 财运分析.
            mBinding.wealthEntry, mBinding.wealthAnalysis ->  {
            // 财运分析
            H5Activity.start(
                hostActivity(),
                "http://app.almanac.example/topic/yscy.html", "财运分析")
            }

            mBinding.fortuneIcon, mBinding.fortuneEntry, mBinding.fortuneMore -> (hostActivity() as MainActivity).switchPage(2)

            // Remind entries pass 1 to RemindEventsActivity.start; the event entries on the next
            // line pass 0.
            mBinding.remindEntry, mBinding.remindMore -> RemindEventsActivity.start(hostActivity(), 1)

            mBinding.eventsEntry, mBinding.eventsMore, mBinding.eventsAdd -> RemindEventsActivity.start(hostActivity(), 0)

            mBinding.remindAdd -> RemindEventsActivity.start(hostActivity(), 1)

            mBinding.toolsEntry -> (hostActivity() as MainActivity).switchPage(3)

            // Opens history only when historyText is not "无". The label is always today's month
            // and day from initData, for example "3月5日", not the date selected in the grid.
            mBinding.historyLayout -> if (mBinding.historyText.text != "无") HistoryActivity.start(
                hostActivity(),
                monthText + "月" + dayText + "日", savedState
            )

            // Both coarse and fine location must be granted. With both granted and the network
            // provider on, this branch does nothing; weather is loaded only through loadWeather.
            mBinding.weatherLocation -> if (ContextCompat.checkSelfPermission(
                    hostActivity(),
                    "android.permission.ACCESS_COARSE_LOCATION"
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    hostActivity(),
                    "android.permission.ACCESS_FINE_LOCATION"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Only the network provider is checked, because that is the provider
                // locationRequest listens to.
                if (!mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    val instance: androidx.appcompat.app.AlertDialog.Builder =
                        androidx.appcompat.app.AlertDialog.Builder(hostActivity())
                    instance.setTitle("温馨提示")
                    instance.setMessage("没有开启定位功能")
                    instance.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    instance.setPositiveButton("开启") { _, _ ->
                        val intent: Intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        // The settings screen is opened with requestCode, so returning from it
                        // runs onActivityResult, which calls loadWeather again.
                        startActivityForResult(intent, requestCode)
                    }
                    instance.setCancelable(false)
                    instance.show()
                }
            } else {
                // Without permission, the dialog sends the user to the system application
                // settings, again with requestCode, so weather is retried on return.
                val instance: androidx.appcompat.app.AlertDialog.Builder =
                    androidx.appcompat.app.AlertDialog.Builder(hostActivity())
                instance.setTitle("温馨提示")
                instance.setMessage("没有定位权限，无法获得天气信息")
                instance.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                instance.setPositiveButton("开启") { _, _ ->
                    val intent: Intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
                    startActivityForResult(intent, requestCode)
                }
                instance.setCancelable(false)
                instance.show()
            }
        }
    }

    /**
     * Returns at once when AdConfig.AD_SWITCH is on. If the ad SDK has not finished initializing,
     * it logs an error and still goes on to build the request.
     */
    fun loadNativeAd(context: Context, container: FrameLayout) {
        synchronized(this) {
            if (AdConfig.AD_SWITCH) return
            if (!AdInitState.initialized) {
                Log.e("TTAdManagerHolder", "TTAdSdk is not init, please check.")
            }

            // 创建 TTAdNative 对象，用于调用广告请求接口
            val mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)


            // 创建广告请求参数 AdSlot
            val weakReference =
                WeakReference(container)
            // The accepted ad width is the screen width from ScreenUtils minus 24; the height is
            // passed as 0.
            val adWidth = ScreenUtils.width(
                hostActivity()
            ) - 24f
            synchronized(this) {
                // The result is delivered to NativeAdCallback, together with this fragment and the
                // weak container reference.
                mTTAdNative.loadNativeExpressAd(
                    AdSlot.Builder()
                        .setCodeId("YOUR_CODE_ID")
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(adWidth, 0f)
                        .build(),
                    NativeAdCallback(this, weakReference)
                )
            }

        }
    }

    /**
     * 回到今天，并刷新日历标题。
     */
    fun refreshCalendarView() {
        val view = mBinding.calendarView
        // false scrolls the grid to today without animation.
        view.scrollToCurrent(false)
        // The title is built from the grid's current year, month and day. This change fires the
        // TextWatcher, so updateDateInfo runs again after this method.
        mBinding.calendarTitle.text = (resources.getString(
            R.string.format_date,
            mBinding.calendarView.curYear,
            mBinding.calendarView.curMonth,
            mBinding.calendarView.curDay
        ))
    }

    /**
     * 更新日期相关信息。
     * 包括农历、干支、生肖、星期和宜忌等。
     */
    fun updateDateInfo() {
        // The title must split on "." into exactly three numeric parts, in year, month, day order.
        // A title with fewer parts throws IndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        dates.clear()
        val state = mBinding.calendarTitle.text.toString()
        dates.addAll(state.split("."))
        val lunar = LunarUtils.lunarInfo(
            dates[0].toInt(),
            dates[1].toInt(),
            dates[2].toInt()
        )
        // The lunar month and day are taken from positions 1 and 2 of the array that
        // LunarUtils.lunarInfo returns, and are formatted as Chinese text.
        mBinding.lunarDate.text = resources.getString(
            R.string.format_lunar_date,
            LunarFormatUtils.chinaMonth(lunar[1].toInt()),
            LunarFormatUtils.chinaDay(lunar[2].toInt())
        )
        // The bold font is loaded from assets again on every call.
        mBinding.lunarDate.typeface =
            Typeface.createFromAsset(
                hostActivity().assets,
                "fonts/siyuansong_bold.ttf"
            )
        // The title is copied into the application object, so that onResume can restore the same
        // date after the fragment comes back.
        ApplicationApp.application.calendarTitle = mBinding.calendarTitle.text.toString()

        // 更新日期下的基本信息
        val lunarDate = LunarDate(
            DateUtils.toDate(dates[0], dates[1], dates[2])
        )
        // Both ganzhi year indexes are shifted by one before they are looked up in TIAN_GAN and
        // DI_ZHI.
        val year =
            LunarConstants.TIAN_GAN[lunarDate.ganzhiYearIndex + 1] + LunarConstants.DI_ZHI[lunarDate.ganzhiYearBranchIndex + 1]
        // These month and day ganzhi strings are shown in dateInfo and are also the keys for the
        // yi and ji lookups below.
        val month = lunarDate.ganzhiMonth() + lunarDate.ganzhiMonthBranch()
        val day = lunarDate.ganzhiDay() + lunarDate.ganzhiDayBranch()
        // The title is parsed with the yyyy.MM.dd pattern to find the weekday, which is another
        // reason the title must keep that shape.
        val time = DateUtils.parse("yyyy.MM.dd", mBinding.calendarTitle.text.toString())
        mBinding.dateInfo.text =  (resources.getString(
            R.string.date_info, lunarDate.lunarYear(),
            LunarUtils.zodiac(lunarDate.zodiacIndex()),
            year,
            month,
            day,
            DateUtils.weekOf(time),
            GregorianCalendar(dates[0].toInt(), dates[1].toInt() - 1, dates[2].toInt())[Calendar.WEEK_OF_YEAR]
        ))

        // 更新日期下的宜忌
        mBinding.suitableText.text =  (DateUtils.cleanListText(
            LunarConstants.yi(
                month,
                day
            ).toString()
        ))
        // The avoided activities use the same month and day keys and the same cleanup as the
        // suitable list.
        mBinding.avoidText.text = (DateUtils.cleanListText(
            LunarConstants.ji(
                month,
                day
            ).toString()
        ))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without being attached to the container, as onCreateView
        // requires. This is where the lateinit mBinding is first set.
        this.mBinding = FragmentCalendarBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the location updates that locationRequest registered with the same listener. This
        // needs mLocationManager to be initialized, or the lateinit access throws.
        mLocationManager.removeUpdates(calendarViewModel.locationListener)
    }

    override fun onResume() {
        super.onResume()
        // Requires ApplicationApp's calendarTitle to already hold a year.month.day string, as
        // written by updateDateInfo. The assignment itself fires the watcher and recomputes the
        // date details.
        mBinding.calendarTitle.text = ApplicationApp.application.calendarTitle
        dates.clear()
        dates.addAll(mBinding.calendarTitle.text.toString().split("."))
        // Moves the grid to the restored date, so the grid matches the title after returning to
        // the screen.
        mBinding.calendarView.scrollToCalendar(
            dates[0].toInt(),
            dates[1].toInt(),
            dates[2].toInt()
        )
        // Weather loads only on the first resume, so that permission and location dialogs are not
        // shown again on every return.
        if (!isLoaded) {
            isLoaded = true
            loadWeather()
        }
    }

    override fun setListeners() {
        mBinding.almanacEntry.setOnClickListener(this)
        mBinding.calendarTitle.setOnClickListener(this)
        mBinding.datePickerIcon.setOnClickListener(this)
        mBinding.backToday.setOnClickListener(this)
        mBinding.luckDayEntry.setOnClickListener(this)
        mBinding.wealthEntry.setOnClickListener(this)
        mBinding.wealthAnalysis.setOnClickListener(this)
        mBinding.fortuneIcon.setOnClickListener(this)
        mBinding.remindEntry.setOnClickListener(this)
        mBinding.remindMore.setOnClickListener(this)
        mBinding.fortuneEntry.setOnClickListener(this)
        mBinding.fortuneMore.setOnClickListener(this)
        mBinding.eventsEntry.setOnClickListener(this)
        mBinding.eventsAdd.setOnClickListener(this)
        mBinding.eventsMore.setOnClickListener(this)
        mBinding.luckDayTitle.setOnClickListener(this)
        mBinding.luckDayMore.setOnClickListener(this)
        mBinding.toolsEntry.setOnClickListener(this)
        mBinding.remindAdd.setOnClickListener(this)
        mBinding.weatherLocation.setOnClickListener(this)
        // Any change to the title text, from any source, recomputes every date detail through
        // updateDateInfo.
        mBinding.calendarTitle.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    updateDateInfo()
                }
            })

        mBinding.calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {
            }

            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                // Only user taps are handled. Selections that the code makes, such as
                // scrollToCalendar, leave the title and the festival row unchanged.
                if (isClick) {
                    mStrArrayList.clear()
                    // The festival list is built in this order: solar term, Gregorian festival,
                    // traditional festival, then the first name of the matching lunar festival.
                    if (calendar.solarTerm.isNotEmpty()) {
                        mStrArrayList.add(calendar.solarTerm)
                    }
                    if (calendar.gregorianFestival.isNotEmpty()) {
                        mStrArrayList.add(calendar.gregorianFestival)
                    }
                    if (calendar.traditionFestival.isNotEmpty()) {
                        mStrArrayList.add(calendar.traditionFestival)
                    }
                    val lunarCalendar = calendar.lunarCalendar.toString()
                    // The lookup key is the lunar calendar text without its first four characters.
                    // substring throws if that text is shorter than four characters.
                    val key = lunarCalendar.substring(4, lunarCalendar.length)
                    val lunarFestival = LunarConstants.lunarFestivals[key]
                    var lunarFestivals: String? = null
                    if (lunarFestival != null) {
                        // Only the first entry of the lunarFestivals list is used.
                        lunarFestivals = lunarFestival[0]
                    }
                    if (lunarFestivals != null) {
                        mStrArrayList.add(lunarFestivals)
                    }
                    // Rewriting the title fires updateDateInfo for the tapped date.
                    mBinding.calendarTitle.text = (resources.getString(
                        R.string.format_date, calendar.year,
                        DateUtils.pad(calendar.month),
                        DateUtils.pad(calendar.day)
                    ))
                    if (mStrArrayList.size > 0) {
                        // The list text "[A, B]" becomes "A,B". Spaces inside the festival names
                        // are removed as well.
                        var festival = mStrArrayList.toString()
                        festival = festival.replace("[", "").replace("]", "").replace(" ", "")
                        mBinding.festivalLayout.visibility = View.VISIBLE
                        mBinding.festivalText.text = festival
                        // 再次点选同一天时打开节日详情
                        if (currentDay == calendar.day && currentMonth == calendar.month &&
                            currentYear == calendar.year
                        ) {
                            HolidayDetailActivity.start(
                                hostActivity(),
                                festival,
                                resources.getString(
                                    R.string.integer_year_month_day,
                                    calendar.year,
                                    calendar.month,
                                    calendar.day
                                )
                            )
                        } else {
                            currentDay = calendar.day
                            currentMonth = calendar.month
                            currentYear = calendar.year
                        }
                    } else {
                        // Dates without festivals hide the row but are still recorded, so a later
                        // tap on a festival date counts as a first tap.
                        mBinding.festivalLayout.visibility = View.GONE
                        currentDay = calendar.day
                        currentMonth = calendar.month
                        currentYear = calendar.year
                    }
                }
            }
        })
        mBinding.historyLayout.setOnClickListener(this)
        mBinding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        // Each of the five tag views gets its own TagVisItem with its index. calendarTagMore is
        // not in the array and goes through onViewClick instead.
        for (i in calendarTagViews.indices) {
            val tagView = calendarTagViews[i]
            tagView.setOnClickListener(TagVisItem(
                this, i, tagView
            ))
        }
        mBinding.calendarTagMore.setOnClickListener(this)
        // Both the month pager's instantiate events and month changes are handled by separate
        // listener classes, each given this fragment.
        mBinding.calendarView.monthViewPager.setOnInstantiateListener(MonthInstantiateListener(this))
        mBinding.calendarView.setOnMonthChangeListener(MonthChangeListener(this))
    }

    /**
     * 滚动到顶部
     * @param animation 是否使用动画
     */
    fun scrollToTop(animation: Boolean) {
        // Animates the scroll when asked to; otherwise it jumps to the top at once.
        if (animation) {
            mBinding.scrollView.smoothScrollTo(0, 0)
            return
        }
        mBinding.scrollView.scrollTo(0, 0)
    }

    // 懒加载日历标签视图集合
    val calendarTagViews: Array<TextView> by lazy {
        arrayOf(
            mBinding.calendarTagOne,
            mBinding.calendarTagTwo,
            mBinding.calendarTagThree,
            mBinding.calendarTagFour,
            mBinding.calendarTagFive
        )
    }

    val marriageLabel = "嫁娶"
    /**
     * This one code is used by all four settings dialogs, and onActivityResult matches on it to
     * reload weather.
     */
    val requestCode = 100

    fun loadWeather() {
        val prefs = SpUtils.prefs
        val weatherDate: String = prefs.getString("weather_date", "")!!
        // 当天已保存过天气信息时直接使用缓存
        if (weatherDate == DateUtils.format(Date())) {
            val weatherJson: String = prefs.getString("weather", "")!!
            val weatherBean: WeatherBean = Gson().fromJson(
                weatherJson,
                WeatherBean::class.java
            )
            // 首页天气
            val beans: MutableList<WeatherBean.WeatherListBean> = arrayListOf()
            val temperature = weatherBean.result.daily.temperature
            val skyCon = weatherBean.result.daily.skycon
            // At least five temperature entries and five skycon entries are needed. For example,
            // seven stored days show the first five, while four days leave the list empty and the
            // adapter receives an empty list.
            if (temperature.size >= 5 && skyCon.size >= 5) {
                for (i in 0..4) {
                    val temp = temperature[i]
                    val sky = skyCon[i]
                    beans.add(WeatherBean.WeatherListBean(temp, sky))
                }
            }
            mWeatherListAdapter.setData(beans)
        } else if (ContextCompat.checkSelfPermission(
                hostActivity(),
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                hostActivity(),
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // 有权限时判断位置信息有没有打开
            if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationRequest()
                return
            }
            // 检查是否还允许弹窗
            if (!prefs.getBoolean("home_permission_switch", true)) {
                return
            }
            // 弹窗提醒
            val instance: androidx.appcompat.app.AlertDialog.Builder =
                androidx.appcompat.app.AlertDialog.Builder(
                    hostActivity()
                )
            instance.setTitle("温馨提示")
            instance.setMessage("没有开启定位功能")
            instance.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            instance.setPositiveButton("开启") { _, _ ->
                val intent =
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(intent, requestCode)
            }
            instance.setCancelable(false)
            instance.show()
            // After the dialog is shown, SpUtils.setHomePermissionSwitch(false) is called.
            SpUtils.setHomePermissionSwitch(false)
        } else {
            // 检查是否还允许弹窗
            if (!prefs.getBoolean("home_permission_switch", true)) {
                return
            }
            // 开启权限
            val instance: androidx.appcompat.app.AlertDialog.Builder =
                androidx.appcompat.app.AlertDialog.Builder(
                    hostActivity()
                )
            instance.setTitle("温馨提示")
            instance.setMessage("没有定位权限，无法获得天气信息")
            instance.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            instance.setPositiveButton("开启") { _, _ ->
                val intent =
                    Intent(Settings.ACTION_APPLICATION_SETTINGS)
                startActivityForResult(intent, requestCode)
            }
            instance.setCancelable(false)
            instance.show()
            SpUtils.setHomePermissionSwitch(false)
        }
    }

    /**
     * Asks the network provider for location updates; each fix fetches the weather there.
     */
    @SuppressLint("MissingPermission")
    fun locationRequest() {
        // The caller must already hold location permission, since the lint check is suppressed
        // here. Updates come at most every 60000 ms (60 s) and after at least 1000 m of movement,
        // and are delivered on the main looper.
        mLocationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER, 60000L, 1000f,
            calendarViewModel.locationListener, Looper.getMainLooper()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code from the settings screens reloads weather, because the user may have
        // changed permissions or location without confirming anything.
        if (requestCode == this.requestCode) {
            loadWeather()
        }
    }




}
