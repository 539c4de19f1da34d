package com.garravio.sdk.wallet

import app.wallet.ui.BiometricResultHandler2

/**
 * The name PasscodeFragment gives the end of turning biometrics on (its BioMetrics destination):
 * [BiometricResultHandler2].
 */
typealias BiometricsEnabledHandler = BiometricResultHandler2
