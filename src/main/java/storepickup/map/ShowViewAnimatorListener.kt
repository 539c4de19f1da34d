/*
 * Makes a constraint layout visible as soon as an animation starts, so it can be seen while
 * animating in; the other callbacks do nothing.
 */
package storepickup.map

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

class ShowViewAnimatorListener(
    view: ConstraintLayout
) : Animator.AnimatorListener {

    private val targetView: ViewGroup = view

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
        targetView.visibility = View.VISIBLE
    }

}
