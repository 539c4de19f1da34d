package prilavik

import android.app.Activity
import app.prilavik.SalePageNavigator
import app.prilavik.StoreIdProvider

/** The cart screen's PrilaVik view state (AbsShoppingCartDataActivity); no caller uses its members yet. */
class CartPageState(activity: Activity, storeIdProvider: StoreIdProvider, navigator: SalePageNavigator)
