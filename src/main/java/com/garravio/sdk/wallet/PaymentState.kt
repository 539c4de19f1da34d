package com.garravio.sdk.wallet

import app.wallet.ui.Marker2
import com.garravio.sdk.wallet.data.paytype.Channel

sealed interface PaymentState {
    /**
     * State before any payment has completed.
     */
    object Initial : PaymentState

    /**
     * An online top-up that failed (no transaction id or redirect, or an unknown status).
     */
    object Failed : PaymentState

    /**
     * Balance and amount stay strings; channel, type data and finish time may be null.
     */
    data class Success(
        val balance: String,
        val amount:  String,
        val channel: Channel?,
        val typeData: Marker2?,
        val finishTime: String?,
    ) : PaymentState
}
