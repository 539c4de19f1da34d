package com.torlanix.data.model.cms.model.data

/**
 * A CMS staff board module (BoardA) (cms.item.CmsIxroRixPlainItem, CmsIxroRixKeyedItem).
 */
class CmsIxroRix
