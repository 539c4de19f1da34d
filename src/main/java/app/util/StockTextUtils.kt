/*
 * Sets a TextView's sold-out label from the configured mode: 1 shows the restock string, while 0
 * and any other value show the out-of-stock string.
 */
package app.util

import android.widget.TextView
import app.resources.StringIds
import app.settings.AppConfig
import app.settings.SoldOutType

fun TextView.setStockText() {
    val soldOutTypeEnumValue =  AppConfig.getSoldOutTypePrefs().soldOutTypeMode
    val soldOutTypeEnum: SoldOutType = when (soldOutTypeEnumValue) {
        1 -> SoldOutType.RESTOCK
        0 -> SoldOutType.OUT_OF_STOCK
        else -> SoldOutType.OUT_OF_STOCK
    }
    when (soldOutTypeEnum) {
        SoldOutType.OUT_OF_STOCK -> setText(StringIds.salepage_sale_out)
        SoldOutType.RESTOCK -> setText(StringIds.salepage_sold_out_restock)
    }
}
