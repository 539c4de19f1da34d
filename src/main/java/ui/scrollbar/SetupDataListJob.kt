/*
 * Computes indicator anchors on Dispatchers.Default and stores them in the controller's indicators
 * state, reporting failures only when reportErrors is set.
 */
package ui.scrollbar

import app.errorhandling.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetupDataListJob(
	private val reportErrors: Boolean,
	private val owner: IndexedBarController,
	private val dataItems: List<IndexedItem>,
) {
	suspend operator fun invoke() {
		try {
			owner.indicators.value = withContext(Dispatchers.Default) {
				IndicatorAnchorsJob(owner, dataItems).invoke()
			}
		} catch (cause: Throwable) {
			if (reportErrors) {
				ErrorHandler.handleError(cause)
			}
		}
	}
}
