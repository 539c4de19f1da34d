package ui.scrollbar

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.isActive

class IndicatorAnchorsJob(
	private val owner: IndexedBarController,
	private val dataItems: List<IndexedItem>,
) {

	// Records the position of the first item of each run of equal indices.
	suspend operator fun invoke(): List<IndexedBarController.IndicatorAnchor> = suspendCoroutine { cont ->
		owner.run {
			val result = mutableListOf<IndexedBarController.IndicatorAnchor>()
			var last = ""
			dataItems.forEachIndexed { index, item ->
				if (cont.context.isActive) {
					// Equal indices next to each other share one anchor, e.g. A,A,B,A gives A@0,
					// B@2, A@3.
					if (last != item.index) {
						result.add(IndexedBarController.IndicatorAnchor(item.index, anchor = index))
						last = item.index
					}
				} else {
					// Inactivity is checked per item, and the job stops here without resuming
					// again at the end.
					cont.resumeWithException(CancellationException())
					return@suspendCoroutine
				}
			}
			cont.resume(result)
		}
	}
}
