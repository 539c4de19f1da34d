/*
 * Holds Compose state for an indexed scroll bar, such as the selected index, label text, scroll
 * position and anchors, along with the item list, track geometry and a job.
 */
package ui.scrollbar

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

class IndexedBarController {
	val selectedIndex = mutableStateOf(0)
	val visible = mutableStateOf(false)
	val currentText = mutableStateOf("")
	val scrollPosition = mutableStateOf(0f)
	val indicators = mutableStateOf(listOf<IndicatorAnchor>())
	val items = ArrayList<IndexedItem>()
	var trackHeight = 0f
	var thumbOffset = 0f
	var job: CompletableJob = Job()

	fun selectItem(position: Int) {
		if (items.isNotEmpty()) {
			// Clamping makes any position valid: 9 with four items shows items[3]. An empty list
			// leaves the text unchanged.
			val index = position.coerceIn(0, items.lastIndex)
			currentText.value = items[index].index
		}
	}

	data class IndicatorAnchor(
		val indicator: String,
		val anchor: Int
	)
}
