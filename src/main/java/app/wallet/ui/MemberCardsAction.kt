/*
 * A no-argument action that calls the callback with GridBuilderScope.MemberCards each time it
 * runs.
 */
package app.wallet.ui

class MemberCardsAction(private val callback: (GridBuilderScope) -> Unit) : () -> Unit {
    override fun invoke() = callback(GridBuilderScope.MemberCards)
}
