/*
 * A shared predicate that is true only when the grant state equals Loading, compared with ==.
 */
package app.wallet.ui

class IsLoadingPredicate private constructor() : (GrantViewModel.GrantState) -> Boolean {
    override fun invoke(ld: GrantViewModel.GrantState): Boolean {
        return ld == GrantViewModel.GrantState.Loading
    }

    companion object {
        val INSTANCE: IsLoadingPredicate by lazy { IsLoadingPredicate() }
    }
}
