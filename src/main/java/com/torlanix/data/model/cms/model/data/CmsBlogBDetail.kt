package com.torlanix.data.model.cms.model.data

/**
 * The detail of a CMS blog B module (BlogB), shown under the module's title and spacing (cms.item.CmsBlogBDetailItem).
 */
class CmsBlogBDetail
