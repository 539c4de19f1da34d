package app.helper

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import permission.PermissionType
import permissions.Permission

/**
 * Asks for runtime permissions and reports the answer to a [PermissionCallback]: each granted
 * permission (at once when already granted); none granted and the system would explain ->
 * onShowRationale with a way to ask again; none granted and the system won't ask any more ->
 * onNeverAskAgain. The request runs in a small headless fragment on the activity.
 */
class PermissionRequester {

    interface PermissionCallback {
        fun onNeverAskAgain()
        fun onShowRationale(requestAgainInvokable: Invokable)
        fun onRequestAgain(requestAgainInvokable: LocationRequestCallback)
        fun onPermissionGranted(permission: Permission)
        fun onCancel()
    }

    /**
     * What [request] reports: granted, the system's rationale (with a way to ask again), refused
     * for good; onComplete follows each of these answers. (onLocationRequest and onCancelled are
     * for the location requests' forms; [request] does not call them.)
     */
    interface Callback {
        fun onGranted()
        fun onShowRationale(invokable: Invokable)
        fun onLocationRequest(locationRequestCallback: LocationRequestCallback)
        fun onDenied(permission: app.permission2.Permission)
        fun onCancelled()
        fun onComplete()
    }

    /** Asks for [type]'s permissions ([requestPermissions]) and tells [callback] the answer. */
    fun request(activity: FragmentActivity, callback: Callback, type: PermissionType) {
        val names = type.permissions
        requestPermissions(activity, object : PermissionCallback {
            override fun onNeverAskAgain() {
                callback.onDenied(app.permission2.Permission(names.first(), false, false))
                callback.onComplete()
            }

            override fun onShowRationale(requestAgainInvokable: Invokable) {
                callback.onShowRationale(requestAgainInvokable)
                callback.onComplete()
            }

            override fun onRequestAgain(requestAgainInvokable: LocationRequestCallback) = Unit

            private var grantReported = false

            override fun onPermissionGranted(permission: Permission) {
                if (grantReported) return
                grantReported = true
                callback.onGranted()
                callback.onComplete()
            }

            override fun onCancel() = Unit
        }, *names)
    }

    fun requestPermissions(activity: FragmentActivity, callback: PermissionCallback, vararg permissions: String) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            permissions.forEach { callback.onPermissionGranted(Permission(it, true)) }
            return
        }
        val fragment = RequestFragment()
        fragment.permissions = missing.toTypedArray()
        fragment.callback = callback
        fragment.requester = this
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    /** Launches the system's permission request and hands its answer on. */
    class RequestFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var callback: PermissionCallback? = null
        var requester: PermissionRequester? = null

        private val launcher: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result -> onResult(result) }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (callback == null) remove() else launcher.launch(permissions)
        }

        private fun onResult(result: Map<String, Boolean>) {
            val callback = callback
            val activity = activity
            remove()
            if (callback == null || activity == null) return
            val granted = result.filterValues { it }.keys
            if (granted.isNotEmpty()) {
                granted.forEach { callback.onPermissionGranted(Permission(it, true)) }
            } else if (permissions.any { shouldShowRequestPermissionRationale(it) }) {
                val asked = permissions
                val requester = requester ?: PermissionRequester()
                callback.onShowRationale { requester.requestPermissions(activity, callback, *asked) }
            } else {
                callback.onNeverAskAgain()
            }
        }

        private fun remove() {
            if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "PermissionRequester"

        /** The notification permission the main page asks for once (MainActivityStartupAction). */
        @JvmField
        val NOTIFICATION_PERMISSION = PermissionType.POST_NOTIFICATIONS

        /** The photos permission the screenshot detection needs (the main page's screenshot request). */
        @JvmField
        val screenshotPermission = PermissionType.READ_IMAGES

        @JvmField
        val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
