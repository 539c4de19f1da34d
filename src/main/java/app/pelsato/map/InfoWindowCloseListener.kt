/*
 * Hides the map's navigate button and makes it unclickable whenever a marker's info window closes,
 * undoing what a marker click turned on.
 */
package app.pelsato.map

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.torlanix.pelsato.dotNet.CustomMapFragment

class InfoWindowCloseListener(private val mapFragment: CustomMapFragment) : GoogleMap.OnInfoWindowCloseListener {
    override fun onInfoWindowClose(marker: Marker) {
        mapFragment.imgNavigateMap.visibility = View.INVISIBLE
        mapFragment.imgNavigateMap.isClickable = false
    }
}
