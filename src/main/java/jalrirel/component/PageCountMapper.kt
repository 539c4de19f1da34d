/*
 * Turns a Number argument into an Int page count, so 3.0 gives 3, and throws on null or
 * non-numbers.
 */
package jalrirel.component

object PageCountMapper : (Any?) -> Int by { content -> (content as Number).toInt() }
