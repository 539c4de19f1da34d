package com.garravio.sdk.wallet

/** The name the stored-value view model uses for its error dialogs, [PayOfflineErrorType] (errorState). */
typealias PageErrorType = PayOfflineErrorType
