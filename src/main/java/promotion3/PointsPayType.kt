package promotion3

/**
 * Enum class for different use case of pay type in promotion
 */
internal enum class PointsPayType(val value: String) {
    /**
     * Normal carries an empty value, so only PointsPay yields a nonempty string.
     */
    Normal(""), PointsPay("PointsPay")
}
