/*
 * Pairs two states with integer codes, 0 and 1, and offers no reverse lookup.
 */
package app.settings

enum class SoldOutType(val value: Int) {
    OUT_OF_STOCK(0),
    RESTOCK(1),
}
