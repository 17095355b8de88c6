package app.launcher

/** A moment an item came to the front (or, with an unknown key, something else did), with its usage key. */
class TimeSlot(val startTime: Long, val duration: Long, val kind: Int, val usageKey: UsageKey, val flags: Int)
