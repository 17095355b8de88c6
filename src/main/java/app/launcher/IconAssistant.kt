package app.launcher

import dralalio.launcher.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The icon assistant, a pro feature, as its prompt offers it while pro is locked (OnboardingManager's
 * PRO_ICON_ASSISTANT): a sheet on the home list's screen with the pen tool before its title, the apps one after
 * another in the icons drawn for them (IconShowcaseSheet), and a button that opens pro's plans.
 */
class IconAssistant : KoinComponent {
    fun show(list: AppListController) {
        val pro = get<ImageLoader>().buildData(false, EntryPoint.FEATURE_PREVIEW)
        IconShowcaseSheet.show(get(), get(), list.adapter.dialogHost.currentTarget()) { dialog ->
            dialog.setShowProBadge(true)
            // Passed as a lambda, so the pen icon loads only when the sheet asks for it, with a
            // new DrawableLoader each call.
            dialog.setSmallImage { loadPenIcon(DrawableLoader()) }
            dialog.setTitleRes(R.string.icon_assistant)
            dialog.setMessageRes(R.string.icon_assistant_benefit)
            // Both button texts and the click come from the same pro data built above.
            dialog.setPositiveButtonText(pro.primaryText, pro.secondaryText) { pro.onClick(it) }
            dialog.setCancelButton()
        }
    }
}
