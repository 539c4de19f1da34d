/*
 * Holds four ints that describe a page position: length, totalLength, next and previous.
 * totalLength and previous default to -1. equals and hashCode use all four fields, so instances
 * with the same values match as map or set keys.
 */
package paging.model

class PagingOutput(
    val length: Int = 0,
    val totalLength: Int = -1,
    val next: Int = 0,
    val previous: Int = -1
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PagingOutput) {
            return false
        }
        if (length != other.length) {
            return false
        }
        if (totalLength != other.totalLength) {
            return false
        }
        if (next != other.next) {
            return false
        }
        if (previous != other.previous) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: length 10, totalLength 20, next 1 and previous -1 give ((10*31+20)*31+1)*31-1 =
        // 317160.
        var result = length.hashCode()
        result = 31 * result + totalLength
        result = 31 * result + next
        result = 31 * result + previous
        return result
    }

    override fun toString(): String =
        "PagingOutput(length=$length, totalLength=$totalLength, next=$next, previous=$previous)"
}
