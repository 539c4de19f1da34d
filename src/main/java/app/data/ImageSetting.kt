/*
 * Holds an optional image scale type and height-to-width ratio, both null until set.
 */
package app.data

import android.widget.ImageView

class ImageSetting {
    var scaleType: ImageView.ScaleType? = null
    var heightWidthRatio: Double? = null
}
