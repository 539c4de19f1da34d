package app.helper

/** Receives the fixes a [LocationManager] gets. */
interface LocationListener {
    fun onLocationChanged(location: Location2)
}
