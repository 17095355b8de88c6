package app.launcher

/** Formats hashed text as a fixed-width hexadecimal string. */
object HashFormatter {
    fun format(text: CharSequence, seed: Int): String {
        var h = seed.toLong() and 0xffffffffL
        for (c in text) {
            // h stays below 2^48, so h * 31 stays below 2^53 and never overflows a Long. The mask
            // fits 12 hex digits. Seed 0 with text "a" gives 000000000061.
            h = (h * 31 + c.code) and 0xffffffffffffL
        }
        return String.format("%012x", h)
    }
}
