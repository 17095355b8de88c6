package app.launcher

/** The upgrade to pro as a dialog button offers it. */
interface UpgradeOffer {
    fun buttonTexts(compact: Boolean, source: UpgradeSource): ButtonTexts

    /**
     * onClick suspends with the dialog as its receiver; secondaryText may be null.
     */
    class ButtonTexts(
        val text: CharSequence,
        val secondaryText: CharSequence?,
        val onClick: suspend SimpleSheetDialog.() -> Unit
    )
}
