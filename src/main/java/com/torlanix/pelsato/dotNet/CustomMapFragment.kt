package com.torlanix.pelsato.dotNet

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.helper.Location2
import app.helper.LocationListener
import app.helper.LocationManager
import app.helper.PermissionRequester
import app.pelsato.map.MapReadyListener
import app.pelsato.map.MarkerInfo
import app.resources.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.pelsato.ActionBarMapFragment

/**
 * The stores on a map (AppNavigator.openCustomMap): one marker a store of the
 * "com.torlanix.pelsato.shopList" argument (name and address in its info window). MapReadyListener
 * builds the map's buttons (my location, navigate) and markers; the detail type ("shopType"
 * SHOP_TYPE_DETAIL, the store detail page's map) opens the store's info window, the list type fits
 * the camera to all stores. The navigate button opens the picked store in a maps app.
 */
class CustomMapFragment : ActionBarMapFragment() {

    enum class ShopType(val description: String) {
        SHOP_TYPE_LIST("list"),
        SHOP_TYPE_DETAIL("detail"),
    }

    var map: GoogleMap? = null
    var mapContainer: ViewGroup? = null
    var overlay: CoordinatorLayout? = null
    lateinit var imgNavigateMap: ImageView

    val permissionHelper = PermissionRequester()
    var lastLocation: Location2? = null

    /** The device's fix for the my-location button: kept, and the map moves there. */
    val locationManagerV2 = LocationManager(permissionHelper, object : LocationListener {
        override fun onLocationChanged(location: Location2) {
            lastLocation = location
            map?.let { moveCamera(it, location.latitude, location.longitude, true) }
        }
    }, null)

    var locationList: List<LocationListDataList> = emptyList()
    var shopTypeEnum = ShopType.SHOP_TYPE_LIST
    val markerInfoMap: MutableMap<String, MarkerInfo?> = mutableMapOf()
    var selectedMarkerInfo: MarkerInfo? = null
    var selectedLocation: LocationListDataList? = null
    var hasMovedCamera = false

    /** The stores the camera is fitted to: every store with coordinates, none on the detail map (it focuses its store). */
    val visibleLocations: List<LocationListDataList>
        get() = if (shopTypeEnum == ShopType.SHOP_TYPE_DETAIL) emptyList()
        else locationList.filter { it.latitude != null && it.longitude != null }

    /** Opens the picked store (or the first marker's) in a maps app. */
    val navigateClickListener = View.OnClickListener {
        val location = selectedLocation ?: selectedMarkerInfo?.location ?: return@OnClickListener
        try {
            startActivity(createNavigationIntent(location))
        } catch (e: ActivityNotFoundException) {
            // no maps app on the device: the tap does nothing
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        locationList = args?.getParcelableArrayList<LocationListDataList>("com.torlanix.pelsato.shopList")?.filterNotNull().orEmpty()
        val shopType = args?.getString("shopType")
        shopTypeEnum = ShopType.values().firstOrNull { it.description == shopType } ?: ShopType.SHOP_TYPE_LIST
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mapContainer = view as? ViewGroup
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (locationList.size == 1) setActionBarTitle(locationList[0].name ?: "")
        getMapAsync(MapReadyListener(this))
    }

    /** Fits the camera to the given stores (one store: centred on it). */
    fun showLocations(locations: List<LocationListDataList>, map: GoogleMap) {
        val points = locations.mapNotNull { location ->
            val lat = location.latitude?.toDoubleOrNull()
            val lng = location.longitude?.toDoubleOrNull()
            if (lat != null && lng != null) LatLng(lat, lng) else null
        }
        when {
            points.isEmpty() -> return
            points.size == 1 -> moveCamera(map, points[0].latitude, points[0].longitude, false)
            else -> {
                val bounds = LatLngBounds.builder().apply { points.forEach { include(it) } }.build()
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, resources.displayMetrics.widthPixels / 8))
            }
        }
        hasMovedCamera = true
    }

    /** The camera on the first picked store when nothing else placed it. */
    fun moveCameraToDefault(map: GoogleMap) {
        val location = selectedMarkerInfo?.location ?: return
        val lat = location.latitude?.toDoubleOrNull() ?: return
        val lng = location.longitude?.toDoubleOrNull() ?: return
        moveCamera(map, lat, lng, false)
        hasMovedCamera = true
    }

    companion object {
        /** A maps app's directions to [location] (a geo link with its coordinates and name). */
        fun createNavigationIntent(location: LocationListDataList): Intent {
            val query = Uri.encode(location.name ?: "")
            return Intent(Intent.ACTION_VIEW, Uri.parse("geo:${location.latitude},${location.longitude}?q=${location.latitude},${location.longitude}($query)"))
        }

        fun moveCamera(map: GoogleMap, latitude: Double, longitude: Double, animate: Boolean) {
            val update = CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 16f)
            if (animate) map.animateCamera(update) else map.moveCamera(update)
        }

        /** Tells why the map asks for the location permission, then runs [action] once the shopper agrees. */
        fun withLocationPermission(fragment: CustomMapFragment, action: () -> Unit) {
            val context = fragment.context ?: return
            AlertDialog.Builder(context)
                .setMessage(R.string.location_permission_rationale)
                .setPositiveButton(R.string.ok) { _, _ -> action() }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }
}
