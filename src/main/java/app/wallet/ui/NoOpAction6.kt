/*
 * Shared no-op () -> Unit callback; invoking it has no effect.
 */
package app.wallet.ui

internal val NoOpAction6: () -> Unit = { }
