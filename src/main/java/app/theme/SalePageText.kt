/*
 * Maps a sold-out action type to its localized label, and sets or clears strikethrough on a
 * TextView.
 */
package app.theme

import android.content.Context
import android.graphics.Paint
import android.widget.TextView
import app.resources.StringIds
import app.settings.SoldOutActionType

fun getSoldOutText(context: Context, soldOutActionType: SoldOutActionType?): String {
    // A null type, or any type not listed here, falls back to the restock string.
    val id = when (soldOutActionType) {
        SoldOutActionType.NO_RESTOCK -> StringIds.salepage_sold_out_no_restock
        SoldOutActionType.OUT_OF_STOCK -> StringIds.salepage_sold_out_out_of_stock
        SoldOutActionType.BACK_IN_STOCK_ALERT -> StringIds.salepage_sold_out_back_in_stock_alert
        else -> StringIds.salepage_sold_out_restock
    }
    return context.getString(id)
}

fun TextView.setSoldOutText(soldOutActionType: SoldOutActionType?) {
    this.text = getSoldOutText(context, soldOutActionType)
}

fun TextView.setStrikeThrough(strikeThrough: Boolean) {
    // Only the strike-through bit changes; other paint flags, such as anti-alias or underline, are
    // kept.
    this.paintFlags = if (strikeThrough) {
        this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        this.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
