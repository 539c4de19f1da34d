package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.wallet.ui.ComposeUtils.clickableComposed
import com.garravio.sdk.wallet.CreditCardItemContent

/**
 * 신용카드 관리 화면.
 * 등록된 카드 목록과 카드 등록 버튼들을 보여줍니다. 카드 목록이 null 이면 아무것도 그리지 않습니다.
 */
@Composable
fun CreditCardManageScreen(
    cards: List<CreditCardManageItemData>?,
    addCardEntries: List<AddCardEntry>,
    walletThemeColor: WalletThemeColor,
    addCard: (String) -> Unit,
    setDefaultCard: (CreditCardManageItemData) -> Unit,
    deleteCard: (CreditCardManageItemData) -> Unit,
    onInstallmentEntryClick: (CreditCardManageItemData) -> Unit
) {
    // A null list draws nothing at all, not even the add-card buttons; an empty list still shows
    // the empty-state message and the buttons.
    cards ?: return

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // 카드가 하나도 없을 때는 안내 메시지와 이미지를 보여줍니다.
        if (cards.isEmpty()) {
            // weight(1f) here and on the LazyColumn makes both empty state and list take only the
            // height left after the entry buttons, so the buttons stay pinned at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(DrawableResources.empty_credit_card),
                    contentDescription = ""
                )

                Text(
                    text = stringResource(StringResources.credit_card_manage_empty),
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(ColorResources.black_700),
                    fontSize = ComposeUtils.dpToSp(15f),
                    textAlign = TextAlign.Center,
                    lineHeight = ComposeUtils.dpToSp(21f)
                )
            }
        } else {
            // 카드마다 리스트 아이템을 하나씩 그립니다.
            LazyColumn(
                modifier = Modifier.weight(1f),  // 카드 리스트가 남은 영역을 차지하도록 설정
                contentPadding = PaddingValues(top = 10.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(9.dp)  // 카드 간 간격을 9dp로 설정
            ) {

                // Each row is CreditCardManageItem through StoredValueContentLambda, in its order:
                // walletThemeColor.primary is its cardColor and setDefaultCard its onCardClick, so
                // tapping a card row is what sets it as the default.
                items(cards) { card ->
                    StoredValueContentLambda(
                        card,
                        walletThemeColor.primary,
                        setDefaultCard,
                        onInstallmentEntryClick,
                        deleteCard
                    )()
                }
            }
        }

        // 카드 등록 버튼들이 존재할 경우 하단에 렌더링합니다.
        if (addCardEntries.isNotEmpty()) {
            CardEntries(
                walletThemeColor = walletThemeColor,
                entries = addCardEntries,
                addCard = addCard
            )
        }
    }
}

@Composable
fun CardEntries(
    walletThemeColor: WalletThemeColor,
    entries: List<AddCardEntry>,
    addCard: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(ColorResources.black_100))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first entry is drawn filled with the primary color and minor-colored text;
        // every later entry is outlined in primary with primary text. Reordering addCardEntries
        // changes which one looks primary.
        entries.forEachIndexed { index, entry ->
            val isFirst = index == 0

            val modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .let { itemModifier ->
                    if (isFirst) {
                        itemModifier.background(
                            Color(walletThemeColor.primary),
                            RoundedCornerShape(4.dp)
                        )
                    } else {
                        itemModifier.border(
                            1.dp,
                            Color(walletThemeColor.primary),
                            RoundedCornerShape(4.dp)
                        )
                    }
                }

            val textColor = if (isFirst) walletThemeColor.minor else walletThemeColor.primary

            Box(
                modifier = modifier.clickableComposed { addCard(entry.provider) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = entry.title,
                    color = Color(textColor),
                    fontSize = ComposeUtils.dpToSp(13f),
                    textAlign = TextAlign.Center,
                    lineHeight = ComposeUtils.dpToSp(18f)
                )
            }
        }
    }
}

/**
 * 개별 카드 행을 렌더링하는 Composable.
 * 추가로 삭제 버튼(Delete Button)을 카드 우측 상단에 오버레이하여 표시합니다; 할부 내역 항목은 카드 안에 있습니다.
 */
@Composable
fun CreditCardManageItem(
    item: CreditCardManageItemData,
    cardColor: Int,
    onCardClick: (CreditCardManageItemData) -> Unit,     // 행 자체(카드) 클릭 리스너
    onInstallmentClick: (CreditCardManageItemData) -> Unit, // 할부 내역 버튼 클릭 리스너
    onDeleteClick: (CreditCardManageItemData) -> Unit    // 삭제 클릭 리스너
) {
    // item.isExpired 이면 배경을 어둡게(`black_200`) 표시합니다.
    val containerBackground = remember(item.isExpired) {
        // Keyed on isExpired so the chosen resource only changes when the expiry state flips.
        if (item.isExpired) ColorResources.black_200 else ColorResources.black_100
    }

    // TopEnd aligns the installment icon with the top-right corner; the Surface's 11dp top and
    // 16dp end padding leaves room for it to overlap the card edge.
    Box(
        contentAlignment = Alignment.TopEnd
    ) {
        // 카드 정보 영역 (선택, 삭제)
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 11.dp),
            shape = RoundedCornerShape(8.dp),
            color = colorResource(containerBackground),
            elevation = 6.dp
        ) {
            // The click and installment callbacks go to the content (its default mark and its
            // instalment-entry row); the delete callback is bound to the overlay icon below.
            CreditCardItemContent(
                card = item,
                cardColor = cardColor,
                onCardClick = onCardClick,
                onInstallmentClick = onInstallmentClick
            )()
        }

        // 삭제 버튼 렌더링
        Image(
            painter = painterResource(DrawableResources.icon_notyet),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 4.dp)
                .height(30.dp)
                .width(30.dp)
                .padding(start = 8.dp, bottom = 8.dp)
                .clickableComposed { onDeleteClick(item) },
            contentScale = ContentScale.Fit,
            alpha = 0.4f, // 투명도 40% 적용
            colorFilter = ColorFilter.tint(colorResource(ColorResources.black_700))
        )
    }
}
