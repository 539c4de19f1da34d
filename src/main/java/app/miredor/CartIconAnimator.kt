package app.miredor

import android.content.Context
import android.view.View

/**
 * The product card's add-to-cart feedback on its cart button: the button lifts and swells, then
 * settles back (the card's cart button is the only target the callers hand; [context] is kept for
 * the callers' form).
 */
class CartIconAnimator(private val context: Context, private val cartImageView: View) {
    fun startFlyAnimation() {
        val lift = -cartImageView.height / 2f
        cartImageView.animate().cancel()
        cartImageView.animate()
            .translationY(lift).scaleX(1.3f).scaleY(1.3f).setDuration(FLY_MS)
            .withEndAction {
                cartImageView.animate().translationY(0f).scaleX(1f).scaleY(1f).setDuration(FLY_MS).start()
            }
            .start()
    }

    private companion object {
        const val FLY_MS = 200L
    }
}
