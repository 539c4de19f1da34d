/*
 * Sizes the popup image view to the image's aspect ratio within the available space, then loads
 * the image from its URL. The URL handler posts it to the popup container, so it reads view sizes
 * when the queued runnable runs.
 */
package callenix.countdown

import app.theme.dpToPx
import app.util.ImageLoader
import com.torlanix.callenix.CalleNix

class PopupImageLoader(private val calleNix: CalleNix, private val imageUrl: String) : Runnable {
    override fun run() {
        // Without a context, the fragment is closed if it is still attached, and nothing is sized
        // or loaded.
        if (calleNix.context == null) {
            if (calleNix.isAdded) {
                calleNix.dismissAllowingStateLoss()
            }

            return
        }
        val layoutParams = calleNix.binding.popupImage.layoutParams
        val constraintRootWidth = calleNix.binding.popupContainer.width
        val constraintRootHeight = calleNix.binding.popupRoot.height
        // E.g. a 1000-px-wide container with ratio 1.5 gives 1500 px.
        val displayHeight = (constraintRootWidth.toDouble() * calleNix.viewModel.getAspectRatio()).toInt()
        val dismissBarHeight = 80f.dpToPx(calleNix.resources.displayMetrics)
        val maxHeight = constraintRootHeight - dismissBarHeight

        //防呆，超過螢幕就改以高為準
        if (displayHeight + dismissBarHeight > constraintRootHeight) {
            layoutParams.height = maxHeight
            layoutParams.width = (layoutParams.height / calleNix.viewModel.getAspectRatio()).toInt()
        } else {
            layoutParams.height = (constraintRootWidth.toDouble() * calleNix.viewModel.getAspectRatio()).toInt()
            layoutParams.width = constraintRootWidth
        }
        ImageLoader.getInstance(calleNix.requireContext()).displayImage(calleNix.binding.popupImage, imageUrl)
    }
}
