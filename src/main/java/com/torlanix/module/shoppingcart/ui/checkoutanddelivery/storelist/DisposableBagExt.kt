package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

import app.errorhandling.DisposableBag
import io.reactivex.disposables.Disposable

/** `bag += request`: the bag keeps the request to clear it with the others. */
operator fun DisposableBag.plusAssign(disposable: Disposable) = addDisposable(disposable)
