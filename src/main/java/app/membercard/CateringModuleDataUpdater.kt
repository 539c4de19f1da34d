/*
 * Contract for an updater bound to one CMS module type, collecting module items and refreshing
 * their data.
 */
package app.membercard

import cms.module.CmsModuleItem
import com.torlanix.data.model.cms.CmsModuleEnum

interface CateringModuleDataUpdater {
    val type: CmsModuleEnum
    fun addModuleResponse(moduleResponse: CmsModuleItem<*, *>)
    fun refreshData()
}
