/*
 * Chooses how a product list is laid out: carousel or grid.
 */
package app.promotion3

enum class ProductListLayout {
    Carousel,
    Grid
}
