/*
 * Immutable data for one promotion row; equality and copy cover all four fields.
 */
package app.ralberen

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class RalbeRenPromotionItemWrapper(
    val id: Long,
    val title: String,
    val content: String,
    val isSelected: Boolean,
)
