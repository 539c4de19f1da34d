/*
 * Draws one cell of a keypad grid, chosen by index from a list of KeypadInput entries. A digit
 * cell shows its number as centered text and passes it to onClick. The backspace cell shows a
 * tinted icon and calls onBackspace. The clear cell is an empty spacer. The text and the icon tint
 * both come from the packed ARGB color int. Each click callback is wrapped in remember, keyed on
 * the values it uses, so it is rebuilt only when those values change.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.wallet.ui.ComposeUtils.clickableComposed as clickableItem
import app.wallet.ui.ComposeUtils.dpToSp
import app.wallet.ui.DrawableResources as Drawables

internal class LazyGridItemContent(
    private val color: Int,
    private val items: List<KeypadInput>,
    private val onBackspace: () -> Unit,
    private val onClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items or this lookup throws. Modifier order differs between
        // cells: a digit applies clickable before padding, so its 12dp padding counts as tap area.
        // The backspace box applies padding first, so only the inner area responds to taps.
        when (val input = items[index]) {
            is KeypadInput.Digit -> Text(
                text = input.value.toString(),
                fontSize = dpToSp(28.dp),
                color = Color(color),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .clickableItem(
                        remember(onClick, input) {
                            // The callback passes the tapped digit's text to onClick.
                            ValueChangeCallback(
                                onValueChanged = onClick,
                                source = input,
                            )
                        },
                        true,
                    )
                    .padding(12.dp)
                    .height(35.dp),
            )

            is KeypadInput.Backspace -> Box(
                modifier = Modifier
                    .padding(12.dp)
                    .height(35.dp)
                    .clickableItem(remember(onBackspace) { ActionWrapperLambda(onBackspace) }, true),
                contentAlignment = Alignment.Center,
            ) {
                // The empty contentDescription gives the icon no spoken label, so the surrounding
                // box is the only way to reach it.
                Image(
                    painter = painterResource(Drawables.icon_backspace),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(Color(color)),
                )
            }

            is KeypadInput.Clear -> Spacer(Modifier)
        }
    }
}
