package app.launcher

/** The language codes the weather server answers in. */
object SupportedLanguages {
    /**
     * Regional forms use an underscore, as in pt_br and zh_tw.
     */
    private val codes = listOf(
        "ar", "bg", "ca", "cs", "da", "de", "el", "en", "es", "fi", "fr", "he", "hu", "it", "ja", "ko",
        "nl", "no", "pl", "pt", "pt_br", "ro", "ru", "sk", "sv", "tr", "uk", "zh", "zh_tw"
    )

    @JvmStatic
    fun getCodes(): List<String> = codes
}
