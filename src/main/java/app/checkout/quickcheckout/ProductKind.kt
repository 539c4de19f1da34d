/*
 * The three kinds a checkout product can have, used as Product's type.
 */
package app.checkout.quickcheckout

enum class ProductKind {
    Normal,
    ProductGift,
    TotalFreeGift,
}
