/*
 * Pans the overlay's target image on scroll once the finger has moved past the overlay's touch
 * slop from its touch start. A move is applied only if the image would still cover the full width
 * horizontally and the crop band vertically. Pointer index, touch start, slop and crop bounds are
 * all read from the PhotoEditorOverlay, so they must be set up before scrolling starts.
 */
package ui.photoedit

import android.view.GestureDetector
import android.view.MotionEvent
import com.torlanix.brivanor.v3.photoedit.PhotoEditorOverlay
import kotlin.math.abs

class OverlayScrollListener(private val overlay: PhotoEditorOverlay) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(
        event: MotionEvent?,
        event2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Without a start event nothing moves and only the superclass result is returned.
        if (event != null) {
            val xf = event2.getX(overlay.pointerIndex) - overlay.touchStart
            val yf = event2.getY(overlay.pointerIndex) - overlay.touchStart

            // the photo's own overlay (View.getOverlay) would hide the editor's inside the block below
            val overlay = this.overlay
            with(overlay.targetImage) {
                val imageWidth = width.toFloat()
                val imageHeight = height.toFloat()
                val scaledImageWidth = imageWidth * this.scaleX
                val scaledImageHeight = imageHeight * this.scaleY
                val origin = PhotoEditorOverlay.imageOrigin(overlay)
                // Scroll distances are old minus new position, so they are negated to get the
                // proposed origin.
                val translationX = -distanceX + origin.x
                val translationY = -distanceY + origin.y
                val bottomY = translationY + scaledImageHeight
                if (abs(xf) > overlay.touchSlop) {
                    // Width 100 at scale 2 allows a left edge from -100 to 0, so the scaled image
                    // always spans the view width.
                    if (translationX <= 0) {
                        val rightX = translationX + scaledImageWidth
                        if (rightX >= imageWidth) {
                            // The explicit this is needed because translationX alone names the
                            // local proposed value.
                            this.translationX += -distanceX
                        }
                    }
                }
                if (abs(yf) > overlay.touchSlop) {
                    if (translationY <= PhotoEditorOverlay.cropTop(overlay)) {
                        // The top must stay at or above cropTop and the bottom at or below
                        // cropBottom, keeping the crop band covered.
                        if (bottomY >= PhotoEditorOverlay.cropBottom(overlay)) {
                            this.translationY += -distanceY
                        }
                    }
                }

            }
        }
        return super.onScroll(event, event2, distanceX, distanceY)
    }
}
