/*
 * Passes the request code to a fragment step that stores it as contentId.
 */
package app.router

import app.routing.InfoBuilder

internal class HotSaleRequestCodeRouteSetter(private val requestCode: Int) : (InfoBuilder) -> Unit {
  override fun invoke(info: InfoBuilder) {
    info.fragment(LocationRefereeRequestCodeSetter(requestCode))
  }
}
