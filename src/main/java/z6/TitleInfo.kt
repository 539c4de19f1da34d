package z6

/** A CMS module's "title" attribute: the same JSON as [com.torlanix.data.model.cms.model.data.CmsTitle]. */
typealias TitleInfo = com.torlanix.data.model.cms.model.data.CmsTitle
