package app.constants

/** The promotion list's picture row (PromotionImageViewHolder): the picture's address, without its scheme. */
class PromotionImageData(@JvmField val imageUrl: String)
