package app.pelsato.map

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.torlanix.pelsato.dotNet.CustomMapFragment

/**
 * The my-location button: moves the map to the device's last known location, or asks for a location
 * fix when there is none yet (the fix then moves the map).
 */
class MyLocationClickListener(private val mapFragment: CustomMapFragment, private val map: GoogleMap) : View.OnClickListener {
    override fun onClick(v: View) {
        val location = mapFragment.lastLocation
        if (location == null) {
            mapFragment.locationManagerV2.requestLocation()
        } else {
            CustomMapFragment.moveCamera(map, location.latitude, location.longitude, true)
        }
    }
}
