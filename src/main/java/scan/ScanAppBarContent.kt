/*
 * Draws the scan result screen's top bar. The title comes from a string resource and the colors
 * come from the passed ThemeColors. The back icon and the close icon both end the hosting
 * activity.
 */
package scan

import android.app.Activity
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.resource.StringResources
import app.ui.compose.ThemeColors

@Composable
internal fun ScanAppBarContent(colors: ThemeColors) {
    // The cast throws unless the composition's context is itself an Activity, so this bar must be
    // hosted directly in one.
    val activity = LocalContext.current as Activity

    TopAppBar(
        title = { Text(text = stringResource(id = StringResources.scan_result_title)) },
        navigationIcon = {
            IconButton(onClick = { activity.finish() }) {
                BackIcon(colors.subThemeColor())
            }
        },
        actions = {
            IconButton(onClick = { activity.finish() }) {
                CloseIcon(colors.subThemeColor())
            }
        },
        backgroundColor = colors.mainColor(),
        contentColor = colors.subThemeColor()
    )
}
