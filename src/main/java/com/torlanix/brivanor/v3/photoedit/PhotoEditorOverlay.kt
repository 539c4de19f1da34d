package com.torlanix.brivanor.v3.photoedit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import ui.photoedit.OverlayScaleListener
import ui.photoedit.OverlayScrollListener

/**
 * The member photo editor's crop frame over [targetImage]: a square the overlay's width, centred
 * vertically, with the rest dimmed. Pinching zooms the photo (OverlayScaleListener) and dragging
 * pans it while it still covers the frame (OverlayScrollListener). The photo editor hands it the
 * photo and its size once laid out (RefreshOverlayTask).
 */
class PhotoEditorOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    lateinit var targetImage: ImageView

    var overlayWidth = 0f
    var overlayHeight = 0f

    /** The pointer the pan follows, and the offset its movement is measured from. */
    var pointerIndex = 0
    var touchStart = 0f

    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val dim = Paint().apply { color = Color.argb(153, 0, 0, 0) }
    private val frame = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val scaleDetector = ScaleGestureDetector(context, OverlayScaleListener(this))
    private val gestureDetector = GestureDetector(context, OverlayScrollListener(this))

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = cropTop(this)
        val bottom = cropBottom(this)
        canvas.drawRect(0f, 0f, overlayWidth, top, dim)
        canvas.drawRect(0f, bottom, overlayWidth, overlayHeight, dim)
        canvas.drawRect(0f, top, overlayWidth, bottom, frame)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!::targetImage.isInitialized) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            pointerIndex = event.actionIndex
        }
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    companion object {
        /** The top-left corner of the photo as shown (zoomed about its centre, then moved). */
        @JvmStatic
        fun imageOrigin(overlay: PhotoEditorOverlay): PointF = with(overlay.targetImage) {
            PointF(
                left + translationX + pivotX * (1 - scaleX),
                top + translationY + pivotY * (1 - scaleY),
            )
        }

        @JvmStatic
        fun cropTop(overlay: PhotoEditorOverlay): Float =
            ((overlay.overlayHeight - overlay.overlayWidth) / 2).coerceAtLeast(0f)

        @JvmStatic
        fun cropBottom(overlay: PhotoEditorOverlay): Float =
            (cropTop(overlay) + overlay.overlayWidth).coerceAtMost(overlay.overlayHeight)
    }
}
