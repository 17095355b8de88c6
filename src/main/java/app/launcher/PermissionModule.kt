package app.launcher

/** What the calendar permission check uses: the permission checker and the calendar it reloads. */
class PermissionModule(@JvmField val checker: PermissionChecker2, @JvmField val manager: CalendarContext)
