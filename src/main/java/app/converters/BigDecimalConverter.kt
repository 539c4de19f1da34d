/*
 * Wraps a raw value in a Timestamp; the raw value must be a BigDecimal, or the cast throws.
 */
package app.converters

import app.conversion.RawValue
import app.conversion.ValueConverter
import app.timestamp.Timestamp
import java.math.BigDecimal

class BigDecimalConverter : ValueConverter {
    override fun convert(value: RawValue): Any {
        return Timestamp(value.raw as BigDecimal)
    }
}
