package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Hands on the stored-value page's result (posted under "stored.value.request" by
 * StoredValueFragment/StoredValueResultHandler): whether the top-up succeeded
 * ("stored.value.is.success"; absent counts as not).
 */
internal class StoredValueResultListener(private val onResult: (Boolean) -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        onResult(result.getBoolean("stored.value.is.success", false))
    }
}
