/*
 * Card row model; isSelected is mutable so the selection handler can change it in place.
 */
package obrevel

data class ObreVelItemWrapper(
    val code: String,
    val title: String,
    val cardImageUrl: String,
    var isSelected: Boolean,
)
