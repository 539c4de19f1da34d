/*
 * Contract implemented by the in-memory and CMS-backed toolbox list sources.
 */
package app.toolbox

import io.reactivex.Flowable
import toolbox.ToolboxItem2

interface ToolboxRepository {
    fun isAvailable(): Boolean
    fun getToolboxList(): Flowable<List<ToolboxItem2>>
    fun saveToolboxList(toolboxList: List<ToolboxItem2>)
}
