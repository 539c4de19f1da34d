/*
 * Reacts to the outcome of the location permission request. A grant and a cancel both go on to
 * request location settings. A permanent denial shows a persistent snackbar, once per pending
 * request. A rationale re-requests at once, without explaining.
 */
package deliveryaddress

import cart.MultiActionClickListener
import com.google.android.material.snackbar.Snackbar
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import app.helper.Invokable
import app.helper.PermissionRequester
import app.helper.LocationRequestCallback
import permissions.Permission
import resource.StringResources
import shopmain.applySnackbarColors

class RetailStoreLocationPermissionCallback(
    private val fragment: RetailStoreAddressSelectFragment
) : PermissionRequester.PermissionCallback {

    override fun onNeverAskAgain() {
        // The pending flag is cleared before the snackbar is built, so a repeated call for the
        // same request returns early.
        if (!fragment.isLocationPermissionPending) return
        fragment.isLocationPermissionPending = false

        val f = fragment
        // LENGTH_INDEFINITE keeps the snackbar shown until it is dismissed or replaced.
        val snackbar = Snackbar.make(
            f.rootView,
            StringResources.location_permission_snackbar_allow_position_info,
            Snackbar.LENGTH_INDEFINITE
        ).setAction(
            f.getString(StringResources.ok),
            MultiActionClickListener(fragment, 4)
        )

        snackbar.applySnackbarColors()
        snackbar.show()
        // Kept on the fragment, replacing any earlier reference.
        fragment.snackbar = snackbar
    }

    override fun onShowRationale(requestAgainInvokable: Invokable) {
        requestAgainInvokable.invoke()
    }

    override fun onRequestAgain(requestAgainInvokable: LocationRequestCallback) {
        // noop
    }

    override fun onPermissionGranted(permission: Permission) = fragment.requestLocationSettings()
    /**
     * A cancel takes the same path as a grant.
     */
    override fun onCancel() = fragment.requestLocationSettings()
}
