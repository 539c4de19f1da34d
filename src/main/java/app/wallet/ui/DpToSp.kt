package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** [ComposeUtils.dpToSp] in the extension form the confirm-to-pay components call it. */
@Composable
fun Dp.dpToSp(): TextUnit = ComposeUtils.dpToSp(this)
