/*
 * Switches a container between a collapsed chip bar and a lazily created expanded panel. One
 * ChipCategoryAdapter is shared and rebound to whichever chip group is showing. Expanding fades a
 * scrim in, swaps the container's child inside a short transition, rebinds the chips and scrolls
 * to the selected one. Collapsing, from the panel's icon or a scrim tap, fades the scrim out and
 * restores the collapsed bar. observe feeds the same LiveData to the adapter and to a visibility
 * updater.
 */
package app.category

import android.animation.ObjectAnimator
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.theme.DimensionUtils
import com.torlanix.base.views.custom.ScrimView

class SubCategoryToggleController(internal val container: LinearLayout, private val scrimView: ScrimView, internal val collapseView: BaseSubCategoryLayout, private val marginEndDp: Float, colorEnabled: Boolean) {
    internal var expanded: Boolean = false
    /**
     * Starts empty so binding and diffing work before the first emission arrives.
     */
    internal val chipAdapter = ChipCategoryAdapter().apply { this.items = emptyList() }
    private val expandView by lazy {
        // Created on first expand and given the same end margin as the collapsed view.
        ExpandableChipLayout(container.context, null)
                .apply { setOnCollapseListener { collapse() } }
                .also { ViewGroup.MarginLayoutParams(it.layoutParams).also { lp -> lp.marginEnd = DimensionUtils.dpToPx(marginEndDp, it.context.resources.displayMetrics) }.let { lp -> it.layoutParams = lp } }
    }

    private var animator: ObjectAnimator? = null
    var expandedCallback: ((Boolean) -> Unit)? = null

    init {
        collapseView.setOnExpandListener {
            expanded = true
            // While a scrim fade is still running, the expand is skipped. This stops repeated taps
            // during the 100ms animation from restarting it, although expanded is still set.
            if (animator == null || animator?.isRunning == false) {
                scrimView.apply {
                    alpha = 0F
                    visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(this, "alpha", 1F).setDuration(100).also {
                        animator = it
                        animator?.start()
                    }
                }
                runInTransition {
                    container.removeAllViews()
                    container.addView(expandView)
                }
                // Binding rebuilds every chip in the expanded group. The scroll is posted so that
                // chip positions exist after layout.
                expandView.getChipGroup().also { chipGroup ->
                    chipAdapter.bindChipGroup(chipGroup)
                    val index = chipAdapter.findSelectedIndex()
                    expandView.getChipGroup().post {
                        ExpandableChipLayout.scrollToChipPosition(expandView, index)
                    }
                }
            }
        }
        marginEndDp.let { marginEnd ->
            ViewGroup.MarginLayoutParams(collapseView.layoutParams).also { lp -> lp.marginEnd = DimensionUtils.dpToPx(marginEnd, collapseView.context.resources.displayMetrics) }.let { lp -> collapseView.layoutParams = lp }
        }
        container.removeAllViews()
        container.addView(collapseView)
        // The initial bind fills the collapsed bar with the adapter's current items.
        collapseView.getChipGroup()?.let { chipGroup -> chipAdapter.bindChipGroup(chipGroup) }
        chipAdapter.colorEnabled = colorEnabled
        scrimView.setOnClickListener {
            collapse()
        }
    }

    private fun runInTransition(function: () -> Unit) {
        (container.parent as? ViewGroup)?.let {
            // Animates the swap over the container's parent. With no ViewGroup parent, the
            // function runs immediately without a transition.
            val duration = 100L
            val transition = AutoTransition()
            transition.duration = duration
            TransitionManager.beginDelayedTransition(it, transition)
            function()
            TransitionManager.endTransitions(container)
        } ?: run {
            function()
        }
    }

    internal fun collapse() {
        expanded = false
        // Stored as animator so that the expand check sees this fade-out while it is running.
        // ScrimHideListener sets the scrim to GONE when the fade ends.
        ObjectAnimator.ofFloat(scrimView, "alpha", 0F).setDuration(100).also {
            it.addListener(ScrimHideListener(scrimView))
            animator = it
        }.start()
        runInTransition {
            container.removeAllViews()
            container.addView(collapseView)
        }
        collapseView.getChipGroup()?.let { chipGroup -> chipAdapter.bindChipGroup(chipGroup) }
    }

    fun observe(lifecycleOwner: LifecycleOwner, wrappers: LiveData<List<SubCategoryWrapper>>) {
        chipAdapter.observe(wrappers, lifecycleOwner)
        // Alongside the adapter's diffing, each list emission is also handed to
        // ListVisibilityUpdater for this controller.
        wrappers.observe(lifecycleOwner, FunctionObserver(ListVisibilityUpdater(this)))
    }
}
