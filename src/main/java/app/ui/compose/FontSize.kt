package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** A text size given in dp, as sp (AppStyles.fontSize), for the screens that import it top-level. */
@Composable
fun fontSize(size: Dp): TextUnit = AppStyles.fontSize(size)
