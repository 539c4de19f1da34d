/*
 * Reports a fixed count of 10 for any promotion item.
 */
package app.constants

class FixedCountProvider : PromotionItem<Any> {
    override fun getCount(): Int = 10
}
