package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * The stored-value page's new grant (the passcode page's "get.grant.request" result, which carries
 * the grant code under "get.grant.result"): the page keeps the code, as it does the one it was
 * opened with ("stored.value.grant"), and loads again with it. No code leaves the page as it is.
 */
internal class StoredValueGrantListener(private val fragment: StoredValueFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val grant = result.getString("get.grant.result") ?: return
        fragment.paymentViewModel.selectedPayTypeId = grant
        fragment.paymentViewModel.refreshPage()
    }
}
