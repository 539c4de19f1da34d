package com.torlanix.data.model.cms.model.data

/**
 * A CMS quick entry module (QuickEntryA) (cms.item.CmsQuickEntryItem2).
 */
class CmsQuickEntryModule
