/*
 * Holds the counts of bound and failed cards from a batch bind.
 */
package app.dialogs

data class BindForgottenMemberCardsResult(val successCount: Int, val failCount: Int)
