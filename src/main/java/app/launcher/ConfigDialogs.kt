package app.launcher

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Shows the sheet [build] describes and suspends until it closes; returns how it was left. */
suspend fun ConfigStore2.showDialog(build: DialogBuilderScope.() -> Unit): Any? =
    suspendCoroutineUninterceptedOrReturn { execute(it, build) }
