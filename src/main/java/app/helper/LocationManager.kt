package app.helper

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import app.resource.AppContextHolder
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

/**
 * The device's location through Play services' fused provider, handed to [listener]: one fix
 * ([requestLocation]: the current one, else the last known), or a fix every 10 s between
 * [startUpdates] and [stopUpdates] (delivered on [looper], the main looper when null). Without the
 * location permission (asked for through [permissionHelper] by the screens) no fix comes.
 */
class LocationManager(
    val permissionHelper: PermissionRequester,
    private val listener: LocationListener,
    private val looper: Looper?,
) {
    private val client by lazy { LocationServices.getFusedLocationProviderClient(AppContextHolder.context) }

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { listener.onLocationChanged(Location2(it.latitude, it.longitude)) }
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocation() {
        try {
            client.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null).addOnSuccessListener { current ->
                if (current != null) {
                    listener.onLocationChanged(Location2(current.latitude, current.longitude))
                } else {
                    client.lastLocation.addOnSuccessListener { last ->
                        last?.let { listener.onLocationChanged(Location2(it.latitude, it.longitude)) }
                    }
                }
            }
        } catch (e: SecurityException) {
            // no location permission: no fix
        }
    }

    @SuppressLint("MissingPermission")
    fun startUpdates() {
        try {
            val request = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 10_000L).build()
            client.requestLocationUpdates(request, callback, looper ?: Looper.getMainLooper())
        } catch (e: SecurityException) {
            // no location permission: no fixes
        }
    }

    /** The app may read the device's location (fine or coarse permission granted). */
    fun hasLocationPermission(): Boolean {
        val context = AppContextHolder.context ?: return false
        return PermissionRequester.locationPermissions.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun stopUpdates() {
        client.removeLocationUpdates(callback)
    }
}
