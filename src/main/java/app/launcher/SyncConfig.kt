package app.launcher

/** How the restore sync of installed apps runs: its mode, limits, retries and waits. */
class SyncConfig(
    val mode: Int = 0,
    val limit: Int = Int.MAX_VALUE,
    val batch: Int = 50,
    val retry: Int = 3,
    val timeout: Long = 10_000L,
    val backoff: Long = 1L,
)
