package app.main.core.ui.calendar.adapter

import android.content.Context
import com.dratedor.xyrl.R
import com.dratedor.xyrl.ui.calendar.bean.HolidayBean

/** The coming holidays, each with its date and the days left. */
class HolidayListAdapter(context: Context) :
    BindingListAdapter<HolidayBean.HolidayItem>(context, R.layout.item_calendar_holiday_list)
