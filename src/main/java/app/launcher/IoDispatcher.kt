package app.launcher

/** Reads icon packs ahead, off the main thread (IconPackStore). */
interface IoDispatcher {
    fun installPacks(packages: List<String>)
}
