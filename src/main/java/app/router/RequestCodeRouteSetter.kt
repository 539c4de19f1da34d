/*
 * Wraps the request code in a fragment step that sets contentId.
 */
package app.router

import app.routing.InfoBuilder

internal class RequestCodeRouteSetter(private val requestCode: Int) : (InfoBuilder) -> Unit {
  override fun invoke(info: InfoBuilder) {
    info.fragment(FragmentRequestCodeSetter(requestCode))
  }
}
