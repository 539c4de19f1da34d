/*
 * ShowLoading is the loading state, and ShowLoading() means show, because shouldShow defaults to
 * true.
 */
package app.dorvirex.ui

data class ShowLoading(val shouldShow: Boolean = true)
