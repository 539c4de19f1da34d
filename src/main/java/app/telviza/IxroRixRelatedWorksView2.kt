/*
 * Horizontal row of IxroRixItemView cards for related works, each one a third of the screen width
 * after margins. addRelatedWorks appends one card per entry and sends its clicks to the listener
 * set through setItemClickListener.
 */
package app.telviza

import android.content.Context
import android.widget.LinearLayout
import app.jalrirel.RelatedWorkListener
import app.sytelio.ImageSize
import app.sytelio.IxroRixCardData
import app.widget.DimenUtils
import com.torlanix.ixrorix.IxroRixItemView
import app.resource.AppContextHolder

class IxroRixRelatedWorksView2(context: Context) : LinearLayout(context, null, 0) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * For example, with itemMargin at 30 px on a 1080 px screen, each item is (1080 − 120) / 3 =
     * 320 px wide.
     */
    private val itemMargin = DimenUtils.dpToPx(AppContextHolder.context, 10F)

    // Three items per row with a margin before each item and after the last one.
    private val itemWidth =
        (AppContextHolder.context.resources.displayMetrics.widthPixels - itemMargin * 4) / 3

    var listener: RelatedWorkListener? = null
        private set

    init {
        layoutParams = LayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        orientation = HORIZONTAL
    }

    fun addRelatedWorks(relatedWorks: List<IxroRixCardData>, showOptions: Boolean) {
        // Earlier cards are kept, so calling this again adds more cards to the row.
        for (relatedWork in relatedWorks) {
            val itemView = IxroRixItemView(context)
            itemView.layoutParams = LayoutParams(
                LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            ).apply {
                setMargins(itemMargin, INITIAL_VALUE, INITIAL_VALUE, INITIAL_VALUE)
            }
            // This width replaces MATCH_PARENT so each card is exactly itemWidth wide; only the
            // left margin is set.
            itemView.layoutParams.width = itemWidth
            if (!showOptions) itemView.hideOptions()
            itemView.bindData(relatedWork, ImageSize.S)

            itemView.setOnClickListener {
                // The listener is read at click time, so setting it after the cards are added
                // still takes effect.
                this@IxroRixRelatedWorksView2.listener?.onRelatedWorkSelected(relatedWork)
            }

            addView(itemView)
        }
    }

    fun setItemClickListener(listener: RelatedWorkListener) {
        this.listener = listener
    }
}
