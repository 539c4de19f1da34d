/*
 * A ViewFlipper for banners that changes page on horizontal swipes and draws a row of dots over
 * its children. Both the intercept and touch handlers pass events to one GestureDetector, and that
 * detector's fling callback installs the forward or reverse animation pair before showing the next
 * or previous child. Every touch dispatch also asks an enclosing ViewPager not to intercept.
 * dispatchDraw paints one dot per child after the children are drawn. When auto flipping is turned
 * off, startFlipping does nothing.
 */
package analytics.event

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import app.resource.AnimationIds
import app.resources.ColorRes2
import app.util.CrashLogger

class BannerViewFlipper(context: Context) : ViewFlipper(context) {
    /**
     * This is set by the owner, and a null value leaves the parent's touch handling untouched.
     */
    var parentViewPager: ViewPager? = null
    val paint = Paint()
    /**
     * The dot centre sits at height minus this value minus 10. With a radius of 10, the dot's
     * lower edge is exactly this far above the bottom.
     */
    var indicatorPaddingBottom = 10F
    /**
     * This flag is read only in startFlipping, so changing it does not stop flipping that has
     * already started.
     */
    private var autoFlippable = true
    var indicatorGravity = IndicatorGravity.Center

    init {
        paint.setAntiAlias(true)
    }

    internal val flipInAnimation: Animation = AnimationUtils.loadAnimation(
        getContext(),
        AnimationIds.flipin,
    )
    internal val flipOutAnimation: Animation = AnimationUtils.loadAnimation(
        getContext(),
        AnimationIds.flipout,
    )
    /**
     * The reverse pair is used for right swipes, and the forward pair is put back on each left
     * swipe.
     */
    internal val inReverseAnimation: Animation = AnimationUtils.loadAnimation(
        getContext(),
        AnimationIds.flipin_reverse,
    )
    internal val outReverseAnimation: Animation = AnimationUtils.loadAnimation(
        getContext(),
        AnimationIds.flipout_reverse,
    )
    internal val gestureDetector: GestureDetector = GestureDetector(
        getContext(),
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                event1: MotionEvent?,
                event2: MotionEvent,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                // With no down event there is no start point, so the fling is consumed without
                // flipping.
                event1 ?: return true
                // A move of more than 50 px to the left goes forward; for example, x from 300 to
                // 200 is 100, so showNext runs. A move of 50 or less either way flips nothing but
                // still returns true.
                if (event1.getX() - event2.getX() > 50) {
                    // The animations are reassigned before each flip because an earlier swipe in
                    // the other direction may have left the other pair installed.
                    inAnimation = flipInAnimation
                    outAnimation = flipOutAnimation
                    showNext()
                } else if (event2.getX() - event1.getX() > 50) {
                    inAnimation = inReverseAnimation
                    outAnimation = outReverseAnimation
                    showPrevious()
                }
                return true
            }
        },
    )

    /**
     * This block must come after the animation initializers, because Kotlin runs initializers and
     * init blocks in declaration order and the animations would not exist yet earlier.
     */
    init {
        setInAnimation(flipInAnimation)
        setOutAnimation(flipOutAnimation)
        addOnLayoutChangeListener(FlipperAttachListener(this))
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // No dots are drawn for a single page or when the gravity is None.
        if (childCount <= 1 || indicatorGravity == IndicatorGravity.None) {
            return
        }
        // Centre example: width 400 with 3 children gives 200 - (105 - 15) / 2 + 10 = 165, so the
        // dots sit at 165, 200 and 235, centred on 200. Right example: the same view gives 295,
        // 330 and 365. Left falls through to 0.
        var marginLeft = when (indicatorGravity) {
            IndicatorGravity.Right -> getWidth() - (childCount * 35f)
            IndicatorGravity.Center -> {
                width / 2f - (childCount * 35f - 15f) / 2f + 10f
            }
            else -> 0F
        }
        val marginTop = getHeight() - indicatorPaddingBottom - 10f
        canvas?.save()
        // Dot centres are 35 px apart. The displayed child gets the black colour resource and the
        // other children a fixed grey.
        for (i in 0 until childCount) {
            when (i) {
                displayedChild -> {
                    paint.setColor(
                        ContextCompat.getColor(
                            getContext(),
                            ColorRes2.cms_color_black,
                        ),
                    )
                    canvas?.drawCircle(marginLeft, marginTop, 10f, paint)
                }
                else -> {
                    paint.setColor(Color.parseColor("#D8D8D8"))
                    canvas?.drawCircle(marginLeft, marginTop, 10f, paint)
                }
            }
            marginLeft += 35f
        }
        canvas?.restore()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        parentViewPager?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Events are fed to the same detector here so that swipes starting over child views are still
     * seen, and the detector's result decides whether to intercept.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return (
            try {
                parentViewPager?.requestDisallowInterceptTouchEvent(true)
                gestureDetector.onTouchEvent(event)
            } catch (e: IllegalArgumentException) {
                CrashLogger.getInstance().recordException(Exception("BannerViewFlipper_onInterceptTouchEvent: $e"))
                e.printStackTrace()
                false
            }
            )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return (
            try {
                parentViewPager?.requestDisallowInterceptTouchEvent(true)
                gestureDetector.onTouchEvent(event)
            } catch (e: IllegalArgumentException) {
                CrashLogger.getInstance().recordException(Exception("BannerViewFlipper_onTouchEvent: $e"))
                e.printStackTrace()
                false
            }
            )
    }

    fun setFlipperBackgroundColor(@ColorInt color: Int) {
        setBackgroundColor(color)
    }

    fun setIsAutoFlippable(isAutoFlippable: Boolean) {
        autoFlippable = isAutoFlippable
    }

    /**
     * The superclass call is skipped while auto flipping is disabled, so timed flipping never
     * starts.
     */
    override fun startFlipping() {
        if (autoFlippable) {
            super.startFlipping()
        }
    }

    enum class IndicatorGravity {
        Right,
        Center,
        Left,
        None,
    }
}
