/*
 * Loading and Empty are singletons, while each Failed carries an error string.
 */
package productbrand.category.ui

sealed class PageState {
    object Loading : PageState()
    class Failed(val error: String) : PageState()
    object Empty : PageState()
}
