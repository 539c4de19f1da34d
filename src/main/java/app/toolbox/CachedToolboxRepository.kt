/*
 * Keeps the toolbox list in memory, in a companion-level field shared by every instance.
 */
package app.toolbox

import io.reactivex.Flowable
import toolbox.ToolboxItem2

class CachedToolboxRepository : ToolboxRepository {

    companion object {
        var cachedList: ArrayList<ToolboxItem2>? = null
    }

    override fun isAvailable(): Boolean {
        // A null list and an empty list both count as unavailable.
        return cachedList?.isNotEmpty() == true
    }

    override fun getToolboxList(): Flowable<List<ToolboxItem2>> {
        return Flowable.just<List<ToolboxItem2>>(cachedList ?: listOf<ToolboxItem2>())
    }

    override fun saveToolboxList(newList: List<ToolboxItem2>) {
        // Stores a copy, not the caller's own list.
        cachedList = ArrayList(newList)
    }
}
