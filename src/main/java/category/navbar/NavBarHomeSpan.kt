/*
 * Clickable home link in the category nav bar. A click builds the main route with null args and
 * attaches HomeInfoLambda, so the activity step adds the clear-top flag. It then navigates from
 * the nav bar's context.
 */
package category.navbar

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.category.navbar.CategoryNavBarView

import app.intent.RouteFactory
import app.router.mainRoute

import app.routing.InfoBuilder

class NavBarHomeSpan(private val navBar: CategoryNavBarView) : ClickableSpan(
) {
    override fun onClick(v: View) {
        val route = RouteFactory.mainRoute(MainActivityArgs(null))
        route.withInfo(HomeInfoLambda)
        route.navigate(navBar.context, null)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Drawn like the category span: nav text colour, no underline.
        ds.color = navBar.navTextView().currentTextColor
        ds.isUnderlineText = false
    }

    object HomeInfoLambda : (InfoBuilder) -> Unit {
        override fun invoke(builder: InfoBuilder) {
            builder.activity(ClearTopActivityLambda)
        }
    }
}
