/*
 * Member card data shown by showCard and serialized for the card switcher.
 */
package app.loyaltypoint

data class MemberCardWrapper(
    val title: String,
    val code: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val isOnlineCard: Boolean,
    var isSelected: Boolean,
)
