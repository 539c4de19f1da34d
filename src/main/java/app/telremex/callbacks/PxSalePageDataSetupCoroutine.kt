/*
 * Registers the data source factory's itemsLiveData as a source of the view model's
 * pageEventSubject. Each value it emits passes through PxSalePageMainPostLambda, which posts it
 * onto the subject.
 */
package app.telremex.callbacks

import androidx.lifecycle.Observer
import app.telremex.paging.TelreMexDataSourceFactory
import com.torlanix.px.telremex.PxTelreMexMainViewModel

internal class PxSalePageDataSetupCoroutine(
    private val viewModel: PxTelreMexMainViewModel,
    private val sourceState: TelreMexDataSourceFactory
) {
    operator fun invoke() {
        viewModel.pageEventSubject.addSource(sourceState.itemsLiveData,
            Observer(PxSalePageMainPostLambda(viewModel)))
    }
}
