/*
 * Answers the permission requester for the location referee list screen. A grant hands control
 * back to the fragment. The app-settings request opens the app settings. A rationale shows a
 * lasting snackbar whose action asks for the permission again. Request-again and cancel do
 * nothing.
 */
package app.referee

import app.helper.Invokable
import app.helper.LocationRequester
import app.helper.PermissionRequester
import app.navigation.AppNavigator
import app.permission.Permission
import app.resource.StringResources
import com.google.android.material.snackbar.Snackbar
import com.torlanix.pelsato.newlocation.LocationPermissionManager
import com.torlanix.settings.referee.LocationRefereeListFragment
import shopmain.applySnackbarColors

class LocationPermissionCallback(private val fragment: LocationRefereeListFragment) : PermissionRequester.PermissionCallback {
    override fun onOpenAppSettings() {
        AppNavigator.openAppSettings(
            999,
            fragment.requireActivity()
        )
    }

    override fun onShowRequestRationale(requestAgainInvokable: Invokable) {
        // The snackbar is skipped when the permission manager marks this page's state true; a page
        // with no entry counts as false.
        if (!(LocationPermissionManager.Companion.getInstance().pageStates[fragment.fragmentName] ?: false)) {
            val snackbar = Snackbar.make(
                fragment.requireView(),
                StringResources.location_permission_snackbar_allow_position_info,
                Snackbar.LENGTH_INDEFINITE
            ).setAction(fragment.getString(StringResources.ok)) { requestAgainInvokable.invoke() }
                .addCallback(fragment.snackbarCallback)
            // Colors are set before show, so the snackbar first appears already styled.
            applySnackbarColors(snackbar)
            snackbar.show()
        }
    }

    override fun onRequestAgain(requestAgainInvokable: LocationRequester.LocationRequestCallback) {
    }

    override fun onPermissionGranted(permission: Permission) {
        fragment.onLocationPermissionGranted()
    }

    override fun onCancel() {
    }
}
