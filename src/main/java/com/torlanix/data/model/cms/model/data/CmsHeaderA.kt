package com.torlanix.data.model.cms.model.data

/**
 * A CMS page header of layout A (HeaderA) (cms.item.HeaderAItem).
 */
class CmsHeaderA
