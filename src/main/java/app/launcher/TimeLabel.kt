package app.launcher

import android.content.Context

/** The time [millis] as the clock shows it (ClockFormatter: the device's time format). */
class TimeLabel(private val context: Context, private val millis: Long) {
    /**
     * A new formatter is built on each call; nothing is cached.
     */
    fun text(): CharSequence = ClockFormatter(context).formatTime(millis)
}
