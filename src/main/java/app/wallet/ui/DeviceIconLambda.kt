/*
 * Draws the mobile-device icon as a composable called through invoke, tinted with the black_600
 * color resource.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

object DeviceIconLambda {
    @Composable
    operator fun invoke() {
        // ColorFilter.tint uses its default SrcIn blend, so the icon keeps its shape and alpha but
        // takes this single color.
        Image(
            painter = painterResource(DrawableResources.icon_device_mobile),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colorResource(ColorResources.black_600))
        )
    }
}
