package category.viewholder

import android.view.View

/**
 * The tab bar a TripleLayoutRecyclerView slides away while its list scrolls down (TripleLayoutScrollListener):
 * the bar's view and which animation ran last (1 shown, 2 hidden, 0 none yet).
 */
class TabBarState {
    @JvmField
    var targetView: View? = null

    @JvmField
    var animationState: Int = 0
}
