/*
 * Callback that hands the fragment view model's primaryState to refreshLiveData on each
 * invocation.
 */
package com.torlanix.px.telremex

import app.livedata.refreshLiveData

class PrimaryStateRefresher(private val fragment: PxTelreMexFragment) : () -> Unit {

    override fun invoke() {
        refreshLiveData(
            fragment.vm.primaryState
        )
    }

}
