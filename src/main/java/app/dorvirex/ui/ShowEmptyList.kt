/*
 * ShowEmptyList is the empty-list state, with a busy flag that defaults to false when omitted.
 */
package app.dorvirex.ui

data class ShowEmptyList(val isBusy: Boolean = false)
