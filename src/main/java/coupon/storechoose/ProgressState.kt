/*
 * Pairs two independent flags: whether a progress indicator is visible and whether it covers the
 * screen.
 */
package coupon.storechoose

data class ProgressState(val isVisible: Boolean, val isCoverScreen: Boolean)
