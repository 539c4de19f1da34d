/*
 * Callback that asks the fragment's view model to trigger its line binding flow.
 */
package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class ViewModelRefreshLambda(
    private val fragment: BrivaNorFragmentV3
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.triggerLineBindingFlow()
    }
}
