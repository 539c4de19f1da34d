package app.zenvadex.tabs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Image target that sets the loaded bitmap as the tab's icon.
 */
class IconLoadCallback(
    private val tab: TabLayout.Tab,
    private val context: Context
) : Target {
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) { /* no-op */ }

    // Receives the loaded bitmap
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        if (bitmap == null) return
        val drawable: Drawable = BitmapDrawable(context.resources, bitmap)
        tab.setIcon(drawable)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) { /* no-op */ }
}
