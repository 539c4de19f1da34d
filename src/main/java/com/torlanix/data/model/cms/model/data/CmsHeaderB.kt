package com.torlanix.data.model.cms.model.data

/**
 * A CMS page header of layout B (HeaderB) (cms.item.HeaderBItem).
 */
class CmsHeaderB
