/*
 * Reloads the view model's data, then sets loading to false.
 */
package coupon.selector

class OnFinishedAction (
    private val viewModel: RalreNiaViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchRalreNiaData()
        viewModel.loading.postValue(false)
    }
}
