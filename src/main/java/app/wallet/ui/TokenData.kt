package app.wallet.ui

/** The name the JS bridge's token payload (TriggerAppTokenData) uses for [WalletCallbacks], the marker of a trigger event's data. */
typealias TokenData = WalletCallbacks
