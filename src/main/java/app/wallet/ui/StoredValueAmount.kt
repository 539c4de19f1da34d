package app.wallet.ui

/** The name the wallet settings use for an amount with its display text, [StoredValueDisplay] (deposit limits and options). */
internal typealias StoredValueAmount = StoredValueDisplay
