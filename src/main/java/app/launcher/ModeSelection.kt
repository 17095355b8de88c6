package app.launcher

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Shows a choice sheet and suspends until the user's selection arrives. */
suspend fun <T> ConfigStore2.fetchModes(content: (MultiSelectFlow<T>.Builder) -> Unit): Collection<T> =
    suspendCancellableCoroutine { continuation ->
        collect<T> { builder ->
            content(builder)
            // The isActive check stops a second resume or a resume after cancellation, either of
            // which would throw.
            builder.selectionCallback = { _, ids ->
                if (continuation.isActive) continuation.resume(ids)
            }
        }
    }
