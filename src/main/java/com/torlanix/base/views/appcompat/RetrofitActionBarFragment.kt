package com.torlanix.base.views.appcompat

import app.errorhandling.DisposableBag

/**
 * An action-bar page that runs Rx calls: its subscriptions go into [mCompositeDisposableHelper] and are disposed
 * when the page stops, as RetrofitActivity does with its own.
 */
open class RetrofitActionBarFragment : ActionBarFragment() {

    @JvmField
    val mCompositeDisposableHelper = DisposableBag()

    override fun onStop() {
        super.onStop()
        mCompositeDisposableHelper.clearDisposables()
    }
}
