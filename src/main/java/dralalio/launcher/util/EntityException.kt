package dralalio.launcher.util

/** Thrown when a stored entity refers to something that is not valid. */
class EntityException(message: String) : RuntimeException(message)
