package com.torlanix.brivanor.v3.photoedit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.LinearLayout
import app.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.AppHost
import java.io.File
import org.junit.After

/**
 * The member's photo: the photo editor shows the picked photo under its square crop frame; a zoomed
 * photo follows a drag, and OK answers with the part inside the frame.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
class PhotoEditActivityTest {
    /** The windows the test opened, closed after it (as StandInTest's are). */
    @After
    fun closeWindows() = AppHost.closeWindows()

    @Test
    fun okAnswersThePhotoInsideTheFrame() {
        AppHost.startApp()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PhotoEditActivity::class.java).putExtra("arg_is_from_camera", true)
        val activity = Robolectric.buildActivity(PhotoEditActivity::class.java, intent).setup().visible().get()
        // the picked photo (loading it from its link needs file access that Robolectric's JVM doesn't open)
        activity.requireBinding().photo.setImageBitmap(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888))
        ShadowLooper.idleMainLooper()

        val binding = activity.requireBinding()
        val overlay = binding.overlay
        assertSame(binding.photo, overlay.targetImage)
        assertTrue(overlay.overlayWidth > 0f)
        assertEquals(overlay.width.toFloat(), overlay.overlayWidth)

        // zoomed in, as a pinch leaves it; then dragged to the left
        binding.photo.scaleX = 2f
        binding.photo.scaleY = 2f
        val t = SystemClock.uptimeMillis()
        val y = overlay.height / 2f
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200f, y, 0))
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150f, y, 0))
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100f, y, 0))
        assertTrue("moved by ${binding.photo.translationX}", binding.photo.translationX < 0f)

        val buttons = (activity.requireBinding().root.parent as LinearLayout).getChildAt(1) as LinearLayout
        val ok = (0 until buttons.childCount).map { buttons.getChildAt(it) as Button }.single { it.text.toString() == app.getString(R.string.ok) }
        ok.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val cropped = shadowOf(activity).resultIntent.getParcelableExtra<Uri>("arg_photo_uri")!!
        assertEquals(app.cacheDir.path, File(cropped.path!!).parent)
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(cropped.path, size)
        assertTrue("${size.outWidth} x ${size.outHeight}", size.outWidth in 100..400 && kotlin.math.abs(size.outWidth - size.outHeight) <= 1)
    }
}
