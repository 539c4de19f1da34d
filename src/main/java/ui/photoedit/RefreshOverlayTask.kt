/*
 * Points the overlay at the photo view, copies the overlay's current size into its own fields and
 * redraws; sizes read before layout are 0.
 */
package ui.photoedit

import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity

class RefreshOverlayTask(private val activity: PhotoEditActivity) : Runnable {
    override fun run() {
        with(activity.requireBinding().overlay) {
            val width = this.width.toFloat()
            val height = this.height.toFloat()
            targetImage = activity.requireBinding().photo
            overlayWidth = width
            overlayHeight = height
            invalidate()

        }
    }
}
