package com.garravio.sdk.wallet

/**
 * The name the wallet's screens use for the passcode entry page [PasscodeFragment] (opened with a
 * "passcode.destination" argument, as PasscodeFragment reads it).
 */
typealias PasscodeEnterFragment = PasscodeFragment
