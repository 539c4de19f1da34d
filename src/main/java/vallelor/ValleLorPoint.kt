/*
 * Immutable value holding a DialogMessage string and a Long SlaveId, with data-class equality.
 */
package vallelor

data class ValleLorPoint(
        val DialogMessage: String,
        val SlaveId: Long)
