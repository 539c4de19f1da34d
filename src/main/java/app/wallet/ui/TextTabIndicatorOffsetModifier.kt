/*
 * The indicator's width and horizontal offset each animate over 250 ms with FastOutSlowInEasing
 * whenever the target width or tab position changes.
 */
package app.wallet.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Animates a tab indicator of the given width centered under the tab; meant to be applied inside composed { }.
class TextTabIndicatorOffsetModifier(
    private val width: Dp,
    private val tabPosition: TabPosition,
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val animatedWidth = animateDpAsState(
            targetValue = width,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing
            )
        )

        // The offset is the tab's midpoint minus half the width. For example, left 100dp, right
        // 200dp and width 40dp give (300 − 40) / 2 = 130dp, so the indicator spans 130–170dp
        // around the 150dp center.
        val animatedOffset = animateDpAsState(
            targetValue = (tabPosition.left + tabPosition.right - width) / 2,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing
            )
        )

        // Filling the full width and then wrapping to BottomStart pins the indicator to the
        // bottom-left corner. The offset is therefore measured from the same left edge that
        // tabPosition uses.
        return modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = animatedOffset.value)
            .width(animatedWidth.value)
    }
}
