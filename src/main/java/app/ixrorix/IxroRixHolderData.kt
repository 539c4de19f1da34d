/*
 * Holds the list rows and optional paging; IxroRixListObserver treats paging next of -1 as last
 * page.
 */
package app.ixrorix

import app.sytelio.Paging2

data class IxroRixHolderData (
    val ixroRixList: MutableList<IxroRixListItem> = mutableListOf(),
    var paging: Paging2? = null,
)
