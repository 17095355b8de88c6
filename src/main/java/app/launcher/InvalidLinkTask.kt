package app.launcher

import dralalio.launcher.R

/** The sheet a link that leads nowhere shows. */
object InvalidLinkTask : (DialogBuilderScope) -> Unit {
    override fun invoke(scope: DialogBuilderScope) {
        scope.setTitleRes(R.string.deep_link_invalid)
        scope.setPositiveButtonRes(R.string.button_okay)
    }
}
