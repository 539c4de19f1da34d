/*
 * Renders the offline stored-value payment screen: a pay-code image or an empty-code placeholder,
 * a refresh row with a countdown, a row of selectable cards and the details of the current card.
 * OfflineStoredValueScreen takes the card list, the selected index and a nullable
 * StoredValueOfflineState from its caller and passes slices of them down to the other composables.
 * None of these functions keeps state of its own. Card taps and drags are sent to
 * cardsState.onSelect, and refresh taps to state.onRefresh, so the caller supplies the next
 * selectedIndex or pay code.
 */
package app.wallet.ui

import app.wallet.ui.ComposeUtils.clickableComposed
import app.wallet.ui.ComposeUtils.dpToSp
import app.wallet.ui.ComposeUtils.creditCardPainter
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Stacks an alert icon and a message over a 180dp empty-QR image, the same size as the bitmap in
 * OfflineStoredValueScreen, so the code box keeps its footprint whichever one is shown.
 */
@Composable
fun EmptyPayCode() {
    Box(
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(DrawableResources.empty_qrcode),
            contentDescription = "",
            modifier = Modifier.size(180.dp),
            contentScale = ContentScale.FillBounds
        )
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(DrawableResources.icon_alert),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(colorResource(ColorResources.black_900))
            )
            Text(
                text = stringResource(StringResources.empty_stored_value_code),
                color = colorResource(ColorResources.black_900),
                fontSize = dpToSp(12.dp),
                textAlign = TextAlign.Center,
                lineHeight = dpToSp(18.dp)
            )
        }
    }
}

/**
 * Draws nothing unless the list, the selected index and cardsState are all non-null.
 */
@Composable
fun StoredValueCards(
    list: List<StoredCardCode>?,
    selectedIndex: Int?,
    cardsState: StoredValueCardsState?
) {
    if (list != null && cardsState != null && selectedIndex != null) {
        // Dragging to a new card and tapping a card both report an index to cardsState.onSelect.
        // The highlight only moves when the caller passes back a new selectedIndex.
        CenteredLazyRow(
            list = list,
            listState = cardsState.listState,
            selectedIndex = selectedIndex,
            onDragSwitch = { cardsState.onSelect(it) }
        ) { index, item ->
            StoredValueCardItem(
                card = item,
                isSelected = index == selectedIndex,
                onClick = { cardsState.onSelect(index) }
            )
        }
    }
}

// 离线支付
@Composable
internal fun OfflineStoredValueScreen(
    list: List<StoredCardCode>?,
    selectedIndex: Int?,
    state: StoredValueOfflineState?
) {
    // Padding comes before background, so the rounded grey background is drawn inside the 12dp
    // inset rather than under it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(12.dp)
            .background(colorResource(ColorResources.black_100), RoundedCornerShape(4.dp))
    ) {
        // The fixed 310dp height holds the 180dp code box and the refresh row, centred. This keeps
        // the cards below in place whether or not a code is shown.
        Column(modifier = Modifier
                .fillMaxWidth()
                .height(310.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                contentAlignment = Alignment.Center
            ) {
                // A bitmap always takes precedence. The empty placeholder appears only when
                // payCode is an empty string and there is no image. A null or non-empty payCode
                // without an image leaves the box blank.
                if (state?.payImage != null) {
                    Image(
                        painter = BitmapPainter(state.payImage),
                        contentDescription = "",
                        modifier = Modifier.size(180.dp),
                        contentScale = ContentScale.FillBounds
                    )
                } else if (state?.payCode?.isEmpty() == true) {
                    EmptyPayCode()
                }
            }

            // 24dp matches PayCodeRefresh's height: its 8dp top padding plus 16dp of content. This
            // way a null state does not shift the layout.
            if (state == null) {
                Spacer(modifier = Modifier.height(24.dp))
            } else {
                PayCodeRefresh(state)
            }
        }

        // The 98dp box leaves room for a selected card, which grows to 66dp tall.
        if (state != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(98.dp),
                contentAlignment = Alignment.Center
            ) {
                StoredValueCards(list, selectedIndex, state.cardsState)
            }
        }
        // getOrNull turns an out-of-range index into null; for example, index 3 with a two-item
        // list shows no current card instead of throwing.
        val card = if (selectedIndex != null) {
            list?.getOrNull(selectedIndex)
        } else {
            null
        }
        if (card != null) {
            StoredValueCurrentCard(card, backgroundColor = colorResource(ColorResources.black_200))
        }
    }
}

/**
 * The whole row is handed to clickableComposed with state.onRefresh and
 * state.canRegeneratePayCode. It is one tap target, not just the icon.
 */
@Composable
internal fun PayCodeRefresh(state: StoredValueOfflineState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .clickableComposed({ state.onRefresh() }, state.canRegeneratePayCode),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no countdown, a 16dp spacer keeps the row as tall as the 16dp icon row it replaces.
        if (state.countdown == null) {
            Spacer(modifier = Modifier.height(16.dp))
        } else {
            Image(
                painter = painterResource(DrawableResources.icon_reload),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 6.dp)
                    .height(16.dp)
                    .width(16.dp),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(colorResource(ColorResources.black_500))
            )
            // The countdown value is passed as the format argument of the refresh string.
            Text(
                text = stringResource(StringResources.pay_offline_refresh_code, state.countdown),
                color = colorResource(ColorResources.black_600),
                fontSize = dpToSp(11.dp),
                textAlign = TextAlign.Center,
                lineHeight = dpToSp(16.dp)
            )
        }
    }
}

@Composable
fun StoredValueCardItem(
    card: StoredCardCode,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // A selected card is fully opaque, with a 5dp radius, a primary-colour border and a 66dp
    // height. An unselected card is at half opacity, with a 3dp radius, a grey border and a 56dp
    // height.
    Surface(
        modifier = Modifier.alpha(if (isSelected) 1f else 0.5f),
        shape = RoundedCornerShape(if (isSelected) 5.dp else 3.dp),
        border = BorderStroke(
            width = 1.dp,
            color = if (isSelected) MaterialTheme.colors.primary else colorResource(ColorResources.black_300)
        )
    ) {
        // The click modifier gets !isSelected alongside onClick, so only unselected cards are
        // wired for selection. The same default card art serves as both placeholder and error
        // image.
        image.NetworkImage(
            model = card.imageUrl,
            contentDescription = "",
            modifier = Modifier
                .height(if (isSelected) 66.dp else 56.dp)
                .clickableComposed({ onClick() }, !isSelected),
            placeholder = painterResource(DrawableResources.member_card_default),
            error = painterResource(DrawableResources.member_card_default),
            contentScale = ContentScale.FillHeight,
        )
    }
}
