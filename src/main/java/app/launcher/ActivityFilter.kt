package app.launcher

/** What a caller of ProfileRefresher.getLauncherActivities passes along with each activity it lists. */
interface ActivityFilter
