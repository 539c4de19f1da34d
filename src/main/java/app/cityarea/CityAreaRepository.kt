/*
 * Carries the cart state and the id sent with the city-area request.
 */
package app.cityarea

import app.cart2.AddToCartState
import app.settings.AppConfig

class CityAreaRepository(val dataSource: AddToCartState) {
    val configId = AppConfig.getMinAppVersion()

}
