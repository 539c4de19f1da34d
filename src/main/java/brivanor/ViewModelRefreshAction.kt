/*
 * A no-argument action that calls refresh on the fragment's current view model.
 */
package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class ViewModelRefreshAction(private val fragment: BrivaNorFragmentV3) : Function0<Unit> {
    override operator fun invoke() {
        fragment.viewModel.refresh()
    }
}
