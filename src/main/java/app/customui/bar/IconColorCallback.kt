/*
 * A Picasso callback that tints the bar view's custom image once loading succeeds; load errors are
 * ignored.
 */
package app.customui.bar

import android.graphics.Color

import com.squareup.picasso.Callback

class IconColorCallback(val color: String?, val view: CustomUIBarIconView) :
    Callback {

    override fun onSuccess() {
        if (color != null) {
            view.customIconView.setColorFilter(Color.parseColor(color))
        }
    }

    override fun onError(e: Exception?) {
        // Do nothing.
    }
}
