/*
 * Reloads data when state is true and inactive; otherwise forces a refresh.
 */
package app.launcher

internal suspend fun conditionalRefresh(state: Boolean, viewModel: DialogOwner) {
    if (state && !viewModel.state.isActive) {
        viewModel.reloadData()
    } else {
        viewModel.refresher.refresh(true, 16L)
    }
}
