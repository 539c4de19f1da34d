/*
 * A Picasso transformation. When blurry is set, it shrinks the image by SCALE, averages each pixel
 * over a box of RADIUS with a horizontal pass and then a vertical pass, and scales the result back
 * to the source size.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Blurs an image when [blurry] is set (a box blur over a downscaled copy, scaled back up);
 * otherwise the image passes unchanged.
 */
class BlurTransformation(private val context: Context, private val blurry: Boolean) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        if (!blurry) return source
        val width = source.width
        val height = source.height
        // A 400x300 source is blurred at 100x75, so RADIUS 6 spreads over about 24 source pixels
        // each way. maxOf(1, ...) keeps images under 4 pixels wide or tall from scaling to zero.
        val small = Bitmap.createScaledBitmap(source, maxOf(1, width / SCALE), maxOf(1, height / SCALE), true)
        val pixels = IntArray(small.width * small.height)
        small.getPixels(pixels, 0, small.width, 0, 0, small.width, small.height)
        val blurred = boxBlur(pixels, small.width, small.height, RADIUS)
        val blurredSmall = Bitmap.createBitmap(blurred, small.width, small.height, Bitmap.Config.ARGB_8888)
        // Scaling can hand back the same object when the size is unchanged, so the bitmap is
        // recycled only when it is a separate copy.
        if (small != source) small.recycle()
        val output = Bitmap.createScaledBitmap(blurredSmall, width, height, true)
        if (output != blurredSmall) blurredSmall.recycle()
        source.recycle()
        return output
    }

    /**
     * The key differs by setting, so Picasso caches blurred and plain results apart.
     */
    override fun key(): String = "blur(blurry=$blurry)"

    private fun boxBlur(src: IntArray, w: Int, h: Int, r: Int): IntArray {
        val tmp = IntArray(src.size)
        val out = IntArray(src.size)
        pass(src, tmp, w, h, r, horizontal = true)
        pass(tmp, out, w, h, r, horizontal = false)
        return out
    }

    private fun pass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                // Near the edges the window is cut to the line, and n counts only the pixels
                // taken. At i = 0 with radius 6, the average is over 7 pixels, not 13.
                for (k in maxOf(0, i - r)..minOf(length - 1, i + r)) {
                    val p = if (horizontal) src[line * w + k] else src[k * w + line]
                    // ushr keeps alpha in 0..255; shr would give -1 for an opaque pixel's 0xFF.
                    a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff; n++
                }
                val index = if (horizontal) line * w + i else i * w + line
                dst[index] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    private companion object {
        const val SCALE = 4
        const val RADIUS = 6
    }
}
