package app.cart2

import java.math.BigDecimal

/**
 * @property name display text combining the points and the price
 */
data class PointsPayProperty(
    val name: String,
    val pointsPayId: Int,
    val pairsPoints: Int,
    val pairsPrice: BigDecimal,
)
