package app.wallet.ui

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.garravio.sdk.wallet.CardBrand

/**
 * Shared composable utilities used across the wallet module.
 */
object ComposeUtils {

    /**
     * Blinking animation spec: holds 1 for the first half of each
     * 1000ms cycle and 0 for the second half, repeated infinitely.
     */
    val pulsingSpec: InfiniteRepeatableSpec<Float> = infiniteRepeatable(
        animation = keyframes(KeyframesConfigLambda.INSTANCE)
    )

    /**
     * Converts DP to SP for text sizing.
     */
    @Composable
    fun dpToSp(dp: Dp): TextUnit =
        with(LocalDensity.current) { dp.toSp() }

    /** [dpToSp] of a size given as a plain number of dp (the card manager's texts). */
    @Composable
    fun dpToSp(dp: Float): TextUnit = dpToSp(Dp(dp))

    /**
     * Returns a modifier that handles clicks through a composed modifier.
     *
     * @param onClick Lambda called when clicked
     * @param enabled Whether clicks are enabled
     */
    fun Modifier.clickableComposed(
        onClick: () -> Unit,
        enabled: Boolean
    ): Modifier = composed {
        // Built inside composed so each call site gets its own modifier state.
        NoIndicationClickableModifier(
            enabled = enabled,
            onClick = onClick
        )(this)
    }

    /** [clickableComposed] always enabled, the tap as a trailing lambda (the card manager's buttons). */
    fun Modifier.clickableComposed(onClick: () -> Unit): Modifier = clickableComposed(onClick, true)

    /**
     * Returns the painter for a credit card brand icon.
     */
    @Composable
    fun creditCardPainter(brand: CardBrand?): Painter {
        // A null brand or any brand not listed falls through to the generic card input icon.
        val resId = when (brand) {
            CardBrand.Visa -> DrawableResources.icon_visa
            CardBrand.MasterCard -> DrawableResources.icon_master
            CardBrand.JCB -> DrawableResources.icon_jcb
            CardBrand.UnionPay -> DrawableResources.icon_unionpay
            else -> DrawableResources.creditcard_input
        }
        return painterResource(resId)
    }
}
