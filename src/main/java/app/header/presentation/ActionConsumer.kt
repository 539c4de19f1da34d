/*
 * Adapts a CacheWriter to an RxJava Consumer, so each emitted toolbox list gets cached.
 */
package app.header.presentation

import io.reactivex.functions.Consumer
import toolbox.ToolboxItem2

class ActionConsumer(private val action: CacheWriter) : Consumer<List<ToolboxItem2>> {
    override fun accept(toolboxItems: List<ToolboxItem2>) { action(toolboxItems) }
}
