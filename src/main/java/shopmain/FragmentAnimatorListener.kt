/*
 * Reacts to the end of an animation by setting shouldShowBrand and calling showO2OBrand on the
 * fragment.
 */
package shopmain

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.torlanix.shopapp.ShopMainFragmentV2

/**
 * 動畫結束後，若 ShopMainFragmentV2 未暫停，則呼叫 showO2OBrand
 */
class FragmentAnimatorListener(private val fragment: ShopMainFragmentV2) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // A paused fragment gets neither the flag nor the call.
        if (fragment.isPaused) {
            return
        }
        fragment.shouldShowBrand = true
        fragment.showO2OBrand()
    }
}
