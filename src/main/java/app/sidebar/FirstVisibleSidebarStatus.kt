/*
 * Pairs a first-visible index with its offset, both defaulting to -1, under two names.
 */
package app.sidebar

data class FirstVisibleSidebarStatus(val index: Int = -1, val offset: Int = -1)
typealias FirstVisibleStatus = FirstVisibleSidebarStatus
