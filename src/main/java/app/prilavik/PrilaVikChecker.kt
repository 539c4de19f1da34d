package app.prilavik

import android.app.Activity

/** The cart screen's PrilaVik presenter (AbsShoppingCartDataActivity); no caller uses its members yet. */
class PrilaVikChecker(activity: Activity, storeIdProvider: StoreIdProvider, navigator: SalePageNavigator)
