package prefs

import android.content.Context
import android.location.LocationManager

/** Where the device is, as the store coupon's use sends it (the last known fix, when the app may read it). */
class PrefsRepo(private val context: Context) {

    data class GeoPoint(val latitude: Double?, val longitude: Double?)

    fun getLocation(): GeoPoint {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val last = try {
            manager?.getProviders(true)?.firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        } catch (e: SecurityException) {
            null
        }
        return GeoPoint(last?.latitude, last?.longitude)
    }
}
