package com.torlanix.data.model.cms.model.data

/**
 * A CMS activity B module (ActivityB): its promotions in a pager, under the module's title (cms.item.CmsActivityBItem).
 */
class CmsActivityB
