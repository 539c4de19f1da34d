/*
 * When the attached animation ends, sets the dropdown root and list GONE and then runs onEnd if
 * one was given. Start and repeat callbacks do nothing.
 */
package app.salepage.service

import android.animation.Animator
import android.view.View
import com.torlanix.px.service.ServiceDropDownView

class ServiceDropDownHideListener(private val dropDownView: ServiceDropDownView, private val onEnd: (() -> Unit)?) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator?) { }
    override fun onAnimationEnd(animator: Animator?) { this.dropDownView.binding.root.visibility = View.GONE; this.dropDownView.binding.list.visibility = View.GONE; this.onEnd?.invoke() }
    override fun onAnimationRepeat(animator: Animator?) { }
    override fun onAnimationStart(animator: Animator?) { }
}
