/*
 * The values one gift row binds: the id reported on choose, its texts, its image URL and
 * step-indicator visibility flags.
 */
package app.promotion.detail

internal data class PromotionDetailGiftItem(
    val giftId: String,
    val title: String,
    val rule: String,
    val imageUrl: String,
    val showMultipleImageShadow: Boolean,
    val showStepCircle: Boolean,
    val showUpStepLine: Boolean,
    val showDownStepLine: Boolean
)
