/*
 * Checks runtime permissions and app-op access, and requests permissions on demand. When a request
 * ends as denied forever, it shows a dialog that explains the permission's group and offers a
 * settings button. requestPermissionGranted goes through requestPermission, which returns GRANTED
 * at once if the permission is already held and otherwise awaits PermissionRequestAction. On
 * DENIED_FOREVER, the permission is mapped to a group name, the group's label and icon are loaded
 * on the IO dispatcher, and RationaleAction fills in the dialog. Results passed to
 * onPermissionsResult are fanned out to registered listeners, which are kept in one list with no
 * duplicates.
 */
package app.launcher

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PermissionChecker(
    private val context: Context,
    val activityHooks: ActivityHooks,
    private val dialogController: PurchaseManager,
    private val packageManager: PackageManager,
) : PermissionChecker2 {
    /**
     * A plain ArrayList with no locking, kept in registration order; onPermissionsResult walks it
     * from the end.
     */
    private val listeners = ArrayList<PermissionChecker2.Listener>()

    override fun hasCalendarPermission(): Boolean =
        isPermissionGranted(Manifest.permission.READ_CALENDAR)

    override fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            permission,
        ) == PackageManager.PERMISSION_GRANTED

    override fun hasUsageStatsAccess(): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val uid = Process.myUid()

        // Both branches return an app-op mode, and only MODE_ALLOWED counts as access, so
        // MODE_DEFAULT, MODE_IGNORED or MODE_ERRORED all give false.
        val mode = if (FeatureFlags.useAppOps) {
            appOps.unsafeCheckOpNoThrow(
                "android:get_usage_stats",
                uid,
                context.packageName,
            )
        } else {
            appOps.checkOpNoThrow(
                "android:get_usage_stats",
                uid,
                context.packageName,
            )
        }

        return mode == AppOpsManager.MODE_ALLOWED
    }

    override fun hasCoarseLocationPermission(): Boolean =
        isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    override fun hasTelephony(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    /**
     * Reduces the three-way status to a Boolean, so both kinds of denial return false.
     */
    override suspend fun requestPermissionGranted(permission: String): Boolean =
        when (requestPermission(permission)) {
            PermissionChecker2.Status.GRANTED -> true
            PermissionChecker2.Status.DENIED_ONCE -> false
            // Only five permissions have a group mapping here. Any other permission that ends as
            // denied forever throws SwitchCaseException instead of showing the dialog. After the
            // dialog step, false is returned whatever the user chooses there.
            PermissionChecker2.Status.DENIED_FOREVER -> {
                val groupName: String = when (permission) {
                    Manifest.permission.READ_CALENDAR -> CALENDAR
                    Manifest.permission.POST_NOTIFICATIONS -> NOTIFICATIONS
                    Manifest.permission.BLUETOOTH_CONNECT -> NEARBY_DEVICES
                    Manifest.permission.ACCESS_COARSE_LOCATION -> LOCATION
                    Manifest.permission.READ_CONTACTS -> CONTACTS
                    else -> throw SwitchCaseException(permission)
                }
                showRationale(groupName)
                false
            }
        }

    override suspend fun requestPermission(permission: String): PermissionChecker2.Status {
        // Short-circuits so that no request is made for a permission that is already held.
        if (isPermissionGranted(permission)) return PermissionChecker2.Status.GRANTED

        // waits for the user's answer, however long it takes
        return PermissionRequestAction(this@PermissionChecker, permission)()
    }

    private suspend fun showRationale(groupName: String) {
        // The group's label and icon are read on Dispatchers.IO before the dialog action is built.
        // An unknown group name gives a null icon and a placeholder label.
        dialogController.newDialogBuilder(false, null,
            RationaleAction(
                groupDisplay = withContext(Dispatchers.IO) {
                    try {
                        val permissionGroup = packageManager.getPermissionGroupInfo(groupName, PackageManager.GET_META_DATA)
                        PermissionGroupDisplay(
                            label = permissionGroup.loadLabel(packageManager),
                            icon = permissionGroup.loadIcon(packageManager),
                        )
                    } catch (_: PackageManager.NameNotFoundException) {
                        PermissionGroupDisplay(
                            icon = null,
                            label = "???",
                        )
                    }
                },
                checker = this@PermissionChecker,
                group = groupName,
            )
        )
    }

    /**
     * A function object handed to the dialog builder, which invokes it with the scope that sets
     * the title, message and buttons.
     */
    private class RationaleAction(
        private val groupDisplay: PermissionGroupDisplay,
        private val checker: PermissionChecker,
        private val group: String,
    ) : (DialogBuilderScope) -> Unit {
        override fun invoke(dialog: DialogBuilderScope) = dialog.run {
            setTitleRes(R.string.dialog_permission_required_title)

            // The preview and the message are both set only when an icon loaded. So after a
            // NameNotFoundException the dialog has just a title, the settings button and cancel.
            if (groupDisplay.icon != null) {
                setShortcutPreview(
                    text = groupDisplay.label,
                    icon = {
                        groupDisplay.icon
                    },
                )

                val boldButtonName = context.getText(R.string.button_change_settings)
                val boldPermissionsName = context.getText(R.string.permissions)

                // The button name, the permissions word and the group label fill the three
                // arguments of the steps format string, in that order.
                val stepsCaption = context.getString(
                    R.string.three_steps_tutorial,
                    boldButtonName,
                    boldPermissionsName,
                    groupDisplay.label,
                )

                // The message is the group description, a newline, then the tutorial text with the
                // steps caption inserted.
                val message = SpannableStringBuilder()
                message.append(checker.describeGroup(group))
                message.append('\n')
                message.append(
                    context.getString(R.string.allow_permission_tutorial_text, stepsCaption)
                )

                setMessage(message)
            }

            setPositiveButtonRes(
                buttonText = R.string.button_change_settings,
                onClick = OpenSettingsAction(checker),
            )

            setCancelButton()
        }
    }

    private class PermissionGroupDisplay(
        val icon: Drawable?,
        val label: CharSequence,
    )

    /**
     * Unknown groups fall back to a generic description, so this never throws, unlike the mapping
     * in requestPermissionGranted.
     */
    override fun describeGroup(groupName: String): CharSequence =
        context.getText(
            when (groupName) {
                CONTACTS -> R.string.permission_details_contacts
                CALENDAR -> R.string.permission_details_calendar
                LOCATION -> R.string.permission_details_location
                NOTIFICATIONS -> R.string.permission_details_send_notifications
                NEARBY_DEVICES -> R.string.permission_details_nearby_devices
                else -> R.string.permission_details_unknown
            }
        )

    override fun addListener(listener: PermissionChecker2.Listener) {
        listeners.run {
            // Registering the same listener twice (by equals) keeps one entry, so it is notified
            // once per result.
            if (!contains(listener)) add(listener)
        }
    }

    override fun removeListener(listener: PermissionChecker2.Listener) {
        listeners.remove(listener)
    }

    override fun onPermissionsResult(
        activity: Activity,
        permissions: Array<out String>,
        results: IntArray,
    ) {
        // Mismatched array lengths throw IllegalArgumentException before any listener is called.
        require(permissions.size == results.size)

        permissions.indices.forEach { index ->
            val permission = permissions[index]
            val granted = results[index] == PackageManager.PERMISSION_GRANTED

            // Visits listeners newest first, by index. With listeners A, B and C, index 2 (C) runs
            // first; if C removes itself, indices 1 and 0 still reach B and A, so self-removal
            // during a callback skips no one.
            listeners.indices.reversed()
                .forEach { listeners[it].onPermissionResult(activity, permission, granted) }
        }
    }

    companion object {
        /**
         * Permission group names as passed to getPermissionGroupInfo and matched in describeGroup.
         */
        private const val CALENDAR = "android.permission-group.CALENDAR"
        private const val NOTIFICATIONS = "android.permission-group.NOTIFICATIONS"
        private const val NEARBY_DEVICES = "android.permission-group.NEARBY_DEVICES"
        private const val LOCATION = "android.permission-group.LOCATION"
        private const val CONTACTS = "android.permission-group.CONTACTS"
    }
}
