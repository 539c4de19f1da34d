package com.torlanix.data.model.cms.model.data

/**
 * The CMS member card module (MemberCard, added by the app) (cms.item.CmsMemberCardItem).
 */
class CmsMemberCard
