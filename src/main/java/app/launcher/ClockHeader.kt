package app.launcher

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The clock header above the home list, on ClockWidgetBinder's views: time and date, the current
 * weather, the next calendar event and the next alarm.
 */
class ClockHeader(
    private val root: View,
    private val weather: WeatherViewModel,
    private val calendar: CalendarContext,
    private val alarms: NextAlarmTimeSource,
) {
    private val formatter = ClockFormatter(root.context)
    /**
     * The !! makes a layout that lacks any of these ids fail as soon as the header is built.
     */
    private val clock = root.findViewById<TextView>(R.id.clock)!!
    private val date = root.findViewById<TextView>(R.id.date)!!
    private val weatherIcon = root.findViewById<ImageView>(R.id.weather_icon)!!
    private val weatherTemp = root.findViewById<TextView>(R.id.weather_temperature)!!
    private val eventText = root.findViewById<TextView>(R.id.event_text_primary)!!
    private val alarmText = root.findViewById<TextView>(R.id.next_alarm)!!

    /** Binds now and follows the minute, the weather and the calendar while [scope] lives. */
    fun start(scope: CoroutineScope) {
        scope.launch {
            while (true) {
                bindTime()
                // Sleeps until the next whole minute: at 42.3 s past the minute the delay is 17
                // 700 ms. Cancelling scope ends the loop inside delay.
                delay(60_000 - System.currentTimeMillis() % 60_000)
            }
        }
        // Null weather hides the temperature and the icon.
        scope.launch { weather.weather.collect { bindWeather(it?.current) } }
        // An empty list hides the event text.
        scope.launch { calendar.upcoming.collect { bindEvent(it.firstOrNull()) } }
        // With READ_CALENDAR already granted the events load at once; nothing is asked here.
        scope.launch { CalendarPermissionCheck(PermissionModule(calendar.permissionSender, calendar)).check() }
    }

    fun bindTime() {
        clock.text = formatter.formatTime()
        date.text = formatter.formatDate()
        val alarm = alarms.getNextAlarmTime()
        // An alarm time of 0 or less means no alarm and hides the text.
        alarmText.visibility = if (alarm > 0) View.VISIBLE else View.GONE
        if (alarm > 0) alarmText.text = formatter.formatTime(alarm)
    }

    /** A null or empty temperature hides the weather, as in ClockWidgetBinder. */
    fun bindWeather(status: ConditionChange?) {
        val temp = status?.temperature
        val hasCondition = !temp.isNullOrEmpty()
        weatherTemp.visibility = if (hasCondition) View.VISIBLE else View.GONE
        weatherIcon.visibility = if (hasCondition) View.VISIBLE else View.GONE
        if (hasCondition) {
            weatherTemp.text = temp
            // status cannot be null here, because hasCondition needs a non-null temperature.
            weatherIcon.setImageDrawable(status!!.getIcon(root.context))
        }
    }

    fun bindEvent(event: CalendarEvent?) {
        eventText.visibility = if (event != null) View.VISIBLE else View.GONE
        if (event != null) eventText.text = event.title + " " + formatter.formatTime(event.startTime)
    }
}
