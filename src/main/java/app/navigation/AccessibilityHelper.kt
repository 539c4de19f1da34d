/*
 * Sets the text screen readers announce for product views and sale page titles. A product view
 * gets its own context's localized template filled with the product name, while the sale page
 * title comes from the application-wide context.
 */
package app.navigation

import android.view.View
import android.widget.TextView
import app.resource.AppContextHolder
import app.resources.StringIds

object AccessibilityHelper {

    fun setProductContentDescription(view: View, productName: String?) {
        val strTemplate = view.context.getString(StringIds.content_des_cms_product_prefix)
        // A null productName is formatted into the template as an empty string.
        val contentDescription = String.format(strTemplate, productName.orEmpty())
        view.contentDescription = contentDescription
    }

    fun setSalePageContentDescription(item: TextView) {
        item.contentDescription =
            AppContextHolder.context.getString(StringIds.content_des_sale_page_title)
    }

    var accessibilityEnabled = false
}
