package permission

import android.Manifest
import android.os.Build

/**
 * A runtime permission the app asks for by kind (PermissionRequester.request), with the Android
 * permission names it stands for on this device (as the manifest declares them).
 */
enum class PermissionType {
    /** The shopper's photos, read to notice a screenshot (the main page's screenshot request). */
    READ_IMAGES,

    /** Showing notifications (the main page's notification permission request, from API 33 on). */
    POST_NOTIFICATIONS;

    val permissions: Array<String>
        get() = when (this) {
            READ_IMAGES ->
                if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            POST_NOTIFICATIONS -> arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        }
}
