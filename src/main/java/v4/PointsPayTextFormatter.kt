package v4

import java.math.BigDecimal

/** The text of a points-pay choice: the points, then the cash part ([PriceFormatter]) when there is one. */
object PointsPayTextFormatter {
    fun formatPointsPay(points: Int, pointsText: String, price: BigDecimal?): String {
        val pointsPart = "$points $pointsText"
        return if (price != null && price.signum() > 0) "$pointsPart + ${PriceFormatter.format(price)}" else pointsPart
    }
}
