/*
 * Builds an indefinite, fading Snackbar that shows a custom screenshot-alert layout in place of a
 * text message. Its view starts invisible and only becomes visible in the onShown callback, so it
 * stays hidden while it is laid out and appearing. A click anywhere on it goes to
 * ActionClickListener type 0, which reads the public snackbar field to hide and dismiss it.
 */
package melrabex

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import resources.Drawables
import resources.Layouts

@SuppressLint("RestrictedApi")
class ScreenshotAlertSnackbar(container: ViewGroup) {

    /**
     * With LENGTH_INDEFINITE the snackbar never times out; it stays until dismissed, which here
     * happens on a click.
     */
    val snackbar: Snackbar = Snackbar.make(container, "", Snackbar.LENGTH_INDEFINITE)

    init {
        val context = container.context

        snackbar.apply {
            setAnchorView(container)
            animationMode = Snackbar.ANIMATION_MODE_FADE

            this.view.let { snackbarlayout ->
                // Insert customize layout into snackbarlayout
                val customView = LayoutInflater.from(context)
                    .inflate(Layouts.layout_screenshot_detect_alert, container, false)

                (snackbarlayout as Snackbar.SnackbarLayout).run {
                    // onShown時候setVisibility(View.VISIBLE)，所以這裡隱藏就好
                    visibility = View.INVISIBLE

                    background = ResourcesCompat.getDrawable(resources, Drawables.bg_sreenshot_alert, null)
                    // 255 times 0.8 is 204 once toInt truncates it, so the background is drawn at
                    // about 80 percent opacity.
                    background.alpha = (255 * 0.8f).toInt()

                    // set LayoutParams
                    (layoutParams as FrameLayout.LayoutParams).run {
                        width = FrameLayout.LayoutParams.WRAP_CONTENT
                        height = FrameLayout.LayoutParams.WRAP_CONTENT
                        gravity = Gravity.CENTER_HORIZONTAL

                        // Assigning the changed params back through the layoutParams setter
                        // requests a new layout with the wrap-content size and the horizontal
                        // centering.
                        layoutParams = this
                    }

                    // interactive widget element
                    isClickable = true

                    // 添加自定義的 child view
                    addView(customView)
                }
            }
            // Type 0 turns the whole snackbar view into a dismiss target.
            view.setOnClickListener(ActionClickListener(this@ScreenshotAlertSnackbar, 0))

            addCallback(object : Snackbar.Callback() {

                override fun onShown(snackbar: Snackbar) {
                    super.onShown(snackbar)

                    snackbar.view.visibility = View.VISIBLE
                }
            })
        }
    }
}
