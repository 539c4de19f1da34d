package app.pelsato.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.torlanix.pelsato.dotNet.CustomMapFragment

/**
 * Tapping a store's info window picks that store and starts the navigation to it, as the navigate
 * button does.
 */
class InfoWindowClickListener(private val mapFragment: CustomMapFragment) : GoogleMap.OnInfoWindowClickListener {
    override fun onInfoWindowClick(marker: Marker) {
        val markerInfo = mapFragment.markerInfoMap[marker.id] ?: return
        mapFragment.selectedLocation = markerInfo.location
        mapFragment.navigateClickListener.onClick(mapFragment.imgNavigateMap)
    }
}
