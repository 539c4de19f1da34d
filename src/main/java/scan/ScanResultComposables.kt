/*
 * Builds the scan result screen: ScanResultLayout wraps a Scaffold whose top bar is
 * ScanAppBarContent and whose body is ScanResultContent, and it passes the loading, not-found and
 * result values straight through. The back and close icons are bitmaps drawn from text-icon string
 * ids, and in preview mode fixed resource colors replace the runtime theme manager.
 */
package scan

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.core.graphics.drawable.toBitmap
import app.resources.ColorRes2
import app.resources.StringIds
import app.theme.ColorThemeManager
import app.theme.TextIconUtils
import app.ui.compose.ThemeColors
import com.torlanix.data.model.scan.ScanResultData

@Composable
fun ScanResultLayout(notFound: Boolean, scanResult: ScanResultData?, loading: Boolean = false) {
    MaterialTheme {
        val context = LocalContext.current
        // A preview has no running theme manager, so ThemeColors receives null there instead of
        // the singleton.
        val colors =
            ThemeColors(context, if (LocalInspectionMode.current) null else ColorThemeManager.instance)

        Scaffold(
            topBar = {
                ScanAppBarContent(colors)
            },
            content = {
                ScanResultContent(loading, notFound, scanResult)
            },
        )
    }
}

@Composable
fun BackIcon(color: Color) {
    val isInspectionMode = LocalInspectionMode.current
    val context = LocalContext.current
    // The drawable's color comes from the theme manager at runtime or from a default resource in
    // previews, and the tint argument is then applied over the converted bitmap.
    Icon(
        bitmap = TextIconUtils.createIconStateDrawable(
            context,
            StringIds.icon_common_back,
            null,
            null,
            0,
            if (isInspectionMode) ColorRes2.default_sub_theme_color else ColorThemeManager.getInstance().subThemeColor,
            0,
            184
        ).toBitmap().asImageBitmap(),
        contentDescription = "back",
        tint = color
    )
}

/**
 * Built the same way as BackIcon; only the icon string id and the content description differ.
 */
@Composable
fun CloseIcon(color: Color) {
    val isInspectionMode = LocalInspectionMode.current
    val context = LocalContext.current
    Icon(
        bitmap = TextIconUtils.createIconStateDrawable(
            context,
            StringIds.icon_common_close,
            null,
            null,
            0,
            if (isInspectionMode) ColorRes2.default_sub_theme_color else ColorThemeManager.getInstance().subThemeColor,
            0,
            184
        ).toBitmap().asImageBitmap(),
        contentDescription = "close",
        tint = color
    )
}
