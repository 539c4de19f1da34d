/*
 * Display side of the header: the presenter reports progress and loading here, shows banners,
 * items and the top message, and asks it to open links.
 */
package app.header.presentation

import toolbox.ToolboxItem2
import toolbox.ToolboxItemType

interface HeaderView {
    fun showProgress()
    fun showItems(items: ArrayList<ToolboxItem2>)
    fun hideCarousel()
    fun showBanner(type: ToolboxItemType, imageUrl: String?)
    fun showLoadingState()
    fun hideTopMessage()
    fun openLink(url: String)
    fun showTopMessage()
}
