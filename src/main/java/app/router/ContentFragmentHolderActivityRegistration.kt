/*
 * Works as a function over a destination, binding the activity's fully qualified class name to
 * ContentFragmentHolderActivityRoute as its entry key.
 */
package app.router

import com.torlanix.ContentFragmentHolderActivity
import routing.RouteDestination

/**
 * ContentFragmentHolderActivity Registration
 */
internal object ContentFragmentHolderActivityRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    destination.bindEntry(ContentFragmentHolderActivity::class.java.name, ContentFragmentHolderActivityRoute)
  }
}
