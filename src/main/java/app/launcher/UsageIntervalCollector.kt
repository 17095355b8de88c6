/*
 * Estimates per-key usage time between fromTime and toTime. Stored slots and catalog-matched
 * intervals are merged into one timeline sorted by start, then each slot is paired with the usage
 * entry covering its start. A slot's span ends at the next slot's start or at that entry's end,
 * whichever comes first. The ranked results are resolved in the catalog, filtered and cut to
 * limit.
 */
package app.launcher

import app.launcher.DatabaseController.UsageIntervalAccumulator
import app.launcher.DatabaseController.UsageIntervalResult
import java.util.ArrayList
import java.util.LinkedHashMap

class UsageIntervalCollector(
    private val limit: Int,
    private val fromTime: Long,
    private val toTime: Long,
    private val store: DatabaseController,
    private val includeAll: Boolean
) {
    private lateinit var intervals: List<Interval>
    private lateinit var existingSlots: Array<TimeSlot>

    suspend fun collect(): List<UsageIntervalResult> {
        existingSlots = store.slotDao.findSlots(fromTime, toTime)
        intervals = store.intervalDao.findIntervals(fromTime, toTime)

        val provider = store.usageProvider.get()
        val entries = provider.loadUsage(fromTime, toTime)
        val usageKeysById = store.catalog.all().associate { catalogEntry ->
            catalogEntry.id to catalogEntry.usageKey
        }

        // Intervals whose resolved id has no catalog usage key are dropped; the rest become slots
        // with zero in the other fields.
        val intervalSlots = intervals.mapNotNull { interval ->
            usageKeysById[interval.resolveId(store.profile)]?.let { usageKey ->
                TimeSlot(interval.startTime, interval.duration, 0, usageKey, 0)
            }
        }

        val allSlots = ArrayList<TimeSlot>(existingSlots.size + intervalSlots.size).apply {
            addAll(existingSlots)
            addAll(intervalSlots)
        }
        if (allSlots.size > 1) {
            allSlots.sortWith(StartTimeComparator())
        }

        val entryIterator = entries.iterator()
        val aggregates = LinkedHashMap<UsageKey, UsageIntervalAccumulator>()

        // next() below throws on an empty list, so with no slots or no entries the result is
        // empty.
        if (allSlots.isNotEmpty() && entries.isNotEmpty()) {
            var currentSlot = allSlots[0]
            var currentEntry = entryIterator.next()
            val timeBounds = 2000L..7200000L

            // Each slot is measured against its successor, so the last slot never counts.
            for (index in 1 until allSlots.size) {
                val nextSlot = allSlots[index]

                // Skip usage entries that ended before the current slot starts
                val slotStart = currentSlot.startTime
                var entryEnd = currentEntry.start + currentEntry.length
                // The iterator only moves forward, so this relies on entries arriving ordered by
                // time; an entry ending exactly at slotStart is passed over.
                while (entryIterator.hasNext() && slotStart >= entryEnd) {
                    currentEntry = entryIterator.next()
                    entryEnd = currentEntry.start + currentEntry.length
                }

                // The slot lasts until the next slot starts or the covering usage entry ends
                val nextSlotStart = nextSlot.startTime
                val entryStart = currentEntry.start
                val overlapEnd = entryEnd
                val overlap = entryStart <= slotStart && overlapEnd >= slotStart
                val overlapMaxEnd: Long? = if (overlap) {
                    // Example: slot at 1000, next slot at 5000 and entry 0..4000 give an end of
                    // 4000, so the duration is 3000.
                    if (nextSlotStart < overlapEnd) nextSlotStart else overlapEnd
                } else {
                    null
                }

                // The key gets an accumulator even when no entry covers the slot, so it can reach
                // the results with nothing counted.
                aggregates.getOrPut(currentSlot.usageKey) { UsageIntervalAccumulator() }.apply {
                    if (overlapMaxEnd == null) return@apply

                    val duration = overlapMaxEnd - slotStart
                    // Sorting by start keeps nextSlotStart at or after slotStart, so this holds.
                    require(duration >= 0)

                    if (duration in timeBounds) {
                        count += 1
                        total += duration
                    }
                }

                currentSlot = nextSlot
            }
        }

        val hiddenEntries = store.settings.snapshot().hiddenEntries().toSet()
        return aggregates.entries.sortedWith(WeightComparator())
            .asSequence()
            .mapNotNull { (usageKey, accumulator) ->
                store.catalog.find(usageKey, true)?.takeIf { includeAll || it !in hiddenEntries }?.let { catalogEntry ->
                    UsageIntervalResult(catalogEntry, accumulator)
                }
            }
            .take(limit)
            .toList()
    }
}
