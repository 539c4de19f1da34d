package app.router

import app.fragment.FragmentBuilder

internal class FragmentRequestCodeSetter(private val requestCode: Int) : (FragmentBuilder) -> Unit {
  override fun invoke(builder: FragmentBuilder) {
    // Overwrites any request code already on the builder.
    builder.requestCode = requestCode
  }
}
