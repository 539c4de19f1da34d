/*
 * Applies the navigation bar insets both as padding on the view and as margins on the activity's
 * layoutParams. It returns the insets unchanged, so they are not consumed for later views.
 */
package app.brand.salepage

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.torlanix.productbrand.category.BrandTelreMexActivity

class WindowInsetsAction(private val activity: BrandTelreMexActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        activity.layoutParams.setMargins(
            insets.left,
            insets.top,
            insets.right,
            insets.bottom
        )
        return windowInsets
    }
}
