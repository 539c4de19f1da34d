package ui.notify

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import container.BorderedContainer

/** This modifier filled with [color] in a rectangle whose corners are rounded by [radius] dp (BorderedContainer.roundedBackground). */
fun Modifier.roundedBackground(radius: Int, color: Color): Modifier =
    BorderedContainer.roundedBackground(radius.dp, this, color)
