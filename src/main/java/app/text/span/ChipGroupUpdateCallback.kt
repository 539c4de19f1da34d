package app.text.span

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.ListUpdateCallback
import com.google.android.material.chip.ChipGroup

/**
 * A [ListUpdateCallback] that applies list updates to the child views of a [ChipGroup].
 */
abstract class ChipGroupUpdateCallback(val chipGroup: ChipGroup) : ListUpdateCallback {
    /**
     * create children of your chip group in this method
     */
    abstract fun createChild(inflater: LayoutInflater, chipGroup: ChipGroup): View

    /**
     * bind data to the chip on given position
     */
    abstract fun bindChild(index: Int, view: View)

    /**
     * Assumes chip children are in the same order as list positions, so index maps directly to
     * getChildAt.
     */
    final override fun onChanged(position: Int, count: Int, payload: Any?) {
        for (i in 0 until count) {
            val index = position + i
            bindChild(index, chipGroup.getChildAt(index))
        }
    }

    /**
     * Each child is added before it is bound, so bindChild sees it at its final index.
     */
    final override fun onInserted(position: Int, count: Int) {
        for (i in 0 until count) {
            val inflater = LayoutInflater.from(chipGroup.context)
            val view = createChild(inflater, chipGroup)
            val index = position + i
            chipGroup.addView(view, index)
            bindChild(index, view)
        }
    }

    final override fun onRemoved(position: Int, count: Int) {
        // Removes from the highest index down so earlier removals do not shift the indices still
        // to be removed; for position 2, count 3 this removes 4, 3, then 2.
        for (i in position + count downTo position + 1) {
            chipGroup.removeViewAt(i - 1)
        }
    }

    /**
     * Views are not moved; both positions are rebound in place, which relies on bindChild reading
     * data for the new order.
     */
    final override fun onMoved(fromPosition: Int, toPosition: Int) {
        bindChild(fromPosition, chipGroup.getChildAt(fromPosition))
        bindChild(toPosition, chipGroup.getChildAt(toPosition))
    }

}
