@file:JvmName("ViewUtilsCompose")

package member.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * ViewUtils.roundedBackground's Compose calls: Java can't name Compose's value-class functions
 * (background-bw27NRU, RoundedCornerShape-0680j_4, Dp.constructor-impl), so they are made here.
 * [backgroundColor] is a packed Compose colour.
 */
fun roundedBackground(cornerRadius: Float, modifier: Modifier, backgroundColor: Long): Modifier =
    modifier.background(Color(backgroundColor.toULong()), RoundedCornerShape(cornerRadius.dp))
