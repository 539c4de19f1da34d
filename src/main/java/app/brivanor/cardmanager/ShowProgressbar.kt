/*
 * Immutable value carrying one flag for showing or hiding a progress bar.
 */
package app.brivanor.cardmanager

data class ShowProgressbar(val shouldShow: Boolean)
