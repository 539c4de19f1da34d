package navi

import app.deeplink.RouteNavigation
import app.deeplink.RouteResolver.resolve
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.NyRouter

/**
 * Turns what the app is asked to open into a navigation through NyRouter: a link (deep link,
 * push URL, web page link) by the route table and the URL determiners, a push message by the
 * determiners registered for NotifyMessage. Null when nothing in the app handles it; callers
 * then open the link as a web page or drop the message.
 */
class NyNaviInfoClassifier {

    fun classifyUrl(url: String?): RouteNavigation? {
        if (url.isNullOrEmpty()) return null
        return url.resolve()
    }

    fun classifyNotifyMessage(message: NotifyMessage?): RouteNavigation? {
        if (message == null) return null
        return NyRouter.resolveRouteByObject(message)?.let { RouteNavigation(it) }
    }

    /**
     * A layout template item (banner, text link, category entry) by the determiners registered
     * for LayoutTemplateData; null when none takes it. [shopId] is the shop the item belongs to,
     * which the determiners read from the app settings.
     */
    fun classifyLayoutTemplate(data: LayoutTemplateData?, shopId: Int): RouteNavigation? {
        if (data == null) return null
        return NyRouter.resolveRouteByObject(data)?.let { RouteNavigation(it) }
    }
}
