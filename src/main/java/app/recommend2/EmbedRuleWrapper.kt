/*
 * Immutable value pair of a first row and an embed interval.
 */
package app.recommend2

data class EmbedRuleWrapper(val firstRow: Int, val embedInterval: Int)
