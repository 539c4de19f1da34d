/*
 * Resumes a coroutine suspended on item tag groups with a failure carrying the received throwable.
 */
package app.search.viewmodel

import app.itemtag.model.ItemTagGroup
import kotlin.coroutines.Continuation

class ErrorResumer(
    private val continuation: Continuation<List<ItemTagGroup>>
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        Result.failure<List<ItemTagGroup>>(e).let(continuation::resumeWith)
    }
}
