package com.torlanix.data.model.cms.model.data

/** The member's default card on the CMS member card: its code (the wallet's membership code) and its design's image. */
data class MemberCard(val code: String?, val imageUrl: String?)
