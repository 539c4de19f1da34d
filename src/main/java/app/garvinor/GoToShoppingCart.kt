/*
 * Carries a login-required flag and an optional service type value.
 */
package app.garvinor

data class GoToShoppingCart(
    val shouldLogin: Boolean,
    val serviceTypeValue: String?,
)
