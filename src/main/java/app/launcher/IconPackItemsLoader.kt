/*
 * Builds a three-item menu list from loader state. The first item is a header. The second entry
 * shows the option title and the template-described icon, and clicking it clears the parent and
 * pushes a theme transition. The third entry launches a data sync.
 */
package app.launcher

import dralalio.launcher.R
import kotlinx.coroutines.launch

internal class IconPackItemsLoader(
    val host: ActivityHost,
    val model: LoaderState
) {
    suspend operator fun invoke(): List<ListEntries.Item> {
        val context = host.activity
        return listOf(
            ListEntries.Header(),
            ListEntries.Entry(
                text = model.options.title(),
                drawable = model.template.describe(context, model.inflater.layout),
                onClick = {
                    model.parent = null
                    model.theme.pushTransition(
                        model.inflater.container,
                        model.actionContext
                    )
                },
                1
            ),
            ListEntries.Entry(
                text = context.getString(R.string.more_icon_packs),
                drawable = model.template.loadDrawable(context, R.drawable.ic_expand_more_24dp),
                onClick = {
                    model.scope.launch {
                        // Launched in model.scope, so the click handler returns without waiting
                        // for the sync.
                        syncData(model)
                    }
                },
                2
            )
        )
    }
}
