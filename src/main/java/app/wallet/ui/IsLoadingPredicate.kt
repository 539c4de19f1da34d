package app.wallet.ui

class IsLoadingPredicate private constructor() : (GrantViewModel.LoadingState) -> Boolean {
    override fun invoke(ld: GrantViewModel.LoadingState): Boolean {
        // Any state other than Loading yields false.
        return ld == GrantViewModel.LoadingState.Loading
    }

    companion object {
        val INSTANCE: IsLoadingPredicate by lazy { IsLoadingPredicate() }
    }
}
