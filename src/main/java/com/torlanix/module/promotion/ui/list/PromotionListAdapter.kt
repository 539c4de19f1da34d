package com.torlanix.module.promotion.ui.list

/**
 * The promotion list's adapter; its rows (app.promotion5.PromotionDiscountViewHolder) report taps
 * through [OnItemClickListener].
 */
abstract class PromotionListAdapter {

    /** Taps on a promotion row: its pictures, its navigate area, its header button (by item id). */
    interface OnItemClickListener {
        fun onImageClick(id: Int, key: String)
        fun onNavigateClick(id: Int, key: String)
        fun onHeaderButtonClick(position: Int)
    }
}
