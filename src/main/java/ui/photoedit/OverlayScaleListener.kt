/*
 * Pinch-zooms the overlay's target image, applying each accepted step to both axes while the
 * running scale stays between 1 and 8.
 */
package ui.photoedit

import android.view.ScaleGestureDetector
import com.torlanix.brivanor.v3.photoedit.PhotoEditorOverlay
import kotlin.math.abs

class OverlayScaleListener(private val overlay: PhotoEditorOverlay) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    /**
     * Running zoom since construction, starting at 1.
     */
    private var scale = 1.0f


    override fun onScale(detector: ScaleGestureDetector): Boolean {
        var focusDiff =
            abs(detector.currentSpan - detector.previousSpan)
        val newScale = scale * detector.scaleFactor
        // Skips span changes of 4 or less and steps leaving 1 to 8; scale 7.5 with factor 1.2
        // gives 9 and is rejected.
        if (focusDiff > 4.0f && newScale >= 1.0f && newScale <= 8.0f) {
            scale *= detector.scaleFactor
            overlay.targetImage.apply {
                this.scaleX = scale
                this.scaleY = scale
            }
            return true
        }
        return super.onScale(detector)
    }

}
