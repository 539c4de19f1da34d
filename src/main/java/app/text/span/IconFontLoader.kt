/*
 * Creates the icon Typeface from a bundled font asset, anew on every call, and provides a
 * checkFrame method.
 */
package app.text.span

import android.content.Context
import android.graphics.Typeface
import kotlin.coroutines.Continuation

object IconFontLoader {

    @JvmStatic
    fun loadIconTypeface(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets,
            "fonts/iconEditor.ttf"
            )
    }

    // Does nothing with the given frame.
    @JvmStatic
    fun checkFrame(frame: Continuation<*>) {

    }
}
