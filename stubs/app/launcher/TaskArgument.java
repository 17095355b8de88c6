// Stands in for Crashlytics' settings provider (not served), which TaskSupplier hands to the core's background
// initialization; nothing here reads it.
package app.launcher;

public class TaskArgument {
}
