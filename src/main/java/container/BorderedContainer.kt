package container

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The wallet's rounded button body (VerifyScreen's next-step and resend buttons). */
object BorderedContainer {
    /** [modifier] filled with [color] in a rectangle whose corners are rounded by [radius]. */
    fun roundedBackground(radius: Dp, modifier: Modifier, color: Color): Modifier =
        modifier.background(color, RoundedCornerShape(radius))
}
