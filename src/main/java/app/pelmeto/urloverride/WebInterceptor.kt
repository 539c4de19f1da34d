/*
 * Checks whether a page's root node is PageContent, either directly or inside a NodeWrapper whose
 * inner node is PageContent.
 */
package app.pelmeto.urloverride

import android.webkit.WebResourceRequest
import webpage.NodeWrapper
import webpage.WebPage
import webcontent.PageContent

// interceptorOf: InterceptorOf.kt

fun WebPage.isPageContent(): Boolean {
    val root = rootNode()
    return root is PageContent
            || root is NodeWrapper && root.inner() is PageContent
}
