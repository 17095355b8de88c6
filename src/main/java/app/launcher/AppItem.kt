package app.launcher

import android.content.ComponentName
import android.content.pm.PackageManager

/** A launcher activity stored in the App table. Flag 0x200 marks it disabled. */
class AppItem(val data: ActivityData, val source: Any?) : LauncherItem(), CachedAppInfo {
    /**
     * The first ItemId part is always 0 here; the second is the stored activity's id.
     */
    private val itemId = ItemId(0, data.id)
    /**
     * A missing package name becomes the empty string, so the key never holds null.
     */
    val appKey = AppKey(data.packageName ?: "", data.user)
    val activity = ComponentKey(ComponentName(data.packageName ?: "", data.className ?: ""), data.user)

    /** Place in the smart order, set by the usage ranking. */
    @JvmField
    var order = 0

    init {
        // Copies the stored flags, so isEnabled reads the App table's 0x200 bit.
        flags = data.flags
    }

    override fun getId(): ItemId = itemId
    override fun getLabel(): String = appLabel

    /** The activity's label as the package manager gives it, read once; the short class name when it is not found. */
    private val appLabel by lazy {
        // A source that is not an EntryType gives no package manager, so the label falls back to
        // the short class name.
        val pm = (source as? ActionContext.EntryType)?.context?.packageManager
        try {
            pm?.getActivityInfo(activity.component, 0)?.loadLabel(pm)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } ?: activity.component.shortClassName
    }

    override fun getOrder(): Int = order
    /**
     * Any set 0x200 bit means disabled; for example, flags 0x201 give false.
     */
    override fun isEnabled(): Boolean = (flags and 0x200) == 0

    override val appInfo: AppKey get() = appKey
    /**
     * Status 0 when enabled, 1 when disabled.
     */
    override val status: CachedAppInfo.Status get() = CachedAppInfo.Status(if (isEnabled()) 0 else 1)
    override val channelInfo: ComponentName get() = activity.component
}
