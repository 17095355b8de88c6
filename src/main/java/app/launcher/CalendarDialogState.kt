package app.launcher

/**
 * What the calendar sheet ([CalendarPermissionDialog]) shows: whether READ_CALENDAR is granted, and
 * who hears of a tapped event.
 */
class CalendarDialogState(
    private val calendar: CalendarContext,
    private val permissionHandler: CalendarPermissionHandler,
    private val options: CalendarOptions,
) : DialogModel() {
    /**
     * Read once when the state is built. CalendarAdapter.reload refreshes it.
     */
    @JvmField
    var permissionGranted: Boolean = calendar.permissionSender.hasCalendarPermission()

    /**
     * Null until a sheet sets it. Until then, tapped events are not passed on.
     */
    @JvmField
    var listener: Listener? = null

    /** Hears a tapped event of the sheet's list. */
    fun interface Listener {
        fun onItemSelected(itemId: Long)
    }

    override suspend fun build(host: ActivityHost): DialogParams<out DialogModel> =
        CalendarPermissionDialog(host, this, DialogParams.Builder(), calendar, calendar, permissionHandler, options)
}
