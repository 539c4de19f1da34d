/*
 * Draws one passcode indicator icon in a lazy list item, tinted with the given color.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

class PasscodeItemRenderer(
    private val enabledCount: Int,
    private val tintColor: Int
) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        Image(
            painter = painterResource(R.drawable.icon_wallet_password),
            contentDescription = "",
            alpha = if (index < enabledCount) 1f else 0.4f,
            colorFilter = ColorFilter.tint(Color(tintColor))
        )
    }
}
