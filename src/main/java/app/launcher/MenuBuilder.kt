package app.launcher

/** The app-options menu: a sheet of tiles, built by [block] each time it is shown. */
fun ConfigStore2.withMenu(block: MultiSelectFlow<Int>.Builder.() -> Unit) = collect<Int>(block)

/** Adds an option tile; a click on it runs [action] with the tile's view. */
fun MultiSelectFlow<Int>.Builder.gradientDrawableCount(
    id: Int,
    titleRes: Int = 0,
    title: CharSequence? = null,
    subtitleRes: Int = 0,
    subtitle: CharSequence? = null,
    icon: GradientIcon? = null,
    action: Function1<*, *>,
) {
    // An explicit title wins over titleRes, so one of the two must be given. A subtitleRes of 0
    // means no subtitle.
    addTile(
        4, id, title ?: context.getText(titleRes),
        subtitle ?: if (subtitleRes == 0) null else context.getText(subtitleRes),
        null, ClickCallbackShim(action), false, true,
    )
}

/** The icon of an option, drawn with the sheet's gradient. */
fun MultiSelectFlow<Int>.Builder.createHeader(iconRes: Int): GradientIcon = createGradientDrawable(iconRes)

/** Runs [action] with the sheet and its selection once an option is chosen, and closes the sheet. */
fun MultiSelectFlow<Int>.Builder.addAction(action: Function2<*, *, *>) {
    // The sheet closes after the action runs.
    MultiSelectFlow.Builder.setSelectionCallbackAndClose(this, action)
}
