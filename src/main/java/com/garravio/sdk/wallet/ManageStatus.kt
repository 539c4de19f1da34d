package com.garravio.sdk.wallet

/**
 * The names the wallet manage page uses for its load outcome (WalletViewModel2.result, set by
 * GetInfoContinuation from the server's error code): the wallet pages' error states, [PasscodeState]
 * (fromCode, SystemFatalError).
 */
typealias ResultState = PasscodeState
typealias ErrorStatus = PasscodeState
typealias ManageStatus = PasscodeState
