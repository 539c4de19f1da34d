/*
 * Resumes a coroutine suspended on item tag groups, with the given list as its successful result.
 */
package app.search.viewmodel

import app.itemtag.model.ItemTagGroup
import kotlin.coroutines.Continuation

class ListResumer(
    private val continuation: Continuation<List<ItemTagGroup>>
) : Function1<List<ItemTagGroup>, Unit> {

    override fun invoke(list: List<ItemTagGroup>) {
        Result.success(list).let(continuation::resumeWith)
    }
}
