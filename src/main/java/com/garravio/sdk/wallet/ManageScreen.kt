package com.garravio.sdk.wallet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.wallet.ui.ColorResources
import app.wallet.ui.ComposeUtils.dpToSp
import app.wallet.ui.CreditCardDataItem
import app.wallet.ui.DrawableResources
import app.wallet.ui.GridItemsBuilder
import app.wallet.ui.StoredValueCardDataItem
import app.wallet.ui.StoredValueCardsData
import app.wallet.ui.StringResources
import app.wallet.ui.ToolDataItem
import app.wallet.ui.WalletThemeColor

/**
 * The wallet manage page (ManageFragment), from WalletViewModel2's load (GetInfoContinuation): the
 * member's stored-value cards (picture, number and balance; tapping one selects it, the selected one
 * framed in the theme's primary colour) with the stored-value entry, then the saved credit cards
 * (bank, brand, masked number, the default one marked) with the entry that manages them. Above them the page's
 * tools (toolItems: pay code, trades history, member cards, settings), a tap handed to [onToolClick].
 */
@Composable
internal fun ManageScreen(
    colors: WalletThemeColor,
    storedValues: StoredValueCardsData?,
    onStoredValueSelect: (StoredValueCardDataItem) -> Unit,
    creditCards: List<CreditCardDataItem>,
    onCreditCardsClick: () -> Unit,
    onStoredValueClick: () -> Unit,
    onToolClick: (ToolDataItem) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(toolItems.size),
            modifier = Modifier.fillMaxWidth().height(72.dp),
            userScrollEnabled = false,
            content = GridItemsBuilder(onToolClick),
        )
        ManageSectionTitle(stringResource(StringResources.manage_stored_value_section_title))
        val cards = storedValues?.list.orEmpty()
        if (cards.isNotEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                itemsIndexed(cards) { index, card ->
                    val selected = index == storedValues?.selectedIndex
                    Column(
                        modifier = Modifier
                            .border(
                                BorderStroke(1.dp, if (selected) Color(colors.primary) else colorResource(ColorResources.black_300)),
                                RoundedCornerShape(4.dp)
                            )
                            .clickable { onStoredValueSelect(card) }
                            .padding(8.dp)
                    ) {
                        image.NetworkImage(
                            card.imageUrl,
                            "",
                            Modifier.height(56.dp),
                            painterResource(DrawableResources.member_card_default),
                            painterResource(DrawableResources.member_card_default),
                            ContentScale.FillHeight,
                        )
                        Text(card.cardNumber, color = colorResource(ColorResources.black_600), fontSize = dpToSp(11.dp))
                        Text(card.moneyText, color = colorResource(ColorResources.black_900), fontSize = dpToSp(14.dp), fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
        ManageEntry(stringResource(StringResources.stored_value_action), colors, onStoredValueClick)

        ManageSectionTitle(stringResource(StringResources.manage_credit_card_section_title))
        if (creditCards.isEmpty()) {
            Text(stringResource(StringResources.manage_empty_credit_card), color = colorResource(ColorResources.black_500), fontSize = dpToSp(12.dp))
        } else {
            creditCards.forEach { card ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(ColorResources.black_100), RoundedCornerShape(4.dp))
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column {
                        Text(card.bank, color = colorResource(ColorResources.black_900), fontSize = dpToSp(14.dp))
                        Text(listOf(card.cardBrand, card.cardNumber).filter { it.isNotEmpty() }.joinToString(" "), color = colorResource(ColorResources.black_600), fontSize = dpToSp(12.dp))
                    }
                    card.tag?.let { Text(it, color = Color(colors.primary), fontSize = dpToSp(12.dp)) }
                }
            }
        }
        ManageEntry(stringResource(StringResources.manage_credit_card_entry), colors, onCreditCardsClick)
    }
}

@Composable
private fun ManageSectionTitle(text: String) {
    Text(text, color = colorResource(ColorResources.black_900), fontSize = dpToSp(16.dp), fontWeight = FontWeight.Bold)
}

/** A full-width entry button in the theme's primary colour, its text in the minor colour. */
@Composable
private fun ManageEntry(text: String, colors: WalletThemeColor, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(Color(colors.primary), RoundedCornerShape(4.dp))
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, color = Color(colors.minor), fontSize = dpToSp(14.dp))
    }
}
