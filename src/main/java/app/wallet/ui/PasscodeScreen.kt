package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Digits of a wallet passcode (the dots drawn above the keypad). */
private const val PASSCODE_DIGITS = 6

/**
 * The passcode entry page of the wallet's set and reset screens (PasscodeSettingFragment,
 * ForgetPasscodeFragment): [title], one dot a digit with the first [progress] lit
 * (PasscodeItemRenderer), and a keypad whose digits go to [onChanged] and whose erase key calls
 * [onUndoClicked]; coloured with the wallet theme's [themeColor] (page) and [minorColor] (text, dots).
 */
@Composable
fun PasscodeScreen(
    title: String,
    themeColor: Int,
    minorColor: Int,
    progress: Int,
    onChanged: (String) -> Unit,
    onUndoClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(Color(themeColor)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            color = Color(minorColor),
            fontSize = ComposeUtils.dpToSp(20.dp),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = 40.dp),
        )
        LazyRow(
            modifier = Modifier.padding(vertical = 32.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            val dot = PasscodeItemRenderer(progress, minorColor)
            items(PASSCODE_DIGITS) { index -> dot(this, index) }
        }
        LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxWidth()) {
            val keys = keypadInputs()
            val key = LazyGridItemContent(minorColor, keys, onUndoClicked, onChanged)
            items(keys.size) { index -> key(this, index) }
        }
    }
}
