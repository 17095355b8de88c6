package app.launcher

/**
 * Shows a home-screen [Prompt] as a sheet: its message as the title, its button (the prompt's action), and cancel.
 * The button takes the prompt off the back stack, so a sheet its action opens does not bring the prompt back.
 */
class PromptSheetAction(private val prompt: Prompt) : (DialogBuilderScope) -> Unit {
    override fun invoke(dialog: DialogBuilderScope) = dialog.run {
        setTitle(prompt.message)
        // onPositive gets this prompt and what the button passes on click.
        setPositiveButtonText(prompt.buttonText, clearsDialogGroupFromBackstack = true) { prompt.onPositive.invoke(prompt, it) }
        setCancelButton()
    }
}
