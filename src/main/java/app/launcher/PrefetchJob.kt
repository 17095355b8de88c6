/*
 * Builds a prefetch request for one page index, using a coin face made in the caller's context,
 * then runs the prefetch worker on the IO dispatcher and returns its result.
 */
package app.launcher

import android.content.Context
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class PrefetchJob(
    private val owner: PrefetchScope,
    private val pageIndex: Int
) {

    suspend operator fun invoke(context: Context): Any? {
        val coinFaceFactory = CoinFaceFactory(1)
        val coinFace = coinFaceFactory.create(context, 0)
        val request = PrefetchRequest(context, pageIndex, coinFace)
        return withContext(Dispatchers.IO) {
            PrefetchWorker.run(owner.source, request, owner.host.refresh(), 4)
        }
    }
}
