/*
 * Runs a floating action button reveal. run collects the Koin flip config, the controller's prefs,
 * the button drawable and an acceleration, builds a pair from the anchor and request, and hands
 * the pair's first element with those values to FabSequenceJob. Because the job runs inside
 * coroutineScope, run suspends until every child coroutine it launches completes.
 */
package app.launcher

import android.provider.Settings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.coroutineScope

class FabRevealLambda(
    private val button: FloatingActionButton,
    private val anchor: RevealAnchor,
    private val request: RevealRequest,
    private val velocity: Float,
    private val controller: HapticFeedbackController
) {
    suspend fun run() {
        val flipConfig = org.koin.java.KoinJavaComponent.get<FlipConfigProvider>(FlipConfigProvider::class.java)
        val preferences = controller.prefs

        // A missing setting reads as 1.0. The acceleration below divides by this scale: a 2000 px
        // tall screen gives 39200 at scale 1, 78400 at scale 0.5, and Infinity at scale 0.
        val durationScale = Settings.Global.getFloat(
            button.context.contentResolver,
            "animator_duration_scale",
            1.0f
        )
        // Scaled by the screen height and the system animator duration scale
        val acceleration =
            button.resources.displayMetrics.heightPixels * 9.8f / 0.5f / durationScale

        val buttonDrawable = button.drawable
        val context = button.context
        // A null result ends run without animating.
        val pair = ScreenDecorationsManager.buildResult(anchor, request, context) ?: return

        coroutineScope {
            FabSequenceJob(
                button,
                pair.first,
                flipConfig,
                preferences,
                velocity,
                acceleration,
                controller,
                buttonDrawable
            ).invoke(this)
        }
    }
}
