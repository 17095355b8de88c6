package app.launcher

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import android.graphics.Point
import android.os.UserManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity

/**
 * The long-press popup of an app row, a sheet of the dialog framework: the app's shortcuts (a tap
 * starts one), its notifications and its options.
 */
class AppPopup(
    private val dialogs: PurchaseManager,
    private val shortcuts: ProfileRefresher,
    private val dots: DotsHost,
    private val entryType: ActionContext.EntryType,
) {
    fun show(context: Context, row: AppRow): DialogContentBuilder? {
        val pkg = row.app.activity.component.packageName
        val serial = row.app.data.user
        // A serial with no user behind it gives no popup, and null is returned.
        val user = context.getSystemService(UserManager::class.java)!!.getUserForSerialNumber(serial) ?: return null
        // Shortcuts read ahead for this package and user are taken first; only when none are kept
        // are they read here.
        val list = GlobalContext.get().get<PrefetchScope>().takeReadAhead(pkg, user) ?: shortcuts.getShortcutsForPackage(pkg, user)
        // An app with no dot group gets no notification rows.
        val notifications = dots.getGroup(PackageUserKey(pkg, serial))?.items.orEmpty()
        val build: (DialogBuilderScope) -> Unit = { scope ->
            scope.setTitle(row.label)
            scope.setContentView(R.layout.app_popup) { view ->
                val items = view.findViewById<LinearLayout>(R.id.popup_items)!!
                // Read once per content view; each shortcut tap uses it as the launching activity
                // and lifecycle owner.
                val activity = this.context.activity
                // Shortcuts are listed by ascending rank.
                for (shortcut in list.sortedBy { it.rank }) {
                    items.addView(TextView(view.context).apply {
                        text = shortcut.shortLabel
                        // A tap goes through eventHandlingCoroutine: started (the popup closes half a second later), or a template opened.
                        setOnClickListener { tapped ->
                            val item = AppShortcutItem(PlatformShortcutHolder(shortcut), entryType)
                            val koin = GlobalContext.get()
                            val handler = ShortcutHandler(item, ShortcutHandler.Launcher(activity, tapped),
                                ShortcutHandler.Flags { event ->
                                    if (event.type == EventType.EDITABLE) {
                                        koin.get<TemplateLauncher>().open(item, ActionState(), tapped)
                                        dismiss()
                                    }
                                },
                                ShortcutHandler.Notification { dismiss() }, ShortcutHandler.Scope((activity as LifecycleOwner).lifecycle))
                            // The app's shortcuts are read again ahead of its next popup, ranks change with a launch.
                            ActionLauncher(item, koin.get(), koin.get(), koin.get(), ActionOptions()).execute(LauncherComponent(), ActionState(), tapped)
                            // UNDISPATCHED runs the coroutine inside the click until its first
                            // suspension, so event handling starts before the listener returns.
                            koin.get<CoroutineScope>().launch(start = CoroutineStart.UNDISPATCHED) {
                                eventHandlingCoroutine(handler, ShortcutHandler.ShortcutEvent(ShortcutHandler.ShortcutEvent.EventData.InformData))
                            }
                        }
                    })
                }
                for (item in notifications) {
                    val state = item.viewState
                    items.addView(TextView(view.context).apply {
                        // A missing title or body shows as an empty line; a title "Hi" alone gives
                        // "Hi\n".
                        text = "${state.title ?: ""}\n${state.body ?: ""}"
                        // A tap opens the app's notifications in the reply popup, where a row expands to its reply.
                        setOnClickListener {
                            // The reply popup is anchored at this row's centre on screen; a row at
                            // (40, 300) sized 200 by 60 gives (140, 330).
                            val at = IntArray(2).also { getLocationOnScreen(it) }
                            val entry = Entry(row.label, PackageUserKey2(row.app.activity.component, user))
                            // The long-press popup closes before the reply popup is selected.
                            dismiss()
                            dialogs.select(QuickReplyViewModel(Point(at[0] + width / 2, at[1] + height / 2), entry, PackageUserKey(pkg, serial), dots), HomeActivity.HOME)
                        }
                    })
                }
                // The app's options (ViewItem): music, hide, its folders.
                items.addView(TextView(view.context).apply {
                    setText(R.string.app_options_add_to_category)
                    setOnClickListener {
                        dismiss()
                        (activity as LifecycleOwner).lifecycleScope.launch { GlobalContext.get().get<ViewItem>().collectFolders(row.app) }
                    }
                })
            }
        }
        return dialogs.newDialogBuilder(false, HomeActivity.HOME, build)
    }

    /** A finger on the row: its app's shortcuts are read ahead (PrefetchAction) for the popup a long press opens. */
    fun prefetch(context: Context, row: AppRow) {
        val koin = GlobalContext.get()
        // The cast lets the action run as a suspend lambda that takes the context as its argument.
        @Suppress("UNCHECKED_CAST")
        val action = PrefetchAction(koin.get(), PrefetchRequest(row.app.activity.component.packageName), null)
            as suspend CoroutineScope.(Context) -> Any?
        koin.get<CoroutineScope>().launch { action(context) }
    }
}
