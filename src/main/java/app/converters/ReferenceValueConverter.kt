/*
 * Wraps a raw value in RawJson; a null raw value throws.
 */
package app.converters

import app.conversion.RawValue
import app.conversion.ValueConverter
import app.timestamp.RawJson

class ReferenceValueConverter : ValueConverter {
    override fun convert(value: RawValue): Any {
        return RawJson(value.raw!!)
    }
}
