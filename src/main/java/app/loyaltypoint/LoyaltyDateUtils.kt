/*
 * Treats an expiry date as permanent when its time value reaches a fixed threshold; a null date,
 * or a time that cannot be read as a number, counts as not permanent.
 */
package app.loyaltypoint

import com.torlanix.data.model.gson.TorlanixDate

object LoyaltyDateUtils {

    @JvmStatic
    fun isPermanent(date: TorlanixDate?): Boolean {
        return date != null &&
            try {
                date.time.toDouble() >= 253402185600000.00
            } catch (e: NumberFormatException) {
                false
            }
    }
}
