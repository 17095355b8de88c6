/*
 * Reads the remote "show_monthly_sub" boolean, treating a missing (null) value as false.
 */
package app.launcher;

public final class MonthlySubscriptionFlag {
	public final RemoteConfig settings;

	public MonthlySubscriptionFlag(RemoteConfig settings) {
		this.settings = settings;
	}

	public final boolean isMonthlySubVisible() {
		Boolean visible = settings.getBoolean("show_monthly_sub");
		return visible != null ? visible : false;
	}
}
