package dralalio.launcher.ui

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.launcher.LauncherPromptSource
import app.launcher.Prompt
import app.launcher.SettingsStore2
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The card on the home screen that shows the first prompt queued in SettingsStore2, with its
 * button. On each resume the prompt source checks again whether this app is the default home and
 * whether it must be updated; its listeners queue the prompts that follow from that.
 */
class HomePromptCard(private val card: View, private val source: LauncherPromptSource, private val queue: SettingsStore2) {
    fun refresh(scope: CoroutineScope): Job = scope.launch {
        source.refreshIfStale()
        source.evaluatePrompt(false)
        show(queue.nextPrompt(Prompt.Builder(card.context)))
    }

    private fun show(prompt: Prompt?) {
        if (prompt == null) {
            card.visibility = View.GONE
            return
        }
        card.findViewById<TextView>(R.id.home_prompt_message)!!.text = prompt.message
        val button = card.findViewById<Button>(R.id.home_prompt_button)!!
        button.text = prompt.buttonText
        button.setOnClickListener { prompt.onPositive.invoke(prompt, it) }
        card.visibility = View.VISIBLE
    }
}
