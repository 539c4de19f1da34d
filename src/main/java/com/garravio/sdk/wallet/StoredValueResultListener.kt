package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Listens for the stored-value page's result ("stored.value.request", set by StoredValueFragment and
 * StoredValueResultHandler) and hands [onResult] its "stored.value.is.success" flag (false when absent).
 */
internal class StoredValueResultListener(
    private val onResult: (Boolean) -> Unit,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        onResult(result.getBoolean("stored.value.is.success", false))
    }
}
