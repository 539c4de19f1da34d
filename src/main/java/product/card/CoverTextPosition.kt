/*
 * Names the places where cover text can sit, and each place carries a fixed float bias.
 */
package product.card

enum class CoverTextPosition(val bias: Float) {
    MIDDLE(0.5f),
    BOTTOM(0.8f),
}
