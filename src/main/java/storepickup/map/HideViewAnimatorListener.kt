/*
 * Hides a constraint layout once an animation ends, so it can be paired with a hide animation;
 * start, repeat and cancel leave the view untouched.
 */
package storepickup.map

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

class HideViewAnimatorListener(
    view: ConstraintLayout
) : Animator.AnimatorListener {

    private val targetView: ViewGroup = view

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // GONE also removes the view from layout, not only from sight.
        targetView.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

}
