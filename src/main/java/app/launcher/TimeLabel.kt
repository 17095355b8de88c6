package app.launcher

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/** The time [millis] as the device's time format shows it. */
class TimeLabel(private val context: Context, private val millis: Long) {
    fun text(): String = DateFormat.getTimeFormat(context).format(Date(millis))
}
