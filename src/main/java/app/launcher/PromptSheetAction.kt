package app.launcher

/** Shows a home-screen [Prompt] as a sheet: its message as the title, its button (the prompt's action), and cancel. */
class PromptSheetAction(private val prompt: Prompt) : (DialogBuilderScope) -> Unit {
    override fun invoke(dialog: DialogBuilderScope) = dialog.run {
        setTitle(prompt.message)
        setPositiveButtonText(prompt.buttonText) { prompt.onPositive.invoke(prompt, it) }
        setCancelButton()
    }
}
