package app.launcher

/** Whether a configuration run is in progress; start-up clears it when the home screen loads. */
class ConfigsMonitor {
  /**
   * Volatile makes a write on one thread visible to readers on other threads.
   */
  @Volatile
  var isConfigsRunning: Boolean = false
}
