package app.launcher

/** Runs start-up tasks from Java, where a suspend call cannot be made directly. */
object Coroutines {

  /** Blocks the calling thread until the start-up task has returned its component. */
  @JvmStatic
  fun runBlocking(task: StartupTask): LauncherComponent = kotlinx.coroutines.runBlocking { task() }
}
