package service

import app.errorhandling.DisposableBag

/**
 * The cart's request holder as StoreIdProvider takes it: AbsShoppingCartDataActivity passes its
 * DisposableBag, the bag every cart request of the screen is added to.
 */
typealias CartService = DisposableBag
