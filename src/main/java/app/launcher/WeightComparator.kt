package app.launcher

import app.launcher.DatabaseController.UsageIntervalAccumulator

// Orders entries by their accumulated usage, largest first
class WeightComparator : java.util.Comparator<Map.Entry<UsageKey, UsageIntervalAccumulator>> {
    /**
     * Arguments are swapped so the largest accumulator sorts first.
     */
    override fun compare(
        a: Map.Entry<UsageKey, UsageIntervalAccumulator>,
        b: Map.Entry<UsageKey, UsageIntervalAccumulator>
    ): Int = compareValues(b.value, a.value)
}
