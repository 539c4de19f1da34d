package com.garravio.sdk.wallet

/** The confirm-to-pay page's name for a pending payment's status (Pending, Success, Cancel, ...), [StoredValueStatus]. */
typealias PendingOutcome = StoredValueStatus
