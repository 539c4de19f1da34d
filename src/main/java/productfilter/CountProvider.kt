/*
 * Supplies an integer count on demand through a single-method interface that can be written as a
 * lambda.
 */
package productfilter

fun interface CountProvider {
    fun count(): Int
}
