/*
 * Answers whether a package is installed, or installed at a minimum version code, by asking the
 * PackageManager for its package info; a null context, a null package manager or a
 * NameNotFoundException all give false.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager

fun Context?.isPackageInstalled(packageName: String?): Boolean {
    this?.let {
        val pm: PackageManager? = it.packageManager
        pm?.let {
            try {
                it.getPackageInfo(packageName.orEmpty(), 0)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
        } ?: return false
    } ?: return false
}

fun Context?.isPackageVersionAtLeast(version: Int, packageName: String?): Boolean {
    this?.let {
        val pm: PackageManager? = it.packageManager
        pm?.let {
            try {
                val info = it.getPackageInfo(packageName.orEmpty(), 0)
                // The comparison is inclusive: an installed versionCode of 120 against a minimum
                // of 120 gives true, 119 gives false.
                if (info.versionCode >= version) {
                    return true
                }
                return false
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
        } ?: return false
    } ?: return false
}

/** The installed-app checks in the static form the bridge and store pages call. */
object AppUtils {
    /** Whether [packageName] is installed at [minVersion] or later. */
    @JvmStatic
    fun isAppInstalled(context: Context?, minVersion: Int, packageName: String?): Boolean =
        context.isPackageVersionAtLeast(minVersion, packageName)
}
