/*
 * Callback that hands the fragment view model's secondaryState to refreshLiveData on each
 * invocation.
 */
package com.torlanix.px.telremex

import app.livedata.refreshLiveData

class SecondaryStateRefresher(private val fragment: PxTelreMexFragment) : () -> Unit {

    override fun invoke() {
        refreshLiveData(
            fragment.vm.secondaryState
        )
    }

}
