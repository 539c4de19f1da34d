/*
 * Ignores its argument and returns null for every item.
 */
package app.wallet.ui

class NullResultLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
