/*
 * Callback interface with one method for reacting to a refresh request.
 */
package app.header.presentation

interface RefreshListener {
    fun onRefreshRequested()
}
