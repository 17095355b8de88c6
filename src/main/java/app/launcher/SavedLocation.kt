package app.launcher

/** A stored weather location. */
data class SavedLocation(val latitude: Float, val longitude: Float)
