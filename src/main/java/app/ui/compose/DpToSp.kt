package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** This dp size as a text size (AppStyles.dpToSp: it does not follow the system font scale). */
@Composable
fun Dp.dpToSp(): TextUnit = AppStyles.dpToSp(this)
