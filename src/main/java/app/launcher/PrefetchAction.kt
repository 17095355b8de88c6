package app.launcher

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that prefetches the full view for [PrefetchRequest.packageName] through [PrefetchScope].
 */
// invokeSuspend(Any?) is Kotlin's invokeSuspend(Result<Any?>) on the JVM; the compiler sees them apart.
@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
class PrefetchAction(
    @JvmField val fetcher: PrefetchScope,
    @JvmField val request: PrefetchRequest,
    completion: Continuation<Unit>?,
) : ContinuationImpl2(3, @Suppress("UNCHECKED_CAST") (completion as Continuation<Any?>?)),
    Function3<CoroutineScope, Context, Continuation<Unit>, Any?> {

    lateinit var appContext: Context

    // State machine position: 0 = not started, 1 = resumed after the prefetch call
    @JvmField
    var label: Int = 0

    /**
     * Each call builds a fresh instance, so concurrent invocations never share label or
     * appContext.
     */
    override fun invoke(scope: CoroutineScope, appContext: Context, completion: Continuation<Unit>): Any? =
        PrefetchAction(fetcher, request, completion).apply { this.appContext = appContext }.invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // Label is advanced before the call so that, if prefetchFullView suspends,
                // resumption lands in branch 1.
                label = 1
                return fetcher.prefetchFullView(appContext, request.packageName, this)
            }
            1 -> {
                // On resume, a failed prefetch is rethrown here; otherwise its value is returned.
                ResultKt.throwOnFailure(result)
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
