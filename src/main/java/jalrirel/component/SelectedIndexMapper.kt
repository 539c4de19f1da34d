package jalrirel.component

/**
 * Throws ClassCastException if content is null or not a Number; fractions truncate.
 */
object SelectedIndexMapper : (Any?) -> Int by { content -> (content as Number).toInt() }
