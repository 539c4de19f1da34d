/*
 * Replaces a module with a catering-reservation item whose data comes from the repository, keeping
 * the original module key and attributes; unlike the buy-again replacer, it never returns null.
 */
package app.cms.view

import cms.module.CmsModuleItem
import com.torlanix.data.model.cms.CmsModuleEnum

internal class CateringModuleReplacer(private val repo: CmsRepoV2) : ModelLoader {

    override suspend fun replace(cmsModuleItem: CmsModuleItem<*, *>): CmsModuleItem<*, *> {
        val dataList = repo.getCateringReservation()
        return CmsModuleItem(
            type = CmsModuleEnum.CateringReservation,
            moduleKey = cmsModuleItem.moduleKey,
            attributes = cmsModuleItem.attributes,
            data = dataList
        )
    }
}
