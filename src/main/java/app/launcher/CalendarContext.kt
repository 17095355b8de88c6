package app.launcher

import android.content.ContentUris
import android.content.Context
import android.content.SharedPreferences
import android.provider.CalendarContract
import app.OnboardingManager
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import java.util.TimeZone

/**
 * The coming calendar events of the clock header, read from the calendar provider while
 * READ_CALENDAR is granted.
 */
class CalendarContext(
  @JvmField val context: Context,
  @JvmField val preferences: SharedPreferences,
  @JvmField val permissionSender: PermissionChecker2,
  private val scope: CoroutineScope
) {
  private val upcomingEvents = MutableStateFlow<List<CalendarEvent>>(emptyList())

  /** The events of the coming week, ordered by start; empty without the permission. */
  val upcoming: StateFlow<List<CalendarEvent>> get() = upcomingEvents

  /** The onboarding flags; the calendar prompt (flag 1) is done once the events are turned on. */
  val events: OnboardingManager get() = GlobalContext.get().get()

  /**
   * Asks for the calendar permission and, once granted, loads the events. While the events are not
   * turned on yet, it first offers them in a sheet that previews the clock with a sample event ([ClockWidgetBinder])
   * and whose button ([CalendarEventsToggle]) turns them on.
   */
  fun run() {
    // Until the events are turned on, only the sheet is shown. The permission is asked for on a
    // later call.
    if (!preferences.getBoolean(CALENDAR_EVENTS_ENABLED, false)) {
      val sheet: (DialogBuilderScope) -> Unit = { dialog ->
        dialog.setTitleRes(R.string.calendar_dialog_title)
        dialog.setMessageRes(R.string.permission_details_calendar)
        dialog.setContentView(R.layout.dialog_content_clock_preview) { view -> ClockWidgetBinder(clockPreview()).invoke(this, view) }
        dialog.setPositiveButtonRes(R.string.button_enable) { CalendarEventsToggle(this@CalendarContext, false)(this, it) }
        dialog.setCancelButton()
      }
      GlobalContext.get().get<ConfigStore2>().newDialogBuilder(false, null, sheet)
      return
    }
    scope.launch {
      // Suspends until the permission is answered. The events load only if it is granted.
      if (permissionSender.requestPermissionGranted(READ_CALENDAR)) {
        reload()
      }
    }
  }

  /** The preview's clock: its time and date in the home screen's font, and the current weather (clear while none is known). */
  private fun clockPreview(): WidgetState {
    val koin = GlobalContext.get()
    // Lazy, so the weather is read only when the preview draws.
    return WidgetState(lazy { koin.get<WeatherViewModel>().weather.value?.current ?: ConditionChange(Long.MAX_VALUE, null, R.drawable.ic_weather_clear) },
      ClockFormatter(context), WidgetState.FontSource { WidgetState.Fonts(koin.get<FontController>().typeface) })
  }

  /** Called once READ_CALENDAR is known to be granted. */
  fun onPermissionGranted() = reload()

  fun reload() {
    // Each reload starts its own load. Overlapping loads set the value in the order they finish.
    scope.launch { upcomingEvents.value = loadEvents(System.currentTimeMillis()) }
  }

  /** Instances overlapping the week from [now]; access level 1 rows and repeats are left out. */
  suspend fun loadEvents(now: Long): List<CalendarEvent> {
    // Checked first, because the calendar provider refuses the query without READ_CALENDAR.
    if (!permissionSender.hasCalendarPermission()) return emptyList()
    return withContext(Dispatchers.IO) {
      val uri = CalendarContract.Instances.CONTENT_URI.buildUpon()
      // The instances URI takes the window's begin and end in milliseconds as path segments.
      ContentUris.appendId(uri, now)
      ContentUris.appendId(uri, now + WEEK_MILLIS)
      val events = ArrayList<CalendarEvent>()
      // A null cursor leaves the list empty. use closes the cursor even if reading fails.
      context.contentResolver.query(uri.build(), PROJECTION, null, null, "begin ASC")?.use { cursor ->
        CalendarEventsReader(TimeZone.getDefault(), events, this@CalendarContext).invoke(cursor)
      }
      events
    }
  }

  companion object {
    const val READ_CALENDAR = "android.permission.READ_CALENDAR"
    const val CALENDAR_EVENTS_ENABLED = "dralalio.launcher.key.CALENDAR_EVENTS_ENABLED"
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604800000 ms.
     */
    private const val WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000
    private val PROJECTION = arrayOf(
      "event_id", "title", "begin", "end", "startDay", "endDay", "allDay", "accessLevel",
      "eventLocation", "displayColor"
    )
  }
}
