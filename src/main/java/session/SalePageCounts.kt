/*
 * A cart row's maximum quantity and the index of its group.
 */
package session

interface SalePageCounts {
    val maxQuantity: Int
    val groupIndex: Int
}
