/*
 * Carries the map point the camera should move to.
 */
package storepickup.map

import com.google.android.gms.maps.model.LatLng

data class MoveCameraPosition(
    val latLnt: LatLng
)
