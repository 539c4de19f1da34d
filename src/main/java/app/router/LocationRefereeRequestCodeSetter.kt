package app.router

import app.fragment.FragmentBuilder

internal class LocationRefereeRequestCodeSetter(private val requestCode: Int) : (FragmentBuilder) -> Unit {
  override fun invoke(builder: FragmentBuilder) {
    // Overwrites any request code already set on the builder.
    builder.requestCode = requestCode
  }
}
