/*
 * Makes one category in the nav bar clickable. A click opens the telreMexFragmentName screen for
 * that category's id. The span is drawn in the nav text's colour, without underline.
 */
package category.navbar

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import app.route.contentRedirectRouteFull
import app.route.telreMexFragmentName

import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.category.navbar.CategoryNavBarView

import app.util.ShopKind

import app.settings.AppConfig

class CategoryClickSpan(
    private val navBarView: CategoryNavBarView,
    private val category: CategoryDisplay,
) : ClickableSpan() {

    override fun onClick(v: View) {
        val fragmentName = telreMexFragmentName()
        val args = TelreMexFragmentArgs(
            category.id,
            ShopKind.Shop,
            null,
            null,
            AppConfig.minAppVersion,
            false,
            null,
        )
        // The args are turned into a bundle and wrapped in a full content redirect route, which
        // navigates from the nav bar view's context.
        val route = contentRedirectRouteFull(fragmentName, args.toBundle())
        route.navigate(navBarView.context, null)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The colour is read from the nav text view each time the span is drawn, so the span
        // matches the surrounding text rather than the default link colour.
        ds.color = navBarView.navTextView().currentTextColor
        ds.isUnderlineText = false
    }
}
