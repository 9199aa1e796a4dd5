package app.config.callback

import com.dratedor.xyrl.view.GregorianLunarCalendarView

/** Receives the date chosen in DateUtils.showDatePicker. */
interface OnDatePickListener {
    /**
     * Called only when the dialog's confirm button is pressed.
     */
    fun onDatePicked(calendarData: GregorianLunarCalendarView.CalendarData)
}
