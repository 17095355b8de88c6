/*
 * Suspending helper that calls invoke on the holder's contentView.
 */
package app.launcher

private suspend fun ActionHolder.invoke() {
    contentView.invoke()
}
