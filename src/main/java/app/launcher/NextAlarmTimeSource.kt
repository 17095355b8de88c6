package app.launcher

/** The time of the next alarm clock in epoch milliseconds; 0 when none is set. */
interface NextAlarmTimeSource {
  /**
   * Callers must read 0 as "no alarm", not as the epoch.
   */
  fun getNextAlarmTime(): Long
}
