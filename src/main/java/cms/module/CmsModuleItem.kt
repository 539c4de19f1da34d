/*
 * Pairs a CMS module's resolved type and key with its parsed attributes and data.
 */
package cms.module

import com.torlanix.data.model.cms.CmsModuleEnum

class CmsModuleItem<Attr : Any?, Data : Any?>(
    val type: CmsModuleEnum,
    val moduleKey: String?,
    val attributes: Attr,
    val data: Data?
)
