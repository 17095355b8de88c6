package app.launcher

/** Gives the entry type to the activities listed from the package manager. */
class ShortcutIdResolver(val userProvider: ActionContext.EntryType)
