package app.main.core.ui.calendar.adapter

import android.content.Context
import com.dratedor.xyrl.R
import com.dratedor.xyrl.ui.calendar.bean.WeatherBean

/** Five days of weather: date, sky and temperatures. */
class WeatherListAdapter(context: Context) :
    BindingListAdapter<WeatherBean.WeatherListBean>(context, R.layout.item_calendar_weather_list)
