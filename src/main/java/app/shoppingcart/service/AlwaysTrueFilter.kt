/*
 * A JSON predicate that accepts every element, shared through one instance.
 */
package app.shoppingcart.service

import com.google.gson.JsonElement

internal class AlwaysTrueFilter : (JsonElement) -> Boolean {

    override fun invoke(p1: JsonElement) = true

    companion object {
        val instance = AlwaysTrueFilter()
    }
}
