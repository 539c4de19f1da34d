/*
 * Builds a bottom sheet that lists card-adding entries as tappable 44dp rows, followed by a cancel
 * row. The first entry is filled with the theme's primary color, and the others are outlined in
 * that color with primary-colored text. Tapping a row passes its entry to addCard, and the cancel
 * row calls cancel. EntryItem draws each row as centered text, while the caller's modifier gives
 * it its size, background and click handling.
 */
package app.wallet.ui

import ui.notify.roundedBackground
import androidx.compose.foundation.background
import app.wallet.ui.ComposeUtils.clickableComposed
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object CreditCardScreens {

    /**
     * The box only centers the text. Callers must put size, shape and clicks on the modifier, or
     * the row wraps its text and does not react to taps.
     */
    @Composable
    fun EntryItem(
        modifier: Modifier = Modifier,
        title: String, color: Color
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title, color = color, fontSize = ComposeUtils.dpToSp(13.dp),
                textAlign = TextAlign.Center,
                lineHeight = ComposeUtils.dpToSp(18.dp)
            )
        }
    }

    @Composable
    fun AddCreditCardBottomSheetScreen(
        colors: WalletThemeColor,
        list: List<AddCardEntry>,
        addCard: (AddCardEntry) -> Unit,
        cancel: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.black_100))
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // Only index 0 counts as primary. With three entries, the first gets a filled
            // background and the second and third a 1dp outline. An empty list shows just the
            // cancel row.
            list.forEachIndexed { index, addCardEntry ->
                val isPrimary = (index == 0)
                var modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                modifier = if (isPrimary) {
                    modifier.roundedBackground(4, Color(colors.primary))
                } else {
                    modifier.border(1.dp, Color(colors.primary), RoundedCornerShape(4.dp))
                }

                EntryItem(modifier = modifier
                        .clickableComposed(enabled = true, onClick = {
                            addCard(
                                addCardEntry
                            )
                        }),
                    addCardEntry.title,
                    if (isPrimary) {
                        // Minor-colored text stands out against the filled primary background.
                        Color(colors.minor)
                    } else {
                        Color(colors.primary)
                    }
                )
            }

            // The cancel row has no background or border, only gray text on the sheet's
            // background.
            EntryItem(modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .clickableComposed(enabled = true, onClick = {
                        cancel()
                    }), title = stringResource(id = R.string.cancel),
                color = colorResource(id = R.color.black_600)
            )
        }
    }
}
