/*
 * Holds a point in time as a BigDecimal and converts it to a java.util.Date or a TorlanixDate. It
 * is built from a BigDecimal, a Long or a TorlanixDate's timeLong.
 */
package app.timestamp

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal
import java.util.Date

class Timestamp {

    @JvmField
    val timestamp: BigDecimal

    constructor(timestamp: BigDecimal) {
        this.timestamp = timestamp
    }

    constructor(timestamp: Long) {
        this.timestamp = BigDecimal(timestamp)
    }

    constructor(nyDateTime: TorlanixDate) {
        this.timestamp = BigDecimal(nyDateTime.timeLong)
    }

    fun toDate(): Date {
        // Date reads the value as epoch milliseconds; any fractional part is dropped by toLong.
        return Date(this.timestamp.toLong())
    }

    object TorlanixDateConverter {
        /**
         * A null timestamp gives null; otherwise the millisecond value is passed as a decimal
         * string in the middle argument.
         */
        @JvmStatic
        fun toTorlanixDate(timestamp: Timestamp?): TorlanixDate? = timestamp?.let{ TorlanixDate("", it.timestamp.toLong().toString(), "") }
    }
}
