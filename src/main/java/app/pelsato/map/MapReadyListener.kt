/*
 * Runs when the Google map is ready. It stores the map on the fragment, builds a button overlay
 * over the map container, asks for location permission, and then adds one marker per location. The
 * overlay, the marker info map and the selected marker all live on CustomMapFragment. The
 * listeners created here read and write that shared state and toggle the navigate button built
 * here.
 */
package app.pelsato.map

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.helper.PermissionRequester
import app.resource.DrawableIds
import app.util.CartItemBuffer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.torlanix.MapViewTranslateYBehavior
import com.torlanix.pelsato.dotNet.CustomMapFragment

class MapReadyListener(private val mapFragment: CustomMapFragment) : OnMapReadyCallback {
    override fun onMapReady(it: GoogleMap) {
        mapFragment.map = it

        // Removes any overlay left from an earlier call, so that a second ready event does not
        // stack two overlays.
        mapFragment.mapContainer?.removeView(mapFragment.overlay)
        //設定我的位置
        mapFragment.mapContainer?.apply {
            //我的位置的按鈕
            val imgLocationPosition = ImageView(mapFragment.context).apply {
                setOnClickListener(MyLocationClickListener(mapFragment, it))
                setImageResource(DrawableIds.icon_location_position)
            }

            // Stored on the fragment because the marker click and info window close listeners
            // change its visibility and clickability.
            mapFragment.imgNavigateMap = ImageView(mapFragment.context).apply {
                setOnClickListener(mapFragment.navigateClickListener)
                setImageResource(DrawableIds.icon_location_navigate)
            }

            val toolbar = LinearLayout(mapFragment.context)
            toolbar.orientation = LinearLayout.VERTICAL
            val coordinatorLayoutLayoutParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT
            )
            // The behavior is attached through CoordinatorLayout params, so it only applies
            // because the toolbar is placed inside the CoordinatorLayout overlay below.
            val behavior = MapViewTranslateYBehavior()
            coordinatorLayoutLayoutParams.behavior = behavior
            toolbar.layoutParams = coordinatorLayoutLayoutParams
            // Vertical orientation with bottom-right gravity stacks the location button above the
            // navigate button, in the order they are added.
            toolbar.gravity = Gravity.BOTTOM or Gravity.RIGHT
            val paramsZoom = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Margins are in pixels: 30 on the right for both buttons, 25 below the location
            // button and 40 below the navigate button.
            paramsZoom.setMargins(0, 0, 30, 25)
            imgLocationPosition.layoutParams = paramsZoom
            val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, 30, 40)
            mapFragment.imgNavigateMap.layoutParams = params
            toolbar.addView(imgLocationPosition)
            toolbar.addView(mapFragment.imgNavigateMap)

            mapFragment.overlay = CoordinatorLayout(mapFragment.requireContext())
            mapFragment.overlay?.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            mapFragment.overlay?.addView(toolbar)
            addView(mapFragment.overlay)

            // 判斷是否有網路
            if (!CartItemBuffer.isNetworkAvailable(mapFragment.requireContext())) {
                // With no network, the location button keeps its place in the layout but is
                // hidden.
                imgLocationPosition.visibility = View.INVISIBLE
            }
        }
        // The permission request runs on every ready event, even when there are no locations to
        // mark.
        mapFragment.permissionHelper.requestPermissions(mapFragment.requireActivity(), LocationPermissionCallback(mapFragment), *PermissionRequester.locationPermissions)

        //設定所有的marker
        if (mapFragment.locationList.size > 0 && it != null) {
            // After the loop this holds the id of the last marker that was actually added, which
            // the detail case below focuses on.
            var lastKey = ""
            it.uiSettings.isZoomControlsEnabled = false
            it.uiSettings.isMapToolbarEnabled = false
            it.setOnInfoWindowCloseListener(InfoWindowCloseListener(mapFragment))

            it.setOnMarkerClickListener(MarkerClickListener(mapFragment))

            it.setOnInfoWindowClickListener(InfoWindowClickListener(mapFragment))

            val markerInfoMap: MutableMap<String, MarkerInfo?> = mapFragment.markerInfoMap
            for (locationListDataList in mapFragment.locationList) {
                // A location missing either coordinate gets no marker and no map entry; a null
                // result from addMarker is skipped the same way.
                if (locationListDataList.latitude == null || locationListDataList.longitude == null) {
                    continue
                }
                val coordinates = LatLng(locationListDataList.latitude.toDouble(), locationListDataList.longitude.toDouble())

                val marker = it.addMarker(MarkerOptions().position(coordinates)
                        .title(locationListDataList.name)
                        .snippet(locationListDataList.address)) ?: continue

                val markerInfo = MarkerInfo()
                markerInfo.marker = marker
                markerInfo.location = locationListDataList
                markerInfoMap[marker.id] = markerInfo
                lastKey = marker.id

                // Only the first added marker becomes the selected one, and only when nothing was
                // selected before.
                if (mapFragment.selectedMarkerInfo == null) {
                    mapFragment.selectedMarkerInfo = markerInfo
                }
            }
            when (mapFragment.shopTypeEnum) {
                // For the detail type, the last added marker's info window opens and the camera
                // moves to it; other types leave the camera alone here.
                CustomMapFragment.ShopType.SHOP_TYPE_DETAIL -> {
                    val markerInfo = markerInfoMap[lastKey]
                    markerInfo?.run {
                        val marker = this.marker
                        marker.showInfoWindow()
                        CustomMapFragment.moveCamera(it, marker.position.latitude, marker.position.longitude, false)
                    }
                }
                else -> {
                }
            }
            mapFragment.showLocations(mapFragment.visibleLocations, it)
            // The default camera position is applied only while hasMovedCamera is false.
            if (!mapFragment.hasMovedCamera) {
                mapFragment.moveCameraToDefault(it)
            }
        }
    }
}
