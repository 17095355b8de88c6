package app.launcher

// Runs the given block with this activity as its argument.
internal suspend fun BaseLauncherActivity.invoke(block: suspend (BaseLauncherActivity) -> Unit) {
    // The block runs in the caller's coroutine and receives this activity.
    block(this)
}
