/*
 * Shape of a coupon list row: an integer type tag and its payload. The rows here use tags 0 to 3.
 */
package app.coupon.product

interface ListItem<T> {
    val itemType: Int
    val itemData: T
}
