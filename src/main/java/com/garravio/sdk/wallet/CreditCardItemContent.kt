/*
 * Draws one credit card entry of a wallet card-management list as a Compose column. The header row
 * holds the bank name, an optional tag and a default-card marker. Below it come the card number
 * segments, then a row with an expired warning and a brand logo, then an optional instalment link.
 * The instance holds the card, a color and two callbacks, and it reads every card field afresh on
 * each recomposition. Taps on the marker or the link hand this same card back to onCardClick or
 * onInstallmentClick.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.wallet.ui.ColorResources
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.DrawableResources
import app.wallet.ui.StringResources
import app.wallet.ui.ComposeUtils.clickableComposed
import app.wallet.ui.ComposeUtils.dpToSp

/**
 * Composables call the instance like a function through its invoke operator. cardColor is a packed
 * color Int, wrapped in Color(...) only to tint the marker icon of a default card.
 */
class CreditCardItemContent(
    val card: CreditCardManageItemData,
    val cardColor: Int,
    val onCardClick: (CreditCardManageItemData) -> Unit,
    val onInstallmentClick: (CreditCardManageItemData) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // This is a local alias for card, and every field read below goes through it.
            val bank = card
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    bank.bank,
                    fontSize = dpToSp(14.dp),
                    color = colorResource(ColorResources.black_900),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = dpToSp(21.dp),
                )

                //card_tag
                if (!bank.tag.isNullOrEmpty()) {
                    // The first padding sits outside the grey rounded background and spaces the
                    // pill 4dp from the bank name. The second sits inside it and pads the text
                    // horizontally.
                    Text(
                        bank.tag,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .background(
                                colorResource(ColorResources.black_300),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 4.dp),
                        fontSize = dpToSp(11.dp),
                        color = colorResource(ColorResources.black_700),
                        textAlign = TextAlign.Center,
                        lineHeight = dpToSp(16.dp),
                    )
                }

                // The marker is hidden only for a card that is expired and not default. An expired
                // default card still shows it, while an expired non-default card shows nothing
                // here.
                if (!bank.isExpired || bank.isDefault) {
                    // A default card gets the cardColor tint with dark text. Any other card gets
                    // grey tones for both icon and label.
                    val (imageColor, textColor) =
                        if (bank.isDefault) Color(cardColor) to colorResource(ColorResources.black_900)
                        else {
                            colorResource(ColorResources.black_400) to colorResource(
                                ColorResources.black_700
                            )
                        } // '預設' 圖示/文字
                    Image(
                        painter = painterResource(DrawableResources.icon_common_fill_select),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .height(15.dp)
                            .width(15.dp)
                            .clickableComposed({
                                // The second clickableComposed argument is false for the default
                                // card. The icon and the label carry the same handler and flag, so
                                // a tap on either passes this card to onCardClick.
                                onCardClick(bank)
                            }, !bank.isDefault),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(imageColor),
                    )
                    Text(
                        stringResource(StringResources.default_credit_card),
                        Modifier
                            .padding(start = 4.dp)
                            .clickableComposed({
                                // This repeats the icon's handler so the label text is a tap
                                // target too.
                                onCardClick(bank)
                            }, !bank.isDefault),
                        fontSize = dpToSp(12.dp),
                        color = textColor,
                        lineHeight = dpToSp(18.dp),
                    )
                }
            }


            //card_number
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier.padding(top = 4.dp)
            ) {
                // Each element of cardNumber becomes its own bold Text, spaced 12dp apart. An
                // empty collection leaves an empty row that still adds its 4dp top padding.
                for (cardNumber in bank.cardNumber) {
                    Text(
                        cardNumber,
                        color = colorResource(ColorResources.black_900),
                        fontSize = dpToSp(16.dp),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = dpToSp(24.dp),
                    )
                }
            }


            // SpaceBetween pushes the expired block to the start and the logo to the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This wrapper is composed even when the card is not expired. It keeps two
                // children in the SpaceBetween row, so the logo stays at the end instead of
                // sliding to the start.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (bank.isExpired) {
                        Text(
                            color = colorResource(ColorResources.red_500),
                            text = stringResource(StringResources.credit_card_expired),
                            fontSize = dpToSp(14.dp),
                            lineHeight = dpToSp(21.dp),
                        )
                    }
                }


                // card logo
                when (
                    CardBrand.fromValue(bank.cardBrand)
                ) {
                    // The when is used as a value, so a new CardBrand entry won't compile until it
                    // gets a branch here.
                    CardBrand.UnionPay -> DrawableResources.icon_unionpay
                    CardBrand.Visa -> DrawableResources.icon_visa
                    CardBrand.JCB -> DrawableResources.icon_jcb
                    CardBrand.MasterCard -> DrawableResources.icon_master
                    // When fromValue yields null, the let block is skipped and the row shows no
                    // logo.
                    null -> null
                }?.let { imageResId ->
                    Image(
                        painterResource(imageResId),
                        contentDescription = "",
                        modifier = Modifier.width(30.dp),
                        contentScale = ContentScale.Fit
                    )
                }

            }

            // The instalment-entry row opens the card's instalment page; it is always enabled,
            // unlike the default marker.
            if (bank.hasInstalmentEntry) {
                // The whole row is the tap target, so the label and the chevron both pass the card
                // to onInstallmentClick.
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clickableComposed({
                            onInstallmentClick(bank)
                        }, true),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(StringResources.credit_card_installment_entry),
                        fontSize = dpToSp(12.dp),
                        color = colorResource(ColorResources.black_700),
                        lineHeight = dpToSp(18.dp),
                    )
                    // The chevron gets the same black_700 tint as the label so the two read as one
                    // link.
                    Image(
                        painterResource(DrawableResources.icon_common_right_tiny),
                        contentDescription = "",
                        modifier = Modifier
                            .height(16.dp)
                            .width(16.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(colorResource(ColorResources.black_700))
                    )
                }
            }
        }
    }
}
