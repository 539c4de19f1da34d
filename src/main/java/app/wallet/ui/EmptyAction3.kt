/*
 * Shared no-op callback for places that need a () -> Unit.
 */
package app.wallet.ui

internal val EmptyAction3: () -> Unit = {}
