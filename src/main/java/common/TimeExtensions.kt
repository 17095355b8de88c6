package common

/** True when this time, in epoch milliseconds, lies more than durationMillis in the past. */
fun Long.isOlderThan(durationMillis: Long): Boolean = System.currentTimeMillis() - this > durationMillis
