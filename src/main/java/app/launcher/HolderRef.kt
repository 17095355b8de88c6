package app.launcher

/** A reference to a value that is replaced while the holder lives. */
class HolderRef<T>(var value: T?)
