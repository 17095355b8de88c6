package app.launcher

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.function.Supplier

/**
 * The sources of the most-used ranking: the usage events of the system (activities coming to the
 * front and going away, screen on and off), the stored apps and the hidden-apps setting. The
 * statistics run from the start of their year, or from the last reset when that is later.
 */
class DatabaseController(
    private val usageStats: UsageStatsManager,
    val profile: ProfileManager,
    private val profiles: UserProfileSource,
    private val preferences: SharedPreferences,
    private val preferenceSettings: PreferenceSettings,
    private val scope: CoroutineScope,
) : ItemListener {
    val slotDao = SlotDao()
    val intervalDao = IntervalDao()
    val usageProvider: Supplier<UsageProvider> = Supplier { UsageProvider() }
    val catalog = Catalog()
    val settings = Settings()

    /**
     * Keeps only the given event types. A null from queryEvents gives an empty list.
     */
    private fun events(fromTime: Long, toTime: Long, types: Set<Int>): List<UsageEvents.Event> {
        val result = ArrayList<UsageEvents.Event>()
        val events = usageStats.queryEvents(fromTime, toTime) ?: return result
        while (events.hasNextEvent()) {
            // A new Event on each pass, because getNextEvent fills the object passed in and every
            // kept event needs its own.
            val event = UsageEvents.Event()
            events.getNextEvent(event)
            if (event.eventType in types) result.add(event)
        }
        return result
    }

    /** Activities going to the back end the time of the one in front; their key matches no app. */
    inner class SlotDao {
        /**
         * Only the timestamps matter here; the -1 key and the zero fields match no stored app.
         */
        fun findSlots(fromTime: Long, toTime: Long): Array<TimeSlot> =
            events(fromTime, toTime, setOf(UsageEvents.Event.MOVE_TO_BACKGROUND))
                .map { TimeSlot(it.timeStamp, 0, 0, UsageKey(-1, -1), 0) }.toTypedArray()
    }

    /** Activities coming to the front. */
    inner class IntervalDao {
        fun findIntervals(fromTime: Long, toTime: Long): List<Interval> =
            events(fromTime, toTime, setOf(UsageEvents.Event.MOVE_TO_FOREGROUND)).map {
                // A null class name becomes empty. Every interval is credited to this user's
                // profile serial.
                Interval(it.timeStamp, 0, ComponentName(it.packageName, it.className ?: ""), profiles.getMySerialNumber())
            }
    }

    class UsageEntry(val start: Long, val length: Long)

    /** The spans the screen was on, in time order; one still open runs to toTime. */
    inner class UsageProvider {
        /**
         * Example: on at 100 and off at 160 gives start 100, length 60; an on at 900 with no off
         * and toTime 1000 gives length 100.
         */
        fun loadUsage(fromTime: Long, toTime: Long): List<UsageEntry> {
            val result = ArrayList<UsageEntry>()
            // Start of the open span; null while the screen is off.
            var on: Long? = null
            for (event in events(fromTime, toTime, setOf(UsageEvents.Event.SCREEN_INTERACTIVE, UsageEvents.Event.SCREEN_NON_INTERACTIVE))) {
                if (event.eventType == UsageEvents.Event.SCREEN_INTERACTIVE) {
                    // A repeated on event keeps the earlier start.
                    if (on == null) on = event.timeStamp
                } else if (on != null) {
                    // An off event with no open span is skipped.
                    result.add(UsageEntry(on, event.timeStamp - on))
                    on = null
                }
            }
            on?.let { result.add(UsageEntry(it, toTime - it)) }
            return result
        }
    }

    class Entry(val id: ItemId, val usageKey: UsageKey)

    /** The stored apps; a usage key is an item's id and type. */
    inner class Catalog {
        /**
         * Null items are dropped, and the key is built from the item's id and type.
         */
        fun all(): List<Entry> = profile.getItemsCopy().filterNotNull().map { Entry(it.id, UsageKey(it.id.id, it.id.type)) }

        fun find(key: UsageKey, enabledOnly: Boolean): LauncherItem? = profile.findItemSync(ItemId(key.kind, key.id), enabledOnly)
    }

    inner class Settings {
        fun snapshot() = Snapshot(preferenceSettings.getSettings())
    }

    inner class Snapshot(private val settings: PreferenceSettings.Snapshot) {
        /** The apps whose component (flattened) is in the hidden-apps setting. */
        fun hiddenEntries(): List<LauncherItem> =
            profile.getItemsCopy().filterNotNull().filter { it.activity.component.flattenToString() in settings.hiddenApps }
    }

    class UsageIntervalAccumulator : Comparable<UsageIntervalAccumulator> {
        var count = 0
        var total = 0L

        /**
         * Ordered by total time only; count does not break ties.
         */
        override fun compareTo(other: UsageIntervalAccumulator): Int = total.compareTo(other.total)
    }

    class UsageIntervalResult(val entry: LauncherItem, val accumulator: UsageIntervalAccumulator)

    /** The start of the statistics: the start of their year, or the last reset when later. */
    fun fromTime(): Long {
        /**
         * clear() zeroes every field, so the start is midnight on 1 January of the stored year, in
         * the default time zone.
         */
        val start = Calendar.getInstance().apply {
            clear()
            set(Calendar.YEAR, SharedPrefsStore.getYearlyUsage())
        }.timeInMillis
        /**
         * A reset time of 0 leaves the start of the year.
         */
        return maxOf(start, preferences.getLong(SharedPrefsStore.KEY_RESET_TIME, 0L))
    }

    /** Ranks the apps by use and gives the most used the first places of the smart order. */
    suspend fun refreshRanking(): List<UsageIntervalResult> {
        // With the setting off the ranking is empty, so every order goes back to 0.
        val ranked = if (preferences.getBoolean("dralalio.launcher.key.SHOW_MOST_USED_APPS", true)) {
            withContext(Dispatchers.IO) {
                // The usage queries run on IO and cover fromTime up to now, for at most
                // MOST_USED_COUNT apps.
                UsageIntervalCollector(MOST_USED_COUNT, fromTime(), System.currentTimeMillis(), this@DatabaseController, false).collect()
            }
        } else {
            emptyList()
        }
        // All orders are reset and set again inside one block under the profile lock.
        synchronized(profile) {
            profile.getItemsCopy().forEach { it?.order = 0 }
            // Ranked apps get negative orders, ahead of the rest at 0. Example: with 8 ranked, the
            // first gets -8 and the last gets -1. Items that are not AppItems keep 0.
            ranked.forEachIndexed { index, result -> (result.entry as? AppItem)?.order = index - ranked.size }
        }
        // An empty transaction clears the sort cache and tells the listeners (the home list) of the new order.
        profile.withTransaction(RANKED) { }
        return ranked
    }

    /** A reset of the statistics ranks again at once. */
    private val resetListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == SharedPrefsStore.KEY_RESET_TIME) start()
    }

    init {
        // SharedPreferences holds change listeners weakly, so this field is what keeps the
        // listener alive.
        preferences.registerOnSharedPreferenceChangeListener(resetListener)
        profile.addListener(this)
    }

    /** Apps added or removed are ranked again (not on the ranking's own report). */
    override fun onItemsChanged(result: ItemCache.ItemChangeTracker.Result, reason: Int) {
        // Skipping RANKED stops the ranking's own transaction from starting another ranking, which
        // would otherwise repeat without end.
        if (reason != RANKED) start()
    }

    fun start() {
        // Each call launches a separate refresh; overlapping refreshes are not merged.
        scope.launch { refreshRanking() }
    }

    companion object {
        /** How many apps the most-used ranking holds. */
        const val MOST_USED_COUNT = 8

        /** The reason of the transaction that reports a new ranking. */
        const val RANKED = 4
    }
}
