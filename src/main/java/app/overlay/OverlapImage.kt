/*
 * Holds a main picture URL, overlay URLs, a blur flag and a scale type for OverlapImageView.
 */
package app.overlay

import android.widget.ImageView

data class OverlapImage(
    val mainImageUrl: String,
    val overlapImageUrls: List<String>,
    val needBlur: Boolean,

    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
)
