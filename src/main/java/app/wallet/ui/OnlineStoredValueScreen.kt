/*
 * Renders a stored-value top-up screen: a header for the selected credit card, the deposit amount
 * with limit warnings and preset options, a numeric keypad and a confirm footer. The composables
 * keep no state of their own; they read a nullable StoredValueOnlineState and pass every tap back
 * through its lambdas (appendDigit, backDigit, onOptionClick, onConfirmClick, card switch and
 * add-card handlers). Data moves one way: state goes down into each section, and input comes back
 * up as callbacks. The displayed amount or card therefore changes only when the caller supplies a
 * new state.
 */
package app.wallet.ui

import app.wallet.ui.ComposeUtils.clickableComposed
import app.wallet.ui.ComposeUtils.dpToSp
import app.wallet.ui.ComposeUtils.creditCardPainter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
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
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.formatCurrencyAmount

/**
 * The upper block takes all height not used by the confirm footer. The footer is drawn only for a
 * non-null state. The `cards` and `currentCardIndex` parameters feed only the optional
 * current-card row, while the header reads its card from `state` itself.
 */
@Composable
internal fun OnlineStoredValueScreen(cards: List<StoredCardCode>?, currentCardIndex: Int?, state: StoredValueOnlineState?) {

    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {

        // weight(1f) gives this column the height left over after the footer. SpaceBetween pushes
        // the keypad to the bottom of that space, below the card and deposit block.
        Column(Modifier.fillMaxWidth().weight(1f), verticalArrangement = Arrangement.SpaceBetween) {

            Column(
                modifier = Modifier.fillMaxWidth().padding(12.dp).background(colorResource(ColorResources.black_100), RoundedCornerShape(4.dp)),
                verticalArrangement = Arrangement.Top,
            ) {

                // The header resolves its selected card from state.cards and
                // state.currentCardIndex, not from the `cards` parameter of this screen.
                StoredValueCreditCards(state)

                // The result is null when either input is null or the index falls outside the
                // list; for example, index 2 in a two-item list gives null. It is recomputed only
                // when `cards` or `currentCardIndex` changes.
                val card = remember(cards, currentCardIndex) { currentCardIndex?.let { cards?.getOrNull(it) } }

                // A null state yields false flags and an empty option list. The option lambda can
                // then never fire, because no option items exist. When options exist, the row
                // index comes from the same state.options list, so state.options[index].amount
                // maps the tapped chip to its amount.
                StoredValueDepositSection(
                    state?.currency,
                    state?.depositAmount,
                    state?.lowerLimit?.displayString,
                    state?.upperLimit?.displayString,
                    state?.totalLimit?.displayString,
                    state?.isDepositOutOfRange ?: false,
                    state?.hasRemainingLimit ?: false,
                    state?.options ?: emptyList(),
                ) { index ->
                    state?.onOptionClick?.invoke(state.options[index].amount)
                }

                // This row appears only when the `cards` parameter and index resolve to a card,
                // independently of the header above.
                if (card != null) {
                    // The switch affordance is requested only when the `cards` parameter holds
                    // more than one entry; a null list counts as size 0.
                    StoredValueCurrentCard(
                        card,
                        colorResource(ColorResources.black_100),
                        (cards?.size ?: 0) > 1,
                        state?.onStoredCardSwitchClick
                    )
                }
            }

            // Digit and backspace taps are forwarded to state and do nothing when state or the
            // matching callback is null.
            StoredValueKeyboard(
                modifier = Modifier.weight(1f),
                colorResource(ColorResources.black_800),
                { state?.appendDigit?.invoke(it) },
                { state?.backDigit?.invoke() },
            )
        }

        // Without a state, no confirm footer or empty-card hint is drawn at all.
        state?.let {
            // canConfirm both picks the button colour (primary or grey black_400) and is handed to
            // the click modifier, so look and clickability stay in step.
            val enabled = it.canConfirm
            val bckgColor = if (enabled) MaterialTheme.colors.primary
            else colorResource(ColorResources.black_400)

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth().background(colorResource(ColorResources.black_100)).padding(12.dp),
            ) {

                val credCards = it.cards
                // A null or empty state.cards list adds a hint above the button; the button itself
                // is still drawn.
                if (credCards == null || credCards.isEmpty()) {
                    Text(
                        text = stringResource(StringResources.stored_online_empty_credit_card),
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = MaterialTheme.colors.surface,
                        fontSize = dpToSp(14.dp),
                        lineHeight = dpToSp(18.dp),
                        textAlign = TextAlign.Center,
                    )
                }

                // canConfirm is passed to clickableComposed as the second argument next to
                // onConfirmClick; `it` here is the state captured by the outer let.
                Box(modifier = Modifier.fillMaxWidth().height(44.dp).background(bckgColor, RoundedCornerShape(4.dp)).
                clickableComposed({ it.onConfirmClick() }, enabled), Alignment.Center)
                {
                    // Confirm button
                    Text(
                        text = stringResource(StringResources.dialog_confirm),
                        textAlign = TextAlign.Center,
                        fontSize = dpToSp(14.dp),
                        lineHeight = dpToSp(18.dp),
                        color = MaterialTheme.colors.secondary,
                    )
                }
            }
        }
    }
}

/**
 * Takes plain values rather than the state object. It stacks the currency amount, an optional
 * limit warning, a scrollable row of preset options, a limits description and a 1dp divider. The
 * caller passes isDepositOutOfRange as overLimit and hasRemainingLimit as overTotalLimit.
 */
@Composable
internal fun StoredValueDepositSection(
    currency: Currency?,
    depositAmount: Int?,
    lowerLimit: String?,
    upperLimit: String?,
    totalLimit: String?,
    overLimit: Boolean,
    overTotalLimit: Boolean,
    options: List<StoredValueDisplay>,
    onOptionClick: ((Int) -> Unit),
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 20.dp), verticalArrangement = Arrangement.Top) {

        // While no amount has been entered, the digits are drawn in grey (black_500); once an
        // amount exists they switch to black_900. The value is re-keyed on depositAmount.
        val textColor by remember(depositAmount) {
            derivedStateOf { if (depositAmount == null) ColorResources.black_500 else ColorResources.black_900 }
        }

        // The amount line is drawn only when a currency is known, so a null currency hides it
        // entirely.
        currency?.let {
            // A null amount is formatted as 0, so the empty field still shows a zero amount in
            // grey. Only a leading symbol is stripped by removePrefix, because the symbol is
            // appended separately below with its own colour.
            val amount = remember(depositAmount, it) {
                val formatted = (depositAmount ?: 0).formatCurrencyAmount(it)
                formatted.removePrefix(it.symbol)
            }

            val primary = colorResource(ColorResources.black_900)
            val text = colorResource(textColor)
            // The symbol always uses black_900 and the digits use textColor. The same annotated
            // string is also passed to CursorBlinkModifier together with the cursor colour and a
            // 2dp width.
            val cursorSymbol = buildAnnotatedString {
                withStyle(SpanStyle(color = primary)) { append(it.symbol) }
                withStyle(SpanStyle(color = text)) { append(amount) }
            }

            val cursor = colorResource(ColorResources.black_700)

            Text(
                text = cursorSymbol,
                modifier = Modifier.CursorBlinkModifier(cursor, true, cursorSymbol, 2.dp),
                color = colorResource(ColorResources.black_900),
                fontSize = dpToSp(36.dp), lineHeight = dpToSp(52.dp),
                maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
        }

        // The warning needs a non-null amount, all three limit strings and overLimit true.
        // overTotalLimit then selects the message: true gives the full warning with lower, upper
        // and total limits, and false gives the short one with lower and total only.
        if (depositAmount != null && lowerLimit != null && upperLimit != null && totalLimit != null && overLimit) {
            val msg = if (overTotalLimit) {
                stringResource(StringResources.stored_value_online_full_warning, lowerLimit, upperLimit, totalLimit)
            } else {
                stringResource(StringResources.stored_value_online_warning, lowerLimit, totalLimit)
            }

            Text(
                text = msg,
                color = colorResource(ColorResources.red_500),
                fontSize = dpToSp(12.dp), lineHeight = dpToSp(18.dp),
                overflow = TextOverflow.Ellipsis,
            )
        }

        // Each chip reports its list index rather than its amount, and the caller maps the index
        // back to an amount.
        LazyRow(
            Modifier.fillMaxWidth().padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            itemsIndexed(options) { index, item ->
                StoredValueOptionItem(item.displayString) { onOptionClick(index) }
            }
        }

        // The description depends only on the limits being known; it shows even when no amount is
        // entered.
        if (lowerLimit != null && totalLimit != null) {
            Text(
                text = stringResource(StringResources.stored_value_online_desc, lowerLimit, totalLimit),
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(ColorResources.black_600),
                fontSize = dpToSp(12.dp), lineHeight = dpToSp(18.dp),
            )
        }

        // The top padding sits outside the background, so the divider is a 1dp line drawn below a
        // 12dp gap.
        Spacer(Modifier.padding(top = 12.dp).fillMaxWidth().height(1.dp).background(colorResource(ColorResources.black_300)))
    }
}

/**
 * Pill-shaped option chip. The 100dp corner radius is larger than half the chip height, which
 * rounds both ends fully. The tap handler is attached to the padded text.
 */
@Composable
fun StoredValueOptionItem(text: String, value: () -> Unit) {
    Surface(
        shape = RoundedCornerShape(100.0.dp),
        color = colorResource(ColorResources.black_200),
    ) {
        Box(Modifier, Alignment.Center) {
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp).clickableComposed(value, true),
                fontSize = dpToSp(14.dp), lineHeight = dpToSp(21.dp), fontWeight = FontWeight.Bold,
                color = colorResource(ColorResources.black_800),
            )
        }
    }
}

/**
 * Keys from keypadInputs() are split into rows of three. Every row and every key gets weight(1f),
 * so rows share the height equally and keys share each row's width equally.
 */
@Composable
fun StoredValueKeyboard(modifier: Modifier = Modifier, color: Color, onDigitClick: (number: Int) -> Unit, onBackspaceClick: () -> Unit) {
    Column(modifier = modifier.fillMaxSize(), Arrangement.SpaceAround) {
        // Keys are laid out three per row
        keypadInputs().chunked(3).forEach { currentRow ->
            Row(modifier = modifier.fillMaxSize().weight(1f), Arrangement.SpaceAround, Alignment.CenterVertically) {

                // Clear keys get a null handler, so tapping them does nothing. Any input that is
                // neither Clear nor Digit is wired to backspace.
                currentRow.forEach { input ->

                    val onClick = when (input) {
                        is KeypadInput.Clear -> null
                        is KeypadInput.Digit -> { -> onDigitClick(input.value) }
                        else -> { -> onBackspaceClick() }
                    }

                    // The whole cell is clickable, even for Clear, where invoking a null handler
                    // is a no-op. Key content size comes from the cell height: a 50dp cell gives
                    // 40dp, capped to 28dp; a 30dp cell gives 24dp.
                    BoxWithConstraints(Modifier.weight(1f).clickableComposed({ onClick?.invoke() }, true), Alignment.Center) {

                        // Key content takes 80% of the key height, capped at 28dp
                        val size = remember(maxHeight) { (maxHeight * 8 / 10).coerceAtMost(28.dp) }
                        // Only Backspace draws the icon; Clear and any other input render as an
                        // empty spacer.
                        when (input) {
                            is KeypadInput.Digit -> Text(
                                text = input.value.toString(),
                                color = color,
                                textAlign = TextAlign.Center,
                                fontSize = dpToSp(size),
                            )

                            is KeypadInput.Backspace -> Image(
                                painter = painterResource(DrawableResources.icon_backspace),
                                contentDescription = "",
                                colorFilter = ColorFilter.tint(color),
                            )

                            else -> Spacer(Modifier)
                        }
                    }
                }
            }
        }
    }
}

/**
 * A 62dp bar that shows either an alert with an add-card link or the selected card's icon, bank
 * and number part. The switch link appears only when state holds more than one card, and an
 * expired selection adds an extra label.
 */
@Composable
internal fun StoredValueCreditCards(state: StoredValueOnlineState?) {

    Row(
        modifier = Modifier
            .fillMaxWidth().height(62.dp)
            .background(colorResource(ColorResources.black_200))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The selection is null when state, its index or its list is null, or when the index is
        // out of range; each of these cases shows the alert.
        val selected = state?.run { currentCardIndex?.let { cards?.getOrNull(it) } }

        if (selected == null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(DrawableResources.icon_alert),
                    contentDescription = "",
                    modifier = Modifier.height(13.dp).width(13.dp),
                    colorFilter = ColorFilter.tint(colorResource(ColorResources.red_500)),
                )
                Text(
                    text = stringResource(StringResources.pay_offline_no_credit_card),
                    modifier = Modifier.padding(start = 4.dp),
                    color = colorResource(ColorResources.red_500),
                    fontSize = dpToSp(14.dp), lineHeight = dpToSp(21.dp),
                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
                // Tapping this link calls state.onAddCardClick when it is present.
                Text(
                    text = stringResource(StringResources.pay_offline_add_credit_card),
                    modifier = Modifier.padding(start = 8.dp).clickableComposed({ state?.onAddCardClick?.invoke() }, true),
                    color = colorResource(ColorResources.blue_500),
                    fontSize = dpToSp(14.dp), lineHeight = dpToSp(21.dp),
                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
            }
        } else {

            // weight(1f, false) caps the column at the remaining width without forcing it to fill
            // that width.
            Column(Modifier.weight(1f, false), verticalArrangement = Arrangement.Top) {

                Text(
                    text = stringResource(StringResources.stored_value_online_method),
                    color = colorResource(ColorResources.black_600),
                    fontSize = dpToSp(11.dp), lineHeight = dpToSp(16.dp),
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                )

                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {

                    // Expired cards are drawn at half opacity, both the card icon and the text
                    // row.
                    val opacity = if (selected.isExpired) 0.5f else 1.0f
                    Image(
                        painter = creditCardPainter(selected.cardType),
                        contentDescription = "",
                        modifier = Modifier.height(30.dp).width(30.dp).alpha(opacity),
                    )

                    // The bank name is capped at 126dp and ellipsized, so the number part beside
                    // it stays visible.
                    Row(Modifier.alpha(opacity).padding(start = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = selected.bank,
                            modifier = Modifier.widthIn(max = 126.dp),
                            color = colorResource(ColorResources.black_900),
                            fontSize = dpToSp(14.dp), lineHeight = dpToSp(21.dp),
                            overflow = TextOverflow.Ellipsis, maxLines = 1,
                        )
                        Text(
                            text = selected.secondHalf,
                            modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                            color = colorResource(ColorResources.black_900),
                            fontSize = dpToSp(14.dp), lineHeight = dpToSp(21.dp),
                            maxLines = 1,
                        )
                    }

                    // Switch cards
                    if (!state?.cards.isNullOrEmpty() && state!!.cards!!.size > 1) {

                        // The selected card counts too. The check passes if any card in
                        // state.cards, expired or not, has not expired.
                        val hasValidCard = (state.cards ?: listOf()).any { it.isExpired.not() }

                        // For example, with two cards that are both expired, the link reads as
                        // add-card instead of switch-card.
                        val text = if (hasValidCard) {
                            stringResource(StringResources.switch_card_entry)
                        } else {
                            stringResource(StringResources.pay_offline_add_credit_card)
                        }

                        // The handler follows the same test as the label, so the text always
                        // matches the action.
                        val onClick = if (hasValidCard) {
                            state.onCreditCardSwitchClick
                        } else {
                            state.onAddCardClick
                        }

                        // This row takes the width left over in the card row. The text is
                        // end-aligned and ellipsized so the arrow icon stays at the edge.
                        Row(
                            modifier = Modifier.weight(1f).clickableComposed({ onClick() }, true),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = text,
                                modifier = Modifier.weight(1f),
                                color = colorResource(ColorResources.black_700),
                                fontSize = dpToSp(12.dp), lineHeight = dpToSp(18.dp), textAlign = TextAlign.End,
                                maxLines = 1, overflow = TextOverflow.Ellipsis,
                            )
                            Image(
                                painter = painterResource(DrawableResources.icon_common_right_tiny),
                                contentDescription = "",
                                modifier = Modifier.height(16.dp).width(16.dp),
                                colorFilter = ColorFilter.tint(colorResource(ColorResources.black_700)),
                            )
                        }
                    }
                }

                // A red expired label sits under the card row, in addition to the reduced opacity
                // above.
                if (selected.isExpired) {
                    Text(
                        text = stringResource(StringResources.credit_card_expired),
                        color = colorResource(ColorResources.red_500),
                        fontSize = dpToSp(12.dp), lineHeight = dpToSp(18.dp),
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
