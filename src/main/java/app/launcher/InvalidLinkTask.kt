package app.launcher

import dralalio.launcher.R
import org.koin.core.context.GlobalContext

/** The sheet a link that leads nowhere shows; Okay closes it once no call to the account server is running. */
object InvalidLinkTask : (DialogBuilderScope) -> Unit {
    override fun invoke(scope: DialogBuilderScope) {
        scope.setTitleRes(R.string.deep_link_invalid)
        // This resolves from Koin's global context, so Koin must be started before the sheet is
        // built.
        scope.setPositiveButtonRes(R.string.button_okay, onClick = TileSuspendLambda(GlobalContext.get().get()))
    }
}
