package com.garravio.sdk.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.wallet.ui.ColorResources
import app.wallet.ui.ComposeUtils.dpToSp
import app.wallet.ui.CreditCardDataItem
import app.wallet.ui.GridItemsBuilder
import app.wallet.ui.LazyItemsContent2
import app.wallet.ui.StoredValueCardDataItem
import app.wallet.ui.StoredValueCardItemContent
import app.wallet.ui.StoredValueCardsData
import app.wallet.ui.StringResources
import app.wallet.ui.ToolDataItem
import app.wallet.ui.VerifyItemsIndexedLambda
import app.wallet.ui.WalletThemeColor

/**
 * The wallet manage page (ManageFragment), from WalletViewModel2's load (GetInfoContinuation): the
 * member's stored-value cards (VerifyItemsIndexedLambda: picture, number and balance; tapping one picks it for the
 * stored-value entry, none picked at first) with the stored-value entry, then the saved credit cards
 * (LazyItemsContent2: bank, brand, masked number, the default one marked) with the entry that manages them. Above them the page's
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
    // The stored-value card picked (none until one is tapped, as the fragment's pick starts empty).
    var selected by remember { mutableStateOf<Int?>(null) }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            LazyVerticalGrid(
                columns = GridCells.Fixed(toolItems.size),
                modifier = Modifier.fillMaxWidth().height(72.dp),
                userScrollEnabled = false,
                content = GridItemsBuilder(onToolClick),
            )
        }
        item { ManageSectionTitle(stringResource(StringResources.manage_stored_value_section_title)) }
        val cards = storedValues?.list.orEmpty()
        if (cards.isNotEmpty()) {
            item {
                val card = VerifyItemsIndexedLambda(cards, selected) { index ->
                    selected = index
                    onStoredValueSelect(cards[index])
                }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(cards.size) { index -> card(this, index) }
                }
            }
        }
        item { ManageEntry(stringResource(StringResources.stored_value_action), colors, onStoredValueClick) }

        item { ManageSectionTitle(stringResource(StringResources.manage_credit_card_section_title)) }
        if (creditCards.isEmpty()) {
            item { Text(stringResource(StringResources.manage_empty_credit_card), color = colorResource(ColorResources.black_500), fontSize = dpToSp(12.dp)) }
        } else {
            items(creditCards.size, itemContent = LazyItemsContent2(creditCards))
        }
        item { ManageEntry(stringResource(StringResources.manage_credit_card_entry), colors, onCreditCardsClick) }
    }
}

/** One stored-value card of the manage page's row (VerifyItemsIndexedLambda): its picture, number and balance; the picked one taller and opaque. */
@Composable
internal fun StoredValueCardItem(item: StoredValueCardDataItem, selected: Boolean, onClick: () -> Unit) {
    Column(modifier = Modifier.alpha(if (selected) 1f else 0.5f).clickable(onClick = onClick).padding(8.dp)) {
        StoredValueCardItemContent(item, if (selected) 66.dp else 56.dp, onClick)
        Text(item.cardNumber, color = colorResource(ColorResources.black_600), fontSize = dpToSp(11.dp))
        Text(item.moneyText, color = colorResource(ColorResources.black_900), fontSize = dpToSp(14.dp), fontWeight = FontWeight.Bold)
    }
}

/** One saved credit card of the manage page (LazyItemsContent2): bank, brand and masked number, the default one's tag. */
@Composable
internal fun CreditCardItem(card: CreditCardDataItem) {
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
        card.tag?.let { Text(it, color = colorResource(ColorResources.black_900), fontSize = dpToSp(12.dp)) }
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
