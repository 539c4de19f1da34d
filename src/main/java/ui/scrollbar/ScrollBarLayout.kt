/*
 * Holds Compose state for a scroll bar thumb, and sizes and places the thumb within the track
 * height with 20 units kept clear at each end.
 */
package ui.scrollbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ScrollBarLayout {

	@JvmField
	val thumbOffset: MutableState<Float> = mutableStateOf(20f)
	@JvmField
	val label: MutableState<String> = mutableStateOf("")
	@JvmField
	val thumbSize: MutableState<Float> = mutableStateOf(0f)
	@JvmField
	val visible: MutableState<Boolean> = mutableStateOf(false)
	@JvmField
	val entries: ArrayList<Any> = ArrayList()
	var height = 0f
	var count = 0
	val maxRange: () -> Float = { (height - 40f).coerceAtLeast(0f) }

	fun updateThumbSize() {
		val visibleCount = entries.size - count
		if (visibleCount > 0) {
			// For example, height 440 with 10 entries and count 0 gives 400/10 = 40, raised to 80
			// and doubled to 160. Nothing changes once count reaches entries.size.
			thumbSize.value = ((height - 40f) / visibleCount).coerceAtLeast(80f) * 2
		}
	}

	fun updateOffset(offset: Float) {
		// height must be at least 40 plus thumbSize, or coerceIn throws.
		val newPos = offset.coerceIn(20f, height - 20f - thumbSize.value)
		thumbOffset.value = newPos
	}
}
