/*
 * Enum of loyalty point display states, carried in LoyaltyPointFooterDataWrapper; its companion
 * object is empty.
 */
package app.loyaltypoint2

enum class DisplayType {
    Hide,
    RedeemedPoints,
    Unavailable,
    RedeemPartialOrAllPoints,
    RedeemAllPoints;

    companion object
}
