/*
 * Handles the outcomes of a read-contacts permission request for the web view fragment. A
 * rationale shows an indefinite snackbar whose OK action asks again. A permanent denial opens the
 * app's settings screen. A grant starts the system contact picker, and its result returns to the
 * fragment under request code 100. The cancel and request-again outcomes do nothing.
 */
package web.callbacks

import android.content.Intent
import android.provider.ContactsContract
import app.helper.Invokable
import app.helper.LocationRequestCallback
import app.helper.PermissionRequester
import app.lorrovia.RetryClickListener
import app.navigation.AppNavigator
import app.resource.StringResources
import com.google.android.material.snackbar.Snackbar
import com.torlanix.web.WebViewWithGetContactsJSInterfaceFragment
import permissions.Permission
import shopmain.applySnackbarColors

class ContactPermissionCallback(private val fragment: WebViewWithGetContactsJSInterfaceFragment) :
    PermissionRequester.PermissionCallback {

    override fun onShowRationale(requestAgainInvokable: Invokable) {
        Snackbar.make(
            fragment.requireView(),
            StringResources.permission_snackbar_allow_read_contact,
            Snackbar.LENGTH_INDEFINITE
        ).setAction(
            fragment.getString(StringResources.ok),
            RetryClickListener(requestAgainInvokable::invoke, 3)
        ).apply {
            applySnackbarColors()
            show()
            // Keeps a reference to the shown snackbar on the fragment.
            fragment.permissionSnackbar = this
        }
    }

    override fun onRequestAgain(requestAgainInvokable: LocationRequestCallback) {
        // nothing to do
    }

    override fun onCancel() {
        // we can do nothing
    }

    override fun onNeverAskAgain() {
        AppNavigator.openAppSettings(101, fragment.requireActivity())
    }

    override fun onPermissionGranted(permission: Permission) {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        fragment.startActivityForResult(intent, 100)
    }
}
