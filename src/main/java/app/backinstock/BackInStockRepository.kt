package app.backinstock

import app.resource.UserPreferences

/** Where the back-in-stock list reads the signed-in member (its member code) from. */
class BackInStockRepository {
    fun getMember(): UserPreferences = UserPreferences()
}
