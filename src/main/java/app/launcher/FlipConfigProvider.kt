package app.launcher

/** The typefaces the launcher draws its own text with (the coin's number among them). */
class FlipConfigProvider {
    val flipConfig = FontStyles()
}
