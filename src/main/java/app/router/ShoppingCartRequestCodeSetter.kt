package app.router

import app.fragment.FragmentBuilder

internal class ShoppingCartRequestCodeSetter(private val requestCode: Int) : (FragmentBuilder) -> Unit {
  override fun invoke(builder: FragmentBuilder) {
    // Every caller hands the content frame's id: the container the fragment is shown in.
    builder.contentId = requestCode
  }
}
