/*
 * Writes each toolbox list it is invoked with into the repository's local source, so later header
 * loads can read it back.
 */
package app.header.presentation

import toolbox.ToolboxItem2

class CacheWriter(private val repository: HeaderRepository) : (List<ToolboxItem2>) -> Unit {
    override fun invoke(toolboxItems: List<ToolboxItem2>) {
        repository.localSource.saveToolboxList(toolboxItems)
    }
}
