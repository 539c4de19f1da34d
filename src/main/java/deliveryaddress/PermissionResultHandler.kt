package deliveryaddress

import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

// Requests the given permissions and reports the outcome to the fragment
class PermissionResultHandler(
    private val fragment: RetailStoreAddressSelectFragment
) : (Array<String>?) -> Unit {

    /**
     * Does nothing for a null array; an empty array is still passed through to the request.
     */
    override fun invoke(permissions: Array<String>?) {
        if (permissions == null) return

        val f = fragment
        // A new callback is built on every request, bound to the same fragment.
        f.permissionHelperLazy.value.requestPermissions(
            f.requireActivity(),
            RetailStoreLocationPermissionCallback(f),
            *permissions
        )
    }
}
