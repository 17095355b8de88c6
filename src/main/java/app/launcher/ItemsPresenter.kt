package app.launcher

import java.util.concurrent.CopyOnWriteArrayList

/** Hands the loaded items to the home, drawer, dock and folder layouts. */
class ItemsPresenter(
    private val repository: ItemsRepository,
    private val home: Layout,
    private val drawer: Layout,
    private val dock: Layout,
    private val folder: Layout,
) {
    /** The items one layout shows; its listeners hear of every new list. */
    class Layout {
        /**
         * Volatile so that a listener running on another thread sees the list that was just set.
         */
        @Volatile
        var items: List<Any> = emptyList()
            private set
        val listeners = CopyOnWriteArrayList<Runnable>()

        /**
         * The list is replaced before any listener runs, so every listener reads the new items.
         */
        fun show(newItems: List<Any>) {
            items = newItems
            listeners.forEach { it.run() }
        }
    }

    /**
     * A source that was never loaded, or whose load failed, shows as an empty list.
     */
    fun present() {
        home.show(repository.get("favorites"))
        drawer.show(repository.get("apps"))
        dock.show(repository.get("dock"))
        folder.show(repository.get("folders"))
    }
}
