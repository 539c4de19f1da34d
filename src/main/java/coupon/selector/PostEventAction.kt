/*
 * Posts a fresh StableEmptyAction to the view model's closeEvent LiveData.
 */
package coupon.selector

class PostEventAction (
    private val viewModel: RalreNiaViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.closeEvent.postValue(StableEmptyAction())
    }
}
