/*
 * Opens the dropdown with three animations played together over 250 ms. The triangle icon rotates
 * to 180 degrees, the list slides to translationY 0, and the scrim fades to alpha 1.
 */
package app.salepage.service

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.torlanix.px.service.ServiceDropDownView

class ServiceDropDownOpenRunnable(private val dropDownView: ServiceDropDownView) : Runnable {
    /**
     * The list is moved up by its measured height only when it rests at 0; for example, a 300 px
     * list starts at -300. A list already offset animates from its current position.
     */
    override fun run() { val height = this.dropDownView.binding.list.measuredHeight.toFloat(); val binding = this.dropDownView.binding; val translationY = binding.list.translationY; val list = binding.list; if (translationY == 0.0f) { list.translationY = -height }; val set = AnimatorSet(); set.duration = 250L; val rotation: Animator = ObjectAnimator.ofFloat(this.dropDownView.actionBar.triangleIcon, View.ROTATION, 180.0f); val slide: Animator = ObjectAnimator.ofFloat(list, View.TRANSLATION_Y, 0.0f); val fade: Animator = ObjectAnimator.ofFloat(binding.scrim, View.ALPHA, 1.0f); set.playTogether(rotation, slide, fade); set.addListener(ServiceDropDownExpandListener(this.dropDownView)); set.start() }
}
