/*
 * Caches the next alarm-clock trigger time in memory and in SharedPreferences. The cache is seeded
 * from the stored value, refreshed once on construction, and refreshed again on each
 * next-alarm-changed broadcast. Each refresh reads AlarmManager on the IO dispatcher and writes
 * only on change. getNextAlarmTime returns the cache without blocking, so it may lag until a
 * refresh finishes.
 */
package app.launcher

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NextAlarmSyncer(
  context: Context,
  private val scope: CoroutineScope,
  private val preferences: SharedPreferences
) : NextAlarmTimeSource {
  private val appContext = context
  private val alarmManager by lazy { appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager }
  /**
   * Reads before the first refresh return the last persisted time, or 0 if none was stored.
   */
  private var nextAlarmTime: Long = preferences.getLong("dralalio.launcher.key.NEXT_SCHEDULED_ALARM_CLOCK", 0L)

  init {
    val receiver = object : BroadcastReceiver() {
      override fun onReceive(ctx: Context, intent: Intent) {
        when (intent.action) {
          AlarmManager.ACTION_NEXT_ALARM_CLOCK_CHANGED -> {
            // goAsync keeps the broadcast pending while the coroutine runs, and finally calls
            // finish even if loading throws or is cancelled.
            val pending = goAsync()
            scope.launch {
              try {
                val latest = loadNextAlarmTime()
                if (nextAlarmTime != latest) {
                  nextAlarmTime = latest
                  preferences.edit { putLong("dralalio.launcher.key.NEXT_SCHEDULED_ALARM_CLOCK", latest) }
                }
              } finally {
                pending.finish()
              }
            }
          }
        }
      }
    }

    // The initial refresh catches alarm changes made while no receiver was registered.
    scope.launch {
      val latest = loadNextAlarmTime()
      if (nextAlarmTime != latest) {
        nextAlarmTime = latest
        preferences.edit { putLong("dralalio.launcher.key.NEXT_SCHEDULED_ALARM_CLOCK", latest) }
      }
    }

    context.registerReceiver(receiver, IntentFilter().apply {
      addAction(AlarmManager.ACTION_NEXT_ALARM_CLOCK_CHANGED)
    }, null, null)
  }

  // Falls back to 0 when no alarm clock is scheduled.
  private suspend fun loadNextAlarmTime(): Long {
    return withContext(Dispatchers.IO) {
      // A null alarm clock becomes 0.
      alarmManager.nextAlarmClock?.triggerTime
    } ?: 0L
  }

  override fun getNextAlarmTime(): Long {
    return nextAlarmTime
  }
}
