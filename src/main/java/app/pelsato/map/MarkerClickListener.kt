/*
 * Marks the clicked marker's location as selected and shows the navigate button. Returning false
 * keeps the map's default handling, which moves the camera to the marker and opens its info
 * window.
 */
package app.pelsato.map

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.torlanix.pelsato.dotNet.CustomMapFragment

class MarkerClickListener(private val mapFragment: CustomMapFragment) : GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        mapFragment.imgNavigateMap.isClickable = true
        val markerInfo = mapFragment.markerInfoMap[marker.id]
        markerInfo?.run {
            mapFragment.selectedLocation = this.location
            mapFragment.imgNavigateMap.visibility = View.VISIBLE
        }
        return false
    }
}
