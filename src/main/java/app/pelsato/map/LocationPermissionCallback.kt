/*
 * Handles the results of the location permission request made when the map becomes ready. The
 * never-ask-again and rationale cases both run their action through
 * CustomMapFragment.withLocationPermission. The first opens the app settings screen with request
 * code 999, and the second repeats the request.
 */
package app.pelsato.map

import android.Manifest
import app.helper.Invokable
import app.helper.LocationRequestCallback
import app.helper.PermissionRequester
import com.torlanix.pelsato.dotNet.CustomMapFragment
import app.navigation.AppNavigator
import permissions.Permission

class LocationPermissionCallback(private val mapFragment: CustomMapFragment) : PermissionRequester.PermissionCallback {
    override fun onNeverAskAgain() {
        CustomMapFragment.withLocationPermission(mapFragment) {
            AppNavigator.openAppSettings(999, mapFragment.requireActivity())
        }
    }

    override fun onShowRationale(requestAgainInvokable: Invokable) {
        CustomMapFragment.withLocationPermission(mapFragment) {
            requestAgainInvokable.invoke()
        }
    }

    override fun onRequestAgain(requestAgainInvokable: LocationRequestCallback) {

    }

    /**
     * Only a fine or coarse location grant starts a location request; any other granted permission
     * is ignored.
     */
    override fun onPermissionGranted(permission: Permission) {
        if (permission.name == Manifest.permission.ACCESS_FINE_LOCATION ||
                permission.name == Manifest.permission.ACCESS_COARSE_LOCATION) {
            mapFragment.locationManagerV2.requestLocation()
        }
    }

    override fun onCancel() {
    }
}
