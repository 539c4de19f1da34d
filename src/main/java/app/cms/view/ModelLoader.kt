package app.cms.view

import cms.module.CmsModuleItem

/**
 * Replaces a CMS module with one whose data the app loads itself (the buy-again products, the
 * catering reservation); null keeps the module as the page sent it.
 */
internal interface ModelLoader {
    suspend fun replace(cmsModuleItem: CmsModuleItem<*, *>): CmsModuleItem<*, *>?

    suspend fun load(cmsModuleItem: CmsModuleItem<*, *>): CmsModuleItem<*, *>? = replace(cmsModuleItem)
}
