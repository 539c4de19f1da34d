package app.constants

/** A promotion list row's data that says how many positions it fills (FixedCountProvider). */
interface PromotionItem<T> {
    fun getCount(): Int
}
