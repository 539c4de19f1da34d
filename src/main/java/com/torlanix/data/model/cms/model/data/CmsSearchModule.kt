package com.torlanix.data.model.cms.model.data

/**
 * A CMS search bar module (SearchA) (cms.item.CmsSearchItem): its title, its spacing (absent: the
 * default spacing) and its search box.
 */
class CmsSearchModule(
    val title: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo?,
    val searchItem: SearchItem,
) {
    /**
     * The search box: the placeholder the shop set (empty: the app's default hint) and the shipping
     * type the search is for.
     */
    class SearchItem(
        val hint: String,
        val shippingType: String?,
    )
}
