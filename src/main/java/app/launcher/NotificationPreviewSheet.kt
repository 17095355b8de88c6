package app.launcher

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import dralalio.launcher.R
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The notification prompt's sheet: a preview of a notification on the home screen ([bindPreview]) and the button
 * that turns the notification dots on (DotsHost.setDotsEnabledFlag).
 */
fun OnboardingViewModel.showNotificationPreview() {
    val sheet: (DialogBuilderScope) -> Unit = { dialog ->
        dialog.setTitleRes(R.string.notification_onboarding_title)
        dialog.setContentView(R.layout.dialog_content_notification_preview) { view ->
            scope.launch {
                // The preview is bound in a coroutine after the view is created. Each !! throws if
                // the layout lacks that id.
                bindPreview(
                    view.findViewById<ImageView>(R.id.preview_icon)!!,
                    view.findViewById<TextView>(R.id.preview_title)!!,
                    view.findViewById<ViewGroup>(R.id.preview_container)!!,
                    this@setContentView,
                    view.findViewById<AppCompatTextView>(R.id.preview_message)!!,
                    view.findViewById<View>(R.id.preview_divider)!!,
                )
            }
        }
        // The dots go on and the notification prompt (flag 16) is done.
        dialog.setPositiveButtonRes(R.string.button_enable) {
            // Koin resolves the first argument by the parameter type, and both lookups throw if
            // the type is not defined.
            GlobalContext.get().get<DotsHost>().setDotsEnabledFlag(GlobalContext.get().get(), true)
        }
        dialog.setCancelButton()
    }
    // The sheet lambda fills in the dialog when the builder runs it.
    GlobalContext.get().get<ConfigStore2>().newDialogBuilder(false, null, sheet)
}
