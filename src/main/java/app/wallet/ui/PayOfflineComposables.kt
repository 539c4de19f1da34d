/*
 * Builds the offline payment screen in Jetpack Compose: a collapsible carrier code card, a coupon
 * entry row and, when a state is supplied, a pay code panel. PayOfflineScreen replaces the
 * primary, secondary and surface colors of the Material theme with the wallet theme colors, so
 * every child that reads MaterialTheme.colors picks those up. PayCode reads PayOfflineState to
 * show either the code image or an empty placeholder, then a refresh countdown, a footer chosen by
 * PayType, and the PayTypeSelector at the bottom. The stored value and credit card footers draw
 * card strips through CenteredLazyRow and pass selection, entry, add-card and instalment taps to
 * callbacks held in their state objects. Apart from CarrierCode's local expand flag, these
 * composables only read state and report user actions through callbacks.
 */
package app.wallet.ui

import app.wallet.ui.ComposeUtils.clickableComposed
import app.wallet.ui.ComposeUtils.dpToSp
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.data.paytype.PayType
import com.garravio.sdk.wallet.formatCurrencyAmount
import ui.notify.roundedBackground

/**
 * Draws one tab of the pay type selector: an icon above a label, plus an indicator image at the
 * top center when the tab is selected. Unselected tabs are dimmed to 70% opacity. The caller
 * supplies weight and click handling through modifier, and fillMaxHeight is added on top so the
 * tab fills the row's height, which is 72dp in PayTypeSelector.
 */
@Composable
fun PayTypeSelectorItem(
    @DrawableRes icon: Int,
    label: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxHeight(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The indicator shares the Box with the Column, so it is drawn over the content instead of
        // pushing it down. TopCenter alignment pins it to the tab's upper edge.
        if (selected) {
            Image(
                painter = painterResource(DrawableResources.pay_type_indicator),
                contentDescription = "",
            )
        }
        // Alpha is applied to the whole Column, so icon and label fade together, while the
        // indicator above stays fully opaque.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .alpha(if (selected) 1f else 0.7f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is tinted black_100 whatever colors the drawable has, so it matches the
            // label on the darkened primary background.
            Image(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier.size(28.dp),
                colorFilter = ColorFilter.tint(colorResource(ColorResources.black_100))
            )
            Text(
                text = label,
                modifier = Modifier.padding(top = 2.dp),
                color = colorResource(ColorResources.black_100),
                fontSize = dpToSp(12.dp),
                textAlign = TextAlign.Center,
                lineHeight = dpToSp(18.dp),
            )
        }
    }
}

/**
 * Placeholder for a pay code that exists but is empty. It shows a 180dp empty code frame with an
 * alert icon and a message stacked at its center. PayCode uses it only when no code image is
 * available and payCode is an empty string.
 */
@Composable
fun EmptyPayCode(payType: PayType) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        // The 180dp size matches the code image and the height of PayCode's box, so the
        // placeholder takes exactly the space a real code would.
        Image(
            painter = painterResource(DrawableResources.empty_qrcode),
            contentDescription = "",
            modifier = Modifier.size(180.dp),
            contentScale = ContentScale.FillBounds,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(DrawableResources.icon_alert),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(colorResource(ColorResources.black_900))
            )
            // This when is used as an expression and has no else branch, so it must cover every
            // PayType value. Adding a new type means adding a message branch here.
            val uiStr = when (payType) {
                PayType.StoredValue -> {
                    stringResource(StringResources.empty_stored_value_code)
                }

                PayType.CreditCard -> {
                    stringResource(StringResources.empty_credit_card_code)
                }
            }
            Text(
                uiStr,
                color = colorResource(ColorResources.black_900),
                fontSize = dpToSp(12.dp),
                textAlign = TextAlign.Center,
                lineHeight = dpToSp(18.dp),
            )
        }
    }
}

/**
 * Row of two equal-width tabs for choosing between stored value and credit card payment. The outer
 * Box paints the theme primary color with only the bottom corners rounded by 4dp. The Row paints
 * black_800 at 40% alpha on top with the same shape, so the visible background is a darkened
 * primary.
 */
@Composable
fun PayTypeSelector(
    payType: PayType,
    onSelect: (PayType) -> Unit
) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(MaterialTheme.colors.primary, RoundedCornerShape(0.dp, 0.dp, 4.dp, 4.dp))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .background(
                    colorResource(ColorResources.black_800).copy(alpha = 0.4f),
                    RoundedCornerShape(0.dp, 0.dp, 4.dp, 4.dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PayTypeSelectorItem(
                icon = DrawableResources.icon_stored_value,
                label = stringResource(StringResources.pay_offline_type_stored_value),
                selected = payType == PayType.StoredValue,
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        // A tap on the tab that is already selected is ignored, so onSelect fires
                        // only on an actual change. For example, with payType StoredValue, tapping
                        // this tab does nothing, while tapping the credit card tab calls
                        // onSelect(CreditCard).
                        if (payType != PayType.StoredValue) {
                            onSelect(PayType.StoredValue)
                        }
                    }
            )

            PayTypeSelectorItem(
                icon = DrawableResources.icon_credit_card,
                label = stringResource(StringResources.pay_offline_type_credit_card),
                selected = payType == PayType.CreditCard,
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        if (payType != PayType.CreditCard) {
                            onSelect(PayType.CreditCard)
                        }
                    }
            )
        }
    }
}

/**
 * Collapsible card for the carrier code. The header shows a title and either the code or a "not
 * set" text. A tap on the card opens the settings while no code is set; otherwise it toggles an
 * expanded panel that shows an optional barcode image and the code text.
 */
@Composable
fun CarrierCode(
    carrierCode: String,
    carrierImage: ImageBitmap?,
    onSetting: () -> Unit
) {
    // The expanded flag lives only in this composable through remember, not in any passed-in
    // state. It starts collapsed and resets when the card leaves the composition.
    var expand by remember { mutableStateOf(false) }
    // A 180 degree turn makes the down arrow point up while expanded. The value switches at once
    // and is not animated.
    val rotate = if (expand) 180f else 0f

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .roundedBackground(4, color = colorResource(ColorResources.black_100))
            .clickable {
                // With an empty code there is nothing to expand, so the tap opens the settings
                // instead and expand stays false.
                if (carrierCode.isEmpty()) {
                    onSetting()
                } else {
                    expand = !expand
                }
            },
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(StringResources.pay_offline_carrier_title),
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(ColorResources.black_900),
                    fontSize = dpToSp(14.dp),
                    lineHeight = dpToSp(21.dp),
                )
                Text(
                    if (carrierCode.isEmpty()) {
                        stringResource(StringResources.pay_offline_carrier_not_set)
                    } else {
                        carrierCode
                    },
                    modifier = Modifier.padding(start = 6.dp),
                    color = colorResource(ColorResources.black_700),
                    fontSize = dpToSp(13.dp),
                    lineHeight = dpToSp(19.dp),
                )
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // The edit icon appears only when a code exists. Without a code, a tap anywhere on
                // the card already reaches onSetting, so no separate icon is needed.
                if (carrierCode.isNotEmpty()) {
                    Image(
                        painter = painterResource(DrawableResources.icon_common_edit),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .size(24.dp)
                            .clickable {
                                onSetting()
                            },
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(colorResource(ColorResources.black_500))
                    )
                }

                Image(
                    painter = painterResource(DrawableResources.icon_common_down_tiny),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .size(24.dp)
                        .rotate(rotate),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(colorResource(ColorResources.black_500))
                )
            }
        }

        // The code is checked again here, so the panel hides if the code becomes empty while
        // expand is still true from an earlier tap.
        AnimatedVisibility(
            visible = expand && carrierCode.isNotEmpty()
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(ColorResources.black_300))
                )

                // The barcode image is optional. When it is null, only the divider and the code
                // text appear in the panel.
                if (carrierImage != null) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        Image(
                            painter = BitmapPainter(carrierImage),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .height(64.dp)
                                .fillMaxWidth(),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }

                Text(
                    carrierCode,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp, bottom = 16.dp),
                    color = colorResource(ColorResources.black_800),
                    fontSize = dpToSp(13.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = dpToSp(19.dp),
                )
            }
        }
    }
}

/**
 * Row, 48dp tall, with the coupon title and a right arrow. A tap anywhere on it calls onClick,
 * which defaults to doing nothing.
 */
@Composable
fun CouponEntry(onClick: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .roundedBackground(4, color = colorResource(ColorResources.black_100))
            .clickable {
                onClick()
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(StringResources.pay_offline_coupon_entry),
            modifier = Modifier.padding(start = 16.dp),
            color = colorResource(ColorResources.black_900),
            fontSize = dpToSp(14.dp),
            lineHeight = dpToSp(21.dp),
        )
        Image(
            painter = painterResource(DrawableResources.icon_common_right_tiny),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 14.dp)
                .size(24.dp),
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(colorResource(ColorResources.black_500))
        )
    }
}

/**
 * Thumbnail of one stored value card in the card strip. When selected it is 66dp tall, has a
 * primary-colored border, full opacity and 5dp corners. When not selected it is 56dp tall, has a
 * black_300 border, 50% opacity and 3dp corners. The value named borderWidth is used as the corner
 * radius, and the stroke itself is always 1dp. The click is disabled on the selected card, so
 * tapping it again does nothing.
 */
@Composable
fun StoredValueCardItem(
    item: StoredCardCode2,
    selected: Boolean,
    onClick: () -> Unit
) {
    val borderWidth = if (selected) { 5.dp } else { 3.dp }
    val height = if (selected) { 66.dp } else { 56.dp }
    val borderColor = if (selected) {
        MaterialTheme.colors.primary
    } else {
        colorResource(ColorResources.black_300)
    }

    Surface(
        modifier = Modifier
            .alpha(if (selected) { 1f } else { 0.5f }),
        shape = RoundedCornerShape(borderWidth),
        border = BorderStroke(1.dp, borderColor),
    ) {
        // Card image, with the default member card painter as fallback
        image.NetworkImage(
            item.imageUrl,
            "",
            Modifier
                .height(height)
                .clickable(enabled = !selected, onClick = onClick),
            painterResource(DrawableResources.member_card_default),
            painterResource(DrawableResources.member_card_default),
            ContentScale.FillHeight,
        )
    }
}

/**
 * Main pay panel. From top to bottom it shows a 180dp code area, a refresh row, a footer chosen by
 * state.type, and the pay type selector. onRefresh and onSelectPayType are only forwarded; this
 * composable does not change the state itself.
 */
@Composable
internal fun PayCode(
    state: PayOfflineState,
    onRefresh: () -> Unit,
    onSelectPayType: (PayType) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .roundedBackground(4, color = colorResource(ColorResources.black_100)),
        verticalArrangement = Arrangement.Top,
    ) {
        // Pay Code
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
                .height(180.dp),
            contentAlignment = Alignment.Center
        ) {
            val payImage = state.payImage
            val payType = state.type
            // The code image has priority. The empty placeholder shows only when there is no image
            // and payCode is non-null and empty. For example, payImage null with payCode "" shows
            // EmptyPayCode, while payImage null with payCode null or non-empty leaves the 180dp
            // box blank.
            if (payImage != null) {
                Image(
                    painter = BitmapPainter(payImage),
                    contentDescription = "",
                    modifier = Modifier.size(180.dp),
                    contentScale = ContentScale.FillBounds,
                )
            } else if (state.payCode?.isEmpty() == true) {
                EmptyPayCode(payType)
            }
        }

        // This row keeps its 8dp and 20dp padding even when it is empty, so the spacing below the
        // code stays the same. It accepts taps only while state.canRegeneratePayCode is true.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 20.dp)
                .clickable(enabled = state.canRegeneratePayCode) {
                    onRefresh()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val countdown = state.countdown

            // The icon and countdown text appear only when countdown is non-null. Whether the row
            // can be tapped depends only on canRegeneratePayCode, so the row can be tappable while
            // it shows nothing.
            if (countdown != null) {
                // refresh icon
                Image(
                    painter = painterResource(DrawableResources.icon_reload),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .size(16.dp),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(colorResource(ColorResources.black_500))
                )

                // The countdown value is passed as a format argument to the string resource.
                val uiStr = stringResource(StringResources.pay_offline_refresh_code, countdown)
                Text(
                    uiStr,
                    color = colorResource(ColorResources.black_600),
                    fontSize = dpToSp(11.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = dpToSp(16.dp),
                )
            }
        }

        // The footer matches state.type and appears only when the matching sub-state is non-null.
        // For example, type CreditCard with creditCard null shows no footer, but the selector
        // below still appears.
        when(state.type) {
            PayType.StoredValue -> {
                state.storedValue?.let {
                    StoredValuePayCodeFooter(it)
                }
            }
            PayType.CreditCard -> {
                state.creditCard?.let {
                    CreditCardPayCodeFooter(it)
                }
            }
        }

        // The selector comes last so it forms the bottom edge of the panel. The current type is
        // passed in so the selector can ignore taps on the tab that is already selected.
        PayTypeSelector(state.type, onSelect = onSelectPayType)
    }
}

/**
 * Footer for stored value payment. It shows a strip of card thumbnails and, below it, the number,
 * balance and entry link of the current card. Every interaction goes through callbacks on state.
 */
@Composable
internal fun StoredValuePayCodeFooter(state: PayOfflineStoredValueState) {
    val cards = state.cards
    val currentIndex = state.currentCardIndex

    // Card Selection Area
    if (cards != null && currentIndex != null) {
        // The strip gets the card list, the state's listState, the current index and a selection
        // callback, and draws each item as a StoredValueCardItem. Both the strip's callback and a
        // tap on an unselected card call state.onSelect(index). The strip appears only when both
        // cards and currentCardIndex are non-null.
        CenteredLazyRow(cards, state.listState, currentIndex, { index -> state.onSelect(index) }) { index, item ->
            StoredValueCardItem(
                item = item,
                selected = state.currentCardIndex == index,
                onClick = {
                    state.onSelect(index)
                }
            )
        }
    }

    // Card Amount Area
    val currentCard = if (currentIndex == null) { null } else { cards?.getOrNull(currentIndex) }
    // The balance row appears only when the index points at an existing card. getOrNull returns
    // null for an index out of range, so an index of 3 with 2 cards hides the row instead of
    // throwing.
    if (currentCard != null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .background(colorResource(ColorResources.black_200))
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(verticalArrangement = Arrangement.Top) {
                Text(
                    currentCard.cardNumber,
                    color = colorResource(ColorResources.black_600),
                    fontSize = dpToSp(11.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = dpToSp(16.dp),
                )

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        stringResource(StringResources.pay_offline_stored_value_amount),
                        color = colorResource(ColorResources.black_900),
                        fontSize = dpToSp(14.dp),
                        lineHeight = dpToSp(21.dp),
                    )
                    // The amount is formatted with the card's own currency. Its color is the theme
                    // surface, which PayOfflineScreen sets to themeColor.highlight.
                    Text(
                        currentCard.amount.formatCurrencyAmount(currentCard.currency),
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colors.surface,
                        fontSize = dpToSp(14.dp),
                        lineHeight = dpToSp(21.dp),
                    )
                }
            }

            // A tap on this entry passes the current card object itself, not its index, to
            // state.onEntryClick.
            Row(
                modifier = Modifier.clickable {
                    state.onEntryClick(currentCard)
                },
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Text(
                        stringResource(StringResources.pay_offline_stored_value_entry),
                        color = colorResource(ColorResources.black_700),
                        fontSize = dpToSp(14.dp),
                        lineHeight = dpToSp(21.dp),
                    )
                    Image(
                        painter = painterResource(DrawableResources.icon_common_right_tiny),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(colorResource(ColorResources.black_700))
                    )
                }
            )
        }
    }
}

/**
 * Thumbnail of one credit card in the card strip. When selected it is 106 by 66dp with alpha 1,
 * 5dp corners, a primary border and a 4dp icon inset. When not selected it is 94 by 56dp with
 * alpha 0.3, 3dp corners, a black_600 border and a 2dp inset. Expired cards get a black_300
 * background and a red "expired" line under the card number. Taps are enabled only on cards that
 * are not selected.
 */
@Composable
internal fun CreditCardItem(
    item: CreditCardCode2,
    selected: Boolean,
    onClick: () -> Unit
) {
    val width = if (selected) { 106.dp } else { 94.dp }
    val height = if (selected) { 66.dp } else { 56.dp }
    val alpha = if (selected) { 1f } else { 0.3f }
    val borderWidth = if (selected) { 5.dp } else { 3.dp }
    val iconPadding = if (selected) { 4.dp } else { 2.dp }
    val borderColor = if (selected) {
        MaterialTheme.colors.primary
    } else {
        colorResource(ColorResources.black_600)
    }

    Surface(
        modifier = Modifier.alpha(alpha),
        shape = RoundedCornerShape(borderWidth),
        border = BorderStroke(1.dp, borderColor),
        color = colorResource(if (item.isExpired) { ColorResources.black_300 } else { ColorResources.black_100 })
    ) {
        Box(
            modifier = Modifier
                .size(width = width, height = height)
                .clickable(enabled = selected == false, onClick = onClick)
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    item.secondHalf,
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorResource(ColorResources.black_900),
                    fontSize = dpToSp(12.dp),
                    lineHeight = dpToSp(18.dp),
                )
                if (item.isExpired) {
                    Text(
                        stringResource(StringResources.credit_card_expired),
                        modifier = Modifier.padding(top = 4.dp),
                        color = colorResource(ColorResources.red_500),
                        fontSize = dpToSp(11.dp),
                        lineHeight = dpToSp(16.dp),
                    )
                }
            }
            // The brand icon sits over the bottom-end corner of the card. Its end padding is 4dp
            // plus iconPadding, which gives 8dp end and 4dp bottom when selected, and 6dp end and
            // 2dp bottom otherwise.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 4.dp + iconPadding, bottom = iconPadding),
                contentAlignment = Alignment.BottomEnd
            ) {
                Image(
                    painter = ComposeUtils.creditCardPainter(item.cardType),
                    contentDescription = "",
                    modifier = Modifier.width(20.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Top-level offline payment screen. It applies the wallet theme colors and stacks the carrier
 * card, the coupon entry and, when state is present, the pay panel. The carrier card's settings
 * tap calls onCarrierSettingFinish(CarrierType.Carrier), and the coupon tap calls
 * onCarrierSettingFinish(CarrierType.Coupon). onCarrierSetting is passed to PayCode as its refresh
 * callback.
 */
@Composable
internal fun PayOfflineScreen(
    themeColor: WalletThemeColor,

    state: PayOfflineState?,
    carrierCode: String,
    carrierImage: ImageBitmap? = null,

    onCarrierSetting: () -> Unit = {},
    onCarrierSettingFinish: (CarrierType) -> Unit = {},
    onSelectPayType: (PayType) -> Unit = {},
) {
    // copy keeps every other color of the enclosing theme and replaces only primary, secondary and
    // surface. Children that read primary (the selector background, the borders of selected cards)
    // or surface (the stored value amount) get the wallet colors.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary = Color(themeColor.primary),
            secondary = Color(themeColor.minor),
            surface = Color(themeColor.highlight),
        )
    ) {
        // The whole screen scrolls vertically, with 12dp between sections and 15dp horizontal and
        // 20dp vertical padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 15.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            // Carrier Code
            CarrierCode(carrierCode, carrierImage, { onCarrierSettingFinish(CarrierType.Carrier) })

            // Coupon Entry
            CouponEntry({ onCarrierSettingFinish(CarrierType.Coupon) })

            // Without a state, only the carrier card and the coupon entry appear.
            if (state != null) {
                // Pay Code
                PayCode(state, onCarrierSetting, onSelectPayType)
            }
        }
    }
}

/**
 * Footer for credit card payment. Nothing is drawn while cards is null. Otherwise it shows a card
 * strip when the list is non-empty and an index is set. Below that comes an info row with the
 * current card or a "no credit card" warning, an add-card link when no card is usable, and an
 * instalment banner when the current card is the default.
 */
@Composable
internal fun CreditCardPayCodeFooter(data: CreditCardFooterData) {
    val cards = data.cards
    val currentIndex = data.currentCardIndex

    // With an empty list the strip is skipped, but the info row still shows the warning and the
    // add-card link.
    if (cards != null) {
        // Card List Area
        if (
            cards.isEmpty() == false
            && currentIndex != null
        ) {
            // Same wiring as the stored value strip: both the strip callback and a tap on an
            // unselected CreditCardItem call data.onSelect(index).
            CenteredLazyRow(cards, data.listState, currentIndex, { index -> data.onSelect(index) }) { index, item ->
                CreditCardItem(
                    item = item,
                    selected = data.currentCardIndex == index,
                    onClick = {
                        data.onSelect(index)
                    }
                )
            }
        }

        // Card Item Area
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .background(colorResource(ColorResources.black_200))
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // getOrNull turns a missing or out-of-range index into the "no credit card" warning
            // instead of an exception.
            val currentCard = if (currentIndex == null) { null } else { cards.getOrNull(currentIndex) }

            if (currentCard == null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(DrawableResources.icon_alert),
                        contentDescription = "",
                        modifier = Modifier.size(13.dp),
                        colorFilter = ColorFilter.tint(colorResource(ColorResources.red_500))
                    )
                    Text(
                        stringResource(StringResources.pay_offline_no_credit_card),
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResource(ColorResources.red_500),
                        fontSize = dpToSp(14.dp),
                        lineHeight = dpToSp(21.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            } else {
                // An expired card dims its brand icon and bank line to 50%, while the red expiry
                // notice below stays fully opaque.
                val alpha = if (currentCard.isExpired) { 0.5f } else { 1f }
                // weight(1f, false) lets this block shrink to leave room for the add-card link
                // without forcing it to fill the row. The bank name uses the same weight, so a
                // long bank name is cut with an ellipsis while the card number stays whole.
                Row(
                    modifier = Modifier.weight(1f, false),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = ComposeUtils.creditCardPainter(currentCard.cardType),
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp)
                            .alpha(alpha),
                    )
                    Column(
                        modifier = Modifier.padding(start = 8.dp)
                    ) {
                        Row(
                            modifier = Modifier.alpha(alpha),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                currentCard.bank,
                                modifier = Modifier.weight(1f, false),
                                color = colorResource(ColorResources.black_900),
                                fontSize = dpToSp(14.dp),
                                lineHeight = dpToSp(21.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Text(
                                currentCard.secondHalf,
                                modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                                color = colorResource(ColorResources.black_900),
                                fontSize = dpToSp(14.dp),
                                lineHeight = dpToSp(21.dp),
                                maxLines = 1,
                            )
                        }

                        // expire alert
                        if (currentCard.isExpired) {
                            Text(
                                stringResource(StringResources.credit_card_expired),
                                color = colorResource(ColorResources.red_500),
                                fontSize = dpToSp(12.dp),
                                lineHeight = dpToSp(18.dp),
                                maxLines = 1,
                            )
                        }
                    }
                }
            }

            // no usable card: offer adding one
            if (cards.all { it.isExpired }) {
                // The add-card link appears only when no card is usable. all returns true for an
                // empty list, so the link shows both when there are no cards and when every card
                // is expired. For example, a list with one expired card and one valid card hides
                // it.
                Row(
                    modifier = Modifier.clickable {
                        data.onAddCard()
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(StringResources.pay_offline_add_credit_card),
                        color = colorResource(ColorResources.black_700),
                        fontSize = dpToSp(14.dp),
                        lineHeight = dpToSp(21.dp),
                    )
                    Image(
                        painter = painterResource(DrawableResources.icon_common_right_tiny),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(colorResource(ColorResources.black_700))
                    )
                }
            }
        }

        // Instalment Entry Area
        val card = if (currentIndex == null) { null } else { cards.getOrNull(currentIndex) }
        // The instalment banner appears only when the current card is marked isDefault. A tap
        // passes that card's uuid to data.onInstalmentChange. clickable comes before padding in
        // the modifier chain, so the padded area also responds to taps.
        if (card != null && card.isDefault) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(ColorResources.orange_500))
                    .clickable {
                        data.onInstalmentChange(card.uuid)
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Two spans are joined by a space: the description in black_900 and the entry text
                // in blue_400. fontWeight Bold applies to both.
                Text(
                    buildAnnotatedString {
                        withStyle(SpanStyle(color = colorResource(ColorResources.black_900))) {
                            append(stringResource(StringResources.pay_offline_instalment_desc))
                        }

                        append(" ")

                        withStyle(SpanStyle(color = colorResource(ColorResources.blue_400))) {
                            append(stringResource(StringResources.pay_offline_instalment_entry))
                        }
                    },
                    fontWeight = FontWeight.Bold,
                    fontSize = dpToSp(14.dp),
                    lineHeight = dpToSp(21.dp),
                )
            }
        }
    }
}
