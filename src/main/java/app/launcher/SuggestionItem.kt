package app.launcher

/** One web suggestion: its text and the address that opens it. */
data class SuggestionItem(val text: String, val url: String)
