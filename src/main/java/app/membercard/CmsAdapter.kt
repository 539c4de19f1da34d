package app.membercard

import cms.module.CmsModuleItem
import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * One updater per module type (the CMS member card's MemberCardModuleDataUpdater): the page hands it each module of
 * its type, then updateData fetches what those modules show and re-renders their rows.
 */
interface CmsAdapter {
    val type: CmsModuleEnum
    fun updateData()
    fun addModuleResponse(moduleResponse: CmsModuleItem<*, *>)
}
