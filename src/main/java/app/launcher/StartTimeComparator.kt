/*
 * Orders time slots by start time, earliest first.
 */
package app.launcher

class StartTimeComparator : java.util.Comparator<TimeSlot> {
    override fun compare(a: TimeSlot, b: TimeSlot): Int =
        a.startTime.compareTo(b.startTime)
}
