/*
 * Builds the view for one custom UI section from its wrapper, or returns null when the section
 * should not appear. A section whose action is barcode-scanner navigation is checked first. It is
 * shown only if package info can be read, its requested permissions include the camera, and a CMS
 * toggle is on. The section type then picks one of six view classes, and that one object is both
 * set up and returned.
 */
package app.customui2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.ViewGroup
import app.customui.bar.SectionView
import app.customui.section.BottomBarIconView
import app.customui.section.SearchBarView
import app.customui.section.ShopLogoView
import app.customui.section.SideBarIconView
import app.customui.section.TopBarIconView
import app.customui.section.TopBarImageView
import app.settings.AppConfig
import app.settings.CmsConfig
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUISectionType

class SectionViewFactory(val context: Context) {

    fun createSectionView(sectionWrapper: CustomUISectionWrapper): ViewGroup? {
        // Hide section when BarcodeScanner not supported.
        sectionWrapper.sectionBaseInfo.action?.let {
            // Compares by action name, so only the barcode-scanner action goes through these
            // checks; any other action, or none, goes straight to view creation.
            if (it.name == NavigationAction.NavToBarcodeScanner.name) {
                val packageManager = context.packageManager
                try {
                    // API 33 and later need the PackageInfoFlags overload, and older releases use
                    // the int-flag form. Both ask for GET_PERMISSIONS so that requestedPermissions
                    // is filled.
                    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getPackageInfo(
                            AppConfig.getSecondaryApiUrl(),
                            PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        packageManager.getPackageInfo(
                            AppConfig.getSecondaryApiUrl(),
                            PackageManager.GET_PERMISSIONS
                        )
                    }
                    // A package that requests no permissions gives a null array, which returns
                    // null just as a list without the camera permission does.
                    val isSupport = packageInfo
                        .requestedPermissions?.contains(Manifest.permission.CAMERA) ?: return null
                    if (!isSupport) return null
                } catch (ex: Exception) {
                    // Any failure to read the package info, such as no installed package under the
                    // name from AppConfig.getSecondaryApiUrl(), hides the section.
                    return null
                }

                if (CmsConfig.getInstance().getPoayPayBuyToggle().not()) return null
            }
        }

        // Each branch sets both references to the same new view, so they are either both null or
        // both point at one object.
        var sectionView: SectionView? = null
        var sectionViewContainer: ViewGroup? = null
        when (sectionWrapper.sectionBaseInfo.sectionType) {
            CustomUISectionType.BottomBarIcon -> {
                BottomBarIconView(context, null).apply {
                    sectionView = this
                    sectionViewContainer = this
                }
            }
            CustomUISectionType.TopBarIcon -> {
                TopBarIconView(context, null).apply {
                    sectionView = this
                    sectionViewContainer = this
                }
            }
            CustomUISectionType.ShopLogo -> {
                ShopLogoView(context, null).apply {
                    sectionView = this
                    sectionViewContainer = this
                }
            }
            CustomUISectionType.SearchBar -> {
                SearchBarView(context, null).apply {
                    sectionView = this
                    sectionViewContainer = this
                }
            }
            CustomUISectionType.SideBarIcon -> {
                SideBarIconView(context, null).apply {
                    sectionView = this
                    sectionViewContainer = this
                }
            }
            CustomUISectionType.TopBarImage -> {
                TopBarImageView(context).apply {
                    sectionView = this
                    sectionViewContainer = this
                }
            }
            else -> {}
        }

        if (sectionViewContainer != null) {
            // Setup runs with the full wrapper before the view is handed back; section types
            // without a branch fall through to the null return.
            sectionView?.setup(sectionWrapper)
            return sectionViewContainer
        }

        return null
    }
}
