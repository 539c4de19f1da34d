package app.pelsato.map

import com.google.android.gms.maps.model.Marker
import com.torlanix.data.model.newo2o.LocationListDataList

/** A store's marker on CustomMapFragment's map, with the store it stands for. */
class MarkerInfo {
    lateinit var marker: Marker
    lateinit var location: LocationListDataList
}
