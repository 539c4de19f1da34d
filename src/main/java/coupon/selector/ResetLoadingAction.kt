/*
 * Requests fresh view model data, then posts false to the loading flag.
 */
package coupon.selector

class ResetLoadingAction (
        private val viewModel: RalreNiaViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchRalreNiaData()
        viewModel.loading.postValue(false)
    }
}
