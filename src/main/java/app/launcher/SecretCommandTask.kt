package app.launcher

import dralalio.launcher.R

/** Asks before running a command that a link brings; Okay runs it. */
class SecretCommandTask(private val command: String, private val holder: BaseLauncherActivity) : (DialogBuilderScope) -> Unit {
    override fun invoke(scope: DialogBuilderScope) {
        scope.setTitle(scope.context.getString(R.string.deep_link_run_command, command))
        // Only Okay runs the command, passing false as runCommand's second argument; no other
        // button is set here.
        scope.setPositiveButtonRes(R.string.button_okay, onClick = { holder.runCommand(command, false) })
    }
}
