package com.torlanix.data.model.cms.model.data

/**
 * One entry of a CMS activity A module (ActivityA), shown with its module's spacing (cms.item.CmsActivityAItem).
 */
class CmsActivityADetail
