package app.launcher

/** A point on the map, as the weather sheet shows it when no address is known. */
data class Coordinates(val latitude: Float, val longitude: Float)
