/*
 * A Picasso transformation. It cuts the centred square of the image and paints it, through a
 * clamped bitmap shader, as an anti-aliased circle filling a new bitmap; the key never varies.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/** Crops an image to the largest centred circle (transparent outside it). */
class CircleTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        // A 400x300 source gives size 300 and a crop starting at (50, 0).
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        if (square != source) source.recycle()
        val output = Bitmap.createBitmap(size, size, source.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val radius = size / 2f
        Canvas(output).drawCircle(radius, radius, radius, paint)
        // The output holds its own pixels after drawing, so the square is no longer needed.
        square.recycle()
        return output
    }

    override fun key(): String = "circle"
}
