package app.launcher

/** Gives the entry type to the shortcut-config activities listed from LauncherApps; built by ShortcutConfigFactory. */
class ShortcutConfig(val userProvider: ActionContext.EntryType)
