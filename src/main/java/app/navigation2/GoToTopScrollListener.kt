/*
 * Decides on each scroll event whether to fade the go-to-top image in or out, from the current and
 * previous vertical deltas. Both animators are stored on the NavigationPageFragment, so each is
 * created once and then reused, and starting one cancels the other. The fragment's
 * isGoToTopClicked flag, set by the go-to-top click, blocks fade-in until a scroll reaches the
 * fade-out branch.
 */
package app.navigation2

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.navigationpage.NavigationPageFragment

/**
 * Listener for the "Go to top" button. Fades the button in while the list is
 * scrolled back up and fades it out otherwise.
 */
class GoToTopScrollListener(
    private val f: NavigationPageFragment,
    view: ImageView,
) : RecyclerView.OnScrollListener() {
    private val goToTopView = view
    /**
     * Delta of the previous callback; it starts at 0, so the first event always takes the fade-out
     * branch.
     */
    private var lastDy = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        when {
            // Example: lastDy -4 with dy 3 still fades in, because dy only has to be below 10. A
            // dy of 10 or more, or a previous delta of 0 or more, goes to the else branch.
            dy < 10 && lastDy < 0 -> {
                // Fade-in starts only from fully hidden (alpha 0), so a button that is partly
                // faded is left as it is.
                if (goToTopView.imageAlpha == 0 && !f.isGoToTopClicked) {
                    goToTopView.visibility = View.VISIBLE
                    f.fadeOutAnimator?.cancel()
                    val animator =
                        f.fadeInAnimator ?: ValueAnimator.ofInt(0, 255).apply {
                            duration = 500L
                            addUpdateListener(GoToTopFadeInListener(goToTopView))
                            f.fadeInAnimator = this
                        }
                    if (!animator.isRunning) {
                        animator.start()
                    }
                }
            }

            else -> {
                // Fade-out starts only from full alpha, and the view stays VISIBLE at alpha 0
                // afterwards.
                if (goToTopView.imageAlpha == 255) {
                    goToTopView.visibility = View.VISIBLE
                    f.fadeInAnimator?.cancel()
                    val animator =
                        f.fadeOutAnimator ?: ValueAnimator.ofInt(255, 0).apply {
                            duration = 500L
                            addUpdateListener(GoToTopFadeOutListener(goToTopView))
                            f.fadeOutAnimator = this
                        }
                    if (!animator.isRunning) {
                        animator.start()
                    }
                }
                f.isGoToTopClicked = false
            }
        }
        lastDy = dy
    }
}
