/*
 * Draws the shopping cart's top bar with a bold title, a text navigation button chosen by the
 * header back action, and a hidden long-press target. Both texts use the theme's sub color over
 * its main color. Clicks go straight to the caller's callbacks, and the bar keeps no state of its
 * own.
 */
package app.pelmeto.callbacks

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.header.actions.HeaderBackAction
import app.ui.compose.AppStyles
import app.ui.compose.ThemeColors
import app.resources.StringIds

/**
 * combinedClickable is an experimental Compose API, so this opt-in is needed for the long-press
 * target.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShoppingCartTopAppBar(
    icon: HeaderBackAction,
    title: String,
    onBackClick: () -> Unit,
    onDebug: () -> Unit,
) {
    // Theme colors are read once and shared by the title, the icon and the bar background.
    val colors = ThemeColors.current
    // The actions slot holds only a transparent 40 by 40 dp spacer. A tap on it does nothing and
    // only a long press calls onDebug, with no ripple because indication is null.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = colors.subThemeColor(),
                fontSize = AppStyles.textSize(18.dp),
                fontWeight = FontWeight.Bold,
            )
        },
        navigationIcon = {
            val text = when (icon) {
                // Back and Close map to string resources drawn as text in the styled font family.
                HeaderBackAction.Back -> stringResource(StringIds.icon_common_back)
                HeaderBackAction.Close -> stringResource(StringIds.icon_common_close)
                // Nothing shows an empty string, but the same modifier and click callback are
                // still attached.
                HeaderBackAction.Nothing -> ""
            }
            Text(
                text = text,
                modifier = AppStyles.clickableModifier(
                    Modifier.padding(12.dp),
                    {
                        onBackClick()
                    },
                    true,
                ),
                color = colors.subThemeColor(),
                fontSize = AppStyles.textSize(20.dp),
                fontFamily = AppStyles.fontFamily(),
            )
        },
        actions = {
            val interactionSource = remember { MutableInteractionSource() }
                // Invisible area that triggers the debug action on long press
                Spacer(
                    modifier = Modifier
                        .width(40.dp)
                        .height(40.dp)
                        .combinedClickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onLongClick = {
                                onDebug()
                            },
                            onClick = {},
                        ),
                )
        },
        backgroundColor = colors.mainColor(),
    )
}
