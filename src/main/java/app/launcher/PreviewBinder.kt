/*
 * Shows an onboarding preview in two stages: icon and subtitle first, then, after a pause and a
 * container animation, the subtitle joined with the current time, plus the confirm button and
 * divider made visible. Nothing changes when no preview loads.
 */
package app.launcher

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import dralalio.launcher.R
import kotlinx.coroutines.delay

internal suspend fun OnboardingViewModel.bindPreview(
    iconView: ImageView,
    actionTitle: TextView,
    container: ViewGroup,
    root: SimpleSheetDialog,
    confirmButton: AppCompatTextView,
    divider: View,
): Unit = run {
    val preview = loadPreview(profileManager) ?: return@run

    iconView.setImageDrawable(preview.loadIcon(iconView.context))
    actionTitle.text = preview.subtitle

    delay(400)
    AnimatorHelper.await(ViewAnimations.animate(container))

    // Animates the following text and visibility changes inside the dialog's content view.
    TransitionManager.beginDelayedTransition(root.contentView as ViewGroup)
    actionTitle.text = root.context.activity.format(
        R.string.concatenation_dot,
        first = preview.subtitle,
        second = TimeLabel(root.context.activity, System.currentTimeMillis()).text(),
    )
    confirmButton.visibility = View.VISIBLE
    divider.visibility = View.VISIBLE
    // Button text joins the sender and message preview strings.
    confirmButton.text = root.context.activity.format(
        R.string.concatenation_dot,
        R.string.notification_onboarding_button_preview_sender,
        R.string.notification_onboarding_button_preview_message,
    )
}
