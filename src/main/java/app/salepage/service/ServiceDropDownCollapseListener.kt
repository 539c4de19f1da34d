/*
 * Sets the dropdown's scrim GONE as soon as the attached animation starts, so it disappears at
 * once rather than fading; end, cancel and repeat do nothing.
 */
package app.salepage.service

import android.animation.Animator
import android.view.View
import com.torlanix.px.service.ServiceDropDownView

class ServiceDropDownCollapseListener(private val dropDownView: ServiceDropDownView) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator?) { }
    override fun onAnimationEnd(animator: Animator?) { }
    override fun onAnimationRepeat(animator: Animator?) { }
    override fun onAnimationStart(animator: Animator?) { this.dropDownView.binding.scrim.visibility = View.GONE }
}
