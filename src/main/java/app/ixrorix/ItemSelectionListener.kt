/*
 * Callback that receives the IxroRixFilter chosen when a filter item is clicked.
 */
package app.ixrorix

import app.sytelio.IxroRixFilter

interface ItemSelectionListener {

    fun onItemClick(item: IxroRixFilter)
}
