/*
 * When the attached animation starts, makes the dropdown root, list and scrim visible and resets
 * the scrim alpha to 0. ServiceDropDownOpenRunnable animates that alpha to 1, so the scrim fades
 * in from fully transparent.
 */
package app.salepage.service

import android.animation.Animator
import android.view.View
import com.torlanix.px.service.ServiceDropDownView

class ServiceDropDownExpandListener(private val dropDownView: ServiceDropDownView) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator?) { }
    override fun onAnimationEnd(animator: Animator?) { }
    override fun onAnimationRepeat(animator: Animator?) { }
    override fun onAnimationStart(animator: Animator?) { this.dropDownView.binding.root.visibility = View.VISIBLE; this.dropDownView.binding.list.visibility = View.VISIBLE; this.dropDownView.binding.scrim.visibility = View.VISIBLE; this.dropDownView.binding.scrim.alpha = 0.0f }
}
