package app.helper

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import permission.PermissionType

/** Tells whether a kind of permission is already granted on [context] (every one of its Android permissions). */
class PermissionChecker(private val context: Context) {

    fun isGranted(type: PermissionType): Boolean =
        type.permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
