/*
 * Supplies the storeId used by every description and stock query.
 */
package storestock

import app.settings.AppConfig

class StoreStockRepository {

    val storeId = AppConfig.minAppVersion
}
