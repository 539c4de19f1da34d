/*
 * File-private callback that ignores its argument and always returns null.
 */
package app.wallet.ui

private val NullCallback: (Any?) -> Any? = { null }
