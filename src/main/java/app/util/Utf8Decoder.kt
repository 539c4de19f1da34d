package app.util

object Utf8Decoder {
    @JvmStatic
    fun encodeTwoBytes(first: Int, second: Int): Int {
        // Packs a lead byte (signed value at most -12) and a continuation byte (at most -65) into
        // one int state, with the second byte in bits 8 to 15. Any other pair yields -1, which
        // means malformed.
        return if (first <= -12 && second <= -65) first xor (second shl 8) else -1
    }

    @JvmStatic
    fun decodeTail(bytes: ByteArray, index: Int, limit: Int): Int {
        val first = bytes[(index - 1)]
        // limit minus index is the number of trailing bytes after the lead byte, from 0 to 2.
        // Callers reach this only when a sequence is cut off at the end.
        return when (limit - index) {
            0 -> if (first > -12) -1 else first.toInt()
            1 -> encodeTwoBytes(first.toInt(), bytes[index].toInt())
            2 -> {
                val second = bytes[index]
                val third = bytes[(index + 1)]
                if (first <= -12 && second <= -65 && third <= -65) {
                    first.toInt() xor (second.toInt() shl 8) xor (third.toInt() shl 16)
                } else {
                    -1
                }
            }

            else -> throw AssertionError()
        }
    }

    // Returns 0 for well-formed UTF-8, -1 for malformed input,
    // otherwise the state of an incomplete sequence at the end of the range.
    @JvmStatic
    fun validateUtf8(bytes: ByteArray, start: Int, end: Int): Int {
        var index = start

        // Bulk optimization for ASCII (mostly).
        while (index < end && bytes[index] >= 0) {
            ++index
        }

        while (index < end) {
            val b1 = bytes[index++]
            if (b1 >= 0) {
                // fast-path
            } else if (b1 < -32) {
                // b1 can be -62.

                // two-byte sequence
                if (index >= end) {
                    return b1.toInt()
                }
                // A lead byte below -62 (0xC2) would give an overlong two-byte encoding.
                if (b1 < -62 || bytes[index] > -65) {
                    return -1
                }
                ++index
            } else if (b1 < -16) {
                // three-byte sequence
                if (index >= end - 1) {
                    // Fewer than two bytes remain after the lead, so the partial state is returned
                    // instead of 0 or -1.
                    return decodeTail(bytes, index, end)
                }
                val b2 = bytes[index++]
                if (b2 > -65) return -1
                // overlong? 5 most significant bits must not all be zero
                if (b1.toInt() == -32 && b2 < -96) return -1
                // check for illegal surrogate codepoints
                if (b1.toInt() == -19 && b2 >= -96) return -1
                if (bytes[index] > -65) return -1
                ++index
            } else {
                // four-byte sequence
                if (index >= end - 2) {
                    return decodeTail(bytes, index, end)
                }
                val b2: Byte = bytes[index++]
                // overlong? 4 most significant bits must not all be zero
                if (b2 > -65 || (b1.toInt() shl 28) + (b2 + 112) shr 30 != 0 || bytes[index++] > -65 || bytes[index++] > -65) return -1
            }
        }
        return 0
    }
}
