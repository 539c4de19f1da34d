package audio.bundle

/**
 * String formatting as the promotion filter row calls it: [format] filled with the first [count]
 * of [args]; [label] names the call (it is not part of the text).
 */
object StringFormatter {
    @JvmStatic
    fun format(args: Array<Any>, count: Int, format: String, label: String): String =
        String.format(format, *args.copyOf(count))
}
