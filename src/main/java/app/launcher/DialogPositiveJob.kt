/*
 * Expands the sheet and opens a fragment when checked, else runs onNegative.
 */
package app.launcher

private suspend fun DialogOwner.unlock(isChecked: Boolean) {
    if (isChecked) {
        if (!sheet.isEnabled) waitForQueue()
        sheet.setExpandedState(sheetView, true)
        PreferenceHost.Navigator.openFragment(context, "notif_dialog_positive")
    } else {
        onNegative()
    }
}
