package cms.module

import com.torlanix.graphql.api.fragment.CmsModule

/** The module item of a BFF module, or null when the app has no item for it (see [toModuleItem]). */
fun CmsModule.toModuleItem(): CmsModuleItem<*, *>? = toModuleItem(this)
