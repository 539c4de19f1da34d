package com.torlanix.data.model.cms.model.data

/**
 * One entry of a CMS blog module (BlogA), shown with its position in the module's list (cms.item.CmsBlogItemWrapper).
 */
class CmsBlogItem
