package com.torlanix.data.model.cms.parser

import cms.item.CmsMemberCardItem
import cms.module.CmsModuleItem
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsMemberCard

/**
 * The rows of a CMS member card module: the one card row (CmsMemberCardItem's view type) showing [memberCard].
 */
class CmsMemberCardParser(private val memberCard: CmsMemberCard) {

    fun parse(moduleItem: CmsModuleItem<*, *>): List<CmsModuleWrapper<CmsMemberCard>> =
        listOf(CmsModuleWrapper(CmsMemberCardItem(memberCard).getType(), memberCard))
}
