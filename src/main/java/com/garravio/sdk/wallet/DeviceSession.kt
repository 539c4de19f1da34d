package com.garravio.sdk.wallet

/** The name the stored-value and manage view models use for the wallet [User] they act for (PasscodeViewModelFactory passes the user). */
typealias DeviceSession = User
