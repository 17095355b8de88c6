package app.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import dralalio.launcher.savesystem.Database
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * The launcher's items: where they are read from, the repository that loads them and the presenter
 * that hands them to the layouts. Start-up wires the loader, repository and presenter; package
 * changes load everything again.
 */
class LauncherModel(context: Context, database: Database, val component: LauncherComponent) : Runnable {
    class LoaderConfig(val source: Database)

    /** The database, opened ahead so the first load does not wait for it. */
    class Storage(private val database: Database) {
        fun prepare() {
            // Reading writableDatabase makes Room open, create or migrate the database now, on the
            // calling thread.
            database.openHelper.writableDatabase
        }
    }

    /** Every kind of item the repository loads. Kinds that nothing feeds yet load no items. */
    inner class Sources {
        /**
         * One shared empty source stands for every kind with no feed.
         */
        private val none = ItemsRepository.Source { emptyList() }
        val apps = ItemsRepository.Source { itemLoader.apps() }
        val shortcuts = ItemsRepository.Source { itemLoader.shortcuts() }
        val widgets = ItemsRepository.Source { itemLoader.widgets() }
        val contacts = none
        val folders = none
        val dock = none
        val hidden = none
        val favorites = none
        val suggestions = none
        val usage = none
        val notifications = none
        val badges = none
        val icons = none
        val search = none
        val calendar = none
        val weather = none
        val wallpaper = none
    }

    class Layouts {
        val home = ItemsPresenter.Layout()
        val drawer = ItemsPresenter.Layout()
        val dock = ItemsPresenter.Layout()
        val folder = ItemsPresenter.Layout()
    }

    /** Package installs, changes and removals; the receiver is registered with the first listener. */
    class EventSource(private val context: Context) {
        val listeners = Listeners(context)

        class Listeners(private val context: Context) {
            private val list = CopyOnWriteArrayList<Runnable>()

            fun register(listener: Runnable) {
                // The receiver is registered only with the first listener, so it is never
                // registered twice at once.
                if (list.isEmpty()) {
                    val filter = IntentFilter().apply {
                        addAction(Intent.ACTION_PACKAGE_ADDED)
                        addAction(Intent.ACTION_PACKAGE_CHANGED)
                        addAction(Intent.ACTION_PACKAGE_REMOVED)
                        // Package broadcasts carry a package URI; without this scheme the filter
                        // matches none of them.
                        addDataScheme("package")
                    }
                    context.registerReceiver(receiver, filter)
                }
                // addIfAbsent keeps a listener registered again from being run twice per
                // broadcast.
                list.addIfAbsent(listener)
            }

            fun unregister(listener: Runnable) {
                // Unregisters only when a listener was really removed and none is left, matching
                // the single registration.
                if (list.remove(listener) && list.isEmpty()) context.unregisterReceiver(receiver)
            }

            private val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The copy-on-write list lets a listener unregister while the broadcast is
                    // being handed out.
                    list.forEach { it.run() }
                }
            }
        }
    }

    val loaderConfig = LoaderConfig(database)
    /**
     * Set by start-up before any source loads; reading it earlier throws.
     */
    lateinit var itemLoader: ItemLoader
    val storage = Storage(database)
    val sources = Sources()
    val executor = Executors.newSingleThreadExecutor()
    val cache = ConcurrentHashMap<String, List<Any>>()
    lateinit var repository: ItemsRepository
    val layouts = Layouts()
    lateinit var presenter: ItemsPresenter
    /**
     * The application context when there is one, so the receiver does not keep an activity alive.
     */
    val eventSource = EventSource(context.applicationContext ?: context)

    /** Loads every source, then hands the items to the layouts. */
    fun loadAll() {
        // present() runs from the repository's callback, after the loads.
        repository.loadAll { presenter.present() }
    }

    /** A package change loads everything again. */
    override fun run() = loadAll()
}
