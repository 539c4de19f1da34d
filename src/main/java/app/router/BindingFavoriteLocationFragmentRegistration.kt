/*
 * Binds the fragment's fully qualified Java class name, as the entry key, to
 * BindingFavoriteLocationRoute on whichever destination is passed in.
 */
package app.router

import com.torlanix.web.BindingFavoriteLocationFragment
import routing.RouteDestination

/**
 * BindingFavoriteLocationFragment Registration
 */
internal object BindingFavoriteLocationFragmentRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    destination.bindEntry(BindingFavoriteLocationFragment::class.java.name, BindingFavoriteLocationRoute)
  }
}
