/*
 * Builds the Compose confirm-to-pay screen: the pending payment's expiry and amount, a scrollable
 * list of payment methods with a drawn scrollbar, an add-credit-card entry and a confirm button.
 * ConfirmToPayScreen makes one MethodItem per method, and MethodItem shows a radio button and then
 * hands off to CreditCardTransItem or StoredValueTransItem by runtime type. For a selected card
 * that has instalments, MethodItem adds CreditCardInstalment below it. No selection state is kept
 * here: the shown state comes from the passed models, and each user action only goes out through a
 * callback, so the caller must update the models and recompose.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import app.wallet.ui.ColorResources
import app.wallet.ui.DefaultCardItem
import app.wallet.ui.DrawableResources
import app.wallet.ui.PaymentState
import app.wallet.ui.PendingPaymentData
import app.wallet.ui.StoredValueTransaction
import app.wallet.ui.StringResources
import app.wallet.ui.TransactionPaymentMethods
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.ComposeUtils.clickableComposed
import app.wallet.ui.dpToSp

/**
 * Draws a rounded vertical track with a thumb whose size and position follow the given
 * ScrollState. Dragging the thumb scrolls the content only when enabled is true, and enabled
 * defaults to false.
 */
@Composable
fun Scrollbar(
    state: ScrollState,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    width: Dp = 6.dp,
    thumbColor: Color = colorResource(id = ColorResources.black_600),
    trackColor: Color = colorResource(id = ColorResources.black_300),
) {
    // When maxValue is 0 the content fits in the viewport, so nothing is drawn at all, not even
    // the track.
    if (state.maxValue > 0) {
        BoxWithConstraints(
            modifier = modifier
                .fillMaxHeight()
                .width(width)
                .background(trackColor, RoundedCornerShape(width / 2))
        ) {
            val coroutineScope = rememberCoroutineScope()

            val density = LocalDensity.current
            // hPx is the track's own height in pixels, taken from the incoming constraints, so the
            // thumb math works in the same pixel units as ScrollState.
            val hPx = with(density) {
                maxHeight.toPx()
            }
            // Thumb height and offset follow the visible share of the scrollable content.
            val stateMaxValue = state.maxValue + hPx
            // Total content height is estimated as maxValue plus the track height, which treats
            // the track as being as tall as the viewport. Example: a track of 400px and a maxValue
            // of 600 give a total of 1000, so the thumb is 400*400/1000 = 160px tall.
            val thumbSize =
                with(density) {
                    (
                        hPx * hPx / stateMaxValue
                    ).toDp()
                }
            // state.value is an Int but stateMaxValue is a Float, so this is float division. With
            // the numbers above, a value of 600 gives 600/1000*400 = 240px, so the 160px thumb
            // ends exactly at the track bottom (240 + 160 = 400).
            val thumbPx =
                with(density) {
                    (
                        state.value / stateMaxValue * hPx
                    ).toDp()
                }
            // The thumb is positioned by top padding placed before height, so the laid-out height
            // is thumbPx plus thumbSize. The background comes after both, so only the thumb area
            // is painted.
            Box(
                modifier = Modifier
                    .width(width)
                    .padding(top = thumbPx)
                    .height(thumbSize)
                    .background(thumbColor, RoundedCornerShape(width / 2))
                    .pointerInput(Unit) {
                        // The vertical drag detector is installed only when enabled is true.
                        // Otherwise the thumb is display-only.
                        if (enabled) {
                            detectVerticalDragGestures { change, dragAmount ->
                                change.consume()
                                coroutineScope.launch {
                                    // Drag distance is scaled by the ratio of total height to
                                    // track height so the thumb keeps up with the finger. With a
                                    // total of 1000 and a track of 400, a 10px drag scrolls 25px.
                                    // scrollBy suspends, so it runs in the scope remembered above.
                                    state.scrollBy(dragAmount * (stateMaxValue / hPx))
                                }
                            }
                        }
                    }
            )
        }
    }
}

/**
 * Shows each instalment option of a card as a tappable row. The option equal (by ==) to
 * item.selectedInstalment gets a blue fill and border, and all others get grey. Tapping any row,
 * including the one already selected, calls onSelectInstalment with that option.
 */
@Composable
fun CreditCardInstalment(
    item: DefaultCardItem,
    onSelectInstalment: (AllowInstalmentInfo) -> Unit
) {
    Column(
        modifier = Modifier.padding(start = 44.dp, end = 54.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A null installments list draws an empty column. MethodItem only calls this when the list
        // is non-empty.
        item.installments?.forEach {  installmentInfo ->
            val color = if (installmentInfo == item.selectedInstalment) {
                colorResource(id = ColorResources.blue_100)
            } else {
                colorResource(id = ColorResources.black_100)
            }
            val strokeColor = if (installmentInfo == item.selectedInstalment) {
                colorResource(id = ColorResources.blue_400)
            } else {
                colorResource(id = ColorResources.black_400)
            }
            // The modifier order matters. The background and border cover the whole row,
            // clickableComposed sits outside the inner padding so the padded area is tappable too,
            // and the padding only insets the text.
            Text(
                text = installmentInfo.displayText,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color, RoundedCornerShape(5.dp))
                    .border(1.dp, strokeColor, RoundedCornerShape(5.dp))
                    .clickableComposed({ onSelectInstalment(installmentInfo) }, true)
                    .padding(horizontal = 16.dp, vertical = 9.dp),
                color = colorResource(id = ColorResources.black_900),
                fontSize = 12.dp.dpToSp(),
                lineHeight = 18.dp.dpToSp()
            )
        }
    }
}

/**
 * Draws one payment-method row: a radio button followed by a body chosen by the method's type. If
 * the row is selected, it also emits the card's instalment options.
 */
@Composable
fun MethodItem(
    method: PaymentState,
    selected: Boolean,
    onSelectMethod: (PaymentState) -> Unit,
    onSelectInstalment: (AllowInstalmentInfo) -> Unit,
    onStoredValue: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .padding(end = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio button is disabled when method.isEnabled() is false. That check is separate
        // from the expired and disabled flags that CreditCardTransItem uses for its own tap area.
        RadioButton(
            selected = selected,
            onClick = {
                if (selected.not()) {
                    onSelectMethod.invoke(method)
                }
            },
            enabled = method.isEnabled(),
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = ColorResources.default_blue),
                unselectedColor = colorResource(id = ColorResources.neutral),
                disabledColor = colorResource(id = ColorResources.black_400)
            )
        )
        // Only DefaultCardItem and StoredValueTransaction get a body. Any other PaymentState shows
        // just the radio button.
        when(method) {
            is DefaultCardItem -> {
                CreditCardTransItem(
                    item = method,
                    onSelect = onSelectMethod
                )
            }
            is StoredValueTransaction -> {
                StoredValueTransItem(
                    item = method,
                    onSelect = onSelectMethod,
                    onStoredValue = onStoredValue
                )
            }
        }
    }
    // The instalment list is emitted after the Row, not inside it, so it lands in the caller's
    // Column and spans the width below the row.
    if (selected) {
        if (method is DefaultCardItem) {
            // A null or empty installments list shows no instalment block.
            if (method.installments.isNullOrEmpty().not()) {
                CreditCardInstalment(
                    item = method,
                    onSelectInstalment = onSelectInstalment
                )
            }
        }
    }
}

@Composable
internal fun ConfirmToPayScreen(
    themeColor: WalletThemeColor,
    pendingData: PendingPaymentData?,
    methods: TransactionPaymentMethods?,
    enabled: Boolean,
    onSelectMethod: (PaymentState) -> Unit,
    onSelectInstalment: (AllowInstalmentInfo) -> Unit,
    onAddCreditCard: () -> Unit,
    onStoredValue: (String) -> Unit,
    onConfirmClick: () -> Unit,
) {
    // This overrides three theme colours from themeColor. primary is the enabled confirm-button
    // fill. secondary is the confirm label colour. surface is used as a text colour for the
    // amount, stored-value balances and the no-valid-method message.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary = Color(themeColor.primary),
            secondary = Color(themeColor.minor),
            surface = Color(themeColor.highlight),
        ),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The expiry line and the large amount appear only when pendingData is non-null.
            pendingData?.let {
                Text(
                    text = stringResource(
                        StringResources.confirm_to_pay_expiry_date,
                        it.expiryDisplayDate),
                    modifier = Modifier.padding(top = 15.dp),
                    color = colorResource(id = ColorResources.black_800),
                    fontSize = 11.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 16.dp.dpToSp(),
                )

                Text(
                    text = it.displayAmount,
                    modifier = Modifier.padding(top = 15.dp),
                    color = MaterialTheme.colors.surface,
                    fontSize = 40.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 58.dp.dpToSp(),
                )
            }

            // When methods is null, neither the list nor the confirm button is drawn, and the
            // screen shows only the pending-payment header.
            methods?.let {
                val scrollState = rememberScrollState()
                // weight(1f) gives the list whatever height the outer Column has left after the
                // header and the button block, and the list scrolls inside that space. The box
                // aligns its children to TopEnd so the scrollbar overlays the list's right edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopEnd
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp)
                            .verticalScroll(state = scrollState),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // Whether a row is selected comes from each method's isDefault(), not from
                        // local state. A choice therefore shows only after the caller updates the
                        // methods and recomposes.
                        methods.methods.forEach { method ->
                            MethodItem(
                                method = method,
                                selected = method.isDefault(),
                                onSelectInstalment = onSelectInstalment,
                                onSelectMethod = onSelectMethod,
                                onStoredValue = onStoredValue
                            )
                        }
                        // The add-card entry sits inside the scrolling column after the methods,
                        // and it appears only when hasValidCreditCard is false.
                        if (methods.hasValidCreditCard.not()) {
                            // The clickable sits between the two paddings. The outer 6dp top gap
                            // is not tappable, while the inner 16dp on the start, top and bottom
                            // is.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 6.dp)
                                    .clickableComposed(onAddCreditCard, true)
                                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = DrawableResources.icon_plus),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .height(16.dp)
                                        .width(16.dp),
                                    colorFilter = ColorFilter.tint(colorResource(id = ColorResources.blue_500))
                                )
                                Text(
                                    text = stringResource(id = StringResources.add_credit_card_entry),
                                    modifier = Modifier.padding(start = 8.dp),
                                    color = colorResource(id = ColorResources.blue_500),
                                    fontSize = 14.dp.dpToSp(),
                                    lineHeight = 21.dp.dpToSp(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    // The scrollbar reads the same scrollState as the list column, so its thumb
                    // follows the list. It is called without enabled, so it cannot be dragged
                    // here.
                    Scrollbar(
                        state = scrollState,
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .padding(end = 8.dp)
                    )
                }
            }

            // This block is also skipped when methods is null, even though it depends on enabled
            // rather than on the list contents.
            methods?.let {
                // When enabled is false the button turns grey, an explanatory message appears
                // above it, and clickableComposed receives false so taps do nothing.
                val backgroundColor = if (enabled) {
                    MaterialTheme.colors.primary
                } else {
                    colorResource(id = ColorResources.black_400)
                }
                if (enabled.not()) {
                    Text(
                        text = stringResource(id = StringResources.no_valid_transaction_method),
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = MaterialTheme.colors.surface,
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 18.dp.dpToSp(),
                        textAlign = TextAlign.Center
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                        .height(44.dp)
                        .background(backgroundColor, RoundedCornerShape(4.dp))
                        .clickableComposed(onConfirmClick, enabled),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = StringResources.direct_pay),
                        color = MaterialTheme.colors.secondary,
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 18.dp.dpToSp(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Draws a stored-value entry with two separate tap targets. The left part (image, balance and card
 * number) selects the method, and the right part reports the item's uuid through onStoredValue.
 */
@Composable
fun StoredValueTransItem(
    item: StoredValueTransaction,
    onSelect: (PaymentState) -> Unit,
    onStoredValue: (String) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The selection tap is active only while item.isSelected is false. This is a different
        // flag from the isDefault() that MethodItem uses for its radio button.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickableComposed({ onSelect.invoke(item) }, item.isSelected.not())
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, colorResource(id = ColorResources.black_300))
            ) {
                // The card image is loaded from imageUrl with Coil. The same default member-card
                // drawable is shown while loading and on failure, scaled to fill the 30dp width.
                AsyncImage(
                    modifier = Modifier.width(30.dp),
                    model = item.imageUrl,
                    contentDescription = "",
                    placeholder = painterResource(id = DrawableResources.member_card_default),
                    error = painterResource(id = DrawableResources.member_card_default),
                    contentScale = ContentScale.FillWidth
                )
            }
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(StringResources.stored_value_amount),
                        color = colorResource(id = ColorResources.black_800),
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 21.dp.dpToSp(),
                    )
                    // The balance text comes from formatCurrencyAmount using the item's amount and
                    // currency. It is coloured with the themed surface colour.
                    Text(
                        text = formatCurrencyAmount(
                            amount = item.amount,
                            currency = item.currency,
                        ),
                        modifier = Modifier.padding(start = 4.dp),
                        color = MaterialTheme.colors.surface,
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 21.dp.dpToSp(),
                    )
                }
                Text(
                    text = item.cardNumber,
                    color = colorResource(id = ColorResources.black_700),
                    fontSize = 11.dp.dpToSp(),
                    lineHeight = 16.dp.dpToSp(),
                )
            }
        }
        // The clickable sits between two start paddings. The first 16dp gap is not tappable, while
        // the second 16dp and the 20dp vertical padding are part of the tap area. This tap is
        // always enabled, whatever the selection state.
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .clickableComposed({ onStoredValue.invoke(item.uuid) }, true)
                .padding(start = 16.dp)
                .padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = StringResources.stored_value_action),
                color = colorResource(id = ColorResources.black_700),
                fontSize = 12.dp.dpToSp(),
                lineHeight = 18.dp.dpToSp(),
            )
            Image(
                painter = painterResource(id = DrawableResources.icon_common_right_tiny),
                contentDescription = "",
                modifier = Modifier.height(16.dp),
                colorFilter = ColorFilter.tint(colorResource(id = ColorResources.black_700))
            )
        }
    }
}

/**
 * Draws a credit-card row: a brand icon, a label with an optional tag, the card number, the expiry
 * and an expired marker. The whole row is one tap target that calls onSelect with the item.
 */
@Composable
fun CreditCardTransItem(
    item: DefaultCardItem,
    onSelect: (PaymentState) -> Unit
) {
    // The tap is disabled when the card is expired or disabled. Only expiry dims the row, so a
    // disabled but unexpired card looks normal yet ignores taps here.
    val enableClick = if (item.expired || item.disabled) {
        false
    } else {
        true
    }
    // alpha is applied to the icon, label, number and expiry, but not to the tag or the red
    // expired label.
    val alpha = if (item.expired) {
        0.5f
    } else {
        1f
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableComposed({ onSelect.invoke(item) }, enableClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // CardBrand.fromValue maps the brand string. The four brands listed get their own icon,
        // and every other result falls back to the generic card drawable.
        val icon = when (CardBrand.fromValue(item.brand)) {
            CardBrand.Visa -> DrawableResources.icon_visa
            CardBrand.JCB -> DrawableResources.icon_jcb
            CardBrand.MasterCard -> DrawableResources.icon_master
            CardBrand.UnionPay -> DrawableResources.icon_unionpay
            else -> DrawableResources.creditcard_input
        }

        Image(
            modifier = Modifier.width(30.dp),
            painter = painterResource(id = icon),
            contentDescription = "",
            alpha = alpha
        )

        Column(
            modifier = Modifier.padding(start = 8.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(StringResources.credit_card),
                    modifier = Modifier.alpha(alpha),
                    color = colorResource(id = ColorResources.black_800),
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp()
                )
                // The tag is shown only when it is non-null and the card is not expired, on a grey
                // rounded background inset 4dp on both sides.
                item.tag?.let { tag ->
                    if (item.expired.not()) {
                        Text(
                            text = tag,
                            modifier = Modifier
                                .padding(
                                    horizontal = 4.dp
                                )
                                .background(
                                    colorResource(id = ColorResources.black_300),
                                    RoundedCornerShape(4.dp)
                                )
                                .padding(
                                    horizontal = 4.dp
                                ),
                            color = colorResource(id = ColorResources.black_700),
                            fontSize = 11.dp.dpToSp(),
                            lineHeight = 16.dp.dpToSp(),
                        )
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The card number is capped at 100dp wide on a single line and ends with an
                // ellipsis when longer, so the expiry and expired label stay on the same line.
                Text(
                    text = item.cardNumber,
                    modifier = Modifier
                        .widthIn(max = 100.dp)
                        .alpha(alpha),
                    color = colorResource(id = ColorResources.black_700),
                    fontSize = 11.dp.dpToSp(),
                    lineHeight = 16.dp.dpToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = item.expiry,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .alpha(alpha),
                    color = colorResource(id = ColorResources.black_700),
                    fontSize = 11.dp.dpToSp(),
                    lineHeight = 16.dp.dpToSp()
                )
                // Expired cards get a red marker at full opacity after the dimmed expiry, which
                // makes it the one undimmed element in the second line.
                if (item.expired) {
                    Text(
                        stringResource(StringResources.credit_card_expired),
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResource(id = ColorResources.red_500),
                        fontSize = 11.dp.dpToSp(),
                        lineHeight = 16.dp.dpToSp()
                    )
                }
            }
        }
    }
}
