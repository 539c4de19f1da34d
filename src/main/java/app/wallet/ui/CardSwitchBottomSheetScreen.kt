/*
 * Renders a card-picking bottom sheet with a titled header and close icon, a scrollable list of
 * card rows that each carry a radio button, and a confirm button. CardSwitchBottomSheetScreen
 * keeps the picked index as local state, starting from selectedIndex. Tapping a row or its radio
 * button only moves that local selection. The caller receives the choice only through onConfirm,
 * and the close icon calls onDismiss. CardSwitchItem draws the radio button and hands the rest of
 * the row to CreditCardItem or StoredValueCardItem, depending on the item's runtime type, passing
 * each the same click callback.
 */
package app.wallet.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.wallet.ui.ComposeUtils.clickableComposed
import app.wallet.ui.ComposeUtils.dpToSp
import container.BorderedContainer
import image.NetworkImage
import kotlin.math.roundToInt

@Composable
fun CardSwitchBottomSheetScreen(
    screenHeightFraction: Float,
    colors: WalletThemeColor?,
    title: String?,
    selectedIndex: Int?,
    items: List<Toggleable<*>>?,
    onDismiss: () -> Unit,
    onConfirm: (Int?) -> Unit,
) {
    // The sheet renders nothing unless title, selectedIndex, items and colors are all non-null.
    // Inside this block they are smart-cast to non-null types.
    if (title != null && selectedIndex != null && items != null && colors != null) {
        // The height cap is a fraction of the display height in pixels, rounded to whole pixels
        // and then converted to dp. For example, 2000 px at fraction 0.6 gives 1200 px, which is
        // 600.dp at density 2.0.
        val screenHeight = with(LocalDensity.current) {
            val screenHeightRaw = LocalContext.current.resources.displayMetrics.heightPixels
            (screenHeightRaw * screenHeightFraction).roundToInt().toDp()
        }
        // The rememberNestedScrollInteropConnection modifier lets scrolling inside this Compose
        // column take part in nested scrolling with a hosting View hierarchy.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = screenHeight)
                .background(
                    colorResource(ColorResources.black_100),
                    shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
                )
                .nestedScroll(connection = rememberNestedScrollInteropConnection())
        ) {
            // remember has no key, so this state keeps its first value for as long as the column
            // stays in composition. A later change to selectedIndex does not reset it.
            var selection by remember { mutableStateOf(selectedIndex) }
            // With CenterEnd alignment, the full-width centred title and the close icon share one
            // box, and the icon sits over the title's right end.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 8.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = dpToSp(16.dp),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = dpToSp(24.dp),
                )
                Box(Modifier.padding(end = 16.dp), contentAlignment = Alignment.Center) {
                    // The padding comes after the click modifier, so the whole 24dp square
                    // responds to taps while the icon is drawn in the inner 14dp.
                    Image(
                        modifier = Modifier
                            .height(24.dp)
                            .width(24.dp)
                            .clickableComposed(enabled = true, onClick = { onDismiss() })
                            .padding(5.dp),
                        painter = painterResource(DrawableResources.icon_common_close),
                        contentDescription = "",
                    )
                }

            }

            // weight with fill = false lets the list grow only as tall as its content, up to the
            // space left under the height cap. Longer lists scroll, and the confirm button below
            // stays visible.
            Column(
                Modifier
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState())
            ) {
                // A row counts as selected when its index equals the local selection. Its click
                // only updates that selection and does not confirm it.
                items.forEachIndexed { index, item ->
                    CardSwitchItem(item, index == selection) { selection = index }
                }
            }
            // Tapping here passes the current local selection to onConfirm. If no row was tapped,
            // that is still the initial selectedIndex.
            Box(
                modifier = BorderedContainer.roundedBackground(
                    radius = 4.dp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                        .height(44.dp),
                    color = Color(colors.primary)
                )
                    .clickableComposed(enabled = true, onClick = { onConfirm(selection) }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(StringResources.dialog_confirm),
                    color = Color(colors.minor),
                    fontSize = dpToSp(14.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = dpToSp(18.dp),
                )
            }
        }
    }
}

@Composable
fun CreditCardItem(
    data: CreditCardSwitchData,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The row accepts clicks only when the card is enabled and not already selected, so tapping
    // the current choice does nothing.
    Row(
        modifier
            .clickableComposed(enabled = data.isEnabled && !selected, onClick = { onClick() })
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // FillWidth scales the icon to the fixed 30dp width and lets its height follow the image's
        // aspect ratio.
        Image(
            painter = painterResource(data.iconSource),
            contentDescription = "",
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.width(30.dp)
        )
        Text(
            text = data.title,
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(ColorResources.black_800),
            fontSize = dpToSp(14.dp),
            lineHeight = dpToSp(21.dp)
        )
        Text(
            text = data.info,
            modifier = Modifier.padding(start = 4.dp),
            color = colorResource(ColorResources.black_800),
            fontSize = dpToSp(14.dp),
            lineHeight = dpToSp(21.dp)
        )
    }
}

@Composable
fun StoredValueCardItem(
    data: StoredValueSwitchData,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Like the credit card row, this row is clickable only when the item is enabled and it is not
    // already selected, matching the radio button's enabled state.
    Row(
        modifier
            .clickableComposed(enabled = data.isEnabled() && !selected, onClick = { onClick() })
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The outlined surface gives the loaded icon a 4dp rounded frame with a 1dp border.
        Surface(
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(
                1.dp,
                colorResource(ColorResources.black_300)
            )
        ) {
            // member_card_default is passed as both the placeholder and the error painter, so the
            // same default card image appears in both of those states.
            NetworkImage(
                model = data.iconSource,
                contentDescription = "",
                modifier = Modifier.width(30.dp),
                placeholder = painterResource(DrawableResources.member_card_default),
                error = painterResource(DrawableResources.member_card_default),
                contentScale = ContentScale.FillWidth,
            )
        }
        Text(
            text = data.title,
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(ColorResources.black_800),
            fontSize = dpToSp(14.dp),
            lineHeight = dpToSp(21.dp)
        )
        Text(
            text = data.info,
            modifier = Modifier.padding(start = 4.dp),
            color = colorResource(ColorResources.black_800),
            fontSize = dpToSp(14.dp),
            lineHeight = dpToSp(21.dp)
        )
    }
}

@Composable
fun CardSwitchItem(item: Toggleable<*>, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This flag controls only the radio button. Each row composable works out its own
        // clickability from its data and the selected flag.
        val enabled = item.isEnabled()
        val colors = RadioButtonDefaults.colors(
            selectedColor = colorResource(ColorResources.default_blue),
            unselectedColor = colorResource(ColorResources.neutral),
            disabledColor = colorResource(ColorResources.black_400)
        )
        // Like the row, the radio button ignores taps while it is already selected, so onClick
        // never re-selects the current item.
        RadioButton(
            selected = selected,
            onClick = { if (!selected) onClick() },
            enabled = enabled,
            colors = colors,
        )
        // The row content takes the width left after the radio button through weight(1f) and
        // shares the same onClick, so tapping the text or the button selects the item in the same
        // way.
        when (item) {
            is StoredValueSwitchData -> StoredValueCardItem(item, selected, Modifier.weight(1f), onClick)
            is CreditCardSwitchData -> CreditCardItem(item, selected, Modifier.weight(1f), onClick)
        }
    }
}
