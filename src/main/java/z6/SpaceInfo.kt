package z6

/** A CMS module's "spaceInfo" attribute: the same JSON as [com.torlanix.data.model.cms.model.data.CmsSpaceInfo]. */
typealias SpaceInfo = com.torlanix.data.model.cms.model.data.CmsSpaceInfo
