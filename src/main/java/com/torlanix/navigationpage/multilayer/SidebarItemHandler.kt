package com.torlanix.navigationpage.multilayer

import android.content.Context
import app.navigation2.MultiLayerContentViewModel
import app.resources.StringIds
import app.sidebar.model.SidebarEntry
import navigation.SidebarRecord

/**
 * A tap on a picture of a category's custom list (its recommended brands): tracked as a recommended-brand tap with
 * the entry's title and link (pageState), and the entry's link opened (shareLinkEvent).
 */
class SidebarItemHandler(
    private val viewModel: MultiLayerContentViewModel
) : (SidebarEntry, Context) -> Unit {
    override fun invoke(entry: SidebarEntry, context: Context) {
        viewModel.pageState.value = SidebarRecord(context.getString(StringIds.fa_sidebar_recommend_brand), null, entry.title, entry.link)
        entry.link?.let { viewModel.shareLinkEvent.value = it }
    }
}
