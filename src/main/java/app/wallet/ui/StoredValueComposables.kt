/*
 * Renders a stored-value section: a two-tab row that switches between the in-store and online
 * purchase channels, the body for the selected channel, and a summary row for the current card.
 * StoredValueScreen applies the wallet theme colors, then passes state.type and state.onTypeSwitch
 * to StoredValueTabs, so a tab tap only reports the new channel and the caller must supply new
 * state for the view to change. Each TabItem reports its label's laid-out width back to
 * StoredValueTabs, which keeps those widths per channel ordinal and uses them to size the
 * selection indicator.
 */
package app.wallet.ui

import app.wallet.ui.ComposeUtils.clickableComposed
import app.wallet.ui.ComposeUtils.dpToSp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.PurchaseChannel
import com.garravio.sdk.wallet.formatCurrencyAmount

/**
 * A selected tab is not clickable, so tapping the current tab never calls onClick; only the other
 * tab fires it. By default onClick is NoOpEnumCallback.INSTANCE, so a tab without a handler
 * ignores clicks.
 */
@Composable
fun TabItem(
    type: PurchaseChannel,
    text: String,
    selected: Boolean,
    onClick: (PurchaseChannel) -> Unit = NoOpEnumCallback.INSTANCE,
    onWidthMeasured: (Int) -> Unit
) {
    // The selected tab takes the theme primary color, which StoredValueScreen sets from the wallet
    // theme; unselected tabs use black_500.
    val textColor = if (selected) {
        MaterialTheme.colors.primary
    } else {
        colorResource(ColorResources.black_500)
    }
    Box(
        modifier = Modifier.clickableComposed(
            enabled = !selected,
            onClick = { onClick.invoke(type) }
        ),
        contentAlignment = Alignment.Center
    ) {
        // onTextLayout runs after each text layout and reports the label width in pixels, not dp,
        // so the receiver must convert it with the current density.
        Text(
            text = text,
            color = textColor,
            fontSize = 14.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 20.dp.dpToSp(),
            onTextLayout = {
                onWidthMeasured.invoke(it.size.width)
            }
        )
    }
}

/**
 * Tab state is indexed by PurchaseChannel.ordinal throughout: the selected tab, the indicator
 * position and the width list all use it.
 */
@Composable
fun StoredValueTabs(
    type: PurchaseChannel,
    onTypeSwitch: (PurchaseChannel) -> Unit
) {
    // Measured label width of each tab, used to size the indicator
    val tabWidthList = remember { mutableStateOf(listOf<Dp>(0.dp, 0.dp)) }
    // The indicator takes the selected tab's position together with its measured label width.
    // Until that label has been laid out the stored width is still 0.dp.
    TabRow(
        selectedTabIndex = type.ordinal,
        modifier = Modifier.height(48.dp),
        backgroundColor = colorResource(ColorResources.black_100),
        contentColor = colorResource(ColorResources.black_500),
        indicator = { tabPositions ->
            Box(
                modifier = Modifier
                    .textTabIndicatorOffset(
                        currentTabPosition = tabPositions[type.ordinal],
                        tabWidth = tabWidthList.value[type.ordinal]
                    )
                    .fillMaxWidth()
                    .height(3.dp)
                    .background(MaterialTheme.colors.primary, RoundedCornerShape(2.dp))
            )
        }
    ) {
        // The density is read here, inside the TabRow content, so each width callback can turn
        // pixel widths into dp.
        val density = LocalDensity.current
        // Tabs are emitted in enum order, so tab index i matches ordinal i and selectedTabIndex
        // lines up with the right tab.
        PurchaseChannel.values().forEach {
            // The when has exactly the two branches Instore and Online; as an expression it must
            // cover every enum value.
            val label = when (it) {
                PurchaseChannel.Instore -> {
                    stringResource(StringResources.stored_value_instore)
                }
                PurchaseChannel.Online -> {
                    stringResource(StringResources.stored_value_online)
                }
            }
            // onTypeSwitch is passed straight through, so StoredValueTabs keeps no selection of
            // its own and shows whatever type it is given.
            TabItem(
                type = it,
                text = label,
                selected = type == it,
                onClick = onTypeSwitch,
                onWidthMeasured = remember(tabWidthList, it, density) {
                    // Keyed on the width list, the channel and the density, so the same callback
                    // object is reused across recompositions and a new one is built only when one
                    // of these changes.
                    TabPositionCallback(tabWidthList, it, density)
                }
            )
        }
    }
}

/**
 * Draws nothing when state is null or its type is null; otherwise it shows the tabs followed by
 * the body for that channel.
 */
@Composable
internal fun StoredValueScreen(
    themeColor: WalletThemeColor,
    state: StoredValueState?
) {
    // Only primary, secondary and surface are overridden. Primary colors the selected tab and
    // indicator, and surface colors the amount text in StoredValueCurrentCard.
    val customColors = MaterialTheme.colors.copy(
        primary = Color(themeColor.primary),
        secondary = Color(themeColor.minor),
        surface = Color(themeColor.highlight)
    )
    MaterialTheme(colors = customColors) {
        if (state?.type != null) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                StoredValueTabs(state.type, state.onTypeSwitch)
                // Both bodies receive the same cards and currentCardIndex, so switching channel
                // keeps the same card selected; only the channel-specific sub-state differs.
                when (state.type) {
                    PurchaseChannel.Instore -> {
                        OfflineStoredValueScreen(
                            state.cards,
                            state.currentCardIndex,
                            state.offlineState
                        )
                    }
                    PurchaseChannel.Online -> {
                        OnlineStoredValueScreen(
                            state.cards,
                            state.currentCardIndex,
                            state.onlineState
                        )
                    }
                }
            }
        }
    }

}

/**
 * With showSwitch true but no onSwitchClick, the switch entry is drawn and clickable but the click
 * does nothing.
 */
@Composable
fun StoredValueCurrentCard(
    card: StoredCardCode,
    backgroundColor: Color,
    showSwitch: Boolean = false,
    onSwitchClick: (() -> Unit)? = null
) {
    // The row has a fixed height of 62dp, and its content is stacked as the card number above a
    // line with the amount and the optional switch entry.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .background(backgroundColor)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = card.cardNumber,
                modifier = Modifier,
                color = colorResource(ColorResources.black_600),
                fontSize = 11.dp.dpToSp(),
                textAlign = TextAlign.Center,
                lineHeight = 16.dp.dpToSp()
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(StringResources.pay_offline_stored_value_amount),
                    color = colorResource(ColorResources.black_900),
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp()
                )
                // weight(1f) lets the amount take all width left after the label, which pushes the
                // switch entry to the row's end. The amount text comes from formatCurrencyAmount
                // applied to the card's amount and currency.
                Text(
                    text = formatCurrencyAmount(card.amount, card.currency),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    color = MaterialTheme.colors.surface,
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp()
                )
                if (showSwitch) {
                    // This nested row holds the label and arrow so both share a single click
                    // target.
                    Row(
                        modifier = Modifier.clickableComposed(
                            enabled = true,
                            onClick = {
                                onSwitchClick?.invoke()
                            }
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(StringResources.switch_card_entry),
                            color = colorResource(ColorResources.black_700),
                            fontSize = 12.dp.dpToSp(),
                            lineHeight = 18.dp.dpToSp()
                        )
                        Image(
                            painter = painterResource(DrawableResources.icon_common_right_tiny),
                            contentDescription = "",
                            modifier = Modifier
                                .height(16.dp)
                                .width(16.dp),
                            colorFilter = ColorFilter.tint(colorResource(ColorResources.black_700))
                        )
                    }
                }
            }
        }
    }
}
