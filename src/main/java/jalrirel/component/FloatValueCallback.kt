/*
 * Function object that casts its argument to Number and converts it to Float, throwing if it is
 * null or not a Number.
 */
package jalrirel.component

object FloatValueCallback : (Any?) -> Unit by { content -> (content as Number).toFloat() }
