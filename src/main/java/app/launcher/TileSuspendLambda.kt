/*
 * A suspend function object that ignores its dialog and view and just awaits host.awaitTile().
 */
package app.launcher

import android.view.View

class TileSuspendLambda(
    private val host: NetworkClient2
) : suspend (SimpleSheetDialog, View) -> Unit {
    override suspend fun invoke(dialog: SimpleSheetDialog, view: View) {
        host.awaitTile()
    }
}
