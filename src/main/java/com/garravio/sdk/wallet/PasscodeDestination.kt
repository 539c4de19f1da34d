package com.garravio.sdk.wallet

/**
 * Where the passcode page goes once the passcode is granted: PasscodeFragment matches its
 * "passcode.destination" argument to these names (ignoring case), and DialogHostFragment keeps the
 * pending one across the forget-passcode flow.
 */
enum class PasscodeDestination {
    StoredValue,
    PayOffline,
    StoredValueRefresh,
    PayOfflineRefresh,
    ConfirmToPay,
    DeleteCreditCard,
    ModifyPasscode,
    BioMetrics,
}
